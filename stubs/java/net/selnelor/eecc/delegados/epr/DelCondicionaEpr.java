/*
 * Stand-in for the employer module's delegate that conditions the employer (EPR) fields of a
 * screen as they are left (net.selnelor.eecc.delegados.epr.DelCondicionaEpr). The employer
 * module is not in this project; this stand-in knows one field, the employer identifier
 * CAM_EPR_IDE: it writes it in capitals and clears it when it is not a valid identifier.
 */
package net.selnelor.eecc.delegados.epr;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpr;

public class DelCondicionaEpr {

	private SiThinlet sithinlet;

	public DelCondicionaEpr(SiThinlet st) {
		sithinlet = st;
	}

	/** Whether the value left in campo is acceptable; a wrong identifier is cleared. */
	public boolean condicionaCampos(String campo) {
		if (!ValidaClienteEpr.CAMPO_ID_EPR.equals(campo)) return true;
		Object valor = sithinlet.recupera(campo);
		if (valor == null || valor.toString().trim().length() == 0) return true;
		String id = valor.toString().trim().toUpperCase();
		if (ValidaClienteEpr.tipoIdEpr(id) == null) {
			sithinlet.limpiar(campo);
			return false;
		}
		sithinlet.rellena(campo, id);
		return true;
	}
}
