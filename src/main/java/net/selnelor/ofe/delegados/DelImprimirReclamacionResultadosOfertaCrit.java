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
 * La clase DelImprimirReclamacionResultadosOfertaCrit se encarga de gestionar la consulta de
 * ofertas por criterios para el proceso de imprimir la carta de reclamacion de resultados
 * de ofertas en situación 04, 05, 06, 07 u 08.
 */
public class DelImprimirReclamacionResultadosOfertaCrit extends DelConsultaCrit {

    /**
     * Constructor de la clase
     *
     * @param st
     */
    public DelImprimirReclamacionResultadosOfertaCrit(SiThinlet st) {
        super(st);
    }

    /**
     * Mirar DelConsultaCrit@finalizarConsultaCriterios
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#finalizarConsultaCriterios(net.obj.InfoOfe)
     */
    @Override
    protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
        SiThinlet sithinlet = this.getSiThinlet();

        // Same process and action as the identification delegate, so both search paths request the
        // same letter data from the server.
        InfoProceso ip = new InfoProceso(
                "OFE",
                "CARTA_RECLAMA_INFO_EMPRESARIO",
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
            // Only reached when tratarErrores found no errors; the letter data comes from the
            // first data block under the infoGestCom key.
            HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
            InfoGestorCom infoGestorCom = new InfoGestorCom();
            infoGestorCom = (InfoGestorCom) hDatosConsulta.get("infoGestCom");

            // Si no hay errores se inicia el delegado que genera la carta
            if (((DelGenerarCartaReclamacionResultado) sithinlet.misDelegados.get("DelGenerarCartaReclamacionResultado")) == null) {
                sithinlet.misDelegados.put("DelGenerarCartaReclamacionResultado", new DelGenerarCartaReclamacionResultado(sithinlet));
            }
            ((DelGenerarCartaReclamacionResultado) sithinlet.misDelegados.get("DelGenerarCartaReclamacionResultado")).iniciaProceso(infoGestorCom);
        }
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
        alSit.add("04");
        alSit.add("05");
        alSit.add("06");
        alSit.add("08");
        alSit.add("07");

        sithinlet.vaciarLista("CAM_OFE_COD_SIT_OFE");
        sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", alSit);
    }

    /**
     * Mirar DelConsultaCrit@vuelvePantallaAnterior
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#vuelvePantallaAnterior()
     */
    @Override
    protected void vuelvePantallaAnterior() {
        // Preparo el delegado
        if (this.getSiThinlet().misDelegados.get("DelImprimirReclamacionResultadosOfertaIden") == null) {
            this.getSiThinlet().misDelegados.put(
                    "DelImprimirReclamacionResultadosOfertaIden",
                    new DelImprimirReclamacionResultadosOfertaIden(this.getSiThinlet()));
        }
        //Iniciamos la pantalla de consulta por identificacion
        ((DelImprimirReclamacionResultadosOfertaIden) this.getSiThinlet().misDelegados.get(
                "DelImprimirReclamacionResultadosOfertaIden")).iniciaProceso();
    }

    /**
     * Muestra los errores del InfoProceso, si los hay.
     *
     * @param ip InfoProceso devuelto por el servidor
     * @return true si existen errores o el InfoProceso es null
     */
    public boolean tratarErrores(InfoProceso ip) {
        boolean existenErrores = false;
        // A null response is treated as an error, so the caller does not read the data; no message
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
        return existenErrores;
    }

    /**
     * Mirar DelConsultaCrit@getNombreGeneralProceso
     *
     * @see net.selnelor.ofe.delegados.DelConsultaCrit#getNombreGeneralProceso()
     */
    @Override
    protected String getNombreGeneralProceso() {
        return "ofedocreclamacionresultado";
    }
}
