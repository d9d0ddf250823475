/*
 * Drives the "oferetroconccober" screen, which moves an offer back out of situation "06"
 * (concluded by coverage). iniciaProcesoCliente sends a "consulta" request through the
 * "Intermediacion" channel and stores the returned offer in infoOfePantalla. It then either shows
 * the errors, shows the offer read-only (on EROFE0195), or opens it for editing through
 * iniciaProceso. finalizarRetrotraer merges the panel's fields into that stored offer, sends the
 * "RETROTRAER_CONCLUIDA_COBERTURA" request and, on success, switches the screen to read-only.
 * iniciaProceso always ends in the editable state, so setEstadoConsulta must be called after it
 * whenever the offer is to be shown read-only.
 */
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
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * @depend - - - infoOfePantalla InfoOfe
 */
public class DelRetrotraerConcluidaCobertura extends DelConsultaCrit implements InterfaceAcciones {

    /** Creates a new instance of DelRetrotraerConcluidaCobertura */
    public DelRetrotraerConcluidaCobertura(SiThinlet st) {
        super(st);
    }

    ValidacionesOfe m_validador = null;
    /**
     * Offer currently on screen. It is replaced in iniciaProceso, iniciaProcesoCliente and
     * finalizarRetrotraer, and read by itinerancia. It starts as an empty InfoOfe, so it is not
     * null before the first load.
     */
    private InfoOfe infoOfePantalla = new InfoOfe();

    /**
     * Método iniciaProceso
     * @param oInfoOfe InfoOfe
     */
    public void iniciaProceso(InfoOfe oInfoOfe) {
        // Keeps a clone rather than the caller's reference; finalizarRetrotraer later overlays
        // panel values onto this stored object.
        infoOfePantalla = (InfoOfe) oInfoOfe.clone();
        sithinlet.formatearPantalla("oferetroconccober");
        sithinlet.rellenaPanel("oferetroconccober", oInfoOfe);
        // Runs after rellenaPanel, so the inputs it writes (managed positions, candidate count)
        // are the values left on screen.
        setEstadoComponentes(sithinlet, oInfoOfe);
        // Every call ends in the editable state; callers that want the read-only view call
        // setEstadoConsulta afterwards.
        setEstadoRetrotraer();
    }

