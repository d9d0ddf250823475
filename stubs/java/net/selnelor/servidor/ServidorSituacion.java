package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * change-of-situation screens. Manual conclusion (CONCLUSION_MANUAL: an offer open, under
 * management, with candidates sent or concluded with coverage becomes 07), conclusion by error
 * (CONCLUSION_MANUAL_ERROR: an open offer becomes 09), manual withdrawal (BAJA_MANUAL: a concluded
 * or annulled offer becomes 10), unblocking (DESBLOQUEAR_OFERTA: ends the candidate search,
 * CAM_OFE_IND_PBA "S" with its request CAM_SOL_SEC, that blocks an offer under management) and
 * taking back an offer concluded with coverage (RETROTRAER_CONCLUIDA_COBERTURA: 06 goes back to
 * the situation it had before). The situations each screen works on are those its criteria
 * screen lists (DelCambioSituacionManual.setCondicionesIniciales, DelConsultaCritDesbloqueoOferta,
 * DelRetrotraerConcluidaCoberturaCrit). Every change of situation keeps the date of the change
 * (CAM_OFE_FEC_SIT_OFE) and the situation left (CAM_OFE_COD_SIT_OFE_ANT).
 */
class ServidorSituacion {

	/** Situation concluded with coverage, the one RETROTRAER_CONCLUIDA_COBERTURA takes back. */
	private static final String CONCLUIDA_COBERTURA = "06";
	/** Situation an offer concluded with coverage goes back to when it keeps none: candidates sent, the step before coverage. */
	private static final String ANTERIOR_COBERTURA = "05";
	/** Days an offer concluded with coverage may be taken back (parameter; 30 without it). */
	private static final String PARAMETRO_DIAS_RETROTRAER = "OFE_PER_TIM_RET_CON_COB";
	/** The situation does not allow the operation. */
	private static final String ERROR_SITUACION = "EROFE0063";
	/** The offer concluded with coverage can no longer be taken back. */
	private static final String ERROR_NO_RETROTRAIBLE = "EROFE0195";

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		if (situacionesDe(p) == null) return false;
		if ("RETROTRAER_CONCLUIDA_COBERTURA".equals(p)) {
			if ("consulta".equals(c)) consultaRetrotraer(ip, r);
			else if ("consultaCriterios".equals(c)) criterios(ip, r, p);
			else if ("RETROTRAER_CONCLUIDA_COBERTURA".equals(c)) retrotraer(ip, r);
			else return false;
		}
		else if ("DESBLOQUEAR_OFERTA".equals(p)) {
			if ("consultaDesbloqueo".equals(c)) consultaDesbloqueo(ip, r);
			else if ("consultaCriteriosDesbloqueo".equals(c)) criterios(ip, r, p);
			else if ("desbloquearOferta".equals(c)) desbloquear(ip, r);
			else return false;
		}
		else if ("CONSULTA_PRINCIPALES".equals(c)) consultaPrincipales(ip, r);
		else if ("consultaCriterios".equals(c)) criterios(ip, r, p);
		else if (p.equals(c)) cambiaSituacion(ip, r);
		else return false;
		return true;
	}

	/** The situations of the offers a process works on, or null when it is not one of these screens'. */
	private static List situacionesDe(String proceso) {
		if ("CONCLUSION_MANUAL".equals(proceso)) return Arrays.asList(new String[] {"03", "04", "05", "06"});
		if ("CONCLUSION_MANUAL_ERROR".equals(proceso)) return Arrays.asList(new String[] {"03"});
		if ("BAJA_MANUAL".equals(proceso)) return Arrays.asList(new String[] {"07", "08"});
		if ("DESBLOQUEAR_OFERTA".equals(proceso)) return Arrays.asList(new String[] {"03", "04", "05"});
		if ("RETROTRAER_CONCLUIDA_COBERTURA".equals(proceso)) return Arrays.asList(new String[] {CONCLUIDA_COBERTURA});
		return null;
	}

	/** The situation a manual change leaves an offer in (DelCambioSituacionManual.prepararPantalla shows it as the new one). */
	private static String situacionNueva(String proceso) {
		if ("CONCLUSION_MANUAL".equals(proceso)) return "07";
		if ("CONCLUSION_MANUAL_ERROR".equals(proceso)) return "09";
		return "10";
	}

	/** Whether a process works on an offer as it is now (DESBLOQUEAR_OFERTA: only a blocked one). */
	private static boolean deProceso(String proceso, InfoOfe o) {
		if (!situacionesDe(proceso).contains(o.get("CAM_OFE_COD_SIT_OFE"))) return false;
		return !"DESBLOQUEAR_OFERTA".equals(proceso) || o.isProcesoBusquedaCandidatos();
	}

	// ----------------------------------------------------------------- criteria

	/** consultaCriterios, consultaCriteriosDesbloqueo: the offers the process works on that meet the criteria, in order of database id. */
	private static void criterios(InfoProceso ip, InfoProceso r, String proceso) {
		Map criterios = ServidorIntermediacion.entrada(ip);
		List ofertas = AlmacenOfertas.ofertasPorId();
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = (InfoOfe) ofertas.get(i);
			if (deProceso(proceso, o) && ServidorIntermediacion.cumpleCriterios(criterios, o)) r.addDatos(ServidorIntermediacion.salida(o, ip));
		}
	}

	// ----------------------------------------------------------------- manual conclusion and withdrawal

	/**
	 * CONSULTA_PRINCIPALES: the offer of the id for a manual change of situation, under
	 * "oInfoOfe", with "validaAnoIdenOfer" ("true" when the year of the id is not later than this
	 * one; else EROFE0007) and the user's managing entity (sCodigoEntidadGestoraUsuario, the
	 * session's sicas.usuario.entidadGestora) when the offer has one to compare with. An offer in
	 * another situation is answered with EROFE0063.
	 */
	private static void consultaPrincipales(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		HashMap h = new HashMap();
		boolean anoValido = anoValido(pedida.get("CAM_OFE_ANO_REG"));
		h.put("validaAnoIdenOfer", String.valueOf(anoValido));
		r.addDatos(h);
		if (!anoValido) {
			r.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0007");
			return;
		}
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		if (!deProceso(ip.getProceso(), o)) {
			r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", ERROR_SITUACION);
			return;
		}
		h.put("oInfoOfe", ServidorIntermediacion.salida(o, ip));
		String entidad = System.getProperty("sicas.usuario.entidadGestora");
		if (entidad != null && o.get("CAM_OFE_COD_ENT_GES_GES") != null) h.put("sCodigoEntidadGestoraUsuario", entidad);
	}

	/** Whether the year of an offer's id is not later than this one. */
	static boolean anoValido(Object ano) throws FechaException {
		try {
			return ano != null && Integer.parseInt(ano.toString().trim()) <= new Fecha().getAgno();
		}
		catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * CONCLUSION_MANUAL, CONCLUSION_MANUAL_ERROR, BAJA_MANUAL: the offer goes to the situation of
	 * the process when it is in one the process works on, is managed by this region
	 * (CAM_OFE_EST_OFE "4"; else EROFE0061 / EROFE0062) and, for a conclusion, has no active
	 * candidate search (EROFE0075) and gives a reason of the table MOTCONMAOF (EROFE0092,
	 * EROFE0003), which is kept on it. The answer's "oInfoOfe" is the changed offer.
	 */
	private static void cambiaSituacion(InfoProceso ip, InfoProceso r) throws FechaException {
		String proceso = ip.getProceso();
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		if (!deProceso(proceso, o)) {
			r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", ERROR_SITUACION);
			return;
		}
		if (o.isDelegadaAOtraCA()) r.getMapaMsgErrores().addError("CAM_OFE_EST_OFE", "EROFE0061");
		else if (o.isDelegadaDesdeCA()) r.getMapaMsgErrores().addError("CAM_OFE_EST_OFE", "EROFE0062");
		Object motivo = pedida.get("CAM_OFE_MOT_CON");
		if (!"BAJA_MANUAL".equals(proceso)) {
			if (o.isProcesoBusquedaCandidatos()) r.getMapaMsgErrores().addError("CAM_OFE_IND_PBA", "EROFE0075");
			if (ServidorIntermediacion.vacio(motivo)) r.getMapaMsgErrores().addError("CAM_OFE_MOT_CON", "EROFE0092");
			else if (!motivos(ip).containsKey(motivo)) r.getMapaMsgErrores().addError("CAM_OFE_MOT_CON", "EROFE0003");
		}
		if (!r.getMapaMsgErrores().isEmpty()) return;
		if (!"BAJA_MANUAL".equals(proceso)) o.put("CAM_OFE_MOT_CON", motivo);
		ponSituacion(o, situacionNueva(proceso));
		AlmacenOfertas.guarda(o);
		HashMap h = new HashMap();
		h.put("oInfoOfe", ServidorIntermediacion.salida(o, ip));
		r.addDatos(h);
	}

	private static Map motivos(InfoProceso ip) {
		Map m = ServidorIntermediacion.tv(ip) == null ? null : ServidorIntermediacion.tv(ip).getElementos("MOTCONMAOF", null);
		return m == null ? new HashMap() : m;
	}

	static void ponSituacion(InfoOfe o, String situacion) throws FechaException {
		o.put("CAM_OFE_COD_SIT_OFE_ANT", o.get("CAM_OFE_COD_SIT_OFE"));
		o.put("CAM_OFE_COD_SIT_OFE", situacion);
		o.put("CAM_OFE_FEC_SIT_OFE", new Fecha().fechaAString());
	}

	// ----------------------------------------------------------------- unblocking

	/** consultaDesbloqueo: the blocked offer of the id (not blocked, or in another situation: EROFE0063). */
	private static void consultaDesbloqueo(InfoProceso ip, InfoProceso r) {
		InfoOfe o = bloqueada(ip, r);
		if (o != null) ServidorIntermediacion.respondeOferta(r, o, ip);
	}

	/**
	 * desbloquearOferta: ends the candidate search that blocks the offer: the request's infoSoli
	 * must name the offer's search (CAM_SOL_SEC, when the offer keeps one); the offer is left
	 * without it (CAM_OFE_IND_PBA "N").
	 */
	private static void desbloquear(InfoProceso ip, InfoProceso r) {
		InfoOfe o = bloqueada(ip, r);
		if (o == null) return;
		Map soli = (Map) ServidorIntermediacion.entrada(ip).get("infoSoli");
		Object secuencia = soli == null ? null : soli.get("CAM_SOL_SEC");
		if (o.get("CAM_SOL_SEC") != null && !o.get("CAM_SOL_SEC").equals(secuencia)) {
			r.getMapaMsgErrores().addError("CAM_OFE_IND_PBA", ERROR_SITUACION);
			return;
		}
		o.put("CAM_OFE_IND_PBA", "N");
		o.remove("CAM_SOL_SEC");
		AlmacenOfertas.guarda(o);
		ServidorIntermediacion.respondeOferta(r, o, ip);
	}

	private static InfoOfe bloqueada(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null) ServidorIntermediacion.noEncontrada(r);
		else if (!deProceso(ip.getProceso(), o)) r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", ERROR_SITUACION);
		else return o;
		return null;
	}

	// ----------------------------------------------------------------- taking back a conclusion with coverage

	/**
	 * consulta (RETROTRAER_CONCLUIDA_COBERTURA): the offer of the id, with the situation it would
	 * go back to (CAM_OFE_COD_SIT_OFE_NUE). The answer always carries an offer, as the screens read
	 * its list ERRORES before the messages: unknown ("OFE0002", EROFE0056), not managed by the
	 * user's entity ("NO HAY PRIVILEGIOS", EROFE0201), not concluded with coverage (EROFE0063),
	 * concluded too long ago (EROFE0195: shown, not taken back).
	 */
	private static void consultaRetrotraer(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe o = retrotraible(ip, r);
		if (r.getMapaMsgErrores().isEmpty()) o.put("CAM_OFE_COD_SIT_OFE_NUE", anterior(o));
	}

	/** RETROTRAER_CONCLUIDA_COBERTURA: the offer concluded with coverage goes back to the situation it had before. */
	private static void retrotraer(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe o = retrotraible(ip, r);
		if (!r.getMapaMsgErrores().isEmpty()) return;
		InfoOfe guardada = AlmacenOfertas.busca(o);
		ponSituacion(guardada, anterior(guardada));
		AlmacenOfertas.guarda(guardada);
		r.getDatos().clear();
		ServidorIntermediacion.respondeOferta(r, guardada, ip);
	}

	/** The checks of both requests; answers the offer (a copy: the stored one, or the one asked for when unknown) and returns it. */
	private static InfoOfe retrotraible(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe guardada = AlmacenOfertas.busca(pedida);
		InfoOfe o = guardada == null ? (InfoOfe) AlmacenOfertas.copia(pedida) : ServidorIntermediacion.salida(guardada, ip);
		HashMap h = new HashMap();
		h.put("infoOfe", o);
		r.addDatos(h);
		String entidad = System.getProperty("sicas.usuario.entidadGestora");
		if (guardada == null) {
			o.put("ERRORES", new ArrayList(Collections.singletonList("OFE0002")));
			ServidorIntermediacion.noEncontrada(r);
		}
		else if (entidad != null && o.get("CAM_OFE_COD_ENT_GES_GES") != null && !entidad.equals(o.get("CAM_OFE_COD_ENT_GES_GES"))) {
			o.put("ERRORES", new ArrayList(Collections.singletonList("NO HAY PRIVILEGIOS")));
			r.getMapaMsgErrores().addError(ServidorIntermediacion.ERROR_SIN_PRIVILEGIOS);
		}
		else if (!deProceso(ip.getProceso(), o)) r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", ERROR_SITUACION);
		else if (!aTiempo(o, ip)) r.getMapaMsgErrores().addError(ERROR_NO_RETROTRAIBLE);
		return o;
	}

	/** The situation an offer concluded with coverage goes back to: the one it kept, else candidates sent. */
	private static String anterior(InfoOfe o) {
		Object ant = o.get("CAM_OFE_COD_SIT_OFE_ANT");
		return ant == null || CONCLUIDA_COBERTURA.equals(ant) ? ANTERIOR_COBERTURA : (String) ant;
	}

	/**
	 * Whether the conclusion is recent enough to take back: its date (CAM_OFE_FEC_SIT_OFE) plus the
	 * days of the parameter OFE_PER_TIM_RET_CON_COB is today or later. Without a date there is no
	 * limit.
	 */
	private static boolean aTiempo(InfoOfe o, InfoProceso ip) throws FechaException {
		if (o.get("CAM_OFE_FEC_SIT_OFE") == null) return true;
		String dias = ServidorIntermediacion.tv(ip) == null ? null : ServidorIntermediacion.tv(ip).getValor(PARAMETRO_DIAS_RETROTRAER);
		Fecha limite = new Fecha((String) o.get("CAM_OFE_FEC_SIT_OFE"));
		limite.sumaDias(dias == null ? 30 : Integer.parseInt(dias.trim()));
		return limite.comparaFechas(new Fecha(Fecha.getFechaHoy()), false) >= 0;
	}
}
