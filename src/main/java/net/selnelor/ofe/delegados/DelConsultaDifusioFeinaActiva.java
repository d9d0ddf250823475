/*
 * Lists job-offer diffusion data in a table and opens a detail dialog for the row the user
 * selects. iniciaProceso clears the screen, formats the panel, sends a
 * CONSULTA_DIFUSIO_FEINA_ACTIVA request to the "Intermediacion" service and loads the returned
 * list into the table. verOfertaSeleccionada reads the selected row and, if there is one, asks for
 * the offer's additional data and shows it in the dlgofedatresofe dialog; otherwise it shows an
 * informational message. The static getPaneles and getDialogos maps link screen names to their
 * resource paths.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaDifusioFeinaActiva implements InterfaceAcciones, InterfaceOferta {

    /**
     * Every screen, table and request operation goes through this handle, which is set once in the
     * constructor.
     */
    SiThinlet m_sithinlet = null;

    private static final String PANEL_NAME = "ofelistdifufeinaactiva";
    /**
     * iniciaProceso fills this table and verOfertaSeleccionada reads its selection, so both must
     * use the same name.
     */
    private static final String TAULA__LISTA_OFERTES_DIFUSIO_FA = "tbl0_OFE_LIST_DIFU_FA";

    public DelConsultaDifusioFeinaActiva(SiThinlet st) {
        super();
        m_sithinlet = st;
    }

    public void verOfertaSeleccionada() {
        InfoOfe oInfoOfe = null;
        oInfoOfe = obtenerElementoSeleccionadoTabla(TAULA__LISTA_OFERTES_DIFUSIO_FA);

        // A null here means no row is selected, which shows message EROFE0140 instead of the
        // dialog.
        if (oInfoOfe != null) {
            visualizarPantallaDetalleOferta(oInfoOfe);
        } else {
            verMensajeInformativo("EROFE0140");
        }
    }
    public void iniciaProceso() {
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"iniciaProceso()");
        }

        List ofertes = null;
        // The previous screen is cleared before this panel is formatted, so it replaces whatever
        // was shown.
        m_sithinlet.removeAll();

        m_sithinlet.formatearPantalla(PANEL_NAME);

        InfoProceso ip = new InfoProceso("OFE","CONSULTA_DIFUSIO_FEINA_ACTIVA", null, "llistatResumDifusioFA",
                m_sithinlet.getTablasValores());

        // The reply replaces ip, and its data list feeds the table directly.
        ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");

        ofertes = ip.getDatos();

        m_sithinlet.rellenaTabla(TAULA__LISTA_OFERTES_DIFUSIO_FA, ofertes);
    }

    public static Map getPaneles(){
        Map toReturn = new HashMap();
        toReturn.put(PANEL_NAME,"ofe/ofelistdifufeinaactiva");
        return toReturn;
    }

    public static Map getDialogos(){
        Map toReturn = new HashMap();
        toReturn.put("dlgofedatresofe","ofe/dialogos/dlgofedatresofe");
        return toReturn;
    }

    private InfoOfe obtenerElementoSeleccionadoTabla(String strNombreTabla){
        Object tabla = m_sithinlet.find(strNombreTabla);
        // The cast assumes each row object in this table is an InfoOfe.
        InfoOfe fila = (InfoOfe)m_sithinlet.getElementoSeleccionado(tabla);

        if(fila==null){
            return null;
        }

        return fila;
    }

    public void visualizarPantallaDetalleOferta(InfoOfe oInfoOfe){
        InfoProceso iip = new InfoProceso("OFE","CONSULTAR", null, "CMD_CONSULTA_DADES_ADICIONALS",
                m_sithinlet.getTablasValores());

        Map hDatos = new HashMap();
        hDatos.put("infoOfe",oInfoOfe);
        iip.addDatos(hDatos);

        iip = (InfoProceso)m_sithinlet.procesarPeticion(iip, "Intermediacion");

        // The offer is replaced by the enriched one only when the reply has no error messages.
        // Otherwise the dialog still opens, showing the row's own data.
        if(iip.getMapaMsgErrores().isEmpty()){
            Map hResult = (Map)iip.getDatos(0);
            oInfoOfe = (InfoOfe)hResult.get("infoOfe");
        }

        m_sithinlet.abrirDialogo("dlgofedatresofe");
        m_sithinlet.rellenaPanel("pnl_DAT_AMB_ACT",oInfoOfe);

        if(m_sithinlet.validaCaducados("pnl_DAT_AMB_ACT",false)){
        }
    }

    private void verMensajeInformativo(String codigoMensaje) {
        // The message text is looked up by code in the ERRORES value table and shown in a popup.
        String msgInformativo = m_sithinlet.getTablasValores().getElemento(
                "ERRORES", codigoMensaje, "");
        m_sithinlet.verMsjEmergente(msgInformativo);
    }
}