    /**
     * Consulta la oferta en el servidor y muestra la pantalla de retrotraer con el resultado.
     * @param oInfoOfe InfoOfe
     */
    public void iniciaProcesoCliente(InfoOfe oInfoOfe) {
        // The request carries the offer under key "infoOfe", and the response is read back from
        // the first data map under the same key.
        InfoProceso ip = getInfoProcesoConsulta();
        try {
            HashMap hDatosPantalla = new HashMap();
            hDatosPantalla.put("infoOfe", oInfoOfe);
            ip.addDatos(hDatosPantalla);
            // The returned InfoProceso replaces ip, so the data and error map read below are the
            // server's.
            ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
            // Obtención de los datos de la respuesta
            hDatosPantalla = new HashMap();
            hDatosPantalla = (HashMap) ip.getDatos(0);
            // If the response has no "infoOfe" entry, this is null and the next line throws, which
            // ends in the generic EROFE0005 handling below.
            infoOfePantalla = (InfoOfe) hDatosPantalla.get("infoOfe");
            // Errors listed on the offer itself under "ERRORES" are shown first, separately from
            // the request's error map checked next.
            if ((infoOfePantalla.get("ERRORES") != null) && (((List) infoOfePantalla.get("ERRORES")).size() > 0)) {
                if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
            }
            // Must be tested before the generic non-empty check. With EROFE0195 the offer is still
            // loaded, but read-only; the generic branch would not load it at all.
            if (ip.getMapaMsgErrores().contieneError("EROFE0195")) {
                // Oferta no retrotraible
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "*********** Oferta no retrotraible, sobrepasado el tiempo maximo en Concluida por cobertura");
                }
                //Pasamos a estado consulta
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "Llamada a DelRetrotraerConcluidaCobertura.iniciaProceso(InfoOfe)");
                }
                iniciaProceso(infoOfePantalla);
                setEstadoConsulta();
            } else if (!ip.getMapaMsgErrores().isEmpty()) {
                if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
            } else {
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "No hay errores");
                }
                iniciaProceso(infoOfePantalla);
            }
        } catch (Exception e) {
            // Any exception from the request or the casts is reported as EROFE0005, added to the
            // error map of whichever ip was last assigned.
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            ip.setMapaMsgErrores(oInfoError);
            if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }

    }
    /**
     * Metodo getPaneles
     * @return Map
     */
    public static Map getPaneles() {
        // Maps each panel name this delegate can show to its resource path, including the
        // identification, criteria and list panels of the same flow.
        Map toReturn = new HashMap ();
        toReturn.put("ofeconsiden","ofe/ofeconsiden");
        toReturn.put("oferetroconccober","ofe/oferetroconccober");
        toReturn.put("ofeconscrit","ofe/ofeconscrit");
        toReturn.put("ofelistofe","ofe/ofelistofe");
        return toReturn;
    }

    /**
     * Método finalizarRetrotraer
     */
    public void finalizarRetrotraer() {
        HashMap hDatosPantalla = new HashMap();
        // recuperaPanel gives the current field values; putAll overlays them on the stored offer,
        // so keys that are not on the panel keep their loaded values.
        hDatosPantalla = sithinlet.recuperaPanel("oferetroconccober");
        infoOfePantalla.putAll((HashMap) hDatosPantalla);
        // Clears the previous round's offer errors, so any errors in the response come from this
        // request only.
        infoOfePantalla.getErrores().clear();
        // Same process as the query, but the operation is the retrotraer itself instead of
        // "consulta".
        InfoProceso ip = getInfoProcesoRetrotraer();
        try {
            HashMap datosOferta = new HashMap();
            datosOferta.put("infoOfe", infoOfePantalla);
            //Añadir el hashMap
            ip.addDatos(datosOferta);
            ip = (InfoProceso) getSiThinlet().procesarPeticion(ip, "Intermediacion");
            datosOferta = (HashMap) ip.getDatos(0);
            InfoOfe ofeRespuesta = (InfoOfe) datosOferta.get("infoOfe");
            // The stored offer is replaced only when the server returned one; otherwise the merged
            // screen data are kept.
            if (ofeRespuesta != null) {
                infoOfePantalla = ofeRespuesta;
            }
            // Offer-level errors are shown and the method returns, leaving the screen editable so
            // the user can correct and accept again.
            if (ofeRespuesta != null && !ofeRespuesta.getErrores().isEmpty()) {
                if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
                return;
            } else {
                // verBotonErrores acts as the "there are errors to show" test. When it is false,
                // the screen is reloaded with the server's offer and made read-only.
                if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    iniciaProceso(ofeRespuesta);
                    setEstadoConsulta();
                } else {
                    //Mostrar errores
                    sithinlet.verMsjError();
                }
            }
        } catch (Exception e) {
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            ip.setMapaMsgErrores(oInfoError);
            if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }

    /**
     * Metodo itinerancia
     */
    public void itinerancia() {
        //Abrir el dialogo de itinerancia con los datos de la oferta
        sithinlet.abrirDialogo("dlgofeiti");
        // Fills the dialog's AGR_OFE_DAT_UBI_ITI field with the stored offer's value under the
        // same key.
        sithinlet.rellena("AGR_OFE_DAT_UBI_ITI", infoOfePantalla.get("AGR_OFE_DAT_UBI_ITI"));
    }

    /**
     * Método cierraDialogo
     * @param dialogo String
     */
    public void cierraDialogo(String dialogo) {
        sithinlet.cerrarDialogo(dialogo);
    }

    /**
     * Debe redefinirse en cada delegado. Recoge todos los dialogos que maneja el delegado.
     * @return Map - conjunto de dialogos que puede manejar el delegado.
     */
    public static Map getDialogos()
    {
        // Maps each dialog name this delegate handles to its resource path.
        Map toReturn = new HashMap ();
        toReturn.put("dlgofedatresofe","ofe/dialogos/dlgofedatresofe");
        toReturn.put("dlgofeiti","ofe/dialogos/dlgofeiti");
        return toReturn;
    }

    /**
     * Adjusts visibility and default inputs from the offer's values. Any exception is only logged,
     * so the screen keeps whatever state was reached before the failure.
     */
    protected void setEstadoComponentes(SiThinlet sithinlet, InfoOfe oferta) {
        try {
            // Si el código de entidad gestora de gestión ofertas coincide con una de
            // entidades asociadas a la organización del usuario no es necesario su
            // introducción y no se muestra en pantalla.
            if (net.selnelor.reglas.ofe.ValidacionesOfe.comparaCodigoEntiGesUsuario((String) oferta.get("CAM_OFE_COD_ENT_GES_GES"))) {
                sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");
            }
            // Operaciones a realizar al cargar  la oferta retrotraída
            // 1.- Verificar si hay que mostrar la titulación
            if (ValidaFormacionOfe.ifMostrarTitulacion((String) oferta.get("CAM_OFE_EMP_OCU_TIT"))) {
                ValidaFormacionOfe.rellenaTitulaciones(sithinlet, oferta);
                sithinlet.mostrarComp("CAM_OFE_COD_TIT");
            } else {
                sithinlet.ocultarComp("CAM_OFE_COD_TIT");
            }
            // 2.- Verificar se es necesario assignar la ubicación
            ValidacionesOfe.mostrarDatosUbicacion((String) oferta.get("CAM_OFE_AMB_UBI"), sithinlet);
            // 3.- Si ya tenía puestos gestionados coger de los datos que tenemos
            sithinlet.rellenaInput("CAM_OFE_NUM_PUE_GES", (String) oferta.get("CAM_OFE_NUM_PUE_GES"));
            // 4.- Si no se ha informado el CAM_OFE_NUM_CAN_CON,se verá como cero
            if (oferta.get("CAM_OFE_NUM_CAN_CON") == null) {
                // Only a missing count is forced to "0"; a value that is present is left as the
                // panel fill wrote it.
                sithinlet.rellenaInput("CAM_OFE_NUM_CAN_CON", "0");
            }
        } catch (Exception e) {
            // Si se produce una excepción capturamos el error y lo dejemos para depurar.
            if (Debug.isErrorEnabled()) {
                Debug.error(">>>>> ERROR AL ESTABLECER EL ESTADO DE LOS COMPONENTES ", e.getMessage());
            }
        }
    }

    /**
     * Read-only state: accept and cancel are hidden, back is shown. The new-situation field is
     * cleared before hiding, so a previously chosen value does not remain in it.
     */
    protected void setEstadoConsulta() {
        try {
            sithinlet.ocultarComp("btn_Cancelar");
            sithinlet.ocultarComp("btn_Aceptar");
            sithinlet.mostrarComp("btn_Atras");
            sithinlet.limpiar("CAM_OFE_COD_SIT_OFE_NUE");
            sithinlet.ocultarComp("CAM_OFE_COD_SIT_OFE_NUE");

        } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
                Debug.error(this, e, ">>>>> ERROR AL OCULTAR NUEVA SITUACIÓN");
            }
        }
    }

    /**
     * Editable state, the reverse of setEstadoConsulta, except that the new-situation field is
     * shown without being cleared.
     */
    protected void setEstadoRetrotraer() {
        try {
            sithinlet.mostrarComp("btn_Cancelar");
            sithinlet.mostrarComp("btn_Aceptar");
            sithinlet.ocultarComp("btn_Atras");
            sithinlet.mostrarComp("CAM_OFE_COD_SIT_OFE_NUE");
            if (sithinlet.validaCaducados("oferetroconccober",false)) {
            }
        } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
                Debug.error(this, e, ">>>>> ERROR AL OCULTAR NUEVA SITUACIÓN");
            }
        }
    }

    /**
     * Query request. Its data start as null and are added later through addDatos.
     */
    protected InfoProceso getInfoProcesoConsulta() {
        return new InfoProceso(
                "OFE",
                "RETROTRAER_CONCLUIDA_COBERTURA",
                null,
                "consulta",
                sithinlet.getTablasValores());

    }


    /**
     * Differs from getInfoProcesoConsulta only in the operation, which here is the retrotraer
     * itself.
     */
    protected InfoProceso getInfoProcesoRetrotraer() {
        return new InfoProceso(
                "OFE",
                "RETROTRAER_CONCLUIDA_COBERTURA",
                null,
                "RETROTRAER_CONCLUIDA_COBERTURA",
                sithinlet.getTablasValores());
    }

    /**
     * Metodo tratarErroresInfoOfe
     * @param iip InterfaceInfoProceso
     * @param oInfoOfeDatos InfoOfe
     */
    public void tratarErroresInfoOfe(InterfaceInfoProceso iip, InfoOfe oInfoOfeDatos) {
        // Turns the offer's "ERRORES" strings into message codes on iip's error map.
        List errores = (List) oInfoOfeDatos.get("ERRORES");
        // SI EXISTE ALGÚN ERROR ARMAR LA SALIDA CON LOS ERRORES QUE EXISTAN.
        if (iip.getMapaMsgErrores().contieneError("EROFE0250")) {
            iip.getMapaMsgErrores().clear();
            iip.getMapaMsgErrores().addError("EROFE0250");
            return;
        }
        // For example, ["OFE0002", "X"] adds EROFE0056 bound to field CAM_OFE_ANO_REG, then
        // EROFE0077 for "X". Both "ERROR_INFRAESTRUCTURA" and any unknown string map to EROFE0077.
        if ((errores != null) && (errores.size() > 0)) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Se han detectado errores y se están tratando...");
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Errores: " + errores.size());
            }
            for (int i = 0; i < errores.size(); i++) {
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "Error nº: " + i);
                }
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "Descripcion del error: ", errores.get(i));
                }

                if ("NO HAY PRIVILEGIOS".equals(errores.get(i))) {
                    iip.getMapaMsgErrores().addError("EROFE0201");
                } else if ("ERROR_INFRAESTRUCTURA".equals(errores.get(i))) {
                    iip.getMapaMsgErrores().addError("EROFE0077");
                } else if ("OFE0002".equals(errores.get(i))) {
                    iip.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0056");
                } else {
                    iip.getMapaMsgErrores().addError("EROFE0077");
                }
            }
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">tratarErroresServidor(InterfaceInfoProceso iip,InfoOfe oInfoOfeDatos)");
        }
    }

    /**
     * Fixed process and action identifiers of this screen.
     */
    protected String getProceso() {
        return "RETROTRAER_CONCLUIDA_COBERTURA";
    }

    protected String getAccion() {
        return "ACC_RETROTRAER_CONCLUIDA_COBERTURA";
    }

}
