/*
 * Supplies the identification step of the CAT candidate-management derivation through the hooks of
 * DelConsultaIden. The offer is looked up with the same "consultaDerivCandCAT" command that the
 * criteria step uses. The result is handed to the shared DelModificaDerivaCAT delegate.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * DelModificaDerivaCATIden
 * <p> Identificación de la oferta cuya gestión de candidatos se deriva a un CAT.
 * Implementa las interfaces <b>InterfaceAcciones</b> e <b>InterfaceOferta</b>.
 */
public class DelModificaDerivaCATIden extends DelConsultaIden
	implements InterfaceAcciones, InterfaceOferta {

  public DelModificaDerivaCATIden(SiThinlet st) {
    super(st);
  }

  @Override
  protected String  getNombreGeneralProceso() {
    return "ofedergescancat";
  }
  
  @Override
  protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
    SiThinlet sithinlet = this.getSiThinlet();
    
    // REDIRECCIÓN A: "DelModificaDerivaCAT"
    if ((DelModificaDerivaCAT) sithinlet.misDelegados.get(
            "DelModificaDerivaCAT") == null) {
          // Created lazily in the shared misDelegados, so a later iniciaProceso call reuses any
          // instance already registered.
          sithinlet.misDelegados.put("DelModificaDerivaCAT",
                                     new DelModificaDerivaCAT(sithinlet));
    }
    
    ((DelModificaDerivaCAT) sithinlet.misDelegados.get("DelModificaDerivaCAT")).
        iniciaProceso(oInfoOfe);
  }
  
  @Override
  protected InfoProceso getInfoProcesoConsultaIden() {
    SiThinlet sithinlet = this.getSiThinlet();
    
    return new InfoProceso("OFE", "DERIVAR_GESTION_CAT", null, "consultaDerivCandCAT", sithinlet.getTablasValores());
  }
}
