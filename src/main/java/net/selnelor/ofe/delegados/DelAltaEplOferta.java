/*
 * Adapts the DelAltaEpl flow to offer creation: both finishing hooks hand control back to the
 * ClAltaOferta screen through trasAltaEpl, passing the InfoEpl on accept and null on cancel.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.epl.delegados.DelAltaEpl;
import net.selnelor.ofe.ClAltaOferta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoEpl;

public class DelAltaEplOferta extends DelAltaEpl {

    public DelAltaEplOferta(SiThinlet st) {
        super(st);
    }

    protected void finalizarAceptar(InfoEpl oInfoEpl) {

        ((ClAltaOferta) getSiThinlet()).trasAltaEpl(oInfoEpl);
    }

    protected void finalizarCancelar(InfoEpl oInfoEpl) {
        ((ClAltaOferta) getSiThinlet()).trasAltaEpl(null);
    }

}
