package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para consultar los criterios de la información complementaria de la oferta.
 * Térmido relativo al informe completo.
 */

public class DelConsultaCritInfCompOferta extends DelConsultaCrit {
	public DelConsultaCritInfCompOferta(SiThinlet st) {
		super(st);
	}

	/**
	 * Devuelve el nombre general con que aparecerá la ventana de
	 * consulta de criterios de la busqueda
	 * @return Nombre general del proceso
	 */
	protected String getNombreGeneralProceso() { return "ofeinfcompemplmerc"; }
	
	/**
	 * Replaces the received criteria with the complete offer from the server. On a server error
	 * the method stops, because the error has already been shown.
	 */
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		
		SiThinlet sithinlet = getSiThinlet();

	    oInfoOfe = recuperaOfertaCompleta (oInfoOfe);
		if (oInfoOfe == null){
			return;
		}

		try {
			// The report delegate is created the first time and reused afterwards. Any exception
			// thrown while starting it is shown as the informative message EROFE0077 instead of
			// being raised.
			if(sithinlet.misDelegados.get("DelInformeCompletoOferta") == null)
				sithinlet.misDelegados.put("DelInformeCompletoOferta",new DelInformeCompletoOferta(sithinlet));
			((DelInformeCompletoOferta)sithinlet.misDelegados.get("DelInformeCompletoOferta")).iniciaProceso(oInfoOfe);
		} catch (Exception e) {
		    String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0077", "");			    
		    sithinlet.verMsjEmergente(msgInformativo);
		}
		
	}
	
	/**
	 * Obtiene el identificador de la transaccion en la que se vuelca la información
	 * de una consulta de criterios 
	 *
	 */
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE", "INFO_OFERTA_COMPLETA", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}

	/**
	 * Marca los valores iniciales de determinados componentes
	 *
	 */
	protected void setCondicionesIniciales() {
	}

	/**
     * Regresa el proceso al inicial
     *
     */
	protected void vuelvePantallaAnterior() {	
		// Goes back to the identification screen through its shared delegate, creating that
		// delegate on first use.
		if (getSiThinlet().misDelegados.get("DelConsultaIdenInfCompOferta") == null)
			getSiThinlet().misDelegados.put("DelConsultaIdenInfCompOferta",new DelConsultaIdenInfCompOferta(getSiThinlet()));
			((DelConsultaIdenInfCompOferta)getSiThinlet().misDelegados.get("DelConsultaIdenInfCompOferta")).iniciaProceso();			
	}
	
	/**
	 * Returns the "infoOfe" entry of the first data block only when the reply has no errors.
	 * Otherwise it returns null after the errors are shown.
	 */
	private InfoOfe recuperaOfertaCompleta (InfoOfe oInfoOfe){
		
		SiThinlet sithinlet = getSiThinlet();
		
		InfoProceso tmpIp = new InfoProceso ("OFE", "INFO_OFERTA_COMPLETA", null, "INF_COMPLETO_OFERTA_CA", getSiThinlet().getTablasValores());
		HashMap hInput = new HashMap();
		hInput.put("infoOfe", oInfoOfe);
		tmpIp.addDatos(hInput);
		
		// The request goes to the "Intermediacion" service. The returned process replaces the one
		// that was sent, so its error map is the server's.
		tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");
		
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
