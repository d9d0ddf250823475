/*
 * Runs the maintenance screen for the dissemination parameters. consultaParam loads the current
 * values from the server into the main panel and keeps them in datos as a baseline. aceptar sends
 * the edited sub-panels back and replaces the baseline with the server's answer. hayCambios
 * compares the screen against that baseline, which decides whether aceptar sends anything and
 * whether cancelar asks for confirmation before closing. All screen work and server calls go
 * through the calling thinlet, and every server request goes through its "Intermediacion" channel.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.selnelor.ofe.ClMantenimientoParamDifu;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceServiciosRecibidos;
import net.obj.InfoProceso;

public class DelMantenimientoParamDifu implements InterfaceServiciosRecibidos, InterfaceAcciones {
  //================================================================================================
  //DECLARACIÓN DE VARIABLES
  ClMantenimientoParamDifu sithinlet; //Thinlet llamador al delegado
  /**
   * Filled only by mensajesInit and null before that, so mensajesInit should run before
   * consultaParam or aceptar can reach their catch blocks.
   */
  String mensaje_error;
  String pantallaPpal = "ofeparamdifusestaauto";
  /**
   * Baseline for hayCambios. It starts empty, so before a load succeeds every non-null screen
   * value counts as a change.
   */
  Map datos = new HashMap();


  //**********************************************************************************************
//CONSTRUCTOR
  public DelMantenimientoParamDifu(ClMantenimientoParamDifu st) {
    sithinlet = st;
  }

  //**********************************************************************************************

