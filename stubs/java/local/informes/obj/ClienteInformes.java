/*
 * Stand-in for the client of the report renderer (local.informes.obj.ClienteInformes). The
 * renderer is not in this project: this stand-in writes each report as a UTF-8 text file (the
 * report's name, its parameters and its rows, field by field) into the folder that the system
 * property ofe.informes names (default target/informes), prints where, and returns the file's
 * path as the request's first datum.
 */
package local.informes.obj;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import local.informes.interfaces.InterfaceInformes;
import net.obj.InfoProceso;

public class ClienteInformes implements InterfaceInformes {

	/** codeBase is where the client was loaded from, the renderer's address; the stand-in writes locally. */
	public ClienteInformes(Object codeBase) {
	}

	/**
	 * Writes the report informe (such as "oferta/informeofertapenreg") with its parameters and
	 * rows. The answer holds the file's path as datos(0), or ERINF0005 when it cannot be written.
	 */
	public InfoProceso generaInforme(List parametros, List datos, String informe) {
		InfoProceso ip = new InfoProceso(null);
		try {
			File fichero = escribe(informe, "Parametros", parametros, "Filas", datos);
			ip.addDatos(fichero.getPath());
		} catch (IOException e) {
			ip.getMapaMsgErrores().addError(ERROR_INFORME);
		}
		return ip;
	}

	/**
	 * Issues reports already made (such as the letters the back end prepares), in the given mode
	 * and to the given destination (null: the default one). Throws when they cannot be written.
	 */
	public InfoProceso emiteInforme(List informes, String modo, Object destino) throws IOException {
		List cabecera = new ArrayList();
		cabecera.add("modo = " + modo);
		cabecera.add("destino = " + (destino == null ? "(por defecto)" : destino));
		File fichero = escribe("emision", "Emision", cabecera, "Informes", informes);
		InfoProceso ip = new InfoProceso(null);
		ip.addDatos(fichero.getPath());
		return ip;
	}

	private File escribe(String informe, String titulo1, List lista1, String titulo2, List lista2) throws IOException {
		File carpeta = new File(System.getProperty(PROPIEDAD_CARPETA_INFORMES, CARPETA_INFORMES_DEFECTO));
		if (!carpeta.isDirectory() && !carpeta.mkdirs()) throw new IOException("No se puede crear " + carpeta);
		String nombre = (informe == null ? "informe" : informe).replaceAll("[^A-Za-z0-9_.-]", "_");
		String sello = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
		File fichero = new File(carpeta, nombre + "-" + sello + ".txt");
		StringBuilder sb = new StringBuilder();
		sb.append("Informe: ").append(informe).append('\n');
		sb.append('\n').append(titulo1).append(":\n");
		escribeLista(sb, lista1, "  ");
		sb.append('\n').append(titulo2).append(":\n");
		escribeLista(sb, lista2, "  ");
		Writer w = new OutputStreamWriter(new FileOutputStream(fichero), StandardCharsets.UTF_8);
		try {
			w.write(sb.toString());
		} finally {
			w.close();
		}
		System.out.println("Informe escrito en " + fichero.getAbsolutePath());
		return fichero;
	}

	private static void escribeLista(StringBuilder sb, Collection lista, String sangria) {
		if (lista == null || lista.isEmpty()) {
			sb.append(sangria).append("(ninguno)\n");
			return;
		}
		int n = 1;
		for (Iterator it = lista.iterator(); it.hasNext(); n++) {
			Object elemento = it.next();
			if (elemento instanceof Map || elemento instanceof Collection) {
				sb.append(sangria).append('[').append(n).append("]\n");
				escribeValor(sb, elemento, sangria + "  ");
			} else {
				sb.append(sangria).append('[').append(n).append("] ").append(elemento).append('\n');
			}
		}
	}

	private static void escribeValor(StringBuilder sb, Object valor, String sangria) {
		if (valor instanceof Map) {
			Map ordenado = new TreeMap();
			for (Iterator it = ((Map) valor).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				ordenado.put(String.valueOf(e.getKey()), e.getValue());
			}
			for (Iterator it = ordenado.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (e.getValue() instanceof Map || e.getValue() instanceof Collection) {
					sb.append(sangria).append(e.getKey()).append(":\n");
					escribeValor(sb, e.getValue(), sangria + "  ");
				} else {
					sb.append(sangria).append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
				}
			}
		} else if (valor instanceof Collection) {
			escribeLista(sb, (Collection) valor, sangria);
		} else {
			sb.append(sangria).append(valor).append('\n');
		}
	}
}
