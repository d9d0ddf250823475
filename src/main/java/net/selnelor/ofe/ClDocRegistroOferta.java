package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritDocRegOferta;
import net.selnelor.ofe.delegados.DelConsultaIdenDocRegOferta;
import net.selnelor.ofe.delegados.DelDocumentoRegistroOferta;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Clase que es extendida de SiThinlet. Contiene los metodos
 * para cada uno de los eventos disparados desde el interfaz,
 * utilizando el patron Delegate y actuando de interlocutor
 * entre los delegados
 * @see SiThinlet
 */
public class ClDocRegistroOferta extends SiThinlet implements IConsulta{

    
    /**
     * Maps are loaded before super.init(), and the identification query starts last.
     */
    public void init() {
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();
        DelConsultaIdenDocRegOferta del = (DelConsultaIdenDocRegOferta) misDelegados.get("DelConsultaIdenDocRegOferta");
        del.iniciaProceso();
    }

    /**
     * An InfoOfe opens the registration document directly; null or another type starts the
     * identification query.
     */
    public void init(Object oInicio){
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();
        if (oInicio != null){
            if (oInicio instanceof InfoOfe){
                //Habria que preguntar la INS(puede ser un funcionario) y seleccionar
                //por defecto en el combo el desplegable
                misDelegados.put("DelDocumentoRegistroOferta", new DelDocumentoRegistroOferta(this));
                // Replaces any earlier document delegate, so the process starts with fresh state
                // for the given offer.
                DelDocumentoRegistroOferta del = (DelDocumentoRegistroOferta) misDelegados.get("DelDocumentoRegistroOferta");
                InfoOfe iOfe = (InfoOfe) oInicio;
                del.iniciaProceso(iOfe);
            }else{
                DelConsultaIdenDocRegOferta del = (DelConsultaIdenDocRegOferta) misDelegados.get("DelConsultaIdenDocRegOferta");
                del.iniciaProceso();
            }
        }else{
            DelConsultaIdenDocRegOferta del = (DelConsultaIdenDocRegOferta) misDelegados.get("DelConsultaIdenDocRegOferta");
            del.iniciaProceso();
        }


    }

    /**
     * Evento de presionar el botón <em>Aceptar</em>
     * en la ventana de <em>Consulta por identificación</em>.
     */
    public void aceptarConsultaIden(){
        DelConsultaIdenDocRegOferta del = (DelConsultaIdenDocRegOferta) misDelegados.get("DelConsultaIdenDocRegOferta");
        del.aceptar();
    }

     /**
     * Método que es llamado desde el panel.
     * Se inicia la ventana de <em>Consulta por criterios</em>.
     */
    public void seleccionCriterios() {
        // Lazily created because cargaDelegados registers only the identification delegate.
        if (misDelegados.get("DelConsultaCritDocRegOferta") == null) misDelegados.put("DelConsultaCritDocRegOferta", new DelConsultaCritDocRegOferta(this));
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.iniciaProceso();
    }

    /**
     * Evento de presionar el botón <em>Limpiar</em> en en la ventana de <em>Consulta por identificación</em>.
     */
    public void limpiarConsultaIden(){
        DelConsultaIdenDocRegOferta del = (DelConsultaIdenDocRegOferta) misDelegados.get("DelConsultaIdenDocRegOferta");
        del.limpiarConsultaIden();
    }


//PANEL DE CONSULTA POR CRITERIOS
    /**
     * Evento para limpiar la ventana de consulta por criterios.
     */
    public void limpiarConsultaCrit(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.limpiar();
    }

    /**
     * Evento de aceptación de la ventana de consulta por criterios. Busca las ofertas segun los criterios elegidos.
     */
    public void aceptarConsultaCrit(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.aceptar();
    }

    /**
     * Evento de cancelación de la ventana de consulta por criterios (cerrar ventana).
     */
    public void cancelarConsultaCrit(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.cancelar();
    }


    /**
     * Expects the criteria delegate to have been created by seleccionCriterios first.
     */
    public void aceptarVerDetalle(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.aceptarVerDetalle();
    }

    /**
     * Abre la ventana de Detalle que contiene infomacion detallada sobre una Ofera
     * que ha de ser seleccionada desde la tabla de consulta.
     */
    public void verOfertaSeleccionada(){
        //Lo tratamos como si fuera un dobleClick.
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.verOfertaSeleccionada();
    }

    /**
     * Setea el valor de la oferta seleccionada en una variable.
     */
    public void seleccionarOfertaGestion(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.seleccionarOfertaGestion();
    }

    /**
     * Descarta la búsqueda por criterios y se ha de recargar la ventana de búsqueda por identificación.
     */
    public void descartarBusqueda(){
        DelConsultaCritDocRegOferta del = (DelConsultaCritDocRegOferta) misDelegados.get("DelConsultaCritDocRegOferta");
        del.descartarBusqueda();
    }

    /**
     * Carga en un HashMap los paneles que utilice cada delegado, para así operarlos
     * de manera más sencilla.
     */
    private void cargaPaneles() {
        misPaneles = new HashMap();
        // Panel names are also put literally: "ofedocregofe" maps to "ofe/ofedocregofe", the same
        // name prefixed by the folder.
        misPaneles.put("ofedocregofe", "ofe/ofedocregofe");
        misPaneles.putAll(DelConsultaIdenDocRegOferta.getPaneles());
        misPaneles.putAll(DelConsultaCritDocRegOferta.getPaneles());
        // Put after the delegate panels, so this "oferesumen" entry overrides any same-named key
        // from them.
        misPaneles.put("oferesumen", "ofe/oferesumen");
    }

    private void cargaDialogos() {
        misDialogos = new HashMap();
        misDialogos.putAll(DelConsultaIdenDocRegOferta.getDialogos());
        // Only the two query delegates supply dialogs; the document delegate adds none here.
        misDialogos.putAll(DelConsultaCritDocRegOferta.getDialogos());
    }

    private void cargaDelegados(){
        // Only the identification delegate exists after init; the others are added later by
        // init(Object) or seleccionCriterios.
        misDelegados = new HashMap();
        misDelegados.put("DelConsultaIdenDocRegOferta", new DelConsultaIdenDocRegOferta(this));
    }
    
}
