package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCompartirGestion;
import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCritCompartirGestion;
import net.selnelor.ofe.delegados.DelConsultaIdenCompartirGestion;
import net.selnelor.ofe.interfaces.ICompartirGestion;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;

/**
 * Clase controladora compartir gestion
 */
@SuppressWarnings ( {"unchecked", "unused"})
public class ClCompartirGestion
    extends SiThinlet
    implements ICompartirGestion, IConsulta {


  /**
   * Método inicializador del cliente compartir gestion.
   * Carga los paneles y delegados. También inicia el proceso en el delegado
   */
  public void init() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en el init... ");
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Inicio de Compartir Gestión de Oferta");
    }

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Antes de crear el delegado... ");
    }

    // The maps must exist before super.init(); iniciaProceso on the delegate is called only after
    // that call.
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();

    super.init();
    /*Se realiza la llamada al iniciaProceso del delegado*/
    ( (DelCompartirGestion)misDelegados.get("DelCompartirGestion")).
        iniciaProceso();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Despues de crear el delegado... ");
    }

  }

  /**
   * Inicializa el cliente; si recibe una oferta la consulta directamente
   * @param oInicio Object
   */
  public void init(Object oInicio) {

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en el init... ");
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Inicio de Compartir Gestión de Oferta");
    }

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Antes de crear el delegado... ");
    }

    cargaPaneles();

    cargaDialogos();

    cargaDelegados();

    // Only an InfoOfe starts with a direct query. Null or any other type falls back to
    // iniciaProceso, as in init().
    super.init();
    if (oInicio != null) {
      if (oInicio instanceof InfoOfe) {
        // For an InfoOfe, the delegate registered by cargaDelegados is replaced by a new instance
        // before querying, so the query starts from a delegate that has not run iniciaProceso.
        misDelegados.put("DelCompartirGestion",
                         new DelCompartirGestion(this));
        ( (DelCompartirGestion)misDelegados.get("DelCompartirGestion")).
            consultar( (InfoOfe)oInicio);
      }

      else {
        ( (DelCompartirGestion)misDelegados.get("DelCompartirGestion")).
            iniciaProceso();
      }
    }
    else {
      ( (DelCompartirGestion)misDelegados.get("DelCompartirGestion")).
          iniciaProceso();
    }
  }

  /**
   * Método que accede al delegado y realiza la operacion limpiar
   */
  public void limpiar() {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Entra en cliente limpiar ");
    }
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        limpiar();
  }

  /**
   * Transfiere los datos al delegado de cada operacion
   */
  public void itinerancia() {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        itinerancia();
  }

  /**
   * Cierra el diálogo indicado
   * @param dialogo String
   */
  public void cierraDialogo(String dialogo) {

    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        cierraDialogo(dialogo);
  }

  /**atras
   * Método para ir a la ventana anterior
   */
  public void atras() {

    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).atras();
  }

  /**finalizar
   * Método que hace una llamada al delegado para finalizar
  */
  public void finalizar() {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        finalizar();
  }

  /**
   * Realiza la llamada al delegado compartirGestion
   */
  public void actualizar() {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        compartirGestion();
  }


  /**
   * Método para ejecutar la accion seleccionada del combo
   */
  public void ejecutaAccionCompartirGestionOferta(Object cboAccion) {

    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        ejecutaAccion(cboAccion);
  }

  /**
   * Método para insertar información en una tabla
   */
  public void insertarInfoTabla(String nombreDialogo) {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        insertarInfoTabla(nombreDialogo);
  }

  /**
   * Acción de eliminar información de una tabla
   * @param nombreTabla Nombre de la tabla
   */
  public void eliminarInfoTablaComGes(String nombreTabla) {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        eliminarInfoTabla(nombreTabla);
  }

  /**
   * Método para operar sobre una tabla
   * @param nombreDialogo Nombre del diálogo
   * @param nombreTabla Nombre de la tabla
   */
  public void opTablaComGes(String nombreDialogo, String nombreTabla) {
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        opTabla(nombreDialogo, nombreTabla);
  }

  /**
   * Método para rellenar el combo
   * @param cam_id String
   */
  public void rellenaComboVentanaFiltrado(String cam_id) {
    ((DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).rellenaComboVentanaFiltrado(cam_id);
  }

  /*  -----------------------------CONSULTA OFERTA------------------------------------------------------------------------------*/
  /**aceptarConsultaIden
   * Método que hace llamadas al delegado
   */
  public void aceptarConsultaIden() {

    // The identifier-query delegate is created on first acceptance and reused afterwards.
    if (super.misDelegados.get("DelConsultaIdenCompartirGestion") == null) {
      super.misDelegados.put("DelConsultaIdenCompartirGestion",
                             new DelConsultaIdenCompartirGestion(this));
    }
    ((DelConsultaIdenCompartirGestion)super.misDelegados.get("DelConsultaIdenCompartirGestion")).aceptar();
  }

  /**limpiarConsultaIden
   * Cliente del delegado que limpia los datos de la consulta por identificador
   */
  public void limpiarConsultaIden() {

    // The guard recreates DelCompartirGestion only if the entry is missing; it is normally
    // registered by cargaDelegados.
    if (super.misDelegados.get("DelCompartirGestion") == null) {
      super.misDelegados.put("DelCompartirGestion",
                             new DelCompartirGestion(this));
    }
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).limpiar();
  }

  /*
   Metodos para la consulta de criterios
   */
  /**aceptarConsultaCrit
   * Método que hace una llamada al delegado para la consulta por criterios
   */
  public void aceptarConsultaCrit() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).aceptar();
  }

  /**
   * Metodo para la consulta por criterios, al cancelar
   */
  public void cancelarConsultaCrit() {
    ( (DelConsultaCritCompartirGestion)misDelegados.get("DelConsultaCritCompartirGestion")).cancelar();
  }


  /**
   * Cliente para el caso de aceptar el detalle consulta.
   */
  public void aceptarVerDetalle() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).aceptarVerDetalle();
  }

  /**
   * Cliente para el caso de descartar lo que ya esté puesto en el diálogo de consulta
   */
  public void descartarBusqueda() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).descartarBusqueda();
  }

  /**
   * Cliente para el caso de limpiar la consulta por criterios
   */
  public void limpiarConsultaCrit() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).limpiar();
  }

  /**
   * Cliente para el caso de seleccionar una Oferta de las que muestra el panel de Gestion
   */
  public void seleccionarOfertaGestion() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).seleccionarOfertaGestion();
  }

  /**
   * Cliente para el caso de seleccionar una Oferta desde el panel de Gestion de Oferta y ver sus datos
   */
  public void verOfertaSeleccionada() {
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).verOfertaSeleccionada();
  }

  /**
   * Acción que se ejecuta cuando se pulsa sobre el botón seleccionar criterios
   * Se crea, si no existe, el delegado de consulta por criterios y se inicia su proceso
   */
  public void seleccionCriterios() {

    // The criteria delegate exists only after this method runs. Before the first "seleccionar
    // criterios", aceptarConsultaCrit, cancelarConsultaCrit and the other criteria methods find no
    // entry and throw NullPointerException.
    if (super.misDelegados.get("DelConsultaCritCompartirGestion") == null) {
      super.misDelegados.put("DelConsultaCritCompartirGestion",
                             new DelConsultaCritCompartirGestion(this));

    }
    ( (DelConsultaCritCompartirGestion)super.misDelegados.
     get("DelConsultaCritCompartirGestion")).iniciaProceso();
  }


  /* --------------------------FIN CONSULTAS-------------------------*/

  /**
   * Cliente del delegado encargado de realizar la condicion de los campos de la pantalla de Datos de Oferta seleccionada
   */
  public void condicionaCamposOferta(String campo)  {
    // DelCondicionaOfe is created lazily; the "COMPARTIR_GESTION" argument selects the field
    // conditioning for this operation.
    if (super.misDelegados.get("DelCondicionaOfe") == null) {
      super.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));
    }
    ( (DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).
        condicionaCamposOferta(campo, "COMPARTIR_GESTION");
  }


  /**
   * Método siguiente
   * @param tabbedPane Object
   */
  public void siguienteCompartirGestion(Object tabbedPane) {

    // The guard recreates the delegate only if it is missing, so tab navigation keeps the existing
    // instance and its state.
    if (super.misDelegados.get("DelCompartirGestion") == null) {
      super.misDelegados.put("DelCompartirGestion",
                             new DelCompartirGestion(this));
    }
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        siguiente(tabbedPane);
  }

  /**
   * Vuelta a la pestaña anterior del tabbedpane
   * @param tabbedPane Object
   */
  public void anteriorCompartirGestion(Object tabbedPane) {

    // Same guard as siguienteCompartirGestion: an existing delegate is reused, so the state of the
    // tabbed pane is kept.
    if (super.misDelegados.get("DelCompartirGestion") == null) {
      super.misDelegados.put("DelCompartirGestion",
                             new DelCompartirGestion(this));
    }
    ( (DelCompartirGestion)super.misDelegados.get("DelCompartirGestion")).
        anterior(tabbedPane);

  }

  /**
   * Cargar en el objeto misPaneles los datos
   */
  private void cargaPaneles() {
    // A new map on each init removes panels loaded by any earlier initialisation.
    misPaneles = new HashMap();
    misPaneles.putAll(DelCompartirGestion.getPaneles());

  }

  /**
   * Cargar en el objeto misDialogos los datos
   */
  private void cargaDialogos() {
    misDialogos = new HashMap();
    misDialogos.putAll(DelCompartirGestion.getDialogos());
  }


  /**
   * Cargar en el objeto misDelegados el delegado de compartir gestión
   */
  private void cargaDelegados() {
    // A new map discards lazily created delegates, such as the criteria and conditioning ones, so
    // a repeated init starts with only DelCompartirGestion.
    misDelegados = new HashMap();
    misDelegados.put("DelCompartirGestion", new DelCompartirGestion(this));
  }

}
