package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoEntidad;
import net.obj.InfoEpl;
import net.obj.InfoEpr;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.TablasValores;

/**
 * Stand-in for the application server ("Intermediacion") that stores the offers and answers every
 * request of the screens. SiThinlet.procesarPeticion hands each request here. It dispatches on the
 * request's process and command (clave), works on the store of AlmacenOfertas and answers with a
 * new InfoProceso: the answer's data and the messages filed on it. A request it does not know is
 * answered with the error ERADM0001. Data the store does not hold (the user's managing entity and
 * its settings, the entity hierarchy) comes from the session's system properties, the value tables
 * and the request itself, as each method says.
 */
public class ServidorIntermediacion {

	/** Code of the answer to a request that this server does not know. */
	public static final String ERROR_PETICION_DESCONOCIDA = "ERADM0001";
	/** Offer not found: the code the screens pass on as it is (ValidacionesOfe.validaDatosOfertaConvenio, DelRetrotraerConcluidaCobertura). */
	public static final String ERROR_OFERTA_NO_ENCONTRADA = "EROFE0056";
	/** The user's scope does not reach the offer (UtilesClienteOfe.cumpleSegResumenOfe). */
	public static final String ERROR_SIN_PRIVILEGIOS = "EROFE0201";
	/** Wrong region code (ValidacionesOfe.validaIdenOfer). */
	public static final String ERROR_COMUNIDAD = "EROFE0008";
	/** General error (DelConsultaCritAbstract.ERROR_GENERAL_SISTEMA_COMUNICACIONES). */
	public static final String ERROR_GENERAL = "EROFE0077";

	/** Fields only the server sets: a save from a screen keeps the stored values. */
	private static final String[] CAMPOS_SERVIDOR = {"CAM_OFE_COD_AUT", "CAM_OFE_ANO_REG", "CAM_OFE_NUM_SEC",
			"CAM_OFE_IDE_OFE", "CAM_OFE_IDE_OFE_BDA", "CAM_OFE_COD_SIT_OFE", "CAM_OFE_FEC_REG", "CAM_OFE_FEC_MEC",
			"CAM_OFE_COD_ENT_GES_GES", "CAM_OFE_ENT_GES_GES", "CAM_OFE_ENT_GES_REG", "CAM_SEG_ETG_COD"};
	/** Keys the screens put in an offer for their own use; they are not stored. */
	private static final String[] CAMPOS_SESION = {"procesoActual", "RECARGAR_DATOS", "accionResumenOfe",
			"PLANVIGENTE", "FECFINVIGEPLAN", "CAM_OFE_NUM_OFE_DUP", "AGR_OFE_LIS_OFE_DUP"};
	/** What a copy does not take from its original: its history of management and of situations. */
	private static final String[] CAMPOS_NO_COPIADOS = {"CAM_OFE_NUM_CAN_CON", "CAM_OFE_NUM_PUE_AMP",
			"CAM_OFE_NUM_PUE_ANU", "CAM_OFE_FEC_AMP", "CAM_OFE_FEC_ANU", "CAM_OFE_IND_PBA", "AGR_OFE_DAT_DIF_AUT",
			InfoOfe.TAULELL, "CAM_OFE_FEC_SIT_OFE", "CAM_OFE_COD_SIT_OFE_ANT"};
	/** Situations of the offers a process works on (callers: DelCompletarOfertaCrit, DelConsultaCritModificar, UtilesClienteOfe.permiteAccionModificar). */
	private static final List PENDIENTE = Arrays.asList(new String[] {"01"});
	private static final List EN_GESTION = Arrays.asList(new String[] {"03", "04", "05"});
	/** Board fields of the summary (RESUM_OFERTA) and the offer fields they are read from (UtilesClienteOfe.ofertaModificadaTaulell). */
	private static final String[][] CAMPOS_TAULELL = {
			{"CAM_OFE_TAU_OCU", "CAM_OFE_COD_OCU_PRI"}, {"CAM_OFE_TAU_UBI_PUE", "CAM_OFE_MUN_UBI"},
			{"CAM_OFE_TAU_SEXO", "CAM_OFE_SEX_REC"}, {"CAM_OFE_TAU_EDAD", "CAM_OFE_EDA_MIN_REC", "CAM_OFE_EDA_MAX_REC"},
			{"CAM_OFE_TAU_NIV_PRO", "CAM_OFE_NIV_PRO_PRI"}, {"CAM_OFE_TAU_NIV_FOR", "CAM_OFE_NIV_FOR_MIN_REQ"},
			{"CAM_OFE_TAU_EXP_OCU", "CAM_OFE_EXP_OCU_PRI"}, {"CAM_OFE_TAU_DISP_VIAJ", "CAM_OFE_DIS_VIA"},
			{"CAM_OFE_TAU_TIPO_CONTR", "CAM_OFE_TIP_REL_CON"}, {"CAM_OFE_TAU_DURA_CONTR", "CAM_OFE_DUR_CON"},
			{"CAM_OFE_TAU_SUELDO", "CAM_OFE_SAL_MEN_DES", "CAM_OFE_SAL_MEN_HAS"}, {"CAM_OFE_TAU_HORARIO", "CAM_OFE_HOR_TRA"}};
	/** Board fields read from a list of the offer: board field, list, code field of its rows. */
	private static final String[][] LISTAS_TAULELL = {
			{"CAM_OFE_TAU_TIT", "AGR_OFE_DAT_TIT", "CAM_OFE_COD_TIT"}, {"CAM_OFE_TAU_IDIOMA", "AGR_OFE_DAT_IDI", "CAM_OFE_COD_IDI"},
			{"CAM_OFE_TAU_CONO_INFO", "AGR_OFE_DAT_CON_INF", "CAM_OFE_CON_INF"},
			{"CAM_OFE_TAU_CARN_PROF", "AGR_OFE_CAR_CER_PRO", "CAM_OFE_CAR_CER_PRO"},
			{"CAM_OFE_TAU_PERM_COND", "AGR_OFE_PRM_CON", "CAM_OFE_PRM_CON"}, {"CAM_OFE_TAU_CER_PRO", "AGR_OFE_CER_PRO", "CAM_OFE_CP_COD"},
			{"CAM_OFE_TAU_UNI_COM", "AGR_OFE_UNI_COM", "CAM_OFE_UC_COD"}};
	/** The value tables of the offer fields read for the board that hold codes (those the offer screens' views name). */
	private static final String[][] TABLAS_TAULELL = {
			{"CAM_OFE_COD_OCU_PRI", "TAICLAOC"}, {"CAM_OFE_MUN_UBI", "TDPMUNIC"}, {"CAM_OFE_SEX_REC", "TCMCSEXO"},
			{"CAM_OFE_NIV_PRO_PRI", "TBTNVPRO"}, {"CAM_OFE_NIV_FOR_MIN_REQ", "NIVPROAGR"}, {"CAM_OFE_DIS_VIA", "DISPVIAJ"},
			{"CAM_OFE_TIP_REL_CON", "TDATPREC"}, {"CAM_OFE_COD_TIT", "THITIACA"}, {"CAM_OFE_COD_IDI", "TBFIDIOM"},
			{"CAM_OFE_CON_INF", "TFXCONIN"}, {"CAM_OFE_CAR_CER_PRO", "TFMCARNE"}, {"CAM_OFE_PRM_CON", "TCBPECON"},
			{"CAM_OFE_CP_COD", "TUVESPCP"}, {"CAM_OFE_UC_COD", "TUUUNICO"}};

