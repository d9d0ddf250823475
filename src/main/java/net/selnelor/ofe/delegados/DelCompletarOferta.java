package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.ofe.ClCompletar;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.StringUtils;

/**
 * Offer creation flow reused to complete an existing offer, with its own panel, process and action
 * names.
 */
public class DelCompletarOferta extends DelAltaOferta {

    public DelCompletarOferta (SiThinlet st) {
        super(st);
    }

    /**
     * Inicia el proceso de pantalla de completar la oferta.
     * @param oInfoOfe
     * @param recargaDatos si es true, se recarga la consulta de oferta antes de mostrarla;
     *  si es false ya tenemos la oferta.
     */
    public void iniciaProcesoCliente(InfoOfe oInfoOfe,boolean recargaDatos) {

        // Llama a la transaccion para recargar la oferta
        if (recargaDatos) {
            // Reloads the offer on the server as a COMPLETAR consultation before it is shown.
            InfoProceso tmpIp = new InfoProceso("OFE", "COMPLETAR", null, "consulta", sithinlet.getTablasValores());


            HashMap hInput = new HashMap();

            hInput.put("infoOfe", oInfoOfe);
            tmpIp.addDatos(hInput);

            // The reply replaces tmpIp; its error map decides which branch runs.
            tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

            // Only with no errors is the output map read, so infoOfe is expected there.
            if (tmpIp.getMapaMsgErrores().isEmpty()) {

                HashMap hOutput = (HashMap) tmpIp.getDatos(0);
                oInfoOfe = (InfoOfe) hOutput.get("infoOfe");

                // Si la oferta esta en proceso de busqueda de candidatos solo se consulta
                if (oInfoOfe.isProcesoBusquedaCandidatos()) {

                    // se llama a delegado de consulta de datos
                    if (sithinlet.misDelegados.get("DelConsultaDatosCompletar") == null) {
                        // Delegates are created lazily and reused if already present.
                        sithinlet.misDelegados.put("DelConsultaDatosCompletar",
                                                   new DelConsultaDatosCompletar(sithinlet));
                    }
                    ((DelConsultaDatosCompletar) sithinlet.misDelegados.get("DelConsultaDatosCompletar")).iniciaProceso(oInfoOfe);
                    // An offer in candidate search is only shown read-only, with an informative
                    // message.
                    String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES",
                                                                                     "IROFE0011", "");
                    sithinlet.verMsjEmergente(msgInformativo);
                } else if (oInfoOfe.isOfertaEURESOrigenEspanya()) {
                    // Comprobar si tiene permiso para completar en EURES
                    ArrayList aListaAcciones = new ArrayList();
                    // Completing an EURES offer of Spanish origin needs this action permission.
                    aListaAcciones.add("OFE.ALTA_EURES");
                    if (!UtilesClienteOfe.esAccionConPermiso(sithinlet,
                                                             aListaAcciones)) {
                        // no se puede completar, va a mostrar mensaje de consulta
                        if (sithinlet.misDelegados.get("DelConsultaDatosCompletar") ==
                            null) {
                            sithinlet.misDelegados.put("DelConsultaDatosCompletar",
                                                       new DelConsultaDatosCompletar(sithinlet));
                        }
                        ((DelConsultaDatosCompletar) sithinlet.misDelegados.get("DelConsultaDatosCompletar")).iniciaProceso(oInfoOfe);

                        // Without permission the offer is still shown read-only and an error is
                        // added to the reply.
                        tmpIp.getMapaMsgErrores().addError("EROFE0428");
                        if (sithinlet.verBotonErrores("btn_ERRORES",
                                                      tmpIp)) {
                            // The error message opens only when verBotonErrores returns true.
                            sithinlet.verMsjError();
                        }

                    } else {
                        iniciaProceso(oInfoOfe);
                    }

                } else {
                    iniciaProceso(oInfoOfe);
                }

            } else {
                // Any server error sends the user back to identification, carrying the reply with
                // its errors.
                if (sithinlet.misDelegados.get("DelCompletarOfertaIden") == null) {
                    sithinlet.misDelegados.put("DelCompletarOfertaIden",
                                               new DelCompletarOfertaIden(sithinlet));
                }
                ((DelCompletarOfertaIden) sithinlet.misDelegados.get("DelCompletarOfertaIden")).iniciaProceso(oInfoOfe,
                    tmpIp);

            }
        } else {
            // Si la oferta esta en proceso de busqueda de candidatos solo se consulta
            if (oInfoOfe.isProcesoBusquedaCandidatos()) {

                // se llama a delegado de consulta de datos
                if (sithinlet.misDelegados.get("DelConsultaDatosCompletar") == null) {
                    // Without a reload the given offer is used as is; the EURES permission check
                    // is skipped here.
                    sithinlet.misDelegados.put("DelConsultaDatosCompletar", new DelConsultaDatosCompletar(sithinlet));
                }
                ((DelConsultaDatosCompletar) sithinlet.misDelegados.get("DelConsultaDatosCompletar")).iniciaProceso(oInfoOfe);
                String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", "IROFE0011", "");
                sithinlet.verMsjEmergente(msgInformativo);
            } else {
                iniciaProceso(oInfoOfe);
            }
        }
    }

    /**
     * Asks for confirmation and, on accept, returns to identification.
     */
    public void cancelarAlta() {

        if (sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                                                          "TXT_CABECERA_MENSAJE_EXIT"),
                                               sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                "TXT_MENSAJE_CONFIRMACION_EXIT"),
                sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                           "TXT_BOTON_ACEPTAR_EXIT"),
                sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                           "TXT_BOTON_CANCELAR_EXIT"),
                null)) {
            // desde completar no se llama al registro muestra de nuevo el proceso de identificacion.
            if ((DelCompletarOfertaIden) sithinlet.misDelegados.get("DelCompletarOfertaIden") == null) {
                // Delegate created lazily if absent.
                sithinlet.misDelegados.put("DelCompletarOfertaIden",
                                           new DelCompletarOfertaIden(sithinlet));
            }
            ((DelCompletarOfertaIden) sithinlet.misDelegados.get("DelCompletarOfertaIden")).iniciaProceso();

        }
    }

    public void sondeoConsultaPrevia() {
        // Expired values are validated first, so the confirmation dialog is never shown when that
        // check fails.
        if (sithinlet.validaCaducados(getNombrePanelPrincipal()) && sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                                                                                                                              "TXT_CABECERA_MENSAJE"),
                                                                                                                sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                           "TXT_MENSAJE_CONFIRMACION"),
                                           sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                                                      "TXT_BOTON_ACEPTAR"),
                                           sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                                                                      "TXT_BOTON_CANCELAR"),
                                           null)) {
            // Opens the previous consultation client with the current offer.
            sithinlet.abrirClienteA("CAN", "CONSULTA_PREVIA", m_oferta, true);
        }
    }

     // Nombre del panel principal de completar oferta

     protected String getNombrePanelPrincipal() {
           // Panel name also registered by getPaneles; both must match.
           return "ofecompemplmerc";
     }


     /**
      * Método que controla las condiciones de los campos de la oferta durante el proceso,
      * coge los valores de los indicadores y aplica los cambios
      * @param nombreCheck Nombre del check pulsado
      * @param nombreTabla Nombre de la tabla que se ha de revisar
      * @param panelBotones Nombre del panel de botones
      */
     public void accionAusenciaGrupo(String nombreCheck, String nombreTabla,
                                      String panelBotones)
     {
       ((ClCompletar)sithinlet).accionAusenciaGrupoCond(nombreCheck, nombreTabla,
                            panelBotones,
                            getNombrePanelPrincipal(),
                            "COMPLETAR");
     }


     /**
      * Applies the base rules and then locks the fields that cannot change when completing.
      */
     protected void setEstadoComponentes(SiThinlet st,
                                           InfoOfe infoOfe) throws Exception{

          super.setEstadoComponentes(st,infoOfe);

          // En completar el campo situacion de la oferta es no editable
          st.noEditar("CAM_OFE_COD_SIT_OFE");
           // En completar el campo fecha situacion de la oferta es no editable
          st.noEditar("CAM_OFE_FEC_SIT_OFE");
          // This field is hidden, not only locked.
          st.ocultarComp("CAM_OFE_MOT_CON");

          // Datos Registrales
          st.noEditar("CAM_OFE_FEC_REG");
          st.noEditar("CAM_OFE_ENT_GES_REG");

     }
     /**
      * Same locking for one sub-tab: tab 1 takes the situation fields and tab 15 the registration
      * fields.
      */
     protected void setEstadoComponentes(int numSubsolapa,
                                         SiThinlet st,
                                         InfoOfe infoOfe){

          super.setEstadoComponentes(numSubsolapa,st,infoOfe);

          switch (numSubsolapa){
              case 1:

                   // En completar el campo situacion de la oferta es no editable
                   st.noEditar("CAM_OFE_COD_SIT_OFE");
                   // En completar el campo fecha situacion de la oferta es no editable
                   st.noEditar("CAM_OFE_FEC_SIT_OFE");
                   st.ocultarComp("CAM_OFE_MOT_CON");

              break;
          case 15:

              // Datos Registrales
              st.noEditar("CAM_OFE_FEC_REG");
              st.noEditar("CAM_OFE_ENT_GES_REG");
              break;
          default:
              break;

          }
     }

     /*****
      * Carga los valores por defecto en caso de no estar informados.
      */
    protected void cargaValoresDefecto(SiThinlet sithinlet, HashMap datosPantalla) {

         // Valor por defecto GRA_EMP_PRI
         if ( (String) datosPantalla.get("CAM_OFE_GRA_EMP_PRI") == null){
            // The fixed default is used only when the field is empty and metadata supplies no
            // default value.
            if (!UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet,"CAM_OFE_GRA_EMP_PRI")){
               datosPantalla.put("CAM_OFE_GRA_EMP_PRI","8");
            }
         }

         // Valor por defecto EMP_OCU_TIT
         if ( (String) datosPantalla.get("CAM_OFE_EMP_OCU_TIT") == null){
            if (!UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet,"CAM_OFE_EMP_OCU_TIT")){
               datosPantalla.put("CAM_OFE_EMP_OCU_TIT","O");
            }
         }

         // Runs after the generic defaults, so offer-type values can overwrite them.
         cargaValoresDefectoPorTPOF(sithinlet, datosPantalla);

         cargaValoresDefectoEURES( sithinlet, datosPantalla );
    }

     /**
      * Carga los valores por defecto segun el tipo de oferta
      * @param sithinlet
      * @param datosPantalla
      */
    protected void cargaValoresDefectoPorTPOF(SiThinlet sithinlet,
                                              HashMap datosPantalla){

      // Offer type decides extra defaults; unknown or null types leave the map unchanged.
      String tipoOferta = (String) datosPantalla.get("CAM_OFE_TIP_OFE");

      // Type B always overrides with T, even if a value was set earlier.
      if ("B".equals(tipoOferta)){
        datosPantalla.put("CAM_OFE_EMP_OCU_TIT", "T");

      }

   // Q and P enter this block but set nothing; T, E, D and F copy the system property, which may
   // be null.
   if ("Q".equals(tipoOferta) ||
       "P".equals(tipoOferta) ||
       "T".equals(tipoOferta) ||
       "E".equals(tipoOferta) ||
       "D".equals(tipoOferta) ||
       "F".equals(tipoOferta)){


      // Read only for these types.
      String comunidad = System.getProperty("sicas.codigo.comunidad");

     if ("T".equals(tipoOferta)){

          datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
     }
    else {

     if ("E".equals(tipoOferta)) {

          datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);

}

else {

     if ("D".equals(tipoOferta)) {

          datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);

}

else {
                    if ("F".equals(tipoOferta)){

                      datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
                    }
}
}
}

}

    // For type V the occupation holder flag is cleared when there is no main occupation, and the
    // location scope is always cleared.
    if (UtilesInfo.areStringEquals(tipoOferta, "V")) {
      datosPantalla.put("CAM_OFE_TIP_ENV_PRE_CAN", "1");

      String ocupacion = (String) datosPantalla.get("CAM_OFE_COD_OCU_PRI");
      if (StringUtils.isEmpty(ocupacion)) {
        datosPantalla.put("CAM_OFE_EMP_OCU_TIT", null);
      }

      datosPantalla.put("CAM_OFE_AMB_UBI", null);
    }

}


