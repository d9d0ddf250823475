/*
 * Handles the screens for registering a new offer by answering each screen callback with a
 * one-line forward to a helper object ("delegate"). Each method looks up a delegate by a literal
 * string key in the inherited misDelegados map, casts it and calls the matching method on it. init
 * builds the panel, dialog and delegate maps, calls super.init() and then starts the
 * identification step. The main offer delegate under "DelAltaOferta" is not created by init but on
 * demand by the field-conditioning callbacks. Registration results from the employer screens
 * return through trasAltaEpl and trasAltaEprEpl.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.eecc.delegados.epl.DelCondicionaEpl;
import net.selnelor.eecc.delegados.epl.DelDialogoEpl;
import net.selnelor.eecc.delegados.epr.DelCondicionaEpr;
import net.selnelor.epl.interfaces.IAltaEpl;
import net.selnelor.epl.interfaces.IAltaEprEpl;
import net.selnelor.ofe.delegados.DelAltaEplOferta;
import net.selnelor.ofe.delegados.DelAltaEprEplOferta;
import net.selnelor.ofe.delegados.DelAltaOferta;
import net.selnelor.ofe.delegados.DelAltaOfertaIden;
import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaDatosAlta;
import net.selnelor.ofe.delegados.DelConsultaDatosModificar;
import net.selnelor.ofe.delegados.DelControlOfertasDuplicadas;
import net.selnelor.ofe.interfaces.IAltaOferta;
import net.selnelor.ofe.interfaces.IAltaOfertaIden;
import net.selnelor.ofe.interfaces.IConsultaDatos;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoEpl;
import net.obj.InfoEpr;

/**
 * Each key used below must match the key the delegate was stored under. A missing key makes the
 * cast yield null and the following call throw NullPointerException. A delegate of another type
 * under that key throws ClassCastException.
 */
