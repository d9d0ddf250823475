/*
 * Client-side helpers for job-offer screens. They decide which actions an offer allows, move offer
 * data between screen fields and the lists stored in the offer, and set each offer component's
 * visible, mandatory and enabled state. The permiteAccion methods only test type, situation and
 * state codes. Screen work goes through the SiThinlet argument, which supplies value tables, field
 * reads and writes, and requests to the "Intermediacion" service. The address and service-table
 * helpers come in pairs: one builds the display form and the other restores the stored form. The
 * class has no fields, so all shared data travels in the InfoOfe, map and SiThinlet arguments.
 */
package net.selnelor.util.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoDireccionSeleccion;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.DeepClone;
import net.util.SicasException;

/**
 * Every member is static except cumpleSegResumenOfe, which uses its instance only as the source of
 * its debug messages.
 */
public class UtilesClienteOfe implements InterfaceOferta {

  // ------------------------------- COMPROBACIÓN DE ACCIONES
  // PERMITIDAS-----------------------------------

  public static boolean permiteAccionDifusionAutonomica(String tipoOferta, String situacionOferta, String estadoOferta,
      String procesoBusqueda) {
    // Returns true only when all of these hold: the type is one of A, M, D, B, F, E or P; the
    // state is 2, 3 or 4; the situation is 03, 04 or 05; and procesoBusqueda is not "S". Each test
    // calls equals on the literal. A null type, state or situation therefore fails its list and
    // gives false, while a null procesoBusqueda passes.
    if (Debug.isMensajeEnabled())
      Debug.mensaje("#### permiteAccionDifusionAutonomica: " + tipoOferta + "," + situacionOferta + "," + estadoOferta
          + "," + procesoBusqueda);
    if ((!("A".equals(tipoOferta) || "M".equals(tipoOferta)
        || "D".equals(tipoOferta) || "B".equals(tipoOferta) || "F".equals(tipoOferta)
        || "E".equals(tipoOferta) || "P".equals(tipoOferta)))
        || (!("4".equals(estadoOferta) || "2".equals(estadoOferta)
            || "3".equals(estadoOferta)))
        || (!("03".equals(situacionOferta) || "04".equals(situacionOferta) || "05"
            .equals(situacionOferta)))
        || ("S".equals(procesoBusqueda)))
      return false;
    return true;
  }

  /**
   * Type and state are allow-lists, but the situation is a deny-list. Situations 01, 02 and 11
   * reject, and any other situation, null included, is accepted. For example, type "C", state "4"
   * and situation "06" return true, while the same values with situation "02" return false. A null
   * type or state returns false.
   */
  public static boolean permiteAccionCopia(String tipoOferta, String situacionOferta, String estadoOferta) {
    if ((!("A".equals(tipoOferta) || "C".equals(tipoOferta)
        || "M".equals(tipoOferta) || "E".equals(tipoOferta)
        || "D".equals(tipoOferta) || "O".equals(tipoOferta)
        || "P".equals(tipoOferta) || "Q".equals(tipoOferta)
        || "T".equals(tipoOferta) || "X".equals(tipoOferta)
        || "B".equals(tipoOferta) || "F".equals(tipoOferta) || "V".equals(tipoOferta)))
        || (!("4".equals(estadoOferta) || "2".equals(estadoOferta) || "3"
            .equals(estadoOferta)))
        || ("01".equals(situacionOferta) || "02".equals(situacionOferta) || "11"
            .equals(situacionOferta)))
      return false;
    return true;
  }

  /**
   * The list is rebuilt on every call and only tested for membership. Null, or any code other than
   * 03, 04, 05, 07 and 09, gives false.
   */
  public static boolean permiteAccionConsultaHistCandiOfe(String situacionOferta) {
    List alSit = new ArrayList();
    alSit.add("03");
    alSit.add("04");
    alSit.add("05");
    alSit.add("07");
    alSit.add("09");
    return alSit.contains(situacionOferta);
  }

  public static boolean permiteAccionRetrotraer(String tipoOferta, String situacionOferta, String estadoOferta,
      boolean isEuresRecibida) {
    // The checks below run in order, and each one can only reject: state 2 or 3, a situation other
    // than 06, a type outside this list, or a received EURES offer. Any state that is neither 2
    // nor 3, null included, passes the state test. For example, type "T", situation "06", state
    // "4" and not received return true.
    ArrayList alTiposPermitidos = new ArrayList();
    alTiposPermitidos.add("A");
    alTiposPermitidos.add("E");
    alTiposPermitidos.add("M");
    alTiposPermitidos.add("P");
    alTiposPermitidos.add("T");
    alTiposPermitidos.add("X");
    alTiposPermitidos.add("D");
    alTiposPermitidos.add("V");

    if ("2".equals(estadoOferta))
      return false;
    if ("3".equals(estadoOferta))
      return false;
    if (!"06".equals(situacionOferta))// Solo se permite la accion en la situacion 06
      return false;
    if (!alTiposPermitidos.contains(tipoOferta))// Solo se permite esta accion para ofertas de estos tipos
      return false;
    if (isEuresRecibida)// No se permite la accion si la oferta EURES es recibida
      return false;
    return true;
  }

  public static boolean permiteAccionDocRegistroOferta(String situacionOferta) {
    // Only situations 01 and 02 are refused; null and every other code return true.
    if ("01".equals(situacionOferta) || "02".equals(situacionOferta))
      return false;
    return true;
  }

  public static boolean permiteAccionModificar(String situacionOferta, String estadoOferta, String procesoBusqueda) {
    // Same state, situation and search-process rule as permiteAccionDifusionAutonomica, but with
    // no type test. A null state or situation gives false, and a null procesoBusqueda is allowed.
    if ((!("4".equals(estadoOferta) || "2".equals(estadoOferta) || "3"
        .equals(estadoOferta)))
        || (!("03".equals(situacionOferta) || "04".equals(situacionOferta) || "05"
            .equals(situacionOferta))) || ("S".equals(procesoBusqueda)))
      return false;
    return true;
  }

  public static boolean permiteAccionTrasladar(String situacionOferta, String estadoOferta, boolean isEuresRecibida,
      String procesoBusqueda) {
    // Written as a positive test rather than the negated form its neighbours use, and it also
    // accepts situation 02. For example, state "3", situation "02" and a null procesoBusqueda
    // return true, while procesoBusqueda "S" always returns false.
    if ((("4".equals(estadoOferta) || "2".equals(estadoOferta) || "3"
        .equals(estadoOferta)))
        && (("03".equals(situacionOferta) || "04".equals(situacionOferta)
            || "05".equals(situacionOferta) || "02"
              .equals(situacionOferta))) && ((!"S".equals(procesoBusqueda))))
      return true;
    return false;
  }

  public static boolean permiteAccionCompartirGestion(String tipoOferta, String situacionOferta, String estadoOferta,
      String procesoBusqueda) {
    // The type must be A, C, M, P, Q or V. The state, situation and search-process rules match
    // permiteAccionModificar. A null type, state or situation gives false.
    if ((!("A".equals(tipoOferta) || "C".equals(tipoOferta)
        || "M".equals(tipoOferta) || "P".equals(tipoOferta)
        || "Q".equals(tipoOferta) || "V".equals(tipoOferta)))
        || (!("4".equals(estadoOferta) || "2".equals(estadoOferta) || "3"
            .equals(estadoOferta)))
        || (!("03".equals(situacionOferta) || "04".equals(situacionOferta) || "05"
            .equals(situacionOferta)))
        || ("S".equals(procesoBusqueda)))
      return false;
    return true;
  }

  public static boolean permiteAccionGestionGeneralCandidatos(String situacionOferta, String estadoOferta,
      String procesoBusqueda) {
    // Narrower on state than the other checks, accepting only 4 and 3. Wider on situation,
    // accepting 06 as well as 03, 04 and 05. procesoBusqueda "S" always refuses.
    if ((!("4".equals(estadoOferta) || "3".equals(estadoOferta)))
        || (!("03".equals(situacionOferta)
            || "04".equals(situacionOferta) || "05"
              .equals(situacionOferta) || "06".equals(situacionOferta)))
        || ("S".equals(procesoBusqueda))) 
    return false;
    return true;
  }

