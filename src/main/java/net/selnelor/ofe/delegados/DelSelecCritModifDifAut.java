package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para el modelo de la pestaña "Ofertas MODIFICAR", OFEDIFSELECRIT
 **/
public class DelSelecCritModifDifAut  implements InterfaceAcciones, InterfaceOferta, InterfaceDifusionAutonomica
{

    private SiThinlet					sithinlet = null;
    private String						idDatos = null;
    private List                        m_mediosSelec = null;
    private Map                         datosPAntalla = null;

    /**
     * @return sithinlet
     */
    protected SiThinlet getSiThinlet()
    {
        return sithinlet;
    }

    public DelSelecCritModifDifAut(SiThinlet st)
    {
        sithinlet = st;
    }

    public void iniciaProceso()
    {

        sithinlet.removeAll();
        sithinlet.formatearPantalla(getNombrePanelPrincipal());

        inicializarPantallaConsultaCriterios();

        datosPAntalla = null;

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");

    }

     /**
      * Any non-null argument restores the saved criteria, but the screen copy is fetched with the
      * stored idDatos, not with this argument.
      */
     public void iniciaProceso(String datosPantalla)
    {
        if( datosPantalla != null){

            sithinlet.removeAll();
            sithinlet.formatearPantalla(getNombrePanelPrincipal());

            // The copy restored here was saved by aceptar; before any search has run, idDatos is
            // still null.
            sithinlet.recuperarCopia(idDatos);
            sithinlet.activar("pnl3_EPR_EPL");

            // Refills from datosPAntalla, the map kept by the last aceptar; the no-argument
            // iniciaProceso sets it to null, so only call this after a search.
            inicializarPantallaConsultaCriterios(datosPAntalla);

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");

        }else{
        // A null argument falls back to a fresh criteria screen with the default lists.
        iniciaProceso();
        }

    }

    public void limpiar()
    {
        sithinlet.limpiar(getNombrePanelPrincipal());
        // Clearing the panel alone would also drop the default lists, so the screen is built again
        // from scratch.
        iniciaProceso();
    }

    public void aceptar() {

        // The copy is taken before the map is changed below, so descartarBusqueda brings back
        // exactly what the user typed.
        idDatos = sithinlet.crearCopia(getNombrePanelPrincipal());

        HashMap m_datosPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());

        // Shares the same map object, so the range lists added below are also seen when the screen
        // is rebuilt later.
        datosPAntalla = m_datosPantalla;

        //Rango fechas de registro
        List listaFechasRegistro = new ArrayList();
        // Each pair of date fields becomes one two-element list, [from, to], under a combined key;
        // an empty field still takes its slot as null, so the list always has size 2.
        listaFechasRegistro.add(m_datosPantalla.get("CAM_OFE_FEC_REG1"));
        listaFechasRegistro.add(m_datosPantalla.get("CAM_OFE_FEC_REG2"));
        m_datosPantalla.put("CAM_OFE_FEC_REG", listaFechasRegistro);

