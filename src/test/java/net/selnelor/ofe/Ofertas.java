package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.selnelor.ofe.interfaces.IAltaOferta;
import net.selnelor.servidor.AlmacenOfertas;
import net.selnelor.servidor.ServidorIntermediacion;
import net.selnelor.sithinlet.Lanzador;
import net.selnelor.sithinlet.SiThinlet;
import net.util.TablasValores;

/**
 * What the job tests share: an empty store of offers in a temp file, offers put in it through the
 * back end's own requests (as the identification and registration screens leave them), and the
 * steps of the screens that every job repeats.
 */
final class Ofertas {

	/**
	 * Only static helpers; never instantiated.
	 */
	private Ofertas() {
	}

	/** The store in a temp file, and the host's session (region 09, entity 0801), which the launcher sets when it loads. */
	static void almacenTemporal() throws IOException, ClassNotFoundException {
		// createTempFile makes the file and delete removes it, so the path names no file until the
		// store writes one. deleteOnExit removes whatever is there at JVM exit.
		File f = File.createTempFile("ofe-datos", ".ser");
		f.delete();
		f.deleteOnExit();
		// The property must be set before Lanzador loads on the next line.
		System.setProperty("ofe.datos", f.getPath());
		// Loading and initialising the launcher class sets the session (region 09, entity 0801). A
		// second call in the same JVM does not run that initialisation again.
		Class.forName("net.selnelor.sithinlet.Lanzador");
	}

	/** An offer pending registration (situation 01) of the session's region, with the data of the identification screen. */
	static InfoOfe pendiente(String nif, String ocupacion) {
		return pendiente(null, nif, ocupacion);
	}

	/** The same, of a region (null: the session's). */
	static InfoOfe pendiente(String codAut, String nif, String ocupacion) {
		InfoOfe o = new InfoOfe();
		o.putAll(datos("CAM_OFE_TIP_OFE", "A", "CAM_EPR_IDE", nif, "CAM_EPR_RAZ_SOC", "Hostal Prueba SL", "CAM_EPR_FOR_JUR", "B",
				"CAM_EPL_REG_COT", "0111", "CAM_EPL_PRO_COT", "08", "CAM_EPL_NUM_SEC", "1234567", "CAM_OFE_NUM_PUE_OFE", "2",
				"CAM_OFE_COD_OCU_PRI", ocupacion, "CAM_OFE_NIV_PRO_PRI", "4", "CAM_OFE_TIP_REL_CON", "2", "CAM_OFE_EST_OFE", "4",
				"CAM_OFE_AMB_UBI", "1", "CAM_OFE_PAI", "724"));
		// Without a region the key stays absent and the back end uses the session's.
		if (codAut != null) o.put("CAM_OFE_COD_AUT", codAut);
		return pide("ALTA", "altaAutomatica", o);
	}

	/**
	 * An offer of the session's region registered (situation 03) with the mandatory data of the
	 * data tabs, the matching by occupation (CAM_OFE_EMP_OCU_TIT "O") that they set by default and
	 * the CVs per post they compute when no interval holds its posts (1).
	 */
	static InfoOfe registrada(String nif, String ocupacion) {
		return registrada(null, nif, ocupacion);
	}

	/** The same, of a region (null: the session's). */
	static InfoOfe registrada(String codAut, String nif, String ocupacion) {
		// Registration starts from the pending offer the back end returned, so it keeps its id.
		InfoOfe o = pendiente(codAut, nif, ocupacion);
		o.putAll(datos("CAM_OFE_PER_CON", "Ana Puig", "CAM_OFE_TEL_CON", "934000000", "CAM_OFE_ENT_SEL", "1",
				"CAM_OFE_TIP_ENV_PRE_CAN", "1", "CAM_OFE_PRO", "08", "CAM_OFE_MUN_UBI", "08019", "CAM_OFE_COD_POS_UBI", "08001",
				"CAM_OFE_COM_AUT", "09", "CAM_OFE_GRA_EMP_PRI", "1", "CAM_OFE_DUR_CON", "6", "CAM_OFE_EMP_OCU_TIT", "O",
				"CAM_OFE_NUM_CVS_PUE", "1"));
		return pide("ALTA", "registrarOferta", o);
	}

