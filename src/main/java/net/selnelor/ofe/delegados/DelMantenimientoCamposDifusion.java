/*
 * Maintains the diffusion-field records shown in table AGR_OFE_REL_TIP_DIF_CAM for the selected
 * diffusion types, driving the SiThinlet screen and its add/modify dialog. Each query, insert,
 * modify, delete and maximum-date lookup is packed into an InfoProceso and sent through
 * procesarPeticion to "Intermediacion". Errors come back in the returned object's error map and
 * are shown through the errors button. A successful query stores its filter types in
 * tiposDifusionUltimaConsulta. That list then fills the add dialog's type combo and goes with
 * every change request. Saving a record can shift the order numbers of other records of the same
 * type, after the user confirms.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoProceso;
import net.util.DeepClone;

public class DelMantenimientoCamposDifusion {

    /**
     * Serves both as the on-screen table name and as the key under which records are sent in
     * change requests.
     */
    private static final String TABLA_CAMPOS_DIFUSION = "AGR_OFE_REL_TIP_DIF_CAM";

    private SiThinlet sithinlet = null;

    /**
     * Created lazily on first use by modificar, isCampoBorrable or validaRegistroCampoDifusion,
     * then reused.
     */
    private ValidaDifusionAutonomicaOfe validador = null;

    /**
     * Filter types of the last successful query, assigned only in cargaTablaCampos; it stays an
     * empty list until a query succeeds.
     */
    private List tiposDifusionUltimaConsulta = new ArrayList();

    public DelMantenimientoCamposDifusion(SiThinlet st) {
        this.sithinlet = st;
    }

    /**
     * Runs the query only if at least one diffusion type is selected in the filter list; otherwise
     * it shows message EROFE0090 and leaves the table as it is.
     */
    public void aceptarConsultaCrit() {

        List tiposDifusionSeleccionados =
            sithinlet.getElementosSeleccionados("CAM_OFE_TIP_DIF_FIL");
        if (null != tiposDifusionSeleccionados
            && tiposDifusionSeleccionados.size() > 0) {
            cargaTablaCampos(tiposDifusionSeleccionados);
        } else {
            String msgInformativo =
                sithinlet.getTablasValores().getElemento("ERRORES",
                    "EROFE0090", "");
            sithinlet.verMsjEmergente(msgInformativo);
        }
    }

    public void limpiarConsultaCrit() {
        iniciaProceso();
    }

    /**
     * Sorts the named table by the field chosen in the sort combo: order 0 when check
     * chk0_CAM_OFE_TAB is on, 1 when it is off.
     */
    public void ordenaTabla(String nombreTabla) {
        String nombreCampo =
            sithinlet.recuperaCombo("CAM_OFE_MAN_ORD_RES");

        int orden =
            sithinlet.activadoCheck("chk0_CAM_OFE_TAB") ? Integer
                .parseInt("0") : Integer.parseInt("1");

        sithinlet.ordenaTabla(nombreTabla, orden, nombreCampo);
    }

	/**
	 * The add dialog is opened first and then preset by inicializarDialogoAnadir.
	 */
	public void anadir() {
		sithinlet.abrirDialogo("dlgofemancamtxtdif");
		inicializarDialogoAnadir();
	}

	/**
	 * Opens the dialog on a copy of the selected row; with no row selected it shows EROFE0090
	 * instead.
	 */
	public void modificar() {
		Map registroSeleccionado =
			(Map) sithinlet.getElementoSeleccionado(TABLA_CAMPOS_DIFUSION);
		if (null != registroSeleccionado) {
			// Deep copy, so the values set for the dialog (such as CAM_ESTADO) never reach the row
			// still held by the table.
			registroSeleccionado = (Map) DeepClone.clone(registroSeleccionado);
			if (null == validador) {
				validador = new ValidaDifusionAutonomicaOfe();
			}
			InterfaceInfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
			String fechaInicio =
				(String) registroSeleccionado.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
			String fechaFin =
				(String) registroSeleccionado.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
			// A record that neither starts in the future nor is currently in force only raises
			// warning EROFE0211; the dialog is still opened.
			if (!validador.isVigenciaCampoFutura(tmpIp, fechaInicio, sithinlet)
				&& !validador.isVigenteCampo(tmpIp, fechaInicio, fechaFin, sithinlet)) {
				String msgInformativo =
					sithinlet.getTablasValores().getElemento(
						"ERRORES",
						"EROFE0211",
						"");
				sithinlet.verMsjEmergente(msgInformativo);
			}
			sithinlet.abrirDialogo("dlgofemancamtxtdif");
			inicializarDialogoModificacion(registroSeleccionado);
		} else {
			String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0090", "");
			sithinlet.verMsjEmergente(msgInformativo);
		}

	}

    /**
     * Deletion is only attempted for a selected record whose start date lies in the future
     * (isCampoBorrable); otherwise EROFE0209 or EROFE0090 is shown.
     */
    public void borrar() {

        Map registroSeleccionado =
            (Map) sithinlet.getElementoSeleccionado(TABLA_CAMPOS_DIFUSION);
        if (null != registroSeleccionado) {
            registroSeleccionado = (Map) DeepClone.clone(registroSeleccionado);

            if (isCampoBorrable(registroSeleccionado)) {
                // CAM_ESTADO "2" marks the copy as a removal; "3" is used for additions and "1"
                // for modifications elsewhere in this class.
                registroSeleccionado.put("CAM_ESTADO", "2");
                InfoProceso tmpIp =
                    new InfoProceso("OFE", "MANT_CAMPOS_DIFUSION", null,
                        "BAJA_CAMPO_DIFUSION", sithinlet.getTablasValores());
                List registros = new ArrayList();
                registros.add(registroSeleccionado);
                HashMap hDatosInput = new HashMap();
                hDatosInput.put(TABLA_CAMPOS_DIFUSION, registros);
                // The last query's types go with the request alongside the single record.
                hDatosInput.put("CAM_OFE_TIP_DIF_FIL", tiposDifusionUltimaConsulta);
                tmpIp.addDatos(hDatosInput);

                tmpIp =
                    (InfoProceso) sithinlet.procesarPeticion(
                        tmpIp,
                        "Intermediacion");
                // Only an empty error map removes the selected row from the screen; any errors
                // leave the table untouched and shown through the errors button.
                if (tmpIp.getMapaMsgErrores().isEmpty()) {
                    sithinlet.borrarFilaTabla(TABLA_CAMPOS_DIFUSION, true);
                } else {
                    if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
                        sithinlet.verMsjError();
                    }
                }
            } else {
                String msgInformativo =
                    sithinlet.getTablasValores().getElemento("ERRORES",
                        "EROFE0209", "");
                sithinlet.verMsjEmergente(msgInformativo);
            }

        } else {
            String msgInformativo =
                sithinlet.getTablasValores().getElemento("ERRORES",
                    "EROFE0090", "");
            sithinlet.verMsjEmergente(msgInformativo);
        }

    }

    /**
     * Saves the dialog's record. accion "1" is an insert and any other value a modification, with
     * "2" also pulling the record's old entry out before reordering. The steps are completeness
     * check, end-date normalisation, validation against the same-type records, order shifting,
     * then sending.
     */
    public void opTablaDifuAut(
        String nombreDialogo,
        String nombreTabla,
        String accion) {

        if (!sithinlet.estaCompleto(nombreDialogo)) {
            sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
            return;
        }

        Map registro = sithinlet.recuperaPanel(nombreDialogo);
        InfoProceso tmpIp =
            new InfoProceso(sithinlet.getTablasValores());

        // If the end date cannot be parsed, EROFE0055 is left in tmpIp's error map and this method
        // goes on to validation with that same tmpIp.
        estableceFechaFinVigencia(tmpIp, registro);

        String tipoDifusion =
            (String) registro.get("CAM_OFE_TIP_DIF_TEX_DIF");

        // The table rows are cloned because filtering and reordering below remove entries and
        // rewrite order numbers.
        List registrosTabla =
            (List) DeepClone.clone(this.sithinlet.recuperaTabla(TABLA_CAMPOS_DIFUSION));

        // From here on only records of the dialog's diffusion type are considered, sorted by their
        // order field.
        registrosTabla = filtraListaPorTipo(tipoDifusion, registrosTabla);

        if (validaRegistroCampoDifusion(
            tmpIp,
            registro,
            registrosTabla,
            accion)) {
            List registrosAModificar =
                reordenaRegistros(registro, registrosTabla, Integer.parseInt(accion));

            // An empty list means the user declined the reordering; nothing is sent and the dialog
            // stays open for correction.
            if (registrosAModificar.size() > 0) {
                boolean sinErrores =
                    procesaInsercionModificacion(
                        registrosAModificar,
                        Integer.parseInt(accion));

                // The dialog is closed only when the server reported no errors; otherwise it stays
                // open with the errors shown.
                if (sinErrores) {
                    sithinlet.cerrarDialogo(nombreDialogo);
                }
            }

        }

        else {
            if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
                sithinlet.verMsjError();
            }
        }

    }

    public void cerrarDialogo(String nombreDialogo) {
        sithinlet.cerrarDialogo(nombreDialogo);
    }

    /**
     * Resets the screen, preselects types 1, 2 and 3 in the filter, and loads the table for
     * whatever selection the list then reports.
     */
    public void iniciaProceso() {
        sithinlet.formatearPantalla("admcamtxtdif");

        List tiposDifusionIniciales = new ArrayList();
        tiposDifusionIniciales.add("1");
        tiposDifusionIniciales.add("2");
        tiposDifusionIniciales.add("3");

        sithinlet.seleccionarLista(
            "CAM_OFE_TIP_DIF_FIL",
            tiposDifusionIniciales);

        List tiposDifusionSeleccionados =
            sithinlet.getElementosSeleccionados("CAM_OFE_TIP_DIF_FIL");

        cargaTablaCampos(tiposDifusionSeleccionados);
    }

    /**
     * Presets the add dialog: state "3", type combo filled from the last query's types with the
     * first one selected, module code from MODNOMID, and the modify button hidden.
     */
    private void inicializarDialogoAnadir() {
        sithinlet.rellena("CAM_ESTADO", "3");

        List datosFiltros = tiposDifusionUltimaConsulta;

        // Before any successful query the list is empty, so the combo is left unfilled.
        if (null != datosFiltros && datosFiltros.size() > 0) {

            sithinlet.rellenaCombo(
                "CAM_OFE_TIP_DIF_TEX_DIF",
                datosFiltros);

            sithinlet.seleccionarCombo(
                "CAM_OFE_TIP_DIF_TEX_DIF",
                (String) datosFiltros.get(0));
        }

        String cod_modofe =
            sithinlet.getTablasValores().getElemento("MODNOMID", "OFE", "");
        sithinlet.rellena("CAM_MODULO", cod_modofe);

        sithinlet.ocultarComp("btn_MODIFICAR");
    }

    /**
     * Presets the modification dialog from the copied record: type, field name and start date are
     * disabled and made optional, the add button is hidden, and focus goes to the end date.
     */
    private void inicializarDialogoModificacion(Map datosDialogo) {

        datosDialogo.put("CAM_ESTADO", "1");

        sithinlet.rellenaPanel("dlgofemancamtxtdif", datosDialogo);

        sithinlet.desactivar("CAM_OFE_TIP_DIF_TEX_DIF");
        sithinlet.opcional("CAM_OFE_TIP_DIF_TEX_DIF");

        sithinlet.desactivar("CAM_OFE_CAM_TEX_DIF");
        sithinlet.opcional("CAM_OFE_CAM_TEX_DIF");

        sithinlet.desactivar("CAM_OFE_FEC_INI_VIG_TEX_DIF");
        sithinlet.opcional("CAM_OFE_FEC_INI_VIG_TEX_DIF");

        sithinlet.ocultarComp("btn_ANADIR");

        sithinlet.iraComponente("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
    }

    /**
     * Sends the changed records as ALTA_CAMPO_DIFUSION when accion is 1, otherwise as
     * MODIFICACION_CAMPO_DIFUSION. On success the table is replaced with the returned rows and
     * sorted again, and true is returned; on errors they are shown and false is returned.
     */
    private boolean procesaInsercionModificacion(List registros, int accion) {
        InfoProceso tmpIp = new InfoProceso("OFE", "MANT_CAMPOS_DIFUSION", null,
                (1 == accion ? "ALTA_CAMPO_DIFUSION" : "MODIFICACION_CAMPO_DIFUSION"),
                this.sithinlet.getTablasValores());

        HashMap hDatosInput = new HashMap();
        hDatosInput.put(TABLA_CAMPOS_DIFUSION, registros);
        hDatosInput.put("CAM_OFE_TIP_DIF_FIL", tiposDifusionUltimaConsulta);

        tmpIp.addDatos(hDatosInput);

        tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty())
        {
            // The server's first data item is the full refreshed list, not just the records sent.
            List nuevosRegistros = (List) tmpIp.getDatos(0);

            this.sithinlet.rellenaTabla(TABLA_CAMPOS_DIFUSION, nuevosRegistros);
            ordenaTabla(TABLA_CAMPOS_DIFUSION);

            return true;
        }

        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
            sithinlet.verMsjError();
        }

        return false;

    }

    /**
     * A record may be deleted only when the validator reports its start date as lying in the
     * future.
     */
    private boolean isCampoBorrable(Map registro) {

        boolean isBorrable = false;

        if (null == validador) {
            validador = new ValidaDifusionAutonomicaOfe();
        }

        InterfaceInfoProceso tmpIp =
            new InfoProceso(sithinlet.getTablasValores());

        String fechaInicio =
            (String) registro.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");

        isBorrable =
            validador.isVigenciaCampoFutura(tmpIp, fechaInicio, sithinlet);

        return isBorrable;
    }

    /**
     * Queries the records of the given types. On success the table is filled and sorted, and the
     * types are remembered. An empty result shows EROFE0246. On failure the previous table and
     * remembered types stay unchanged.
     */
    private void cargaTablaCampos(List tiposDifusionSeleccionados) {
        InfoProceso tmpIp =
            new InfoProceso(
                "OFE",
                "MANT_CAMPOS_DIFUSION",
                null,
                "consultaCriterios",
                sithinlet.getTablasValores());

        tmpIp.addDatos(tiposDifusionSeleccionados);

        tmpIp =
            (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            List camposDifusion = (List) tmpIp.getDatos(0);

            this.sithinlet.rellenaTabla(
                TABLA_CAMPOS_DIFUSION,
                camposDifusion);
            ordenaTabla(TABLA_CAMPOS_DIFUSION);
            // Stored only after a successful query, so later change requests carry the filter that
            // produced the rows on screen.
            this.tiposDifusionUltimaConsulta =
                tiposDifusionSeleccionados;
            
            if (camposDifusion.size() == 0) {
                sithinlet.verMsjEmergente(
                    sithinlet.getTablasValores().getElemento(
                        "ERRORES",
                        "EROFE0246",
                        ""));
            }
            else {
                if (!sithinlet.validaCaducados("admtablacamtxtdif", false)) {
                	
                }
            }

        } else {
            if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
            {
                sithinlet.verMsjError();
            }
        }
    }

    /**
     * Validates the dialog record against the other records of its type. The maximum diffusion end
     * date is fetched from the server first and may be null if that lookup failed.
     */
    private boolean validaRegistroCampoDifusion(
        InterfaceInfoProceso tmpIp,
        Map registro,
        List registrosTabla,
        String accion) {

        boolean esValidoRegistro = false;

        if (null == validador) {
            validador = new ValidaDifusionAutonomicaOfe();
        }

        String fechaMaxDifusion = getFechaMaximaDifusion(registro);

        esValidoRegistro =
            validador.validaCampoTipoDifusion(
                tmpIp,
                registro,
                registrosTabla,
                fechaMaxDifusion,
                this.sithinlet,
                accion);
        return esValidoRegistro;
    }

    /**
     * Rewrites a non-null end date as the short form of the parsed date followed by " 23:59", so
     * the record is taken as valid until the end of that day.
     */
    private void estableceFechaFinVigencia(InfoProceso tmpIp, Map registro) {
        if (null != registro.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF")) {
            Fecha fFechaFinDifusion;
            try {
                fFechaFinDifusion =
                new Fecha(
                    (String) registro.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF"));

                registro.put(
                    "CAM_OFE_FEC_FIN_VIG_TEX_DIF",
                    fFechaFinDifusion.getFechaCorta().concat(" 23:59"));
            } catch (FechaException fe) {

                if (Debug.isErrorEnabled()) {
                    Debug.error(this, fe);
                }
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(
                        this,
                        "Error en la conversión de la fecha");
                }
                // Putting the code into the error map makes verBotonErrores show it.
                tmpIp.getMapaMsgErrores().addError("EROFE0055");
                if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
                    sithinlet.verMsjError();
                }
                return;

            }
        }
    }

    /*
     * Devuelve los registros que hay que guardar: el de referencia y, si su
     * orden coincide con el de otro, los que hay que desplazar una posicion.
     */
    private List reordenaRegistros(
        Map registroRef,
        List subListaTipo,
        int accion) {

        // With nothing to shift, listaReturn holds only registroRef; each shifted record is added
        // after having its order raised by one.
        List listaReturn = new ArrayList();

        switch (accion) {
            // Case 2 has no break, so a modification whose order did change continues into the
            // shifting logic below, just like an insert.
            case 2 :

                int antiguoOrden =
                    eliminaRegistroLista(registroRef, subListaTipo);
                if (!haCambiadoOrden(
                    antiguoOrden,
                    Integer.parseInt(
                        (String) registroRef.get("CAM_OFE_ORD_CAM_TEX_DIF")))) {
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this, ">>> XYZ: El orden NO ha cambiado! --> Fin del proceso");
                    }
                    listaReturn.add(registroRef);
                    return listaReturn;
                }

            default :
                break;
        }

        boolean hayCoincidencia = false;
        int posCoincidencia = 0;

        // Finds the first same-type record whose order equals the new order; the following scan
        // relies on the sublist being in ascending order.
        while (posCoincidencia < subListaTipo.size() && !hayCoincidencia) {
            Map registroComp = (Map) subListaTipo.get(posCoincidencia);

            int difOrdenes = comparaOrdenes(registroRef, registroComp);

            if (difOrdenes == 0) {
                hayCoincidencia = true;
            } else {
                posCoincidencia++;
            }
        }

        if (!hayCoincidencia) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, ">>> XYZ: El NUEVO orden no está en la lista --> Fin del proceso");
            }
            listaReturn.add(registroRef);
        } else if (posCoincidencia == subListaTipo.size() - 1) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, ">>> XYZ: Caso especial: sólo un registro en la lista y el nuevo orden coincide con el suyo");
            }

            Map registro = (Map) subListaTipo.get(posCoincidencia);

            incrementaOrden(registro);
            listaReturn.add(registroRef);
            listaReturn.add(registro);

        } else {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, ">>> XYZ: Caso ordinario");
            }

            // Shifts the colliding record and those after it by one until a gap in the order
            // numbers absorbs the shift. Example: with orders 1,2,3,5 and a new order 2, the
            // records with orders 2 and 3 become 3 and 4, and 5 is not touched because the gap
            // after 3 stops the loop.
            boolean hayGap = false;

            for (int i = posCoincidencia;
                i < subListaTipo.size() - 1 && !hayGap;
                i++) {
                Map registro = (Map) subListaTipo.get(i);
                Map registroNext = (Map) subListaTipo.get(i + 1);

                int difOrden = comparaOrdenes(registro, registroNext);

                // A difference above 1 means the current record can move up without reaching the
                // next one, so shifting stops here.
                if (difOrden > 1) {
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this, ">>> XYZ: Existe un GAP de orden entre registros!");
                    }
                    incrementaOrden(registro);
                    listaReturn.add(registroRef);
                    listaReturn.add(registro);
                    hayGap = true;
                } else {
                    incrementaOrden(registro);
                    listaReturn.add(registro);
                }
            }

            // No gap was found, so the last record is shifted as well and the whole tail moves up
            // by one.
            if (!hayGap) {
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, ">>> XYZ: Finaliza el bucle y no existe un GAP de orden entre registros");
                }
                Map registro =
                    (Map) subListaTipo.get(subListaTipo.size() - 1);

                incrementaOrden(registro);
                listaReturn.add(registroRef);
                listaReturn.add(registro);

            }
        }

        // Shifting other records needs the user's confirmation; if refused, the list is emptied so
        // the caller sends nothing.
        if (listaReturn.size() > 1) {
            if (!autorizaReordenacion()) {
                listaReturn.clear();
            }
        }

        return listaReturn;
    }

    /**
     * Keeps only records whose type equals tipoDifusionRef, then sorts them by
     * CAM_OFE_ORD_CAM_TEX_DIF via ordenaListMap.
     */
    private List filtraListaPorTipo(String tipoDifusionRef, List registrosLista) {
        List subListaTipo = new ArrayList();

        for (int i = 0; i < registrosLista.size(); i++) {
            Map registroLista = (Map) registrosLista.get(i);

            if (tipoDifusionRef
                .equals(registroLista.get("CAM_OFE_TIP_DIF_TEX_DIF"))) {

                subListaTipo.add(registroLista);
            }
        }

        subListaTipo =
            sithinlet.ordenaListMap(
                subListaTipo,
                "CAM_OFE_ORD_CAM_TEX_DIF",
                "N",
                Integer.parseInt("0"));

        return subListaTipo;
    }

    /**
     * Finds the entry with the same field name and start date, removes it from lista and returns
     * its order, or -1 when no entry matches.
     */
    private int eliminaRegistroLista(Map registroRef, List lista) {
        String nombreCampoRef = (String) registroRef.get("CAM_OFE_CAM_TEX_DIF");
        String fechaInicioRef = (String) registroRef.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");

        boolean isIgual = false;
        int i = 0;
        int ordenADevolver = -1;

        while (i < lista.size() && !isIgual) {
            Map registroComp = (Map) lista.get(i);

            String nombreCampoComp =
                (String) registroComp.get("CAM_OFE_CAM_TEX_DIF");
            String fechaInicioComp =
                (String) registroComp.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
            try
            {
                // Only the list entry's start date is converted to its short form; on a parse
                // failure the raw value is compared instead.
                fechaInicioComp = new Fecha(fechaInicioComp).getFechaCorta();
            }
            catch (FechaException fe)
            {
                if (Debug.isErrorEnabled())
                {
                    Debug.error(this,fe);
                }
                if (Debug.isMensajeEnabled())
                {
                    Debug.mensaje(this,"Error al construir la fecha");
                }
            }

            if (nombreCampoRef.equals(nombreCampoComp)
                && fechaInicioRef.equals(fechaInicioComp)) {
                isIgual = true;
                ordenADevolver = Integer.parseInt((String) registroComp.get("CAM_OFE_ORD_CAM_TEX_DIF"));

                // Modifies the caller's list in place, which in opTablaDifuAut is a clone of the
                // table rows.
                lista.remove(registroComp);
            } else {
                i++;
            }
        }

        return ordenADevolver;

    }
    
    private boolean haCambiadoOrden(int ordenAntiguo, int ordenNuevo) {
    	
    	return (ordenAntiguo != ordenNuevo);
    	
    }

    /**
     * Returns the second record's order minus the first's: 0 for equal orders, and for example 5
     * and 3 give -2.
     */
    private int comparaOrdenes(Map registro1, Map registro2) {

        int ordenReg1 =
            Integer.parseInt(
                (String) registro1.get("CAM_OFE_ORD_CAM_TEX_DIF"));

        int ordenReg2 =
            Integer.parseInt(
                (String) registro2.get("CAM_OFE_ORD_CAM_TEX_DIF"));

        return (ordenReg2 - ordenReg1);
    }

    /**
     * Raises the order by one and marks the record as modified (state "1") so the server saves its
     * new position.
     */
    private void incrementaOrden(Map registro) {
        int orden =
            Integer.parseInt((String) registro.get("CAM_OFE_ORD_CAM_TEX_DIF"));
        orden++;

        registro.put("CAM_OFE_ORD_CAM_TEX_DIF", String.valueOf(orden));
        registro.put("CAM_ESTADO", "1");
    }

    /**
     * Asks the server for the maximum diffusion end date applicable to the record; returns the
     * first data item, or null after showing errors.
     */
    private String getFechaMaximaDifusion(Map registro) {

        InfoProceso tmpIp =
            new InfoProceso(
                "OFE",
                "MANT_CAMPOS_DIFUSION",
                null,
                "FECHA_FIN_DIFUSION_MAX",
                sithinlet.getTablasValores());

        HashMap hDatos = new HashMap();
        // The record's entries are copied into a new map, so the request does not carry the
        // dialog's own map object.
        hDatos.putAll(registro);

        tmpIp.addDatos(hDatos);

        tmpIp =
            (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            return (String) tmpIp.getDatos(0);
        }

        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
            sithinlet.verMsjError();
        }

        return null;
    }

    /**
     * Shows a confirmation dialog with the TXT_ERROR_ORDEN label of the dialog and returns the
     * user's answer.
     */
    private boolean autorizaReordenacion() {
    	return sithinlet.abrirDialogoConfirmacion(
            sithinlet.getEtiquetaDialogo(
                "dlgofemancamtxtdif",
                "TXT_ERROR_ORDEN"));
    }

    /**
     * Maps the panel's logical name to its resource path.
     */
    public static Map getPaneles() {

        Map toReturn = new HashMap();

        toReturn.put("admcamtxtdif", "ofe/admcamtxtdif");

        return toReturn;
    }

    /**
     * Maps the dialog's logical name to its resource path.
     */
    public static Map getDialogos() {

        Map toReturn = new HashMap();

        toReturn.put(
            "dlgofemancamtxtdif",
            "ofe/dialogos/dlgofemancamtxtdif");

        return toReturn;
    }
}
