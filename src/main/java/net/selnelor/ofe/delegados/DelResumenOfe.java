package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelResumenOfe implements InterfaceAcciones,InterfaceOferta {
    
    /** Variable que almacena la instancia de SiThinlet */
    protected SiThinlet sithinlet = null;
    
    /** Datos de la oferta original*/
    InfoOfe m_oferta = null;
    /** Datos de la oferta a los que se vuelve desde la pantalla de consulta*/
    InfoOfe m_ofertaVolver = null;
    /** Datos de la oferta para cancelar*/
    InfoOfe m_ofertaCancelar = null;
    /**Clone de la Oferta*/
    InfoOfe m_oferta_Clone = null;
    /**Oferta que se va a mostrar en pantalla*/
    InfoOfe m_ofertaPantalla = null;
    /** Objeto que contine los datos de la consulta Principal*/
    InfoProceso ipInforme = null;
    /**Oferta que contiene los datos cargados*/
    InfoOfe m_ofertaOferta = null;
    /** Variable que indica en que pantalla del resumen de oferta estamos*/
    /** =0 No estamos en ninguna pantalla de las posibles*/
    /** =1 Estamos en la pantalla de resumen modificable*/
    /** =2 Estamos en la pantalla de consulta del resumen*/
    String enPantalla="0";
    /** accion a ejecutar al finalizar el resumen, si se llego desde una oferta*/
    String accion=null;
    /** indica si se llego al resumen desde el menu o desde una oferta*/
    String origen=null;
    /** indica el proceso de origen para el caso en que se proceda desde un detalle de oferta*/
    String procesoOrigen=null;
    
    /** Crea una nueva instancia de DelResumenOfe */
    public DelResumenOfe(SiThinlet st) {
        sithinlet = st;
    }
    
    /**
     * Muestra la pantalla de consulta para identificar la oferta del resumen
     */
    public void iniciaProceso() {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"iniciaProceso");
        }
        origen="menu";
        sithinlet.removeAll(); //limpia todos los paneles anteriores
        
        // A new empty offer gets the default community and year, which prefill the identification
        // search panel.
        m_oferta = new InfoOfe();
        cargaValoresDefecto();
        
        sithinlet.formatearPantalla("ofeconsiden");
        sithinlet.rellenaPanel("ofeconsiden", m_oferta);
        sithinlet.cambiarCabecera("oferesumen");
        sithinlet.iraComponente("CAM_OFE_NUM_SEC");
    }
    
    /**
     *Este metodo vamos a usarlo para acceder a resumen de oferta desde distintos sitios
     *con un parametro que llega en el InfoOfe que nos indicara donde iremos despues de
     *volver al proceso principal
     */
    public void iniciaProceso(Object infoOfe) {
        sithinlet.removeAll(); //limpia todos los paneles anteriores
        // The argument must be an InfoOfe; it is also passed as a HashMap to
        // finalizarConsultarResumenOfe, so its own keys act as the search criteria.
        m_oferta = (InfoOfe) infoOfe;
        
        accion = (String) ((InfoOfe) infoOfe).get("accionResumenOfe");
        origen="ofe";
        // procesoOrigen decides which offer client finalizarResumenOfe reopens when no action is
        // given.
        procesoOrigen=(String)m_oferta.get("procesoActual")	;
        
        cargaValoresDefecto();
        
        sithinlet.cambiarCabecera(getNombreGeneralProceso());
        finalizarConsultarResumenOfe((HashMap)infoOfe);
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"iniciaProceso(Object infoOfe)");
        }
    }
    
    /**
     * Muestra pantalla con los resuldados de la consulta de los criterios de Ofe pedidos
     */
    public void consultarResumenOfe() {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"consultarResumenOfe");
        }
        
        // The search criteria come from the identification group panel of the search screen.
        HashMap hPantalla = sithinlet.recuperaPanel("pnl0_AGR_OFE_IDE_OFE");
        finalizarConsultarResumenOfe(hPantalla);
    }
    
    /**
     * Metodo para realizar la llamada al servlet y mostrar la pantalla resumen
     * con los datos de la oferta consultada
     **/
    public void finalizarConsultarResumenOfe(HashMap hPantalla) {
        // This first InfoProceso only collects validation errors; a new one is built for the
        // request so those checks do not travel with it.
        InfoProceso ip= new InfoProceso("OFE","RESUM_OFERTA",null,"consulta",sithinlet.getTablasValores());
        try {
            if (validaCriteriosconsulta(ip, hPantalla)) {
                ip = new InfoProceso("OFE","RESUM_OFERTA",null,"consulta",sithinlet.getTablasValores());
                ip.addDatos(hPantalla);
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this,"ip = " + ip);
                }
                ip = getProcesarServlet(ip);
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "ip = " + ip);
                }
                if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this, "No existen errores");
                    }
                    // Contendra los datos de la oferta consultada y del resto de haber existido
                    // actualizacion
                    InfoOfe oInfoOfe=new InfoOfe();
                    // The reply's first data map must hold "infoOfe" (the consulted offer) and
                    // "infoOfeOferta" (the data for the indicator checks); if either is missing,
                    // putAll throws and the catch below reports EROFE0006.
                    HashMap hDatosConsulta=(HashMap)ip.getDatos(0);
                    oInfoOfe=(InfoOfe) hDatosConsulta.get("infoOfe");
                    InfoOfe oInfoOfeOferta=new InfoOfe();
                    oInfoOfeOferta= (InfoOfe) hDatosConsulta.get("infoOfeOferta");
                    m_ofertaOferta= new InfoOfe();
                    // The values are copied into fresh objects, so later edits to the shown offer
                    // do not change these reference copies.
                    m_ofertaOferta.putAll(oInfoOfeOferta);
                    m_ofertaCancelar= new InfoOfe();
                    m_ofertaCancelar.putAll(oInfoOfe);
                    //Si no hay errores muestro la pantalla de resumen
                    iniciaPantallaResumen(oInfoOfe,true);
                } else {
                    sithinlet.verMsjError();
                }
            } else {
                // On a failed validation the errors are shown only when the button reports some;
                // otherwise nothing happens on screen.
                if (sithinlet.verBotonErrores("btn_ERRORES", ip)){
                    sithinlet.verMsjError();
                }
            }
        } catch (Exception ex) {
            if (Debug.isMensajeEnabled()){
                Debug.mensaje(this,"Se ha producido una excepci\u00f3n en el infoproceso",ex.toString());
            }
            InfoProceso ipaux =  new InfoProceso("OFE","RESUM_OFERTA",null,"consulta",sithinlet.getTablasValores());
            ipaux.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0006");
            if (sithinlet.verBotonErrores("btn_ERRORES", ipaux)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Guarda los cambios realizados en la pantalla resumen
     */
    public void guardarResumen() {
        
        InfoProceso ip;
        HashMap hPantalla;
        HashMap hDatosConsulta;
        InfoOfe iOfeEntrada;
        
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"guardarResumen");
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(">>>>>>>>>>>>enPantalla="+enPantalla);
        }
        hPantalla = sithinlet.recuperaPanel("oferesumen");
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "hPantalla = " + hPantalla);
        }
        // Only screen state "1" (editable summary) sends changes to the server; state "2"
        // (read-only consult) passes the stored ipInforme on to DelInformeTaulell, and any other
        // value makes this method do nothing.
        if (enPantalla.equalsIgnoreCase("1")) {
            // m_ofertaPantalla receives the current panel values before the request, so later
            // check toggles in cambioIndDatosOferta restore values typed in this session.
            m_ofertaPantalla.putAll(hPantalla);
            ip = new InfoProceso("OFE","RESUM_OFERTA",null,"modifica",sithinlet.getTablasValores());
            if ( sithinlet.estaCompleto("oferesumen")){
                try {
                    ip.addDatos(hPantalla);
                    ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
                    if (Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,"ip = " + ip);
                    }
                    if (ip.getMapaMsgErrores().isEmpty()) {
                        hDatosConsulta=(HashMap) ip.getDatos(0);
                        // After a successful save the server reply replaces m_oferta and
                        // m_ofertaVolver; volverResumen later shows m_ofertaVolver in editable
                        // mode.
                        m_oferta=(InfoOfe) hDatosConsulta.get("infoOfe");
                        m_ofertaVolver= new InfoOfe();
                        m_ofertaVolver=(InfoOfe)hDatosConsulta.get("infoOfeVolver");
                        ipInforme=ip;
                        // The saved result is shown read-only (permitirModificar=false), which
                        // sets enPantalla to "2" so the next guardarResumen call takes the consult
                        // branch.
                        iniciaPantallaResumen(m_oferta,false);
                    } else {
                        if (Debug.isMensajeEnabled()) {
                            Debug.mensaje(this,">>> ERRORES AL MODIFICAR LA OFERTA");
                        }
                        //en caso de error , vuelvo a poner en m_oferta los datos originales
                        m_oferta.putAll(m_oferta_Clone);
                        if (sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
                    }
                } catch (Exception e) {
                    // The InfoProceso may have been replaced by the reply, so the value tables are
                    // set again if needed before adding the error.
                    if (ip.getInterfaceTV()==null) {
                        ip.setInterfaceTV((sithinlet.getTablasValores()));
                    }
                    ip.getMapaMsgErrores().addError("EROFE0077");
                    if (sithinlet.verBotonErrores("btn_ERRORES", ip)){
                        sithinlet.verMsjError();
                    }
                }
            } else{
                sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
            }
        } else if (enPantalla.equalsIgnoreCase("2")) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje("Aceptar pantalla consulta ");
            }
            // ipInforme is set only by a successful save in state "1", so reaching state "2"
            // without one would fail here on null.
            hDatosConsulta=(HashMap) ipInforme.getDatos(0);
            iOfeEntrada=(InfoOfe)hDatosConsulta.get("infoOfe");
            // The taulell map entries are merged into the top-level keys of the offer before the
            // report delegate receives ipInforme.
            HashMap hmTau=iOfeEntrada.getTaulell();
            iOfeEntrada.putAll(hmTau);
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"iOfeEntrada " + iOfeEntrada);
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"ipInforme " + ipInforme);
            }
            // The report is accepted only when cargaConUnaOferta returns true; finalizarResumenOfe
            // runs either way.
            if ( ((DelInformeTaulell)sithinlet.misDelegados.get("DelInformeTaulell")).cargaConUnaOferta(ipInforme))
                ((DelInformeTaulell)sithinlet.misDelegados.get("DelInformeTaulell")).aceptar();
            finalizarResumenOfe();
        }
    }
    
    /**
     * Vuelve a la pantalla que ha llamado al cliente de ofertas
     */
    public void finalizarResumenOfe() {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"<<<<<<<<<<<<<finalizarResumenOfe ");
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "El origen es " + origen);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "La accion es " + accion);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "El proceso origen es " + procesoOrigen);
        }
        
        // origen is set only by the two iniciaProceso methods, so this method needs one of them to
        // have run first.
        if(origen.equalsIgnoreCase("ofe")){
            // An action passed in "accionResumenOfe" takes priority over returning to the process
            // of origin.
            if(accion!=null){
                DelConsultaDatos del = new DelConsultaDatos(sithinlet);
                del.finalizarEjecutaAccion(accion,m_oferta);
            }
            else{
                // Each known process name reopens the offer client in that same mode; an unknown
                // or null procesoOrigen restarts this process from the menu search screen.
                if ("MODIFICAR".equalsIgnoreCase(procesoOrigen)) {
                    sithinlet.abrirClienteA("OFE","MODIFICAR",null,true);
                } else if ("COPIAR".equalsIgnoreCase(procesoOrigen)) {
                    sithinlet.abrirClienteA("OFE","COPIAR",null,true);
                } else if ("ALTA".equalsIgnoreCase(procesoOrigen)) {
                    sithinlet.abrirClienteA("OFE","ALTA",null,true);
                } else if ("COMPLETAR".equalsIgnoreCase(procesoOrigen)) {
                    sithinlet.abrirClienteA("OFE","COMPLETAR",null,true);
                } else if ("CONSULTAR".equalsIgnoreCase(procesoOrigen)) {
                    sithinlet.abrirClienteA("OFE","CONSULTAR",null,true);
                } else {
                    if (Debug.isMensajeEnabled()) Debug.mensaje(this, "La accion es "+ accion);
                    iniciaProceso();
                }
            }
        }else iniciaProceso();
        
    }
    
    /**
     * Borra los campos de la pantalla del panel de consulta
     */
    public void limpiarOfeConsultaIden(){
        sithinlet.limpiar("pnl0_AGR_OFE_IDE_OFE");
    }
    
    /**
     * Cancela los cambios realizados en la pantalla resumen
     */
    public void cancelarResumen(){
        String mensajeCancelar;
        if (enPantalla.equals("1")) {
            mensajeCancelar = "TXT_MENSAJE_CONFIRMACION_EXIT";
        } else {
            mensajeCancelar = "TXT_MENSAJE_CONFIRMACION_EXIT_C";
        }
        if (sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel("oferesumen", "TXT_CABECERA_MENSAJE_EXIT"),
                sithinlet.getEtiquetaPanel("oferesumen",mensajeCancelar),
                sithinlet.getEtiquetaPanel("oferesumen",
                "TXT_BOTON_ACEPTAR_EXIT"),
                sithinlet.getEtiquetaPanel("oferesumen",
                "TXT_BOTON_CANCELAR_EXIT"), null)) {
            // Only the editable screen can have changed data on the server, so only there is the
            // original offer written back before leaving.
            if (enPantalla.equalsIgnoreCase("1")) {
                guardarResumenCancelar();
            }
            finalizarResumenOfe();
        }
    }
    
    /**
     * Guarda de nuevo los valores originales de la oferta
     * Este metodo se usa cuando se cancelan los cambios realizados
     */
    public void guardarResumenCancelar() {
        InfoProceso ip;
        
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"guardarResumenCancelar");
        }
        ip = new InfoProceso("OFE","RESUM_OFERTA",null,"modifica",sithinlet.getTablasValores());
        try {
            // The taulell entries are merged into the top level before sending, matching the
            // layout the panel uses.
            m_ofertaCancelar.putAll(m_ofertaCancelar.getTaulell());
            // m_ofertaCancelar holds the offer as first consulted, so the "modifica" request
            // writes those original values back.
            ip.addDatos(m_ofertaCancelar);
            ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"ip = " + ip);
            }
            // Errors are only shown; the caller still leaves the summary through
            // finalizarResumenOfe whatever the result.
            if (!ip.getMapaMsgErrores().isEmpty()) {
                if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this,">>> ERRORES AL MODIFICAR LA OFERTA en guardarResumenCancelar");
                }
                if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
            }
        } catch (Exception e) {
            if (ip.getInterfaceTV()==null){
                ip.setInterfaceTV((sithinlet.getTablasValores()));
            }
            ip.getMapaMsgErrores().addError("EROFE0077");
            if (sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
        }
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>> fin guardarResumenCancelar");
    }
    
    /**
     * Metodo que carga en la pantalla resumen la Oferta sin modificar
     */
    public void volverResumen(){
        // enPantalla is set after the call because iniciaPantallaResumen(...,true) already sets it
        // to "1"; the line only restates that value.
        iniciaPantallaResumen(m_ofertaVolver,true);
        enPantalla="1";
    }
    
    /**
     * mueve el foco al siguiente Tabbed dentro del Tab
     */
    public void siguienteResumen(Object tabbedName){
        sithinlet.irTabSiguiente(tabbedName);
    }
    
    /**
     * mueve el foco al TabbedPane Anterior dentro del Tab
     */
    public void anteriorResumen(Object tabbedName){
        sithinlet.irTabAnterior(tabbedName);
    }
    
    /**
     *Metodo principal, coloca todos los valores y la pantalla que vamos a mostrar
     *			segun los parametros que lleguen.
     * oInfoOfe => datos oferta
     * permitirModificar indica si se quiere modificar la oferta o solo consultarla
     * true = se permite modificar
     * false = solo consulta
     */
    public void iniciaPantallaResumen(InfoOfe oInfoOfe, boolean permitirModificar) {
        
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"iniciaPantallaResumen con los datos " + oInfoOfe);
        }
        
        //Dependiendo del parametro , muestro la pantalla con la oferta actual o no
        if (permitirModificar){
            //Se muestra la pantalla con todos los campos de la oferta...
            m_oferta = new InfoOfe();
            m_oferta.putAll(oInfoOfe);
            m_oferta_Clone=new InfoOfe();
            m_oferta_Clone.putAll(m_oferta);
            m_ofertaPantalla=new InfoOfe(); //m_ofertaPantalla guarda los valores que se muestran por pantalla
            m_ofertaPantalla.putAll(m_oferta);
            sithinlet.formatearPantalla("oferesumen");
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"El campo CAM_OFE_TAU_SEXO_IND_IMP despues de formatear pantalla " + sithinlet.recupera("CAM_OFE_TAU_SEXO_IND_IMP"));
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"El campo CAM_OFE_TAU_SEXO despues de formatear pantalla " + sithinlet.recupera("CAM_OFE_TAU_SEXO"));
            }
            sithinlet.editar("pnl2_SEL_TXT_TAU_DAT_0");
            sithinlet.editar("pnl2_SEL_TXT_TAU_DAT_1");
            sithinlet.editar("pnl2_SEL_TXT_TAU_DAT_2");
            //oculto el boton volver y muestro todos los indicadores
            sithinlet.ocultarComp("btn_Volver");
            sithinlet.mostrarComp("CAM_OFE_TAU_OCU_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_UBI_PUE_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_SEXO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_SEXO_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_EDAD_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_EDAD_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_PRO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_PRO_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_FOR_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_FOR_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_IDIOMA_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_IDIOMA_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_IDI_CA_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_NIV_IDI_CA_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_TIT_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_TIT_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_CONO_INFO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_CONO_INFO_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_CARN_PROF_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_CARN_PROF_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_EXP_OCU_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_EXP_OCU_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_PERM_COND_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_PERM_COND_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_DISP_VIAJ_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_DISP_VIAJ_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_TIPO_CONTR_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_DURA_CONTR_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_SUELDO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_HORARIO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_TURNO_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_CER_PRO_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_CER_PRO_IND_IMP");
            sithinlet.mostrarComp("CAM_OFE_TAU_UNI_COM_IND_OFE");
            sithinlet.mostrarComp("CAM_OFE_TAU_UNI_COM_IND_IMP");
            //pongo todos los paneles visibles
            sithinlet.mostrarComp(sithinlet.find("pnl2_CAM_OFE_TAU_OCU"));
            sithinlet.mostrarComp(sithinlet.find("pnl2_CAM_OFE_TAU_DES_PUE_TRA"));
            sithinlet.mostrarComp(sithinlet.find("pnl2_CAM_OFE_TAU_UBI_PUE_TRA"));
            sithinlet.mostrarComp(sithinlet.find("pnl2_CAM_OFE_TAU_IMPRESCINDIBLES"));
            // enPantalla is set before the panel is filled, so it stays "1" for the rest of this
            // editable display.
            enPantalla="1";
            
            // The EURES job-description field is shown only for EURES offers from Spain, while
            // selection process name and EURES id are shown for EURES offers from either origin.
            if(oInfoOfe.isOfertaEURESOrigenEspanya()){
                sithinlet.mostrarComp("CAM_OFE_TAU_DES_PUE_TRA_EUR");
            }else{
                sithinlet.ocultarComp("CAM_OFE_TAU_DES_PUE_TRA_EUR");
            }
            if(oInfoOfe.isOfertaEURESOrigenForaEspanya()||oInfoOfe.isOfertaEURESOrigenEspanya()) {
                sithinlet.mostrarComp("CAM_OFE_TAU_NOM_PRO_SEL_EUR");
                sithinlet.mostrarComp("CAM_OFE_TAU_IDE_EUR");
            } else {
                sithinlet.ocultarComp("CAM_OFE_TAU_NOM_PRO_SEL_EUR");
                sithinlet.ocultarComp("CAM_OFE_TAU_IDE_EUR");
            }
            //Cambios para que el metodo rellena panel funcione
            HashMap hsTaulell=oInfoOfe.getTaulell();
            hsTaulell.put("CAM_OFE_IDE_OFE", oInfoOfe.get("CAM_OFE_IDE_OFE"));
            hsTaulell.put("CAM_OFE_IDE_OFE_BDA", oInfoOfe.get("CAM_OFE_IDE_OFE_BDA"));
            hsTaulell.put("CAM_OFE_COD_AUT", oInfoOfe.get("CAM_OFE_COD_AUT"));
            hsTaulell.put("CAM_OFE_ANO_REG", oInfoOfe.get("CAM_OFE_ANO_REG"));
            hsTaulell.put("CAM_OFE_NUM_SEC", oInfoOfe.get("CAM_OFE_NUM_SEC"));
            hsTaulell.put("CAM_OFE_TAU_NOM_PRO_SEL_EUR",oInfoOfe.get("CAM_OFE_NOM_PRO_SEL_EUR"));
            hsTaulell.put("CAM_OFE_TAU_IDE_EUR",oInfoOfe.get("CAM_OFE_IDE_EUR"));
            sithinlet.rellenaPanel("oferesumen", hsTaulell);
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"El campo CAM_OFE_TAU_SEXO_IND_IMP despues de rellena panel " + sithinlet.recupera("CAM_OFE_TAU_CER_PRO"));
            }
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this,"El campo CAM_OFE_TAU_SEXO despues de rellena panel " + sithinlet.recupera("CAM_OFE_TAU_UNI_COM"));
            }
            
        }
        else {
            //Se muestra la pantalla solo con los campos marcados en el InfoOferta
            sithinlet.formatearPantalla("oferesumen");
            sithinlet.mostrarComp("btn_Volver");
            sithinlet.ocultarComp("CAM_OFE_TAU_OCU_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_UBI_PUE_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_SEXO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_SEXO_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_EDAD_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_EDAD_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_PRO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_PRO_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_FOR_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_FOR_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_IDIOMA_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_IDIOMA_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_IDI_CA_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_NIV_IDI_CA_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_TIT_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_TIT_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_CONO_INFO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_CONO_INFO_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_CARN_PROF_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_CARN_PROF_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_EXP_OCU_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_EXP_OCU_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_PERM_COND_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_PERM_COND_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_DISP_VIAJ_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_DISP_VIAJ_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_TIPO_CONTR_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_DURA_CONTR_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_SUELDO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_HORARIO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_TURNO_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_CER_PRO_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_CER_PRO_IND_IMP");
            sithinlet.ocultarComp("CAM_OFE_TAU_UNI_COM_IND_OFE");
            sithinlet.ocultarComp("CAM_OFE_TAU_UNI_COM_IND_IMP");
            
            //oculto los combos de la seleccion de la oferta
            if(!oInfoOfe.isOfertaEURESOrigenEspanya()){
                sithinlet.ocultarComp("CAM_OFE_TAU_DES_PUE_TRA_EUR");
                sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_DES_PUE_TRA_EUR"));
            }
            // This panel is hidden whatever the EURES origin, so the check just above changes only
            // the field itself.
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_DES_PUE_TRA_EUR"));
            
            if(!oInfoOfe.isOfertaEURESOrigenForaEspanya() && !oInfoOfe.isOfertaEURESOrigenEspanya()) {
                sithinlet.ocultarComp("CAM_OFE_TAU_NOM_PRO_SEL_EUR");
                sithinlet.ocultarComp("CAM_OFE_TAU_IDE_EUR");
                sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_IDE_EUR"));
                sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
            }
            // These panels are hidden for every offer; only hiding the two fields depends on EURES
            // origin.
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_IDE_EUR"));
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
            //oculto todos los paneles
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_OCU"));
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_DES_PUE_TRA"));
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_UBI_PUE_TRA"));
            sithinlet.ocultarComp(sithinlet.find("pnl2_CAM_OFE_TAU_IMPRESCINDIBLES"));
            sithinlet.noEditar("pnl2_SEL_TXT_TAU_DAT_0");
            sithinlet.noEditar("pnl2_SEL_TXT_TAU_DAT_1");
            sithinlet.noEditar("pnl2_SEL_TXT_TAU_DAT_2");
            
            // In consult mode the buttons are relabelled: Aceptar becomes "Imprimir" and Cancelar
            // shows the accept label, yet they still call guardarResumen and cancelarResumen.
            sithinlet.setString(sithinlet.find("btn_Aceptar"), "text","Imprimir");
            sithinlet.setString(sithinlet.find("btn_Cancelar"), "text",sithinlet.getEtiquetaPanel("oferesumen", "TXT_BOTONACEPTAR"));
            enPantalla="2";
            //Cambios para que el metodo rellena panel funcione
            HashMap hsTaulell=oInfoOfe.getTaulell();
            hsTaulell.put("CAM_OFE_IDE_OFE", oInfoOfe.get("CAM_OFE_IDE_OFE"));
            hsTaulell.put("CAM_OFE_IDE_OFE_BDA", oInfoOfe.get("CAM_OFE_IDE_OFE_BDA"));
            hsTaulell.put("CAM_OFE_COD_AUT", oInfoOfe.get("CAM_OFE_COD_AUT"));
            hsTaulell.put("CAM_OFE_ANO_REG", oInfoOfe.get("CAM_OFE_ANO_REG"));
            hsTaulell.put("CAM_OFE_NUM_SEC", oInfoOfe.get("CAM_OFE_NUM_SEC"));
            hsTaulell.put("CAM_OFE_TAU_NOM_PRO_SEL_EUR",oInfoOfe.get("CAM_OFE_NOM_PRO_SEL_EUR"));
            hsTaulell.put("CAM_OFE_TAU_IDE_EUR",oInfoOfe.get("CAM_OFE_IDE_EUR"));
            sithinlet.rellenaPanel("oferesumen", hsTaulell);
            
        //fin del else mostrar para consultar oferta
        }
    }
    
    /**
     * Valida los criterios de identificacion de la oferta introducidos en pantalla.
     */
    private boolean validaCriteriosconsulta(InterfaceInfoProceso ip, HashMap datosPantalla) {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"ip = " + ip);
        }
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this,"datosPantalla = " + datosPantalla);
        }
        InfoOfe oInfoOfe = new InfoOfe();
        oInfoOfe.putAll(datosPantalla);
        // Only year, autonomous community code and sequence number are checked; errors are added
        // to ip.
        return (ValidacionesOfe.validaIdenOfer(ip, (String)oInfoOfe.get("CAM_OFE_ANO_REG"), (String)oInfoOfe.get("CAM_OFE_COD_AUT"), (String)oInfoOfe.get("CAM_OFE_NUM_SEC")));
    }
    
    /**
     *Cambia los datos de un input al marcar el check
     * @param indicador, es la variable que contiene el nombre del check
     */
    public void cambioIndDatosOferta(Object indicador){
        String nombreCheck = UtilesClienteOfe.getNombreCampo(indicador, sithinlet);
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "nombreCheck = " + nombreCheck);
        // The check name must end in "_IND_OFE"; the field name is what comes before it, for
        // example "CAM_OFE_TAU_SEXO_IND_OFE" gives "CAM_OFE_TAU_SEXO". A name without that suffix
        // makes substring throw, because lastIndexOf returns -1.
        String nombreCampo = nombreCheck.substring(0,nombreCheck.lastIndexOf("_IND_OFE"));
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "nombreCampo = " + nombreCampo);
        String valor_pantalla=(String)sithinlet.recupera(nombreCampo);
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "valor_pantalla = " + valor_pantalla);
        if (sithinlet.activadoCheck(indicador)) {
            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Check datosOferta activado");
            // The value on screen before checking is saved, so unchecking can put it back.
            m_ofertaPantalla.put(nombreCampo, valor_pantalla); //guardo el valor a partir del cual he realizado el marcado
            // Checking fills the field from the offer's loaded data, m_ofertaOferta.
            sithinlet.rellenaInput(nombreCampo,(String)m_ofertaOferta.get(nombreCampo)); //rellena campo
        } else {
            if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Check datosOferta desactivado");
            sithinlet.rellenaInput(nombreCampo,(String)m_ofertaPantalla.get(nombreCampo));
        }
        
        
    }
    
    /**
     *Recuperamos la variable (SiThinlet)
     */
    protected SiThinlet getSiThinlet() {
        return sithinlet;
    }
    
    /**
     *Devolvemos una lista con los paneles utilizados en este proceso
     */
    public static Map getPaneles() {
        Map toReturn = new HashMap();
        toReturn.put("ofeconsiden", "ofe/ofeconsiden");
        toReturn.put("oferesumen", "ofe/oferesumen");
        return toReturn;
    }
    
    /**
     *Devolvemos una lista con los dialogos de este proceso
     */
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        return toReturn;
    }
    
    /**
     *Cargamos los valores por defecto que aparecerán en pantalla al iniciar este proceso
     */
    
    protected void cargaValoresDefecto(){
        
        /**
         * El año se recupera directamente del sistema
         */
        String pAno=null;
        String pComunidad=null;
        
        try{
            // The community code comes from a JVM system property and may be null when that
            // property is unset; any exception leaves both values as empty strings.
            pComunidad=System.getProperty("sicas.codigo.comunidad");
            Fecha fecha = new Fecha();
            // The default year is the current year from Fecha, turned into text.
            pAno = String.valueOf(fecha.getAgno());
        } catch (Exception ex) {
            pAno = "";
            pComunidad="";
        }
        m_oferta.put("CAM_OFE_COD_AUT", pComunidad);
        m_oferta.put("CAM_OFE_ANO_REG", pAno);
    }
    
    /**
     * Invoca el metodo con nombre generico (patron plantilla)
     * (el metodo procesarPeticion del SiThinLet)
     */
    protected InfoProceso getProcesarServlet(InfoProceso ip){
        return (InfoProceso)getSiThinlet().procesarPeticion(ip, "Intermediacion");
    }
    
    /**
     * Nombre de la propiedad con el titulo del proceso
     */
    protected String getNombreGeneralProceso(){
        return "oferesumen";
    }
    
    
}
