/*
 * Stand-in for the shared client validators (net.selnelor.comunes.ValidaClienteReglas): a code
 * belongs to a value table, a decimal number fits its digits, a telephone number is well formed.
 */
package net.selnelor.comunes;

import java.util.Map;

import net.interfaces.InterfaceTV;

public class ValidaClienteReglas {

	/**
	 * Whether codigo is a code of the value table (or of the relation "CHILD-PARENT", any
	 * parent), expired codes included: an expired code is reported apart, by validaCaducados.
	 * No code (null or blank) is nothing to check and passes. campo names the field checked.
	 */
	public static boolean validaLista(InterfaceTV tv, String tabla, String codigo, String campo) {
		if (codigo == null || codigo.trim().length() == 0) return true;
		if (tv == null || tabla == null) return false;
		Map elementos = tv.getElementos(tabla, null);
		if (elementos != null && elementos.containsKey(codigo)) return true;
		return tv.esCaducado(tabla, codigo);
	}

	/** Same check, for callers that do not name the field. */
	public static boolean validaLista(InterfaceTV tv, String tabla, String codigo) {
		return validaLista(tv, tabla, codigo, null);
	}

	/**
	 * Whether valor is a decimal number with at most enteros digits before the separator and at
	 * most decimales after it ("," or "."), with no sign: for 3 and 2, "100", "12,5" and "7.25".
	 */
	public static boolean validaFormatoDecimal(String valor, int enteros, int decimales) {
		if (valor == null) return false;
		String v = valor.trim();
		String patron = "\\d{1," + enteros + "}" + (decimales > 0 ? "([.,]\\d{1," + decimales + "})?" : "");
		return v.matches(patron);
	}

	/**
	 * Whether a telephone or fax number is well formed: a Spanish number of 9 digits starting
	 * with 6, 7, 8 or 9, or an international one ("+" or "00", then 8 to 15 digits). Spaces, dots
	 * and hyphens between the digits are allowed.
	 */
	public static boolean validaTelefono(String telefono) {
		if (telefono == null) return false;
		String t = telefono.trim().replaceAll("[ .\\-]", "");
		if (t.matches("[6789]\\d{8}")) return true;
		if (t.startsWith("+")) return t.substring(1).matches("\\d{8,15}");
		if (t.startsWith("00")) return t.substring(2).matches("\\d{8,15}");
		return false;
	}
}
