/*
 * After duplicate-offer control is accepted, the offer is registered through the delegate stored
 * as "DelRegistrarOfertaCompletar", passing the ctrlDuplEntreCCAA flag on.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;

public class DelCtrlOfertasDuplicadasCompletar extends DelControlOfertasDuplicadas {

	public DelCtrlOfertasDuplicadasCompletar(SiThinlet st){
		super(st);
	}

	@Override
	protected void finalizarAceptar(boolean ctrlDuplEntreCCAA) {
		((DelRegistrarOfertaCompletar) sithinlet.misDelegados.get("DelRegistrarOfertaCompletar")).registraOferta(ip, m_datosPantalla, m_oferta, ctrlDuplEntreCCAA);
	}

}