	public static InfoProceso procesar(InfoProceso ip) {
		InfoProceso r = new InfoProceso(ip.getModulo(), ip.getProceso(), ip.getAccion(), ip.getClave(), ip.getInterfaceTV());
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		try {
			synchronized (AlmacenOfertas.class) {
				if ("EPL".equals(ip.getModulo())) {
					if ("ALTA_EPL_Y_EPR".equals(p) && "CONSULTA_EPL_Y_EPR".equals(c)) consultaEplEpr(ip, r);
					else desconocida(r);
				}
				else if ("consulta".equals(c) && en(p, "CONSULTAR", "COPIAR", "COMPLETAR", "RESUM_OFERTA")) consulta(ip, r);
				else if ("consultaModificacion".equals(c) && "MODIFICAR".equals(p)) consulta(ip, r);
				else if ("consultaCriterios".equals(c) && en(p, "CONSULTAR", "COPIAR", "COMPLETAR", "RESUM_OFERTA")) consultaCriterios(ip, r);
				else if ("consultaCriteriosModificacion".equals(c) && "MODIFICAR".equals(p)) consultaCriterios(ip, r);
				else if ("CMD_CONSULTA_DADES_ADICIONALS".equals(c) && "CONSULTAR".equals(p)) datosAdicionales(ip, r);
				else if ("CMD_RECUPERA_DATOS_CANDIDATOS".equals(c) && "CONSULTAR".equals(p)) datosCandidatos(ip, r);
				else if ("CMD_CONSULTA_AAV".equals(c) && "RESUM_OFERTA".equals(p)) ambitoAcceso(ip, r);
				else if ("CMD_OBTENER_FECHA_CIERRE_ESTA".equals(c)) fechaCierreEstadistico(r);
				else if ("CMD_RECARGA_METAINFO".equals(c) && "ALTA".equals(p)) r.addDatos(new HashMap()); // the stand-in keeps no metadata to reload
				else if ("altaAutomatica".equals(c) && "ALTA".equals(p)) altaAutomatica(ip, r);
				else if (c.startsWith("guardaSubsolapa") && en(p, "ALTA", "COMPLETAR", "COPIAR", "MODIFICAR")) guardaOferta(ip, r, null);
				else if ("registrarOferta".equals(c) && en(p, "ALTA", "COMPLETAR", "COPIAR")) registrarOferta(ip, r);
				else if ("modificarOferta".equals(c) && "MODIFICAR".equals(p)) guardaOferta(ip, r, EN_GESTION);
				else if ("COPIAR_OFERTA".equals(c) && "COPIAR".equals(p)) copiarOferta(ip, r);
				else if ("modifica".equals(c) && "RESUM_OFERTA".equals(p)) modificaTaulell(ip, r);
				else if ("ctrlDuplEntGes".equals(c) && "ALTA".equals(p)) entidadGestora(r, ip, false);
				else if ("obtenerDireccionEntGes".equals(c) && "ALTA".equals(p)) entidadGestora(r, ip, true);
				else if ("ctrlDuplOfeComunidad".equals(c) && "ALTA".equals(p)) duplicadasComunidad(ip, r);
				else if ("guardarHistorialDuplicidades".equals(c) && "ALTA".equals(p)) historialDuplicidades(ip, r);
				else if ("obtenerIntervaloCVs".equals(c)) intervaloCVs(ip, r);
				else if ("obtenerNiveles".equals(c)) niveles(ip, r);
				else if ("recuperarPlantilla".equals(c)) plantilla(ip, r);
				else if ("CMD_OBTENER_PLANTILLAS_JERARQUIA".equals(c)) plantillas(r);
				else if ("CMD_OBTENER_ENTIDADES_JERARQUIA".equals(c)) entidadesJerarquia(ip, r);
				else if ("CMD_ES_CENTRO_COLABORADOR".equals(c) && "ALTA".equals(p)) centroColaborador(ip, r);
				else if ("comprobarEmparejamiento".equals(c) && "MODIFICAR".equals(p)) emparejamiento(ip, r);
				else if ("COMPROBAR_DIRECCION_ASIGNADA".equals(c) && "MODIFICAR".equals(p)) direccionAsignada(ip, r);
				else if (c.startsWith("CMD_ACTIVACION_OFE_") && "ALTA".equals(p)) activacion(ip, r);
				else if (!ServidorSituacion.procesar(ip, r) && !ServidorGestion.procesar(ip, r)
						&& !ServidorMantenimiento.procesar(ip, r) && !ServidorInformes.procesar(ip, r)
						&& !ServidorListados.procesar(ip, r) && !ServidorDifusion.procesar(ip, r)
						&& !ServidorDifusionCampos.procesar(ip, r)) desconocida(r);
			}
		}
		catch (Exception e) {
			r.getDatos().clear();
			r.getMapaMsgErrores().addError(ERROR_GENERAL);
		}
		// Several callers read getDatos(0) before they look at the errors.
		if (!r.getMapaMsgErrores().isEmpty() && r.getDatos().isEmpty()) r.addDatos(new HashMap());
		return r;
	}

	// ----------------------------------------------------------------- queries

