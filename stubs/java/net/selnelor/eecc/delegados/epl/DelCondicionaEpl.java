/*
 * Stand-in for the employer module's delegate that conditions the employer account (EPL) fields
 * of a screen as they are left (net.selnelor.eecc.delegados.epl.DelCondicionaEpl). The employer
 * module is not in this project; this stand-in knows the three parts of the contribution account:
 * each must be digits of its length (regime 4, province 2, number 7 or 9), else it is cleared,
 * and once all three are there they must make a valid or provisional account.
 */
package net.selnelor.eecc.delegados.epl;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpl;

public class DelCondicionaEpl {

	private SiThinlet sithinlet;

	public DelCondicionaEpl(SiThinlet st) {
		sithinlet = st;
	}

	/** Whether the value left in campo is acceptable; a value of the wrong form is cleared. */
	public boolean condicionaCampos(String campo) {
		String patron;
		if ("CAM_EPL_REG_COT".equals(campo)) patron = "\\d{4}";
		else if ("CAM_EPL_PRO_COT".equals(campo)) patron = "\\d{2}";
		else if ("CAM_EPL_NUM_SEC".equals(campo)) patron = "\\d{7}|\\d{9}";
		else return true;
		String valor = texto(campo);
		if (valor == null) return true;
		if (!valor.matches(patron)) {
			sithinlet.limpiar(campo);
			return false;
		}
		String regimen = texto("CAM_EPL_REG_COT");
		String provincia = texto("CAM_EPL_PRO_COT");
		String numero = texto("CAM_EPL_NUM_SEC");
		if (regimen == null || provincia == null || numero == null) return true;
		return ValidaClienteEpl.esCuentaCotizacionProvisional(regimen, provincia, numero)
				|| ValidaClienteEpl.validaCuentaCotizacion(sithinlet.getTablasValores(), regimen, provincia, numero);
	}

	private String texto(String campo) {
		Object valor = sithinlet.recupera(campo);
		if (valor == null) return null;
		String t = valor.toString().trim();
		return t.length() == 0 ? null : t;
	}
}
