package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaDifAut;
import net.selnelor.ofe.delegados.DelConsultaCritDifuAut;
import net.selnelor.ofe.delegados.DelConsultaIdenDifuAut;
import net.selnelor.ofe.delegados.DelDifusionAutonomica;
import net.selnelor.ofe.delegados.DelInformeOfertaDifusion;
import net.selnelor.ofe.delegados.DelSelCamposTextoDifAut;
import net.selnelor.ofe.delegados.DelTextoDifAut;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.ofe.interfaces.IDifusionAutonomica;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Clase que es extendida de SiThinlet. Contiene los metodos
 * para cada uno de los eventos disparados desde el interfaz,
 * utilizando el patron Delegate y actuando de interlocutor
 * entre los delegados
 * @see SiThinlet
 */
public class ClDifusionAutonomica extends SiThinlet implements IConsulta, IDifusionAutonomica {

    /**
     * Same order as init(Object): maps are loaded, base init runs, then the identification query
     * starts.
     */
    public void init() {
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();
        DelConsultaIdenDifuAut del = (DelConsultaIdenDifuAut) misDelegados.get("DelConsultaIdenDifuAut");
        del.iniciaProceso();
    }

    /**
     * Starts the client flow directly when given an InfoOfe; null or any other type falls back to
     * the identification query.
     */
    public void init(Object oInicio){
        cargaPaneles();
        cargaDialogos();
        cargaDelegados();
        super.init();
        if (oInicio != null){
            if (oInicio instanceof InfoOfe){                
                // A fresh DelDifusionAutonomica replaces any existing one, so the client flow
                // always starts from a clean delegate.
                misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
                DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
                InfoOfe iOfe = (InfoOfe) oInicio;
                del.iniciaProcesoCliente(iOfe);                   
            }else{
                DelConsultaIdenDifuAut del = (DelConsultaIdenDifuAut) misDelegados.get("DelConsultaIdenDifuAut");
                del.iniciaProceso();
            }
        }else{
            DelConsultaIdenDifuAut del = (DelConsultaIdenDifuAut) misDelegados.get("DelConsultaIdenDifuAut");
            del.iniciaProceso();
        }       
    }
    /**
     * Evento de presionar el botón <em>Aceptar</em>
     * en la ventana de <em>Consulta por identificación</em>.
     */
    public void aceptarConsultaIden(){
        DelConsultaIdenDifuAut del = (DelConsultaIdenDifuAut) misDelegados.get("DelConsultaIdenDifuAut");
        del.aceptar();
    }

     /**
     * Método que es llamado desde el panel.
     * Se inicia la ventana de <em>Consulta por criterios</em>.
     */
    public void seleccionCriterios() {
        // Only created on first use; cargaDelegados registers just the identification delegate.
        if (misDelegados.get("DelConsultaCritDifuAut") == null) misDelegados.put("DelConsultaCritDifuAut", new DelConsultaCritDifuAut(this));
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.iniciaProceso();
    }

    /**
     * Evento de presionar el botón <em>Limpiar</em> en en la ventana de <em>Consulta por identificación</em>.
     */
    public void limpiarConsultaIden(){
        DelConsultaIdenDifuAut del = (DelConsultaIdenDifuAut) misDelegados.get("DelConsultaIdenDifuAut");
        del.limpiarConsultaIden();
    }


//PANEL DE CONSULTA POR CRITERIOS
    /**
     * Evento para limpiar la ventana de consutla por criterios.
     */
    public void limpiarConsultaCrit(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.limpiar();
    }

    /**
     * Evento de aceptación de la ventana de consulta por criterios. Busca las ofertas segun los criterios elegidos.
     */
    public void aceptarConsultaCrit(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.aceptar();
    }

    /**
     * Evento de cancelación de la ventana de consulta por criterios (cerrar ventana).
     */
    public void cancelarConsultaCrit(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.cancelar();
    }

    public void aceptarVerDetalle(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.aceptarVerDetalle();
    }

    /**
     * Abre la ventana de Detalle que contiene infomacion detallada sobre una Ofera
     * que ha de ser seleccionada desde la tabla de consulta. Al ser llamado desde la tabla
     * de busqueda por criterios se hace como si fuera un dobleClick.
     */
    public void verOfertaSeleccionada(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.verOfertaSeleccionada();
    }

    /**
     * Setea el valor de la oferta seleccionada en una variable.
     */
    public void seleccionarOfertaGestion(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.seleccionarOfertaGestion();
    }

    /**
     * Descarta la búsqueda por criterios y se ha de recargar la ventana de búsqueda por identificación.
     */
    public void descartarBusqueda(){
        DelConsultaCritDifuAut del = (DelConsultaCritDifuAut) misDelegados.get("DelConsultaCritDifuAut");
        del.descartarBusqueda();
    }

    public void aceptarDifuAuto()
    {
        // Assumes DelDifusionAutonomica was created by init(Object) or a tab, back or focus event;
        // otherwise del is null.
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.aceptar();
    }

