/*
 * Adapts DelAltaEprEpl to offer creation: accept returns both InfoEpr and InfoEpl to the
 * ClAltaOferta screen through trasAltaEprEpl, while cancel passes null for both. The given
 * SiThinlet must be a ClAltaOferta.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.epl.delegados.DelAltaEprEpl;
import net.selnelor.ofe.ClAltaOferta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoEpl;
import net.obj.InfoEpr;

public class DelAltaEprEplOferta extends DelAltaEprEpl {

    public DelAltaEprEplOferta(SiThinlet st) {
        super(st);
    }

    protected void finalizarAceptar(InfoEpr oInfoEpr, InfoEpl oInfoEpl) {

        ((ClAltaOferta) getSiThinlet()).trasAltaEprEpl(oInfoEpr, oInfoEpl);
    }

    protected void finalizarCancelar(InfoEpr oInfoEpr, InfoEpl oInfoEpl) {
        ((ClAltaOferta) getSiThinlet()).trasAltaEprEpl(null, null);
    }

}
