/*
 * Specialises the criteria search for copying an offer. Given a found offer,
 * finalizarConsultaCriterios fetches the full offer with a "consulta" request and checks with
 * ValidacionesOfe whether it may be copied. If it may, a COPIAR_OFERTA request is sent and the
 * copy delegate opens with the returned offer. An offer that cannot be copied opens the data-view
 * delegate with the validation messages. A failed copy request returns to the identification
 * delegate with the errors. Delegates are looked up in misDelegados and created on first use.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritCopiar extends DelConsultaCrit {
	public DelConsultaCritCopiar(SiThinlet st) {
		super(st);
	}
	protected String getNombreGeneralProceso() {
		return "ofecopyemplmerc";
	}
	/**
	 * Se recupera la oferta por su id - pref, se valida si es posible 
	 * copiarla y finalmente se despliega el panel de copia
	 */
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		
		final SiThinlet sithinlet = getSiThinlet();
		
		// Collects the validation messages; when the offer cannot be copied they are shown as
		// informative messages, not errors.
		final InfoError oError = new InfoError(sithinlet.getTablasValores());
		
		oInfoOfe = recuperaOfertaCompleta(oInfoOfe);		
		
		// Null means the fetch reported errors, which recuperaOfertaCompleta has already shown.
		if (oInfoOfe==null)
			return;
		
		try {
			if (!ValidacionesOfe.isOfertaCopiable(sithinlet, oInfoOfe, oError)){
		    	// The data view is opened first, and the validation messages are then shown
		    	// through this separate InfoProceso, which carries them as informative messages.
		    	final InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
		    	ipErrores.setMapaMsgInformativos(oError);
		        if (sithinlet.misDelegados.get("DelConsultaDatosCopiar")==null){
		        	sithinlet.misDelegados.put("DelConsultaDatosCopiar", new DelConsultaDatosCopiar(sithinlet));
		        }     
		        ((DelConsultaDatosCopiar)sithinlet.misDelegados.get("DelConsultaDatosCopiar")).iniciaProceso(oInfoOfe);		        
		    	if (sithinlet.verBotonErrores("btn_ERRORES",ipErrores)){sithinlet.verMsjError();}
		    }
		    else{
		    	InfoProceso tmpIp = new InfoProceso("OFE","COPIAR",null,"COPIAR_OFERTA",sithinlet.getTablasValores());
				// A missing PLANVIGENTE throws NullPointerException, which the catch below turns
				// into the EROFE0077 pop-up. Any value other than "false" counts as a current
				// template.
				if(((String)oInfoOfe.get("PLANVIGENTE")).equals("false")){				
					//Plantilla caducada
					if(Debug.isMensajeEnabled())Debug.mensaje("Plantilla caducada");				
					// Declining the expired-template dialog sends the user back to the
					// identification screen with EROFE0166. The copy request below is then not
					// sent.
					if(!sithinlet.abrirDialogoConfirmacion(
							sithinlet.getEtiquetaPanel("ofeconsiden", "TXT_CABECERA_MENSAJE_PLAN_CADUCADA")+" "+(String)oInfoOfe.get("FECFINVIGEPLAN"),	
							sithinlet.getEtiquetaPanel("ofeconsiden", "TXT_MENSAJE_CONFIRMACION_PLAN_CADUCADA"),	
							sithinlet.getEtiquetaPanel("ofeconsiden", "TXT_BOTON_ACEPTAR_PLAN_CADUCADA"),	
							sithinlet.getEtiquetaPanel("ofeconsiden", "TXT_BOTON_CANCELAR_PLAN_CADUCADA"),	
							null)){	
						//Introducir nueva plantilla
						tmpIp.getMapaMsgErrores().clear();
						tmpIp.getMapaMsgErrores().addError("EROFE0166");						
						if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
							sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
						}     
						((DelConsultaIdenCopiar)sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);
						return;
					}
				}
				else{
					//Plantilla vigente
					if (Debug.isMensajeEnabled())Debug.mensaje("Plantilla vigente");
				}
				// Reached when the template is current or the user accepted the expired-template
				// dialog; the full offer is sent under "infoOfe".
				HashMap hInput = new HashMap();
				hInput.put("infoOfe", oInfoOfe);
				tmpIp.addDatos(hInput);
				
				tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp,"Intermediacion");
				// Success is judged only by an empty error map. On success, the reply's first data
				// entry must hold the copied offer under "infoOfe".
				if(tmpIp.getMapaMsgErrores().isEmpty()){
					HashMap hOutput = (HashMap) tmpIp.getDatos(0);
		            oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
					
					if (sithinlet.misDelegados.get("DelCopiarOferta")==null){				
						sithinlet.misDelegados.put("DelCopiarOferta", new DelCopiarOferta(sithinlet));
					}     
					((DelCopiarOferta)sithinlet.misDelegados.get("DelCopiarOferta")).iniciaProceso(oInfoOfe);
				}
				else{
					// On failure the identification step opens with the offer and the reply, which
					// carries the errors.
					if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
						sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
					}     
					((DelConsultaIdenCopiar)sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);
				}
		    }
		}catch (Exception e) {
			
			// Any exception during validation, the dialog or the copy request shows the EROFE0077
			// text from the ERRORES table as a pop-up instead of the error panel.
			String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0077", "");						
			sithinlet.verMsjEmergente(msgInformativo);
		}
	}
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE","COPIAR",null,"consultaCriterios",getSiThinlet().getTablasValores());
	}
	protected void setCondicionesIniciales() {
		final SiThinlet sithinlet = getSiThinlet();
		// Unlike shared management, this process also activates pnl3_EPR_EPL and allows situation
		// codes up to 10.
		sithinlet.activar("pnl3_EPR_EPL");
		List arSituaciones = new ArrayList();
		arSituaciones.add("03");
		arSituaciones.add("04");
		arSituaciones.add("05");
		arSituaciones.add("06");
		arSituaciones.add("07");
		arSituaciones.add("08");
		arSituaciones.add("09");
		arSituaciones.add("10");
		sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE",arSituaciones);
	}
	protected void vuelvePantallaAnterior() {
		if (getSiThinlet().misDelegados.get("DelConsultaIdenCopiar")==null){
			getSiThinlet().misDelegados.put("DelConsultaIdenCopiar",new DelConsultaIdenCopiar(getSiThinlet()));
        }     
		((DelConsultaIdenCopiar)getSiThinlet().misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
	}
	/**
	 * Sends a COPIAR "consulta" request with the partial offer and returns the full offer from the
	 * reply's first data entry. When the reply has errors, it shows them and returns null.
	 */
	private InfoOfe recuperaOfertaCompleta(InfoOfe oInfoOfe) {
		final SiThinlet sithinlet = getSiThinlet();

		//Recuperar oferta completa
		InfoProceso tmpIp = new InfoProceso("OFE","COPIAR",null,"consulta",sithinlet.getTablasValores());
		HashMap hInput = new HashMap();
		hInput.put("infoOfe", oInfoOfe);
		tmpIp.addDatos(hInput);
		
		tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp,"Intermediacion");
		if(tmpIp.getMapaMsgErrores().isEmpty()){
			HashMap hOutput = (HashMap) tmpIp.getDatos(0);
			oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
			return oInfoOfe;
		}
		else{
			if (sithinlet.verBotonErrores("btn_ERRORES",tmpIp)){sithinlet.verMsjError();}
		}
		return null;
	}
}
