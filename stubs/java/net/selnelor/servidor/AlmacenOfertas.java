package net.selnelor.servidor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.obj.InfoOfe;
import net.util.DeepClone;

/**
 * Stand-in for the application server's database: the offers (InfoOfe by offer id
 * "COD_AUT-ANO_REG-NUM_SEC"), the offer templates (by code), the CV-per-post intervals and the
 * history of duplicate checks. Everything is one HashMap, kept in memory and saved with Java
 * serialization to the file named by the system property ofe.datos (default
 * target/ofe-datos.ser) after every change; it is read again when that file changed, so screens
 * launched separately share the same offers.
 */
public class AlmacenOfertas {

	private static final String OFERTAS = "ofertas";
	private static final String PLANTILLAS = "plantillas";
	private static final String INTERVALOS_CV = "intervalosCV";
	private static final String HISTORIAL_DUPLICIDADES = "historialDuplicidades";

	private static HashMap datos;
	/** The file the data was read from or written to, and its time and size then. */
	private static String ruta;
	private static long fechaFichero;
	private static long tamanoFichero;

	/** Offer id to offer (InfoOfe). */
	static synchronized HashMap ofertas() {
		return (HashMap) datos().get(OFERTAS);
	}

	/** The offers in the order they were stored (database id). */
	static synchronized ArrayList ofertasPorId() {
		ArrayList l = new ArrayList(ofertas().values());
		l.sort((a, b) -> Long.compare(Long.parseLong((String) ((Map) a).get("CAM_OFE_IDE_OFE_BDA")),
				Long.parseLong((String) ((Map) b).get("CAM_OFE_IDE_OFE_BDA"))));
		return l;
	}

	/** Template code (CAM_OFE_PLA_OFE) to template (InfoPlantillaOferta). */
	static synchronized HashMap plantillas() {
		return (HashMap) datos().get(PLANTILLAS);
	}

	/** Intervals (HashMap rows with CAM_OFE_RAN_INF_PUE_GES, CAM_OFE_RAN_SUP_PUE_GES, CAM_OFE_VAL_MIN/MAX_CVS_PER). */
	static synchronized ArrayList intervalosCV() {
		return (ArrayList) datos().get(INTERVALOS_CV);
	}

	/** Saved duplicate checks (HashMap rows of CAM_OFE_..._HIS_DUP fields). */
	static synchronized ArrayList historialDuplicidades() {
		return (ArrayList) datos().get(HISTORIAL_DUPLICIDADES);
	}

	/** Diffusion text fields (MANT_CAMPOS_DIFUSION): HashMap rows of table AGR_OFE_REL_TIP_DIF_CAM (type, field, order, validity). */
	private static final String CAMPOS_DIFUSION = "AGR_OFE_REL_TIP_DIF_CAM";
	/** Diffusion parameters (MANTENER_PARAM_DIFU): "1" the general data (pnl0_SEL_TXT_DIF_DAT_GEN), "2" the state diffusion's (pnl0_SEL_TXT_DIF_DAT_EST). */
	private static final String PARAM_DIFU = "PARAM_DIFU";

	/** The diffusion text fields (rows of AGR_OFE_REL_TIP_DIF_CAM); a store saved before they existed gets an empty list. */
	static synchronized ArrayList camposDifusion() {
		if (datos().get(CAMPOS_DIFUSION) == null) datos().put(CAMPOS_DIFUSION, new ArrayList());
		return (ArrayList) datos().get(CAMPOS_DIFUSION);
	}

	/** The diffusion parameters ("1" general, "2" state diffusion: field name to value); none saved: empty. */
	static synchronized HashMap parametrosDifusion() {
		if (datos().get(PARAM_DIFU) == null) datos().put(PARAM_DIFU, new HashMap());
		return (HashMap) datos().get(PARAM_DIFU);
	}

	/** The key of a selection address (a row of an offer's AGR_OFE_DAT_DIR_SEL). */
	static final String CLAVE_DIRECCION = "CAM_PK_AGR_OFE_DAT_DIR_SEL";

