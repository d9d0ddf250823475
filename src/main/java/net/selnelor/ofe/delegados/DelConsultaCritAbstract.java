/*
 * Runs a search-by-criteria screen for offers. Subclasses supply the screen, its data, validation
 * and how results are shown; this base class builds the request, sends it through the
 * "Intermediacion" channel and routes the reply. aceptar reads the screen, copies its values into
 * a new map, adds that map to an InfoProceso, validates it, sends it and hands the reply to
 * procesarResultadoConsultaCriterios. That method branches on how many offers were found: none
 * shows a pop-up, one goes to tratamientoSoloUnaOferta and then finalizarConsultaCriterios, and
 * several go to the list delegate. The last request or reply, the offers found and the last screen
 * data are kept in fields, so descartarBusqueda can redraw the screen with the previous criteria.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoProceso;

public abstract class DelConsultaCritAbstract implements InterfaceAcciones,InterfaceOferta,InterfaceEmpleador{

	public static String ERROR_GENERAL_SISTEMA_COMUNICACIONES = "EROFE0077";
	private SiThinlet sithinlet = null;
	private InfoProceso ip = null;
	/**
	 * Screen values from the last aceptar. It is null until aceptar has run, and descartarBusqueda
	 * passes it back to iniciaProceso(Map).
	 */
	private Map datosBusqueda = null;
	/**
	 * Offers from the last reply. It is reset to an empty list at the start of each result
	 * processing, so after a null reply it is empty, not null.
	 */
	private List arOfertasLocalizadas = null;
	/**
	 * Set to true as soon as aceptar passes the expiry check, before the request is built or sent,
	 * so it stays true even when the search then fails.
	 */
	protected boolean consultaRealizada = false;

	
	//********************** METODOS ABSTRACTOS ************************
	abstract public void mostrarPantalla();
	abstract public void mostrarPantalla(final Map hPantallaCriterios);
	abstract public void tratamientoSoloUnaOferta(final Map oMap);
	abstract public void tratamientoListaOfertas(final List lOfertasLocalizadas);
	abstract public boolean validaDatos(final InterfaceInfoProceso ip);
	abstract public HashMap obtenerDatosPantalla();
	abstract public Map getPaneles();
	abstract public Map getDialogos();	
	abstract public IConsultaAbstract getIConsultaAbstract();
	abstract public String getNombreGeneralProceso();

	//********************* METODOS IMPLEMENTADOS *****************************
	public DelConsultaCritAbstract(SiThinlet st){
		sithinlet = st;
		consultaRealizada = false;
	}	

	/**
	 * Full restart: every component is removed before the subclass draws the screen, then the
	 * initial conditions and the header label are applied. The Map variant below skips both the
	 * clearing and setCondicionesIniciales.
	 */
	public void iniciaProceso(){
		getSiThinlet().removeAll();
		mostrarPantalla();
		setCondicionesIniciales();
		estableceEtiquetaCabecera();
	}
	public void iniciaProceso(final Map hPantallaCriterios){
		mostrarPantalla(hPantallaCriterios);
		estableceEtiquetaCabecera();
	}	
	/**
	 * A null reply counts as an error and returns true, so callers stop processing, but nothing is
	 * shown. Otherwise the errors button's visibility is set from ip, and the message is shown
	 * when that call reports errors.
	 */
	public boolean tratarErrores(final InfoProceso ip) {
		if (ip==null)return true;
		//Set de mostrar o no el boton de Errores
		boolean existenErrores = getSiThinlet().verBotonErrores("btn_ERRORES",ip);
		//Si hay algún mensaje de error se pasa a mostrarlo
		if (existenErrores){getSiThinlet().verMsjError();}
		return existenErrores;
	}
	public void procesarResultadoConsultaCriterios(InfoProceso ipOfertasLocalizadas, 
			final Map hPantalla, final boolean isRadioRangosSel){
		// The list is reset before the reply is read, so a null reply leaves an empty list rather
		// than the previous search's offers.
		setArOfertasLocalizadas(new ArrayList());
		if (ipOfertasLocalizadas!=null){
			arOfertasLocalizadas = ipOfertasLocalizadas.getDatos();
		}
		// Nothing further happens when the reply carries errors. Otherwise routing is by count:
		// for example, a reply with 1 offer passes that offer's map to tratarSoloUnaOferta, and 3
		// offers go to the list delegate.
		if (!tratarErrores(ipOfertasLocalizadas)){
			if (getArOfertasLocalizadas().size()==0){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"No se ha localizado ninguna oferta");
				tratarNoExistenOfertas(hPantalla);
			}
			else if (getArOfertasLocalizadas().size()==1){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"Solo se ha localizado una oferta");
				tratarSoloUnaOferta((Map)getArOfertasLocalizadas().get(0));
			}
			else if (getArOfertasLocalizadas().size()>1){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"Las Ofertas Localizadas han sido: " + getArOfertasLocalizadas().size());
				tratarListaOfertas(ipOfertasLocalizadas, isRadioRangosSel);
			}
		}
	}
	
	/**
	 * Expects the first data entry to be a map holding the offer under "infoOfe"; a null ip throws
	 * NullPointerException.
	 */
	public Map obtenerInfoProceso2Map(final InfoProceso ip) {
		Map oMap = null;
		oMap = (Map)((Map)ip.getDatos(0)).get("infoOfe");
		return oMap;
	}
	public InfoProceso getIp() {
		return ip;
	}
	public void setIp(InfoProceso ip) {
		this.ip = ip;
	}
	public List getArOfertasLocalizadas() {
		return arOfertasLocalizadas;
	}
	public void setArOfertasLocalizadas(final List arOfertasLocalizadas) {
		this.arOfertasLocalizadas = arOfertasLocalizadas;
	}

	//***********************Datos para la accion**************************
	public void limpiar(){
		iniciaProceso();
	}
	/**
	 * Nothing is done when validaCaducados returns false for the criteria panel. ip holds the
	 * request until it is sent and the reply afterwards, because the reply replaces it.
	 */
	public void aceptar(final boolean isRadioRangosSel){
		if (Debug.isMensajeEnabled())Debug.mensaje(this,"Inicio: aceptar()");
		if (getSiThinlet().validaCaducados("ofeconscritdifusion")){
			consultaRealizada = true;
			if (Debug.isMensajeEnabled())Debug.mensaje(this,"consultaRealizada:"+consultaRealizada);
			final HashMap hPantalla = obtenerDatosPantalla();
			this.datosBusqueda = hPantalla;
			try {
				final Map oMap = new HashMap();        	            	
				// The entries are copied into a fresh map, so the request does not share the
				// object stored in datosBusqueda.
				rellenaMap(oMap,hPantalla);
				setIp(getInfoProcesoConsultaCriterios());
				obtenerInfoProcesoCriterios(getIp(),oMap);				
				//se realiza la petición de Busqueda
				if (validaDatos(getIp())){
					setIp((InfoProceso) getSiThinlet().procesarPeticion(this.ip,"Intermediacion"));                
					procesarResultadoConsultaCriterios(ip, hPantalla, isRadioRangosSel);
				}else{
					tratarErrores(getIp());
				}
			} catch (Exception ex) {
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"Se ha producido una excepción en el infoproceso ",ex.toString());
				// Any exception from building, sending or processing adds EROFE0077 against the
				// offer-type field to whatever ip holds at that point, and shows it.
				getIp().getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0077");
				tratarErrores(getIp());
			}
		}
	}
	public void cancelar(){
		vuelvePantallaAnterior();
	}
	public void aceptarVerDetalle(){
		getIConsultaAbstract().obtenerDelConsultaListaOfe().aceptarVerDetalle();
	}	
	public void descartarBusqueda(){
		// Redraws the screen with the values from the last aceptar, without clearing it or
		// reapplying the initial conditions.
		iniciaProceso(datosBusqueda);
	}
	public void verOfertaSeleccionada(){
		getIConsultaAbstract().obtenerDelConsultaListaOfe().verOfertaSeleccionada();
	}
	public void seleccionarOfertaGestion(){
		InfoProceso ip = null;
		Map oMap = null;        
		ip = getIConsultaAbstract().obtenerDelConsultaListaOfe().seleccionarOfertaGestion();
	}
	/**
	 * Sends the given request through "Intermediacion" and returns the reply.
	 */
	public InfoProceso obtenerOfertaGestion(InfoProceso ip)	{		
		ip =  (InfoProceso)getSiThinlet().procesarPeticion(ip,"Intermediacion");
		return ip;
	}	
	//***********************************************
	protected void finalizarConsultaCriterios(Map oMap){
		
	}
	/**
	 * Default search request, built with "OFE", "CONSULTAR" and "consultaCriterios"; subclasses
	 * override it to send another action.
	 */
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE","CONSULTAR",null,"consultaCriterios",getSiThinlet().getTablasValores());
	}
	protected SiThinlet getSiThinlet() {
		return sithinlet;
	}
	/**
	 * Empty hook run by iniciaProceso() after the screen is drawn.
	 */
	protected void setCondicionesIniciales(){};
	protected void vuelvePantallaAnterior() {
		getIConsultaAbstract().obtenerDelConsultaIden().iniciaProceso();
	}
	
	//**************************Metodos Privados**********************************
	private void estableceEtiquetaCabecera(){
		sithinlet.cambiarCabecera(getNombreGeneralProceso());

	}
	/**
	 * Shows the EROFE0132 text from the ERRORES table as a pop-up; the criteria argument is not
	 * used here.
	 */
	protected void tratarNoExistenOfertas(final Map hPantallaCriterios){
		final String desc_error = getSiThinlet().getTablasValores().getElemento("ERRORES","EROFE0132","");
		getSiThinlet().verMsjEmergente(desc_error);
	}
	/**
	 * Subclass handling runs first, then the finalize hook, which is empty in this class.
	 */
	private void tratarSoloUnaOferta(final Map oMap){
		tratamientoSoloUnaOferta(oMap);
		finalizarConsultaCriterios(oMap);
	}
	/**
	 * The offers are read again from the reply rather than from the field, passed to the subclass,
	 * and then passed to the list delegate together with the range option.
	 */
	private void tratarListaOfertas(final InfoProceso ip, final boolean isRadioRangosSel){
		new HashMap();
		

		final Map ofertasHM = new HashMap();
		
		List arOfertasLocalizadas = new ArrayList();
		arOfertasLocalizadas = ip.getDatos();
		
		imprimirValoresArray(arOfertasLocalizadas);
		tratamientoListaOfertas(arOfertasLocalizadas);		
		getIConsultaAbstract().obtenerDelConsultaListaOfe().iniciaProceso(arOfertasLocalizadas,isRadioRangosSel);
	}
	@SuppressWarnings("unused")
	private void imprimirValoresArray(final List lOfertasLocalizadas){
		for(int i = 0; i<lOfertasLocalizadas.size();i++){
        	final HashMap aux = (HashMap)lOfertasLocalizadas.get(i);        	
        }
	}
	/**
	 * putAll copies the entries, so later changes to oMap leave the screen map untouched.
	 */
	private void rellenaMap(final Map oMap,final Map hPantalla){
		oMap.putAll(hPantalla);    	
	}	
	@SuppressWarnings("unused")
	private InfoProceso obtenerInfoProcesoConsultaIden(final Map oMap){
		final InfoProceso ip = new InfoProceso("OFE","CONSULTAR",null,"consulta",getSiThinlet().getTablasValores());
		final HashMap hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe",oMap);
		ip.addDatos(hDatosPantalla);
		return ip;
	}	
	/**
	 * Adds the screen map as a new data entry of ip and returns the same object.
	 */
	private InfoProceso obtenerInfoProcesoCriterios(InfoProceso ip, final Map hPantalla){
		ip.addDatos(hPantalla);
		return ip;
	}
}
