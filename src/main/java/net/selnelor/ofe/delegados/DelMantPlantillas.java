package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidaOtrosRequisitos;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoError;
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.util.DeepClone;
import net.util.SicasException;

/**
 * Delegate for the template-maintenance screens: searches templates, opens the template and group
 * dialogs, and sends create, modify and delete requests to the intermediation layer. The m_ fields
 * hold the last search result and the current selection between user actions, so later actions
 * depend on earlier ones having run.
 */
public class DelMantPlantillas implements InterfaceAcciones {
    
     private SiThinlet sithinlet = null;
    private HashMap m_criteriosConsulta = null;
    private ArrayList m_plantillas = null;
    private ArrayList m_grupos = null;
    private String m_sIdPantalla = null;
    private HashMap m_PlantillaSel = null;
    private HashMap m_GrupoSel = null;
    /**
     * m_Comando records which dialog mode is open ("ALTA_PLANTILLAS", "MODIFICACION_PLANTILLAS",
     * "ALTA_GRUPOS", "MODIFICACION_GRUPOS" or "CONSULTA_MANTENER_GRUPOS"). limpiar() uses it to
     * decide whether clearing a dialog should refill it with the stored selection.
     */
    private String m_Comando = null;
    /**
     * Snapshot of the template table taken when entering the group screen. atras() uses it to
     * rebuild the table after the screen has been reformatted.
     */
    private ArrayList m_DatosTabla = null;
    /**
     * The validator is created only in iniciaProceso(). Every baja-lógica, vigencia and oferta
     * check dereferences it, so iniciaProceso() must run before any other action.
     */
    ValidacionesOfe m_validador = null;
    
    /**
     * Nos da acceso a la Interfaz
     */
    protected SiThinlet getSiThinlet() { return sithinlet; }
    protected HashMap getCriterios()   { return m_criteriosConsulta; }
    protected ArrayList getPlantillas(){ return m_plantillas; }
    protected ArrayList getGrupos() { return m_grupos; }
    protected String getIdPantallaPlantillas() { return m_sIdPantalla; }
    protected HashMap getPlantillaSeleccionada() { return m_PlantillaSel; }
    protected HashMap getGrupoSeleccionado() { return m_GrupoSel; }
    protected String getComando() { return m_Comando; }
    
    public DelMantPlantillas(SiThinlet st) {
        sithinlet = st;
    }
    
    /**
     * Contiene las acciones iniciales de cualquier pantalla
     */
    public void iniciaProceso() {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Antes de formatearPantalla... ");
        
        // The screen is formatted before the operator combo is set, because formatting rebuilds
        // the components the combo belongs to.
        sithinlet.formatearPantalla("admmantplanofe");
        
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Despues de formatearPantalla... ");
        
        sithinlet.seleccionarCombo("CAM_OFE_OPE_COD_PLA", "=");
        
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Fin iniciaProceso del delegado de Oferta");
        
        m_validador = new ValidacionesOfe();
        
    }
    
    /**
     * Consulta las plantillas existentes según los criterios de búsqueda.
     */
    public void consultarPlantillas() {
        // The validation, the request and the error display all share this one InfoProceso, so
        // errors from validarCriterios() reach the error button even when no request is sent.
        InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, "CONSULTA_MANTENER_PLANTILLAS", sithinlet.getTablasValores());
        try{
            // Obtenemos los datos de la pestaña de búsqueda
            HashMap hCriteriosConsulta = obtenerCriterios();
            m_criteriosConsulta = hCriteriosConsulta;
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"LOS CRITERIOS, hCriteriosConsulta: ",hCriteriosConsulta);
            
            HashMap hPantalla = sithinlet.recuperaPanel("admmantplanofe");
            // If either date range fails validation, the request is skipped and only the errors
            // collected in ip are shown.
            if (validarCriterios(ip, hPantalla)) {

            // Los añadimos al InfoProceso y preparamos el paso a la capa de intermediación.
            ip.addDatos(hCriteriosConsulta);
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
            
            ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
            
            HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
            ArrayList aPlantillas = (ArrayList)hDatosConsulta.get("aPlantillas");
            m_plantillas = aPlantillas;
            
            // The table shows the result, an empty one too; only a null result leaves it as it was.
            if(aPlantillas != null) {
                sithinlet.ocultarComp("btn_ERRORES");
                sithinlet.rellenaTabla("AGR_OFE_PLA_OFE", aPlantillas);
                ordenarTabla("AGR_OFE_PLA_OFE");    
            }
            }

