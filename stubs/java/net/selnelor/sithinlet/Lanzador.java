package net.selnelor.sithinlet;

import java.awt.EventQueue;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import thinlet.FrameLauncher;

/**
 * Stand-in for the application shell (the host) that opens a client of module OFE by its process
 * name: the registry is the classpath resource /ofe/procesos.properties (PROCESO=client class).
 * <pre>java ... net.selnelor.sithinlet.Lanzador PROCESO</pre>
 */
public class Lanzador {

	private static Properties procesos;

	static {
		// The session of the logged-in user (region, managing entity, language): the host's
		// settings in /sesion.properties, unless given with -D.
		try {
			InputStream in = Lanzador.class.getResourceAsStream("/sesion.properties");
			if (in != null) {
				Properties sesion = new Properties();
				sesion.load(new java.io.InputStreamReader(in, "UTF-8"));
				in.close();
				for (Iterator it = sesion.stringPropertyNames().iterator(); it.hasNext();) {
					String clave = (String) it.next();
					if (System.getProperty(clave) == null) System.setProperty(clave, sesion.getProperty(clave));
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("No se puede leer /sesion.properties", e);
		}
	}

	public static void main(String[] args) {
		if (args.length == 0 || claseDe(args[0]) == null) {
			System.err.println(args.length == 0 ? "Uso: Lanzador PROCESO" : "El proceso " + args[0] + " del módulo OFE no está en esta aplicación.");
			System.exit(1);
		}
		final SiThinlet cliente = crea(args[0]);
		new FrameLauncher("OFE - " + args[0], cliente, 1000, 700);
		// on the event thread, as every later event of the window, so that init's messages show
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				cliente.init();
			}
		});
	}

	/** Creates the client of a process and calls init(obj) (init() when obj is null), without showing it. */
	public static SiThinlet abrir(String proceso, Object obj) {
		SiThinlet cliente = crea(proceso);
		if (obj != null) cliente.init(obj);
		else cliente.init();
		return cliente;
	}

	/** A new client of a registered process, with procesoActual set. */
	static SiThinlet crea(String proceso) {
		String clase = claseDe(proceso);
		if (clase == null) throw new IllegalArgumentException("El proceso " + proceso + " del módulo OFE no está en esta aplicación.");
		try {
			SiThinlet cliente = (SiThinlet) Class.forName(clase).getDeclaredConstructor().newInstance();
			cliente.procesoActual = proceso;
			return cliente;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No se puede crear el cliente " + clase, e);
		}
	}

	/** The client class registered for a process, or null. */
	static String claseDe(String proceso) {
		return proceso == null ? null : procesos().getProperty(proceso);
	}

	/** The process a client class is registered for, or null. */
	static String procesoDe(Class clase) {
		for (Iterator it = procesos().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (clase.getName().equals(e.getValue())) return (String) e.getKey();
		}
		return null;
	}

	private static synchronized Properties procesos() {
		if (procesos == null) {
			procesos = new Properties();
			try {
				InputStream in = Lanzador.class.getResourceAsStream("/ofe/procesos.properties");
				if (in != null) {
					procesos.load(in);
					in.close();
				}
			} catch (java.io.IOException e) {
				throw new IllegalStateException("No se puede leer /ofe/procesos.properties", e);
			}
		}
		return procesos;
	}
}
