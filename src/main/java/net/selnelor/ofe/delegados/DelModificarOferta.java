package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.ofe.ClModificar;
import net.selnelor.reglas.ofe.ValidaOtrosRequisitos;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;

public class DelModificarOferta extends DelAltaOferta {

	/**
	 * Number of sub-tabs checked by validaDatos; it passes 1..18 to
	 * ValidacionesOfe.validaDatosAlta. The switch in setEstadoComponentes(int,...) also handles
	 * 19, which this count does not reach.
	 */
	private static final int NUMERO_SUBSOLAPAS = 18;
	
	private String tipo_EURES_pantalla=null;
	
	/**
	 * Constructor.
	 */
	public DelModificarOferta(SiThinlet siThinlet) {
		super(siThinlet);
	}

	public void iniciaProcesoCliente(InfoOfe oInfoOfe, boolean recargaDatos) {
		// Si hay modificaciones en los candidatos, carga la oferta de Base de datos.
		if (recargaDatos) {
			InfoProceso tmpIp = new InfoProceso("OFE", "MODIFICAR", null,
					"consultaModificacion", sithinlet.getTablasValores());
			HashMap hInput = new HashMap();
			hInput.put("infoOfe", oInfoOfe);
			tmpIp.addDatos(hInput);
			tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp,
					"Intermediacion");
			if (tmpIp.getMapaMsgErrores().isEmpty()) {
				HashMap hOutput = (HashMap) tmpIp.getDatos(0);
				oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
				// Offers under candidate search open in the read-only data view with an
				// informative message instead of the edit screen.
				if (oInfoOfe.isProcesoBusquedaCandidatos()) {
					if (sithinlet.misDelegados.get("DelConsultaDatosModificar") == null) {
						sithinlet.misDelegados.put(
								"DelConsultaDatosModificar",
								new DelConsultaDatosModificar(sithinlet));
					}
					((DelConsultaDatosModificar) sithinlet.misDelegados
							.get("DelConsultaDatosModificar"))
							.iniciaProceso(oInfoOfe);
					// Mensaje de oferta en proceso de búsqueda de candidatos
					String msgInformativo = sithinlet.getTablasValores()
							.getElemento("ERRORES", "IROFE0011", "");
					sithinlet.verMsjEmergente(msgInformativo);
				} else {
					iniciaProceso(oInfoOfe);
				}
			} else {
				if (sithinlet.misDelegados
						.get("DelConsultaIdenModificar") == null) {
					sithinlet.misDelegados
							.put("DelConsultaIdenModificar",
									new DelConsultaIdenModificar(sithinlet));
				}
				((DelConsultaIdenModificar) sithinlet.misDelegados
						.get("DelConsultaIdenModificar")).iniciaProceso(
						oInfoOfe, tmpIp);
			}
		} else {
			// Si no hay modificaciones en los candidatos, carga la oferta de
			// Sithin
			if (oInfoOfe.isProcesoBusquedaCandidatos()) {
				if (sithinlet.misDelegados.get("DelConsultaDatosModificar") == null) {
					sithinlet.misDelegados.put("DelConsultaDatosModificar",
							new DelConsultaDatosModificar(sithinlet));
				}
				((DelConsultaDatosModificar) sithinlet.misDelegados
						.get("DelConsultaDatosModificar"))
						.iniciaProceso(oInfoOfe);
				// Mensaje de oferta en proceso de búsqueda de candidatos
				String msgInformativo = sithinlet.getTablasValores().getElemento(
						"ERRORES", "IROFE0011", "");
				sithinlet.verMsjEmergente(msgInformativo);
			} else {
				iniciaProceso(oInfoOfe);
			}
		}
	}


	/**
	 * Inicialización del proceso. Se cargan los datos de la oferta en la
	 * pantalla.
	 * 
	 * @param oInfoOfe
	 */
	public void iniciaProceso(InfoOfe oInfoOfe) {
		super.iniciaProceso(oInfoOfe);
		// Keeps the EURES type as loaded so it can be compared later with what the screen holds.
		this.tipo_EURES_pantalla=(String) m_oferta.get("CAM_OFE_TIP_OFE_EUR");
	}

	/**
	 * The aceptar and registrarOferta overrides are left empty, so the per-tab accept actions and
	 * the registration inherited from DelAltaOferta do nothing in modification.
	 */
	public void aceptarP1S1() {
	}

	public void aceptarP1S2() {
	}

	public void aceptarP2S1() {
	}
	public void aceptarP2S2() {
	}
	public void aceptarP2S3() {
	}
	public void aceptarP3S1() {
	}

	public void aceptarP3S2() {
	}

	public void aceptarP3S3() {
	}

	public void aceptarP3S4() {
	}

	public void aceptarP3S5() {
	}

	public void aceptarP3S6() {
	}

	public void aceptarP3S7() {
	}

	
	public void aceptarP4S1() {
	}

	public void aceptarP4S2() {
	}

	public void aceptarP4S3() {
	}

	
	public void registrarOferta() {
	}

	
	public void eliminarInfoTabla(String nombreTabla) {
		
		Object fila = sithinlet.find(nombreTabla);
		Map result = (Map) sithinlet.getElementoSeleccionado(fila);
		if (result != null && !result.isEmpty()) {
			// Selection addresses get an extra check: a row linked to a candidate cannot be
			// deleted.
			if (nombreTabla.equals("AGR_OFE_DAT_DIR_SEL")) {
				eliminarDireccionSeleccion(nombreTabla, result);
			} else {
				sithinlet.borrarFilaTabla(nombreTabla);
			}
		} else {
			String msgInformativo = sithinlet.getTablasValores().getElemento(
					"ERRORES", "EROFE0140", "");
			sithinlet.verMsjEmergente(msgInformativo);
		}
	}

	/**
	 * @param nombreTabla
	 * @param result
	 */
	private void eliminarDireccionSeleccion(String nombreTabla, Map result) {
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(this, "<DelModificar.eliminarDireccionSeleccion>");
		}
		if (ValidaOtrosRequisitos.direccionAsignadaCandidato(result, sithinlet)) {
			String msgInformativo = sithinlet.getTablasValores().getElemento(
					"ERRORES", "EROFE0227", "");
			sithinlet.verMsjEmergente(msgInformativo);
		} else {
			sithinlet.borrarFilaTabla(nombreTabla);
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, "ValidaOtrosRequisitos.direccionAsignadaCandidato FALSE");
			}
		}
	}

	public void modificarOferta() {
		// Nothing runs unless the panel passes the expiry check.
		if (sithinlet.validaCaducados(getNombrePanelPrincipal())) {
			((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe"))
					.condNivelFormativoAlternativo();
			UtilesClienteOfe.recalculoCVCporPuesto(getIP(), sithinlet,
					(String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));
			HashMap hPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());
			hPantalla.put("AGR_OFE_SER_REQ", UtilesClienteOfe.preparaDatosSerReq((ArrayList) hPantalla.get("AGR_OFE_SER_REQ")));
			hPantalla.put("AGR_OFE_SER_OFR", UtilesClienteOfe.preparaDatosSerOfr((ArrayList) hPantalla.get("AGR_OFE_SER_OFR")));
			hPantalla.put("AGR_OFE_SER_INI", UtilesClienteOfe.preparaDatosSerIni((ArrayList) hPantalla.get("AGR_OFE_SER_INI")));
			hPantalla.put("AGR_OFE_SER_OFE2", UtilesClienteOfe.preparaDatosSerOfe2((ArrayList) hPantalla.get("AGR_OFE_SER_OFE2")));
			// Stops before any validation if the job places fail their check; the service lists
			// above have already been normalized in hPantalla.
			if (!UtilesClienteOfe.validarLlocsOferts(sithinlet, hPantalla)) {
				return;
			}
			InfoProceso ip = new InfoProceso("OFE", getProceso(), getAccion(),
					"modificarOferta", sithinlet.getTablasValores());
			ValidacionesOfe validador = new ValidacionesOfe();
			// The template must be refreshed before validaDatosConPlantilla runs below.
			actualizaDatosPlantilla();

			// si hay direccion asignada a candidatos u otras direcciones de
			// seleccion, la primera direccion pasa a ser obligatoria
			if (ValidaOtrosRequisitos.direccionAsignadaCandidato(getDireccionPrincipal(), sithinlet)
					|| UtilesClienteReglas
							.obtenerItemsNoBorrados(otrasDireccionesSeleccion)
							.size() > 0) {
				((DelCondicionaOfe) sithinlet.misDelegados
						.get("DelCondicionaOfe"))
						.establecePrimeraDireccionObligatoria();
			}

			// si se anula o amplia se guarda la fecha en que se hizo
			actualizarFechasModificacionPuestos(hPantalla);

			if (sithinlet.estaCompleto(getNombrePanelPrincipal())) {
				// Passes the other selection addresses, including their deletion state, along with
				// the screen data.
				hPantalla.put("AGR_DIR_SEL_TEMP", otrasDireccionesSeleccion);
				// Si la oferta es de tipo EURES, mensaje de confirmación
				if (UtilesInfo.areStringEquals(
						(String) hPantalla.get("CAM_OFE_TIP_OFE_EUR"), "2")
						&& hPantalla.get("CAM_OFE_IDE_EUR") == null) {
					if (!sithinlet.abrirDialogoConfirmacion(getIP()
							.getInterfaceTV().getElemento("ERRORES", "AROFE0001",
									null))) {
						return;
					}
				}
				// The three validations short-circuit, so errors from later ones are only gathered
				// if the earlier ones pass.
				if (validaDatos(ip, hPantalla, m_oferta)
						&& ValidacionesOfe.validaDatosEntreSolapasAlta(ip,
								sithinlet, hPantalla, m_oferta)
								&& validador.validaDatosConPlantilla(ip, sithinlet, hPantalla,
										m_oferta, getPlantilla())) {
					try {
						// checkEmparejamientoSondeo returns true when neither contract type nor
						// professional level changed, so the save goes straight to the database. A
						// false result routes the offer through the duplicate check delegate
						// instead.
						if (!checkEmparejamientoSondeo(sithinlet, hPantalla, m_oferta)) {
							if (sithinlet.misDelegados
									.get("DelCtrlOfertasDuplicadasModificar") == null) {
								sithinlet.misDelegados
										.put("DelCtrlOfertasDuplicadasModificar",
												new DelCtrlOfertasDuplicadasModificar(
														sithinlet));
							}
							((DelCtrlOfertasDuplicadasModificar) sithinlet.misDelegados
									.get("DelCtrlOfertasDuplicadasModificar"))
									.iniciaProceso(ip, hPantalla, m_oferta);
						} else {
							modificarOfertaBBDD(ip, hPantalla, m_oferta);
						}
					} catch (Exception e) {
						// The error map needs a value table to resolve the code into text, so one
						// is attached if the process lacks it.
						if (ip.getInterfaceTV() == null) {
							ip
									.setInterfaceTV(sithinlet.getTablasValores());
						}
						ip.getMapaMsgErrores().addError("EROFE0077");
						if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
							sithinlet.verMsjError();
						}
					}
				} else {
					// Script para presentar errores
					if (Debug.isMensajeEnabled()) {
						Debug.mensaje(this,
								"ERROR AL REALIZAR LAS VALIDACIONES DE LAS SOLAPAS");
					}
					if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
						sithinlet.verMsjError();
					}
				}
			} else {
				// Aparecer mensaje emergente.
				sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
			}
		}
	}

	public void cancelarAlta() {
		// Se inicializa o se reutiliza el proceso de consultar datos desde
		// sithin con los datos iniciales de la pantalla.
		if (sithinlet.abrirDialogoConfirmacion(sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_CABECERA_MENSAJE_EXIT"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_MENSAJE_CONFIRMACION_EXIT"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_BOTON_ACEPTAR_EXIT"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_BOTON_CANCELAR_EXIT"), null)) {
			((DelConsultaIdenModificar) sithinlet.misDelegados
					.get("DelConsultaIdenModificar")).iniciaProceso();
		}
	}

	/**
	 * Sondeo consulta previa: llamada al cliente externo para consulta previa
	 */
	public void sondeoConsultaPrevia() {
		// The confirmation dialog is only shown when the expiry check passes.
		if (sithinlet.validaCaducados(getNombrePanelPrincipal()) &&
				sithinlet.abrirDialogoConfirmacion(sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_CABECERA_MENSAJE"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_MENSAJE_CONFIRMACION"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_BOTON_ACEPTAR"), sithinlet
				.getEtiquetaPanel(getNombrePanelPrincipal(),
						"TXT_BOTON_CANCELAR"), null)) {
			sithinlet.abrirClienteA("CAN", "CONSULTA_PREVIA", m_oferta,
					true);
		}
	}

	/**
	 * Modifica la oferta en BBDD.
	 * 
	 * @param ip
	 * @param hPantalla
	 */
	public void modificarOfertaBBDD(InfoProceso ip, HashMap hPantalla,
			InfoOfe m_oferta) {
		HashMap hDatosPantalla = null;
		hDatosPantalla = new HashMap();
		// The original offer (m_ofertaClone) is compared with the screen to set a special action
		// only when the EURES type is added or removed. When both are null or both are set, the
		// action stays as built by the caller.
		String tipoOld = (String) m_ofertaClone.get("CAM_OFE_TIP_OFE_EUR");
		String tipoNew = (String) hPantalla.get("CAM_OFE_TIP_OFE_EUR");
		if ((tipoOld != null) && (tipoNew == null)) {
			ip.setAccion("PASO_OFE_OFE_NO_EURES");
		} else if ((tipoNew != null) && (tipoOld == null)) {
			ip.setAccion("PASO_OFE_NO_OFE_EURES");
		}
		//objetos de direccion pasalos a listas ...
		UtilesClienteOfe.convierteCamposDireccionALista(hPantalla, m_oferta);
		// Removes from the screen map the keys that do not belong to the offer type, before
		// merging them into m_oferta.
		ValidacionesOfe.eliminaClavesAjenas((String) m_oferta.get("CAM_OFE_TIP_OFE"),hPantalla);
			
		// m_oferta is overwritten with the screen data before the request; if the server answers
		// with errors, it is restored from m_ofertaClone further down.
		m_oferta.putAll(hPantalla);
		hDatosPantalla.put("infoOfe", m_oferta);
		hDatosPantalla.put("infoOfeAnt", m_ofertaClone);
		ip.addDatos(hDatosPantalla);
		ip = (InfoProceso) sithinlet.procesarPeticion(ip,
				"Intermediacion");
		if (ip.getMapaMsgErrores().isEmpty()) {
			HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
			// This rebinds only the parameter. The m_oferta field of the class is not replaced by
			// the server's answer.
			m_oferta = (InfoOfe) hDatosConsulta.get("infoOfe");
			//indicador de si se envia a taulell o no
			if ( (m_ofertaClone.get("TAULELL")!=null)){
				if (((String)m_ofertaClone.get("TAULELL")).equalsIgnoreCase("S")){
					sithinlet.setIntercambio("oferta_modifica", "S");
				} else {
					sithinlet.setIntercambio("oferta_modifica", "N");
				}
			} else
				if (UtilesClienteOfe.ofertaModificadaTaulell(m_ofertaClone,m_oferta)){
					sithinlet.setIntercambio("oferta_modifica", "S");
				} else {
					sithinlet.setIntercambio("oferta_modifica", "N");
				}
			// The clone is brought up to date after success so later cancels or error restores
			// fall back to the saved state.
			m_ofertaClone.putAll(m_oferta);
			// Mensaje de confirmacion de modificación realizada
			String msgInformativo = sithinlet.getTablasValores().getElemento(
					"ERRORES", "IROFE0022", "");
			sithinlet.verMsjEmergente(msgInformativo);
			// Se inicializa o se reutiliza el proceso de consultar datos desde
			// sithin con los datos que acaba de modificar.
			if (sithinlet.misDelegados.get("DelConsultaDatosModificar") == null) {
				sithinlet.misDelegados.put("DelConsultaDatosModificar",
						new DelConsultaDatosModificar(sithinlet));
			}
			((DelConsultaDatosModificar) sithinlet.misDelegados
					.get("DelConsultaDatosModificar")).iniciaProceso(m_oferta);
		} else {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>> ERRORES AL MODIFICAR LA OFERTA");
			}
			// Undoes the putAll from the screen done before the request, so the in-memory offer
			// matches the last stored state again.
			m_oferta.putAll(m_ofertaClone);
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
				sithinlet.verMsjError();
			}
		}
	}

	/**
	 * Detallar consulta informacion tabla
	 * 
	 * @param nombreTabla
	 * @param nombreDialogo
	 */
	public void detallarConsultaInfoTabla(String nombreTabla,
			String nombreDialogo) {
		Object fila = sithinlet.find(nombreTabla);
		Map result = (Map) sithinlet.getElementoSeleccionado(fila);
		if (result != null && !result.isEmpty()) {
			sithinlet.abrirDialogo(nombreDialogo);
			sithinlet.rellenaPanel(nombreDialogo, result);
			sithinlet.desactivar(sithinlet.find("pnl0_" + nombreDialogo));
			// The autonomous-diffusion dialog is read-only for its dates. Blocks with no data are
			// hidden, and for non-SEPE networks every block is hidden.
			if ("dlgofedatdetdifaut".equals(nombreDialogo)) {
				InfoDifusionAutonomica difusion = new InfoDifusionAutonomica();
				sithinlet.activar("btn_Cancelar");
				difusion.putAll(result);
				sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_AUT");
				sithinlet.desactivar("CAM_OFE_FEC_FIN_DIF_AUT");
				if (difusion.isDifundidaTipoRedSEPE()) {
					if (difusion.getTiposCentro() == null
							|| difusion.getTiposCentro().size() == 0) {
						sithinlet.ocultarComp("AGR_OFE_TIP_CEN_DIF_AUT");
					}
					if (difusion.getEntidadesGestoras() == null
							|| difusion.getEntidadesGestoras().size() == 0) {
						sithinlet.ocultarComp("AGR_OFE_ENT_GES_DIF_AUT");
					}
					// The province, supramunicipal and municipality blocks are hidden together
					// only when all three are empty.
					if ((difusion.getProvincias() == null || difusion
							.getProvincias().size() == 0)
							&& (difusion.getEntidadesSupramunicipales() == null || difusion
									.getEntidadesSupramunicipales().size() == 0)
							&& (difusion.getMunicipios() == null || difusion
									.getMunicipios().size() == 0)) {
						sithinlet.ocultarComp("AGR_OFE_PRO_DIF_AUT");
						sithinlet.ocultarComp("AGR_OFE_SPR_DIF_AUT");
						sithinlet.ocultarComp("AGR_OFE_MUN_DIF_AUT");
					}
				} else {
					sithinlet.ocultarComp("AGR_OFE_ENT_GES_DIF_AUT");
					sithinlet.ocultarComp("AGR_OFE_TIP_CEN_DIF_AUT");
					sithinlet.ocultarComp("AGR_OFE_PRO_DIF_AUT");
					sithinlet.ocultarComp("AGR_OFE_SPR_DIF_AUT");
					sithinlet.ocultarComp("AGR_OFE_MUN_DIF_AUT");
				}
				sithinlet.mostrarComp("pnl_BOTONES_DIFUSION");
				sithinlet.ocultarComp("pnl_BOTONES_CONSULTA");
				sithinlet.activar("pnl_BOTONES_DIFUSION");
			}
		} else {
			String msgInformativo = sithinlet.getTablasValores().getElemento(
					"ERRORES", "EROFE0140", "");
			sithinlet.verMsjEmergente(msgInformativo);
		}
	}

	@Override
	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla,
			String panelBotones) {
		((ClModificar) sithinlet).accionAusenciaGrupoCond(nombreCheck,
				nombreTabla, panelBotones, this.getNombrePanelPrincipal(),
				"MODIFICAR");
	}

	/**
	 * In modification the only default values loaded are the EURES ones.
	 */
	protected void cargaValoresDefecto(SiThinlet sithinlet, HashMap datosPantalla) {	
		cargaValoresDefectoEURES(sithinlet,datosPantalla);
	}	

	protected void cargaValoresDefectoEURES(SiThinlet sithinlet, HashMap datosPantalla) {
		// For EURES offers of Spanish origin, the state-diffusion places are pre-filled from the
		// managed places, with a fixed managing body code.
		if (this.m_oferta.isOfertaEURESOrigenEspanya()){
			// Relleno inicial de campos de difusión estatal para ofertas EURES de origen España
			datosPantalla.put("CAM_OFE_PUE_OFE_DIF_EST_OFE",this.m_oferta.get("CAM_OFE_NUM_PUE_GES"));
			datosPantalla.put("CAM_OFE_ORG_GES_DIF_EST_OFE","01");					
		}	
	}
	/**
	 * Fields that were already filled in (submission type, format, blocked CV) become read-only,
	 * while location and main occupation are always locked in modification.
	 */
	protected void setEstadoComponentes(SiThinlet st, InfoOfe m_oferta) throws Exception {
		super.setEstadoComponentes(st,m_oferta);
		// Solapa 1
		st.desactivar("CAM_OFE_EMP_OCU_TIT");
		st.desactivar("CAM_OFE_IND_PLA_FOM_EMP_AGR");
		st.ocultarComp("CAM_OFE_MOT_CON");
		st.mostrarComp("CAM_OFE_PLA_OFE");
		st.activar("CAM_OFE_PLA_OFE");
		st.mostrarComp("CAM_OFE_TIP_OFE_EUR");
		// Algunos campos no pueden ser modificados si ya vienen informados
		
		if ( m_oferta.get("CAM_OFE_TIP_ENV_PRE_CAN")!= null){
			st.desactivar("CAM_OFE_TIP_ENV_PRE_CAN");
		} else {
			st.activar("CAM_OFE_TIP_ENV_PRE_CAN");
		}
		if (m_oferta.get("CAM_OFE_FOR_ENV_PRE_CAN") != null){
			st.desactivar("CAM_OFE_FOR_ENV_PRE_CAN");
		} else {
			st.activar("CAM_OFE_FOR_ENV_PRE_CAN");
		}
		if (  (m_oferta.get("CAM_OFE_ENV_CV_BLO")!= null)){
			st.desactivar("CAM_OFE_ENV_CV_BLO");
		} else {
			st.activar("CAM_OFE_ENV_CV_BLO");
		}
		/************* Si la oferta ya tiene asignado ambito de ubicacion no tiene
		 * sentido dejar modificar el valor manualmente.
		 */
		st.desactivar("CAM_OFE_AMB_UBI");
		st.desactivar("CAM_OFE_PAI");
		st.desactivar("CAM_OFE_COM_AUT");
		st.desactivar("CAM_OFE_COM_AUT_NUT");
		st.desactivar("CAM_OFE_PRO");
		st.desactivar("CAM_OFE_ISL");
		st.desactivar("CAM_OFE_SPR");
		st.desactivar("CAM_OFE_MUN_UBI");
		st.desactivar("CAM_OFE_LOC_UBI");
		st.desactivar("CAM_OFE_COD_POS_UBI");	
		st.desactivar("CAM_OFE_COD_OCU_PRI");
		st.desactivar("CAM_OFE_COD_OCU_DEN_ALT");
	}	
	
	/**
	 * Estado de los componentes EURES en modificación: campos de
	 * identificación EURES, difusión estatal, difusión EURES y tipo de
	 * oferta EURES según el origen de la oferta y el usuario.
	 */
	protected void setEstadoComponentesEURES() {
		super.setEstadoComponentesEURES();
		sithinlet.mostrarComp("CAM_OFE_TIP_OFE_EUR");
		if (m_oferta.isOfertaEURES()) {
			sithinlet.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
			sithinlet.mostrarComp("CAM_OFE_IDE_EUR");
			sithinlet.mostrarComp("pnl_DAT_NOM_SEL_EUR");
			if (m_oferta.isOfertaEURESOrigenEspanya()) {
				sithinlet.desactivar("CAM_OFE_IDE_EUR");
				// sin difusion estatal no se pueden modificar sus datos
				if (!m_oferta.isDifusionEstatal(sithinlet.fechaServidor)){					
					for (int i=0;i<InterfaceOferta.camposDifuEstatal.length;i++){					
						sithinlet.desactivar(InterfaceOferta.camposDifuEstatal[i]);									
					}
				}
				if (!m_oferta.isDifusionEURES(sithinlet.fechaServidor)){
					//Si no hay difusion EURES hay que activar las fechas inicio y fecha limite 
					sithinlet.activar("CAM_OFE_FEC_INI_DIF_EST_OFE");		
					sithinlet.obligar("CAM_OFE_FEC_INI_DIF_EST_OFE");
					sithinlet.editar("CAM_OFE_FEC_INI_DIF_EST_OFE");
					sithinlet.activar("CAM_OFE_FEC_LIM_DIF_EST_OFE");	
					sithinlet.obligar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
					sithinlet.editar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
					// Once state diffusion has started, its start date can no longer be edited,
					// but the limit date still can.
					if (m_oferta.isDifusionEstatalVigente(sithinlet.fechaServidor)){						
						sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");
					}
					//Si hay difusion estatal hay que mostrar el boton finalizar
					if (m_oferta.isDifusionEstatal(sithinlet.fechaServidor)){	
						sithinlet.mostrarComp("btn_FINDIFUSIOEST");
					}else{
						sithinlet.ocultarComp("btn_FINDIFUSIOEST");
					}									
					
					sithinlet.activar("CAM_OFE_MED_CON_DIF_EST_OFE");
				}else{
					sithinlet.desactivar("CAM_OFE_MED_CON_DIF_EST_OFE");
				}
				// Si no es Eures Vigente hay que activar el campo de fecha registro EURES
				if (m_oferta.isDifusionEURESVigente(sithinlet.fechaServidor)){
					sithinlet.mostrarComp("btn_FINDIFUSIOEUR");
					sithinlet.desactivar("CAM_OFE_FEC_REG_EUR");
				} else {
					sithinlet.ocultarComp("btn_FINDIFUSIOEUR"); 
					sithinlet.activar("CAM_OFE_FEC_REG_EUR");							
				}						
				//Si hay difusion EURES hay que mostrar el boton para finalizarla
				if (m_oferta.isDifusionEURES(sithinlet.fechaServidor)) {
					sithinlet.mostrarComp("btn_FINDIFUSIOEUR");
				} else {
					sithinlet.ocultarComp("btn_FINDIFUSIOEUR");
				}				
				sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
				sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");

				sithinlet.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 0);
			}  else { // EURES pero NO Origen en Spain
				sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
				sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
				sithinlet.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 100);
			}
		}

		// The EURES type stays editable only for offers not of foreign origin, whose type allows
		// EURES, and whose user passes the permission check. The list of allowed values changes
		// with it.
		if (!m_oferta.isOfertaEURESOrigenForaEspanya()
				&& m_oferta.isTipoOfertaParaEures()
				&& ValidacionesOfe.validaUsuariEURES(sithinlet, m_oferta,
						"MODIFICAR_TIPUS_EURES")) {
			sithinlet.activar("CAM_OFE_TIP_OFE_EUR");
			sithinlet.cambiarOrigenDato("CAM_OFE_TIP_OFE_EUR",
					"TIATIOFE-SOLESPA", true);
		} else {
			sithinlet.desactivar("CAM_OFE_TIP_OFE_EUR");
			sithinlet.cambiarOrigenDato("CAM_OFE_TIP_OFE_EUR", "TIATIOFE", true);
		}
	}

	protected void setEstadoComponentes(int numSubsolapa, SiThinlet st, InfoOfe m_oferta) {
		super.setEstadoComponentes(numSubsolapa, st,m_oferta);	
		switch(numSubsolapa) {
			case 1:
				st.desactivar("CAM_OFE_EMP_OCU_TIT");
				st.desactivar("CAM_OFE_IND_PLA_FOM_EMP_AGR");
				st.ocultarComp("CAM_OFE_MOT_CON");
				st.mostrarComp("CAM_OFE_PLA_OFE");
				st.activar("CAM_OFE_PLA_OFE");
				st.mostrarComp("CAM_OFE_TIP_OFE_EUR");
				// Same rule as in setEstadoComponentesEURES, written as its negation, for sub-tab
				// 1.
				if (m_oferta.isOfertaEURESOrigenForaEspanya()||!m_oferta.isTipoOfertaParaEures()
						|| !ValidacionesOfe.validaUsuariEURES(sithinlet,m_oferta,"MODIFICAR_TIPUS_EURES")){
					st.desactivar("CAM_OFE_TIP_OFE_EUR");
					st.cambiarOrigenDato("CAM_OFE_TIP_OFE_EUR", "TIATIOFE", true);
				} else {
					st.activar("CAM_OFE_TIP_OFE_EUR");
					st.cambiarOrigenDato("CAM_OFE_TIP_OFE_EUR", "TIATIOFE-SOLESPA", true);
				}
				if (m_oferta.isOfertaEURES()) {
					st.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
					st.mostrarComp("CAM_OFE_IDE_EUR");
					if (m_oferta.isOfertaEURESOrigenEspanya()) {
						st.desactivar("CAM_OFE_IDE_EUR");
					}
					st.mostrarComp("pnl_DAT_NOM_SEL_EUR");
				}
				
				break;				
			case 2:
				if ( m_oferta.get("CAM_OFE_TIP_ENV_PRE_CAN")!= null){
					st.desactivar("CAM_OFE_TIP_ENV_PRE_CAN");
				} else {
					st.activar("CAM_OFE_TIP_ENV_PRE_CAN");
				}
				if (m_oferta.get("CAM_OFE_FOR_ENV_PRE_CAN") != null){
					st.desactivar("CAM_OFE_FOR_ENV_PRE_CAN");
				} else {
					st.activar("CAM_OFE_FOR_ENV_PRE_CAN");
				}
				if (  (m_oferta.get("CAM_OFE_ENV_CV_BLO")!= null)){
					st.desactivar("CAM_OFE_ENV_CV_BLO");
				} else {
					st.activar("CAM_OFE_ENV_CV_BLO");
				}
				
				break;
			case 3:
				/************* Si la oferta ya tiene asignado ambito de ubicacion no tiene
				 *                sentido dejar modificar el valor manualmente.
				 *************/
			   		st.desactivar("CAM_OFE_AMB_UBI");
			   		st.desactivar("CAM_OFE_PAI");
			   		st.desactivar("CAM_OFE_COM_AUT");
			   		st.desactivar("CAM_OFE_COM_AUT_NUT");
			   		st.desactivar("CAM_OFE_PRO");
			   		st.desactivar("CAM_OFE_ISL");
			   		st.desactivar("CAM_OFE_SPR");
			   		st.desactivar("CAM_OFE_MUN_UBI");
			   		st.desactivar("CAM_OFE_LOC_UBI");
			   		st.desactivar("CAM_OFE_COD_POS_UBI");
			   		
				break;
			case 4:
				st.desactivar("CAM_OFE_COD_OCU_PRI");
				st.desactivar("CAM_OFE_COD_OCU_DEN_ALT");
				break;
			case 17:
				if (m_oferta.isOfertaEURESOrigenEspanya()){
					// sin difusion estatal no se pueden modificar sus datos
					if (!m_oferta.isDifusionEstatal(sithinlet.fechaServidor)){					
						for (int i=0;i<InterfaceOferta.camposDifuEstatal.length;i++){					
							sithinlet.desactivar(InterfaceOferta.camposDifuEstatal[i]);									
						}
					}
					
					if (!m_oferta.isDifusionEURES(sithinlet.fechaServidor)){
						//Si no hay difusion EURES hay que activar las fechas inicio y fecha limite 
						sithinlet.activar("CAM_OFE_FEC_INI_DIF_EST_OFE");		
						sithinlet.obligar("CAM_OFE_FEC_INI_DIF_EST_OFE");
						sithinlet.editar("CAM_OFE_FEC_INI_DIF_EST_OFE");
						sithinlet.activar("CAM_OFE_FEC_LIM_DIF_EST_OFE");	
						sithinlet.obligar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
						sithinlet.editar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
						if (m_oferta.isDifusionEstatalVigente(sithinlet.fechaServidor)){						
							sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");
						}
						//Si hay difusion estatal hay que mostrar el boton finalizar
						if (m_oferta.isDifusionEstatal(sithinlet.fechaServidor)){	
							sithinlet.mostrarComp("btn_FINDIFUSIOEST");
						}else{
							sithinlet.ocultarComp("btn_FINDIFUSIOEST");
						}									
						
						sithinlet.activar("CAM_OFE_MED_CON_DIF_EST_OFE");
					}else{
						sithinlet.desactivar("CAM_OFE_MED_CON_DIF_EST_OFE");
					}
				}
						
				break;	
			case 18:				
				if (m_oferta.isOfertaEURESOrigenEspanya()) {	
					if (m_oferta.isDifusionEURESVigente(sithinlet.fechaServidor)){
						sithinlet.mostrarComp("btn_FINDIFUSIOEUR");
						sithinlet.desactivar("CAM_OFE_FEC_REG_EUR");
					} else {
						sithinlet.ocultarComp("btn_FINDIFUSIOEUR"); 
						sithinlet.activar("CAM_OFE_FEC_REG_EUR");							
					}						

					//Si hay difusion EURES hay que mostrar el boton para finalizarla
					if (m_oferta.isDifusionEURES(sithinlet.fechaServidor)) {
						sithinlet.mostrarComp("btn_FINDIFUSIOEUR");
					} else {
						sithinlet.ocultarComp("btn_FINDIFUSIOEUR");
					}				
				}							
				break;
			case 19:
				if (m_oferta.isOfertaEURESOrigenForaEspanya()){
					st.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
					st.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
					st.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 100);
				} else {
					st.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
					st.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");
					st.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 0);
				}
				break;
		}
		
	}
	
	// método que retorna si una fecha dada ya ha comenzado respecto a la fecha de sesión (incluyendo el mismo día).
	private boolean esFechaIni_DifVigente (String sFechaIni){
		String sFechaHoy= sithinlet.fechaServidor;    		
		try{
			if (sFechaIni==null) return false; // fecha no existe
			Fecha fFechaInicio=new Fecha(sFechaIni); 			
			Fecha fFechaHoy = new Fecha(sFechaHoy);
			if (fFechaInicio.comparaFechas(fFechaHoy,false)<=0) return true; //ha comenzado
			return false;  // no ha comenzado aun
		}catch (FechaException fe){
			// algún dato inválido
			return false;
		}
	}
    protected boolean validaDatos(InterfaceInfoProceso ip, HashMap m_datosPantalla, InfoOfe ofertaBBDD) {
        boolean isOK=true;
        for(int iCnt=0;iCnt<NUMERO_SUBSOLAPAS;iCnt++) {
            // Uses &= rather than && so that every sub-tab from 1 to NUMERO_SUBSOLAPAS is
            // validated even after one fails, which lets all errors collect in ip at once. With &&
            // the loop would stop adding messages at the first failing tab.
            isOK &= ValidacionesOfe.validaDatosAlta(ip, sithinlet, iCnt+1, m_datosPantalla, m_oferta, m_ofertaClone);
        }
        return isOK;
    }
	
    protected void condicionaCamposPantalla() {
    	if (sithinlet.misDelegados.get("DelCondicionaOfe") == null) {
    		sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(sithinlet));
    	}
    	((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("condIniciales","MODIFICAR");
		((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposFeinaActiva(m_oferta);
    }     


	/**
	 * Acción del botón de finalizar difusión EURES o estatal, según el campo
	 * de fecha fin indicado.
	 */
	public void botoFinalitzarDifusio(String campDataFi) {		
		// Ending a diffusion sets its end date to today, or to its start date if the start is
		// still in the future. Any start date typed in the field is replaced by the stored one.
		try{
			Fecha fechaActual= new Fecha(sithinlet.fechaServidor);
			Fecha fFecIni =null;
			Fecha fFecFin = null;
			//boton de difusion EURES
			if ("CAM_OFE_FEC_FIN_GES_EUR".equalsIgnoreCase(campDataFi)){				
				String fecIni= (String) sithinlet.recupera("CAM_OFE_FEC_REG_EUR");
				String fecFin= (String) sithinlet.recupera("CAM_OFE_FEC_FIN_GES_EUR");
				// A null start here may throw before the null check below; such exceptions are
				// only logged.
				fFecIni = new Fecha(fecIni);
 				if (fecIni!=null&&fecFin!=null){
					Fecha fFecIniAnt =new Fecha((String) m_oferta.get("CAM_OFE_FEC_REG_EUR"));
					Fecha fFecFinAnt =new Fecha((String) m_oferta.get("CAM_OFE_FEC_FIN_GES_EUR"));
					if (fFecIniAnt.comparaFechas(fFecIni,false)!=0)
						// no se puede cambiar la fecha inicio, se restaura la anterior
						sithinlet.rellena("CAM_OFE_FEC_REG_EUR",fFecIniAnt.getFechaCorta());
					if (fFecIniAnt.comparaFechas(new Fecha(sithinlet.fechaServidor), false)>0) {							
						sithinlet.rellena("CAM_OFE_FEC_FIN_GES_EUR",fFecIniAnt.getFechaCorta());// inicio futuro: fin = inicio
					}else{
						sithinlet.rellena("CAM_OFE_FEC_FIN_GES_EUR",fechaActual.getFechaCorta());// inicio ya pasado: fin = hoy
					}
						//repercutir en la difusion estatal
						botoFinalitzarDifusio("CAM_OFE_FEC_LIM_DIF_EST_OFE");													
					
				}
			}else if ("CAM_OFE_FEC_LIM_DIF_EST_OFE".equalsIgnoreCase(campDataFi)){	
				String fecIni= (String) sithinlet.recupera("CAM_OFE_FEC_INI_DIF_EST_OFE");
				String fecFin= (String) sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE");
				fFecIni = new Fecha(fecIni);
 				if (fecIni!=null&&fecFin!=null){
					Fecha fFecIniAnt =new Fecha((String) m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
					Fecha fFecFinAnt =new Fecha((String) m_oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
					if (fFecIniAnt.comparaFechas(fFecIni,false)!=0)
						// no se puede cambiar la fecha inicio, se restaura la anterior
						sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE",fFecIniAnt.getFechaCorta());
					if (fFecIniAnt.comparaFechas(new Fecha(sithinlet.fechaServidor), false)>0) {							
						sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",fFecIniAnt.getFechaCorta());// inicio futuro: fin = inicio
					}else{
						sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",fechaActual.getFechaCorta());// inicio ya pasado: fin = hoy
					}
						//repercutir en el campo actual 
						repercutirDataDif("CAM_OFE_FEC_LIM_DIF_EST_OFE");												
				}
				
			} else return; //es otro campo data, no se usa este metodo
			
		}catch (Exception e){
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> Exception botoFinalitzarDifusio ",e.getMessage());
		    	}			
		}
	}
	/**
	 * Repercute los cambios de las fechas de difusión EURES en las fechas de
	 * difusión estatal, y activa o desactiva los campos de difusión estatal
	 * según el campo de fecha modificado.
	 * 
	 * @param campoDataEur campo de fecha modificado
	 */
	public void repercutirDataDif(String campoDataEur) {		
		// Nothing happens unless the field accepts focus leaving.
		if (!sithinlet.evaluarSalidaComponente(sithinlet.find(campoDataEur)))
			return;
		try{
			//Si esta vacio el campo no hay nada que hacer
			if (sithinlet.recupera(campoDataEur)==null) return;
			Fecha fecHoy=new Fecha(sithinlet.fechaServidor);
			Fecha fecIniEst=null;
			Fecha fecFinEst=null;
			Fecha fecIniEur=null;
			Fecha fecFinEur=null;
			if (sithinlet.recupera("CAM_OFE_FEC_INI_DIF_EST_OFE")!=null)
				fecIniEst=new Fecha((String) sithinlet.recupera("CAM_OFE_FEC_INI_DIF_EST_OFE"));
			
			if (sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE")!=null)				
				fecFinEst=new Fecha((String) sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
				
			if (sithinlet.recupera("CAM_OFE_FEC_REG_EUR")!=null)
				fecIniEur=new Fecha((String) sithinlet.recupera("CAM_OFE_FEC_REG_EUR"));
				
			if (sithinlet.recupera("CAM_OFE_FEC_FIN_GES_EUR")!=null)
				fecFinEur=new Fecha((String) sithinlet.recupera("CAM_OFE_FEC_FIN_GES_EUR"));
					
			//Fechas anteriores de la oferta
			Fecha fecIniEstAnt=null;
			Fecha fecFinEstAnt=null;
			Fecha fecIniEurAnt=null;
			Fecha fecFinEurAnt=null;
			if (m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE")!=null)
				fecIniEstAnt=new Fecha((String) m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
			if (m_oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE")!=null)
				fecFinEstAnt=new Fecha((String) m_oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
			if (m_oferta.get("CAM_OFE_FEC_REG_EUR")!=null)
				fecIniEurAnt=new Fecha((String) m_oferta.get("CAM_OFE_FEC_REG_EUR"));		
			if (m_oferta.get("CAM_OFE_FEC_FIN_GES_EUR")!=null)
				fecFinEurAnt=new Fecha((String) m_oferta.get("CAM_OFE_FEC_FIN_GES_EUR")); 
			// modificacion de las fechas EURES con difusion EURES
			if (("CAM_OFE_FEC_REG_EUR".equalsIgnoreCase(campoDataEur) ||"CAM_OFE_FEC_FIN_GES_EUR".equalsIgnoreCase(campoDataEur)) 
				&&(isDifusion(fecIniEur, fecFinEur, fecHoy))){
				// Enters only when the EURES end is not today and either the EURES start has
				// already begun or start and end differ; otherwise the state limit is just copied
				// from the EURES end.
				if (fecFinEur.comparaFechas(fecHoy,false)!=0
						&&((fecIniEur.comparaFechas(fecHoy,false)<=0)||(fecIniEur.comparaFechas(fecFinEur,false)!=0))){
					if(fecFinEur.comparaFechas(fecHoy,false)>0){ // pasamos el ini y fin de estatal a vigentes 
						sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");						
						sithinlet.desactivar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
						sithinlet.ocultarComp("btn_FINDIFUSIOEST");
						if (!isDifusionVigente(fecIniEstAnt, fecFinEstAnt,  fecHoy)){//repercutir Eures REG-->Estatal Inicio 
							sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIniEur.getFechaCorta());
						}
						// fecha limite estatal = fin EURES + 1 dia
						fecFinEur.sumaDias(1);
						sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",fecFinEur.getFechaCorta());		
						
						//Reactivar la difusión
						for (int i=0;i<InterfaceOferta.camposDifuEstatal.length;i++){					
							sithinlet.activar(InterfaceOferta.camposDifuEstatal[i]);									
						}
						sithinlet.desactivar("CAM_OFE_MED_CON_DIF_EST_OFE");
						sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");
						sithinlet.desactivar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
					}
				}else{
					sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", fecFinEur.getFechaCorta());
				}

			}
			// A state limit in the future re-enables the state fields, locking the dates if EURES
			// was already running. A past limit locks them, and reopens the dates only without
			// prior EURES diffusion.
			if("CAM_OFE_FEC_LIM_DIF_EST_OFE".equalsIgnoreCase(campoDataEur)
					&& sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE")!=null
					&& sithinlet.recupera("CAM_OFE_FEC_FIN_GES_EUR")!=null){
				// fecFinEst is non-null here because the guard above requires the state limit
				// field to be filled, and it was parsed from that same value.
				if(fecFinEst.comparaFechas(fecHoy,false)>0){
					// la fecha limite estatal aun no ha pasado
					for (int i=0;i<InterfaceOferta.camposDifuEstatal.length;i++){					
						sithinlet.activar(InterfaceOferta.camposDifuEstatal[i]);									
					}
					if(isDifusion(fecIniEurAnt, fecFinEurAnt,fecHoy)){							
						sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");						
						sithinlet.desactivar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
					}
				}else{// la fecha limite estatal ya ha pasado
					for (int i=0;i<InterfaceOferta.camposDifuEstatal.length;i++){					
						sithinlet.desactivar(InterfaceOferta.camposDifuEstatal[i]);									
					}
					if (!isDifusion(fecIniEurAnt, fecFinEurAnt,fecHoy)){
						sithinlet.activar("CAM_OFE_FEC_INI_DIF_EST_OFE");
						sithinlet.activar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
					}							
				}	
			}
		}catch (FechaException e){
			Debug.error("FechaException en repercutirDataDif",e);
		}
	}
	//Metodo auxiliar, devuelve true si el fin es posterior a hoy y el inicio anterior al fin
	private boolean isDifusion(Fecha fecIni, Fecha fecFin,Fecha fecHoy)throws FechaException {
		boolean retorno= false;
		if (fecIni!=null&&fecFin!=null){
			if (fecFin.comparaFechas(fecHoy,false)>0&&fecIni.comparaFechas(fecFin,false)<0)
				retorno= true;
		}
		return retorno;
	}
	//Metodo auxiliar, devuelve true si desde fecIni hasta fecFin actual es un intevalo de difusión vigente (comenzo y no ha terminado)
	private boolean isDifusionVigente(Fecha fecIni, Fecha fecFin,Fecha fecHoy)throws FechaException {
		boolean retorno= false;
		if (fecIni!=null&&fecFin!=null){
			if (fecIni.comparaFechas(fecHoy,false)<=0&&fecFin.comparaFechas(fecHoy,false)>0)
				retorno= true;			
		}
		return retorno;	
	}

	/**
	 * Muestra u oculta los botones de consulta previa según la situación y
	 * el estado de la oferta.
	 */
	protected void permiteConsultaPrevia() {
		String estadoOferta = (String) m_oferta.get("CAM_OFE_EST_OFE");
		String situacionOferta = (String) m_oferta.get("CAM_OFE_COD_SIT_OFE");
		boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();

		if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta,estadoOferta, isProcesoBusqueda)) {
		    sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_1");
		    sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_2");
		    sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_3");
		    sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_4");
		    sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_5");
		} else {
		    sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_1");
		    sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_2");
		    sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_3");
		    sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_4");
		    sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_5");
		}
	}
	/**
	 * Si ha cambiado el tipo de relación contractual o el nivel profesional,
	 * consulta al servidor el emparejamiento de la oferta.
	 * 
	 * @param sithinlet
	 * @param datosPantalla
	 * @param m_oferta
	 * @throws Exception si la consulta devuelve errores
	 */
	private boolean checkEmparejamientoSondeo(SiThinlet sithinlet,
			HashMap datosPantalla, InfoOfe m_oferta) throws Exception {
		boolean toReturn = true;
		// si cambio el tipo de relacion o el nivel profesional se comprueba
		// el emparejamiento
		if ((datosPantalla.get("CAM_OFE_TIP_REL_CON") != null
				&& m_oferta.get("CAM_OFE_TIP_REL_CON") != null && !datosPantalla
				.get("CAM_OFE_TIP_REL_CON").equals(
						m_oferta.get("CAM_OFE_TIP_REL_CON")))
				|| (datosPantalla.get("CAM_OFE_NIV_PRO_PRI") != null
						&& m_oferta.get("CAM_OFE_NIV_PRO_PRI") != null && !datosPantalla
						.get("CAM_OFE_NIV_PRO_PRI").equals(
								m_oferta.get("CAM_OFE_NIV_PRO_PRI")))) {
			InfoProceso ip = new InfoProceso("OFE",
					getProceso(), getAccion(), "comprobarEmparejamiento",
					sithinlet.getTablasValores());
			// Sends only the offer's database identifier; the server answer is read as a Boolean.
			HashMap hDatosInput = new HashMap<String, String>();
			hDatosInput.put("CAM_OFE_IDE_OFE_BDA", m_oferta
					.get("CAM_OFE_IDE_OFE_BDA"));
			ip.addDatos(hDatosInput);
			ip = (InfoProceso) sithinlet.procesarPeticion(ip,
					"Intermediacion");
			if (ip.getMapaMsgErrores().isEmpty()) {
				Boolean resultado = (Boolean) ip.getDatos(0);
				return resultado.booleanValue();
			} else {
				// An empty exception makes the caller show its generic error EROFE0077.
				throw new Exception();
			}
		}
		return toReturn;
	}
	/**
	 * Recupera la plantilla seleccionada en pantalla y la guarda.
	 */	
	private void actualizaDatosPlantilla() {
		String codPlantilla = sithinlet.valorInput("CAM_OFE_PLA_OFE");
		this.setPlantilla(recuperaPlantilla(sithinlet, codPlantilla));
	}
	/**
	 * Ver un mensaje informativo.
	 * 
	 * @param codigoMensaje
	 */
	private void verMensajeInformativo(String codigoMensaje) {
		String msgInformativo = sithinlet.getTablasValores().getElemento(
				"ERRORES", codigoMensaje, "");		
		sithinlet.verMsjEmergente(msgInformativo);
	}

    /**
     * Método para obterner el nombre del panel principal del proceso.
     * @return Nombre del panel.
     */    	
	protected String getNombrePanelPrincipal() {
		return ("ofemodiemplmerc");
	}

	protected String getProceso() {
		return ("MODIFICAR");
	}

	protected String getAccion() {
		// No action value is set, so the requests built here carry a null action unless
		// modificarOfertaBBDD replaces it.
		return (null);
	}

	/**
	 * Panel principal del proceso modificar ofertas
	 * 
	 * @return panel.
	 */
	public static Map getPaneles() {
		Map toReturn = new HashMap();

		toReturn.put("ofemodiemplmerc", "ofe/ofemodiemplmerc");

		return (toReturn);
	}

	public static Map getDialogos() {
		Map toReturn = new HashMap();

		toReturn.put("dlgofedatcap", "ofe/dialogos/dlgofedatcap");
		toReturn.put("dlgofedatconinf", "ofe/dialogos/dlgofedatconinf");
		toReturn.put("dlgofedatdirsel", "ofe/dialogos/dlgofedatdirsel");
		toReturn.put("dlgofedatforreg", "ofe/dialogos/dlgofedatforreg");
		toReturn.put("dlgofedatforreq", "ofe/dialogos/dlgofedatforreq");	
		toReturn.put("dlgofedatidi", "ofe/dialogos/dlgofedatidi");	
		toReturn.put("dlgofedatocualt", "ofe/dialogos/dlgofedatocualt");
		toReturn.put("dlgofedatubiiti", "ofe/dialogos/dlgofedatubiiti");		
		toReturn.put("dlgofeagrofecarcerpro",
				"ofe/dialogos/dlgofeagrofecarcerpro");
		toReturn.put("dlgofeagrofedatambterbus",
				"ofe/dialogos/dlgofeagrofedatambterbus");
		toReturn.put("dlgofeagrofedatconesp",
				"ofe/dialogos/dlgofeagrofedatconesp");
		toReturn.put("dlgofeagrofedatespforfo",
				"ofe/dialogos/dlgofeagrofedatespforfo");
		toReturn.put("dlgofeagrofedis", "ofe/dialogos/dlgofeagrofedis");
		
		toReturn.put("dlgofeagrofeprmcon",
				"ofe/dialogos/dlgofeagrofeprmcon");
		toReturn.put("dlgofeagrofevehdis",
				"ofe/dialogos/dlgofeagrofevehdis");
		
		return toReturn;
	}
	
	// rellena los campos de fecha de modificacion de puestos si se anula o amplia el número de puestos
	protected void actualizarFechasModificacionPuestos(HashMap hPantalla) {
		try{
			Fecha fechaActual= new Fecha(sithinlet.fechaServidor);
			// An empty count reads back as null and is compared without throwing, so each count
			// that changed stamps its own date.
			if (!UtilesInfo.areStringEquals((String) hPantalla.get("CAM_OFE_NUM_PUE_AMP"), (String) m_oferta.get("CAM_OFE_NUM_PUE_AMP"))){
				hPantalla.put("CAM_OFE_FEC_AMP",fechaActual.getFechaCorta());
			}
			// Compares the screen value with the stored one, so any change in the count of
			// cancelled places stamps today's date.
			if (!UtilesInfo.areStringEquals((String) hPantalla.get("CAM_OFE_NUM_PUE_ANU"), (String) m_oferta.get("CAM_OFE_NUM_PUE_ANU"))){
				hPantalla.put("CAM_OFE_FEC_ANU",fechaActual.getFechaCorta());
			}
		}catch (Exception e){
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>>>> Exception actualizarFechasModificacionPuestos ",e.getMessage());
		    	}			
		}
	}

}
