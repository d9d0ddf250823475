/*
 * Completes an offer chosen by search criteria. The criteria are sent to the server as a
 * "consulta" request, and the offer it returns goes to the DelCompletarOferta delegate. A
 * Spanish-origin EURES offer is refused with error EROFE0428 instead when the user lacks
 * OFE.ALTA_EURES. Delegates are looked up by name in the SiThinlet's shared misDelegados map and
 * created there on first use, so later calls reuse the same instance. Going back opens the
 * identifier-based search screen.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelCompletarOfertaCrit extends DelConsultaCrit {

  public DelCompletarOfertaCrit(SiThinlet st) {
    super(st);
  }

  @Override
  protected String getNombreGeneralProceso() {
    return "ofecompemplmerc";
  }

  @Override
  protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
    SiThinlet sithinlet = getSiThinlet();

    InfoProceso ip = new InfoProceso("OFE", "COMPLETAR", null, "consulta",
        sithinlet.getTablasValores());

    Map hDatosPantalla = new HashMap();
    hDatosPantalla.put("infoOfe", oInfoOfe);
    ip.addDatos(hDatosPantalla);

    // The reply replaces ip, so the error map and data read below come from the server's answer,
    // not from the request built above.
    ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

    // Se gestionan los errores
    if (!ip.getMapaMsgErrores().isEmpty()) {
      if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
        sithinlet.verMsjError();
      }
    } else {
      // No hay error.
      // Obtenemos la InfoOfe
      HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
      oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");

      if (oInfoOfe.isOfertaEURESOrigenEspanya()) {
        // Una oferta EURES con origen en España solo se puede completar si se
        // tiene permiso para la acción OFE.ALTA_EURES.
        ArrayList aListaAcciones = new ArrayList();
        aListaAcciones.add("OFE.ALTA_EURES");

        if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
          // si no tiene permiso, obtendremos la información adicional y daremos
          // el error
          if (sithinlet.misDelegados.get("DelConsultaDatosCompletar") == null) {
            sithinlet.misDelegados.put("DelConsultaDatosCompletar",
                new DelConsultaDatosCompletar(sithinlet));
          }
          ((DelConsultaDatosCompletar) sithinlet.misDelegados
              .get("DelConsultaDatosCompletar")).iniciaProceso(oInfoOfe);

          // The error is added to the reply's message map, which is empty on this branch, so it is
          // the only message shown.
          ip.getMapaMsgErrores().addError("EROFE0428");
          if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
            sithinlet.verMsjError();
          }
          return;
        }
      }

      if (sithinlet.misDelegados.get("DelCompletarOferta") == null) {
        sithinlet.misDelegados.put("DelCompletarOferta",
            new DelCompletarOferta(sithinlet));
      }
      ((DelCompletarOferta) sithinlet.misDelegados.get("DelCompletarOferta"))
          .iniciaProceso(oInfoOfe);

    }
  }

  @Override
  protected InfoProceso getInfoProcesoConsultaCriterios() {
    return new InfoProceso("OFE", "COMPLETAR", null, "consultaCriterios",
        sithinlet.getTablasValores());
  }

  @Override
  protected void setCondicionesIniciales() {
    SiThinlet sithinlet = getSiThinlet();

    List alSit = new ArrayList();
    // Preselects situation code "01" and hides the field, so the criteria search is fixed to that
    // situation and the user cannot change it.
    alSit.add("01");
    sithinlet.seleccionarLista("CAM_OFE_COD_SIT_OFE", alSit);

    sithinlet.ocultarComp("CAM_OFE_COD_SIT_OFE");
    sithinlet.ocultarComp("CAM_OFE_CRIT_TIPUS_DIFUSIO");
  }

  protected void cargaValoresDefecto(HashMap datosPantalla) {
  }

  @Override
  protected void vuelvePantallaAnterior() {
    // Returns to the identifier screen through the same lazily cached delegate that the identifier
    // class uses.
    if (getSiThinlet().misDelegados.get("DelCompletarOfertaIden") == null) {
      getSiThinlet().misDelegados.put("DelCompletarOfertaIden",
          new DelCompletarOfertaIden(getSiThinlet()));
    }
    ((DelCompletarOfertaIden) getSiThinlet().misDelegados
        .get("DelCompletarOfertaIden")).iniciaProceso();
  }

}
