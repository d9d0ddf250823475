package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceOferta;
import net.obj.InfoProceso;

/**
 * Clase base que controla la pantalla de lista de ofertas de un empleador
 *
 */
public abstract class DelConsultaListaOfeAbstract
implements InterfaceAcciones, InterfaceOferta, InterfaceEmpleador {
    //Constantes generales
    public static String NOMBRE_TABLA_LISTA_OFERTAS_LOCALIZADAS = "tbl0_AGR_OFE_LIST_OFE";
    /**
     * These are public but not final, so any class can reassign them and change which table and
     * dialog every subclass uses.
     */
    public static String NOMBRE_DIALOGO_DETALLE = "dlgofedatresofe";

    //Constantes de mensajes
    public static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA = "EROFE0090";


    /**
     * Private, so subclasses must reach it through getSiThinlet().
     */
    private SiThinlet sithinlet = null;
    private InfoProceso ip = null;
    private Map lOfertasLocalizadas = null;
    /**
     * Holds the last row read from a non-empty table; it is returned when the table turns out to
     * be empty.
     */
    private Map ofertaSeleccionada = null;
    // El nombre de las tablas es : 'tbl' + NUM_TAB (Num tab por funcion) + COD_FUN + NOM_BOT_TAB

    public DelConsultaListaOfeAbstract(SiThinlet st) {
        sithinlet = st;
    }

    // PANTALLA LISTA DE TODAS LAS OFERTAS DEL EMPLEADOR
    /* Mostramos la lista de todas las ofertas del empleador */
    public abstract void mostrarPantalla();

    // PANTALLA DE OFERTAS LOCALIZADAS
    /* Mostramos una lista con las ofertas localizadas
     */
    public abstract void mostrarPantalla(List lOfertasLocalizadas, boolean rellenaTabla);

    /**
     * Muestra el diálogo de la ventana emergente que muestra el detalle de la oferta seleccionada de la tabla
     * actualmente visualizada
     */
    public abstract void mostrarDialogoDetalle();

    /**
     * Obtiene los nombres de los ficheros de pantallas de inicio del caso de uso
     */
    public abstract Map getPaneles();

    /**
     * Obtiene los nombres de los ficheros de los diálogos utilizados del caso de uso
     */
    public abstract Map getDialogos();

    /**
     * Obtiene la referencia al <code>IConsultaAbstract</code> correspondiente a este delegado
     */
    public abstract IConsultaAbstract getIConsultaAbstract();



    /**
     * The order matters: removeAll, then mostrarPantalla builds the screen, and only after that
     * does setCondicionesIniciales adjust it.
     */
    public void iniciaProceso() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<iniciaProceso()");
        getSiThinlet().removeAll();
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Antes de formatear pantalla");
        mostrarPantalla();
        setCondicionesIniciales();
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Despues de formatear pantalla");
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">iniciaProceso()");
    }

    public void iniciaProceso(List lOfertasLocalizadas, boolean rellenaTabla) {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<iniciaProceso(List lOfertasLocalizadas)");
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Antes de formatear pantalla");
        mostrarPantalla(lOfertasLocalizadas, rellenaTabla);
        // Called after mostrarPantalla and before setCondicionesIniciales; a null list throws
        // NullPointerException here.
        rellenarMapOfertasLocalizadas(lOfertasLocalizadas);
        setCondicionesIniciales();
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Después de formatear pantalla");
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">iniciaProceso(List lOfertasLocalizadas)");
    }


    public Map getOfertaSeleccionada() {
        return this.ofertaSeleccionada;
    }

    public void setOfertaSeleccionada(Map oMap){
        this.ofertaSeleccionada = oMap;
    }

    public Map obtenerElementoSeleccionadoTabla(String strNombreTabla) {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<obtenerElementoSeleccionado(String strNombreTabla)");
        // This empty map is never returned; it is replaced by the selection whenever the table has
        // rows.
        Map fila = new HashMap();

        Object tabla = this.getSiThinlet().find(strNombreTabla);

        List elementosTabla = getSiThinlet().recuperaTabla(tabla);

        // With an empty or null table the last stored selection is returned, and that may be null
        // if nothing was selected before.
        if( elementosTabla != null && elementosTabla.size() > 0){
            //Obtenemos el elemento seleccionado de la tabla dada
            fila = (Map) this.getSiThinlet().getElementoSeleccionado(tabla);

            if( Debug.isMensajeEnabled() )Debug.mensaje(this, "El contenido del HashMap es: ", fila);

            //Actualizamos el valor de la oferta seleccionada
            setOfertaSeleccionada(fila);
            if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Generando el objeto Map......");
            if( Debug.isMensajeEnabled() )Debug.mensaje(this, "><obtenerElementoSeleccionado(String strNombreTabla)");

            //devolvemos el elemento seleccionado
            return fila;
        }else{
            return getOfertaSeleccionada();
        }
    }

    public boolean tratarErrores(InfoProceso ip) {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<tratarErrores(InfoProceso ip)");
        // comprobamos si hay errores que mostar
        if( ip == null )
            return true; // salimos del método

        // verBotonErrores decides whether errors exist; only when it returns true is the error
        // message shown.
        boolean existenErrores = getSiThinlet().verBotonErrores("btn_ERRORES", ip);
        if( existenErrores ){
            getSiThinlet().verMsjError();
        }
        return existenErrores;
    }

    public InfoProceso getIp() {
        return this.ip;
    }

    public void setIp(InfoProceso ip) {
        this.ip = ip;
    }

    //seleccion de plaza para modificarla
    public InfoProceso seleccionarOfertaGestion() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<seleccionarOfertaGestion()");
        //Obtener el elemento seleccionado
        Map oMap = null;
        oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_LOCALIZADAS);
        if( oMap != null ){
            // seleccionarOfertaGestion(Map) always returns null, so this sets ip to null even
            // after a successful selection.
            setIp(seleccionarOfertaGestion(oMap));
        }else{
            //mostrar un mensaje informativo
            getIConsultaAbstract().verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
        }
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">seleccionarOfertaGestion()");
        return getIp();
    }

    public InfoProceso seleccionarOfertaGestion(Map oMap){
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<seleccionarOfertaGestion(Map  oMap)");
        // Never assigned, so this method always returns null.
        InfoProceso ip = null;
        // The actual work is the data fetch started through the IConsultaAbstract's identifier
        // lookup delegate.
        getIConsultaAbstract().obtenerDelConsultaIden().obtenerDatosOferta(oMap);
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">seleccionarOfertaGestion(Map  oMap)");
        return ip;
    }


    //pushVerOfertaSeleccionada
    public void verOfertaSeleccionada() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<verOfertaSeleccionada()");
        Map oMap = null;
        /*Obtenemos el Map que corresponde a la oferta seleccionada*/
        oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_LOCALIZADAS);
        if( oMap != null )
            visualizarPantallaDetalleOferta(oMap);
        else{
            //mostrar un mensaje informativo
            getIConsultaAbstract().verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
        }
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">verOfertaSeleccionada()");
    }

    //Visualizar los datos de la oferta con todo su detalle
    public void visualizarPantallaDetalleOferta(Map oMap) {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<visualizarPantallaDetalleOferta(Map oMap)");
        // The dialog is shown before inicializarPresentacionDialogoDetalle, so subclass overrides
        // can configure components that already exist.
        mostrarDialogoDetalle();
        // Throws NullPointerException if oMap is null, although the only caller in this class
        // passes a non-null map.
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "IDENTIFICADOR OFERTA SELECCIONADA: ", oMap.get("CAM_EPR_IDE"));
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "DATOS OFERTA SELECCIONADA: ", new HashMap(oMap));
        inicializarPresentacionDialogoDetalle(oMap);
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">visualizarPantallaDetalleOferta(Map oMap)");
    }

    public void aceptarVerDetalle() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<aceptarVerDetalle()");
        getSiThinlet().cerrarDialogo(NOMBRE_DIALOGO_DETALLE);
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">aceptarVerDetalle()");
    }

    /**
     * Metodo donde se realiza la configuración del panel o dialogo de detalle
     */
    protected void inicializarPresentacionDialogoDetalle(Map oMap){
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<inicializarPresentacionDialogoDetalle(Map oMap)");
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">inicializarPresentacionDialogoDetalle(Map oMap)");
    }

    /**
     * Se encarga de realizar la configuración inicial de cualquier parametro
     * necesario para la configuración inicial del delegado y ejecución del
     * caso de uso correspondiente
     *
     */
    protected void setCondicionesIniciales() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<setCondicionesIniciales()");
        // no se hace nada por defecto
    }

    protected SiThinlet getSiThinlet() {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<getSiThinlet()");
        return sithinlet;
    }

    private void rellenaMap( Map oMap, HashMap hPantalla) {
        oMap.putAll(hPantalla);
    }

    // Mètodos privados para rellenar las tablas
    //Rellena el Map de las ofertas localizadas
    private void rellenarMapOfertasLocalizadas(List lOfertasLocalizadas){
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<rellenarMapOfertasLocalizadas(List lOfertasLocalizadas)");

        Object key;
        Map aux = new HashMap();	// Mapa que contendrá todas las ofertas localizadas

        // El mapa tendrá como clave de búsqueda el identificador de la oferta
        for(int i=0; i<lOfertasLocalizadas.size();i++){
            // Each element must be a Map; other types throw ClassCastException. Duplicate
            // identifiers keep the last element.
            key = ((Map)lOfertasLocalizadas.get(i)).get("CAM_OFE_IDE_OFE");
            aux.put(key, lOfertasLocalizadas.get(i));
            if( Debug.isMensajeEnabled() )Debug.mensaje(this, "key: ", key);
        }
        this.lOfertasLocalizadas = aux;
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">rellenarMapOfertasLocalizadas(List lOfertasLocalizadas)");
    }

    //obtiene el Mapeo de la plaza elegida
    private Map obtenerMapBusqueda(String strKey) {
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "<obtenerMapBusqueda(String strKey)");
        // Throws NullPointerException if iniciaProceso(List, boolean) has not run, because the map
        // is still null until then.
        Map fila = (Map) lOfertasLocalizadas.get(strKey);

        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "El contenido del HashMap es: ", fila);
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, "Localizando el objeto Map......");
        if( Debug.isMensajeEnabled() )Debug.mensaje(this, ">obtenerMapBusqueda(String strKey)");
        return fila;
    }

} // --------- Class
