/*
 * Shows the "ofedesbloqueo" screen for an offer and sends an unlock request to the
 * "Intermediacion" service. iniciaProceso must run first, because it stores the offer and a
 * request object that desbloquearOferta sends. On success the screen is redrawn with only the exit
 * button available and an informational message; on failure the returned errors are offered
 * through the errors button.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.InfoSoli;

public class DelDesbloqueoOferta implements InterfaceAcciones{

	protected SiThinlet sithinlet = null;

	protected InfoOfe m_oferta = null;

	/**
	 * Built in iniciaProceso holding only the offer's CAM_SOL_SEC value.
	 */
	protected InfoSoli m_infoSoli = null;

	public DelDesbloqueoOferta(SiThinlet st){
		sithinlet = st;
	}

	public void iniciaProceso(InfoOfe oInfoOfe){

		m_oferta = oInfoOfe;
		m_infoSoli = new InfoSoli();

		m_infoSoli.put("CAM_SOL_SEC", oInfoOfe.get("CAM_SOL_SEC"));

		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, ">>> InfoOfe: " + m_oferta);
			Debug.mensaje(this, ">>> InfoSoli: " + m_infoSoli);
		}

		// The screen is cleared before the panel is formatted and filled from the offer map.
		sithinlet.removeAll();
		sithinlet.formatearPantalla("ofedesbloqueo");
		sithinlet.rellenaPanel("ofedesbloqueo", m_oferta);

		// Solo se validan los campos caducados; el resultado no se usa
		if(sithinlet.validaCaducados("ofedesbloqueo", false)){
		}

	}

	public void desbloquearOferta(){
		// Nothing is sent unless this one-argument expiry validation passes.
		if(sithinlet.validaCaducados("ofedesbloqueo")){
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> VAMOS A DESBLOQUEAR LA OFERTA");
			HashMap hDatosPantalla = new HashMap();
			// The request uses process "DESBLOQUEAR_OFERTA", a null action and the operation
			// "desbloquearOferta", with both objects in one map.
			InfoProceso ip = new InfoProceso("OFE", getProceso(), getAccion(), "desbloquearOferta", sithinlet.getTablasValores());
			hDatosPantalla.put("infoOfe", m_oferta);
			hDatosPantalla.put("infoSoli", m_infoSoli);

			ip.addDatos(hDatosPantalla);
			ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

			if (ip.getMapaMsgErrores().isEmpty()) {
				// The panel is rebuilt from m_oferta as stored before the request; the response
				// data isn't read.
				sithinlet.removeAll();
				sithinlet.formatearPantalla("ofedesbloqueo");
				sithinlet.rellenaPanel("ofedesbloqueo", m_oferta);

				condicionaBotones();


				// The success text is looked up in the "ERRORES" value table under code IROFE0022.
				String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES","IROFE0022","");
				sithinlet.verMsjEmergente(msgInformativo );

			} else {
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> ERRORES AL DESBLOQUEAR LA OFERTA");
				if(sithinlet.verBotonErrores("btn_ERRORES", ip)){
					sithinlet.verMsjError();
				}
			}
		}
	}



	/**
	 * Unlike DelCopiarOferta, the delegate isn't created here, so it must already be registered
	 * under this name.
	 */
	public void cancelarDesbloqueoOferta(){
		((DelConsultaIdenDesbloqueoOferta) sithinlet.misDelegados.get("DelConsultaIdenDesbloqueoOferta")).iniciaProceso();
	}

	/**
	 * Adds the list panels from DelConsultaListaOfe to this screen's own panel.
	 */
	public static Map getPaneles() {
		Map toReturn = new HashMap();
		toReturn.put("ofedesbloqueo", "ofe/ofedesbloqueo");
		toReturn.putAll(DelConsultaListaOfe.getPaneles());
		return toReturn;
	}

	/**
	 * Devuelve un mapa con los xml de cada dialogo
	 * @return Map
	 */
	public static Map getDialogos() {
		// This screen uses no dialogs, so a new empty map is returned.
		return new HashMap();
	}

	protected String getProceso(){
		return "DESBLOQUEAR_OFERTA";
	}


	protected String getAccion(){
		return null;
	}


	private void condicionaBotones() {
		sithinlet.ocultarComp("btn1_ACEPTAR");
		sithinlet.ocultarComp("btn2_CANCELAR");
		sithinlet.mostrarComp("btn3_SALIR");
	}

}
