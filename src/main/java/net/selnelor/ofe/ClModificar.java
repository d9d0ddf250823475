/*
 * Connects a thin-client offer-modification screen to a set of delegate objects, each of which
 * owns the logic for one stage: the lookup by identifier, the search by criteria, editing the
 * offer, viewing its data, and the field conditioning shared with other screens. The three maps
 * inherited from SiThinlet (misPaneles, misDialogos, misDelegados) are rebuilt on each init, and
 * each handler looks up a delegate by its string key, casts it and forwards the event. Panels and
 * dialogs must be registered before super.init(), and a delegate must be in misDelegados before
 * any handler that uses it fires.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCritModificar;
import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelConsultaDatosModificar;
import net.selnelor.ofe.delegados.DelConsultaIdenModificar;
import net.selnelor.ofe.delegados.DelCtrlOfertasDuplicadasModificar;
import net.selnelor.ofe.delegados.DelModificarOferta;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.ofe.interfaces.IConsultaDatos;
import net.selnelor.ofe.interfaces.IModificarOferta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * The interfaces are met only by forwarding, and the string key of each map entry must match the
 * delegate class it is cast to, or the cast fails at run time.
 */
public class ClModificar extends SiThinlet implements IConsulta, IModificarOferta, IConsultaDatos {

	/**
	 * Inicializa el applet y arranca la consulta por identificador
	 */
	@Override
	public void init() {
		// The three maps are filled before super.init(), so the base initialisation already finds
		// every panel, dialog and delegate registered.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		((DelConsultaIdenModificar) misDelegados.get("DelConsultaIdenModificar")).iniciaProceso();
	}

	/**
	 * Inicializa el applet; si recibe un InfoOfe arranca directamente la modificación de esa oferta
	 */
	public void init(Object oInicio) {
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		// Any object that is not an InfoOfe, null included, falls back to the identifier lookup,
		// just as the no-argument init does.
		if (oInicio != null && oInicio instanceof InfoOfe) {
			// This replaces the DelModificarOferta that cargaDelegados has just registered, so the
			// client-driven edit starts on a fresh instance.
			misDelegados.put("DelModificarOferta", new DelModificarOferta(this));
			// Data is reloaded unless the caller opts out: only a RECARGAR_DATOS entry equal to
			// "N" turns it off, and a missing key or any other value such as "S" keeps it true.
			boolean recargaDatos = true;
			if (((InfoOfe) oInicio).containsKey("RECARGAR_DATOS")
					&& "N".equals((String)((InfoOfe) oInicio).get("RECARGAR_DATOS"))) {
				recargaDatos = false;
			}
			((DelModificarOferta) misDelegados.get("DelModificarOferta")).iniciaProcesoCliente((InfoOfe) oInicio, recargaDatos);
		} else {
			((DelConsultaIdenModificar) misDelegados.get("DelConsultaIdenModificar")).iniciaProceso();

		}
	}

	/**
	 * Eventos del mvc (vistas)
	 */
	@Override
	public void aceptarConsultaIden() {
		((DelConsultaIdenModificar) misDelegados.get("DelConsultaIdenModificar")).aceptar();
	}

