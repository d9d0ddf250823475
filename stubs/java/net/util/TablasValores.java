package net.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.interfaces.InterfaceAmbitoGeografico;
import net.interfaces.InterfaceTV;

/**
 * Stand-in for the shared value-table service, read once from the classpath resource
 * /tablas-valores.txt (UTF-8, one row a line, '#' comments):
 * <pre>
 * TABLE|CODE|DESCRIPTION[|CADUCADO]                  a code list
 * CHILD-PARENT|CODE|DESCRIPTION|PARENTCODE[|CADUCADO] a relation: CODE of CHILD under PARENTCODE of PARENT
 * PARAMETROS|NAME|VALUE                              a parameter of the module (getValor)
 * VW_NAME|VAL_VAL|VAL_DES|VAL_KEY|DEF_COD[|COL=value...]  a row of a view
 * </pre>
 * A code marked CADUCADO has expired: it is kept for old data, found by getElementoConCaducados and
 * esCaducado, and left out everywhere else. There is one language: the idioma arguments are not
 * used. The maps returned keep the order of the file.
 */
public class TablasValores implements InterfaceTV {

	public static final String RECURSO = "/tablas-valores.txt";

	private static TablasValores instancia;

	/** Table or relation name to its rows (String[] {code, description, parent or null, "C" when expired}). */
	private final Map tablas = new HashMap();
	/** View name to its rows (Map of column to value). */
	private final Map vistas = new HashMap();
	private final Map parametros = new HashMap();

	/** The shared instance, read from the classpath on first use. */
	public static synchronized TablasValores getInstancia() {
		if (instancia == null) {
			InputStream in = TablasValores.class.getResourceAsStream(RECURSO);
			if (in == null) throw new IllegalStateException("No se encuentra el recurso " + RECURSO);
			try {
				instancia = new TablasValores(in);
			}
			catch (IOException e) {
				throw new IllegalStateException("No se puede leer " + RECURSO + ": " + e);
			}
		}
		return instancia;
	}

