/*
 * After duplicate-offer control is accepted, the offer is saved through "DelModificarOferta"; the
 * ctrlDuplEntreCCAA flag is not passed on.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;

public class DelCtrlOfertasDuplicadasModificar extends DelControlOfertasDuplicadas {

	public DelCtrlOfertasDuplicadasModificar(SiThinlet st){
		super(st);
	}

	@Override
	protected void finalizarAceptar(boolean ctrlDuplEntreCCAA) {
		((DelModificarOferta) sithinlet.misDelegados.get("DelModificarOferta")).modificarOfertaBBDD(ip, m_datosPantalla, m_oferta);
	}

}
