package net.obj;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.util.Debug;

/** Stand-in for the shared helpers of the data objects. */
public class UtilesInfo {

	/** Whether two texts are equal, two nulls included. */
	public static boolean areStringEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Legal-form words left out of a company's key. */
	private static final String[] FORMAS_JURIDICAS = {"SA", "SL", "SLU", "SLL", "SAL", "SAU", "SC", "SCP", "SCCL", "SCOOP", "CB", "SLNE"};

	/**
	 * The CAF of a company: the key its business name (razón social) is compared by when looking
	 * for duplicate offers, so that "Construcciones Pérez, S.L." and "CONSTRUCCIONES PEREZ SL" give
	 * the same key. Upper case, accents dropped, only letters and digits, the legal-form words (SA,
	 * SL, ...) left out and the words joined: "CONSTRUCCIONESPEREZ". Null for null or an empty key.
	 */
	public static String calculaCAFEpr(String razonSocial) {
		if (razonSocial == null) return null;
		String s = Normalizer.normalize(razonSocial.toUpperCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// initials ("S.L.", "S. L.") become one word: "SL"
		s = s.replace('.', ' ').replaceAll("\\b([A-Z0-9])\\s+(?=[A-Z0-9]\\b)", "$1");
		String[] palabras = s.split("[^A-Z0-9]+");
		StringBuffer caf = new StringBuffer();
		for (int i = 0; i < palabras.length; i++) {
			if (palabras[i].length() == 0 || esFormaJuridica(palabras[i])) continue;
			caf.append(palabras[i]);
		}
		return caf.length() == 0 ? null : caf.toString();
	}

	private static boolean esFormaJuridica(String palabra) {
		for (int i = 0; i < FORMAS_JURIDICAS.length; i++) {
			if (FORMAS_JURIDICAS[i].equals(palabra)) return true;
		}
		return false;
	}

	/**
	 * A readable dump of a data object (an offer, a template...): one "key = value" line per field
	 * in key order, lists one item a line, indented. It is written to the debug output and returned.
	 */
	public static String mostrar(Map datos) {
		StringBuffer sb = new StringBuffer();
		vuelca(sb, datos, "");
		String texto = sb.toString();
		if (Debug.isMensajeEnabled()) Debug.mensaje(texto);
		return texto;
	}

	private static void vuelca(StringBuffer sb, Object o, String sangria) {
		if (o instanceof Map) {
			Map m = new TreeMap();
			for (Iterator it = ((Map) o).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				m.put(String.valueOf(e.getKey()), e.getValue());
			}
			sb.append(o.getClass().getSimpleName()).append('\n');
			for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				sb.append(sangria).append("  ").append(e.getKey()).append(" = ");
				vuelca(sb, e.getValue(), sangria + "    ");
			}
		}
		else if (o instanceof List) {
			sb.append("[").append(((List) o).size()).append("]\n");
			for (Iterator it = ((List) o).iterator(); it.hasNext();) {
				sb.append(sangria).append("- ");
				vuelca(sb, it.next(), sangria + "  ");
			}
		}
		else {
			sb.append(o).append('\n');
		}
	}

	/** The list of a data object under a key, as an ArrayList; an empty one (not added) when absent. */
	static ArrayList lista(Map datos, String clave) {
		Object o = datos.get(clave);
		if (o instanceof ArrayList) return (ArrayList) o;
		if (o instanceof List) {
			ArrayList copia = new ArrayList((List) o);
			datos.put(clave, copia);
			return copia;
		}
		return new ArrayList();
	}
}
