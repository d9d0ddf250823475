package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoGestorCom;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * La clase DelImprimirResultadosOfertaCrit se encarga de gestionar la consulta de
 * ofertas por criterios para el proceso de imprimir resultado oferta en situación 07 u 08.
 */
public class DelImprimirResultadosOfertaCrit extends DelConsultaCrit {

    /**
     * Constructor de la clase
     *
     * @param st
     */
    public DelImprimirResultadosOfertaCrit(SiThinlet st) {
        super(st);
    }

    /**
     * Mirar DelConsultaCrit@finalizarConsultaCriterios
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#finalizarConsultaCriterios(net.obj.InfoOfe)
     */
    @Override
    protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,
                "<finalizarConsultaCriterios(InfoOfe oInfoOfe)");

        SiThinlet sithinlet = this.getSiThinlet();

        // Uses the CARTA_COMUNICA_RESUL_OFERENTE process, unlike the claim letter, but the same
        // server action.
        InfoProceso ip = new InfoProceso(
                "OFE",
                "CARTA_COMUNICA_RESUL_OFERENTE",
                null,
                "OBTENER_CARTA_COMUNICACION_RESULTADO",
                getSiThinlet().getTablasValores());

        // Se rellena el map con los datos necesarios
        Map hDatosPantalla = new HashMap();
        hDatosPantalla.put("infoOfe", oInfoOfe);
        ip.addDatos(hDatosPantalla);

        // se llama al servidor
        ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
        //comprobamos si hay errores
        if (!tratarErrores(ip)) {
            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "********No ha habido errores********");
            // Only reached when there are no errors; assumes the first data block has infoGestCom.
            HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
            InfoGestorCom infoGestorCom = new InfoGestorCom();
            infoGestorCom = (InfoGestorCom) hDatosConsulta.get("infoGestCom");

            // Si no hay errores se inicia el delegado que genera la carta
            if (((DelGenerarCartaComunicacionResultado) sithinlet.misDelegados.get("DelGenerarCartaComunicacionResultado")) == null) {
                sithinlet.misDelegados.put("DelGenerarCartaComunicacionResultado", new DelGenerarCartaComunicacionResultado(sithinlet));
            }
            ((DelGenerarCartaComunicacionResultado) sithinlet.misDelegados.get("DelGenerarCartaComunicacionResultado")).iniciaProceso(infoGestorCom);
        }

        if (Debug.isMensajeEnabled()) Debug.mensaje(this,
                ">finalizarConsultaCriterios(InfoOfe oInfoOfe)");
    }

    /**
     * Rellena la lista de situaciones de oferta que se pueden consultar.
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#setCondicionesIniciales()
     */
    @Override
    protected void setCondicionesIniciales() {

        SiThinlet sithinlet = this.getSiThinlet();
        ArrayList alSit = new ArrayList();

        //Rellenamos la lista de las situaciones que se pueden dar
        alSit.add("07");
        alSit.add("08");

        sithinlet.vaciarLista("CAM_OFE_COD_SIT_OFE");
        sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", alSit);

    }

    /**
     * No carga ningun valor por defecto.
     *
     * @param datosPantalla
     */
    protected void cargaValoresDefecto(HashMap datosPantalla) {}

    /**
     * Mirar DelConsultaCrit@vuelvePantallaAnterior
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#vuelvePantallaAnterior()
     */
    @Override
    protected void vuelvePantallaAnterior() {
        // Preparo el delegado
        if (this.getSiThinlet().misDelegados.get("DelImprimirResultadosOfertaIden") == null) {
            this.getSiThinlet().misDelegados.put(
                    "DelImprimirResultadosOfertaIden",
                    new DelImprimirResultadosOfertaIden(this.getSiThinlet()));
        }
        //Iniciamos la pantalla de consulta por identificacion
        ((DelImprimirResultadosOfertaIden) this.getSiThinlet().misDelegados.get(
                "DelImprimirResultadosOfertaIden")).iniciaProceso();

    }

    /**
     * Muestra los errores del InfoProceso, si los hay.
     *
     * @param ip InfoProceso devuelto por el servidor
     * @return true si existen errores o el InfoProceso es null
     */
    public boolean tratarErrores(InfoProceso ip) {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<tratarErrores(InfoProceso ip)");

        boolean existenErrores = false;
        // A null response counts as an error, so the caller never reads data from it; no message
        // is shown in that case.
        if (ip == null) {
            existenErrores = true;
        } else {
            //Preparamos los botones de errores y mensaje de errores
            existenErrores =
                    this.getSiThinlet().verBotonErrores("btn_ERRORES", ip);

            if (existenErrores) {
                this.getSiThinlet().verMsjError();
            }
        }
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,
                "<tratarErrores(InfoProceso ip)" + existenErrores);
        return existenErrores;
    }

    /**
     * Mirar DelConsultaCrit@getNombreGeneralProceso
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#getNombreGeneralProceso()
     */
    @Override
    protected String getNombreGeneralProceso() {
        return "ofedocresultadooferta";
    }
}
