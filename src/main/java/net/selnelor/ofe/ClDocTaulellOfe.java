/*
 * Sets up an offer-consultation screen on the SiThinlet base by filling its inherited panel,
 * dialog and delegate maps, then forwards each screen action to a delegate fetched by string key
 * and cast to its concrete type. init must run first: it builds the maps, calls super.init(), and
 * then starts the DelDocTaulellOfe process. Identification actions go to DelDocTaulellOfe, and
 * criteria, detail and selection actions go to DelConsultaCritDocTaulellOfe.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritDocTaulellOfe;
import net.selnelor.ofe.delegados.DelDocTaulellOfe;
import net.selnelor.ofe.delegados.DelInformeTaulell;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

@SuppressWarnings("serial")
public class ClDocTaulellOfe extends SiThinlet {

  public void init() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "init");
    // The three maps are filled before super.init() and the delegate process starts after it. Each
    // loader assigns a new HashMap, so a second init drops the earlier delegates and any state
    // they held.
    cargaPaneles();
    cargaDialogos();
    cargaDelegados();
    super.init();
    ((DelDocTaulellOfe)super.misDelegados.get("DelDocTaulellOfe")).iniciaProceso();
  }

  public void aceptarConsultaIden(){
    ((DelDocTaulellOfe)super.misDelegados.get("DelDocTaulellOfe")).consultarResumenOfe();
  }

  public void limpiarConsultaIden(){
    ((DelDocTaulellOfe)super.misDelegados.get("DelDocTaulellOfe")).limpiarOfeConsultaIden();
  }


  public void seleccionCriterios(){
    // A criteria delegate is created only when the key has no entry. Otherwise the instance from
    // cargaDelegados is reused along with its state.
    if(super.misDelegados.get("DelConsultaCritDocTaulellOfe")==null)
      super.misDelegados.put("DelConsultaCritDocTaulellOfe", new DelConsultaCritDocTaulellOfe(this));
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).iniciaProceso();
  }


  public void limpiarConsultaCrit(){
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).limpiar();
  }


  public void aceptarConsultaCrit(){
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).aceptar();
  }

  public void cancelarConsultaCrit(){
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).cancelar();
  }

  public void aceptarVerDetalle(){
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).aceptarVerDetalle();
  }

  public void verOfertaSeleccionada() {
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).verOfertaSeleccionada();
  }

  public void seleccionarOfertaGestion() {
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).seleccionarOfertaGestion();
  }

  public void descartarBusqueda() {
    ((DelConsultaCritDocTaulellOfe)super.misDelegados.get("DelConsultaCritDocTaulellOfe")).descartarBusqueda();
  }

  private void cargaPaneles() {
    super.misPaneles = new HashMap<String, String>();
    super.misPaneles.putAll(DelDocTaulellOfe.getPaneles());
    // putAll keeps the last value for a repeated key, so a panel name returned by both delegates
    // resolves to the criteria delegate's entry.
    super.misPaneles.putAll(DelConsultaCritDocTaulellOfe.getPaneles());
  }

  private void cargaDialogos() {
    super.misDialogos = new HashMap<String, String>();
    super.misDialogos.putAll(DelConsultaCritDocTaulellOfe.getDialogos());
  }

  private void cargaDelegados() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "cargaDelegados");
    super.misDelegados = new HashMap<>();
    super.misDelegados.put("DelDocTaulellOfe", new DelDocTaulellOfe(this));
    super.misDelegados.put("DelConsultaCritDocTaulellOfe", new DelConsultaCritDocTaulellOfe(this));
    super.misDelegados.put("DelInformeTaulell", new DelInformeTaulell(this));
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "cargaDelegados");
  }

}