    public void limpiarDifuAuto()
    {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.limpiar();
    }
    /**
     * Evento de componente TabbedPane. Avanza a la pestana siguiente.
     * @param tabbedPane componente TabbedPane sobre el que se actúa.
     */
    public void siguienteDifusionAutonomica(Object tabbedPane) {
        // Tab navigation, atras and onLostFocus create the autonomous diffusion delegate if
        // absent, so these events never hit a null entry.
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.siguiente(tabbedPane);
    }

    /**
     * Evento de componente TabbedPane. Vuelve a la pestana anterior.
     * @param tabbedPane componente TabbedPane sobre el que se actúa.
     */
    public void anteriorDifusionAutonomica(Object tabbedPane) {
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.anterior(tabbedPane);
    }

/**
     * Evento de componente TabbedPane. Avanza a la pestana siguiente.
     * @param tabbedPane componente TabbedPane sobre el que se actúa.
     */
    public void siguienteDadesGenerals(Object tabbedPane) {
        // Identical to siguienteDifusionAutonomica; both route to the same delegate method.
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.siguiente(tabbedPane);
    }

    /**
     * Evento de componente TabbedPane. Vuelve a la pestana anterior.
     * @param tabbedPane componente TabbedPane sobre el que se actúa.
     */
    public void anteriorDadesGenerals(Object tabbedPane) {
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.anterior(tabbedPane);
    }

    /**
     * Evento mediante el cual un usuario vuelve a la ventana anterior.
     */
    public void atras() {
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.atras();
    }

