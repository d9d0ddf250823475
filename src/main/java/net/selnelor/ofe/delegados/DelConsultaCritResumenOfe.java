/*
 * Finishes the offer criteria search for RESUM_OFERTA. The selected offer is queried again by its
 * three key fields. If the reply holds an infoOfe, the DelResumenOfe delegate opens its summary
 * screen on it and gets a new InfoOfe filled with the entries of infoOfeOferta in m_ofertaOferta.
 * The hooks from DelConsultaCrit supply the process name, the criteria request, the allowed
 * situation codes and a back action that restarts the summary delegate. recuperaOfertaCompleta
 * returns null after showing errors, which the caller treats as a silent stop.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.ofe.ClResumenOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritResumenOfe extends  DelConsultaCrit{
	public DelConsultaCritResumenOfe(ClResumenOfe st) {
	    super(st);
	}
	
	protected String getNombreGeneralProceso() {
		return "oferesumen";
	}

	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();
		InterfaceInfoProceso ip = recuperaOfertaCompleta(oInfoOfe);
		
		// La consulta ha fallado y ya se han mostrado los errores
		if(ip == null) return;
		
		// The reply's first data map carries infoOfe, the offer to display, and infoOfeOferta; a
		// missing infoOfe ends the step without any message.
		HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
		InfoOfe oInfoOfeIp = (InfoOfe)hDatosConsulta.get("infoOfe");
		
		if(oInfoOfeIp == null) return;

		InfoOfe oInfoOfeOferta = (InfoOfe)hDatosConsulta.get("infoOfeOferta");
		
		// The delegate is registered on first use and reused after that. Once its summary screen
		// starts, m_ofertaOferta gets a fresh InfoOfe filled from infoOfeOferta, so the delegate
		// does not share the reply's own object.
		if (sithinlet.misDelegados.get("DelResumenOfe") == null) {
		      sithinlet.misDelegados.put("DelResumenOfe", new DelResumenOfe(sithinlet));
		 }

		((DelResumenOfe)sithinlet.misDelegados.get("DelResumenOfe")).iniciaPantallaResumen(oInfoOfeIp, true);
		((DelResumenOfe)sithinlet.misDelegados.get("DelResumenOfe")).m_ofertaOferta = new InfoOfe();
		((DelResumenOfe)sithinlet.misDelegados.get("DelResumenOfe")).m_ofertaOferta.putAll(oInfoOfeOferta);
	}
	
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE", "RESUM_OFERTA", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}
	
	protected void setCondicionesIniciales() {
		SiThinlet sithinlet = getSiThinlet();
		sithinlet.activar("pnl3_EPR_EPL");
	    
	    List arSituaciones = new ArrayList();
	    arSituaciones.add("03"); //activa
	    arSituaciones.add("04"); //cubierta
	    arSituaciones.add("05"); //desierta
	    
	    sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
	}
	
	protected void vuelvePantallaAnterior() {
		if((getSiThinlet()).misDelegados.get("DelResumenOfe") == null) {
			(getSiThinlet()).misDelegados
			                      .put("DelResumenOfe", new DelResumenOfe(getSiThinlet()));
		}
			    
		((DelResumenOfe)getSiThinlet().misDelegados.get("DelResumenOfe")).iniciaProceso();
	}
	
	/**
	 * Sends only CAM_OFE_ANO_REG, CAM_OFE_COD_AUT and CAM_OFE_NUM_SEC as a consulta request, and
	 * returns the reply only when verBotonErrores reports no errors.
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
		                         "RESUM_OFERTA",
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
		    // Any exception is reported as the general error EROFE0006 on a new InfoProceso, since
		    // ip may be null or not a reply at this point.
		    if (Debug.isMensajeEnabled()) {		    	
		      Debug.mensaje(this,
		                    "Se ha producido una excepción en el infoproceso",
		                    ex.toString());
		    }

		    //se muestra por el boton de errores el error general
		    InfoProceso ipaux = new InfoProceso("OFE", "RESUM_OFERTA", null,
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
