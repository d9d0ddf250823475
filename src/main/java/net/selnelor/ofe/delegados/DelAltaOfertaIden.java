package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpl;
import net.selnelor.util.eecc.ValidaClienteEpr;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoEpl;
import net.obj.InfoEpr;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.Debug;
import net.util.StringUtils;

/**
 * Delegado para gestion el proceso de identificaci&oacute;n de ofertas.
 */
public class DelAltaOfertaIden implements InterfaceAcciones, InterfaceOferta, InterfaceEmpleador {

	/**
	 * Referencia a la aplicacion cliente.
	 */
	private SiThinlet sithinlet = null;

	/**
	 * Constructor.
	 * 
	 * @param st
	 *            El cliente.
	 */
	public DelAltaOfertaIden(final SiThinlet st) {
		sithinlet = st;
	}

	/**
	 * Guarda los datos introducidos en la pantalla para usarlos mas adelante en el proceso de alta.
	 */
	private HashMap datosPantallaGuardados = null;

	/**
	 * Referencia al empresario que usara la oferta.
	 */
	private InfoEpr m_Empresario = null;

	/**
	 * Referencia al empleador donde se publicara la oferta.
	 */
	private InfoEpl m_Empleador = null;

	/**
	 * Inicia el proceso. Muestra la pantalla y la inicializa, asi como tambien los componentes pertinentes.
	 */
	@Override
	public void iniciaProceso() {
		// Inicializar
		m_Empresario = null;
		m_Empleador = null;
		// The metainfo is reloaded before the screen is formatted, because the default-value check
		// on CAM_OFE_TIP_OFE reads it. The overload that takes initial data skips this reload and
		// uses whatever metainfo is already loaded.
		recargaMetainfoProceso();
		sithinlet.removeAll();
		sithinlet.formatearPantalla("ofealtaiden");
		// Deshabilita los botones que correspondan
		setEstadoComponentes();
		// Recupera los datos de defecto de la metainfo y los enseña en la
		// pantalla
		HashMap hDefaultDatos = new HashMap();
		// Type "A" is preselected only when the metainfo defines no default for the offer type, so
		// a configured default is never overridden.
		if (!UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TIP_OFE")) {
			hDefaultDatos.put("CAM_OFE_TIP_OFE", "A");
		}
		sithinlet.rellenaPanelVO("ofealtaiden", hDefaultDatos);
		// Runs after the panel is filled so the type-dependent enabling and required flags match
		// the preselected type.
		condicionaTipoOferta();
	}

	/**
	 * Inicia el proceso mostrando la pantalla con los datos indicados.
	 * 
	 * @param datosIniciales
	 *            Datos con los que se rellena la pantalla.
	 * @param anIp
	 *            Mensajes a mostrar, si los hubiere.
	 */
	public void iniciaProceso(final HashMap datosIniciales, final InfoProceso anIp) {
		// Inicializar
		m_Empresario = null;
		m_Empleador = null;
		sithinlet.removeAll();
		sithinlet.formatearPantalla("ofealtaiden");
		// Deshabilita los botones que correspondan
		setEstadoComponentes();
		// Muestra los datos iniciales en la pantalla
		sithinlet.rellenaPanel("ofealtaiden", datosIniciales);

		if (anIp != null && (!anIp.getMapaMsgErrores().isEmpty() || !anIp.getMapaMsgInformativos().isEmpty()
				|| !anIp.getMapaMsgAdvertencias().isEmpty())) {
			if (sithinlet.verBotonErrores("btn_ERRORES", anIp)) {
				sithinlet.verMsjError();
			}
		}
	}

	/**
	 * Limpia el componente contenedor especificado.
	 * 
	 * @param nombrePanel
	 *            El nombre del panel a limpiar.
	 */
	@Override
	public void limpiar(final String nombrePanel) {
		sithinlet.limpiar(nombrePanel);
		iniciaProceso();
	}

	/**
	 * Acci&oacute;n que se ejecuta al pulsar el boton aceptar dentro del proceso de identificar ofertas.
	 */
	@Override
	public void aceptar() {
		if (sithinlet.validaCaducados("ofealtaiden")) {
			/*
			 * Obtiene los datos del panel de identificacion
			 */

			HashMap hPantalla = sithinlet.recuperaPanel("ofealtaiden");

			// Ponemos en mayusculas la letra del NIF si la hubiere
			if (hPantalla.get("CAM_EPR_IDE") != null) {
				// The NIF is upper-cased before it is stored, so every later step (validation, the
				// EPR/EPL lookup and the final offer) sees the same spelling.
				hPantalla.put("CAM_EPR_IDE", ((String) hPantalla.get("CAM_EPR_IDE")).toUpperCase());
			}

			// The screen data is kept in a field because the EPR/EPL creation dialogs call back
			// asynchronously through trasAltaEpl/trasAltaEprEpl, which refill the panel and resume
			// altaOferta from this map.
			datosPantallaGuardados = hPantalla;
			m_Empresario = null;
			m_Empleador = null;

			/*
			 * Validacion de campos de ocupacion <tipo oferta> segun numero de puestos.
			 */
			if (!UtilesClienteOfe.validarLlocsOferts(sithinlet, datosPantallaGuardados)) {
				return;
			}

			/**
			 * Consulta el tipo de oferta valido para que el atributo "tipoOferta" de infoOfe siempre tenga el valor correcto.
			 */
			InfoProceso ip = new InfoProceso("OFE", "ALTA", null, "altaAutomatica",
					sithinlet.getTablasValores());

			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "************** Control de acceso por tipo de oferta" + hPantalla);
			}

			String tipoOferta = (String) hPantalla.get("CAM_OFE_TIP_OFE");
			String ambito = "";

			ambito = "CAM_OFE_TIP_OFE_ALT_OFE";