	/** The request of a process and command with an offer; the offer of the answer. */
	static InfoOfe pide(String proceso, String comando, InfoOfe o) {
		InfoProceso ip = new InfoProceso("OFE", proceso, null, comando, TablasValores.getInstancia());
		// The offer travels in a map under "infoOfe", the key the answer is read back from.
		HashMap h = new HashMap();
		h.put("infoOfe", o);
		ip.addDatos(h);
		ip = ServidorIntermediacion.procesar(ip);
		// Any error message throws with the command's name, so a setup that fails stops the test
		// here.
		if (!ip.getMapaMsgErrores().isEmpty()) throw new IllegalStateException(comando + ": " + ip.getMapaMsgErrores());
		return (InfoOfe) ((Map) ip.getDatos(0)).get("infoOfe");
	}

	/** Opens the client of a process as the launcher does (Lanzador.abrir, init()), with every view it registers loaded. */
	static SiThinlet abre(String proceso) {
		SiThinlet c = Lanzador.abrir(proceso, null);
		// inicioCorrecto 0 means every view the process registers was loaded.
		assertEquals("views not loaded by " + proceso, 0, c.inicioCorrecto);
		return c;
	}

	/** The stored offer of the id of o. */
	static InfoOfe guardada(Map o) {
		// The id is region, registration year and sequence number. All three must be in o, or the
		// lookup gets nulls.
		return AlmacenOfertas.getOferta((String) o.get("CAM_OFE_COD_AUT"), (String) o.get("CAM_OFE_ANO_REG"), (String) o.get("CAM_OFE_NUM_SEC"));
	}

	/** The stored offer of the id the screen shows. */
	static InfoOfe guardadaMostrada(SiThinlet c) {
		return AlmacenOfertas.getOferta((String) c.recupera("CAM_OFE_COD_AUT"), (String) c.recupera("CAM_OFE_ANO_REG"), (String) c.recupera("CAM_OFE_NUM_SEC"));
	}

	/** Types the id of o in the identification screen (ofeconsiden). */
	static void identifica(SiThinlet c, Map o) {
		c.rellena("CAM_OFE_ANO_REG", o.get("CAM_OFE_ANO_REG"));
		c.rellena("CAM_OFE_COD_AUT", o.get("CAM_OFE_COD_AUT"));
		c.rellena("CAM_OFE_NUM_SEC", o.get("CAM_OFE_NUM_SEC"));
	}

	/** The CVs per post MODIFICAR shows for the offer o once the number of posts is entered. */
	static String cvsPorPuesto(Map o, String puestos) {
		ClModificar c = (ClModificar) abre("MODIFICAR");
		identifica(c, o);
		c.aceptarConsultaIden();
		c.rellena("CAM_OFE_NUM_PUE_OFE", puestos);
		// Fires the focus-lost event the posts field gets when the user leaves it, which computes
		// CAM_OFE_NUM_CVS_PUE.
		c.focusLostNumeroPuestos();
		return (String) c.recupera("CAM_OFE_NUM_CVS_PUE");
	}

	/** Whether the view of that name is the panel or a dialog on screen. */
	static boolean muestra(SiThinlet c, String vista) {
		// Only the desktop's direct items are looked at; a view nested deeper is not found.
		Object[] items = c.getItems(c.getDesktop());
		for (int i = 0; i < items.length; i++) {
			if (vista.equals(c.getString(items[i], "name"))) return true;
		}
		return false;
	}

	/** The texts of the messages that stand on the screen (until their own button closes them), one a line. */
	static String avisos(SiThinlet c) {
		StringBuilder sb = new StringBuilder();
		Object[] items = c.getItems(c.getDesktop());
		for (int i = 0; i < items.length; i++) {
			// Only items with the "aviso" property count, read from their first child's text.
			// Lines are joined with "\n" and none trails.
			if (c.getProperty(items[i], "aviso") != null) sb.append(sb.length() > 0 ? "\n" : "").append(c.getString(c.getItem(items[i], 0), "text"));
		}
		return sb.toString();
	}

	/** Types a text into the textfield of that name that the user sees (found on screen, not through the framework). */
	static void escribe(SiThinlet c, String nombre, String texto) {
		Object f = enPantalla(c, c.getDesktop(), nombre);
		assertTrue(nombre + " is not on screen", f != null);
		c.setString(f, "text", texto);
	}

