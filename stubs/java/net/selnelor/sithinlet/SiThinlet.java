package net.selnelor.sithinlet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.obj.InfoError;
import net.obj.InfoProceso;
import net.selnelor.servidor.ServidorIntermediacion;
import net.selnelor.sithinlet.util.Debug;
import net.util.TablasValores;
import thinlet.Thinlet;

/**
 * Stand-in for the maker's screen framework that every client of the module extends, written on
 * Thinlet. It loads the client's views (misPaneles, misDialogos: name to path of a Thinlet XML
 * under the classpath), shows one panel at a time and the dialogs over it, and reads and fills
 * their components by name.
 * <p>
 * Conventions the views follow: a component's name is the name the code uses; the Thinlet
 * "property" attribute may hold "tabla=TABLE" (value table of a combobox, list, code textfield or
 * table column), "padre=FIELD" (field whose code filters a relation table) and "obligatorio=S"
 * (mandatory). A choice or item carries its code in property "codigo" (else its text is the
 * code). "lbl0_X" is the label of X (its text names X in messages) and "txf0_X" shows the
 * description of the code typed in the textfield X. Rows of a table are maps of column name to
 * value. A view is shown fresh each time: once taken off the screen, it is parsed again.
 * <p>
 * Headless (tests) no window is shown: the message dialogs stand on the desktop, the last message
 * the user would have read is kept (getUltimoMensaje()) and questions are answered "no".
 */
public class SiThinlet extends Thinlet {

	public Map misDelegados = new HashMap();
	public Map misPaneles = new HashMap();
	public Map misDialogos = new HashMap();
	/** Today's date (dd/MM/yyyy). */
	public String fechaServidor = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	/** The process the host opened this client for (CONSULTAR, ALTA...). */
	public String procesoActual;
	/** 0 when init() loaded every view; otherwise the number of views that could not be loaded. */
	public int inicioCorrecto;

	private static final String ENTRADAS = " textfield passwordfield textarea spinbox combobox checkbox togglebutton list table ";
	private static final String CONTENEDORES = " panel dialog tabbedpane tab splitpane desktop ";
	private static final String EDITABLES = " textfield passwordfield textarea spinbox combobox ";
	/** Row key that marks a row deleted from a table but kept for the server ("2": deleted). */
	private static final String ESTADO = "CAM_ESTADO";

	/** Values kept between screens (setIntercambio / getCloneIntercambio). */
	private static final Map intercambio = new HashMap();
	private static Properties etiquetas;
	private static Map estados;
	private static Field focusowner;

	private final Map vistas = new HashMap();
	private final List tabsOcultos = new ArrayList();
	private final Map copias = new HashMap();
	private List mensajes = new ArrayList();
	private String mensajeCompleto = "";
	private String ultimoMensaje;
	private String anterior;
	private Object ultimoFoco;
	private SiThinlet clienteAbierto;

	// ------------------------------------------------------------------ views

	/** Loads the views of misPaneles and misDialogos; a view that cannot be read is logged and skipped. */
	public void init() {
		if (procesoActual == null) procesoActual = Lanzador.procesoDe(getClass());
		removeAll();
		vistas.clear();
		tabsOcultos.clear();
		inicioCorrecto = 0;
		for (Iterator it = nombresVistas().iterator(); it.hasNext();) {
			if (vista((String) it.next()) == null) inicioCorrecto++;
		}
	}

	/** A client opened with a start object; clients that take one override this. */
	public void init(Object inicio) {
		init();
	}

	/** Shows the panel, built afresh, in place of the one shown (dialogs stay). */
	public void formatearPantalla(String panel) {
		if (vista(panel) == null) return;
		Object[] items = getItems(getDesktop());
		for (int i = 0; i < items.length; i++) {
			if (!"dialog".equals(getClass(items[i]))) retira(items[i]);
		}
		add(getDesktop(), vista(panel));
	}

	/**
	 * Clears the screen: the dialogs close and the panel shown starts afresh (a new copy of its
	 * view, nothing filled), as the "limpiar" handlers expect when they go on to fill its defaults;
	 * a caller that shows another panel next replaces it. A message stays until its own button
	 * closes it.
	 */
	public void removeAll() {
		super.removeAll();
		Object[] items = getItems(getDesktop());
		String panel = null;
		for (int i = 0; i < items.length; i++) {
			if (!"dialog".equals(getClass(items[i])) && misPaneles.containsKey(getProperty(items[i], "vista"))) panel = (String) getProperty(items[i], "vista");
			if (getProperty(items[i], "aviso") == null) retira(items[i]);
		}
		if (panel != null) formatearPantalla(panel);
	}

	public void abrirDialogo(String dialogo) {
		Object v = vista(dialogo);
		if (v != null && getParent(v) == null) add(v);
	}

	public void cerrarDialogo(String dialogo) {
		Object v = misDialogos.containsKey(dialogo) ? vistas.get(dialogo) : find(dialogo);
		if (v != null && getParent(v) != null) retira(v);
	}

	/** The view of that name, parsed from "/" + path + ".xml" when first asked for, or null. */
	private Object vista(String nombre) {
		Object v = vistas.get(nombre);
		String ruta = (String) (misPaneles.containsKey(nombre) ? misPaneles.get(nombre) : misDialogos.get(nombre));
		if (v != null || ruta == null) return v;
		InputStream in = getClass().getResourceAsStream("/" + ruta + ".xml");
		if (in == null) {
			Debug.error(this, "No se encuentra la vista " + ruta + ".xml");
			return null;
		}
		try {
			v = parse(sinManejadoresAjenos(in, ruta), this);
			in.close();
		} catch (Exception e) {
			Debug.error(this, e, "No se puede leer la vista " + ruta + ".xml");
			return null;
		}
		if (getString(v, "name") == null) setString(v, "name", nombre);
		putProperty(v, "vista", nombre);
		cargaOrigenes(v);
		vistas.put(nombre, v);
		return v;
	}

	/** "filtra_por" is the field whose code filters a combo's relation table (property padre); "filtra_a" the field it filters. */
	public void setString(Object componente, String clave, String valor) {
		if ("filtra_por".equals(clave) || "filtra_a".equals(clave)) {
			putProperty(componente, "filtra_por".equals(clave) ? "padre" : clave, valorTexto(valor));
			return;
		}
		super.setString(componente, clave, valor);
	}

