/*
 * Identification step of the same flow. procesarResultadoConsultaIden takes a lookup result,
 * translates the offer's errors through the shared DelRetrotraerConcluidaCobertura delegate, and,
 * when no error button is shown, calls finalizarConsultaIden. That method opens the offer on the
 * retrotraer screen in the editable state. The delegate lives in sithinlet.misDelegados and is
 * created on first use.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * @depend - - - InfoOfe
 */
public class DelRetrotraerConcluidaCoberturaIden extends DelConsultaIden {

    public DelRetrotraerConcluidaCoberturaIden(SiThinlet st) {
        super(st);
    }

    /**
     * Método getNombreGeneralProceso
     * @return String
     */
    protected String getNombreGeneralProceso() {
        return "oferetroconccober";

    }

    /**
     * Método finalizarConsultaIden
     * @param oInfoOfe InfoOfe
     */
    protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
        // Ensures the shared delegate exists, then loads the offer editable, with no
        // setEstadoConsulta call.
        SiThinlet sithinlet = getSiThinlet();

        if ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                "DelRetrotraerConcluidaCobertura") == null) {
            sithinlet.misDelegados.put("DelRetrotraerConcluidaCobertura",
                                       new DelRetrotraerConcluidaCobertura(
                    sithinlet));
        }
        ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                "DelRetrotraerConcluidaCobertura")).
                iniciaProceso(oInfoOfe);

    }

    /**
     * Método getInfoProcesoConsultaIden
     * @return InfoProceso
     */
    protected InfoProceso getInfoProcesoConsultaIden() {
        // Same "consulta" request as the other two delegates use.
        return new InfoProceso(
                "OFE",
                "RETROTRAER_CONCLUIDA_COBERTURA",
                null, //datos
                "consulta",
                sithinlet.getTablasValores());
    }

    /**
     * Método procesarResultadoConsultaIden
     * @param ipOfertaLocalizada InfoProceso
     */
    public void procesarResultadoConsultaIden(InfoProceso ipOfertaLocalizada) {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,
                          "<procesarResultadoConsultaIden(InfoProceso ipOfertasLocalizadas)");
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "InfoProceso: ", ipOfertaLocalizada);
        }
        // The offer is read from key "infoOfe" of the first data map; the new InfoOfe created
        // below is replaced at once.
        HashMap hDatosConsulta = (HashMap) ipOfertaLocalizada.getDatos(0);

        InfoOfe oInfoOfe = new InfoOfe();
        oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");

        // Si no tiene errores, lo llevamos a la aplicacion de retrotraer con la oferta localizada
        if ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                "DelRetrotraerConcluidaCobertura") == null) {
            sithinlet.misDelegados.put("DelRetrotraerConcluidaCobertura",
                                       new DelRetrotraerConcluidaCobertura(
                    sithinlet));
        }
        // Loads the offer read-only but does not return, so the error translation and the
        // error-button check below still run.
        if (ipOfertaLocalizada.getMapaMsgErrores().contieneError("EROFE0195")) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "*********** Oferta no retrotraible **********");
            }

            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,
                              "Llamada a DelRetrotraerConcluidaCobertura.iniciaProceso(InfoOfe)");
            }

            ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura")).
                    iniciaProceso(oInfoOfe);
            if (Debug.isMensajeEnabled()) {
                Debug.
                        mensaje(this,
                                "Llamada a DelRetrotraerConcluidaCobertura.setEstadoConsulta()");
            }
            ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura")).
                    setEstadoConsulta();


        }
        ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                "DelRetrotraerConcluidaCobertura")).
                tratarErroresInfoOfe(ipOfertaLocalizada, oInfoOfe);

        // tratarErroresInfoOfe has just added the translated codes to the map. Only when
        // verBotonErrores then reports nothing does the offer open editable through
        // finalizarConsultaIden.
        if (!sithinlet.verBotonErrores("btn_ERRORES", ipOfertaLocalizada)) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "No existen errores");
            }

            finalizarConsultaIden(oInfoOfe);
            return;
        } else {
            sithinlet.verMsjError();
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Existen errores");
            }
        }

        if (Debug.isMensajeEnabled()) {
            Debug.
                    mensaje(this,
                            ">procesarResultadoConsultaIden(InfoProceso ipOfertasLocalizadas)");
        }

    }

    /**
     * Método cargaValoresDefecto
     * @param datosPantalla HashMap
     */
    protected void cargaValoresDefecto(HashMap datosPantalla) {
        super.cargaValoresDefecto(datosPantalla);

    }

}
