package net.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.interfaces.InterfaceTV;

/**
 * Stand-in for the shared message map: a field (CAM_OFE_...) to the list of message codes filed
 * against it (EROFE0077, AROFE0002, ...); a code filed without a field is its own key, with the
 * list of values that fill its text's {0}, {1}... The texts are those of the value table ERRORES.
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
		if (!containsKey(codigo)) put(codigo, new ArrayList());
	}

	/** addError(field, code) files a code against a field; addError(code, values) a code with its values. */
	public void addError(String a, Object b) {
		if (b instanceof List) put(a, b);
		else if (b == null) addError(a);
		else {
			if (!(get(a) instanceof List)) put(a, new ArrayList());
			if (!((List) get(a)).contains(b)) ((List) get(a)).add(b);
		}
	}

	/** A code filed against a field, with the values that fill its text. */
	public void addError(String campo, String codigo, List valores) {
		addError(campo, codigo);
		put(codigo, valores);
	}

	/** Adds every message of another map. */
	public void addError(InfoError otros) {
		if (otros == null) return;
		for (Iterator it = otros.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String clave = (String) e.getKey();
			if (esCodigo(clave)) put(clave, e.getValue());
			else for (Iterator c = ((List) e.getValue()).iterator(); c.hasNext();) addError(clave, c.next());
		}
	}

	/** Whether a code is filed, on its own or against a field. */
	public boolean contieneError(String codigo) {
		return codigos().contains(codigo);
	}

	public void eliminaError(String codigo) {
		remove(codigo);
		// a field left with no code goes
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!esCodigo((String) e.getKey()) && ((List) e.getValue()).remove(codigo) && ((List) e.getValue()).isEmpty()) it.remove();
		}
	}

	/** Every message code filed, in the order filed. */
	public Set codigos() {
		Set s = new LinkedHashSet();
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (esCodigo((String) e.getKey())) s.add(e.getKey());
			else if (e.getValue() instanceof List) s.addAll((List) e.getValue());
		}
		return s;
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

	/** Message codes: five letters and four digits (EROFE0077), or a rule number (RN-000208). */
	private static boolean esCodigo(String s) {
		return s != null && s.matches("[A-Z]{5}\\d{4}|RN-\\d+");
	}
}
