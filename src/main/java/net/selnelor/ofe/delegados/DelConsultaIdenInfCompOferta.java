package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la consulta por identificador del informe completo de oferta
 */
public class DelConsultaIdenInfCompOferta extends DelConsultaIden
{
	public DelConsultaIdenInfCompOferta(SiThinlet st)
	{
		super(st);
    }
    
    /**
     * override!. Seleccionamos el SEPE por defecto
     */
    public void iniciaProceso()
    {
        //eliminar lo que hubiese hasta la fecha en pantalla.
        sithinlet.removeAll();
        
        m_oferta = new InfoOfe();
        super.cargaValoresDefecto(m_oferta);
        //a cargar la máscara.
        sithinlet.formatearPantalla("ofeinfcompemplmerc");
        sithinlet.rellenaPanel("ofeinfcompemplmerc", m_oferta);

        //Seleccionamos el SEPE por defecto
        sithinlet.seleccionarCombo("CAM_OFE_PRO_OFE","2");

        //Situamos el cursor
        sithinlet.iraComponente("CAM_OFE_NUM_SEC");
    }
    
    
    /**
     * Field conditioning is delegated with the process id INFO_OFERTA_COMPLETA. The shared
     * DelCondicionaOfe is created on first use.
     */
    public void condicionaCamposOferta(String campo)
    {
        if((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")==null)
                sithinlet.misDelegados.put("DelCondicionaOfe",new DelCondicionaOfe(sithinlet));

        ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, "INFO_OFERTA_COMPLETA");
        
    }
    
    /**
     * Recuperamos el SEPE seleccionado
     */
    public String getSEPE()
    {
        return new String(sithinlet.recuperaCombo("CAM_OFE_PRO_OFE"));
    }

    /**
     * Maps panel name to its resource path. Only the full report panel is needed.
     */
    public static Map getPaneles()
    {
        Map toReturn=new HashMap();
        toReturn.put("ofeinfcompemplmerc", "ofe/ofeinfcompemplmerc");
        return toReturn;
      
    }//getPaneles

    /**
     * The panel must be complete and have no expired dates before the parent accept runs. An
     * expired-date failure shows nothing here.
     */
    public void aceptar(){
    	if (sithinlet.estaCompleto("ofeinfcompemplmerc")){
    		//Se validan las fechas caducadas del panel antes de aceptar.
    		if(sithinlet.validaCaducados("ofeinfcompemplmerc")){
    	    	super.aceptar();
    		}
    	}else{
    		sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
    	}
    }

    
    
    //Métodos para el Abstracto
    
    /** getNombreGeneralProceso
     *
     */
    protected String getNombreGeneralProceso(){
        return "ofeinfcompemplmerc";
    }
 

    /**
	 * Método encargado después de pasar por la interfaz con el servidor y obtener un InfoOfe nos redirige
     * a otro delegado más especializado.
	 * @param oInfoOfe
	 */
	protected void finalizarConsultaIden(InfoOfe oInfoOfe){
		SiThinlet sithinlet = getSiThinlet();
		//Mostramos el informe completo de oferta
	     if (sithinlet.misDelegados.get("DelInformeCompletoOferta")==null) sithinlet.misDelegados.put("DelInformeCompletoOferta",new DelInformeCompletoOferta(sithinlet));
	     ((DelInformeCompletoOferta)sithinlet.misDelegados.get("DelInformeCompletoOferta")).iniciaProceso(oInfoOfe);
 	}
    

	/** 
	 * Método heredado de la clase Abstracta
	 * Son los identificadores de los proceso Business y Apoyo correspondiente a 
	 * este CU. Concretamente:
	 *  idProceso: "INFO_OFERTA_COMPLETA", 
	 *  idProcesoApoyo: según el SEPE seleccionado
	 * @return InfoProceso
	 */
	protected InfoProceso getInfoProcesoConsultaIden(){
    /** 
     En este caso el idProcesoApoyo se corresponde con el combo de SEPE. 1:OCA - 2:CA
     */
  	String clave= new String();
  	// Support process key by SEPE combo value: "1" gives the OCA report, "2" the CA report, and
  	// any other value the combined CA_OCA report.
  	if (getSEPE().equals("1")) {
  		clave= new String("INF_COMPLETO_OFERTA_OCA");
  		
  	} else if (getSEPE().equals("2")) {
  		clave= new String("INF_COMPLETO_OFERTA_CA");
  	
  	} else {
  		clave= new String("INF_COMPLETO_OFERTA_CA_OCA");
  	}
  	
    return new InfoProceso("OFE","INFO_OFERTA_COMPLETA",null,clave, getSiThinlet().getTablasValores());
	}



	protected void cargaValoresDefecto(HashMap datosPantalla){
		super.cargaValoresDefecto(datosPantalla);

		
	}

	
	
	


}