/**
 * Applies only to EURES offers of Spanish origin, reading m_oferta rather than the screen data.
 */
protected void cargaValoresDefectoEURES(SiThinlet sithinlet, HashMap datosPantalla) {

    // Si es oferta EURES incluimos los datos de difusión es estatal
    if ( m_oferta.isOfertaEURESOrigenEspanya() ) {

        // Valores por defecto para EURES
        //- El campo fecha inicio difusión estatal se completa automáticamente con la fecha del día.
        //-El organismo de gestión por defecto será el 01
        //-El puesto será el mismo que se puso al dar de alta a la oferta
        //- Si no hay indicadores informados se marcan todos a 'S'

        try {
            // Both dates take the server date, not the client clock.
            String sFechaActual = new Fecha(sithinlet.fechaServidor).getFechaCorta();
            datosPantalla.put("CAM_OFE_FEC_INI_DIF_EST_OFE", sFechaActual);
            datosPantalla.put("CAM_OFE_FEC_REG_EUR", sFechaActual);

            datosPantalla.put("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
            // The position is copied from the offer, not from the screen.
            datosPantalla.put("CAM_OFE_PUE_OFE_DIF_EST_OFE", m_oferta.get("CAM_OFE_NUM_PUE_GES"));

            String indicador = (String) datosPantalla.get("CAM_OFE_TIP_CON_DIF_EST_OFE");

            // Only when this first indicator is null are all indicators set to S; any value in it
            // keeps the others.
            if (indicador == null) {

                for (int i = 0; i < InterfaceOferta.camposIndicadoresDifuEstatal.length; i++) {
                    // Pongo por defecto 'S' a todos los indicadores

                    datosPantalla.put(InterfaceOferta.camposIndicadoresDifuEstatal[i], "S");
                }

            }

        } catch (FechaException fe) {
            // A bad date is only logged, so none of the EURES defaults in the try block are set.
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje("Error al crear la fecha");
            }
        }
    }
}


    /**
     * The shared conditioning delegate is created lazily and run for the COMPLETAR initial state.
     */
    protected void condicionaCamposPantalla(){

      if  ( (DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe") == null){
           sithinlet.misDelegados.put("DelCondicionaOfe",
                                          new DelCondicionaOfe(sithinlet));
      }
      ((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("condIniciales",
            "COMPLETAR");
      ((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposFeinaActiva(m_oferta);
    }

    /**
     * A new registration delegate replaces any earlier one on every call.
     */
    protected void iniciaProcesoRegistro(){
         sithinlet.misDelegados.put("DelRegistrarOfertaCompletar",
                                          new DelRegistrarOfertaCompletar(sithinlet));
         // The template is passed only when one is present.
         if (m_plantilla == null){
            ((DelRegistrarOfertaCompletar) sithinlet.misDelegados.get("DelRegistrarOfertaCompletar")).iniciaProceso(m_oferta,
                 m_hPantalla);
         }
         else {
             ((DelRegistrarOfertaCompletar) sithinlet.misDelegados.get("DelRegistrarOfertaCompletar")).iniciaProceso(m_oferta,
                  m_hPantalla, m_plantilla);
         }

    }


    /**
     * Activa/desactiva el botón de consulta previa
     *
     */
    protected void permiteConsultaPrevia(){

        // The shared rule works on offer state, situation and candidate-search flag.
        String estadoOferta = (String) m_oferta.get("CAM_OFE_EST_OFE");
        String situacionOferta = (String) m_oferta.get("CAM_OFE_COD_SIT_OFE");
        boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();

        if(UtilesClienteOfe.permiteAccionConsultaPrevia (situacionOferta, estadoOferta,isProcesoBusqueda) ) {

            // All five button copies are shown or hidden together.
            sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_1");
            sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_2");
            sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_3");
            sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_4");
            sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_5");



        }



        else {

            sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_1");
            sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_2");
            sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_3");
            sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_4");
            sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_5");


        }


        }
    
    /**
     * Retorna la asociación que gestiona los paneles para la acción 
     */
    public static Map getPaneles(){
        // Maps the panel name to its layout path.
        Map toReturn = new HashMap();
        toReturn.put("ofecompemplmerc", "ofe/ofecompemplmerc");
        return toReturn;
    }
    
    protected String getProceso() {
        return "COMPLETAR";
    }
    
    protected String getAccion() {
        return"ACC_COMPLETAR";
    }
    
}
