package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCambioSituacionManual;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.interfaces.IBajaManual;
import net.selnelor.ofe.interfaces.IConsultaCrit;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;

/**
 * Clase controladora de la baja manual de ofertas
 */
@SuppressWarnings ( {"unchecked", "unused"})
public class ClBajaManual extends SiThinlet implements IBajaManual, IConsultaCrit {

  /**Se crean los paneles y los delegados y se llama al super con ellos
  */
  public void init() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en el init... ");
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Inicio de Baja Manual de Oferta");
    }

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Antes de crear el delegado... ");
    }

    // The panel, dialog and delegate maps must be filled before super.init(), which receives them;
    // the delegate is looked up only after that call, so it has to be registered here first.
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    // iniciaProceso runs after super.init(), so the delegate works on an initialised thinlet; the
    // "OFE" and "BAJA_MANUAL" pair selects this operation inside the shared delegate.
    super.init();
    /*Se realiza la llamada al iniciaProceso del delegado*/
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        iniciaProceso("OFE", "BAJA_MANUAL");
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Despues de crear el delegado... ");
    }
  }

  /**Se crean los paneles y los delegados y se llama al super con ellos
   * @param oInfoOfe InfoOfe
   */
  public void init(Object oInfoOfe) {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en el init... ");
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Inicio de Baja Manual de Oferta");
    }

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Antes de crear el delegado... ");
    }

    cargaPaneles();
    cargaDialogos();
    cargaDelegados();

    // Same order as init(): the maps are filled first, then super.init(), then the delegate is
    // called. The argument is cast to InfoOfe without a check, so any other non-null type throws
    // ClassCastException.
    super.init();
    /* Se realiza la llamada al enlaceBaja del delegado */
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).enlaceBaja( (InfoOfe)oInfoOfe, "OFE",
        "BAJA_MANUAL");
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Despues de crear el delegado... ");
    }

  }

  /**
   * Se da la orden al delegado para que se limpien los datos correspondientes al codigo
   */
  public void limpiarIden() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en cliente limpiarIden ");
    }
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        limpiarIden();
  }

  /**
   * Llamada a DelCambioSituacionManual para que limpie el panel de Baja Manual
   */


  public void limpiar() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en cliente limpiar ");
    }


    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        limpiar("BAJA_MANUAL");
  }

  /**
   * Transfiere los datos al delegado de cada operacion
   */
  public void itinerancia() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        itinerancia();
  }

  /**
   * Cierra el diálogo indicado
   * @param dialogo String
   */
  public void cierraDialogo(String dialogo) {

    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        cierraDialogo(dialogo);
  }

  /**
   * Metodo que vuelve a la pantalla anterior
   * Cliente del delegado encargado de realizar el cambio de situacion manual de oferta
   */
  public void atras() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        atrasCambioSituacion("OFE", "BAJA_MANUAL");
  }

  /**
   * Accede al delegado y finaliza la baja
   */
  public void finalizar() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        finalizar("OFE",
                  "BAJA_MANUAL");
  }

  /**
   *  Cliente para el caso de actualizar la baja manual
   */
  public void actualizar() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        darBaja();
  }


  /* CONSULTA CRITERIOS */

  /**
   *  Cliente para el caso de consultar oferta
   */
  public void consultar() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        consultar("OFE", "BAJA_MANUAL");
  }


  /**
   * Cliente para el caso de aceptar la consulta por criterios
   */
  public void aceptarConsultaCrit() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        aceptar("OFE", "BAJA_MANUAL", null, "consultaCriterios");
  }

  /**
   * Cliente para el caso de cancelar la consulta por criterios
   */
  public void cancelarConsultaCrit() {
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).
        cancelar();
  }


  /**
  * Cliente para el caso de aceptar el detalle consulta.
    * Cliente del delegado encargado de realizar el cambio de situacion manual de oferta
    */
  public void aceptarVerDetalle() {

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<aceptarVerDetalle()");
    }

    ( (DelCambioSituacionManual)super.misDelegados.get(
        "DelCambioSituacionManual")).aceptarVerDetalle();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">aceptarVerDetalle()");
    }
  }

  /**
   * Cliente para el caso de descartar lo que ya esté puesto en el diálogo de consulta
   * Cliente del delegado encargado de realizar el cambio de situacion manual de oferta
   */
  public void descartarBusqueda() {

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<descartarBusqueda()");
    }
    ( (DelCambioSituacionManual)super.misDelegados.get(
        "DelCambioSituacionManual")).
        descartarBusqueda();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">descartarBusqueda()");
    }
  }
  
  public void limpiarConsultaCrit() {
      ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).limpiar();
   }

  public void seleccionCriterios() {

    // DelConsultaListaOfe is created lazily, once per client; later calls reuse the registered
    // instance. The criteria selection itself still goes through DelCambioSituacionManual.
    if (super.misDelegados.get("DelConsultaListaOfe") == null) {
      super.misDelegados.put("DelConsultaListaOfe",
                             new DelConsultaListaOfe(this));

    }
    ( (DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).seleccionCriterios();
  }



  /**
   * Cliente para el caso de seleccionar una Oferta de las que muestra el panel de Gestion
   */
  public void seleccionarOfertaGestion() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<seleccionarOfertaGestion()");
    }
    ((DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).seleccionarOfertaGestion();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">seleccionarOfertaGestion()");
    }
  }

  /**
   * Cliente para el caso de seleccionar una Oferta desde el panel de Gestion de Oferta y ver sus datos
   */
  public void verOfertaSeleccionada() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "<verOfertaSeleccionada()");
    }
    ( (DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).verOfertaSeleccionada();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, ">verOfertaSeleccionada()");
    }
  }


  /**
   * Carga en un Map los paneles
   */
  private void cargaPaneles() {
    // A new map on each call drops panels from a previous init before the delegate's static set is
    // copied in.
    misPaneles = new HashMap();
    misPaneles.putAll(DelCambioSituacionManual.getPaneles());
  }

  /**
   * Carga en un Map los diálogos
   */
  private void cargaDialogos() {
    misDialogos = new HashMap();
    misDialogos.putAll(DelCambioSituacionManual.getDialogos());
  }

  /**
   * Carga en un Map los delegados
   */
  private void cargaDelegados() {
    // Replacing the map also discards delegates created lazily earlier, such as
    // DelConsultaListaOfe; a later seleccionCriterios call creates it again.
    misDelegados = new HashMap();
    misDelegados.put("DelCambioSituacionManual",
                     new DelCambioSituacionManual(this));
  }


}
