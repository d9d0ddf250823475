/*
 * Drives a screen whose work is split across three delegates: identification (Iden), criteria
 * search (Crit) and the main DelRetrotraerConcluidaCobertura step. All three are created in
 * cargaDelegados, so every handler fetches its delegate directly. Start-up goes to the
 * identification step, or, when given an InfoOfe, straight to the main delegate for that offer.
 * Search callbacks go to Crit, identification callbacks to Iden, and completion, itinerancia and
 * dialog closing to the main delegate.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelRetrotraerConcluidaCobertura;
import net.selnelor.ofe.delegados.DelRetrotraerConcluidaCoberturaCrit;
import net.selnelor.ofe.delegados.DelRetrotraerConcluidaCoberturaIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;

public class ClRetrotraerConcluidaCobertura extends SiThinlet implements IConsulta {

  @Override
  public void init() {

    // The maps are rebuilt before super.init(), and the identification delegate is started only
    // afterwards, with debug trace messages around the call when they are enabled.
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Llamada a DelRetrotraerConcluidaCoberturaIden.iniciaProceso");
    ((DelRetrotraerConcluidaCoberturaIden) misDelegados.get("DelRetrotraerConcluidaCoberturaIden")).iniciaProceso();
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Fin de DelRetrotraerConcluidaCoberturaIden.iniciaProceso");
  }

  public void init(Object oInfoOfe) {

    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    // Null and non-InfoOfe arguments both fall back to the identification start used by init();
    // only an InfoOfe goes to iniciaProcesoCliente on the main delegate.
    if (oInfoOfe != null) {
      if (oInfoOfe instanceof net.obj.InfoOfe)
        ((DelRetrotraerConcluidaCobertura) misDelegados.get("DelRetrotraerConcluidaCobertura"))
            .iniciaProcesoCliente((InfoOfe) oInfoOfe);
      else
        ((DelRetrotraerConcluidaCoberturaIden) misDelegados.get("DelRetrotraerConcluidaCoberturaIden")).iniciaProceso();
    }
    else
      ((DelRetrotraerConcluidaCoberturaIden) misDelegados.get("DelRetrotraerConcluidaCoberturaIden")).iniciaProceso();
  }

  @Override
  public void aceptarConsultaIden() {
    ((DelRetrotraerConcluidaCoberturaIden) misDelegados.get("DelRetrotraerConcluidaCoberturaIden")).aceptar();
  }

  @Override
  public void verOfertaSeleccionada() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit"))
        .verOfertaSeleccionada();
  }

  @Override
  public void seleccionCriterios() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).iniciaProceso();
  }

  /**
   * Closes the detail dialog by name through the inherited cerrarDialogo instead of forwarding to
   * a delegate.
   */
  @Override
  public void aceptarVerDetalle() {
    cerrarDialogo("dlgofedatresofe");
  }

  @Override
  public void limpiarConsultaCrit() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).limpiar();
  }

  @Override
  public void descartarBusqueda() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).descartarBusqueda();
  }

  @Override
  public void aceptarConsultaCrit() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).aceptar();
  }

  @Override
  public void limpiarConsultaIden() {
    ((DelRetrotraerConcluidaCoberturaIden) misDelegados.get("DelRetrotraerConcluidaCoberturaIden"))
        .limpiarConsultaIden();
  }

  @Override
  public void seleccionarOfertaGestion() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit"))
        .seleccionarOfertaGestion();
  }

  @Override
  public void cancelarConsultaCrit() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).cancelar();
  }

  /**
   * Completes the operation through finalizarRetrotraer on the main delegate, which must already
   * hold the offer being processed.
   */
  public void retrotraerConcluidaCobertura() {
    ((DelRetrotraerConcluidaCobertura) misDelegados.get("DelRetrotraerConcluidaCobertura")).finalizarRetrotraer();
  }

  /**
   * atras and cancelar behave the same: both call cancelar on the criteria delegate.
   */
  public void atras() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).cancelar();
  }

  public void cancelar() {
    ((DelRetrotraerConcluidaCoberturaCrit) misDelegados.get("DelRetrotraerConcluidaCoberturaCrit")).cancelar();
  }

  public void itinerancia() {
    ((DelRetrotraerConcluidaCobertura) misDelegados.get("DelRetrotraerConcluidaCobertura")).itinerancia();
  }

  public void cierraDialogo(String dialogo) {
    ((DelRetrotraerConcluidaCobertura) misDelegados.get("DelRetrotraerConcluidaCobertura")).cierraDialogo(dialogo);
  }

  /**
   * Merge order matters only on shared keys: putAll lets the later map win, so Crit overrides
   * Iden, which in turn overrides the main delegate.
   */
  private void cargaPaneles() {
    misPaneles = new HashMap();
    misPaneles.putAll(DelRetrotraerConcluidaCobertura.getPaneles());
    misPaneles.putAll(DelRetrotraerConcluidaCoberturaIden.getPaneles());
    misPaneles.putAll(DelRetrotraerConcluidaCoberturaCrit.getPaneles());
  }

  private void cargaDialogos() {
    misDialogos = new HashMap();
    misDialogos.putAll(DelRetrotraerConcluidaCobertura.getDialogos());
    misDialogos.putAll(DelRetrotraerConcluidaCoberturaIden.getDialogos());
    misDialogos.putAll(DelRetrotraerConcluidaCoberturaCrit.getDialogos());
  }

  /**
   * All three delegates are created eagerly with this screen as owner, and the new map built on
   * each init discards the earlier instances.
   */
  private void cargaDelegados() {
    misDelegados = new HashMap();
    misDelegados.put("DelRetrotraerConcluidaCobertura", new DelRetrotraerConcluidaCobertura(this));
    misDelegados.put("DelRetrotraerConcluidaCoberturaIden", new DelRetrotraerConcluidaCoberturaIden(this));
    misDelegados.put("DelRetrotraerConcluidaCoberturaCrit", new DelRetrotraerConcluidaCoberturaCrit(this));
  }
}
