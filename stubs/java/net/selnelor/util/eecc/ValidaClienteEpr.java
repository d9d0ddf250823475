/*
 * Stand-in for the employer module's client validator of employer (EPR) identifiers
 * (net.selnelor.util.eecc.ValidaClienteEpr). The employer module is not in this project; this
 * class checks an identifier with the public Spanish rules: NIF (8 digits and a letter, or K, L,
 * M, 7 digits and a letter), NIE (X, Y or Z, 7 digits and a letter) and CIF (an entity letter, 7
 * digits and a control digit or letter). An identifier starting with "+" is of type OTROS (a
 * foreign employer, such as a EURES one) and cannot be checked further.
 */
package net.selnelor.util.eecc;

import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;

public class ValidaClienteEpr {

	public static final String TIPO_NIF = "NIF";
	public static final String TIPO_NIE = "NIE";
	public static final String TIPO_CIF = "CIF";
	public static final String TIPO_OTROS = "OTROS";

	/** Field that the errors are filed against. */
	public static final String CAMPO_ID_EPR = "CAM_EPR_IDE";

	/** The identifier is not a valid NIF, NIE or CIF (the code the offer rules use for a wrong NIF/CIF). */
	public static final String ERROR_ID_INCORRECTO = "EROFE0015";

	/** The identifier is of type OTROS, not admitted here. */
	public static final String ERROR_ID_OTROS = "EREPR0001";

	private static final String LETRAS_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";
	private static final String LETRAS_CONTROL_CIF = "JABCDEFGHI";

	/** Whether id is a valid employer identifier (type OTROS admitted). No messages are filed. */
	public static boolean validaIdEpr(InterfaceTV tv, String id) {
		return tipoIdEpr(id) != null;
	}

	/** Whether id is a valid employer identifier (type OTROS admitted); if not, files EROFE0015 on CAM_EPR_IDE. */
	public static boolean validaIdEpr(InterfaceInfoProceso ip, String id) {
		return validaIdEpr(ip, id, true);
	}

	/**
	 * Whether id is a valid employer identifier; with admiteOtros false an identifier of type
	 * OTROS is refused. Files EROFE0015 (not valid) or EREPR0001 (OTROS refused) on CAM_EPR_IDE.
	 */
	public static boolean validaIdEpr(InterfaceInfoProceso ip, String id, boolean admiteOtros) {
		String tipo = tipoIdEpr(id);
		String error = null;
		if (tipo == null) error = ERROR_ID_INCORRECTO;
		else if (TIPO_OTROS.equals(tipo) && !admiteOtros) error = ERROR_ID_OTROS;
		if (error != null && ip != null) ip.getMapaMsgErrores().addError(CAMPO_ID_EPR, error);
		return error == null;
	}

	/** The type of a valid identifier (NIF, NIE, CIF or OTROS), or null when it is not valid. */
	public static String tipoIdEpr(String id) {
		if (id == null) return null;
		String v = id.trim().toUpperCase();
		if (v.startsWith("+")) return v.length() > 1 ? TIPO_OTROS : null;
		if (v.length() != 9) return null;
		if (v.matches("\\d{8}[A-Z]")) return letraNif(v.substring(0, 8)) == v.charAt(8) ? TIPO_NIF : null;
		if (v.matches("[KLM]\\d{7}[A-Z]")) return letraNif(v.substring(1, 8)) == v.charAt(8) ? TIPO_NIF : null;
		if (v.matches("[XYZ]\\d{7}[A-Z]")) {
			String numero = "XYZ".indexOf(v.charAt(0)) + v.substring(1, 8);
			return letraNif(numero) == v.charAt(8) ? TIPO_NIE : null;
		}
		if (v.matches("[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]")) return controlCifCorrecto(v) ? TIPO_CIF : null;
		return null;
	}

	/** Letter of a NIF or NIE number: the remainder of the number by 23 picks it. */
	private static char letraNif(String numero) {
		return LETRAS_NIF.charAt((int) (Long.parseLong(numero) % 23));
	}

	/**
	 * CIF control: digits in even places (2nd, 4th, 6th) are added; digits in odd places are
	 * doubled and their figures added; the control is 10 minus the last figure of the sum (0 for
	 * 10), written as a digit or as a letter of JABCDEFGHI. Entities P, Q, R, S, N and W use the
	 * letter, A, B, E and H the digit, the others either.
	 */
	private static boolean controlCifCorrecto(String cif) {
		String digitos = cif.substring(1, 8);
		int suma = 0;
		for (int i = 0; i < 7; i++) {
			int d = digitos.charAt(i) - '0';
			if (i % 2 == 1) {
				suma += d;
			} else {
				int doble = d * 2;
				suma += doble / 10 + doble % 10;
			}
		}
		int control = (10 - suma % 10) % 10;
		char entidad = cif.charAt(0);
		char dado = cif.charAt(8);
		boolean esLetra = Character.isLetter(dado);
		boolean correcto = esLetra ? LETRAS_CONTROL_CIF.charAt(control) == dado : (char) ('0' + control) == dado;
		if ("PQRSNW".indexOf(entidad) >= 0) return correcto && esLetra;
		if ("ABEH".indexOf(entidad) >= 0) return correcto && !esLetra;
		return correcto;
	}
}