        //Rango fechas de inicio de la difusion autonomica
        List listaFechasInicioDif = new ArrayList();
        listaFechasInicioDif.add(m_datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT1"));
        listaFechasInicioDif.add(m_datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT2"));
        m_datosPantalla.put("CAM_OFE_FEC_INI_DIF_AUT", listaFechasInicioDif);

        // Replaces the single managing-entity value with the whole list of entries, keyed on each
        // item's name.
        ArrayList arLista = sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES", "name", true);
        m_datosPantalla.put("CAM_OFE_COD_ENT_GES_GES", arLista);

        // This process object only gathers validation messages; it is replaced by a new request
        // once the checks pass.
        InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            if (sithinlet.estaCompleto(getNombrePanelPrincipal())) {
                //Validar Datos de entrada
                if (validaDatosPantalla(ip, m_datosPantalla))
                {
                    //Obtener la lista de ofertas que cumplan con los criterios

                    ip = new InfoProceso("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", null, "consultaCritModifDifuAut", sithinlet.getTablasValores());
                    InfoOfe oInfoOfe = new InfoOfe();
                    oInfoOfe.setInterfaceTV(sithinlet.getTablasValores());
                    ip.addDatos(m_datosPantalla);
                    // The returned object replaces ip, so the error check and getDatos below read
                    // the server's answer, not the request.
                    ip = (InfoProceso)  sithinlet.procesarPeticion(ip, "Intermediacion");

                    if (ip.getMapaMsgErrores().isEmpty())
                    {
                        /*
                        Resultados posibles:
                        - Ninguna oferta cumple los criterios: mostrar mensaje informativo.
                        - Solo una oferta cumple los criterios: ir directamente al formulario de difusion, aDiFus.
                        - Mas de una oferta cumple los criterios: mostar la ventana con la lista de ofertas, aDiFus.
                        */

                        List listaOfertas = ip.getDatos();

                        if (Debug.isMensajeEnabled())
                            Debug.mensaje(this, ">>>> LISTA OFERTAS DE RETORNO: ", listaOfertas);

                        // The offer count decides the path: none shows a message, one goes
                        // straight to the edit form, more shows the list to choose from.
                        if (listaOfertas.size() == 0)
                        {
                            //Ninguna oferta cumple los criterios: mostrar mensaje informativo.
                            if (Debug.isMensajeEnabled())
                                Debug.mensaje(this, ">>>> NINGUNA OFERTA CUMPLE LOS CRITERIOS");
                            String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0132", "");
                            sithinlet.verMsjEmergente(msgInformativo);
                        }
                        //Solo una oferta cumple los criterios: ir directamente al formulario de difusion, aDiFus.
                        else if (listaOfertas.size() == 1)
                        {
                            if (Debug.isMensajeEnabled())
                                Debug.mensaje(this, ">>>> SOLO UNA OFERTA CUMPLE LOS CRITERIOS");

                            //Recuperar la oferta de la lista de ofertas (HashMap oInfoOfe)
                            oInfoOfe = (InfoOfe) listaOfertas.get(0);
                            // The selected broadcast channels are copied onto the offer before it
                            // is loaded in full, so the full fetch sees them.
                            m_mediosSelec = sithinlet.getElementosSeleccionados("CAM_OFE_MED_DIF_AUT");
                            oInfoOfe.put( "CAM_OFE_MED_DIF_AUT" , m_mediosSelec);
                            oInfoOfe = recuperaOfertaCompleta(oInfoOfe);

                            // On a failed fetch recuperaOfertaCompleta has already shown the
                            // errors, so the only thing left is to stay on this screen.
                            if( oInfoOfe==null){

                                if (Debug.isMensajeEnabled())
                                    Debug.mensaje(this, ">>>> AL INTENTAR RECUPERAR LA OFERTA COMPLETA, EL RESULTADO FUE NULL");

                                return;
                            }

                            // One DelModificacionDifAut is created lazily per SiThinlet and reused
                            // from misDelegados after that.
                            if (sithinlet.misDelegados.get("DelModificacionDifAut") == null)
                            {
                                sithinlet.misDelegados.put("DelModificacionDifAut",
                                                            new DelModificacionDifAut(sithinlet));
                            }
                            ((DelModificacionDifAut)
                                sithinlet.misDelegados.get("DelModificacionDifAut")).iniciaProceso(oInfoOfe);
                        }
                        //Mas de una oferta cumple los criterios: mostar la ventana con la lista de ofertas, aDiFus.
                        else if (listaOfertas.size() > 1)
                        {

                            if (Debug.isMensajeEnabled())
                                Debug.mensaje(this, ">>>> MAS DE UNA OFERTA CUMPLE LOS CRITERIOS");
                            // Stored for later, because seleccionarOfertaGestion attaches these
                            // channels once the user picks a row from the list.
                            m_mediosSelec = sithinlet.getElementosSeleccionados("CAM_OFE_MED_DIF_AUT");

                            //Cargar lista de ofertas
                            cargaListaOfertas(listaOfertas);
                            //Comprobar si hay ofertas caducadas
                            if (sithinlet.validaCaducados(getNombrePanelListaOfertas(), false))
                            {
                            }
                        }
                    }
                    else
                    {
                        // Errors from the search request are shown through the errors button.
                        if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        {
                            sithinlet.verMsjError();
                        }
                    }
                }
                //Muestra los mensajes de error o advertencia
            else
            {
                // Validation messages gathered in ip are shown the same way as server errors.
                if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                {
                   sithinlet.verMsjError();

                }
            }
        }
        else
            sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());


    }

