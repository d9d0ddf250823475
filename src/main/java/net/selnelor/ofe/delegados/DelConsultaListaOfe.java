package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Clase que controla la pantalla de lista de ofertas de un empleador (ofelistofe)
 *
 */
public class DelConsultaListaOfe
    implements InterfaceAcciones, InterfaceOferta, InterfaceEmpleador {
  /**
   * Set only in the constructor; every screen operation goes through this instance.
   */
  protected SiThinlet sithinlet = null;
  /**
   * Filled only by rellenarMapOfertasLocalizadas, which this class never calls, so it stays null
   * here.
   */
  protected Map lOfertasLocalizadas = null;
  // El nombre de las tablas es : 'tbl' + NUM_TAB (Num tab por funcion) + COD_FUN + NOM_BOT_TAB

  public DelConsultaListaOfe(SiThinlet st) {
    sithinlet = st;
  }

  // PANTALLA LISTA DE TODAS LAS OFERTAS DEL EMPLEADOR
  /* Mostramos la lista de todas las ofertas del empleador */
  public void iniciaProceso() {
    // removeAll clears the current screen before formatting; without it the earlier widgets would
    // remain alongside the list.
    sithinlet.removeAll();
    sithinlet.formatearPantalla("ofelistofe");
  }

  // PANTALLA DE OFERTAS LOCALIZADAS
  /* Mostramos una lista con las ofertas localizadas
   */
  public void iniciaProceso(List lOfertasLocalizadas) {
    // Unlike the no-argument version this does not call removeAll, so the existing screen is
    // formatted again and the table is filled with the given list.
    sithinlet.formatearPantalla("ofelistofe");
    sithinlet.rellenaTabla("tbl0_AGR_OFE_LIST_OFE", lOfertasLocalizadas);
  }

  //borramos la pantalla para realizar otra consulta
  public void limpiar() {
    sithinlet.removeAll();
    sithinlet.formatearPantalla("ofelistofe");
  }

  //seleccion de plaza para modificarla
  public InfoOfe seleccionarOfertaGestion() {
    InfoOfe oInfoOfe = null;
    //Obtener el elemento seleccionado
    oInfoOfe = obtenerElementoSeleccionadoTabla("tbl0_AGR_OFE_LIST_OFE");
    return oInfoOfe;
  }

  //pushVerOfertaSeleccionada
  public void verOfertaSeleccionada() {
    // A null result means no row is selected in the table.
    InfoOfe oInfoOfe = null;
    /*Obtenemos el InfoOfe que corresponde a la oferta seleccionada*/
    oInfoOfe = obtenerElementoSeleccionadoTabla("tbl0_AGR_OFE_LIST_OFE");
    if (oInfoOfe != null)
      visualizarPantallaDetalleOferta(oInfoOfe);
    else
      //mostrar un mensaje informativo
      verMensajeInformativo("EROFE0140");
  }

  //Visualizar los datos de la oferta con todo su detalle
  public void visualizarPantallaDetalleOferta(InfoOfe oInfoOfe) {
    InfoProceso iip = new InfoProceso("OFE", "CONSULTAR",
        null, "CMD_CONSULTA_DADES_ADICIONALS", sithinlet.getTablasValores());
    Map hDatos = new HashMap();
    hDatos.put("infoOfe", oInfoOfe);
    iip.addDatos(hDatos);
    // The request goes to the "Intermediacion" service; the returned InfoProceso replaces the one
    // that was sent.
    iip = (InfoProceso) sithinlet.procesarPeticion(iip, "Intermediacion");
    // If there are any errors, the offer read from the table is kept, so the dialog shows the list
    // data instead of the detailed data.
    if (iip.getMapaMsgErrores().isEmpty())
      oInfoOfe = (InfoOfe) ( (Map) iip.getDatos(0)).get("infoOfe");
    // The dialog is opened before the panel inside it is filled, so the panel exists when
    // rellenaPanel looks it up.
    sithinlet.abrirDialogo("dlgofedatresofe");
    inicializarPresentacionDialogoDetalle(oInfoOfe);
    sithinlet.rellenaPanel("pnl_DAT_AMB_ACT", oInfoOfe);
    // The result of validaCaducados is not used; only its effect on the panel matters.
    if (sithinlet.validaCaducados("pnl_DAT_AMB_ACT", false)) {
    }
  }

  public void aceptarVerDetalle() {
    sithinlet.cerrarDialogo("dlgofedatresofe");
  }

  /**
   * Establecemos la relación entre los nombres simbolicos de las vistas para este caso de uso
   * y los nombres de los ficheros
   * @return Map
   */
  public static Map getPaneles() {
    // Maps the symbolic view name to its file path under "ofe/".
    Map toReturn = new HashMap();
    toReturn.put("ofelistofe", "ofe/ofelistofe");

    return toReturn;
  } //--- getPaneles

  /**
   * Establecemos la relación entre los nombres simbolicos de las vistas para este caso de uso
   * y los nombres de los ficheros
   * @return Map
   */
  public static Map getDialogos() {
    Map toReturn = new HashMap();
    toReturn.put("dlgofedatresofe", "ofe/dialogos/dlgofedatresofe");
    return toReturn;
  } //--- getDialogos

  //****************************************************************
  // Métodos privados
  //****************************************************************

  /** Proceso de validación de la información
   * @param ip interfaceinfoproceso con los datos de la petición
   * @param datosPantalla mapa con todos los datos de los campos a validar
   * @return boolean true si no hay errores en la validación
   * false en caso de error
   */
  private boolean validaDatos(InterfaceInfoProceso ip, HashMap datosPantalla) {
    return true;
  }

  private void rellenaInfoOfe(InfoOfe oInfoOfe, HashMap hPantalla) {
    oInfoOfe.putAll(hPantalla);
  }

  // Mètodos privados para rellenar las tablas
  //Rellena el Map de las ofertas localizadas
  private void rellenarMapOfertasLocalizadas(List lOfertasLocalizadas) {
    Object key;
    Map aux = new HashMap(); // Mapa que contendrá todas las ofertas localizadas
    // El mapa tendrá como clave de búsqueda el identificador de la oferta
    for (int i = 0; i < lOfertasLocalizadas.size(); i++) {
      // Keyed by CAM_OFE_IDE_OFE; if two offers share an identifier, the later one in the list
      // replaces the earlier one.
      key = ( (InfoOfe) lOfertasLocalizadas.get(i)).get("CAM_OFE_IDE_OFE");
      aux.put(key, lOfertasLocalizadas.get(i));
    }
    this.lOfertasLocalizadas = aux;
  }

  /**Obtiene el InfoOfe seleccionado en la tabla indicada*/
  private InfoOfe obtenerElementoSeleccionadoTabla(String strNombreTabla) {
    InfoOfe oInfoOfe = new InfoOfe();
    Object tabla;

    // find looks up the table component by name, and its selection is then read from it.
    tabla = sithinlet.find(strNombreTabla);
    //Obtenemos el elemento seleccionado de la tabla dada
    oInfoOfe = (InfoOfe) sithinlet.getElementoSeleccionado(tabla);

    if (oInfoOfe == null)
      return null;
    else
      return oInfoOfe;
  }

  //obtiene el InfoOfe de la plaza elegida
  private InfoOfe obtenerInfoOfeBusqueda(String strKey) {
    // Throws NullPointerException if the map has not been filled yet.
    InfoOfe oInfoOfe = (InfoOfe) lOfertasLocalizadas.get(strKey);

    return oInfoOfe;
  }

  /** Lee los datos de la oferta que condicionan la presentación del diálogo de detalle
   */
  private void inicializarPresentacionDialogoDetalle(InfoOfe oInfoOfe) {
    // Both values are read here but not passed to visualizarOcupacionTitulacion or
    // visualizarUbicacion.
    String tipoEmparejamiento, ambitoPuesto;

    //Tipo de emparejamiento de la oferta: titulación y/o ocupación
    tipoEmparejamiento = (String) oInfoOfe.get("CAM_OFE_GRA_EMP_PRI");
    //Ambito geográfico del puesto de trabajo
    ambitoPuesto = (String) oInfoOfe.get("CAM_OFE_AMB_UBI");
  }

  /** Visualiza los diferentes campos de Ocupación y Titulación dependiendo
   * del tipo de emparejamiento
   * @param tipoEmparejamiento String con el valor del grado de emparejamiento
   * de la plaza
   */
  private void visualizarOcupacionTitulacion(String tipoEmparejamiento) {
    //Visualizar u ocultar el código de ocupación
    if ("O".equals(tipoEmparejamiento)) {
      // Ocultar la venta de búsqueda por titulación
      sithinlet.ocultarComp("pnl0_CAM_OFE_COD_TIT");
    }

    //Visualizar u ocultar el código de titulación
    if ("T".equals(tipoEmparejamiento)) {
      // Ocultar la venta de búsqueda por ocupación
      sithinlet.ocultarComp("pnl1_CAM_OFE_COD_TIT");
    }
  }

  /** Visualiza la ubicación del puesto dependiendo de ámbito_ubi
   * @param ambitoPuesto String con el valor del ámbito de visualización
   */
  private void visualizarUbicacion(String ambitoPuesto) {
    // Only ambit values "1" and "4" keep the municipality field visible; any other value,
    // including null, hides it.
    if ("1".equals(ambitoPuesto) || "4".equals(ambitoPuesto)) {
      // No hay que hacer nada
    } else {
      // Ocultar el municipio de ubicación
      sithinlet.ocultarComp("pnl0_CAM_OFE_MUN_UBI");
    }
  }

  //Muestra el mensaje informativo que proceda
  private void verMensajeInformativo(String codigoMensaje) {
    String msgInformativo = sithinlet.getTablasValores().getElemento(
        "ERRORES", codigoMensaje, "");

    sithinlet.verMsjEmergente(msgInformativo);
  }

} // --------- Class
