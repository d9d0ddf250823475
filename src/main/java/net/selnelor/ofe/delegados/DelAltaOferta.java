/*
 * Drives the screen for registering a job offer. It loads an InfoOfe into a SiThinlet window and
 * sets which fields are shown, enabled or required from the offer type, the EURES flags and an
 * optional template. It also fills default values and saves each sub-tab through the
 * Intermediacion service. iniciaProceso must run first: it sets m_oferta, keeps a deep copy in
 * m_ofertaClone and calls presentaPantalla. Each aceptarPxSy handler goes through guardaSolapa,
 * which merges a validated panel into m_oferta, sends it, then takes the server's copy or restores
 * from the snapshot. Field dependency rules go to a shared DelCondicionaOfe in
 * sithinlet.misDelegados, and registrarOferta hands off to a new DelRegistrarOferta.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.util.DeepClone;
import java.util.Map;
import net.selnelor.ofe.ClAltaOferta;
import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidaOtrosRequisitos;
import net.selnelor.reglas.ofe.ValidacionesServicios;
import net.interfaces.InterfaceTV;
import net.obj.UtilesInfo;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoGrupoPlantilla;
import net.util.StringUtils;
import net.obj.InfoDireccionSeleccion;

/**
 * Per-offer state is kept in fields, so one instance serves one offer at a time. iniciaProceso
 * replaces the offer, its copy and the collaborating-centre flag. The managing-entity address and
 * template caches kept in fields are not reset and survive from one offer to the next.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {

	private static final int NUMERO_SUBSOLAPAS = 19;
   // Objeto con la clase que construye las ventanas
   protected SiThinlet sithinlet = null;
    //Contenedor para mis datos
    protected InfoOfe m_oferta = null;
	/**
	 * Deep copy taken in iniciaProceso and brought up to date from m_oferta after each successful
	 * save. When the server reports errors, guardaSolapa copies it back into m_oferta, so every
	 * key the copy holds returns to its last saved value.
	 */
	protected InfoOfe m_ofertaClone = null;
    //Datos de pantalla
    protected HashMap m_hPantalla = null;
    //Plantilla elegida
    protected InfoPlantillaOferta m_plantilla = null;
	private ValidacionesOfe m_validador = null;
	private ValidaDifusionAutonomicaOfe m_validadorDifu = null;
	/**
	 * Lista en la que guardamos las otras direcciones de un puesto de la oferta.
	 */
	public List otrasDireccionesSeleccion = new ArrayList();
	/**
	 * Address map of the managing entity. It is fetched once, on the first switch of the selection
	 * entity to "1", and reused afterwards, including for later offers handled by the same
	 * instance.
	 */
	private HashMap m_entGestora = null;
	/**
	 * Map keyed by the code typed in CAM_OFE_BCE_COD. It is reloaded by setBolsaCentro on every
	 * presentaPantalla, and lazily whenever it is null or empty.
	 */
	private HashMap m_BolsaCentro = null;
  // Flag para guardar si el usuario es o no es un centro colaborador.
  private Boolean isCentroColaborador = null;
	/**
	 * Template map keyed by the code typed in CAM_OFE_PLA_OFE. setPlantillas loads it lazily when
	 * it is null or empty, and it is kept for the life of the instance.
	 */
	private HashMap m_Plantillas = null;

	/**
	 * Only stores the window. The offer and the other state stay null until iniciaProceso, so
	 * handlers that read m_oferta must not run before it.
	 */
	public DelAltaOferta(SiThinlet st) {
		sithinlet = st;
	}

	/**
	 * Comprueba si un panel está completo
	 */
	private boolean estaCompleto(String panel) {
		// Delegates to the window's completeness check. When a required field is empty, it shows
		// the window's prepared message before returning false, so callers only have to stop.
		if (!sithinlet.estaCompleto(panel)) {
			String mensajesCompleto = sithinlet.getMensajeCompleto();
			sithinlet.verMsjEmergente(mensajesCompleto);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Se condicionan en caso necesario comp. de la pantalla de direccion del puesto de la oferta
	 */
	protected void condicionaDireccionSeleccion(String valorAntiguo, String valorNuevo) throws Exception {
		// Every branch below requires the old value to differ from the new one, so selecting the
		// same code again does nothing. condicionaCamposPantalla passes null as the old value, so
		// the current selection is applied in full when the screen is presented.
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "$$$$$ Entidad Selección --> valorAntiguo=", valorAntiguo);
		}
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "$$$$$ Entidad Selección --> valorNuevo=", valorNuevo);
		}
		//		CASO EN EL QUE SELECCIONA OTROS: se vacía la dirección
		if ((!"3".equals(valorAntiguo) && "3".equals(valorNuevo)) || (valorAntiguo != null && valorNuevo == null)) {
			sithinlet.rellena("CAM_OFE_TIP_VIA_PUB", null);
			sithinlet.rellena("CAM_OFE_NOM_VIA_PUB", null);
			sithinlet.rellena("CAM_OFE_NUM_VIA_PUB", null);
			sithinlet.deSeleccionarCombo("CAM_OFE_BIS_DUP");
			sithinlet.rellena("CAM_OFE_ESC_SEL", null);
			sithinlet.rellena("CAM_OFE_PIS_SEL", null);
			sithinlet.rellena("CAM_OFE_LNP", null);
			sithinlet.rellena("CAM_OFE_PRO_SEL", null);
			sithinlet.rellena("CAM_OFE_MUN", null);
			sithinlet.rellena("CAM_OFE_COD_POS", null);
			sithinlet.rellena("CAM_OFE_LOC", null);
			sithinlet.opcional("CAM_OFE_TIP_VIA_PUB");
			sithinlet.opcional("CAM_OFE_NOM_VIA_PUB");
			sithinlet.opcional("CAM_OFE_NUM_VIA_PUB");
			sithinlet.opcional("CAM_OFE_PRO_SEL");
			sithinlet.opcional("CAM_OFE_MUN");
			sithinlet.opcional("CAM_OFE_COD_POS");
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() == 0) {
				sithinlet.desactivar("btn_OTRAS_DIR_SEL");
			}
			//		CASO EN EL QUE SE TOMA LA DIRECCION CAM_EPL DE LA OFERTA
		} else if (!"2".equals(valorAntiguo) && "2".equals(valorNuevo)) {
			// Copies the CAM_EPL address already held in m_oferta, with no service call. The
			// BIS_DUP combo is deselected when that code is missing, so an earlier choice does not
			// linger.
			sithinlet.rellena("CAM_OFE_TIP_VIA_PUB", m_oferta.get("CAM_EPL_TIP_VIA_PUB"));
			sithinlet.rellena("CAM_OFE_NOM_VIA_PUB", m_oferta.get("CAM_EPL_NOM_VIA_PUB"));
			sithinlet.rellena("CAM_OFE_NUM_VIA_PUB", m_oferta.get("CAM_EPL_NUM_VIA_PUB"));
			if (m_oferta.get("CAM_EPL_BIS_DUP") != null) {
				sithinlet.seleccionarCombo("CAM_OFE_BIS_DUP", (String) m_oferta.get("CAM_EPL_BIS_DUP"));
			} else {
				sithinlet.deSeleccionarCombo("CAM_OFE_BIS_DUP");
			}
			sithinlet.rellena("CAM_OFE_ESC_SEL", m_oferta.get("CAM_EPL_ESC"));
			sithinlet.rellena("CAM_OFE_PIS_SEL", m_oferta.get("CAM_EPL_PIS"));
			sithinlet.rellena("CAM_OFE_LNP", m_oferta.get("CAM_EPL_LET_NUM_PUE"));
			sithinlet.rellena("CAM_OFE_PRO_SEL", m_oferta.get("CAM_EPL_PRO"));
			sithinlet.rellena("CAM_OFE_MUN", m_oferta.get("CAM_EPL_MUN"));
			sithinlet.rellena("CAM_OFE_COD_POS", m_oferta.get("CAM_EPL_COD_POS"));
			sithinlet.rellena("CAM_OFE_LOC", m_oferta.get("CAM_EPL_LOC"));
			// Enables the extra-addresses button and makes the core address fields required, the
			// reverse of the "3" branch. The municipality rule is then re-run so the fields that
			// depend on it follow the new value.
			sithinlet.activar("btn_OTRAS_DIR_SEL");
			sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
			sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
			sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
			sithinlet.obligar("CAM_OFE_PRO_SEL");
			sithinlet.obligar("CAM_OFE_MUN");
			sithinlet.obligar("CAM_OFE_COD_POS");
			((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_MUN", getProceso());
			//		CASO EN EL QUE SELECCIONA EL DE LA ENTIDAD GESTORA
		} else if (!"1".equals(valorAntiguo) && "1".equals(valorNuevo)) {
			// The entity address is fetched only while the cache is empty. A response carrying
			// errors throws; callers catch and log it, and the address fields stay as they were.
			if (m_entGestora == null) {
				InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "obtenerDireccionEntGes", sithinlet.getTablasValores());
				tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
				HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
				if (!tmpIp.getMapaMsgErrores().isEmpty()) {
					throw new Exception();
				}
				m_entGestora = (HashMap) hDatosConsulta.get("infoEntidad");
			}
			// When the response had no infoEntidad, the cache stays null and nothing is filled.
			// The next switch to "1" then asks the service again.
			if (m_entGestora != null) {
				sithinlet.rellena("CAM_OFE_TIP_VIA_PUB", m_entGestora.get("CAM_SEG_ETG_VIA_COD"));
				sithinlet.rellena("CAM_OFE_NOM_VIA_PUB", m_entGestora.get("CAM_SEG_ETG_DIR_NOM_VIA"));
				sithinlet.rellena("CAM_OFE_NUM_VIA_PUB", m_entGestora.get("CAM_SEG_ETG_DIR_NUM_VIA"));
				if (m_entGestora.get("CAM_SEG_ETG_BIS_DUP_COD") != null) {
					sithinlet.seleccionarCombo("CAM_OFE_BIS_DUP", (String) m_entGestora.get("CAM_SEG_ETG_BIS_DUP_COD"));
				} else {
					sithinlet.deSeleccionarCombo("CAM_OFE_BIS_DUP");
				}
				sithinlet.rellena("CAM_OFE_ESC_SEL", m_entGestora.get("CAM_SEG_ETG_DIR_ESC"));
				sithinlet.rellena("CAM_OFE_PIS_SEL", m_entGestora.get("CAM_SEG_ETG_DIR_PIS"));
				sithinlet.rellena("CAM_OFE_LNP", m_entGestora.get("CAM_SEG_ETG_DIR_LET_NUM_PUE"));
				// Province is cleared rather than copied, yet it is still made required below.
				// Municipality, postcode and locality are taken from the entity.
				sithinlet.rellena("CAM_OFE_PRO_SEL", null);
				sithinlet.rellena("CAM_OFE_MUN", m_entGestora.get("CAM_SEG_ETG_MUN_COD"));
				sithinlet.rellena("CAM_OFE_COD_POS", m_entGestora.get("CAM_SEG_ETG_CPS_COD"));
				sithinlet.rellena("CAM_OFE_LOC", m_entGestora.get("CAM_SEG_ETG_LOC_COD"));
				sithinlet.activar("btn_OTRAS_DIR_SEL");
				sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
				sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
				sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
				sithinlet.obligar("CAM_OFE_PRO_SEL");
				sithinlet.obligar("CAM_OFE_MUN");
				sithinlet.obligar("CAM_OFE_COD_POS");
				((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_MUN", getProceso());
			}
		}
	}

	private void verMensajeInformativo(String codigoMensaje) {
		// Looks up the text for the code in the ERRORES value table, defaulting to an empty
		// string, and shows it as a pop-up.
		String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", codigoMensaje, "");
		sithinlet.verMsjEmergente(msgInformativo);
	}

	private void inicializarFechaRegistroEntidadGestora(InfoOfe oferta) {
		// Only for situation "01": the register-date and managing-entity labels and tooltips take
		// the TXT_CAM_OFE_FEC_MEC and TXT_CAM_OFE_ENT_GES_REG texts of the main panel. Offers in
		// any other situation keep the panel's own labels.
		String situacionOferta = (String) oferta.get("CAM_OFE_COD_SIT_OFE");
		if ("01".equals(situacionOferta)) {
			String txtFechaMec = sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_FEC_MEC");
			sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TLP_CAM_OFE_FEC_MEC");
			String txtEntidadReg = sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_ENT_GES_REG");
			sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TLP_CAM_OFE_ENT_GES_REG");

			sithinlet.rellenaLabel("lbl0_CAM_OFE_FEC_REG", txtFechaMec);
			sithinlet.rellenaLabel("lbl0_CAM_OFE_ENT_GES_GES", txtEntidadReg);
			sithinlet.cambiarToolTip("CAM_OFE_FEC_REG", txtFechaMec);
			sithinlet.cambiarToolTip("CAM_SEG_ETG_COD", txtEntidadReg);
			sithinlet.cambiarToolTip("txf0_CAM_SEG_ETG_COD", txtEntidadReg);
		}
	}

	private boolean existeixCodiRet3(InfoOfe datos) {
		// True only when EMPL_COD_RET equals "3", ignoring case; null or any other value gives
		// false.
		String codiRet = (String) datos.get("EMPL_COD_RET");
		return (codiRet != null && codiRet.equalsIgnoreCase("3"));
	}

	public void iniciaProceso(InfoOfe oInfoOfe) {
		try {
			// Resets per-offer state before anything reads it. Setting isCentroColaborador to null
			// forces a new service query for this offer.
			m_validador = new ValidacionesOfe();
			isCentroColaborador = null;
			m_oferta = oInfoOfe;
			// The panel is formatted before the copy is taken. The deep copy is the rollback point
			// that guardaSolapa later uses.
			sithinlet.formatearPantalla(getNombrePanelPrincipal());
			m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>> PROCEDE A ESTABLECER EL ESTADO DE LOS COMPONENTES");
			}
			// Se avisa antes de cargar la pantalla y no se continúa
			if (sithinlet.procesoActual.equals("ALTA") || sithinlet.procesoActual.equals("COMPLETAR") || sithinlet.procesoActual.equals("COPIAR")) {
				if (!ValidacionesOfe.validaUsuariEURES(sithinlet, m_oferta, null)) {
					// getIP builds a new InfoProceso on every call, so the error is added to, and
					// shown from, this local instance only.
					InterfaceInfoProceso iip = getIP();
					iip.getMapaMsgErrores().addError("EROFE0428");
					if (sithinlet.verBotonErrores("btn_ERRORES", (InfoProceso) iip)) {
						sithinlet.verMsjError();
					}
					return;
				}
			}
			// Fills and conditions the whole screen; any exception raised while doing so lands in
			// the catch below.
			presentaPantalla();
			sithinlet.iraComponente("tab_DAT_GEN");
			// When EMPL_COD_RET is "3", the user sees the CODIRETORN3_CANVINIF text of the eplcons
			// panel followed by the offer's CAM_EPR_IDE.
			if (existeixCodiRet3(m_oferta)) {
				Debug.mensaje(this, "CODI RET 3");
				String aux = (String) m_oferta.get("CAM_EPR_IDE") + " - " + m_oferta.get("IDENTIFICADOR_EPR_OLD");
				Debug.mensaje("ID EMPR: " + aux);
				sithinlet.verMsjEmergente(sithinlet.getEtiquetaPanel("eplcons", "CODIRETORN3_CANVINIF") + m_oferta.get("CAM_EPR_IDE"));
			}

			// When the offer carries AREPR0002 or AREPR0003, a warning with that key is shown,
			// with the stored value as its parameter. AREPR0002 wins when both exist, and both
			// helpers use the same order so the key and the parameter match.
			if (existeixCodiRet4o5()) {
				Debug.mensaje("PCA: inc12662 - infoOfe: " + m_oferta);
				ArrayList lAdv = new ArrayList();
				lAdv.add(getNifFromOferta());
				InterfaceInfoProceso iip = getIP();
				iip.getMapaMsgAdvertencias().addError(getCodiAdvertenciaFromOferta(), lAdv);
				iip.getMapaMsgAdvertencias().setInterfaceTV(sithinlet.getTablasValores());
				if (sithinlet.verBotonErrores("bt_error", (InfoProceso) iip)) {

					sithinlet.verMsjError();
				}
				// Removes the key from this instance's warning map once it has been shown.
				iip.getMapaMsgAdvertencias().remove(getCodiAdvertenciaFromOferta());// no volem que aparegui mes, llevem el error de la oferta
				Debug.mensaje(this, "PCA: inc12662 - length iip= " + iip.getMapaMsgAdvertencias().size());
			}
			// A Spanish-origin EURES offer in MODIFICAR whose CAM_OFE_ESTADO_EURES is neither ""
			// nor "3" raises warning IROFE0030. A null state also raises it, because
			// equalsIgnoreCase(null) returns false in both tests.
			if ("MODIFICAR".equalsIgnoreCase(getIP().getProceso()) && m_oferta.isOfertaEURESOrigenEspanya() && !"".equalsIgnoreCase((String) m_oferta.get("CAM_OFE_ESTADO_EURES")) &&
					!"3".equalsIgnoreCase((String) m_oferta.get("CAM_OFE_ESTADO_EURES"))) {

				InterfaceInfoProceso iip = getIP();
				iip.getMapaMsgAdvertencias().addError("IROFE0030");
				if (sithinlet.verBotonErrores("bt_error", (InfoProceso) iip)) {
					sithinlet.verMsjError();
				}
			}
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");
			}
			mostrarMensajeCaducados(getIP().getProceso());
		} catch (Exception e) {
			// Any failure while loading or presenting reports EROFE0005 and sends the user back to
			// the identification step. That step is DelAltaOfertaIden, which must already be
			// registered in misDelegados.
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "Error iniciaProceso(InfoOfe oInfoOfe) " + e);
			}
			InterfaceInfoProceso iip = getIP();
			iip.getMapaMsgErrores().addError("EROFE0005");
			if (sithinlet.verBotonErrores("btn_ERRORES", (InfoProceso) iip)) {
				sithinlet.verMsjError();
			}
			((DelAltaOfertaIden) sithinlet.misDelegados.get("DelAltaOfertaIden")).iniciaProceso();
		}
	}

	protected void presentaPantalla() throws Exception {
		// setEstadoComponentes runs first, disabling template fields and nulling their values in
		// m_oferta. cargaValoresDefecto then writes defaults into the same map, and only after
		// that is the panel filled from it, so the defaults appear on screen.
		setEstadoComponentes(sithinlet, m_oferta);
		cargaValoresDefecto(sithinlet, m_oferta);
		// Loads the extra selection addresses from m_oferta into the shared list before the panel
		// fill and the conditioning, both of which check the list's size.
		UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
		// Reloads the centre job-pool map from the service for the offer's managing entity on
		// every presentation.
		setBolsaCentro();
		sithinlet.rellenaPanelVO(getNombrePanelPrincipal(), m_oferta);
		// Service tables are formatted after the panel fill, because presentaServicios reads them
		// back from the window.
		presentaServicios();
		condicionaCamposPantalla();
		// Runs recalculoCVCporPuesto with CAM_OFE_NUM_CVS_PUE once the panel holds its values.
		UtilesClienteOfe.recalculoCVCporPuesto(getIP(), sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));

	}

	public void mostrarMensajeCaducados(String proceso) {
		// COMPLETAR, COPIAR, MODIFICAR and CONSULTA_PREVIA each name the panel whose outdated
		// values are checked. Any other process name, ALTA included, leaves pantalla null and
		// checks nothing.
		String pantalla = null;
		if (proceso.equals("COMPLETAR")) {
			pantalla = "ofecompemplmerc";
		} else if (proceso.equals("COPIAR")) {
			pantalla = "ofecopyemplmerc";
		} else if (proceso.equals("MODIFICAR")) {
			pantalla = "ofemodiemplmerc";
		} else if (proceso.equals("CONSULTA_PREVIA")) {
			pantalla = "canconsprev";
		}

		if (pantalla != null) {
			if (sithinlet.validaCaducados(pantalla, false)) {
				return;
			}
		}
	}

	private String getCodiAdvertenciaFromOferta() {
		// Returns AREPR0002 when present, else AREPR0003, else null. iniciaProceso only calls it
		// after existeixCodiRet4o5 has confirmed that one of them is present.
		if (m_oferta.get("AREPR0002") != null) {
			return "AREPR0002";
		} else if (m_oferta.get("AREPR0003") != null) {
			return "AREPR0003";
		}
		return null;
	}

	private String getNifFromOferta() {
		// Same order as getCodiAdvertenciaFromOferta but returns the stored value instead of the
		// key. For an offer holding both, only the AREPR0002 value is used.
		if (m_oferta.get("AREPR0002") != null) {
			return (String) m_oferta.get("AREPR0002");
		} else if (m_oferta.get("AREPR0003") != null) {

			return (String) m_oferta.get("AREPR0003");
		}
		return null;
	}

	private boolean existeixCodiRet4o5() {
		// True when either warning key is present. iniciaProceso checks it before calling the two
		// helpers above.
		if (m_oferta.get("AREPR0002") != null || m_oferta.get("AREPR0003") != null) {
			return true;
		}
		return false;
	}

	public void aceptarP1S1() {
		// The sub-tab number passed to guardaSolapa selects its special cases: 2 for addresses, 8
		// for the alternative training level, 13 for recalculoCVCporPuesto and 14 for services. It
		// is also the number ValidacionesOfe.validaDatosAlta receives. The numbers do not follow
		// the handler names; for example P3S6 saves as 11 and P3S8 as 16.
		guardaSolapa(1, getNombrePanelDatosOferente(), "guardaSubsolapa1");
	}

	public void aceptarP1S2() {
		// Sub-tab 2 carries the selection addresses. The extra-address list is folded into the
		// panel data before sending and reloaded from the server's copy afterwards.
		guardaSolapa(2, getNombrePanelDatosSeleccion(), "guardaSubsolapa2");
	}

	public void aceptarP2S1() {
		guardaSolapa(3, getNombrePanelAmbitoUbicacion(), "guardaSubsolapa3");
	}

	public void aceptarP2S2() {
		guardaSolapa(4, getNombrePanelOcupacion(), "guardaSubsolapa4");
	}

	public void aceptarP2S3() {
		guardaSolapa(5, getNombrePanelDatosContractuales(), "guardaSubsolapa5");
	}

	public void aceptarP3S1() {
		guardaSolapa(6, getNombrePanelRequisitosGenerales(), "guardaSubsolapa6");
	}

	public void aceptarP3S2() {
		guardaSolapa(7, getNombrePanelDiscapacidades(), "guardaSubsolapa7");
	}

	public void aceptarP3S3() {
		// Sub-tab 8 first runs condNivelFormativoAlternativo on DelCondicionaOfe, creating the
		// delegate if needed.
		guardaSolapa(8, getNombrePanelFormacion(), "guardaSubsolapa8");
	}

	public void aceptarP3S4() {
		guardaSolapa(9, getNombrePanelIdiomas(), "guardaSubsolapa9");
	}

	public void aceptarP3S5() {
		guardaSolapa(10, getNombrePanelConocimientosInformaticos(), "guardaSubsolapa10");
	}

	public void aceptarP3S8() {
		guardaSolapa(16, getNombrePanelCertificatsProfessionalitat(), "guardaSubsolapa16");
	}

	public void aceptarP3S9() {
		guardaSolapa(19, getNombrePanelColQ(), "guardaSubsolapa19");
	}

	public void aceptarP3S6() {
		guardaSolapa(11, getNombrePanelOtrasExperiencias(), "guardaSubsolapa11");
	}

	public void aceptarP3S7() {
		guardaSolapa(15, getNombrePanelColectivosProtegidos(), "guardaSubsolapa15");
	}

	public void aceptarP4S1() {
		guardaSolapa(12, getNombrePanelGestionDesempleo(), "guardaSubsolapa12");
	}

	public void aceptarP4S2() {
		// Sub-tab 13 also runs recalculoCVCporPuesto with the request object before the panel is
		// read.
		guardaSolapa(13, getNombrePanelBusquedaCandidatos(), "guardaSubsolapa13");
	}

	public void aceptarP4S3() {
		// Sub-tab 14 takes the services path. Foreign keys are removed by offer type, the four
		// service lists are prepared, and the tables are redrawn after the save.
		guardaSolapa(14, getNombrePanelServicios(), "guardaSubsolapa14");
	}

	public void siguiente(String nombreTabbedPane) {
	}

	public void limpiar(String nombrePanel) {
		// Reads the template code from the window before clearing and from m_oferta, so the two
		// can be compared afterwards.
		String codPlantillaOld = (String) sithinlet.recupera("CAM_OFE_PLA_OFE");
		String codPlantillaNew = (String) m_oferta.get("CAM_OFE_PLA_OFE");

		// The panel is refilled from m_oferta right after the clear. Clearing therefore restores
		// the last merged or saved values rather than blanking the fields.
		sithinlet.limpiar(nombrePanel);
		// For the selection panel or the whole first tab, the extra-address list is reloaded from
		// m_oferta before the refill.
		if (getNombrePanelDatosSeleccion().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel)) {
			UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
		}
		sithinlet.rellenaPanel(nombrePanel, m_oferta);
		condicionaCamposPantalla();
		// For the offerer panel or the first tab, template field states are updated only when the
		// code changed. When both codes are empty, or both are equal, the method returns here and
		// skips the services and EURES steps below; for example, old "" and new null returns.
		if (getNombrePanelDatosOferente().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel)) {
			if ((codPlantillaOld == null || "".equals(codPlantillaOld)) && (codPlantillaNew == null || "".equals(codPlantillaNew)))
				return;
			if (codPlantillaOld != null && !"".equals(codPlantillaOld) && codPlantillaNew != null && !"".equals(codPlantillaNew) && codPlantillaOld.equals(codPlantillaNew))
				return;

			((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).actualizaEstadoCamposPlantilla(codPlantillaOld, codPlantillaNew);
		}

		// Service tables are redrawn after a clear of the services panel or of either main tab.
		if (getNombrePanelServicios().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel) || "pnl0_TAB_DAT_GES".equals(nombrePanel)) {
			presentaServicios();
		}
		// Clearing the EURES or the state-diffusion panel blanks its end-date field after the
		// refill, so the value from m_oferta is not shown.
		if (nombrePanel.equalsIgnoreCase(getNombrePanelEures())) {
			sithinlet.rellena("CAM_OFE_FEC_FIN_GES_EUR", null);
		}
		if (nombrePanel.equalsIgnoreCase(getNombrePanelDifuEstatal())) {
			sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
		}
	}

    public InterfaceInfoProceso getIP() {
        // Builds a new InfoProceso on every call, with no method name. Error and warning maps are
        // therefore never shared between two calls.
        return new InfoProceso(getModulo(), getProceso(), getAccion(),null, sithinlet.getTablasValores());
    }

    public void focusLostNumeroPuestos(){
        // When the number of posts loses focus, recalculoCVCporPuesto runs first. The post-count
        // rule for state diffusion then runs on DelCondicionaOfe, which must already exist.
        UtilesClienteOfe.recalculoCVCporPuesto( this.getIP(), this.sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condPuestosOfertadosParaDifuEsta();
    }

	public void registrarOferta(){
		// Nothing happens unless the main panel passes the outdated-values check. After that, the
		// alternative training level rule and recalculoCVCporPuesto run; any exception from the
		// latter is logged and ignored.
		if(sithinlet.validaCaducados(getNombrePanelPrincipal())){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
				try{
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> voy AL llamar a recalculoCVCporPuesto", m_oferta);}
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> voy AL llamar a recalculoCVCporPuesto",  (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));}
					UtilesClienteOfe.recalculoCVCporPuesto( this.getIP(), this.sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));
				}catch(Exception e){
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> ERRORES AL llamar a recalculoCVCporPuesto", e);}
				}
			// Captures the whole main panel into m_hPantalla, the map later handed to
			// DelRegistrarOferta. validarLlocsOferts returning false stops the registration.
			m_hPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());
			if (UtilesClienteOfe.validarLlocsOferts(sithinlet, m_hPantalla) == false) return;

			// The extra addresses are added under a temporary key whenever the list is non-empty,
			// deleted rows included. The required-first-address rule uses the non-deleted count
			// instead.
			if(this.otrasDireccionesSeleccion.size() > 0){
				m_hPantalla.put("AGR_DIR_SEL_TEMP", otrasDireccionesSeleccion);
			}
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() > 0){
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
			}

			// Each of the four service lists is replaced by its prepared form, the same step
			// guardaSolapa applies to sub-tab 14.
			m_hPantalla.put("AGR_OFE_SER_REQ",UtilesClienteOfe.preparaDatosSerReq((ArrayList)m_hPantalla.get("AGR_OFE_SER_REQ")));
			m_hPantalla.put("AGR_OFE_SER_OFR",UtilesClienteOfe.preparaDatosSerOfr((ArrayList)m_hPantalla.get("AGR_OFE_SER_OFR")));
			m_hPantalla.put("AGR_OFE_SER_INI",UtilesClienteOfe.preparaDatosSerIni((ArrayList)m_hPantalla.get("AGR_OFE_SER_INI")));
			m_hPantalla.put("AGR_OFE_SER_OFE2",UtilesClienteOfe.preparaDatosSerOfe2((ArrayList)m_hPantalla.get("AGR_OFE_SER_OFE2")));
			iniciaProcesoRegistro();
		}
	}

	public void cancelarAlta(){
		// Asks for confirmation with the EXIT texts of the main panel. On accept, control returns
		// to the identification step and nothing is saved here.
		if(sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR_EXIT"),
											  null)){
			((DelAltaOfertaIden)this.sithinlet.misDelegados.get("DelAltaOfertaIden")).iniciaProceso();
		}
	}

	public void sondeoConsultaPrevia(){
		// After the outdated-values check and a confirmation, opens the CAN module in
		// CONSULTA_PREVIA and passes it the working offer map itself.
		if(sithinlet.validaCaducados(getNombrePanelPrincipal())){
			if(sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR"),
					  							  null))
			{
				sithinlet.abrirClienteA("CAN", "CONSULTA_PREVIA",this.m_oferta, true);
			}
		}
	}

	public void rellenaComboVentanaFiltrado(String cam_id)
	{
		// Opens the window named by cam_id and fills its combo_selec_ventana with the provinces
		// map from recuperaProvinciasComunidadSistema.
		Map mapaProvincias = m_validadorDifu.recuperaProvinciasComunidadSistema( sithinlet.getTablasValores() );
		sithinlet.abrirVentana( cam_id, false );
		sithinlet.rellenaCombo("combo_selec_ventana", mapaProvincias);
	}

	public void abrirDireccionesSeleccion(String nombreDialogo){
		// Fills the dialog's table from the shared list once the dialog is open.
		sithinlet.abrirDialogo(nombreDialogo);
		sithinlet.rellenaTabla("AGR_OFE_DAT_DIR_SEL", otrasDireccionesSeleccion);
	}

	public void cierraDialogoDireccionesSeleccion(String nombreDialogo){
		// Replaces the list's contents rather than the list object. Every holder of this
		// reference, including a map that stored it under AGR_DIR_SEL_TEMP, therefore sees the
		// edited rows.
		otrasDireccionesSeleccion.clear();
		otrasDireccionesSeleccion.addAll(sithinlet.recuperaTabla("AGR_OFE_DAT_DIR_SEL"));
		sithinlet.cerrarDialogo(nombreDialogo);

		// Any row, even one marked deleted, makes the first address required here.
		if(otrasDireccionesSeleccion.size() > 0){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
		}
	}

	public void condicionaCamposOferta(String campo){
		if(Debug.isMensajeEnabled()) {Debug.mensaje(this, "$$$$$ DelAltaOferta.condicionaCamposOferta(...): campo tratado = ",campo); }
		// Creates and registers DelCondicionaOfe on first use; the other entry points that need
		// the delegate repeat the same lazy step.
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
			this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, getProceso());
		
		// With any extra selection address in the list, the first address stays required after the
		// rule has run.
		if(this.otrasDireccionesSeleccion.size() > 0){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
		}
		
		try{
			// Strips any component prefix before CAM_; for example, "txf0_CAM_OFE_ENT_SEL" becomes
			// "CAM_OFE_ENT_SEL". A name without CAM_ makes substring(-1) throw, and the catch
			// below logs it.
			campo = campo.substring(campo.indexOf("CAM_"));
			
			if("CAM_OFE_ENT_SEL".equals(campo)){
				
				// Only the selection-entity combo triggers the address rule. It passes the
				// window's previous value, so the branch taken depends on the transition.
				condicionaDireccionSeleccion(sithinlet.valorAnterior(), (String) sithinlet.recupera(campo));
			}
		} catch(Exception e){
			if(Debug.isMensajeEnabled()){Debug.mensaje(this, ">>>>> ERRORES AL RECUPERAR LA DIRECCION DE LA ENTIDAD GESTORA");}
		}
	}

	/**
	 * Casts the window to ClAltaOferta, so it requires that type. It passes the main panel name
	 * and ALTA to the shared absence-group logic.
	 */
	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla, String panelBotones){
	   ((ClAltaOferta)sithinlet).accionAusenciaGrupoCond(nombreCheck, nombreTabla,panelBotones, getNombrePanelPrincipal(),"ALTA");
	}

	public void condicionaOcupacion(String campoEvent, String campoCond){
		// Forwards the event and target field names to DelCondicionaOfe, creating the delegate
		// when missing.
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
			this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaOcupacion(campoEvent, campoCond);
	}

	public static Map getPaneles(){
		// Static map from the main panel name to its path under ofe/, with a single entry.
		Map toReturn = new HashMap();
		toReturn.put("ofealtaemplmerc", "ofe/ofealtaemplmerc");
		return toReturn;
	}

	public static Map getDialogos(){
		// Static map from each dialog name to its path under ofe/dialogos. The keys cover every
		// getNombreDlg value below, plus dlgofelisdirsel.
		Map toReturn = new HashMap();
		toReturn.put("dlgofedatcap", "ofe/dialogos/dlgofedatcap");
		toReturn.put("dlgofedatconinf", "ofe/dialogos/dlgofedatconinf");
		toReturn.put("dlgofedatdirsel", "ofe/dialogos/dlgofedatdirsel");
		toReturn.put("dlgofedatforreg", "ofe/dialogos/dlgofedatforreg");
		toReturn.put("dlgofedatforreq", "ofe/dialogos/dlgofedatforreq");
		toReturn.put("dlgofedatidi", "ofe/dialogos/dlgofedatidi");
		toReturn.put("dlgofedatocualt", "ofe/dialogos/dlgofedatocualt");
		toReturn.put("dlgofedatubiiti", "ofe/dialogos/dlgofedatubiiti");
		toReturn.put("dlgofeagrofecarcerpro", "ofe/dialogos/dlgofeagrofecarcerpro" );
		toReturn.put("dlgofeagrofedatambterbus", "ofe/dialogos/dlgofeagrofedatambterbus" );
		toReturn.put("dlgofeagrofedatconesp", "ofe/dialogos/dlgofeagrofedatconesp" );
		toReturn.put("dlgofeagrofedatespforfo", "ofe/dialogos/dlgofeagrofedatespforfo");
		toReturn.put("dlgofeagrofedis", "ofe/dialogos/dlgofeagrofedis");
		toReturn.put("dlgofeagrofeprmcon", "ofe/dialogos/dlgofeagrofeprmcon");
		toReturn.put("dlgofeagrofevehdis", "ofe/dialogos/dlgofeagrofevehdis");
		toReturn.put("dlgofedatserreq", "ofe/dialogos/dlgofedatserreq");
		toReturn.put("dlgofedatserofr", "ofe/dialogos/dlgofedatserofr");
		toReturn.put("dlgofedatserini", "ofe/dialogos/dlgofedatserini");
		toReturn.put("dlgofedatserofe2", "ofe/dialogos/dlgofedatserofe2");
		toReturn.put("dlgofelisdirsel", "ofe/dialogos/dlgofelisdirsel");
		return toReturn;
	}

	protected void guardaSolapa(int numSubsolapa, String nombrePanel, String nombreMetodo){
		if(sithinlet.validaCaducados(nombrePanel)){
			// Sub-tab 8 applies the alternative training level rule before the panel is read, so
			// the panel data includes its effect.
			if(numSubsolapa == 8){
				if(Debug.isMensajeEnabled()){ Debug.mensaje(this, "Guardar SubSolapa 8");}
				if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
					this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
				}
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
			}

			// The request names the server method passed in, e.g. guardaSubsolapa5 for sub-tab 5.
			// getAccion is null in this class.
			InfoProceso ip = new InfoProceso("OFE", getProceso(), getAccion(), nombreMetodo, sithinlet.getTablasValores());
			if(numSubsolapa == 13)
				UtilesClienteOfe.recalculoCVCporPuesto(ip, sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));

			// The panel is read after the rules above, so any values they set are included.
			HashMap hPantalla = sithinlet.recuperaPanel(nombrePanel);

			if (numSubsolapa == 14)
			{
				// For sub-tab 14, keys that do not belong to the offer type are removed, and each
				// service list is replaced by its prepared form before validation.
				ValidacionesOfe.eliminaClavesAjenas((String) m_oferta.get("CAM_OFE_TIP_OFE"), hPantalla);
				ArrayList servicios = (ArrayList)hPantalla.get("AGR_OFE_SER_REQ");
				hPantalla.put("AGR_OFE_SER_REQ",UtilesClienteOfe.preparaDatosSerReq(servicios));
				servicios = (ArrayList)hPantalla.get("AGR_OFE_SER_OFR");
				hPantalla.put("AGR_OFE_SER_OFR",UtilesClienteOfe.preparaDatosSerOfr(servicios));
				servicios = (ArrayList)hPantalla.get("AGR_OFE_SER_INI");
				hPantalla.put("AGR_OFE_SER_INI",UtilesClienteOfe.preparaDatosSerIni(servicios));
				servicios = (ArrayList)hPantalla.get("AGR_OFE_SER_OFE2");
				hPantalla.put("AGR_OFE_SER_OFE2",UtilesClienteOfe.preparaDatosSerOfe2(servicios));
			}

			// Shows any messages the earlier steps placed in ip before the completeness check.
			if(sithinlet.verBotonErrores("btn_ERRORES",ip))
				sithinlet.verMsjError();


			// For sub-tab 2 with non-deleted extra addresses, the first address becomes required
			// before the completeness check, so that check covers it.
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() > 0 && (numSubsolapa == 2 )){
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
			}

			// Saving requires a complete panel and a pass from validaDatosAlta, which receives the
			// sub-tab number, the panel data and the working offer.
			if(estaCompleto(nombrePanel)){
				if(ValidacionesOfe.validaDatosAlta(ip, sithinlet, numSubsolapa, hPantalla, this.m_oferta)){

					// For sub-tab 2, the extra-address list is attached under AGR_DIR_SEL_TEMP
					// only so convierteCamposDireccionALista can fold the addresses into the data.
					// The temporary key is then removed, so it is not merged into m_oferta.
					if(numSubsolapa == 2){
						if(this.otrasDireccionesSeleccion.size() > 0){
							hPantalla.put("AGR_DIR_SEL_TEMP", otrasDireccionesSeleccion);
						}
						UtilesClienteOfe.convierteCamposDireccionALista(hPantalla,this.m_oferta);
						hPantalla.remove("AGR_DIR_SEL_TEMP");
					}
					
					// Foreign keys are stripped a second time after validation, just before the
					// merge.
					if(numSubsolapa == 14)
						ValidacionesOfe.eliminaClavesAjenas((String) m_oferta.get("CAM_OFE_TIP_OFE"), hPantalla);

					// Merges the panel into the working offer and sends the whole offer as
					// infoOfe. The previous data of ip is cleared first, so only this map is sent.
					m_oferta.putAll(hPantalla);
					HashMap hDatosPantalla = new HashMap();
					hDatosPantalla.put("infoOfe", m_oferta);
					ip.getDatos().clear();
					ip.addDatos(hDatosPantalla);
					if(Debug.isMensajeEnabled()){Debug.mensaje(this, "Procesamos la petici\u00f3n Grabar Subsolapa " +  numSubsolapa);}
					ip = (InfoProceso)this.sithinlet.procesarPeticion(ip, "Intermediacion");
					// On success, the server's InfoOfe replaces m_oferta and is copied into the
					// snapshot. A later failure therefore rolls back to this save rather than to
					// the originally loaded offer.
					if(ip.getMapaMsgErrores().isEmpty()){
						HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
						if(Debug.isMensajeEnabled()){Debug.mensaje(this, ">>> HA GUARDADO SIN ERRORES LA SOLAPA " + numSubsolapa);}
						this.m_oferta = (InfoOfe)hDatosConsulta.get("infoOfe");
						this.m_ofertaClone.putAll(this.m_oferta);

						// The extra-address list is rebuilt from the offer the server returned.
						if(numSubsolapa == 2){
							UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
						}

						// Refills only this panel from the saved offer, then shows the IROFE0009
						// text.
						sithinlet.rellenaPanel(nombrePanel, this.m_oferta);

						if (numSubsolapa == 14)
						{
							presentaServicios();
						}

						String msgInformativo = this.sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0009", "");
						sithinlet.verMsjEmergente(msgInformativo);
					}
					else{
						if(Debug.isMensajeEnabled()){Debug.mensaje(this, ">>> ERRORES AL GUARDAR SOLAPA " + numSubsolapa);}
						if(Debug.isMensajeEnabled()){Debug.mensaje(this, "Errores:  ",ip.getMapaMsgErrores());}
						// On server errors, the snapshot is copied back over m_oferta. Keys the
						// snapshot holds get their saved values back, while keys that came only
						// from this panel remain.
						m_oferta.putAll(m_ofertaClone);
						if(sithinlet.verBotonErrores("btn_ERRORES",ip))
							sithinlet.verMsjError();
					}
				}
				else{
					// Validation errors are shown, and nothing is merged or sent.
					if(sithinlet.verBotonErrores("btn_ERRORES",ip))
						sithinlet.verMsjError();
					if(Debug.isMensajeEnabled()){Debug.mensaje(this, "Se han producido errores de validaci\u00f3n");}
				}
			}
		}
	}

	protected void setValoresDefectoDlg(String nombreDialogo){
		// The itinerancy, capacities, computer skills and selection-address dialogs get no
		// defaults. For every other dialog, one branch matches by name.
		if(!nombreDialogo.equals(getNombreDlgUbicacionesItinerancia()) && !nombreDialogo.equals(getNombreDlgCapacidades()) &&
				!nombreDialogo.equals(getNombreDlgConocimientosInformaticos()) && !nombreDialogo.equals(getNombreDlgDireccionSeleccion())){
			if(nombreDialogo.equals(getNombreDlgFormacionReglada())){
				sithinlet.rellena("CAM_OFE_NEC_PRO_FIN_CAR", "");
				sithinlet.rellena("CAM_OFE_FOR_REG_CUR", "");
			}
			else if(nombreDialogo.equals(getNombreDlgFormacionRequerida())){
				sithinlet.rellena("CAM_OFE_NEC_PFC_REQ", "");
				sithinlet.rellena("CAM_OFE_FOR_REG_CUR_REQ", "");
			}
			else if(nombreDialogo.equals(getNombreDlgIdiomas())){
				sithinlet.rellena("CAM_OFE_IND_DOC", "");
				sithinlet.rellena("CAM_OFE_LEN_PRO", "");
				// Languages default the condition to "S" and clear the teaching and own-language
				// flags.
				sithinlet.rellena("CAM_OFE_CON_IDI", "S");
			}
			else if(nombreDialogo.equals(getNombreDlgOcupacionesAlternativas())){
				// Alternative occupations start with grade "8" and priority "1". "8" is also the
				// value cargaValoresDefecto gives CAM_OFE_GRA_EMP_PRI.
				sithinlet.rellena("CAM_OFE_GRA_EMP_ALT", "8");
				sithinlet.rellena("CAM_OFE_NIV_PRI_ALT", "1");
			}
			else if(nombreDialogo.equals(getNombreDlgServciosRequeridos()))
				condicionaCamposOferta("CAM_OFE_COD_SER_REQ");
			else if(nombreDialogo.equals(getNombreDlgServiciosOfrecidos()))
				condicionaCamposOferta("CAM_OFE_COD_SER_OFR");
			else if(nombreDialogo.equals(getNombreDlgServiciosIniciados()))
				condicionaCamposOferta("CAM_OFE_COD_SER_INI");
			else if(nombreDialogo.equals(getNombreDlgServeisOferts_2()))
				condicionaCamposOferta("CAM_OFE_COD_SER_OFE2");
		}
	}

	/**
	 * Only modificarInfoTabla calls this, so the code field is locked when an existing row is
	 * edited and left editable for new rows. Dialogs with no branch here keep all their fields
	 * enabled.
	 */
	protected void modoConsultaPK(String nombreDialogo){
		if(nombreDialogo.equals(getNombreDlgCapacidades())){
			sithinlet.desactivar("CAM_OFE_COD_CAP");
		}
		else if(nombreDialogo.equals(getNombreDlgConocimientosInformaticos())){
			sithinlet.desactivar("CAM_OFE_CON_INF");
		}
		else if(nombreDialogo.equals(getNombreDlgFormacionReglada())){
			sithinlet.desactivar("CAM_OFE_COD_TIT");
		}
		else if(nombreDialogo.equals(getNombreDlgIdiomas())){
			sithinlet.desactivar("CAM_OFE_COD_IDI");
		}
		else if(nombreDialogo.equals(getNombreDlgServciosRequeridos())){
			sithinlet.desactivar("CAM_OFE_COD_SER_REQ");
		}
		else if(nombreDialogo.equals(getNombreDlgServiciosOfrecidos())){
			sithinlet.desactivar("CAM_OFE_COD_SER_OFR");
		}
		else if(nombreDialogo.equals(getNombreDlgServiciosIniciados())){
			sithinlet.desactivar("CAM_OFE_COD_SER_INI");
		}
		else if(nombreDialogo.equals(getNombreDlgServeisOferts_2())){
			sithinlet.desactivar("CAM_OFE_COD_SER_OFE2");
		}
	}

	/**
	 * Runs the dialog rules of DelCondicionaOfe for the ALTA process, creating the delegate if
	 * needed.
	 */
	protected void compruebaCondicionantes(String nombreDialogo, String panel ){
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
		    this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaDialogosOferta(nombreDialogo, panel, "ALTA");
	}

   /** Valida un dialogo con la lógica de la combinación que nos pasan.
    *  @param nombreDialogo el nombre del dialogo a validar.
    *  @param hPantalla los elementos del formulario.
    *  @param accion si hay que validar modificacion, alta o baja.
    *  @param ipInter la información de errores y advertencias.
    *  @return si todo ha ido bien o no.
    */
   protected boolean validaDialogo(String nombreDialogo, Map hPantalla, int accion, InfoProceso ipInter) {
   
      // Each branch reads the new row from hPantalla and the existing rows from the owning panel,
      // dropping rows marked deleted. It then calls one rule in ValidacionesOfe,
      // ValidaFormacionOfe, ValidaOtrosRequisitos or ValidacionesServicios, which adds its
      // messages to ipInter.
      Map hPantallaSubPestana = null;
      // accion 1 es un alta; cualquier otra se valida como modificacion
      String estado = (accion == 1) ? null : "1";
      InterfaceTV oTV = sithinlet.getTablasValores();
      // isOK starts false, so a dialog name that matches no branch fails validation.
      boolean isOK = false;
   
      if (nombreDialogo.equals(getNombreDlgUbicacionesItinerancia())) {
         // validacion de las ubicaciones de itinerancia
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelAmbitoUbicacion());
         String provincia = (String) hPantalla.get("CAM_OFE_PRO_ITI");
         String municipio = (String) hPantalla.get("CAM_OFE_MUN_ITI");
         // A missing table counts as an empty list, so the rule still runs for the first row.
         List listaUbicaciones = hPantallaSubPestana.get("AGR_OFE_DAT_UBI_ITI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_UBI_ITI"));
         // si es una modificacion tenemos que quitar el elemento seleccionado
         if ("1".equals(estado))
            listaUbicaciones.remove(sithinlet.getElementoSeleccionado("AGR_OFE_DAT_UBI_ITI"));
         // llamamos a validar
         isOK = ValidacionesOfe.validaRegistroDatosUbicacionItinerante(ipInter, oTV, provincia, municipio, estado, listaUbicaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgCapacidades())) {
         // validación de las capacidades
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelDiscapacidades());
         String capacidad = (String) hPantalla.get("CAM_OFE_COD_CAP");
         String nivelCapacidad = (String) hPantalla.get("CAM_OFE_NIV_CAP");
         List listaNivelCap = hPantallaSubPestana.get("AGR_OFE_CAP") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_CAP"));
         isOK = ValidaOtrosRequisitos.validaRegistroCapacidad(ipInter, oTV, capacidad, nivelCapacidad, estado, listaNivelCap);
      }
      else if (nombreDialogo.equals(getNombreDlgFormacionReglada())) {
         // validación de las titulaciones
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelFormacion());
         String titulacion = (String) hPantalla.get("CAM_OFE_COD_TIT");
         String proyectoFinCar = (String) hPantalla.get("CAM_OFE_NEC_PRO_FIN_CAR");
         String formacionReg = (String) hPantalla.get("CAM_OFE_FOR_REG_CUR");
         String tipoAcredit = (String) hPantalla.get("CAM_OFE_TIP_ACR");
         String fechaTit = (String) hPantalla.get("CAM_OFE_FEC_OBT_TIT_FIN_FOR");
         List listaTitulaciones = hPantallaSubPestana.get("AGR_OFE_DAT_TIT") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_TIT"));
         isOK = ValidaFormacionOfe.validaRegistroTitulacion(ipInter, sithinlet, titulacion, proyectoFinCar, formacionReg, tipoAcredit, fechaTit, estado, listaTitulaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgFormacionRequerida())) {
         // validacion de las formaciones requeridas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelIdiomas());
         String tipoFormacion = (String) hPantalla.get("CAM_OFE_TIP_FOR_REQ");
         String nivelFormativo = (String) hPantalla.get("CAM_OFE_NIV_FOR_REQ");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_REQ");
         String familiaProfIntermed = (String) hPantalla.get("CAM_OFE_FAM_PRO_INT_REQ");
         String unidadCompetencia = (String) hPantalla.get("CAM_OFE_UNI_COM_REQ");
         String numeroTit = (String) hPantalla.get("CAM_OFE_NUM_SEC_TIT_REQ");
         String fechaTit = (String) hPantalla.get("CAM_OFE_FEC_OBT_TIT_REQ");
         String formacionRegCurso = (String) hPantalla.get("CAM_OFE_FOR_REG_CUR_REQ");
         String proyectoFinCar = (String) hPantalla.get("CAM_OFE_NEC_PFC_REQ");
         String tipoAcreditacion = (String) hPantalla.get("CAM_OFE_TIP_ACR_REQ");
         List listaFormaciones = hPantallaSubPestana.get("AGR_OFE_DAT_FOR_REQ") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_FOR_REQ"));
         // si es una modificacion tenemos que quitar el elemento seleccionado
         if ("1".equals(estado))
            listaFormaciones.remove(sithinlet.getElementoSeleccionado("AGR_OFE_DAT_FOR_REQ"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroFormacionRequerida(ipInter, sithinlet, tipoFormacion, nivelFormativo, areaConocimiento, familiaProfIntermed, unidadCompetencia,
               numeroTit, fechaTit, formacionRegCurso, proyectoFinCar, tipoAcreditacion, estado, listaFormaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgConocimientosInformaticos())) {
         // validacion de los conocimientos informaticos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String conInformatica = (String) hPantalla.get("CAM_OFE_CON_INF");
         String nivelConInformatica = (String) hPantalla.get("CAM_OFE_NIV_CON_INF");
         String tipoAcreditacion = (String) hPantalla.get("CAM_OFE_TIP_ACR_INF");
         List listaConInf = hPantallaSubPestana.get("AGR_OFE_DAT_CON_INF") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_CON_INF"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroConInf(ipInter, oTV, conInformatica, nivelConInformatica, tipoAcreditacion, estado, listaConInf);
      }
      else if (nombreDialogo.equals(getNombreDlgIdiomas())) {
         // validación de los idiomas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelIdiomas());
         String idioma = (String) hPantalla.get("CAM_OFE_COD_IDI");
         String nivGlobal = (String) hPantalla.get("CAM_OFE_NIV_GLO");
         String nivLectura = (String) hPantalla.get("CAM_OFE_NIV_LEC");
         String nivEscritura = (String) hPantalla.get("CAM_OFE_NIV_ESC");
         String nivHablado = (String) hPantalla.get("CAM_OFE_NIV_HAB");
         String indicadorInterpret = (String) hPantalla.get("CAM_OFE_IND_INT_IDI");
         String idiomaInterpret = (String) hPantalla.get("CAM_OFE_COD_IDI_INT");
         String indicadorTraduccion = (String) hPantalla.get("CAM_OFE_IND_TRA_IDI");
         String idiomaTraduccion = (String) hPantalla.get("CAM_OFE_COD_IDI_TRA");
         String docencia = (String) hPantalla.get("CAM_OFE_IND_DOC");
         String lenguaPropia = (String) hPantalla.get("CAM_OFE_LEN_PRO");
         String condicionIdioma = (String) hPantalla.get("CAM_OFE_CON_IDI");
         String ausenciaParticular = (String) hPantalla.get("CAM_OFE_AUS_COD_IDI");
         List listaIdiomas = hPantallaSubPestana.get("AGR_OFE_DAT_IDI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_IDI"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroIdiomas(ipInter, oTV, idioma, nivGlobal, nivLectura, nivEscritura, nivHablado, indicadorInterpret, idiomaInterpret,
               indicadorTraduccion, idiomaTraduccion, docencia, lenguaPropia, condicionIdioma, estado, ausenciaParticular, listaIdiomas);
      }
      else if (nombreDialogo.equals(getNombreDlgOcupacionesAlternativas())) {
         // validación de las ocupaciones 
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelOcupacion());
         String ocupacion = (String) hPantalla.get("CAM_OFE_OCU_ALT_ALT");
         String nivelProf = (String) hPantalla.get("CAM_OFE_NIV_PRO_OCU_ALT");
         String nivelProfAlt = (String) hPantalla.get("CAM_OFE_NIV_PRO_ALT_ALT");
         String experiencia = (String) hPantalla.get("CAM_OFE_EXP_OCU_ALT");
         String gradoEmp = (String) hPantalla.get("CAM_OFE_GRA_EMP_ALT");
         String nivelPrioridad = (String) hPantalla.get("CAM_OFE_NIV_PRI_ALT");
         // The main occupation and its two levels come from the occupation panel and are passed to
         // the rule alongside the alternative.
         String ocupacionPpal = (String) hPantallaSubPestana.get("CAM_OFE_COD_OCU_PRI");
         String nivelProfPpal = (String) hPantallaSubPestana.get("CAM_OFE_NIV_PRO_PRI");
         String nivelProfAltPpal = (String) hPantallaSubPestana.get("CAM_OFE_NIV_PRO_ALT_PRI");
         List listaOcup = hPantallaSubPestana.get("AGR_OFE_DAT_OCU_ALT") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_OCU_ALT"));
         isOK = ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(ipInter, oTV, ocupacion, nivelProf, nivelProfAlt, experiencia, gradoEmp,
               nivelPrioridad, estado, listaOcup, ocupacionPpal, nivelProfPpal, nivelProfAltPpal);
      }
      else if (nombreDialogo.equals(getNombreDlgCarnes())) {
         // validacion de los carnes del trabajador
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String certifProf = (String) hPantalla.get("CAM_OFE_CAR_CER_PRO");
         List listaCerPro = hPantallaSubPestana.get("AGR_OFE_CAR_CER_PRO") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_CAR_CER_PRO"));
         // llamamos a validar
         isOK = ValidaOtrosRequisitos.validaRegistroCertificadosProf(ipInter, oTV, certifProf, estado, listaCerPro);
      }
      else if (nombreDialogo.equals(getNombreDlgAmbitoBusqueda())) {
         // validacion de los ambitos de busqueda
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelBusquedaCandidatos());
         String municipioTerr = (String) hPantalla.get("CAM_OFE_MUN_BUS");
         List listaTerritorial = hPantallaSubPestana.get("AGR_OFE_DAT_AMB_TER_BUS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_DAT_AMB_TER_BUS"));
         isOK = ValidacionesOfe.validaRegistroTerritorialBus(ipInter, oTV, municipioTerr, estado, listaTerritorial);
      }
      else if (nombreDialogo.equals(getNombreDlgConocimientosEspecificos())) {
         // validación de los conocimientos específicos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String conocimientosEsp = (String) hPantalla.get("CAM_OFE_CON_ESP");
         List listaConEsp = hPantallaSubPestana.get("AGR_OFE_DAT_CON_ESP") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_CON_ESP"));
         isOK = ValidaFormacionOfe.validaRegistroConocimientosEspecif(ipInter, oTV, conocimientosEsp, estado, listaConEsp);
      }
      else if (nombreDialogo.equals(getNombreDlgEspecialidadFormativaFO())) {
         // validación de las especialidades formativas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelFormacion());
         String especialidadFO = (String) hPantalla.get("CAM_OFE_ESP_FOR");
         List listaEspecialidad = hPantallaSubPestana.get("AGR_OFE_DAT_ESP_FOR_FO") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_DAT_ESP_FOR_FO"));
         isOK = ValidaFormacionOfe.validaRegistroEspecialidades(ipInter, oTV, especialidadFO, estado, listaEspecialidad);
      }
      else if (nombreDialogo.equals(getNombreDlgDiscapacidades())) {
         // validación de las discapacidades
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelDiscapacidades());
         String discapacidad = (String) hPantalla.get("CAM_OFE_COD_DIS");
         List listaDiscapacidades = hPantallaSubPestana.get("AGR_OFE_DIS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DIS"));
         isOK = ValidaOtrosRequisitos.validaRegistroDiscapacidades(ipInter, oTV, discapacidad, estado, listaDiscapacidades);
      }
      else if (nombreDialogo.equals(getNombreDlgPermisosConducir())) {
         // validación de los permisos de conducir
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelRequisitosGenerales());
         String permisosCond = (String) hPantalla.get("CAM_OFE_PRM_CON");
         List listaPrmCond = hPantallaSubPestana.get("AGR_OFE_PRM_CON") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_PRM_CON"));
         // The minimum and maximum recommended ages come from the general requirements panel and
         // are passed to the rule with the new licence.
         String edadMinimaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MIN_REC");
         String edadMaximaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MAX_REC");
         isOK = ValidaOtrosRequisitos.validaRegistroPermisosConducir(ipInter, oTV, permisosCond, edadMinimaRec, edadMaximaRec, estado, listaPrmCond);
      }
      else if (nombreDialogo.equals(getNombreDlgVehiculosDisponibles())) {
         // validación de los vehiculos disponibles
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelRequisitosGenerales());
         String vehiculosDisp = (String) hPantalla.get("CAM_OFE_TIP_VEH_DIS");
         List listaVehDis = hPantallaSubPestana.get("AGR_OFE_VEH_DIS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_VEH_DIS"));
         String edadMinimaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MIN_REC");
         String edadMaximaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MAX_REC");
         isOK = ValidaOtrosRequisitos.validaRegistroVehiculosDisp(ipInter, oTV, vehiculosDisp, edadMinimaRec, edadMaximaRec, estado, listaVehDis);
      }
      else if (nombreDialogo.equals(getNombreDlgServciosRequeridos())) {
         // validación de los servicios requeridos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_REQ");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_REQ");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_REQ");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_REQ");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_REQ");
         // CAM_posicion is the row position that modificarInfoTabla copies from the row's posicion
         // value when it opens this dialog.
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_REQ");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_REQ");
         List listaSrvReq = hPantallaSubPestana.get("AGR_OFE_SER_REQ") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_REQ"));
         isOK = ValidacionesServicios.validaRegistroServiciosRequeridos(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional, posicion,
               estado, periodo_fec_ini, periodo_fec_fin, listaSrvReq);
         // Only a row that passed validation is passed to descEspeSerReq, and the result is
         // assigned to the local hPantalla.
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerReq(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServiciosIniciados())) {
         // validación de los servicios iniciados
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_INI");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_INI");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_INI");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_INI");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_INI");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_INI");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_INI");
         List listaSrvIni = hPantallaSubPestana.get("AGR_OFE_SER_INI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_INI"));
         isOK = ValidacionesServicios.validaRegistroServiciosIniciados(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional,
               posicion, estado, periodo_fec_ini, periodo_fec_fin, listaSrvIni);
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerIni(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServiciosOfrecidos())) {
         // validación de los servicios ofrecidos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_OFR");
         String resultado = (String) hPantalla.get("CAM_OFE_RES_SER_OFR");
         String motivoRechazo = (String) hPantalla.get("CAM_OFE_MOT_REC_SER_OFR");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_OFR");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_OFR");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_OFR");
         List listaSrvOfr = hPantallaSubPestana.get("AGR_OFE_SER_OFR") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_OFR"));
         isOK = ValidacionesServicios.validaRegistroServiciosOfrecidos(ipInter, codServicio, resultado, motivoRechazo, especialidad, estado, posicion, listaSrvOfr,
               periodo_fec_ini, periodo_fec_fin, oTV);
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerOfr(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServeisOferts_2())) {
         // validación de los servicios ofertados
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_OFE2");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_OFE2");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_OFE2");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_OFE2");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_OFE2");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_OFE2");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_OFE2");
         List listaSrvOfe2 = hPantallaSubPestana.get("AGR_OFE_SER_OFE2") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_SER_OFE2"));
         isOK = ValidacionesServicios.validaRegistroServeisOferts_2(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional,
               posicion, estado, periodo_fec_ini, periodo_fec_fin, listaSrvOfe2);
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerOfe2(sithinlet, (HashMap) hPantalla);
      }
      // Messages for a failed check are already in ipInter, ready for the caller to show.
      return isOK;
   }

	/**
	 * Sets the estado componentes.
	 * 
	 * @param st the sithinlet
	 * @param oferta the oferta
	 * 
	 * @throws Exception the exception
	 */
	protected void setEstadoComponentes(SiThinlet st, InfoOfe oferta) throws Exception {
		// With a template code, the template field is shown read-only; without one, it is hidden.
		if (oferta.get("CAM_OFE_PLA_OFE")!=null) {
			st.desactivar("CAM_OFE_PLA_OFE");
		} else {			
			st.ocultarComp("CAM_OFE_PLA_OFE");
		}
		// CAM_OFE_NUM_CVS_PUE_AUT is always hidden, and the candidate-management right is enabled
		// before the type-based rules run.
		st.ocultarComp("CAM_OFE_NUM_CVS_PUE_AUT");
		st.activar("CAM_OFE_DER_GES_CAN");
		setEstadoComponentesPorTPOF();
		setEstadoComponentesEURES();
		setEstadoComponentesAusencias();
		UtilesClienteOfe.configurarPuestosOfertados(oferta, this.getProceso(), this.getAccion(), st);		
		// Template handling comes after the type, EURES and absence rules, so its disable calls
		// are the last ones applied to template fields. The consulta previa buttons are set at the
		// very end.
		setEstadoComponentesPlantilla(st, (String) oferta.get("CAM_OFE_PLA_OFE"), oferta);
		permiteConsultaPrevia();
		
	}

	/**
	 * Sets the estado componentes ausencias.
	 */
	protected void setEstadoComponentesAusencias() {
		// For each group, the absence column of its table is 30 wide when the group's absence
		// control is visible, and 0 (hiding the column) otherwise. Visibility comes from the rules
		// applied before this method.
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_PRM_CON")){			
			sithinlet.cambiarAnchoColum("AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON"	, 30);	
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON"	, 0);
		}
		if(sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_DIS")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 0);			
		}	
		if(sithinlet.isVisibleComp("pnl5_AGR_OFE_DAT_ESP_FOR_FO")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_ESP_FOR_FO","CAM_OFE_AUS_ESP_FOR", 30);			
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_ESP_FOR_FO","CAM_OFE_AUS_ESP_FOR", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CP")){
			sithinlet.cambiarAnchoColum("AGR_OFE_CER_PRO"	, "CAM_OFE_AUS_CP", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_CER_PRO"	, "CAM_OFE_AUS_CP", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_UC")){
			sithinlet.cambiarAnchoColum("AGR_OFE_UNI_COM"	, "CAM_OFE_AUS_UC", 30);				
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_UNI_COM"	, "CAM_OFE_AUS_UC", 0);
		}
		if(sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_IDI")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_IDI","CAM_OFE_AUS_COD_IDI",30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_IDI","CAM_OFE_AUS_COD_IDI",0);			
		}
				
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_INF")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_INF","CAM_OFE_AUS_CON_INF",30);
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_INF","CAM_OFE_AUS_CON_INF",0);
		}		
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CAR_CER_PRO")){
			sithinlet.cambiarAnchoColum("AGR_OFE_CAR_CER_PRO","CAM_OFE_AUS_CAR_CER_PRO",30);		
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_CAR_CER_PRO","CAM_OFE_AUS_CAR_CER_PRO",0);
		}
		
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_ESP")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 30);			
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 0);			
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_REQ")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFR")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_INI")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 0);			
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFE2")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REG")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REQ")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_FOR_REQ","CAM_OFE_AUS_COD_FOR_REQ" , 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_FOR_REQ","CAM_OFE_AUS_COD_FOR_REQ" , 0);	
		}
		
	}
	/**
	 * Sets the estado componentes por tpof.
	 * 
	 * @throws Exception the exception
	 */
	protected void setEstadoComponentesPorTPOF() throws Exception {				
		String tipoOferta = (String) m_oferta.get("CAM_OFE_TIP_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");
		UtilesClienteOfe.setEstadoComponentesOfertaTPOF(sithinlet, tipoOferta);
		
		// Types A and M switch the four Q yes/no fields to the SIAFIRMA source and point the
		// pre-collective column at QSUBCOLE-PARAOFER. This is the same change
		// setEstadoComponentesQsicasIntOfe makes.
		if ("A".equalsIgnoreCase(tipoOferta) || "M".equalsIgnoreCase(tipoOferta)) {
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_TRE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_COM_ADE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_APRE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_REL_INT_ADE", "SIAFIRMA", true);
			sithinlet.cambiarAtributoColum("AGR_OFE_DAT_COL_Q_PRECOL", "CAM_OFE_COL_Q_PRECOL_COD", 
					"origendato", "QSUBCOLE-PARAOFER", "S");
		}		
		
		// Outside situation "03", the location scope is locked for types C, Q, P, E, D, T, F and O
		// and enabled for any other type. In "03" it keeps whatever state it had.
		if (!"03".equals(situacionOferta)) {
			if ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta) || "P".equalsIgnoreCase(tipoOferta) ||
				"E".equalsIgnoreCase(tipoOferta) || "D".equalsIgnoreCase(tipoOferta) || "T".equalsIgnoreCase(tipoOferta) || 
				"F".equalsIgnoreCase(tipoOferta) || "O".equalsIgnoreCase(tipoOferta)) {
				sithinlet.desactivar("CAM_OFE_AMB_UBI");
			} else {
				sithinlet.activar("CAM_OFE_AMB_UBI");
			}
		}
		
		// Quitamos la opción "7" del combo de ámbito territorial
		if("C".equals(tipoOferta)){
			// The combo's list is edited and set back; only an exact upper-case C reaches this
			// point.
			List ambitos = sithinlet.getElementosCombo("CAM_OFE_AMB_TER_BUS");
			ambitos.remove("7");
			sithinlet.rellenaCombo("CAM_OFE_AMB_TER_BUS", ambitos);
		}
		
		if(UtilesInfo.areStringEquals(tipoOferta,"V")) {
			// For type V, the selection-entity combo drops its data source and is rebuilt from a
			// copy of ENTIRESELE. Entry "2" is removed, so the CAM_EPL address branch of
			// condicionaDireccionSeleccion cannot be chosen. Entry "3" takes the upper-cased
			// TXT_AGR_OFE_ENT_SEL text.
			sithinlet.cambiarOrigenDato("CAM_OFE_ENT_SEL", null);
			Map datos=sithinlet.getTablasValores().getElementos("ENTIRESELE", null);
			Map datos2=new HashMap();
			datos2.putAll(datos);
			datos2.put("3", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL").toUpperCase());
			datos2.remove("2");
			sithinlet.rellenaCombo("CAM_OFE_ENT_SEL", datos2);
			// The labels of the selection, location and address blocks switch to their alternate
			// texts for type V.
			sithinlet.setTextoLabel("lbl0_AGR_OFE_EMP_SEL", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_UBI_PUE_TRA", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_AMB_UBI_ACTI"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_DAT_UBI_ITI", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DAT_UBI_ITI_ACTI"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_DAT_DIR_PUE_TRA", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DAT_DIR_PUE_TRA_ACTI"));
		}
		
		if(UtilesInfo.areStringEquals(tipoOferta,"R")) {
			sithinlet.setTextoLabel("lbl0_AGR_OFE_EMP_SEL", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL"));
			sithinlet.setTextoLabel("lbl0_CAM_OFE_TIP_REL_CON", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_TIP_REL_CON_PRA"));
			sithinlet.setTextoLabel("lbl0_CAM_OFE_DUR_CON", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DUR_CON_PRA"));
		}
		
		// The contract-relation combo is filled from a copy of TDATPREC-PARAOFER, leaving the
		// value table's map unchanged. Entry "4" stays only for type R.
		Map relaCont=sithinlet.getTablasValores().getElementos("TDATPREC-PARAOFER", null);
		Map dummy=new HashMap();
		dummy.putAll(relaCont);
		if (!UtilesInfo.areStringEquals(tipoOferta,"R") && dummy.containsKey("4")) {
			dummy.remove("4");
		}
		
		sithinlet.cambiarOrigenDato("CAM_OFE_TIP_REL_CON", null);

		sithinlet.rellenaCombo("CAM_OFE_TIP_REL_CON", dummy);
	}

	/**
	 * Sets the estado componentes EURES.
	 */
	protected void setEstadoComponentesEURES() {
		// Non-EURES offers hide every EURES and statistics part. EURES offers show the
		// selection-name block as required, and their origin decides whether the statistics and
		// EURES data tabs appear.
		if (m_oferta.isOfertaEURES()) {
			sithinlet.mostrarComp("pnl_DAT_NOM_SEL_EUR");			
			sithinlet.obligar("CAM_OFE_NOM_PRO_SEL_EUR");
			sithinlet.mostrarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.mostrarComp("lbl0_CAM_OFE_DEM_COM");
			sithinlet.mostrarComp("pnl0_CAM_OFE_DEM_COM");
			// A foreign-origin EURES offer shows its EURES identifier but hides and disables both
			// data tabs.
			if (m_oferta.isOfertaEURESOrigenForaEspanya()) {				
				sithinlet.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
				sithinlet.mostrarComp("CAM_OFE_IDE_EUR");
				sithinlet.ocultarComp("tab_SUB_DAT_EST");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.ocultarComp("tab_SUB_DAT_EUR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
				sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
			} else {				
				sithinlet.mostrarComp("tab_SUB_DAT_EST");
				sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.mostrarComp("tab_SUB_DAT_EUR");
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				// For Spanish origin, pnl6 inside the EURES panel stays disabled while the rest of
				// that panel is enabled.
				sithinlet.desactivar("pnl6_AGR_OFE_DAT_OFE_EUR");
			}
		} else {
			sithinlet.ocultarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.ocultarComp("pnl_DAT_NOM_SEL_EUR");
			sithinlet.opcional("CAM_OFE_NOM_PRO_SEL_EUR");
			sithinlet.ocultarComp("lbl0_CAM_OFE_DEM_COM");
			sithinlet.ocultarComp("pnl0_CAM_OFE_DEM_COM");
			sithinlet.ocultarComp("tab_SUB_DAT_EST");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.ocultarComp("tab_SUB_DAT_EUR");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
		}	
	}

	/*
	 * Sets the enabled, visible and required state of the offer form components
	 * of the given sub-tab, depending on the offer type and situation.
	 */
	protected void setEstadoComponentes(int numSubsolapa, SiThinlet st, InfoOfe m_oferta)
	{
		// Uses the m_oferta parameter, which shadows the field. Sub-tabs with no case below, such
		// as 2, 7, 8 and 9, change nothing.
		String tipoOferta = (String)m_oferta.get("CAM_OFE_TIP_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");

		switch (numSubsolapa){
		// Sub-tab 1 repeats, for a single panel, the template, B-type and EURES rules of the full
		// screen setup.
		case 1://datos generales de la oferta
			if (m_oferta.get("CAM_OFE_PLA_OFE")!=null)
				st.desactivar("CAM_OFE_PLA_OFE");
			else
				st.ocultarComp("CAM_OFE_PLA_OFE");

			//CAM_OFE_EMP_OCU_TIT
			if ("B".equalsIgnoreCase(tipoOferta))
				st.desactivar("CAM_OFE_EMP_OCU_TIT");
			else
				st.activar("CAM_OFE_EMP_OCU_TIT");

			//ambitos EURES
			if (m_oferta.isOfertaEURES()){
				st.mostrarComp("pnl_DAT_NOM_SEL_EUR");
				st.obligar("CAM_OFE_NOM_PRO_SEL_EUR");
				//tipo de oferta EURES
				st.mostrarComp("CAM_OFE_TIP_OFE_EUR");
				//id. empleador eures
				if (m_oferta.isOfertaEURESOrigenForaEspanya()){
					st.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
					st.mostrarComp("CAM_OFE_IDE_EUR");
				}
			}else{
				st.ocultarComp("CAM_OFE_TIP_OFE_EUR");
				st.ocultarComp("pnl_DAT_NOM_SEL_EUR");
				//desmarco obligatorio
				st.opcional("CAM_OFE_NOM_PRO_SEL_EUR");
			}
			break;
		case 3://UBICACION Y ITINERARIOS
			if ((!"03".equals(situacionOferta))){
				if ("C".equalsIgnoreCase(tipoOferta)||
						"Q".equalsIgnoreCase(tipoOferta)||
						"P".equalsIgnoreCase(tipoOferta)||
						"E".equalsIgnoreCase(tipoOferta)||
						"D".equalsIgnoreCase(tipoOferta)||
						"T".equalsIgnoreCase(tipoOferta)||
						"F".equalsIgnoreCase(tipoOferta)||
						"O".equalsIgnoreCase(tipoOferta))
					//no se debe cambiar el ambito Ubicacion
					st.desactivar("CAM_OFE_AMB_UBI");
				else st.activar("CAM_OFE_AMB_UBI");
			}
			// The itinerancy block is hidden for the eight listed types and shown and enabled for
			// every other type.
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||"D".equalsIgnoreCase(tipoOferta)||"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_UBI_ITI");
			}
			else {
				st.mostrarComp("pnl0_AGR_OFE_DAT_UBI_ITI");
				st.activar("pnl0_AGR_OFE_DAT_UBI_ITI");
			}
			// Types C, F and O hide the work-place address block; every other type shows and
			// enables it.
			if ("C".equalsIgnoreCase(tipoOferta)||"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)) {
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
			} else {
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
				st.activar("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
			}
			break;
		// Sub-tab 4 hides the alternative occupations block for types F and O only.
		case 4:
			if (!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_OCU_ALT");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_OCU_ALT");
			break;
		// Sub-tab 5 locks the contract relation for C, Q and M and makes the incorporation date
		// required only for C. Several pay, schedule and working-condition fields are hidden for
		// the listed types; the other branch enables them with activar.
		case 5:
			//tipo oferta 	RESPECTO A CONVENIO
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta))
				st.desactivar("CAM_OFE_TIP_REL_CON");
			else if ("M".equalsIgnoreCase(tipoOferta)){
				st.desactivar("CAM_OFE_TIP_REL_CON");
			}
			else
				st.activar("CAM_OFE_TIP_REL_CON");


			//fecha previsible de incorporation
			if ("C".equalsIgnoreCase(tipoOferta)){
				st.obligar("CAM_OFE_FEC_PRE_INC");
				st.activar("CAM_OFE_FEC_PRE_INC");
			}
			else{
				st.activar("CAM_OFE_FEC_PRE_INC");
			}

			// PUESTOS OFERTADOS
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta))  {
				st.ocultarComp("CAM_OFE_EMP_TRA_TEM");
			}
			else{
				st.activar("CAM_OFE_EMP_TRA_TEM");
			}
			//Salario reducido, y salario total
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||
					"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta))
			{
				st.ocultarComp("CAM_OFE_SAL_MEN_DES");
				st.ocultarComp("CAM_OFE_SAL_MEN_HAS");
			}
			else{
				st.activar("CAM_OFE_SAL_MEN_DES");
				st.activar("CAM_OFE_SAL_MEN_HAS");
			}

			//Jornada, periodo
			if ("C".equalsIgnoreCase(tipoOferta)||"F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_JOR_TRA");
				st.ocultarComp("CAM_OFE_PER");
				st.ocultarComp("CAM_OFE_NUM_HOR");
			}else{
				st.activar("CAM_OFE_JOR_TRA");
				st.activar("CAM_OFE_PER");
				st.activar("CAM_OFE_NUM_HOR");
			}
			//HORAS DE TRABAJO
			if ("F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_HOR_TRA");
			}else
				st.activar("CAM_OFE_HOR_TRA");
			//DEMAS CARACTERISTICAS
			if ("C".equalsIgnoreCase(tipoOferta) ||"Q".equalsIgnoreCase(tipoOferta) ||
					"P".equalsIgnoreCase(tipoOferta) ||
					"E".equalsIgnoreCase(tipoOferta) ||
					"D".equalsIgnoreCase(tipoOferta) ||
					"T".equalsIgnoreCase(tipoOferta) ||
					"F".equalsIgnoreCase(tipoOferta) ||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_TUR_NOC");
				st.ocultarComp("CAM_OFE_TUR_FES");
				st.ocultarComp("CAM_OFE_TRA_DOM");
				st.ocultarComp("CAM_OFE_IND_TEL");
				st.ocultarComp("pnl0_AGR_OFE_TIP_CER_EMI");
			}
			else{
				st.activar("CAM_OFE_TUR_NOC");
				st.activar("CAM_OFE_TUR_FES");
				st.activar("CAM_OFE_TRA_DOM");
				st.activar("CAM_OFE_IND_TEL");
				st.activar("pnl0_AGR_OFE_TIP_CER_EMI");
			}
			//indemnizacion
			if ("F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_IND_TRA");
			}else st.activar("CAM_OFE_IND_TRA");
			// Post fields are then set by configurarPuestosOfertados, the same call the full setup
			// makes.
			UtilesClienteOfe.configurarPuestosOfertados(m_oferta,getProceso(),getAccion(),st);

			break;
		// Sub-tab 6 hides signature and study fields for the eight special types, and
		// accommodation and travel for six of them. Vehicle and licence blocks are hidden for F
		// and O, and the demand-comment block is shown only for EURES offers.
		case 6://solicitud
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||
					"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_SIG_ALT");
				st.ocultarComp("CAM_OFE_EST");
			}
			else{
				st.activar("CAM_OFE_SIG_ALT");
				st.activar("CAM_OFE_EST");
			}
			//alojamiento apropiado y disponibilidad de viajar en la solicitud
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||"T".equalsIgnoreCase(tipoOferta))   {

				st.ocultarComp("CAM_OFE_ALO_APR");
				st.ocultarComp("CAM_OFE_DIS_VIA");

			} else  {

				st.activar("CAM_OFE_ALO_APR");
				st.activar("CAM_OFE_DIS_VIA");
			}

			//categoria de los vehiculos disponibles y conductores que aportara el demandante (si procede)
			if (!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))	{
				st.activar("pnl0_AGR_OFE_VEH_DIS");
				st.activar("pnl0_AGR_OFE_PRM_CON");
			}else{
				st.ocultarComp("pnl0_AGR_OFE_VEH_DIS");
				st.ocultarComp("pnl0_AGR_OFE_PRM_CON");
			}
			if (m_oferta.isOfertaEURES()){
				st.mostrarComp("lbl0_CAM_OFE_DEM_COM");
				st.mostrarComp("pnl0_CAM_OFE_DEM_COM");
			}else {
				st.ocultarComp("lbl0_CAM_OFE_DEM_COM");
				st.ocultarComp("pnl0_CAM_OFE_DEM_COM");
			}
			break;
		// Sub-tab 10 hides the certificate block for F and O and enables it for every other type.
		case 10://caracteristicas del puesto de trabajo
			if ("F".equalsIgnoreCase(tipoOferta)||
			"O".equalsIgnoreCase(tipoOferta)){
			    st.ocultarComp("pnl0_AGR_OFE_CAR_CER_PRO");
			}
			else{
			    st.activar("pnl0_AGR_OFE_CAR_CER_PRO");
			}
		break;
		// Sub-tab 11 hides the profession and public-post experience blocks for C, F and O, and
		// the extra-professional knowledge block for all eight special types.
		case 11://formacion experiencia y otros
			//PROFESION
			if ("C".equals(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_EXP_OCU");
			}else
				st.activar("pnl0_AGR_OFE_DAT_EXP_OCU");
			//Conocimientos Extraprofesionales
			if ("C".equalsIgnoreCase(tipoOferta)||
					"Q".equalsIgnoreCase(tipoOferta)||
				"P".equalsIgnoreCase(tipoOferta)||
				"E".equalsIgnoreCase(tipoOferta)||
				"D".equalsIgnoreCase(tipoOferta)||
				"T".equalsIgnoreCase(tipoOferta)||
				"F".equalsIgnoreCase(tipoOferta)||
				"O".equalsIgnoreCase(tipoOferta))   {

			   st.ocultarComp("pnl0_AGR_OFE_DAT_EEF");
			} else  {

				st.activar("pnl0_AGR_OFE_DAT_EEF");
			}
			//experiencia
			if ("C".equals(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_EXP_CAR_PUB");
			}
			else{
				st.activar("pnl0_AGR_OFE_DAT_EXP_CAR_PUB");
			}
			break;
		// Sub-tab 13 always hides CAM_OFE_NUM_CVS_PUE_AUT and always enables the
		// candidate-management right. Type C also hides the search-scope table and drops option
		// "7" from its combo.
		case 13://datos administrativos
			//borro minimo de puestos en oferta admin.
			st.ocultarComp("CAM_OFE_NUM_CVS_PUE_AUT");
			if ("C".equalsIgnoreCase(tipoOferta)||
			"Q".equalsIgnoreCase(tipoOferta)||
			"P".equalsIgnoreCase(tipoOferta)||
			"E".equalsIgnoreCase(tipoOferta)||
			"D".equalsIgnoreCase(tipoOferta)||
			"T".equalsIgnoreCase(tipoOferta)||
			"F".equalsIgnoreCase(tipoOferta)||
			"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_CAM_OFE_BOL_EMP");
		    	st.ocultarComp("CAM_OFE_BCE_COD");
			    st.ocultarComp("CAM_OFE_AUS_BCE");
			}
			else{
				st.activar("pnl0_CAM_OFE_BOL_EMP");
		    	//bolsaEmpleo
		    	st.activar("CAM_OFE_BCE_COD");
			    st.activar("CAM_OFE_AUS_BCE");
			}
			//ambito territorial de busqueda
			if ("C".equals(tipoOferta))
				{
					st.ocultarComp("pnl0_AGR_OFE_DAT_AMB_TER_BUS");
					List ambitos = st.getElementosCombo("CAM_OFE_AMB_TER_BUS");
					ambitos.remove("7");
					st.rellenaCombo("CAM_OFE_AMB_TER_BUS",ambitos);
				}
			else
				st.activar("pnl0_AGR_OFE_DAT_AMB_TER_BUS");
			//derecho de gestion de candidatos
			st.activar("CAM_OFE_DER_GES_CAN");
			if ("C".equalsIgnoreCase(tipoOferta)
					||"Q".equalsIgnoreCase(tipoOferta)
					||"T".equalsIgnoreCase(tipoOferta)
					||"F".equalsIgnoreCase(tipoOferta)
					||"O".equalsIgnoreCase(tipoOferta)
					||"A".equals(tipoOferta)
					||"M".equalsIgnoreCase(tipoOferta)
					||"B".equalsIgnoreCase(tipoOferta))
				st.ocultarComp("CAM_OFE_AUS_COL_ESP");
			else
				st.activar("CAM_OFE_AUS_COL_ESP");
			break;
		// Sub-tab 14 hides all eight type panels, then shows the one that matches the offer's
		// type. A and M, but not B, also get the Q data-source changes. This case calls the
		// sithinlet field rather than st.
		case 14://clasificacion
			if ("A".equals(tipoOferta)
					||"M".equalsIgnoreCase(tipoOferta)
					||"B".equalsIgnoreCase(tipoOferta)){
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
				if (!"B".equalsIgnoreCase(tipoOferta))
					setEstadoComponentesQsicasIntOfe();
			}else{
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
				//muestro solo el panel del tipo de oferta
				if ("C".equals(tipoOferta)){
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
					sithinlet.obligar("CAM_OFE_LIT_PRO_COL_SOC");
				}
				else if ("Q".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				else if ("P".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				else if ("T".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				else if ("E".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				else if ("D".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				else if ("O".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				else if ("F".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
			}
			break;
		// Sub-tab 15 shows each diffusion, communication and delegation panel only for types
		// outside that panel's own exclusion list; the lists differ slightly from panel to panel.
		case 15://revision
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"P".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIF_EST");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIF_EST");
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIF_AUT");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIF_AUT");
			//GESTION DE LA COMUNICACION
			if (!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"B".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_GES_COM");
			else st.ocultarComp("pnl0_AGR_OFE_DAT_GES_COM");
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"P".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DEL");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DEL");
			break;
		// Sub-tabs 17 and 18 show the statistics and EURES data tabs only for Spanish-origin EURES
		// offers, as setEstadoComponentesEURES does.
		case 17://ESTADISTICA
			if (Debug.isMensajeEnabled())Debug.mensaje(this,"17 ") ;
			if (m_oferta.isOfertaEURESOrigenEspanya()){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"17 in ") ;
				st.mostrarComp("tab_SUB_DAT_EST");
				st.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EST");
			}
			else  {
				st.ocultarComp("tab_SUB_DAT_EST");
				st.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				st.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
			}
			break;
		case 18://DATOS EURES
			if (Debug.isMensajeEnabled())Debug.mensaje(this,"18 ") ;
			if (m_oferta.isOfertaEURESOrigenEspanya()){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"18 in ") ;
				st.mostrarComp("tab_SUB_DAT_EUR");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.desactivar("pnl6_AGR_OFE_DAT_OFE_EUR");
			}
			else  {
				st.ocultarComp("tab_SUB_DAT_EUR");
				st.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
			}
			break;
		}
	}

    /**
	     * Presenta las tablas de servicios de la Oferta a partir de la
	     * información de servicios recuperada
    	 */
	protected void presentaServicios(){
	   // Each of the four service tables is read from the window and, when it has rows, refilled
	   // with the rows formatted by the matching preparaTbl helper. Empty or missing tables are
	   // left as they are.
	   ArrayList aServReq = (ArrayList)sithinlet.recupera("AGR_OFE_SER_REQ");
	   if (aServReq!=null && aServReq.size()>0)
		sithinlet.rellenaTabla("AGR_OFE_SER_REQ", UtilesClienteOfe.preparaTblSerReq(sithinlet, aServReq));
	   ArrayList aServRec = (ArrayList)sithinlet.recupera("AGR_OFE_SER_OFR");
   	   if (aServRec!=null && aServRec.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_OFR", UtilesClienteOfe.preparaTblSerOfr(sithinlet, aServRec));
	   ArrayList aServIni = (ArrayList)sithinlet.recupera("AGR_OFE_SER_INI");
   	   if (aServIni!=null && aServIni.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_INI", UtilesClienteOfe.preparaTblSerIni(sithinlet, aServIni));
	   ArrayList aServOfe2 = (ArrayList)sithinlet.recupera("AGR_OFE_SER_OFE2");
   	   if (aServOfe2!=null && aServOfe2.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_OFE2", UtilesClienteOfe.preparaTblSerOfe2(sithinlet, aServOfe2));
    }

	/**
	 * Establece el estado de los componentes de la plantilla
	 * @param st SiThinlet
	 * @param codPlantilla String
	 * @param oferta InfoOfe
	 */
    protected void setEstadoComponentesPlantilla ( SiThinlet st , String codPlantilla , InfoOfe oferta)
	{
		//Primero recuperamos la plantilla con codPlantilla
		InfoPlantillaOferta plantilla = recuperaPlantilla ( st , codPlantilla );
		if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , "Plantilla recuperada = " , plantilla );
		// m_plantilla is overwritten even with null, which later makes iniciaProcesoRegistro use
		// the no-template overload.
		m_plantilla = plantilla;

		if ( plantilla != null )
		{
			// Recojo los grupos de la plantilla
			// Por cada grupo, recogo los campos
			List grupos = plantilla.getGruposPlantilla();
			for ( int i = 0 ; i < grupos.size() ; i++ )
			{
				InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla) grupos.get ( i );
				List campos = grupoCampos.getCamposGrupo();
				for ( int j = 0 ; j < campos.size() ; j++ )
				{
					//Cada campo lleva intrinsicamente el id del componente
					HashMap hCampo = ( HashMap ) campos.get( j );
					// Each template field names its component in CAM_OFE_CAM_OFE_CAM_GRU. That
					// component becomes read-only, and its value is removed from m_oferta rather
					// than from the oferta parameter.
					String campo = (String) hCampo.get( "CAM_OFE_CAM_OFE_CAM_GRU"); //Recogo el identificador
					if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , ">>>>> PASA A MODO LECTURA el campo: " , campo );
					sithinlet.desactivar ( campo );       //Paso a modo lectura
					m_oferta.put(campo , null) ;     //Vacio sus contenidos
				}
			}
		}
		//Inicialización fecha registro de entidad gestora
        inicializarFechaRegistroEntidadGestora(oferta);
	 }

	/**
	 * Me trae la plantilla
	 * @param sithinlet SiThinlet
	 * @param codPlantilla String
	 * @return InfoPlantillaOferta
	 */
	protected InfoPlantillaOferta  recuperaPlantilla(SiThinlet sithinlet, String codPlantilla )
	{
		// A null code skips the service, but an empty string still queries it. When the response
		// has errors, the method logs them and returns null.
		if ( codPlantilla == null ) return null;

		InfoProceso ip = new InfoProceso ( getModulo() ,
		getProceso() , getAccion() , "recuperarPlantilla" ,
		 sithinlet.getTablasValores() );
		HashMap hInput = new HashMap() ;
		hInput.put ( "CAM_OFE_COD_PLA" , codPlantilla );

		ip.addDatos ( hInput );
		ip = (InfoProceso) sithinlet.procesarPeticion ( ip , getServlet() );

		if ( ip.getMapaMsgErrores().isEmpty() )
		{
			HashMap hOutput =  (HashMap) ip.getDatos ( 0 ) ;
			InfoPlantillaOferta plantilla = (InfoPlantillaOferta) hOutput.get( "infoPlantillaOferta");
			return plantilla;
		}
		else
		{
			//Traza del error
			if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , ">>>>> ERROR DE DATOS AL INTENTAR RECUPERAR LA PLANTILLA" );
		}
		return null;


	}

	/**
	 * Carga los valores por omisión en la pantalla
	 * @param sithinlet SiThinlet
	 * @param datosPantalla HashMap
	 */
	protected void cargaValoresDefecto(SiThinlet sithinlet, HashMap datosPantalla) {
	    // Each default is written only when the field's meta information has no default of its
	    // own, so a configured default takes precedence over these literals.
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_IND_PLA_FOM_EMP_AGR"))
           datosPantalla.put("CAM_OFE_IND_PLA_FOM_EMP_AGR", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_EMP_OCU_TIT"))
		 	datosPantalla.put("CAM_OFE_EMP_OCU_TIT", "O");
		if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_APO_CV_PRE_CAN"))
		 	datosPantalla.put("CAM_OFE_APO_CV_PRE_CAN", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CIT_PRE_PRE_CAN"))
		 	datosPantalla.put("CAM_OFE_CIT_PRE_PRE_CAN", "N");

		//Si no tiene valor por omisión y tiene valor en el puesto, se pone el grado por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_GRA_EMP_PRI")){
	       // The main employment grade defaults to "8" only when a main occupation is already set.
	       if (StringUtils.isNotEmpty((String) datosPantalla.get("CAM_OFE_COD_OCU_PRI")))
	         datosPantalla.put("CAM_OFE_GRA_EMP_PRI", "8");
	    }

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_EMP_TRA_TEM"))
		 	datosPantalla.put("CAM_OFE_EMP_TRA_TEM", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_VEH"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_VEH", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_PER_CON"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_PER_CON", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_DIS"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_DIS", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_SOL_CCAA_OFE_COL_PRO"))
		 	datosPantalla.put("CAM_SOL_CCAA_OFE_COL_PRO", "T");

		//Predictibilidad a valor por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_IND_PRE_DIS"))
		 	datosPantalla.put("CAM_OFE_IND_PRE_DIS", "N");

		// Poner a todos informados valor por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_FOR_REG"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_FOR_REG", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_ESP_FOR"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_ESP_FOR", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_REQ"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_REQ", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CON_INF"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CON_INF", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CAR_CER_PRO"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CAR_CER_PRO", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CON_ESP"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CON_ESP", "T");

        // Campos "Indiferente": valor por defecto es "No"
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PON"))
		 	datosPantalla.put("CAM_OFE_CAN_PON", "N");

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PON_VIN_DIF"))
		 	datosPantalla.put("CAM_OFE_CAN_PON_VIN_DIF", "N");

        if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PRE"))
		 	datosPantalla.put("CAM_OFE_CAN_PRE", "N");

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_DER_GES_CAN"))
		 	datosPantalla.put("CAM_OFE_DER_GES_CAN", "N");
	    //Poner a todos para todos los servicios
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_REQ"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_REQ", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_OFR"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_OFR", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_INI"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_INI", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_OFE2"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_OFE2", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_SOL_CCAA_OFE_COL_PRO"))
		 	datosPantalla.put("CAM_SOL_CCAA_OFE_COL_PRO", "T");
	    //Poner a todos para todos los requisitos
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CP"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CP", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_UC"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_UC", "T");

		//Ahora los datos por defecto para cada tipo de oferta
		cargaValoresDefectoPorTPOF(sithinlet, datosPantalla);

		// Cargar los campos que son establecidos por defecto cuando se dan
        // de alta o actualizan ofertas de entidades de origen España
        cargaValoresDefectoEURES(sithinlet, datosPantalla);
	}

	/**
	 * Me rellena informacion por tipo de oferta
	 * @param sithinlet SiThinlet
	 * @param datosPantalla HashMap
	 */
	protected void cargaValoresDefectoPorTPOF(SiThinlet sithinlet, HashMap datosPantalla) {
		String tipoOferta = (String ) m_oferta.get("CAM_OFE_TIP_OFE");
		if ("B".equalsIgnoreCase(tipoOferta))
		 	datosPantalla.put("CAM_OFE_EMP_OCU_TIT", "T");
		if ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta))
		 	datosPantalla.put("CAM_OFE_TIP_REL_CON", "2");
		// Type M writes "3" straight to the window instead of into the map.
		if ("M".equalsIgnoreCase(tipoOferta))
		 	sithinlet.rellena("CAM_OFE_TIP_REL_CON", "3");

		//Año de proceso por defecto: el año actual
		if ("Q".equals(tipoOferta) || "P".equals(tipoOferta) || "T".equals(tipoOferta) || "E".equals(tipoOferta)
				|| "D".equals(tipoOferta) || "F".equals(tipoOferta)){
			try{
					// The process year comes from the server date held by the window, and the
					// community code from the sicas.codigo.comunidad system property. T, E, D and
					// F also store the community, and a FechaException skips every year default.
					Fecha fechaActual = new Fecha(sithinlet.fechaServidor);
					String anyoActual = String.valueOf(fechaActual.getAgno());
					String comunidad = (String)System.getProperty("sicas.codigo.comunidad");
					if ("Q".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_PRC", anyoActual);
					}else if ("P".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_CNV", anyoActual);
					}else if ("T".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_TAL", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("E".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_ET_CO", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("D".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_ET_CO_FOR", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("F".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_FOR_OCU", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}
				}catch(FechaException fe){
				   if ( Debug.isMensajeEnabled() ) Debug.mensaje ( "Error al crear la fecha");
				}
		}

		if (UtilesInfo.areStringEquals(tipoOferta,"V")){
			// Type V sets the send type to "1" and always clears the location scope. It also
			// clears CAM_OFE_EMP_OCU_TIT, overriding the "O" default, when no main occupation is
			// set.
			datosPantalla.put("CAM_OFE_TIP_ENV_PRE_CAN", "1");
			String ocupacion = (String) datosPantalla.get("CAM_OFE_COD_OCU_PRI");
			if (StringUtils.isEmpty(ocupacion)) {
				datosPantalla.put("CAM_OFE_EMP_OCU_TIT", null);
			}
			datosPantalla.put("CAM_OFE_AMB_UBI", null);
		}

	}

    /**
     * Cargar los campos que son establecidos por defecto cuando se dan
     * de alta o actualizan ofertas de entidades de origen España
     * @param sithinlet SiThinlet
     * @param datosPantalla HashMap Datos de la oferta.
     */
    protected void cargaValoresDefectoEURES(SiThinlet sithinlet, HashMap datosPantalla) {
        // Only for Spanish-origin EURES offers: missing diffusion-start and EURES register dates
        // default to today's short date, and the managing body is set to "01". The posts are
        // copied from CAM_OFE_NUM_PUE_GES, and each field named in camposIndicadoresDifuEstatal is
        // set to "S".
        if (m_oferta.isOfertaEURESOrigenEspanya()) {
            try {
                String sFechaActual = new Fecha(sithinlet.fechaServidor).getFechaCorta();

                // Presence is checked on m_oferta while datosPantalla is written; presentaPantalla
                // passes m_oferta as both.
                if (m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE") == null) {
                    datosPantalla.put("CAM_OFE_FEC_INI_DIF_EST_OFE", sFechaActual);
                }
                if (m_oferta.get("CAM_OFE_FEC_REG_EUR") == null) {
                    datosPantalla.put("CAM_OFE_FEC_REG_EUR", sFechaActual);
                }

                datosPantalla.put("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
                datosPantalla.put("CAM_OFE_PUE_OFE_DIF_EST_OFE", m_oferta.get("CAM_OFE_NUM_PUE_GES"));

                for (int i = 0; i < camposIndicadoresDifuEstatal.length; i++) {
                    datosPantalla.put(camposIndicadoresDifuEstatal[i], "S");
                }
            } catch (FechaException fe) {
                if ( Debug.isMensajeEnabled() ) Debug.mensaje ( "Error al crear la fecha");
            }
        }
    }

	protected void condicionaCamposPantalla(){
		// Runs the ALTA initial conditions, then the offer-type rule, then
		// condicionaCamposFeinaActiva, then the selection address for the current entity. An error
		// in the address step is logged, and the earlier rules keep their effect.
		if ((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe") == null)
	       sithinlet.misDelegados.put("DelCondicionaOfe",
	       new DelCondicionaOfe(sithinlet));
		DelCondicionaOfe delCondicionaOfe = (DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe");
		//Condiciones para alta
	  	delCondicionaOfe.condicionaCamposOferta("condIniciales", "ALTA");
	  	delCondicionaOfe.condicionaCamposOferta("CAM_OFE_TIP_OFE", "ALTA");
	  	//Condicionantes Feina Activa
		delCondicionaOfe.condicionaCamposFeinaActiva(m_oferta);
        try {
      	   // Passing null as the old value means any selected entity code applies its branch in
      	   // full.
      	   condicionaDireccionSeleccion(null, (String) sithinlet.recupera("CAM_OFE_ENT_SEL"));
        }catch(Exception e) {
      	   if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERRORES AL RECUPERAR LA DIRECCION DE LA ENTIDAD GESTORA");
    	}

	}

	/**
	 * Each registration registers a new DelRegistrarOferta in misDelegados, replacing any earlier
	 * one. The template overload is used only when m_plantilla is set.
	 */
	protected void iniciaProcesoRegistro(){
		//Lanzo el registro diferenciando si usé plantilla o no
		sithinlet.misDelegados.put("DelRegistrarOferta",
			   new DelRegistrarOferta(sithinlet));
		if(m_plantilla==null)
		  ((DelRegistrarOferta)sithinlet.misDelegados.get("DelRegistrarOferta")).iniciaProceso(m_oferta, m_hPantalla);
		else
		   ((DelRegistrarOferta)sithinlet.misDelegados.get("DelRegistrarOferta")).iniciaProceso(m_oferta, m_hPantalla, m_plantilla);

	}

	public void insertarInfoTabla(String panel, String nombreDialogo, String bModificar){
	    // Opens the dialog, sets its defaults, hides the button passed as bModificar and applies
	    // the dialog rules. Unlike modificarInfoTabla, it leaves the code field editable.
	    sithinlet.abrirDialogo(nombreDialogo);
		setValoresDefectoDlg(nombreDialogo);
	    sithinlet.ocultarComp(bModificar);
	    compruebaCondicionantes(nombreDialogo, panel);
    }

	public void insertarDireccionSeleccion(String tabla, String nombreDialogo, String boton){
	    // Opens the address dialog and hides the given button; the row itself is added later by
	    // insertaDireccion.
	    sithinlet.abrirDialogo(nombreDialogo);
	    sithinlet.ocultarComp(boton);
    }

	protected void permiteConsultaPrevia(){
	  // Según la situación y el estado de la oferta, se muestran u ocultan los botones de consulta previa
  	  String estadoOferta = (String) m_oferta.get("CAM_OFE_EST_OFE");
   	  String situacionOferta = (String) m_oferta.get("CAM_OFE_COD_SIT_OFE");
  	  boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();
	  if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta, estadoOferta, isProcesoBusqueda)){
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_1");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_2");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_3");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_4");
      }else{
	      sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_1");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_2");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_3");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_4");
      }
	}

    //	Metodo que abre el dialogo y recupera la informacion para modificarla
    public void modificarInfoTabla(String panel, String nombreTabla, String nombreDialogo, String bAnadir) {
        // Without a selected row, the EROFE0140 message is shown and no dialog opens.
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map) sithinlet.getElementoSeleccionado(fila);
        if (result != null && !result.isEmpty()) {
            sithinlet.abrirDialogo(nombreDialogo);
            // For service dialogs, the specialty text is cut before its dash, and the specialty
            // source follows the service type: 1 uses ESPEFORM, 2 uses TGBESPFO, anything else is
            // unchanged. For example, in "123 - NAME" the dash is at 4, so it becomes "123". A
            // leading dash leaves the text whole.
            if (nombreDialogo.equals(getNombreDlgServciosRequeridos())) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_REQ");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_REQ",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_REQ"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","TGBESPFO");
				// Copies the row's posicion as text; a row without posicion makes toString throw.
				result.put("CAM_posicion",result.get("posicion").toString()); 
            } else
              if (nombreDialogo.equals(getNombreDlgServiciosOfrecidos())) {
		            String espe = (String)result.get("CAM_OFE_ESP_SER_OFR");
					if (espe != null){
						int pos = espe.indexOf("-");
						if (pos > 0) {
		    				espe = espe.substring(0,pos-1);
						}
						result.put("CAM_OFE_ESP_SER_OFR",espe);
					}
					int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFR"));
					if (tipoServicio==1)//formacion
						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","ESPEFORM");
					else if (tipoServicio==2) //TGB
						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","TGBESPFO");
					result.put("CAM_posicion",result.get("posicion").toString()); 
                  } else
                    if (nombreDialogo.equals(getNombreDlgServiciosIniciados())) {
 		            String espe = (String)result.get("CAM_OFE_ESP_SER_INI");
 					if (espe != null){
 						int pos = espe.indexOf("-");
 						if (pos > 0) {
							espe = espe.substring(0,pos-1);
 						}
 						result.put("CAM_OFE_ESP_SER_INI",espe);
 					}
 					int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_INI"));
 					if (tipoServicio==1)//formacion
 						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","ESPEFORM");
 					else if (tipoServicio==2) //TGB
 						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","TGBESPFO");
 					result.put("CAM_posicion",result.get("posicion").toString()); 
                    } else
                      if (nombreDialogo.equals(getNombreDlgServeisOferts_2())) {
                          String espe = (String)result.get("CAM_OFE_ESP_SER_OFE2");
                      	if (espe != null){
                      		int pos = espe.indexOf("-");
                      		if (pos > 0) {
								espe = espe.substring(0,pos-1);
                      		}
                      		result.put("CAM_OFE_ESP_SER_OFE2",espe);
                      	}
						int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFE2"));
						if (tipoServicio==1)//formacion
							sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","ESPEFORM");
						else if (tipoServicio==2) //TGB
							sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","TGBESPFO");
						result.put("CAM_posicion",result.get("posicion").toString());  
                      }
           //para ocupaciones alternativas, se rellena la denominacion si el codigo existe
           if (nombreTabla.equals("AGR_OFE_DAT_OCU_ALT")){
           InterfaceTV oTV = sithinlet.getTablasValores();
           String codOcu = (String) result.get("CAM_OFE_OCU_ALT_ALT");
           String origenVal = "TAICLAOC-DENOALTE";
           String desc = oTV.getElemento(origenVal, codOcu, null);
           if (desc != null)
           result.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT",codOcu);
           }
           // Locks the code field, hides the add button and fills the dialog from the row before
           // the rules run, so the rules see the row's values.
           modoConsultaPK(nombreDialogo);
               sithinlet.ocultarComp(bAnadir);
               sithinlet.rellenaPanel(nombreDialogo, result);
              compruebaCondicionantes(nombreDialogo, panel);
              // Service dialogs with area and family fields re-run those two rules after the fill.
              // The offered-services dialog is not among them.
              if(nombreDialogo.equals(getNombreDlgServciosRequeridos()))
			{
				       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_REQ");
				       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_REQ");
			}
              if(nombreDialogo.equals(getNombreDlgServiciosIniciados()))
		{
			       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_INI");
			       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_INI");
		}
	      if(nombreDialogo.equals(getNombreDlgServeisOferts_2()))
	{
		       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_OFE2");
		       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_OFE2");
	}
        } else
            verMensajeInformativo("EROFE0140");
    }

	/**
	* tras dar aceptar en el menú de confirmación se
	* borra la fila seleccionada de la tabla 
	*/
	public void eliminarInfoTabla(String nombreTabla) {
        // Deletion goes through borrarFilaTabla on the window; without a selection, EROFE0140 is
        // shown.
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map) sithinlet.getElementoSeleccionado(fila);
        if (result != null && !result.isEmpty()) {
            sithinlet.borrarFilaTabla(nombreTabla);
        } else
            verMensajeInformativo("EROFE0140");
    }

      public void insertaDireccion(String nombreDialogo, String tabla) {
            if (Debug.isMensajeEnabled())
                  Debug.mensaje(this, ">insertaDireccion");
            // The new address is compared against every table row, deleted ones included, plus the
            // main address from pnl_DAT_DIR_SEL_PRI.
            InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            InfoDireccionSeleccion result = new InfoDireccionSeleccion();
            result.putAll(sithinlet.recuperaPanel(nombreDialogo));
            List direcciones = new ArrayList(sithinlet.recuperaTabla(tabla));
            direcciones.add(getDireccionPrincipal());
            // The completeness check always uses pnl_dlgofedatdirsel, whatever dialog name is
            // passed. An incomplete panel shows the message and returns early, leaving the dialog
            // open.
            if (sithinlet.estaCompleto("pnl_dlgofedatdirsel")) {
                  if (ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(result, direcciones, ip)) {
                        sithinlet.addFilaTabla(tabla, result);
                        sithinlet.cerrarDialogo(nombreDialogo);
                  } else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        sithinlet.verMsjError();
            } else {
                  sithinlet.verMensajeCompleto();
                  return;
            }
            if (Debug.isMensajeEnabled())
                  Debug.mensaje(this, "<insertarDireccion");
      }

      public void modificarDireccion(String nombreDialogo, String tabla) {
            InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            Map result = sithinlet.recuperaPanel(nombreDialogo);
            List direcciones = new ArrayList(sithinlet.recuperaTabla(tabla));
            // The selected row is removed and deleted rows are dropped before the main address is
            // added, so the edited address is compared only with the others.
            direcciones.remove(sithinlet.getElementoSeleccionado(tabla));
            direcciones = UtilesClienteReglas.obtenerItemsNoBorrados(direcciones);
            direcciones.add(getDireccionPrincipal());
            if (sithinlet.estaCompleto("pnl_dlgofedatdirsel")) {
                  if (ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(result, direcciones, ip)) {
                        sithinlet.modificarFilaTabla(tabla, result);
                        sithinlet.cerrarDialogo(nombreDialogo);
                  } else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        sithinlet.verMsjError();
            } else
                  sithinlet.verMensajeCompleto();
      }

		/**
		 * para ver un elemento de la tabla (en modo consulta del panel)
		 */
	public void verDetalleTabla(String nombreTabla, String nombreDialogo, Object nombrePnlDlg, String bAnadir, String bModificar) {
		// Read-only view that handles specialties and occupations like modificarInfoTabla.
		// Differences: dialog names are matched as literals, CAM_posicion is not set, both buttons
		// are hidden, and the panel plus its "2" counterpart are disabled.
		Object fila = sithinlet.find(nombreTabla);
		Map result = (Map) (sithinlet.getElementoSeleccionado(fila));
		if (result != null && !result.isEmpty()) {
			sithinlet.abrirDialogo(nombreDialogo);
			if (nombreDialogo.equals("dlgofedatserreq")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_REQ");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_REQ",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_REQ"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserofr")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFR");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFR",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFR"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserini")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_INI");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_INI",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_INI"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","ESPEFORM");
				else if (tipoServicio==2) //TGB

					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserofe2")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFE2");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFE2",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFE2"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","ESPEFORM");
				else if (tipoServicio==2) //TGB

					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","TGBESPFO");
			}
           //para ocupaciones alternativas, se rellena la denominacion si el codigo existe
           if (nombreTabla.equals("AGR_OFE_DAT_OCU_ALT")){
           InterfaceTV oTV = sithinlet.getTablasValores();
           String codOcu = (String) result.get("CAM_OFE_OCU_ALT_ALT");
           String origenVal = "TAICLAOC-DENOALTE";
           String desc = oTV.getElemento(origenVal, codOcu, null);
           if (desc != null)
           result.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT",codOcu);
           }
			sithinlet.ocultarComp(bAnadir);
			sithinlet.ocultarComp(bModificar);
			sithinlet.rellenaPanel(nombreDialogo, result);
			// Focus moves to btn_Cancelar only when the dialog has one.
			if (sithinlet.existe("btn_Cancelar"))
				sithinlet.iraComponente("btn_Cancelar");
			sithinlet.desactivar(nombrePnlDlg);
                  sithinlet.desactivar(nombrePnlDlg + "2");
		} else
			verMensajeInformativo("EROFE0140");
	}

      /**
       * Switches the four Q yes/no fields to the SIAFIRMA source and the pre-collective column to
       * QSUBCOLE-PARAOFER. Case 14 of the sub-tab setup calls it for types A and M.
       */
      private void setEstadoComponentesQsicasIntOfe() {
            //Campos de datos específicos de Q-Físicas
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_TRE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_COM_ADE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_APRE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_REL_INT_ADE", "SIAFIRMA", true);
            //Convierto el campo de tabla, para que se consulte contra QSUBCOLE-PARAOFER
            sithinlet.cambiarAtributoColum("AGR_OFE_DAT_COL_Q_PRECOL", "CAM_OFE_COL_Q_PRECOL_COD", "origendato", "QSUBCOLE-PARAOFER", "S");
      }

      public void opTabla(String nombreDialogo, String nombreTabla, String accion) {
			// accion is parsed each time it is used, and a non-number throws
			// NumberFormatException. 1 adds a row after construyeObjetoHijo, 2 modifies the
			// selected row, and any other number validates and closes without changing a row.
			Map result = sithinlet.recuperaPanel(nombreDialogo);
			if (Integer.parseInt(accion) == 1)
				result = construyeObjetoHijo(nombreDialogo, result);
			InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
			// The dialog closes only when validation passes; otherwise the errors in ip are shown
			// and the dialog stays open.
			if (validaDialogo(nombreDialogo, result, Integer.parseInt(accion), ip)) {
                  sithinlet.cerrarDialogo(nombreDialogo);
				switch (Integer.parseInt(accion)) {
					case 1 :
						sithinlet.addFilaTabla(nombreTabla, result);
						break;
					case 2 :
						sithinlet.modificarFilaTabla(nombreTabla, result);
						break;
					default :
						break;
				}
			} else
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					sithinlet.verMsjError();
      }

		public void abrirBolsaCentro(){
			// Loads the map when it is missing or empty, then shows it as a selection table for
			// CAM_OFE_BCE_COD.
			if (m_BolsaCentro==null || m_BolsaCentro.isEmpty())
				setBolsaCentro();
			sithinlet.abrirVentanaTabla("CAM_OFE_BCE_COD", m_BolsaCentro);
		}

		public void condicionaBolsaCentro(){
			if (m_BolsaCentro==null || m_BolsaCentro.isEmpty())
				setBolsaCentro();
			// A typed code that is not a key of the map is cleared before the exit rule runs. An
			// empty result also sets CAM_OFE_BCE in m_oferta to null.
			if (m_BolsaCentro.get(sithinlet.recupera("CAM_OFE_BCE_COD"))==null) 
				sithinlet.rellena("CAM_OFE_BCE_COD",null);
			sithinlet.evaluarSalidaComponente("CAM_OFE_BCE_COD");
			if (sithinlet.recupera("CAM_OFE_BCE_COD")==null)
				m_oferta.put("CAM_OFE_BCE", null);
		}

		private void setBolsaCentro(){
			// Asks CMD_OBTENER_ENTIDADES_JERARQUIA for the entities related to the offer's
			// managing entity, with relation type "2". The Entidades map is taken from the first
			// data block.
			InfoProceso tmpIp =new InfoProceso(getModulo(), getProceso(), getAccion(), "CMD_OBTENER_ENTIDADES_JERARQUIA", sithinlet.getTablasValores());
			HashMap datos = new HashMap();
			datos.put("ETG_ID", m_oferta.get("CAM_OFE_ENT_GES_GES"));
			datos.put("TipoRelacion","2");
			tmpIp.addDatos(datos);
			tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, getServlet());
			datos = new HashMap();
			datos = (HashMap)tmpIp.getDatos(0);
			m_BolsaCentro = (HashMap)datos.get("Entidades");
		}

            public void abrirPlantilla(){
                  // Loads the template map when it is missing or empty, then shows it as a
                  // selection table for CAM_OFE_PLA_OFE.
                  if (m_Plantillas==null || m_Plantillas.isEmpty())
                     setPlantillas();               
                  sithinlet.abrirVentanaTabla("CAM_OFE_PLA_OFE", m_Plantillas);
            }

            public void condicionaPlantilla(){
                  if (m_Plantillas==null || m_Plantillas.isEmpty())
                     setPlantillas();
            	
                  // A code that is not in the template map is cleared before the exit rule runs,
                  // the same pattern as condicionaBolsaCentro.
                  if (m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE"))==null) 
      				sithinlet.rellena("CAM_OFE_PLA_OFE",null);
                  Debug.mensaje("Despues de seleccionar el codigo de plantilla : " + m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE")));
      			sithinlet.evaluarSalidaComponente("CAM_OFE_PLA_OFE");
            }

            public void setPlantillas(){
                  // Requests CMD_OBTENER_PLANTILLAS_JERARQUIA with an empty map and a null action,
                  // and stores the Plantillas map from the first data block.
                  InfoProceso tmpIp = new InfoProceso(getModulo(), getProceso(), null,
                              "CMD_OBTENER_PLANTILLAS_JERARQUIA", sithinlet.getTablasValores());
                  HashMap datos = new HashMap();
                  tmpIp.addDatos(datos);
                  tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
                  datos = new HashMap();
                  datos = (HashMap) tmpIp.getDatos(0);
                  m_Plantillas = (HashMap) datos.get("Plantillas");
                  net.util.Debug.mensaje("plantillas cargadas: " + m_Plantillas);
      }

            public void abrirServicioOrientacion(){
                  if (Debug.isMensajeEnabled())
                        Debug.mensaje(this, "---abrirServicioOrientacion");
                  HashMap datos = new HashMap();
                  InterfaceTV otv = sithinlet.getTablasValores();
                  // Lists the SERVICIO-TIPODEOFER entries for "O" and opens them as a selection
                  // table. The selection window's text is then copied from the field's label.
                  datos = (HashMap)otv.getElementos("SERVICIO-TIPODEOFER", "O", null);
                  sithinlet.abrirVentanaTabla("CAM_OFE_COD_SER_OFR_OFE_ORI", datos);
                  //En las ventanas de búsqueda nosotros ponemos el label. Y es necesario para posteriormente coger el valor de label
                  sithinlet.setString(sithinlet.find("dlgventanaselec"), "text", sithinlet.getString(sithinlet.find("lbl0_CAM_OFE_COD_SER_OFR_OFE_ORI"), "text"));                  
            }

            public void condicionaServicioOrientacion(){
                  if (Debug.isMensajeEnabled())
                        Debug.mensaje(this, "---condicionaServicioOrientacion");
                  HashMap datos = new HashMap();
                  InterfaceTV otv = sithinlet.getTablasValores();
                  datos = (HashMap)otv.getElementos("SERVICIO-TIPODEOFER", "O", null);
                  // Clears a typed service code that is not among the "O" entries before the exit
                  // rule runs.
                  if (datos.get(sithinlet.recupera("CAM_OFE_COD_SER_OFR_OFE_ORI"))==null)
                        sithinlet.rellena("CAM_OFE_COD_SER_OFR_OFE_ORI", null);
                  sithinlet.evaluarSalidaComponente("CAM_OFE_COD_SER_OFR_OFE_ORI");
            }

		/**
		* Este método puede ser sobreescrito en las clases hijas para
		* completar lo que no se ha podido volcar desde el panel al diccionario
		*/
		protected Map construyeObjetoHijo(String nombreDialogo, Map result) {
			// Returns the map unchanged here; opTabla calls it only for additions, before
			// validation.
			return result;
		}

		public void siguienteAlta(Object tabbedName) {
			// Moves to the next tab of the given tabbed pane; no validation or save runs.
			sithinlet.irTabSiguiente(tabbedName);
		}

		public void anteriorAlta(Object tabbedName) {
			sithinlet.irTabAnterior(tabbedName);
		}

		public void cierraDialogo(String dialogo) {
			sithinlet.cerrarDialogo(dialogo);
		}

  /**
   * Consulta si es un centro colaborador a partir de un servicio.
   * Es un flag que se rellena con un servicio la primera vez que se le
   * pregunta y luego se reutiliza el resultado.
   * 
   * @return true/false en funcion de si es centro colaborador o no
   */
  protected boolean isCentroColaborador() {
	  // Only the first call after iniciaProceso queries the service. An error result is cached as
	  // false, so the query is not retried until the flag is reset.
	  if (this.isCentroColaborador == null) {
		  InfoProceso tmpIp = new InfoProceso("OFE", "ALTA",
				                              null,
				                              "CMD_ES_CENTRO_COLABORADOR", 
				                              this.sithinlet.getTablasValores());
		  // Hacemos la llamada al servicio desde el modulo Intermediacion
		  tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");
		  // Cogemos el indicador de centro colaborador
	      HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
		  // Comprobamos si hay algun error
		  if (tmpIp.getMapaMsgErrores().isEmpty()) {
			  this.isCentroColaborador = (Boolean) hDatosConsulta.get("centroColaborador");
		  } else {
			  // Si ha habido error se devuelve false para centro colaborador
		      this.isCentroColaborador = new Boolean(false);
		  }
	  }
      return this.isCentroColaborador.booleanValue();
  }

// Repercute las fechas EURES de registro y de fin de gestion en las fechas de difusion estatal
public void repercutirDataDif(String campoDataEur)
{
  // Stops when the field fails its exit evaluation. Otherwise only the EURES register date and the
  // end-of-management date are handled; any other field name changes nothing.
  if (!sithinlet.evaluarSalidaComponente(sithinlet.find(campoDataEur)))
    return;
  try {
	 String data = (String)sithinlet.recupera(campoDataEur);
	 if ("CAM_OFE_FEC_REG_EUR".equalsIgnoreCase(campoDataEur) 
		||"CAM_OFE_FEC_FIN_GES_EUR".equalsIgnoreCase(campoDataEur) )
	 {
	    // The register date is copied unchanged into the state-diffusion start date.
	    if (campoDataEur.equals("CAM_OFE_FEC_REG_EUR"))
          sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE",data);
	    else { 
	       // La fecha limite de difusion es el dia siguiente al fin de gestion
	       String sf =null;
	       // For the end date, one day is added through Fecha and the short form goes to the limit
	       // date. A null end date clears the limit, and an unparsable one is logged as a
	       // FechaException.
	       if (data!=null)
	       {
	         Fecha fecha = new Fecha(data);
	         fecha.sumaDias(1);
	         sf = fecha.getFechaCorta();
	       }
           sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",sf);
	    }
	}
  }
  catch (FechaException e)
  {
    Debug.error("FechaException en repercutirDataDif",e);
  }  
}
  //  INICIO NOMBRE DE LOS COMPONENTES
  // Panels
  protected String getNombrePanelPrincipal()
  {
    // Panel and dialog names come from protected methods, so a subclass can return other names.
    // Callers here that use these getters follow an override, while verDetalleTabla and the static
    // maps use literal names.
    return "ofealtaemplmerc";
  }

  protected String getNombrePanelDatosOferente()
  {
    return "pnl0_DAT_IDE_OFE";
  }

  protected String getNombrePanelDatosSeleccion()
  {
    return "pnl0_DAT_SEL";     
  }

  protected String getNombrePanelAmbitoUbicacion()
  {
    return "pnl0_DAT_AMB_OCU";     
  }

  protected String getNombrePanelOcupacion()
  {
    return "pnl0_DAT_OCU";     
  }

  protected String getNombrePanelDatosContractuales()
  {
    return "pnl0_DAT_CTR";     
  }

  protected String getNombrePanelRequisitosGenerales()
  {
    return "pnl0_DAT_REQ_GEN";     
  }

  protected String getNombrePanelDiscapacidades()
  {
    return "pnl0_TAB_DAT_DIS";     
  }

  protected String getNombrePanelColectivosProtegidos()
  {
    return "pnl0_DAT_COL_PRO";     
  }

  protected String getNombrePanelFormacion()
  {
    return "pnl0_DAT_REQ_FOR";     
  }

  protected String getNombrePanelIdiomas()
  {
    return "pnl0_DAT_IDI";     
  }

  protected String getNombrePanelConocimientosInformaticos()
  {
    return "pnl0_DAT_CON_INF";     
  }

  protected String getNombrePanelCertificatsProfessionalitat()
  {
    return "pnl0_DAT_CER_PRO";     
  }

  protected String getNombrePanelColQ()
  {
    return "pnl0_AGR_OFE_DAT_COL_Q";
  }

  protected String getNombrePanelOtrasExperiencias()
  {
    return "pnl0_DAT_OTR_EXP";     
  }

  protected String getNombrePanelGestionDesempleo()
  {
    return "pnl0_DAT_GES_DES";     
  }

  protected String getNombrePanelBusquedaCandidatos()
  {
    return "pnl0_DAT_GES_PAR_BUS_CAN";     
  }

  protected String getNombrePanelServicios()
  {
    return "pnl0_DAT_GES_ESP_SER";     
  }

  // Dialogs
  protected String getNombreDlgCapacidades()
  {
    return "dlgofedatcap";
  }

  protected String getNombreDlgDireccionSeleccion()
  {
    return "dlgofedatdirsel";
  }

  protected String getNombreDlgFormacionReglada()
  {
    return "dlgofedatforreg";
  }

  protected String getNombreDlgFormacionRequerida()
  {
    return "dlgofedatforreq";
  }

  protected String getNombreDlgConocimientosInformaticos()
  {
    return "dlgofedatconinf";
  }

  protected String getNombreDlgIdiomas()
  {
    return "dlgofedatidi";
  }

  protected String getNombreDlgOcupacionesAlternativas()
  {
    return "dlgofedatocualt";
  }

  protected String getNombreDlgUbicacionesItinerancia()
  {
    return "dlgofedatubiiti";
  }

  protected String getNombreDlgCarnes()
  {
    return "dlgofeagrofecarcerpro";
  }

  protected String getNombreDlgAmbitoBusqueda()
  {
    return "dlgofeagrofedatambterbus"; 
  }

  protected String getNombreDlgConocimientosEspecificos()
  {
    return "dlgofeagrofedatconesp"; 
  }

  protected String getNombreDlgEspecialidadFormativaFO()
  {
    return "dlgofeagrofedatespforfo"; 
  }

  protected String getNombreDlgDiscapacidades()
  {
    return "dlgofeagrofedis";     
  }

  protected String getNombreDlgPermisosConducir()
  {
    return "dlgofeagrofeprmcon";
  }

  protected String getNombreDlgVehiculosDisponibles()
  {
    return "dlgofeagrofevehdis";
  }

  protected String getNombreDlgServciosRequeridos()
  {
    return "dlgofedatserreq";
  }

  protected String getNombreDlgServiciosOfrecidos()
  {
    return "dlgofedatserofr";
  }

  protected String getNombreDlgServiciosIniciados()
  {
    return "dlgofedatserini";
  }

  protected String getNombreDlgServeisOferts_2()
  {
    return "dlgofedatserofe2";
  }

  // Metodos Auxiliares para los datos de la Plantilla
  // --------------------------------------------------------------------------------  
  protected InfoPlantillaOferta getPlantilla() {
      return this.m_plantilla;
  }

  protected void setPlantilla(InfoPlantillaOferta oPlantilla) {
      // Changing the template here changes which registration overload iniciaProcesoRegistro
      // picks.
      this.m_plantilla = oPlantilla;
  }

  // Metodos principales del delegado
  // --------------------------------------------------------------------------------  
  protected String getProceso()
  {
    // Process name used by getIP, guardaSolapa, recuperaPlantilla, setBolsaCentro and
    // setPlantillas. The entity-address lookup, isCentroColaborador, compruebaCondicionantes and
    // condicionaCamposPantalla use the literal ALTA instead.
    return "ALTA";
  }

  protected String getModulo()
  {
    return "OFE";
  }

  protected String getServlet()
  {
	// Target of recuperaPlantilla and setBolsaCentro; the other requests name Intermediacion
	// directly.
	return "Intermediacion";
  }

  protected String getAccion() {
	  // Null action for every request built with this getter.
	  return null;
  }

  // Metodos auxiliares para los datos de la pantalla en si
  // --------------------------------------------------------------------------------
  protected Map getDireccionPrincipal() {
    // Main selection address, added to the list that insertaDireccion and modificarDireccion
    // compare against.
    return sithinlet.recuperaPanel("pnl_DAT_DIR_SEL_PRI");
  }

  protected String getNombrePanelDifuEstatal() {   
      // Clearing this panel in limpiar also blanks CAM_OFE_FEC_LIM_DIF_EST_OFE.
      return "pnl0_AGR_OFE_DAT_OFE_EST";     
  }

  protected String getNombrePanelEures() {
      // Clearing this panel in limpiar also blanks CAM_OFE_FEC_FIN_GES_EUR.
      return "pnl0_AGR_OFE_DAT_OFE_EUR";
  }

  protected InfoOfe getOferta() 
  {
    // Returns the working map itself, so changes made through it carry into later saves.
    return this.m_oferta;
  }

  protected InfoOfe getCopiaOferta() {
      // Returns the snapshot itself; writing to it changes what a failed save restores.
      return this.m_ofertaClone;
  }
}