	@Override
	public void seleccionCriterios() {
		// The criteria delegate is not created by cargaDelegados; it is made lazily here and then
		// reused, so criteria state persists across repeated selections.
		if (misDelegados.get("DelConsultaCritModificar") == null) {
			misDelegados.put("DelConsultaCritModificar", new DelConsultaCritModificar(this));
		}
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).iniciaProceso();
	}

	/**
	 * Like the other criteria handlers below, this one needs seleccionCriterios to have run first;
	 * otherwise the lookup yields null and the call fails.
	 */
	@Override
	public void limpiarConsultaIden() {
		((DelConsultaIdenModificar) misDelegados.get("DelConsultaIdenModificar")).limpiarConsultaIden();
	}

	@Override
	public void limpiarConsultaCrit() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).limpiar();
	}

	@Override
	public void aceptarConsultaCrit() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).aceptar();
	}

	@Override
	public void cancelarConsultaCrit() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).cancelar();
	}

	@Override
	public void aceptarVerDetalle() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).aceptarVerDetalle();
	}

	@Override
	public void verOfertaSeleccionada() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).verOfertaSeleccionada();
	}

	@Override
	public void seleccionarOfertaGestion() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).seleccionarOfertaGestion();
	}
	
	@Override
	public void descartarBusqueda() {
		((DelConsultaCritModificar) misDelegados.get("DelConsultaCritModificar")).descartarBusqueda();
	}

	/**
	 * Every DelModificarOferta handler goes to whichever instance is in the map at that moment,
	 * which after init(Object) is the one created there.
	 */
	@Override
	public void focusLostNumeroPuestos() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).focusLostNumeroPuestos();
	}

	@Override
	public void limpiarAltaOferta(String nombrePanel) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).limpiar(nombrePanel);
	}

	@Override
	public void siguienteAltaOferta(Object tabbedPane) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).siguienteAlta(tabbedPane);
	}

	@Override
	public void anteriorAltaOferta(Object tabbedPane) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).anteriorAlta(tabbedPane);
	}

	@Override
	public void insertarInfoTablaAltaOferta(String nombrePanel, String nombreDialogo, String bModificar) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).insertarInfoTabla(nombrePanel, nombreDialogo,
				bModificar);
	}

	@Override
	public void modificarInfoTablaAltaOferta(String nombrePanel, String nombreTabla, String nombreDialogo, String bAnadir) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).modificarInfoTabla(nombrePanel, nombreTabla,
				nombreDialogo, bAnadir);
	}
	

	@Override
	public void eliminarInfoTablaAltaOferta(String nombreTabla) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).eliminarInfoTabla(nombreTabla);
	}

	@Override
	public void verDetalleTablaAltaOferta(String nombreTabla, String nombreDialogo, String nombrePnlDlg, String btAnadir,
		String btModificar) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).verDetalleTabla(nombreTabla, nombreDialogo, nombrePnlDlg, btAnadir,
			btModificar);
	}

	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla, String panelBotones) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).accionAusenciaGrupo(nombreCheck, nombreTabla,
				panelBotones);
	}

	public void condicionaBolsaCentro() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).condicionaBolsaCentro();
	}

	/**
	 * Unlike accionAusenciaGrupo, this variant goes to the shared conditioning delegate, which
	 * also receives the main panel and the process name.
	 */
	public void accionAusenciaGrupoCond(String nombreCheck, String nombreTabla, String panelBotones, String panelPpal, String proceso) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).accionAusenciaGrupoCond(nombreCheck, nombreTabla, panelBotones, panelPpal, proceso);
	}

	public void accionAusenciaParticular(String nombreCheck, String panel) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).accionAusenciaParticular(nombreCheck, panel);
	}

	public void abrirBolsaCentro() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).abrirBolsaCentro();
	}

	public void abrirPlantilla() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).abrirPlantilla();
	}

	public void condicionaPlantilla() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).condicionaPlantilla();
	}

	public void condicionaOcupacion(String campoEvent, String campoCond) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).condicionaOcupacion(campoEvent, campoCond);
	}

	public void insertarDireccionSeleccion(String tabla, String nombreDialogo, String boton) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).insertarDireccionSeleccion(tabla, nombreDialogo, boton);
	}

	public void abrirDireccionesSeleccion(String nombreDialogo) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).abrirDireccionesSeleccion(nombreDialogo);
	}

	/**
	 * This consultation variant goes to the data-viewing delegate, while abrirDireccionesSeleccion
	 * goes to the edit delegate.
	 */
	public void abrirDireccionesSeleccionConsulta(String nombreDialogo) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).abrirDireccionesSeleccionConsulta(nombreDialogo);
	}
	
	
	public void cierraDialogoDireccionesSeleccion(String nombreDialogo) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).cierraDialogoDireccionesSeleccion(nombreDialogo);
	}

	public void modificarDireccion(String nombreDialogo, String tabla) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).modificarDireccion(nombreDialogo, tabla);
	}

	public void insertarDireccion(String dialogo, String tabla) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).insertaDireccion(dialogo, tabla);
	}

	@Override
	public void modificarOferta() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).modificarOferta();

	}

	@Override
	public void cancelarAltaOferta() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).cancelarAlta();
	}

	public void consultaPrevia() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).sondeoConsultaPrevia();
	}

	@Override
	public void condicionaCamposOferta(String campo) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).condicionaCamposOferta(campo);
	}

	/**
	 * The fixed "MODIFICAR" tag tells the shared conditioning delegate that it is serving the
	 * modify flow and not another process.
	 */
	@Override
	public void controlaSNOferta(String domicilio, String numero) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).controlaSNOferta(domicilio, numero, "MODIFICAR");
	}

	@Override
	public void rellenaComboVentanaFiltrado(String cam_id) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).rellenaComboVentanaFiltrado(cam_id);
	}

	public void condicionaServicioOrientacion() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).condicionaServicioOrientacion();

	}

	public void abrirServicioOrientacion() {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).abrirServicioOrientacion();

	}
	
	
	/**
	 * Forwards the name of the end-date field so that the delegate can set the end of diffusion
	 * there.
	 */
	public void finalitzarDifusio(String campoDatFi) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).botoFinalitzarDifusio(campoDatFi);		
	}
	
	
	public void repercutirDataDif(String campoDataEur) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).repercutirDataDif(campoDataEur);			
	}
	
	
	
	/*Eventos para diálogos*/
			
	@Override
	public void opTablaAltaOferta(String nombreDialogo, String nombreTabla, String accion ) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).opTabla(nombreDialogo, nombreTabla, accion);
	}

		
	@Override
	public void cierraDialogoAltaOferta(String nombreDialogo) {
		((DelModificarOferta) misDelegados.get("DelModificarOferta")).cierraDialogo(nombreDialogo);
	}
	
	
	/**
	 * cargaDelegados does not create this delegate, though it does load its dialogs, so the entry
	 * must already be in misDelegados when the duplicate-offer dialog raises this event.
	 */
	@Override
	public void confirmarRegistroOferta() {
		((DelCtrlOfertasDuplicadasModificar) misDelegados.get("DelCtrlOfertasDuplicadasModificar")).confirmarRegistroOferta();
	}

	@Override
	public void descartarRegistroOferta() {
		((DelCtrlOfertasDuplicadasModificar) misDelegados.get("DelCtrlOfertasDuplicadasModificar")).descartarRegistroOferta();
	}
	
	@Override
	public void detallarConsultaInfoTabla(String nombreTabla, String nombreDialogo) {
		// DelConsultaDatosModificar is already created by cargaDelegados, so this guard only
		// builds one if the entry has gone missing, and an existing instance keeps its state.
		if (misDelegados.get("DelConsultaDatosModificar") == null) {
			misDelegados.put("DelConsultaDatosModificar", new DelConsultaDatosModificar(this));
		}
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).detallarConsultaInfoTabla(nombreTabla, nombreDialogo);
	}

	/**
	 * The consultation navigation and exit handlers rely on the same map entry that
	 * detallarConsultaInfoTabla makes sure of.
	 */
	@Override
	public void siguienteConsulta(Object tabbedPane) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).siguienteConsulta(tabbedPane);
	}

	@Override
	public void anteriorConsulta(Object tabbedPane) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).anteriorConsulta(tabbedPane);
	}

	@Override
	public void salirConsulta() {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).cancelar();
	}

	@Override
	public void ejecutaAccionConsultaOferta(Object cboAccion) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).ejecutaAccion(cboAccion);
	}

	@Override
	public void datosCandidatos() {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).datosCandidatos();
	}

	@Override
	public void cierraDialogoDatosCandidatos() {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).cierraDialogoDatosCandidatos();
	}

	/**
	 * Carga de paneles en el HashMap
	 */
	@SuppressWarnings("unchecked")
	private void cargaPaneles() {
		// A new map on each call drops the panels of any earlier init.
		misPaneles = new HashMap<String, Object>();
		// putAll overwrites on equal keys, so if two delegates declare a panel with the same name,
		// the one loaded later wins: here the order is identifier lookup, criteria, edit, data
		// view.
		misPaneles.putAll(DelConsultaIdenModificar.getPaneles());
		misPaneles.putAll(DelConsultaCritModificar.getPaneles());
		misPaneles.putAll(DelModificarOferta.getPaneles());
		misPaneles.putAll(DelConsultaDatosModificar.getPaneles());

	}

	/**
	 * Cargamos los Dialogos en el HashMap
	 */
	@SuppressWarnings("unchecked")
	private void cargaDialogos() {
		// As with the panels, the order sets precedence: a dialog name shared by two delegates
		// resolves to the one loaded last.
		misDialogos = new HashMap<String, Object>();
		misDialogos.putAll(DelConsultaIdenModificar.getDialogos());
		misDialogos.putAll(DelConsultaCritModificar.getDialogos());
		misDialogos.putAll(DelModificarOferta.getDialogos());
		// The duplicate-offer dialogs are loaded even though this method does not register their
		// delegate.
		misDialogos.putAll(DelCtrlOfertasDuplicadasModificar.getDialogos());
		misDialogos.putAll(DelConsultaDatosModificar.getDialogos());
	}

	/*
	 * Cargamos los delegados necesarios
	 */
	@SuppressWarnings("unchecked")
	private void cargaDelegados() {
		// Rebuilding the map on each init discards any delegates made lazily before, such as the
		// criteria delegate, along with their state.
		misDelegados = new HashMap<String, Object>();
		misDelegados.put("DelConsultaIdenModificar", new DelConsultaIdenModificar(this));
		misDelegados.put("DelModificarOferta", new DelModificarOferta(this));
		misDelegados.put("DelConsultaDatosModificar", new DelConsultaDatosModificar(this));
		// DelConsultaDatos is registered here but none of the handlers in this class forward to
		// it.
		misDelegados.put("DelConsultaDatos", new DelConsultaDatos(this));
		// The shared conditioning delegate is built once per init and serves all handlers that
		// pass the "MODIFICAR" tag.
		misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));


	}

	/**
	 * Ventana de Servicios Relacionados.
	 * @param servicio
	 * @param tipoOfer
	 */
	public void abrirVentanaServicioRelacionados(Object servicio, Object tipoOfer) {
		((DelConsultaDatosModificar) misDelegados.get("DelConsultaDatosModificar")).abrirVentanaServicioRelacionados(servicio, (String) recupera(tipoOfer));
	}
	
	/**
	 * Unlike condicionaCamposOferta, which goes to the edit delegate, this handler conditions
	 * fields through the shared delegate in "MODIFICAR" mode.
	 */
	public void condicionaCamposSondeoOfertaCan(String campo) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, "MODIFICAR");
	}
}
