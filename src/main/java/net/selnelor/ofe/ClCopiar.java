/*
 * Routes the user events of the copy-an-offer operation to a set of delegates held in the
 * inherited misDelegados map. Each init fills the panel, dialog and delegate maps and runs the
 * superclass init. It then starts either the identification query or, when given an InfoOfe, the
 * copy wizard of DelCopiarOferta with that offer. Only the identification delegate and
 * DelConsultaDatosModificar are created up front; the criteria delegate is created on first use
 * and the copy delegate only in init(Object). Every handler finds its delegate by class name and
 * casts it, so it works only once that entry is in the map.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCritCopiar;
import net.selnelor.ofe.delegados.DelConsultaDatosCopiar;
import net.selnelor.ofe.delegados.DelConsultaDatosModificar;
import net.selnelor.ofe.delegados.DelConsultaIdenCopiar;
import net.selnelor.ofe.delegados.DelCopiarOferta;
import net.selnelor.ofe.delegados.DelCtrlOfertasDuplicadasCopiar;
import net.selnelor.ofe.interfaces.IAltaOferta;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.ofe.interfaces.IConsultaDatos;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Clase de conexión entre la aplicación y el usuario para la operación de copiar una oferta.
 */
@SuppressWarnings("serial")
public class ClCopiar extends SiThinlet implements IAltaOferta, IConsulta, IConsultaDatos {
	// MÉTODOS PRINCIPALES------------------------------------------------

	public void init() {
		// The maps are rebuilt on every init, so delegates added later (criteria, copy) are
		// dropped and must be created again after a re-init.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		((DelConsultaIdenCopiar) misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
	}

	@SuppressWarnings("rawtypes")
	public void init(Object oInicio) {
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		// Both the null check and the type check send anything other than an InfoOfe to the
		// identification query, just as init() does.
		if (oInicio != null) {
			if (oInicio instanceof InfoOfe) {
				// The copy delegate is created here and nowhere else in this class, so the
				// aceptarAltaOferta handlers and the other DelCopiarOferta handlers rely on this
				// path having run since the last init.
				misDelegados.put("DelCopiarOferta", new DelCopiarOferta(this));
				// Data reload defaults to on, and only RECARGAR_DATOS equal to "N" turns it off.
				// For example, {RECARGAR_DATOS=N} gives false, while a missing key, "S" or a
				// lowercase "n" all keep true.
				boolean recargaDatos = true;
				if (((InfoOfe) oInicio).containsKey("RECARGAR_DATOS")
						&& "N".equals((String) ((InfoOfe) oInicio).get("RECARGAR_DATOS")))
					recargaDatos = false;
				((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).iniciaProcesoCliente((InfoOfe) oInicio,
						recargaDatos);
			} else
				((DelConsultaIdenCopiar) misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
		} else
			((DelConsultaIdenCopiar) misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
	}

	// MÉTODOS DE CONSULTA IDENTIFICACIÓN-----------------------------------

	public void aceptarConsultaIden() {
		((DelConsultaIdenCopiar) misDelegados.get("DelConsultaIdenCopiar")).aceptar();
	}

	/**
	 * Clears the identification form through the delegate created in cargaDelegados, so this works
	 * right after any init.
	 */
	public void limpiarConsultaIden() {
		((DelConsultaIdenCopiar) misDelegados.get("DelConsultaIdenCopiar")).limpiarConsultaIden();
	}

	// MÉTODOS DE CONSULTA CRITERIOS---------------------------------------

	public void seleccionCriterios() {
		// El delegado de criterios se crea bajo demanda la primera vez.
		if (misDelegados.get("DelConsultaCritCopiar") == null) {
			// The delegate is created once and then kept, so later calls reuse the same instance
			// and whatever search state it holds until the next init.
			misDelegados.put("DelConsultaCritCopiar", new DelConsultaCritCopiar(this));
		}
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).iniciaProceso();
	}

	/**
	 * Like the other criteria handlers, this needs seleccionCriterios to have run since the last
	 * init, because that is where the DelConsultaCritCopiar entry is put.
	 */
	public void limpiarConsultaCrit() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).limpiar();
	}