			// The offer type must exist in TIPODEOFER within the CAM_OFE_TIP_OFE_ALT_OFE scope. If
			// no element comes back, EROFE0250 is raised and the process stops before the
			// remaining field validation runs.
			final String elemento = ip.getInterfaceTV().getElementoConCaducados("TIPODEOFER", null, tipoOferta, ambito);

			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "************** Tipo oferta " + tipoOferta);
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "************** Ambito  " + ambito);
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "************** Elemento " + elemento);
			}

			if (elemento == null || "".equals(elemento)) {
				ip.getMapaMsgErrores().addError("EROFE0250");
			}

			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
				sithinlet.verMsjError();
				return;
			} else {
				// The second call with the same error-free process only refreshes the errors
				// button state; it has no branch of its own.
				sithinlet.verBotonErrores("btn_ERRORES", ip);
				if (sithinlet.estaCompleto("ofealtaiden")) {
					/*
					 * Comprueba si los datos de la pantalla son validos o no
					 */
					if (validaDatos(ip, sithinlet.getTablasValores(), hPantalla)) {
						/*
						 * Si todos los campos estan bien formados y los datos de
						 * los usuarios existen, entonces
						 */
						if (m_Empresario != null && m_Empleador != null) {
							altaOferta();
						} else {
							validaEmpresarioEmpleador(ip, hPantalla);
						}
					} else { // Ha habido errores en la validacion de datos
						if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
							sithinlet.verMsjError();
						}
						if (Debug.isMensajeEnabled()) {
							Debug.mensaje(this, "Se han producido errores de validaci\u00f3n");
						}
					}
				} else {
					sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
				}
			}
		}
	}

	/**
	 * Procede a dar de alta la oferta.
	 */
	public void altaOferta() {
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "##### TRATAMIENTO DE CASOS FINALIZADO --> REALIZA EL ALTA DE OFERTA");
		}
		InfoProceso ip = new InfoProceso("OFE", "ALTA", null, "altaAutomatica",
				sithinlet.getTablasValores());
		HashMap hPantalla = datosPantallaGuardados;
		// m_Empresario and m_Empleador must both be non-null here. Every caller sets them first,
		// or reaches this call only after checking them.
		hPantalla.put("CAM_OFE_IDE_EMP", (String) m_Empresario.get("CAM_EPR_COD"));
		hPantalla.put("CAM_EPR_IDE", (String) m_Empresario.get("CAM_EPR_IDE"));
		hPantalla.put("CAM_OFE_IDE_EPL", (String) m_Empleador.get("CAM_EPL_COD"));
		hPantalla.put("CAM_EPL_NUM_SEC", (String) m_Empleador.get("CAM_EPL_NUM_SEC"));
		hPantalla.put("CAM_EPL_PRO_COT", (String) m_Empleador.get("CAM_EPL_PRO_COT"));
		hPantalla.put("CAM_EPL_REG_COT", (String) m_Empleador.get("CAM_EPL_REG_COT"));
		// Validaciones
		if (!validaDatosEPR(ip, sithinlet.getTablasValores(), hPantalla)) {
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
				sithinlet.verMsjError();
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "Se han producido errores de validación");
			}
			return;
		}
		InfoOfe oInfoOfe = new InfoOfe();
		rellenaInfoOfe(oInfoOfe, hPantalla);
		HashMap hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", oInfoOfe);
		ip.addDatos(hDatosPantalla);
		// The third argument passed to procesarPeticion is true only here; the other requests in
		// this class use the two-argument form.
		ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion", true);
		HashMap hDatosConsulta = (HashMap) ip.getDatos(0);

		// Comprobamos si se ha producido el error en el alta.
		if (ip.getMapaMsgErrores().isEmpty()) {
			oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");
			oInfoOfe.setInterfaceTV(ip.getInterfaceTV());
			sithinlet.misDelegados.put("DelAltaOferta", new DelAltaOferta(sithinlet));
			((DelAltaOferta) sithinlet.misDelegados.get("DelAltaOferta")).iniciaProceso(oInfoOfe);
		} else {

			// EROFE0243 is a conflict on the sequence number that the user may override. When the
			// user confirms, altaOferta is called again recursively, building a fresh InfoProceso
			// from the same saved screen data.
			if (ip.getMapaMsgErrores().contieneError("EROFE0243")) {

				if (sithinlet.abrirDialogoConfirmacion(
						sithinlet.getEtiquetaPanel("ofealtaiden", "TXT_CABECERA_MENSAJE_CONFLICTO_NUM_SEC"),
						sithinlet.getEtiquetaPanel("ofealtaiden", "TXT_MENSAJE_CONFIRMACION_NUM_SEC"),
						sithinlet.getEtiquetaPanel("ofealtaiden", "TXT_BOTON_ACEPTAR_NUM_SEC"),
						sithinlet.getEtiquetaPanel("ofealtaiden", "TXT_BOTON_CANCELAR_NUM_SEC"), null)) {

					ip.getMapaMsgErrores().eliminaError("EROFE0243");
					altaOferta();
				} else {
					// When the user cancels, only this error is removed; any other errors are
					// still shown below.
					ip.getMapaMsgErrores().eliminaError("EROFE0243");
				}

			}
			// This also runs after the recursive retry returns, so the outer InfoProceso's
			// remaining errors are shown on top of the retry's outcome.
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
				sithinlet.verMsjError();
			}
		}
	}

	/**
	 * Metodo invocado desde la clase de dialogo con el c/c informado.
	 * 
	 * @param oInfoEpl
	 *            Informacion del CC
	 */
	@Override
	public void trasAltaEpl(final InfoEpl oInfoEpl) {
		// A null EPL means the user cancelled the creation dialog. The screen is then restarted
		// from the saved data, with the informative message IROFE0000.
		if (oInfoEpl != null) {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> El usuario ha creado un nuevo EPL!");
			}
			// El usuario no ha cancelado, por lo que se continua con el proceso
			m_Empleador = oInfoEpl;
			sithinlet.formatearPantalla("ofealtaiden");
			sithinlet.rellenaPanel("ofealtaiden", datosPantallaGuardados);
			altaOferta();
		} else {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> El usuario ha cancelado el proceso de alta de EPL");
			}
			InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "altaAutomatica",
					sithinlet.getTablasValores());
			tmpIp.getMapaMsgInformativos().addError("IROFE0000");
			iniciaProceso(datosPantallaGuardados, tmpIp);
		}
	}

	/**
	 * Trata los posibles resultados devueltos por los dialogos de alta de EPRs/EPLs.
	 * 
	 * @param oInfoEpr
	 *            InfoEpr con el EPR creado.
	 * @param oInfoEpl
	 *            InfoEpl con el EPL creado.
	 */
	@Override
	public void trasAltaEprEpl(final InfoEpr oInfoEpr, final InfoEpl oInfoEpl) {
		// Both beans are required; if either is null the whole joint creation counts as cancelled.
		if ((oInfoEpl != null) && (oInfoEpr != null)) {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> El usuario ha creado un nuevo EPR y EPL!");
			}
			// El usuario no ha cancelado, por lo que se continua con el
			// proceso
			m_Empresario = oInfoEpr;
			m_Empleador = oInfoEpl;
			sithinlet.formatearPantalla("ofealtaiden");
			sithinlet.rellenaPanel("ofealtaiden", datosPantallaGuardados);
			altaOferta();
		} else {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> El usuario ha cancelado el proceso de alta de EPR y EPL");
			}
			InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "altaAutomatica",
					sithinlet.getTablasValores());
			tmpIp.getMapaMsgInformativos().addError("IROFE0000");
			iniciaProceso(datosPantallaGuardados, tmpIp);
		}
	}

	/**
	 * Relaci&oacute;n de panel-xml/fichero.
	 * 
	 * @return Las relaciones panel-xml de este proceso.
	 */
	public static Map getPaneles() {
		Map toReturn = new HashMap();
		toReturn.put("ofealtaiden", "ofe/ofealtaiden");
		return toReturn;
	}

	/**
	 * Relaci&oacute;n de cuadro de dialogo-xml/fichero.
	 * 
	 * @return Las relaciones dialogo-xml de este proceso.
	 */
	public static Map getDialogos() {
		return new HashMap();
	}

	/**
	 * Metodo que realiza la validacion de campos del panel de oferta.
	 * 
	 * @param ip
	 *            Informa del error si se produce.
	 * @param oTV
	 *            Tabla de valores necesaria para las consultas.
	 * @param datosPantalla
	 *            HashMap con los datos contenidos en el panel.
	 * @return false en caso de error.
	 */
	private boolean validaDatos(final InterfaceInfoProceso ip, final InterfaceTV oTV, final HashMap datosPantalla) {
		boolean isOK = true;

		// Comprobar datos obligatorios
		if (datosPantalla.get("CAM_OFE_TIP_OFE") == null) {
			// Missing required fields are all reported in one pass: isOK is cleared but validation
			// continues, so every field error reaches the user at once.
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0002");
			isOK = false;
		}
		if (datosPantalla.get("CAM_OFE_NUM_PUE_OFE") == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0002");
			isOK = false;
		}

		// The number of posts must parse as an integer of at least 1. A non-numeric value throws
		// NumberFormatException, since nothing here catches it.
		if (datosPantalla.get("CAM_OFE_NUM_PUE_OFE") != null
				&& new Integer((String) datosPantalla.get("CAM_OFE_NUM_PUE_OFE")).intValue() < 1) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0233");
			isOK = false;
		}

		// Comprobar existencia en tablas

		if (datosPantalla.get("CAM_OFE_TIP_OFE") != null
				&& !ValidaClienteReglas.validaLista(oTV, "TIPODEOFER", (String) datosPantalla.get("CAM_OFE_TIP_OFE"),
						"CAM_OFE_TIP_OFE")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0003");
			isOK = false;
		}

		// Tipo de Oferta EURES
		if ((String) datosPantalla.get("CAM_OFE_TIP_OFE_EUR") != null
				&& "1".equals((String) datosPantalla.get("CAM_OFE_TIP_OFE_EUR"))
				&& (String) datosPantalla.get("CAM_OFE_TIP_OFE") != null
				&& !"A".equals((String) datosPantalla.get("CAM_OFE_TIP_OFE"))
				&& !"M".equals((String) datosPantalla.get("CAM_OFE_TIP_OFE"))) {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "TIPO_OFERTA_EURES no valida ");
			}
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE_EUR", "EROFE0426");
			isOK = false;
		}

		if (datosPantalla.get("CAM_OFE_COD_OCU_PRI") != null
				&& !ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER",
						(String) datosPantalla.get("CAM_OFE_COD_OCU_PRI"), "CAM_OFE_COD_OCU_PRI")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_PRI", "EROFE0003");
			isOK = false;
		}
		if (datosPantalla.get("CAM_OFE_TIP_REL_CON") != null
				&& !ValidaClienteReglas.validaLista(oTV, "TDATPREC-PARAOFER",
						(String) datosPantalla.get("CAM_OFE_TIP_REL_CON"), "CAM_OFE_TIP_REL_CON")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON", "EROFE0003");
			isOK = false;
		}

		// valida que tenga un identificador valido
		if ((datosPantalla.get("CAM_EPL_NUM_SEC") == null) && (datosPantalla.get("CAM_EPL_PRO_COT") == null)
				&& (datosPantalla.get("CAM_EPL_REG_COT") == null) && (datosPantalla.get("CAM_EPR_IDE") == null)) {
			ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT", "EROFE0004");
			ip.getMapaMsgErrores().addError("CAM_EPR_IDE", "EROFE0004");
			isOK = false;
		}

		// No se ha procedido a la identificacion del EPL elegido.
		if (m_Empleador == null) {
			// La cuenta de cotizacion introducida no esta activa.
			if (ValidaClienteEpl.esCuentaCotizacionProvisional((String) datosPantalla.get("CAM_EPL_REG_COT"),
					(String) datosPantalla.get("CAM_EPL_PRO_COT"), (String) datosPantalla.get("CAM_EPL_NUM_SEC"))) {
				ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT", "EROFE0079");
				isOK = false;
			}
			// se ha informado al menos uno de estos campos.
			else if ((datosPantalla.get("CAM_EPL_NUM_SEC") != null) || (datosPantalla.get("CAM_EPL_PRO_COT") != null)
					|| (datosPantalla.get("CAM_EPL_REG_COT") != null)) {
				InfoEpl oInfoEpl = new InfoEpl();
				oInfoEpl.put("CAM_EPL_REG_COT", (String) datosPantalla.get("CAM_EPL_REG_COT"));
				oInfoEpl.put("CAM_EPL_PRO_COT", (String) datosPantalla.get("CAM_EPL_PRO_COT"));
				oInfoEpl.put("CAM_EPL_NUM_SEC", (String) datosPantalla.get("CAM_EPL_NUM_SEC"));
				oInfoEpl.put("CAM_EPR_IDE", (String) datosPantalla.get("CAM_EPR_IDE"));
				if (!ValidaClienteEpl.validaIdentificacionEpl(ip, oInfoEpl)) {
					isOK = false;
				}
			}
		}

		// The NIF is validated on its own only when no account part was entered. When an account
		// is given, the NIF travels inside the EPL validation above.
		if ((datosPantalla.get("CAM_EPL_NUM_SEC") == null) && (datosPantalla.get("CAM_EPL_PRO_COT") == null)
				&& (datosPantalla.get("CAM_EPL_REG_COT") == null) && (datosPantalla.get("CAM_EPR_IDE") != null)) {
			if (!ValidaClienteEpr.validaIdEpr(ip, (String) datosPantalla.get("CAM_EPR_IDE"))) {
				isOK = false;
			}
		}

		return isOK;
	}

	/**
	 * Valida la informacion contenido en los campos del panel con la informacion del EPR.
	 * 
	 * @param ip
	 *            Informa de los errores si los hubiere.
	 * @param oTV
	 *            Tabla de valores que usara para las consultas que fueran necesarias.
	 * @param datosPantalla
	 *            HashMap con los campos del panel
	 * @return Devuelve false en caso de error.
	 */
	private boolean validaDatosEPR(final InterfaceInfoProceso ip, final InterfaceTV oTV, final HashMap datosPantalla) {
		boolean isOK = true;

		// Offer type "C" accepts only legal forms P, Q, G or S. On either failure m_Empresario is
		// reset to null, so the next Accept redoes the server lookup instead of reusing a rejected
		// EPR.
		if ("C".equals(datosPantalla.get("CAM_OFE_TIP_OFE")) && !"P".equals(m_Empresario.get("CAM_EPR_FOR_JUR"))
				&& !"Q".equals(m_Empresario.get("CAM_EPR_FOR_JUR")) && !"G".equals(m_Empresario.get("CAM_EPR_FOR_JUR"))
				&& !"S".equals(m_Empresario.get("CAM_EPR_FOR_JUR"))) {
			ip.getMapaMsgErrores().addError("CAM_EPR_IDE", "EROFE0188");
			m_Empresario = null;
			isOK = false;
		} else if (sithinlet.getTablasValores().getElemento("FORMJURI", (String) m_Empresario.get("CAM_EPR_FOR_JUR"),
				"CAM_EPR_FOR_JUR") == null) {
			ip.getMapaMsgErrores().addError("CAM_EPR_IDE", "EROFE0217");
			m_Empresario = null;
			isOK = false;
		}

		return isOK;
	}

	/**
	 * Rellena la informacion mostrada en el panel con el bean de informacion de la oferta.
	 * 
	 * @param oInfoOfe
	 *            El bean con la infomacion de la oferta.
	 * @param hPantalla
	 *            El HashMap con la informacion del panel.
	 */
	private void rellenaInfoOfe(final InfoOfe oInfoOfe, final HashMap hPantalla) {
		// Rellenar los datos necesarios en infoOfe
		oInfoOfe.put("CAM_OFE_TIP_OFE", (String) hPantalla.get("CAM_OFE_TIP_OFE"));
		oInfoOfe.put("CAM_EPR_IDE", (String) hPantalla.get("CAM_EPR_IDE"));
		oInfoOfe.put("CAM_EPL_NUM_SEC", (String) hPantalla.get("CAM_EPL_NUM_SEC"));
		oInfoOfe.put("CAM_EPL_PRO_COT", (String) hPantalla.get("CAM_EPL_PRO_COT"));
		oInfoOfe.put("CAM_EPL_REG_COT", (String) hPantalla.get("CAM_EPL_REG_COT"));
		oInfoOfe.put("CAM_OFE_TIP_OFE_EUR", (String) hPantalla.get("CAM_OFE_TIP_OFE_EUR"));

		// The registration year is the client's current calendar year at submission time.
		Calendar tmpCal = Calendar.getInstance();
		String tmpAnyoCurso = String.valueOf(tmpCal.get(Calendar.YEAR));

		oInfoOfe.put("CAM_OFE_ANO_REG", tmpAnyoCurso);
		oInfoOfe.put("CAM_OFE_PLA_OFE", (String) hPantalla.get("CAM_OFE_PLA_OFE"));
		// Fixed defaults for every new offer: situation "01", presentation "P", not automatic,
		// state "4", location scope "1", country "724" and no temporary-work company.
		oInfoOfe.put("CAM_OFE_COD_SIT_OFE", "01");
		oInfoOfe.put("CAM_OFE_FOR_PRE", "P");
		oInfoOfe.put("CAM_OFE_NUM_PUE_OFE", (String) hPantalla.get("CAM_OFE_NUM_PUE_OFE"));
		oInfoOfe.put("CAM_OFE_COD_OCU_PRI", (String) hPantalla.get("CAM_OFE_COD_OCU_PRI"));
		oInfoOfe.put("CAM_OFE_NIV_PRO_PRI", (String) hPantalla.get("CAM_OFE_NIV_PRO_PRI"));
		oInfoOfe.put("CAM_OFE_TIP_REL_CON", (String) hPantalla.get("CAM_OFE_TIP_REL_CON"));
		oInfoOfe.put("CAM_OFE_IND_AUT", "N");
		oInfoOfe.put("CAM_OFE_IDE_EMP", (String) hPantalla.get("CAM_OFE_IDE_EMP"));
		oInfoOfe.put("CAM_OFE_IDE_EPL", (String) hPantalla.get("CAM_OFE_IDE_EPL"));
		oInfoOfe.put("CAM_OFE_EST_OFE", "4");
		oInfoOfe.put("CAM_OFE_AMB_UBI", "1");
		oInfoOfe.put("CAM_OFE_PAI", "724");
		oInfoOfe.put("CAM_OFE_EMP_TRA_TEM", "N");
	}

	private boolean existeixCodiRet3(final InfoEpl datos) {
		String codiRet = (String) datos.get("EMPL_COD_RET");
		return codiRet != null && codiRet.equalsIgnoreCase("3");
	}

	/**
	 * Consulta el EPR y el EPL informados en la pantalla y trata los casos resultantes.
	 * 
	 * @param ip
	 *            Informa de los errores si los hubiere.
	 * @param datosPantalla
	 *            Informacion de la pantalla extraida cuando hemos pulsado el boton ACEPTAR
	 */
	private void validaEmpresarioEmpleador(final InfoProceso ip, final HashMap datosPantalla) {
		// Without permission for the joint EPL/EPR creation, the lookup is refused outright, even
		// when both already exist.
		if (!sithinlet.tieneAcceso("EPL", "ALTA_EPL_Y_EPR")) {
			InfoError oInfoError = new InfoError(sithinlet.getTablasValores());
			oInfoError.addError("EREPR0014");
			oInfoError.addError("ERADM0289");
			sithinlet.verBotonErrores("bt_error", oInfoError, true);
			sithinlet.verMsjError();
			return;
		}
		InfoProceso tmpIp = null;
		// An identifier starting with "+" marks a EURES employer and is accepted only when the
		// EURES type is "2". An empty identifier here would make substring throw.
		String cif = (String) datosPantalla.get("CAM_EPR_IDE") != null
				? ((String) datosPantalla.get("CAM_EPR_IDE")).substring(0, 1) : null;
		if (cif != null && "+".equalsIgnoreCase(cif)) {
			String tipoOfeEures = (String) datosPantalla.get("CAM_OFE_TIP_OFE_EUR");
			if (tipoOfeEures == null || !"2".equalsIgnoreCase(tipoOfeEures)) {
				sithinlet.verMsjEmergente(sithinlet.getEtiquetaPanel("ofealtaiden", "ERR_EMPRESARI_EURES"));
				return;
			}
		}
		// Si el tipus d'oferta es permet, es realitza la cridada al procés
		// COMUNES
		tmpIp = new InfoProceso("EPL", "ALTA_EPL_Y_EPR", null, "CONSULTA_EPL_Y_EPR",
				sithinlet.getTablasValores());
		final InfoEpl oInfoEpl = new InfoEpl();
		oInfoEpl.put("CAM_EPL_REG_COT", (String) datosPantalla.get("CAM_EPL_REG_COT"));
		oInfoEpl.put("CAM_EPL_PRO_COT", (String) datosPantalla.get("CAM_EPL_PRO_COT"));
		oInfoEpl.put("CAM_EPL_NUM_SEC", (String) datosPantalla.get("CAM_EPL_NUM_SEC"));
		oInfoEpl.put("CAM_EPR_IDE", (String) datosPantalla.get("CAM_EPR_IDE"));
		final HashMap hDatos = new HashMap();
		hDatos.put("infoEpl", oInfoEpl);
		tmpIp.addDatos(hDatos);
		tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

		if (tmpIp.getMapaMsgErrores().isEmpty()) {
			// NO NOS DA NINGUN ERROR
			HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
			InfoEpl infoEpl = (InfoEpl) hDatosConsulta.get("infoEpl");
			InfoEpr infoEpr = (InfoEpr) hDatosConsulta.get("infoEpr");
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "InfoEpl = ", infoEpl);
			}
			if (infoEpl != null) {
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpl. Existe? = ", new Boolean(infoEpl.getExiste()));
				}
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpl. Activado? = ", new Boolean(infoEpl.getActivada()));
				}
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpl. Procedencia? = ", infoEpl.getProcedencia());
				}
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "InfoEpr = ", infoEpr);
			}
			if (infoEpr != null) {
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpr. Existe? = ", new Boolean(infoEpr.getExiste()));
				}
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpr. Activado? = ", new Boolean(infoEpr.getActivada()));
				}
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "InfoEpr. Procedencia? = ", infoEpr.getProcedencia());
				}
			}
			InfoError ie;
			if (!tmpIp.getMapaMsgAdvertencias().isEmpty()) {
				ie = tmpIp.getMapaMsgAdvertencias();
				sithinlet.verAdvertencias(ie, null);
			}

			// Si el NIF del EPR es nulo y el EPL NO viene con EPR
			// asociado, se
			// trata el caso B de tratamiento de casos usuarios del
			// documento.
			if ((datosPantalla.get("CAM_EPR_IDE") == null) && (!infoEpl.containsKey("CAM_EPR_IDE"))) {
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, ">>>>> NIF EPR nulo y EPL no existe en el SEPE-a activado");
				}
				ip.getMapaMsgErrores().addError("EROFE0058");
				sithinlet.obligar("CAM_EPR_IDE");
				if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
					sithinlet.verMsjError();
				}
			}
			// Si el NIF del EPR es nulo y el EPL viene con EPR asociado, se
			// continua con
			// el caso B2.1.1 . Comprobar CCs
			// Si el NIF del EPR del EPL es nulo y el EPL viene con EPR
			// asociado (no
			// tenemos EPR), se continua con el caso B. Comprobamos EPR
			else {
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, ">>>>> PUNTO B, entro en else");
				}
				tmpIp.getMapaMsgErrores();
				if (!tmpIp.getMapaMsgAdvertencias().isEmpty()) {
					// Warnings from the lookup are copied to the caller's process so that later
					// displays keep them.
					ip.mapaMsgAdvertencias = tmpIp.mapaMsgAdvertencias;
				}

				// Tratamiento de casos segun el Caso B.
				trataCasosEpr(infoEpr, infoEpl, datosPantalla);
			}
		} else {
			// HA DADO ERROR LA LLAMADA A COMUNES.
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> Se han producido errores en el acceso a Datos");
			}
			if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
				sithinlet.verMsjError();
			}
		}
	}

	/**
	 * Metodo que trata los casos de EPR posibles.
	 * 
	 * @param infoEpr
	 *            El bean de informacion del EPR.
	 * @param infoEpl
	 *            El bean de informacion del EPL.
	 * @param datosPantalla
	 *            El HashMap con los campos informados en el panel.
	 */
	@Override
	public void trataCasosEpr(final InfoEpr infoEpr, final InfoEpl infoEpl, final HashMap datosPantalla) {
		// CASO B --> COMPROBACIONES DEL EPR the documento
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "##### TRATA CASOS EPR");
		}
		// With no EPR identifier in the response, the employer is unknown to the server. The
		// screen NIF is used to start a joint EPR and EPL creation, with a placeholder account of
		// "0000"/"00"/"0000000".
		if (!infoEpr.containsKey("CAM_EPR_IDE")) {
			// Cuando SEPE-a no devuelve el EPR de la oferta. Se intenta buscar
			// el EPR antes de dar el alta.
			// EPR NULO --> CASO 1 / 2
			infoEpr.put("CAM_EPR_IDE", (String) datosPantalla.get("CAM_EPR_IDE"));

			final String cif = (String) infoEpr.get("CAM_EPR_IDE");
			if (cif != null && "+".equalsIgnoreCase(cif.substring(0, 1))) {
				sithinlet.verMsjEmergente(
						sithinlet.getEtiquetaPanel("ofealtaiden", "ERR_EMPRESARI_EURES_NO_EXISTE"));
				return;
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this,
						"##### EPR: CASO 1 --> EPR no existe en el SEPE-e ni en el SEPE-a --> ALTA CONJUNTA EPR / EPL");
			}
			// Se asegura que el EPR añadido por el usuario no
			// es de tipo OTROS
			InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
			// The false flag rejects identifiers of type OTROS, which cannot be used to create an
			// offer.
			if (!ValidaClienteEpr.validaIdEpr(tmpIp, (String) infoEpr.get("CAM_EPR_IDE"), false)) {
				if (Debug.isMensajeEnabled()) {
					Debug.mensaje(this, "##### EPR: EL ID EPR ES DEL TIPO OTROS, NO ADMITIDO EN ALTA DE OFERTA");
				}
				if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
					sithinlet.verMsjError();
				}
				return;
			}
			// Los datos del EPL/CC no existen --> ALTA CONJUNTA
			// EPR/EPL
			infoEpl.put("CAM_EPL_REG_COT", "0000");
			infoEpl.put("CAM_EPL_PRO_COT", "00");
			infoEpl.put("CAM_EPL_NUM_SEC", "0000000");
			infoEpl.put("CAM_EPR_IDE", infoEpr.get("CAM_EPR_IDE"));
			// The delegate instance is created once and reused from misDelegados across calls.
			if (sithinlet.misDelegados.get("DelAltaEprEplOferta") == null) {
				sithinlet.misDelegados.put("DelAltaEprEplOferta", new DelAltaEprEplOferta(sithinlet));
			}
			((DelAltaEprEplOferta) sithinlet.misDelegados.get("DelAltaEprEplOferta")).iniciaProceso(infoEpr, infoEpl);
		} else {
			// CASO 4 --> EPR COMUNES EXISTE EN EL SEPE-a
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "##### EPR: CASO 4 --> EPR existe en el SEPE-a activado --> TODO OK, NO HACE NADA");
			}
			m_Empresario = infoEpr;
			infoEpl.put("CAM_EPR_IDE", infoEpr.get("CAM_EPR_IDE"));
			trataCasosEpl(infoEpl, datosPantalla);
		}

	}

	/**
	 * Metodo que trata los casos que pudiesemos tener respecto al EPL.
	 * 
	 * @param infoEpl
	 *            Informacion del EPL.
	 * @param datosPantalla
	 *            HashMap con los datos del formulario.
	 */
	@Override
	public void trataCasosEpl(final InfoEpl infoEpl, final HashMap datosPantalla) {
		// PUNTO B, CASO 1 Y 2.1 --> COMPROBACION DEL EPL DE DOCUMENTO
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "##### TRATA CASOS EPL");
		}
		// Only an EPL whose origin is PROCEDENCIA_CCAA and that is activated is used directly. Any
		// other EPL opens the EPL creation dialog with a placeholder account.
		if ("PROCEDENCIA_CCAA".equals(infoEpl.getProcedencia()) && infoEpl.getActivada()) {
			// CASO 1 --> EXISTE EN SEPE-E Y EN THINLET ACTIVADO. TODO OK,
			// NO HACE NADA
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this,
						"##### EPL: CASO 1 --> EPL existe en SEPE-e y en SEPE-a activado --> TODO OK, NO HACE NADA");
			}
			m_Empleador = infoEpl;

			// Lanzar el alta
			altaOferta();
		} else {
			// EPL: CASO 2.1 --> EN SEPE-e NO EXISTEN
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this,
						"##### EPL: CASO 2.1 --> Si no existen CC asociadas al EPR en el SEPE-e y SEPE-a --> ALTA EPL");
			}

			// Los datos del EPL no existen --> SE ABRE DIALOGO PARA DAR
			// DE ALTA UNO NUEVO
			infoEpl.put("CAM_EPL_REG_COT", "0000");
			infoEpl.put("CAM_EPL_PRO_COT", "00");
			infoEpl.put("CAM_EPL_NUM_SEC", "0000000");
			// Comprobación de acceso
			if (!sithinlet.tieneAcceso("EPL", "ALTA")) {
				InfoError oInfoError = new InfoError(sithinlet.getTablasValores());
				oInfoError.addError("EREPL0013");
				oInfoError.addError("ERADM0289");
				sithinlet.verBotonErrores("bt_error", oInfoError, true);
				sithinlet.verMsjError();
				return;
			}
			if (sithinlet.misDelegados.get("DelAltaEplOferta") == null) {
				sithinlet.misDelegados.put("DelAltaEplOferta", new DelAltaEplOferta(sithinlet));
			}
			((DelAltaEplOferta) sithinlet.misDelegados.get("DelAltaEplOferta")).iniciaProceso(infoEpl, m_Empresario);
		}
	}

	/**
	 * Activa un EPR de documento que estaba inactivo en BD de SITH del que hemos extraido informacion del SEPE.
	 * 
	 * @param empresario
	 *            El bean de informacion del EPR.
	 * @return true si todo ha ido correctamente, false en caso contrario.
	 */
	private boolean activarEpr(final InfoEpr empresario) {
		/* Realizar la activacion */
		InfoProceso oInfoProceso = new InfoProceso("OFE", "ALTA", null, "CMD_ACTIVACION_OFE_EPR",
				sithinlet.getTablasValores());
		HashMap hDatos = new HashMap();
		hDatos.put("infoEpr", empresario);
		oInfoProceso.addDatos(hDatos);
		oInfoProceso = (InfoProceso) sithinlet.procesarPeticion(oInfoProceso, "Intermediacion");
		if ((oInfoProceso != null) && (!oInfoProceso.getMapaMsgErrores().isEmpty())) {
			if (sithinlet.verBotonErrores("btn_ERRORES", oInfoProceso)) {
				sithinlet.verMsjError();
			}
			return false;
		} else {
			// La actualizacion ha terminado correctamente, por lo que
			// se pueden recuperar el EPR
			m_Empresario = (InfoEpr) ((HashMap) oInfoProceso.getDatos(0)).get("infoEpr");
			return true;
		}
	}

	/**
	 * Activa un EPL de documento que estaba inactivo en BD de SITH del que hemos extraido informacion del SEPE.
	 * 
	 * @param empleador
	 *            Informacion del EPL.
	 * @return true si todo ha ido correctamente, false en caso contrario.
	 */
	private boolean activarEpl(final InfoEpl empleador) {
		/* Realizar la activacion */
		InfoProceso oInfoProceso = new InfoProceso("OFE", "ALTA", null, "CMD_ACTIVACION_OFE_EPL",
				sithinlet.getTablasValores());
		HashMap hDatos = new HashMap();
		hDatos.put("infoEpl", empleador);
		oInfoProceso.addDatos(hDatos);
		oInfoProceso = (InfoProceso) sithinlet.procesarPeticion(oInfoProceso, "Intermediacion");
		if ((oInfoProceso != null) && (!oInfoProceso.getMapaMsgErrores().isEmpty())) {
			if (sithinlet.verBotonErrores("btn_ERRORES", oInfoProceso)) {
				sithinlet.verMsjError();
			}
			return false;
		} else {
			// La actualizacion ha terminado correctamente, por lo que
			// se puede recuperar el EPL
			m_Empleador = (InfoEpl) ((HashMap) oInfoProceso.getDatos(0)).get("infoEpl");
			return true;
		}
	}

	/**
	 * Actualiza el EPL de SITH con los datos de la cuenta de cotizacion mas reciente.
	 * 
	 * @param infoEplUltimaCC
	 *            El bean de informacion del EPL obtenido del SEPE.
	 * @return true si todo ha ido bien, false en caso contrario.
	 */
	private boolean actualizarEmpleadorUltimaCC(final InfoEpl infoEplUltimaCC) {
		/* Realizar la activacion */
		InfoProceso oInfoProceso = new InfoProceso("OFE", "ALTA", null,
				"CMD_ACTIVACION_OFE_EPL_ULTIMA_CC", sithinlet.getTablasValores());
		HashMap hDatos = new HashMap();
		hDatos.put("infoEpl", infoEplUltimaCC);
		oInfoProceso.addDatos(hDatos);
		oInfoProceso = (InfoProceso) sithinlet.procesarPeticion(oInfoProceso, "Intermediacion");
		if ((oInfoProceso != null) && (!oInfoProceso.getMapaMsgErrores().isEmpty())) {
			if (sithinlet.verBotonErrores("btn_ERRORES", oInfoProceso)) {
				sithinlet.verMsjError();
			}
			return false;
		} else {
			// La actualizacion ha terminado correctamente, por lo que
			// se puede recuperar el EPL
			m_Empleador = (InfoEpl) ((HashMap) oInfoProceso.getDatos(0)).get("infoEpl");
			return true;
		}
	}

	private void recargaMetainfoProceso() {
		// Es necesario recargar la metainformacion de los datos
		InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "CMD_RECARGA_METAINFO",
				sithinlet.getTablasValores());
		tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
	}

	/**
	 * Determina si los componentes con los que se van a aplicar las acciones deben estar activos o no, dependiendo de los permisos del usuario.
	 */
	private void setEstadoComponentes() {
		ArrayList aListaAcciones = new ArrayList();
		aListaAcciones.add("OFE.ALTA_EURES");

		if (UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
			// Without the OFE.ALTA_EURES permission, both the EURES field and its label are
			// hidden. With it, only the label component is shown explicitly.
			sithinlet.mostrarComp("txf0_CAM_OFE_TIP_OFE_EUR");
		} else {
			sithinlet.ocultarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.ocultarComp("txf0_CAM_OFE_TIP_OFE_EUR");
		}
	}

	/**
	 * Devuelve el modulo al que pertenece esta clase.
	 * 
	 * @return Modulo del protocolo.
	 */
	protected String getModulo() {
		return "OFE";
	}

	/**
	 * Devuelve el proceso al que pertenece esta clase.
	 * 
	 * @return Proceso del protocolo
	 */
	protected String getProceso() {
		return "ALTA";
	}

	private HashMap m_Plantillas = null;

	/**
	 * Abre la lista de plantillas.
	 */
	public void abrirPlantilla() {
		// Templates are loaded lazily, and loading is retried whenever an earlier load returned an
		// empty map.
		if (m_Plantillas == null || m_Plantillas.isEmpty()) {
			setPlantillas();
		}
		sithinlet.abrirVentanaTabla("CAM_OFE_PLA_OFE", m_Plantillas);
	}

	/**
	 * Condiciona la ocupacion al cambiar la denominacion.
	 * 
	 * @param campoEvent
	 *            el componente que produce el evento
	 */
	public void condicionaOcupacion(final String campoEvent) {
		InterfaceTV oTV = sithinlet.getTablasValores();
		boolean error = false;
		String origenVal = "";
		String campoCond = "";

		// The two occupation fields fill each other: editing the alternative denomination
		// validates the code against TAICLAOC-DENOALTE, and editing the code validates it against
		// TAICLAOC-PARAOFER. A valid code is then copied into both fields.
		if (campoEvent.equals("CAM_OFE_OCU_DEN_ALT")) {
			origenVal = "TAICLAOC-DENOALTE";
			campoCond = "CAM_OFE_COD_OCU_PRI";
		} else {
			origenVal = "TAICLAOC-PARAOFER";
			campoCond = "CAM_OFE_OCU_DEN_ALT";
		}

		String ocuCod = (String) sithinlet.recupera(campoEvent);

		if (ocuCod != null) {
			String desc = oTV.getElementoConCaducados(origenVal, null, ocuCod, null);
			if (desc != null) {
				sithinlet.rellena(campoCond, ocuCod);
				sithinlet.rellena(campoEvent, ocuCod);
			} else {
				error = true;
				sithinlet.limpiar(campoEvent);
			}
		} else {
			sithinlet.limpiar(campoEvent);
			if (campoEvent.equals("CAM_OFE_COD_OCU_PRI")) {
				sithinlet.limpiar(campoCond);
			}
		}
		if (error) {
			sithinlet.verMsjEmergente(sithinlet.getEtiquetaSistema("TXT_ERR_CODIGO"));
		}
	}

	public void condicionaPlantilla() {
		if (m_Plantillas == null || m_Plantillas.isEmpty()) {
			setPlantillas();
		}
		// A template code that is not among the loaded templates is cleared before the exit event
		// is evaluated.
		if (m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE")) == null) {
			sithinlet.rellena("CAM_OFE_PLA_OFE", null);
		}

		Debug.mensaje("Despues de seleccionar el codigo de plantilla : "
				+ m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE")));

		sithinlet.evaluarSalidaComponente("CAM_OFE_PLA_OFE");
	}

	public void setPlantillas() {
		InfoProceso tmpIp = new InfoProceso(getModulo(), getProceso(), null, "CMD_OBTENER_PLANTILLAS_JERARQUIA",
				sithinlet.getTablasValores());

		HashMap datos = new HashMap();
		tmpIp.addDatos(datos);
		tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

		datos = new HashMap();

		datos = (HashMap) tmpIp.getDatos(0);
		m_Plantillas = (HashMap) datos.get("Plantillas");
		Debug.mensaje("plantillas cargadas: " + m_Plantillas);
	}

	/**
	 * Condiciona la obligatoriedad y activaci&oacute;n de componentes, dependiendo del valor del campo TIPO_OFERTA.
	 */
	public void condicionaTipoOferta() {
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "$$$$$ DelAltaOfertaIden.condicionaTipoOferta(...):"
					+ (String) sithinlet.recupera("CAM_OFE_TIP_OFE"));
		}
		// Any exception here is only logged, so the screen can be left half conditioned (for
		// example the relation combo cleared but not refilled) without the user being told.
		try {
			String tipoOferta = (String) sithinlet.recupera("CAM_OFE_TIP_OFE");
			// Every call first resets the components to the defaults for a plain offer: relation
			// type required and enabled, EURES panel enabled and empty, occupation and level
			// required, and employer identification editable and empty. The type-specific branches
			// below then only have to relax or lock fields, so changing the offer type never keeps
			// restrictions from the previous one.
			sithinlet.limpiar("CAM_OFE_TIP_REL_CON");
			sithinlet.obligar("CAM_OFE_TIP_REL_CON");
			sithinlet.activar("CAM_OFE_TIP_REL_CON");
			sithinlet.activar("pnl0_CAM_OFE_TIP_OFE_EUR");
			sithinlet.limpiar("CAM_OFE_TIP_OFE_EUR");
			sithinlet.obligar("CAM_OFE_COD_OCU_PRI");
			sithinlet.obligar("CAM_OFE_NIV_PRO_PRI");
			sithinlet.activar("pnl0_AGR_EPL_COD_CUE_COT");
			sithinlet.activar("CAM_EPR_IDE");
			// Changing the offer type always wipes the typed employer identifier, which also
			// clears the value "V" wrote into it.
			sithinlet.limpiar("CAM_EPR_IDE");

			Map relaCont = sithinlet.getTablasValores().getElementos("TDATPREC-PARAOFER", null);
			Map dummy = new HashMap();
			dummy.putAll(relaCont);
			// Relation type "4" is offered in the combo only when the offer type is "R"; every
			// other type gets a copy of the table with that entry removed. The copy keeps the
			// shared value-table map returned by getElementos untouched, so later lookups of
			// TDATPREC-PARAOFER still see the full list.
			if (!UtilesInfo.areStringEquals(tipoOferta, "R") && dummy.containsKey("4")) {
				dummy.remove("4");
			}
			// The data origin is cleared before refilling the combo so the component shows the
			// filtered map instead of reloading the full table by itself.
			sithinlet.cambiarOrigenDato("CAM_OFE_TIP_REL_CON", null);
			sithinlet.rellenaCombo("CAM_OFE_TIP_REL_CON", dummy);

			if (!UtilesInfo.areStringEquals(tipoOferta, "M") && !UtilesInfo.areStringEquals(tipoOferta, "A")) {
				sithinlet.desactivar("pnl0_CAM_OFE_TIP_OFE_EUR");
				sithinlet.limpiar("CAM_OFE_TIP_OFE_EUR");
			} else {
				sithinlet.activar("pnl0_CAM_OFE_TIP_OFE_EUR");
			}

			if (UtilesInfo.areStringEquals(tipoOferta, "M")) {
				sithinlet.rellena("CAM_OFE_TIP_REL_CON", "3");
				sithinlet.desactivar("CAM_OFE_TIP_REL_CON");
			} else if (UtilesInfo.areStringEquals(tipoOferta, "V")) {
				sithinlet.limpiar("CAM_OFE_TIP_REL_CON");
				sithinlet.opcional("CAM_OFE_TIP_REL_CON");
				sithinlet.desactivar("CAM_OFE_TIP_REL_CON");
				sithinlet.opcional("CAM_OFE_COD_OCU_PRI");
				sithinlet.opcional("CAM_OFE_NIV_PRO_PRI");
				sithinlet.desactivar("pnl0_AGR_EPL_COD_CUE_COT");
				sithinlet.desactivar("CAM_EPR_IDE");
				// For offer type "V" the employer identifier is taken from the JVM system property
				// sicas.nif.empresari_soc and the field is locked. If the property is not set, the
				// field is filled with null, and validaDatos then relies on the contribution
				// account fields to identify the employer.
				sithinlet.rellena("CAM_EPR_IDE", System.getProperty("sicas.nif.empresari_soc"));
			} else if (UtilesInfo.areStringEquals(tipoOferta, "R")) {
				sithinlet.rellena("CAM_OFE_TIP_REL_CON", "4");
				sithinlet.desactivar("CAM_OFE_TIP_REL_CON");
			}

		} catch (Exception e) {
			if (Debug.isErrorEnabled()) {
				Debug.error(this, e, "Execption en condTipoOferta ");
			}
		}
	}

	public void condicionaTipoOfertaEURESIden(final Object o) {
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "$$$$$ DelAltaOfertaIden.condicionaTipoOfertaEURES(...):"
					+ (String) sithinlet.recupera("CAM_OFE_TIP_OFE_EUR"));
		}
		sithinlet.evaluarSalidaComponente(o);
		// The EURES-dependent conditioning is handed to a shared DelCondicionaOfe, created on
		// first use.
		if ((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe") == null) {
			sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(sithinlet));
		}
		((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaTipoOfertaEURESIden();
	}

	public void condicionaTipoEmpaIden(final Object o) {
		sithinlet.evaluarSalidaComponente(o);
		if (sithinlet.isVisibleComp("CAM_OFE_EMP_OCU_TIT")) {
			// "O" makes occupation and level required, while empty or "T" makes them optional. Any
			// other value leaves them as they were. This applies only when the field is visible.
			if (UtilesInfo.areStringEquals((String) sithinlet.recupera("CAM_OFE_EMP_OCU_TIT"), "O")) {
				sithinlet.obligar("CAM_OFE_COD_OCU_PRI");
				sithinlet.obligar("CAM_OFE_NIV_PRO_PRI");
			}

			if (StringUtils.isEmpty((String) sithinlet.recupera("CAM_OFE_EMP_OCU_TIT"))
					|| UtilesInfo.areStringEquals((String) sithinlet.recupera("CAM_OFE_EMP_OCU_TIT"), "T")) {
				sithinlet.opcional("CAM_OFE_COD_OCU_PRI");
				sithinlet.opcional("CAM_OFE_NIV_PRO_PRI");
			}

		}
	}

}
