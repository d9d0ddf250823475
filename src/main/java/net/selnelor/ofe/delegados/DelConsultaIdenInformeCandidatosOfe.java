package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la consulta por identificador del informe de candidatos de oferta
 *
 */

public class DelConsultaIdenInformeCandidatosOfe extends DelConsultaIden{

  /**
   * Constructor del delegado
   *
   */

  public DelConsultaIdenInformeCandidatosOfe(SiThinlet sithinlet) {
    super(sithinlet);
  }



	/**
	 * Same conditioning as the full report, but with the process id INFO_OFE_CANDIDATOS_OFERTA.
	 */
	public void condicionaCamposOferta(String campo)
	{
	  if((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")==null)
			sithinlet.misDelegados.put("DelCondicionaOfe",new DelCondicionaOfe(sithinlet));

	  ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, "INFO_OFE_CANDIDATOS_OFERTA");

	}



	  /**
	   * Two panels: the identifier lookup and the candidates report itself.
	   */
	  public static Map getPaneles(){
	    Map toReturn=new HashMap();
	    toReturn.put("ofeconsiden", "ofe/ofeconsiden");
	    //Nos generamos el del panel del informe
	     toReturn.put("ofeinfcandidatosofe", "ofe/ofeinfcandidatosofe");
	    return toReturn;
	  }//getPaneles

	  /* Redefinimos el comportamiento del aceptar al de la clase padre si todos los campos
	  	están cumplimentados convenientemente.
	  */
	  public void aceptar(){
	  	  // Only the lookup panel ofeconsiden is checked for completeness. When it is incomplete,
	  	  // the missing-fields message is shown and nothing is sent.
	  	  if (sithinlet.estaCompleto("ofeconsiden")){
	  		super.aceptar();
	  	  }else{
			sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
	  	  }
	  }

	  //Métodos para el Abstracto

	  /** getNombreGeneralProceso
	   *
	   */

	  protected String getNombreGeneralProceso(){
	    return "ofeinfcandidatosofe";
	  }


    /**
	 * Método encargado después de pasar por la interfaz con el servidor y obtener un InfoOfe nos redirige
     * a otro delegado más especializado.
	 * @param oInfoOfe
	 */
	protected void finalizarConsultaIden(InfoOfe oInfoOfe){
		// Opens the candidates report in the shared DelInformeCandidatosOfe, which is created on
		// first use.
		SiThinlet sithinlet = getSiThinlet();
		//Mostramos el informe de candidatos de la oferta
		if (sithinlet.misDelegados.get("DelInformeCandidatosOfe")==null) sithinlet.misDelegados.put("DelInformeCandidatosOfe",new DelInformeCandidatosOfe(sithinlet));
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "HE LLEGADO AQUÍ");
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "oferta"+oInfoOfe);
		((DelInformeCandidatosOfe)sithinlet.misDelegados.get("DelInformeCandidatosOfe")).iniciaProceso(oInfoOfe);
	}

	  /**
	  * Método heredado de la clase Abstracta
	  * Son los identificadores de los proceso Business y Apoyo correspondiente a
	  * este CU. Concretamente:
	  *  idProceso: "INFO_OFE_CANDIDATOS_OFERTA",
	  *  idProcesoApoyo: "consulta"
	  * @return InfoProceso
	  */
	  protected InfoProceso getInfoProcesoConsultaIden(){
	    return new InfoProceso("OFE","INFO_OFE_CANDIDATOS_OFERTA",null, "consulta", getSiThinlet().getTablasValores());
	  }

	  protected void cargaValoresDefecto(HashMap datosPantalla){
		  super.cargaValoresDefecto(datosPantalla);

	  }


	}
