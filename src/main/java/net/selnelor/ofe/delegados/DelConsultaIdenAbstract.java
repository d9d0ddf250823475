/*
 * Abstract template for looking up an offer by its identification fields. Subclasses supply the
 * screen, the panel data, the panel and dialog maps and the header name. aceptar passes the panel
 * data to obtenerDatosOferta, which copies it into an InfoOfe bound to the value tables and builds
 * a request kept in the ip field. It then validates, sends the request to "Intermediacion", stores
 * the reply back in ip and, if there are no errors, hands the offer to the finalizarConsultaIden
 * hook. Because ip is shared state, getIp always returns the latest request or reply of the
 * current lookup.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;

public abstract class DelConsultaIdenAbstract   implements InterfaceAcciones, InterfaceOferta,InterfaceEmpleador {

	public static final String OFERTAS_LOCALIZADAS = "listaOfertasLocalizadas";
	private SiThinlet sithinlet = null;
	/**
	 * This holds the request built for the current lookup, and it is replaced by the server reply
	 * once the request is sent.
	 */
	private InfoProceso ip= null;
	Map m_oferta = null;


	public abstract void mostrarPantalla();

	public abstract HashMap obtenerDatosPantalla();

	public abstract Map getPaneles();

	public abstract Map getDialogos();

	public abstract IConsultaAbstract getIConsultaAbstract();

	public abstract String getNombreGeneralProceso();

	public DelConsultaIdenAbstract(SiThinlet st) {
		sithinlet = st;
	}

	/**
	 * The steps run in order: clear the screen, let the subclass draw it, apply the
	 * initial-conditions hook, then set the header.
	 */
	public void iniciaProceso() {
		getSiThinlet().removeAll();

		mostrarPantalla();
		setCondicionesIniciales();
		estableceEtiquetaCabecera();
	}

	/**
	 * This returns true when errors were shown, so callers branch on it to stop processing.
	 */
	public boolean tratarErrores(InfoProceso ip){
		boolean existenErrores = getSiThinlet().verBotonErrores("btn_ERRORES",ip);
		if (existenErrores){
			getSiThinlet().verMsjError();
		}
		return existenErrores;
	}

	public InfoProceso obtenerInfoProcesoConsultaIden(InfoProceso ip, Map oMap) {
		HashMap hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", oMap);
		ip.addDatos(hDatosPantalla);
		return ip;
	}

	public void obtenerDatosOferta(Map oMap) {
		// From here on the method works on a new InfoOfe copy, so later steps do not change the
		// caller's map.
		oMap = map2InfoOfe(oMap);
		try {
			setIp(getInfoProcesoConsultaIden());
			obtenerInfoProcesoConsultaIden(getIp(),oMap);

			// Validation reads the three identification fields and records its errors in the
			// current ip, which tratarErrores then shows.
			if (validaDatos(getIp(), oMap)) {


				UtilesInfo.mostrar(oMap);

				HashMap hDatosPantalla = new HashMap();
				hDatosPantalla.put("infoOfe", oMap);


				InfoProceso iip = (InfoProceso)getSiThinlet().procesarPeticion(getIp(), "Intermediacion");
				setIp(iip);
				procesarResultadoConsultaIden(getIp());

			} else {
				tratarErrores(getIp());
				if(Debug.isMensajeEnabled()){
					Debug.mensaje(this,"Se han producido errores de validación");
				}
			}
		} catch (Exception ex) {
			if(Debug.isMensajeEnabled()){
				Debug.mensaje(this,"Se ha producido una excepción en el infoproceso",ex.toString());
			}
			// On an exception, EROFE0077 is added to the current ip before the errors are shown.
			getIp().getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0077");

			tratarErrores(getIp());
		}
	}

	public InfoProceso getIp() {
		return ip;
	}

	public void setIp(InfoProceso ip) {
		this.ip = ip;
	}

	public void limpiarConsultaIden(){
		getSiThinlet().limpiar("pnl0_AGR_OFE_IDE_OFE");
	}

	public void aceptar() {
		HashMap hPantalla = obtenerDatosPantalla();
		obtenerDatosOferta(hPantalla);


	}

	@SuppressWarnings("unchecked")
	public void procesarResultadoConsultaIden(InfoProceso ipOfertaLocalizada) {
		// Only a reply without errors is read, and it is expected to hold a map with key "infoOfe"
		// at position 0.
		if (!tratarErrores(ipOfertaLocalizada)) {
			if(Debug.isMensajeEnabled()){
				Debug.mensaje(this,"No existen errores");
			}
			Map hDatosConsulta = (HashMap) ipOfertaLocalizada.getDatos(0);
			Map oMap = new HashMap();
			oMap = (Map) hDatosConsulta.get("infoOfe");

			((InfoOfe) oMap).setInterfaceTV(getSiThinlet().getTablasValores());

			finalizarConsultaIden(oMap);
		} else {
			if(Debug.isMensajeEnabled()){
				Debug.mensaje(this,"Existen errores");
			}

		}
	}

	/**
	 * This does nothing by default; subclasses override it to continue with the located offer.
	 */
	protected void finalizarConsultaIden(Map oMap) {
	}

	protected InfoProceso getInfoProcesoConsultaIden() {
		return new InfoProceso("OFE", "CONSULTAR", null, "consulta",
				getSiThinlet().getTablasValores());
	}

	/**
	 * This is an empty hook that runs after mostrarPantalla on every iniciaProceso.
	 */
	protected void setCondicionesIniciales() {
	}

	protected SiThinlet getSiThinlet() {
		return sithinlet;
	}

	private void estableceEtiquetaCabecera() {
		sithinlet.cambiarCabecera(getNombreGeneralProceso() );
	}


	private void rellenaMap(Map oMap, Map hPantalla){
		oMap.putAll(hPantalla);
	}

	/**
	 * The value tables are attached first, then every entry of the given map is copied in.
	 */
	private InfoOfe map2InfoOfe(Map oMap){
		Map aux = new InfoOfe();
		((InfoOfe) aux).setInterfaceTV(getSiThinlet().getTablasValores());
		aux.putAll(oMap);
		oMap = (Map) aux;

		return (InfoOfe)aux;
	}

	private boolean validaDatos(InterfaceInfoProceso ip, Map datosPantalla) {
		boolean toReturn = ValidacionesOfe.validaIdenOfer(ip,
				(String) datosPantalla.get("CAM_OFE_ANO_REG"),
				(String) datosPantalla.get("CAM_OFE_COD_AUT"),
				(String) datosPantalla.get("CAM_OFE_NUM_SEC"));
		return toReturn;
	}
}
