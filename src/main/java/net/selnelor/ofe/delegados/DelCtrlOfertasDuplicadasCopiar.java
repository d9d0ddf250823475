/*
 * After duplicate-offer control is accepted, the offer is registered through
 * "DelRegistrarOfertaCopiar", which DelCopiarOferta.iniciaProcesoRegistro puts into misDelegados.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;

public class DelCtrlOfertasDuplicadasCopiar extends DelControlOfertasDuplicadas {

	public DelCtrlOfertasDuplicadasCopiar(SiThinlet st){
		super(st);
	}

	@Override
	protected void finalizarAceptar(boolean ctrlDuplEntreCCAA) {
		((DelRegistrarOfertaCopiar) sithinlet.misDelegados.get("DelRegistrarOfertaCopiar")).registraOferta(ip, m_datosPantalla, m_oferta, ctrlDuplEntreCCAA);
	}

}