	/** The id of an offer, or null when one of its three parts is missing or the sequence is not a number. */
	static String clave(Map oferta) {
		Object aut = oferta.get("CAM_OFE_COD_AUT");
		Object ano = oferta.get("CAM_OFE_ANO_REG");
		Object sec = oferta.get("CAM_OFE_NUM_SEC");
		if (aut == null || ano == null || sec == null) return null;
		try {
			return aut.toString().trim() + "-" + ano.toString().trim() + "-" + Integer.parseInt(sec.toString().trim());
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	/** The stored offer with the id of the given fields, or null. */
	static synchronized InfoOfe busca(Map idOferta) {
		String clave = clave(idOferta);
		return clave == null ? null : (InfoOfe) ofertas().get(clave);
	}

	/** The stored offer with a database id (CAM_OFE_IDE_OFE_BDA), or null. */
	static synchronized InfoOfe buscaPorBda(Object bda) {
		if (bda == null) return null;
		for (Iterator it = ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (bda.toString().equals(o.get("CAM_OFE_IDE_OFE_BDA"))) return o;
		}
		return null;
	}

	/**
	 * Stores a new offer of a region and year under the next sequence number of that region and
	 * year, with its display id (CAM_OFE_IDE_OFE) and the next database id (CAM_OFE_IDE_OFE_BDA),
	 * and saves.
	 */
	static synchronized InfoOfe alta(InfoOfe oferta, String codAut, String anoReg) {
		int sec = 0;
		long bda = 0;
		for (Iterator it = ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (codAut.equals(o.get("CAM_OFE_COD_AUT")) && anoReg.equals(o.get("CAM_OFE_ANO_REG")))
				sec = Math.max(sec, Integer.parseInt((String) o.get("CAM_OFE_NUM_SEC")));
			bda = Math.max(bda, Long.parseLong((String) o.get("CAM_OFE_IDE_OFE_BDA")));
		}
		oferta.put("CAM_OFE_COD_AUT", codAut);
		oferta.put("CAM_OFE_ANO_REG", anoReg);
		oferta.put("CAM_OFE_NUM_SEC", String.valueOf(sec + 1));
		oferta.put("CAM_OFE_IDE_OFE", codAut + "-" + anoReg + "-" + (sec + 1));
		oferta.put("CAM_OFE_IDE_OFE_BDA", String.valueOf(bda + 1));
		// a new offer's selection addresses are new rows, a copy's too
		for (Iterator it = oferta.getDireccionesSeleccion().iterator(); it.hasNext();) ((Map) it.next()).remove(CLAVE_DIRECCION);
		guarda(oferta);
		return oferta;
	}

	/**
	 * Stores an offer under its id (replacing the stored one) and saves. Its selection addresses
	 * are kept as saved: those deleted on screen (CAM_ESTADO "2") dropped, each other under its key
	 * (the next one when it has none).
	 */
	static synchronized void guarda(InfoOfe oferta) {
		int ultima = 0;
		for (Iterator it = ofertas().values().iterator(); it.hasNext();) {
			for (Iterator d = ((InfoOfe) it.next()).getDireccionesSeleccion().iterator(); d.hasNext();) {
				Object clave = ((Map) d.next()).get(CLAVE_DIRECCION);
				if (clave != null) ultima = Math.max(ultima, Integer.parseInt(clave.toString()));
			}
		}
		for (Iterator it = oferta.getDireccionesSeleccion().iterator(); it.hasNext();) {
			Map d = (Map) it.next();
			if ("2".equals(d.remove("CAM_ESTADO"))) it.remove();
			else if (d.get(CLAVE_DIRECCION) == null) d.put(CLAVE_DIRECCION, String.valueOf(++ultima));
		}
		ofertas().put(clave(oferta), oferta);
		guarda();
	}

	/** A copy of a stored object, so that callers never change the store by accident. */
	static Object copia(Object o) {
		return DeepClone.clone(o);
	}

	/** For tests: a copy of the stored offer of an id, or null. */
	public static synchronized InfoOfe getOferta(String codAut, String anoReg, String numSec) {
		HashMap id = new HashMap();
		id.put("CAM_OFE_COD_AUT", codAut);
		id.put("CAM_OFE_ANO_REG", anoReg);
		id.put("CAM_OFE_NUM_SEC", numSec);
		InfoOfe o = busca(id);
		return o == null ? null : (InfoOfe) copia(o);
	}

	/** For tests: copies of the stored offers. */
	public static synchronized ArrayList getOfertas() {
		return (ArrayList) copia(new ArrayList(ofertas().values()));
	}

	/**
	 * For tests: stores a copy of an offer as given, under its id, as the processes of other
	 * modules leave it (concluded with coverage, blocked by a candidate search).
	 */
	public static synchronized void ponOferta(InfoOfe oferta) {
		guarda((InfoOfe) copia(oferta));
	}

	/** Starts from an empty store (for tests) and saves it. */
	public static synchronized void vaciar() {
		datos = nuevo();
		guarda();
	}

	/** Writes the store to its file. */
	static synchronized void guarda() {
		File f = fichero();
		try {
			if (f.getParentFile() != null) f.getParentFile().mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
			try {
				out.writeObject(datos);
			}
			finally {
				out.close();
			}
			recuerda(f);
		}
		catch (IOException e) {
			throw new IllegalStateException("No se puede guardar " + f + ": " + e, e);
		}
	}

	/** The store, read again from its file when the file is new or changed since last read or written. */
	private static HashMap datos() {
		File f = fichero();
		boolean cambiado = f.exists() && (f.lastModified() != fechaFichero || f.length() != tamanoFichero);
		if (datos == null || !f.getPath().equals(ruta) || cambiado) {
			datos = f.exists() ? lee(f) : nuevo();
			recuerda(f);
		}
		return datos;
	}

	private static HashMap lee(File f) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
			try {
				return (HashMap) in.readObject();
			}
			finally {
				in.close();
			}
		}
		catch (Exception e) {
			throw new IllegalStateException("No se puede leer " + f + ": " + e, e);
		}
	}

	private static HashMap nuevo() {
		HashMap d = new HashMap();
		d.put(OFERTAS, new HashMap());
		d.put(PLANTILLAS, new HashMap());
		d.put(INTERVALOS_CV, new ArrayList());
		d.put(HISTORIAL_DUPLICIDADES, new ArrayList());
		return d;
	}

	private static void recuerda(File f) {
		ruta = f.getPath();
		fechaFichero = f.lastModified();
		tamanoFichero = f.length();
	}

	private static File fichero() {
		return new File(System.getProperty("ofe.datos", "target/ofe-datos.ser"));
	}
}