public class ClAltaOferta extends SiThinlet
implements IAltaOfertaIden, IAltaOferta, IConsultaDatos, IAltaEpl, IAltaEprEpl{
	

	@Override
	public void init(){
		// The three maps are replaced, not merged, so calling init again discards any delegates
		// added since the last run, including the ones created on demand.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		
		// The maps are filled before super.init() runs, and the identification delegate is started
		// only after super.init() returns.
		super.init();
		// This lookup cannot return null here, because cargaDelegados has just stored a
		// DelAltaOfertaIden under this key.
		DelAltaOfertaIden oDel = (DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden");
		oDel.iniciaProceso();
	}
	
	@Override
	public void aceptarAltaIden()
	{
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).aceptar();
	}
	
	@Override
	public void limpiarAltaIden( String nombrePanel)
	{
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).limpiar( nombrePanel);
	}

	/**
	 * The campo argument is not passed on. The method only makes sure the main offer delegate
	 * exists before the identification delegate recalculates the offer type.
	 */
	public void condicionaTipoOfertaIden( String campo)
	{
		// If the delegate is absent, it is created and stored once. Later calls find it and reuse
		// it, so its state survives across steps.
		DelAltaOferta oDel = (DelAltaOferta)misDelegados.get("DelAltaOferta");
		if ( null == oDel)
			misDelegados.put("DelAltaOferta", new DelAltaOferta( this));
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).condicionaTipoOferta();
	}
	
	public void condicionaTipoOfertaEURESIden(Object o)
	{
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).condicionaTipoOfertaEURESIden(o);
	}	
	
	/**
	 * The aceptarAltaOfertaPxSy methods forward to the step of the same name on the
	 * "DelAltaOferta" delegate, for example P3S4 to aceptarP3S4. They assume that delegate already
	 * exists, having been created on demand by condicionaTipoOfertaIden or condicionaCamposOferta.
	 */
	@Override
	public void aceptarAltaOfertaP1S1()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP1S1();
	}

	@Override
	public void aceptarAltaOfertaP1S2()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP1S2();
	}	
	
	@Override
	public void aceptarAltaOfertaP2S1()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP2S1();
	}
	
	@Override
	public void aceptarAltaOfertaP2S2()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP2S2();
	}

	@Override
	public void aceptarAltaOfertaP2S3(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP2S3();
	}
	
	@Override
	public void aceptarAltaOfertaP3S1()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S1();
	}
	@Override
	public void aceptarAltaOfertaP3S2()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S2();
	}
	@Override
	public void aceptarAltaOfertaP3S3()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S3();
	}
	@Override
	public void aceptarAltaOfertaP3S4()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S4();
	}	
	@Override
	public void aceptarAltaOfertaP3S8(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S8();
	}	
	@Override
	public void aceptarAltaOfertaP3S9(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S9();
	}
	@Override
	public void aceptarAltaOfertaP3S5()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S5();
	}	
	@Override
	public void aceptarAltaOfertaP3S6()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S6();
	}	
	@Override
	public void aceptarAltaOfertaP3S7()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP3S7();
	}	
	
	@Override
	public void aceptarAltaOfertaP4S1(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP4S1();
	}
	
	@Override
	public void aceptarAltaOfertaP4S2(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP4S2();
	}	
	@Override
	public void aceptarAltaOfertaP4S3(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).aceptarP4S3();
	}
	
	/**
	 * Unlike the other accept steps, P4S4 and P4S5 reach no delegate, so accepting these sections
	 * changes no state here.
	 */
	public void aceptarAltaOfertaP4S4() {
		//Este metodo no hace nada
		return;
	}
	
	public void aceptarAltaOfertaP4S5() {
		//Este metodo no hace nada
		return;
	}
	
	@Override
	public void focusLostNumeroPuestos(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).focusLostNumeroPuestos();
	}
	
	@Override
	public void limpiarAltaOferta( String nombrePanel)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).limpiar( nombrePanel);
	}
	
	/**
	 * The tabbed pane arrives as an untyped Object and is passed through unchanged. Moving between
	 * tabs is left entirely to the delegate.
	 */
	@Override
	public void siguienteAltaOferta( Object tabbedPane)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).siguienteAlta( tabbedPane);
	}
	
	@Override
	public void anteriorAltaOferta( Object tabbedPane)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).anteriorAlta( tabbedPane);
	}
	
	/**
	 * The flag arguments such as bModificar and bAnadir are Strings, not booleans, and are
	 * forwarded exactly as the screen sends them.
	 */
	@Override
	public void insertarInfoTablaAltaOferta( String nombrePanel, String nombreDialogo, String bModificar)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).insertarInfoTabla( nombrePanel, nombreDialogo, bModificar);
	}
	
	@Override
	public void modificarInfoTablaAltaOferta( String nombrePanel, String nombreTabla, String nombreDialogo, String bAnadir)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).modificarInfoTabla( nombrePanel, nombreTabla, nombreDialogo, bAnadir);
	}
	
	@Override
	public void eliminarInfoTablaAltaOferta( String nombreTabla)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).eliminarInfoTabla( nombreTabla);
	}	
	
	/**
	 * The plain group-absence action goes to the main offer delegate. The conditioned variant
	 * below, and the single-field variant, go to the "DelCondicionaOfe" delegate instead.
	 */
	public void accionAusenciaGrupo( String nombreCheck, String nombreTabla, String panelBotones){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).accionAusenciaGrupo( nombreCheck, nombreTabla, panelBotones);
	}	
	
	public void accionAusenciaGrupoCond( String nombreCheck, String nombreTabla, String panelBotones, String panelPpal, String proceso){
		(( DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).accionAusenciaGrupoCond( nombreCheck, nombreTabla, panelBotones, panelPpal, proceso);
	}
	
	public void accionAusenciaParticular( String nombreCheck, String panel){
		(( DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).accionAusenciaParticular( nombreCheck, panel);
	}
	
	public void insertarDireccionSeleccion(String tabla, String nombreDialogo, String boton){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).insertarDireccionSeleccion( tabla, nombreDialogo, boton);
	}	
	
	public void abrirBolsaCentro(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).abrirBolsaCentro();
	}	
	
	public void condicionaBolsaCentro (){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).condicionaBolsaCentro();
	}	
	
	public void abrirPlantilla() {
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).abrirPlantilla() ;
	}
	/**
	 * The one-argument overload is handled by the identification delegate. The two-argument
	 * overload below is handled by the main offer delegate, so which one runs depends only on the
	 * argument count.
	 */
	public void condicionaOcupacion( String campo) {
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).condicionaOcupacion( campo) ;
	}
	
	public void condicionaOcupacion( String campoEvent, String campoCond) {
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).condicionaOcupacion( campoEvent, campoCond) ;
	}

	public void condicionaPlantilla(){
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).condicionaPlantilla() ;
	}
		
	@Override
	public void verDetalleTablaAltaOferta(String nombreTabla, String nombreDialogo, String nombrePnlDlg, String btAnadir, String btModificar)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).verDetalleTabla( nombreTabla, nombreDialogo, nombrePnlDlg, btAnadir, btModificar);
	}
	
	@Override
	public void registrarOferta()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).registrarOferta();
	}
	
	@Override
	public void cancelarAltaOferta()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).cancelarAlta();
	}	
	
	public void consultaPrevia()
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).sondeoConsultaPrevia();
	}	
	/**
	 * Same on-demand creation as in condicionaTipoOfertaIden. Either callback may be the first to
	 * reach the main delegate, and both must leave it in place.
	 */
	@Override
	public void condicionaCamposOferta( String campo)
	{
		DelAltaOferta oDel = (DelAltaOferta)misDelegados.get("DelAltaOferta");
		if ( null == oDel)
			misDelegados.put("DelAltaOferta", new DelAltaOferta( this));
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).condicionaCamposOferta( campo);
	}
	
	/**
	 * The fixed "ALTA" tells the shared conditioning delegate that the address check runs in the
	 * registration flow.
	 */
	@Override
	public void controlaSNOferta(String domicilio, String numero)
	{
		(( DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).controlaSNOferta( domicilio, numero, "ALTA");		
	}
	
	@Override
	public void rellenaComboVentanaFiltrado( String cam_id)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).rellenaComboVentanaFiltrado( cam_id);		
	}
	
	public void repercutirDataDif( String campoDataEur){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).repercutirDataDif( campoDataEur);		
	}
	
	@Override
	public void opTablaAltaOferta( String nombreDialogo, String nombreTabla, String accion)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).opTabla( nombreDialogo, nombreTabla, accion);
	}	
	
	@Override
	public void cierraDialogoAltaOferta( String nombreDialogo)
	{
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).cierraDialogo( nombreDialogo);
	}

	public void abrirDireccionesSeleccion( String nombreDialogo){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).abrirDireccionesSeleccion( nombreDialogo);
	}
	
	/**
	 * The consultation variant is routed to "DelConsultaDatosAlta", while the plain variant above
	 * goes to the main offer delegate.
	 */
	public void abrirDireccionesSeleccionConsulta( String nombreDialogo){
		(( DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta")).abrirDireccionesSeleccionConsulta( nombreDialogo);
	}
	
	public void cierraDialogoDireccionesSeleccion( String nombreDialogo){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).cierraDialogoDireccionesSeleccion( nombreDialogo);
	}
	
	public void modificarDireccion(String nombreDialogo, String tabla){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).modificarDireccion( nombreDialogo, tabla);
	}	
	
	/**
	 * The delegate method is named insertaDireccion, not insertarDireccion.
	 */
	public void insertarDireccion(String dialogo, String tabla){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).insertaDireccion( dialogo, tabla);
	}	
	
	@Override
	public void confirmarRegistroOferta(){
		// Confirming or discarding a possibly duplicated offer is handled by its own delegate,
		// looked up under "DelControlOfertasDuplicadas". Its dialogs are loaded in cargaDialogos.
		DelControlOfertasDuplicadas oDelCO = (DelControlOfertasDuplicadas)misDelegados.get("DelControlOfertasDuplicadas");
		oDelCO.confirmarRegistroOferta();
	}
	
	@Override
	public void descartarRegistroOferta(){
		DelControlOfertasDuplicadas oDelCO = (DelControlOfertasDuplicadas)misDelegados.get("DelControlOfertasDuplicadas");
		oDelCO.descartarRegistroOferta();
	}
	
	
	
	
	
	
	
	/**
	 * Called when an employer record has been created. The result is passed back to the
	 * identification delegate so the offer can continue with it.
	 */
	public void trasAltaEpl(InfoEpl oInfoEpl)
	{
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).trasAltaEpl(oInfoEpl);
	}
	
	/**
	 * Accept, cancel and clear for the employer sub-form go to the "DelAltaEplOferta" delegate,
	 * whose panels are loaded in cargaPaneles.
	 */
	public void aceptarAltaEpl()
	{
		(( DelAltaEplOferta)misDelegados.get("DelAltaEplOferta")).aceptar();
	}
	
	public void cancelarAltaEpl()
	{
		(( DelAltaEplOferta)misDelegados.get("DelAltaEplOferta")).cancelar();
	}
	
	public void limpiarAltaEpl( )
	{
		(( DelAltaEplOferta)misDelegados.get("DelAltaEplOferta")).limpiar( );
	}
	
	public boolean condicionaCamposEpl( String campo)
	{
		// The delegate is cached under "DelCondicionaEpl2". The first call creates it with this
		// screen as owner, and later calls reuse that instance. Its boolean result is returned to
		// the caller unchanged.
		DelCondicionaEpl oDelCondicionaEpl = (DelCondicionaEpl)misDelegados.get("DelCondicionaEpl2");
		if ( oDelCondicionaEpl == null)
		{
			oDelCondicionaEpl = new DelCondicionaEpl( this);
			misDelegados.put("DelCondicionaEpl2", oDelCondicionaEpl);
		}
		return oDelCondicionaEpl.condicionaCampos( campo);
	}
	
	public boolean condicionaCamposEpr( String campo)
	{
		// Same caching pattern under "DelCondicionaEpr2": created once on first use, then reused
		// for every later field check.
		DelCondicionaEpr oDelCondicionaEpr = (DelCondicionaEpr)misDelegados.get("DelCondicionaEpr2");
		if ( oDelCondicionaEpr == null)
		{
			oDelCondicionaEpr = new DelCondicionaEpr( this);
			misDelegados.put("DelCondicionaEpr2", oDelCondicionaEpr);
		}
		return oDelCondicionaEpr.condicionaCampos( campo);
	}	
	
	/**
	 * Receives both the record of the first type and its employer record after a combined
	 * registration, and hands them to the identification delegate.
	 */
	public void trasAltaEprEpl(InfoEpr oInfoEpr, InfoEpl oInfoEpl)
	{
		(( DelAltaOfertaIden)misDelegados.get("DelAltaOfertaIden")).trasAltaEprEpl( oInfoEpr, oInfoEpl);
	}
	
	public void aceptarAltaEprEpl()
	{
		(( DelAltaEprEplOferta)misDelegados.get("DelAltaEprEplOferta")).aceptar();
	}
	
	public void cancelarAltaEprEpl()
	{
		(( DelAltaEprEplOferta)misDelegados.get("DelAltaEprEplOferta")).cancelar();
	}
	
	public void limpiarAltaEprEpl( )
	{
		(( DelAltaEprEplOferta)misDelegados.get("DelAltaEprEplOferta")).limpiar( );
	}

	
	
	
	/**
	 * The table operations of the combined registration dialog go to the "DelDialogoEpl" delegate,
	 * not to "DelAltaEprEplOferta", which only handles accept, cancel and clear.
	 */
	public void insertarInfoTablaEprEpl(String dialogo, String boton)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).insertarInfoTabla( dialogo, boton);
	}
	
	public void modificarInfoTablaEprEpl(String agrupacion, String dialogo, String boton)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).modificarInfoTabla( agrupacion, dialogo, boton);
	}
	
	public void eliminarInfoTablaEprEpl(String agrupacion)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).eliminarInfoTabla( agrupacion );
	}
	
	public void verDetalleTablaEprEpl(String agrupacion, String dialogo, String panel, String btnInsertar, String btnModificar)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).verDetalleTabla(agrupacion, dialogo, panel, btnInsertar, btnModificar);
	}
	
	public void opTablaEprEpl(String dialogo, String tabla, String accion)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).opTabla(dialogo, tabla, accion);
	}	
	
	public void cierraDialogoEprEpl(String dialogo)
	{
		( ( DelDialogoEpl )misDelegados.get("DelDialogoEpl") ).cierraDialogo(dialogo);
	}
	
	
	
	@Override
	public void detallarConsultaInfoTabla( String nombreTabla, String nombreDialogo){
		// Detail view, tab navigation, exit, actions and candidate data of the consultation all
		// use the "DelConsultaDatosAlta" delegate. Its panels and dialogs are loaded into this
		// screen's maps.
		DelConsultaDatosAlta delDetallarConsulta = (DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta");
		delDetallarConsulta.detallarConsultaInfoTabla( nombreTabla, nombreDialogo);
	}
	
	@Override
	public void siguienteConsulta( Object tabbedPane){
		DelConsultaDatosAlta oDelDeveloPestan = (DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta");
		oDelDeveloPestan.siguienteConsulta( tabbedPane);
	}
	
	@Override
	public void anteriorConsulta( Object tabbedPane){
		DelConsultaDatosAlta oDelDeveloPestan = (DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta");
		oDelDeveloPestan.anteriorConsulta( tabbedPane);
	}
	
	@Override
	public void salirConsulta(){
		// Leaving the consultation is implemented as the delegate's cancel operation.
		DelConsultaDatosAlta oDel = (DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta");
		oDel.cancelar();
	}	
	
	/**
	 * The action combo is passed as the widget object itself, so the delegate reads the selected
	 * action from it.
	 */
	@Override
	public void ejecutaAccionConsultaOferta(Object cboAccion){
		(( DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta")).ejecutaAccion(cboAccion);
	}
	
	@Override
	public void datosCandidatos(){
		(( DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta")).datosCandidatos();
	}
	
	@Override
	public void cierraDialogoDatosCandidatos(){
		(( DelConsultaDatosAlta)misDelegados.get("DelConsultaDatosAlta")).cierraDialogoDatosCandidatos();
	}
	
	public void condicionaServicioOrientacion(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).condicionaServicioOrientacion();
	}
	
	public void abrirServicioOrientacion(){
		(( DelAltaOferta)misDelegados.get("DelAltaOferta")).abrirServicioOrientacion();
	}
	
	private void cargaPaneles()
	{
		// putAll copies the maps in this order, so a panel key present in several delegates ends
		// up with the path from the last one copied.
		misPaneles = new HashMap<>();
		misPaneles.putAll( DelAltaOfertaIden.getPaneles());
		misPaneles.putAll( DelAltaOferta.getPaneles());
		misPaneles.putAll( DelAltaEplOferta.getPaneles());
		misPaneles.putAll( DelAltaEprEplOferta.getPaneles());
		misPaneles.putAll( DelConsultaDatosAlta.getPaneles());
		// Added after all putAll calls, so this path wins even if a delegate also defines
		// "oferesumen".
		misPaneles.put( "oferesumen", "ofe/oferesumen");
	}
	
	private void cargaDialogos()
	{
		// No dialogs are taken from the identification or employer delegates. Only these four
		// contribute dialog entries.
		misDialogos = new HashMap<>();
		misDialogos.putAll( DelAltaOferta.getDialogos());
		misDialogos.putAll( DelAltaEprEplOferta.getDialogos());
		misDialogos.putAll( DelControlOfertasDuplicadas.getDialogos());
		misDialogos.putAll( DelConsultaDatosAlta.getDialogos());
	}
	
	private void cargaDelegados()
	{
		// Only two delegates are created up front. The remaining keys used in this class must be
		// stored by the on-demand code above or elsewhere before their callbacks fire.
		misDelegados = new HashMap<>();
		misDelegados.put( "DelAltaOfertaIden", new DelAltaOfertaIden( this));
		misDelegados.put( "DelConsultaDatosModificar", new DelConsultaDatosModificar( this));
	}
	
	/**
	 * The offer type widget is resolved through the inherited recupera and cast to String, so its
	 * value must be a String or the cast throws ClassCastException.
	 */
	public void abrirVentanaServicioRelacionados(Object servicio, Object tipoOfer) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar"))
				.abrirVentanaServicioRelacionados(servicio, (String) recupera(tipoOfer));
	}
}