            // Checked on both paths, so the error button also reports validation failures and
            // errors returned by the intermediation layer.
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        } catch (Exception e) {
            // Error
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            ip.setMapaMsgErrores(oInfoError);
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Consulta los grupos correspondientes a la plantilla de la fila seleccionada.
     */
    public void consultarGrupos() {
        InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, "CONSULTA_MANTENER_GRUPOS", sithinlet.getTablasValores());
        try{
            
            // Obtenemos una referencia la tabla de plantillas
            m_DatosTabla = new ArrayList();
            m_DatosTabla = (ArrayList)sithinlet.recuperaTabla("AGR_OFE_PLA_OFE");
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Entra en consultarGrupos() ");
            
            // Obtenemos el ID de la plantilla para realizar la búsqueda de sus grupos
            HashMap hPlantilla = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE");
            
            if (hPlantilla != null && !hPlantilla.isEmpty()) {
                String sCodigoPlantilla = (String)hPlantilla.get("CAM_OFE_PLA_OFE");
                // Búsqueda de la plantilla completa en m_plantillas, para actualizar m_PlantillaSel con fines de validación
                InfoPlantillaOferta oPlantilla = new InfoPlantillaOferta();
                // Linear search; setting i to size() acts as a break. If no code matches,
                // oPlantilla ends up holding the last list element, not an empty template. This
                // throws NullPointerException, caught below, if no search has filled m_plantillas.
                for (int i = 0; i < m_plantillas.size(); i++){
                    oPlantilla = (InfoPlantillaOferta)m_plantillas.get(i);
                    if (sCodigoPlantilla.equals(oPlantilla.get("CAM_OFE_PLA_OFE"))) {
                        i = m_plantillas.size();
                    }
                }
                // Stored so that later validations and limpiar() can use the full template, which
                // carries more fields than the table row.
                m_PlantillaSel = oPlantilla;
                
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Código plantilla: ",sCodigoPlantilla);
                
                // Añadimos el ID de la plantilla y preparamos el paso a la capa de intermediación.
                ip.addDatos(sCodigoPlantilla);
                
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
                
                ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
                
                // Obtenemos los grupos correspondientes a la plantilla seleccionada.
                HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
                ArrayList aGruposCampos = (ArrayList)hDatosConsulta.get("aGrupos");
                m_grupos = aGruposCampos;
                sithinlet.ocultarComp("btn_ERRORES");
                // Read again before formatearPantalla(), because the template table is about to be
                // replaced by the group screen.
                HashMap hPlantillaSeleccionada = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE");
                // Mostramos la pantalla de Mantenimiento de Grupos
                sithinlet.formatearPantalla("admmantgruplanofe");
                
                String sFechaFinVigencia = (String)hPlantilla.get("CAM_OFE_FEC_FIN_PLA");
                // Si la plantilla es símplemente consultable...
                if (m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia)) {
                    sithinlet.desactivar("btn_ANADIR");
                    sithinlet.desactivar("btn_MODIFICAR");
                    sithinlet.desactivar("btn_BORRAR");
                    if (m_grupos == null || m_grupos.size() == 0){
                        sithinlet.desactivar("btn_Ver_Campos");
                    }
                }
                
                // La rellenamos con los datos de la plantilla seleccionada.
                sithinlet.rellenaPanel("pnl1_FIL_MAN_PLA_OFE", hPlantillaSeleccionada);
                
                // Si existen grupos asociados...
                if (aGruposCampos != null && !aGruposCampos.isEmpty()) {
                    // ...creamos un ArrayList aGrupos para los datos que queremos mostrar.
                    ArrayList aGrupos = new ArrayList();
                    // Poblamos la tabla con los grupos correspondientes.
                    for (int i = 0; i < aGruposCampos.size(); i++) {
                        // The group table shows only code and description. The full
                        // InfoGrupoPlantilla objects stay in m_grupos, keyed by group code.
                        HashMap oGrupos = new HashMap();
                        InfoGrupoPlantilla oInfoGrupo = (InfoGrupoPlantilla)aGruposCampos.get(i);
                        oGrupos.put("CAM_OFE_COD_GRU_GRU_PLA", oInfoGrupo.get("CAM_OFE_COD_GRU_GRU_PLA"));
                        oGrupos.put("CAM_OFE_DES_GRU_GRU_PLA", oInfoGrupo.get("CAM_OFE_DES_GRU_GRU_PLA"));
                        aGrupos.add(oGrupos);
                    }
                    
                    sithinlet.rellenaTabla("AGR_OFE_GRU_PLA", aGrupos);
                    ordenarTabla("AGR_OFE_GRU_PLA");
                        
                }
            }
            else {
                // A non-null but empty selection shows no message at all. Only a missing selection
                // reports EROFE0140.
                if (hPlantilla == null) {
                    ip.getMapaMsgErrores().addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            e.getMessage();
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            ip.setMapaMsgErrores(oInfoError);
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Acciones a realizar antes de cargar el diálogo para la inserción de nuevas plantillas.
     */
    public void iraAltaPlantilla() {
        
        sithinlet.ocultarComp("btn_ERRORES");
        // The dialog must be open before its components can be hidden or made mandatory.
        sithinlet.abrirDialogo("dlgofemantpla");
        sithinlet.ocultarComp("btn_MODIFICAR");
        sithinlet.obligar("CAM_OFE_PLA_OFE");
        sithinlet.obligar("CAM_OFE_DES_PLA");
        sithinlet.obligar("CAM_OFE_FEC_INI_PLA");
        m_Comando = "ALTA_PLANTILLAS";
        
    }
    
    /**
     * Acciones a realizar antes de cargar el diálogo para la modificación de plantillas.
     */
    public void iraModificarPlantilla() {
        
        // Lo primero de todo: se verifica el ámbito de la plantilla seleccionada.
        // En caso de error se muestra el mensaje correspondiente.
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Entra en iraModificarPlantilla()");
        
        InfoProceso vip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", "", "VERIFICAR_AMBITO_PLANTILLA", sithinlet.getTablasValores());
        // With no row selected there is no scope to check: EROFE0140 follows below.
        if (sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE") != null) {
        vip.addDatos(((HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE")).get("CAM_OFE_PLA_OFE"));
        vip = (InfoProceso)sithinlet.procesarPeticion(vip, "Intermediacion");
        }
        
        // The scope check runs before anything else. Any error it reports stops the action.
        if (sithinlet.verBotonErrores("btn_ERRORES", vip)) {
            sithinlet.verMsjError();
            return;
            
        } else {
        
        InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", "", "MODIFICACION_PLANTILLAS", sithinlet.getTablasValores());
        
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        
        try{
            // Obtenemos una referencia la tabla de plantillas
            HashMap hDatosPlantilla = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE");
            if (hDatosPlantilla != null && !hDatosPlantilla.isEmpty()) {
                String sFechaFinVigencia = (String)hDatosPlantilla.get("CAM_OFE_FEC_FIN_PLA");
                // Si la plantilla está dada de baja lógica...
                if (m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia)) {
                    oInfoError.addError("CAM_OFE_FEC_FIN_PLA", "EROFE0173");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
                else {
                    // Búsqueda de la plantilla completa en m_plantillas, para actualizar m_PlantillaSel con fines de validación
                    InfoPlantillaOferta oPlantilla = new InfoPlantillaOferta();
                    // Same lookup as in consultarGrupos(): the loop stops at the first code match,
                    // and falls through to the last element when nothing matches.
                    for (int i = 0; i < m_plantillas.size(); i++){
                        oPlantilla = (InfoPlantillaOferta)m_plantillas.get(i);
                        if (hDatosPlantilla.get("CAM_OFE_PLA_OFE").equals(oPlantilla.get("CAM_OFE_PLA_OFE"))) {
                            i = m_plantillas.size();
                        }
                    }
                    m_PlantillaSel = oPlantilla;
                    if(Debug.isMensajeEnabled()) Debug.mensaje(this,"La plantilla seleccionada: ",m_PlantillaSel);
                    
                    sithinlet.ocultarComp("btn_ERRORES");
                    sithinlet.abrirDialogo("dlgofemantpla");
                    // Rellenamos el diálogo con los datos contenidos en hDatosPlantilla.
                    sithinlet.rellenaPanel("dlgofemantpla", hDatosPlantilla);
                    // Ocultamos el botón de alta...
                    sithinlet.ocultarComp("btn_ANADIR");
                    // ...y desactivamos el campo correspondiente al código de plantilla para que no pueda ser modificado.
                    sithinlet.obligar("CAM_OFE_PLA_OFE");
                    sithinlet.obligar("CAM_OFE_DES_PLA");
                    sithinlet.obligar("CAM_OFE_FEC_INI_PLA");
                    // The code field stays mandatory but is disabled, so the template's code
                    // cannot be edited while modifying.
                    sithinlet.desactivar("CAM_OFE_PLA_OFE");
                    m_Comando = "MODIFICACION_PLANTILLAS";
                    
                    // When the template is already in force, its start date is locked. The
                    // vigencia message that isPlantillaModificable() added is then cleared, so it
                    // is not shown as an error.
                    if(!isPlantillaModificable(ip, hDatosPlantilla)) {
                        sithinlet.desactivar("CAM_OFE_FEC_INI_PLA");
                        ip.getMapaMsgErrores().clear();
                    }
                }
            }
            else {
                if (hDatosPlantilla == null) {
                    oInfoError.addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    }
    
    /**
     * Acciones a realizar antes de cargar el diálogo para la inserción de nuevos grupos de campos.
     */
    public void iraAltaGrupo() {
        // Preparamos la intercomunicación con la capa de intermediación.
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "ALTA_GRUPOS", sithinlet.getTablasValores());
        
        // Obtenemos una referencia a la tabla de errores.
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        
        try {
            // Obtenemos el contenido de la tabla
            ArrayList aTablaGrupos = (ArrayList)sithinlet.recuperaTabla("AGR_OFE_GRU_PLA");
            
            HashMap hPantalla = sithinlet.recuperaPanel("admmantgruplanofe");
            // Comprobación de que el grupo puede ser añadido o no.
            if (aTablaGrupos != null) {
                if(isGrupoAñadible(ip, aTablaGrupos, hPantalla)){
                    sithinlet.ocultarComp("btn_ERRORES");
                    sithinlet.abrirDialogo("dlgofemantplacam");
                    // ocultamos el botón de modificar, ya que este no debe aparecer para el caso del alta.
                    sithinlet.ocultarComp("btn_MODIFICAR");
                    sithinlet.obligar("CAM_OFE_COD_GRU_GRU_PLA");
                    sithinlet.obligar("CAM_OFE_DES_GRU_GRU_PLA");
                    
                    // Explicitly re-enabled, because the modify flow disables this field on the
                    // same dialog.
                    sithinlet.activar("CAM_OFE_COD_GRU_GRU_PLA");
                    
                    // Applies the initial field conditioning after the dialog is open, and creates
                    // DelCondicionaOfe if it does not exist yet.
                    condicionaCamposPantalla();
                    
                    m_Comando = "ALTA_GRUPOS";
                }
                else {
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
        
        } catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Acciones a realizar antes de cargar el diálogo para la modificación de grupos de campos.
     */
    public void iraModificarGrupo() {
        
        // Preparamos la intercomunicación con la capa de intermediación.
        InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, "MODIFICACION_GRUPOS", sithinlet.getTablasValores());
        
        // Obtenemos una referencia a la tabla de errores.
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        try{
            // Obtenemos una referencia la tabla de grupos de campos
            HashMap hDatosGrupo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_GRU_PLA");
            if (hDatosGrupo != null && !hDatosGrupo.isEmpty()) {
                
                HashMap hPantalla = sithinlet.recuperaPanel("admmantgruplanofe");
                if (isGrupoModificable(ip, hPantalla)) {
                                
                    // Búsqueda del grupo completo en m_grupos, para actualizar m_grupoSel con fines de validación
                    InfoGrupoPlantilla oGrupoPlantilla = new InfoGrupoPlantilla();
                    // Stops at the first matching group code. m_GrupoSel is needed by
                    // obtenerGrupoModificado() to compute the per-field states.
                    for (int i = 0; i < m_grupos.size(); i++){
                        oGrupoPlantilla = (InfoGrupoPlantilla)m_grupos.get(i);
                        if (hDatosGrupo.get("CAM_OFE_COD_GRU_GRU_PLA").equals(oGrupoPlantilla.get("CAM_OFE_COD_GRU_GRU_PLA"))) {
                            i = m_grupos.size();
                        }
                    }
                    m_GrupoSel = oGrupoPlantilla;
                    
                    
                    sithinlet.ocultarComp("btn_ERRORES");
                    sithinlet.abrirDialogo("dlgofemantplacam");
                    
                    // Rellenamos el diálogo con los datos contenidos en hDatosGrupo, además de los campos y sus valores.
                    mostrarGrupoEnDialogo(hDatosGrupo);
                    // Ocultamos el botón de añadir...
                    sithinlet.ocultarComp("btn_ANADIR");
                    // ...y desactivamos el campo correspondiente al código de grupo para que no pueda ser modificado.
                    sithinlet.obligar("CAM_OFE_COD_GRU_GRU_PLA");
                    sithinlet.obligar("CAM_OFE_DES_GRU_GRU_PLA");
                    sithinlet.desactivar("CAM_OFE_COD_GRU_GRU_PLA");
                    
                    condicionaCamposPantalla();
                    
                    m_Comando = "MODIFICACION_GRUPOS";
                }
                else {
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            else {
                if (hDatosGrupo == null) {
                    oInfoError.addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Acciones a realizar antes de cargar el diálogo para la consulta de campos y valores pertenecientes a cada grupo.
     */
    public void iraVerCamposGrupo() {
        
        try{
            HashMap hDatosGrupo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_GRU_PLA");
            if (hDatosGrupo != null && !hDatosGrupo.isEmpty()) {
                sithinlet.ocultarComp("btn_ERRORES");
                sithinlet.abrirDialogo("dlgofemantplacam");
                // Ocultamos el botón de añadir y el de modificar
                sithinlet.ocultarComp("btn_ANADIR");
                sithinlet.ocultarComp("btn_MODIFICAR");
                // También ocultamos el botón limpiar y el botón cancelar
                sithinlet.ocultarComp("btn_Limpiar");
                sithinlet.ocultarComp("btn_Cancelar");
                // Mostramos solo el botón finalizar
                sithinlet.mostrarComp("btn_Finalizar");
    
                //Rellenamos el diálogo con los datos contenidos en hDatosGrupo, además de los campos y sus valores.
                mostrarGrupoEnDialogo(hDatosGrupo);
                // Desactivamos la lista desplegable dando a entender que esa información solo se va a mostrar.
                sithinlet.desactivar("DDgrupdatpla");
                
                sithinlet.iraComponente("btn_Finalizar");
                
                m_Comando = "CONSULTA_MANTENER_GRUPOS";
            }
            else {
                if (hDatosGrupo == null) {
                    // The error InfoProceso is keyed with the previous m_Comando, which may still
                    // be null if no dialog has been opened yet.
                    InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, m_Comando, sithinlet.getTablasValores());
                    InfoError oInfoError = ip.getMapaMsgErrores();
                    oInfoError.setInterfaceTV(sithinlet.getTablasValores());
                    oInfoError.addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, m_Comando, sithinlet.getTablasValores());
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Limpia el panel correspondiente.
     * @param sPanel panel a limpiar
     */
    public void limpiar(String sPanel) {
        try{
            sithinlet.ocultarComp("btn_ERRORES");
            if ("fic_FIL_MAN_PLA_OFE".equals(sPanel)) {
                sithinlet.limpiar("fic_FIL_MAN_PLA_OFE", true);
                sithinlet.seleccionarCombo("CAM_OFE_OPE_COD_PLA", "=");
            }
            else if ("dlgofemantpla".equals(sPanel)) {
                // In modify mode, clearing the dialog restores the originally selected record
                // instead of leaving it empty. In any other mode, clearing this dialog does
                // nothing.
                if ("ALTA_PLANTILLAS".equals(m_Comando)) {
                    sithinlet.limpiar("dlgofemantpla", true);
                }
                else if ("MODIFICACION_PLANTILLAS".equals(m_Comando)) {
                    sithinlet.limpiar("dlgofemantpla", true);
                    sithinlet.rellenaPanel("dlgofemantpla", m_PlantillaSel);
                }
            }
            else if ("dlgofemantplacam".equals(sPanel)) {
                if ("ALTA_GRUPOS".equals(m_Comando)) {
                    sithinlet.limpiar("dlgofemantplacam", true);
                    condicionaCamposPantalla();
                }
                else if ("MODIFICACION_GRUPOS".equals(m_Comando)) {
                    // Restores m_GrupoSel's values and then applies the field conditioning again,
                    // because clearing the dialog resets it.
                    sithinlet.limpiar("dlgofemantplacam", true);
                    mostrarGrupoEnDialogo(m_GrupoSel);
                    condicionaCamposPantalla();
                }
            }
        }catch (Exception e) {
            // Error
            InfoProceso ip = new InfoProceso("OFE", "MANT_PLANTILLAS", null, m_Comando, sithinlet.getTablasValores());
            InfoError oInfoError = ip.getMapaMsgErrores();
            oInfoError.setInterfaceTV(sithinlet.getTablasValores());
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Añade una nueva plantilla a la base de datos con el código de plantilla correspondiente.
     */
    public void altaPlantilla() {
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "ALTA_PLANTILLAS", sithinlet.getTablasValores());
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        try {
            HashMap hPantalla = sithinlet.recuperaPanel("dlgofemantpla");
            
            // Passes true, so the start date is always validated as editable when creating a
            // template.
            if(validarPlantilla(ip, hPantalla, true)) {
            
            // The current search criteria go with the request so that the refreshed list it
            // returns matches what the user is filtering by.
            HashMap hCriteriosConsulta = obtenerCriterios();
       
            // Obtenemos el contenido del diálogo
            InfoPlantillaOferta oPlantilla = obtenerPlantillaAltaBaja("dlgofemantpla");
            
            HashMap hDatosParaCapaDatos = new HashMap();
            hDatosParaCapaDatos.put("oPlantilla", oPlantilla);
            hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
            
            ip.addDatos(hDatosParaCapaDatos);
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
            
            ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
            
            HashMap hDatos = (HashMap)ip.getDatos(0);
            ArrayList aPlantillasDeDatos = (ArrayList)hDatos.get("aPlantillas");
            
            // An empty list after an insert is treated as failure. The dialog stays open and
            // EROFE0005 is shown.
            if(aPlantillasDeDatos != null && !aPlantillasDeDatos.isEmpty()) {
                m_plantillas = aPlantillasDeDatos;
                sithinlet.ocultarComp("btn_ERRORES");
                cierraDialogo("dlgofemantpla");
                sithinlet.rellenaTabla("AGR_OFE_PLA_OFE", aPlantillasDeDatos);
                ordenarTabla("AGR_OFE_PLA_OFE");
            }
            else {
                oInfoError.addError("EROFE0005");
            } // Plantilla insertada...
            }

            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Modifica la plantilla correspondiente con la información del diálogo.
     */
    public void modificarPlantilla() {
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "MODIFICACION_PLANTILLAS", sithinlet.getTablasValores());
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        try {
            
            HashMap hPantalla = sithinlet.recuperaPanel("dlgofemantpla");
            // Defaults to "modified". If either date cannot be parsed, the full start-date
            // validation still runs.
            boolean bFechaModificada = true;
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha de inicio original: ",m_PlantillaSel.get("CAM_OFE_FEC_INI_PLA"));
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha de inicio tras modificar la plantilla: ",hPantalla.get("CAM_OFE_FEC_INI_PLA"));
            try {
                Fecha fecIniPlantSel = new Fecha((String)m_PlantillaSel.get("CAM_OFE_FEC_INI_PLA"));
                Fecha fecIniPantalla = new Fecha((String)hPantalla.get("CAM_OFE_FEC_INI_PLA"));
                // comparaFechas returning 0 means the dates are equal. An unchanged start date is
                // then validated with the flag false.
                if (fecIniPlantSel.comparaFechas(fecIniPantalla, false) == 0) {
                    bFechaModificada = false;
                }    
            } catch (FechaException fe) {
                Debug.mensaje(this, fe.getMessage());
            }
            
            if(validarPlantilla(ip, hPantalla, bFechaModificada)) {
            
            HashMap hCriteriosConsulta = obtenerCriterios();

            // Obtenemos el contenido del diálogo
            InfoPlantillaOferta oPlantilla = obtenerPlantillaModificada();
            
            HashMap hDatosParaCapaDatos = new HashMap();
            hDatosParaCapaDatos.put("oPlantilla", oPlantilla);
            hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
            
            ip.addDatos(hDatosParaCapaDatos);
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
            
            ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
            
            HashMap hDatos = (HashMap)ip.getDatos(0);
            ArrayList aPlantillasDeDatos = (ArrayList)hDatos.get("aPlantillas");
            
            if(aPlantillasDeDatos != null && !aPlantillasDeDatos.isEmpty()) {
                sithinlet.ocultarComp("btn_ERRORES");
                cierraDialogo("dlgofemantpla");
                sithinlet.rellenaTabla("AGR_OFE_PLA_OFE", aPlantillasDeDatos);
                ordenarTabla("AGR_OFE_PLA_OFE");
                
                // Actualizamos la lista de plantillas...
                m_plantillas = aPlantillasDeDatos; 
            } else {
                oInfoError.addError("EROFE0005");
            } // Plantilla modificada.
            }

            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Procede a borrar la plantilla devolviendo el listado de plantillas actualizado excluyendo la
     * plantilla borrada.
     */
    public void borrarPlantilla() {
        
        // Lo primero de todo: se verifica el ámbito de la plantilla seleccionada.
        // En caso de error se muestra el mensaje correspondiente.
        InfoProceso vip = new InfoProceso("OFE", "BORRAR_PLANTILLA", "", "VERIFICAR_AMBITO_PLANTILLA", sithinlet.getTablasValores());
        // Same scope check as modification, only when a row is selected.
        if (sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE") != null) {
        vip.addDatos(((HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE")).get("CAM_OFE_PLA_OFE"));
        vip = (InfoProceso)sithinlet.procesarPeticion(vip, "Intermediacion");
        }
        
        if (sithinlet.verBotonErrores("btn_ERRORES", vip)) {
            sithinlet.verMsjError();
            return;
            
        } else {
        
        InfoProceso ip = new InfoProceso("OFE", "BORRAR_PLANTILLA", null, "BAJA_PLANTILLAS", sithinlet.getTablasValores());
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());

        try{
                // Obtenemos una referencia la tabla de plantillas
            HashMap hDatosPlantilla = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE");
            if (hDatosPlantilla != null && !hDatosPlantilla.isEmpty()) {
                // The debug line calls isPlantillaBorrable() a second time, so its validator calls
                // and error messages can run twice when debugging is on.
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"isPlantillaBorrable: "+isPlantillaBorrable(ip, hDatosPlantilla));
                if (isPlantillaBorrable(ip, hDatosPlantilla)) {
                    
                    // Criterios para conseguir el refresco de plantillas
                    HashMap hCriteriosConsulta = m_criteriosConsulta;
                    
                    // Obtenemos la plantilla seleccionada
                    InfoPlantillaOferta oPlantilla = obtenerPlantillaAltaBaja("admmantplanofe");
                    m_PlantillaSel = oPlantilla;
            
                    HashMap hDatosParaCapaDatos = new HashMap();
                    hDatosParaCapaDatos.put("oPlantilla", oPlantilla);
                    hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
                    
                    ip.addDatos(hDatosParaCapaDatos);
                    
                    if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
                    
                    ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
                    
                    HashMap hDatos = (HashMap)ip.getDatos(0);
                    ArrayList aPlantillasDeDatos = (ArrayList)hDatos.get("aPlantillas");
                    
                    // The table is refreshed only when the response carries no errors. Otherwise
                    // the errors are shown just below.
                    if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        m_plantillas = aPlantillasDeDatos; 
                        
                        sithinlet.ocultarComp("btn_ERRORES");
                        sithinlet.rellenaTabla("AGR_OFE_PLA_OFE", aPlantillasDeDatos);
                        ordenarTabla("AGR_OFE_PLA_OFE");
                    }
                }
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Errores: ",oInfoError);
                if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
            }
            }
            else {
                if (hDatosPlantilla == null) {
                    oInfoError.addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    }
    
    /**
     * Inserta el grupo definido<br>
     * Acción típica: altaGrupo
     */
    public void altaGrupo() {
        // Preparamos la intercomunicación con la capa de intermediación.
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "ALTA_GRUPOS", sithinlet.getTablasValores());
        
        // Obtenemos una referencia a la tabla de errores.
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        
        try {
        // Condicionado de los campos rango de nivel formativo!!!
        ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
        // Obtenemos el contenido del diálogo
        HashMap hPantalla = sithinlet.recuperaPanel("dlgofemantplacam");
        
            // Creating a group does not require a selected group row; modificarGrupo() does.
            if(validarGrupo(ip, hPantalla)) {
        
            HashMap hCriteriosConsulta = m_criteriosConsulta;
       
            // Obtenemos el contenido del diálogo
            InfoGrupoPlantilla oGrupo = obtenerGrupoAlta();
            
            HashMap hDatosParaCapaDatos = new HashMap();
            hDatosParaCapaDatos.put("oGrupo", oGrupo);
            hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
            
            ip.addDatos(hDatosParaCapaDatos);
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
            
            ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
            
            HashMap hDatos = (HashMap)ip.getDatos(0);
            ArrayList aGruposDeDatos = (ArrayList)hDatos.get("aGrupos");
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Los grupos con el añadido: ",aGruposDeDatos);
            
            if(aGruposDeDatos != null && !aGruposDeDatos.isEmpty()) {
                m_grupos = aGruposDeDatos;
                sithinlet.ocultarComp("btn_ERRORES");
                cierraDialogo("dlgofemantplacam");
                sithinlet.rellenaTabla("AGR_OFE_GRU_PLA", aGruposDeDatos);
                ordenarTabla("AGR_OFE_GRU_PLA");
            }
            else {
                ip.getMapaMsgErrores().addError("EROFE0005");
            }
            }

            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }
    
    /**
     * Modifica el grupo seleccionado<br>
     * Acción típica: modificarGrupo
     */
    public void modificarGrupo() {
        // Preparamos la intercomunicación con la capa de intermediación.
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "MODIFICACION_GRUPOS", sithinlet.getTablasValores());
        
        // Obtenemos una referencia a la tabla de errores.
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        
        try {
        // Condicionado de los campos rango de nivel formativo!!!
        ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condNivelFormativoAlternativo();
           
        // Obtenemos una referencia la tabla de grupos
        HashMap hDatosGrupo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_GRU_PLA");
        if (hDatosGrupo != null && !hDatosGrupo.isEmpty()) {
        
            // Obtenemos el contenido del diálogo
            HashMap hPantalla = sithinlet.recuperaPanel("dlgofemantplacam");
        
                if(validarGrupo(ip, hPantalla)) {
        
                HashMap hCriteriosConsulta = m_criteriosConsulta;
       
                // Obtenemos el contenido del diálogo
                InfoGrupoPlantilla oGrupo = obtenerGrupoModificado();
               
                HashMap hDatosParaCapaDatos = new HashMap();
                hDatosParaCapaDatos.put("oGrupo", oGrupo);
                hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
                
                ip.addDatos(hDatosParaCapaDatos);
                
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
                
                ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
                
                HashMap hDatos = (HashMap)ip.getDatos(0);
                ArrayList aGruposDeDatos = (ArrayList)hDatos.get("aGrupos");
                
                if(aGruposDeDatos != null && !aGruposDeDatos.isEmpty()) {
                    m_grupos = aGruposDeDatos;
                    sithinlet.ocultarComp("btn_ERRORES");
                    cierraDialogo("dlgofemantplacam");
                    sithinlet.rellenaTabla("AGR_OFE_GRU_PLA", aGruposDeDatos);
                    ordenarTabla("AGR_OFE_GRU_PLA");
                }
                else {
                    oInfoError.addError("EROFE0005");
                }
                }
    
                if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
            }
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    }    

    /**
     * Borra el grupo seleccionado
     * Acción típica: borrarGrupo
     */
    public void borrarGrupo() {
        // Preparamos la intercomunicación con la capa de intermediación.
        InfoProceso ip = new InfoProceso("OFE", "ALTA_MODIFICAR_PLANTILLA", null, "BAJA_GRUPOS", sithinlet.getTablasValores());
        
        // Obtenemos una referencia a la tabla de errores.
        InfoError oInfoError = ip.getMapaMsgErrores();
        oInfoError.setInterfaceTV(sithinlet.getTablasValores());
        try {
            // Obtenemos una referencia la tabla de grupos
            HashMap hDatosGrupo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_GRU_PLA");
            if (hDatosGrupo != null && !hDatosGrupo.isEmpty()) {
                
                HashMap hPantalla = sithinlet.recuperaPanel("admmantgruplanofe");
                if (isGrupoBorrable(ip, hPantalla)) {
                
                HashMap hCriteriosConsulta = m_criteriosConsulta;
                
                // Obtenemos el grupo seleccionado
                InfoGrupoPlantilla oGrupo = obtenerGrupoBaja();
                HashMap hDatosParaCapaDatos = new HashMap();
                hDatosParaCapaDatos.put("oGrupo", oGrupo);
                hDatosParaCapaDatos.put("hCriterios", hCriteriosConsulta);
                
                ip.addDatos(hDatosParaCapaDatos);
                
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Mantenimiento de Plantillas.");
                
                ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
                
                
                // Unlike the create and modify actions, an empty group list is accepted here,
                // because deleting the last group leaves none.
                if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    HashMap hDatos = (HashMap)ip.getDatos(0);
                    ArrayList aGruposDeDatos = (ArrayList)hDatos.get("aGrupos");
                    sithinlet.ocultarComp("btn_ERRORES");
                    sithinlet.rellenaTabla("AGR_OFE_GRU_PLA", aGruposDeDatos);
                    ordenarTabla("AGR_OFE_GRU_PLA");
                    m_grupos = aGruposDeDatos;
                }
                }
                if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                    sithinlet.verMsjError();
                }
            }
            else {
                if (hDatosGrupo == null) {
                    oInfoError.addError("EROFE0140");
                    if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
            
        }catch (Exception e) {
            // Error
            oInfoError.addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
            }
        }
    } 
    
    /**
     * Muestra la pantalla de 'Mantenimiento de Plantillas'<br>
     * Acción típica: atras
     */
    public void atras() {
        // Reformatting brings back the search screen. The table is refilled from the snapshot, not
        // queried again.
        sithinlet.formatearPantalla("admmantplanofe");
        sithinlet.rellenaTabla("AGR_OFE_PLA_OFE", m_DatosTabla);
    }
    
    /**
     * Cierra el diálogo especificado
     * Acción típica: cierraDialogo
     */
    public void cierraDialogo(String dialogo) {
        sithinlet.cerrarDialogo(dialogo);
    }
    
    /**
     * Abre el diálogo indicado<br>
     * Acción típica: insertarInfoTabla
     */
    public void insertarInfoTabla(String nombreDialogo) { 
        sithinlet.abrirDialogo(nombreDialogo);
    }
    
    /**
     * Obtiene los datos de la pestaña de búsqueda, ya sean vacíos o con todos o algunos de sus valores.
     */
    private HashMap obtenerCriterios() throws Exception{
        HashMap toReturn = new HashMap();
        try{
            HashMap hPantalla = sithinlet.recuperaPanel("admmantplanofe");
            
            toReturn.put("CAM_OFE_ID_PLA", hPantalla.get("CAM_OFE_ID_PLA"));
            toReturn.put("CAM_OFE_OPE_COD_PLA", hPantalla.get("CAM_OFE_OPE_COD_PLA"));
            toReturn.put("CAM_OFE_PLA_OFE", hPantalla.get("CAM_OFE_PLA_OFE"));
            toReturn.put("CAM_OFE_DES_PLA", hPantalla.get("CAM_OFE_DES_PLA"));
            ArrayList aFechaInicio = new ArrayList();
            aFechaInicio.add(hPantalla.get("CAM_OFE_FEC_INI_PLA_DES"));
            aFechaInicio.add(hPantalla.get("CAM_OFE_FEC_INI_PLA_HAS"));
            // Always true, because two elements are always added, possibly nulls. Each range is
            // therefore always sent as a two-element list [desde, hasta].
            if(!aFechaInicio.isEmpty()) toReturn.put("CAM_OFE_FEC_INI_PLA", aFechaInicio);
            ArrayList aFechaFin = new ArrayList();
            aFechaFin.add(hPantalla.get("CAM_OFE_FEC_FIN_PLA_DES"));
            aFechaFin.add(hPantalla.get("CAM_OFE_FEC_FIN_PLA_HAS"));
            if(!aFechaFin.isEmpty()) toReturn.put("CAM_OFE_FEC_FIN_PLA",aFechaFin);
            
            return toReturn;
        }catch(Exception e){
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerCriterios()");
            throw e;
        }
    }
    
    /**
     * Obtiene la plantilla con los datos de la ventana dialogo diferenciada con un estado según los cambios.
     * El estado obtenido es el siguiente:<br>
     * 0 sin cambios<br>
     * 1 con cambios
     */
    private InfoPlantillaOferta obtenerPlantillaModificada() throws Exception{
        try {
            // Deep clone, so setting CAM_ESTADO and the edited values does not change
            // m_PlantillaSel. limpiar() still needs the original values.
            InfoPlantillaOferta toReturn = (InfoPlantillaOferta)DeepClone.clone(m_PlantillaSel);
            String sCodPlantilla = new String();
            String sDescPlantilla = new String();
            String sFecIniPlantilla = new String();
            String sFecFinPlantilla = new String();
            String sEstado = "0";
            HashMap hPantalla = new HashMap();
            hPantalla = sithinlet.recuperaPanel("dlgofemantpla");
            sCodPlantilla = (String)hPantalla.get("CAM_OFE_PLA_OFE");
            // Throws NullPointerException if the stored template lacks a code, description or
            // start date. Only the end date is compared in a null-safe way.
            if (!m_PlantillaSel.get("CAM_OFE_PLA_OFE").equals(sCodPlantilla)) {
                sEstado = "1";
            }
            toReturn.put("CAM_OFE_PLA_OFE", sCodPlantilla);
            sDescPlantilla = (String)hPantalla.get("CAM_OFE_DES_PLA");
            if (!m_PlantillaSel.get("CAM_OFE_DES_PLA").equals(sDescPlantilla)) {
                sEstado = "1";
            }
            toReturn.put("CAM_OFE_DES_PLA", sDescPlantilla);
            sFecIniPlantilla = (String)hPantalla.get("CAM_OFE_FEC_INI_PLA");
            if (!m_PlantillaSel.get("CAM_OFE_FEC_INI_PLA").equals(sFecIniPlantilla)) {
                sEstado = "1";
            }
            toReturn.put("CAM_OFE_FEC_INI_PLA", sFecIniPlantilla);
            sFecFinPlantilla = (String)hPantalla.get("CAM_OFE_FEC_FIN_PLA");
            // The end date may be empty. Any difference counts as a change: both set but
            // different, or only one of them set.
            if ((m_PlantillaSel.get("CAM_OFE_FEC_FIN_PLA")!= null && sFecFinPlantilla != null) &&
                !m_PlantillaSel.get("CAM_OFE_FEC_FIN_PLA").equals(sFecFinPlantilla) ||
                (m_PlantillaSel.get("CAM_OFE_FEC_FIN_PLA")!=null && sFecFinPlantilla == null) ||
                (m_PlantillaSel.get("CAM_OFE_FEC_FIN_PLA")==null && sFecFinPlantilla != null)) {
                    sEstado = "1";
            }
            toReturn.put("CAM_OFE_FEC_FIN_PLA", sFecFinPlantilla);
            toReturn.put("CAM_ESTADO", sEstado);
            return toReturn;
        } catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerPlantillaModificada()");
            throw e;
        } 
    }
    
    /**
     * Obtiene la plantilla con los datos seleccionados en la pestaña de búsqueda o los datos ver diálogo 'dlgofemantpla'
     * diferenciada con un estado según haya sido seleccionada una plantilla válida o se haya dado
     * de alta:<br>
     * 3 plantilla dada de alta<br>
     * 2 plantilla seleccionada
     * @param sPanel panel destino
     */ 
    private InfoPlantillaOferta obtenerPlantillaAltaBaja(String sPanel) throws Exception{
        InfoPlantillaOferta toReturn = new InfoPlantillaOferta();
        try{
            if("dlgofemantpla".equals(sPanel)) {
                HashMap hPlantilla = sithinlet.recuperaPanel("dlgofemantpla");
                toReturn.putAll(hPlantilla);
                toReturn.put("CAM_ESTADO", "3");
            } else if("admmantplanofe".equals(sPanel)) {
                HashMap hPlantilla = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_PLA_OFE");
                toReturn.putAll(hPlantilla);
                toReturn.put("CAM_ESTADO", "2");
            }
            return toReturn;
        }catch(Exception e){
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerPlantillaAltaBaja()");
            throw e;
        }
    }
    
    /**
     * Obtiene el grupo de la plantilla con los datos del diálogo 'dlgofemantplacam'.
     */
    private InfoGrupoPlantilla obtenerGrupoModificado() throws Exception{
        InfoGrupoPlantilla toReturn = (InfoGrupoPlantilla)DeepClone.clone(m_GrupoSel);
        ArrayList aCamposDelGrupo = new ArrayList();
        try{
            String sEstado = "0";
            HashMap hCampoGrupo = new HashMap();

            HashMap hPantalla = new HashMap();
            hPantalla = sithinlet.recuperaPanel("dlgofemantplacam");
            String sCodigoGrupo = (String)hPantalla.get("CAM_OFE_COD_GRU_GRU_PLA");
            if (!m_GrupoSel.get("CAM_OFE_COD_GRU_GRU_PLA").equals(sCodigoGrupo)) {
                    sEstado = "1";
            }
            toReturn.put("CAM_OFE_COD_GRU_GRU_PLA", sCodigoGrupo);
            String sDescGrupo = (String)hPantalla.get("CAM_OFE_DES_GRU_GRU_PLA");
            if (!m_GrupoSel.get("CAM_OFE_DES_GRU_GRU_PLA").equals(sDescGrupo)) {
                    sEstado = "1";
            }
            toReturn.put("CAM_OFE_DES_GRU_GRU_PLA", sDescGrupo);
            toReturn.put("CAM_ESTADO", sEstado);
            
            Debug.mensaje("+++ANT  Pantalla de plantillas"+hPantalla);
            
            Set camposPlantilla = hPantalla.keySet();
            Iterator it = camposPlantilla.iterator();
            while (it.hasNext()) {
                String campo = (String)it.next();
                // Every other panel key is treated as a group field. Its state comes from
                // obtenerEstadoCampo(), which compares it against m_GrupoSel. Null values are kept
                // so that removed values can be reported as deletions.
                if (!"CAM_OFE_COD_GRU_GRU_PLA".equals(campo) && !"CAM_OFE_DES_GRU_GRU_PLA".equals(campo)) {
                    // Extrayendo el valor del campo...
                    String valor = (String)hPantalla.get(campo);
                    hCampoGrupo = new HashMap();
                    hCampoGrupo.put("CAM_OFE_CAM_OFE_CAM_GRU", campo);
                    hCampoGrupo.put("CAM_OFE_VAL_CAM_CAN_GRU", valor);
                    sEstado = obtenerEstadoCampo(campo, valor);
                    hCampoGrupo.put("CAM_ESTADO", sEstado);
                    aCamposDelGrupo.add(hCampoGrupo);
                }
            }
            toReturn.put("AGR_OFE_CAM_GRU", aCamposDelGrupo);
        } catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerGrupoModificado()");
            throw e;
        }
        return toReturn;
    }
    
    /**
     * Obtiene el grupo de la plantilla con los datos del diálogo 'dlgofemantplacam'
     * diferenciada con un estado de alta, 3.
     */ 
    private InfoGrupoPlantilla obtenerGrupoAlta() throws Exception{
        ArrayList aCamposDelGrupo = new ArrayList();
        InfoGrupoPlantilla toReturn = new InfoGrupoPlantilla();
        try{

            String sEstado = "3";

            HashMap hPantalla = new HashMap();
            hPantalla = sithinlet.recuperaPanel("dlgofemantplacam");
            // The new group belongs to the template last chosen in consultarGrupos().
            String sCodigoPlantilla = (String)m_PlantillaSel.get("CAM_OFE_PLA_OFE");
            toReturn.put("CAM_OFE_PLA_OFE", sCodigoPlantilla);           
            String sCodigoGrupo = (String)hPantalla.get("CAM_OFE_COD_GRU_GRU_PLA");
            toReturn.put("CAM_OFE_COD_GRU_GRU_PLA", sCodigoGrupo);
            String sDescGrupo = (String)hPantalla.get("CAM_OFE_DES_GRU_GRU_PLA");
            toReturn.put("CAM_OFE_DES_GRU_GRU_PLA", sDescGrupo);
            toReturn.put("CAM_ESTADO", sEstado);
            
            Set camposPlantilla = hPantalla.keySet();
            Iterator it = camposPlantilla.iterator();
            while (it.hasNext()) {
                 String campo = (String)it.next();
                 if (!"CAM_OFE_COD_GRU_GRU_PLA".equals(campo) && !"CAM_OFE_DES_GRU_GRU_PLA".equals(campo)) {
                     // Extrayendo el valor del campo...
                     String valor = (String)hPantalla.get(campo);
                     // Only fields with a value are sent. Every field of a new group gets state
                     // "3".
                     if (valor != null) {
                         HashMap hCampoGrupo = new HashMap();
                         hCampoGrupo.put("CAM_OFE_CAM_OFE_CAM_GRU", campo);
                         hCampoGrupo.put("CAM_OFE_VAL_CAM_CAN_GRU", valor);
                         hCampoGrupo.put("CAM_ESTADO", sEstado);
                         aCamposDelGrupo.add(hCampoGrupo);
                     }
                 }
        
            }
            toReturn.put("AGR_OFE_CAM_GRU", aCamposDelGrupo);
            
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerGrupoAlta()");
            throw e;
        }
        return toReturn;
    }
    
    /**
     * Procede a preparar la baja del grupo. Para ello obtiene el grupo completo aplicándole
     * un estado de baja (2).
     */
    private InfoGrupoPlantilla obtenerGrupoBaja() throws Exception{
        try{
            HashMap hDatosGrupo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_GRU_PLA");
            // Búsqueda del grupo completo en m_grupos, para actualizar m_grupoSel con fines de validación
            InfoGrupoPlantilla oGrupoPlantilla = new InfoGrupoPlantilla();
            for (int i = 0; i < m_grupos.size(); i++){
                oGrupoPlantilla = (InfoGrupoPlantilla)m_grupos.get(i);
                // Stops at the first code match. If nothing matches, m_GrupoSel keeps its previous
                // value and that group is the one cloned.
                if (hDatosGrupo.get("CAM_OFE_COD_GRU_GRU_PLA").equals(oGrupoPlantilla.get("CAM_OFE_COD_GRU_GRU_PLA"))) {
                    m_GrupoSel = oGrupoPlantilla;
                    i = m_grupos.size();
                }
            }
            
            InfoGrupoPlantilla toReturn = (InfoGrupoPlantilla)DeepClone.clone(m_GrupoSel);
            // "2" marks the whole group for deletion.
            toReturn.put("CAM_ESTADO", "2");
            return toReturn;
        }catch(Exception e){
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerGrupoBaja()");
            throw new SicasException(e.getMessage());
        }

    }
    
    /**
     * Con la ayuda del grupo seleccionado inicialmente, compara el valor con el nuevo valor del campo pasado
     * como parámetros, para obtener el estado existiendo las diferencias, entre estos dos elementos.<br>
     * Los estados obtenidos son los siguientes:
     * Nada      --> 0<br>
     * Modificado --> 1<br>
     * Eliminado  --> 2<br>
     * Añadido    --> 3
     */
    private String obtenerEstadoCampo(String sIdCampo,String sValorCampo) throws Exception{ 
       String toReturn = null;
       String sValorCampoAntes = null;
       boolean ExistiaCampo = false;
        
       try {
          // Recuperar del grupo seleccionado los campos y sus valores anteriormente
          ArrayList aCamposGrupo = (ArrayList)m_GrupoSel.get("AGR_OFE_CAM_GRU");
        
          // No break, so if a field id appears more than once, the last entry's value wins.
          for (int i = 0; i<aCamposGrupo.size(); i++){
              HashMap hDatosCampo = new HashMap();
              hDatosCampo = (HashMap)aCamposGrupo.get(i);
            
              if (hDatosCampo.get("CAM_OFE_CAM_OFE_CAM_GRU").equals(sIdCampo)) {
                 ExistiaCampo = true;
                 sValorCampoAntes = (String)hDatosCampo.get("CAM_OFE_VAL_CAM_CAN_GRU");
              }
          }
      
          // Field absent before and now null: toReturn stays null, so CAM_ESTADO is null for that
          // field.
          if (!ExistiaCampo && sValorCampo != null) { // C1(!ExistiaCampo) UN CAMPO HA SIDO AÑADIDO
              toReturn = "3";
          } else if (ExistiaCampo) { // C2(ExistiaCampo) AL EXISTIR EL CAMPO
                        if (sValorCampoAntes != null) { // SI C2 Y C3(ValorCampoAntes)
                            if (sValorCampo == null) { // AL USUARIO ELIMINANDO UN VALOR
                                toReturn = "2";
              } else if (!sValorCampo.equals(sValorCampoAntes)) {// O MODIFICANDO EL MISMO, POR OTRO DISTINTO
                  toReturn = "1";
                  } else { // SIN CAMBIOS 
                      toReturn = "0";
              }
            } else { // SI C2 AL EXISTIR UN CAMPO VACÍO
            // A field that existed with no value and now has one is reported as added ("3"), not
            // modified.
            if (sValorCampo != null) {// QUE HAYA SIDO MODIFICADO AÑADIÉNDOLE VALOR
                  toReturn = "3";
              } else { // SI C2 AL EXISTIR EL CAMPO VACÍO Y SEGUIR VACÍO
                    toReturn = "0";
                }
            }
          }
          
       } catch (Exception e) {
             if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en obtenerEstadoCampo()");
             throw new SicasException(e.getMessage());
       }
       
       // These debug lines run unconditionally, unlike the ones guarded by
       // Debug.isMensajeEnabled().
       Debug.mensaje(this,"Evaluando campo: "+sIdCampo);
       Debug.mensaje(this,"Valor anterior: "+sValorCampoAntes);
       Debug.mensaje(this,"Valor nuevo: "+sValorCampo);
       Debug.mensaje(this,"Estado: "+toReturn);
       
       return toReturn;
    }
    
    /**
     * Comprueba la validez de la plantilla.
     */
    private boolean validarPlantilla(InterfaceInfoProceso ip, HashMap hPantalla, boolean bFechaInicioModificable) throws Exception {
        boolean isOK = true;
        try{

            HashMap oInfoIntercambio = new HashMap();
            
            // Si se rellenan los campos obligatorios del diálogo entonces:
            if (sithinlet.estaCompleto("dlgofemantpla")) {
                oInfoIntercambio.put("CAM_OFE_FEC_INI_PLA", hPantalla.get("CAM_OFE_FEC_INI_PLA"));
                oInfoIntercambio.put("CAM_OFE_FEC_FIN_PLA", hPantalla.get("CAM_OFE_FEC_FIN_PLA"));
                
                if (bFechaInicioModificable) {
                    // The last argument passes bFechaInicioModificable on to validaFechasIniFin().
                    // The two branches differ only in that flag.
                    isOK &= ValidaDifusionAutonomicaOfe.validaFechasIniFin(((InfoProceso)ip), oInfoIntercambio, "CAM_OFE_FEC_INI_PLA", "CAM_OFE_FEC_FIN_PLA", true);
                } else {
                    isOK &= ValidaDifusionAutonomicaOfe.validaFechasIniFin(((InfoProceso)ip), oInfoIntercambio, "CAM_OFE_FEC_INI_PLA", "CAM_OFE_FEC_FIN_PLA", false);
                }
            } else {
                String sError = sithinlet.getMensajeCompleto();
                sithinlet.verMsjEmergente(sError);
                return false;
            }
            return isOK;
            
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en validarPlantilla()");
            throw e;
        }
    }
    
    /**
     * Valida los criterios de búsqueda de plantillas:<br>
     * 1.- Fecha Inicio Desde y Fecha Inicio Hasta.<br>
     * 2.- Fecha Fin Desde y Fecha Fin Hasta.
     */ 
    private boolean validarCriterios(InterfaceInfoProceso ip, HashMap hPantalla) throws Exception{
        boolean isOK = true;
        try{

            // Para la comprobación de las diferentes validaciones se utiliza una función ya implementada.
            isOK &= ValidaDifusionAutonomicaOfe.validaFechasIniFin(((InfoProceso)ip), hPantalla, "CAM_OFE_FEC_INI_PLA_DES", "CAM_OFE_FEC_INI_PLA_HAS", false);
            isOK &= ValidaDifusionAutonomicaOfe.validaFechasIniFin(((InfoProceso)ip), hPantalla, "CAM_OFE_FEC_FIN_PLA_DES", "CAM_OFE_FEC_FIN_PLA_HAS", false);
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"validarCriterios vale: "+isOK);
            
            return isOK;
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en validarCriterios()");
            throw e;
        }
    }
    
    /**
     * Contiene todas las validaciones necesarias para el seguimiento de una correcta implementación y
     * manejo de los datos para la definición de grupos de campos.
     */ 
    private boolean validarGrupo(InterfaceInfoProceso ip, HashMap datosPantalla) throws Exception{
        
        boolean isOK = true;
        
        try{
            
            String sCodigoGrupo = (String)datosPantalla.get("CAM_OFE_COD_GRU_GRU_PLA");
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"El código del grupo: ",sCodigoGrupo);
            
            if (sithinlet.estaCompleto("dlgofemantplacam")) {
                // The duplicate-code check applies only when ip's key is "ALTA_GRUPOS". The group
                // code cannot be changed while modifying, so the check is not needed then.
                if ("ALTA_GRUPOS".equals(ip.getClave())) {
                    isOK &= validarGrupoNoExiste(ip, sCodigoGrupo);
                }
                
                // Each validator runs even if an earlier one fails, so every error is reported at
                // once. Null arguments are values this screen does not provide.
                isOK &= ValidacionesOfe.validaDatosDesempleo(ip,sithinlet,null,null,(String)datosPantalla.get("CAM_OFE_NUM_DIA_MIN"),(String)datosPantalla.get("CAM_OFE_NUM_DIA_MAX"),(String)datosPantalla.get("CAM_OFE_FEC_DES_PER_DES"),(String)datosPantalla.get("CAM_OFE_FEC_ULT_INS"),(String)datosPantalla.get("CAM_OFE_DEM_PRI_EMP"),(String)datosPantalla.get("CAM_OFE_TMP_TRA"),(String)datosPantalla.get("CAM_OFE_NUM_DIA_MIN_INT"),(String)datosPantalla.get("CAM_OFE_NUM_DIA_MAX_INT"),(String)datosPantalla.get("CAM_OFE_NUM_DIA_MIN_INS"),(String)datosPantalla.get("CAM_OFE_NUM_DIA_MAX_INS"));
                isOK &= ValidaOtrosRequisitos.validaDatosRequisitosGenerales(ip, sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_EDA_MIN_REC"),(String)datosPantalla.get("CAM_OFE_EDA_MAX_REC"),(String)datosPantalla.get("CAM_OFE_SEX_REC"),null,null,(String)datosPantalla.get("CAM_OFE_SIT_LAB_ACT"),null,null,null,null);
                isOK &= ValidacionesOfe.validaDatosBusquedaCandidatos(ip,sithinlet,null,null,null,(String)datosPantalla.get("CAM_OFE_COL_ESP"),null,null,null,null,null,null,null,null);
                isOK &= ValidaOtrosRequisitos.validaDatosDiscapacidades(ip, sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_IND_PRE_DIS"),new ArrayList(),null);
                isOK &= ValidaFormacionOfe.validaDatosNivelFormativo(ip, sithinlet,(String)datosPantalla.get("CAM_OFE_NIV_FOR_MIN_REQ"), (String)datosPantalla.get("CAM_OFE_NIV_FOR_ALT"), (String)datosPantalla.get("CAM_OFE_NIV_FOR_HAS"));
                                
            } else {
                String sError = sithinlet.getMensajeCompleto();
                sithinlet.verMsjEmergente(sError);
                return false;
            }
            return isOK;
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en validarGrupo()");
            throw e;
        }
    }
    
    /**
     * Comprueba que la plantilla no esté vigente según su fecha de inicio de vigencia.
     */
    
    private boolean isPlantillaModificable(InterfaceInfoProceso ip, HashMap hPantalla) throws SicasException {
       boolean isOK = true;
       
       try {
           
           String sFechaInicioVigencia = (String)hPantalla.get("CAM_OFE_FEC_INI_PLA");
           
           // Validación de vigencia
           isOK &= !m_validador.isPlantillaVigente(ip, sithinlet, sFechaInicioVigencia, "CAM_OFE_FEC_FIN_PLA");
           
           return isOK;
       } catch(Exception e) {
           if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en isPlantillaModificable()");
           throw new SicasException(e.getMessage());
       }
       
    }
    
    /**
     * Comprueba la validez al añadirse sobre la tabla de grupos. Será añadible si la plantilla
     * no ha sido dada de baja lógica (comprobación de la fecha de fin de vigencia), no está asignada
     * a ninguna oferta y no se ha alcanzado el número máximo de grupos posibles por plantilla.
     */ 
    private boolean isGrupoAñadible(InterfaceInfoProceso ip, ArrayList aTablaGrupos, HashMap hPantalla) throws Exception{
        boolean isOK = true;
        try {
        
            String sFechaFinVigencia = (String)hPantalla.get("CAM_OFE_FEC_FIN_PLA");
            String sCodigoPlantilla = (String)hPantalla.get("CAM_OFE_PLA_OFE");
            // Comprobación del número máximo de grupos
            if(aTablaGrupos.size() >= 4){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_GRU_CAM_GRU", "EROFE0172");
                isOK &= false;
            }
            // Validación de baja lógica
            isOK &= !m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia);
            
            // Validación de plantilla usada en ofertas
            isOK &= !m_validador.isPlantillaAsignadaAOferta(ip, sithinlet, sCodigoPlantilla);
            
            return isOK;
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en isGrupoAñadible()");
            throw e;
        }
    }
    
    /**
     * Procedemos a la ordenación que solicita el usuario mediante las características que éste ha especificado.
     * Tras obtener los datos necesarios podremos ordenar la tabla que se le indique.
     */
    
    public void ordenarTabla(String nombreTabla) {
        String nombreCampo = "";
        // Order 1 is the default. Checking the box switches it to 0. The order values are passed
        // unchanged to ordenaTabla().
        int orden = Integer.parseInt("1");
        nombreCampo = getSiThinlet().recuperaCombo("CAM_OFE_MAN_ORD_RES");
        if (getSiThinlet().activadoCheck("chk0_CAM_OFE_TAB")) {
            orden = Integer.parseInt("0");
        }
        
        getSiThinlet().ordenaTabla(nombreTabla, orden, nombreCampo);
       
    }
    
    /**
     * Comprueba que el grupo se pueda modificar comprobando la validez de la plantilla.
     */
    private boolean isGrupoModificable(InterfaceInfoProceso ip, HashMap hPantalla) throws SicasException {
        boolean isOK = true;
       
        try {
            String sFechaFinVigencia = (String)hPantalla.get("CAM_OFE_FEC_FIN_PLA");
            String sCodigoPlantilla = (String)hPantalla.get("CAM_OFE_PLA_OFE");
           
            // Validación de baja lógica
            isOK &= !m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia);
            
            // Validación de plantilla usada en ofertas
            isOK &= !m_validador.isPlantillaAsignadaAOferta(ip, sithinlet, sCodigoPlantilla);
           
            return isOK;
        } catch(Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en isGrupoModificable()");
            throw new SicasException(e.getMessage());
        }
       
    }
    
    /**
     * Comprueba que se pueda borrar la plantilla.
     */
    private boolean isPlantillaBorrable(InterfaceInfoProceso ip, HashMap hPantalla) throws SicasException {
        boolean isOK = true;
        
        try {
            String sFechaFinVigencia = (String)hPantalla.get("CAM_OFE_FEC_FIN_PLA");
            String sCodigoPlantilla = (String)hPantalla.get("CAM_OFE_PLA_OFE");
        
            // Validación de baja lógica
            isOK &= !m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia);
        
            // Validación de plantilla usada en ofertas
            isOK &= !m_validador.isPlantillaAsignadaAOferta(ip, sithinlet, sCodigoPlantilla);
        
            return isOK;
        } catch(Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en isPlantillaBorrable()");
            throw new SicasException(e.getMessage());
        }
    }
    
    /**
     * Comprueba que el grupo se pueda borrar de la lista de grupos.
     */
    private boolean isGrupoBorrable(InterfaceInfoProceso ip, HashMap hPantalla) throws SicasException {
        boolean isOK = true;
       
        try {
            String sFechaFinVigencia = (String)hPantalla.get("CAM_OFE_FEC_FIN_PLA");
            String sCodigoPlantilla = (String)hPantalla.get("CAM_OFE_PLA_OFE");
        
            // Validación de baja lógica
            isOK &= !m_validador.isPlantillaEnBajaLogica(ip, sithinlet, sFechaFinVigencia);
        
            // Validación de plantilla usada en ofertas
            isOK &= !m_validador.isPlantillaAsignadaAOferta(ip, sithinlet, sCodigoPlantilla);
        
            return isOK;
        } catch(Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en isGrupoBorrable()");
            throw new SicasException(e.getMessage());
        }
        
    }
    
    /**
     * Coge el grupo de la tabla que el usuario ha seleccionado y lo muestra por pantalla, en el diálogo,
     * para que sea consultado o modificado.
     */
    private void mostrarGrupoEnDialogo(HashMap hDatosGrupo) throws Exception{ // Mostrar el grupo...
        try{
            // Búsqueda del grupo completo en m_grupos. Fines de validación, etc.
            InfoGrupoPlantilla oGrupoPlantilla = new InfoGrupoPlantilla();
            for (int i = 0; i < m_grupos.size(); i++){
                oGrupoPlantilla = (InfoGrupoPlantilla)m_grupos.get(i);
                if (hDatosGrupo.get("CAM_OFE_COD_GRU_GRU_PLA").equals(oGrupoPlantilla.get("CAM_OFE_COD_GRU_GRU_PLA"))) {
                    m_GrupoSel = oGrupoPlantilla;
                    i = m_grupos.size();
                }
            }
            
            // Rellenamos el diálogo con los datos contenidos en hDatosGrupo, además de los campos y sus valores correspondientes al grupo seleccionado.
            HashMap hDatosARellenar = new HashMap();
            // oGrupoPlantilla is the last element if no code matched, so the dialog would show
            // that group's data.
            ArrayList aCamposDelGrupo = (ArrayList)oGrupoPlantilla.getCamposGrupo();
            hDatosARellenar.put("CAM_OFE_COD_GRU_GRU_PLA", oGrupoPlantilla.get("CAM_OFE_COD_GRU_GRU_PLA"));
            hDatosARellenar.put("CAM_OFE_DES_GRU_GRU_PLA", oGrupoPlantilla.get("CAM_OFE_DES_GRU_GRU_PLA"));
            
            for (int i = 0; i < aCamposDelGrupo.size(); i++){
                HashMap hCampoYValor = (HashMap)aCamposDelGrupo.get(i);
                // Each stored field id becomes a panel key, so stored field ids must match the
                // dialog's component names.
                hDatosARellenar.put(hCampoYValor.get("CAM_OFE_CAM_OFE_CAM_GRU"), hCampoYValor.get("CAM_OFE_VAL_CAM_CAN_GRU"));
            }
            
            sithinlet.rellenaPanel("dlgofemantplacam", hDatosARellenar);
        }catch (Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en mostrarGrupoEnDialogo()");
            throw e;
        }
    }
    
    /**
     * Comprueba que el grupo que se va a añadir o que va a modificar el código del grupo seleccionado, no exista ya previamente.
     */
    private boolean validarGrupoNoExiste(InterfaceInfoProceso ip, String sCodigoGrupo) throws Exception{
        try{
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Comprobando si existe el grupo:\nmGrupos = ",m_grupos);
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"CodigoGrupoNuevo = ",sCodigoGrupo);
            // Compares against m_grupos as returned by the last query or update. It assumes those
            // groups are all of the current template.
            for (int i = 0; i < m_grupos.size(); i++) {
                HashMap hGrupo = (HashMap)m_grupos.get(i);
                if (sCodigoGrupo.equals((String)hGrupo.get("CAM_OFE_COD_GRU_GRU_PLA"))) {
                    //El grupo que se pretende añadir ya existe con el mismo código
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_GRU_GRU_PLA", "EROFE0171");
                    return false;
                }
            }
            
            return true;
        }catch(Exception e){
            if(Debug.isMensajeEnabled()) Debug.mensaje(this,"Excepción capturada en validarGrupoNoExiste()");
            throw e;
        }
    }
    
    
    /**
     * Condiciona los campos dependiendo del estado inicial.
     */
    protected void condicionaCamposPantalla() {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ENTRA EN condicionaCamposPantalla!");
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> PRE: DelCondicionaOfe (SiThinlet)=",sithinlet.misDelegados.get("DelCondicionaOfe"));
        // Created on first use and stored in the shared delegate map, so later calls and other
        // delegates reuse the same instance.
        if((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe") == null) {
            sithinlet.misDelegados.put("DelCondicionaOfe",new DelCondicionaOfe(sithinlet));
        }
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> POST: DelCondicionaOfe (SiThinlet)=",sithinlet.misDelegados.get("DelCondicionaOfe"));
        ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("condIniciales","MANT_PLANTILLAS");
        if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> SALE DE condicionaCamposPantalla!");
    }
    /**
     * Devuelve los paneles del expediente ofe
     */
    public static Map getPaneles() {
        // Maps each screen id to its resource path. The ids must match those passed to
        // formatearPantalla().
        Map toReturn = new HashMap();
        toReturn.put("admmantplanofe", "ofe/admmantplanofe");
        toReturn.put("admmantgruplanofe", "ofe/admmantgruplanofe");
        return toReturn;
        
    }
    
    /**
     * Devuelve los dialogos del expediente ofe
     */
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        toReturn.put("dlgofemantpla", "ofe/dialogos/dlgofemantpla");
        toReturn.put("dlgofemantplacam", "ofe/dialogos/dlgofemantplacam");
        return toReturn;
    }
    
    /**
     * Devuelve el nombre del panel principal de ofe
     */
    protected String getNombrePanelPrincipal() {
        return "admmantplanofe";
    
    }
    
}
