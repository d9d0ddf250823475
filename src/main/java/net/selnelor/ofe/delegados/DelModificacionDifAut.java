package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.obj.InfoError;
import net.obj.InfoGrupoDatoDifusion;
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.DeepClone;

public class DelModificacionDifAut
  implements InterfaceAcciones,InterfaceOferta,
  InterfaceDifusionAutonomica,InterfaceGenericaEntidades
{
  private SiThinlet sithinlet = null;
  private InfoOfe m_oferta=null;
  private List m_aDifusiones=null;
  private List m_aDifusionesSelec=null;
  private List m_aDifusionesCopia=null;
  private InfoOfe m_ofertaCompleta = null;
  private static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA = "EROFE0140";
  private static final String CODIGO_MENSAJE_SELECCION_UNICA = "EROFE0230";

  protected SiThinlet getSiThinlet()
  {
    return sithinlet;
  }

  protected InfoOfe getOferta()
  {
    return m_oferta;
  }

  protected List getDifusionesAutonomicas()
  {
    return m_aDifusiones;
  }

  public DelModificacionDifAut(SiThinlet st)
  {
    sithinlet = st;
  }

  /**
   * Inicia el proceso
   * @param oInfoOfe InfoOfe
   */
  public void iniciaProceso(InfoOfe oInfoOfe)
  {
    m_oferta = oInfoOfe;
    // Clears the cached full offer so data from an earlier offer is never reused.
    m_ofertaCompleta = null;
    m_aDifusiones = oInfoOfe.getDifusionesAutonomicas();
    sithinlet.removeAll();
    sithinlet.formatearPantalla(getNombrePanelPrincipal());
    setEstadoComponentes(sithinlet);
    cargaDatosPantalla(sithinlet,m_oferta,m_aDifusiones);
    // Cargar lista de acciones a ejecutar
    cargaListaAcciones();
    // Condiciona los campos de difusi—n
    if (sithinlet.misDelegados.get("DelCondicionaDifAut") == null)
    {
      // Delegates are created lazily and shared through misDelegados, so later calls and limpiar
      // reuse this instance.
      sithinlet.misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(sithinlet));
    }
    ( (DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut")).
    condicionaCamposDifusion("condIniciales", "MODIFICAR_DIFUSION_AUTONOMICA");
    // Focus goes to the general data panel after the fields have been conditioned.
    sithinlet.iraComponente(getNombrePanelCamposGenerales());

    if (sithinlet.validaCaducados(getNombrePanelPrincipal(), false))
    {

    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">iniciaProceso(InfoOfe oInfoOfe)");
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");
  }

  /**
   * Inicia el proceso de modificar la(s) difusion(es) autonomica(s) de una oferta
   * cuando poder recuperar la informacion de difusion autonomica de la oferta
   * @param oInfoOfe InfoOfe
   */
  public void iniciaProcesoCliente(InfoOfe oInfoOfe)
  {
    if (oInfoOfe != null)
    {
      // Recuperar datos de la oferta.
      InfoProceso tmpIp = new InfoProceso("OFE",
                                          "MODIFICAR_DIFUSION_AUTONOMICA",
                                          null,
                                          "consultaDifuAut",
                                          sithinlet.getTablasValores());
      HashMap hInput = new HashMap();
      hInput.put("infoOfe", oInfoOfe);
      tmpIp.addDatos(hInput);
      // Procesamos peticion...
      tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
      if (tmpIp.getMapaMsgErrores().isEmpty())
      {
        HashMap hOutput = (HashMap) tmpIp.getDatos(0);
        oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
        InfoError oError = new InfoError(sithinlet.getTablasValores());
        try
        {
          // Validar oferta a modificar
          if (!ValidacionesOfe.isOfertaDifundible(sithinlet,oInfoOfe,oError))
          {
            InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
            ipErrores.setMapaMsgInformativos(oError);
            // Mostrar resultado validacion...
            if (sithinlet.misDelegados.get("DelSelecModifDifAut")==null)
                sithinlet.misDelegados.put("DelSelecModifDifAut",new DelSelecModifDifAut(sithinlet));
            ((DelSelecModifDifAut)sithinlet.misDelegados.get("DelSelecModifDifAut")).iniciaProceso(oInfoOfe,ipErrores);
          }
          else
          {
            if (oInfoOfe.getDifusionesAutonomicas().size()==0)
            {
              // La oferta NO tiene difusiones
              tmpIp.getMapaMsgErrores().addError("EROFE0158");
              // Mostrar resultado validacion...
              if (sithinlet.misDelegados.get("DelSelecModifDifAut")==null)
                  sithinlet.misDelegados.put("DelSelecModifDifAut",new DelSelecModifDifAut(sithinlet));
              ((DelSelecModifDifAut)sithinlet.misDelegados.get("DelSelecModifDifAut")).iniciaProceso(oInfoOfe,tmpIp);
            }
            else
            {
              // Iniciar Proceso, si pasa las validaciones
              m_oferta = oInfoOfe;
              m_aDifusiones = oInfoOfe.getDifusionesAutonomicas();
              iniciaProceso(m_oferta);
            }
          }
        }
        catch (Exception e)
        {
          tmpIp.getMapaMsgErrores().addError("EROFE0077");
          // Mostrar resultado validacion...
          if (sithinlet.misDelegados.get("DelSelecModifDifAut")==null)
              sithinlet.misDelegados.put("DelSelecModifDifAut",new DelSelecModifDifAut(sithinlet));
          ((DelSelecModifDifAut)sithinlet.misDelegados.get("DelSelecModifDifAut")).iniciaProceso(oInfoOfe,tmpIp);
        }
      }
      else
      {
        if (sithinlet.misDelegados.get("DelSelecModifDifAut")==null)
            sithinlet.misDelegados.put("DelSelecModifDifAut",new DelSelecModifDifAut(sithinlet));
        ((DelSelecModifDifAut)sithinlet.misDelegados.get("DelSelecModifDifAut")).iniciaProceso(oInfoOfe,tmpIp);
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");
  }

  /**
   * Acepta los datos de pantalla
   */
  public void aceptar()
  {
    guardarDatos(false);
  }

  /**
   * Recarga datos de oferta y guarda los cambios
   */
  public void actualizarConDatosOferta()
  {
    guardarDatos(true);
  }

  /**
   * Limpia todos los datos pantalla
   */
  public void limpiar()
  {
    sithinlet.desactivaCheck("CAM_OFE_PER_DIF_MOD_DIF");
    sithinlet.desactivaCheck("CAM_OFE_MOD_DIF_PAR_MOD_DIF");
    sithinlet.desactivaCheck("CAM_OFE_TXT_LIB_MOD_DIF");
    // Condiciona los campos de difusi—n
    ( (DelCondicionaDifAut) sithinlet.misDelegados.get("DelCondicionaDifAut")).
    condicionaCamposDifusion("condIniciales", "MODIFICAR_DIFUSION_AUTONOMICA");
  }

  /**
   * Acepta la selección de un grupo plantilla en el diálogo de selección
   * y actualiza los datos en la BBDD
   */
  public void aceptarSeleccionGrupoPlantilla()
  {
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>> Se ha pulsado el botón SELECCIONAR del dialogo de seleccion de grupo plantilla");
    // The group combo must be filled before anything changes.
    if (sithinlet.estaCompleto("CAM_OFE_GRU_PLA"))
    {
      String grupoPlantillaSel = sithinlet.recuperaCombo("CAM_OFE_GRU_PLA");
      m_oferta.put("CAM_OFE_GRU_PLA",grupoPlantillaSel);
      // The chosen group is written to the offer and to the selected diffusions only.
      for (int i=0;i<m_aDifusionesSelec.size();i++)
      {
        InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
        difusion.put("CAM_OFE_GRU_PLA",grupoPlantillaSel);
      }
      sithinlet.cerrarDialogo("dlgofeselgrupla");
      // Guardamos los cambios en la BBDD
      try
      {
        // Texts are rebuilt with the cached full offer, which actualizaDatos set before opening
        // the dialog.
        for (int i=0;i<m_aDifusionesSelec.size();i++)
        {
          InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
          completaRelacionesGenerica(m_ofertaCompleta,difusion);
        }
        guardarDatosBBDD();
      }
      catch (Exception e) {
        InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
        tmpIp.getMapaMsgErrores().addError("EROFE0077");
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
          sithinlet.verMsjError();
        }
      }
    }
    else
    {
      // Campos obligatorios del formulario incompletos
      sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
    }
  }

  /**
   * Cancela la selección de un grupo plantilla en el diálogo de selección
   */
  public void cancelarSeleccionGrupoPlantilla()
  {

  }

  /**
   * Muestra en una un objeto InfoTabla el detalle de un medio de difusi—n
   */
  public void detalleMedioDifusion()
  {
    // Recuperar datos de la difusion elegida
    List results = sithinlet.getElementosSeleccionados("AGR_OFE_DAT_DIF_AUT");
    // Exactly one row must be selected: none gives EROFE0140 and more than one gives EROFE0230.
    if (results==null || results.size()==0)
    {
      verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
      return;
    }
    else if (results!=null && results.size()>1)
    {
      verMensajeInformativo(CODIGO_MENSAJE_SELECCION_UNICA);
      return;
    }
    else if (results!=null && results.size()==1)
    {
      InfoDifusionAutonomica result = (InfoDifusionAutonomica)results.get(0);
      // Abrir di‡logo del detalle.
      sithinlet.abrirDialogo("dlgofedetmeddif");
      setEstadoComponentesDetalle(sithinlet,result);
      cargaDatosPantallaDetalle(sithinlet,result);
    }
  }

  /**
   * Cierra el diálogo del detalle de medios de difusión.
   */
  public void cerrarDetalleMedioDifusion()
  {
    // Cerrar di‡logo del detalle.
    sithinlet.cerrarDialogo("dlgofedetmeddif");
  }

  /**
   * Abre el diálogo de itinerancia con las ubicaciones itinerantes de la oferta
   */
  public void abrirDlgItinerancia()
  {
    sithinlet.abrirDialogo("dlgofeiti");
    sithinlet.rellenaTabla("AGR_OFE_DAT_UBI_ITI", m_oferta.
                           getUbicacionesItinerantes());
  }

  /**
   * Ciera un diálogo
   * @param nombreDialogo String
   */
  public void cierraDialogo(String nombreDialogo)
  {
    sithinlet.cerrarDialogo(nombreDialogo);
  }

  /**
   * Va al tab siguiente
   * @param tabbedName Object->Nombre del panel con tabs
   */
  public void siguiente(Object tabbedName)
  {
    sithinlet.irTabSiguiente(tabbedName);

  }

  /**
   * Va al tab anterior
   * @param tabbedName Object->Nombre del panel con tabs
   */
  public void anterior(Object tabbedName)
  {
    sithinlet.irTabAnterior(tabbedName);
  }

  /**
   * Sale de la opción de modificación de difusiones autonomicas
   */
  public void salir()
  {
    if (sithinlet.misDelegados.get("DelSelecModifDifAut") == null)
    {
      sithinlet.misDelegados.put("DelSelecModifDifAut",
                                 new DelSelecModifDifAut(sithinlet));
    }
    ( (DelSelecModifDifAut) sithinlet.misDelegados.get("DelSelecModifDifAut")).
    iniciaProceso();
  }

  /**
   * Ejecuta la acción selecionada del combo de acciones a realizar
   * @param cboAccion Object
   */
  public void ejecutaAccion(Object cboAccion)
  {
    // Recuperar acciÛn seleccionada en el combo.
    String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
    // DIFUSION AUTONOMICA
    if ("OFE.DIFUSION_AUTONOMICA".equals(modAccSeleccionado))
    {
      irADifusionAutonomica();
    }
    // IMPRIMIR DOCUMENTO DE OFERTA DIFUSION
    else if ("OFE.DOCUMENTO_DIFUSION_AUTONOMICA".equals(modAccSeleccionado))
    {
      imprimirDocumentoOfertaDifusion();
    }
    // RESUMEN OFERTA
    else if ("OFE.RESUM_OFERTA".equals(modAccSeleccionado))
    {
      // Without the security check for the summary, EROFE0201 is shown. The summary opens only if
      // the error button cannot be displayed.
      if (!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta,sithinlet))
      {
        InfoProceso ipdummy = new InfoProceso("OFE", "DIFUSION_AUTONOMICA", null, "consultaDifuAut", sithinlet.getTablasValores());
        ipdummy.getMapaMsgErrores().addError("EROFE0201");
        if (sithinlet.verBotonErrores("btn_ERRORES", ipdummy))
        {
          sithinlet.verMsjError();
          return;
        }
      }
      sithinlet.abrirClienteA("OFE","RESUM_OFERTA", m_oferta,true);

    }
  }

  /**
   * Fills the state limit with a value that ends the diffusion: the later of its start date and
   * today. A start date changed on screen is first put back to the offer's stored value. Date
   * errors are only logged.
   */
  public void botoFinalitzarDifusio(String campDataFi) {
    try
    {
      Fecha fechaActual = new Fecha(sithinlet.fechaServidor);

      Fecha fecIni = new Fecha( (String) sithinlet.recupera(
          "CAM_OFE_FEC_INI_DIF_EST_OFE"));
      Fecha fecIniOfe = new Fecha( (String) m_oferta.get(
          "CAM_OFE_FEC_INI_DIF_EST_OFE"));

      // The start date must match the stored one, so the stored value is restored on screen before
      // the limit is worked out.
      if (fecIni.comparaFechas(fecIniOfe, false) != 0)
      {
        fecIni = new Fecha( (String) m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
        sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIni.getFechaCorta());
      }

      if (fecIni.comparaFechas(fechaActual, false) > 0)
      {
        sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", fecIni.getFechaCorta());
      }
      else
        sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",
                          fechaActual.getFechaCorta());
    }
    catch (Exception e)
    {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, ">>>>> Exception botoFinalitzarDifusio ",
                      e.getMessage());
    }
  }

  /**
   * Screen values are laid over the stored state diffusion, so fields missing from the panel keep
   * their current values.
   */
  public void aceptarModificacionDifEst()
  {
    Map datosPantalla = new HashMap();
    datosPantalla.putAll(m_oferta.getDifusionEstatal());
    datosPantalla.putAll(sithinlet.recuperaPanel(getNombrePanelDifusionEstatal()));

    if (sithinlet.estaCompleto(getNombrePanelDifusionEstatal()))
    {
      modificarDifusionEstatal(datosPantalla);
    }
    else
    {
      // Campos obligatorios del formulario incompletos
      sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
    }
  }

  /**
   * Sets the state panel. It is disabled when there is no current diffusion that satisfies
   * isDifundidaTotaXarxa. It is editable only for an active state diffusion, with the dates open
   * only to users with OFE.DIFUSIO_ESTATAL_OPCIONAL. Otherwise its fields become optional.
   */
  protected void setEstadoComponentes(SiThinlet sithinlet)
  {
    sithinlet.ocultarComp("CAM_OFE_MOT_CON");
    sithinlet.desactivaCheck("CAM_OFE_PER_DIF_MOD_DIF");
    sithinlet.desactivaCheck("CAM_OFE_MOD_DIF_PAR_MOD_DIF");
    sithinlet.desactivaCheck("CAM_OFE_TXT_LIB_MOD_DIF");

    if (getOferta().isOfertaEURES())
    {
      sithinlet.mostrarComp("pnl0_AGR_DAT_EUR");
      sithinlet.mostrarComp("pnl1_AGR_DAT_EUR");
    }
    else
    {
      sithinlet.ocultarComp("pnl0_AGR_DAT_EUR");
      sithinlet.ocultarComp("pnl1_AGR_DAT_EUR");
    }

    int i = recuperaDifusionTotaXarxa(getOferta().getDifusionesAutonomicas());
    if (i==-1)
    {
      sithinlet.desactivar(getNombrePanelDifusionEstatal());
    }
    else if (getOferta().isDifusionEstatal(sithinlet.fechaServidor))
    {
      sithinlet.activar(getNombrePanelDifusionEstatal());
      ArrayList alAcciones = new ArrayList();
      alAcciones.add("OFE.DIFUSIO_ESTATAL_OPCIONAL");
      if (UtilesClienteOfe.esAccionConPermiso(sithinlet, alAcciones))
      {
        sithinlet.activar("CAM_OFE_FEC_INI_DIF_EST_OFE");
        sithinlet.activar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
        if (getOferta().isDifusionEstatal(sithinlet.fechaServidor))
        {
          sithinlet.mostrarComp("btn_FINDIFUSIOEST");
        }
        else
          sithinlet.ocultarComp("btn_FINDIFUSIOEST");
        try
        {
          Fecha fecIni = new Fecha( (String) getOferta().get(
              "CAM_OFE_FEC_INI_DIF_EST_OFE"));
          // Mirar si la fecha de Inicio es anterior o igual a la fecha actual -> Desactivar
          if (fecIni.comparaFechas(new Fecha(sithinlet.fechaServidor), false)
              <= 0)
          {
            sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");
          }
        }
        catch (FechaException fe)
        {
          Debug.mensaje("Error en fechas ", fe);
        }

      }
      else
      {
        sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_EST_OFE");
        sithinlet.desactivar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      }
      sithinlet.obligar("CAM_OFE_FEC_INI_DIF_EST_OFE");
      sithinlet.obligar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      // Si la oferta ya está difundida estatalmente, no podremos indicar
      // que esta difusión no conlleve un anuncio en el portal

      if (m_oferta.get("CAM_OFE_DIF_EST_SIN_GES") == null ||
          "N".equalsIgnoreCase( (String) m_oferta.get("CAM_OFE_DIF_EST_SIN_GES")))
        sithinlet.obligar("CAM_OFE_MED_CON_DIF_EST_OFE");
      // This flag is always read-only here, whatever the offer's origin.
      sithinlet.desactivar("CAM_OFE_DIF_EST_SIN_GES");
      
      // DIFUSION ESTATAL SIN GESTION
      if (m_oferta.isOfertaEURESOrigenForaEspanya()) 
      {
        sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
        sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
      }
      else
      {
        sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
        sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");
      }
      
      
    }
    else
    {
      sithinlet.desactivar(getNombrePanelDifusionEstatal());
      sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
      sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      sithinlet.opcional("CAM_OFE_MED_CON_DIF_EST_OFE");
      sithinlet.ocultarComp("btn_FINDIFUSIOEST");
    }
  }

  /**
   * The template group is shown, read-only, only when the diffusion has a template. The five
   * location lists appear only for isDifundidaTipoRedSEPE diffusions.
   */
  protected void setEstadoComponentesDetalle(SiThinlet sithinlet,InfoDifusionAutonomica difusion)
  {
    sithinlet.ocultarComp("CAM_OFE_MOT_CON");
    sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_AUT");
    sithinlet.desactivar("CAM_OFE_FEC_FIN_DIF_AUT");
    sithinlet.desactivar("CAM_OFE_MED_CON");
    sithinlet.desactivar("CAM_OFE_CAR_PRE");
    sithinlet.desactivar("CAM_OFE_OFE_REL_DIF_AUT");

    if (difusion.get("CAM_OFE_COD_PLA") != null)
    {
      sithinlet.mostrarComp("CAM_OFE_GRU_PLA");
      sithinlet.desactivar("CAM_OFE_GRU_PLA");
    }
    else
    {
      sithinlet.ocultarComp("CAM_OFE_GRU_PLA");
    }

    if (difusion.isDifundidaTipoRedSEPE())
    {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, ">>> Difusión red privada: Muestra todas las listas");
      sithinlet.mostrarComp("AGR_OFE_ENT_GES_DIF_AUT");
      sithinlet.mostrarComp("AGR_OFE_TIP_CEN_DIF_AUT");
      sithinlet.mostrarComp("AGR_OFE_PRO_DIF_AUT");
      sithinlet.mostrarComp("AGR_OFE_SPR_DIF_AUT");
      sithinlet.mostrarComp("AGR_OFE_MUN_DIF_AUT");
    }
    else
    {
      sithinlet.ocultarComp("AGR_OFE_ENT_GES_DIF_AUT");
      sithinlet.ocultarComp("AGR_OFE_TIP_CEN_DIF_AUT");
      sithinlet.ocultarComp("AGR_OFE_PRO_DIF_AUT");
      sithinlet.ocultarComp("AGR_OFE_SPR_DIF_AUT");
      sithinlet.ocultarComp("AGR_OFE_MUN_DIF_AUT");
    }
  }

  protected void cargaDatosPantalla(SiThinlet sithinlet,InfoOfe oferta,List difusiones)
  {
    // Rellenar el panel donde se muestran los datos generales de la oferta
    sithinlet.rellenaPanel(getNombrePanelCamposGenerales(),oferta);
    // The state panel is filled only while the state diffusion is active at the server date.
    // Otherwise it is cleared and made optional.
    if ( oferta.isDifusionEstatal(sithinlet.fechaServidor) )
    {
      sithinlet.rellenaPanel(getNombrePanelDifusionEstatal(),oferta);
    }
    else
    {
      sithinlet.limpiar(getNombrePanelDifusionEstatal());
      sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
      sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      sithinlet.opcional("CAM_OFE_MED_CON_DIF_EST_OFE");
      sithinlet.ocultarComp("btn_FINDIFUSIOEST");
    }

    if (m_oferta.isDifusionEstatal(sithinlet.fechaServidor))
    {
      sithinlet.rellena("CAM_OFE_PUE_OFE_DIF_EST_OFE",m_oferta.get("CAM_OFE_NUM_PUE_GES"));
    }

    try
    {
      if (ValidacionesOfe.
          comparaCodigoEntiGesUsuario( (String) oferta.get("CAM_OFE_COD_ENT_GES_GES")))
      {
        sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");
      }
    }
    catch (Exception e)
    {
      if (Debug.isErrorEnabled())
        Debug.error(this, e,
                    ">>>>> ERROR AL ACCEDER A LA COMPARACION ENTRE CODIGOS DE ENTIDADES GESTORAS");
    }

    // Ficha candidatura alumno en contrato practicas
    if (oferta.get("CAM_OFE_NUM_CAN_CON")==null)
        oferta.put("CAM_OFE_NUM_CAN_CON","0");

    try
    {
      /**
        * Rellena los datos combo de las titulaciones
        */
       ValidaFormacionOfe.rellenaTitulaciones(sithinlet,oferta);
       // Cargar datos de ubicacion de la oferta
       ValidacionesOfe.mostrarDatosUbicacion((String)oferta.get("CAM_OFE_AMB_UBI"),sithinlet);
    }
    catch (Exception e)
    {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this,">>>>> ERROR AL CARGAR LAS TITULACIONES EN EL COMBO!");
      e.printStackTrace();
    }

    // Rellena la tabla con las difusiones de la oferta
    sithinlet.rellenaTabla("AGR_OFE_DAT_DIF_AUT",difusiones);
  }

  protected void cargaDatosPantallaDetalle(SiThinlet sithinlet,InfoDifusionAutonomica difusion)
  {
    // Rellenar el panel del detalle con los datos de la difusion
    sithinlet.rellenaPanel(getNombrePantallaDetalleMedioDifusion(),
                           difusion);
    sithinlet.rellenaInput("CAM_OFE_COD_PLA", (String) difusion.get(
        "CAM_OFE_COD_PLA"));
    // The group combo is evaluated after the template code is set, so its options follow that
    // template before the stored group is selected.
    sithinlet.evaluarEntradaComponente(sithinlet.buscarComp(
        getNombrePantallaDetalleMedioDifusion(), "CAM_OFE_GRU_PLA"));
    if (difusion.get("CAM_OFE_GRU_PLA") != null)
    {
      sithinlet.seleccionarCombo("CAM_OFE_GRU_PLA", (String) difusion.get(
          "CAM_OFE_GRU_PLA"));
    }
    sithinlet.rellenaInput("CAM_OFE_TEX_DIF_DIF_AUT",
                           (String) difusion.get("CAM_OFE_TEX_DIF_DIF_AUT"));
  }

  protected boolean validaDatosPantalla(InterfaceInfoProceso ip,SiThinlet sithinlet,HashMap datosPantalla,InfoOfe oferta,boolean actualizarConOferta)
  {
    boolean isOK = true;
    // Comprobar que se ha seleccionado un campo al menos...
    if (!actualizarConOferta && "N".equals(sithinlet.recuperaCheck(
        "CAM_OFE_PER_DIF_MOD_DIF"))
        && "N".equals(sithinlet.recuperaCheck("CAM_OFE_MOD_DIF_PAR_MOD_DIF"))
        && "N".equals(sithinlet.recuperaCheck("CAM_OFE_TXT_LIB_MOD_DIF")))
    {
      ip.getMapaMsgErrores().addError("EROFE0232");
      isOK = false;
    }
    // Validar periodo publicacion
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_PER_DIF_MOD_DIF")))
    {
      // Validacion NO informado fecha valida
      try
      {
        // If both dates are empty, the error is recorded but validation continues. The later
        // checks all test for null first, so they do nothing in that case.
        if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") == null &&
            datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") == null)
        {
          ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_AUT",
                                          "EROFE0004");
          ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_DIF_AUT",
                                          "EROFE0004");
          isOK = false;
        }
        // Fecha actual del sistema
        Fecha fechaSistema = new Fecha(new Fecha(sithinlet.fechaServidor).getFechaCorta());
        Fecha fechaInicio;
        Fecha fechaFin;
        Fecha fechaMaxima;
        // Validar fecha inicial de difusion
        if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null)
        {
          fechaInicio = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_INI_DIF_AUT"));
          // Validacion caducidad fecha de inicio (NO DEBE SER ANTERIOR A LA ACTUAL)
          if (fechaInicio.comparaFechas(fechaSistema) == -1)
          {
            ip.getMapaMsgErrores().
            addError("CAM_OFE_FEC_INI_DIF_AUT", "EROFE0118");
            isOK = false;
          }
          if (oferta.isDelegadaDesdeCA())
          {
            fechaMaxima = new Fecha( (String) oferta.get("CAM_OFE_FEC_MAX_GES_DEL"));
            // Validacion fecha maxima mediacion (DEBE SER ANTERIOR A LA MAXIMA DE GESTION DE LA OFERTA)
            if (fechaInicio.comparaFechas(fechaMaxima, false) != -1)
            {
              ip.getMapaMsgErrores().
              addError("CAM_OFE_FEC_INI_DIF_AUT", "EROFE0121");
              isOK = false;
            }
          }
        }
        // Validar fecha final de difusion
        if (datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
        {
          fechaFin = new Fecha( (String) datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
          // Validacion caducidad fecha de finalizacion (NO DEBE SER ANTERIOR A LA ACTUAL)
          if (fechaFin.comparaFechas(fechaSistema) == -1)
          {
            ip.getMapaMsgErrores().
            addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0119");
            isOK = false;
          }
          if (oferta.isDelegadaDesdeCA())
          {
            fechaMaxima = new Fecha( (String) oferta.get("CAM_OFE_FEC_MAX_GES_DEL"));
            // Validacion fecha maxima mediacion (DEBE SER ANTERIOR A LA MAXIMA DE GESTION DE LA OFERTA)
            if (fechaFin.comparaFechas(fechaMaxima, false) != -1)
            {
              ip.getMapaMsgErrores().
              addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0122");
              isOK = false;
            }
          }
        }
        // Validar que la fecha de inicio no es posterior a la de fin
        if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null &&
            datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
        {

          fechaInicio = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_INI_DIF_AUT"));
          fechaFin = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_FIN_DIF_AUT"));
          // Only a start date later than the end date fails. Equal dates pass.
          if (fechaInicio.comparaFechas(fechaFin) == 1)
          {

            ip.getMapaMsgErrores().
            addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0120");
            isOK = false;
          }
        }
        else if(datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null &&
                datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") == null)
        {
            boolean sinErrores = true;
            fechaInicio = new Fecha( (String) datosPantalla.get(
                    "CAM_OFE_FEC_INI_DIF_AUT"));

            // These loops stop at the first failing diffusion, so at most one EROFE0120 is added
            // whatever the number of rows.
            for(int i=0; i<m_aDifusionesSelec.size() && sinErrores; i++)
            {
                InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
                fechaFin = new Fecha( (String) difusion.get(
                            "CAM_OFE_FEC_FIN_DIF_AUT"));
                if (fechaInicio.comparaFechas(fechaFin, false) == 1)
                {

                    ip.getMapaMsgErrores().
                    addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0120");
                    isOK = false;
                    sinErrores = false;
                }
            }
        }
        else if(datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") == null &&
                datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
        {
            boolean sinErrores = true;

            fechaFin = new Fecha( (String) datosPantalla.get(
                    "CAM_OFE_FEC_FIN_DIF_AUT"));
            for(int i=0; i<m_aDifusionesSelec.size() && sinErrores; i++)
            {
                InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
                fechaInicio = new Fecha( (String) difusion.get(
                            "CAM_OFE_FEC_INI_DIF_AUT"));
                if (fechaInicio.comparaFechas(fechaFin, false) == 1)
                {

                    ip.getMapaMsgErrores().
                    addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0120");
                    isOK = false;
                    sinErrores = false;
                }
            }
        }
        // Validacion fecha fin debe estar dentro del rango
        // periodo de difusion concedido por el servicio
        String strPeriodo = sithinlet.getTablasValores().getValor(
            "OFE_PER_TIM_DIF_AUT");
        int iPeriodo = 0;
        // An absent or empty OFE_PER_TIM_DIF_AUT leaves the period at 0, so the end date may not
        // be later than the start date. A non-numeric value throws NumberFormatException, which
        // the FechaException catch does not handle.
        if (strPeriodo != null && !"".equals(strPeriodo)) iPeriodo = Integer.
            parseInt(strPeriodo);
        if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null &&
            datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
        {
          fechaFin = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_FIN_DIF_AUT"));
          // informado fecha inicio
          // informado fecha fin
          Fecha fechaAux = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_INI_DIF_AUT"));
          // Example: with a period of 30, a start on day 1 gives a latest end on day 31. An end on
          // day 32 compares as 1 and is rejected with EROFE0146.
          fechaAux.sumaDias(iPeriodo);
          if (fechaFin.comparaFechas(fechaAux) == 1)
          {
            ip.getMapaMsgErrores().
            addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0146");
            isOK = false;
          }
        }
        else if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null &&
                 datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") == null)
        {
          // informado fecha inicio
          // NO informado fecha fin
          Fecha fechaAux = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_INI_DIF_AUT"));
          fechaAux.sumaDias(iPeriodo);
          boolean sinErrores = true;
          for (int i = 0; i<m_aDifusionesSelec.size() && sinErrores; i++)
          {
            InfoDifusionAutonomica difusion = (
                InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
            fechaFin = new Fecha( (String) difusion.get(
                "CAM_OFE_FEC_FIN_DIF_AUT"));
            if (fechaFin.comparaFechas(fechaAux, false) == 1)
            {
              ip.getMapaMsgErrores().
              addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0146");
              isOK = false;
              sinErrores = false;
            }
          }
        }
        else if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") == null &&
                 datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
        {
          fechaFin = new Fecha( (String) datosPantalla.get(
              "CAM_OFE_FEC_FIN_DIF_AUT"));
          boolean sinErrores = true;
          for (int i = 0; i<m_aDifusionesSelec.size() && sinErrores; i++)
          {
            InfoDifusionAutonomica difusion = (
                InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
            Fecha fechaAux = new Fecha( (String) difusion.get(
                "CAM_OFE_FEC_INI_DIF_AUT"));
            fechaAux.sumaDias(iPeriodo);
            if (fechaFin.comparaFechas(fechaAux, false) == 1)
            {
              ip.getMapaMsgErrores().
              addError("CAM_OFE_FEC_FIN_DIF_AUT", "EROFE0146");
              isOK = false;
              sinErrores = false;
            }
          }
        }
        // Si se modifica la fecha inicial, la fecha inicial actual de
        // cada difusion seleccionada tiene que ser superior a la del sistema
        fechaSistema = new Fecha(sithinlet.fechaServidor);
        if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null)
        {
            boolean sinErrores = true;

            for(int i=0; i<m_aDifusionesSelec.size() && sinErrores; i++)
            {
                InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
                Fecha fechaInicial = new Fecha( (String) difusion.get(
                    "CAM_OFE_FEC_INI_DIF_AUT"));
                if (fechaInicial.comparaFechas(fechaSistema) != 1)
                {

                    ip.getMapaMsgErrores().
                    addError("CAM_OFE_FEC_INI_DIF_AUT", "EROFE0231");
                    isOK = false;
                    sinErrores = false;
                }
            }

        }


        Fecha fecFin=null;
        boolean evaluaEsta = true;
        ArrayList alAcciones = new ArrayList();
        alAcciones.add("OFE.DIFUSIO_ESTATAL_OPCIONAL");
        if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, alAcciones))
        {
            evaluaEsta = false;
        }
        //comprobacion 4 fecha final nueva tiene que ser inferior a la del estatal.
        if(isOK && m_oferta.isDifusionEstatal(sithinlet.fechaServidor) && evaluaEsta)
        {

            Map difuEsta = m_oferta.getDifusionEstatal();
            if(!difuEsta.isEmpty())
            { // hay difusion estatal

              // A deep clone is used so that the proposed dates written at 908 and 914 only feed
              // the state validation and never reach the selected rows before the user confirms.
              List difuClone = (List)DeepClone.clone(m_aDifusionesSelec);

              if(datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null ||
                 datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
              { // se han modificado fechas de difusi—n
                //Si no tenemos difusi—n en Xarxa pero estamos en estatal -> no validamos
                int i = recuperaDifusionTotaXarxa(difuClone);
                // If no current diffusion satisfies isDifundidaTotaXarxa, the state checks are
                // skipped entirely even though the offer has a state diffusion.
                if(i>=0)
                { //Tenemos difusi—n en Xarxa -> Validar
                   InfoDifusionAutonomica difu = (InfoDifusionAutonomica)difuClone.get(i);
                   fecFin = new Fecha( (String) difu.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                   Fecha fecIni = new Fecha( (String) difu.get("CAM_OFE_FEC_INI_DIF_AUT"));
                   if(datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null)
                   {
                      difu.put("CAM_OFE_FEC_INI_DIF_AUT",
                               datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
                      fecIni=new Fecha((String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT"));
                   }
                   if(datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
                   {
                     difu.put("CAM_OFE_FEC_FIN_DIF_AUT",
                                datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
                      fecFin=new Fecha((String)datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));

                      // This is the same "ends now" rule that guardarDatos uses for its warning.
                      // It applies when the new end date is today, or when the start date is in
                      // the future and equals the end date. In either case the state limit must be
                      // pulled in to match.
                      if(fecFin.comparaFechas(new Fecha(sithinlet.fechaServidor),false)==0 ||
                        ((fecIni.comparaFechas(new Fecha(sithinlet.fechaServidor),false))>0 &&
                         (fecIni.comparaFechas(fecFin,false))==0)
                        )
                      {
                        // Ajustar la fecha limite de la difusion estatal
                        Fecha fecIniEst = new Fecha( (String) difuEsta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));

                        // If the state diffusion has not started yet, its limit is set to its own
                        // start date, so the period is never negative. Otherwise the limit becomes
                        // the new autonomous end date.
                        if(fecIniEst.comparaFechas(new Fecha(sithinlet.fechaServidor),false)>0)
                        {
                          difuEsta.put("CAM_OFE_FEC_LIM_DIF_EST_OFE",difuEsta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
                        }
                        else
                          difuEsta.put("CAM_OFE_FEC_LIM_DIF_EST_OFE",fecFin.fechaAString());
                      }
                   }
                   // Validaciones del estatal
                   isOK &= validaDatosPantallaDifuEsta(ip, sithinlet, difuEsta, m_oferta, difuClone);
                }
              }
           }
        }

      }
      catch (FechaException fe)
      {
        ip.getMapaMsgErrores().addError("EROFE0077");
        isOK = false;
      }

    }

    // validar carta presentacion y oferta relacionada
    // Si se ha indicado algo en carta presentacion u oferta relacionada
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_MOD_DIF_PAR_MOD_DIF")))
    {
      if (datosPantalla.get("CAM_OFE_CAR_PRE")!=null ||
          datosPantalla.get("CAM_OFE_OFE_REL_DIF_AUT")!=null)
      {
        // validar que las ofertas NO tienen difusion seleccionada....
        if (m_ofertaCompleta==null)
        {
          InfoProceso tmpIp = new InfoProceso("OFE",
                                              "MODIFICAR_DIFUSION_AUTONOMICA",
                                              null,
                                              "consultaDifuAut",
                                              getSiThinlet().getTablasValores());
          HashMap hInput = new HashMap();
          InfoOfe ofertaCompleta = new InfoOfe();
          // The fields are copied into a new InfoOfe so the request carries a plain InfoOfe,
          // whatever subclass m_oferta is.
          ofertaCompleta.putAll(m_oferta); // Aseguramos que es de tipo INFOOFE
          hInput.put("infoOfe", ofertaCompleta);
          tmpIp.addDatos(hInput);
          // Procesamos peticion...
          tmpIp = (InfoProceso) getSiThinlet().procesarPeticion(tmpIp, "Intermediacion");
          if (tmpIp.getMapaMsgErrores().isEmpty())
          {
            HashMap hOutput = (HashMap) tmpIp.getDatos(0);
            m_ofertaCompleta = (InfoOfe) hOutput.get("infoOfe");
          }
        }
        if (m_ofertaCompleta!=null)
        {
          List difusionesVigentes = m_ofertaCompleta.getDifusionesAutonomicas();
          // The selected rows are cloned before the screen values are applied, so the checks see
          // the proposed state without changing the real rows.
          List difusionesPantalla = (List)DeepClone.clone(m_aDifusionesSelec);
          for (int i=0;i<difusionesPantalla.size();i++)
          {
            Map difusion = (Map)difusionesPantalla.get(i);
            difusion.put("CAM_OFE_CAR_PRE",datosPantalla.get("CAM_OFE_CAR_PRE"));
            difusion.put("CAM_OFE_OFE_REL_DIF_AUT",datosPantalla.get("CAM_OFE_OFE_REL_DIF_AUT"));
          }
          // validar valores de pantalla con las difusiones seleccionadas
          // Validar CARTA PRESENTACION (si se ha indicado esta)
          if (datosPantalla.get("CAM_OFE_CAR_PRE")!=null)
          {
            if (!ValidaDifusionAutonomicaOfe.
                validaCartaPresentacion(difusionesVigentes,difusionesPantalla))
            {
              ip.getMapaMsgErrores().addError("EROFE0244");
              isOK = false;
            }
          }
          // Validar OFERTA RELACIONADA (si se ha indicado esta)
          if (datosPantalla.get("CAM_OFE_OFE_REL_DIF_AUT")!=null)
          {
            if (!ValidaDifusionAutonomicaOfe.
                validaRelacionablePorDifusion(difusionesVigentes,difusionesPantalla))
            {
              ip.getMapaMsgErrores().addError("EROFE0245");
              isOK = false;
            }
          }
        }
      }
    }
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_TXT_LIB_MOD_DIF")))
    {
        // Validacion caracteres texto libre (maximo 500)
        if (datosPantalla.get("CAM_OFE_TEX_LIB_DIF_AUT") != null &&
                ((String)datosPantalla.get("CAM_OFE_TEX_LIB_DIF_AUT")).length() > 500)
        {

            ip.getMapaMsgErrores().addError("CAM_OFE_TEX_LIB_DIF_AUT","EROFE0164");
            isOK = false;
        }
    }

    return isOK;

  }

  /**
   * Checks the current diffusion found by recuperaDifusionTotaXarxa against the state dates on
   * screen and the offer's stored state dates. With no such diffusion, the result is false and no
   * message is added. A date that cannot be parsed adds EROFE0005.
   */
  protected boolean validaDatosPantallaDifuEsta(InterfaceInfoProceso ip,SiThinlet sithinlet,Map datosPantalla,InfoOfe oferta,List difusiones)
  {
    boolean isOK = true;

    int i = recuperaDifusionTotaXarxa(difusiones);
    if(i>=0)
    {
       InfoDifusionAutonomica difuAuto = (InfoDifusionAutonomica)difusiones.get(i);
       try
       {
         isOK = ValidaDifusionAutonomicaOfe.
             validaFechasDifuEstaAuto(ip,sithinlet,
                        (String)difuAuto.get("CAM_OFE_FEC_INI_DIF_AUT"),
                        (String)difuAuto.get("CAM_OFE_FEC_FIN_DIF_AUT"),
                        (String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"),
                        (String)datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"),

                        (String)oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE"),
                        (String)oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
       }
       catch (FechaException fe)
       {
         if (Debug.isMensajeEnabled())
           Debug.mensaje("validaDatosPantallaDifuEsta: Error fechas", fe);
         ip.getMapaMsgErrores().addError("EROFE0005");
         isOK = false;
       }
    }
    else
       isOK = false;

    return isOK;
  }

  /**
   * Collects the checked sections into datosPantalla, validates them, normalises the dates, and
   * applies them to the selected rows. It then either saves directly or, when actualizarConOferta
   * is true, first refreshes the rows from the full offer and its template.
   */
  protected void guardarDatos(boolean actualizarConOferta)
  {
    InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
    // Borrar mensajes erroes si existen previamente...
    sithinlet.verBotonErrores("btn_ERRORES", tmpIp);
    HashMap datosPantalla = new HashMap();
    // Comprobaciones de las selecciones....
    // -> Comprobar numero de registros difusion seleccionados
    // Recuperar datos de la difusion elegida
    m_aDifusionesSelec = sithinlet.getElementosSeleccionados("AGR_OFE_DAT_DIF_AUT");
    if (m_aDifusionesSelec==null || m_aDifusionesSelec.size()==0)
    {
      verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
      return;
    }
    // Recuperar datos de pantalla segun los campos marcados
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_PER_DIF_MOD_DIF")))
    {
      if (sithinlet.recupera("CAM_OFE_FEC_INI_DIF_AUT")!=null)
          datosPantalla.put("CAM_OFE_FEC_INI_DIF_AUT",sithinlet.recupera("CAM_OFE_FEC_INI_DIF_AUT"));
      if (sithinlet.recupera("CAM_OFE_FEC_FIN_DIF_AUT")!=null)
          datosPantalla.put("CAM_OFE_FEC_FIN_DIF_AUT",sithinlet.recupera("CAM_OFE_FEC_FIN_DIF_AUT"));
    }
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_MOD_DIF_PAR_MOD_DIF")))
    {
      if (sithinlet.recupera("CAM_OFE_MED_CON")!=null)
          datosPantalla.put("CAM_OFE_MED_CON",sithinlet.recupera("CAM_OFE_MED_CON"));
      if (sithinlet.recupera("CAM_OFE_CAR_PRE")!=null)
          datosPantalla.put("CAM_OFE_CAR_PRE",sithinlet.recupera("CAM_OFE_CAR_PRE"));
      if (sithinlet.recupera("CAM_OFE_OFE_REL_DIF_AUT")!=null)
          datosPantalla.put("CAM_OFE_OFE_REL_DIF_AUT",sithinlet.recupera("CAM_OFE_OFE_REL_DIF_AUT"));
    }
    if ("S".equals(sithinlet.recuperaCheck("CAM_OFE_TXT_LIB_MOD_DIF")))
    {
      datosPantalla.put("CAM_OFE_TEX_LIB_DIF_AUT",sithinlet.recupera("CAM_OFE_TEX_LIB_DIF_AUT"));
    }

    // Validar datos de pantalla
    if (sithinlet.estaCompleto(getNombrePanelPrincipal()))
    {
      // Validar datos en pantalla
      if (validaDatosPantalla(tmpIp,sithinlet,datosPantalla,m_oferta,actualizarConOferta))
      {
        try
        {
          // Tratamiento de las fechas
          if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT") != null)
          {
            // The dates are normalised only after validation, so every check above compares the
            // dates exactly as the user typed them. After this step the start date carries a time:
            // the full server time if it is today, otherwise 00:00.
            datosPantalla.put("CAM_OFE_FEC_INI_DIF_AUT",trataFechaInicio( (String) datosPantalla.get("CAM_OFE_FEC_INI_DIF_AUT")));
          }
          if (datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
          {
            // The end date always gets a time of 23:59, so the diffusion lasts through the whole
            // final day.
            datosPantalla.put("CAM_OFE_FEC_FIN_DIF_AUT",trataFechaFin( (String) datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT")));
          }

          // Verificar vigencia del estatal con la caducidad del autonomico
          if (datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT") != null)
          {
            Map datosDifu = sithinlet.recuperaPanel(getNombrePanelDifusionEstatal());
            if (!datosDifu.isEmpty())
            {
              Fecha fecFin = new Fecha( (String) datosPantalla.get("CAM_OFE_FEC_FIN_DIF_AUT"));
              Fecha fecHoy = new Fecha(sithinlet.fechaServidor);

              // The start date comes from the first current selected diffusion that satisfies
              // isDifundidaTotaXarxa. If none exists, no warning is shown.
              int i = recuperaDifusionTotaXarxa(m_aDifusionesSelec);
              if(i>=0)
              {
                Fecha fecIni = new Fecha( (String) ((InfoDifusionAutonomica)m_aDifusionesSelec.get(i)).get("CAM_OFE_FEC_INI_DIF_AUT"));

                // Si autonomica caduza hoy o  yo esta vigente
                if(fecFin.comparaFechas(fecHoy,false)==0 ||
                   ((fecIni.comparaFechas(fecHoy,false))>0 &&
                    (fecIni.comparaFechas(fecFin,false))==0)
                  )
                {
                  // Cancelling here returns before any selected row is modified, so nothing is
                  // changed or sent.
                  if(!sithinlet.abrirDialogoConfirmacion("AVÍS",
                      sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                      "AVIS_FIN_ESTATAL"), "Aceptar", "Cancelar", null))
                    return;
                }
              }
            }
          }

          // putAll only overwrites the keys that were collected. Sections whose checkbox is
          // unmarked add nothing to datosPantalla, so each selected diffusion keeps its current
          // values for those fields. CAM_ESTADO "1" marks the row as modified for the server.
          for (int i=0;i<m_aDifusionesSelec.size();i++)
          {
            InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)m_aDifusionesSelec.get(i);
            difusion.putAll(datosPantalla);
            difusion.put("CAM_ESTADO","1");
          }
          // Crear Clon de las difusiones...
          m_aDifusionesCopia = (List)DeepClone.clone(m_aDifusiones);
          // Guardar datos
          if (actualizarConOferta)
          {
            // Actualizar datos con los de la oferta
              actualizaDatos(m_oferta,m_aDifusionesSelec);
          }
          else
          {
            // Guardar datos en BBDD
            guardarDatosBBDD();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          tmpIp.getMapaMsgErrores().
          addError("EROFE0077");
          if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
          {
            sithinlet.verMsjError();
          }
        }
      }
      else
      {
        // Mostrar errores validacion
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
          sithinlet.verMsjError();
        }
      }
    }
    else
    {
      // Campos obligatorios del formulario incompletos
      // Mostrar mensaje incidencias...
      sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
    }
  }

  /**
   * Funcion que modifica un medio de difusi—n con importaci—n propia en BBDD
   */
  protected void guardarDatosBBDD() {
    InfoProceso tmpIp = new InfoProceso("OFE",
                                        "MODIFICAR_DIFUSION_AUTONOMICA",
                                        null,
                                        "modificarDifuAut",
                                        sithinlet.getTablasValores());
    try
    {
      // Validamos la longitud de los textos...
      if (validaNumCaracteresTexto(sithinlet.getTablasValores(), tmpIp,
                                   m_aDifusionesSelec))
      {
        // Modificar la difusion en la oferta
        ArrayList difusionesActuales = (ArrayList) m_oferta.getDifusionesAutonomicas();
        // Actualizar difusiones de la oferta con los valores pasados
        for (int i = 0; i < m_aDifusionesSelec.size(); i++)
        {
          HashMap difSelected = (HashMap) m_aDifusionesSelec.get(i);
          // Recuperar el ID de la difusion...
          String idDifSelected = (String) difSelected.get("CAM_OFE_ID_DIF_AUT");
          // Rows are matched by CAM_OFE_ID_DIF_AUT, and the selected map replaces the row in the
          // offer's own list, so the request sends the edited objects. There is no break, so every
          // row with the same id is replaced. A selected row with a null id throws, which the
          // outer catch reports as EROFE0077.
          for (int j = 0; j < difusionesActuales.size(); j++)
          {
            // Buscar difusion con el mismo ID en el listado de difusiones actuales
            if (idDifSelected.equals( ( (HashMap) difusionesActuales.get(j)).
                                     get("CAM_OFE_ID_DIF_AUT")))
            {
              // Si existe -> Actualizar
              difusionesActuales.set(j, difSelected);
            }
          }
        }
        // Modificar el objeto INfoOFe con los valores obtenidos desde el servidor...
        tmpIp.addDatos(m_oferta);
        tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty())
        {
          // Guardar datos en pantalla...
          m_oferta = (InfoOfe) tmpIp.getDatos(0);
          if (Debug.isMensajeEnabled())
          {
            Debug.mensaje(this, ">>>>> HA GRABADO EN BBDD CORRECTAMENTE!!!");
          }
          if (Debug.isMensajeEnabled())
          {
            Debug.mensaje(this, ">>>>> RETORNO DE DATOS. OFERTA=", m_oferta);
          }
          // Modificar los valores de las filas en pantalla...
          sithinlet.modificarFilasTabla("AGR_OFE_DAT_DIF_AUT", m_aDifusionesSelec);
          // Actualizar datos del panel de difusion estatal si existe
          sithinlet.rellenaPanel(getNombrePanelDifusionEstatal(),
                                 m_oferta.getDifusionEstatal());
          // Desactivar los checkboxs...
          setEstadoComponentes(sithinlet);

          // limpiar clears the checkboxes again. It needs DelCondicionaDifAut to be registered,
          // which iniciaProceso ensures.
          limpiar();
          //referescar
          if (!m_oferta.isDifusionEstatal(sithinlet.fechaServidor))
          {
            sithinlet.limpiar(getNombrePanelDifusionEstatal());
            sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
            sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
            sithinlet.opcional("CAM_OFE_MED_CON_DIF_EST_OFE");
            sithinlet.ocultarComp("btn_FINDIFUSIOEST");
          }
        }
        else
        {
          // Mostrar resultado validacion...
          if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
          {
            sithinlet.verMsjError();
          }
        }
      }
      else
      {
        // A failed text length check puts back the copy taken in guardarDatos, discarding the
        // changes in m_aDifusiones. The offer's own list was not touched in this branch.
        m_aDifusiones = m_aDifusionesCopia;
        // Mostrar resultado validacion...
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
          sithinlet.verMsjError();
        }
      }
    }
    catch (Exception e) {
      tmpIp.getMapaMsgErrores().
      addError("EROFE0077");
      if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
      {
        sithinlet.verMsjError();
      }
    }
  }

  /**
   * Regla de negocio aplicada para la fecha de inicio de difusi—n
   * Si (Fecha-Inicio-Difusi—n = d¡a ACTUAL)
   * {
   *  Fecha-Inicio-Difusi—n = Fecha actual del sistema (d¡a y hora-minuto)
   * }
   * @param strFecha String
   * @return String
   */
  private String trataFechaInicio(String strFecha)
  {
    try
    {
      Fecha fFecha = new Fecha(strFecha);
      // Obtener la fecha del sistema
      Fecha fechaSistema = new Fecha(sithinlet.fechaServidor);
      Fecha fechaSistemaSinHoras = new Fecha(fechaSistema.getFechaCorta());
      // Si la fecha informada ==  fecha del sistema
      // Se usa la fecha completa del sistema (con la hora)
      if (fFecha.comparaFechas(fechaSistemaSinHoras) == 0)
      {
        fFecha = fechaSistema;
      }
      else
      {
        // Ponerla a las 00:00 (para tener un valor por defecto)
        fFecha.ponerHoraMinuto(0, 0);
      }
      return fFecha.fechaAString();
    }
    catch (FechaException fe)
    {
      fe.printStackTrace();
    }
    // If the date cannot be parsed, the input string is returned unchanged.
    return strFecha;
  }

  /**
   * Regla de negocio aplicada para la fecha de finalizacion de difusi—n
   * Si (Ofe_Dat_Dif_Fec_Fin_Dif <> vacio)
   * {
   *  Ofe_Dat_Dif_Fec_Fin_Dif =Ofe_Dat_Dif_Fec_Fin_Dif (con hora y minutos a 23:59)
   * }
   * @param strFecha String
   * @return String
   */
  private String trataFechaFin(String strFecha)
  {

    try
    {
      Fecha fFecha = new Fecha(strFecha);
      // Ponerla a las 23:59
      fFecha.ponerHoraMinuto(23, 59);
      return fFecha.fechaAString();
    }
    catch (FechaException fe)
    {
      fe.printStackTrace();
    }
    // If the date cannot be parsed, the input string is returned unchanged.
    return strFecha;
  }
  /**
   * Muestra un mensaje informativo
   * @param codigoMensaje String
   */
  private void verMensajeInformativo(String codigoMensaje)
  {

    // Recuperar mensaje....
    String msgInformativo = sithinlet.getTablasValores().
        getElemento("ERRORES", codigoMensaje, "");
    // Mostrar mensaje error seleccion difusion
    sithinlet.verMsjEmergente(msgInformativo);
  }

  /**
   * Carga el combo de las acciones a realizar en la pantalla
   */
  private void cargaListaAcciones()
  {
    ArrayList listaAcciones = new ArrayList();
    listaAcciones.add("OFE.DIFUSION_AUTONOMICA");
    listaAcciones.add("OFE.DOCUMENTO_DIFUSION_AUTONOMICA");
    listaAcciones.add("OFE.RESUM_OFERTA");
    // Recuperar acciones en las que tiene permiso.
    if (UtilesClienteOfe.filtraAccionesCargaCombo(sithinlet, listaAcciones))
    {
      sithinlet.mostrarComp("pnl_AccionCombo");
    }
    else
    {
      sithinlet.ocultarComp("pnl_AccionCombo");
    }
  }

  /**
   * Actualiza las difusiones con los datos de la oferta completa y de su
   * plantilla, y guarda los cambios
   *
   * @param oferta InfoOfe
   * @param difusiones List
   * @throws Exception
   */
  private void actualizaDatos(InfoOfe oferta, List difusiones) throws Exception
  {
    // Completar las oferta con las relaciones existentes... Es necesario tenerlas...
    InfoOfe ofertaCompleta = new InfoOfe(); // Nueva intancia....
    ofertaCompleta.putAll(oferta); // Rellenar las entradas a partir de InfoOfe
    // The full offer is fetched only when there is no cached copy. A request error is raised as an
    // Exception, which guardarDatos shows as EROFE0077.
    if (m_ofertaCompleta==null)
    {
      InfoProceso tmpIp = new InfoProceso("OFE",
                                          "MODIFICAR_DIFUSION_AUTONOMICA",
                                          null,
                                          "consultaDifuAut",
                                          sithinlet.getTablasValores());
      HashMap hInput = new HashMap();
      hInput.put("infoOfe", ofertaCompleta);
      tmpIp.addDatos(hInput);
      // Procesamos peticion...
      tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
      if (tmpIp.getMapaMsgErrores().isEmpty())
      {
        HashMap hOutput = (HashMap) tmpIp.getDatos(0);
        ofertaCompleta = (InfoOfe) hOutput.get("infoOfe");
        m_ofertaCompleta = ofertaCompleta;
      }
      else
      {
        throw new Exception();
      }
    }

    ofertaCompleta = m_ofertaCompleta;
    // Comprobar si el cod_plantilla de la oferta actual es el mismo que el
    // que tienen las difusiones que voy a modificar. Si son diferentes,
    // actualizo las difusiones con la nueva plantilla


    String codPlantillaOld = null;
    String codPlantillaNew = (String)
          ofertaCompleta.get(
          "CAM_OFE_PLA_OFE");
    if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>> cod Plantilla nuevo  =",
                        codPlantillaNew);


    boolean plantillasIguales = true;

    // The loop stops at the first diffusion whose CAM_OFE_COD_PLA differs from the offer's
    // CAM_OFE_PLA_OFE. Two nulls count as equal.
    for (int i=0; i<difusiones.size() && plantillasIguales; i++)
    {
      InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)difusiones.get(i);
      codPlantillaOld = (String)
          difusion.get(
          "CAM_OFE_COD_PLA");
      if (Debug.isMensajeEnabled())
         Debug.mensaje(this, ">>> cod Plantilla antiguo=",
                       codPlantillaOld);


      if ((codPlantillaOld == null && codPlantillaNew != null) ||
          (codPlantillaOld != null && codPlantillaNew == null) ||
          (codPlantillaOld != null && codPlantillaNew != null &&
          !codPlantillaOld.equals(codPlantillaNew)))
      {
        plantillasIguales = false;
        break;
      }
      else if ( (codPlantillaOld == null && codPlantillaNew == null) ||
               (codPlantillaOld != null && codPlantillaNew != null &&
                codPlantillaOld.equals(codPlantillaNew)))
        plantillasIguales = true;
      else
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, "##### POR AQUI NO DEBERIA PASAR...!");

    }

    if (!plantillasIguales) //plantillas diferentes
    {

      // The offer has a new template, so every diffusion takes the new code. Saving is left to
      // aceptarSeleccionGrupoPlantilla, after the user picks a group in the dialog.
      if (codPlantillaNew != null)
      {

        for (int i = 0; i < difusiones.size(); i++)
        {
          InfoDifusionAutonomica difusion = (
              InfoDifusionAutonomica)difusiones.get(i);
          difusion.put("CAM_OFE_COD_PLA", codPlantillaNew);
        }

        seleccionaGrupoPlantilla(codPlantillaNew);
      }
      else
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>> La oferta tenía plantilla y ahora no");

        // The offer no longer has a template, so the code and the group are cleared. The texts are
        // then rebuilt from the offer alone before saving.
        for (int i=0; i<difusiones.size(); i++)
        {
          InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)difusiones.get(i);
          difusion.put("CAM_OFE_COD_PLA", null);
          difusion.put("CAM_OFE_GRU_PLA", null);
          completaRelacionesGenerica(ofertaCompleta,difusion);
        }
        guardarDatosBBDD();
      }
    }
    else
    {
      if (codPlantillaNew==null)
      {
        if (Debug.isMensajeEnabled())
                Debug.mensaje(this, ">>> La oferta no tenía plantilla y ahora sigue sin tener");
      }
      else
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>> La oferta tenía plantilla y ahora sigue teniendo la misma");
      }

      // #### SI LA PLANTILLA NO HA CAMBIADO (ES LA MISMA) ####
      for (int i=0; i<difusiones.size(); i++)
      {
        InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)difusiones.get(i);
        completaRelacionesGenerica(ofertaCompleta,difusion);
      }
      guardarDatosBBDD();
    }

  }

  /**
   * Completa las relaciones con la oferta sin usar plantilla
   * @param oferta InfoOfe
   * @param listaRelaciones List
   * @return List
   */
  private List completaRelaciones(InfoOfe oferta, List listaRelaciones)
  {
    return completaRelaciones(oferta, listaRelaciones, null);
  }

  /**
   * Completa los textos de las difusiones autonomicas con los datos
   * de la oferta y los datos de la plantilla, si existe
   * @param oferta InfoOfe
   * @param listaRelaciones List
   * @param plantilla InfoPlantillaOferta
   * @return List
   */
  private List completaRelaciones(InfoOfe oferta, List listaRelaciones, InfoPlantillaOferta plantilla)
  {
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> ENTRA EN completaRelaciones...");
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>>>> listaRelaciones=", listaRelaciones);
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> #elementos de listaRelaciones=" +
                    listaRelaciones.size());

    try {

      // Para cada una de las relaciones...
      List aGrupoDato = new ArrayList();
      for (int i=0;i<listaRelaciones.size();i++) {
        InfoGrupoDatoDifusion grupoDato =
            (InfoGrupoDatoDifusion) listaRelaciones.get(i);
        // Items without a value table get the applet's table, presumably before they are stored or
        // shown.
        if (grupoDato.getInterfaceTV() == null)
        {
          grupoDato.setInterfaceTV(sithinlet.getTablasValores());
        }
        String cam_id = (String) grupoDato.get("CAM_OFE_CAM_DIF_AUT");
        Object valorOferta = null;
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> CAMPO A ANALIZAR: cam_id=", cam_id);

        // Si existe plantilla, entonces buscar el dato en la plantilla...
        if (plantilla != null)
        {
          valorOferta = recuperaDatoPlantilla(plantilla, cam_id);
          if (valorOferta == null)
          {
            // Si el valor NO está en la plantilla, entonces cogerlo de la oferta
            valorOferta = recuperaDatoOferta(oferta,cam_id);
          }
        }
        else
        {
          valorOferta = recuperaDatoOferta(oferta, cam_id);
        }

        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> VALOR OFERTA=", valorOferta);

        // Asignar el valor encontrado al grupo de dato correspondiente...
        if (valorOferta instanceof String && valorOferta != null) {
          grupoDato.put("CAM_OFE_VAL_DIF_AUT", valorOferta);
          grupoDato.put("CAM_ESTADO", "1"); // Marcar el estado como modificado...
          aGrupoDato.add(grupoDato);
        }
        else
        {
          if (valorOferta == null)
          {
            // CAM_ESTADO "2" is kept on rows whose value could not be found, so the row stays in
            // the list with its old value.
            grupoDato.put("CAM_ESTADO", "2");
            aGrupoDato.add(grupoDato);
          }
          else
          {
            if (valorOferta instanceof List)
            {
              List valorOfertaAux = new ArrayList();
              if (((List) valorOferta).size() > 0)
              {
                boolean todosNulos = true;
                for (int j = 0; j < ( (List) valorOferta).size(); j++)
                {
                  if ( ( (List) valorOferta).get(j) != null)
                  {
                    todosNulos = false;
                    valorOfertaAux.add( ( (List) valorOferta).get(j));
                  }
                }
                if (!todosNulos)
                {
                  grupoDato.put("CAM_OFE_VAL_DIF_AUT", valorOfertaAux);
                  grupoDato.put("CAM_ESTADO", "1"); // Marcar el estado como modificado...
                  aGrupoDato.add(grupoDato);
                }
                else
                {
                  grupoDato.put("CAM_ESTADO", "2");
                  aGrupoDato.add(grupoDato);
                }
              }

            }
          }
        }
      }

      if (Debug.isMensajeEnabled())
        Debug.mensaje(this,
                      ">>>>> SALE DE completaRelaciones...");

      return aGrupoDato;
    }
    catch (Exception e) {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this,
                      ">>>>> ERROR EN completaRelaciones:");
      e.printStackTrace();
    }

    return listaRelaciones;
  }

  /**
   * Verifica el n—mero de caracteres introducidos en el texto de la difusion
   * @param oTV InterfaceTV
   * @param ip InterfaceInfoProceso
   * @param difusiones List
   * @return boolean
   */
  private boolean validaNumCaracteresTexto(InterfaceTV oTV, InterfaceInfoProceso ip,List difusiones)
  {
    boolean isOK = true;
    for (int i=0;i<difusiones.size();i++)
    {
      InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)difusiones.get(i);
      isOK &= validaNumCaracteresTexto(oTV,ip,difusion);
    }
    return isOK;
  }

  /**
   * Verifica el n—mero de caracteres introducidos en la difusion
   * @param oTV InterfaceTV
   * @param ip InterfaceInfoProceso
   * @param difusion InfoDifusionAutonomica
   * @return boolean
   */
  private boolean validaNumCaracteresTexto(InterfaceTV oTV, InterfaceInfoProceso ip,InfoDifusionAutonomica difusion)
  {
    boolean isOK = true;
    String tipoDif = (String) difusion.get("CAM_OFE_TIP_DIF_AUT"); //Recuperar el tipo de difusion de pantalla...
    String textoDif = (String) difusion.get("CAM_OFE_TEX_DIF_DIF_AUT");
    int numCharsTexto = textoDif.length();
    String strNumCharsMax = oTV.getElemento("TIDIAUOF-NUMAXCAR",
                                            tipoDif, "");
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>> NUMERO DE CARS. DEL TEXTO DE DIFUSION: " +
                    numCharsTexto);

    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>> NUMERO MAXIMO DE CARS. : ",
                    strNumCharsMax);
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>> PARA EL TIPO DE DIFUSION ",
                    tipoDif);

    // Número de caracteres máximo configurado en las tablas de valores
    if (strNumCharsMax == null || "".equals(strNumCharsMax))
    {}
    else {
      // Convertir a int
      int numCharsMax = Integer.parseInt(strNumCharsMax);

      // Si el número de caracteres es MAYOR que el numCharsMax entonces mostrar un mensaje de Error....
      if (numCharsTexto > numCharsMax)
      {
        if ("1".equals(tipoDif))
        {
          ip.getMapaMsgErrores().
              addError("EROFE0154");
          isOK = false;

        }
        else if ("2".equals(tipoDif))
        {
          ip.getMapaMsgErrores().
              addError("EROFE0155");
          isOK = false;

        }
        else if ("3".equals(tipoDif))
        {
          ip.getMapaMsgErrores().
              addError("EROFE0156");
          isOK = false;

        }
      }
    }
    return isOK;
  }

  /**
   * Recupera un dato de la oferta, a partir
   * del identificador de la tabla correspondiente
   * @param oferta InfoOfe
   * @param cam_id String
   * @return Object
   */
  private Object recuperaDatoOferta(InfoOfe oferta,String cam_id)
  {
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> ENTRA EN recuperaDatoOferta. cam_id=",
                    cam_id);

    // Verificamos si el cam_id está dentro de los campos principales
    if (oferta.containsKey(cam_id))
    {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this,
                      ">>>>> EL cam_id ESTA EN LA TABLA PRINCIPAL. valor=",
                      oferta.get(cam_id));
      return oferta.get(cam_id);
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>>>> EL cam_id NO ESTA EN LA TABLA PRINCIPAL!");
    // Verificamos si el cam_id está dentro de los campos de ubicaciones itinerantes
    List aUbicaciones = oferta.getUbicacionesItinerantes();
    if (aUbicaciones.size() > 0)
    {
      HashMap ubicacion = (HashMap) aUbicaciones.get(0);
      if (ubicacion.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
            ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE UBICACIONES ITINERANTES!");

        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos las ubicaciones itinerantes
        List toReturn = new ArrayList();
        for (int i = 0; i < aUbicaciones.size(); i++)
        {
          ubicacion = (HashMap) aUbicaciones.get(i);
          toReturn.add(ubicacion.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
        ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE UBICACIONES ITINERANTES!");
    List aOcupaciones = oferta.getOcupacionesAlternativas();
    if (aOcupaciones.size() > 0)
    {
      HashMap ocupacion = (HashMap) aOcupaciones.get(0);
      if (ocupacion.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
            ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE OCUPACIONES ALTERNATIVAS!");

        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos las ocupaciones alternativas
        List toReturn = new ArrayList();
        for (int i = 0; i < aOcupaciones.size(); i++)
        {
          ocupacion = (HashMap) aOcupaciones.get(i);
          toReturn.add(ocupacion.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
        ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE OCUPACIONES ALTERNATIVAS!");
    List aVehiculos = oferta.getVehiculosDisponibles();
    if (aVehiculos.size() > 0)
    {
      HashMap vehiculo = (HashMap) aVehiculos.get(0);
      if (vehiculo.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
            ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE VEHICULOS DISPONIBLES!");

        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos los vehiculos disponibles
        List toReturn = new ArrayList();
        for (int i = 0; i < aVehiculos.size(); i++)
        {
          vehiculo = (HashMap) aVehiculos.get(i);
          toReturn.add(vehiculo.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
        ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE VEHICULOS DISPONIBLES!");
    List aPermisos = oferta.getPermisosConduccion();
    if (aPermisos.size() > 0)
    {
      HashMap permiso = (HashMap) aPermisos.get(0);
      if (permiso.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE PERMISOS DE CONDUCCION!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos permisos conduccion
        List toReturn = new ArrayList();
        for (int i = 0; i < aPermisos.size(); i++)
        {
          permiso = (HashMap) aPermisos.get(i);
          toReturn.add(permiso.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE PERMISOS DE CONDUCCION!");
    List aDiscapacidades = oferta.getDiscapacidades();
    if (aDiscapacidades.size() > 0)
    {
      HashMap disc = (HashMap) aDiscapacidades.get(0);
      if (disc.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE DISCAPACIDADES!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todas las discapacidades
        List toReturn = new ArrayList();
        for (int i = 0; i < aDiscapacidades.size(); i++)
        {
          disc = (HashMap) aDiscapacidades.get(i);
          toReturn.add(disc.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE DISCAPACIDADES!");
    List aCapacidades = oferta.getCapacidades();
    if (aCapacidades.size() > 0)
    {
      HashMap cap = (HashMap) aCapacidades.get(0);
      if (cap.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE CAPACIDADES!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todas las capacidades
        List toReturn = new ArrayList();
        for (int i = 0; i < aCapacidades.size(); i++)
        {
          cap = (HashMap) aCapacidades.get(i);
          toReturn.add(cap.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE CAPACIDADES!");
    List aTitulaciones = oferta.getTitulaciones();
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Lista de titulaciones:",aTitulaciones);
    if (aTitulaciones.size() > 0)
    {
      HashMap tit = (HashMap) aTitulaciones.get(0);
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, "Titulacion 0:",tit);
      if (tit.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE TITULACIONES!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todas las titulaciones
        List toReturn = new ArrayList();
        for (int i = 0; i < aTitulaciones.size(); i++)
        {
          tit = (HashMap) aTitulaciones.get(i);
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this,"# Titulacion "+i);
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this,"  Valor: ",tit.get(cam_id));
          toReturn.add(tit.get(cam_id));
        }
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,"Valores finales titulaciones a retornar:",toReturn);
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE TITULACIONES!");
    List aEspFor = oferta.getEspecialidadesFormativasFO();
    if (aEspFor.size() > 0)
    {
      HashMap esp = (HashMap) aEspFor.get(0);
      if (esp.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE ESPECIALIDADES FORMATIVAS!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todas las especialidades formativas
        List toReturn = new ArrayList();
        for (int i = 0; i < aEspFor.size(); i++)
        {
          esp = (HashMap) aEspFor.get(i);
          toReturn.add(esp.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE ESPECIALIDADES FORMATIVAS!");
    List aForReq = oferta.getFormacionesRequeridas();
    if (aForReq.size() > 0)
    {
      HashMap form = (HashMap) aForReq.get(0);
      if (form.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE FORMACIONES REQUERIDAS!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todas las formaciones requeridas
        List toReturn = new ArrayList();
        for (int i = 0; i < aForReq.size(); i++)
        {
          form = (HashMap) aForReq.get(i);
          toReturn.add(form.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE FORMACIONES REQUERIDAS!");
    List aIdiomas = oferta.getIdiomas();
    if (aIdiomas.size() > 0)
    {
      HashMap idi = (HashMap) aIdiomas.get(0);
      if (idi.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE IDIOMAS!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos los idiomas
        List toReturn = new ArrayList();
        for (int i = 0; i < aIdiomas.size(); i++)
        {
          idi = (HashMap) aIdiomas.get(i);
          toReturn.add(idi.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE IDIOMAS!");
    List aConInf = oferta.getConocimientosInformatica();
    if (aConInf.size() > 0)
    {
      HashMap inf = (HashMap) aConInf.get(0);
      if (inf.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE INFORMATICA!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos los conocimientos de informatica
        List toReturn = new ArrayList();
        for (int i = 0; i < aConInf.size(); i++)
        {
          inf = (HashMap) aConInf.get(i);
          toReturn.add(inf.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE INFORMATICA!");
    List aCert = oferta.getCertificadosProfesionales();
    if (aCert.size() > 0)
    {
      HashMap cert = (HashMap) aCert.get(0);
      if (cert.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this,
                        ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE CERTIFICADOS PROFESIONALES!");
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos los certificados profesionales
        List toReturn = new ArrayList();
        for (int i = 0; i < aCert.size(); i++)
        {
          cert = (HashMap) aCert.get(i);
          toReturn.add(cert.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE CERTIFICADOS PROFESIONALES!");

    List aConEsp = oferta.getConocimientosEspecificos();
    if(aConEsp.size() > 0)
    {
      HashMap con = (HashMap) aConEsp.get(0);
      if (con.containsKey(cam_id))
      {
        if (Debug.isMensajeEnabled())
        {
          Debug.mensaje(this, ">>>>> EL cam_id ESTA EN LA TABLA HIJA DE CONOCIMIENTOS ESPECIFICOS!");
        }
        // Si el cam_id está presente, entonces tendremos que recoger
        // los valores de todos los conocimientos especificos
        List toReturn = new ArrayList();

        for(int i=0; i<aConEsp.size(); i++)
        {
          con = (HashMap) aConEsp.get(i);
          toReturn.add(con.get(cam_id));
        }
        return toReturn;
      }
    }
    if (Debug.isMensajeEnabled())
    {
      Debug.mensaje(this, ">>>>> EL cam_id NO ESTA EN LA TABLA HIJA DE CONOCIMIENTOS ESPECIFICOS!");
    }

    if (Debug.isMensajeEnabled())
      Debug.mensaje(this,
                    ">>>>> EL cam_id NO ESTA EN NINGUNA TABLA HIJA!!!");
    return null;
  }

  /**
   * Recupera un dato de la plantilla de la oferta a partir del valor
   * de la columna VAL_CAM_CAN_GRU al encontrar el CAM_OFE_CAM_OFE_CAM_GRU
   * que es igual al cam_id
   * @param plantilla InfoPlantillaOferta
   * @param cam_id String
   * @return Object
   */
  private Object recuperaDatoPlantilla(InfoPlantillaOferta plantilla,String cam_id)
  {
    // Only the first template group is read. An empty group list throws, which
    // completaRelacionesGenerica passes on to its caller.
    List grupos = plantilla.getGruposPlantilla(); // Sólo debe existir 1 grupo plantilla...
    InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla)grupos.get(0);
    List campos = grupoCampos.getCamposGrupo();
    for (int j=0;j<campos.size();j++)
    {
      HashMap hCampo = (HashMap)campos.get(j);
      String campo = (String)hCampo.get("CAM_OFE_CAM_OFE_CAM_GRU");
      // Field names are matched without regard to case, and the first match is returned.
      if (cam_id.equalsIgnoreCase(campo))
      {
        return hCampo.get("CAM_OFE_VAL_CAM_CAN_GRU");
      }
    }
    return null;
  }

  /**
   * Completa los textos de la difusion con los datos de la oferta y,
   * si la difusion tiene plantilla, con los de la plantilla recuperada
   * @param ofertaCompleta InfoOfe
   * @param difusion InfoDifusionAutonomica
   * @throws Exception
   */
  private void completaRelacionesGenerica(InfoOfe ofertaCompleta, InfoDifusionAutonomica difusion) throws Exception
  {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this,">>>> ENTRA EN completaRelacionesGenerica!!!");
    }
    // Recuperar los datos de plantilla...
    String codPlantilla = (String) difusion.get("CAM_OFE_COD_PLA");
    String grupoPlantilla = (String) difusion.get("CAM_OFE_GRU_PLA");
    InfoPlantillaOferta plantilla = null;
    // Si tiene plantilla se recupera
    if (codPlantilla!=null && grupoPlantilla!=null)
    {
      // ### CARGAR ENTIDAD DE PLANTILLA ####
      InfoProceso ip = new InfoProceso("OFE","MODIFICAR_DIFUSION_AUTONOMICA",null,"recuperarPlantilla",sithinlet.getTablasValores());
      HashMap hInput = new HashMap();
      hInput.put("CAM_OFE_COD_PLA", codPlantilla);
      hInput.put("CAM_OFE_GRU_PLA", grupoPlantilla);
      ip.addDatos(hInput);
      ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
      if (!ip.getMapaMsgErrores().isEmpty())
        throw new Exception();

      HashMap hOutput = (HashMap) ip.getDatos(0);

      plantilla = (InfoPlantillaOferta) hOutput.
                  get("infoPlantillaOferta");
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, ">>>>> LA PLANTILLA RECUPERADA:");
      UtilesInfo.mostrar(plantilla);
    }
    List listaRelaciones = difusion.getCamposTextoDifusion();
    listaRelaciones = completaRelaciones(ofertaCompleta,listaRelaciones,plantilla);
    // The rebuilt list replaces the diffusion's texts. If completaRelaciones failed, the original
    // list is kept.
    difusion.put("AGR_OFE_DAT_TEX_DIF_AUT",listaRelaciones);
  }

  /**
   * Muestra un di‡logo seleccionar el grupo plantilla que se aplicar‡ a la difusion
   * @param codPlantilla String
   */
  private void seleccionaGrupoPlantilla(String codPlantilla)
  {
    sithinlet.abrirDialogo("dlgofeselgrupla");
    sithinlet.rellenaInput("CAM_OFE_COD_PLA",codPlantilla);
    // Editar combox del grupo plantilla
    sithinlet.activar("CAM_OFE_GRU_PLA");
  }

  /**
   * Abre la difusion autonomica si el tipo de oferta lo permite
   */
  private void irADifusionAutonomica() {
      InterfaceTV otv = sithinlet.getTablasValores();
      String elemento = null;
      String tipoOferta = (String)m_oferta.get("CAM_OFE_TIP_OFE");
      if (Debug.isMensajeEnabled()) Debug.mensaje(this, "tipoOferta = " +
          tipoOferta);
      elemento = otv.getElementoConCaducados("TIPODEOFER",
                                             null,
                                             tipoOferta, "CAM_OFE_TIP_OFE_DIF_DIF");
      // The diffusion client opens only if the offer type has a CAM_OFE_TIP_OFE_DIF_DIF entry,
      // expired entries included. Otherwise EROFE0250 is shown.
      if (elemento != null && !"".equals(elemento))
      {
          // continuamos si el tipo de oferta
          // esta dentro del ambito de acceso
          sithinlet.abrirClienteA("OFE", "DIFUSION_AUTONOMICA", m_oferta, true);
      }
      else
      {
          if (Debug.isMensajeEnabled()) Debug.mensaje(
              "El tipo de oferta no pertenece al ambito de acceso ");
          InfoProceso tmpIp = new InfoProceso(
              sithinlet.getTablasValores());
          tmpIp.getMapaMsgErrores().addError("EROFE0250");
          if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
          {
              sithinlet.verMsjError();
          }
      }

  }
  /**
   * Imprime el documento de difusion de la oferta
   */
  private void imprimirDocumentoOfertaDifusion() {

    if (sithinlet.misDelegados.get("DelInformeOfertaDifusion")==null)
      sithinlet.misDelegados.put("DelInformeOfertaDifusion", new DelInformeOfertaDifusion(sithinlet));
    ((DelInformeOfertaDifusion)sithinlet.misDelegados.
        get("DelInformeOfertaDifusion")).iniciaProceso(m_oferta);
  }

  /**
   * Returns the index of the first diffusion where isDifundidaTotaXarxa holds and the end date is
   * today or later. Returns -1 when there is none, when the list is null, or when a date cannot be
   * parsed, because the catch leaves the result at -1. Callers use -1 to mean "do not validate or
   * enable the state diffusion".
   */
  private int recuperaDifusionTotaXarxa(List lstDifusiones)
  {
    int retorno=-1;
    boolean salir = false;
    try
    {
      for(int i=0; lstDifusiones != null && i<lstDifusiones.size() && !salir; i++)
      {
         InfoDifusionAutonomica difu = (InfoDifusionAutonomica)lstDifusiones.get(i);

         if(difu.isDifundidaTotaXarxa())
         {
           //fecha fin difusión
           Fecha fecFin = new Fecha( (String)difu.get("CAM_OFE_FEC_FIN_DIF_AUT"));
           // The end date is compared with new Fecha(), not with sithinlet.fechaServidor, and the
           // comparison ignores the time (false). A diffusion ending today still counts as
           // current.
           if(fecFin.comparaFechas(new Fecha(),false)>=0)
           {
             retorno = i;
             salir = true;
           }

         }
      }
    }
    catch(FechaException fe)
    {
      if (Debug.isMensajeEnabled())
         Debug.mensaje("Error en fechas ", fe);
    }

    return retorno;
  }

  /**
   * Saves only the state diffusion. The result is true when there is nothing to save, when nothing
   * changed, and after a server error. It is false on a validation failure, a cancelled
   * confirmation, or a date that cannot be parsed.
   */
  private boolean modificarDifusionEstatal(Map difusion)
  {
    boolean retorno = true;
    InfoProceso tmpIp = new InfoProceso("OFE",
                                      "MODIFICAR_DIFUSION_AUTONOMICA",
                                      null,
                                      "CMD_MODIFICAR_DIFUSION_ESTATAL",
                                      sithinlet.getTablasValores());
    try
    {

      // Nada que modificar
      if (difusion.isEmpty() ||
          !sithinlet.estaCompleto(getNombrePanelDifusionEstatal()))
        return retorno;

      // An unchanged state diffusion gives a notice and no request.
      if ( m_oferta.equalsDifuEsta(difusion))
      {
        sithinlet.abrirMsjEmergente("AVÍS",
                                    sithinlet.getEtiquetaPanel(
                                        getNombrePanelPrincipal(),
                                        "AVIS_SIN_CANVIS"), "Aceptar", null);
        return retorno;
      }
      // Validaciones del estatal
      if (!validaDatosPantallaDifuEsta(tmpIp, sithinlet, difusion, m_oferta, m_aDifusiones))
      {
        retorno = false;
        // Mostrar errores validacion
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
          sithinlet.verMsjError();
        }
        return retorno;
      }
      //Comprobar si la fecha de fi de la est‡tal ha llegado a su l’mite
      Fecha fecFin = new Fecha( (String) difusion.get(
          "CAM_OFE_FEC_LIM_DIF_EST_OFE"));
      Fecha fecIni = new Fecha( (String) difusion.get(
          "CAM_OFE_FEC_INI_DIF_EST_OFE"));

      Fecha fecFinAnt = new Fecha( (String) m_oferta.get(
                        "CAM_OFE_FEC_LIM_DIF_EST_OFE"));
      // When the limit equals the start and differs from the stored limit, the state diffusion is
      // being ended, so the user must confirm.
      if (fecFin.comparaFechas(fecIni, false) == 0)
      {
         if(fecFinAnt.comparaFechas(fecFin, false) != 0)
         {
           if(!sithinlet.abrirDialogoConfirmacion("AVÍS",
                 sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                "AVIS_FIN_AUTO"), "Aceptar", "Cancelar", null))
                 return false;
         }

      }

      // The changes go into a deep clone, so a failed request leaves m_oferta as it was. On
      // success the server's offer is merged back and the screen is reloaded.
      InfoOfe ofeClone = (InfoOfe)DeepClone.clone(m_oferta);
      ofeClone.putAll(difusion);
      // Modificar datos de la difusion estatal en la oferta
      // actualizar objeto oferta en pantalla.
      tmpIp.addDatos(ofeClone);
      tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
      if (tmpIp.getMapaMsgErrores().isEmpty())
      {
        ofeClone = (InfoOfe) tmpIp.getDatos(0);
        m_oferta.putAll(ofeClone);
        // The list is read again from the merged offer because the server may have changed the
        // autonomous diffusions as well.
        m_aDifusiones = m_oferta.getDifusionesAutonomicas();
        cargaDatosPantalla(sithinlet, m_oferta,m_aDifusiones);
        setEstadoComponentes(sithinlet);
        sithinlet.abrirMsjEmergente("AVÍS",
            sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),
                "AVIS_FIN"), "Aceptar", null);
      }
      else
      {
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
          sithinlet.verMsjError();
        }
        return retorno;
      }

    }
    catch (FechaException fe)
    {
      if (Debug.isMensajeEnabled())
        Debug.mensaje("modificarDifusionEstatal: Error fechas", fe);
      retorno = false;
      return retorno;
    }

    return retorno;
  }

  public void limpiarDifEst()
  {
    sithinlet.limpiar(getNombrePanelDifusionEstatal());
    // The panel is refilled from the offer, undoing any edits in the state fields.
    sithinlet.rellenaPanel(getNombrePanelDifusionEstatal(),m_oferta);
    sithinlet.rellena("CAM_OFE_PUE_OFE_DIF_EST_OFE",m_oferta.get("CAM_OFE_NUM_PUE_GES"));
  }

  public static Map getPaneles()
  {
    Map toReturn = new HashMap();
    toReturn.put("ofemoddifaut", "ofe/ofemoddifaut");
    return toReturn;
  }

  public static Map getDialogos()
  {
    Map toReturn = new HashMap();
    toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
    toReturn.put("dlgofeselgrupla", "ofe/dialogos/dlgofeselgrupla");
    toReturn.put("dlgofedetmeddif", "ofe/dialogos/dlgofedetmeddif");
    return toReturn;
  }

  /**
   * Devuelve el nombre del panel principal de modificar la difusi—n
   * @return String
   */
  protected String getNombrePanelPrincipal()
  {
    return "ofemoddifaut";
  }

  /**
   * Devuelve el nombre del panel de los datos generales
   * @return String
   */
  protected String getNombrePanelCamposGenerales()
  {
    return "pnl1_TAB_MOD_DIF_DAT_GEN";
  }

  /**
   * Devuelve el nombre del panel de los datos generales de la difusi—n
   * @return String
   */
  protected String getNombrePanelCamposGeneralesDifusion()
  {
    return "pnl0_MOD_DIF_DAT_DIF";
  }

  /**
   * Devuelve el nombre del diálogo del detalle del medio de difusi—n
   * @return String
   */
  protected String getNombrePantallaDetalleMedioDifusion()
  {
    return "dlgofedetmeddif";
  }

  protected String getNombrePanelDifusionEstatal()
  {
    return "pnl0_MOD_DIF_DAT_EST";
  }
}
