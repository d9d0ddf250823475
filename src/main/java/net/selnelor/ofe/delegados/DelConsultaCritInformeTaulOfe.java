/*
 * Finishes the offer criteria search for INFO_OFE_TAULELL. The selected offer is queried again by
 * its key fields. Unless its key is already in the screen's AGR_OFE_IDE_OFE list, its identifier
 * is appended there and the whole pantalla map goes to the DelGenerarInformeTaulOfe delegate. The
 * hooks overridden from DelConsultaCrit supply the process name, the criteria request, the initial
 * widget state and the back action. recuperaOfertaCompleta returns null whenever it has already
 * shown errors, so callers just stop.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritInformeTaulOfe extends DelConsultaCrit {
	public DelConsultaCritInformeTaulOfe(SiThinlet st) {
		super(st);
	}

	protected String getNombreGeneralProceso() {
		return "ofegeninfofetaulell";
	}
	
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();
		InterfaceInfoProceso ip = recuperaOfertaCompleta(oInfoOfe);
		
		// La consulta ha fallado y ya se han mostrado los errores
		if(ip == null) return;
		
		HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
		InfoOfe oInfoOfeIp = (InfoOfe)hDatosConsulta.get("infoOfe");
		
		if(oInfoOfeIp == null) return;
		
		InfoOfe oInfoOfeOferta = (InfoOfe)hDatosConsulta.get("infoOfeOferta");
		
		HashMap hpantalla = (HashMap)sithinlet.getCloneIntercambio("pantalla");
	    // Built only to carry the ERDEM0019 error to the errors button; it is never sent to the
	    // server.
	    InfoProceso iplocal =
	        new InfoProceso("OFE",
	                        "INFO_OFE_TAULELL", null,
	                        "existe_oferta",
	                        sithinlet.getTablasValores());
	    
	    // The match uses only CAM_OFE_COD_AUT, CAM_OFE_ANO_REG and CAM_OFE_NUM_SEC.
	    // CAM_OFE_IDE_OFE is left out of the match even though the new entry stores it.
	    List campos = new ArrayList();
	    campos.add("CAM_OFE_COD_AUT");
	    campos.add("CAM_OFE_ANO_REG");
	    campos.add("CAM_OFE_NUM_SEC");
	    
	    // An offer already present raises ERDEM0019 and stops, so the same key is never appended
	    // twice.
	    if(UtilesClienteReglas.existeRegistro((List)hpantalla.get("AGR_OFE_IDE_OFE"), campos, oInfoOfeIp)) {
	    	iplocal.getMapaMsgErrores().addError("ERDEM0019");
	        if (sithinlet.verBotonErrores("btn_ERRORES", iplocal)) {
	          //si hay errores muestro el boton de lupa
	          sithinlet.verMsjError();
	        }
	        return;
	    }    
	    HashMap idOferta = new HashMap();
		idOferta.put("CAM_OFE_COD_AUT",(String)oInfoOfeOferta.get("CAM_OFE_COD_AUT"));
		idOferta.put("CAM_OFE_ANO_REG",(String)oInfoOfeOferta.get("CAM_OFE_ANO_REG"));
		idOferta.put("CAM_OFE_NUM_SEC",(String)oInfoOfeOferta.get("CAM_OFE_NUM_SEC"));
		idOferta.put("CAM_OFE_IDE_OFE",(String)oInfoOfeOferta.get("CAM_OFE_IDE_OFE"));
		
		// The stored list is replaced by the result of obtenerItemsNoBorrados plus the new entry,
		// so the map handed to the report delegate carries that rebuilt list.
		ArrayList alOferta = (ArrayList)UtilesClienteReglas.obtenerItemsNoBorrados((ArrayList)hpantalla.get("AGR_OFE_IDE_OFE"));
		alOferta.add(idOferta);
		hpantalla.put("AGR_OFE_IDE_OFE", alOferta);
		
		((DelGenerarInformeTaulOfe)getSiThinlet().misDelegados.get("DelGenerarInformeTaulOfe")).iniciaProceso(hpantalla);
	}
	
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE", "INFO_OFE_TAULELL", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}
	
	protected void setCondicionesIniciales() {
		SiThinlet sithinlet = getSiThinlet();
		sithinlet.activar("pnl3_EPR_EPL");
	    // The check is set to S and then disabled, so this search always runs with that criterion
	    // fixed.
	    sithinlet.rellenaCheck("CAM_OFE_IND_DIF_ACT", "S");
	    sithinlet.desactivar("CAM_OFE_IND_DIF_ACT");
		  
	    List arSituaciones = new ArrayList();
	    arSituaciones.add("03"); //activa
	    arSituaciones.add("04"); //cubierta
	    arSituaciones.add("05"); //desierta
	    
	    sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
	}
	
	/**
	 * Going back reopens the report dialog with the current pantalla map. The delegate is created
	 * and registered on first use and reused afterwards.
	 */
	protected void vuelvePantallaAnterior() {
		if((getSiThinlet()).misDelegados.get("DelGenerarInformeTaulOfe") == null) {
			(getSiThinlet()).misDelegados
			                      .put("DelGenerarInformeTaulOfe", new DelGenerarInformeTaulOfe(getSiThinlet()));
		}
			    
		((DelGenerarInformeTaulOfe)getSiThinlet().misDelegados.get("DelGenerarInformeTaulOfe")).iniciaProcesoDialogo( (HashMap)getSiThinlet().getCloneIntercambio("pantalla"));
	}
	
	/**
	 * Sends only the three key fields of the selected offer as a consulta request. It returns the
	 * reply when verBotonErrores finds no errors; otherwise it shows them and returns null.
	 */
	private InfoProceso recuperaOfertaCompleta(InfoOfe oInfoOfe) { 
		  SiThinlet sithinlet = getSiThinlet();
		 
		  InfoProceso ip = null;
		  HashMap hashMapOfe = new HashMap();
		  hashMapOfe.put("CAM_OFE_ANO_REG", (String)oInfoOfe.get("CAM_OFE_ANO_REG"));
		  hashMapOfe.put("CAM_OFE_COD_AUT", (String)oInfoOfe.get("CAM_OFE_COD_AUT"));
		  hashMapOfe.put("CAM_OFE_NUM_SEC", (String)oInfoOfe.get("CAM_OFE_NUM_SEC"));
		  
		  try {	    
		    ip = new InfoProceso("OFE",
		                         "INFO_OFE_TAULELL",
		                         null,
		                         "consulta",
		                         sithinlet.getTablasValores());
		    ip.addDatos(hashMapOfe);
		    if (Debug.isMensajeEnabled()) {
		      Debug.mensaje(this, "ip = " + ip);
		    }
		    
		    ip = getProcesarServlet(ip);
		    if (Debug.isMensajeEnabled()) {
		      Debug.mensaje(this, "ip = " + ip);
		    }
		    if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
		      //si hay errores muestro el boton de lupa
		      sithinlet.verMsjError();		      
		      return null;
		    }

		    else {
		      if (Debug.isMensajeEnabled()) {
		        Debug.mensaje(this, "No existen errores");
		      } 
		      
		      return ip;				  
		    }

		  }
		  catch (Exception ex) {
		    // Any exception, whether from building the request or from the server call, becomes
		    // the general error EROFE0006 attached to CAM_OFE_TIP_OFE. It goes on a fresh
		    // InfoProceso, because ip may be null or not a reply at this point.
		    if (Debug.isMensajeEnabled()) {		    	
		      Debug.mensaje(this,
		                    "Se ha producido una excepción en el infoproceso",
		                    ex.toString());
		    }

		    //se muestra por el boton de errores el error general
		    InfoProceso ipaux = new InfoProceso("OFE", "INFO_OFE_TAULELL", null,
		                                        "consulta", sithinlet.getTablasValores());
		    ipaux.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE",
		                                       "EROFE0006"); //error general
		    if (sithinlet.verBotonErrores("btn_ERRORES", ipaux)) {
		      //si hay errores muestro el boton de lupa
		      sithinlet.verMsjError();
		    }

		    return null;
		  }
		}
	
  }
