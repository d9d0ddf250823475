/*
 * Chooses what happens after an offer identifier lookup for modification: once
 * finalizarConsultaIden receives the offer, it hands it to a delegate cached under a fixed key in
 * the shared misDelegados map. Offers reached from candidate search go to the data-consultation
 * delegate, plus an informative popup; all others go to the modification delegate.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaIdenModificar extends DelConsultaIden {

    public DelConsultaIdenModificar(SiThinlet st) {
        super(st);
    }

    @Override
    protected String getNombreGeneralProceso() {
        return "ofemodiemplmerc";
    }

    @Override
    protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
        SiThinlet sithinlet = getSiThinlet();

        //Comprobar si se accede desde la búsqueda de candidatos
        if (oInfoOfe.isProcesoBusquedaCandidatos()) {
            //iniciamos el delegado de consulta de los datos de la oferta
            if (sithinlet.misDelegados.get("DelConsultaDatosModificar") == null) {
                // The delegate is created only on first use and stored in the shared map, so later
                // lookups reuse the same instance and any state it keeps.
                sithinlet.misDelegados.put("DelConsultaDatosModificar",
                        new DelConsultaDatosModificar(sithinlet));
            }

            ((DelConsultaDatosModificar) sithinlet.misDelegados.get("DelConsultaDatosModificar"))
                    .iniciaProceso(oInfoOfe);

            //mostrar un mensaje informativo
            String msgInformativo = sithinlet.getTablasValores().getElemento(
                    "ERRORES", "IROFE0011", "");

            // The popup shows the text stored under IROFE0011 in the ERRORES table, and only after
            // the data delegate has been started.
            sithinlet.verMsjEmergente(msgInformativo);
        } else {
            //iniciamos el delegado de modificación de la oferta
            if (sithinlet.misDelegados.get("DelModificarOferta") == null) {
                sithinlet.misDelegados.put("DelModificarOferta",
                        new DelModificarOferta(sithinlet));
            }

            ((DelModificarOferta) sithinlet.misDelegados.get("DelModificarOferta"))
                    .iniciaProceso(oInfoOfe);
        }
    }

    @Override
    protected InfoProceso getInfoProcesoConsultaIden() {
        // Builds the request for process OFE and operation MODIFICAR with action
        // consultaModificacion, leaving the third argument null.
        return new InfoProceso("OFE", "MODIFICAR",
                null, "consultaModificacion", getSiThinlet().getTablasValores());
    }
}
