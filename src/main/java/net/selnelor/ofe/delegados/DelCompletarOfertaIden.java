/*
 * Completes an offer found by its identifier once the base search has delivered it. A
 * Spanish-origin EURES offer is refused with error EROFE0428 unless the user holds OFE.ALTA_EURES.
 * Any other offer goes to the DelCompletarOferta delegate cached in the SiThinlet's misDelegados
 * map. The search request itself is built as a COMPLETAR "consulta" process.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelCompletarOfertaIden extends DelConsultaIden {

  public DelCompletarOfertaIden(SiThinlet st) {
    super(st);
  }

  @Override
  protected String getNombreGeneralProceso() {
    return "ofecompemplmerc";
  }

  @Override
  protected void finalizarConsultaIden(InfoOfe oInfoOfe) {

    SiThinlet sithinlet = getSiThinlet();
    if (oInfoOfe.isOfertaEURESOrigenEspanya()) {
      // Una oferta EURES con origen en España solo se puede completar si se
      // tiene permiso para la acción OFE.ALTA_EURES.
      ArrayList aListaAcciones = new ArrayList();
      aListaAcciones.add("OFE.ALTA_EURES");

      if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
        // si no tiene permiso dará error y no entrará al mantenimiento
        InfoProceso ipaux = new InfoProceso("OFE", "CONSULTAR", null,
            "consulta", sithinlet.getTablasValores());
        ipaux.getMapaMsgErrores().addError("EROFE0428");
        if (sithinlet.verBotonErrores("btn_ERRORES", ipaux)) {
          sithinlet.verMsjError();
        }
        // Returning here skips the completion delegate, so the maintenance screen is never opened
        // for this offer.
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

  @Override
  protected InfoProceso getInfoProcesoConsultaIden() {
    return new InfoProceso("OFE", "COMPLETAR", null, "consulta",
        sithinlet.getTablasValores());
  }

  @Override
  protected void cargaValoresDefecto(HashMap datosPantalla) {
    // Keeps the parent's defaults and adds none of its own.
    super.cargaValoresDefecto(datosPantalla);

  }
}