	public void aceptarConsultaCrit() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).aceptar();
	}

	public void cancelarConsultaCrit() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).cancelar();
	}

	/**
	 * Offer viewing and selection are handled by the criteria delegate, so they also need
	 * seleccionCriterios to have created it first.
	 */
	public void verOfertaSeleccionada() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).verOfertaSeleccionada();
	}

	public void seleccionarOfertaGestion() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).seleccionarOfertaGestion();
	}

	public void descartarBusqueda() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).descartarBusqueda();
	}

	// MÉTODOS DETALLE CRITERIOS---------------------------------------

	public void aceptarVerDetalle() {
		((DelConsultaCritCopiar) misDelegados.get("DelConsultaCritCopiar")).aceptarVerDetalle();
	}

	// MÉTODOS DEFINICIÓN OFERTA--------------------------------------
	public void aceptarAltaOfertaP1S1() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP1S1();
	}

	/**
	 * Each handler in this group forwards one accept action to the DelCopiarOferta method with the
	 * same suffix; for example, aceptarAltaOfertaP1S2 calls aceptarP1S2.
	 */
	public void aceptarAltaOfertaP1S2() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP1S2();
	}

	public void aceptarAltaOfertaP2S1() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP2S1();
	}

	public void aceptarAltaOfertaP2S2() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP2S2();
	}

	public void aceptarAltaOfertaP2S3() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP2S3();
	}

	public void aceptarAltaOfertaP3S1() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S1();
	}

	public void aceptarAltaOfertaP3S2() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S2();
	}

	public void aceptarAltaOfertaP3S3() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S3();
	}

	public void aceptarAltaOfertaP3S4() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S4();
	}

	public void aceptarAltaOfertaP3S8() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S8();
	}

	public void aceptarAltaOfertaP3S9() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S9();
	}

	public void aceptarAltaOfertaP3S5() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S5();
	}

	public void aceptarAltaOfertaP3S6() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S6();
	}

	public void aceptarAltaOfertaP3S7() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP3S7();
	}

	public void aceptarAltaOfertaP4S1() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP4S1();
	}

	public void aceptarAltaOfertaP4S2() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP4S2();
	}

	public void aceptarAltaOfertaP4S3() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).aceptarP4S3();
	}

	public void focusLostNumeroPuestos() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).focusLostNumeroPuestos();
	}

	public void limpiarAltaOferta(String nombrePanel) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).limpiar(nombrePanel);
	}

	public void siguienteAltaOferta(Object pestonya) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).siguienteAlta(pestonya);
	}

	public void anteriorAltaOferta(Object pestonya) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).anteriorAlta(pestonya);
	}

	public void insertarInfoTablaAltaOferta(String nombrePanel, String nombreDialogo, String bModificar) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).insertarInfoTabla(nombrePanel, nombreDialogo, bModificar);
	}

	public void modificarInfoTablaAltaOferta(String nombrePanel, String nombreTabla, String nombreDialogo, String bAnadir) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta"))
				.modificarInfoTabla(nombrePanel, nombreTabla, nombreDialogo, bAnadir);
	}

	public void eliminarInfoTablaAltaOferta(String nombreTabla) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).eliminarInfoTabla(nombreTabla);
	}

	public void verDetalleTablaAltaOferta(String nTabla, String nDialogo, String nombrePnlDlg, String btAnadir,
			String btModificar) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).verDetalleTabla(nTabla, nDialogo, nombrePnlDlg,
				btAnadir, btModificar);
	}

	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla, String botones) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).accionAusenciaGrupo(nombreCheck, nombreTabla, botones);
	}

	/**
	 * This handler and accionAusenciaParticular go to the DelCondicionaOfe delegate, not to the
	 * copy delegate used by the neighbouring handlers.
	 */
	public void accionAusenciaGrupoCond(String nombreCheck, String nombreTabla, String botones, String panel,
			String proceso) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).accionAusenciaGrupoCond(nombreCheck, nombreTabla,
				botones, panel, proceso);
	}

	public void accionAusenciaParticular(String nombreCheck, String panel) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).accionAusenciaParticular(nombreCheck, panel);
	}

	public void registrarOferta() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).registrarOferta();
	}

	public void cancelarAltaOferta() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).cancelarAlta();
	}

	public void consultaPrevia() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).sondeoConsultaPrevia();
	}

	public void condicionaCamposOferta(String cam_id) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).condicionaCamposOferta(cam_id);
	}

	public void condicionaOcupacion(String campoEvento, String campoCond) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).condicionaOcupacion(campoEvento, campoCond);
	}

	/**
	 * Passes the fixed mode string "ALTA" as the third argument; the caller supplies only
	 * domicilio and numero.
	 */
	public void controlaSNOferta(String domicilio, String numero) {
		((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).controlaSNOferta(domicilio, numero, "ALTA");
	}

	public void rellenaComboVentanaFiltrado(String cam_id) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).rellenaComboVentanaFiltrado(cam_id);
	}

	public void repercutirDataDif(String campoDataEur) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).repercutirDataDif(campoDataEur);
	}

	public void opTablaAltaOferta(String nombreDialogo, String nombreTabla, String accion) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).opTabla(nombreDialogo, nombreTabla, accion);
	}

	public void cierraDialogoAltaOferta(String nD) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).cierraDialogo(nD);
	}

	/**
	 * The confirm and discard handlers use the DelCtrlOfertasDuplicadasCopiar entry, whose dialogs
	 * are loaded in cargaDialogos.
	 */
	public void confirmarRegistroOferta() {
		((DelCtrlOfertasDuplicadasCopiar) misDelegados.get("DelCtrlOfertasDuplicadasCopiar")).confirmarRegistroOferta();
	}

	public void descartarRegistroOferta() {
		((DelCtrlOfertasDuplicadasCopiar) misDelegados.get("DelCtrlOfertasDuplicadasCopiar"))
				.descartarRegistroOferta();
	}

	public void insertarDireccionSeleccion(String tabla, String nombreDialogo, String boton) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).insertarDireccionSeleccion(tabla, nombreDialogo, boton);
	}

	public void abrirDireccionesSeleccion(String nombreDialogo) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).abrirDireccionesSeleccion(nombreDialogo);
	}

	/**
	 * Unlike the other address handlers, this one goes to the data-query delegate
	 * DelConsultaDatosCopiar rather than to DelCopiarOferta.
	 */
	public void abrirDireccionesSeleccionConsulta(String nombreDialogo) {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).abrirDireccionesSeleccionConsulta(nombreDialogo);
	}

	public void cierraDialogoDireccionesSeleccion(String dialog) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).cierraDialogoDireccionesSeleccion(dialog);
	}

	public void modificarDireccion(String nombreDialogo, String tabla) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).modificarDireccion(nombreDialogo, tabla);
	}

	public void insertarDireccion(String dialogo, String tabla) {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).insertaDireccion(dialogo, tabla);
	}

	public void abrirBolsaCentro() {
		((DelCopiarOferta) misDelegados.get("DelCopiarOferta")).abrirBolsaCentro();
	}

	// METODOS CONSULTA DATOS
	public void detallarConsultaInfoTabla(String nTabla, String nDialogo) {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).detallarConsultaInfoTabla(nTabla,
				nDialogo);
	}

	/**
	 * Tab navigation of the data query goes to DelConsultaDatosCopiar and is separate from the
	 * wizard navigation in siguienteAltaOferta and anteriorAltaOferta.
	 */
	public void siguienteConsulta(Object pestonya) {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).siguienteConsulta(pestonya);
	}

	public void anteriorConsulta(Object pestonya) {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).anteriorConsulta(pestonya);
	}

	public void salirConsulta() {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).cancelar();
	}

	public void ejecutaAccionConsultaOferta(Object cbAccionOfe) {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).ejecutaAccion(cbAccionOfe);
	}
	
	public void datosCandidatos() {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).datosCandidatos();
	}

	public void cierraDialogoDatosCandidatos() {
		((DelConsultaDatosCopiar) misDelegados.get("DelConsultaDatosCopiar")).cierraDialogoDatosCandidatos();
	}
	
	/**
	 * Both service-orientation handlers go to the copy delegate, so they also depend on init
	 * having received an InfoOfe.
	 */
	public void condicionaServicioOrientacion () {
		((DelCopiarOferta)misDelegados.get("DelCopiarOferta")).condicionaServicioOrientacion();
	}
	
	public void abrirServicioOrientacion () {
		((DelCopiarOferta)misDelegados.get("DelCopiarOferta")).abrirServicioOrientacion();
	}

	// MÉTODOS CARGA---------------------------------------------------

	private void cargaPaneles() {
		// Later putAll calls override earlier equal keys; the explicit oferesumen entry is put
		// last, so it always maps to ofe/oferesumen whatever the delegates return.
		misPaneles = new HashMap<>();
		misPaneles.putAll(DelConsultaIdenCopiar.getPaneles());
		misPaneles.putAll(DelConsultaCritCopiar.getPaneles());
		misPaneles.putAll(DelCopiarOferta.getPaneles());
		misPaneles.putAll(DelConsultaDatosCopiar.getPaneles());
		misPaneles.put("oferesumen", "ofe/oferesumen");
	}

	/**
	 * Rebuilt as a new map on each init, like the panel map.
	 */
	private void cargaDialogos() {
		misDialogos = new HashMap<>();
		// DelConsultaIdenCopiar contributes panels but no dialogs, while
		// DelCtrlOfertasDuplicadasCopiar contributes dialogs only.
		misDialogos.putAll(DelConsultaCritCopiar.getDialogos());
		misDialogos.putAll(DelCopiarOferta.getDialogos());
		misDialogos.putAll(DelCtrlOfertasDuplicadasCopiar.getDialogos());
		misDialogos.putAll(DelConsultaDatosCopiar.getDialogos());
	}

	private void cargaDelegados() {
		// Only these two delegates exist right after init; DelConsultaDatosModificar serves
		// abrirVentanaServicioRelacionados below.
		misDelegados = new HashMap<>();
		misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(this));
		misDelegados.put("DelConsultaDatosModificar", new DelConsultaDatosModificar(this));
	}

	public void abrirVentanaServicioRelacionados(Object servicio, Object tipoOfertaObject) {
		// The value returned by recupera is cast to String, so a non-String result throws
		// ClassCastException; servicio is forwarded without conversion.
		String tipoOferta = (String) recupera(tipoOfertaObject);
		((DelConsultaDatosModificar)misDelegados.get("DelConsultaDatosModificar")).abrirVentanaServicioRelacionados(servicio, tipoOferta);
	}
}
