package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * DelModificaDerivaCAT
 * <p> Conecta con el lado servidor para derivar la gestión de candidatos de la oferta a un CAT.
 * Implementa las interfaces <b>InterfaceAcciones</b> e <b>InterfaceOferta</b>.
 */
public class DelModificaDerivaCAT
		implements InterfaceAcciones, InterfaceOferta {

    /**
     * Shared thinlet; misDelegados on it caches one delegate per class name so screens reuse them.
     */
    SiThinlet m_sithinlet = null;
    InfoOfe m_infoOfe = null;

    /**
     * @param SiThinlet st
     */
    public DelModificaDerivaCAT(SiThinlet st) {
        m_sithinlet = st;
    }

    /**
     * @param InfoOfe infoOfe
     */
    public void iniciaProceso(InfoOfe infoOfe) {
        // Works on a copy of the incoming offer so edits and service replies do not change the
        // caller's map.
        m_infoOfe = new InfoOfe();
				m_infoOfe.putAll(infoOfe);

        // 1. Mostrar el panel principal de Derivación de Gestión a CAT
        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        // Cargar valores por defecto
        cargaValoresDefecto(m_sithinlet, m_infoOfe);

        // 2. Rellenar campos con datos recuperados en la consulta
        m_sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_infoOfe);

        // 3. Se comprueban errores de validación
        InfoProceso iip = new InfoProceso(m_sithinlet.getTablasValores());
        // Validation runs after the panel is filled, so the fields are shown even when the offer
        // is sent back to identification with its errors.
        if (!validaOfertaDerivar(m_infoOfe, iip)) {
            // 4. Si hay errores, se vuelve a la pantalla de identificación con ellos
            if ((DelModificaDerivaCATIden) m_sithinlet.misDelegados.get(
                    "DelModificaDerivaCATIden") == null) {
                m_sithinlet.misDelegados.put("DelModificaDerivaCATIden",
                                             new DelModificaDerivaCATIden(m_sithinlet));
            }
            ( (DelModificaDerivaCATIden) m_sithinlet.misDelegados.get(
                    "DelModificaDerivaCATIden")).iniciaProceso(m_infoOfe, iip);
        }
        // The result is ignored; only the check's side effects count.
        if ( m_sithinlet.validaCaducados("ofedergescancat", false) ) {

        }
    }

    /* --------------------------------------------------------------------------
       Ejecuciones de acciones de THINLET.
       --------------------------------------------------------------------------*/
    /**
     * Realiza el proceso de derivación del puesto a CAT
     */
    public void consultar() {
        // Derivation runs only when the panel passes the expiry check.
        if (m_sithinlet.validaCaducados(getNombrePanelPrincipal())) {
            // Crear objeto común que envia los datos
            InfoProceso ip = new InfoProceso("OFE", "DERIVAR_GESTION_CAT", null,
                                             "derivarCandCAT",
                                             m_sithinlet.getTablasValores());
            Map hDatosPantalla = new HashMap();
            String numCandidatosReasig = null;

            //Si el valor del check en pantalla difiere del guardado (null equivale a N) ...
            InfoOfe mClone = (InfoOfe) net.util.DeepClone.clone(m_infoOfe);
            // Compares a deep copy with the screen value so a failed call leaves m_infoOfe
            // unchanged.
            String nuevoValorDerivaCAT = (String) m_sithinlet.recupera(
                    "CAM_OFE_DER_GES_CAN");
            String antiguoValorDerivaCAT = (String) mClone.get(
                    "CAM_OFE_DER_GES_CAN");
            // A stored null is read as "N", so an unset flag on screen "N" counts as no change.
            if (antiguoValorDerivaCAT == null) {
                antiguoValorDerivaCAT = "N";
            }
            //...entonces llamar al servicio de derivación
            if ( (!antiguoValorDerivaCAT.equals(nuevoValorDerivaCAT))) {
                mClone.put("CAM_OFE_DER_GES_CAN",
                           m_sithinlet.recupera("CAM_OFE_DER_GES_CAN"));
                hDatosPantalla.put("infoOfe", mClone);
                ip.addDatos(hDatosPantalla);

                try {
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this, "\n\n\n\nModificaDerivaCAT\n\n\n\n");
                    }
                    ip = (InfoProceso) m_sithinlet.procesarPeticion(ip,
                            "Intermediacion");
                    if (ip.getMapaMsgErrores().isEmpty()) {
                        HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
                        // Replaces the held offer with the server's version; if the reply lacks
                        // "infoOfe", a later setValoresDlg throws on null.
                        m_infoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");
                        m_sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_infoOfe);

                        // Comprobar si existe el número de candidatos reasignados
                        if ( (numCandidatosReasig = (String) hDatosConsulta.get(
                                "numCandidatosReasig")) != null) {
                            // Mostrarlo en el campo correspondiente: 'CAM_OFE_NUM_CAN_MOD'
                            m_sithinlet.mostrarComp("CAM_OFE_NUM_CAN_MOD");
                            m_sithinlet.rellena("CAM_OFE_NUM_CAN_MOD",
                                                numCandidatosReasig);
                            m_sithinlet.desactivar("CAM_OFE_NUM_CAN_MOD");
                        }
                        // After a successful derivation the panel is locked so it cannot be sent
                        // twice.
                        opPanel();
                    }
                    else { // errores devueltos por el servicio
                        if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                            m_sithinlet.verMsjError();
                        }
                        if (Debug.isMensajeEnabled()) {
                            Debug.mensaje(this,
                                          "Estado del check en BD ---> ",
                                          mClone.get("CAM_OFE_DER_GES_CAN"));
                        }
                        if (Debug.isMensajeEnabled()) {
                            Debug.mensaje(this,
                                "Estado del check en Pantalla ---> ",
                                m_sithinlet.recupera("CAM_OFE_DER_GES_CAN"));
                        }

                    }
                }
                catch (Exception ex) {
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,
                                      "\n\n\n\nModificaDerivaCAT Exception\n\n\n\n");
                    }
                    // Any exception, including a bad cast of the reply, is shown as error
                    // EROFE0005.
                    ip.getMapaMsgErrores().addError("EROFE0005");
                    // Error en la llamada al servicio
                    if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        m_sithinlet.verMsjError();
                    }
                }

            }
            else { //...si no, mostrar error.
                ip.getMapaMsgErrores().addError("EROFE0213");
                if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    m_sithinlet.verMsjError();
                }
            }
        }
    }

    /**
     * Cierra la pantalla y llama al panel 'Datos Identificación de la Oferta'
     */
    public void cancelar() {
        // Creates the identification delegate lazily and stores it so later calls reuse the same
        // instance.
        if ((DelModificaDerivaCATIden) m_sithinlet.misDelegados.get(
                "DelModificaDerivaCATIden") == null) {
            m_sithinlet.misDelegados.put("DelModificaDerivaCATIden",
                                         new DelModificaDerivaCATIden(m_sithinlet));
        }
        ( (DelModificaDerivaCATIden) m_sithinlet.misDelegados.get(
                "DelModificaDerivaCATIden")).iniciaProceso();
    }

    /**
     * Limpiar el check del panel
     */
    public void limpiar() {
        m_sithinlet.limpiar("CAM_OFE_DER_GES_CAN");
    }

    /** "Itinerancia Automáticamente"
     * <p> Mostrar la lista de los Puestos de Trabajo Itinerantes asociados al campo:
     *    <b>AGR_OFE_DAT_UBI_ITI</b>.
     * <p> El diálogo a mostrar es el: <b>dlgofeiti</b>
     */
    public void itinerancia() {
        insertarInfoTabla("dlgofeiti");
    }

    /** insertarInfoTabla
     *
     * @param String nombreDialogo
     */
    public void insertarInfoTabla(String nombreDialogo) {
        m_sithinlet.abrirDialogo(nombreDialogo);
        setValoresDlg(nombreDialogo);
    }

    /**
     * Cierra el diálogo pasado como parámetro
     * @param String dialogo
     */
    public void cierraDialogo(String dialogo) {
        m_sithinlet.cerrarDialogo(dialogo);
    }

    /** getPaneles
     * <p> Paneles soportados.
     * @return Map
     */
    public static Map getPaneles() {
        Map toReturn = new HashMap();
        toReturn.put("ofedergescancat", "ofe/ofedergescancat");
        return toReturn;
    }

    /** getDialogos
     * <p> Diálogos soportados.
     * @return Map
     */
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
        return toReturn;
    }

    /**
     * setValoresDlg
     * <p> Para cada Diálogo abierto se rellenan los componentes con los valores requeridos.<br>
     * @param String nombreDialogo
     */
    protected void setValoresDlg(String nombreDialogo) {
        // Only "dlgofeiti" has values to load; other dialog names open empty.
        if (nombreDialogo.equals("dlgofeiti")) {
            m_sithinlet.rellena("AGR_OFE_DAT_UBI_ITI",
                                m_infoOfe.get("AGR_OFE_DAT_UBI_ITI"));
        }
    }

    /** 
     * getNombrePanelPrincipal() - Obtiene el nombre del panel principal de la clase.
     * @return String con el nombre del panel.
     */
    protected String getNombrePanelPrincipal() { 
       
       return "ofedergescancat";
    }
    
    
    /**
     * @param InfoOfe oInfoOfeDatos
     * @param InterfaceInfoProceso iip
     * @return boolean
     */
    protected boolean validaOfertaDerivar(InfoOfe oInfoOfeDatos,
                                          InterfaceInfoProceso iip) {
        boolean isOK = true;
        // A null offer is reported as EROFE0005 rather than throwing.
        if (oInfoOfeDatos != null) {
            // Si la situacion de la oferta no es abierta, error
            if (! (oInfoOfeDatos.get("CAM_OFE_COD_SIT_OFE").equals("03") ||
                   oInfoOfeDatos.get("CAM_OFE_COD_SIT_OFE").equals("04") ||
                   oInfoOfeDatos.get("CAM_OFE_COD_SIT_OFE").equals("05"))) {
                iip.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE",
                                                 "EROFE0063");
                isOK = false;
            }
            // Si no tiene permiso (oferta bloqueada), error
            if (oInfoOfeDatos.get("CAM_OFE_EST_OFE").equals("2")) {
                iip.getMapaMsgErrores().addError("CAM_OFE_EST_OFE",
                                                 "EROFE0061");
                isOK = false;
            }
            // Si no tiene permiso (oferta en consulta), error
            else if (oInfoOfeDatos.get("CAM_OFE_EST_OFE").equals("3")) {
                iip.getMapaMsgErrores().addError("CAM_OFE_EST_OFE",
                                                 "EROFE0062");
                isOK = false;
            }

            List errores = (List)oInfoOfeDatos.get("ERRORES");
      		// Every matching entry in "ERRORES" adds EROFE0128 again, so duplicates produce
      		// repeated errors.
      		if (errores!=null && errores.size()>0) {
      			for (int i=0; i<errores.size(); i++) {
      				//Gestión Compartida
                    if ("LA OFERTA TIENE GESTION COMPARTIDA".equals(errores.get(i))) {
                        iip.getMapaMsgErrores().addError("EROFE0128");
                        isOK = false;
                    }	
                }
            }
        }


        else {
            iip.getMapaMsgErrores().addError("EROFE0005");
            isOK = false;
        }
        return isOK;
    }

    /**
     * opPanel
     * <p> Deja el panel en modo consulta tras la derivación.
     */
    protected void opPanel() {
        // Desactivar los campos
        m_sithinlet.desactivar("CAM_OFE_DER_GES_CAN");
        m_sithinlet.desactivar("lbl0_CAM_OFE_DER_GES_CAN");
        // Ocultar los botones de acción
        m_sithinlet.ocultarComp("btn_Limpiar");
        m_sithinlet.ocultarComp("btn_Aceptar");
        m_sithinlet.ocultarComp("btn_Cancelar");
        // Mostrar el botón de aceptar final
        m_sithinlet.mostrarComp("btn1_Aceptar");
    }

    /**
     * cargaValoresDefecto
     * <p> Carga los valores recibidos en los campos del panel.<br>
     * @param InfoOfe oInfoOferta
     */
    protected void cargaValoresDefecto(SiThinlet sithinlet,
                                       InfoOfe oInfoOferta) {
        try {
            sithinlet.rellenaInput("CAM_OFE_NUM_PUE_GES",
                                   (String) oInfoOferta.get(
                    "CAM_OFE_NUM_PUE_GES"));

            // Si no viene CAM_OFE_NUM_CAN_CON se muestra 0
            if (oInfoOferta.get("CAM_OFE_NUM_CAN_CON") == null) {
                sithinlet.rellenaInput("CAM_OFE_NUM_CAN_CON", "0");
            }

            // => Titulación OBLIGATORIA y DESEABLE
            ValidaFormacionOfe.rellenaTitulaciones(sithinlet, oInfoOferta);

            // Se muestran los datos de ubicación según el ámbito
            ValidacionesOfe.mostrarDatosUbicacion( (String) oInfoOferta.get(
                    "CAM_OFE_AMB_UBI"),
                                                  sithinlet);

            // <Entidad de Gestión> --> Si es el mismo usuario o no
            if (ValidacionesOfe.comparaCodigoEntiGesUsuario( (String) oInfoOferta.get(
                    "CAM_OFE_COD_ENT_GES_GES"))) {
                sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES"); // icono CAT
            }

        }
        catch (Exception ex) {
            // Any failure while filling defaults gives EROFE0005 but still lets iniciaProceso
            // continue.
            InfoProceso iip = new InfoProceso(sithinlet.getTablasValores());
            iip.getMapaMsgErrores().addError("EROFE0005");
            if (sithinlet.verBotonErrores("btn_ERRORES", iip)) {
                sithinlet.verMsjError();
            }
        }
    }

}
