package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoDifusionAutonomicaETG;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

public class DelDifusionAutonomica implements InterfaceAcciones, InterfaceOferta, 
                                              InterfaceDifusionAutonomica, InterfaceGenericaEntidades {
    public static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA = "EROFE0090";
    private SiThinlet sithinlet = null;
    private InfoOfe m_oferta = null;
    private InfoOfe m_ofertaClone = null;
    private Map m_datosPantalla = null;
    private InfoOfe m_ofertaPantalla = null;
    ValidacionesOfe m_validador = null;

    /**
     * Devuelve el sithinlet necesario para el proceso.
     * @return SiThinlet necesario.
     */
    protected SiThinlet getSiThinlet() {
        return sithinlet;
    }
    
    /**
     * Devuelve la oferta que se encuentra en proceso de difusion autonomica.
     * @return InfoOfe con los datos de la oferta.
     */
    protected InfoOfe getOferta() {
        return m_oferta;
    }
    
    /**
     * Devuelve la copia del objeto InfoOfe.
     * @return clon del InfoOfe.
     */
    protected InfoOfe getCopiaOferta() {
        return m_ofertaClone;
    }
    
    /** Creates a new instance of DelDifusionAutonomica */
  public DelDifusionAutonomica(SiThinlet st) {
        sithinlet = st;
    }
    
    /**
     * Inicializa los datos del proceso.
     */
  public void iniciaProcesoCancelar() {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<iniciaProcesoCancelar()");
        
        m_validador = new ValidacionesOfe();
        
        // This reloads the screen from the snapshot taken in cargaDatosPantalla. That snapshot
        // includes the values last read from the panel, so a cancel goes back to what the user had
        // entered, not to the offer as it was loaded.
        m_oferta = m_ofertaPantalla;
        
        sithinlet.formatearPantalla(getNombrePanelPrincipal());
        // The initial conditions are worked out from the untouched clone, but the data comes from
        // the screen snapshot. If iniciaProceso has never run, m_ofertaClone is still null.
        setCondicionesIniciales(sithinlet, m_ofertaClone);
        cargaDatosPantalla(sithinlet, m_oferta);
        setEstadoComponentes(sithinlet, m_oferta);
        cargaListaAcciones();
        condicionaCamposPantalla();
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">iniciaProcesoCancelar()");
    }
    
    /**
     * Inicializa los datos del proceso.
     * @param oInfoOfe La oferta que se va a difundir.
     */
  public void iniciaProceso(InfoOfe oInfoOfe) {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    "<iniciaProceso(InfoOfe oInfoOfe)");
        m_validador = new ValidacionesOfe();
        
        m_oferta = oInfoOfe;
        
        sithinlet.formatearPantalla(getNombrePanelPrincipal());
        // The clone is taken before cargaValoresDefecto changes m_oferta, so limpiar and the
        // cancel path can go back to the offer as it first arrived.
        m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);
        // The defaults have to be written into m_oferta before cargaDatosPantalla copies it onto
        // the panel, or the default dates and the "A" text mode would not show.
        cargaValoresDefecto();
        cargaDatosPantalla(sithinlet, m_oferta);
        setCondicionesIniciales(sithinlet, m_oferta);
        cargaListaAcciones();
        condicionaCamposPantalla();
        
        // The result is ignored. The call only runs the expired-value check on the panel with its
        // second argument set to false.
        if(sithinlet.validaCaducados(getNombrePanelPrincipal(), false)) {
          // No se hace nada
        }        
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">iniciaProceso(InfoOfe oInfoOfe)");
    }
    
    /**
     * Inicializa los datos del proceso.
     * @param oInfoOfe La oferta con la informacion sobre la difusion.
     * @param ipErrores InfoProceso si ha habido algun error en la
     * difusion o no.
     */
  public void iniciaProcesoConsulta(InfoOfe oInfoOfe, InfoProceso ipErrores) {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    "<iniciaProcesoConsulta(InfoOfe oInfoOfe, InfoProceso ipErrores)");
        
        m_validador = new ValidacionesOfe();
        
        m_oferta = oInfoOfe;
        
        sithinlet.formatearPantalla(getNombrePanelPrincipal());
        cargaDatosPantalla(sithinlet, m_oferta);
        setEstadoComponentesConsulta(sithinlet, m_oferta, ipErrores != null);
        cargaListaAccionesConsulta();
        
        // Si hubo algun error en la difusion autonoma aparecera el boton de errores
        if(ipErrores != null && sithinlet.verBotonErrores("btn_ERRORES", ipErrores)) sithinlet.verMsjError();
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">iniciaProcesoConsulta(InfoOfe oInfoOfe, InfoProceso ipErrores)");
    }
    
    /**
     * Inicializa los datos del proceso desde la pantalla cliente.
     * @param oInfoOfe La oferta que desde el cliente se quiere difundir.
     */
  public void iniciaProcesoCliente(InfoOfe oInfoOfe) {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<iniciaProcesoCliente(InfoOfe oInfoOfe)");
        
        m_validador = new ValidacionesOfe();
                
        // Consulta si se puede acceder a la difusion
        InfoProceso tmpIp = new InfoProceso("OFE", "DIFUSION_AUTONOMICA", null, 
                                            "consultaDifuAut", sithinlet.getTablasValores());
                
        HashMap hInput = new HashMap();
        hInput.put("infoOfe", oInfoOfe);
        tmpIp.addDatos(hInput);
        
        tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        // An empty error map means the server query worked and its returned offer replaces the one
        // passed in. Any error sends the user back to the lookup screen with the errors from the
        // query.
        if(tmpIp.getMapaMsgErrores().isEmpty()) { // No ha ocurrido ningun error
          HashMap hOutput = (HashMap) tmpIp.getDatos(0);
          oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
          
           InfoError oError = new InfoError(sithinlet.getTablasValores());
           
           try {
            // Si no puede difundir se muestra la oferta en modo consulta
            if(!ValidacionesOfe.isOfertaDifundible(sithinlet, oInfoOfe, oError)) {
              InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
              ipErrores.setMapaMsgInformativos(oError);
              iniciaProcesoConsulta(oInfoOfe, ipErrores);
            }
            else iniciaProceso(oInfoOfe);
           }
           catch(Exception e) {
             tmpIp.getMapaMsgErrores().addError("EROFE0077");
             // Delegates are created lazily and shared through misDelegados under a fixed key, so
             // every screen uses the same instance.
             if(sithinlet.misDelegados.get("DelConsultaIdenDifuAut") == null) {
              sithinlet.misDelegados.put("DelConsultaIdenDifuAut", new DelConsultaIdenDifuAut(sithinlet));
             }
             
              ((DelConsultaIdenDifuAut) sithinlet.misDelegados.get("DelConsultaIdenDifuAut")).iniciaProceso(oInfoOfe, tmpIp);
           }
        }
        else { // Ha habido algun error        
           if(sithinlet.misDelegados.get("DelConsultaIdenDifuAut") == null) {
            sithinlet.misDelegados.put("DelConsultaIdenDifuAut", new DelConsultaIdenDifuAut(sithinlet));
           }
           
            ((DelConsultaIdenDifuAut) sithinlet.misDelegados.get("DelConsultaIdenDifuAut")).iniciaProceso(oInfoOfe, tmpIp);
        }       
      
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">iniciaProcesoCliente(InfoOfe oInfoOfe)");
    }
    
    /**
     * Abre el dialogo de itinerancia y carga las ubicaciones itinerantes de la oferta.
     */
  public void abrirDlgItinerancia() {
      sithinlet.abrirDialogo("dlgofeiti");
      sithinlet.rellenaTabla("AGR_OFE_DAT_UBI_ITI", m_oferta.getUbicacionesItinerantes());      
    } 
    
    /**
     * Acepta los datos de la difusion autonoma introducidos por pantalla.
     * Se realizan las comprobaciones de tipo logico que se requieran.
     */
  public void aceptar() {
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<aceptar()");
        
        // Nothing happens unless the panel passes the expired-value check. After that,
        // completeness is checked before the logical checks.
        if(sithinlet.validaCaducados(getNombrePanelPrincipal())) {
            InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            ip.setModulo("OFE");
            ip.setProceso("DIFUSION_AUTONOMICA");
        
            // Realiza las comprobaciones logicas pertinentes del panel, 
            // y si supera las validaciones se efectuan las acciones necesarias 
            // sobre la oferta.
            HashMap datosPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());
            // The panel values are kept so that later snapshots of the offer (m_ofertaPantalla)
            // include what the user typed. The cancel path depends on this.
            m_datosPantalla = datosPantalla;
            if (sithinlet.estaCompleto(getNombrePanelPrincipal())) {
            if (validaDatosPantalla(ip, sithinlet, datosPantalla, m_oferta)) {
              // Ha superado las validaciones de la pantalla
              if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                           ">>>>> HA SUPERADO LAS VALIDACIONES DE LA PANTALLA!");

              // creaDifusiones also writes the dates and the placement data into m_oferta, so it
              // has to run before the offer is handed to DelSelCamposTextoDifAut.
              List listaDifusiones = creaDifusiones(datosPantalla, m_oferta);
              incorporaDifusionEstaEure(datosPantalla, m_oferta);

              if(sithinlet.misDelegados.get("DelSelCamposTextoDifAut") == null) {
                sithinlet.misDelegados.put("DelSelCamposTextoDifAut", new DelSelCamposTextoDifAut(sithinlet));

              }

              ((DelSelCamposTextoDifAut) sithinlet.misDelegados.get("DelSelCamposTextoDifAut")).iniciaProceso(m_oferta, listaDifusiones);
            } else {
                if(sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
                  
              
            }
            } else {
                sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
              
            }
        }
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">aceptar()");
    }
    
    /**
     * Deja la pantalla como al principio.
     */
  public void limpiar() {
        sithinlet.limpiar(getNombrePanelPrincipal());
        // The screen is rebuilt from the clone taken when the process started. Because
        // iniciaProceso clones its argument again, the original copy is never changed.
        this.iniciaProceso(m_ofertaClone);
    }    
    
    /**
     * Metodo para la invocacion del proceso de modificar difusion.
     * En este metodo se comprueba que la oferta se puede difundir
     * segun el tipo de oferta y el ambito del usuario, y se lanza el
     * proceso de modificar difusion en caso positivo.
     * @param oferta InfoOfe
     */
  public void modificarDifusion(InfoOfe oferta) {
        InterfaceTV otv = sithinlet.getTablasValores();
        String elemento = null;

        String tipoOferta = (String) oferta.get("CAM_OFE_TIP_OFE");
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, "tipoOferta = " + tipoOferta);

        elemento = otv.getElementoConCaducados("TIPODEOFER", null, tipoOferta, "CAM_OFE_TIP_OFE_DIF_MOD");

        // An empty or missing element means this offer type has no "modify diffusion" entry in the
        // value table for the user's scope, and error EROFE0250 is shown.
        if (elemento != null && !"".equals(elemento)){
            sithinlet.ocultarComp(getNombrePanelPrincipal());
            sithinlet.abrirClienteA("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", oferta, true);
        } else{
          if (Debug.isMensajeEnabled()) Debug.mensaje("El tipo de oferta no pertenece al ambito de acceso ");
          InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
          tmpIp.getMapaMsgErrores().addError("EROFE0250");
          if(sithinlet.verBotonErrores("btn_ERRORES", tmpIp)) {
            sithinlet.verMsjError();
            
          }
        }
    }       
    
    /**
     * Realiza la navegacion por las acciones del combo.
     * @param cboAccion Combo utilizado para seleccionar la accion de navegacion.
     */
  public void ejecutaAccion(Object cboAccion) {
    String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
    if("OFE.MODIFICAR_DIFUSION_AUTONOMICA".equals(modAccSeleccionado)) {
     modificarDifusion(m_oferta);
     
    }
    else if("OFE.DOCUMENTO_DIFUSION_AUTONOMICA".equals(modAccSeleccionado)) {
      imprimirDocumentoOfertaDifusion();
      
    }
    else if("OFE.RESUM_OFERTA".equals(modAccSeleccionado)) {
      boolean pasaValidaciones = new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta, sithinlet);
      
      // When the summary security check fails, the summary is not opened. If the error button does
      // not show, the code falls through and opens the summary anyway.
      if(!pasaValidaciones) { // Algun fallo
        InfoProceso ipdummy = new InfoProceso("OFE", "DIFUSION_AUTONOMICA", null, 
                                              "consultaDifuAut", sithinlet.getTablasValores());
        ipdummy.getMapaMsgErrores().addError("EROFE0201");        
        
        if(sithinlet.verBotonErrores("btn_ERRORES", ipdummy)) {
          sithinlet.verMsjError();
          return;
        }
      }
      
      sithinlet.abrirClienteA("OFE", "RESUM_OFERTA", m_oferta, true);
    }
  }
  
  /**
   * Realiza el insertar en la tabla con la informacion necesaria.
   * @param panel Panel al que se le debe insertar la informacion.
   * @param nombreDialogo Nombre del dialogo que se abrira para completar
   * la informacion.
   */
  public void insertarInfoTabla(String panel, String nombreDialogo) {
    sithinlet.abrirDialogo(nombreDialogo);
    
    if(nombreDialogo.equals(getNombreDlgProvincias())) {
      // The provinces dialog is filtered by the community taken from the system property
      // sicas.codigo.comunidad.
      sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL", System.getProperty("sicas.codigo.comunidad"));
    }
  }  
  
  /**
   * Rellena un combo asociado a la ventana de filtrado.
   * @param cam_id Identificador del combo de la ventana.
   */  
  public void rellenaComboVentanaFiltrado(String cam_id) {
    Map mapaProvincias = ValidaDifusionAutonomicaOfe.recuperaProvinciasComunidadSistema(sithinlet.getTablasValores());
    sithinlet.abrirVentana(cam_id, false);
    sithinlet.rellenaCombo("combo_selec_ventana", mapaProvincias);
  }    
  
  /**
   * Realiza el eliminar en la tabla con la informacion necesaria.
   * @param nombreTabla Nombre de la tabla sobre la que se debe eliminar
   * la informacion.
   */
  public void eliminarInfoTabla(String nombreTabla) {
    Map mElemento = (Map) sithinlet.getElementoSeleccionado(nombreTabla);
    // With no row selected, the user is told that a selection is required and nothing is deleted.
    if(mElemento == null) {
      verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
      return;
    }
        
    if(mElemento != null) sithinlet.borrarFilaTabla(nombreTabla);
   }
  
  /**
   * Realiza la operacion correspondiente en la tabla con la informacion 
   * necesaria.
   * @param nombreDialogo Nombre del dialogo mediante el cual se debe
   * recoger la informacion.
   * @param nombreTabla Nombre de la tabla sobre la que se debe insertar
   * la informacion.
   */
  public void opTabla(String nombreDialogo, String nombreTabla) {
    Map result = sithinlet.recuperaPanel(nombreDialogo);
      
    InfoProceso ip = new InfoProceso("OFE", "DIFUSION_AUTONOMICA", null, 
                                     "consultaDifuAut", sithinlet.getTablasValores());
      
    // A dialog row is added to its table only after it passes validation. If it fails, the dialog
    // stays open and the errors are shown.
    if(validaDialogo(nombreDialogo, result, ip)) {
      sithinlet.cerrarDialogo(nombreDialogo);
      sithinlet.addFilaTabla(nombreTabla, result);
    }
    else if(sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
  }
  
  /**
   * Metodo para la invocacion del proceso DelInformeOfertaDifusion.
   * Realiza las acciones oportunas para que se pueda imprimir el documento
   * de difusion de la oferta.
   */
  public void imprimirDocumentoOfertaDifusion() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<imprimirDocumentoOfertaDifusion()");   
      
      // The delegate is created lazily and shared through misDelegados.
      if((DelInformeOfertaDifusion) 
         sithinlet.misDelegados.get("DelInformeOfertaDifusion") == null) {
         sithinlet.misDelegados.put("DelInformeOfertaDifusion", new DelInformeOfertaDifusion(sithinlet)); 
     }
      
     ((DelInformeOfertaDifusion) sithinlet.misDelegados.get("DelInformeOfertaDifusion")).iniciaProceso(m_oferta);        
       
       if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    ">imprimirDocumentoOfertaDifusion()");
    
  }  
  
  /**
   * Cierra el dialogo identificado por el identificador del dialogo.
   * @param dialogo Identificador del dialogo a cerrar.
   */
  public void cierraDialogo(String dialogo) {
    sithinlet.cerrarDialogo(dialogo);
  }
  
    /**
     * Avanza en las pestanhas del tabbedPanel.
     * @param tabbedName Tabbed sobre el que se tiene que avanzar
     */
  public void siguiente(Object tabbedName) {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     "<siguiente(Object tabbedName)");
        
        sithinlet.irTabSiguiente(tabbedName);
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">siguiente(Object tabbedName)");
    }
    
    /**
     * Retrocede en las pestanhas del tabbedPanel.
     * @param tabbedName Tabbed sobre el que se tiene que retroceder
     */
  public void anterior(Object tabbedName) {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     "<anterior(Object tabbedName)");
        
        sithinlet.irTabAnterior(tabbedName);
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">anterior(Object tabbedName)");
    }
  
    /**
     * Permite condicionar campos dependiendo del valor de otros campos en la pantalla
     * de difusion autonomica.
     * @param componente Componente que ha sido modificado y puede hacer que otros
     * componentes de la pantalla necesiten condicionarse.
     */
  public void onLostFocus(String componente) {
      if((DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut") == null) {
          sithinlet.misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(sithinlet)); 
      }
      ((DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut")).condicionaCamposDifusion(componente, 
                                                                                                          "DIFUSION_AUTONOMICA");
        
    }
    
    /**
     * ESTE ES EL FINAL DEL PROCESO!!!!
     */
  public void salir() {
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">>>>> FINALIZA EL PROCESO!!!");
        
        // Da por finalizado el proceso y vuelve a la consulta por identificador
        ((DelConsultaIdenDifuAut) sithinlet.misDelegados.get("DelConsultaIdenDifuAut")).iniciaProceso();
    }
    
    /**
     * Metodo para volver a la pantalla que antes se mostraba.
     */
  public void atras() {
        
        HashMap hPantalla = new HashMap();
        // The new HashMap created just above is thrown away. The identifier fields have to be read
        // before formatearPantalla swaps the panel, because they are copied into the lookup screen
        // afterwards.
        hPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());
        sithinlet.formatearPantalla("ofeconsiden");
        
        sithinlet.rellenaInput("CAM_OFE_COD_AUT", (String)hPantalla.get("CAM_OFE_COD_AUT"));
        sithinlet.rellenaInput("CAM_OFE_ANO_REG", (String)hPantalla.get("CAM_OFE_ANO_REG"));
        sithinlet.rellenaInput("CAM_OFE_NUM_SEC", (String)hPantalla.get("CAM_OFE_NUM_SEC"));
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Comunidad:", hPantalla.get("CAM_OFE_COD_AUT"));
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Ano:", hPantalla.get("CAM_OFE_ANO_REG"));
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Secuencial:", hPantalla.get("CAM_OFE_NUM_SEC")); 
        
         
    }
  
  /**
   * Muestra un dialogo emergente con un mensaje informativo.
   * @param codigoMensaje Codigo del mensaje que se quiere mostrar
   */    
  public void verMensajeInformativo(String codigoMensaje) {
    // The message text is looked up in the ERRORS value table by its code, including expired
    // entries.
    String msgInformativo = sithinlet.getTablasValores()
                              .getElementoConCaducados("ERRORES", null, codigoMensaje, "");
    sithinlet.verMsjEmergente(msgInformativo);
  }  
    
    /**
     * Condiciona la pantalla al tipo operacion de la oferta.
     * @param sithinlet SiThinlet necesario.
     */
    protected void setEstadoComponentes(SiThinlet sithinlet, 
                                        InfoOfe oferta) {
        //Si la entidad gestora coincide con la del usuario se ocultan los datos de la pestanha gestora
         try{
           // An exception from the entity comparison is only logged, and the management-entity tab
           // stays visible.
           if(ValidacionesOfe.comparaCodigoEntiGesUsuario((String)oferta.get("CAM_OFE_COD_ENT_GES_GES")))
              sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");}
         catch(Exception e){                
          if(Debug.isErrorEnabled()) Debug.error(this, e);
          if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR AL ACCEDER A LA COMPARACION ENTRE CODIGOS DE ENTIDADES GESTORAS");
         }         
        
        
        sithinlet.ocultarComp("CAM_OFE_MOT_CON");
		// A missing count is set to "0" so that later screen and rule code always find a value.
		if( oferta.get("CAM_OFE_NUM_CAN_CON")== null)
        oferta.put("CAM_OFE_NUM_CAN_CON","0");
	  // The private-network choice is only enabled when its checkbox is enabled and ticked. Choice
	  // "1" (the whole network) also turns on state diffusion using the clone's data.
	  if (sithinlet.valorAtributo("CAM_OFE_RED_PRI_DIF", "enabled") && 
          "S".equals(oferta.get("CAM_OFE_RED_PRI_DIF"))) {
          // Se activa la seleccion de la red privada de difusion
          sithinlet.activar("CAM_OFE_SEL_RED_PRI_DIF");
          sithinlet.obligar("CAM_OFE_SEL_RED_PRI_DIF");
          // In both branches the filtering groups stay disabled. In this setup they are only
          // editable through DelCondicionaDifAut.
          if("1".equals(oferta.get("CAM_OFE_SEL_RED_PRI_DIF"))) {
              sithinlet.desactivar("pnl1_AGR_OFE_TIP_CEN_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_ENT_GES_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_PRO_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_SPR_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_MUN_DIF_AUT");              
              
              DelCondicionaDifAut del = (DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut");
              if(del == null) {
                  del = new DelCondicionaDifAut(sithinlet);
                  sithinlet.misDelegados.put("DelCondicionaDifAut", del);
              }              
              del.activarDifuEstatal(m_ofertaClone);
              sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
              sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
          }
          else {
              sithinlet.desactivar("pnl1_AGR_OFE_TIP_CEN_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_ENT_GES_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_PRO_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_SPR_DIF_AUT");
              sithinlet.desactivar("pnl1_AGR_OFE_MUN_DIF_AUT");
              
              // DifusionEstatal
              sithinlet.desactivar("pnl1_TAB_DAT_DIF_EST");              
          }          
        }
        else { 
            // Se desactiva la seleccion de la red privada de difusion
          sithinlet.desactivar("CAM_OFE_SEL_RED_PRI_DIF");
          sithinlet.desactivar("pnl1_AGR_OFE_TIP_CEN_DIF_AUT");
          sithinlet.desactivar("pnl1_AGR_OFE_ENT_GES_DIF_AUT");
          sithinlet.desactivar("pnl1_AGR_OFE_PRO_DIF_AUT");
          sithinlet.desactivar("pnl1_AGR_OFE_SPR_DIF_AUT");
          sithinlet.desactivar("pnl1_AGR_OFE_MUN_DIF_AUT");
        }
        // Se muestra el panel con los botones
        sithinlet.mostrarComp("pnl_BOTONES_DIFUSION");
        sithinlet.activar("pnl_BOTONES_DIFUSION");
        sithinlet.ocultarComp("pnl_BOTONES_CONSULTA");
        
        // If the offer has a placement plan, its code is shown and the plan group is made
        // required. If it has none, the field is hidden.
        if(oferta.get("CAM_OFE_PLA_OFE") != null) {
          sithinlet.rellenaInput("CAM_OFE_COD_PLA", 
              (String) oferta.get("CAM_OFE_PLA_OFE"));          
          sithinlet.obligar("CAM_OFE_GRU_PLA");          
          
        }
        else sithinlet.ocultarComp("CAM_OFE_GRU_PLA");
    }
    
    /**
     * Condiciona la pantalla al tipo operacion de la oferta, para que la consulta de oferta.
     * @param sithinlet SiThinlet necesario.
     * @param oferta La oferta cargada en pantalla.
     * @param ocultaPanelDifusion Cuando viene a <CODE>true</CODE> esta propiedad indica 
     * que se debe ocultar el panel con toda la informacion de la difusion autonoma.
     */
    protected void setEstadoComponentesConsulta(SiThinlet sithinlet, 
                                                InfoOfe oferta, 
                                                boolean ocultaPanelDifusion) {
        //Si la entidad gestora coincide con la del usuario se ocultan los datos de la pestanha gestora
         try{
           if(ValidacionesOfe.comparaCodigoEntiGesUsuario((String)oferta.get("CAM_OFE_COD_ENT_GES_GES")))
              sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");}
         catch(Exception e){                
          if(Debug.isErrorEnabled()) Debug.error(this, e);
          if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR AL ACCEDER A LA COMPARACION ENTRE CODIGOS DE ENTIDADES GESTORAS");
         }
        
        sithinlet.ocultarComp("CAM_OFE_MOT_CON");

        // This puts the value back under the same key, so it has no effect on the offer's
        // contents.
        oferta.put("CAM_OFE_NUM_PUE_GES",oferta.get("CAM_OFE_NUM_PUE_GES"));
	  	if( oferta.get("CAM_OFE_NUM_CAN_CON")== null)
        oferta.put("CAM_OFE_NUM_CAN_CON","0");
        
        if (Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                     ">>>>> \u00bfDebe ocultar el panel de difusi\u00f3n? "+ ocultaPanelDifusion);
        sithinlet.desactivar("pnl1_TAB_DAT_DES_OFE");
        sithinlet.desactivar("pnl1_TAB_DAT_DIF_AUT");
        sithinlet.activar("CAM_OFE_COD_TIT");
        sithinlet.activar("btn_Itinerancia");
        
        // If there were diffusion errors, the whole diffusion tab is hidden. If not, its groups
        // are shown read-only.
        if(ocultaPanelDifusion) {
            sithinlet.ocultarComp("tab_DAT_DIF_AUT");
            
            
        }
        else {
            sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
            sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
            sithinlet.desactivar("AGR_OFE_PRO_DIF_AUT");
            sithinlet.desactivar("AGR_OFE_SPR_DIF_AUT");
            sithinlet.desactivar("AGR_OFE_MUN_DIF_AUT");

              sithinlet.mostrarComp("lbl0_CAM_OFE_TXT_INF_ALT_DIF");
            
        }
        
        // Se muestran los botones de consulta en lugar de los de difusion
        sithinlet.ocultarComp("pnl_BOTONES_DIFUSION");
        sithinlet.mostrarComp("pnl_BOTONES_CONSULTA");
        sithinlet.activar("pnl_BOTONES_CONSULTA");
        
        // In consultation the plan group is marked as required but disabled, so it is shown
        // without being editable.
        if(oferta.get("CAM_OFE_PLA_OFE") != null) {
          sithinlet.obligar("CAM_OFE_GRU_PLA");
          sithinlet.desactivar("CAM_OFE_GRU_PLA");
        }
        else sithinlet.ocultarComp("CAM_OFE_GRU_PLA");
        
        // DifusionEstatal
        sithinlet.desactivar("pnl1_TAB_DAT_DIF_EST");
    }
    
    /**
     * Actualiza la informacion relativa a la difusion la oferta con 
     * valores por defecto.
     */
    protected void cargaValoresDefecto() {
        try {
            // The start date defaults to the server date, not the client's date.
            Fecha fecha = new Fecha(sithinlet.fechaServidor);
            m_oferta.put("CAM_OFE_FEC_INI_DIF_AUT", fecha.fechaAString());

            ArrayList difusiones = (ArrayList) m_oferta.get("AGR_OFE_DAT_DIF_AUT");
            InfoDifusionAutonomica difAut = null;
            Fecha fechaFinMax = null;
            Fecha fechaFinTotaXarxa = null;

            // This fails with NullPointerException if the offer has no AGR_OFE_DAT_DIF_AUT list.
            // An empty list is handled by the else branch.
            int numeroDifusiones = difusiones.size();
            if(numeroDifusiones > 0) {
                for (int i=0; i < numeroDifusiones; i++ ){
                    difAut = (InfoDifusionAutonomica) difusiones.get(i);

                    fecha = new Fecha((String)difAut.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                    // Keeps the latest end date across all diffusions. For example, ends of 10 May
                    // and 20 May give 20 May.
                    if(fechaFinMax == null || fechaFinMax.comparaFechas(fecha) == -1) fechaFinMax = fecha;

                    // The result is never read. If several diffusions used the whole network, it
                    // would keep the last one seen.
                    if(difAut.isDifundidaTotaXarxa()) fechaFinTotaXarxa = fecha;
                }

                m_oferta.put("CAM_OFE_FEC_FIN_DIF_AUT", fechaFinMax.fechaAString());

                // The character of the post and the related offer are taken from the first
                // diffusion only.
                difAut = (InfoDifusionAutonomica) difusiones.get(0);
                m_oferta.put("CAM_OFE_CAR_PRE", difAut.get("CAM_OFE_CAR_PRE"));
                m_oferta.put("CAM_OFE_OFE_REL_DIF_AUT", difAut.get("CAM_OFE_OFE_REL_DIF_AUT"));
            }
            else {
                m_oferta.put("CAM_OFE_CAR_PRE", null);
                m_oferta.put("CAM_OFE_OFE_REL_DIF_AUT", null);
            }
        }
        catch(FechaException fe) {
          if(net.util.Debug.isMensajeEnabled()) 
            net.util.Debug.mensaje(DelDifusionAutonomica.class.getName() + "| " + fe.getMessage());
        }

        m_oferta.put("CAM_OFE_GEN_TEX_DIF_AUT", "A");
        m_oferta.put("CAM_OFE_COD_PLA", m_oferta.get("CAM_OFE_PLA_OFE"));

        // Difusion estatal
        m_oferta.put("CAM_OFE_DIF_EST_SIN_GES", "N");
    }
    
    /**
     * Actualiza el panel con la informacion relativa a la difusion
     * autonoma de la oferta.
     * @param sithinlet SiThinlet necesario.
     * @param oferta Oferta que se muestra en pantalla.
     */
    protected void cargaDatosPantalla(SiThinlet sithinlet, 
                                      InfoOfe oferta) 
    {
        try {
            ValidaFormacionOfe.rellenaTitulaciones(sithinlet, oferta);
            ValidacionesOfe.mostrarDatosUbicacion((String) oferta.get("CAM_OFE_AMB_UBI"), sithinlet);
        }
        catch(Exception e) {
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                        ">>>>> ERROR AL CARGAR LAS TITULACIONES EN EL COMBO!");
            e.printStackTrace();
        }
        
        try {
            boolean isDifuTotaXarxa   = false;
            Fecha fecIniAut = null;
            Fecha fecFinAut = null;

            // Se recorren las difusiones autonomicas de la oferta
            List listaDifusiones = oferta.getDifusionesAutonomicas();
            for(int i = 0; i < listaDifusiones.size(); i++) {
                InfoDifusionAutonomica difAut = (InfoDifusionAutonomica) listaDifusiones.get(i);
                // Only private-network diffusions whose start and end are not the same day copy
                // their groups into the offer. Choice "1" means all five groups are empty (the
                // whole network), and "2" means they are filtered.
                if(difAut.isDifundidaRedPrivada()) {
                  oferta.put("CAM_OFE_RED_PRI_DIF","S");
                  
                    fecIniAut = new Fecha((String) difAut.get("CAM_OFE_FEC_INI_DIF_AUT"));
                    fecFinAut = new Fecha((String) difAut.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                    // Diffusions that start and end on the same day leave the choice and the
                    // groups unset. The second argument passed is false.
                    if(fecIniAut.comparaFechas(fecFinAut, false) != 0) {
                        if(difAut.getTiposCentro().size() == 0 &&
                           difAut.getEntidadesGestoras().size() == 0 &&
                           difAut.getProvincias().size() == 0 &&
                           difAut.getEntidadesSupramunicipales().size() == 0 &&
                           difAut.getMunicipios().size() == 0) {
                            oferta.put("CAM_OFE_SEL_RED_PRI_DIF", "1");
                            isDifuTotaXarxa = true;
                        }
                        else {
                          oferta.put("CAM_OFE_SEL_RED_PRI_DIF", "2");
                        }

                        oferta.put("AGR_OFE_TIP_CEN_DIF_AUT", difAut.getTiposCentro());
                        oferta.put("AGR_OFE_ENT_GES_DIF_AUT", difAut.getEntidadesGestoras());
                        oferta.put("AGR_OFE_PRO_DIF_AUT", difAut.getProvincias());
                        oferta.put("AGR_OFE_SPR_DIF_AUT", difAut.getEntidadesSupramunicipales());
                        oferta.put("AGR_OFE_MUN_DIF_AUT", difAut.getMunicipios());
                    }
                }
                else if(difAut.isDifundidaInternet())       oferta.put("CAM_OFE_INT_DIF_AUT","S");
                else if(difAut.isDifundidaTeletexto())      oferta.put("CAM_OFE_TXT_DIF_AUT","S");
                else if(difAut.isDifundidaCajeros())        oferta.put("CAM_OFE_CAJ_AUT_DIF_AUT","S");
                else if(difAut.isDifundidaPrensa())         oferta.put("CAM_OFE_PRE_DIF_AUT","S");
            }

            // Guarda la clase oferta con los datos de la pantalla
            m_ofertaPantalla = (InfoOfe) DeepClone.clone(oferta);
            
            if(m_datosPantalla != null) m_ofertaPantalla.putAll(m_datosPantalla);
            
            sithinlet.rellenaPanel(getNombrePanelPrincipal(), oferta);
            
            sithinlet.rellenaInput("CAM_OFE_COD_PLA", (String) oferta.get("CAM_OFE_COD_PLA"));
            
            // The plan group is evaluated before it is selected, so that its options are loaded
            // for the current plan.
            sithinlet.evaluarEntradaComponente(sithinlet.buscarComp(getNombrePanelPrincipal(),
                                                                    "CAM_OFE_GRU_PLA"));
            if(oferta.get("CAM_OFE_GRU_PLA") != null)
              sithinlet.seleccionarCombo("CAM_OFE_GRU_PLA", (String) oferta.get("CAM_OFE_GRU_PLA"));
            
            sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL", System.getProperty("sicas.codigo.comunidad"));

            // Coloca el cursor en el panel de difusion
            siguiente("tbd_Solapas");
            sithinlet.iraComponente("CAM_OFE_FEC_INI_DIF_AUT");
            sithinlet.evaluarSalidaComponente("CAM_OFE_FEC_INI_DIF_AUT");           
        }
        catch(FechaException fe) {
            if(Debug.isMensajeEnabled()) Debug.mensaje("Error de fechas ", fe);
        }
    }

    /**
     * Establece las condiciones iniciales indicadas por pantalla para el proceso de la difusion.
     * @param sithinlet SiThinlet necesario.
     * @param oferta Oferta que se carga en pantalla.
     */
    protected void setCondicionesIniciales(SiThinlet sithinlet, 
                                           InfoOfe oferta) {
        // Diffusion channels that already exist are shown ticked and disabled, so they cannot be
        // asked for again.
        List listaDifusiones = oferta.getDifusionesAutonomicas();
        
        //Si la entidad gestora coincide con la del usuario se ocultan los datos de la pestanha gestora
         try{
           if(ValidacionesOfe.comparaCodigoEntiGesUsuario((String)oferta.get("CAM_OFE_COD_ENT_GES_GES")))
              sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");}
         catch(Exception e){                
          if(Debug.isErrorEnabled()) Debug.error(this, e);
          if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR AL ACCEDER A LA COMPARACION ENTRE CODIGOS DE ENTIDADES GESTORAS");
         }
        
        try {
            sithinlet.ocultarComp("CAM_OFE_MOT_CON");
            sithinlet.desactivar("pnl1_TAB_DAT_DIF_EST");
            
            if(oferta.isOfertaEURES()) {
                sithinlet.mostrarComp("pnl0_AGR_DAT_EUR");
                sithinlet.mostrarComp("pnl1_AGR_DAT_EUR");
            }
            else {
                sithinlet.ocultarComp("pnl0_AGR_DAT_EUR");
                sithinlet.ocultarComp("pnl1_AGR_DAT_EUR");
            }
			
			if( oferta.get("CAM_OFE_NUM_CAN_CON")== null)
        oferta.put("CAM_OFE_NUM_CAN_CON","0");
        
            sithinlet.desactivar("CAM_OFE_SEL_RED_PRI_DIF");
            sithinlet.desactivar("pnl1_AGR_OFE_TIP_CEN_DIF_AUT");
            sithinlet.desactivar("pnl1_AGR_OFE_ENT_GES_DIF_AUT");
            sithinlet.desactivar("pnl1_AGR_OFE_PRO_DIF_AUT");
            sithinlet.desactivar("pnl1_AGR_OFE_SPR_DIF_AUT");
            sithinlet.desactivar("pnl1_AGR_OFE_MUN_DIF_AUT");

            boolean isDifuTotaXarxa = false;
            Fecha fecIniAut = null;
            Fecha fecFinAut = null;
            for(int i = 0; i < listaDifusiones.size(); i++) {
                InfoDifusionAutonomica difAut = (InfoDifusionAutonomica) listaDifusiones.get(i);
                if(difAut.isDifundidaRedPrivada()) {
                    sithinlet.rellenaCheck("CAM_OFE_RED_PRI_DIF", "S");
                    
                    sithinlet.desactivar("CAM_OFE_RED_PRI_DIF");
                    sithinlet.desactivar("CAM_OFE_SEL_RED_PRI_DIF");
                    sithinlet.desactivar("pnl1_AGR_OFE_TIP_CEN_DIF_AUT");
                    sithinlet.desactivar("pnl1_AGR_OFE_ENT_GES_DIF_AUT");
                    sithinlet.desactivar("pnl1_AGR_OFE_PRO_DIF_AUT");
                    sithinlet.desactivar("pnl1_AGR_OFE_SPR_DIF_AUT");
                    sithinlet.desactivar("pnl1_AGR_OFE_MUN_DIF_AUT");                                        
                    
                    // Difusion en toda la red: se activa la difusion estatal
                    if(difAut.isDifundidaTotaXarxa()) {
                        DelCondicionaDifAut del = (DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut");
                        if(del == null) {
                            del = new DelCondicionaDifAut(sithinlet);
                            sithinlet.misDelegados.put("DelCondicionaDifAut", del);
                        }
                        del.activarDifuEstatal(oferta);
                        isDifuTotaXarxa = true;
                        fecIniAut = new Fecha((String) difAut.get("CAM_OFE_FEC_INI_DIF_AUT"));
                        fecFinAut = new Fecha((String) difAut.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                    }                    
                }
                else if(difAut.isDifundidaInternet()) {
                    sithinlet.desactivar("CAM_OFE_INT_DIF_AUT");
                }
                else if(difAut.isDifundidaTeletexto()) {
                    sithinlet.desactivar("CAM_OFE_TXT_DIF_AUT");
                }
                else if(difAut.isDifundidaCajeros()) {
                    sithinlet.desactivar("CAM_OFE_CAJ_AUT_DIF_AUT");
                }
                else if(!difAut.isDifundidaEuresTransfronterizo()) {
                    if(difAut.isDifundidaPrensa()) {
                        sithinlet.desactivar("CAM_OFE_PRE_DIF_AUT");
                    }
                }
            }

            // Se muestra el panel con los botones
            sithinlet.mostrarComp("pnl_BOTONES_DIFUSION");
            sithinlet.activar("pnl_BOTONES_DIFUSION");
            sithinlet.ocultarComp("pnl_BOTONES_CONSULTA");
        
            if(oferta.get("CAM_OFE_PLA_OFE") != null) {
              sithinlet.rellenaInput("CAM_OFE_COD_PLA",
                              (String) oferta.get("CAM_OFE_PLA_OFE"));
            
              sithinlet.obligar("CAM_OFE_GRU_PLA");
              
            }
            else sithinlet.ocultarComp("CAM_OFE_GRU_PLA");
            
            // fecIniAut and fecFinAut are only set when isDifuTotaXarxa is true, so this branch
            // must stay tied to that flag or it would dereference null.
            if(!oferta.isDifusionEstatal(sithinlet.fechaServidor) && 
               isDifuTotaXarxa) {
                sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIniAut.fechaAString());
                // The state end date shown is one day after the regional end date. For example, a
                // regional end of 15 June is shown as 16 June. fecFinAut is not used again
                // afterwards, so changing it in place is harmless here.
                fecFinAut.sumaDias(1);
                sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", fecFinAut.fechaAString());
            }
            else if(!isDifuTotaXarxa) {
                sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", null);
                sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
            }
            
            // Oferta extranjera sin gestion
            if(m_oferta.isOfertaEURESOrigenForaEspanya()) {
                sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
                sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
            }
            else {
                sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
                sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");
            }
        }
        catch(FechaException fe) {
            if(Debug.isMensajeEnabled()) Debug.mensaje("Error en fechas ", fe);
        }
    }
    
    /**
     * Condiciona los campos de la pantalla.
     */
    protected void condicionaCamposPantalla() {
        if((DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut") == null) {
            sithinlet.misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(sithinlet)); 
        }
        ((DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut")).condicionaCamposDifusion("condIniciales",
                                                                                                            "DIFUSION_AUTONOMICA");
    }
    
    /**
     * Comprueba que los datos de los dialogos sean correctos antes de poder
     * insertarse en las tablas representadas en los paneles principales.
     * @param nombreDialogo Dialogo del cual se comprueban los datos.
     * @param hPantalla Map con los datos metidos en el dialogo.
     * @param ipInter InfoProceso que se usa para la insercion de
     * errores en caso de que la validacion arroje incorrecciones.
     * @return <CODE>true</CODE> si son validos los datos; <CODE>false</CODE> en
     * caso contrario.
     */
    protected boolean validaDialogo(String nombreDialogo, Map hPantalla, InfoProceso ipInter) {
        // A dialog with an unknown name returns false without adding an error.
        Map hPanel = null;
        InterfaceTV oTV = sithinlet.getTablasValores();
        boolean isOK = false;
        
        // Each dialog is checked against the rows already present in its table on the diffusion
        // panel, for example to catch duplicates.
        if(nombreDialogo.equals(this.getNombreDlgTiposCentro())) {
            hPanel = (Map) sithinlet.recuperaPanel(getNombrePanelDifusion());
            String tipoCentro = (String) hPantalla.get("CAM_OFE_TIP_CEN");
            List listaTiposCentro = (List) hPanel.get("AGR_OFE_TIP_CEN_DIF_AUT");
            isOK = ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro(ipInter,
                                                                          oTV,
                                                                          tipoCentro,
                                                                          listaTiposCentro);
        }
        else if(nombreDialogo.equals(this.getNombreDlgEntidadesSupramunicipales())) {
            hPanel = (Map) sithinlet.recuperaPanel(getNombrePanelDifusion());
            String entSupramun = (String) hPantalla.get("CAM_OFE_SPR_DIF_AUT");
            List listaEntSupramun = (List) hPanel.get("AGR_OFE_SPR_DIF_AUT");
            isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales(ipInter,
                                                                                        oTV,
                                                                                        entSupramun,
                                                                                        listaEntSupramun);            
        }
        else if(nombreDialogo.equals(this.getNombreDlgEntidadesGestoras())) {
            hPanel = (Map) sithinlet.recuperaPanel(getNombrePanelDifusion());
            String entGestora = (String) hPantalla.get("CAM_OFE_COD_ENT_GES_DIF");
            List listaEntGestoras = (List) hPanel.get("AGR_OFE_ENT_GES_DIF_AUT");
            isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras(ipInter,
                                                                                oTV,
                                                                                entGestora,
                                                                                listaEntGestoras);    
        }
        else if(nombreDialogo.equals(this.getNombreDlgProvincias())) {
            hPanel = (Map) sithinlet.recuperaPanel(getNombrePanelDifusion());
            String provincia = (String) hPantalla.get("CAM_OFE_PRO_DIF_AUT");
            List listaProvincias = (List) hPanel.get("AGR_OFE_PRO_DIF_AUT");
            isOK = ValidaDifusionAutonomicaOfe.validaRegistroProvincias(ipInter,
                                                                         oTV,
                                                                         provincia,
                                                                         listaProvincias);
        }
        else if(nombreDialogo.equals(this.getNombreDlgMunicipios())) {
            hPanel = (Map) sithinlet.recuperaPanel(getNombrePanelDifusion());
            String municipio = (String) hPantalla.get("CAM_OFE_MUN_DIF_AUT");
            List listaMunicipios = (List) hPanel.get("AGR_OFE_MUN_DIF_AUT");
            isOK = ValidaDifusionAutonomicaOfe.validaRegistroMunicipios(ipInter,
                                                                         oTV,
                                                                         municipio,
                                                                         listaMunicipios);
        }            
        
        return isOK;        
    }
    
    /**
     * Comprueba que los datos de pantalla arrojen valores validos.
     * @param datosPantalla Map con los datos de ciertos campos de la pantalla.
     * @param sFechaInicio Identificador del campo que contiene la fecha de inicio.
     * @param sfechaFin Identificador del campo que contiene la fecha de fin.
     * @param fechaSistema La fecha del sistema de la cual se obtendran valores
     * para comprobar los datos introducidos en la pantalla.
     * @param ip Proceso de intermediacion.
     * @param oferta La oferta sobre la que se esta realizando la difusion.
     * @throws FechaException Si ocurre alguna incidencia de tipo fecha.
     * @return <CODE>true</CODE> si las validaciones resultan correctas; 
     * <CODE>false</CODE> en caso contrario.
     */
    private boolean validaFechas(Map datosPantalla, 
                                 String sFechaInicio, 
                                 String sfechaFin, 
                                 Fecha fechaSistema,
                                 InterfaceInfoProceso ip,
                                 InfoOfe oferta) throws FechaException {
        boolean isOK = true;
        Fecha fechaInicio = new Fecha((String) datosPantalla.get(sFechaInicio));
        Fecha fechaFin = new Fecha((String) datosPantalla.get(sfechaFin));
        
        // La fecha inicial es menor que la actual
        if(fechaInicio.comparaFechas(fechaSistema, false) == -1) {
          ip.getMapaMsgErrores().addError(sFechaInicio, "EROFE0118");
          isOK = false;
        }
        
        // Fecha final < fecha sistema
        if(fechaFin.comparaFechas(fechaSistema, false) == -1) {
          ip.getMapaMsgErrores().addError(sfechaFin, "EROFE0119");
          isOK = false;
        }
        
        // Fecha inicio > Fecha fin
        if(fechaInicio.comparaFechas(fechaFin, false) > 0) {
          ip.getMapaMsgErrores().addError(sfechaFin, "EROFE0120");
          isOK = false;
        }          
        
        // Fecha inicio >= Fecha max GES (delegadas desde la CA)
        if(oferta.isDelegadaDesdeCA()) {
          Fecha fechaMaxima = new Fecha((String) oferta.get("CAM_OFE_FEC_MAX_GES_DEL"));
          // For offers delegated from the CA, both dates must fall strictly before the maximum
          // management date. Only -1 (strictly earlier) passes, so a date equal to the maximum is
          // also rejected.
          if(fechaInicio.comparaFechas(fechaMaxima, false) != -1) {
            ip.getMapaMsgErrores().addError(sFechaInicio, "EROFE0121");
            isOK = false;
          }
          
          // Fecha fin >= Fecha max GES (delegadas desde la CA)
          if(fechaFin.comparaFechas(fechaMaxima, false) != -1) {
            ip.getMapaMsgErrores().addError(sfechaFin, "EROFE0122");
            isOK = false;
          }
        }
        
        // Fecha final > fecha_inicio + periodo_max
        int iPeriodo = 0;
        // fechaAux is the same object as fechaInicio, not a copy, so sumaDias below also moves
        // fechaInicio forward; every check that reads fechaInicio must stay above this line. For
        // example, with a start of 10 March and a period of 30, both variables hold 9 April after
        // the call.
        Fecha fechaAux = fechaInicio;
        String strPeriodo = sithinlet.getTablasValores().getValor("OFE_PER_TIM_DIF_AUT");
        // A missing or empty period leaves iPeriodo at 0, so the end date may not pass the start
        // date at all. A value that is not a number makes parseInt throw NumberFormatException,
        // which the FechaException catch in the caller does not handle.
        if(strPeriodo != null && "".equals(strPeriodo) == false) 
          iPeriodo = Integer.parseInt(strPeriodo);
        fechaAux.sumaDias(iPeriodo);
        
        // The end date must not pass the start plus the period. With a start of 1 March and a
        // period of 30, the limit is 31 March, so an end date of 1 April is rejected and one of 31
        // March is accepted.
        if(fechaFin.comparaFechas(fechaAux, false) == 1) {
          ip.getMapaMsgErrores().addError(sfechaFin, "EROFE0146");
          isOK = false;
        }   
        
        return isOK;
    }
        
    /**
     * Comprueba que los datos de pantalla sean correctos
     * @param ip El proceso.
     * @param sithinlet El sithinlet.
     * @param datosPantalla datos de pantalla.
     * @param oferta La oferta que se va a difundir.
     * @return true Los datos son correctos
     * false Los datos son incorrectos
     */
    protected boolean validaDatosPantalla(InterfaceInfoProceso ip, 
                                          SiThinlet sithinlet, 
                                          HashMap datosPantalla,
                                          InfoOfe oferta) {
        boolean isOK = true;
		
        try {
            Fecha fechaSistema = new Fecha(sithinlet.fechaServidor);
            String FecIniAuto = (String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT");
            String FecFinAuto = (String)datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT");
            // Difusion estatal
            String FecIniEsta = (String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE");
            String FecFinEsta = (String)datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE");
            
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fecha inicio Aut= ", FecIniAuto);
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fecha fin Aut   = ", FecFinAuto);
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fecha inicio Esta= ", FecIniEsta);
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fecha fin Esta = ", FecFinEsta);
            if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fecha Sistema= ", fechaSistema);
            
            // The regional dates are only validated when a start date was entered, and any failure
            // stops here before the channel checks.
            if (FecIniAuto != null && !validaFechas(datosPantalla, 
                                    "CAM_OFE_FEC_INI_DIF_AUT", 
                                    "CAM_OFE_FEC_FIN_DIF_AUT", 
                                    fechaSistema, 
                                    ip, 
                                    oferta))
               return false;
               
            
            // When state diffusion is enabled, it is checked against a whole-network diffusion
            // that has not ended yet, if one exists. If none does, the dates entered on screen are
            // used.
            if(sithinlet.valorAtributo("CAM_OFE_FEC_INI_DIF_EST_OFE", "enabled")) {
               List difusiones = oferta.getDifusionesAutonomicas();
               boolean enc = false;
               for(int i = 0; difusiones != null && i < difusiones.size() && !enc; i++) {
                 InfoDifusionAutonomica info = (InfoDifusionAutonomica)difusiones.get(i);
                 Fecha fecFin = new Fecha((String)info.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                 if(info.isDifundidaTotaXarxa() &&
                    fecFin.comparaFechas(new Fecha(sithinlet.fechaServidor), false) >= 0) {
                   FecIniAuto = (String)info.get("CAM_OFE_FEC_INI_DIF_AUT");
                   FecFinAuto = (String)info.get("CAM_OFE_FEC_FIN_DIF_AUT");
                   enc = true;    
                 }  
               }
               
               if(!ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(ip, 
                                                                        sithinlet,
                                                                        FecIniAuto,
                                                                        FecFinAuto,
                                                                        FecIniEsta,
                                                                        FecFinEsta,
                                                                        null,
                                                                        null)) {
                 return false;                                                     
               }
            }

        }
        catch(FechaException fe) {
            // A date that cannot be parsed adds a general error but still allows the checks below
            // to run.
            ip.getMapaMsgErrores().addError("EROFE0005");
            isOK = false; 
        }

        // Se chequea que este marcado al menos un tipo de difusion
        boolean todosDesactivados = true;
        if(sithinlet.valorAtributo("CAM_OFE_RED_PRI_DIF", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_RED_PRI_DIF"))) {
            todosDesactivados = false;
        }
        else if(sithinlet.valorAtributo("CAM_OFE_INT_DIF_AUT", "enabled") &&
                "S".equals(datosPantalla.get("CAM_OFE_INT_DIF_AUT"))) {
            todosDesactivados = false;
        }
        else if(sithinlet.valorAtributo("CAM_OFE_CAJ_AUT_DIF_AUT", "enabled") &&
                "S".equals(datosPantalla.get("CAM_OFE_CAJ_AUT_DIF_AUT"))) {
            todosDesactivados = false;
        }
        else if(sithinlet.valorAtributo("CAM_OFE_TXT_DIF_AUT", "enabled") &&
                "S".equals(datosPantalla.get("CAM_OFE_TXT_DIF_AUT"))) {
            todosDesactivados = false;
        }
        else if(sithinlet.valorAtributo("CAM_OFE_PRE_DIF_AUT", "enabled") &&
                "S".equals(datosPantalla.get("CAM_OFE_PRE_DIF_AUT"))) {
            todosDesactivados = false;
        }
        else if(sithinlet.valorAtributo("CAM_OFE_FEC_INI_DIF_EST_OFE", "enabled") && 
                sithinlet.recupera("CAM_OFE_FEC_INI_DIF_EST_OFE") != null &&
                sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE") != null) {
            todosDesactivados = false;
        }
        
        if(todosDesactivados) {
          ip.getMapaMsgErrores().addError("EROFE0123");
          isOK = false;
        }
        
        // Se comprueba la agrupacion
        if(sithinlet.valorAtributo("CAM_OFE_RED_PRI_DIF", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_RED_PRI_DIF"))) { 
           // Choice "2" (filtered) requires at least one group to have rows. This counts rows
           // before deleted ones are removed.
           if ("2".equals(datosPantalla.get("CAM_OFE_SEL_RED_PRI_DIF"))) {
               // En el caso de que esten todas las agrupaciones vacias.
               if(((List) datosPantalla.get("AGR_OFE_PRO_DIF_AUT")).size() == 0 &&
                  ((List) datosPantalla.get("AGR_OFE_SPR_DIF_AUT")).size() == 0 &&
                  ((List) datosPantalla.get("AGR_OFE_MUN_DIF_AUT")).size() == 0 &&
                  ((List) datosPantalla.get("AGR_OFE_TIP_CEN_DIF_AUT")).size() == 0 &&
                  ((List) datosPantalla.get("AGR_OFE_ENT_GES_DIF_AUT")).size() == 0) {
                ip.getMapaMsgErrores().addError("EROFE0149");
                isOK = false;
              }               
            }
        }
        
        // Se realizan las validaciones correspondientes a la red privada de difusion
        if(sithinlet.valorAtributo("CAM_OFE_RED_PRI_DIF", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_RED_PRI_DIF"))) {
          // Rows marked as deleted are left out, so overlap checks only look at entries that are
          // still active.
          List listaMunicipiosAux = UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_MUN_DIF_AUT"));
          List listaEntSuprAux = UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_SPR_DIF_AUT"));
          List listaProvinciasAux = UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_PRO_DIF_AUT"));
          List listaTiposCentroAux = UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_TIP_CEN_DIF_AUT"));
          List listaCentrosAux = UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_ENT_GES_DIF_AUT"));         
          
          List listaMunicipios = new ArrayList();
          List listaEntSupr = new ArrayList();
          List listaProvincias = new ArrayList();
          List listaTiposCentro = new ArrayList();
          List listaCentros = new ArrayList();
          String municipio;
          String entSupr;
          String provincia;
          String tipoCentro;
          String Centro;
          for (int i=0;i<listaMunicipiosAux.size();i++){
              municipio = (String) ((HashMap)listaMunicipiosAux.get(i)).get("CAM_OFE_MUN_DIF_AUT");
              listaMunicipios.add(municipio);
          }
          for (int i=0;i<listaEntSuprAux.size();i++){
              entSupr = (String) ((HashMap)listaEntSuprAux.get(i)).get("CAM_OFE_SPR_DIF_AUT");
              listaEntSupr.add(entSupr);
          }
          for (int i=0;i<listaProvinciasAux.size();i++){
              provincia = (String) ((HashMap)listaProvinciasAux.get(i)).get("CAM_OFE_PRO_DIF_AUT");
              listaProvincias.add(provincia);
          }
          for (int i=0;i<listaTiposCentroAux.size();i++){
              tipoCentro = (String) ((HashMap)listaTiposCentroAux.get(i)).get("CAM_OFE_TIP_CEN");
              listaTiposCentro.add(tipoCentro);
          }
          for (int i=0;i<listaCentrosAux.size();i++){
              Centro = (String) ((HashMap)listaCentrosAux.get(i)).get("CAM_OFE_COD_ENT_GES_DIF");
              listaCentros.add(Centro);
          }
          
          // Comprobar si alguno de los Municipios pertenece a una entidad supramunicipal
          if(listaMunicipios.size() > 0 && listaEntSupr.size() > 0) {
            boolean estaEnLista = false;
            for(int i = 0; i < listaMunicipios.size() && estaEnLista == false; i++) {
              String municipio1 = (String) listaMunicipios.get(i);
              if(sithinlet.getTablasValores()
                      .getElementoConCaducados("TDPMUNIC-TAYCOMAR", listaEntSupr,
                    		  municipio1, "") 
                    != null) {
                estaEnLista = true;
              }
            }
            
            if(estaEnLista) {
              if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    ">>>>> ERROR: Alguno de los municipios pertenece a una entidad supramunicipal");
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_DIF_AUT", "EROFE0125");
                isOK = false;
            }
          }
          
          // Comprobar si alguno de los Municipios pertenece a una provincia
          if(listaMunicipios.size() > 0 && listaProvincias.size() > 0) {
            boolean estaEnLista = false;
            for(int i = 0; i < listaMunicipios.size() && estaEnLista == false; i++) {
              String municipio1 = (String) listaMunicipios.get(i);
              if(sithinlet.getTablasValores()
                      .getElementoConCaducados("TDPMUNIC-TCGPROVI", listaProvincias,
                    		  municipio1, "") 
                    != null) {
                estaEnLista = true;
              }
            }
            
            if(estaEnLista) {
              if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    ">>>>> ERROR: Alguno de los municipios pertenece a una provincia");
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_DIF_AUT", "EROFE0126");
                isOK = false;
            }
          }
          
          // Comprobar si alguno de las entidades supramunicipales pertenece a una provincia
          if(listaEntSupr.size() > 0 && listaProvincias.size() > 0) {
            boolean estaEnLista = false;
            for(int i = 0; i < listaEntSupr.size() && estaEnLista == false; i++) {
              String entSupr1 = (String) listaEntSupr.get(i);
              if(sithinlet.getTablasValores()
                      .getElementoConCaducados("TAYCOMAR-TCGPROVI", listaProvincias,
                    		  entSupr1, "") 
                    != null) {
                estaEnLista = true;
              }
            }
            
            if(estaEnLista) {
              if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
                                                    ">>>>> ERROR: Alguno de las entidades supramunicipales pertenece a una provincia");
                ip.getMapaMsgErrores().addError("CAM_OFE_SPR_DIF_AUT", "EROFE0127");
                isOK = false;
            }
          }
          
          //Validacion de entidades gestoras con tipo de centro
          if(listaTiposCentro.size() > 0 && listaCentros.size() > 0 && listaEntSupr.size() == 0 && listaProvincias.size() == 0 && listaMunicipios.size() == 0 ) {
        	  if(Debug.isMensajeEnabled()) Debug.mensaje(this, "sicececece "+listaTiposCentro.size());
	          boolean estaEnLista = false; 
	            for(int i = 0; i < listaCentros.size() && estaEnLista == false; i++) {
	              String centro = (String) listaCentros.get(i);
	              if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Claves ", listaTiposCentro);
	              if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Codigo ", centro);
	              if(sithinlet.getTablasValores()
	                      .getElementoConCaducados("ENTIGEES-TIPENTGEST", listaTiposCentro,
	                    		  centro, "") 
	                    != null) {
	                estaEnLista = true;
	              }
	            }	            
	            
	            if(estaEnLista) {
	              if(Debug.isMensajeEnabled()) Debug.mensaje(this, 
	                                                    ">>>>> ERROR: Alguno de los centros pertenece a un tipo de centro seleccionado");
	                ip.getMapaMsgErrores().addError("CAM_OFE_ENT_GES_DIF", "EROFE0153");
	                isOK = false;
	            }
		          
          }
        }

        return isOK;
    }  

    /**
     * Metodo auxiliar que crea objetos InfoDifusionAutonomica y los inserta
     * en un ArrayList.
     * @param datosPantalla Map con los datos de pantalla
     * @param oferta oferta seleccionada
     * @return El ArrayList con los objetos.
     */
    private List creaDifusiones(HashMap datosPantalla, InfoOfe oferta) {
        oferta.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
        oferta.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
        oferta.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));

        oferta.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
        oferta.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));

        m_datosPantalla = datosPantalla;
        // m_ofertaPantalla must already exist, which cargaDatosPantalla ensures. Otherwise this
        // throws NullPointerException.
        m_ofertaPantalla.putAll(m_datosPantalla);
        
        // Se genera un InfoDifusionAutonomica por cada medio de difusion
        // seleccionado en pantalla y se anhade al listado que se devuelve.
        ArrayList listaDifAut = new ArrayList();
        
        // One diffusion is built for each channel that is enabled and ticked, with a fixed medium
        // code: private network 1, Internet 2, cash machines 3, teletext 5, press 6. Only the
        // private network carries the filter groups.
        if(sithinlet.valorAtributo("CAM_OFE_RED_PRI_DIF", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_RED_PRI_DIF"))) {
            InfoDifusionAutonomica difAut = new InfoDifusionAutonomica();
            
            difAut.put("CAM_OFE_IDE_OFE_BDA", oferta.get("CAM_OFE_IDE_OFE_BDA"));
            difAut.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
            difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
            difAut.put("CAM_OFE_MED_DIF_AUT", "1");
            difAut.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));

            difAut.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
            difAut.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));

                difAut.put("AGR_OFE_TIP_CEN_DIF_AUT", 
                                   datosPantalla.get("AGR_OFE_TIP_CEN_DIF_AUT"));
                difAut.put("AGR_OFE_PRO_DIF_AUT",
                                   datosPantalla.get("AGR_OFE_PRO_DIF_AUT"));
                difAut.put("AGR_OFE_SPR_DIF_AUT",
                                   datosPantalla.get("AGR_OFE_SPR_DIF_AUT"));
                difAut.put("AGR_OFE_MUN_DIF_AUT",
                                   datosPantalla.get("AGR_OFE_MUN_DIF_AUT"));
                List listaETGs = (List) datosPantalla.get("AGR_OFE_ENT_GES_DIF_AUT");
                List listaETGsAux = new ArrayList();
                // The management entity rows are turned into InfoDifusionAutonomicaETG objects
                // that are linked to the value tables.
                for(int i = 0; i < listaETGs.size(); i++) {
                    HashMap hETG = (HashMap) listaETGs.get(i);
                    InfoDifusionAutonomicaETG iETG = new InfoDifusionAutonomicaETG();
                    iETG.setInterfaceTV(sithinlet.getTablasValores());
                    iETG.putAll(hETG);
                    listaETGsAux.add(iETG);
                }
                difAut.put("AGR_OFE_ENT_GES_DIF_AUT", listaETGsAux);
            
            listaDifAut.add(difAut);
        }
        
        if(sithinlet.valorAtributo("CAM_OFE_INT_DIF_AUT", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_INT_DIF_AUT"))) {
            InfoDifusionAutonomica difAut = new InfoDifusionAutonomica();
            
            difAut.put("CAM_OFE_IDE_OFE_BDA", oferta.get("CAM_OFE_IDE_OFE_BDA"));
            difAut.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
            difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
            difAut.put("CAM_OFE_MED_DIF_AUT", "2");
            difAut.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));

            difAut.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
            difAut.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));
            
            listaDifAut.add(difAut);
        }
        
        if(sithinlet.valorAtributo("CAM_OFE_CAJ_AUT_DIF_AUT", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_CAJ_AUT_DIF_AUT"))) {
            InfoDifusionAutonomica difAut = new InfoDifusionAutonomica();
            
            difAut.put("CAM_OFE_IDE_OFE_BDA", oferta.get("CAM_OFE_IDE_OFE_BDA"));
            difAut.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
            difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
            difAut.put("CAM_OFE_MED_DIF_AUT", "3");
            difAut.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));

            difAut.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
            difAut.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));            
            
            listaDifAut.add(difAut);                
        }
        
        if(sithinlet.valorAtributo("CAM_OFE_TXT_DIF_AUT", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_TXT_DIF_AUT"))) {
            InfoDifusionAutonomica difAut = new InfoDifusionAutonomica();
            
            difAut.put("CAM_OFE_IDE_OFE_BDA", oferta.get("CAM_OFE_IDE_OFE_BDA"));
            difAut.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
            difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
            difAut.put("CAM_OFE_MED_DIF_AUT", "5");
            difAut.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));
            
            difAut.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
            difAut.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));
            
            listaDifAut.add(difAut);
        }
        
        if(sithinlet.valorAtributo("CAM_OFE_PRE_DIF_AUT", "enabled") &&
           "S".equals(datosPantalla.get("CAM_OFE_PRE_DIF_AUT"))) {
            InfoDifusionAutonomica difAut = new InfoDifusionAutonomica();
            
            difAut.put("CAM_OFE_IDE_OFE_BDA", oferta.get("CAM_OFE_IDE_OFE_BDA"));
            difAut.put("CAM_OFE_FEC_INI_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
            difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
            difAut.put("CAM_OFE_MED_DIF_AUT", "6");
            difAut.put("CAM_OFE_GEN_TEX_DIF_AUT", datosPantalla.get("CAM_OFE_GEN_TEX_DIF_AUT"));
            
            difAut.put("CAM_OFE_COD_PLA", oferta.get("CAM_OFE_PLA_OFE"));
            difAut.put("CAM_OFE_GRU_PLA", datosPantalla.get("CAM_OFE_GRU_PLA"));
            
            listaDifAut.add(difAut);            
        }
        
        return listaDifAut;
    }
    
    /**
     * Carga la lista de las acciones permitidas desde la pantalla principal
     * de difusion autonoma.
     */
    private void cargaListaAcciones() {
        // The action combo is only offered once the offer has at least one regional diffusion, and
        // only with the actions the user is allowed to use.
        if(m_oferta.getDifusionesAutonomicas() != null &&
           m_oferta.getDifusionesAutonomicas().size() > 0) {
            ArrayList listaAcciones = new ArrayList();

            listaAcciones.add("OFE.MODIFICAR_DIFUSION_AUTONOMICA");
            listaAcciones.add("OFE.DOCUMENTO_DIFUSION_AUTONOMICA");
            listaAcciones.add("OFE.RESUM_OFERTA");

            if(UtilesClienteOfe.filtraAccionesCargaCombo(sithinlet, listaAcciones)) {
                sithinlet.mostrarComp("pnl_AccionCombo");
            }
            else sithinlet.ocultarComp("pnl_AccionCombo");
        }
        else sithinlet.ocultarComp("pnl_AccionCombo");
    }
    
    /**
     * Carga la lista de las acciones permitidas desde la pantalla consulta
     * de difusion autonoma.
     */
    private void cargaListaAccionesConsulta() {
        ArrayList listaAcciones = new ArrayList();

        listaAcciones.add("OFE.MODIFICAR_DIFUSION_AUTONOMICA");
        listaAcciones.add("OFE.DOCUMENTO_DIFUSION_AUTONOMICA");
        listaAcciones.add("OFE.RESUM_OFERTA");       
        
        if(UtilesClienteOfe.filtraAccionesCargaCombo(sithinlet, listaAcciones)) {
            sithinlet.mostrarComp("pnl_AccionCombo");
        }
        else sithinlet.ocultarComp("pnl_AccionCombo");        
    }
    
    /**
     * Incluye o elimina informacion sobre la difusion estatal
     * y modifica tanto la informacion de datos para difusion
     * automatica como difusion estatal.
     * @param datosPantalla Datos de la pantalla.
     * @param oferta Oferta que se esta difundiendo.
     */
    private void incorporaDifusionEstaEure(HashMap datosPantalla, InfoOfe oferta) {
        // Difusion estatal
        if(sithinlet.valorAtributo("CAM_OFE_FEC_INI_DIF_EST_OFE", "enabled") &&
           datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE") != null &&
           datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE") != null) {
            oferta.put("CAM_OFE_FEC_INI_DIF_EST_OFE", datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
            oferta.put("CAM_OFE_FEC_LIM_DIF_EST_OFE", datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));

            oferta.put("DIF_ESTATAL", "S");
        }
        else {
            // If state diffusion is not chosen, its dates are cleared and the DIF_ESTATAL flag is
            // removed.
            oferta.put("CAM_OFE_FEC_INI_DIF_EST_OFE", null);
            oferta.put("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);

            // DifusionEstatal
            oferta.remove("DIF_ESTATAL");
        }
        
        // Change the value of the field "CAM_OFE_DIF_EST_SIN_GES"
        oferta.put("CAM_OFE_DIF_EST_SIN_GES", datosPantalla.get("CAM_OFE_DIF_EST_SIN_GES")); 
    }
    
    /**
     * Devuelve una tabla hash con los paneles que se usan 
     * en el DelDifusionAutonomica.
     * @return Un HashMap con los paneles.
     */
    public static Map getPaneles() {
        Map toReturn = new HashMap();
        
        toReturn.put("ofedifuambiauto", "ofe/ofedifuambiauto");
        
        return toReturn;
    }
    
    /**
     * Devuelve una tabla hash con los dialogos que se usan 
     * en el DelDifusionAutonomica.
     * @return Devuelve una tabla hash con los dialogos que se usan 
     * en el DelDifusionAutonomica.
     */
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        
        toReturn.put("dlgofeagrdifauttipcen", "ofe/dialogos/dlgofeagrdifauttipcen");
        toReturn.put("dlgofeagrdifautentsup", "ofe/dialogos/dlgofeagrdifautentsup");
        toReturn.put("dlgofeagrdifautentges", "ofe/dialogos/dlgofeagrdifautentges");
        toReturn.put("dlgofeagrdifautpro", "ofe/dialogos/dlgofeagrdifautpro");
        toReturn.put("dlgofeagrdifautmun", "ofe/dialogos/dlgofeagrdifautmun");
        toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
        
        return toReturn;
    }
    
    /**
     * Devuelve el nombre del panel principal
     * @return El nombre del panel principal
     */
    protected String getNombrePanelPrincipal() {
        return "ofedifuambiauto";
    }
    
    /**
     * Devuelve el nombre del panel difusion
     * @return El nombre del panel difusion
     */
    protected String getNombrePanelDifusion() {
        return "pnl0_AGR_OFE_DAT_DIF_AUT";
    }
    
    /**
     * Devuelve el nombre del dialogo para los Tipos de Centro
     * @return El nombre del dialogo para los Tipos de Centro
     */
    protected String getNombreDlgTiposCentro() {
        return "dlgofeagrdifauttipcen";
    }
    
    /**
     * Devuelve el nombre del dialogo para las entidades supramunicipales
     * @return El nombre del dialogo para las entidades supramunicipales
     */    
    protected String getNombreDlgEntidadesSupramunicipales() {
        return "dlgofeagrdifautentsup";
    }
    
    /**
     * Devuelve el nombre del dialogo para las entidades gestoras
     * @return El nombre del dialogo para las entidades gestoras
     */
    protected String getNombreDlgEntidadesGestoras() {
        return "dlgofeagrdifautentges";
    }
    
    /**
     * Devuelve el nombre del dialogo para las provincias
     * @return El nombre del dialogo para las provincias
     */    
    protected String getNombreDlgProvincias() {
        return "dlgofeagrdifautpro";
    }    
    
    /**
     * Devuelve el nombre del dialogo para los municipios
     * @return El nombre del dialogo para los municipios
     */    
    protected String getNombreDlgMunicipios() {
        return "dlgofeagrdifautmun";
    } 
}
