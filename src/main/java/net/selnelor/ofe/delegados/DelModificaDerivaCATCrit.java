/*
 * Supplies the criteria-search step of the flow that passes an offer's candidate management to a
 * CAT, filling in the hooks that DelConsultaCrit calls. The situation list is limited to the codes
 * the derivation accepts. The chosen offer is re-queried from the server and handed to
 * DelModificaDerivaCAT, and going back leads to the identification step.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelModificaDerivaCATCrit extends DelConsultaCrit {

  public DelModificaDerivaCATCrit(SiThinlet st) {
    super(st);
  }

  // redefinición de métodos abstractos
  // ==================================

  @Override
  protected String  getNombreGeneralProceso() {
    return "ofedergescancat";
  }

  @Override
  protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
      SiThinlet sithinlet = this.getSiThinlet();
      InfoProceso ip = new InfoProceso("OFE", "DERIVAR_GESTION_CAT",
                                       null, "consultaDerivCandCAT", sithinlet.getTablasValores());
      Map hDatosPantalla = new HashMap();
      hDatosPantalla.put("infoOfe", oInfoOfe);
      ip.addDatos(hDatosPantalla);

      ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
      // When verBotonErrores returns true, the error message is shown and the derivation screen is
      // not opened.
      if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
          sithinlet.verMsjError();
          return;
      }

      HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
      oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");

      // Creates the delegate only if the thinlet's shared misDelegados holds none, so the
      // identification and criteria steps reuse the same instance.
      if ((DelModificaDerivaCAT) sithinlet.misDelegados.get("DelModificaDerivaCAT") == null) {
        sithinlet.misDelegados.put("DelModificaDerivaCAT",
                                   new DelModificaDerivaCAT(sithinlet));
      }
      ((DelModificaDerivaCAT) sithinlet.misDelegados.get("DelModificaDerivaCAT")).
          iniciaProceso(oInfoOfe);
  }

  @Override
  protected InfoProceso getInfoProcesoConsultaCriterios() {
    return new InfoProceso("OFE", "DERIVAR_GESTION_CAT", null, "consultaCriterios", sithinlet.getTablasValores());
  }

  @Override
  protected void setCondicionesIniciales() {
    
    SiThinlet sithinlet = this.getSiThinlet();
  
    // Codes 03, 04 and 05 are the situations that DelModificaDerivaCAT.validaOfertaDerivar
    // accepts.
    List alSit = new ArrayList();
    alSit.add("03");
    alSit.add("04");
    alSit.add("05");

    sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", alSit);
  }
  
  protected void cargaValoresDefecto(HashMap datosPantalla) {
  }

  @Override
  protected void vuelvePantallaAnterior() {
  	// Going back opens the identification step, registering its delegate first if it is absent.
  	if ( (DelModificaDerivaCATIden)this.getSiThinlet().misDelegados.get("DelModificaDerivaCATIden") == null) {
      this.getSiThinlet().misDelegados.put("DelModificaDerivaCATIden", new DelModificaDerivaCATIden(this.getSiThinlet()));
  	}
  	((DelModificaDerivaCATIden)this.getSiThinlet().misDelegados.get("DelModificaDerivaCATIden")).iniciaProceso();
  }
}
