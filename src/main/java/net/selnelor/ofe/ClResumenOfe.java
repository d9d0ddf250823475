/*
 * Drives the offer-summary screen. It loads panels and dialogs, registers three delegates under
 * their class names, and forwards each UI callback to either the summary delegate or the
 * criteria-search delegate. init() starts the summary delegate's default process, while
 * init(Object) with an InfoOfe starts a new summary delegate on that offer. The delegates are
 * created up front, so the handlers fetch them without null checks.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritResumenOfe;
import net.selnelor.ofe.delegados.DelConsultaIdenModificar;
import net.selnelor.ofe.delegados.DelInformeTaulell;
import net.selnelor.ofe.delegados.DelResumenOfe;
import net.selnelor.ofe.interfaces.IResumenOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;

public class ClResumenOfe extends SiThinlet implements IResumenOfe {

  @Override
  public void init() {
    // The trace call is guarded, so nothing is logged unless Debug messages are enabled.
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "init");
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).iniciaProceso();
  }

  @Override
  public void init(Object oInicio) {
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    // An InfoOfe replaces the DelResumenOfe created by cargaDelegados with a fresh instance, and
    // the offer is passed to iniciaProceso as a plain Object.
    if (oInicio != null && oInicio instanceof net.obj.InfoOfe) {
      misDelegados.put("DelResumenOfe", new DelResumenOfe(this));
      ((DelResumenOfe) misDelegados.get("DelResumenOfe")).iniciaProceso(oInicio);
    }
    else
      ((DelConsultaIdenModificar) misDelegados.get("DelResumenOfe")).iniciaProceso();
  }

  @Override
  public void aceptarConsultaIden() {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).consultarResumenOfe();
  }

  @Override
  public void limpiarConsultaIden() {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).limpiarOfeConsultaIden();
  }

  /**
   * cargaDelegados already puts this entry, so the check normally finds it and the existing
   * instance, with its state, is reused.
   */
  @Override
  public void seleccionCriterios() {
    if (misDelegados.get("DelConsultaCritResumenOfe") == null)
      misDelegados.put("DelConsultaCritResumenOfe", new DelConsultaCritResumenOfe(this));
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).iniciaProceso();
  }

  @Override
  public void limpiarConsultaCrit() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).limpiar();
  }

  @Override
  public void aceptarConsultaCrit() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).aceptar();
  }

  @Override
  public void cancelarConsultaCrit() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).cancelar();
  }

  @Override
  public void aceptarVerDetalle() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).aceptarVerDetalle();
  }

  @Override
  public void verOfertaSeleccionada() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).verOfertaSeleccionada();
  }

  @Override
  public void seleccionarOfertaGestion() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).seleccionarOfertaGestion();
  }

  /**
   * Only discards the results; unlike limpiarConsultaCrit, it leaves the criteria form as it is.
   */
  @Override
  public void descartarBusqueda() {
    ((DelConsultaCritResumenOfe) misDelegados.get("DelConsultaCritResumenOfe")).descartarBusqueda();
  }

  /**
   * All summary actions go to the current DelResumenOfe, which after init(Object) is the instance
   * bound to the supplied offer.
   */
  @Override
  public void aceptarResumenOferta() {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).guardarResumen();
  }

  @Override
  public void cancelarResumenOferta() {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).cancelarResumen();
  }

  @Override
  public void volverResumenOferta() {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).volverResumen();
  }

  @Override
  public void cambioIndDatosOferta(Object indicador) {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).cambioIndDatosOferta(indicador);
  }

  /**
   * The tabbed pane is passed through as an untyped Object; moving forward and back is left to
   * siguienteResumen and anteriorResumen.
   */
  @Override
  public void siguienteResumenOferta(Object tabbedPane) {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).siguienteResumen(tabbedPane);
  }

  @Override
  public void anteriorResumenOferta(Object tabbedPane) {
    ((DelResumenOfe) misDelegados.get("DelResumenOfe")).anteriorResumen(tabbedPane);
  }

  /**
   * Panels come from the summary and criteria delegates; on a shared key, putAll lets the criteria
   * delegate's value win.
   */
  private void cargaPaneles() {
    misPaneles = new HashMap();
    misPaneles.putAll(DelResumenOfe.getPaneles());
    misPaneles.putAll(DelConsultaCritResumenOfe.getPaneles());
  }

  /**
   * Only the criteria delegate contributes dialogs to this screen.
   */
  private void cargaDialogos() {
    misDialogos = new HashMap();
    misDialogos.putAll(DelConsultaCritResumenOfe.getDialogos());
  }

  /**
   * Each delegate gets a reference to this screen, and rebuilding the map on every init drops the
   * previous instances.
   */
  private void cargaDelegados() {
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "cargaDelegados");
    misDelegados = new HashMap();
    misDelegados.put("DelResumenOfe", new DelResumenOfe(this));
    misDelegados.put("DelConsultaCritResumenOfe", new DelConsultaCritResumenOfe(this));
    misDelegados.put("DelInformeTaulell", new DelInformeTaulell(this));
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "cargaDelegados");
  }
}
