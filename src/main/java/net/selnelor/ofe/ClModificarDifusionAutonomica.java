/*
 * Acts as the screen controller for editing an offer's regional diffusion. It builds the panel,
 * dialog and delegate maps, then forwards every UI action to a delegate held in misDelegados under
 * its class name. Start-up runs the selection delegate, or, when given an InfoOfe, goes straight
 * to the modification delegate. The criteria-search, modification and field-conditioning delegates
 * are created on first need and then reused, so each keeps its state across calls. Several
 * handlers expect their delegate to exist already.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaDifAut;
import net.selnelor.ofe.delegados.DelInformeOfertaDifusion;
import net.selnelor.ofe.delegados.DelModificacionDifAut;
import net.selnelor.ofe.delegados.DelSelecCritModifDifAut;
import net.selnelor.ofe.delegados.DelSelecModifDifAut;
import net.selnelor.ofe.interfaces.IConsultaModificarDifusionAutonomica;
import net.selnelor.ofe.interfaces.IModificarDifusionAutonomica;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Implements both the query and the modify interfaces, so the same instance answers the
 * search-step callbacks and the edit-step callbacks.
 */
public class ClModificarDifusionAutonomica extends SiThinlet implements IConsultaModificarDifusionAutonomica,
    IModificarDifusionAutonomica {

  @Override
  public void init() {
    // Each map is rebuilt as a new HashMap, so calling init again discards earlier delegates and
    // any state they held; all three are filled before super.init() runs, and the selection
    // delegate is started only after it.
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    ((DelSelecModifDifAut) misDelegados.get("DelSelecModifDifAut")).iniciaProceso();
  }

  /**
   * Entry point with a start object: an InfoOfe skips the selection step and opens the
   * modification delegate on that offer, while null or any other type falls back to the same
   * selection start as init().
   */
  public void init(Object oInicio) {
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    if (oInicio != null && oInicio instanceof net.obj.InfoOfe) {
      // A fresh DelModificacionDifAut is put here because cargaDelegados registers only the
      // selection delegate; the navigation methods later find this instance and do not create
      // another.
      misDelegados.put("DelModificacionDifAut", new DelModificacionDifAut(this));
      ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).iniciaProcesoCliente((InfoOfe) oInicio);
    }
    else
      ((DelSelecModifDifAut) misDelegados.get("DelSelecModifDifAut")).iniciaProceso();
  }


  @Override
  public void aceptarSelModDifAut() {
    ((DelSelecModifDifAut) misDelegados.get("DelSelecModifDifAut")).aceptar();
  }


  @Override
  public void limpiarSelModDifAut() {
    ((DelSelecModifDifAut) misDelegados.get("DelSelecModifDifAut")).limpiar();
  }


  @Override
  public void seleccionCriterios() {
    // Creates the criteria delegate on first use and keeps it in the map, so repeated searches
    // reuse one instance; the limpiar, aceptar, cancelar and detail handlers below fetch this
    // entry without a null check and expect this method to have run.
    if (misDelegados.get("DelSelecCritModifDifAut") == null)
      misDelegados.put("DelSelecCritModifDifAut", new DelSelecCritModifDifAut(this));
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).iniciaProceso();
  }


  @Override
  public void limpiarConsultaCrit() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).limpiar();
  }

  @Override
  public void aceptarConsultaCrit() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).aceptar();
  }

  @Override
  public void cancelarConsultaCrit() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).cancelar();
  }

  @Override
  public void aceptarVerDetalle() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).aceptarVerDetalle();
  }

  @Override
  public void verOfertaSeleccionada() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).verOfertaSeleccionada();
  }

  @Override
  public void cierraDialogoDetalleOferta() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).cierraDialogoDetalleOferta();
  }

  @Override
  public void seleccionarOfertaGestion() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).seleccionarOfertaGestion();
  }

  /**
   * Discards the search results first and then clears the criteria form, both on the same delegate
   * instance.
   */
  @Override
  public void descartarBusqueda() {
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).descartarBusqueda();
    ((DelSelecCritModifDifAut) misDelegados.get("DelSelecCritModifDifAut")).limpiar();
  }

  /**
   * Creates the modification delegate if it is absent, which makes this one of the paths that put
   * the entry the later handlers fetch unchecked; this method and siguienteSubTab both call the
   * same siguiente, passing the tabbed pane through unchanged.
   */
  public void siguienteDifusionAutonomica(Object tabbedPane) {
    if (misDelegados.get("DelModificacionDifAut") == null)
      misDelegados.put("DelModificacionDifAut", new DelModificacionDifAut(this));
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).siguiente(tabbedPane);
  }

  /**
   * Mirrors siguienteDifusionAutonomica but steps backward through anterior; anteriorSubTab makes
   * the same call for nested tabs.
   */
  public void anteriorDifusionAutonomica(Object tabbedPane) {
    if (misDelegados.get("DelModificacionDifAut") == null)
      misDelegados.put("DelModificacionDifAut", new DelModificacionDifAut(this));
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).anterior(tabbedPane);
  }

  public void siguienteSubTab(Object tabbedPane) {
    if (misDelegados.get("DelModificacionDifAut") == null)
      misDelegados.put("DelModificacionDifAut", new DelModificacionDifAut(this));
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).siguiente(tabbedPane);
  }

  public void anteriorSubTab(Object tabbedPane) {
    if (misDelegados.get("DelModificacionDifAut") == null)
      misDelegados.put("DelModificacionDifAut", new DelModificacionDifAut(this));
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).anterior(tabbedPane);
  }


  /**
   * From here on the handlers fetch DelModificacionDifAut without creating it, so they expect
   * init(Object) with an InfoOfe or a tab-navigation method to have put it first; a missing entry
   * makes get return null and the call throws NullPointerException.
   */
  @Override
  public void aceptarModificacionDifAut() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).aceptar();
  }

  @Override
  public void aceptarModificacionActDifAut() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).actualizarConDatosOferta();
  }

  @Override
  public void limpiarModificacionActDifAut() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).limpiar();
  }

  @Override
  public void itinerancia() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).abrirDlgItinerancia();
  }

  /**
   * Passes the dialog name through unchanged, so the delegate decides which dialog to close.
   */
  @Override
  public void cierraDialogo(String nombreDialogo) {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).cierraDialogo(nombreDialogo);
  }

  @Override
  public void detalleMedioDifusion() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).detalleMedioDifusion();
  }

  public void finalitzarDifusio(String campoDatFi) {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).botoFinalitzarDifusio(campoDatFi);
  }

  public void aceptarModificacionDifEst() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).aceptarModificacionDifEst();
  }

  public void limpiarDifEst() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).limpiarDifEst();
  }

  /**
   * One field-conditioning delegate is created lazily and shared by all four condiciona methods;
   * each call tags its request with the context string MODIFICAR_DIFUSION_AUTONOMICA.
   */
  @Override
  public void condicionaCamposDifusion() {
    if (misDelegados.get("DelCondicionaDifAut") == null)
      misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
    ((DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut"))
        .condicionaCamposDifusion("MODIFICAR_DIFUSION_AUTONOMICA");
  }

  @Override
  public void condicionaCamposDifusion(String campo) {
    if (misDelegados.get("DelCondicionaDifAut") == null)
      misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
    ((DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut")).condicionaCamposDifusion(campo,
        "MODIFICAR_DIFUSION_AUTONOMICA");
  }

  /**
   * The offer variants make the same condicionaCamposDifusion calls as the diffusion variants, so
   * offer and diffusion fields are conditioned by one delegate method with identical arguments.
   */
  @Override
  public void condicionaCamposOferta() {
    if (misDelegados.get("DelCondicionaDifAut") == null)
      misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
    ((DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut"))
        .condicionaCamposDifusion("MODIFICAR_DIFUSION_AUTONOMICA");
  }

  @Override
  public void condicionaCamposOferta(String campo) {
    if (misDelegados.get("DelCondicionaDifAut") == null)
      misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
    ((DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut")).condicionaCamposDifusion(campo,
        "MODIFICAR_DIFUSION_AUTONOMICA");
  }

  @Override
  public void salirModificacionDifAut() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).salir();
  }

  @Override
  public void ejecutaAccionModificacionDifAut(Object cboAccion) {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).ejecutaAccion(cboAccion);
  }

  /**
   * These two handlers expect a DelInformeOfertaDifusion entry in misDelegados; cargaDelegados
   * does not add one, and cargaDialogos only loads that delegate's dialogs.
   */
  public void aceptarSeleccionMedioDifusion() {
    ((DelInformeOfertaDifusion) misDelegados.get("DelInformeOfertaDifusion")).aceptarSeleccionMedio();
  }

  public void desecharSeleccionMedioDifusion() {
    ((DelInformeOfertaDifusion) misDelegados.get("DelInformeOfertaDifusion")).desecharSeleccionMedio();
  }

  @Override
  public void cerrarDetalleMedioDifusion() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).cerrarDetalleMedioDifusion();
  }

  @Override
  public void aceptarSeleccionGrupoPlantilla() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).aceptarSeleccionGrupoPlantilla();
  }

  @Override
  public void cancelarSeleccionGrupoPlantilla() {
    ((DelModificacionDifAut) misDelegados.get("DelModificacionDifAut")).cancelarSeleccionGrupoPlantilla();
  }

  /**
   * Merges each delegate's static panel map; on a key present in more than one map, putAll keeps
   * the value from the later call, so a name returned by both DelSelecModifDifAut and
   * DelModificacionDifAut ends up mapped to the DelModificacionDifAut value.
   */
  private void cargaPaneles() {
    misPaneles = new HashMap();
    misPaneles.putAll(DelSelecModifDifAut.getPaneles());
    misPaneles.putAll(DelSelecCritModifDifAut.getPaneles());
    misPaneles.putAll(DelModificacionDifAut.getPaneles());
  }

  /**
   * Follows the same merge rule as the panels, with DelInformeOfertaDifusion added last so its
   * dialogs take precedence on any shared name.
   */
  private void cargaDialogos() {
    misDialogos = new HashMap();
    misDialogos.putAll(DelSelecModifDifAut.getDialogos());
    misDialogos.putAll(DelSelecCritModifDifAut.getDialogos());
    misDialogos.putAll(DelModificacionDifAut.getDialogos());
    misDialogos.putAll(DelInformeOfertaDifusion.getDialogos());
  }

  /**
   * Only the selection delegate is created eagerly; the others are added on demand by the methods
   * above.
   */
  private void cargaDelegados() {
    misDelegados = new HashMap();
    misDelegados.put("DelSelecModifDifAut", new DelSelecModifDifAut(this));
  }
}
