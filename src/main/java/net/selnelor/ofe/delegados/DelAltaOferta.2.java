package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.ofe.ClAltaOferta;
import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta{

	protected SiThinlet sithinlet = null;

	protected InfoOfe m_oferta = null;
	protected InfoOfe m_ofertaClone = null;
	protected HashMap m_hPantalla = null;
	private ValidaDifusionAutonomicaOfe m_validadorDifu = null;
	public List otrasDireccionesSeleccion = new ArrayList();

    public InterfaceInfoProceso getIP() {
        // A new process descriptor is built on each call from the current module, process and
        // action.
        return new InfoProceso(getModulo(), getProceso(), getAccion(),null, sithinlet.getTablasValores());
    }

    public void focusLostNumeroPuestos(){
        // The CV recalculation must come before the posts-offered check, which depends on the
        // recalculated value.
        UtilesClienteOfe.recalculoCVCporPuesto( this.getIP(), this.sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condPuestosOfertadosParaDifuEsta();
    }

	/**
	 * Registers the whole offer. Nothing happens unless expired fields in the main panel pass
	 * validation.
	 */
	public void registrarOferta(){
		if(sithinlet.validaCaducados(getNombrePanelPrincipal())){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
				try{
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> voy AL llamar a recalculoCVCporPuesto", m_oferta);}
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> voy AL llamar a recalculoCVCporPuesto",  (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));}
					// A failure in the CV recalculation is only logged, so registration still goes
					// on with the existing value.
					UtilesClienteOfe.recalculoCVCporPuesto( this.getIP(), this.sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));
				}catch(Exception e){
					if(Debug.isMensajeEnabled()) {Debug.mensaje(this, ">>>>> ERRORES AL llamar a recalculoCVCporPuesto", e);}
				}
			m_hPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());
			// Registration stops here if the offered posts fail validation. The selection
			// addresses and service lists are then left unprepared.
			if (UtilesClienteOfe.validarLlocsOferts(sithinlet, m_hPantalla) == false) return;

			if(this.otrasDireccionesSeleccion.size() > 0){
				// The list itself is stored, not a copy, so later changes to
				// otrasDireccionesSeleccion are seen through the panel map.
				m_hPantalla.put("AGR_DIR_SEL_TEMP", otrasDireccionesSeleccion);
			}
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() > 0){
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
			}

			m_hPantalla.put("AGR_OFE_SER_REQ",UtilesClienteOfe.preparaDatosSerReq((ArrayList)m_hPantalla.get("AGR_OFE_SER_REQ")));
			m_hPantalla.put("AGR_OFE_SER_OFR",UtilesClienteOfe.preparaDatosSerOfr((ArrayList)m_hPantalla.get("AGR_OFE_SER_OFR")));
			m_hPantalla.put("AGR_OFE_SER_INI",UtilesClienteOfe.preparaDatosSerIni((ArrayList)m_hPantalla.get("AGR_OFE_SER_INI")));
			m_hPantalla.put("AGR_OFE_SER_OFE2",UtilesClienteOfe.preparaDatosSerOfe2((ArrayList)m_hPantalla.get("AGR_OFE_SER_OFE2")));
			// All four service lists must be converted before the registration process starts.
			iniciaProcesoRegistro();
		}
	}

	public void cancelarAlta(){
		if(sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR_EXIT"),
											  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR_EXIT"),
											  null)){
			((DelAltaOfertaIden)this.sithinlet.misDelegados.get("DelAltaOfertaIden")).iniciaProceso();
		}
	}

	public void sondeoConsultaPrevia(){
		if(sithinlet.validaCaducados(getNombrePanelPrincipal())){
			if(sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR"),
					  							  sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR"),
					  							  null))
			{
				// The current offer object itself is passed to the client, not a copy.
				sithinlet.abrirClienteA("CAN", "CONSULTA_PREVIA",this.m_oferta, true);
			}
		}
	}

	public void rellenaComboVentanaFiltrado(String cam_id)
	{
		// The province map comes from the system tables, and the combo is filled only after the
		// window is open.
		Map mapaProvincias = m_validadorDifu.recuperaProvinciasComunidadSistema( sithinlet.getTablasValores() );
		sithinlet.abrirVentana( cam_id, false );
		sithinlet.rellenaCombo("combo_selec_ventana", mapaProvincias);
	}

	public void abrirDireccionesSeleccion(String nombreDialogo){
		sithinlet.abrirDialogo(nombreDialogo);
		sithinlet.rellenaTabla("AGR_OFE_DAT_DIR_SEL", otrasDireccionesSeleccion);
	}

	public void cierraDialogoDireccionesSeleccion(String nombreDialogo){
		// The contents are replaced in place rather than swapping the list object, so any map that
		// already holds this list sees the new rows.
		otrasDireccionesSeleccion.clear();
		otrasDireccionesSeleccion.addAll(sithinlet.recuperaTabla("AGR_OFE_DAT_DIR_SEL"));
		sithinlet.cerrarDialogo(nombreDialogo);

		// Only a non-empty list makes the first selection address required. Clearing the table
		// does not undo that here.
		if(otrasDireccionesSeleccion.size() > 0){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
		}
	}

	public void condicionaCamposOferta(String campo){
		if(Debug.isMensajeEnabled()) {Debug.mensaje(this, "$$$$$ DelAltaOferta.condicionaCamposOferta(...): campo tratado = ",campo); }
		// The conditioning delegate is created the first time it is needed and then shared through
		// misDelegados.
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
			this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, getProceso());
		
		// The first selection address is made required again after every conditioning pass while
		// the list holds entries.
		if(this.otrasDireccionesSeleccion.size() > 0){
			((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
		}
		
		try{
			// This strips any prefix before "CAM_". A name without "CAM_" makes substring throw,
			// and the catch below logs it and skips the address handling.
			campo = campo.substring(campo.indexOf("CAM_"));
			
			if("CAM_OFE_ENT_SEL".equals(campo)){
				
				// The selection address reacts to a change of managing entity, so both the
				// previous and the new value are passed.
				condicionaDireccionSeleccion(sithinlet.valorAnterior(), (String) sithinlet.recupera(campo));
			}
		} catch(Exception e){
			if(Debug.isMensajeEnabled()){Debug.mensaje(this, ">>>>> ERRORES AL RECUPERAR LA DIRECCION DE LA ENTIDAD GESTORA");}
		}
	}

	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla, String panelBotones){
	   ((ClAltaOferta)sithinlet).accionAusenciaGrupoCond(nombreCheck, nombreTabla,panelBotones, getNombrePanelPrincipal(),"ALTA");
	}

	public void condicionaOcupacion(String campoEvent, String campoCond){
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
			this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaOcupacion(campoEvent, campoCond);
	}

	/**
	 * Maps the panel name to its layout path.
	 */
	public static Map getPaneles(){
		Map toReturn = new HashMap();
		toReturn.put("ofealtaemplmerc", "ofe/ofealtaemplmerc");
		return toReturn;
	}

	/**
	 * Maps each dialog name to its layout path under ofe/dialogos. A dialog missing from this map
	 * has no layout.
	 */
	public static Map getDialogos(){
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

	/**
	 * Saves one sub-tab of the new offer. The numbers 2, 8, 13 and 14 each trigger an extra step.
	 * Nothing happens if expired fields fail validation or if the panel is incomplete.
	 */
	protected void guardaSolapa(int numSubsolapa, String nombrePanel, String nombreMetodo){
		if(sithinlet.validaCaducados(nombrePanel)){
			// Sub-tab 8 checks the alternative training level before validation, creating the
			// conditioning delegate on first use.
			if(numSubsolapa == 8){
				if(Debug.isMensajeEnabled()){ Debug.mensaje(this, "Guardar SubSolapa 8");}
				if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
					this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
				}
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
			}

			InfoProceso ip = new InfoProceso("OFE", getProceso(), getAccion(), nombreMetodo, sithinlet.getTablasValores());
			// Only sub-tab 13 recalculates CVs per post before the panel is read, so the panel map
			// picks up the recalculated values.
			if(numSubsolapa == 13)
				UtilesClienteOfe.recalculoCVCporPuesto(ip, sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));

			HashMap hPantalla = sithinlet.recuperaPanel(nombrePanel);

			if (numSubsolapa == 14)
			{
				// Keys that do not belong to the current offer type are removed before the service
				// lists are prepared, so those keys never reach the preparation step.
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

			// Any pending errors are shown before the completeness check, even when the save goes
			// no further.
			if(sithinlet.verBotonErrores("btn_ERRORES",ip))
				sithinlet.verMsjError();


			// For sub-tab 2 the first selection address becomes required when at least one
			// undeleted address is in the list.
			if (UtilesClienteReglas.obtenerItemsNoBorrados(otrasDireccionesSeleccion).size() > 0 && (numSubsolapa == 2 )){
				((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).establecePrimeraDireccionObligatoria();
			}

			if(estaCompleto(nombrePanel)){
				if(ValidacionesOfe.validaDatosAlta(ip, sithinlet, numSubsolapa, hPantalla, this.m_oferta)){

					// The temporary selection-address key exists only while the address fields are
					// converted into a list. It is removed afterwards so that it is not merged
					// into the offer.
					if(numSubsolapa == 2){
						if(this.otrasDireccionesSeleccion.size() > 0){
							hPantalla.put("AGR_DIR_SEL_TEMP", otrasDireccionesSeleccion);
						}
						UtilesClienteOfe.convierteCamposDireccionALista(hPantalla,this.m_oferta);
						hPantalla.remove("AGR_DIR_SEL_TEMP");
					}
					
					// The same keys are removed again after validation and before the merge,
					// because validation may have worked on the panel map.
					if(numSubsolapa == 14)
						ValidacionesOfe.eliminaClavesAjenas((String) m_oferta.get("CAM_OFE_TIP_OFE"), hPantalla);

					// Merging the panel into the offer before sending means fields absent from
					// this panel keep their values, and on server errors m_ofertaClone is what
					// puts the last saved state back.
					m_oferta.putAll(hPantalla);
					HashMap hDatosPantalla = new HashMap();
					hDatosPantalla.put("infoOfe", m_oferta);
					ip.getDatos().clear();
					ip.addDatos(hDatosPantalla);
					if(Debug.isMensajeEnabled()){Debug.mensaje(this, "Procesamos la petici\u00f3n Grabar Subsolapa " +  numSubsolapa);}
					ip = (InfoProceso)this.sithinlet.procesarPeticion(ip, "Intermediacion");
					if(ip.getMapaMsgErrores().isEmpty()){
						HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
						if(Debug.isMensajeEnabled()){Debug.mensaje(this, ">>> HA GUARDADO SIN ERRORES LA SOLAPA " + numSubsolapa);}
						this.m_oferta = (InfoOfe)hDatosConsulta.get("infoOfe");
						// The snapshot is refreshed only after a save with no errors, so it always
						// holds the last state the server accepted.
						this.m_ofertaClone.putAll(this.m_oferta);

						if(numSubsolapa == 2){
							// After a save of sub-tab 2, the addresses in the returned offer are
							// copied back into the shared selection list.
							UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otrasDireccionesSeleccion, m_oferta);
						}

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
						// Server errors undo the merge by copying the last saved snapshot back
						// over the offer. Keys added only by this panel stay in the offer.
						m_oferta.putAll(m_ofertaClone);
						if(sithinlet.verBotonErrores("btn_ERRORES",ip))
							sithinlet.verMsjError();
					}
				}
				else{
					if(sithinlet.verBotonErrores("btn_ERRORES",ip))
						sithinlet.verMsjError();
					if(Debug.isMensajeEnabled()){Debug.mensaje(this, "Se han producido errores de validaci\u00f3n");}
				}
			}
		}
	}

	protected void setValoresDefectoDlg(String nombreDialogo){
		// The four listed dialogs get no default values. Every other dialog not named below is
		// also left unchanged.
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
				sithinlet.rellena("CAM_OFE_CON_IDI", "S");
			}
			else if(nombreDialogo.equals(getNombreDlgOcupacionesAlternativas())){
				// Default grade and priority values for a new alternative occupation.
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
	 * Disables the key field of the dialog so that an existing row's key cannot be edited. Unknown
	 * dialogs are left unchanged.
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
	 * Dialog conditioning always runs in ALTA mode for this delegate.
	 */
	protected void compruebaCondicionantes(String nombreDialogo, String panel ){
		if((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe") == null){
		    this.sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this.sithinlet));
		}
		((DelCondicionaOfe)this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaDialogosOferta(nombreDialogo, panel, "ALTA");
	}
}