    /**
     * Evento generado por el lose focus de ciertos TextField y TextArea del formulario.
     * Eso se produce cuando se salta de tab sobre un campo o se sale de la ventana mediante
     * un clic sobre otra parte del interfaz de usuario.
     * @param componente Id del componente que lansa el evento.
     */
    public void onLostFocus(String componente){
        if (super.misDelegados.get("DelDifusionAutonomica") == null) super.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(this));
        DelDifusionAutonomica del = (DelDifusionAutonomica) super.misDelegados.get("DelDifusionAutonomica");
        del.onLostFocus(componente);
    }

    /**
     * Sale de la ventana de consulta de difusión autonómica.
     */
    public void aceptarDifuAutoCons() {
        // Like the other handlers without lazy creation, this requires the delegate to exist
        // already.
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.salir();
    }

    /**
     * Ejecuta la acción seleccionada en el combo.
     * @param cboAccion combo de acciones
     */
    public void ejecutaAccionDifusionAutonomica(Object cboAccion){
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.ejecutaAccion(cboAccion);
    }

    public void itinerancia() {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.abrirDlgItinerancia();
    }


    /**
     * Evento lanzado al presionar sobre el botón <em>Añadir</em> de la región <em>Datos a anexar</em>
     * en el Tab <em>Datos Específicos</em>.
     * @param nombrePanel nombre del panel
     * @param nombreDialogo nombre del diálogo
     */
    public void insertarInfoTablaDifuAut(String nombrePanel, String nombreDialogo){
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.insertarInfoTabla(nombrePanel, nombreDialogo);
    }


    /**
     * Evento lanzado al presionar sobre el botón <em>Eliminar</em> de la región
     * Datos a anexar de los Tabs <em>Datos Específicos I</em> y <em>Datos Específicos II</em>.
     * Actúa de la misma manera en ambos casos.
     * @param nombreTabla nombre de la tabla del Tab donde tiene verificación el usuario la información.
     */
    public void eliminarInfoTablaDifuAut(String nombreTabla) {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.eliminarInfoTabla(nombreTabla);
    }

    /**
     * Cierra el diálogo actuando sobre él mismo.
     * @param nombreDialogo nombre del diálogo que será cerrado.
     */
    public void cierraDialogo(String nombreDialogo) {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.cierraDialogo(nombreDialogo);
    }

    /**
     * Método invocado al hacer doble click sobre la tabla contenedora de tipos de información.
     * @param nombreDialogo El nombre del diálogo que seá cerrado.
     * @param nombreTabla Tabla tras el doble click.
     */
    public void opTablaDifuAut(String nombreDialogo, String nombreTabla) {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.opTabla(nombreDialogo, nombreTabla);
    }

    /**
     * Evento para cierre de diálogos.
     * @param nombreDialogo nombre del diálogo que será cerrado.
     */
    public void cierraDialogoDifuAut(String nombreDialogo) {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.cierraDialogo(nombreDialogo);
    }

    /**
     * cam_id is passed through unchanged to the delegate.
     */
    public void rellenaComboVentanaFiltrado(String cam_id) {
        DelDifusionAutonomica del = (DelDifusionAutonomica) misDelegados.get("DelDifusionAutonomica");
        del.rellenaComboVentanaFiltrado(cam_id);
    }

    /**
     * Evento de aceptación del diálogo en el que se elijen los medios para difusión.
     */
    public void aceptarSeleccionMedioDifusion() {
        // DelInformeOfertaDifusion is never put into misDelegados by the code here, so this lookup
        // depends on it being registered elsewhere.
        DelInformeOfertaDifusion del = (DelInformeOfertaDifusion) misDelegados.get("DelInformeOfertaDifusion");
        del.aceptarSeleccionMedio();
    }

    public void desecharSeleccionMedioDifusion() {
        DelInformeOfertaDifusion del = (DelInformeOfertaDifusion) misDelegados.get("DelInformeOfertaDifusion");
        del.desecharSeleccionMedio();
    }

    /**
     * Condiciona la obligatoriadad de los campos en difusión
     */
    public void condicionaCamposDifusion(){
        DelCondicionaDifAut del = (DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut");
        // Every conditioning call passes the fixed context "DIFUSION_AUTONOMICA".
        del.condicionaCamposDifusion("DIFUSION_AUTONOMICA");
    }

    public void condicionaCamposDifusion(String campo){
        DelCondicionaDifAut del = (DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut");
        del.condicionaCamposDifusion(campo, "DIFUSION_AUTONOMICA");
    }

    /**
     * Condiciona la obligatoriadad de los campos en oferta
     */
    public void condicionaCamposOferta(){
        // Unlike condicionaCamposDifusion, the offer variant creates DelCondicionaDifAut if
        // needed, so it can run first.
        if (misDelegados.get("DelCondicionaDifAut") == null) misDelegados.put("DelCondicionaDifAut",new DelCondicionaDifAut(this));
        DelCondicionaDifAut del = (DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut");
        del.condicionaCamposDifusion("DIFUSION_AUTONOMICA");
    }


     /**
     * Condiciona la obligatoriadad de los campos en oferta
     */
    public void condicionaCamposOferta(String campo){
        if (misDelegados.get("DelCondicionaDifAut") == null) misDelegados.put("DelCondicionaDifAut",new DelCondicionaDifAut(this));
        DelCondicionaDifAut del = (DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut");
        del.condicionaCamposDifusion(campo, "DIFUSION_AUTONOMICA");
    }

    /**
     * No realiza ninguna acción en la difusión autonómica.
     */
    public void condicionaCamposEstatal(){
    }

    public void aceptarSeleccionCamposTexto(){
        // DelSelCamposTextoDifAut and DelTextoDifAut are not created here; their entries must
        // already exist in misDelegados.
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.aceptar();
    }

    public void cancelarSeleccionCamposTexto(){
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.cancelar();
    }

    public void limpiarSeleccionCamposTexto(){
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.limpiar();
    }

    public void seleccionarFilaDetalleCampoTexto(String nombrePanel, String nombreTabla, String seleccionar){
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.seleccionarFila(nombrePanel, nombreTabla, seleccionar);
    }

    public void verDetalleCampoTexto(String nombrePanel, String nombreTabla){
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.verDetalleTabla(nombrePanel, nombreTabla);
    }

    public void cierraDialogoDetalleCampoTexto() {
        DelSelCamposTextoDifAut del = (DelSelCamposTextoDifAut) misDelegados.get("DelSelCamposTextoDifAut");
        del.cierraDialogo();
    }

    public void aceptarTextoDifAut(){
        DelTextoDifAut del = (DelTextoDifAut) misDelegados.get("DelTextoDifAut");
        del.aceptar();
    }

    public void cancelarTextoDifAut(){
        DelTextoDifAut del = (DelTextoDifAut) misDelegados.get("DelTextoDifAut");
        del.cancelar();
    }




    /**
     * Carga en un HashMap los paneles que utilice cada delegado, para así operarlos
     * de manera más sencilla.
     */
    private void cargaPaneles() {
        misPaneles = new HashMap();
        misPaneles.putAll(DelConsultaIdenDifuAut.getPaneles());
        misPaneles.putAll(DelConsultaCritDifuAut.getPaneles());
        misPaneles.putAll(DelDifusionAutonomica.getPaneles());
        // Panels for text field selection and text are loaded even though their delegates are
        // registered elsewhere.
        misPaneles.putAll(DelSelCamposTextoDifAut.getPaneles());
        misPaneles.putAll(DelTextoDifAut.getPaneles());
    }

    private void cargaDialogos() {
        misDialogos = new HashMap();
        misDialogos.putAll(DelConsultaIdenDifuAut.getDialogos());
        misDialogos.putAll(DelConsultaCritDifuAut.getDialogos());
        misDialogos.putAll(DelDifusionAutonomica.getDialogos());
        misDialogos.putAll(DelSelCamposTextoDifAut.getDialogos());
        // Dialogs from DelInformeOfertaDifusion are loaded while DelTextoDifAut contributes panels
        // only.
        misDialogos.putAll(DelInformeOfertaDifusion.getDialogos());
    }

    private void cargaDelegados(){
        // Only the identification delegate is registered up front; the others are created on
        // demand or elsewhere.
        misDelegados = new HashMap();
        misDelegados.put("DelConsultaIdenDifuAut", new DelConsultaIdenDifuAut(this));
    }

}
