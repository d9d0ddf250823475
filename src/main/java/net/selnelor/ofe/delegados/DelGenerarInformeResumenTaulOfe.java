package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * La clase DelGenerarInformeResumenTaulOfe se encarga de generar el informe resumen de ofertas
 * del Taulell con los parametros con que se ha invocado al proceso.
 */
public class DelGenerarInformeResumenTaulOfe extends DelGenerarInformeTaulOfe implements
        InterfaceAcciones,
        InterfaceOferta,
        InterfaceInfoEntidad,
        InterfaceEmpleador,
        InterfaceDifusionAutonomica,
        InterfaceEmpresario {

    /**
     * Constante con el codigo del mensaje de error de seleccion obligatoria
     */
    public static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA = "EROFE0090";

    /**
     * Stored only through setInfoProceso; nothing in this class reads it back through
     * getInfoProceso when building the report.
     */
    private InfoProceso m_ip = null;

    // Objeto de la clase InfoOfe
    private InfoOfe m_infoOfe = null;

    /**
     * Kept as a typed reference to the same SiThinlet passed to super, so the delegate registry
     * misDelegados can be reached directly.
     */
    private SiThinlet m_sithinlet;

    public DelGenerarInformeResumenTaulOfe(SiThinlet st) {
        super(st);
        m_sithinlet = st;
    }

    @Override
    public void cargarImprimir(InfoProceso ip) {

        // Looks the delegate up by name in misDelegados and casts it; if no delegate is registered
        // under that key, the call throws NullPointerException. aceptar runs only when
        // cargaConVariasOfertas returns true.
        if (((DelInformeResumenTaulOfe) m_sithinlet.misDelegados.get("DelInformeResumenTaulOfe")).
                cargaConVariasOfertas(ip)) {
            ((DelInformeResumenTaulOfe) m_sithinlet.misDelegados.get("DelInformeResumenTaulOfe")).aceptar();
        }
    }

    /** Cierra el dialogo dlgofeconsidenTaulOfe e inicia la consulta por criterios */
    @Override
    public void seleccionCriterios() {
        // The identification dialog is closed before the criteria search starts, so the two
        // screens are never open at the same time.
        m_sithinlet.cerrarDialogo("dlgofeconsidenTaulOfe");
        ((DelConsultaCritInformeResumenTaulOfe) m_sithinlet.misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).iniciaProceso();
    }


    @Override
    protected String getNombrePanelPrincipal() {
        // Must match a key in getPaneles, since recuperaPanel reads the form from this panel name.
        return "ofegeninfoferesumtaulell";
    }

    private void setInfoProceso(InfoProceso ip) {
        m_ip = ip;
    }

    private InfoProceso getInfoProceso() {
        return m_ip;
    }

    /**
     * Order matters: each helper removes the AGR_ list keys from the form map and puts flat CAM_
     * lists in their place, so the returned map no longer holds the original row lists.
     */
    private HashMap recuperaDatosPantalla() {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<recuperaDatosPantalla()");

        // Se recuperan los datos del formulario
        HashMap hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());

        // Tratamiento de la lista idOfertas
        obtenerDatosIdOfertas(hPantalla);

        // Tratamiento de la entidad gestora y tipos de centro de Taulell Ofe
        obtenerDatosEntidadesGestoras(hPantalla);

        // Tratamiento de la demarcacionTerritorial
        obtenerDatosDemarcacionTerritorial(hPantalla);

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">recuperaDatosPantalla()");
        return hPantalla;
    }

    /**
     * Sustituye la lista AGR_OFE_IDE_OFE por la lista CAM_OFE_IDE_OFE, sin los elementos
     * borrados.
     *
     * @param hPantalla Hash con pares clave-valor
     */
    private void obtenerDatosIdOfertas(Map hPantalla) {

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosIdOfertas()");

        // remove, not get, so the grouped list is dropped from the map; if the key is missing the
        // list is null and the loop below fails unless obtenerItemsNoBorrados handles null.
        List idsOferta = (List) hPantalla.remove("AGR_OFE_IDE_OFE");

        // se eliminan las ids de oferta que estaban borradas
        idsOferta = UtilesClienteReglas.obtenerItemsNoBorrados(idsOferta);

        // Se copian los HashMap contenidos dentro del List
        ArrayList idsOfertaAux = new ArrayList();
        // The rows are copied into a new ArrayList as the same HashMap objects; only the list is
        // new, not the rows.
        for (int i = 0; i < idsOferta.size(); i++) {
            idsOfertaAux.add((HashMap) idsOferta.get(i));
        }
        hPantalla.put("CAM_OFE_IDE_OFE", idsOfertaAux);

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosIdOfertas()");

    }

    /**
     * Metodo para quitar las entradas que estan en estado borrado y sustituir las listas de
     * entidades gestoras y tipos de centro por listas de codigos, descripciones y valores.
     *
     * @param hPantalla hashmap que contiene los datos de la pantalla.
     */
    private void obtenerDatosEntidadesGestoras(Map hPantalla) {

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosEntidadesGestoras()");

        // Se recuperan la lista de entidades gestoras
        List entidadesGestoras = (List) hPantalla.remove("AGR_OFE_ENT_GES_REG");
        // Both lists are removed from the form map, so after this method only the CAM_ flat lists
        // remain for these fields.
        List TiposCentro = (List) hPantalla.remove("AGR_OFE_TIP_CEN_TAUL_OFE");

        // se eliminan las entidades gestoras que estaban borradas
        entidadesGestoras = UtilesClienteReglas.obtenerItemsNoBorrados(entidadesGestoras);
        TiposCentro = UtilesClienteReglas.obtenerItemsNoBorrados(TiposCentro);

        List entidadesGestorasAux = new ArrayList();
        List entidadesGestorasAuxCod = new ArrayList();
        HashMap aux;
        String codigo;
        String valor;

        List TiposCentroAux = new ArrayList();
        // Se obtienen el codigo y la descripcion de cada entidad gestora
        for (int i = 0; i < entidadesGestoras.size(); i++) {
            aux = (HashMap) entidadesGestoras.get(i);
            // remove takes the code out of the row map itself, so the rows from the form lose the
            // CAM_OFE_COD_ENT_GES_REG key.
            codigo = (String) aux.remove("CAM_OFE_COD_ENT_GES_REG");
            // The code list and the description list are filled in the same order, so index i in
            // CAM_OFE_COD_ENT_GES_REG matches index i in CAM_OFE_ENT_GES_REG. For example, two
            // rows give two codes and two descriptions, in the same positions.
            entidadesGestorasAuxCod.add(codigo);
            // The description is looked up in the ENTIGESTIN table including expired entries, so
            // codes that are no longer current still get a description.
            valor = m_sithinlet.getTablasValores().getElementoConCaducados("ENTIGESTIN", null, codigo, null);
            entidadesGestorasAux.add(valor);
        }

        for (int i = 0; i < TiposCentro.size(); i++) {
            aux = (HashMap) TiposCentro.get(i);
            // Only the value is read here; the type-of-centre rows keep their key.
            valor = (String) aux.get("CAM_OFE_TIP_CEN");
            TiposCentroAux.add(valor);
        }

        // se meten la lista final
        hPantalla.put("CAM_OFE_COD_ENT_GES_REG", entidadesGestorasAuxCod);
        // Descripciones de las entidades
        hPantalla.put("CAM_OFE_ENT_GES_REG", entidadesGestorasAux);
        hPantalla.put("CAM_OFE_TIP_CEN", TiposCentroAux);

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">obtenerDatosEntidadesGestoras()");
    }

    /**
     * Sustituye las listas de provincias, entidades supramunicipales y municipios por listas
     * con sus valores, sin los elementos borrados.
     *
     * @param hPantalla hashmap que contiene los datos de la pantalla.
     */
    private void obtenerDatosDemarcacionTerritorial(Map hPantalla) {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosDemarcacionTerritorial()");

        // Se recuperan los listados
        java.util.List provincias = (java.util.List) hPantalla.remove("AGR_OFE_FIL_PRO");
        // Each list is removed and later replaced under a CAM_ key with the same suffix; for
        // example AGR_OFE_FIL_PRO becomes CAM_OFE_FIL_PRO.
        java.util.List entidadesSupramunicipales = (java.util.List) hPantalla.remove("AGR_OFE_FIL_ENT_SUP");
        java.util.List municipios = (java.util.List) hPantalla.remove("AGR_OFE_FIL_MUN");

        // se eliminan los items borrados
        provincias = UtilesClienteReglas.obtenerItemsNoBorrados(provincias);
        entidadesSupramunicipales = UtilesClienteReglas.obtenerItemsNoBorrados(entidadesSupramunicipales);
        municipios = UtilesClienteReglas.obtenerItemsNoBorrados(municipios);

        // Se tratan los list
        provincias = obtenerListaProvincias(provincias);
        entidadesSupramunicipales = obtenerListaEntidadesSup(entidadesSupramunicipales);
        municipios = obtenerListaMunicipios(municipios);

        // Se añaden los nuevas Listas al HashMap
        hPantalla.put("CAM_OFE_FIL_PRO", provincias);
        hPantalla.put("CAM_OFE_FIL_ENT_SUP", entidadesSupramunicipales);
        hPantalla.put("CAM_OFE_FIL_MUN", municipios);

        if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">obtenerDatosDemarcacionTerritorial()");
    }

    /**
     * Turns each row map into its CAM_OFE_FIL_PRO string, keeping the order; a row without that
     * key adds null.
     */
    private java.util.List obtenerListaProvincias(java.util.List provincias) {
        HashMap aux;
        java.util.List provinciasAux = new ArrayList();
        String valor;
        for (int i = 0; i < provincias.size(); i++) {
            aux = (HashMap) provincias.get(i);
            valor = (String) aux.get("CAM_OFE_FIL_PRO");

            provinciasAux.add(valor);
        }
        return provinciasAux;
    }


    /**
     * Same flattening as for provinces, using the CAM_OFE_FIL_ENT_SUP key.
     */
    private java.util.List obtenerListaEntidadesSup(java.util.List entidadesSupramunicipales) {
        HashMap aux;
        java.util.List entidadesSupramunicipalesAux = new ArrayList();
        String valor;
        for (int i = 0; i < entidadesSupramunicipales.size(); i++) {
            aux = (HashMap) entidadesSupramunicipales.get(i);
            valor = (String) aux.get("CAM_OFE_FIL_ENT_SUP");
            entidadesSupramunicipalesAux.add(valor);
        }
        return entidadesSupramunicipalesAux;
    }


    /**
     * Same flattening as for provinces, using the CAM_OFE_FIL_MUN key.
     */
    private java.util.List obtenerListaMunicipios(java.util.List municipios) {
        HashMap aux;
        java.util.List municipiosAux = new ArrayList();
        String valor;
        for (int i = 0; i < municipios.size(); i++) {
            aux = (HashMap) municipios.get(i);
            valor = (String) aux.get("CAM_OFE_FIL_MUN");

            municipiosAux.add(valor);
        }
        return municipiosAux;
    }

    /**
     * Renombra, en cada Map de la lista, la clave keyIni a keyFin.
     *
     * @param lista lista de Map a transformar
     * @param keyIni clave original
     * @param keyFin clave nueva
     * @return siempre null
     */
    private java.util.List transformarFormatoList(java.util.List lista, String keyIni,
            String keyFin) {

        Map aux;
        for (int i = 0; i < lista.size(); i++) {
            aux = (Map) lista.get(i);
            // Renames the key in place, so the caller's maps change; a row without keyIni ends up
            // with keyFin mapped to null.
            aux.put(keyFin, aux.remove(keyIni));
        }
        // The result is always null; callers only get the effect of the renaming on the maps they
        // passed in.
        return null;
    }

    /**
     * Devuelve la accion del informe resumen de ofertas del Taulell.
     *
     * @return codigo de la accion
     */
    @Override
    protected String getAccion() {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "en getAccion()");

        // obtener el tipo de Impresion
        return "INFO_RESUM_OFE_TAULELL";
    }

    /**
     * Método que devuelve un Map clave valor de los paneles que la clase
     * debe cargar con setComponent
     *
     * @return Map clave valor MAP<nombre_panel,UbicacionAlZip>
     */
    public static Map getPaneles() {

        // Maps each panel name to its path inside the zip; the first entry must match
        // getNombrePanelPrincipal.
        Map toReturn = new HashMap();

        toReturn.put("ofegeninfoferesumtaulell", "ofe/ofegeninfoferesumtaulell");
        toReturn.put("oferesumen", "ofe/oferesumen");

        return toReturn;
    }
}
