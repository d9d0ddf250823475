package net.selnelor.sithinlet.util;

/**
 * Stand-in for the screen framework's trace utility. It writes to standard error only when the
 * system property "debug" is "true"; messages, warnings and errors share that one switch.
 */
public class Debug {

	public static boolean isMensajeEnabled() {
		return "true".equals(System.getProperty("debug"));
	}

	public static boolean isWarningEnabled() {
		return isMensajeEnabled();
	}

	public static boolean isErrorEnabled() {
		return isMensajeEnabled();
	}

	public static void mensaje(String texto) {
		escribe("MENSAJE", null, texto, null);
	}

	/** mensaje(this, "text") or mensaje("text", value). */
	public static void mensaje(Object origen, Object texto) {
		if (origen instanceof String) escribe("MENSAJE", null, (String) origen, texto);
		else escribe("MENSAJE", origen, String.valueOf(texto), null);
	}

	public static void mensaje(Object origen, String texto, Object valor) {
		escribe("MENSAJE", origen, texto, valor);
	}

	public static void warning(String texto) {
		escribe("AVISO", null, texto, null);
	}

	public static void error(String texto) {
		escribe("ERROR", null, texto, null);
	}

	/** error(this, exception or text) or error("text", value). */
	public static void error(Object origen, Object texto) {
		if (origen instanceof String) escribe("ERROR", null, (String) origen, texto);
		else escribe("ERROR", origen, null, texto);
	}

	public static void error(Object origen, Exception e, String texto) {
		escribe("ERROR", origen, texto, e);
	}

	private static void escribe(String nivel, Object origen, String texto, Object valor) {
		if (!isMensajeEnabled()) return;
		StringBuffer sb = new StringBuffer("[").append(nivel).append("] ");
		if (origen != null) sb.append(origen instanceof Class ? ((Class) origen).getName() : origen.getClass().getName()).append(": ");
		if (texto != null) sb.append(texto);
		if (valor != null) sb.append(texto == null ? "" : " ").append(valor);
		System.err.println(sb);
		if (valor instanceof Throwable) ((Throwable) valor).printStackTrace();
	}
}
