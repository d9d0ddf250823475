/*
 * Stand-in for the shared client rule helpers (net.selnelor.comunes.UtilesClienteReglas): checks
 * over the rows of a screen table (a list of maps, field name to value) and the default values
 * that a screen's views declare for their fields.
 */
package net.selnelor.comunes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;

public class UtilesClienteReglas {

	/** Key of a table row that holds its state: "3" new, "1" changed, "0" unchanged, "2" deleted. */
	public static final String CAMPO_ESTADO = "CAM_ESTADO";

	/** State of a row marked as deleted (kept in the table until the offer is saved). */
	public static final String ESTADO_BORRADO = "2";

	/** Name of the Thinlet property where a view gives a field its default value ("omision=N"). */
	public static final String PROPIEDAD_OMISION = "omision";

	/** The rows of a table that are not marked as deleted (CAM_ESTADO = "2"), in their order. */
	public static ArrayList obtenerItemsNoBorrados(List filas) {
		ArrayList resultado = new ArrayList();
		if (filas == null) return resultado;
		for (Iterator it = filas.iterator(); it.hasNext();) {
			Object fila = it.next();
			if (!esBorrado(fila)) resultado.add(fila);
		}
		return resultado;
	}

	/**
	 * Whether a row not marked as deleted already has, in every key field of claves, the value
	 * that registro has (text compared ignoring case; an empty value counts as no value).
	 */
	public static boolean existeRegistro(List filas, List claves, Map registro) {
		if (filas == null || claves == null || claves.isEmpty() || registro == null) return false;
		for (Iterator it = filas.iterator(); it.hasNext();) {
			Object fila = it.next();
			if (!(fila instanceof Map) || esBorrado(fila)) continue;
			if (mismaClave((Map) fila, registro, claves)) return true;
		}
		return false;
	}

	/**
	 * The key values (a map of key field to value) that appear in more than one row not marked as
	 * deleted; each repeated key once. Empty when no key repeats.
	 */
	public static ArrayList listaClavesRepetidas(List filas, List claves) {
		ArrayList repetidas = new ArrayList();
		if (filas == null || claves == null || claves.isEmpty()) return repetidas;
		List vivas = obtenerItemsNoBorrados(filas);
		for (int i = 0; i < vivas.size(); i++) {
			Map fila = (Map) vivas.get(i);
			for (int j = i + 1; j < vivas.size(); j++) {
				if (mismaClave(fila, (Map) vivas.get(j), claves)) {
					HashMap clave = new HashMap();
					for (Iterator it = claves.iterator(); it.hasNext();) {
						Object campo = it.next();
						clave.put(campo, fila.get(campo));
					}
					if (!repetidas.contains(clave)) repetidas.add(clave);
					break;
				}
			}
		}
		return repetidas;
	}

	/**
	 * Whether the view on screen gives the field a default value of its own: the component named
	 * campo carries the property "omision" (property="omision=N" in its Thinlet XML).
	 */
	public static boolean hayValorOmisionMetaInfo(SiThinlet sithinlet, String campo) {
		if (sithinlet == null || campo == null) return false;
		Object componente = sithinlet.find(campo);
		if (componente == null) return false;
		Object valor = sithinlet.getProperty(componente, PROPIEDAD_OMISION);
		return valor != null && valor.toString().length() > 0;
	}

	private static boolean esBorrado(Object fila) {
		return fila instanceof Map && ESTADO_BORRADO.equals(((Map) fila).get(CAMPO_ESTADO));
	}

	private static boolean mismaClave(Map a, Map b, List claves) {
		for (Iterator it = claves.iterator(); it.hasNext();) {
			Object campo = it.next();
			String va = texto(a.get(campo));
			String vb = texto(b.get(campo));
			if (va == null ? vb != null : !va.equalsIgnoreCase(vb)) return false;
		}
		return true;
	}

	private static String texto(Object valor) {
		if (valor == null) return null;
		String s = valor.toString().trim();
		return s.length() == 0 ? null : s;
	}
}
