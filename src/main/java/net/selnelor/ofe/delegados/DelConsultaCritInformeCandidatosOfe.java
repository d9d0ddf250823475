package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para consultar los criterios de la búsqueda del informe de candidatos de la oferta
 * ofertas recibidas
 */
public class DelConsultaCritInformeCandidatosOfe extends DelConsultaCrit {

	public DelConsultaCritInformeCandidatosOfe(SiThinlet st) {
		super(st);
	}

	/**
	 * Devuelve el nombre general con que aparecerá la ventana de
	 * consulta de criterios de la busqueda
	 * @return Nombre general del proceso
	 */
	protected String getNombreGeneralProceso() { return "ofeconsiden"; }

	/**
	 * Fetches the candidate data for the offer, then starts the candidates report. A null result
	 * means an error was already shown, so the method stops.
	 */
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {		
		SiThinlet sithinlet = getSiThinlet();

		oInfoOfe = recuperaOfertaCompleta (oInfoOfe);
		if (oInfoOfe == null){
			return;
		}

		try {
			// The delegate is created on first use and kept in misDelegados. Later searches reuse
			// the same instance.
			if(sithinlet.misDelegados.get("DelInformeCandidatosOfe") == null)
				sithinlet.misDelegados.put("DelInformeCandidatosOfe",new DelInformeCandidatosOfe(sithinlet));
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "oferta"+oInfoOfe);
			}
			((DelInformeCandidatosOfe)sithinlet.misDelegados.get("DelInformeCandidatosOfe")).iniciaProceso(oInfoOfe);
		} catch (Exception e) {
		    String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0077", "");			    
		    sithinlet.verMsjEmergente(msgInformativo);
		}
		
	}
	
	/**
	 * Obtiene el identificador de la transaccion en la que se vuelca la información
	 * de la consulta de criterios 
	 *
	 */
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE", "INFO_OFERTA_COMPLETA", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}

	/**
	 * Sin condiciones iniciales
	 *
	 */
	protected void setCondicionesIniciales() {
	}

	/**
	 * Regresa el proceso a la ventana anterior de identificación de la oferta
	 *
	 */
	protected void vuelvePantallaAnterior() {	
		// Returns to the identification screen, reusing its shared delegate when one already
		// exists.
		if (getSiThinlet().misDelegados.get("DelConsultaIdenInformeCandidatosOfe") == null)
			getSiThinlet().misDelegados.put("DelConsultaIdenInformeCandidatosOfe",new DelConsultaIdenInformeCandidatosOfe(getSiThinlet()));
		((DelConsultaIdenInformeCandidatosOfe)getSiThinlet().misDelegados.get("DelConsultaIdenInformeCandidatosOfe")).iniciaProceso();			
	}
	
	

	/**
	 * This uses the "INFO_OFE_CANDIDATOS_OFERTA" process, not the complete-offer one. The reply
	 * must carry the offer under "infoOfe" in its first data block.
	 */
	private InfoOfe recuperaOfertaCompleta (InfoOfe oInfoOfe){
		
		SiThinlet sithinlet = getSiThinlet();
		
		InfoProceso tmpIp = new InfoProceso ("OFE", "INFO_OFE_CANDIDATOS_OFERTA", null, "consulta", getSiThinlet().getTablasValores());
		HashMap hInput = new HashMap();
		hInput.put("infoOfe", oInfoOfe);
		tmpIp.addDatos(hInput);
		
		tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");
		
		// Only an empty error map counts as success. Otherwise the errors are shown and null is
		// returned.
		if (tmpIp.getMapaMsgErrores().isEmpty()){
			HashMap hOutput = (HashMap)tmpIp.getDatos(0);
			return (InfoOfe)hOutput.get("infoOfe");
		}
		else{
			if (sithinlet.verBotonErrores("btnERROR", tmpIp))
				sithinlet.verMsjError();
			
			return null;
		}
		
	}
	
	

}
