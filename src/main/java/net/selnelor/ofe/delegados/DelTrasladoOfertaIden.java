/*
 * Runs the identification step of the offer transfer flow on ofetrasambaut, building on
 * DelConsultaIden. It names the process, builds the consultaTrasladadas request and passes the
 * identified offer to DelTrasladoOferta, creating that delegate in misDelegados on first use.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelTrasladoOfertaIden extends DelConsultaIden implements
        InterfaceAcciones, InterfaceOferta
{
    public DelTrasladoOfertaIden(SiThinlet st)
    {
        super(st);
    }

    @Override
    protected String getNombreGeneralProceso()
    {
        return "ofetrasambaut";
    }

    @Override
    protected void finalizarConsultaIden(InfoOfe oInfoOfe)
    {
        SiThinlet sithinlet = getSiThinlet();

        // The same misDelegados key is used by DelTrasladoOfertaCrit, so both steps share one
        // DelTrasladoOferta instance.
        if ((DelTrasladoOferta) sithinlet.misDelegados.get("DelTrasladoOferta") == null)
        {
            sithinlet.misDelegados.put("DelTrasladoOferta", new DelTrasladoOferta(sithinlet));
        }

        ((DelTrasladoOferta) sithinlet.misDelegados.get("DelTrasladoOferta")).iniciaProceso(oInfoOfe);
    }

    @Override
    protected InfoProceso getInfoProcesoConsultaIden()
    {
        return new InfoProceso("OFE", "TRASLADO_AUTONOMICO", null, 
                "consultaTrasladadas",sithinlet.getTablasValores());
    }
}
