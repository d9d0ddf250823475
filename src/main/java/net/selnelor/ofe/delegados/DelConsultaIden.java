/*
 * Looks up a job offer by its identification fields (registration year, community code and
 * sequence number) and passes the offer it finds on to a follow-up screen. aceptar copies the
 * panel values into an InfoOfe and attaches it under "infoOfe" to a CONSULTAR request. It then
 * validates the three fields and sends the request to "Intermediacion";
 * procesarResultadoConsultaIden takes the located offer from the reply. finalizarConsultaIden,
 * getInfoProcesoConsultaIden and getNombreGeneralProceso are overridable, so subclasses reuse this
 * flow with another request and another next step. At every stage, errors are shown through the
 * btn_ERRORES button and the error popup.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaIden implements InterfaceAcciones, InterfaceOferta, InterfaceEmpleador {

    protected SiThinlet sithinlet = null;
    /**
     * This is the offer currently shown on the panel, and each iniciaProceso overload replaces it.
     */
    InfoOfe m_oferta = null;

    public DelConsultaIden(SiThinlet st) {
        sithinlet = st;
    }

    /**
     * This entry starts from a blank offer with the community and year defaults, and puts the
     * cursor on the sequence-number field.
     */
    public void iniciaProceso() {
        sithinlet.removeAll();

        m_oferta = new InfoOfe();
        cargaValoresDefecto( m_oferta );
        sithinlet.formatearPantalla("ofeconsiden");
        sithinlet.rellenaPanel("ofeconsiden", m_oferta);
        estableceEtiquetaCabecera();
        sithinlet.iraComponente("CAM_OFE_NUM_SEC");
    }

    /**
     * Unlike the no-argument version, this one loads no defaults and does not move the focus.
     * Instead it shows any errors carried by tmpIp.
     */
    public void iniciaProceso(InfoOfe oferta, InfoProceso tmpIp) {
        sithinlet.removeAll();

        m_oferta = oferta;
        sithinlet.formatearPantalla("ofeconsiden");
        sithinlet.rellenaPanel("ofeconsiden", m_oferta);

        if (sithinlet.verBotonErrores("btn_ERRORES",tmpIp)){
            sithinlet.verMsjError();
        }

        estableceEtiquetaCabecera();
    }

    public void limpiarConsultaIden(){
        sithinlet.limpiar("pnl0_AGR_OFE_IDE_OFE");
    }

    public void aceptar() {

        HashMap hPantalla = sithinlet.recuperaPanel("pnl0_AGR_OFE_IDE_OFE");
        InfoProceso ip = null;
        try {

            InfoOfe oInfoOfe = new InfoOfe();
            // The InfoOfe is passed as a HashMap elsewhere, so putAll copies every panel entry
            // into it.
            rellenaInfoOfe(oInfoOfe, hPantalla);

            ip = getInfoProcesoConsultaIden();
            ip = obtenerInfoProcesoConsultaIden(ip, oInfoOfe);
            // The request and its data are built before validation, because validaIdenOfer
            // receives this ip and the else branch shows the errors held in it.
            if (validaDatos(ip, hPantalla)) {
                HashMap hDatosPantalla = new HashMap();
                hDatosPantalla.put("infoOfe", oInfoOfe);

                ip = getProcesarServlet(ip);
                procesarResultadoConsultaIden(ip);
            } else {
                if (sithinlet.verBotonErrores("btn_ERRORES",ip)){
                    sithinlet.verMsjError();
                }
            }
        } catch (Exception ex) {
            if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"Se ha producido una excepci\u00f3n en el infoproceso",ex.toString());
            }

            InfoProceso ipaux = new InfoProceso("OFE","CONSULTAR", null, "consulta",
                    sithinlet.getTablasValores());

            ipaux.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0006");
            if (sithinlet.verBotonErrores("btn_ERRORES",ipaux)){
                sithinlet.verMsjError();
            }
        }
    }


    @SuppressWarnings("unchecked")
    public void procesarResultadoConsultaIden(InfoProceso ipOfertaLocalizada) {
        // verBotonErrores returns true when the reply carries errors. Only an error-free reply is
        // read, and it is expected to hold a map with key "infoOfe" at position 0.
        if (!sithinlet.verBotonErrores("btn_ERRORES",ipOfertaLocalizada)) {
                if(Debug.isMensajeEnabled()){
                    Debug.mensaje(this,"No existen errores");
                }
                Map hDatosConsulta = (HashMap) ipOfertaLocalizada.getDatos(0);
                InfoOfe oInfoOfe = new InfoOfe();
                oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");
                finalizarConsultaIden(oInfoOfe);
        } else {
            sithinlet.verMsjError();
        }
    }

    /**
     * This assumes a DelConsultaDatos delegate is registered under that key; it opens that
     * delegate's screen with the located offer.
     */
    protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
        ((DelConsultaDatos) sithinlet.misDelegados.get("DelConsultaDatos"))
                .iniciaProceso(oInfoOfe);
    }

    /**
     * Subclasses override this to send a different operation and command through the same flow.
     */
    protected InfoProceso getInfoProcesoConsultaIden() {
        return new InfoProceso("OFE", "CONSULTAR", null, "consulta",
                sithinlet.getTablasValores());
    }

    protected SiThinlet getSiThinlet() {
        return sithinlet;
    }

    public static Map getPaneles() {
        Map toReturn = new HashMap();
        toReturn.put("ofeconsiden", "ofe/ofeconsiden");
        return toReturn;
    }

    public static Map getDialogos() {
        Map toReturn = new HashMap();
        return toReturn;
    }

    /**
     * The community comes from the system property sicas.codigo.comunidad, and the year from
     * Fecha.getAgno. If either throws, both become empty strings. A property that is not set
     * yields null rather than an exception.
     */
    protected void cargaValoresDefecto(HashMap datosPantalla) {

        String pAno = null;
        String pComunidad = null;

        try {
            pComunidad = System.getProperty("sicas.codigo.comunidad");
            Fecha fecha = new Fecha();
            pAno = String.valueOf(fecha.getAgno());

        } catch (Exception ex) {
            pAno = "";
            pComunidad = "";
        }

        datosPantalla.put("CAM_OFE_COD_AUT", pComunidad);
        datosPantalla.put("CAM_OFE_ANO_REG", pAno);
    }

    protected InfoProceso getProcesarServlet(InfoProceso ip) {
        return (InfoProceso) getSiThinlet().procesarPeticion(ip, "Intermediacion");
    }

    /**
     * This is the key for the header label; subclasses return their own.
     */
    protected String getNombreGeneralProceso() {
        return "ofeconsuofe";
    }

    private void estableceEtiquetaCabecera() {
        sithinlet.cambiarCabecera(getNombreGeneralProceso() );
    }


    /**
     * Validation runs on a fresh copy of the panel values and checks only the year, community and
     * sequence-number fields.
     */
    private boolean validaDatos(InterfaceInfoProceso ip, HashMap datosPantalla) {
        boolean toReturn=false;
        InfoOfe oInfoOfe = new InfoOfe();
        rellenaInfoOfe(oInfoOfe, datosPantalla);
            toReturn = ValidacionesOfe.validaIdenOfer(ip,
                (String) oInfoOfe.get("CAM_OFE_ANO_REG"),
                (String) oInfoOfe.get("CAM_OFE_COD_AUT"),
                (String) oInfoOfe.get("CAM_OFE_NUM_SEC"));
        return toReturn;
    }

    private void rellenaInfoOfe(InfoOfe oInfoOfe, HashMap hPantalla){
        oInfoOfe.putAll(hPantalla);
    }

    private InfoProceso obtenerInfoProcesoConsultaIden(InfoProceso ip, InfoOfe oInfoOfe) {
                    HashMap hDatosPantalla = new HashMap();
                    hDatosPantalla.put("infoOfe", oInfoOfe);
                    ip.addDatos(hDatosPantalla);
                return ip;
    }


}
