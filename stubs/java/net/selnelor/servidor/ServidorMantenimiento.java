package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * maintenance screens, the CV-per-post intervals (general, of an offer type, of one offer) and
 * the offer templates with their groups of fields. Both are the records of AlmacenOfertas that
 * the offer screens read (obtenerIntervaloCVs, recuperarPlantilla, CMD_OBTENER_PLANTILLAS_JERARQUIA):
 * an interval is a HashMap of CAM_OFE_ID_INT_CV_PUE, CAM_OFE_RAN_INF/SUP_PUE_GES and
 * CAM_OFE_VAL_MIN/MAX_CVS_PER, with CAM_OFE_TIP_OFE when it is of a type or the offer's id
 * (CAM_OFE_COD_AUT, ANO_REG, NUM_SEC, IDE_OFE_BDA) when it is of an offer; a template is an
 * InfoPlantillaOferta under its code with its groups (InfoGrupoPlantilla) under AGR_OFE_GRU_PLA.
 */
class ServidorMantenimiento {

	/** The situations of the offers whose intervals CV the offer's maintenance works on (DelConsultaCritMantIntervaloCvPuestoOfe: 03 to 10). */
	private static final List SITUACIONES_OFE = Arrays.asList(new String[] {"03", "04", "05", "06", "07", "08", "09", "10"});
	/** The processes of the template screen (DelMantPlantillas) and of its checks (ValidacionesOfe.isPlantillaAsignadaAOferta). */
	private static final List PROCESOS_PLANTILLAS = Arrays.asList(new String[] {"MANT_PLANTILLAS", "ALTA_MODIFICAR_PLANTILLA", "BORRAR_PLANTILLA"});
	/** Templates: template used by offers (DelMantPlantillas). */
	private static final String ERROR_PLANTILLA_ASIGNADA = "EROFE0174";
	/** A template or group code the store does not hold. */
	private static final String ERROR_NO_EXISTE = "EROFE0003";
	/** A new template with the code of a stored one. */
	private static final String ERROR_PLANTILLA_EXISTE = "EROFE0391";
	/** The template is not of the user's entity (VERIFICAR_AMBITO_PLANTILLA). */
	private static final String ERROR_AMBITO = "ERADM0289";

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		// general intervals (DelMantIntervaloCvPuesto): the process names the action
		if ("".equals(c) && "MANT_INTERVALO_CV_PUESTO".equals(p)) listaIntervalos(ip, r);
		else if ("".equals(c) && "ALTA_INTERVALO_CV_PUESTO".equals(p)) guardaIntervalo(ip, r, true);
		else if ("".equals(c) && "MODIFICAR_INTERVALO_CV_PUESTO".equals(p)) guardaIntervalo(ip, r, false);
		else if ("".equals(c) && "BORRADO_INTERVALO_CV_PUESTO".equals(p)) borraIntervalos(ip, r, false);
		// intervals of one offer, and the offers they are kept for
		else if ("MANT_INTERVALO_CV_PUESTO_OFE".equals(p) && "consulta".equals(c)) consultaOferta(ip, r);
		else if ("MANT_INTERVALO_CV_PUESTO_OFE".equals(p) && "consultaCriterios".equals(c)) consultaCriteriosOfertas(ip, r);
		else if ("MANT_INTERVALO_CV_PUESTO_OFE".equals(p) && "CMD_CONSULTA_INTERVALOS_CV".equals(c)) listaIntervalos(ip, r);
		// intervals of an offer type ("consulta" is its list)
		else if ("MANT_INTERVALO_CV_PUESTO_TPO".equals(p) && "consulta".equals(c)) listaIntervalos(ip, r);
		else if (en(p, "MANT_INTERVALO_CV_PUESTO_OFE", "MANT_INTERVALO_CV_PUESTO_TPO") && "CMD_ALTA_INTERVALOS_CV".equals(c)) guardaIntervalo(ip, r, true);
		else if (en(p, "MANT_INTERVALO_CV_PUESTO_OFE", "MANT_INTERVALO_CV_PUESTO_TPO") && "CMD_MODIFICAR_INTERVALOS_CV".equals(c)) guardaIntervalo(ip, r, false);
		else if (en(p, "MANT_INTERVALO_CV_PUESTO_OFE", "MANT_INTERVALO_CV_PUESTO_TPO") && "CMD_BORRAR_INTERVALOS_CV".equals(c)) borraIntervalos(ip, r, false);
		else if (en(p, "MANT_INTERVALO_CV_PUESTO_OFE", "MANT_INTERVALO_CV_PUESTO_TPO") && "CMD_BORRAR_TODOS_INTERVALOS_CV".equals(c)) borraIntervalos(ip, r, true);
		// templates and their groups (DelMantPlantillas)
		else if (!PROCESOS_PLANTILLAS.contains(p)) return false;
		else if ("CONSULTA_MANTENER_PLANTILLAS".equals(c)) respondePlantillas(r, ServidorIntermediacion.entrada(ip));
		else if ("CONSULTA_MANTENER_GRUPOS".equals(c)) consultaGrupos(ip, r);
		else if ("VERIFICAR_AMBITO_PLANTILLA".equals(c)) verificaAmbito(ip, r);
		else if ("CONSULTA_PLANTILLA_ASIGNADA".equals(c)) plantillaAsignada(ip, r);
		else if ("ALTA_PLANTILLAS".equals(c)) altaPlantilla(ip, r);
		else if ("MODIFICACION_PLANTILLAS".equals(c)) modificaPlantilla(ip, r);
		else if ("BAJA_PLANTILLAS".equals(c)) bajaPlantilla(ip, r);
		else if (en(c, "ALTA_GRUPOS", "MODIFICACION_GRUPOS") || "BAJA_GRUPOS".equals(c)) guardaGrupo(ip, r, c);
		else return false;
		return true;
	}

	// ----------------------------------------------------------------- offers of the offer's intervals

	/** consulta: the offer of an id (or of a row of the list, under infoOfe) when it is registered (03 to 10). */
	private static void consultaOferta(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null || !SITUACIONES_OFE.contains(o.get("CAM_OFE_COD_SIT_OFE"))) ServidorIntermediacion.noEncontrada(r);
		else ServidorIntermediacion.respondeOferta(r, o, ip);
	}

	/** consultaCriterios: the registered offers (03 to 10) that meet the criteria, in order of id, one a data entry. */
	private static void consultaCriteriosOfertas(InfoProceso ip, InfoProceso r) {
		Map criterios = ServidorIntermediacion.entrada(ip);
		List ofertas = AlmacenOfertas.ofertasPorId();
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = (InfoOfe) ofertas.get(i);
			if (SITUACIONES_OFE.contains(o.get("CAM_OFE_COD_SIT_OFE")) && ServidorIntermediacion.cumpleCriterios(criterios, o))
				r.addDatos(ServidorIntermediacion.salida(o, ip));
		}
	}

	// ----------------------------------------------------------------- intervals

	/**
	 * The scope of an interval request: the general intervals (MANT_INTERVALO_CV_PUESTO and its
	 * actions), those of the request's CAM_OFE_TIP_OFE (_TPO) or those of the request's offer (_OFE).
	 * Its keys are the ones an interval of that scope carries; null (and an error in r) when the
	 * request does not name an offer type or a stored offer.
	 */
	private static Map ambito(InfoProceso ip, InfoProceso r) {
		Map datos = ServidorIntermediacion.entrada(ip);
		HashMap ambito = new HashMap();
		if ("MANT_INTERVALO_CV_PUESTO_TPO".equals(ip.getProceso())) {
			String tipo = (String) datos.get("CAM_OFE_TIP_OFE");
			if (ServidorIntermediacion.vacio(tipo) || ServidorIntermediacion.tv(ip) == null
					|| ServidorIntermediacion.tv(ip).getElementoConCaducados("TIPODEOFER", null, tipo, null) == null) {
				r.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", ERROR_NO_EXISTE);
				return null;
			}
			ambito.put("CAM_OFE_TIP_OFE", tipo);
		}
		else if ("MANT_INTERVALO_CV_PUESTO_OFE".equals(ip.getProceso())) {
			InfoOfe o = AlmacenOfertas.busca(datos);
			if (o == null) {
				ServidorIntermediacion.noEncontrada(r);
				return null;
			}
			String[] id = {"CAM_OFE_COD_AUT", "CAM_OFE_ANO_REG", "CAM_OFE_NUM_SEC", "CAM_OFE_IDE_OFE_BDA"};
			for (int i = 0; i < id.length; i++) ambito.put(id[i], o.get(id[i]));
		}
		return ambito;
	}

	/** Whether a stored interval is of a scope (see ambito). */
	private static boolean deAmbito(Map intervalo, Map ambito) {
		String clave = AlmacenOfertas.clave(intervalo);
		if (ambito.containsKey("CAM_OFE_NUM_SEC")) return clave != null && clave.equals(AlmacenOfertas.clave(ambito));
		return clave == null && ServidorIntermediacion.igual(intervalo.get("CAM_OFE_TIP_OFE"), ambito.get("CAM_OFE_TIP_OFE"));
	}

	/** The intervals of a scope (copies), from the fewest posts up. */
	private static ArrayList intervalos(Map ambito) {
		ArrayList l = new ArrayList();
		List todos = AlmacenOfertas.intervalosCV();
		for (int i = 0; i < todos.size(); i++) {
			if (deAmbito((Map) todos.get(i), ambito)) l.add(AlmacenOfertas.copia(todos.get(i)));
		}
		Collections.sort(l, new Comparator() {
			public int compare(Object a, Object b) {
				return numero(((Map) a).get("CAM_OFE_RAN_INF_PUE_GES")) - numero(((Map) b).get("CAM_OFE_RAN_INF_PUE_GES"));
			}
		});
		return l;
	}

	/**
	 * The list of every interval of the request's scope (the screens filter it by their criteria
	 * themselves and check overlaps against the whole list). The answer is always a list, empty on
	 * an error, as the screens cast it before they look at the errors.
	 */
	private static void listaIntervalos(InfoProceso ip, InfoProceso r) {
		Map ambito = ambito(ip, r);
		r.addDatos(ambito == null ? new ArrayList() : intervalos(ambito));
	}

	/**
	 * Adds an interval to the request's scope (a new CAM_OFE_ID_INT_CV_PUE) or changes the one of
	 * its CAM_OFE_ID_INT_CV_PUE: posts from and to, CVs min and max, all whole numbers (the screen
	 * checks their order and overlaps, DelMantIntervaloCvPuesto.validarIntervalo). The answer is the
	 * scope's list after the change (as it stands, with the reason, when it is refused).
	 */
	private static void guardaIntervalo(InfoProceso ip, InfoProceso r, boolean alta) {
		Map ambito = ambito(ip, r);
		if (ambito == null) {
			r.addDatos(new ArrayList());
			return;
		}
		Map datos = ServidorIntermediacion.entrada(ip);
		String[] campos = {"CAM_OFE_RAN_INF_PUE_GES", "CAM_OFE_RAN_SUP_PUE_GES", "CAM_OFE_VAL_MIN_CVS_PER", "CAM_OFE_VAL_MAX_CVS_PER"};
		int[] v = new int[campos.length];
		for (int i = 0; i < campos.length; i++) {
			v[i] = numero(datos.get(campos[i]));
			if (v[i] < 0) r.getMapaMsgErrores().addError(campos[i], ServidorIntermediacion.ERROR_GENERAL);
		}
		Map guardado = null;
		List todos = AlmacenOfertas.intervalosCV();
		for (int i = 0; !alta && i < todos.size(); i++) {
			Map in = (Map) todos.get(i);
			if (deAmbito(in, ambito) && ServidorIntermediacion.igual(in.get("CAM_OFE_ID_INT_CV_PUE"), datos.get("CAM_OFE_ID_INT_CV_PUE"))) guardado = in;
		}
		if (!alta && guardado == null) r.getMapaMsgErrores().addError("CAM_OFE_ID_INT_CV_PUE", ERROR_NO_EXISTE);
		if (r.getMapaMsgErrores().isEmpty()) {
			if (alta) {
				guardado = new HashMap(ambito);
				guardado.put("CAM_OFE_ID_INT_CV_PUE", String.valueOf(siguienteId(todos, "CAM_OFE_ID_INT_CV_PUE")));
				todos.add(guardado);
			}
			for (int i = 0; i < campos.length; i++) guardado.put(campos[i], String.valueOf(v[i]));
			AlmacenOfertas.guarda();
		}
		r.addDatos(intervalos(ambito));
	}

	/** Deletes the interval of the request's CAM_OFE_ID_INT_CV_PUE, or with todos every interval, of its scope; the answer is the scope's list. */
	private static void borraIntervalos(InfoProceso ip, InfoProceso r, boolean todos) {
		Map ambito = ambito(ip, r);
		if (ambito == null) {
			r.addDatos(new ArrayList());
			return;
		}
		Object id = ServidorIntermediacion.entrada(ip).get("CAM_OFE_ID_INT_CV_PUE");
		boolean borrado = false;
		for (Iterator it = AlmacenOfertas.intervalosCV().iterator(); it.hasNext();) {
			Map in = (Map) it.next();
			if (deAmbito(in, ambito) && (todos || ServidorIntermediacion.igual(in.get("CAM_OFE_ID_INT_CV_PUE"), id))) {
				it.remove();
				borrado = true;
			}
		}
		if (borrado) AlmacenOfertas.guarda();
		else if (!todos) r.getMapaMsgErrores().addError("CAM_OFE_ID_INT_CV_PUE", ERROR_NO_EXISTE);
		r.addDatos(intervalos(ambito));
	}

	// ----------------------------------------------------------------- templates

	/**
	 * Whether a template meets the criteria of the template screen (DelMantPlantillas.obtenerCriterios):
	 * its id, its code compared with the operator CAM_OFE_OPE_COD_PLA ("=" the same, "LIKE"
	 * containing it), its description containing the one given, its start and end of validity
	 * within the [from, to] ranges. No criteria (null): every template.
	 */
	private static boolean cumpleCriterios(Map c, Map pla) {
		if (c == null) return true;
		String codigo = (String) c.get("CAM_OFE_PLA_OFE");
		String des = (String) c.get("CAM_OFE_DES_PLA");
		boolean codigoOk = ServidorIntermediacion.vacio(codigo) || ("LIKE".equals(c.get("CAM_OFE_OPE_COD_PLA"))
				? contiene(pla.get("CAM_OFE_PLA_OFE"), codigo) : codigo.equalsIgnoreCase((String) pla.get("CAM_OFE_PLA_OFE")));
		return codigoOk && ServidorIntermediacion.enLista(c.get("CAM_OFE_ID_PLA"), pla.get("CAM_OFE_ID_PLA"))
				&& (ServidorIntermediacion.vacio(des) || contiene(pla.get("CAM_OFE_DES_PLA"), des))
				&& ServidorIntermediacion.enFechas((List) c.get("CAM_OFE_FEC_INI_PLA"), (String) pla.get("CAM_OFE_FEC_INI_PLA"))
				&& ServidorIntermediacion.enFechas((List) c.get("CAM_OFE_FEC_FIN_PLA"), (String) pla.get("CAM_OFE_FEC_FIN_PLA"));
	}

	private static boolean contiene(Object texto, String parte) {
		return texto != null && texto.toString().toUpperCase().indexOf(parte.toUpperCase()) >= 0;
	}

	/** {aPlantillas: the stored templates (copies) that meet the criteria, by code}. */
	private static void respondePlantillas(InfoProceso r, Map criterios) {
		ArrayList l = new ArrayList();
		for (Iterator it = AlmacenOfertas.plantillas().values().iterator(); it.hasNext();) {
			Map pla = (Map) it.next();
			if (cumpleCriterios(criterios, pla)) l.add(AlmacenOfertas.copia(pla));
		}
		Collections.sort(l, new Comparator() {
			public int compare(Object a, Object b) {
				return ((String) ((Map) a).get("CAM_OFE_PLA_OFE")).compareTo((String) ((Map) b).get("CAM_OFE_PLA_OFE"));
			}
		});
		HashMap h = new HashMap();
		h.put("aPlantillas", l);
		r.addDatos(h);
	}

	/** The template code a request names: its first data entry when that is the code (String), else CAM_OFE_PLA_OFE of its map. */
	private static String codigoPlantilla(InfoProceso ip) {
		if (!ip.getDatos().isEmpty() && ip.getDatos(0) instanceof String) return (String) ip.getDatos(0);
		return (String) ServidorIntermediacion.entrada(ip).get("CAM_OFE_PLA_OFE");
	}

	/** The map a template request carries under a key (oPlantilla, oGrupo), or an empty one. */
	private static Map dato(InfoProceso ip, String clave) {
		Object o = ServidorIntermediacion.entrada(ip).get(clave);
		return o instanceof Map ? (Map) o : new HashMap();
	}

	/** The stored template of a code, or null. */
	private static InfoPlantillaOferta plantilla(Object codigo) {
		return codigo == null ? null : (InfoPlantillaOferta) AlmacenOfertas.plantillas().get(codigo);
	}

	/** Whether some stored offer uses the template of a code (its CAM_OFE_PLA_OFE). */
	private static boolean asignada(Object codigo) {
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			if (codigo != null && codigo.equals(((Map) it.next()).get("CAM_OFE_PLA_OFE"))) return true;
		}
		return false;
	}

	/** CONSULTA_MANTENER_GRUPOS: {aGrupos: the groups of the template of the code (copies)}. */
	private static void consultaGrupos(InfoProceso ip, InfoProceso r) {
		InfoPlantillaOferta pla = plantilla(codigoPlantilla(ip));
		if (pla == null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_NO_EXISTE);
		respondeGrupos(r, pla);
	}

	private static void respondeGrupos(InfoProceso r, InfoPlantillaOferta pla) {
		HashMap h = new HashMap();
		h.put("aGrupos", pla == null ? new ArrayList() : AlmacenOfertas.copia(pla.getGruposPlantilla()));
		r.addDatos(h);
	}

	/**
	 * VERIFICAR_AMBITO_PLANTILLA: whether the user may change the template of the code: it must be
	 * stored and be of the user's entity (the session's sicas.usuario.entidadGestora, kept on the
	 * template as CAM_SEG_ETG_COD when it was added) when both are known.
	 */
	private static void verificaAmbito(InfoProceso ip, InfoProceso r) {
		InfoPlantillaOferta pla = plantilla(codigoPlantilla(ip));
		String usuario = System.getProperty("sicas.usuario.entidadGestora");
		if (pla == null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_NO_EXISTE);
		else if (usuario != null && pla.get("CAM_SEG_ETG_COD") != null && !usuario.equals(pla.get("CAM_SEG_ETG_COD")))
			r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_AMBITO);
		else r.addDatos(new HashMap());
	}

	/** CONSULTA_PLANTILLA_ASIGNADA: {bIsPlantillaAsignada: whether a stored offer uses the template}. */
	private static void plantillaAsignada(InfoProceso ip, InfoProceso r) {
		HashMap h = new HashMap();
		h.put("bIsPlantillaAsignada", Boolean.valueOf(asignada(codigoPlantilla(ip))));
		r.addDatos(h);
	}

	/**
	 * ALTA_PLANTILLAS: stores the template of oPlantilla (code, description, start and end of
	 * validity) under a code no template has, with the next id (CAM_OFE_ID_PLA), no groups and the
	 * user's entity; the answer is the templates of hCriterios.
	 */
	private static void altaPlantilla(InfoProceso ip, InfoProceso r) {
		Map dato = dato(ip, "oPlantilla");
		String codigo = (String) dato.get("CAM_OFE_PLA_OFE");
		if (ServidorIntermediacion.vacio(codigo) || ServidorIntermediacion.vacio(dato.get("CAM_OFE_DES_PLA"))
				|| ServidorIntermediacion.vacio(dato.get("CAM_OFE_FEC_INI_PLA"))) r.getMapaMsgErrores().addError(ServidorIntermediacion.ERROR_GENERAL);
		else if (plantilla(codigo) != null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_PLANTILLA_EXISTE);
		else {
			InfoPlantillaOferta pla = new InfoPlantillaOferta();
			pla.put("CAM_OFE_ID_PLA", String.valueOf(siguienteId(new ArrayList(AlmacenOfertas.plantillas().values()), "CAM_OFE_ID_PLA")));
			pla.put("CAM_OFE_PLA_OFE", codigo);
			ponDatosPlantilla(pla, dato);
			pla.put("CAM_SEG_ETG_COD", System.getProperty("sicas.usuario.entidadGestora"));
			pla.put("AGR_OFE_GRU_PLA", new ArrayList());
			AlmacenOfertas.plantillas().put(codigo, pla);
			AlmacenOfertas.guarda();
		}
		respondePlantillas(r, (Map) ServidorIntermediacion.entrada(ip).get("hCriterios"));
	}

	private static void ponDatosPlantilla(Map pla, Map dato) {
		String[] campos = {"CAM_OFE_DES_PLA", "CAM_OFE_FEC_INI_PLA", "CAM_OFE_FEC_FIN_PLA"};
		for (int i = 0; i < campos.length; i++) pla.put(campos[i], dato.get(campos[i]));
	}

	/** MODIFICACION_PLANTILLAS: the description and validity of the stored template of oPlantilla's code, when it comes changed (CAM_ESTADO "1"). */
	private static void modificaPlantilla(InfoProceso ip, InfoProceso r) {
		Map dato = dato(ip, "oPlantilla");
		InfoPlantillaOferta pla = plantilla(dato.get("CAM_OFE_PLA_OFE"));
		if (pla == null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_NO_EXISTE);
		else if (ServidorIntermediacion.vacio(dato.get("CAM_OFE_DES_PLA")) || ServidorIntermediacion.vacio(dato.get("CAM_OFE_FEC_INI_PLA")))
			r.getMapaMsgErrores().addError(ServidorIntermediacion.ERROR_GENERAL);
		else if ("1".equals(dato.get("CAM_ESTADO"))) {
			ponDatosPlantilla(pla, dato);
			AlmacenOfertas.guarda();
		}
		respondePlantillas(r, (Map) ServidorIntermediacion.entrada(ip).get("hCriterios"));
	}

	/** BAJA_PLANTILLAS: deletes the stored template of oPlantilla's code, unless an offer uses it. */
	private static void bajaPlantilla(InfoProceso ip, InfoProceso r) {
		Object codigo = dato(ip, "oPlantilla").get("CAM_OFE_PLA_OFE");
		if (plantilla(codigo) == null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_NO_EXISTE);
		else if (asignada(codigo)) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_PLANTILLA_ASIGNADA);
		else {
			AlmacenOfertas.plantillas().remove(codigo);
			AlmacenOfertas.guarda();
		}
		respondePlantillas(r, (Map) ServidorIntermediacion.entrada(ip).get("hCriterios"));
	}

	/**
	 * ALTA_GRUPOS, MODIFICACION_GRUPOS, BAJA_GRUPOS: adds, changes or deletes the group oGrupo
	 * (CAM_OFE_COD_GRU_GRU_PLA) of its template (CAM_OFE_PLA_OFE; the screen checks that no offer
	 * uses it, that a new code is not in it and the number of groups). A group keeps its
	 * description and its fields with a value (rows of AGR_OFE_CAM_GRU: a field of the offer,
	 * CAM_OFE_CAM_OFE_CAM_GRU, and its value, CAM_OFE_VAL_CAM_CAN_GRU; a row the screen marks
	 * deleted, CAM_ESTADO "2", or without a value is dropped). The answer is the template's groups.
	 */
	private static void guardaGrupo(InfoProceso ip, InfoProceso r, String comando) {
		Map dato = dato(ip, "oGrupo");
		InfoPlantillaOferta pla = plantilla(dato.get("CAM_OFE_PLA_OFE"));
		Object codigo = dato.get("CAM_OFE_COD_GRU_GRU_PLA");
		List grupos = pla == null ? new ArrayList() : pla.getGruposPlantilla();
		Map grupo = null;
		for (int i = 0; i < grupos.size(); i++) {
			if (codigo != null && codigo.equals(((Map) grupos.get(i)).get("CAM_OFE_COD_GRU_GRU_PLA"))) grupo = (Map) grupos.get(i);
		}
		boolean alta = "ALTA_GRUPOS".equals(comando);
		if (pla == null) r.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", ERROR_NO_EXISTE);
		else if (!alta && grupo == null) r.getMapaMsgErrores().addError("CAM_OFE_COD_GRU_GRU_PLA", ERROR_NO_EXISTE);
		else if (ServidorIntermediacion.vacio(codigo) || (!"BAJA_GRUPOS".equals(comando) && ServidorIntermediacion.vacio(dato.get("CAM_OFE_DES_GRU_GRU_PLA"))))
			r.getMapaMsgErrores().addError(ServidorIntermediacion.ERROR_GENERAL);
		else {
			if ("BAJA_GRUPOS".equals(comando)) grupos.remove(grupo);
			else {
				if (alta) {
					grupo = new InfoGrupoPlantilla();
					grupo.put("CAM_OFE_PLA_OFE", pla.get("CAM_OFE_PLA_OFE"));
					grupo.put("CAM_OFE_COD_GRU_GRU_PLA", codigo);
					grupos.add(grupo);
				}
				grupo.put("CAM_OFE_DES_GRU_GRU_PLA", dato.get("CAM_OFE_DES_GRU_GRU_PLA"));
				ArrayList campos = new ArrayList();
				List filas = dato.get("AGR_OFE_CAM_GRU") instanceof List ? (List) dato.get("AGR_OFE_CAM_GRU") : new ArrayList();
				for (int i = 0; i < filas.size(); i++) {
					Map f = (Map) filas.get(i);
					if (f.get("CAM_OFE_CAM_OFE_CAM_GRU") == null || ServidorIntermediacion.vacio(f.get("CAM_OFE_VAL_CAM_CAN_GRU")) || "2".equals(f.get("CAM_ESTADO")))
						continue;
					HashMap campo = new HashMap();
					campo.put("CAM_OFE_CAM_OFE_CAM_GRU", f.get("CAM_OFE_CAM_OFE_CAM_GRU"));
					campo.put("CAM_OFE_VAL_CAM_CAN_GRU", f.get("CAM_OFE_VAL_CAM_CAN_GRU"));
					campos.add(campo);
				}
				grupo.put("AGR_OFE_CAM_GRU", campos);
			}
			pla.put("AGR_OFE_GRU_PLA", grupos);
			AlmacenOfertas.guarda();
		}
		respondeGrupos(r, pla);
	}

	// ----------------------------------------------------------------- helpers

	private static boolean en(String valor, String a, String b) {
		return valor.equals(a) || valor.equals(b);
	}

	/** A whole number not below 0 from a text, -1 when there is none. */
	private static int numero(Object texto) {
		try {
			int n = Integer.parseInt(texto.toString().trim());
			return n < 0 ? -1 : n;
		}
		catch (RuntimeException e) {
			return -1;
		}
	}

	/** One more than the greatest id (a key of whole numbers) of some records. */
	private static int siguienteId(List registros, String clave) {
		int max = 0;
		for (int i = 0; i < registros.size(); i++) max = Math.max(max, numero(((Map) registros.get(i)).get(clave)));
		return max + 1;
	}
}