	/** consulta / consultaModificacion: the offer whose id the request names, when the process works on it. */
	static void consulta(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ofertaDe(entrada(ip)));
		if (o == null || !deProceso(ip.getProceso(), o)) {
			noEncontrada(r);
			return;
		}
		InfoOfe s = salida(o, ip);
		HashMap h = new HashMap();
		h.put("infoOfe", s);
		if ("COPIAR".equals(ip.getProceso())) vigenciaPlantilla(s);
		if ("RESUM_OFERTA".equals(ip.getProceso())) h.put("infoOfeOferta", datosTaulell(s, tv(ip)));
		r.addDatos(h);
	}

	/** consultaCriterios: every offer the process works on that meets the criteria, one a data entry (none: no entry). */
	static void consultaCriterios(InfoProceso ip, InfoProceso r) {
		Map criterios = entrada(ip);
		List ofertas = AlmacenOfertas.ofertasPorId();
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = (InfoOfe) ofertas.get(i);
			if (deProceso(ip.getProceso(), o) && cumpleCriterios(criterios, o)) r.addDatos(salida(o, ip));
		}
	}

	/**
	 * The criteria of the criteria screens (DelConsultaCrit, ValidacionesOfe.validaCriteriosBusqueda):
	 * the lists of types, situations and managing entities, the registration dates from and to, the
	 * employer's id, account and name and the EURES type. The diffusion criteria
	 * (CAM_OFE_CRIT_TIPUS_DIFUSIO, CAM_OFE_DIF_EUR_EURES_FLAG) are not filtered: no code names what
	 * their values mean.
	 */
	static boolean cumpleCriterios(Map c, InfoOfe o) {
		return enLista(c.get("CAM_OFE_TIP_OFE"), o.get("CAM_OFE_TIP_OFE"))
				&& enLista(c.get("CAM_OFE_COD_SIT_OFE"), o.get("CAM_OFE_COD_SIT_OFE"))
				&& enLista(c.get("CAM_OFE_COD_ENT_GES_GES"), o.get("CAM_OFE_COD_ENT_GES_GES"))
				&& enLista(c.get("CAM_OFE_TIP_OFE_EUR"), o.get("CAM_OFE_TIP_OFE_EUR"))
				&& enLista(c.get("CAM_EPL_REG_COT"), o.get("CAM_EPL_REG_COT"))
				&& enLista(c.get("CAM_EPL_PRO_COT"), o.get("CAM_EPL_PRO_COT"))
				&& enLista(c.get("CAM_EPL_NUM_SEC"), o.get("CAM_EPL_NUM_SEC"))
				&& (vacio(c.get("CAM_EPR_IDE")) || ((String) c.get("CAM_EPR_IDE")).equalsIgnoreCase((String) o.get("CAM_EPR_IDE")))
				&& (vacio(c.get("CAM_EPR_RAZ_SOC")) || (o.get("CAM_EPR_RAZ_SOC") != null
						&& ((String) o.get("CAM_EPR_RAZ_SOC")).toUpperCase().indexOf(((String) c.get("CAM_EPR_RAZ_SOC")).toUpperCase()) >= 0))
				&& enFechas((List) c.get("CAM_OFE_FEC_REG"), (String) o.get("CAM_OFE_FEC_REG"));
	}

	/** CMD_CONSULTA_DADES_ADICIONALS: the whole offer of a row of the list of offers. */
	private static void datosAdicionales(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ofertaDe(entrada(ip)));
		if (o == null) {
			noEncontrada(r);
			return;
		}
		HashMap h = new HashMap();
		h.put("infoOfe", salida(o, ip));
		r.addDatos(h);
	}

	/**
	 * CMD_RECUPERA_DATOS_CANDIDATOS: the offer's counters of posts and candidates (its CAM_OFE_NUM_
	 * fields; the store holds no candidates, so those not kept on the offer read as none).
	 */
	private static void datosCandidatos(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ofertaDe(entrada(ip)));
		if (o == null) {
			noEncontrada(r);
			return;
		}
		HashMap h = new HashMap();
		h.put("CAM_OFE_NUM_CAN_CON", "0");
		for (Iterator it = o.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String k = (String) e.getKey();
			if (k.startsWith("CAM_OFE_NUM_") && !"CAM_OFE_NUM_SEC".equals(k) && e.getValue() != null) h.put(k, e.getValue());
		}
		r.addDatos(h);
	}

	/**
	 * CMD_CONSULTA_AAV: whether the user's scope reaches the offer: the offer must be managed by the
	 * user's entity (the session's sicas.usuario.entidadGestora, as the screens read it) when both
	 * are known.
	 */
	private static void ambitoAcceso(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ofertaDe(entrada(ip)));
		if (o == null) {
			noEncontrada(r);
			return;
		}
		String usuario = System.getProperty("sicas.usuario.entidadGestora");
		Object gestora = o.get("CAM_OFE_COD_ENT_GES_GES");
		if (usuario != null && gestora != null && !usuario.equals(gestora)) r.getMapaMsgErrores().addError(ERROR_SIN_PRIVILEGIOS);
		else r.addDatos(new HashMap());
	}

	/**
	 * CMD_OBTENER_FECHA_CIERRE_ESTA: the last statistical close. Statistics close by month (the
	 * screens compare registration and close by year and month), so the last close is the last day
	 * of the month before today's.
	 */
	private static void fechaCierreEstadistico(InfoProceso r) {
		try {
			Fecha f = new Fecha(Fecha.getFechaHoy());
			f.sumaDias(-f.getDia());
			HashMap h = new HashMap();
			h.put("fFechaUltinoCierre", f.getFechaCorta());
			r.addDatos(h);
		}
		catch (FechaException e) {
			r.getMapaMsgErrores().addError(ERROR_GENERAL);
		}
	}

	// ----------------------------------------------------------------- offer jobs

	/**
	 * altaAutomatica: stores the offer of the identification screen as a new offer pending
	 * registration (situation 01) of this region (the request's CAM_OFE_COD_AUT, else the session's
	 * sicas.codigo.comunidad) and year, with the next sequence number, its mechanization date and
	 * the user's entity.
	 */
	private static void altaAutomatica(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe o = nuevaOferta(ofertaDe(entrada(ip)));
		String codAut = (String) o.get("CAM_OFE_COD_AUT");
		if (codAut == null) codAut = System.getProperty("sicas.codigo.comunidad");
		if (codAut == null) {
			r.getMapaMsgErrores().addError("CAM_OFE_COD_AUT", ERROR_COMUNIDAD);
			return;
		}
		String ano = (String) o.get("CAM_OFE_ANO_REG");
		if (ano == null) ano = String.valueOf(new Fecha().getAgno());
		if (o.get("CAM_OFE_COD_SIT_OFE") == null) o.put("CAM_OFE_COD_SIT_OFE", "01");
		String ahora = new Fecha().fechaAString();
		o.put("CAM_OFE_FEC_MEC", ahora);
		o.put("CAM_OFE_FEC_REG", ahora);
		ponEntidadUsuario(o, tv(ip));
		AlmacenOfertas.alta(o, codAut, ano);
		respondeOferta(r, o, ip);
	}

	/**
	 * COPIAR_OFERTA: a new offer pending registration, of this region and year, with the data of
	 * the given one but for its id, registration and history of management.
	 */
	private static void copiarOferta(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe o = nuevaOferta(ofertaDe(entrada(ip)));
		for (int i = 0; i < CAMPOS_SERVIDOR.length; i++) o.remove(CAMPOS_SERVIDOR[i]);
		for (int i = 0; i < CAMPOS_NO_COPIADOS.length; i++) o.remove(CAMPOS_NO_COPIADOS[i]);
		String codAut = System.getProperty("sicas.codigo.comunidad");
		if (codAut == null) {
			r.getMapaMsgErrores().addError("CAM_OFE_COD_AUT", ERROR_COMUNIDAD);
			return;
		}
		o.put("CAM_OFE_COD_SIT_OFE", "01");
		o.put("CAM_OFE_EST_OFE", "4");
		String ahora = new Fecha().fechaAString();
		o.put("CAM_OFE_FEC_MEC", ahora);
		o.put("CAM_OFE_FEC_REG", ahora);
		ponEntidadUsuario(o, tv(ip));
		AlmacenOfertas.alta(o, codAut, String.valueOf(new Fecha().getAgno()));
		respondeOferta(r, o, ip);
	}

	/**
	 * guardaSubsolapaN, modificarOferta: saves the offer of the screen over the stored one (the
	 * fields only the server sets keep their stored values). situaciones: the situations the
	 * stored offer must be in (null: any).
	 */
	private static void guardaOferta(InfoProceso ip, InfoProceso r, List situaciones) {
		InfoOfe pedida = ofertaDe(entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null || (situaciones != null && !situaciones.contains(o.get("CAM_OFE_COD_SIT_OFE")))) {
			noEncontrada(r);
			return;
		}
		InfoOfe nueva = actualizada(o, pedida);
		AlmacenOfertas.guarda(nueva);
		respondeOferta(r, nueva, ip);
	}

	/**
	 * registrarOferta: registers an offer pending registration (situation 01): it becomes active
	 * (03) with today's registration date and the user's entity. With ctrlDuplEntreCCAA it is first
	 * compared with the offers of other regions; when some are duplicates it is not registered and
	 * the answer carries their number and list (CAM_OFE_NUM_OFE_DUP, AGR_OFE_LIS_OFE_DUP).
	 */
	private static void registrarOferta(InfoProceso ip, InfoProceso r) throws FechaException {
		Map m = entrada(ip);
		InfoOfe pedida = ofertaDe(m);
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null || !PENDIENTE.contains(o.get("CAM_OFE_COD_SIT_OFE"))) {
			noEncontrada(r);
			return;
		}
		if (Boolean.TRUE.equals(m.get("ctrlDuplEntreCCAA"))) {
			List duplicadas = duplicadasEntreCCAA(pedida);
			if (!duplicadas.isEmpty()) {
				InfoOfe s = (InfoOfe) AlmacenOfertas.copia(pedida);
				s.put("CAM_OFE_NUM_OFE_DUP", String.valueOf(duplicadas.size()));
				s.put("AGR_OFE_LIS_OFE_DUP", duplicadas);
				HashMap h = new HashMap();
				h.put("infoOfe", s);
				r.addDatos(h);
				return;
			}
		}
		InfoOfe nueva = actualizada(o, pedida);
		ServidorSituacion.ponSituacion(nueva, "03");
		nueva.put("CAM_OFE_FEC_REG", new Fecha().fechaAString());
		ponEntidadUsuario(nueva, tv(ip));
		AlmacenOfertas.guarda(nueva);
		respondeOferta(r, nueva, ip);
	}

	/**
	 * The registered offers of other regions that are the same job of the same employer: same
	 * company, occupation, professional level and contract type (the request names no criteria
	 * for this check; these are the fields DelControlOfertasDuplicadas.detectaDuplicidadesPorIgualdad
	 * compares).
	 */
	private static List duplicadasEntreCCAA(InfoOfe oferta) {
		List duplicadas = new ArrayList();
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (!PENDIENTE.contains(o.get("CAM_OFE_COD_SIT_OFE")) && !igual(o.get("CAM_OFE_COD_AUT"), oferta.get("CAM_OFE_COD_AUT"))
					&& oferta.get("CAM_EPR_IDE") != null && ((String) oferta.get("CAM_EPR_IDE")).equalsIgnoreCase((String) o.get("CAM_EPR_IDE"))
					&& igual(o.get("CAM_OFE_COD_OCU_PRI"), oferta.get("CAM_OFE_COD_OCU_PRI"))
					&& igual(o.get("CAM_OFE_NIV_PRO_PRI"), oferta.get("CAM_OFE_NIV_PRO_PRI"))
					&& igual(o.get("CAM_OFE_TIP_REL_CON"), oferta.get("CAM_OFE_TIP_REL_CON")))
				duplicadas.add(filaDuplicada(o));
		}
		return duplicadas;
	}

	/**
	 * ctrlDuplOfeComunidad: the registered offers of the region that duplicate the one being
	 * registered (the answer's first data entry is their list). They exclude the offer itself
	 * (CAM_OFE_IDE_OFE_BDA) and, with OFE_PER_TIM_CON_DUP, those registered more days ago. The
	 * request carries the entity's CAM_SEG_ICD_ flags ("S": compared); two offers are duplicates
	 * when every flagged part is the same (and some part is flagged): the employer (id, or CAF and
	 * postal code), the first OFE_NUM_DIG_OCU_COM_DUP digits of the occupation, the professional
	 * level, the contract type, the workplace.
	 */
	private static void duplicadasComunidad(InfoProceso ip, InfoProceso r) throws FechaException {
		Map c = entrada(ip);
		Fecha desde = null;
		if (!vacio(c.get("OFE_PER_TIM_CON_DUP"))) {
			desde = new Fecha();
			desde.sumaDias(-Integer.parseInt(((String) c.get("OFE_PER_TIM_CON_DUP")).trim()));
		}
		List duplicadas = new ArrayList();
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (PENDIENTE.contains(o.get("CAM_OFE_COD_SIT_OFE")) || igual(o.get("CAM_OFE_IDE_OFE_BDA"), c.get("CAM_OFE_IDE_OFE_BDA")))
				continue;
			if (desde != null && !enFechas(Arrays.asList(new String[] {desde.getFechaCorta(), null}), (String) o.get("CAM_OFE_FEC_REG")))
				continue;
			if (esDuplicada(c, o)) duplicadas.add(filaDuplicada(o));
		}
		r.addDatos(duplicadas);
	}

	private static boolean esDuplicada(Map c, InfoOfe o) {
		String[] indicadores = {"CAM_SEG_ICD_EMP", "CAM_SEG_ICD_OCU", "CAM_SEG_ICD_NVP", "CAM_SEG_ICD_TRL", "CAM_SEG_ICD_PUE"};
		boolean alguno = false;
		for (int i = 0; i < indicadores.length; i++) alguno |= "S".equals(c.get(indicadores[i]));
		if (!alguno) return false;
		if ("S".equals(c.get("CAM_SEG_ICD_EMP"))) {
			boolean mismoId = c.get("CAM_EPR_IDE") != null && ((String) c.get("CAM_EPR_IDE")).equalsIgnoreCase((String) o.get("CAM_EPR_IDE"));
			String caf = o.get("CAM_EPR_CAF") != null ? (String) o.get("CAM_EPR_CAF") : UtilesInfo.calculaCAFEpr((String) o.get("CAM_EPR_RAZ_SOC"));
			boolean mismoCaf = !vacio(c.get("CAM_EPR_CAF")) && c.get("CAM_EPR_CAF").equals(caf) && igual(c.get("CAM_EPR_COD_POS"), o.get("CAM_EPR_COD_POS"));
			if (!mismoId && !mismoCaf) return false;
		}
		if ("S".equals(c.get("CAM_SEG_ICD_OCU"))) {
			String a = (String) c.get("CAM_OFE_COD_OCU_PRI");
			String b = (String) o.get("CAM_OFE_COD_OCU_PRI");
			if (a == null || b == null) return false;
			if (!vacio(c.get("OFE_NUM_DIG_OCU_COM_DUP"))) {
				int n = Integer.parseInt(((String) c.get("OFE_NUM_DIG_OCU_COM_DUP")).trim());
				a = a.length() > n ? a.substring(0, n) : a;
				b = b.length() > n ? b.substring(0, n) : b;
			}
			if (!a.equals(b)) return false;
		}
		if ("S".equals(c.get("CAM_SEG_ICD_NVP")) && !igual(c.get("CAM_OFE_NIV_PRO_PRI"), o.get("CAM_OFE_NIV_PRO_PRI"))) return false;
		if ("S".equals(c.get("CAM_SEG_ICD_TRL")) && !igual(c.get("CAM_OFE_TIP_REL_CON"), o.get("CAM_OFE_TIP_REL_CON"))) return false;
		if ("S".equals(c.get("CAM_SEG_ICD_PUE"))) {
			String[] puesto = {"CAM_OFE_AMB_UBI", "CAM_OFE_MUN_UBI", "CAM_OFE_COM_AUT", "CAM_OFE_COM_AUT_NUT", "CAM_OFE_PAI"};
			for (int i = 0; i < puesto.length; i++) {
				if (!igual(c.get(puesto[i]), o.get(puesto[i]))) return false;
			}
		}
		return true;
	}

	/** A row of the list of duplicate offers (dialog dlgofedup): the offer's id and what makes it the same job. */
	private static HashMap filaDuplicada(InfoOfe o) {
		String[] campos = {"CAM_OFE_IDE_OFE", "CAM_OFE_COD_AUT", "CAM_OFE_ANO_REG", "CAM_OFE_NUM_SEC", "CAM_OFE_FEC_REG",
				"CAM_OFE_TIP_OFE", "CAM_OFE_COD_SIT_OFE", "CAM_EPR_IDE", "CAM_EPR_RAZ_SOC", "CAM_OFE_COD_OCU_PRI",
				"CAM_OFE_NIV_PRO_PRI", "CAM_OFE_TIP_REL_CON", "CAM_OFE_MUN_UBI", "CAM_OFE_NUM_PUE_OFE"};
		HashMap fila = new HashMap();
		for (int i = 0; i < campos.length; i++) {
			if (o.get(campos[i]) != null) fila.put(campos[i], o.get(campos[i]));
		}
		return fila;
	}

	/** guardarHistorialDuplicidades: keeps the record of a duplicate check. */
	private static void historialDuplicidades(InfoProceso ip, InfoProceso r) {
		AlmacenOfertas.historialDuplicidades().add(AlmacenOfertas.copia(new HashMap(entrada(ip))));
		AlmacenOfertas.guarda();
		r.addDatos(new HashMap());
	}

	/**
	 * ctrlDuplEntGes, obtenerDireccionEntGes: the user's managing entity (the session's
	 * sicas.usuario.entidadGestora). The store holds no entities: its duplicate-control settings and
	 * its address are the module's parameters named as its fields (PARAMETROS|CAM_SEG_ETG_DUP_IND|S,
	 * PARAMETROS|CAM_SEG_ETG_DIR_NOM_VIA|...); the duplicate check is off (N) when they are missing.
	 * With direccion, an entity without any address field answers none.
	 */
	private static void entidadGestora(InfoProceso r, InfoProceso ip, boolean direccion) {
		String[] campos = direccion
				? new String[] {"CAM_SEG_ETG_VIA_COD", "CAM_SEG_ETG_DIR_NOM_VIA", "CAM_SEG_ETG_DIR_NUM_VIA", "CAM_SEG_ETG_BIS_DUP_COD",
						"CAM_SEG_ETG_DIR_ESC", "CAM_SEG_ETG_DIR_PIS", "CAM_SEG_ETG_DIR_LET_NUM_PUE", "CAM_SEG_ETG_MUN_COD",
						"CAM_SEG_ETG_CPS_COD", "CAM_SEG_ETG_LOC_COD"}
				: new String[] {"CAM_SEG_ETG_DUP_IND", "CAM_SEG_ICD_EMP", "CAM_SEG_ICD_OCU", "CAM_SEG_ICD_NVP", "CAM_SEG_ICD_PUE", "CAM_SEG_ICD_TRL"};
		InterfaceTV tv = tv(ip);
		InfoEntidad entidad = new InfoEntidad();
		boolean conDatos = false;
		for (int i = 0; i < campos.length; i++) {
			String valor = tv == null ? null : tv.getValor(campos[i]);
			if (valor != null) conDatos = true;
			entidad.put(campos[i], valor != null || direccion ? valor : "N");
		}
		entidad.put("CAM_SEG_ETG_COD", System.getProperty("sicas.usuario.entidadGestora"));
		HashMap h = new HashMap();
		h.put("infoEntidad", direccion && !conDatos ? null : entidad);
		r.addDatos(h);
	}

	/** CMD_ES_CENTRO_COLABORADOR: whether the user's entity is a collaborating centre (parameter CAM_SEG_ETG_IND_CEN_COL "S", as above). */
	private static void centroColaborador(InfoProceso ip, InfoProceso r) {
		InterfaceTV tv = tv(ip);
		HashMap h = new HashMap();
		h.put("centroColaborador", Boolean.valueOf(tv != null && "S".equals(tv.getValor("CAM_SEG_ETG_IND_CEN_COL"))));
		r.addDatos(h);
	}

	/**
	 * CMD_OBTENER_ENTIDADES_JERARQUIA: the entities (code to name) related to an entity (ETG_ID) by
	 * a kind of relation (TipoRelacion). The store holds no entities: they are the rows of the
	 * value-table view VW_JERARQUIA_ENTIDADES_INT (VAL_VAL code, VAL_DES name, VAL_KEY the
	 * entity's ETG_ID, DEF_COD the kind of relation), the first of each code.
	 */
	private static void entidadesJerarquia(InfoProceso ip, InfoProceso r) {
		Map c = entrada(ip);
		InterfaceTV tv = tv(ip);
		HashMap entidades = new HashMap();
		if (tv instanceof TablasValores && c.get("ETG_ID") != null) {
			for (Iterator it = ((TablasValores) tv).getFilasVista("VW_JERARQUIA_ENTIDADES_INT").iterator(); it.hasNext();) {
				Map fila = (Map) it.next();
				if (c.get("ETG_ID").equals(fila.get("VAL_KEY")) && igual(c.get("TipoRelacion"), fila.get("DEF_COD"))
						&& !entidades.containsKey(fila.get("VAL_VAL"))) entidades.put(fila.get("VAL_VAL"), fila.get("VAL_DES"));
			}
		}
		HashMap h = new HashMap();
		h.put("Entidades", entidades);
		r.addDatos(h);
	}

	/**
	 * CMD_ACTIVACION_OFE_EPR / _EPL / _EPL_ULTIMA_CC: activates the company or account the screen
	 * found (and, for the last account, takes it as the account to use); the store keeps no
	 * employers, so the answer is the given record, activated.
	 */
	private static void activacion(InfoProceso ip, InfoProceso r) {
		Map c = entrada(ip);
		HashMap h = new HashMap();
		if ("CMD_ACTIVACION_OFE_EPR".equals(ip.getClave()) && c.get("infoEpr") != null) {
			InfoEpr epr = (InfoEpr) AlmacenOfertas.copia(c.get("infoEpr"));
			epr.setExiste(true);
			epr.setActivada(true);
			h.put("infoEpr", epr);
		}
		else if (!"CMD_ACTIVACION_OFE_EPR".equals(ip.getClave()) && c.get("infoEpl") != null) {
			InfoEpl epl = (InfoEpl) AlmacenOfertas.copia(c.get("infoEpl"));
			epl.setExiste(true);
			epl.setActivada(true);
			h.put("infoEpl", epl);
		}
		else {
			desconocida(r);
			return;
		}
		r.addDatos(h);
	}

	/**
	 * CONSULTA_EPL_Y_EPR (module EPL, asked by DelAltaOfertaIden): the company and account of the
	 * identification screen, as the stored offers know them: the company of an offer with the same
	 * CAM_EPR_IDE that holds its legal form (CAM_EPR_FOR_JUR, which the screen requires), the
	 * account of an offer with the same CAM_EPL_REG_COT / PRO_COT / NUM_SEC (the region's own,
	 * activated). What no offer knows comes back empty (no CAM_EPR_IDE), and the
	 * screen then opens the creation of the company and account.
	 */
	private static void consultaEplEpr(InfoProceso ip, InfoProceso r) {
		Map c = (Map) entrada(ip).get("infoEpl");
		if (c == null) c = new HashMap();
		InfoEpr epr = new InfoEpr();
		InfoEpl epl = new InfoEpl();
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (epr.isEmpty() && c.get("CAM_EPR_IDE") != null && ((String) c.get("CAM_EPR_IDE")).equalsIgnoreCase((String) o.get("CAM_EPR_IDE"))
					&& o.get("CAM_EPR_FOR_JUR") != null) {
				copiaCampos(o, epr, "CAM_EPR_");
				if (o.get("CAM_OFE_IDE_EMP") != null) epr.put("CAM_EPR_COD", o.get("CAM_OFE_IDE_EMP"));
				epr.setExiste(true);
				epr.setActivada(true);
				epr.setProcedencia("PROCEDENCIA_CCAA");
			}
			if (epl.isEmpty() && c.get("CAM_EPL_NUM_SEC") != null && igual(c.get("CAM_EPL_REG_COT"), o.get("CAM_EPL_REG_COT"))
					&& igual(c.get("CAM_EPL_PRO_COT"), o.get("CAM_EPL_PRO_COT")) && igual(c.get("CAM_EPL_NUM_SEC"), o.get("CAM_EPL_NUM_SEC"))) {
				copiaCampos(o, epl, "CAM_EPL_");
				if (o.get("CAM_OFE_IDE_EPL") != null) epl.put("CAM_EPL_COD", o.get("CAM_OFE_IDE_EPL"));
				epl.put("CAM_EPR_IDE", o.get("CAM_EPR_IDE"));
				epl.setExiste(true);
				epl.setActivada(true);
				epl.setProcedencia("PROCEDENCIA_CCAA");
			}
		}
		HashMap h = new HashMap();
		h.put("infoEpr", epr);
		h.put("infoEpl", epl);
		r.addDatos(h);
	}

	/**
	 * COMPROBAR_DIRECCION_ASIGNADA: whether the selection address of a key (the request's datum) is
	 * assigned to candidates: it is an address of a stored offer that has candidates
	 * (CAM_OFE_NUM_CAN_CON above 0). The candidates are the candidate module's data, not in this
	 * project: the offer's count of them stands for them.
	 */
	private static void direccionAsignada(InfoProceso ip, InfoProceso r) {
		Object clave = ip.getDatos().isEmpty() ? null : ip.getDatos(0);
		boolean asignada = false;
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			for (Iterator d = o.getDireccionesSeleccion().iterator(); d.hasNext();) {
				if (clave != null && clave.equals(((Map) d.next()).get(AlmacenOfertas.CLAVE_DIRECCION))
						&& !vacio(o.get("CAM_OFE_NUM_CAN_CON")) && Integer.parseInt((String) o.get("CAM_OFE_NUM_CAN_CON")) > 0) asignada = true;
			}
		}
		r.addDatos(Boolean.valueOf(asignada));
	}

	/** comprobarEmparejamiento: true when the offer has no candidate matching to redo; the store holds no matchings. */
	private static void emparejamiento(InfoProceso ip, InfoProceso r) {
		if (AlmacenOfertas.buscaPorBda(entrada(ip).get("CAM_OFE_IDE_OFE_BDA")) == null) noEncontrada(r);
		else r.addDatos(Boolean.TRUE); // the matchings are the candidate module's data, not in this project: none to redo
	}

	/** modifica (RESUM_OFERTA): saves the board fields (CAM_OFE_TAU_...) of the summary as the offer's board data. */
	private static void modificaTaulell(InfoProceso ip, InfoProceso r) {
		Map m = entrada(ip);
		InfoOfe o = AlmacenOfertas.busca(ofertaDe(m));
		if (o == null) {
			noEncontrada(r);
			return;
		}
		HashMap taulell = o.getTaulell();
		for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((String) e.getKey()).startsWith("CAM_OFE_TAU_")) taulell.put(e.getKey(), e.getValue());
		}
		AlmacenOfertas.guarda(o);
		HashMap h = new HashMap();
		h.put("infoOfe", salida(o, ip));
		h.put("infoOfeVolver", salida(o, ip));
		h.put("infoEntidad", ServidorInformes.entidad(o, tv(ip))); // who heads the printed board document
		r.addDatos(h);
	}

	/**
	 * The offer's own data for its board fields (infoOfeOferta of RESUM_OFERTA): a code by its
	 * description in its value table, as the screens show it (the code when the table has none),
	 * lists joined by ", ", ranges "from - to".
	 */
	static InfoOfe datosTaulell(InfoOfe o, InterfaceTV tv) {
		InfoOfe t = new InfoOfe();
		for (int i = 0; i < CAMPOS_TAULELL.length; i++) {
			String valor = null;
			for (int j = 1; j < CAMPOS_TAULELL[i].length; j++) {
				Object v = descripcion(tv, CAMPOS_TAULELL[i][j], o.get(CAMPOS_TAULELL[i][j]));
				if (v != null) valor = valor == null ? v.toString() : valor + " - " + v;
			}
			if (valor != null) t.put(CAMPOS_TAULELL[i][0], valor);
		}
		for (int i = 0; i < LISTAS_TAULELL.length; i++) {
			Object lista = o.get(LISTAS_TAULELL[i][1]);
			String valor = null;
			for (int j = 0; lista instanceof List && j < ((List) lista).size(); j++) {
				Object v = descripcion(tv, LISTAS_TAULELL[i][2], ((Map) ((List) lista).get(j)).get(LISTAS_TAULELL[i][2]));
				if (v != null) valor = valor == null ? v.toString() : valor + ", " + v;
			}
			if (valor != null) t.put(LISTAS_TAULELL[i][0], valor);
		}
		return t;
	}

	/** The description of the code of a board field in its value table (TABLAS_TAULELL), as the screens show it; else the value itself. */
	private static Object descripcion(InterfaceTV tv, String campo, Object valor) {
		for (int i = 0; valor != null && tv != null && i < TABLAS_TAULELL.length; i++) {
			String des = TABLAS_TAULELL[i][0].equals(campo) ? tv.getElementoConCaducados(TABLAS_TAULELL[i][1], null, valor.toString(), null) : null;
			if (des != null) return des;
		}
		return valor;
	}

	// ----------------------------------------------------------------- value lookups

	/**
	 * obtenerIntervaloCVs: the CVs per post allowed for a number of posts (CAM_OFE_NUM_PUE_OFE, else
	 * CAM_OFE_NUM_PUE_GES): the stored interval that holds it, the offer's own before its type's
	 * before the general ones. None: an empty answer, which the callers take as their default.
	 */
	private static void intervaloCVs(InfoProceso ip, InfoProceso r) {
		Map c = entrada(ip);
		String texto = (String) (c.get("CAM_OFE_NUM_PUE_OFE") != null ? c.get("CAM_OFE_NUM_PUE_OFE") : c.get("CAM_OFE_NUM_PUE_GES"));
		HashMap h = new HashMap();
		Map elegido = null;
		int nivelElegido = -1;
		try {
			int puestos = Integer.parseInt(texto.trim());
			List intervalos = AlmacenOfertas.intervalosCV();
			for (int i = 0; i < intervalos.size(); i++) {
				Map in = (Map) intervalos.get(i);
				String clave = AlmacenOfertas.clave(in);
				int nivel = clave != null ? 2 : (in.get("CAM_OFE_TIP_OFE") != null ? 1 : 0);
				boolean aplica = clave != null ? clave.equals(AlmacenOfertas.clave(c)) : (nivel == 0 || in.get("CAM_OFE_TIP_OFE").equals(c.get("CAM_OFE_TIP_OFE")));
				if (aplica && nivel > nivelElegido && Integer.parseInt((String) in.get("CAM_OFE_RAN_INF_PUE_GES")) <= puestos
						&& puestos <= Integer.parseInt((String) in.get("CAM_OFE_RAN_SUP_PUE_GES"))) {
					elegido = in;
					nivelElegido = nivel;
				}
			}
		}
		catch (RuntimeException e) {
			elegido = null; // no number of posts: no interval
		}
		if (elegido != null) {
			h.put("CAM_OFE_VAL_MIN_CVS_PER", elegido.get("CAM_OFE_VAL_MIN_CVS_PER"));
			h.put("CAM_OFE_VAL_MAX_CVS_PER", elegido.get("CAM_OFE_VAL_MAX_CVS_PER"));
		}
		r.addDatos(h);
	}

	/** obtenerNiveles: the training levels (value table NIVPTINT) allowed as "up to" level for a minimum level: it and the higher ones. */
	private static void niveles(InfoProceso ip, InfoProceso r) {
		String minimo = (String) entrada(ip).get("CAM_OFE_NIV_FOR_MIN_REQ");
		InterfaceTV tv = tv(ip);
		ArrayList permitidos = new ArrayList();
		Map niveles = tv == null ? null : tv.getElementos("NIVPTINT", null);
		if (niveles != null) {
			for (Iterator it = niveles.keySet().iterator(); it.hasNext();) {
				String nivel = (String) it.next();
				if (minimo == null || nivel.compareTo(minimo) >= 0) permitidos.add(nivel);
			}
		}
		HashMap h = new HashMap();
		h.put("CAM_OFE_NIV_FOR_PER", permitidos);
		r.addDatos(h);
	}

	/** recuperarPlantilla: the stored template of a code (CAM_OFE_COD_PLA); an unknown code answers no template. */
	private static void plantilla(InfoProceso ip, InfoProceso r) {
		Object plantilla = AlmacenOfertas.plantillas().get(entrada(ip).get("CAM_OFE_COD_PLA"));
		HashMap h = new HashMap();
		if (plantilla != null) h.put("infoPlantillaOferta", AlmacenOfertas.copia(plantilla));
		r.addDatos(h);
	}

	/** CMD_OBTENER_PLANTILLAS_JERARQUIA: the stored templates, code to description. */
	private static void plantillas(InfoProceso r) {
		HashMap plantillas = new HashMap();
		for (Iterator it = AlmacenOfertas.plantillas().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Object des = ((Map) e.getValue()).get("CAM_OFE_DES_PLA");
			plantillas.put(e.getKey(), des != null ? des : e.getKey());
		}
		HashMap h = new HashMap();
		h.put("Plantillas", plantillas);
		r.addDatos(h);
	}

	/** PLANVIGENTE ("true"/"false") and FECFINVIGEPLAN of an offer: whether its template's validity (CAM_OFE_FEC_FIN_PLA) ended before today. */
	private static void vigenciaPlantilla(InfoOfe s) {
		Map plantilla = (Map) AlmacenOfertas.plantillas().get(s.get("CAM_OFE_PLA_OFE"));
		String fin = plantilla == null ? null : (String) plantilla.get("CAM_OFE_FEC_FIN_PLA");
		boolean vigente = true;
		try {
			vigente = fin == null || new Fecha(fin).comparaFechas(new Fecha(Fecha.getFechaHoy()), false) >= 0;
		}
		catch (FechaException e) {
			vigente = true; // no readable end: no end
		}
		s.put("PLANVIGENTE", String.valueOf(vigente));
		s.put("FECFINVIGEPLAN", fin);
	}

	// ----------------------------------------------------------------- helpers

	static void desconocida(InfoProceso r) {
		r.getMapaMsgErrores().addError(ERROR_PETICION_DESCONOCIDA);
	}

	static void noEncontrada(InfoProceso r) {
		r.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", ERROR_OFERTA_NO_ENCONTRADA);
	}

	private static boolean en(String valor, String a, String b, String c, String d) {
		return valor.equals(a) || valor.equals(b) || valor.equals(c) || valor.equals(d);
	}

	private static boolean en(String valor, String a, String b, String c) {
		return en(valor, a, b, c, a);
	}

	/** Whether a process works on an offer: COMPLETAR on those pending registration, MODIFICAR on those under management. */
	private static boolean deProceso(String proceso, InfoOfe o) {
		if ("COMPLETAR".equals(proceso)) return PENDIENTE.contains(o.get("CAM_OFE_COD_SIT_OFE"));
		if ("MODIFICAR".equals(proceso)) return EN_GESTION.contains(o.get("CAM_OFE_COD_SIT_OFE"));
		return true;
	}

	/** The request's data: its last map (a few callers add their map to a request that already carries data). */
	static Map entrada(InfoProceso ip) {
		for (int i = ip.getDatos().size() - 1; i >= 0; i--) {
			if (ip.getDatos(i) instanceof Map) return (Map) ip.getDatos(i);
		}
		return new HashMap();
	}

	/** The offer of a request's map: under "infoOfe", or the map itself. */
	static InfoOfe ofertaDe(Map m) {
		Object o = m.get("infoOfe") instanceof Map ? m.get("infoOfe") : m;
		if (o instanceof InfoOfe) return (InfoOfe) o;
		InfoOfe oferta = new InfoOfe();
		oferta.putAll((Map) o);
		return oferta;
	}

	/** A copy of a screen's offer, without the keys the screens keep for themselves. */
	static InfoOfe nuevaOferta(InfoOfe pedida) {
		InfoOfe o = (InfoOfe) AlmacenOfertas.copia(pedida);
		for (int i = 0; i < CAMPOS_SESION.length; i++) o.remove(CAMPOS_SESION[i]);
		// a stored offer always carries its selection addresses, the main one first
		if (o.get("AGR_OFE_DAT_DIR_SEL") == null) o.put("AGR_OFE_DAT_DIR_SEL", new ArrayList());
		return o;
	}

	/** The screen's offer over the stored one, the fields only the server sets kept as stored. */
	static InfoOfe actualizada(InfoOfe guardada, InfoOfe pedida) {
		InfoOfe nueva = nuevaOferta(pedida);
		for (int i = 0; i < CAMPOS_SERVIDOR.length; i++) nueva.put(CAMPOS_SERVIDOR[i], guardada.get(CAMPOS_SERVIDOR[i]));
		return nueva;
	}

	/**
	 * The user's managing entity on an offer: its code (the session's sicas.usuario.entidadGestora,
	 * the property the screens read as the user's entity) as managing and registering entity, and
	 * its id from the value table ENTIGESTIN.
	 */
	static void ponEntidadUsuario(InfoOfe o, InterfaceTV tv) {
		String entidad = System.getProperty("sicas.usuario.entidadGestora");
		if (entidad == null) return;
		o.put("CAM_OFE_COD_ENT_GES_GES", entidad);
		o.put("CAM_OFE_ENT_GES_REG", entidad);
		o.put("CAM_SEG_ETG_COD", entidad);
		String id = tv == null ? null : tv.getElemento("ENTIGESTIN", entidad, null);
		if (id != null) o.put("CAM_OFE_ENT_GES_GES", id);
	}

	static InfoOfe salida(InfoOfe o, InfoProceso ip) {
		InfoOfe s = (InfoOfe) AlmacenOfertas.copia(o);
		s.setInterfaceTV(ip.getInterfaceTV());
		return s;
	}

	static void respondeOferta(InfoProceso r, InfoOfe o, InfoProceso ip) {
		HashMap h = new HashMap();
		h.put("infoOfe", salida(o, ip));
		r.addDatos(h);
	}

	/** The request's value tables, else the shared ones (some requests travel without). */
	static InterfaceTV tv(InfoProceso ip) {
		if (ip.getInterfaceTV() != null) return ip.getInterfaceTV();
		try {
			return TablasValores.getInstancia();
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** Whether a value meets a criterion: no criterion (null, empty, or a list of nothing), the same text, or one of a list. */
	static boolean enLista(Object criterio, Object valor) {
		if (criterio instanceof List) {
			List valores = new ArrayList((List) criterio);
			valores.removeAll(Arrays.asList(new Object[] {null, ""}));
			return valores.isEmpty() || valores.contains(valor);
		}
		return vacio(criterio) || criterio.equals(valor);
	}

	/** Whether a registration date lies between the dates of a criterion [from, to] (either may be null; to holds its time). */
	static boolean enFechas(List desdeHasta, String fecha) {
		if (desdeHasta == null || (desdeHasta.get(0) == null && (desdeHasta.size() < 2 || desdeHasta.get(1) == null))) return true;
		try {
			if (fecha == null) return false;
			Fecha f = new Fecha(fecha);
			if (desdeHasta.get(0) != null && f.comparaFechas(new Fecha((String) desdeHasta.get(0)), false) < 0) return false;
			if (desdeHasta.size() > 1 && desdeHasta.get(1) != null && f.comparaFechas(new Fecha((String) desdeHasta.get(1))) > 0) return false;
			return true;
		}
		catch (FechaException e) {
			return false;
		}
	}

	private static void copiaCampos(Map de, Map a, String prefijo) {
		for (Iterator it = de.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((String) e.getKey()).startsWith(prefijo) && e.getValue() != null) a.put(e.getKey(), e.getValue());
		}
	}

	static boolean igual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	static boolean vacio(Object o) {
		return o == null || "".equals(o);
	}
}
