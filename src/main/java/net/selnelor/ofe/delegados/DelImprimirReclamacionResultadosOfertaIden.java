package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoGestorCom;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * La clase DelImprimirReclamacionResultadosOfertaIden se encarga de gestionar  la consulta
 * por identificacion de ofertas para el proceso de imprimir la carta de reclamacion de
 * resultados de ofertas.
 */
public class DelImprimirReclamacionResultadosOfertaIden extends DelConsultaIden {

    /**
     * Constructor
     *
     * @param st
     */
    public DelImprimirReclamacionResultadosOfertaIden(SiThinlet st) {
        super(st);
    }

    /**
     * Inicia el delegado que genera la carta de reclamacion de resultados.
     *
     * @param infogc datos de la carta
     */
    protected void finalizarConsultaIden(InfoGestorCom infogc) {
        // Same create-once pattern as the criteria delegate, sharing the same misDelegados key, so
        // both paths use one letter delegate instance.
        if (((DelGenerarCartaReclamacionResultado) sithinlet.misDelegados.get("DelGenerarCartaReclamacionResultado")) == null) {
            sithinlet.misDelegados.put("DelGenerarCartaReclamacionResultado", new DelGenerarCartaReclamacionResultado(sithinlet));
        }
        ((DelGenerarCartaReclamacionResultado) sithinlet.misDelegados.get("DelGenerarCartaReclamacionResultado")).iniciaProceso(infogc);
    }

    /**
     * Mirar DelConsultaIden@getInfoProcesoConsultaIden
     *
     * @see net.selnelor.ofe.delegados.DelConsultaIden#getInfoProcesoConsultaIden()
     */
    @Override
    protected InfoProceso getInfoProcesoConsultaIden() {
        // Realizar la consulta por identificacion
        return new InfoProceso(
                "OFE",
                "CARTA_RECLAMA_INFO_EMPRESARIO",
                null,
                "OBTENER_CARTA_COMUNICACION_RESULTADO",
                getSiThinlet().getTablasValores());
    }

    /**
     * Mirar DelConsultaIden@procesarResultadoConsultaIden
     *
     * @param ipOfertaLocalizada
     *
     * @see net.selnelor.ofe.delegados.DelConsultaIden#procesarResultadoConsultaIden(net.obj.InfoProceso)
     */
    @Override
    public void procesarResultadoConsultaIden(InfoProceso ipOfertaLocalizada) {
        // si no hay errores lanzamos la siguiente pagina
        if ((ipOfertaLocalizada.getMapaMsgErrores()).size() <= 0) {
            // Existen advertencias ?
            if (sithinlet.verBotonErrores("btn_ERRORES", ipOfertaLocalizada)) {
                // With warnings shown through the error button, only warning AREPR0004 gets an
                // extra pop-up; other warnings are not shown here.
                if (ipOfertaLocalizada.getMapaMsgAdvertencias().contieneError(
                                "AREPR0004")) {
                    // AVÍS and Acceptar are the title and button text seen by the user.
                    sithinlet.abrirMsjEmergente(
                            "AVÍS", //titulo
                            (String) ipOfertaLocalizada.getMapaMsgAdvertencias().getError(
                                    "AREPR0004"), //mensaje
                            "Acceptar", null);
                }
            } else {
                // Se muestran todas las advertencias en una ventana adicional
                sithinlet.verAdvertencias(
                        ipOfertaLocalizada.getMapaMsgAdvertencias(),
                        ipOfertaLocalizada.getMapaMsgInformativos());
            }

            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "No existen errores");
            // Reached whenever the error map is empty, whether or not there were warnings; assumes
            // the first data block has infoGestCom.
            HashMap hDatosConsulta = (HashMap) ipOfertaLocalizada.getDatos(0);
            InfoGestorCom infoGestorCom = new InfoGestorCom();
            infoGestorCom = (InfoGestorCom) hDatosConsulta.get("infoGestCom");

            finalizarConsultaIden(infoGestorCom);
        } else {
            //Preparamos los botones de errores y mensaje de errores
            sithinlet.verBotonErrores("btn_ERRORES", ipOfertaLocalizada);
            sithinlet.verMsjError();
        }
    }

    /**
     * Crea el objeto que encapsula los datos para invocar a Intermediación.
     *
     * @param oInfoOfe
     */
    public void obtenerInforme(InfoOfe oInfoOfe) {
        // Declared outside the try so the catch can add the error to it. If
        // getInfoProcesoConsultaIden or procesarPeticion failed before ip was set, ip is null and
        // the catch throws NullPointerException.
        InfoProceso ip = null;
        try {
            //Realizamos la consulta de ofertas
            // Creo el InfoProceso
            ip = getInfoProcesoConsultaIden();
            // Se rellena el map con los datos necesarios
            HashMap hDatosPantalla = new HashMap();
            hDatosPantalla.put("infoOfe", oInfoOfe);

            ip.addDatos(hDatosPantalla);

            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "antes de la validacion de los datos");

            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "InfoProceso = ", ip);

            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "antes de rellenar el objeto de intermediacion");

            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "despues de rellenar el objeto de intermediacion");

            // se llama al servidor
            ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
            procesarResultadoConsultaIden(ip);
        } catch (Exception ex) {
            // Se ha producido una excepción en el infoproceso
            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Se ha producido una excepción en el infoproceso", ex.toString());
            // Any exception is shown as error EROFE0006 on the CAM_OFE_TIP_OFE field, and the
            // identification screen is opened again with the same offer.
            ip.getMapaMsgErrores().addError(
                    "CAM_OFE_TIP_OFE", "EROFE0006");
            iniciaProceso(oInfoOfe, ip);
        }
    }

    /**
     * Carga los valores por defecto de la pantalla.
     *
     * @param datosPantalla
     *
     * @see net.selnelor.ofe.delegados.DelConsultaIden#cargaValoresDefecto(java.util.HashMap)
     */
    @Override
    protected void cargaValoresDefecto(HashMap datosPantalla) {
        super.cargaValoresDefecto(datosPantalla);

    }    // Fin cargaValoresDefecto


    /**
     * Mirar DelConsultaIden@getNombreGeneralProceso
     *
     * @see net.selnelor.ofe.delegados.DelConsultaIden#getNombreGeneralProceso()
     */
    @Override
    protected String getNombreGeneralProceso() {
        return "ofedocreclamacionresultado";
    }
}
