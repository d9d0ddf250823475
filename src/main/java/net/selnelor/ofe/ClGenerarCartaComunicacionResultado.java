/*
 * Sets up a SiThinlet screen whose panels and dialogs come from the DelImprimirResultadosOferta
 * Iden and Crit delegates, plus DelConsultaDatos dialogs and one fixed panel. After super.init(),
 * control passes to the identification delegate. It either starts its process or, through
 * init(Object), is handed a specific InfoOfe to build a report. Each IConsulta action is then
 * forwarded by map key. Identification actions go to the Iden delegate, criteria, detail and
 * selection actions to the Crit delegate, and table, dialog, tab and action-combo handling to
 * DelConsultaDatos. Only the Iden and Crit delegates are created by init; the DelConsultaListaOfe
 * delegate is added when detail is first requested.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.delegados.DelImprimirResultadosOfertaCrit;
import net.selnelor.ofe.delegados.DelImprimirResultadosOfertaIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;


@SuppressWarnings("serial")
public class ClGenerarCartaComunicacionResultado extends SiThinlet implements IConsulta {

  /**
   * This is startup without a preselected offer. The maps become new HashMaps before super.init(),
   * so calling init again discards existing delegates. The identification process starts only
   * after the base initialisation has run.
   */
  public void init() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<init()");
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de ejecutar super.init");
    super.init();

    ((DelImprimirResultadosOfertaIden)super.misDelegados.get("DelImprimirResultadosOfertaIden")).iniciaProceso();

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">init()");
  }
  
  /**
   * Setup is identical to init(), but the identification delegate is asked for the report of the
   * given offer instead of starting its normal process. The argument is cast to InfoOfe, so
   * passing any other type throws ClassCastException.
   */
  public void init(Object oInfoOfe){
  if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<init()");
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de ejecutar super.init");
    super.init();

    ((DelImprimirResultadosOfertaIden)super.misDelegados.get("DelImprimirResultadosOfertaIden")).obtenerInforme((InfoOfe)oInfoOfe);

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">init()");
  }


  public void aceptarConsultaIden() {
    ((DelImprimirResultadosOfertaIden)super.misDelegados.get("DelImprimirResultadosOfertaIden")).aceptar();
  }

  /**
   * Starts the criteria search on the Crit delegate instance created by cargaDelegados.
   */
  public void seleccionCriterios() {
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).iniciaProceso();
  }

  public void limpiarConsultaIden(){
    // An identification delegate is created on demand only when the key has no entry. Otherwise
    // the existing instance and its state are reused.
    if(super.misDelegados.get("DelImprimirResultadosOfertaIden")==null)
      super.misDelegados.put("DelImprimirResultadosOfertaIden", new DelImprimirResultadosOfertaIden(this));
    ((DelImprimirResultadosOfertaIden)super.misDelegados.get("DelImprimirResultadosOfertaIden")).limpiarConsultaIden();
  }

  public void detallarConsultaInfoTabla(String nombreTabla, String nombreDialogo){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).detallarConsultaInfoTabla(nombreTabla, nombreDialogo);
  }

  public void cierraConsultaDialogo(String nombreDialog){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cierraConsultaDialogo(nombreDialog);
  }

  public void limpiarConsultaCrit() {
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).limpiar();
  }

  public void aceptarConsultaCrit() {
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).aceptar();
  }

  public void cancelarConsultaCrit(){
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).cancelar();
  }

  public void aceptarVerDetalle(){
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<aceptarVerDetalle()");

    // The list delegate is registered before the Crit delegate's aceptarVerDetalle runs, so it is
    // already in the map during that call. Later calls keep the first instance instead of
    // replacing it.
    if(super.misDelegados.get("DelConsultaListaOfe")==null)
      super.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(this));
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "creado el delegado de listaOfe");
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).aceptarVerDetalle();

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">aceptarVerDetalle()");
  }



  public void verDetalleTablaAltaOferta(String nombreTabla, String nombreDialogo, String nombrePnlDlg, String btAnadir, String btModificar){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).verDetalleTabla(nombreTabla, nombreDialogo, nombrePnlDlg, btAnadir, btModificar);
  }

  public void cierraDialogoAltaOferta(String nombreDialog){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cierraDialogo(nombreDialog);
  }


  /**
   * The tab pane object is passed through unchanged; this class does not inspect it.
   */
  public void siguienteConsulta(Object tabbedPane){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).siguienteConsulta(tabbedPane);
  }

  public void anteriorConsulta(Object tabbedPane){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).anteriorConsulta(tabbedPane);
  }

  public void salirConsulta(){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cancelar();
  }


  /**
   * The combo object is handed to DelConsultaDatos as given, without reading its selection here.
   */
  public void ejecutaAccionConsultaOferta(Object cboAccion) {
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).ejecutaAccion(cboAccion);
  }


  public void verOfertaSeleccionada() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<verOfertaSeleccionada()");
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).verOfertaSeleccionada();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">verOfertaSeleccionada()");
  }

  public void seleccionarOfertaGestion() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<seleccionarOfertaGestion()");
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).seleccionarOfertaGestion();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">seleccionarOfertaGestion()");
  }

  public void descartarBusqueda() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<descartarBusqueda()");
    ((DelImprimirResultadosOfertaCrit)super.misDelegados.get("DelImprimirResultadosOfertaCrit")).descartarBusqueda();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">descartarBusqueda()");
  }


  private void cargaPaneles() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaPaneles()");
    super.misPaneles = new HashMap<String, String>();
    super.misPaneles.putAll(DelImprimirResultadosOfertaIden.getPaneles());
    // With putAll the last value wins on a repeated key, so a panel name supplied by both
    // delegates takes the Crit delegate's value.
    super.misPaneles.putAll(DelImprimirResultadosOfertaCrit.getPaneles());

    // This entry is added after the delegate panels, so it overrides any value they supplied for
    // the same key.
    super.misPaneles.put("ofedocresultadooferta","ofe/ofedocresultadooferta");

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaPaneles()");
  }

  private void cargaDialogos() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaDialogos()");
    super.misDialogos = new HashMap<String, String>();
    super.misDialogos.putAll(DelImprimirResultadosOfertaCrit.getDialogos());
    // DelConsultaDatos dialogs are merged last, so they replace any same-named dialog from the
    // Crit delegate.
    super.misDialogos.putAll(DelConsultaDatos.getDialogos());
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaDialogos()");
  }

  private void cargaDelegados() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaDelegados()");
    super.misDelegados = new HashMap<>();
    // The Iden delegate is stored here, so the null check in limpiarConsultaIden only creates one
    // if this entry is missing.
    super.misDelegados.put("DelImprimirResultadosOfertaIden", new DelImprimirResultadosOfertaIden(this));
    super.misDelegados.put("DelImprimirResultadosOfertaCrit", new DelImprimirResultadosOfertaCrit(this));
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaDelegados()");
  }
}