	private static Object enPantalla(SiThinlet c, Object comp, String nombre) {
		// Only a textfield can match; a component of another class with that name is never
		// returned.
		if ("textfield".equals(c.getClass(comp))) return nombre.equals(c.getString(comp, "name")) ? comp : null;
		Object r = null;
		// The spaces around each class stop "tab" matching inside "tabbedpane". Any other
		// container, such as a table, is not searched.
		Object[] h = " desktop dialog panel tabbedpane tab ".contains(" " + c.getClass(comp) + " ") ? c.getItems(comp) : new Object[0];
		// Depth first; the first match ends the search.
		for (int i = 0; i < h.length && r == null; i++) r = enPantalla(c, h[i], nombre);
		return r;
	}

	/** The errors the framework's log (property debug) writes while the step runs, "" when none. */
	static String errores(Runnable paso) {
		// stderr and the debug property are put back in finally, even when the step throws.
		// clearProperty removes any debug value set before the call.
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(log, true));
		System.setProperty("debug", "true");
		try {
			paso.run();
		} finally {
			System.clearProperty("debug");
			System.setErr(err);
		}
		StringBuilder sb = new StringBuilder();
		String[] lineas = log.toString().split("\n");
		// Only lines starting with "[ERROR]" are kept, each ending in "\n".
		for (int i = 0; i < lineas.length; i++) if (lineas[i].startsWith("[ERROR]")) sb.append(lineas[i]).append("\n");
		return sb.toString();
	}

	/** The id of the offer the screen shows (CAM_OFE_COD_AUT-ANO_REG-NUM_SEC). */
	static String idMostrado(SiThinlet c) {
		return c.recupera("CAM_OFE_COD_AUT") + "-" + c.recupera("CAM_OFE_ANO_REG") + "-" + c.recupera("CAM_OFE_NUM_SEC");
	}

	/**
	 * The minimum mandatory data of the data tabs (contact, selection entity and sending of
	 * candidates, workplace, contract length), each field followed by the event its view gives it.
	 */
	static void rellenaDatosObligatorios(IAltaOferta c, boolean conPersonaContacto) {
		SiThinlet st = (SiThinlet) c;
		// CAM_OFE_PER_CON and CAM_OFE_DUR_CON are set with no event after them.
		if (conPersonaContacto) st.rellena("CAM_OFE_PER_CON", "Ana Puig");
		st.rellena("CAM_OFE_TEL_CON", "934000000");
		c.condicionaCamposOferta("CAM_OFE_TEL_CON");
		st.seleccionarCombo("CAM_OFE_ENT_SEL", "1");
		c.condicionaCamposOferta("CAM_OFE_ENT_SEL");
		st.seleccionarCombo("CAM_OFE_TIP_ENV_PRE_CAN", "1");
		c.condicionaCamposOferta("CAM_OFE_TIP_ENV_PRE_CAN");
		st.rellena("CAM_OFE_PRO", "08");
		c.condicionaCamposOferta("CAM_OFE_PRO");
		st.rellena("CAM_OFE_MUN_UBI", "08019");
		c.condicionaCamposOferta("CAM_OFE_MUN_UBI");
		st.rellena("CAM_OFE_COD_POS_UBI", "08001");
		c.condicionaCamposOferta("CAM_OFE_COD_POS_UBI");
		st.rellena("CAM_OFE_DUR_CON", "6");
	}

	/** A request of a process and command with one data entry, sent to the back end as the screens send it; its answer. */
	static InfoProceso peticion(String proceso, String comando, Object dato) {
		InfoProceso ip = new InfoProceso("OFE", proceso, null, comando, TablasValores.getInstancia());
		// Unlike pide, the data is added as given and errors are left in the answer for the
		// caller.
		ip.addDatos(dato);
		return ServidorIntermediacion.procesar(ip);
	}

	/** Selects a row of a table, as the user's click does. */
	static void selecciona(SiThinlet c, String tabla, int fila) {
		// fila is 0-based. Only the "selected" property is set.
		c.setBoolean(c.getItem(c.find(tabla), fila), "selected", true);
	}

	/** The number of rows a table shows. */
	static int filas(SiThinlet c, String tabla) {
		return c.getItems(c.find(tabla)).length;
	}

	/** The button with that text that the user sees in a component (a view on screen). */
	static Object boton(SiThinlet c, Object en, String texto) {
		Object[] h = c.getItems(en);
		for (int i = 0; i < h.length; i++) {
			// Only visible buttons match. A hidden one with the text is passed over, but its items
			// are still searched.
			if ("button".equals(c.getClass(h[i])) && texto.equals(c.getString(h[i], "text")) && c.getBoolean(h[i], "visible")) return h[i];
			Object b = boton(c, h[i], texto);
			if (b != null) return b;
		}
		return null;
	}

	/** Fires an event of a component ("action", "perform") as Thinlet does on the user's key or click: the handler its view binds, if any; whether there was one. */
	static boolean evento(SiThinlet c, Object componente, String evento) throws Exception {
		// Thinlet's invoke is not public, hence reflection. The second argument is passed as null.
		// It answers false when no handler is bound.
		java.lang.reflect.Method invoke = thinlet.Thinlet.class.getDeclaredMethod("invoke", Object.class, Object.class, String.class);
		invoke.setAccessible(true);
		return ((Boolean) invoke.invoke(c, componente, null, evento)).booleanValue();
	}

	/**
	 * Real key presses (KeyEvent.VK_...) on a component that has the focus, as Thinlet gets them
	 * from the keyboard, on a screen laid out by painting it once (a combobox's list opens below it).
	 */
	static void teclas(SiThinlet c, String nombre, int... codigos) throws Exception {
		java.lang.reflect.Method evento = thinlet.Thinlet.class.getDeclaredMethod("processEvent", java.awt.AWTEvent.class);
		evento.setAccessible(true);
		// Order matters: size and resize to lay out, focus gained so key events are taken, then
		// one paint before asking focus for the component.
		c.setSize(1000, 700);
		evento.invoke(c, new java.awt.event.ComponentEvent(c, java.awt.event.ComponentEvent.COMPONENT_RESIZED));
		evento.invoke(c, new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
		java.awt.Graphics g = new java.awt.image.BufferedImage(1000, 700, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics();
		g.setClip(0, 0, 1000, 700);
		c.paint(g);
		assertTrue(nombre + " takes no focus", c.requestFocus(c.find(nombre)));
		for (int i = 0; i < codigos.length; i++) {
			// Only presses are sent, with no modifiers and no character: no typed or released
			// event follows.
			evento.invoke(c, new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, codigos[i], java.awt.event.KeyEvent.CHAR_UNDEFINED));
		}
	}

	/** The offer o with these fields changed in the store, as another module's process leaves it (e.g. situation 06, a blocking search); the stored offer. */
	static InfoOfe cambiada(InfoOfe o, String... claveValor) {
		// Read, change and write back, then read again, so the caller gets the stored offer and
		// not the map changed here.
		InfoOfe c = guardada(o);
		c.putAll(datos(claveValor));
		AlmacenOfertas.ponOferta(c);
		return guardada(o);
	}

	/** The text of the reports written into a folder (the report renderer's stand-in, property ofe.informes), one after another; "" when none. */
	static String informes(File carpeta) throws IOException {
		StringBuilder sb = new StringBuilder();
		File[] ficheros = carpeta.listFiles();
		// carpeta must be an existing directory, since listFiles gives null otherwise. Files are
		// sorted by path so the text order is stable.
		java.util.Arrays.sort(ficheros);
		for (int i = 0; i < ficheros.length; i++) sb.append(new String(java.nio.file.Files.readAllBytes(ficheros[i].toPath()), "UTF-8"));
		return sb.toString();
	}

	/** Today plus some days (dd/MM/yyyy). */
	static String dentroDe(int dias) throws Exception {
		// A negative number goes back: dentroDe(-40) is forty days ago.
		net.intermediacion.clases.fecha.Fecha f = new net.intermediacion.clases.fecha.Fecha(net.intermediacion.clases.fecha.Fecha.getFechaHoy());
		f.sumaDias(dias);
		return f.getFechaCorta();
	}

	/** Diffusion text fields of a kind ("1", "2", "3") in force since today, in this order, stored through MANT_CAMPOS_DIFUSION's request. */
	static void camposDifusion(String tipo, String... campos) throws Exception {
		java.util.ArrayList filas = new java.util.ArrayList();
		// CAM_OFE_ORD_CAM_TEX_DIF numbers the fields from 1 in the order given.
		for (int i = 0; i < campos.length; i++)
			filas.add(datos("CAM_ESTADO", "3", "CAM_OFE_TIP_DIF_TEX_DIF", tipo, "CAM_OFE_CAM_TEX_DIF", campos[i],
					"CAM_OFE_ORD_CAM_TEX_DIF", String.valueOf(i + 1), "CAM_OFE_FEC_INI_VIG_TEX_DIF", dentroDe(0)));
		HashMap h = new HashMap();
		h.put("AGR_OFE_REL_TIP_DIF_CAM", filas);
		InfoProceso r = peticion("MANT_CAMPOS_DIFUSION", "ALTA_CAMPO_DIFUSION", h);
		if (!r.getMapaMsgErrores().isEmpty()) throw new IllegalStateException("ALTA_CAMPO_DIFUSION: " + r.getMapaMsgErrores());
	}

	/**
	 * The stored offer o with one more regional diffusion (AGR_OFE_DAT_DIF_AUT) of a medium
	 * (MEDIDIFUAU) from inicio to fin (null: open), with a text, as the diffusion screen leaves it;
	 * the stored offer.
	 */
	static InfoOfe conDifusion(InfoOfe o, String medio, String inicio, String fin) {
		InfoOfe c = guardada(o);
		net.obj.InfoDifusionAutonomica d = new net.obj.InfoDifusionAutonomica();
		// Dates go in as given, with no time added. A null fin is stored as null.
		d.putAll(datos("CAM_OFE_MED_DIF_AUT", medio, "CAM_OFE_FEC_INI_DIF_AUT", inicio, "CAM_OFE_FEC_FIN_DIF_AUT", fin,
				"CAM_OFE_TEX_DIF_DIF_AUT", "Se necesita personal para " + o.get("CAM_OFE_COD_OCU_PRI")));
		java.util.ArrayList difusiones = c.getDifusionesAutonomicas();
		difusiones.add(d);
		c.put("AGR_OFE_DAT_DIF_AUT", difusiones);
		AlmacenOfertas.ponOferta(c);
		return guardada(o);
	}

	/**
	 * The offer o spread by a medium from inicio to fin (dd/MM/yyyy), its text of the occupation,
	 * stored through DIFUSION_AUTONOMICA's request as its text screen sends it; the stored offer.
	 */
	static InfoOfe difundida(InfoOfe o, String medio, String inicio, String fin) {
		net.obj.InfoDifusionAutonomica d = new net.obj.InfoDifusionAutonomica();
		// Start at 00:00 and end at 23:59, so the whole first and last days are covered.
		d.putAll(datos("CAM_OFE_MED_DIF_AUT", medio, "CAM_OFE_FEC_INI_DIF_AUT", inicio + " 00:00", "CAM_OFE_FEC_FIN_DIF_AUT", fin + " 23:59",
				"CAM_OFE_GEN_TEX_DIF_AUT", "A", "CAM_OFE_MED_CON", "Teléfono 934000000", "CAM_ESTADO", "3"));
		net.obj.InfoGrupoDatoDifusion g = new net.obj.InfoGrupoDatoDifusion(TablasValores.getInstancia());
		// The diffusion text has one field: the offer's primary occupation code, selected "S".
		g.putAll(datos("CAM_OFE_CAM_DIF_AUT", "CAM_OFE_COD_OCU_PRI", "CAM_OFE_VAL_DIF_AUT", (String) o.get("CAM_OFE_COD_OCU_PRI"), "CAM_OFE_CAM_SEL_DIF_AUT", "S"));
		d.put("AGR_OFE_DAT_TEX_DIF_AUT", new java.util.ArrayList(java.util.Collections.singletonList(g)));
		InfoOfe p = guardada(o);
		// The request carries only this diffusion, not those already stored.
		p.put("AGR_OFE_DAT_DIF_AUT", new java.util.ArrayList(java.util.Collections.singletonList(d)));
		InfoProceso r = peticion("DIFUSION_AUTONOMICA", "altaDifuAut", p);
		if (!r.getMapaMsgErrores().isEmpty()) throw new IllegalStateException("altaDifuAut: " + r.getMapaMsgErrores());
		return guardada(o);
	}

	static HashMap datos(String... claveValor) {
		HashMap m = new HashMap();
		// Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException, and a
		// repeated key keeps its last value.
		for (int i = 0; i < claveValor.length; i += 2) m.put(claveValor[i], claveValor[i + 1]);
		return m;
	}
}
