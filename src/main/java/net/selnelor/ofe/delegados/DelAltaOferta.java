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

public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {

	private static final int NUMERO_SUBSOLAPAS = 19;
	protected SiThinlet sithinlet = null;
	protected InfoOfe m_oferta = null;
	protected InfoOfe m_ofertaClone = null;
	protected HashMap m_hPantalla = null;
	protected InfoPlantillaOferta m_plantilla = null;
	private ValidacionesOfe m_validador = null;
	private ValidaDifusionAutonomicaOfe m_validadorDifu = null;
	/**
	 * Lista en la que guardamos las otras direcciones de un puesto de la oferta.
	 */
	public List otrasDireccionesSeleccion = new ArrayList();
	private HashMap m_entGestora = null;
	private HashMap m_BolsaCentro = null;
	private Boolean isCentroColaborador = null;
	private HashMap m_Plantillas = null;

	public DelAltaOferta(SiThinlet st) {
		sithinlet = st;
	}

	/**
	 * Comprueba si un panel está completo
	 */
	private boolean estaCompleto(String panel) {
		// When the panel is incomplete, the message listing what is missing is shown to the user
		// before returning false.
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
			// The other-addresses button stays enabled while any non-deleted extra address
			// remains, so those entries can still be reached after the main address is cleared.
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() == 0) {
				sithinlet.desactivar("btn_OTRAS_DIR_SEL");
			}
			//		CASO EN EL QUE SE TOMA LA DIRECCION CAM_EPL DE LA OFERTA
		} else if (!"2".equals(valorAntiguo) && "2".equals(valorNuevo)) {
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
			// The managing entity address is fetched from the server once and cached in
			// m_entGestora; later selections of "1" reuse it without another request.
			if (m_entGestora == null) {
				InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "obtenerDireccionEntGes", sithinlet.getTablasValores());
				tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
				HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
				// Any error message from the server aborts with an exception before the cache is
				// set, so a later selection of "1" retries the request.
				if (!tmpIp.getMapaMsgErrores().isEmpty()) {
					throw new Exception();
				}
				m_entGestora = (HashMap) hDatosConsulta.get("infoEntidad");
			}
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
				// The managing entity data has no province field, so the province is left empty
				// here even though it is made mandatory below.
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
		String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", codigoMensaje, "");
		sithinlet.verMsjEmergente(msgInformativo);
	}

	/**
	 * Only offers in situation "01" get the registration date and entity labels and tooltips
	 * replaced by their alternative texts.
	 */
	private void inicializarFechaRegistroEntidadGestora(InfoOfe oferta) {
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

	/**
	 * A null return code counts as absent; the comparison ignores case.
	 */
	private boolean existeixCodiRet3(InfoOfe datos) {
		String codiRet = (String) datos.get("EMPL_COD_RET");
		return (codiRet != null && codiRet.equalsIgnoreCase("3"));
	}

	public void iniciaProceso(InfoOfe oInfoOfe) {
		try {
			m_validador = new ValidacionesOfe();
			// Reset on every start so a value left over from an earlier offer is not reused.
			isCentroColaborador = null;
			m_oferta = oInfoOfe;
			sithinlet.formatearPantalla(getNombrePanelPrincipal());
			// The deep copy is taken after the screen is formatted but before any field is filled,
			// keeping the offer as it was received.
			m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>> PROCEDE A ESTABLECER EL ESTADO DE LOS COMPONENTES");
			}
			// Se avisa antes de cargar la pantalla y no se continúa
			if (sithinlet.procesoActual.equals("ALTA") || sithinlet.procesoActual.equals("COMPLETAR") || sithinlet.procesoActual.equals("COPIAR")) {
				if (!ValidacionesOfe.validaUsuariEURES(sithinlet, m_oferta, null)) {
					InterfaceInfoProceso iip = getIP();
					iip.getMapaMsgErrores().addError("EROFE0428");
					if (sithinlet.verBotonErrores("btn_ERRORES", (InfoProceso) iip)) {
						sithinlet.verMsjError();
					}
					return;
				}
			}
			presentaPantalla();
			sithinlet.iraComponente("tab_DAT_GEN");
			if (existeixCodiRet3(m_oferta)) {
				Debug.mensaje(this, "CODI RET 3");
				String aux = (String) m_oferta.get("CAM_EPR_IDE") + " - " + m_oferta.get("IDENTIFICADOR_EPR_OLD");
				Debug.mensaje("ID EMPR: " + aux);
				sithinlet.verMsjEmergente(sithinlet.getEtiquetaPanel("eplcons", "CODIRETORN3_CANVINIF") + m_oferta.get("CAM_EPR_IDE"));
			}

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
				// The warning is removed after it is shown so that it does not appear again in
				// later error lists for this offer.
				iip.getMapaMsgAdvertencias().remove(getCodiAdvertenciaFromOferta());// no volem que aparegui mes, llevem el error de la oferta
				Debug.mensaje(this, "PCA: inc12662 - length iip= " + iip.getMapaMsgAdvertencias().size());
			}
			// In MODIFICAR, IROFE0030 is shown only for an EURES offer originating in Spain whose
			// EURES state is neither empty nor "3". A null state also passes this test.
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

	/**
	 * The order matters: component states and defaults are set before the panel is filled from the
	 * offer, and fields are conditioned only after the values are in place.
	 */
	protected void presentaPantalla() throws Exception {
		setEstadoComponentes(sithinlet, m_oferta);
		cargaValoresDefecto(sithinlet, m_oferta);
		UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
		setBolsaCentro();
		sithinlet.rellenaPanelVO(getNombrePanelPrincipal(), m_oferta);
		presentaServicios();
		condicionaCamposPantalla();
		UtilesClienteOfe.recalculoCVCporPuesto(getIP(), sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));

	}

	/**
	 * Only these four processes have a screen that is checked for expired values; any other
	 * process does nothing.
	 */
	public void mostrarMensajeCaducados(String proceso) {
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

	/**
	 * AREPR0002 is checked before AREPR0003, so if both are present the AREPR0002 code is used.
	 * The NIF in getNifFromOferta follows the same order, so the code and the NIF always come from
	 * the same key.
	 */
	private String getCodiAdvertenciaFromOferta() {
		if (m_oferta.get("AREPR0002") != null) {
			return "AREPR0002";
		} else if (m_oferta.get("AREPR0003") != null) {
			return "AREPR0003";
		}
		return null;
	}

	private String getNifFromOferta() {
		if (m_oferta.get("AREPR0002") != null) {
			return (String) m_oferta.get("AREPR0002");
		} else if (m_oferta.get("AREPR0003") != null) {

			return (String) m_oferta.get("AREPR0003");
		}
		return null;
	}

	/**
	 * True when either AREPR0002 or AREPR0003 is present; getCodiAdvertenciaFromOferta then never
	 * returns null.
	 */
	private boolean existeixCodiRet4o5() {
		if (m_oferta.get("AREPR0002") != null || m_oferta.get("AREPR0003") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Each aceptar method saves one sub-tab by number. The numbers do not follow the order of the
	 * method names, so P3S8 saves 16 and P3S7 saves 15.
	 */
	public void aceptarP1S1() {
		guardaSolapa(1, getNombrePanelDatosOferente(), "guardaSubsolapa1");
	}

	public void aceptarP1S2() {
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
		guardaSolapa(13, getNombrePanelBusquedaCandidatos(), "guardaSubsolapa13");
	}

	public void aceptarP4S3() {
		guardaSolapa(14, getNombrePanelServicios(), "guardaSubsolapa14");
	}

	public void siguiente(String nombreTabbedPane) {
	}

	/**
	 * The template code is read from the screen before the panel is cleared, because clearing
	 * would lose the value to compare against.
	 */
	public void limpiar(String nombrePanel) {
		String codPlantillaOld = (String) sithinlet.recupera("CAM_OFE_PLA_OFE");
		String codPlantillaNew = (String) m_oferta.get("CAM_OFE_PLA_OFE");

		sithinlet.limpiar(nombrePanel);
		// The extra selection addresses are reloaded from the offer before the panel is refilled,
		// so edits discarded by the clear are not kept.
		if (getNombrePanelDatosSeleccion().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel)) {
			UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
		}
		sithinlet.rellenaPanel(nombrePanel, m_oferta);
		condicionaCamposPantalla();
		if (getNombrePanelDatosOferente().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel)) {
			// Field states are recalculated only when the template changes. Two empty codes, or
			// two equal non-empty codes, count as no change.
			if ((codPlantillaOld == null || "".equals(codPlantillaOld)) && (codPlantillaNew == null || "".equals(codPlantillaNew)))
				return;
			if (codPlantillaOld != null && !"".equals(codPlantillaOld) && codPlantillaNew != null && !"".equals(codPlantillaNew) && codPlantillaOld.equals(codPlantillaNew))
				return;

			((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).actualizaEstadoCamposPlantilla(codPlantillaOld, codPlantillaNew);
		}

		if (getNombrePanelServicios().equals(nombrePanel) || "pnl0_TAB_DAT_PRI".equals(nombrePanel) || "pnl0_TAB_DAT_GES".equals(nombrePanel)) {
			presentaServicios();
		}
		// After refilling, the EURES end date and the state dissemination limit date are emptied
		// instead of being restored from the offer.
		if (nombrePanel.equalsIgnoreCase(getNombrePanelEures())) {
			sithinlet.rellena("CAM_OFE_FEC_FIN_GES_EUR", null);
		}
		if (nombrePanel.equalsIgnoreCase(getNombrePanelDifuEstatal())) {
			sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
		}
	}
}
