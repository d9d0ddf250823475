package net.obj;

import java.util.HashMap;
import java.util.List;

import net.interfaces.InterfaceTV;

/**
 * Stand-in for the shared message map: message code (EROFE0077, AROFE0002, ...) to what goes with
 * it, the field it is about or the list of values that fill the text's {0}, {1}... The texts are
 * those of the value table ERRORES.
 */
public class InfoError extends HashMap {

	private transient InterfaceTV tv;

	public InfoError() {
	}

	public InfoError(InterfaceTV tv) {
		this.tv = tv;
	}

	public void setInterfaceTV(InterfaceTV tv) { this.tv = tv; }

	public InterfaceTV getInterfaceTV() { return tv; }

	public void addError(String codigo) {
		put(codigo, null);
	}

	/** addError(field, code) files a code against a field; addError(code, values) a code with its values. */
	public void addError(String a, Object b) {
		if (b instanceof String && !esCodigo(a)) put(b, a);
		else put(a, b);
	}

	/** A code filed against a field, with the values that fill its text. */
	public void addError(String campo, String codigo, List valores) {
		put(codigo, valores);
	}

	/** Adds every message of another map. */
	public void addError(InfoError otros) {
		if (otros != null) putAll(otros);
	}

	public boolean contieneError(String codigo) {
		return containsKey(codigo);
	}

	public void eliminaError(String codigo) {
		remove(codigo);
	}

	/** The text of a message with its values filled in, or the code when no text is known. */
	public String getError(String codigo) {
		String texto = tv == null ? null : tv.getElemento("ERRORES", codigo, "");
		if (texto == null) return codigo;
		Object valor = get(codigo);
		return valor instanceof List ? filtraMensaje(texto, (List) valor) : texto;
	}

	/** Puts the values of a list in place of {0}, {1}... of a message text. */
	public static String filtraMensaje(String texto, List valores) {
		if (texto == null || valores == null) return texto;
		for (int i = 0; i < valores.size(); i++) {
			texto = texto.replace("{" + i + "}", String.valueOf(valores.get(i)));
		}
		return texto;
	}

	private static boolean esCodigo(String s) {
		return s != null && s.matches("[A-Z]{2}[A-Z]{3}\\d{4}");
	}
}