	/** Reads the tables from a stream in the format above (the stream is closed). */
	public TablasValores(InputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String linea;
			while ((linea = r.readLine()) != null) {
				if (linea.trim().length() == 0 || linea.trim().startsWith("#")) continue;
				leeFila(linea.split("\\|", -1));
			}
		}
		finally {
			r.close();
		}
	}

	private void leeFila(String[] f) {
		String tabla = f[0].trim();
		if (f.length < 3) return;
		if ("PARAMETROS".equals(tabla)) {
			parametros.put(f[1].trim(), f[2]);
		}
		else if (tabla.startsWith("VW_")) {
			Map fila = new HashMap();
			fila.put("VAL_VAL", f[1].trim());
			fila.put("VAL_DES", f[2]);
			if (f.length > 3) fila.put("VAL_KEY", f[3].trim());
			if (f.length > 4) fila.put("DEF_COD", f[4].trim());
			for (int i = 5; i < f.length; i++) {
				int igual = f[i].indexOf('=');
				if (igual > 0) fila.put(f[i].substring(0, igual).trim(), f[i].substring(igual + 1).trim());
			}
			filas(vistas, tabla).add(fila);
		}
		else {
			boolean relacion = tabla.indexOf('-') > 0;
			String padre = relacion && f.length > 3 ? f[3].trim() : null;
			int posCaducado = relacion ? 4 : 3;
			boolean caducado = f.length > posCaducado && "CADUCADO".equals(f[posCaducado].trim());
			filas(tablas, tabla).add(new String[] {f[1].trim(), f[2], padre, caducado ? "C" : null});
		}
	}

	private static List filas(Map m, String nombre) {
		List l = (List) m.get(nombre);
		if (l == null) {
			l = new ArrayList();
			m.put(nombre, l);
		}
		return l;
	}

	private List filas(String tabla) {
		List l = tabla == null ? null : (List) tablas.get(tabla);
		return l == null ? new ArrayList() : l;
	}

	private static boolean esRelacion(String tabla) {
		return tabla != null && tabla.indexOf('-') > 0;
	}

	// ----------------------------------------------------------------- code lists and relations

	/**
	 * Code to description of a table (padre is not used: some callers pass a field name there), or
	 * of a relation: the children of padre, all of them when padre is null. Expired codes are left out.
	 */
	public Map getElementos(String tabla, String padre) {
		LinkedHashMap m = new LinkedHashMap();
		boolean filtra = padre != null && esRelacion(tabla);
		for (Iterator it = filas(tabla).iterator(); it.hasNext();) {
			String[] fila = (String[]) it.next();
			if (fila[3] != null) continue;
			if (filtra && !padre.equals(fila[2])) continue;
			if (!m.containsKey(fila[0])) m.put(fila[0], fila[1]);
		}
		return m;
	}

	public Map getElementos(String tabla, String padre, String idioma) {
		return getElementos(tabla, padre);
	}

	public String getElemento(String tabla, String codigo, String idioma) {
		return busca(tabla, null, false, codigo, false);
	}

	public String getElemento(String tabla, String padre, String codigo, String idioma) {
		return busca(tabla, padre, true, codigo, false);
	}

	public String getElemento(String tabla, List padres, String codigo, String idioma) {
		return busca(tabla, padres, codigo, false);
	}

	public String getElementoConCaducados(String tabla, List padres, String codigo, String idioma) {
		return busca(tabla, padres, codigo, true);
	}

	private String busca(String tabla, List padres, String codigo, boolean conCaducados) {
		if (padres == null || !esRelacion(tabla)) return busca(tabla, null, false, codigo, conCaducados);
		for (Iterator it = padres.iterator(); it.hasNext();) {
			Object padre = it.next();
			String des = busca(tabla, padre == null ? null : padre.toString(), true, codigo, conCaducados);
			if (des != null) return des;
		}
		return null;
	}

	/** The description of a code; with porPadre, of a relation row under that parent only. */
	private String busca(String tabla, String padre, boolean porPadre, String codigo, boolean conCaducados) {
		if (codigo == null) return null;
		for (Iterator it = filas(tabla).iterator(); it.hasNext();) {
			String[] fila = (String[]) it.next();
			if (!codigo.equals(fila[0])) continue;
			if (fila[3] != null && !conCaducados) continue;
			if (porPadre && esRelacion(tabla) && (padre == null || !padre.equals(fila[2]))) continue;
			return fila[1];
		}
		return null;
	}

	/** The parent of a code in a relation (the first row that holds it), or null. */
	public String getCodPadreElemento(String relacion, String codigo, String idioma) {
		if (codigo == null || !esRelacion(relacion)) return null;
		for (Iterator it = filas(relacion).iterator(); it.hasNext();) {
			String[] fila = (String[]) it.next();
			if (codigo.equals(fila[0])) return fila[2];
		}
		return null;
	}

	public boolean esCaducado(String tabla, String codigo) {
		boolean visto = false;
		for (Iterator it = filas(tabla).iterator(); it.hasNext();) {
			String[] fila = (String[]) it.next();
			if (!fila[0].equals(codigo)) continue;
			if (fila[3] == null) return false;
			visto = true;
		}
		return visto;
	}

	public String getValor(String parametro) {
		return (String) parametros.get(parametro);
	}

	// ----------------------------------------------------------------- views

	private static final Pattern CONDICION = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*'((?:[^']|'')*)'\\s*");

	/**
	 * Code to description of a view's rows that meet a condition "COL = 'x' AND COL2 = 'y'" (null or
	 * blank: every row); a quote inside a value is written twice. A condition on a column that the
	 * view's rows do not carry (such as IDI_COD: there is one language) is not applied. The order
	 * argument is not used: rows keep the order of the file.
	 */
	public Map getElementos(String vista, String columnaCodigo, String columnaDescripcion, String condicion, String orden) {
		List condiciones = parseaCondicion(condicion);
		LinkedHashMap m = new LinkedHashMap();
		List filas = (List) vistas.get(vista);
		if (filas == null) return m;
		for (Iterator it = filas.iterator(); it.hasNext();) {
			Map fila = (Map) it.next();
			if (!cumple(fila, condiciones)) continue;
			Object codigo = fila.get(columnaCodigo);
			if (codigo != null && !m.containsKey(codigo)) m.put(codigo, fila.get(columnaDescripcion));
		}
		return m;
	}

	public Map getElementos(String vista, String columnaCodigo, String columnaDescripcion, String condicion, String orden, String idioma) {
		return getElementos(vista, columnaCodigo, columnaDescripcion, condicion, orden);
	}

	/** The rows of a view (copies of column to value), in the order of the file; an unknown view: none. */
	public List getFilasVista(String vista) {
		List l = new ArrayList();
		List filas = (List) vistas.get(vista);
		for (int i = 0; filas != null && i < filas.size(); i++) l.add(new HashMap((Map) filas.get(i)));
		return l;
	}

	/** The (column, value) pairs of a condition; IllegalArgumentException when it is not of that plain form. */
	private static List parseaCondicion(String condicion) {
		List l = new ArrayList();
		if (condicion == null || condicion.trim().length() == 0) return l;
		String[] partes = condicion.split("(?i)\\s+AND\\s+");
		for (int i = 0; i < partes.length; i++) {
			Matcher mt = CONDICION.matcher(partes[i]);
			if (!mt.matches()) throw new IllegalArgumentException("Condici\u00f3n no soportada: " + condicion);
			l.add(new String[] {mt.group(1).toUpperCase(), mt.group(2).replace("''", "'")});
		}
		return l;
	}

	private static boolean cumple(Map fila, List condiciones) {
		for (Iterator it = condiciones.iterator(); it.hasNext();) {
			String[] c = (String[]) it.next();
			if (fila.containsKey(c[0]) && !c[1].equals(fila.get(c[0]))) return false;
		}
		return true;
	}

	// ----------------------------------------------------------------- geographic scope

	/**
	 * The geographic scope of a code. Nivel 3: a municipality (TDPMUNIC), whose province, island and
	 * comarca (entidad supramunicipal) come from the relations TDPMUNIC-TCGPROVI, TDPMUNIC-TBLISLAS
	 * and TDPMUNIC-TAYCOMAR. Nivel 2: a province (TCGPROVI). Nivel 1: a province or, when no province
	 * has that code, a region (TAUCOMAU); the callers pass a province with nivel 1 to learn its
	 * region. The region of a province comes from TCGPROVI-TAUCOMAU. Parts not known are null.
	 */
	public InterfaceAmbitoGeografico getInfoAmbito(String codigo, int nivel) {
		Ambito a = new Ambito();
		if (codigo == null) return a;
		if (nivel >= 3) {
			a.codProvincia = getCodPadreElemento("TDPMUNIC-TCGPROVI", codigo, null);
			a.codIsla = getCodPadreElemento("TDPMUNIC-TBLISLAS", codigo, null);
			a.codESPMunicipal = getCodPadreElemento("TDPMUNIC-TAYCOMAR", codigo, null);
		}
		else if (nivel == 2 || getElementoConCaducados("TCGPROVI", null, codigo, null) != null) {
			a.codProvincia = codigo;
		}
		else {
			a.codCCAA = codigo;
		}
		if (a.codProvincia != null) a.codCCAA = getCodPadreElemento("TCGPROVI-TAUCOMAU", a.codProvincia, null);
		a.provincia = getElementoConCaducados("TCGPROVI", null, a.codProvincia, null);
		a.isla = getElementoConCaducados("TBLISLAS", null, a.codIsla, null);
		a.espMunicipal = getElementoConCaducados("TAYCOMAR", null, a.codESPMunicipal, null);
		a.ccaa = getElementoConCaducados("TAUCOMAU", null, a.codCCAA, null);
		return a;
	}

	private static class Ambito implements InterfaceAmbitoGeografico {
		String codProvincia, provincia, codIsla, isla, codESPMunicipal, espMunicipal, codCCAA, ccaa;

		public String getCodProvincia() { return codProvincia; }
		public String getProvincia() { return provincia; }
		public String getCodIsla() { return codIsla; }
		public String getIsla() { return isla; }
		public String getCodESPMunicipal() { return codESPMunicipal; }
		public String getESPMunicipal() { return espMunicipal; }
		public String getCodCCAA() { return codCCAA; }
		public String getCCAA() { return ccaa; }
	}
}
