/*
 * Stand-in for the employer module's client validator of employer accounts (EPL, the Social
 * Security contribution account: regime, province and number) (net.selnelor.util.eecc.
 * ValidaClienteEpl). The employer module is not in this project; this class checks the account
 * with the public rules: a regime of 4 digits, a province 01 to 53 and a number of 7 digits, or
 * of 9 digits where the last two are the control digits (province and number modulo 97).
 * A provisional account is one whose province or number is all zeros, the placeholder that an
 * employer gets before Social Security gives it an account.
 */
package net.selnelor.util.eecc;

import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.obj.InfoEpl;

public class ValidaClienteEpl {

	/** Wrong or incomplete contribution account (the code the offer rules use for it). */
	public static final String ERROR_CUENTA_INCORRECTA = "EREPL0002";

	/** Whether the three parts make a well-formed contribution account. */
	public static boolean validaCuentaCotizacion(InterfaceTV tv, String regimen, String provincia, String numero) {
		if (regimen == null || provincia == null || numero == null) return false;
		String r = regimen.trim();
		String p = provincia.trim();
		String n = numero.trim();
		if (!r.matches("\\d{4}") || !p.matches("\\d{2}")) return false;
		int prov = Integer.parseInt(p);
		if (prov < 1 || prov > 53) return false;
		if (n.matches("\\d{7}")) return true;
		if (n.matches("\\d{9}")) {
			long base = Long.parseLong(p + n.substring(0, 7));
			return base % 97 == Long.parseLong(n.substring(7));
		}
		return false;
	}

	/** Whether the account given is a provisional one (province or number all zeros). */
	public static boolean esCuentaCotizacionProvisional(String regimen, String provincia, String numero) {
		if (provincia == null || numero == null) return false;
		String p = provincia.trim();
		String n = numero.trim();
		return (p.length() > 0 && p.matches("0+")) || (n.length() > 0 && n.matches("0+"));
	}

	/**
	 * Checks the identification of an employer account: its three parts (CAM_EPL_REG_COT,
	 * CAM_EPL_PRO_COT, CAM_EPL_NUM_SEC) must all be given and make a valid account (else EREPL0002
	 * on CAM_EPL_REG_COT), and the employer identifier CAM_EPR_IDE, when given, must be valid
	 * (see ValidaClienteEpr). Returns whether everything is right.
	 */
	public static boolean validaIdentificacionEpl(InterfaceInfoProceso ip, InfoEpl infoEpl) {
		boolean ok = true;
		String regimen = (String) infoEpl.get("CAM_EPL_REG_COT");
		String provincia = (String) infoEpl.get("CAM_EPL_PRO_COT");
		String numero = (String) infoEpl.get("CAM_EPL_NUM_SEC");
		InterfaceTV tv = ip == null ? null : ip.getInterfaceTV();
		if (!validaCuentaCotizacion(tv, regimen, provincia, numero)) {
			if (ip != null) ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT", ERROR_CUENTA_INCORRECTA);
			ok = false;
		}
		String idEpr = (String) infoEpl.get("CAM_EPR_IDE");
		if (idEpr != null && idEpr.trim().length() > 0 && !ValidaClienteEpr.validaIdEpr(ip, idEpr)) {
			ok = false;
		}
		return ok;
	}
}