  public static boolean permiteAccionEmparejamientoAutonomico(String situacionOferta, String estadoOferta,
      String procesoBusqueda, String puestosEnGestion) {
    // The || chain short-circuits, so puestosEnGestion is parsed only after state and situation
    // pass, and only when it is neither null nor empty. "0" or a negative count returns false, and
    // "2" passes. A non-numeric value such as "x" throws NumberFormatException out of the method
    // instead of returning false.
    if ((!("4".equals(estadoOferta) || "3".equals(estadoOferta)))
        || (!("03".equals(situacionOferta) || "04".equals(situacionOferta) || "05"
            .equals(situacionOferta))) || (puestosEnGestion == null) || ("".equals(puestosEnGestion))
        || (Integer.parseInt(puestosEnGestion) <= 0) || ("S".equals(procesoBusqueda)))
      return false;
    return true;
  }

  public static boolean permiteAccionSondeoAutonomico(String situacionOferta, String estadoOferta,
      String procesoBusqueda, String puestosEnGestion) {
    // Same rule as permiteAccionEmparejamientoAutonomico. This includes the NumberFormatException
    // thrown for a non-numeric puestosEnGestion once state and situation pass.
    if ((!("4".equals(estadoOferta) || "3".equals(estadoOferta)))
        || (!("03".equals(situacionOferta) || "04".equals(situacionOferta) || "05"
            .equals(situacionOferta))) || (puestosEnGestion == null) || ("".equals(puestosEnGestion))
        || (Integer.parseInt(puestosEnGestion) <= 0) || ("S".equals(procesoBusqueda)))
      return false;
    return true;
  }

  public static boolean permiteAccionConsultaPrevia(String situacionOferta, String estadoOferta,
      boolean procesoBusquedaActivo) {
    if (Debug.isMensajeEnabled())
      Debug.mensaje("#### situacion Oferta: " + situacionOferta);
    if (Debug.isMensajeEnabled())
      Debug.mensaje("#### estado Oferta: " + estadoOferta);
    if (Debug.isMensajeEnabled())
      Debug.mensaje("#### PBA? " + procesoBusquedaActivo);
    // Unlike the other checks, this one takes the search process as a boolean and accepts
    // situation 01. For example, state "2", situation "01" and no active process give true.
    return (("4".equals(estadoOferta) || "2".equals(estadoOferta) || "3"
        .equals(estadoOferta)))
        && (("01".equals(situacionOferta) || "03".equals(situacionOferta) || "04"
            .equals(situacionOferta) || "05".equals(situacionOferta)))
        && !procesoBusquedaActivo;
  }

  public static boolean permiteAccioConsultaDifuEures(InfoOfe infoOfe, String fechaHoy) {

    // Delegates entirely to InfoOfe, passing today's date as given. A null infoOfe throws
    // NullPointerException.
    return infoOfe.isDifusionEURESVigente(fechaHoy);
  }

  /**
   * Filtra las acciones para las que se tiene permiso y devuelve un mapa accion-descripcion para cargarlo en el
   * combo; null si no queda ninguna accion.
   */
  public static Map filtraListaAcciones(SiThinlet sithinlet, ArrayList alAcciones) {
    // Callers test for null, not for an empty map. Null is returned both for an empty input list
    // and when filtrarModAcc leaves no permitted action. alAcciones itself must not be null,
    // because isEmpty is called on it first.
    Map procesos = null;
    String accion = new String();

    if (alAcciones.isEmpty())
      return procesos;

    ArrayList alAccionesFiltradas = new ArrayList(sithinlet.filtrarModAcc(alAcciones));// filtro

    if (alAccionesFiltradas.size() > 0) {// si no hay permiso no se carga el combo
      InterfaceTV oTV = sithinlet.getTablasValores();
      Map moduloProcesos = oTV.getElementos("MODUACCI", null);// recupero la tv
      Iterator it = alAccionesFiltradas.iterator();
      procesos = new HashMap();
      while (it.hasNext()) {
        accion = (String) it.next();
        // HashMap.get returns null for an action absent from the MODUACCI table, so that action
        // still appears as a key, with a null description.
        procesos.put(accion, moduloProcesos.get(accion));// aniado al map final
      }
    }
    return procesos;
  }

  /**
   * Filtra las acciones para las que se tiene permiso y las carga en el combo de acciones
   */
  public static boolean filtraAccionesCargaCombo(SiThinlet sithinlet, ArrayList alAcciones) {
    Map procesos = null;

    // Loads cbo_ACCION only when at least one action survives the filter. Otherwise the combo is
    // left as it was and false is returned.
    procesos = filtraListaAcciones(sithinlet, alAcciones);

    if (procesos != null) {
      sithinlet.rellena("cbo_ACCION", procesos);
      return true;
    }
    return false;
  }

  // usado en seguridad, comprobar si es una accion con permiso
  public static boolean esAccionConPermiso(SiThinlet sithinlet, ArrayList alAcciones) {
    Map procesos = null;

    // Builds the same description map only to test it for null, so the result is true when any
    // action in the list is permitted.
    procesos = filtraListaAcciones(sithinlet, alAcciones);

    if (procesos != null)
      return true;
    return false;
  }

  /**
   * Pide una nueva ventana de desplegable. de catalogos o combos-validados
   */
  public static void procesaAbrirVentana(String def_cod, String cam_cod, SiThinlet sithinlet) {
    // A null sithinlet makes this a no-op. Otherwise the elements of table def_cod for field
    // cam_cod are opened in a selection window keyed by cam_cod.
    if (sithinlet != null) {
      InterfaceTV oTV = sithinlet.getTablasValores();
      Map mElem = oTV.getElementos(def_cod, cam_cod);
      sithinlet.abrirVentanaTabla(cam_cod, mElem);
    }
  }

  public static boolean rellenaDescripcionETGGestion(String campo, SiThinlet sithinlet) {
    // An empty field counts as valid and returns true. A filled value not found among the ENTIGEES
    // keys is cleared from the screen, and false is returned.
    if (sithinlet.estaInformado(campo)) {
      InterfaceTV oTV = sithinlet.getTablasValores();
      Map mElem = oTV.getElementos("ENTIGEES", "CAM_OFE_COD_ENT_GES_GES");
      String valor = (String) sithinlet.recupera(campo);

      if (!mElem.containsKey(valor)) { // el valor esta erroneo, limpiar
        sithinlet.limpiar(campo);
        return false;
      }
    }
    return true;
  }

  /** Returns the cam_cod depending if it is Component or String */
  public static String getNombreCampo(Object cam, SiThinlet sithinlet) {
    String cam_cod = null;
    // A String is taken as the field code itself. Any other object is treated as a screen
    // component, and its "name" property is read through sithinlet.
    if (cam instanceof String) {
      cam_cod = (String) cam;
    } else {
      cam_cod = sithinlet.getString(cam, "name");
    }
    return cam_cod;
  }