	/**
	 * A handler of a view that this client lacks (the view serves several clients) is left out, so
	 * the view still loads; a button whose action this client lacks is not shown, as it would do nothing.
	 */
	private InputStream sinManejadoresAjenos(InputStream in, String ruta) throws java.io.IOException {
		String xml = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s(action|perform|insert|remove|caret|expand|collapse|focuslost|focusgained|init)=\"([A-Za-z_]\\w*)[^\"]*\"").matcher(xml);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			boolean existe = false;
			java.lang.reflect.Method[] metodos = getClass().getMethods();
			for (int i = 0; i < metodos.length && !existe; i++) existe = metodos[i].getName().equals(m.group(2));
			if (!existe) Debug.mensaje(this, "Manejador que este cliente no tiene, en " + ruta, m.group(2));
			boolean boton = "action".equals(m.group(1)) && xml.startsWith("<button ", xml.lastIndexOf('<', m.start()));
			m.appendReplacement(sb, existe ? java.util.regex.Matcher.quoteReplacement(m.group()) : boton ? " visible=\"false\"" : "");
		}
		m.appendTail(sb);
		return new java.io.ByteArrayInputStream(sb.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	private List nombresVistas() {
		List l = new ArrayList();
		if (misPaneles != null) l.addAll(misPaneles.keySet());
		if (misDialogos != null) l.addAll(misDialogos.keySet());
		return l;
	}

	/** Takes a component off the screen; a view is forgotten so that it is parsed fresh next time. */
	private void retira(Object v) {
		remove(v);
		Object nombre = getProperty(v, "vista");
		if (nombre == null || vistas.get(nombre) != v) return;
		vistas.remove(nombre);
		for (Iterator it = tabsOcultos.iterator(); it.hasNext();) {
			Object c = getProperty(it.next(), "tabbedpane");
			while (getParent(c) != null) c = getParent(c);
			if (c == v) it.remove();
		}
	}

	/**
	 * The component named so: a view, else a field on screen, else a table column on screen (a
	 * column is named as the row key, like the fields of the row's panel or dialog), else one in a
	 * hidden tab or in a dialog not shown. A panel not shown is another screen: its fields are not
	 * this one's.
	 */
	private Object comp(Object o) {
		if (!(o instanceof String)) return o;
		String n = (String) o;
		if (misPaneles.containsKey(n) || misDialogos.containsKey(n)) return vista(n);
		Object c = campo(getDesktop(), n);
		if (c == null) c = find(n);
		List otros = new ArrayList(tabsOcultos);
		for (Iterator it = misDialogos.keySet().iterator(); it.hasNext();) {
			Object v = vistas.get(it.next());
			if (v != null) otros.add(v);
		}
		for (Iterator it = otros.iterator(); c == null && it.hasNext();) {
			Object v = it.next();
			if (getParent(v) == null) c = find(v, n);
		}
		if (c == null) Debug.mensaje(this, "No existe el componente", n);
		return c;
	}

	/** The component named so in or under c, not a table column (columns hang from a table's header). */
	private Object campo(Object c, String n) {
		if (emergente(c)) return null;
		if (n.equals(getString(c, "name"))) return c;
		Object[] h = CONTENEDORES.indexOf(" " + getClass(c) + " ") >= 0 ? getItems(c) : new Object[0];
		Object r = null;
		for (int i = 0; i < h.length && r == null; i++) r = campo(h[i], n);
		return r;
	}

	/**
	 * Whether c is one of Thinlet's own popups (an open combobox list, class ":combolist"): Thinlet
	 * closes it itself after the choice's action, and has no definition to read its properties by.
	 */
	private boolean emergente(Object c) {
		return getClass(c).startsWith(":");
	}

	private Object[] hijos(Object c) {
		Object[] original = (Object[]) getProperty(c, "pestanas");
		return original != null ? original : CONTENEDORES.indexOf(" " + getClass(c) + " ") >= 0 ? getItems(c) : new Object[0];
	}

	/** The named inputs in and under a component. */
	private List entradas(Object c, List l) {
		if (ENTRADAS.indexOf(" " + getClass(c) + " ") >= 0 && getString(c, "name") != null) l.add(c);
		Object[] h = hijos(c);
		for (int i = 0; i < h.length; i++) entradas(h[i], l);
		return l;
	}

	// ------------------------------------------------------------------ values

	public HashMap recuperaPanel(String panel) {
		HashMap m = new HashMap();
		Object p = comp(panel);
		if (p == null) return m;
		for (Iterator it = entradas(p, new ArrayList()).iterator(); it.hasNext();) {
			Object c = it.next();
			m.put(getString(c, "name"), valor(c));
		}
		return m;
	}

	/** Fills the inputs of the panel whose names are keys of the map. */
	public void rellenaPanel(String panel, Map datos) {
		Object p = comp(panel);
		if (p == null || datos == null) return;
		for (Iterator it = entradas(p, new ArrayList()).iterator(); it.hasNext();) {
			Object c = it.next();
			if (datos.containsKey(getString(c, "name"))) pon(c, datos.get(getString(c, "name")));
		}
	}

	/** Fills the panel with the data; an input the data has no value for takes its default, property "omision=VALUE". */
	public void rellenaPanelVO(String panel, Map datos) {
		Object p = comp(panel);
		if (p == null) return;
		for (Iterator it = entradas(p, new ArrayList()).iterator(); it.hasNext();) {
			Object c = it.next();
			Object v = datos == null ? null : datos.get(getString(c, "name"));
			if (v != null) pon(c, v);
			else if (getProperty(c, "omision") != null) pon(c, getProperty(c, "omision"));
			else if (datos != null && datos.containsKey(getString(c, "name"))) pon(c, null);
		}
	}

	public Object recupera(Object nombre) {
		Object c = comp(nombre);
		return c == null ? null : valor(c);
	}

	public void rellena(String nombre, Object valor) {
		Object c = comp(nombre);
		if (c != null) pon(c, valor);
	}

	public void rellenaInput(Object nombre, String valor) {
		Object c = comp(nombre);
		if (c != null) pon(c, valor);
	}

	/** The text typed in a field. */
	public String valorInput(String nombre) {
		Object c = comp(nombre);
		return c == null || EDITABLES.indexOf(" " + getClass(c) + " ") < 0 ? null : getString(c, "text");
	}

	public void rellenaLabel(String nombre, String texto) {
		setTextoLabel(nombre, texto);
	}

	public void setTextoLabel(String nombre, String texto) {
		Object c = comp(nombre);
		if (c != null) setString(c, "text", texto);
	}

	public void cambiarToolTip(String nombre, String texto) {
		Object c = comp(nombre);
		if (c != null) setString(c, "tooltip", texto);
	}

	public boolean estaInformado(String nombre) {
		Object c = comp(nombre);
		return c != null && !vacio(valor(c));
	}

	public boolean existe(String nombre) {
		return comp(nombre) != null;
	}

	public Object buscarComp(String panel, String nombre) {
		Object p = comp(panel);
		return p == null ? null : find(p, nombre);
	}

	private Object valor(Object c) {
		String cls = getClass(c);
		if ("combobox".equals(cls)) return codigoCombo(c);
		if ("checkbox".equals(cls) || "togglebutton".equals(cls)) return getBoolean(c, "selected") ? "S" : "N";
		if ("list".equals(cls)) return codigos(c, false);
		if ("table".equals(cls)) return recuperaTabla(c);
		String t = getString(c, "text");
		if (t == null || t.trim().length() == 0) return null;
		return "textarea".equals(cls) ? t : t.trim();
	}

	private void pon(Object c, Object v) {
		String cls = getClass(c);
		if ("combobox".equals(cls)) {
			if (v instanceof Map) ponOpciones(c, (Map) v);
			else if (v instanceof List) rellenaCombo(c, (List) v);
			else seleccionaCodigo(c, valorTexto(texto(v)), true);
		} else if ("checkbox".equals(cls) || "togglebutton".equals(cls)) {
			setBoolean(c, "selected", "S".equals(v) || Boolean.TRUE.equals(v));
		} else if ("list".equals(cls)) {
			seleccionarLista(c, v instanceof List ? (List) v : v == null ? new ArrayList() : Collections.singletonList(texto(v)), true);
		} else if ("table".equals(cls)) {
			rellenaTabla(c, v instanceof List ? (List) v : new ArrayList());
		} else {
			setString(c, "text", v == null ? "" : texto(v));
			if ("textfield".equals(cls)) describe(c);
		}
		Object guardado = valor(c);
		putProperty(c, "valor", guardado instanceof String ? guardado : null);
		setColor(c, "foreground", null);
	}

	private static String texto(Object v) {
		return v == null ? null : v instanceof String ? (String) v : String.valueOf(v);
	}

	private static boolean vacio(Object v) {
		return v == null || v instanceof String && ((String) v).trim().length() == 0 || v instanceof List && ((List) v).isEmpty();
	}

	/** Clears a field, or every input of a panel. The flag changes nothing: every clear works on disabled fields too. */
	public void limpiar(String nombre, boolean b) {
		borra(comp(nombre));
	}

	public void limpiar(String nombre) {
		borra(comp(nombre));
	}

	public void desactivarLimpiar(String nombre) {
		Object c = comp(nombre);
		borra(c);
		habilita(c, "enabled", false);
	}

	private void borra(Object c) {
		if (c == null) return;
		List l = entradas(c, new ArrayList());
		for (Iterator it = l.iterator(); it.hasNext();) {
			Object e = it.next();
			if ("list".equals(getClass(e))) marcaItems(e, null);
			else pon(e, null);
		}
		if (l.isEmpty()) setColor(c, "foreground", null);
	}

	/** Checks a field's value when the user leaves it: a code of a value table must exist there. */
	public boolean evaluarSalidaComponente(Object nombre) {
		Object c = comp(nombre);
		if (c == null) return false;
		String n = getString(c, "name");
		if (n != null && n.startsWith("txf0_") && comp(n.substring(5)) != null && tabla(comp(n.substring(5))) != null) {
			// the text of a description field is taken as a code or a description of its field
			Object base = comp(n.substring(5));
			String t = texto(valor(c));
			Map m = elementos(base);
			String cod = t == null || m.containsKey(t) ? t : null;
			for (Iterator it = m.keySet().iterator(); cod == null && t != null && it.hasNext();) {
				Object k = it.next();
				if (t.equalsIgnoreCase(texto(m.get(k)))) cod = texto(k);
			}
			if (t != null && cod == null) {
				setString(c, "text", "");
				verMsjEmergente(getEtiquetaSistema("TXT_ERR_CODIGO"));
				return false;
			}
			Object antes = getProperty(base, "valor");
			pon(base, cod);
			putProperty(base, "valor", antes);
			c = base;
		}
		Object v = valor(c);
		anterior = (String) getProperty(c, "valor");
		putProperty(c, "valor", v instanceof String ? v : null);
		if ("textfield".equals(getClass(c)) && tabla(c) != null && v != null) {
			if (descripcion(c, (String) v) == null) {
				setString(c, "text", "");
				describe(c);
				putProperty(c, "valor", null);
				verMsjEmergente(getEtiquetaSistema("TXT_ERR_CODIGO"));
				return false;
			}
			describe(c);
		}
		return true;
	}

	/** Refills a combobox or list from its value table, filtered by its parent field's current value. */
	public void evaluarEntradaComponente(Object nombre) {
		Object c = comp(nombre);
		if (c != null && tabla(c) != null) cargaOpciones(c);
	}

	/** The value the field last evaluated had before (its value when filled or last evaluated). */
	public String valorAnterior() {
		return anterior;
	}

	/** Name of the component with the focus, or of the one losing it while its focuslost handler runs. */
	public String campoConFoco() {
		Object f = foco();
		if (f == null) f = ultimoFoco;
		return f == null ? null : getString(f, "name");
	}

	protected void processEvent(java.awt.AWTEvent e) {
		Object f = foco();
		if (f != null) ultimoFoco = f;
		super.processEvent(e);
	}

	/** Thinlet's focus owner (a private field of Thinlet). */
	private Object foco() {
		try {
			if (focusowner == null) {
				focusowner = Thinlet.class.getDeclaredField("focusowner");
				focusowner.setAccessible(true);
			}
			return focusowner.get(this);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public boolean valorAtributo(String nombre, String atributo) {
		Object c = comp(nombre);
		if (c == null) return false;
		if ("tab".equals(getClass(c)) && "visible".equals(atributo)) return getParent(c) != null;
		return getBoolean(c, atributo);
	}

	// ------------------------------------------------------------------ state

	public void activar(Object nombre) {
		habilita(comp(nombre), "enabled", true);
	}

	public void desactivar(Object nombre) {
		habilita(comp(nombre), "enabled", false);
	}

	public void editar(String nombre) {
		habilita(comp(nombre), "editable", true);
	}

	public void noEditar(String nombre) {
		habilita(comp(nombre), "editable", false);
	}

	/** Sets enabled or editable on a component and everything under it; a choice of codes (combobox, list, check) that may not be edited is disabled. */
	private void habilita(Object c, String atributo, boolean b) {
		if (c == null) return;
		String cls = " " + getClass(c) + " ";
		if ("enabled".equals(atributo) || " combobox list checkbox togglebutton ".indexOf(cls) >= 0) setBoolean(c, "enabled", b);
		else if (" textfield passwordfield textarea spinbox ".indexOf(cls) >= 0) setBoolean(c, atributo, b);
		Object[] h = hijos(c);
		for (int i = 0; i < h.length; i++) habilita(h[i], atributo, b);
	}

	/** Shows a component with its label and description; a hidden tab goes back to its place. */
	public void mostrarComp(Object nombre) {
		Object c = comp(nombre);
		if (c == null) return;
		if (!"tab".equals(getClass(c))) conEtiqueta(c, true);
		else if (getParent(c) == null && getProperty(c, "tabbedpane") != null) {
			// a hidden tab goes back to its place among the tabs shown
			Object tp = getProperty(c, "tabbedpane");
			Object[] original = (Object[]) getProperty(tp, "pestanas");
			int i = 0;
			for (int j = 0; original[j] != c; j++) if (getParent(original[j]) != null) i++;
			add(tp, c, i);
			tabsOcultos.remove(c);
		}
	}

	/**
	 * Hides a component with its label and description; a tab is taken out of its tabbed pane
	 * (Thinlet tabs cannot be hidden), the selected tab staying selected.
	 */
	public void ocultarComp(Object nombre) {
		Object c = comp(nombre);
		if (c == null) return;
		if (!"tab".equals(getClass(c))) conEtiqueta(c, false);
		else if (getParent(c) != null) {
			Object tp = getParent(c);
			if (getProperty(tp, "pestanas") == null) putProperty(tp, "pestanas", getItems(tp));
			putProperty(c, "tabbedpane", tp);
			int sel = getInteger(tp, "selected");
			boolean antes = false;
			for (int i = 0; i < sel && i < getCount(tp); i++) antes |= getItem(tp, i) == c;
			remove(c);
			tabsOcultos.add(c);
			if (antes) setInteger(tp, "selected", sel - 1);
			else if (sel >= getCount(tp)) setInteger(tp, "selected", getCount(tp) - 1);
		}
	}

	/** Shows or hides a component and, in its view, its label "lbl0_" + name and its description "txf0_" + name. */
	private void conEtiqueta(Object c, boolean visible) {
		setBoolean(c, "visible", visible);
		String n = getString(c, "name");
		Object raiz = c;
		while (getParent(raiz) != null) raiz = getParent(raiz);
		Object etiqueta = n == null ? null : find(raiz, "lbl0_" + n);
		Object descripcion = n == null ? null : find(raiz, "txf0_" + n);
		if (etiqueta != null) setBoolean(etiqueta, "visible", visible);
		if (descripcion != null) setBoolean(descripcion, "visible", visible);
	}

	public boolean isVisibleComp(String nombre) {
		return valorAtributo(nombre, "visible");
	}

	/** Marks a field mandatory (views may mark it with property "obligatorio=S"). */
	public void obligar(String nombre) {
		Object c = comp(nombre);
		if (c != null) putProperty(c, "obligatorio", "S");
	}

	public void opcional(String nombre) {
		Object c = comp(nombre);
		if (c != null) putProperty(c, "obligatorio", null);
	}

	/** Whether every visible mandatory field in and under the component has a value (see getMensajeCompleto). */
	public boolean estaCompleto(String nombre) {
		Object c = comp(nombre);
		List faltan = new ArrayList();
		if (c != null) faltan(c, faltan);
		mensajeCompleto = faltan.isEmpty() ? "" : "Faltan datos obligatorios: " + une(faltan);
		return faltan.isEmpty();
	}

	private void faltan(Object c, List faltan) {
		if ("tab".equals(getClass(c)) ? getParent(c) == null : !getBoolean(c, "visible")) return;
		if (ENTRADAS.indexOf(" " + getClass(c) + " ") >= 0 && "S".equals(getProperty(c, "obligatorio")) && vacio(valor(c))) {
			faltan.add(etiqueta(c));
		}
		Object[] h = hijos(c);
		for (int i = 0; i < h.length; i++) faltan(h[i], faltan);
	}

	public String getMensajeCompleto() {
		return mensajeCompleto;
	}

	public void verMensajeCompleto() {
		verMsjEmergente(mensajeCompleto);
	}

	/** The text of the label "lbl0_" + name, else the name. */
	private String etiqueta(Object c) {
		String n = getString(c, "name");
		Object l = n == null ? null : find("lbl0_" + n);
		String t = l == null ? null : getString(l, "text");
		if (t == null || t.trim().length() == 0) return n;
		t = t.trim();
		while (t.endsWith(":") || t.endsWith("*")) t = t.substring(0, t.length() - 1).trim();
		return t;
	}

	private static String une(List l) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < l.size(); i++) sb.append(i > 0 ? ", " : "").append(l.get(i));
		return sb.toString();
	}

	// ------------------------------------------------------------------ checks, combos, lists

	public boolean activadoCheck(Object nombre) {
		Object c = comp(nombre);
		return c != null && getBoolean(c, "selected");
	}

	public void activaCheck(String nombre) {
		rellena(nombre, "S");
	}

	public void desactivaCheck(String nombre) {
		rellena(nombre, "N");
	}

	public void rellenaCheck(String nombre, String valor) {
		rellena(nombre, valor);
	}

	public String recuperaCheck(String nombre) {
		return (String) recupera(nombre);
	}

	public String recuperaCombo(Object nombre) {
		Object c = comp(nombre);
		return c == null ? null : codigoCombo(c);
	}

	public void seleccionarCombo(String nombre, String codigo) {
		rellena(nombre, codigo);
	}

	public void deSeleccionarCombo(String nombre) {
		rellena(nombre, null);
	}

	/** Clears the selection of a combobox, list or table. */
	public void deSeleccionarComponente(String nombre) {
		Object c = comp(nombre);
		if (c == null) return;
		if ("combobox".equals(getClass(c))) seleccionaCodigo(c, null, false);
		else marcaItems(c, null);
	}

	/** The codes of a combobox's choices. */
	public List getElementosCombo(String nombre) {
		Object c = comp(nombre);
		return c == null ? new ArrayList() : codigos(c, true);
	}

	/** Fills a combobox with code to description. */
	public void rellenaCombo(String nombre, Map elementos) {
		Object c = comp(nombre);
		if (c != null) ponOpciones(c, elementos);
	}

	/** Fills a combobox with these codes; descriptions from its current choices or its value table. */
	public void rellenaCombo(String nombre, List codigos) {
		Object c = comp(nombre);
		if (c != null) rellenaCombo(c, codigos);
	}

	private void rellenaCombo(Object c, List codigos) {
		Map textos = new HashMap();
		Object[] it = getItems(c);
		for (int i = 0; i < it.length; i++) textos.put(codigo(it[i]), getString(it[i], "text"));
		Map m = new LinkedHashMap();
		for (Iterator i = codigos.iterator(); i.hasNext();) {
			String cod = texto(i.next());
			m.put(cod, textos.containsKey(cod) ? textos.get(cod) : descripcion(c, cod));
		}
		ponOpciones(c, m);
	}

	/** Changes the value table of a combobox, list or code field (null: the code fills it by hand). */
	public void cambiarOrigenDato(String nombre, String tabla) {
		cambiarOrigenDato(nombre, tabla, false);
	}

	/** Same; with conservar the current code stays selected even when the new table does not offer it. */
	public void cambiarOrigenDato(String nombre, String tabla, boolean conservar) {
		Object c = comp(nombre);
		if (c == null) return;
		putProperty(c, "tabla", tabla);
		Object v = valor(c);
		if (tabla != null && ("combobox".equals(getClass(c)) || "list".equals(getClass(c)))) cargaOpciones(c);
		if (conservar && v != null) pon(c, v);
		if ("textfield".equals(getClass(c))) describe(c);
	}

	/** The field whose code filters the value table (a relation CHILD-PARENT) of a component. */
	public void setFiltraPor(Object componente, String campo) {
		Object c = comp(componente);
		if (c != null) putProperty(c, "padre", campo);
	}

	/**
	 * Fills a list with exactly these codes (description from its value table; the selected ones
	 * that stay remain selected). A name that is the column of a table on screen (a list kept as
	 * rows) gets a row per code.
	 */
	public void rellenaLista(String nombre, List codigos) {
		if (codigos == null) return;
		Object col = columnaEnPantalla(nombre);
		if (col != null) {
			List filas = new ArrayList();
			for (Iterator it = codigos.iterator(); it.hasNext();) filas.add(new HashMap(Collections.singletonMap(nombre, texto(it.next()))));
			rellenaTabla(getParent(getParent(col)), filas);
			return;
		}
		Object c = comp(nombre);
		Map m = new LinkedHashMap();
		for (Iterator it = codigos.iterator(); c != null && it.hasNext();) {
			String cod = texto(it.next());
			m.put(cod, descripcion(c, cod));
		}
		if (c != null) ponOpciones(c, m);
	}

	/** The column of that name of a table on screen (its rows hold a list by that name) when no list has the name, or null. */
	private Object columnaEnPantalla(String nombre) {
		Object c = find(nombre);
		return c != null && "column".equals(getClass(c)) && !"list".equals(getClass(comp(nombre))) ? c : null;
	}

	private void anadeItems(Object c, List codigos) {
		List hay = codigos(c, true);
		for (Iterator it = codigos.iterator(); it.hasNext();) {
			String cod = texto(it.next());
			if (!hay.contains(cod)) add(c, opcion("item", cod, descripcion(c, cod)));
		}
	}

	public void seleccionarLista(String nombre, List codigos) {
		Object c = comp(nombre);
		if (c != null) seleccionarLista(c, codigos, false);
	}

	/** Selects the items of these codes (adding the missing ones); solo: deselects the others. */
	private void seleccionarLista(Object c, List codigos, boolean solo) {
		anadeItems(c, codigos);
		Object[] it = getItems(c);
		for (int i = 0; i < it.length; i++) {
			if (codigos.contains(codigo(it[i]))) setBoolean(it[i], "selected", true);
			else if (solo) setBoolean(it[i], "selected", false);
		}
	}

	public void vaciarLista(String nombre) {
		Object c = comp(nombre);
		if (c != null) super.removeAll(c);
	}

	/** The selected codes of a list. */
	public ArrayList recuperaLista(String nombre) {
		Object c = comp(nombre);
		return c == null ? new ArrayList() : codigos(c, false);
	}

	/** An attribute ("name": the code) of the selected items of a list, or of all of them; for a table's column (see rellenaLista), its values in the rows. */
	public ArrayList recuperaLista(String nombre, String atributo, boolean todos) {
		Object col = columnaEnPantalla(nombre);
		if (col != null) {
			ArrayList valores = new ArrayList();
			Object[] filas = getItems(getParent(getParent(col)));
			for (int i = 0; i < filas.length; i++) {
				Object v = ((Map) getProperty(filas[i], "fila")).get(nombre);
				if (v != null && (todos || getBoolean(filas[i], "selected"))) valores.add(v);
			}
			return valores;
		}
		Object c = comp(nombre);
		ArrayList l = new ArrayList();
		Object[] it = c == null ? new Object[0] : getItems(c);
		for (int i = 0; i < it.length; i++) {
			if (todos || getBoolean(it[i], "selected")) l.add("name".equals(atributo) ? codigo(it[i]) : getString(it[i], atributo));
		}
		return l;
	}

	/** A table's selected row (its map), a combobox's code or a list's first selected code. */
	public Object getElementoSeleccionado(Object nombre) {
		Object c = comp(nombre);
		if (c == null) return null;
		if ("combobox".equals(getClass(c))) return codigoCombo(c);
		List l = getElementosSeleccionados(c);
		return l.isEmpty() ? null : l.get(0);
	}

	/** A table's selected rows (maps) or a list's selected codes. */
	public List getElementosSeleccionados(Object nombre) {
		Object c = comp(nombre);
		List l = new ArrayList();
		if (c == null) return l;
		if (!"table".equals(getClass(c))) return codigos(c, false);
		Object[] filas = getSelectedItems(c);
		for (int i = 0; i < filas.length; i++) l.add(mapaFila(c, filas[i]));
		return l;
	}

	private String codigo(Object item) {
		Object p = getProperty(item, "codigo");
		return p != null ? (String) p : valorTexto(getString(item, "text"));
	}

	private static String valorTexto(String t) {
		return t == null || t.length() == 0 ? null : t;
	}

	/** Codes of the items of a combobox or list, all or only the selected ones. */
	private ArrayList codigos(Object c, boolean todos) {
		ArrayList l = new ArrayList();
		Object[] it = getItems(c);
		for (int i = 0; i < it.length; i++) {
			if ((todos || getBoolean(it[i], "selected")) && codigo(it[i]) != null) l.add(codigo(it[i]));
		}
		return l;
	}

	private void marcaItems(Object c, List codigos) {
		Object[] it = getItems(c);
		for (int i = 0; i < it.length; i++) setBoolean(it[i], "selected", codigos != null && codigos.contains(codigo(it[i])));
	}

	private String codigoCombo(Object c) {
		int i = getSelectedIndex(c);
		if (i >= 0) return codigo(getItem(c, i));
		return getBoolean(c, "editable") ? valorTexto(getString(c, "text")) : null;
	}

	/** Selects the choice of a code; a code the choices lack (an expired one) is added when anadir. */
	private void seleccionaCodigo(Object c, String cod, boolean anadir) {
		Object[] it = getItems(c);
		for (int i = 0; i < it.length; i++) {
			if (cod != null && cod.equals(codigo(it[i])) || cod == null && codigo(it[i]) == null) {
				setInteger(c, "selected", i);
				setString(c, "text", getString(it[i], "text"));
				return;
			}
		}
		if (cod == null || !anadir) {
			setInteger(c, "selected", -1);
			setString(c, "text", "");
			return;
		}
		add(c, opcion("choice", cod, descripcion(c, cod)));
		seleccionaCodigo(c, cod, false);
	}

	private Object opcion(String clase, String cod, String texto) {
		Object o = create(clase);
		setString(o, "text", texto == null ? cod == null ? "" : cod : texto);
		if (cod != null) putProperty(o, "codigo", cod);
		return o;
	}

	/** Replaces the choices (a blank one first) or items; the selected codes stay selected when still there. */
	private void ponOpciones(Object c, Map elementos) {
		boolean combo = "combobox".equals(getClass(c));
		Object antes = valor(c);
		super.removeAll(c);
		if (combo) add(c, opcion("choice", null, ""));
		if (elementos != null) {
			Map m = elementos instanceof LinkedHashMap || elementos instanceof SortedMap ? elementos : new TreeMap(elementos);
			for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				add(c, opcion(combo ? "choice" : "item", texto(e.getKey()), texto(e.getValue())));
			}
		}
		if (combo) seleccionaCodigo(c, (String) antes, false);
		else marcaItems(c, (List) antes);
	}

	private void cargaOpciones(Object c) {
		ponOpciones(c, elementos(c));
	}

	/**
	 * Fills every combobox and list of a view that names a value table and has no choices yet, but
	 * those with property "carga=N" (the code fills them; the table only describes their codes).
	 */
	private void cargaOrigenes(Object c) {
		String cls = getClass(c);
		if (("combobox".equals(cls) || "list".equals(cls)) && tabla(c) != null && getCount(c) == 0 && !"N".equals(getProperty(c, "carga"))) cargaOpciones(c);
		Object[] h = hijos(c);
		for (int i = 0; i < h.length; i++) cargaOrigenes(h[i]);
	}

	private String tabla(Object c) {
		return (String) getProperty(c, "tabla");
	}

	/** The elements (code to description) of a component's value table, filtered by its parent field. */
	private Map elementos(Object c) {
		String padre = (String) getProperty(c, "padre");
		Map m = tabla(c) == null ? null : getTablasValores().getElementos(tabla(c), padre == null ? null : texto(recupera(padre)));
		return m == null ? new HashMap() : m;
	}

	/** The description of a code in a component's value table, expired codes included, or null. */
	private String descripcion(Object c, String cod) {
		if (cod == null || tabla(c) == null) return null;
		Object d = elementos(c).get(cod);
		return d != null ? texto(d) : getTablasValores().getElementoConCaducados(tabla(c), null, cod, null);
	}

	/** Shows in "txf0_" + name the description of the code of a code field. */
	private void describe(Object c) {
		Object d = tabla(c) == null ? null : find("txf0_" + getString(c, "name"));
		if (d == null) return;
		String des = descripcion(c, (String) valor(c));
		setString(d, "text", des == null ? "" : des);
	}

	/** False when a component of the panel holds a code its value table marks expired; those are shown in red. */
	public boolean validaCaducados(String panel) {
		return validaCaducados(panel, true);
	}

	/** Same; mostrar: also tell the user which ones. */
	public boolean validaCaducados(String panel, boolean mostrar) {
		Object p = comp(panel);
		List caducados = new ArrayList();
		if (p != null) caducados(p, caducados);
		if (!caducados.isEmpty() && mostrar) verMsjEmergente("Hay valores caducados: " + une(caducados));
		return caducados.isEmpty();
	}

	private void caducados(Object c, List lista) {
		InterfaceTV tv = getTablasValores();
		String cls = getClass(c);
		if (tabla(c) != null && ENTRADAS.indexOf(" " + cls + " ") >= 0 && !"table".equals(cls)) {
			Object v = valor(c);
			List cods = v instanceof List ? (List) v : v == null ? new ArrayList() : Collections.singletonList(v);
			for (Iterator it = cods.iterator(); it.hasNext();) {
				String cod = texto(it.next());
				if (tv.esCaducado(tabla(c), cod)) {
					lista.add(etiqueta(c) + " (" + cod + ")");
					setColor(c, "foreground", Color.red);
				}
			}
		}
		if ("table".equals(cls) && getWidget(c, "header") != null) {
			Object[] cols = getItems(getWidget(c, "header"));
			Object[] filas = getItems(c);
			for (int j = 0; j < cols.length; j++) {
				for (int i = 0; tabla(cols[j]) != null && i < filas.length; i++) {
					String cod = texto(((Map) getProperty(filas[i], "fila")).get(getString(cols[j], "name")));
					if (cod != null && tv.esCaducado(tabla(cols[j]), cod)) {
						lista.add(getString(cols[j], "text") + " (" + cod + ")");
						setColor(getItem(filas[i], j), "foreground", Color.red);
					}
				}
			}
		}
		Object[] h = hijos(c);
		for (int i = 0; i < h.length; i++) caducados(h[i], lista);
	}

	// ------------------------------------------------------------------ tables

	/** Copies of the rows of a table (their maps), then of the rows deleted but kept for the server (CAM_ESTADO "2"). */
	public List recuperaTabla(Object nombre) {
		Object t = comp(nombre);
		ArrayList l = new ArrayList();
		if (t == null) return l;
		Object[] filas = getItems(t);
		for (int i = 0; i < filas.length; i++) l.add(mapaFila(t, filas[i]));
		if (getProperty(t, "borradas") != null) l.addAll((List) copia(getProperty(t, "borradas")));
		return l;
	}

	public void rellenaTabla(String nombre, List filas) {
		Object t = comp(nombre);
		if (t != null) rellenaTabla(t, filas);
	}

	private void rellenaTabla(Object t, List filas) {
		super.removeAll(t);
		putProperty(t, "borradas", null);
		for (Iterator it = filas == null ? Collections.EMPTY_LIST.iterator() : filas.iterator(); it.hasNext();) {
			Object f = it.next();
			if (f instanceof Map) add(t, fila(t, (Map) f));
		}
	}

	public void addFilaTabla(String nombre, Map fila) {
		Object t = comp(nombre);
		if (t == null) return;
		Object r = fila(t, fila);
		putProperty(r, "nueva", Boolean.TRUE);
		add(t, r);
	}

	/** Puts the map in the selected row of the table (or in the row given). */
	public void modificarFilaTabla(Object tabla, Map fila) {
		Object t = comp(tabla);
		if (t != null && "row".equals(getClass(t))) ponFila(getParent(t), t, fila);
		else if (t != null && getSelectedItem(t) != null) ponFila(t, getSelectedItem(t), fila);
	}

	/** Puts the maps, in order, in the selected rows of the table. */
	public void modificarFilasTabla(String tabla, List filas) {
		Object t = comp(tabla);
		Object[] sel = t == null ? new Object[0] : getSelectedItems(t);
		for (int i = 0; i < sel.length && i < filas.size(); i++) ponFila(t, sel[i], (Map) filas.get(i));
	}

	/** Deletes the selected rows; a row that came with the data is kept for the server marked CAM_ESTADO "2". */
	public void borrarFilaTabla(String tabla) {
		borrarFilaTabla(tabla, false);
	}

	/** Same; definitivo: the rows are dropped without a trace. */
	public void borrarFilaTabla(String tabla, boolean definitivo) {
		Object t = comp(tabla);
		Object[] sel = t == null ? new Object[0] : getSelectedItems(t);
		for (int i = 0; i < sel.length; i++) {
			Map m = (Map) getProperty(sel[i], "fila");
			remove(sel[i]);
			if (!definitivo && getProperty(sel[i], "nueva") == null) {
				m.put(ESTADO, "2");
				if (getProperty(t, "borradas") == null) putProperty(t, "borradas", new ArrayList());
				((List) getProperty(t, "borradas")).add(m);
			}
		}
	}

	/** Sorts the rows by a column: orden 0 ascending, 1 descending. */
	public void ordenaTabla(String tabla, int orden, String campo) {
		Object t = comp(tabla);
		if (t == null) return;
		List filas = new ArrayList();
		Object[] it = getItems(t);
		for (int i = 0; i < it.length; i++) filas.add(it[i]);
		Collections.sort(filas, comparador(campo, null, orden, true));
		super.removeAll(t);
		for (int i = 0; i < filas.size(); i++) add(t, filas.get(i));
	}

	/** Sorts a list of maps by a key: tipo "N" numbers, "F" dates dd/MM/yyyy, else text; orden 0 ascending, 1 descending. */
	public List ordenaListMap(List lista, String campo, String tipo, int orden) {
		Collections.sort(lista, comparador(campo, tipo, orden, false));
		return lista;
	}

	private Comparator comparador(final String campo, final String tipo, final int orden, final boolean filas) {
		return new Comparator() {
			public int compare(Object a, Object b) {
				Map x = (Map) (filas ? getProperty(a, "fila") : a);
				Map y = (Map) (filas ? getProperty(b, "fila") : b);
				int r = compara(texto(x.get(campo)), texto(y.get(campo)), tipo);
				return orden == 1 ? -r : r;
			}
		};
	}

	private static int compara(String a, String b, String tipo) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		String fecha = "\\d{2}/\\d{2}/\\d{4}.*";
		if ("F".equals(tipo) || tipo == null && a.matches(fecha) && b.matches(fecha)) {
			return (a.substring(6, 10) + a.substring(3, 5) + a.substring(0, 2)).compareTo(b.substring(6, 10) + b.substring(3, 5) + b.substring(0, 2));
		}
		String num = "-?\\d+([.,]\\d+)?";
		if ("N".equals(tipo) || tipo == null && a.trim().matches(num) && b.trim().matches(num)) {
			try {
				return Double.compare(Double.parseDouble(a.trim().replace(',', '.')), Double.parseDouble(b.trim().replace(',', '.')));
			} catch (NumberFormatException e) {
				// not numbers after all: compared as text
			}
		}
		return a.compareToIgnoreCase(b);
	}

	public void cambiarAnchoColum(String tabla, String columna, int ancho) {
		Object c = columna(tabla, columna);
		if (c != null) setInteger(c, "width", ancho);
	}

	/** Changes an attribute of a column; "origendato" is its value table, and the cells are shown again. */
	public void cambiarAtributoColum(String tabla, String columna, String atributo, String valor, String s) {
		Object c = columna(tabla, columna);
		if (c == null) return;
		putProperty(c, "origendato".equals(atributo) ? "tabla" : atributo, valor);
		Object t = comp(tabla);
		Object[] filas = getItems(t);
		for (int i = 0; i < filas.length; i++) ponFila(t, filas[i], (Map) getProperty(filas[i], "fila"));
	}

	private Object columna(String tabla, String columna) {
		Object t = comp(tabla);
		Object h = t == null ? null : getWidget(t, "header");
		Object[] cols = h == null ? new Object[0] : getItems(h);
		for (int i = 0; i < cols.length; i++) if (columna.equals(getString(cols[i], "name"))) return cols[i];
		return null;
	}

	/** A copy of the map of a row (of its own class), with its place in the table under "posicion"; the row keeps its own. */
	private Map mapaFila(Object t, Object r) {
		Map m = (Map) copia(getProperty(r, "fila"));
		Object[] filas = getItems(t);
		for (int i = 0; i < filas.length; i++) if (filas[i] == r) m.put("posicion", String.valueOf(i));
		return m;
	}

	private Object fila(Object t, Map m) {
		Object r = create("row");
		ponFila(t, r, m);
		return r;
	}

	/** Keeps the map in the row and shows a cell per column: the value, or the description of a code. */
	private void ponFila(Object t, Object r, Map m) {
		// a changed row keeps the keys its dialog does not show
		Map antes = (Map) getProperty(r, "fila");
		if (antes != null && antes != m) {
			antes.putAll(m);
			m = antes;
		}
		putProperty(r, "fila", m);
		super.removeAll(r);
		Object h = getWidget(t, "header");
		Object[] cols = h == null ? new Object[0] : getItems(h);
		for (int i = 0; i < cols.length; i++) {
			Object v = m.get(getString(cols[i], "name"));
			String s = v instanceof String || v instanceof Number ? texto(v) : "";
			if (tabla(cols[i]) != null && s.length() > 0) {
				String d = getTablasValores().getElementoConCaducados(tabla(cols[i]), null, s, null);
				if (d != null) s = d;
			}
			Object cell = create("cell");
			setString(cell, "text", s);
			add(r, cell);
		}
	}

	// ------------------------------------------------------------------ tabs and focus

	public void irTabSiguiente(Object tabbedpane) {
		cambiaTab(comp(tabbedpane), 1);
	}

	public void irTabAnterior(Object tabbedpane) {
		cambiaTab(comp(tabbedpane), -1);
	}

	private void cambiaTab(Object tp, int paso) {
		if (tp == null) return;
		for (int i = getInteger(tp, "selected") + paso; i >= 0 && i < getCount(tp); i += paso) {
			if (getBoolean(getItem(tp, i), "enabled")) {
				setInteger(tp, "selected", i);
				return;
			}
		}
	}

	/** Puts the focus on a component, first selecting the tabs it is in. */
	public void iraComponente(String nombre) {
		Object c = comp(nombre);
		for (Object p = c; p != null; p = getParent(p)) {
			if ("tab".equals(getClass(p)) && getParent(p) != null) {
				Object tp = getParent(p);
				Object[] tabs = getItems(tp);
				for (int i = 0; i < tabs.length; i++) if (tabs[i] == p) setInteger(tp, "selected", i);
			}
		}
		if (c != null && !"tab".equals(getClass(c))) requestFocus(c);
	}

	// ------------------------------------------------------------------ messages

	/** The last message the user was shown or asked (tests read it, as nothing is shown headless). */
	public String getUltimoMensaje() {
		return ultimoMensaje;
	}

	/** Keeps the messages of a request and shows the error button when there are any; answers whether there are. */
	public boolean verBotonErrores(String boton, InterfaceInfoProceso ip) {
		mensajes = new ArrayList();
		guarda(ip.getMapaMsgErrores());
		guarda(ip.getMapaMsgAdvertencias());
		guarda(ip.getMapaMsgInformativos());
		return botonErrores(boton);
	}

	/** Same with one message map; ver: also show them. */
	public boolean verBotonErrores(String boton, InfoError errores, boolean ver) {
		mensajes = new ArrayList();
		guarda(errores);
		boolean hay = botonErrores(boton);
		if (hay && ver) verMsjError();
		return hay;
	}

	private void guarda(InfoError e) {
		if (e == null || e.isEmpty()) return;
		if (e.getInterfaceTV() == null) e.setInterfaceTV(getTablasValores());
		mensajes.add(e);
	}

	private boolean botonErrores(String boton) {
		boolean hay = !mensajes.isEmpty();
		Object b = find(boton == null ? "btn_ERRORES" : boton);
		if (b != null) {
			setBoolean(b, "visible", hay);
			setBoolean(b, "enabled", hay);
		}
		return hay;
	}

	/** Shows the messages kept by verBotonErrores (the error button's action). */
	public void verMsjError() {
		if (!mensajes.isEmpty()) aviso("Errores", textos(mensajes), "Aceptar");
	}

	public void verErrores() {
		verMsjError();
	}

	public void verAdvertencias(InfoError advertencias, InfoError informativos) {
		List l = new ArrayList();
		if (advertencias != null) l.add(advertencias);
		if (informativos != null) l.add(informativos);
		String t = textos(l);
		if (t.length() > 0) aviso("Avisos", t, "Aceptar");
	}

	private String textos(List infos) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = infos.iterator(); it.hasNext();) {
			InfoError e = (InfoError) it.next();
			if (e.getInterfaceTV() == null) e.setInterfaceTV(getTablasValores());
			for (Iterator c = e.codigos().iterator(); c.hasNext();) {
				String cod = (String) c.next();
				String t = e.getError(cod);
				sb.append(sb.length() > 0 ? "\n" : "").append(cod.equals(t) ? cod : cod + " - " + t);
			}
		}
		return sb.toString();
	}

	public void verMsjEmergente(String texto) {
		aviso("Aviso", texto, "Aceptar");
	}

	public void abrirMsjEmergente(String titulo, String texto, String boton, Object x) {
		aviso(titulo, texto, boton);
	}

	/** Asks the user (Aceptar / Cancelar). */
	public boolean abrirDialogoConfirmacion(String texto) {
		return abrirDialogoConfirmacion("Confirmación", texto, "Aceptar", "Cancelar", null);
	}

	/** Asks the user and waits for the answer; with nobody to answer (headless, not on screen) the answer is no. */
	public boolean abrirDialogoConfirmacion(String titulo, String texto, String si, String no, Object x) {
		ultimoMensaje = texto;
		Debug.mensaje(this, "Pregunta", texto);
		if (!enPantalla()) return false;
		Object[] opciones = { si == null ? "Aceptar" : si, no == null ? "Cancelar" : no };
		return JOptionPane.showOptionDialog(this, texto, titulo, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[0]) == 0;
	}

	private boolean enPantalla() {
		return !GraphicsEnvironment.isHeadless() && isShowing();
	}

	/** Shows a message in a Thinlet dialog over the screen (and keeps it as the last message). */
	private void aviso(String titulo, String texto, String boton) {
		ultimoMensaje = texto;
		Debug.mensaje(this, "Mensaje", texto);
		if (texto == null) return;
		Object d = create("dialog");
		putProperty(d, "aviso", Boolean.TRUE);
		setString(d, "text", titulo);
		setBoolean(d, "modal", true);
		setInteger(d, "columns", 1);
		setInteger(d, "gap", 6);
		setInteger(d, "top", 8);
		setInteger(d, "left", 8);
		setInteger(d, "bottom", 8);
		setInteger(d, "right", 8);
		Object area = create("textarea");
		setString(area, "text", texto);
		setBoolean(area, "editable", false);
		setBoolean(area, "wrap", true);
		setInteger(area, "columns", 60);
		setInteger(area, "rows", Math.min(12, texto.split("\n").length + 2));
		add(d, area);
		add(d, boton(d, boton == null ? "Aceptar" : boton, "btn_ACEPTAR_AVISO"));
		add(d);
	}

	private Object boton(Object d, String texto, String nombre) {
		Object b = create("button");
		setString(b, "text", texto);
		setString(b, "name", nombre);
		setChoice(b, "halign", "center");
		setMethod(b, "action", "accionSistema(this)", d, this);
		return b;
	}

	// ------------------------------------------------------------------ selection window

	/** Opens the selection window (dialog "dlgventanaselec") of a field with these codes and descriptions. */
	public void abrirVentanaTabla(Object campo, Map elementos) {
		ventana(comp(campo), elementos, false);
	}

	/** Opens the selection window of a field over its value table, with a filter combobox "combo_selec_ventana" (false: every caller). */
	public void abrirVentana(String campo, boolean b) {
		Object c = comp(campo);
		if (c != null) ventana(c, elementos(c), true);
	}

	private void ventana(Object campo, Map elementos, boolean filtro) {
		if (campo == null) return;
		Object anterior = find("dlgventanaselec");
		if (anterior != null) remove(anterior);
		Object d = create("dialog");
		setString(d, "name", "dlgventanaselec");
		setString(d, "text", etiqueta(campo));
		setBoolean(d, "modal", true);
		setInteger(d, "columns", 1);
		setInteger(d, "gap", 4);
		setInteger(d, "top", 6);
		setInteger(d, "left", 6);
		setInteger(d, "bottom", 6);
		setInteger(d, "right", 6);
		putProperty(d, "campo", campo);
		if (filtro) {
			Object f = create("combobox");
			setString(f, "name", "combo_selec_ventana");
			setBoolean(f, "editable", false);
			setMethod(f, "action", "accionSistema(this)", d, this);
			add(d, f);
		}
		Object t = create("table");
		setString(t, "name", "tbl_selec_ventana");
		setInteger(t, "weightx", 1);
		setInteger(t, "weighty", 1);
		setInteger(t, "width", 420);
		setInteger(t, "height", 240);
		setMethod(t, "perform", "accionSistema(this)", d, this);
		Object h = create("header");
		String[] cols = { "CODIGO", "Código", "DESCRIPCION", "Descripción" };
		for (int i = 0; i < cols.length; i += 2) {
			Object col = create("column");
			setString(col, "name", cols[i]);
			setString(col, "text", cols[i + 1]);
			setInteger(col, "width", i == 0 ? 80 : 320);
			add(h, col);
		}
		add(t, h);
		add(d, t);
		filasVentana(t, elementos);
		Object p = create("panel");
		setInteger(p, "gap", 6);
		setChoice(p, "halign", "center");
		add(p, boton(d, "Aceptar", "btn_ACEPTAR_SEL"));
		add(p, boton(d, "Cancelar", "btn_CANCELAR_SEL"));
		add(d, p);
		add(d);
	}

	private void filasVentana(Object t, Map elementos) {
		List l = new ArrayList();
		Map m = elementos == null ? new HashMap() : elementos instanceof LinkedHashMap || elementos instanceof SortedMap ? elementos : new TreeMap(elementos);
		for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Map f = new HashMap();
			f.put("CODIGO", texto(e.getKey()));
			f.put("DESCRIPCION", texto(e.getValue()));
			l.add(f);
		}
		rellenaTabla(t, l);
	}

	/** Handler of the dialogs this class builds (messages, selection window). */
	public void accionSistema(Object componente) {
		Object d = componente;
		while (d != null && !"dialog".equals(getClass(d))) d = getParent(d);
		String n = getString(componente, "name");
		Object campo = getProperty(d, "campo");
		if ("combo_selec_ventana".equals(n)) {
			String padre = codigoCombo(componente);
			filasVentana(find(d, "tbl_selec_ventana"), tabla(campo) == null ? null : getTablasValores().getElementos(tabla(campo), padre));
			return;
		}
		if ("tbl_selec_ventana".equals(n) || "btn_ACEPTAR_SEL".equals(n)) {
			Object fila = getSelectedItem(find(d, "tbl_selec_ventana"));
			if (fila == null) return;
			remove(d);
			pon(campo, ((Map) getProperty(fila, "fila")).get("CODIGO"));
			putProperty(campo, "valor", null);
			evaluarSalidaComponente(campo);
			requestFocus(campo);
			return;
		}
		remove(d);
	}

	// ------------------------------------------------------------------ texts

	/** The text of "panel.KEY" in /ofe/etiquetas.properties, else the key. */
	public String getEtiquetaPanel(String panel, String clave) {
		String t = etiquetas().getProperty(panel + "." + clave);
		return t == null ? clave : t;
	}

	public String getEtiquetaDialogo(String dialogo, String clave) {
		return getEtiquetaPanel(dialogo, clave);
	}

	/** Sets the text of a component of a dialog. */
	public void setEtiquetaDialogo(String dialogo, String nombre, String texto) {
		Object d = comp(dialogo);
		Object c = d == null ? null : find(d, nombre);
		if (c != null) setString(c, "text", texto);
	}

	/** The host's own texts. */
	public String getEtiquetaSistema(String clave) {
		if ("TXT_ERR_CODIGO".equals(clave)) return "El código introducido no es válido.";
		return clave;
	}

	/** Shows the title of a view ("view.TXT_TITULO" in etiquetas, else its name) in "lbl_CABECERA" and the window title. */
	public void cambiarCabecera(String nombre) {
		String t = etiquetas().getProperty(nombre + ".TXT_TITULO", nombre);
		Object l = find("lbl_CABECERA");
		if (l != null) setString(l, "text", t);
		if (marco() != null) marco().setTitle("OFE - " + t);
	}

	private static synchronized Properties etiquetas() {
		if (etiquetas == null) {
			etiquetas = new Properties();
			try {
				InputStream in = SiThinlet.class.getResourceAsStream("/ofe/etiquetas.properties");
				if (in != null) {
					etiquetas.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				}
			} catch (Exception e) {
				Debug.error(SiThinlet.class, e, "No se pueden leer las etiquetas");
			}
		}
		return etiquetas;
	}

	// ------------------------------------------------------------------ host

	public InterfaceTV getTablasValores() {
		return TablasValores.getInstancia();
	}

	/** Sends a request to the back end, as over the wire (request and answer are copies), and returns the answer. */
	public InfoProceso procesarPeticion(InfoProceso ip, String servidor) {
		InfoProceso peticion = (InfoProceso) copia(ip);
		peticion.setInterfaceTV(getTablasValores());
		InfoProceso respuesta = (InfoProceso) copia(ServidorIntermediacion.procesar(peticion));
		respuesta.setInterfaceTV(getTablasValores());
		return respuesta;
	}

	public InfoProceso procesarPeticion(InfoProceso ip, String servidor, boolean b) {
		return procesarPeticion(ip, servidor);
	}

	/** A copy through serialization; an object that cannot be copied is used as it is. */
	private static Object copia(Object o) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			Debug.error(SiThinlet.class, e, "No se puede copiar " + (o == null ? null : o.getClass().getName()));
			return o;
		}
	}

	/**
	 * Opens the client of a process of module OFE in this window, with init(obj) (init() when obj is
	 * null). A module or process this application does not hold is only told to the user. Every
	 * caller passes true (the new client takes this one's place).
	 */
	public void abrirClienteA(String modulo, String proceso, Object obj, boolean b) {
		if (!"OFE".equals(modulo) || Lanzador.claseDe(proceso) == null) {
			verMsjEmergente("El proceso " + proceso + " del módulo " + modulo + " no está en esta aplicación.");
			return;
		}
		SiThinlet nuevo = Lanzador.crea(proceso);
		clienteAbierto = nuevo;
		Container padre = getParent();
		if (padre != null) {
			padre.remove(this);
			padre.add(nuevo, BorderLayout.CENTER);
			if (padre instanceof Frame) ((Frame) padre).setTitle("OFE - " + proceso);
			padre.validate();
		}
		if (obj != null) nuevo.init(obj);
		else nuevo.init();
		nuevo.requestFocus();
	}

	/** The client that abrirClienteA opened last (tests follow the user through it). */
	public SiThinlet getClienteAbierto() {
		return clienteAbierto;
	}

	/** Closes the window (nothing when there is none). */
	public void cerrarFrame() {
		if (marco() != null) marco().dispose();
	}

	private Frame marco() {
		Container c = getParent();
		while (c != null && !(c instanceof Frame)) c = c.getParent();
		return (Frame) c;
	}

	public URL getCodeBase() {
		return SiThinlet.class.getProtectionDomain().getCodeSource().getLocation();
	}

	/** User permissions: this stand-in has no user store and grants every module and action. */
	public boolean tieneAcceso(String modulo, String accion) {
		return true;
	}

	public boolean verificaAccionUsu(String modulo, String accion) {
		return true;
	}

	/** The actions ("MODULE.PROCESS") the user may run: all of them (see tieneAcceso). */
	public ArrayList filtrarModAcc(ArrayList acciones) {
		return new ArrayList(acciones);
	}

	public void setIntercambio(String clave, Object valor) {
		intercambio.put(clave, valor);
	}

	public Object getCloneIntercambio(String clave) {
		return copia(intercambio.get(clave));
	}

	/** Keeps a copy of a panel's data; returns its id for recuperarCopia. */
	public String crearCopia(String panel) {
		String id = panel + "#" + (copias.size() + 1);
		copias.put(id, new Object[] { panel, copia(recuperaPanel(panel)) });
		return id;
	}

	public void recuperarCopia(String id) {
		Object[] c = (Object[]) copias.get(id);
		if (c != null) rellenaPanel((String) c[0], (Map) copia(c[1]));
	}

	/** Which offer components to hide, make mandatory or disable per offer type (see /ofe/estado-componentes.txt). */
	public Map getEstadoComponentesOferta() {
		return estadoComponentes("OFERTA");
	}

	public Map getEstadoComponentesSoli() {
		return estadoComponentes("SOLICITUD");
	}

	/**
	 * Component to (offer type or VALORS_OMISSIO) to {OCULTAR_COMPONENT, OBLIGAR_COMPONENT,
	 * DESACTIVAR_COMPONENT: S/N}, from the lines "GROUP|COMPONENT|TYPE|OCULTAR|OBLIGAR|DESACTIVAR".
	 */
	private static synchronized Map estadoComponentes(String grupo) {
		if (estados == null) {
			estados = new HashMap();
			try {
				InputStream in = SiThinlet.class.getResourceAsStream("/ofe/estado-componentes.txt");
				java.io.BufferedReader r = new java.io.BufferedReader(new InputStreamReader(in, "UTF-8"));
				for (String l = r.readLine(); l != null; l = r.readLine()) {
					String[] f = (l + "| ").split("\\|");
					if (l.trim().length() == 0 || l.startsWith("#") || f.length < 7) continue;
					Map estado = new HashMap();
					String[] claves = { "OCULTAR_COMPONENT", "OBLIGAR_COMPONENT", "DESACTIVAR_COMPONENT" };
					for (int i = 0; i < 3; i++) if (f[3 + i].trim().length() > 0) estado.put(claves[i], f[3 + i].trim());
					if (!estados.containsKey(f[0])) estados.put(f[0], new HashMap());
					Map porComp = (Map) estados.get(f[0]);
					if (!porComp.containsKey(f[1])) porComp.put(f[1], new HashMap());
					((Map) porComp.get(f[1])).put(f[2], estado);
				}
				r.close();
			} catch (Exception e) {
				Debug.error(SiThinlet.class, e, "No se puede leer /ofe/estado-componentes.txt");
			}
		}
		return estados.containsKey(grupo) ? (Map) estados.get(grupo) : new HashMap();
	}
}
