package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

// Clase para gestionar la consulta de criterios para la modificación de ofertas.

public class DelConsultaCritModificar extends  DelConsultaCrit{
	  public DelConsultaCritModificar(SiThinlet st) {
	    super(st);
	  }

	  protected String getNombreGeneralProceso() {
	    return "ofemodiemplmerc";
	  }

	  protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
	    SiThinlet sithinlet = getSiThinlet();
	    
	    // Se recupera la oferta completa con el servlet
	    oInfoOfe = recuperaOfertaCompleta(oInfoOfe);
	    
	    if(oInfoOfe == null) {
	    	// Se ha producido un error
	    	return;
	    }
	    
	    // The IROFE0011 notice is shown after the data screen is started, so it appears over that
	    // screen.
	    if(oInfoOfe.isProcesoBusquedaCandidatos()) {
	    	// Se pregunta al usuario si desea proceder con la búsqueda de candidatos.
	    	if (sithinlet.misDelegados.get("DelConsultaDatosModificar") == null) {
	    		sithinlet.misDelegados
		    		.put("DelConsultaDatosModificar", new DelConsultaDatosModificar(sithinlet));      
	    	}
	    	((DelConsultaDatosModificar)sithinlet.misDelegados.get("DelConsultaDatosModificar")).iniciaProceso(oInfoOfe);
	    	
	    	String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0011", "");
	    	sithinlet.verMsjEmergente(msgInformativo);
	    }
	    else {
	    	if (sithinlet.misDelegados.get("DelModificarOferta") == null) {
		    	sithinlet.misDelegados.put("DelModificarOferta",
		    			new DelModificarOferta(sithinlet));
		    }
	    
		    ((DelModificarOferta)sithinlet.misDelegados.get("DelModificarOferta")).iniciaProceso(oInfoOfe);
	    }
	  }

	  protected InfoProceso getInfoProcesoConsultaCriterios() {
	    return new InfoProceso("OFE", "MODIFICAR", null,
	                           "consultaCriteriosModificacion",
	                           getSiThinlet().getTablasValores());
	  }

	  protected void setCondicionesIniciales() {
		    SiThinlet sithinlet = getSiThinlet();
		    sithinlet.activar("pnl3_EPR_EPL");
		    
		    //rellena el combo en blanco ocn los valores de 03, 04, 05 para situacion oferta
		    List arSituaciones = new ArrayList();
		    arSituaciones.add("03"); //activa
		    arSituaciones.add("04"); //cubierta
		    arSituaciones.add("05"); //desierta
		    
		    sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
		  }

	  protected void vuelvePantallaAnterior() {
		    if ( (getSiThinlet()).misDelegados.get("DelConsultaIdenModificar") == null) {
		      (getSiThinlet()).misDelegados
		          .put("DelConsultaIdenModificar",
		               new DelConsultaIdenModificar(getSiThinlet()));
		    }

		    ( (DelConsultaIdenModificar) (getSiThinlet()).misDelegados.get(
		        "DelConsultaIdenModificar")).iniciaProceso();
		  }
	  
	  /**
	   * Uses the "consultaModificacion" action of MODIFICAR; returns null when the reply has
	   * errors, whether or not they could be shown.
	   */
	  private InfoOfe recuperaOfertaCompleta(InfoOfe oInfoOfe) { 
		  SiThinlet sithinlet = getSiThinlet();
		  
		  // Se configura un nuevo infoProceso con la oferta seleccionada
		  InfoProceso tmpIp = new InfoProceso("OFE", "MODIFICAR",
                  null, "consultaModificacion",
                  sithinlet.getTablasValores());
		  
		  HashMap hInput = new HashMap();
		  hInput.put("infoOfe", oInfoOfe);		  
		  tmpIp.addDatos(hInput);
		  
		  // Se manda la consulta a servlet
		  tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp,
          												  "Intermediacion");
		  
		  // Si no hay errores se devuelve la oferta completa
		  
		  if(tmpIp.getMapaMsgErrores().isEmpty()) {		  
			  HashMap hOutput = (HashMap)tmpIp.getDatos(0);
			  return (InfoOfe)hOutput.get("infoOfe"); 
		  }
		  else {
			  if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
			      //si hay errores muestro el boton de lupa
			      sithinlet.verMsjError();		      
			      return null;
			  }
		  }
		  
		  // Reached when errors exist but verBotonErrores does not report them, so nothing is
		  // shown to the user.
		  return null;
	  }
}
