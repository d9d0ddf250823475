/*
 * Runs the criteria search for the offer transfer flow on the ofetrasambaut panel, building on
 * DelConsultaCrit. It supplies the consultaCriterios request and limits the situation list. Once
 * an offer is chosen, it re-reads the offer with consultaTrasladadas and passes it to
 * DelTrasladoOferta. Going back reopens DelTrasladoOfertaIden. Both delegates are kept in the
 * shared misDelegados map and created only on first use.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelTrasladoOfertaCrit extends DelConsultaCrit
{
    public DelTrasladoOfertaCrit(SiThinlet st)
    {
        super(st);
    }

    @Override
    protected String getNombreGeneralProceso()
    {
        return "ofetrasambaut";
    }

    @Override
    protected void finalizarConsultaCriterios(InfoOfe oInfoOfe)
    {
        SiThinlet sithinlet = getSiThinlet();

        InfoProceso ip = new InfoProceso("OFE", "TRASLADO_AUTONOMICO", null, 
                "consultaTrasladadas",sithinlet.getTablasValores());
        Map hDatosPantalla = new HashMap();
        hDatosPantalla.put("infoOfe", oInfoOfe);

        ip.addDatos(hDatosPantalla);

        // The chosen offer is requested again from the service, so DelTrasladoOferta starts from
        // the service's data and not from the search row.
        ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

        // A false result from verBotonErrores is treated as an error-free reply, whose first data
        // block holds the offer.
        if (!sithinlet.verBotonErrores("btn_ERRORES", ip))
        {
            HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
            oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");

            if ((DelTrasladoOferta) sithinlet.misDelegados
                    .get("DelTrasladoOferta") == null)
            {
                sithinlet.misDelegados.put("DelTrasladoOferta",
                        new DelTrasladoOferta(sithinlet));
            }

            ((DelTrasladoOferta) sithinlet.misDelegados
                    .get("DelTrasladoOferta")).iniciaProceso(oInfoOfe);
        }
        else
        {
            // Mostrar el mensaje de error
            sithinlet.verMsjError();
        }
    }

    @Override
    protected InfoProceso getInfoProcesoConsultaCriterios()
    {
        // Uses the inherited sithinlet field, because no local is declared here.
        return new InfoProceso("OFE", "TRASLADO_AUTONOMICO", null, "consultaCriterios",
                sithinlet.getTablasValores());
    }

    @Override
    protected void setCondicionesIniciales()
    {
        SiThinlet sithinlet = getSiThinlet();

        // Rellenamos el combo de la situación de la oferta solo con las
        // situaciones que se necesitan
        List alSit = new ArrayList();
        // Only situations 03, 04, 05 and 02 are offered, in that order.
        alSit.add("03");
        alSit.add("04");
        alSit.add("05");
        alSit.add("02");
        sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", alSit);
    }

    protected void cargaValoresDefecto(HashMap datosPantalla)
    {
    }

    @Override
    protected void vuelvePantallaAnterior()
    {
        // Creates the identification delegate on first use, then restarts its step.
        if (getSiThinlet().misDelegados.get("DelTrasladoOfertaIden") == null)
        {
            getSiThinlet().misDelegados.put("DelTrasladoOfertaIden",
                    new DelTrasladoOfertaIden(getSiThinlet()));
        }

        ((DelTrasladoOfertaIden) getSiThinlet().misDelegados
                .get("DelTrasladoOfertaIden")).iniciaProceso();
    }
}