//**********************************************************************************************
//METODOS PUBLICOS

  public void mensajesInit() {
    // Carga el texto de error configurable de la pantalla
    mensaje_error = sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_ERROR");
  }


  public void consultaParam() {
    //Rellena el panel con los valores de los parámetros actuales
    try {
      //formatear pantallas
      sithinlet.formatearPantalla(pantallaPpal);
      // A read request ("consulta") built with the thinlet's value tables; procesarPeticion
      // returns the answer as a new InfoProceso.
      InfoProceso ip = new InfoProceso("OFE", "MANTENER_PARAM_DIFU", null, "consulta", sithinlet.getTablasValores());
      ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
      //controlar errores
      if (! (ip.getMapaMsgErrores().isEmpty())) {
        sithinlet.verBotonErrores("btn_ERRORES", ip);
        return;
      }

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "ip", ip);
      }

      // The first data block of the answer is taken as a field-name to value map and must be a
      // HashMap, otherwise the cast throws into the catch below.
      HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
      if ( (hDatosConsulta == null) || (hDatosConsulta.size() < 0)) {
        return;
      }

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosConsulta", hDatosConsulta);
      }

      // Stored before the panel is filled, so later change checks compare the screen against what
      // the server returned.
      datos = hDatosConsulta;

      //rellenar valores pantalla
      sithinlet.rellenaPanel(pantallaPpal, hDatosConsulta);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosConsulta", hDatosConsulta);
      }

      sithinlet.validaCaducados(pantallaPpal, false);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosConsulta", hDatosConsulta);
      }
    }
    catch (Exception e) {
      // Any exception, including a failed cast, is logged and the generic error text is shown, and
      // the panel may be left partly filled.
      Debug.error(this, e);
      sithinlet.verMsjEmergente(mensaje_error);
      return;
    }
  } //consultaParam


  public void limpiar() {
    //Limpia los valores de la pantalla
    sithinlet.limpiar(pantallaPpal);
  } //limpiar

  public void aceptar() {
    //Actualiza los nuevos valores
    try {
      //validaciones
      if (! (sithinlet.estaCompleto(pantallaPpal))) {
        sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
        return;
      }

      HashMap hDatosPantallaAceptar = sithinlet.recuperaPanel(pantallaPpal);
      // With nothing differing from the baseline, only an informational dialog is shown and no
      // request is sent.
      if (!hayCambios(hDatosPantallaAceptar)) {
        sithinlet.abrirMsjEmergente(
            sithinlet.
            getEtiquetaPanel(pantallaPpal, "TXT_CABECERA_MENSAJE_EXIT"),
            sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_SIN_CAMBIOS"),
            "Aceptar", null);
        return;
      }

      InfoProceso ip = null;

      ip = new InfoProceso("OFE", "MANTENER_PARAM_DIFU", null,
                           "CMD_MODIFICAR_PARAM_DIFU",
                           sithinlet.getTablasValores());
      //rellenar hDatosPantallaAceptar
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosPantallaAceptar", hDatosPantallaAceptar);
      }

      // This local map is separate from the field datos, and the field baseline changes only after
      // a successful answer.
      Map datos = new HashMap();
      // The payload carries two sub-panels under keys "1" and "2". The main-panel map read above
      // is used only for the change check and the debug output.
      datos.put("1", sithinlet.recuperaPanel("pnl0_SEL_TXT_DIF_DAT_GEN"));
      datos.put("2", sithinlet.recuperaPanel("pnl0_SEL_TXT_DIF_DAT_EST"));

      ip.addDatos(datos);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "ip PantallaAceptar", ip);
      }

      // llamada a la intermediación
      ip = (InfoProceso)sithinlet.procesarPeticion(ip,
          "Intermediacion");
      //se comprueban los errores
      if (! (ip.getMapaMsgErrores().isEmpty())) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "ip con errores");
        }

        // On errors the baseline and panel stay as they were, so a retry still detects the pending
        // changes.
        sithinlet.verBotonErrores("btn_ERRORES", ip);
        sithinlet.verMsjError();
        return;
      }
      // The success message comes before the answer is read. If the answer has no data block, the
      // method ends here with the old baseline.
      sithinlet.abrirMsjEmergente(
          sithinlet.
          getEtiquetaPanel(pantallaPpal, "TXT_CABECERA_MENSAJE_EXIT"),
          sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_MENSAJE_FINAL"),
          "Aceptar", null);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "ip Retorno", ip);
      }

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "ip devuelto", ip);
      }

      HashMap hDatosRetorno = (HashMap)ip.getDatos(0);

      if ( (hDatosRetorno == null) || (hDatosRetorno.size() < 0)) {
        return;
      }

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosRetorno", hDatosRetorno);
      }

      // Refreshing the field baseline from the server means a following cancelar finds no changes
      // unless the user edits again.
      this.datos = hDatosRetorno;

      //rellenar valores pantalla
      sithinlet.rellenaPanel(pantallaPpal, hDatosRetorno);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosRetorno", hDatosRetorno);
      }

      sithinlet.validaCaducados(pantallaPpal, false);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "hDatosRetorno", hDatosRetorno);
      }
    }
    catch (Exception e) {
      // As in consultaParam, a failure here is logged and the error message is shown.
      Debug.error(this, e);
      sithinlet.verMsjEmergente(mensaje_error);
    }
  } //aceptar

  public void cancelar() {
    //Sale del proceso
    Map hDatosPantalla = sithinlet.recuperaPanel(pantallaPpal);
    // Changed data needs confirmation, and the frame closes only when the user accepts. Unchanged
    // data closes at once. There is no try here, so exceptions from hayCambios propagate to the
    // caller.
    if (hayCambios(hDatosPantalla)) {
      if (sithinlet.abrirDialogoConfirmacion(
          sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_CABECERA_MENSAJE_EXIT"),
          sithinlet.getEtiquetaPanel(pantallaPpal,
                                     "TXT_MENSAJE_CONFIRMACION_EXIT"),
          sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_BOTON_ACEPTAR_EXIT"),
          sithinlet.getEtiquetaPanel(pantallaPpal, "TXT_BOTON_CANCELAR_EXIT"),
          null
      )

          ) {
        sithinlet.cerrarFrame();
      }
    }
    else {
      sithinlet.cerrarFrame();
    }

  } //cancelar


  /** condicionaCamposOferta
    * <p>
    * Evalúa el componente indicado al salir de él.
    */
  public void condicionaCamposOferta(String campo) {
    try {
      // A failure while evaluating the component is swallowed and is logged only when debug
      // messages are enabled.
      sithinlet.evaluarSalidaComponente(campo);
    }
    catch (Exception ex) {
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "No se puede evaluar ", campo);
      }
    }
  }

  public void siguiente(Object tabbedName) {
    /* ir a la siguiente pantalla */
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<siguiente(Object tabbedName)");
    }
    sithinlet.irTabSiguiente(tabbedName);
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">siguiente(Object tabbedName)");
    }
  }

  public void anterior(Object tabbedName) {
    /* ir a la anterior pantalla */
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<anterior(Object tabbedName)");
    }
    sithinlet.irTabAnterior(tabbedName);
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">anterior(Object tabbedName)");
    }
  }
  //**********************************************************************************************

//**********************************************************************************************
//METODOS PRIVADOS

  private boolean hayCambios(Map hDatosPantalla) {
    // Only keys present on the screen are checked, so keys found only in datos are ignored. The
    // loop stops at the first difference. For example, with screen {A=1, B=2} and baseline {A=1,
    // B=3}, A matches, B differs and the result is true.
    Iterator it = hDatosPantalla.keySet().iterator();
    boolean encontrado = false;
    while (it.hasNext() && !encontrado) {
      String campo = (String)it.next();
      // Values on both sides are cast to String, so a non-String value throws ClassCastException.
      String valor = (String)hDatosPantalla.get(campo);
      String valorOld = (String)datos.get(campo);
      // A null screen value and a key missing from the baseline both read as null and count as
      // equal. An empty string against null counts as a change.
      if ( (valor == null && valorOld != null)
          || (valor != null && valorOld == null)
          || (valor != null && valorOld != null && !valor.equals(valorOld))) {
        encontrado = true;
      }
    }
    return encontrado;
  }
  //**********************************************************************************************
} //Clase DelMantenimientoParamDifu