    /**
     * Desde el selector de criterios de ofertas se ha cancelado. Volver a la
     * pantalla inicial del módulo.
     */
    public void cancelar()
    {
        if (sithinlet.misDelegados.get("DelSelecModifDifAut") == null)
            sithinlet.misDelegados.put("DelSelecModifDifAut", new DelSelecModifDifAut(sithinlet));

        ((DelSelecModifDifAut) sithinlet.misDelegados.get("DelSelecModifDifAut")).iniciaProceso();
    }

    /**
     * Para una oferta de la lista de ofertas, se quiere ver los datos de la oferta.
     * Abrimos el diálogo de detalle y rellenamos con los datos de la oferta.
     */
    public void aceptarVerDetalle()
    {
        //Llamamos al mismo método del delegado correspondiente para la selección de ofertas
        if (sithinlet.misDelegados.get("DelConsultaListaOfe") == null)
            sithinlet.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(sithinlet));

        ((DelConsultaListaOfe) sithinlet.misDelegados.get("DelConsultaListaOfe")).aceptarVerDetalle();
    }

    /**
     * Click sobre el botón del panel de workflow del lado de la oferta "Detalle".
     * Abre el formulario con los datos de la oferta seleccionada de la lista.
     */
    public void verOfertaSeleccionada()
    {
        // Reads the row selected in the list table; with no row selected, nothing is opened.
        Object tabla = sithinlet.buscarComp("ofelisofedifaut", "AGR_OFE_LIS_OFE_DIF_AUT_TBL");
        InfoOfe oferta = (InfoOfe) sithinlet.getElementoSeleccionado(tabla);
        if ((oferta != null) && (!oferta.isEmpty()))
        {
            // The dialog must be open before it is filled, and fields are hidden only after
            // filling.
            sithinlet.abrirDialogo("dlgofedatresofedifaut");
            sithinlet.rellenaPanel("dlgofedatresofedifaut", oferta);

            setEstadoDlgDetalleOferta(oferta);
        }
    }

    /**
     * Oculta el diálogo con el detalle de la oferta
     */
    public void cierraDialogoDetalleOferta()
    {
        sithinlet.cerrarDialogo("dlgofedatresofedifaut");
    }

    /**
     * Se ha seleccionado una oferta para gestionar sobre ella. Abre el formulario
     * de difusión.
     */
    public void seleccionarOfertaGestion()
    {
        Object fila = sithinlet.buscarComp("ofelisofedifaut", "AGR_OFE_LIS_OFE_DIF_AUT_TBL");
        InfoOfe oferta = (InfoOfe) sithinlet.getElementoSeleccionado(fila);
        if ((oferta != null) && (!oferta.isEmpty()))
        {
            // Uses the channels saved when the list was loaded; this is only filled in when
            // aceptar found more than one offer.
            oferta.put("CAM_OFE_MED_DIF_AUT",m_mediosSelec);

            //Recuperar los datos completos de la oferta: una vez seleccionada
            //la oferta en cuestion, recuperaremos todos los datos de la misma
            //en un objeto de tipo oferta. Este objeto será el que utilizaremos
            //tanto para rellenar el panel de la pantalla como para guardar
            //los cambios realizados por el usuario en la difusion de la oferta
            oferta = recuperaOfertaCompleta(oferta);

            if( oferta!=null){
                if (sithinlet.misDelegados.get("DelModificacionDifAut") == null)
                {
                    sithinlet.misDelegados.put("DelModificacionDifAut",
                                                new DelModificacionDifAut(sithinlet));
                }
                ((DelModificacionDifAut)
                    sithinlet.misDelegados.get("DelModificacionDifAut")).iniciaProceso(oferta);
            }
        }
    }

    /**
     * Vuelve a la pantalla de criterios de búsqueda con los datos introducidos
     */
    public void descartarBusqueda()
    {
        // Passes the saved copy id, so the search runs again with the earlier values; if there was
        // no search yet, idDatos is null and a fresh screen is shown.
        iniciaProceso(idDatos);
    }

    /**
     * Carga los valores por defecto de la pantalla de búsqueda de
     * criterios de la face de difusión de ofertas
     */
    protected void inicializarPantallaConsultaCriterios()
    {
        // The list is emptied first so that repeated starts do not append the user's entity twice.
        sithinlet.vaciarLista("CAM_OFE_COD_ENT_GES_GES");

        List arEntidadesGestoras = new ArrayList();
        // The only default entity is the user's own, read from a system property; if the property
        // is missing, the list gets one null entry.
        arEntidadesGestoras.add(System.getProperty("sicas.usuario.entidadGestora"));
        sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES", arEntidadesGestoras);

        List arSituaciones = new ArrayList();
        // Fixed offer-situation codes offered as the default choices.
        arSituaciones.add("03");
        arSituaciones.add("04");
        arSituaciones.add("05");
        sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);

        sithinlet.activar("pnl3_EPR_EPL");
    }

    /**
     * Realiza las validaciones del formulario de criterios para buscar ofertas en difusion.
     * Los mensajes de error / advertencia se añaden al InfoProceso.
     * @param ip InfoProceso
     * @param datosPantalla Hashmap con los datos introducidos en el formulario
     * @return boolean Se cumplen las validaciones? True si, false no.
     */
    private boolean validaDatosPantalla(InterfaceInfoProceso ip, HashMap datosPantalla)
    {
        boolean isOK = true;
        // The screen data is added to ip first, because the rule validator reads the data from ip.
        ip.addDatos(datosPantalla);

        //Llamar al validador de reglas de negocio
        isOK = ValidacionesOfe.validaCriteriosBusqueda(ip, sithinlet);
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> VALIDACIONES. validaCriteriosBusqueda? " + isOK);

        //Validacion para los rangos de fechas tanto de inicio como de fin de difusion
        try
        {
            // The end-of-broadcast range key is never built in aceptar, so when called from there
            // this list is null and that check is skipped.
            List rangoFechaInicial = (List) datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT");
            List rangoFechaFinal = (List) datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT");

            // A range is only checked when both ends are set; a half-filled range passes. The list
            // must have two entries, or get(1) throws.
            if ((rangoFechaInicial != null) && (rangoFechaInicial.size() > 0) && (rangoFechaInicial.get(0)!=null && rangoFechaInicial.get(1)!=null))
            {
                Fecha fechaInicio = new Fecha((String) rangoFechaInicial.get(0));
                Fecha fechaFin = new Fecha((String) rangoFechaInicial.get(1));

                // A result of 1 means the start date is after the end date, for example 10/05 to
                // 01/05, which is rejected.
                if (fechaInicio.comparaFechas(fechaFin) == 1)
                {
                    //La fecha inicial del rango es superior a la fecha final
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_AUT1", "EROFE0120");
                    isOK = false;
                }
            }

            if ((rangoFechaFinal != null) && (rangoFechaFinal.size() > 0) && (rangoFechaFinal.get(0)!=null && rangoFechaFinal.get(1)!=null))
            {
                Fecha fechaInicio = new Fecha((String) rangoFechaFinal.get(0));
                Fecha fechaFin = new Fecha((String) rangoFechaFinal.get(1));

                if (fechaInicio.comparaFechas(fechaFin) == 1)
                {
                    //La fecha inicial del rango es superior a la fecha final
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_DIF_AUT1", "EROFE0120");
                    isOK = false;
                }
            }
        }
        catch (FechaException fe)
        {
            //Error al parsear las fechas obtenidas de la pantalla
            ip.getMapaMsgErrores().addError("EROFE0077");
            isOK = false;
        }

        // Failing any of the checks makes the result false; every message found is still kept in
        // ip.
        return isOK;
    }

    /**
     * Recuperamos todos los datos de una oferta a partir de un objeto InfoOfe
     * con por lo menos, estos campos rellenos:
     * -ano de registro
     * -codigo de autonomia
     * -numero de secuencia
     * Una vez seleccionada la oferta en cuestion, recuperaremos todos los datos
     * de la misma en un objeto de tipo oferta. Este objeto será el que utilizaremos
     * tanto para rellenar el panel de la pantalla como para guardar los cambios
     * hechos por el usuario en la difusion de la oferta.
     * @param oInfoOfe InfoOfe la oferta de la que queremos recuperar todos los datos
     * @return InfoOfe la oferta completa, o null si hubo errores
     */
    private InfoOfe recuperaOfertaCompleta(InfoOfe oInfoOfe)
    {
        // This local variable hides the field; both hold the same object.
        SiThinlet sithinlet = getSiThinlet();
        InfoProceso tmpIp = new InfoProceso("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", null, "consultaModifDifuAut", sithinlet.getTablasValores());
        HashMap hInput = new HashMap();
        hInput.put("infoOfe", oInfoOfe);
        tmpIp.addDatos(hInput);
        tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

        if (tmpIp.getMapaMsgErrores().isEmpty())
        {
            // The server returns the complete offer under the same key "infoOfe" in its first data
            // map.
            HashMap hOutput = (HashMap)tmpIp.getDatos(0);
            return (InfoOfe)hOutput.get("infoOfe");
        }
        else
        {
            if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
            {
                sithinlet.verMsjError();
            }
            return null;
        }
    }

    /**
     * Carga en la pantalla la lista de ofertas que cumplen los criterios de la busqueda
     * @param listaOfertas List lista de ofertas a cargar
     */
    private void cargaListaOfertas(List listaOfertas)
    {
        sithinlet.formatearPantalla(getNombrePanelListaOfertas());

        //Cargamos lista en la pantalla
        sithinlet.rellenaTabla("AGR_OFE_LIS_OFE_DIF_AUT_TBL", listaOfertas);

    }

    /**
     * Establece el estado del dialogo Detalle de Oferta.
     * @param oferta Oferta con los datos de la oferta para ver en detalle
     */
    private void setEstadoDlgDetalleOferta(InfoOfe oferta)
    {

        // For job type "O" the title code is hidden, for "T" the main job code; any other value
        // shows both.
        if("O".equals(oferta.get("CAM_OFE_EMP_OCU_TIT")))
            sithinlet.ocultarComp("CAM_OFE_COD_TIT");
        else if("T".equals(oferta.get("CAM_OFE_EMP_OCU_TIT")))
            sithinlet.ocultarComp("CAM_OFE_COD_OCU_PRI");

        // Location scope codes 1 and 4 hide the country, codes 2 and 3 hide the municipality.
        if("1".equals(oferta.get("CAM_OFE_AMB_UBI")) || "4".equals(oferta.get("CAM_OFE_AMB_UBI")))
            sithinlet.ocultarComp("CAM_OFE_PAI");
        else if("2".equals(oferta.get("CAM_OFE_AMB_UBI")) || "3".equals(oferta.get("CAM_OFE_AMB_UBI")))
            sithinlet.ocultarComp("CAM_OFE_MUN_UBI");
    }

    private void inicializarPantallaConsultaCriterios(Map hPantallaCriterios)
    {
        // Rebuilds the default lists first, then puts the saved values on top of them.
        inicializarPantallaConsultaCriterios();

        //Recuperamos los valores que se habian metido en la pantalla de criterios
        List arTiposOfertas = (ArrayList) hPantallaCriterios.get("CAM_OFE_TIP_OFE");
        List arSituacionesOfertas = (ArrayList) hPantallaCriterios.get("CAM_OFE_COD_SIT_OFE");
        List arFechasRegistro = (ArrayList) hPantallaCriterios.get("CAM_OFE_FEC_REG");

        List arEntidadesGestoras = (ArrayList) hPantallaCriterios.get("CAM_OFE_COD_ENT_GES_GES");
        String fechaRegistroDesde = (String) hPantallaCriterios.get("CAM_OFE_FEC_REG1");
        String fechaRegistroHasta = (String) hPantallaCriterios.get("CAM_OFE_FEC_REG2");

        //Cargar las listas correspondientes
        sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES", arEntidadesGestoras);
        sithinlet.rellenaInput("CAM_OFE_FEC_REG1", fechaRegistroDesde);
        sithinlet.rellenaInput("CAM_OFE_FEC_REG2", fechaRegistroHasta);

        //Rellenar el panel
        sithinlet.rellenaPanel("pnl3_EPR_EPL", hPantallaCriterios);

        sithinlet.activar("pnl3_EPR_EPL");

        //Volver a rellenar el panel
        sithinlet.rellenaPanel("pnl3_EPR_EPL", hPantallaCriterios);

        //Seleccionar elementos de la lista
        sithinlet.deSeleccionarComponente("CAM_OFE_TIP_OFE");
        if (arTiposOfertas != null) sithinlet.seleccionarLista("CAM_OFE_TIP_OFE", arTiposOfertas);

        sithinlet.deSeleccionarComponente("CAM_OFE_COD_SIT_OFE");
        if (arSituacionesOfertas != null) sithinlet.seleccionarLista("CAM_OFE_COD_SIT_OFE", arSituacionesOfertas);

        //Recuperamos información del combo
        String difusio = (String) hPantallaCriterios.get("CAM_OFE_CRIT_TIPUS_DIFUSIO");
        if(difusio!=null) sithinlet.seleccionarCombo("CAM_OFE_CRIT_TIPUS_DIFUSIO", difusio);

        String eures = (String) hPantallaCriterios.get("CAM_OFE_TIP_OFE_EUR");
        if(eures!=null) sithinlet.seleccionarCombo("CAM_OFE_TIP_OFE_EUR", eures);

        String flag = (String) hPantallaCriterios.get("CAM_OFE_DIF_EUR_EURES_FLAG");
        if(flag!=null) sithinlet.seleccionarCombo("CAM_OFE_DIF_EUR_EURES_FLAG", flag);


    }


    /**
     * Maps each panel name to its resource path; the keys must match the names used with
     * formatearPantalla.
     */
    public static Map getPaneles() {

        Map toReturn = new HashMap();
        toReturn.put("ofeselcrimoddifaut", "ofe/ofeselcrimoddifaut");
        toReturn.put("ofelisofedifaut", "ofe/ofelisofedifaut");

        return toReturn;
    }

    public static Map getDialogos() {

        Map toReturn = new HashMap();
        toReturn.put("dlgofedatresofedifaut", "ofe/dialogos/dlgofedatresofedifaut");
        return toReturn;
    }

        /**
     * Genera el nombre del panel principal para esta pestaña.
     * @return String nombre del panel principal
     */
    protected String getNombrePanelPrincipal()
    {
        return "ofeselcrimoddifaut";
    }


    /**
     * Genera el nombre del panel principal para la la lista de ofertas, dentro de esta pestaña.
     * @return String nombre del panel principal
     */
    protected String getNombrePanelListaOfertas()
    {
        return "ofelisofedifaut";
    }



}
