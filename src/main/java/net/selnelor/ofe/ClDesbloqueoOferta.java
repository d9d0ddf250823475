package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritDesbloqueoOferta;
import net.selnelor.ofe.delegados.DelConsultaIdenDesbloqueoOferta;
import net.selnelor.ofe.delegados.DelConsultaIdenModificar;
import net.selnelor.ofe.delegados.DelDesbloqueoOferta;
import net.selnelor.sithinlet.SiThinlet;

/**
 * Event handler class for the offer unblocking screens, each public method forwarding a UI event
 * to the delegate stored under that delegate's class name in misDelegados.
 */
public class ClDesbloqueoOferta extends SiThinlet {

    /**
     * The three maps are filled before super.init() because the base initialisation may read
     * misPaneles and misDialogos; the first delegate is started only after it, so its panels
     * exist.
     */
    public void init() {
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();
        // The cast relies on cargaDelegados having stored this key; a missing entry gives a
        // NullPointerException on the next line.
        DelConsultaIdenDesbloqueoOferta del = (DelConsultaIdenDesbloqueoOferta) misDelegados.get("DelConsultaIdenDesbloqueoOferta");
        del.iniciaProceso();
    }

    /**
     * Evento de presionar el botón <em>Aceptar</em>
     * en la ventana de <em>Consulta por identificación</em>.
     */
    public void aceptarConsultaIden(){
        DelConsultaIdenDesbloqueoOferta del = (DelConsultaIdenDesbloqueoOferta) misDelegados.get("DelConsultaIdenDesbloqueoOferta");
        del.aceptar();
    }

     /**
     * Evento de presionar el botón <em>Limpiar</em> en en la ventana de <em>Consulta por identificación</em>.
     */
    public void limpiarConsultaIden(){        
        DelConsultaIdenDesbloqueoOferta del = (DelConsultaIdenDesbloqueoOferta) misDelegados.get("DelConsultaIdenDesbloqueoOferta");
        del.limpiarConsultaIden();
    }
    
    /**
     * Método que es llamado desde el panel.
     * Se inicia la ventana de <em>Consulta por criterios</em>.
     */
    public void seleccionCriterios() {
        // The delegate is created lazily only when the key is absent, so an instance already built
        // by cargaDelegados keeps its state across repeated calls.
        if (misDelegados.get("DelConsultaCritDesbloqueoOferta") == null) misDelegados.put("DelConsultaCritDesbloqueoOferta", new DelConsultaCritDesbloqueoOferta(this));
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.iniciaProceso();
    }


//PANEL DE CONSULTA POR CRITERIOS
    /**
     * Evento para limpiar la ventana de consulta por criterios.
     */
    public void limpiarConsultaCrit(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.limpiar();
    }

    /**
     * Evento de aceptación de la ventana de consulta por criterios. Busca las ofertas segun los criterios elegidos.
     */
    public void aceptarConsultaCrit(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.aceptar();
    }

    /**
     * Evento de cancelación de la ventana de consulta por criterios (cerrar ventana).
     */
    public void cancelarConsultaCrit(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.cancelar();
    }


    /**
     * Forwards acceptance of the detail window to the criteria delegate, which must already be in
     * the map.
     */
    public void aceptarVerDetalle(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.aceptarVerDetalle();
    }

    /**
     * Abre la ventana de Detalle que contiene infomacion detallada sobre una Ofera
     * que ha de ser seleccionada desde la tabla de consulta. Al ser llamado desde la tabla
     * de busqueda por criterios lo llevamos a seleccionar oferta de desbloqueo.
     */
    public void verOfertaSeleccionada(){
        //Lo tratamos como si fuera un dobleClick.
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.verOfertaSeleccionada();
    }

    /**
     * Setea el valor de la oferta seleccionada en una variable.
     */
    public void seleccionarOfertaGestion(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.seleccionarOfertaGestion();
    }

    /**
     * Descarta la búsqueda por criterios y se ha de recargar la ventana de búsqueda por identificación.
     */
    public void descartarBusqueda(){
        DelConsultaCritDesbloqueoOferta del = (DelConsultaCritDesbloqueoOferta) misDelegados.get("DelConsultaCritDesbloqueoOferta");
        del.descartarBusqueda();
    }
   
    /**
     * Unblocking is always handled by the DelDesbloqueoOferta instance created in cargaDelegados;
     * no lazy creation is done here.
     */
    public void desbloquearOferta(){
        DelDesbloqueoOferta del = (DelDesbloqueoOferta) misDelegados.get("DelDesbloqueoOferta");
        del.desbloquearOferta();
    }
   
    public void cancelarDesbloqueoOferta(){
        DelDesbloqueoOferta del = (DelDesbloqueoOferta) misDelegados.get("DelDesbloqueoOferta");
        del.cancelarDesbloqueoOferta();
    }
    /**
     * Leaving the unblock window runs the same delegate method as cancelling it.
     */
    public void salirDesbloquearOferta(){
        DelDesbloqueoOferta del = (DelDesbloqueoOferta) misDelegados.get("DelDesbloqueoOferta");
        del.cancelarDesbloqueoOferta();
    }
    /**
     * Carga en un HashMap los paneles que utilice cada delegado, para así operarlos
     * de manera más sencilla.
     */
    private void cargaPaneles() {
        misPaneles = new HashMap();
        // putAll overwrites keys already present, so on a duplicate panel name the delegate loaded
        // last wins.
        misPaneles.putAll(DelConsultaIdenDesbloqueoOferta.getPaneles());
        misPaneles.putAll(DelConsultaCritDesbloqueoOferta.getPaneles());
        misPaneles.putAll(DelDesbloqueoOferta.getPaneles());
    }

    private void cargaDialogos() {
        misDialogos = new HashMap();
        // Dialogs for identification come from DelConsultaIdenModificar, not from
        // DelConsultaIdenDesbloqueoOferta as the panels do.
        misDialogos.putAll(DelConsultaIdenModificar.getDialogos());
        misDialogos.putAll(DelConsultaCritDesbloqueoOferta.getDialogos());
        misDialogos.putAll(DelDesbloqueoOferta.getDialogos());
    }

    private void cargaDelegados(){
        // A new map replaces any previous one, so calling init again discards every delegate and
        // its state.
        misDelegados = new HashMap();
        misDelegados.put("DelConsultaIdenDesbloqueoOferta", new DelConsultaIdenDesbloqueoOferta(this));
        misDelegados.put("DelConsultaCritDesbloqueoOferta", new DelConsultaCritDesbloqueoOferta(this));
        misDelegados.put("DelDesbloqueoOferta", new DelDesbloqueoOferta(this));
    }

}
