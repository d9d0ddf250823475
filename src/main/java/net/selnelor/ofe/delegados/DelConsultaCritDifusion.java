package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.ofe.interfaces.IConsultaDifusion;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Implementación del proceso de Consulta de Criterios para  la Difusión de Ofertas.
 */
public class DelConsultaCritDifusion
    extends DelConsultaCritAbstract {

  /**
   * Nombre de la pantalla de criterios
   */
  public static String NOMBRE_PANTALLA_CONSULTA_CRIT = "ofeconscritdifusion";

  /**
   * Código Informativo
   */
  public static String CODIGO_INFORMATIVO_ACCION_FINALIZADA_OK = "EROFE0159";

  /**
   * Hora Inicio si es necesaria su inclusión
   */
  public final static String HORA_INI = " 00:00";
  
  /**
   * Hora Fin si es necesaria su inclusión
   */
  public final static String HORA_FIN = " 23:59"; 

  /**
   * Alta de un nuevo delegado de difusion.
   * @param  st  SiThinlet
   */
  public DelConsultaCritDifusion(SiThinlet st) {
    // The constructor sets the screen name again after the superclass constructor, so
    // NOMBRE_PANTALLA_CONSULTA_CRIT holds it before any screen is loaded.
    super(st);
    inicializarConstantes();
  }

  /**
    * Muestra de las pantallas requeridas.
    */
  @Override
  public void mostrarPantalla() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<mostrarPantalla()");
    getSiThinlet().formatearPantalla(this.NOMBRE_PANTALLA_CONSULTA_CRIT);
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Cargada la pantalla: ",
            this.NOMBRE_PANTALLA_CONSULTA_CRIT);
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">mostrarPantalla()");
  }

  /**
   * Muestra la  pantalla de criterios de busqueda.
   * @param hPantallaCriterios Criterios introducidos en la pantalla o
   * en la pantalla en la que se solicitaron para la gestion de candidatos/
   */
  public void mostrarPantalla(Map hPantallaCriterios) {
    getSiThinlet().formatearPantalla(this.NOMBRE_PANTALLA_CONSULTA_CRIT);
    // The dissemination media must be removed from the map before rellenaPanel, because they go
    // into a multi-select list filled separately afterwards; the call also changes the caller's
    // map.
    List mediosDifusion = obtenerDatosMedioDifusion(hPantallaCriterios);
    getSiThinlet().rellenaPanel(this.NOMBRE_PANTALLA_CONSULTA_CRIT,
                                hPantallaCriterios);
    inicializarListaMediosDifusion(mediosDifusion);
    // Done after filling the panel so the postal code button reflects the restored municipality
    // value.
    actualizarEstadoBotonCP();
  }

  /**
   * Si se devuelve una única oferta se marca como seleccionada y se cargan los paneles.
   *
   * @param oMap Map
   */
  public void tratamientoSoloUnaOferta(Map oMap) {
    // The single offer is marked as selected on the dissemination list delegate before the generic
    // list delegate starts with a one-element list.
    getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion().setOfertaSeleccionada(oMap);
    ArrayList arOfertasLocalizadas = new ArrayList();
       arOfertasLocalizadas.add(oMap);

    getIConsultaAbstract().obtenerDelConsultaListaOfe().
       iniciaProceso(arOfertasLocalizadas, true);

  }

  /**
   * Tratamiento de una lista de ofertas localizadas (implementación vacía).
   *
   * @param arOfertasLocalizadas List
   */
  public void tratamientoListaOfertas(List arOfertasLocalizadas) {

  }

  /**
   * Valida los criterios introducidos en la pantalla.
   * @param ip InterfaceInfoProceso donde se registran los errores
   * @return boolean
   */
  public boolean validaDatos(InterfaceInfoProceso ip) {
    // The search criteria are optional: validation passes unless one of the checks below fails,
    // and each check runs only if the previous ones passed.
    boolean retorno = true;
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<validaDatos(InterfaceInfoProceso ip)");
    InfoOfe oInfoOfe = new InfoOfe();
    // Dates read here already carry the time suffix added by obtenerDatosPantalla.
    oInfoOfe.putAll(obtenerDatosPantalla());
    String ano = (String) oInfoOfe.get("CAM_OFE_ANO_REG");
    String comunidad = (String) oInfoOfe.get("CAM_OFE_COD_AUT");
    String num = (String) oInfoOfe.get("CAM_OFE_NUM_SEC");
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "ano:::", ano);
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "comunidad:::", comunidad);
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "num:::", num);
    // Solo se valida el identificador si se ha informado alguna de sus partes
    if ( (ano != null && ano.length() > 0)
        || (comunidad != null && comunidad.length() > 0)
        || (num != null && num.length() > 0)) {
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Realizando validaci\u00f3n del id");
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">validaDatos(InterfaceInfoProceso ip)");
      // An identifier given in part is still validated as a whole, so filling only the year still
      // goes through validaIdenOfer.
      retorno = ValidacionesOfe.validaIdenOfer(ip,
                                               (String) oInfoOfe.get("CAM_OFE_ANO_REG"),
                                               (String) oInfoOfe.get("CAM_OFE_COD_AUT"),
                                               (String) oInfoOfe.get("CAM_OFE_NUM_SEC"));
    }
    if (retorno) {
      retorno = ValidacionesOfe.validaCBIntervaloDifusion(ip,
          (String) oInfoOfe.get("CAM_OFE_FEC_INI_DIF_AUT_DES"),
          (String) oInfoOfe.get("CAM_OFE_FEC_INI_DIF_AUT_HAS"),
          (String) oInfoOfe.get("CAM_OFE_FEC_FIN_DIF_AUT_DES"),
          (String) oInfoOfe.get("CAM_OFE_FEC_FIN_DIF_AUT_HAS"));
    }
    // Sector and occupation are checked together only when both are filled; either one alone is
    // accepted.
    if (retorno && getSiThinlet().estaInformado("CAM_OFE_SEC_OCU")
        && getSiThinlet().estaInformado("CAM_OFE_COD_OCU_PRI")) {
      retorno = ValidacionesOfe.validaParSectorOcupa_Ocupacion(ip, getSiThinlet(),
          (String) getSiThinlet().recupera("CAM_OFE_SEC_OCU"),
          (String) getSiThinlet().recupera("CAM_OFE_COD_OCU_PRI"));
    }
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">validaDatos(InterfaceInfoProceso ip)");
    return retorno;
  }

  /**
   * Implementación de los interfaces IConsultaAbstract.
   * @return IConsultaAbstract
   */
  public IConsultaAbstract getIConsultaAbstract() {
     return ( (IConsultaAbstract) getSiThinlet());
  }

  /**
   * Devuelve el nombre de la pantalla de criterios.
   * @return String
   */
  public String getNombreGeneralProceso() {
    return "ofeconscritdifusion";
  }

  /**
   * Devuelve la implementación de los interfaces específicos de la difusion.
   * @return IConsultaDifusion
   */
  public IConsultaDifusion getIConsultaDifusion() {
    return ( (IConsultaDifusion) getSiThinlet());
  }

  /**
   * Actualiza el estado del botón de código postal.
   */
  public void actualizarEstadoBotonCP() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<actualizarEstadoBotonCP()");
    // Hides the postal code button while no municipality is chosen, since a postal code lookup is
    // tied to a municipality.
    String municipioPuesto = (String) ( (HashMap) getSiThinlet().recuperaPanel(
        this.NOMBRE_PANTALLA_CONSULTA_CRIT)).get("CAM_OFE_MUN_UBI");
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Valor municipioPuesto--> ",
                                           municipioPuesto);
    if ( (municipioPuesto == null) || (municipioPuesto.length() == 0)) {
      getSiThinlet().ocultarComp("btn0_CAM_OFE_COD_POS_UBI");
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
              "Ocultamos el boton de cp");
    }
    else {
      getSiThinlet().mostrarComp("btn0_CAM_OFE_COD_POS_UBI");
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
              "Mostramos el boton de cp");
    }
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<actualizarEstadoBotonCP()");
  }

  /**
   * Marca la oferta seleccionada como iniciada gestión, actualiza el registro y el estado de los botones.
   */
  public void marcarIniciadaGestionOfertaSeleccionada() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<marcarIniciadaGestionOfertaSeleccionada()");
    try {
      // The list delegate performs the action and returns the process result, which is stored
      // before errors are checked; on success the list row and buttons are refreshed.
      setIp(getIConsultaDifusion()
            .obtenerDelConsultaListaOfeDifusion().
          marcarIniciadaGestionOfertaSeleccionada());
      if (!tratarErrores(getIp())) {
        actualizarRegistro(getIp());
        actualizarEstadoBotones();
        finalizarConsultaCriterios(obtenerInfoProceso2Map(getIp()));
      }

    }
    catch (Exception ex) {
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Se ha producido una excepción en el infoproceso",
                                             ex.toString());
      // Any exception is reported as a general communications error attached to field
      // CAM_OFE_TIP_OFE, on the process last stored with setIp.
      getIp().getMapaMsgErrores().addError("CAM_OFE_TIP_OFE",
                                           this.ERROR_GENERAL_SISTEMA_COMUNICACIONES);
      tratarErrores(getIp());
    }
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">marcarIniciadaGestionOfertaSeleccionada()");
  }

  /**
   * Actualiza el estado de los botones de la pantalla de criterios.
   */
  public void actualizarEstadoBotones() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<actualizarEstadoBotones()");
    getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion().actualizarEstadoBotones();
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">actualizarEstadoBotones()");
  }

  /**
   * Iniciar la gestión de candidatos
   */
  public void gestionGeneralCandidatos() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<gestionGeneralCandidatos()");
    try {
      setIp(getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion().
            gestionGeneralCandidatos());
      if (!tratarErrores(getIp())) {
        finalizarConsultaCriterios(obtenerInfoProceso2Map(getIp()));
      }
    }
    catch (Exception ex) {
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Se ha producido una excepción en el infoproceso",
                                             ex.toString());
      // Unlike marcarIniciadaGestionOfertaSeleccionada, a failure here closes the frame instead of
      // showing an error.
      getSiThinlet().cerrarFrame();
    }
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">gestionGeneralCandidatos()");
  }

  /**
   *  imprimeDocumentoOfertaDifusion
   */
  public void imprimirDocumentoOfertaDifusion() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<imprimirDocumentoOfertaDifusion()");
    getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion().
        imprimirDocumentoOfertaDifusion();
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">imprimirDocumentoOfertaDifusion()");
  }

  /**
   * Vinculación de la difusión de la oferta seleccionada.
   */
  public void vinculacionDifusion() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<vinculacionDifusion()");
    try {
      setIp(getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion().
            vinculacionDifusion());
      if (!tratarErrores(getIp())) {
        finalizarConsultaCriterios(obtenerInfoProceso2Map(getIp()));
      }
    }
    catch (Exception ex) {
      if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Se ha producido una excepción en el infoproceso",
                                             ex.toString());
      getSiThinlet().cerrarFrame();
    }
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">vinculacionDifusion()");
  }

  /**
   * Finalizar el proceso de consultar los criterios.
   *
   * @param oMap Criterios
   */
  protected void finalizarConsultaCriterios(Map oMap) {
    // Nothing is done after an action finishes on this screen; only the trace messages are
    // written.
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<finalizarConsultaCriterios(Map oMap)");

    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">finalizarConsultaCriterios(Map oMap)");
  }

  /**
   * Devuelve el infoproceso requerido para la consulta de critrios
   * @return InfoProceso
   */
  protected InfoProceso getInfoProcesoConsultaCriterios() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<getInfoProcesoConsultaCriterios()");
    return new InfoProceso("OFE",
                           "GESTION_DIFUSION_AUTONOMICA",
                           null,
                           "consultaCriteriosDifuAut",
                           getSiThinlet().getTablasValores());
  }
  
  /**
   * Establece las condiciones iniciales de la pantalla se criterios.
   */
  protected void setCondicionesIniciales() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<setCondicionesIniciales()");
    actualizarEstadoBotonCP();
    // The dissemination type combo starts with value "1" selected.
    getSiThinlet().seleccionarCombo("CAM_OFE_CRIT_TIPUS_DIFUSIO", "1");
  
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">setCondicionesIniciales()");
  }

  /*********************************************************************
   Metodos privados
   *********************************************************************/

  /**
   *  Iniciar las constantes
   */
  private void inicializarConstantes() {
    this.NOMBRE_PANTALLA_CONSULTA_CRIT = "ofeconscritdifusion";
  }

  /**
   * Obtiene los medios de difusión de los criterios de busqueda.
   * @param hDatosPantalla Criterios de busqueda
   * @return List
   */
  private List obtenerDatosMedioDifusion(Map hDatosPantalla) {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<obtenerDatosMedioDifusion(Map hDatosPantalla)");
    // Removes the media list from the given map, so later users of that map no longer see
    // CAM_OFE_FOR_DIF; returns null if absent.
    return (ArrayList) hDatosPantalla.remove("CAM_OFE_FOR_DIF");
  }

  /**
   * Inicializa los componentes con ID CAM_OFE_FOR_DIF con los datos indicados.
   * @param mediosDifusion Datos a incluir en el combo
   */
  private void inicializarListaMediosDifusion(List mediosDifusion) {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<inicializarListaMediosDifusion(List mediosDifusion)");
    getSiThinlet().seleccionarLista("CAM_OFE_FOR_DIF", mediosDifusion);
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">inicializarListaMediosDifusion(List mediosDifusion)");
  }

  /**
   * Actualiza el registro de la lista de ofertas de difusión con la información indicada.
   * @param ip Infoproceso con la información
   */
  private void actualizarRegistro(InfoProceso ip) {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<actualizarRegistro(InfoProceso ip)");
    getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion()
        .actualizarRegistro(obtenerInfoProceso2Map(ip));
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            ">actualizarRegistro(InfoProceso ip)");
  }
  
  /**
   * Añadir al infoOfe la hora de los rangos de inicio y fin de difusión.
   * @param infoOfe InfoOfe introducida
   * @return Map con los criterios de búsqueda.
   */
  private HashMap procesarFechasDif (HashMap infoOfe){
    // Turns each date bound into a full timestamp range, from start of day to end of day:
    // "15/03/2010" as a lower bound becomes "15/03/2010 00:00" and as an upper bound "15/03/2010
    // 23:59".
    String fechIniDesde = (String)getSiThinlet().recupera("CAM_OFE_FEC_INI_DIF_AUT_DES");
    String fechIniHasta = (String)getSiThinlet().recupera("CAM_OFE_FEC_INI_DIF_AUT_HAS");
    String fechFinDesde = (String)getSiThinlet().recupera("CAM_OFE_FEC_FIN_DIF_AUT_DES");
    String fechFinHasta = (String)getSiThinlet().recupera("CAM_OFE_FEC_FIN_DIF_AUT_HAS");
    
    // Each date of at least 10 characters is cut to its first 10 characters, and any time it
    // already has is replaced; a shorter or blank value keeps the panel value.
    if (fechIniDesde != null && fechIniDesde.length() >= 10)
       infoOfe.put("CAM_OFE_FEC_INI_DIF_AUT_DES",fechIniDesde.substring(0,10) + HORA_INI);
    
    if (fechIniHasta != null && fechIniHasta.length() >= 10)
         infoOfe.put("CAM_OFE_FEC_INI_DIF_AUT_HAS",fechIniHasta.substring(0,10) + HORA_FIN);
    
    if (fechFinDesde != null && fechFinDesde.length() >= 10)
        infoOfe.put("CAM_OFE_FEC_FIN_DIF_AUT_DES",fechFinDesde.substring(0,10) + HORA_INI);
    
    if (fechFinHasta != null && fechFinHasta.length() >= 10)
         infoOfe.put("CAM_OFE_FEC_FIN_DIF_AUT_HAS",fechFinHasta.substring(0,10) + HORA_FIN);

    return infoOfe;
  }

  /**
   * Obtiene todos los datos de la pantalla de criterios.
   * @return HashMap
   */
  public HashMap obtenerDatosPantalla() {
    // The values come from the panel, but the dates are read again through recupera and written
    // over the panel values.
    return  procesarFechasDif((HashMap)getSiThinlet().recuperaPanel(this.NOMBRE_PANTALLA_CONSULTA_CRIT));
  }
   

  /**
   * Obtiene los paneles necesarios para ser añadidos a la pila de ventanas.
   * @return Map
   */
  public Map getPaneles() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<getPaneles()");
    // Maps each screen name to its resource path under "ofe/" and merges in the list delegate
    // panels, which override an equal key.
    Map iThinlet = new HashMap();
    iThinlet.put(this.NOMBRE_PANTALLA_CONSULTA_CRIT,
                 "ofe/" + this.NOMBRE_PANTALLA_CONSULTA_CRIT);
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Cargados los paneles criterios");
    iThinlet.putAll(getIConsultaDifusion()
                    .obtenerDelConsultaListaOfeDifusion().getPaneles());
    if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "Cargados los paneles obtenerDelConsultaListaOfe");
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,
            "<getPaneles()");
    return iThinlet;
  }

  /**
   * Obtiene los dialogos necesarios para ser añadidos a la pila de dialogos.
   * @return Map
   */
  public Map getDialogos() {
    if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<getDialogos()");
    return getIConsultaDifusion()
        .obtenerDelConsultaListaOfeDifusion().getDialogos();
  }

}
