/*
 * Sets up a SiThinlet screen driven by the DelImprimirReclamacionResultadosOferta Iden and Crit
 * delegates. Its panel map merges both delegates' panels with the fixed ofedocreclamacionresultado
 * entry, and its dialog map merges Crit and DelConsultaDatos dialogs. After super.init(), the Iden
 * delegate either starts its process or, through init(Object), receives an InfoOfe whose report it
 * must build. Later IConsulta actions are looked up by key and forwarded. Identification actions
 * go to Iden, criteria, detail and selection to Crit, and table, dialog, tab and combo actions to
 * DelConsultaDatos. The DelConsultaListaOfe delegate is created lazily on the first detail
 * request.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.delegados.DelImprimirReclamacionResultadosOfertaCrit;
import net.selnelor.ofe.delegados.DelImprimirReclamacionResultadosOfertaIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;


@SuppressWarnings("serial")
public class ClGenerarCartaReclamacionResultado extends SiThinlet implements IConsulta {

  /**
   * All three maps are rebuilt as new HashMaps before super.init(), so repeated calls replace
   * every delegate. The Iden process is started only once the base initialisation has finished.
   */
  public void init() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<init()");
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de ejecutar super.init");
    super.init();

    ((DelImprimirReclamacionResultadosOfertaIden)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaIden")).iniciaProceso();

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">init()");
  }
  /**
   * Performs the same preparation as init(), then hands the given offer to the Iden delegate's
   * obtenerInforme instead of calling iniciaProceso. The cast to InfoOfe throws ClassCastException
   * for any other argument type.
   */
  public void init(Object oInfoOfe){
  if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<init()");
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de ejecutar super.init");
    super.init();

    ((DelImprimirReclamacionResultadosOfertaIden)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaIden")).obtenerInforme((InfoOfe)oInfoOfe);

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">init()");
  }


  public void aceptarConsultaIden() {
    ((DelImprimirReclamacionResultadosOfertaIden)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaIden")).aceptar();
  }

  /**
   * Starts the criteria flow on the Crit instance registered in cargaDelegados.
   */
  public void seleccionCriterios() {
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).iniciaProceso();
  }

  public void limpiarConsultaIden(){
    // The Iden delegate is created here only when the map has no entry under its key. Otherwise
    // the instance built during init keeps its state.
    if(super.misDelegados.get("DelImprimirReclamacionResultadosOfertaIden")==null)
      super.misDelegados.put("DelImprimirReclamacionResultadosOfertaIden", new DelImprimirReclamacionResultadosOfertaIden(this));
    ((DelImprimirReclamacionResultadosOfertaIden)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaIden")).limpiarConsultaIden();
  }

  public void detallarConsultaInfoTabla(String nombreTabla, String nombreDialogo){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).detallarConsultaInfoTabla(nombreTabla, nombreDialogo);
  }

  public void cierraConsultaDialogo(String nombreDialog){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cierraConsultaDialogo(nombreDialog);
  }

  public void limpiarConsultaCrit() {
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).limpiar();
  }

  public void aceptarConsultaCrit() {
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).aceptar();
  }

  public void cancelarConsultaCrit(){
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).cancelar();
  }

  public void aceptarVerDetalle(){
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<aceptarVerDetalle()");

    // The list delegate is put into the map before the Crit delegate's aceptarVerDetalle is
    // called, so it is present during that call. Repeated requests reuse the first instance.
    if(super.misDelegados.get("DelConsultaListaOfe")==null)
      super.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(this));
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "creado el delegado de listaOfe");
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).aceptarVerDetalle();

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">aceptarVerDetalle()");
  }



  public void verDetalleTablaAltaOferta(String nombreTabla, String nombreDialogo, String nombrePnlDlg, String btAnadir, String btModificar){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).verDetalleTabla(nombreTabla, nombreDialogo, nombrePnlDlg, btAnadir, btModificar);
  }

  public void cierraDialogoAltaOferta(String nombreDialog){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cierraDialogo(nombreDialog);
  }


  /**
   * The tab pane is forwarded as-is; this class does not read or change it.
   */
  public void siguienteConsulta(Object tabbedPane){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).siguienteConsulta(tabbedPane);
  }

  public void anteriorConsulta(Object tabbedPane){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).anteriorConsulta(tabbedPane);
  }

  /**
   * Leaving the consultation calls DelConsultaDatos.cancelar.
   */
  public void salirConsulta(){
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).cancelar();
  }


  /**
   * The combo object goes to DelConsultaDatos unchanged; no selection is read here.
   */
  public void ejecutaAccionConsultaOferta(Object cboAccion) {
    ((DelConsultaDatos)super.misDelegados.get("DelConsultaDatos")).ejecutaAccion(cboAccion);
  }


  public void verOfertaSeleccionada() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<verOfertaSeleccionada()");
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).verOfertaSeleccionada();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">verOfertaSeleccionada()");
  }

  public void seleccionarOfertaGestion() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<seleccionarOfertaGestion()");
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).seleccionarOfertaGestion();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">seleccionarOfertaGestion()");
  }

  public void descartarBusqueda() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<descartarBusqueda()");
    ((DelImprimirReclamacionResultadosOfertaCrit)super.misDelegados.get("DelImprimirReclamacionResultadosOfertaCrit")).descartarBusqueda();
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">descartarBusqueda()");
  }


  private void cargaPaneles() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaPaneles()");
    super.misPaneles = new HashMap<String, String>();
    super.misPaneles.putAll(DelImprimirReclamacionResultadosOfertaIden.getPaneles());
    // For a key present in both delegate maps, putAll keeps the Crit delegate's value because it
    // is merged second.
    super.misPaneles.putAll(DelImprimirReclamacionResultadosOfertaCrit.getPaneles());
    
    // This fixed panel is added last, so it wins over any same key from the two delegates.
    super.misPaneles.put("ofedocreclamacionresultado","ofe/ofedocreclamacionresultado");

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaPaneles()");
  }

  private void cargaDialogos() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaDialogos()");
    super.misDialogos = new HashMap<String, String>();
    super.misDialogos.putAll(DelImprimirReclamacionResultadosOfertaCrit.getDialogos());
    // DelConsultaDatos dialogs are merged after the Crit ones and replace them on a repeated name.
    super.misDialogos.putAll(DelConsultaDatos.getDialogos());
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaDialogos()");
  }

  private void cargaDelegados() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaDelegados()");
    super.misDelegados = new HashMap<>();
    // The Iden delegate is stored under the key that init, init(Object), aceptarConsultaIden and
    // limpiarConsultaIden all look up.
    super.misDelegados.put("DelImprimirReclamacionResultadosOfertaIden", new DelImprimirReclamacionResultadosOfertaIden(this));
    super.misDelegados.put("DelImprimirReclamacionResultadosOfertaCrit", new DelImprimirReclamacionResultadosOfertaCrit(this));
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaDelegados()");
  }
}
