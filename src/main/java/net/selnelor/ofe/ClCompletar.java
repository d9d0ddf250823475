package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCompletarOferta;
import net.selnelor.ofe.delegados.DelCompletarOfertaCrit;
import net.selnelor.ofe.delegados.DelCompletarOfertaIden;
import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaDatosCompletar;
import net.selnelor.ofe.delegados.DelConsultaDatosModificar;
import net.selnelor.ofe.delegados.DelCtrlOfertasDuplicadasCompletar;
import net.selnelor.ofe.interfaces.IAltaOferta;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.ofe.interfaces.IConsultaDatos;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Gestiona todos los eventos y operaciones relacionados con la clase de oferta
 */
public class ClCompletar extends SiThinlet implements IAltaOferta,
		IConsulta, IConsultaDatos {

	/**
	 * Entry point without a parameter: the flow always starts at offer identification.
	 */
	@Override
	public void init() {
		// Panels, dialogs and delegates are loaded before super.init(), so all three maps are
		// filled before the base class initialises and before any delegate starts a process.
		cargaPaneles();
		cargaDialogos();
		// Each call replaces the delegate map. Delegates registered by an earlier init are dropped
		// and a fresh set is built for this instance.
		cargaDelegados();
		// Identification can only start after this point. DelCompletarOfertaIden is looked up by
		// name right below, and it is put into the map only by cargaDelegados.
		super.init();
		((DelCompletarOfertaIden) misDelegados.get("DelCompletarOfertaIden"))
				.iniciaProceso();
	}

	/**
	 * Si recibe una oferta (InfoOfe) inicia directamente el proceso de
	 * completar con ella; el atributo RECARGAR_DATOS indica si hay que volver
	 * a cargar los datos. En otro caso inicia la identificacion de la oferta.
	 *
	 * @param param
	 */
	public void init(Object param) {
		// Same loading order as init(). The maps are rebuilt here too, so any delegate added on a
		// previous run, such as DelCompletarOferta, is discarded before the branch below.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		// Only an InfoOfe starts the completion flow directly. Null or any other type falls
		// through to the identification process, the same path init() takes.
		if (param != null && param instanceof InfoOfe) {
			misDelegados
					.put("DelCompletarOferta", new DelCompletarOferta(this));
			// Data reload is the default. It is turned off only when RECARGAR_DATOS is present and
			// equals "N".
			boolean bCargarDatos = true;
			// An absent key keeps the reload. A present key whose value is null or anything other
			// than exactly "N" (for example "n" or "S") also keeps it, because the comparison is
			// case sensitive and null-tolerant.
			if (((InfoOfe) param).containsKey("RECARGAR_DATOS")) {
				// Con N no se vuelven a cargar los datos
				if ("N".equals(( String ) ((InfoOfe) param).get("RECARGAR_DATOS"))) {
					// The value is cast to String before the comparison, so a non-String value
					// under RECARGAR_DATOS throws ClassCastException instead of counting as "not
					// N".
					bCargarDatos = false;
				}
			}
			( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta")).iniciaProcesoCliente((InfoOfe) param , bCargarDatos);
		} else {
			((DelCompletarOfertaIden) misDelegados.get("DelCompletarOfertaIden")).iniciaProceso();
		}
	}

	// Consultas

	/**
	 * Muestra el detalle de la fila seleccionada de una tabla de consulta
	 *
	 * @param tabla
	 * @param panel
	 */
	@Override
	public void detallarConsultaInfoTabla(String tabla, String panel) {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).detallarConsultaInfoTabla(
				tabla, panel);
	}

	/**
	 * Controla el paso de pantalla en consulta.
	 *
	 * @param tabbedPane
	 */
	@Override
	public void siguienteConsulta(Object tabbedPane) {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).siguienteConsulta(tabbedPane);
	}

	/**
	 * Controla el paso de pantalla en consulta.
	 *
	 * @param tabbedPane
	 */
	@Override
	public void anteriorConsulta(Object tabbedPane) {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).anteriorConsulta(tabbedPane);
	}

	/**
	 * Cancela la consulta de oferta.
	 *
	 */
	@Override
	public void salirConsulta() {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).cancelar();
	}

	/**
	 * Controla las acciones que se pueden realizar sobre una oferta ya
	 * registrada.
	 *
	 * @param cboAccion
	 */
	@Override
	public void ejecutaAccionConsultaOferta(Object cboAccion) {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).ejecutaAccion(cboAccion);
	}

	/**
	 * Recoge los datos de los candidatos.
	 *
	 */
	@Override
	public void datosCandidatos() {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar")).datosCandidatos();
	}

	/**
	 * Cierra el dialogo de los candidatos.
	 *
	 */
	@Override
	public void cierraDialogoDatosCandidatos() {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar"))
				.cierraDialogoDatosCandidatos();
	}

	// Completar

	/**
	 * Llama al metodo de aceptar de la clase DelCompletarOfertaIden
	 *
	 */
	@Override
	public void aceptarConsultaIden() {
		( ( DelCompletarOfertaIden ) misDelegados.get("DelCompletarOfertaIden"))
				.aceptar();
	}

	/**
	 * Llama al metodo limpiarConsultaIden de la clase DelCompletarOfertaIden
	 *
	 */
	@Override
	public void limpiarConsultaIden() {
		( ( DelCompletarOfertaIden ) misDelegados.get("DelCompletarOfertaIden"))
				.limpiarConsultaIden();
	}

	/**
	 * Llama al metodo iniciaProceso de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void seleccionCriterios() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.iniciaProceso();
	}

	/**
	 * Llama al metodo limpiar de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void limpiarConsultaCrit() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.limpiar();
	}

	/**
	 * Llama al metodo aceptar de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void aceptarConsultaCrit() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.aceptar();
	}

	/**
	 * Llama al metodo cancelar de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void cancelarConsultaCrit() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.cancelar();
	}

	/**
	 * Llama al metodo verOfertaSeleccionada de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void verOfertaSeleccionada() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.verOfertaSeleccionada();
	}

	/**
	 * Llama al metodo seleccionarOfertaGestion de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void seleccionarOfertaGestion() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.seleccionarOfertaGestion();
	}

	/**
	 * Llama al metodo descartarBusqueda de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void descartarBusqueda() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.descartarBusqueda();
	}

	/**
	 * Llama al metodo aceptarVerDetalle de la clase DelCompletarOfertaCrit
	 *
	 */
	@Override
	public void aceptarVerDetalle() {
		( ( DelCompletarOfertaCrit ) misDelegados.get("DelCompletarOfertaCrit"))
				.aceptarVerDetalle();
	}

	// Objetos

	/**
	 * Llama al metodo aceptarP1S1 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP1S1() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP1S1();
	}

	/**
	 * Llama al metodo aceptarP1S2 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP1S2() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP1S2();
	}

	/**
	 * Llama al metodo aceptarP2S1 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP2S1() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP2S1();
	}

	/**
	 * Llama al metodo aceptarP2S2 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP2S2() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP2S2();
	}

	/**
	 * Llama al metodo aceptarP2S3 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP2S3() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP2S3();
	}

	/**
	 * Llama al metodo aceptarP3S1 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S1() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S1();
	}

	/**
	 * Llama al metodo aceptarP3S2 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S2() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S2();
	}

	/**
	 * Llama al metodo aceptarP3S3 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S3() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S3();
	}

	/**
	 * Llama al metodo aceptarP3S4 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S4() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S4();
	}

	/**
	 * Llama al metodo aceptarP3S8 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S8() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S8();
	}

	/**
	 * Llama al metodo aceptarP3S9 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S9() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S9();
	}

	/**
	 * Llama al metodo aceptarP3S5 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S5() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S5();
	}

	/**
	 * Llama al metodo aceptarP3S6 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S6() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S6();
	}

	/**
	 * Llama al metodo aceptarP3S7 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP3S7() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP3S7();
	}

	/**
	 * Llama al metodo aceptarP4S1 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP4S1() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP4S1();
	}

	/**
	 * Llama al metodo aceptarP4S2 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP4S2() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP4S2();
	}

	/**
	 * Llama al metodo aceptarP4S3 de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void aceptarAltaOfertaP4S3() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.aceptarP4S3();
	}

	/**
	 * Llama al metodo focusLostNumeroPuestos de la clase DelCompletarOferta
	 *
	 */
	@Override
	public void focusLostNumeroPuestos() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.focusLostNumeroPuestos();
	}

	/**
	 * Recoge por parametro el nombre del panel y llama al metodo limpiar de la
	 * clase DelCompletarOferta
	 *
	 * @param nombrePanel
	 *            String
	 */
	@Override
	public void limpiarAltaOferta(String nombrePanel) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.limpiar(nombrePanel);
	}

	/**
	 * Recoge por parametro el TabbedPane del panel y llama al metodo
	 * siguienteAlta de la clase DelCompletarOferta
	 *
	 * @param tabbedPane
	 *            Object
	 */
	@Override
	public void siguienteAltaOferta(Object tabbedPane) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.siguienteAlta(tabbedPane);
	}

	/**
	 * Recoge por parametro el TabbedPane del panel y llama al metodo
	 * anteriorAlta de la clase DelCompletarOferta
	 *
	 * @param tabbedPane
	 *            Object
	 */
	@Override
	public void anteriorAltaOferta(Object tabbedPane) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.anteriorAlta(tabbedPane);
	}

	// LISTAS

	/**
	 * Recoge por parametro 3 campos; 1) nombre del panel, 2) nombre del dialog
	 * y 3) indicador de modificacion y llama al metodo insertarInfoTabla de la
	 * clase DelCompletarOferta
	 *
	 * @param nombrePanel
	 * @param nombreDialogo
	 * @param bModificar
	 */
	@Override
	public void insertarInfoTablaAltaOferta(String nombrePanel,
			String nombreDialogo, String bModificar) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.insertarInfoTabla(nombrePanel, nombreDialogo, bModificar);
	}

	/**
	 * Recoge por parametro 4 campos; 1) nombre del panel, 2) nombre de la tabla,
	 * 3) nombre del dialog y 4) Si es añadir o modificar y llama al metodo
	 * modificarInfoTabla de la clase DelCompletarOferta
	 *
	 * @param nombrePanel
	 * @param nombreTabla
	 * @param nombreDialogo
	 * @param bAnadir
	 */
	@Override
	public void modificarInfoTablaAltaOferta(String nombrePanel,
			String nombreTabla, String nombreDialogo, String bAnadir) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.modificarInfoTabla(nombrePanel, nombreTabla, nombreDialogo,
						bAnadir);
	}

	/**
	 * Recoge por parametro 1 campo; 1) nombre de la tabla y llama al metodo
	 * eliminarInfoTabla de la clase DelCompletarOferta
	 *
	 * @param nombreTabla
	 */
	@Override
	public void eliminarInfoTablaAltaOferta(String nombreTabla) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.eliminarInfoTabla(nombreTabla);
	}

	/**
	 * Recoge por parametro 5 campos; 1) nombre de la tabla, 2) nombre del dialog,
	 * 3) nombre del panel del dialogo, 4) boton anadir y 5) boton modificar y
	 * llama al metodo verDetalleTabla de la clase DelCompletarOferta
	 *
	 * @param nombreTabla
	 * @param nombreDialogo
	 * @param nombrePnlDlg
	 * @param btAnadir
	 * @param btModificar
	 */
	@Override
	public void verDetalleTablaAltaOferta(String nombreTabla,
			String nombreDialogo, String nombrePnlDlg, String btAnadir,
			String btModificar) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.verDetalleTabla(nombreTabla, nombreDialogo, nombrePnlDlg,
						btAnadir, btModificar);
	}

	/**
	 * Realiza acciones a partir del CheckBox de ausencia sobre la tabla y el
	 * panel de botones indicados.
	 *
	 * @param nombreCheck
	 *            String
	 * @param nombreTabla
	 *            String
	 * @param panelBotones
	 *            String
	 */

	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla,
			String panelBotones) {

		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.accionAusenciaGrupo(nombreCheck, nombreTabla, panelBotones);
	}

	/**
	 * Unlike accionAusenciaGrupo, this variant is handled by DelCondicionaOfe and passes on the
	 * main panel and the process name as well.
	 */
	public void accionAusenciaGrupoCond(String nombreCheck, String nombreTabla,
			String panelBotones, String panelPpal, String proceso) {

		( ( DelCondicionaOfe ) misDelegados.get("DelCondicionaOfe"))
				.accionAusenciaGrupoCond(nombreCheck, nombreTabla, panelBotones,
						panelPpal, proceso);
	}

	/**
	 * Handles the absence checkbox for a single panel through DelCondicionaOfe, not through a
	 * table.
	 */
	public void accionAusenciaParticular(String nombreCheck, String panel) {
		( ( DelCondicionaOfe ) misDelegados.get("DelCondicionaOfe"))
				.accionAusenciaParticular(nombreCheck, panel);
	}

	/**
	 * Opens the address selection dialog of the completion flow. abrirDireccionesSeleccionConsulta
	 * is the counterpart for the consultation screens.
	 */
	public void abrirDireccionesSeleccion(String nombreDialogo) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.abrirDireccionesSeleccion(nombreDialogo);
	}

	/**
	 * Consultation counterpart of abrirDireccionesSeleccion. It is served by
	 * DelConsultaDatosCompletar, not DelCompletarOferta.
	 */
	public void abrirDireccionesSeleccionConsulta(String nombreDialogo) {
		( ( DelConsultaDatosCompletar ) misDelegados
				.get("DelConsultaDatosCompletar"))
				.abrirDireccionesSeleccionConsulta(nombreDialogo);
	}

	/**
	 * Handled by DelCompletarOferta, so it only works once that delegate is in the map.
	 */
	public void abrirBolsaCentro() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.abrirBolsaCentro();
	}

	/**
	 * Closes the dialog whose name is passed. The name has to match the one used to open it.
	 */
	public void cierraDialogoDireccionesSeleccion(String nombreDialogo) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.cierraDialogoDireccionesSeleccion(nombreDialogo);
	}

	/**
	 * Edits the address selected in the given table through the given dialog.
	 */
	public void modificarDireccion(String nombreDialogo, String nombreTabla) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.modificarDireccion(nombreDialogo, nombreTabla);
	}

	/**
	 * The operacion string is passed through unchanged, and DelCompletarOferta decides what it
	 * means.
	 */
	public void insertarDireccionSeleccion(String nombreTabla,
			String nombreDialogo, String operacion) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.insertarDireccionSeleccion(nombreTabla, nombreDialogo,
						operacion);
	}

	/**
	 * Inserta una direccion en la tabla indicada
	 *
	 * @param nombreDialogo
	 * @param nombreTabla
	 */
	public void insertarDireccion(String nombreDialogo, String nombreTabla) {

		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.insertaDireccion(nombreDialogo, nombreTabla);

	}

	// FUNCIONES DE BOTONES

	/**
	 * Llama al metodo registrarOferta
	 *
	 */
	@Override
	public void registrarOferta() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.registrarOferta();
	}

	/**
	 * Llama al metodo cancelarAlta
	 *
	 */
	@Override
	public void cancelarAltaOferta() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.cancelarAlta();
	}

	/**
	 * Sondeo de la consulta previa realizada.
	 *
	 */
	public void consultaPrevia() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.sondeoConsultaPrevia();
	}

	/**
	 * Condiciona los campos de ocupacion y ocupacion_cno en funcion del valor
	 * de uno de ellos.
	 *
	 * @param campoEvent
	 *            String
	 * @param campoCond
	 *            String
	 */
	public void condicionaOcupacion(String campoEvent, String campoCond) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.condicionaOcupacion(campoEvent, campoCond);
	}

	/**
	 * Condiciones de los campos en el alta de ofertas
	 *
	 *
	 */
	@Override
	public void condicionaCamposOferta(String campo) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.condicionaCamposOferta(campo);
	}

	/**
	 * Establece las condiciones de los checkbox
	 *
	 * @param nombreCheck
	 * @param nombreCampo
	 */
	@Override
	public void controlaSNOferta(String nombreCheck, String nombreCampo) {
		( ( DelCondicionaOfe ) misDelegados.get("DelCondicionaOfe"))
				.controlaSNOferta(nombreCheck, nombreCampo, "ALTA");
	}

	/**
	 * Fills the combo of the filter window for the field identifier cam_id.
	 */
	@Override
	public void rellenaComboVentanaFiltrado(String cam_id) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.rellenaComboVentanaFiltrado(cam_id);
	}

	/**
	 * Condicion el servicio de orientacion, segun los campos de perfil de las
	 * empresas
	 *
	 *
	 */
	public void condicionaServicioOrientacion() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.condicionaServicioOrientacion();
	}

	/**
	 * Abre el formulario del servicio de orientacion
	 *
	 */
	public void abrirServicioOrientacion() {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.abrirServicioOrientacion();
	}

    /**
     * Passes the column string through unchanged to DelCompletarOferta.
     */
    public void repercutirDataDif(String sDataEurCols) {
    	( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta")).repercutirDataDif(sDataEurCols);
    }

	// Fin Objetos

	// Listas

	/**
	 * Realiza la operacion indicada sobre la tabla correspondiente
	 *
	 * @param nombreDialogo
	 * @param nombreTabla
	 * @param operacion
	 */
	@Override
	public void opTablaAltaOferta(String nombreDialogo, String nombreTabla,
			String operacion) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.opTabla(nombreDialogo, nombreTabla, operacion);
	}

	/**
	 * Cierra el dialogo correspondiente
	 *
	 * @param nombreDialogo
	 */
	@Override
	public void cierraDialogoAltaOferta(String nombreDialogo) {
		( ( DelCompletarOferta ) misDelegados.get("DelCompletarOferta"))
				.cierraDialogo(nombreDialogo);
	}

	// Fin Listas

	@Override
	public void confirmarRegistroOferta() {
		( ( DelCtrlOfertasDuplicadasCompletar ) misDelegados
				.get("DelCtrlOfertasDuplicadasCompletar"))
				.confirmarRegistroOferta();
	}

	/**
	 * Paired with confirmarRegistroOferta. Both are answers from the duplicate offer dialog
	 * handled by DelCtrlOfertasDuplicadasCompletar.
	 */
	@Override
	public void descartarRegistroOferta() {
		( ( DelCtrlOfertasDuplicadasCompletar ) misDelegados
				.get("DelCtrlOfertasDuplicadasCompletar"))
				.descartarRegistroOferta();
	}

	// Especificas de los delegados

	// Inicial
	private void cargaPaneles() {

		// The map is rebuilt on every init. putAll overwrites an existing key, so when two
		// delegates declare the same panel name, the one merged later wins.
		misPaneles = new HashMap<>();
		// Panels are merged from every delegate whose screens this applet can show, even those
		// whose delegate is only created later.
		misPaneles.putAll(DelCompletarOferta.getPaneles());

		misPaneles.putAll(DelCompletarOfertaIden.getPaneles());

		misPaneles.putAll(DelCompletarOfertaCrit.getPaneles());

		// Consultation panels are merged after the completion ones, so they take precedence on a
		// shared key.
		misPaneles.putAll(DelConsultaDatosCompletar.getPaneles());

		// Added last, so this entry overrides any "oferesumen" key that a delegate supplied above.
		misPaneles.put("oferesumen", "ofe/oferesumen");

	}

	/**
	 * Same merge rule as cargaPaneles: on a duplicate dialog name, the later putAll wins.
	 */
	private void cargaDialogos() {

		// Replaced on every init, so dialogs from a previous run do not remain.
		misDialogos = new HashMap<>();

		misDialogos.putAll(DelCompletarOferta.getDialogos());

		misDialogos.putAll(DelCompletarOfertaCrit.getDialogos());

		misDialogos.putAll(DelCtrlOfertasDuplicadasCompletar.getDialogos());

		// The consultation dialogs are merged last and win on a shared name.
		misDialogos.putAll(DelConsultaDatosCompletar.getDialogos());

	}

	/**
	 * Only these three delegates are created here. DelCompletarOferta is added solely by
	 * init(Object) when it receives an InfoOfe, so every method that looks it up depends on that
	 * path having run.
	 */
	private void cargaDelegados() {

		// A new map on every init, so delegates added elsewhere must be registered again after
		// each init.
		misDelegados = new HashMap<>();

		// Each delegate receives this applet as its owner.
		misDelegados.put("DelCompletarOfertaIden", new DelCompletarOfertaIden(
				this));

		misDelegados.put("DelCompletarOfertaCrit", new DelCompletarOfertaCrit(
				this));

		// Used by abrirVentanaServicioRelacionados, which converts param1 with recupera and casts
		// the result to String.
		misDelegados.put("DelConsultaDatosModificar",
				new DelConsultaDatosModificar(this));

	}

	/**
	 * Metodo que abre una ventana dependiendo del tipo de servicio seleccionado
	 *
	 * @param caller
	 * @param param1
	 */
	public void abrirVentanaServicioRelacionados(Object caller, Object param1) {

		( ( DelConsultaDatosModificar ) misDelegados
				.get("DelConsultaDatosModificar"))
				.abrirVentanaServicioRelacionados(caller,
						(String) recupera(param1));

	}

}