  public static void convierteCamposDireccionALista(HashMap datosPantalla, InfoOfe m_oferta) {
    // si se han puesto campos, volcar todos los campos de direccion en la direccion principal
    // y ponerla al principio de la lista de direcciones
    if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL") != null || datosPantalla.get("CAM_OFE_NOM_VIA_PUB") != null) {
      // Runs only when the screen carries the address key or a street name. Otherwise the offer's
      // stored address list is left untouched.
      InfoDireccionSeleccion dirPpal = new InfoDireccionSeleccion();
      // All twelve address fields are copied even when null, so the principal entry mirrors the
      // screen exactly.
      dirPpal.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
      dirPpal.put("CAM_OFE_TIP_VIA_PUB", datosPantalla.get("CAM_OFE_TIP_VIA_PUB"));
      dirPpal.put("CAM_OFE_NOM_VIA_PUB", datosPantalla.get("CAM_OFE_NOM_VIA_PUB"));
      dirPpal.put("CAM_OFE_NUM_VIA_PUB", datosPantalla.get("CAM_OFE_NUM_VIA_PUB"));
      dirPpal.put("CAM_OFE_BIS_DUP", datosPantalla.get("CAM_OFE_BIS_DUP"));
      dirPpal.put("CAM_OFE_ESC_SEL", datosPantalla.get("CAM_OFE_ESC_SEL"));
      dirPpal.put("CAM_OFE_PIS_SEL", datosPantalla.get("CAM_OFE_PIS_SEL"));
      dirPpal.put("CAM_OFE_LNP", datosPantalla.get("CAM_OFE_LNP"));
      dirPpal.put("CAM_OFE_PRO_SEL", datosPantalla.get("CAM_OFE_PRO_SEL"));
      dirPpal.put("CAM_OFE_MUN", datosPantalla.get("CAM_OFE_MUN"));
      dirPpal.put("CAM_OFE_COD_POS", datosPantalla.get("CAM_OFE_COD_POS"));
      dirPpal.put("CAM_OFE_LOC", datosPantalla.get("CAM_OFE_LOC"));
      // The state code depends on which of the key and the street name are present. No key with a
      // name gives "3", both give "1", and a key without a name gives "2". The outer test
      // guarantees at least one is present, so exactly one branch applies.
      if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL") == null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB") != null)
        dirPpal.put("CAM_ESTADO", "3");// Alta
      else if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL") != null
          && datosPantalla.get("CAM_OFE_NOM_VIA_PUB") != null)
        dirPpal.put("CAM_ESTADO", "1");// Modi
      else if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL") != null
          && datosPantalla.get("CAM_OFE_NOM_VIA_PUB") == null)
        dirPpal.put("CAM_ESTADO", "2");// Baja

      // The list is built fresh on each call. Pending addresses from AGR_DIR_SEL_TEMP come first,
      // then the principal is inserted at index 0. That is the position the reverse helpers treat
      // as the principal. With two temporary addresses, the stored list has three entries,
      // principal first.
      List listaDirs = new ArrayList();
      // copia dels temporals
      if (datosPantalla.get("AGR_DIR_SEL_TEMP") != null)
        listaDirs.addAll((List) datosPantalla.get("AGR_DIR_SEL_TEMP"));
      // introduïm la principal al principi de la llista
      listaDirs.add(0, dirPpal);
      m_oferta.put("AGR_OFE_DAT_DIR_SEL", listaDirs);
    }
  }

  /**
   * Reverse of convierteCamposDireccionALista: entry 0 of the stored list becomes the offer's
   * general address fields.
   */
  public static void convierteListaDireccionesACampos(InfoOfe m_oferta) {
    // convertir en campos de dirección de datos generales la lista de direcciones
    List listaDirs = m_oferta.getDireccionesSeleccion();
    // With a non-empty list, the same twelve keys are copied back, nulls included. With an empty
    // list, only the address key is set to null, and the other address fields keep whatever values
    // the offer already held.
    if (listaDirs.size() > 0) {
      InfoDireccionSeleccion dirPpal = (InfoDireccionSeleccion) listaDirs.get(0);
      m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", dirPpal.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
      m_oferta.put("CAM_OFE_TIP_VIA_PUB", dirPpal.get("CAM_OFE_TIP_VIA_PUB"));
      m_oferta.put("CAM_OFE_NOM_VIA_PUB", dirPpal.get("CAM_OFE_NOM_VIA_PUB"));
      m_oferta.put("CAM_OFE_NUM_VIA_PUB", dirPpal.get("CAM_OFE_NUM_VIA_PUB"));
      m_oferta.put("CAM_OFE_BIS_DUP", dirPpal.get("CAM_OFE_BIS_DUP"));
      m_oferta.put("CAM_OFE_ESC_SEL", dirPpal.get("CAM_OFE_ESC_SEL"));
      m_oferta.put("CAM_OFE_PIS_SEL", dirPpal.get("CAM_OFE_PIS_SEL"));
      m_oferta.put("CAM_OFE_LNP", dirPpal.get("CAM_OFE_LNP"));
      m_oferta.put("CAM_OFE_PRO_SEL", dirPpal.get("CAM_OFE_PRO_SEL"));
      m_oferta.put("CAM_OFE_MUN", dirPpal.get("CAM_OFE_MUN"));
      m_oferta.put("CAM_OFE_COD_POS", dirPpal.get("CAM_OFE_COD_POS"));
      m_oferta.put("CAM_OFE_LOC", dirPpal.get("CAM_OFE_LOC"));
    } else
      m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", null);
  }

  /**
   * Clears the caller's list and refills it with every stored address except entry 0, the
   * principal. With three stored addresses, the caller's list ends up holding two. The caller's
   * list object is reused, not replaced.
   */
  private static void volcarInfoOfeAListaDirSel(List listaDirecciones, InfoOfe oferta) {
    List listaAux = (List) oferta.get("AGR_OFE_DAT_DIR_SEL");
    listaDirecciones.clear();
    for (int i = 1; i < listaAux.size(); i++)// saltar la ppal
    {
      listaDirecciones.add(listaAux.get(i));
    }
  }

  public static void volcarTodasDirreccionesSeleccion(List listaDirecciones, InfoOfe m_oferta) {
    // Both steps read the offer's address list. The principal becomes general fields and the
    // remaining entries go into the caller's list, so the principal ends up in only one of the two
    // places.
    convierteListaDireccionesACampos(m_oferta);
    volcarInfoOfeAListaDirSel(listaDirecciones, m_oferta);
  }

  /**
   * Método que configura los campos de puestos ofertados según el proceso y la situación de la oferta. En la
   * modificación, si CAM_OFE_FEC_REG (fecha de registro) ya ha participado en el último cierre estadístico, solo se
   * pueden modificar los puestos ampliados y anulados.
   */
  public static void configurarPuestosOfertados(InfoOfe oInfoOfe, String proceso, String accion, SiThinlet st) {
    // Only the CONSULTA_PREVIA branch uses the situation. In that branch a null situation throws
    // NullPointerException on equals.
    String situacion = (String) oInfoOfe.get("CAM_OFE_COD_SIT_OFE");
    String strFechaRegisto = (String) oInfoOfe.get("CAM_OFE_FEC_REG");
    // The closing-date check runs for every process, even those whose branch ignores its result,
    // so each call sends one request to the service.
    boolean cierreEstadistico = getParticipadoCierreEstadistico(strFechaRegisto, proceso, accion, st);

    // proceso must be non-null. In modification, the accumulated-posts field and both date fields
    // are always disabled. The closure result then decides whether the offered count, or the
    // extended and cancelled counts, can be edited; never both.
    if (proceso.equals("MODIFICAR")) {
      st.desactivar("CAM_OFE_ACU_PUE_AMP_AUT");
      st.desactivar("CAM_OFE_FEC_AMP");
      st.desactivar("CAM_OFE_FEC_ANU");

      if (cierreEstadistico) {
        st.desactivar("CAM_OFE_NUM_PUE_OFE");
        st.activar("CAM_OFE_NUM_PUE_AMP");
        st.activar("CAM_OFE_NUM_PUE_ANU");
        st.desactivar("CAM_OFE_NUM_PUE_AMP_RCC");
      } else {
        st.activar("CAM_OFE_NUM_PUE_OFE");
        st.desactivar("CAM_OFE_NUM_PUE_AMP");
        st.desactivar("CAM_OFE_NUM_PUE_ANU");
        st.desactivar("CAM_OFE_NUM_PUE_AMP_RCC");
      }

    } else if (proceso.equals("CONSULTAR")) {
      // Consultation disables all seven fields but leaves them visible.
      st.desactivar("CAM_OFE_NUM_PUE_OFE");
      st.desactivar("CAM_OFE_NUM_PUE_AMP");
      st.desactivar("CAM_OFE_FEC_AMP");
      st.desactivar("CAM_OFE_NUM_PUE_ANU");
      st.desactivar("CAM_OFE_FEC_ANU");
      st.desactivar("CAM_OFE_NUM_PUE_AMP_RCC");
      st.desactivar("CAM_OFE_ACU_PUE_AMP_AUT");
    } else if (proceso.equals("COPIAR") || proceso.equals("ALTA")
        || proceso.equals("COMPLETAR")) {
      // New offers, copies and completions show only the offered count and hide the other six
      // fields.
      st.mostrarComp("CAM_OFE_NUM_PUE_OFE");
      st.ocultarComp("CAM_OFE_NUM_PUE_AMP");
      st.ocultarComp("CAM_OFE_FEC_AMP");
      st.ocultarComp("CAM_OFE_NUM_PUE_ANU");
      st.ocultarComp("CAM_OFE_FEC_ANU");
      st.ocultarComp("CAM_OFE_NUM_PUE_AMP_RCC");
      st.ocultarComp("CAM_OFE_ACU_PUE_AMP_AUT");
    } else if (proceso.equals("CONSULTA_PREVIA")) {
      // Situations 01 and 02 get the same layout as a new offer. Any other situation gets the
      // disabled layout of CONSULTAR. A process that matches none of the branches changes nothing.
      if (!(situacion.equals("01") || situacion.equals("02"))) {
        st.desactivar("CAM_OFE_NUM_PUE_OFE");
        st.desactivar("CAM_OFE_NUM_PUE_AMP");
        st.desactivar("CAM_OFE_FEC_AMP");
        st.desactivar("CAM_OFE_NUM_PUE_ANU");
        st.desactivar("CAM_OFE_FEC_ANU");
        st.desactivar("CAM_OFE_NUM_PUE_AMP_RCC");
        st.desactivar("CAM_OFE_ACU_PUE_AMP_AUT");
      } else {
        st.mostrarComp("CAM_OFE_NUM_PUE_OFE");
        st.ocultarComp("CAM_OFE_NUM_PUE_AMP");
        st.ocultarComp("CAM_OFE_FEC_AMP");
        st.ocultarComp("CAM_OFE_NUM_PUE_ANU");
        st.ocultarComp("CAM_OFE_FEC_ANU");
        st.ocultarComp("CAM_OFE_NUM_PUE_AMP_RCC");
        st.ocultarComp("CAM_OFE_ACU_PUE_AMP_AUT");
      }
    }
  }

  private static boolean getParticipadoCierreEstadistico(String strFechaRegistro, String proceso, String accion,
      SiThinlet st) {
    // Starts as true, so an exception while parsing the registration date also leaves the answer
    // true after the stack trace is printed.
    boolean retorno = true;
    try {
      Fecha fCierre = getFechaUltimoCierreEstadistico(proceso, accion, st);
      Fecha fRegistro = new Fecha(strFechaRegistro);
      // Dates are compared by month only, as year times 100 plus month, so any day in the closure
      // month still counts as participating. Registration in month 5 and closure in month 6 of the
      // same year give 100Y+5 <= 100Y+6, which is true. Registration in month 7 gives false.
      if (fCierre != null
          && (fRegistro.getAgno() * 100 + fRegistro.getMes()) <= (fCierre.getAgno() * 100 + fCierre.getMes()))
        retorno = true;
      else
        retorno = false;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return retorno;
  }

  // obtener la fecha del ultimo cierre estadistico
  private static Fecha getFechaUltimoCierreEstadistico(String proceso, String accion, SiThinlet st) throws Exception {
    // The incoming action is discarded, so the request is always built with a null action,
    // whatever the caller passed.
    accion = null;
    InfoProceso tmpIp = new InfoProceso("OFE", proceso, accion,
        "CMD_OBTENER_FECHA_CIERRE_ESTA", null);
    // The request goes to the "Intermediacion" service. On success, the first data block must be a
    // HashMap holding the date string under fFechaUltinoCierre.
    tmpIp = (InfoProceso) st.procesarPeticion(tmpIp, "Intermediacion");
    if (tmpIp.getMapaMsgErrores().isEmpty()) {
      HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
      Fecha fCierre = new Fecha((String) hDatosConsulta.get("fFechaUltinoCierre"));
      return fCierre;
    } else {
      // A service error is thrown, so the caller keeps its default of "participating".
      throw new Exception(">>>>> Error al obtener Fecha Ultimo Cierre estadistico");
    }
  }

  /*
   * Parametros Ip: CAMPO: CAM_OFE_NUM_CVS_PUE cálculo CVs por puesto
   */
  public static void recalculoCVCporPuesto(InterfaceInfoProceso ip, SiThinlet sithinlet, HashMap hDatos) {

    String numAutoCVC;
    // CAM_OFE_NUM_CVS_PUE must be present, because new String on a null value throws
    // NullPointerException. When no recalculation branch applies, this value is written back
    // unchanged.
    numAutoCVC = new String((String) hDatos.get("CAM_OFE_NUM_CVS_PUE"));
    String sTipoOferta = (String) hDatos.get("CAM_OFE_TIP_OFE");

    // solo si no ha sido modificado mediante el indicador de modificacion se recalcula el numero de CVCs
    if (hDatos.get("CAM_OFE_IND_MOD_GES_NUM_CVS") == null || hDatos.get("CAM_OFE_IND_MOD_GES_NUM_CVS").equals("N")) {

      // Reached only when the manager indicator is absent or "N". Under OFE, modification sizes
      // the count from the offered posts, while copy sizes it from CAM_OFE_NUM_PUE_GES. The CAN
      // module always uses CAM_OFE_NUM_PUE_GES. Other processes keep the existing value.
      if (ip.getModulo().equals("OFE")) {
        if (ip.getProceso().equals("MODIFICAR")) {
          numAutoCVC = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto(sithinlet, (String) hDatos
              .get("CAM_OFE_NUM_PUE_OFE"), sTipoOferta);
        } else if (ip.getProceso().equals("COPIAR")) {
          numAutoCVC = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto(sithinlet, (String) hDatos
              .get("CAM_OFE_NUM_PUE_GES"), sTipoOferta);
        }
      } else if (ip.getModulo().equals("CAN")) {
        numAutoCVC = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto(sithinlet, (String) hDatos
            .get("CAM_OFE_NUM_PUE_GES"), sTipoOferta);
      }
      // Written even when no branch recalculated. Whenever the indicator allows recalculation,
      // hDatos ends with a value under this key.
      hDatos.put("CAM_OFE_NUM_CVS_PUE", numAutoCVC);
    }

  }// fin recalculoCVCporPuesto

  /*
   * @param sithinlet
   *          cliente
   * @param valorCVenBD
   *          valor de CVs por puesto guardado en base de datos, o null
   */
  public static void recalculoCVCporPuesto(InterfaceInfoProceso ip, SiThinlet sithinlet, String valorCVenBD) {

    // 1º comprobar si es necesario el calculo
    boolean modifxGestor = false;
    // Each screen value is read once for the null test and again for the copy. A missing value
    // stays null, so the comparisons below treat it as different from any filled value.
    String numCV_Pantalla = (String) sithinlet.recupera("CAM_OFE_NUM_CVS_PUE") == null ? null
        : new String((String) sithinlet.recupera("CAM_OFE_NUM_CVS_PUE"));
    String numCVAuto_Pantalla = (String) sithinlet.recupera("CAM_OFE_NUM_CVS_PUE_AUT") == null ? null
        : new String((String) sithinlet.recupera("CAM_OFE_NUM_CVS_PUE_AUT"));
    String indModifGestor = (String) sithinlet.recupera("CAM_OFE_IND_MOD_GES_NUM_CVS") == null ? null
        : new String((String) sithinlet.recupera("CAM_OFE_IND_MOD_GES_NUM_CVS"));
    String indModifAplica = (String) sithinlet.recupera("CAM_OFE_IND_MOD_APL_NUM_CVS") == null ? null
        : new String((String) sithinlet.recupera("CAM_OFE_IND_MOD_APL_NUM_CVS"));
    String sTipoOferta = (String) sithinlet.recupera("CAM_OFE_TIP_OFE");
    String numCVCalculado = null;

    // The manager's own indicator wins outright. Otherwise, if the application last filled the
    // field, the screen value is compared with the automatic copy: auto "5" against screen "7"
    // means the user edited it. With neither indicator, the screen value is compared with the
    // database value. A null database value counts as edited only if the screen holds a value.
    if (indModifGestor != null && !indModifGestor.equals("N"))
      modifxGestor = true;
    else if (indModifAplica != null && !indModifAplica.equals("N"))
      modifxGestor = numCVAuto_Pantalla == null ? numCV_Pantalla != null : !numCVAuto_Pantalla.equals(numCV_Pantalla);
    else if (valorCVenBD == null)
      modifxGestor = numCV_Pantalla != null;
    else
      modifxGestor = !valorCVenBD.equals(numCV_Pantalla);

    // 2º configurar el proceso para la llamada al metodo y realizar dicho calculo
    String clave_original = ip.getClave();
    Map datos = new HashMap();
    // datos carries the type plus CAM_OFE_COD_AUT, CAM_OFE_ANO_REG and CAM_OFE_NUM_SEC from the
    // screen. The branches below add a post count under CAM_OFE_NUM_PUE_OFE.
    datos.put("CAM_OFE_TIP_OFE", sTipoOferta);
    datos.put("CAM_OFE_COD_AUT", sithinlet.recupera("CAM_OFE_COD_AUT"));
    datos.put("CAM_OFE_ANO_REG", sithinlet.recupera("CAM_OFE_ANO_REG"));
    datos.put("CAM_OFE_NUM_SEC", sithinlet.recupera("CAM_OFE_NUM_SEC"));

    // The process key is switched to obtenerIntervaloCVs for the calls below and restored at the
    // end. The restore runs only on normal return, so an exception from inicializaCVsPuesto leaves
    // the key changed.
    ip.setClave("obtenerIntervaloCVs");
    // se requiere llamar al metodo de ValidacionesOfe con el tipo de oferta por un lado
    // y el numero de puestos otorgados, ampliados, anulados, etc por otro lado
    if (!modifxGestor) {

      if (ip.getModulo().equals("OFE")) {

        if (ip.getProceso().equals("MODIFICAR")) {
          // For modification, the count is sized on the posts still in management, worked out by
          // calculaNumPuestosGestion, rather than on the posts first offered.
          datos.put("CAM_OFE_NUM_PUE_OFE", calculaNumPuestosGestion((String) sithinlet.recupera("CAM_OFE_NUM_PUE_OFE"),
              (String) sithinlet.recupera("CAM_OFE_NUM_PUE_AMP"), (String) sithinlet.recupera("CAM_OFE_NUM_PUE_ANU"),
              (String) sithinlet.recupera("CAM_OFE_NUM_CAN_CON")));
          numCVCalculado = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto((InfoProceso) ip, sithinlet,
              datos);

        } else if (ip.getProceso().equals("COPIAR")
            || ip.getProceso().equals("ALTA")
            || ip.getProceso().equals("COMPLETAR")

        ) {
          // New, copied and completed offers size the count on the offered posts exactly as
          // entered.
          datos.put("CAM_OFE_NUM_PUE_OFE", sithinlet.recupera("CAM_OFE_NUM_PUE_OFE"));
          numCVCalculado = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto((InfoProceso) ip, sithinlet,
              datos);
        }
      } else if (ip.getModulo().equals("CAN")) {
        // The CAN module also sizes on posts in management. It has no call of its own, so its
        // value comes only from the shared call after the branches.
        datos.put("CAM_OFE_NUM_PUE_OFE", calculaNumPuestosGestion((String) sithinlet.recupera("CAM_OFE_NUM_PUE_OFE"),
            (String) sithinlet.recupera("CAM_OFE_NUM_PUE_AMP"), (String) sithinlet.recupera("CAM_OFE_NUM_PUE_ANU"),
            (String) sithinlet.recupera("CAM_OFE_NUM_CAN_CON")));
      }

      // Runs whenever the user has not edited the count, after any branch-specific call, and this
      // result is the one stored. An OFE process outside the listed ones reaches it with no post
      // count in datos.
      numCVCalculado = net.selnelor.reglas.ofe.ValidacionesOfe.inicializaCVsPuesto((InfoProceso) ip, sithinlet, datos);

      // The result goes to both the visible field and the automatic copy, and the application
      // indicator is set to "S". The next call compares against these to detect a user edit.
      sithinlet.rellena("CAM_OFE_NUM_CVS_PUE", numCVCalculado);
      sithinlet.rellena("CAM_OFE_NUM_CVS_PUE_AUT", numCVCalculado);
      sithinlet.rellena("CAM_OFE_IND_MOD_APL_NUM_CVS", "S");
    } else {
      // se señala que ha sido modificado por el usuario y quedará habilitado para la
      // modificación
      sithinlet.rellena("CAM_OFE_IND_MOD_GES_NUM_CVS", "S");
    }
    ip.setClave(clave_original);

  }// fin recalculoCVCporPuesto

  // Devuelve -1 sin codigo, 0 si no empieza por 3, 1 si empieza por 30 o 31, 2 si empieza por 32, 33 o 34
  public static int tipoServicio(String codServicio) {
    // Examples: "3105" gives 1 and "3301" gives 2. "2001" and an empty string give 0. "35", or "3"
    // alone, stays -1, because it starts with 3 but matches no listed prefix.
    int tipServ = -1;

    if (codServicio != null) {
      if (!codServicio.startsWith("3")) {
        tipServ = 0;
      } else if (codServicio.startsWith("30") || codServicio.startsWith("31")) {
        tipServ = 1;
      } else if (codServicio.startsWith("32") || codServicio.startsWith("33") || codServicio.startsWith("34")) {
        tipServ = 2;
      }
    }
    return tipServ;
  }

  public static List preparaTblSerReq(SiThinlet sithinlet, ArrayList aServiciosRequeridos) {
    // Each map is decorated in place by descEspeSerReq, and the same map objects go into the
    // returned list, so the input list's entries change too. A null or empty input gives an empty
    // list.
    List aResult = new ArrayList();
    if (aServiciosRequeridos != null && !aServiciosRequeridos.isEmpty()) {
      for (int i = 0; i < aServiciosRequeridos.size(); i++) {
        HashMap servicio = (HashMap) aServiciosRequeridos.get(i);
        servicio = descEspeSerReq(sithinlet, servicio);
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  /**
   * Replaces the specialty code with "code - description", looked up through
   * getElementoConCaducados: ESPEFORM for service type 1, TGBESPFO for type 2. Type 0 or -1, or no
   * description found, leaves the code alone. preparaDatosSerReq strips the suffix again.
   */
  public static HashMap descEspeSerReq(SiThinlet sithinlet, HashMap servicio) {
    InterfaceTV oTV = sithinlet.getTablasValores();
    String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_REQ");
    if (especialidad != null) {
      String descripcion = null;
      int tipServ = tipoServicio((String) servicio.get("CAM_OFE_COD_SER_REQ"));
      if (tipServ == 1) {
        descripcion = oTV.getElementoConCaducados("ESPEFORM", null, especialidad, null);
      } else if (tipServ == 2) {
        descripcion = oTV.getElementoConCaducados("TGBESPFO", null, especialidad, null);
      }
      if (descripcion != null)
        servicio.put("CAM_OFE_ESP_SER_REQ", especialidad + " - " + descripcion);
    }
    return servicio;
  }

  public static List preparaTblSerIni(SiThinlet sithinlet, ArrayList aServiciosIniciados) {
    // Same in-place decoration as preparaTblSerReq, applied through descEspeSerIni to the
    // CAM_OFE_ESP_SER_INI column.
    List aResult = new ArrayList();
    if (aServiciosIniciados != null && !aServiciosIniciados.isEmpty()) {
      for (int i = 0; i < aServiciosIniciados.size(); i++) {
        HashMap servicio = (HashMap) aServiciosIniciados.get(i);
        servicio = descEspeSerIni(sithinlet, servicio);
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  /**
   * Same lookup as descEspeSerReq, but the service code comes from CAM_OFE_COD_SER_INI and the
   * result is written to CAM_OFE_ESP_SER_INI.
   */
  public static HashMap descEspeSerIni(SiThinlet sithinlet, HashMap servicio) {
    InterfaceTV oTV = sithinlet.getTablasValores();
    String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_INI");
    if (especialidad != null) {
      String descripcion = null;
      int tipServ = tipoServicio((String) servicio.get("CAM_OFE_COD_SER_INI"));
      if (tipServ == 1) {
        descripcion = oTV.getElementoConCaducados("ESPEFORM", null, especialidad, null);
      } else if (tipServ == 2) {
        descripcion = oTV.getElementoConCaducados("TGBESPFO", null, especialidad, null);
      }
      if (descripcion != null)
        servicio.put("CAM_OFE_ESP_SER_INI", especialidad + " - " + descripcion);
    }
    return servicio;
  }

  public static List preparaTblSerOfe2(SiThinlet sithinlet, ArrayList aServeisOferts2) {
    // Same in-place decoration as preparaTblSerReq, applied through descEspeSerOfe2.
    List aResult = new ArrayList();
    if (aServeisOferts2 != null && !aServeisOferts2.isEmpty()) {
      for (int i = 0; i < aServeisOferts2.size(); i++) {
        HashMap servicio = (HashMap) aServeisOferts2.get(i);
        servicio = descEspeSerOfe2(sithinlet, servicio);
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  /**
   * Same lookup as descEspeSerReq, keyed on CAM_OFE_COD_SER_OFE2 and rewriting
   * CAM_OFE_ESP_SER_OFE2.
   */
  public static HashMap descEspeSerOfe2(SiThinlet sithinlet, HashMap servicio) {
    InterfaceTV oTV = sithinlet.getTablasValores();
    String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_OFE2");
    if (especialidad != null) {
      String descripcion = null;
      int tipServ = tipoServicio((String) servicio.get("CAM_OFE_COD_SER_OFE2"));
      if (tipServ == 1) {
        descripcion = oTV.getElementoConCaducados("ESPEFORM", null, especialidad, null);
      } else if (tipServ == 2) {
        descripcion = oTV.getElementoConCaducados("TGBESPFO", null, especialidad, null);
      }
      if (descripcion != null)
        servicio.put("CAM_OFE_ESP_SER_OFE2", especialidad + " - " + descripcion);
    }
    return servicio;
  }

  public static List preparaTblSerOfr(SiThinlet sithinlet, ArrayList aServiciosOfrecidos) {
    // Same in-place decoration as preparaTblSerReq, applied through descEspeSerOfr.
    List aResult = new ArrayList();
    if (aServiciosOfrecidos != null && !aServiciosOfrecidos.isEmpty()) {
      for (int i = 0; i < aServiciosOfrecidos.size(); i++) {
        HashMap servicio = (HashMap) aServiciosOfrecidos.get(i);
        servicio = descEspeSerOfr(sithinlet, servicio);
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  /**
   * Same lookup as descEspeSerReq, keyed on CAM_OFE_COD_SER_OFR and rewriting CAM_OFE_ESP_SER_OFR.
   */
  public static HashMap descEspeSerOfr(SiThinlet sithinlet, HashMap servicio) {
    InterfaceTV oTV = sithinlet.getTablasValores();
    String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_OFR");
    if (especialidad != null) {
      String descripcion = null;
      int tipServ = tipoServicio((String) servicio.get("CAM_OFE_COD_SER_OFR"));
      if (tipServ == 1) {
        descripcion = oTV.getElementoConCaducados("ESPEFORM", null, especialidad, null);
      } else if (tipServ == 2) {
        descripcion = oTV.getElementoConCaducados("TGBESPFO", null, especialidad, null);
      }
      if (descripcion != null)
        servicio.put("CAM_OFE_ESP_SER_OFR", especialidad + " - " + descripcion);
    }
    return servicio;
  }

  public static ArrayList preparaDatosSerReq(ArrayList aServiciosRequeridos) {
    ArrayList aResult = new ArrayList();
    if (aServiciosRequeridos != null && !aServiciosRequeridos.isEmpty()) {
      for (int i = 0; i < aServiciosRequeridos.size(); i++) {
        HashMap servicio = (HashMap) aServiciosRequeridos.get(i);
        String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_REQ");
        if (especialidad != null) {
          // Reverses the "code - description" form by cutting one character before the first
          // hyphen, which drops the space. In "123 - Text" the hyphen is at index 4, so "123" is
          // kept. A value with no hyphen, or one starting with a hyphen, is stored unchanged.
          // Entries are modified in place and shared with the input list.
          int pos = especialidad.indexOf('-');
          if (pos > 0) {
            especialidad = especialidad.substring(0, pos - 1);
          }
          servicio.put("CAM_OFE_ESP_SER_REQ", especialidad);
        }
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  public static ArrayList preparaDatosSerIni(ArrayList aServiciosIniciados) {
    ArrayList aResult = new ArrayList();
    if (aServiciosIniciados != null && !aServiciosIniciados.isEmpty()) {
      for (int i = 0; i < aServiciosIniciados.size(); i++) {
        HashMap servicio = (HashMap) aServiciosIniciados.get(i);
        String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_INI");
        if (especialidad != null) {
          // Same stripping as preparaDatosSerReq, for CAM_OFE_ESP_SER_INI.
          int pos = especialidad.indexOf('-');
          if (pos > 0) {
            especialidad = especialidad.substring(0, pos - 1);
          }
          servicio.put("CAM_OFE_ESP_SER_INI", especialidad);
        }
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  public static ArrayList preparaDatosSerOfe2(ArrayList aServeisOferts_2) {
    ArrayList aResult = new ArrayList();
    if (aServeisOferts_2 != null && !aServeisOferts_2.isEmpty()) {
      for (int i = 0; i < aServeisOferts_2.size(); i++) {
        HashMap servicio = (HashMap) aServeisOferts_2.get(i);
        String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_OFE2");
        if (especialidad != null) {
          // Same stripping as preparaDatosSerReq, for CAM_OFE_ESP_SER_OFE2.
          int pos = especialidad.indexOf('-');
          if (pos > 0) {
            especialidad = especialidad.substring(0, pos - 1);
          }
          servicio.put("CAM_OFE_ESP_SER_OFE2", especialidad);
        }
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  public static ArrayList preparaDatosSerOfr(ArrayList aServiciosOfrecidos) {
    ArrayList aResult = new ArrayList();
    if (aServiciosOfrecidos != null && !aServiciosOfrecidos.isEmpty()) {
      for (int i = 0; i < aServiciosOfrecidos.size(); i++) {
        HashMap servicio = (HashMap) aServiciosOfrecidos.get(i);
        String especialidad = (String) servicio.get("CAM_OFE_ESP_SER_OFR");
        if (especialidad != null) {
          // Same stripping as preparaDatosSerReq, for CAM_OFE_ESP_SER_OFR.
          int pos = especialidad.indexOf('-');
          if (pos > 0) {
            especialidad = especialidad.substring(0, pos - 1);
          }
          servicio.put("CAM_OFE_ESP_SER_OFR", especialidad);
        }
        aResult.add(servicio);
      }
    }
    return aResult;
  }

  /**
   * Reports whether any of a fixed set of fields or tables differs, stopping at the first
   * difference found. The order changes only how much work is done, not the answer. Scalar fields
   * go through campoModificado. Lists go through tablaModificada, keyed on the column that
   * identifies each row.
   */
  public static boolean ofertaModificadaTaulell(InfoOfe oInfoAnterior, InfoOfe oInfoPosterior) {
    if (Debug.isMensajeEnabled())
      Debug.mensaje("ofertaModificadaTaulell ");
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_COD_OCU_PRI"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_MUN_UBI"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_SEX_REC"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_EDA_MIN_REC"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_EDA_MAX_REC"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_PRO_PRI"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_PRO_ALT_PRI"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_FOR_MIN_REQ"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_FOR_ALT"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_FOR_HAS"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_EXP_OCU_PRI"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_DIS_VIA"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TIP_REL_CON"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_DUR_CON"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_SAL_MEN_DES"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_SAL_MEN_HAS"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_HOR_TRA"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NIV_PRO_COM"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_CAR_CER_PRO"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_CON_INF"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_FOR_REG"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_PER_CON"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_CP"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_TOD_ALG_UC"))
      return true;
    // Each getter's result is cast to ArrayList here in the caller, so another List type throws
    // ClassCastException outside tablaModificada's own catch.
    if (tablaModificada((ArrayList) oInfoAnterior.getTitulaciones(),
        (ArrayList) oInfoPosterior.getTitulaciones(), "CAM_OFE_COD_TIT"))
      return true;
    if (tablaModificada((ArrayList) oInfoAnterior.getConocimientosInformatica(),
        (ArrayList) oInfoPosterior.getConocimientosInformatica(), "CAM_OFE_CON_INF"))
      return true;
    if (tablaModificada((ArrayList) oInfoAnterior.getCertificadosProfesionales(),
        (ArrayList) oInfoPosterior.getCertificadosProfesionales(), "CAM_OFE_CAR_CER_PRO"))
      return true;
    if (tablaModificada((ArrayList) oInfoAnterior.getIdiomas(), (ArrayList) oInfoPosterior.getIdiomas(),
        "CAM_OFE_COD_IDI"))
      return true;
    if (tablaModificada((ArrayList) oInfoAnterior.getPermisosConduccion(),
        (ArrayList) oInfoPosterior.getPermisosConduccion(), "CAM_OFE_PRM_CON"))
      return true;
    if (tablaModificada((ArrayList) oInfoAnterior.getFormacionesRequeridas(),
        (ArrayList) oInfoPosterior.getFormacionesRequeridas(), "CAM_OFE_TIP_FOR_REQ"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_INF_COM"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_IDE_EUR"))
      return true;
    if (campoModificado(oInfoAnterior, oInfoPosterior, "CAM_OFE_NOM_PRO_SEL_EUR"))
      return true;

    if (Debug.isMensajeEnabled())
      Debug.mensaje("ofertaModificadaTaulell etv false");

    if (tablaModificada((ArrayList) oInfoAnterior.getCertificatsProfessionalitat(),
        (ArrayList) oInfoPosterior.getCertificatsProfessionalitat(), "CAM_OFE_CP_COD"))
      return true;

    if (Debug.isMensajeEnabled())
      Debug.mensaje("ofertaModificadaTaulell etv 2 false");

    if (tablaModificada((ArrayList) oInfoAnterior.getUnitatsCompetencia(),
        (ArrayList) oInfoPosterior.getUnitatsCompetencia(), "CAM_OFE_UC_COD"))
      return true;
    if (Debug.isMensajeEnabled())
      Debug.mensaje("ofertaModificadaTaulell false");
    return false;
  }

  private static boolean campoModificado(InfoOfe infoAnt, InfoOfe infoPos, String campo)
  // comprobar si el campo ha sufrido modificaciones entre la info anterior y posterior
  {
    // Null on one side only counts as a change, and two nulls count as unchanged. Two non-null
    // values are compared ignoring case, so "abc" and "ABC" are equal. Values must be Strings, or
    // the cast throws ClassCastException to the caller.
    if (infoAnt.get(campo) != null && infoPos.get(campo) == null)
      return true;
    else if (infoAnt.get(campo) == null && infoPos.get(campo) != null)
      return true;
    else if (infoAnt.get(campo) != null
        && infoPos.get(campo) != null
        && !((String) infoAnt.get(campo)).equalsIgnoreCase((String) infoPos
            .get(campo)))
      return true;
    return false;
  }

  private static boolean tablaModificada(ArrayList tabla1, ArrayList tabla2, String campo)
  // comprobar si la tabla contiene datos iguales
  {
    int i, j;
    ArrayList aux1 = new ArrayList();
    ArrayList aux2 = new ArrayList();
    boolean encontrado;
    try {
      // Both lists are first reduced by obtenerItemsNoBorrados, and only the reduced lists are
      // compared. A size difference alone is a change.
      aux1 = (ArrayList) UtilesClienteReglas.obtenerItemsNoBorrados(tabla1);
      aux2 = (ArrayList) UtilesClienteReglas.obtenerItemsNoBorrados(tabla2);
      if (aux1.size() != aux2.size())
        return true;
      // Each row of the first list must find a row in the second with the same key, ignoring case,
      // and rows with a null key never match. Matching ignores how often a key repeats: keys [A,
      // A] against [A, B] count as unchanged, while [A, B] against [A, C] is a change.
      for (i = 0; i < aux1.size(); i++) {
        encontrado = false;
        for (j = 0; j < aux2.size(); j++) {
          // comparar por ejemplo CAM_OFE_COD_TIT
          if (((HashMap) aux1.get(i)).get(campo) != null
              && ((HashMap) aux2.get(j)).get(campo) != null
              && ((String) ((HashMap) aux1.get(i)).get(campo)).equalsIgnoreCase((String) ((HashMap) aux2.get(j))
                  .get(campo))) {
            encontrado = true;
            break;
          }
        }
        if (!encontrado)
          return true;
      }
    } catch (Exception e) {
      // Any exception inside is logged when debugging and reported as no change.
      if (Debug.isMensajeEnabled())
        Debug.error(">>>Error en tablaModificada" + e);
      return false;
    }
    return false;
  }

  // ----------------------------------------------------------------------------------------
  // puestos en gestion = ofertados + ampliados - (anulados + candidatos contratados)
  private static String calculaNumPuestosGestion(String puestosOfertados, String puestosAmpliados,
      String puestosAnulados, String candiContratados) {
    // A missing or empty extended, cancelled or contracted count counts as zero. The offered count
    // is parsed unconditionally and must be a numeric string. Example: offered "10", extended "3",
    // cancelled "2" and contracted "4" give 10 + (3 - 6) = "7". BigInteger accepts any size, and
    // the result can be negative.
    java.math.BigInteger bi1 = new java.math.BigInteger("0");
    java.math.BigInteger bi2 = new java.math.BigInteger("0");
    java.math.BigInteger bi3 = new java.math.BigInteger("0");
    java.math.BigInteger bi4 = new java.math.BigInteger("0");

    bi1 = new java.math.BigInteger(puestosOfertados);
    if (puestosAmpliados != null && !"".equals(puestosAmpliados)) {
      bi2 = new java.math.BigInteger(puestosAmpliados);
    }
    if (puestosAnulados != null && !"".equals(puestosAnulados)) {
      bi3 = new java.math.BigInteger(puestosAnulados);
    }
    if (candiContratados != null && !"".equals(candiContratados)) {
      bi4 = new java.math.BigInteger(candiContratados);
    }
    return bi1.add(bi2.subtract(bi3.add(bi4))).toString();
  }

  public boolean cumpleSegResumenOfe(InfoOfe iOfe, SiThinlet sithinlet) {
    boolean okAAV;
    // Checks run in order and the first failure returns false. Type "V" is never allowed; then the
    // user's permission for RESUM_OFERTA is checked; then EURES access for copies and completions;
    // and last a server request.
    String tipoOfe = (String) iOfe.get("CAM_OFE_TIP_OFE");
    if (UtilesInfo.areStringEquals(tipoOfe, "V"))
      return false;
    // Comprobamos si se tiene acceso por el módulo y la acción
    if (!sithinlet.verificaAccionUsu("OFE", "RESUM_OFERTA")) {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, "No cumple con la seguridad de acción-usuario");
      return false;
    }
    // En las copias y completados comprobamos si se tiene acceso a las ofertas EURES
    if ((sithinlet.procesoActual.equals("COPIAR") || sithinlet.procesoActual
        .equals("COMPLETAR"))
        && !ValidacionesOfe.validaUsuariEURES(sithinlet, iOfe, null)) {
      if (Debug.isMensajeEnabled())
        Debug.mensaje(this, "cumpleSegResumenOfe: L'oferta es EURES y no té permis per gestió EURES");
      return false;
    }
    // Procedemos a comprobar si se cumple el AAV
    InfoProceso ip = new InfoProceso("OFE", "RESUM_OFERTA", null, "CMD_CONSULTA_AAV", sithinlet.getTablasValores());
    // The whole offer is sent as the request data.
    ip.addDatos(iOfe);
    ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
    // Only error EROFE0201 refuses access. Any other error in the reply is ignored, and the method
    // returns true.
    if (ip.getMapaMsgErrores().contieneError("EROFE0201"))
      okAAV = false;
    else
      okAAV = true;
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Cumple con el AAV? " + okAAV);
    if (okAAV)
      return true;
    else
      return false;
  }

  public static boolean validarLlocsOferts(SiThinlet sithinlet, Map oInfoOfe) {
    InterfaceTV oTV = sithinlet.getTablasValores();
    // The maximum comes from value table setting OFE_IND_MAX_LLOC_OFER and is parsed without a
    // guard, so a missing or non-numeric setting throws NumberFormatException. Each post count
    // below, by contrast, falls back to 0 when missing or unparseable.
    int max = Integer.parseInt(oTV.getValor("OFE_IND_MAX_LLOC_OFER"));
    String str = (String) oInfoOfe.get("CAM_OFE_NUM_PUE_OFE");
    int llocs_oferts;
    try {
      llocs_oferts = (str != null) ? Integer.parseInt(str) : 0;
    } catch (Exception e) {
      llocs_oferts = 0;
    }
    str = (String) oInfoOfe.get("CAM_OFE_NUM_PUE_AMP");
    int llocs_ampliats;
    try {
      llocs_ampliats = (str != null) ? Integer.parseInt(str) : 0;
    } catch (Exception e) {
      llocs_ampliats = 0;
    }
    str = (String) oInfoOfe.get("CAM_OFE_NUM_PUE_ANU");
    int llocs_anulats;
    try {
      llocs_anulats = (str != null) ? Integer.parseInt(str) : 0;
    } catch (Exception e) {
      llocs_anulats = 0;
    }
    str = (String) oInfoOfe.get("CAM_OFE_ACU_PUE_AMP_AUT");
    int llocs_acumulats_automaticament;
    try {
      llocs_acumulats_automaticament = (str != null) ? Integer.parseInt(str) : 0;
    } catch (Exception e) {
      llocs_acumulats_automaticament = 0;
    }
    // CAM_OFE_NUM_PUE_OFE plus CAM_OFE_NUM_PUE_AMP, minus CAM_OFE_NUM_PUE_ANU, plus
    // CAM_OFE_ACU_PUE_AMP_AUT: for example 10 + 2 - 1 + 3 = 14.
    int suma = llocs_oferts + llocs_ampliats - llocs_anulats + llocs_acumulats_automaticament;

    List l = new ArrayList();
    l.add(Integer.toString(suma));
    // A total at or above the maximum asks the user to confirm message AROFE0002, with the total
    // substituted into it. False comes back only when the user declines, so with a maximum of 14
    // and a total of 14 the dialog still opens.
    if (max <= suma
        && !sithinlet.abrirDialogoConfirmacion(InfoError.filtraMensaje(oTV.getElemento("ERRORES", "AROFE0002", ""), l)))
      return false;
    return true;
  }

  // por defecto no es consulta
  private static void setEstadoComponentesTPOF(SiThinlet sithinlet, Map componentes, String tipoOferta)
      throws Exception {
    // Delegates with consulta false, so hide/show, mandatory and enabled flags are all applied.
    setEstadoComponentesTPOF(sithinlet, componentes, tipoOferta, false);

  }

  private static void setEstadoComponentesTPOF(SiThinlet sithinlet, Map componentes, String tipoOferta, boolean consulta)
      throws Exception {

    // Each key of componentes is a component name. Its value maps offer types, plus the fallback
    // key VALORS_OMISSIO, to a map of flags. A flag of "S" or "N" acts; null or any other value
    // leaves that aspect of the component as it is.
    Map datosTipoOfe = new HashMap();
    Map datosEstado = new HashMap();

    String componente;

    Iterator it = componentes.keySet().iterator();
    while (it.hasNext()) {
      // Se recuperan los datos generales del Componente
      componente = (String) it.next();
      try {
        // Se recuperan los datos para el atributo tipoOferta
        datosTipoOfe.clear();
        // The clears at the top of each pass empty the maps taken from componentes in the previous
        // pass, so the map passed in is used up as it is read. The public wrappers pass the result
        // of DeepClone.clone, not the map from sithinlet itself.
        datosTipoOfe = (Map) componentes.get(componente);
        // Se recuperan los datos para el tipo de oferta o, si no hay, los valores por omision
        datosEstado.clear();
        // With no entry for the type and no VALORS_OMISSIO entry, datosEstado is null. The next
        // get then throws NullPointerException, which the catch below handles.
        if (datosTipoOfe.containsKey(tipoOferta))
          datosEstado = (Map) datosTipoOfe.get(tipoOferta);
        else
          datosEstado = (Map) datosTipoOfe.get("VALORS_OMISSIO");

        // Ocultar, Activar, Obligar y Opcional
        String ocultar = (String) datosEstado.get("OCULTAR_COMPONENT");
        String obligar = (String) datosEstado.get("OBLIGAR_COMPONENT");
        String desactivar = (String) datosEstado.get("DESACTIVAR_COMPONENT");

        // Ocultar/Mostrar
        if (ocultar != null) {
          if (UtilesInfo.areStringEquals("S", ocultar)) {
            sithinlet.ocultarComp(componente);
          } else if (UtilesInfo.areStringEquals("N", ocultar)) {
            sithinlet.mostrarComp(componente);
          }
        }
        // In consultation mode only visibility is set; mandatory and enabled states are left
        // unchanged.
        if (!consulta) {
          // Obligatorio/Opcional
          if (obligar != null) {
            if (UtilesInfo.areStringEquals("S", obligar)) {
              sithinlet.obligar(componente);
            } else if (UtilesInfo.areStringEquals("N", obligar)) {
              sithinlet.opcional(componente);
            }
          }

          // Desactivar/Activar
          if (desactivar != null) {
            if (UtilesInfo.areStringEquals("S", desactivar)) {
              sithinlet.desactivar(componente);
            } else if (UtilesInfo.areStringEquals("N", desactivar)) {
              sithinlet.activar(componente);
            }
          }
        }

      } catch (Exception e) {
        if (Debug.isMensajeEnabled()) {
          Debug.error(">>>Error setEstadoComponentesTPOF" + e);
          if (componente != null)
            Debug.error(">>>Error al configurar el componente::" + componente);
        }
        // The failing component is logged only when debug messages are on, and then the same
        // exception is rethrown. Components after it are not configured; those before it keep the
        // settings already applied.
        throw e;
      }
    }
  }

  // Configura en modo consulta los componentes de oferta segun el tipo de oferta
  public static void setEstadoComponentesOfertaTPOFConsulta(SiThinlet sithinlet, String tipoOferta) throws Exception {
    try {
      // Passes consulta true, so only the hide/show flags take effect. Any failure, including one
      // from the clone, is rethrown as a SicasException carrying only the message.
      Map componentes = (Map) DeepClone.clone(sithinlet.getEstadoComponentesOferta());

      setEstadoComponentesTPOF(sithinlet, componentes, tipoOferta, true);

    }
    catch (Exception e) {
      if (Debug.isMensajeEnabled())
        Debug.error(">>>Error setEstadoComponentesOfertaTPOFConsulta" + e);
      throw new SicasException(e.getMessage());
    }
  }

  public static void setEstadoComponentesOfertaTPOF(SiThinlet sithinlet, String tipoOferta) throws Exception {
    try {
      // Full configuration for editable screens: mandatory and enabled flags are applied as well
      // as visibility. Errors are rethrown as SicasException.
      Map componentes = (Map) DeepClone.clone(sithinlet.getEstadoComponentesOferta());

      setEstadoComponentesTPOF(sithinlet, componentes, tipoOferta);

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled())
        Debug.error(">>>Error setEstadoComponentesOfertaTPOF" + e);
      throw new SicasException(e.getMessage());
    }
  }

  // Configura los componentes de solicitud segun el tipo de oferta
  public static void setEstadoComponentesSoliTPOF(SiThinlet sithinlet, String tipoOferta) throws Exception {
    try {
      // Same as setEstadoComponentesOfertaTPOF, but the component configuration comes from
      // getEstadoComponentesSoli.
      Map componentes = (Map) DeepClone.clone(sithinlet.getEstadoComponentesSoli());

      setEstadoComponentesTPOF(sithinlet, componentes, tipoOferta);

    }
    catch (Exception e) {
      if (Debug.isMensajeEnabled())
        Debug.error(">>>Error setEstadoComponentesSoliTPOF" + e);
      throw new SicasException(e.getMessage());
    }

  }

}
