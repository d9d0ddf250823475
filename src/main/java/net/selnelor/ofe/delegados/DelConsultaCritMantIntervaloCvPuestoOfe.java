/*
 * Finishes the offer criteria search for MANT_INTERVALO_CV_PUESTO_OFE by fetching the complete
 * offer from the server and passing it to the DelMantIntervaloCvPuestoOfe delegate. That delegate
 * is created and registered in misDelegados on first use. The hooks overridden from
 * DelConsultaCrit set the process name, the criteria request, the situation codes offered and the
 * back action to the identification screen.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritMantIntervaloCvPuestoOfe extends DelConsultaCrit {
	  public DelConsultaCritMantIntervaloCvPuestoOfe(SiThinlet st) {
	    super(st);
	  }

	  protected String getNombreGeneralProceso() {
	    return "ofemantintcvporpuestoofe";
	  }

	  /**
	   * A null from recuperaOfertaCompleta means any errors were already handled, so nothing more
	   * is done.
	   */
	  protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		    SiThinlet sithinlet = getSiThinlet();		    
		    new InfoError(sithinlet.getTablasValores());
		    
		    // Se recupera la oferta completa
		    oInfoOfe = recuperaOfertaCompleta(oInfoOfe);
		    
		    if (oInfoOfe == null) {
		    	return;
		    }
		    
		    // Inicio del proceso
		    
		    try {		      
		      // Only a failure while registering or starting the delegate reaches the catch, which
		      // shows the EROFE0077 text from the ERRORES table in a popup.
		      if (sithinlet.misDelegados.get("DelMantIntervaloCvPuestoOfe") == null) {
		    	  sithinlet.misDelegados.put("DelMantIntervaloCvPuestoOfe",
		    			  new DelMantIntervaloCvPuestoOfe(sithinlet));
			    }
		      
		      // Se llama a iniciaProceso() con la oferta recuperada
		      ((DelMantIntervaloCvPuestoOfe)sithinlet.misDelegados.get("DelMantIntervaloCvPuestoOfe")).iniciaProceso(oInfoOfe);
		     		      
		    }
		    catch (Exception e) {		    	
		        String msgInformativo = sithinlet.getTablasValores(). 
		                              getElemento("ERRORES","EROFE0077","");
		        sithinlet.verMsjEmergente(msgInformativo);
		    }
	  }

	  protected InfoProceso getInfoProcesoConsultaCriterios() {
	    return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
	                           null,
	                           "consultaCriterios",
	                           getSiThinlet().getTablasValores());
	  }

	  protected void setCondicionesIniciales() {
		    SiThinlet sithinlet = getSiThinlet();
		    sithinlet.activar("pnl3_EPR_EPL");

		    // Fills the situation list with the eight codes 03 to 10.
		    List arSituaciones = new ArrayList();
		    arSituaciones.add("03");
		    arSituaciones.add("04");
		    arSituaciones.add("05");
		    arSituaciones.add("06");
		    arSituaciones.add("07");
		    arSituaciones.add("08");
		    arSituaciones.add("09");
		    arSituaciones.add("10");
		    
		    sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
		  }

	  protected void vuelvePantallaAnterior() {
		    if ( (getSiThinlet()).misDelegados.get("DelConsultaIdenMantIntervaloCvPuestoOfe") == null) {
		      (getSiThinlet()).misDelegados
		          .put("DelConsultaIdenMantIntervaloCvPuestoOfe",
		        		  new DelConsultaIdenMantIntervaloCvPuestoOfe(getSiThinlet()));
		    }

		    ( (DelConsultaIdenMantIntervaloCvPuestoOfe) (getSiThinlet()).misDelegados.get(
		        "DelConsultaIdenMantIntervaloCvPuestoOfe")).iniciaProceso();
		  }
	  
	  /**
	   * The whole selected InfoOfe is sent under infoOfe through procesarPeticion to
	   * Intermediacion, and the reply's first data map supplies the completed offer. With any
	   * error the result is null, whether or not verBotonErrores shows them. Exceptions are not
	   * caught here and leave finalizarConsultaCriterios outside its try.
	   */
	  private InfoOfe recuperaOfertaCompleta(InfoOfe oInfoOfe) { 
		  SiThinlet sithinlet = getSiThinlet();
		  
		  // Se configura un nuevo infoProceso con la oferta seleccionada
		  InfoProceso tmpIp = new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                  null, "consulta",
                  getSiThinlet().getTablasValores());
		  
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
		  
		  return null;
	  }
}
