package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import local.informes.obj.ClienteInformes;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoEntidad;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.ofe.UtilesOfe;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * report lists screens: offers in progress (INFO_OFERTAS_CURSO), the notice-board report and its
 * summary (INFO_OFE_TAULELL, INFO_RESUM_OFE_TAULELL), the offers pending registration
 * (INFO_OFE_PENDIENTES_REGISTRO) and those registered without management
 * (INFO_OFE_REGISTRADAS_SIN_GEST). Reports the server files itself (the board reports, sent "to the
 * manager's agenda", and the off-line reports) are written through the report renderer's
 * stand-in, ClienteInformes, with the report names the screens give them.
 */
class ServidorListados {

	/** Offers in progress, and those the notice board shows (DelConsultaCritInformeTaulOfe: 03, 04, 05). */
	private static final List EN_CURSO = Arrays.asList(new String[] {"03", "04", "05"});
	private static final List PENDIENTE_REGISTRO = Arrays.asList(new String[] {"01"});
	private static final List SIN_GESTION = Arrays.asList(new String[] {"02"});
	/** No data to report: the screens' own message (DelGenerarInformeTaulOfe). */
	static final String ERROR_SIN_DATOS = "EROFE0199";
	/** Fields of the user's entity kept as the module's parameters (as ServidorIntermediacion.entidadGestora reads its address). */
	private static final String[] CAMPOS_ENTIDAD = {"CAM_SEG_ETG_VIA_COD", "CAM_SEG_ETG_DIR_NOM_VIA", "CAM_SEG_ETG_DIR_NUM_VIA",
			"CAM_SEG_ETG_BIS_DUP_COD", "CAM_SEG_ETG_DIR_ESC", "CAM_SEG_ETG_DIR_PIS", "CAM_SEG_ETG_DIR_LET_NUM_PUE", "CAM_SEG_ETG_MUN_COD",
			"CAM_SEG_ETG_CPS_COD", "CAM_SEG_ETG_COR_ELE", "CAM_SEG_ETG_TLF_COD_1", "CAM_SEG_ETG_NUM_FAX"};

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		boolean taulell = "INFO_OFE_TAULELL".equals(p) || "INFO_RESUM_OFE_TAULELL".equals(p);
		if ("INFO_OFERTAS_CURSO".equals(p) && "consultaCriterios".equals(c)) ofertasEnCurso(ip, r);
		else if (taulell && "consulta".equals(c)) consultaTaulell(ip, r);
		else if (taulell && "consultaCriterios".equals(c)) criteriosTaulell(ip, r);
		else if (taulell && "existe_oferta".equals(c)) existeOferta(ip, r);
		else if (taulell && "informe_taulell".equals(c)) informeTaulell(ip, r);
		else if (taulell && "informe_agenda".equals(c)) informeAgenda(ip, r, "INFO_OFE_TAULELL".equals(p)
				? "oferta/informeOfertasTaulellPpal" : "oferta/informeOfertasTaulellResumenPpal");
		else if ("INFO_OFE_PENDIENTES_REGISTRO".equals(p) && c.startsWith("CMD_")) pendientesRegistro(ip, r, c);
		else if ("INFO_OFE_REGISTRADAS_SIN_GEST".equals(p)) return sinGestion(ip, r, c);
		else return false;
		return true;
	}

	// ----------------------------------------------------------------- offers in progress

	/**
	 * consultaCriterios (INFO_OFERTAS_CURSO): the offers in progress (03, 04, 05) that meet the
	 * criteria (types, managing entities, employer and account), grouped by managing entity: the
	 * first data entry maps each entity code to its offers, the second is the user's entity. Each
	 * offer carries its entity's phone (CAM_SEG_ETG_TLF_COD_1, a parameter of the user's entity).
	 */
	private static void ofertasEnCurso(InfoProceso ip, InfoProceso r) {
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		String usuario = System.getProperty("sicas.usuario.entidadGestora");
		HashMap porEntidad = new HashMap();
		List ofertas = seleccion(EN_CURSO, ServidorIntermediacion.entrada(ip));
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = ServidorIntermediacion.salida((InfoOfe) ofertas.get(i), ip);
			String entidad = (String) o.get("CAM_OFE_COD_ENT_GES_GES");
			if (entidad != null && entidad.equals(usuario) && tv != null) o.put("CAM_SEG_ETG_TLF_COD_1", tv.getValor("CAM_SEG_ETG_TLF_COD_1"));
			if (!porEntidad.containsKey(entidad)) porEntidad.put(entidad, new ArrayList());
			((List) porEntidad.get(entidad)).add(o);
		}
		r.addDatos(porEntidad);
		r.addDatos(usuario);
	}

	// ----------------------------------------------------------------- notice board

	/** consulta: the offer of an id when the board shows it: the offer and its board data with its id (infoOfeOferta). */
	private static void consultaTaulell(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null || !EN_CURSO.contains(o.get("CAM_OFE_COD_SIT_OFE"))) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		HashMap h = new HashMap();
		h.put("infoOfe", ServidorIntermediacion.salida(o, ip));
		h.put("infoOfeOferta", ofertaTaulell(o, ip));
		r.addDatos(h);
	}

	/**
	 * consultaCriterios: the offers the board shows that meet the criteria of the criteria screen,
	 * one a data entry; with CAM_OFE_IND_DIF_ACT "S" (the board's search sets it) only those with a
	 * regional diffusion running today.
	 */
	private static void criteriosTaulell(InfoProceso ip, InfoProceso r) throws FechaException {
		Map criterios = ServidorIntermediacion.entrada(ip);
		List ofertas = seleccion(EN_CURSO, criterios);
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = (InfoOfe) ofertas.get(i);
			if (!"S".equals(criterios.get("CAM_OFE_IND_DIF_ACT")) || difusionActiva(o)) r.addDatos(ServidorIntermediacion.salida(o, ip));
		}
	}

	/** Whether a regional diffusion of the offer runs today: started (CAM_OFE_FEC_INI_DIF_AUT) and not ended (CAM_OFE_FEC_FIN_DIF_AUT). */
	private static boolean difusionActiva(InfoOfe o) throws FechaException {
		Fecha hoy = new Fecha(Fecha.getFechaHoy());
		List difusiones = o.getDifusionesAutonomicas();
		for (int i = 0; i < difusiones.size(); i++) {
			Map d = (Map) difusiones.get(i);
			String inicio = (String) d.get("CAM_OFE_FEC_INI_DIF_AUT");
			String fin = (String) d.get("CAM_OFE_FEC_FIN_DIF_AUT");
			if (!ServidorIntermediacion.vacio(inicio) && new Fecha(inicio).comparaFechas(hoy, false) <= 0
					&& (ServidorIntermediacion.vacio(fin) || new Fecha(fin).comparaFechas(hoy, false) >= 0)) return true;
		}
		return false;
	}

	/** existe_oferta: no answer but an error when the board does not show the offer of the id. */
	private static void existeOferta(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.entrada(ip));
		if (o == null || !EN_CURSO.contains(o.get("CAM_OFE_COD_SIT_OFE"))) ServidorIntermediacion.noEncontrada(r);
		else r.addDatos(new HashMap());
	}

	/**
	 * informe_taulell: the offers of the board report, grouped by managing entity (InfoEntidad with
	 * its offers' board data under AGR_OFE_TAULELL): the offers listed by id (CAM_OFE_IDE_OFE)
	 * and those that meet the criteria given: sectors, offer types, centres (managing or
	 * registering entity in CAM_OFE_COD_ENT_GES_REG, or of a type in CAM_OFE_TIP_CEN) and area
	 * (province, supramunicipal entity or municipality of the workplace). ACUMULACIO "OR" takes
	 * an offer that meets any of those criteria, otherwise ("AND", "1") it must meet all of them.
	 * Only offers the board shows (03, 04, 05). None: an empty list.
	 */
	private static void informeTaulell(InfoProceso ip, InfoProceso r) {
		Map m = ServidorIntermediacion.entrada(ip);
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		Set elegidas = new LinkedHashSet();
		List ids = m.get("CAM_OFE_IDE_OFE") instanceof List ? (List) m.get("CAM_OFE_IDE_OFE") : new ArrayList();
		for (int i = 0; i < ids.size(); i++) {
			InfoOfe o = ids.get(i) instanceof Map ? AlmacenOfertas.busca((Map) ids.get(i)) : null;
			if (o != null && EN_CURSO.contains(o.get("CAM_OFE_COD_SIT_OFE"))) elegidas.add(o);
		}
		List[] grupos = {lista(m, "CAM_OFE_SEC_OCU"), lista(m, "CAM_OFE_TIP_OFE"), lista(m, "CAM_OFE_COD_ENT_GES_REG"),
				lista(m, "CAM_OFE_TIP_CEN"), lista(m, "CAM_OFE_FIL_PRO"), lista(m, "CAM_OFE_FIL_ENT_SUP"), lista(m, "CAM_OFE_FIL_MUN")};
		boolean conCriterios = false;
		for (int i = 0; i < grupos.length; i++) conCriterios |= !grupos[i].isEmpty();
		if (conCriterios) {
			boolean alguno = "OR".equals(m.get("ACUMULACIO"));
			List ofertas = seleccion(EN_CURSO, null);
			for (int i = 0; i < ofertas.size(); i++) {
				InfoOfe o = (InfoOfe) ofertas.get(i);
				Boolean[] cumple = {
						cumple(grupos[0], sector(o, tv)),
						cumple(grupos[1], o.get("CAM_OFE_TIP_OFE")),
						centros(grupos[2], grupos[3], o, tv),
						zona(grupos[4], grupos[5], grupos[6], o, tv)};
				if (acepta(cumple, alguno)) elegidas.add(o);
			}
		}
		TreeMap entidades = new TreeMap();
		for (Iterator it = elegidas.iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			String codigo = (String) o.get("CAM_OFE_COD_ENT_GES_GES");
			String clave = codigo == null ? "" : codigo;
			if (!entidades.containsKey(clave)) entidades.put(clave, entidad(codigo, tv));
			((List) ((Map) entidades.get(clave)).get("AGR_OFE_TAULELL")).add(ofertaTaulell(o, ip));
		}
		r.addDatos(new ArrayList(entidades.values()));
	}

	/**
	 * informe_agenda: files the report the screen made (parameters, then rows) in the manager's
	 * agenda: the report renderer writes it; its path is the answer.
	 */
	private static void informeAgenda(InfoProceso ip, InfoProceso r, String informe) {
		List parametros = ip.getDatos().size() > 0 && ip.getDatos(0) instanceof List ? (List) ip.getDatos(0) : new ArrayList();
		List filas = ip.getDatos().size() > 1 && ip.getDatos(1) instanceof List ? (List) ip.getDatos(1) : new ArrayList();
		escribeInforme(r, parametros, filas, informe);
	}

	/** An offer's board data: its own data for the board fields, the board texts saved on it over them, its id and what the report reads. */
	private static InfoOfe ofertaTaulell(InfoOfe guardada, InfoProceso ip) {
		InfoOfe o = ServidorIntermediacion.salida(guardada, ip);
		InfoOfe t = ServidorIntermediacion.datosTaulell(o, ServidorIntermediacion.tv(ip));
		t.putAll(o.getTaulell());
		String[] campos = {"CAM_OFE_COD_AUT", "CAM_OFE_ANO_REG", "CAM_OFE_NUM_SEC", "CAM_OFE_IDE_OFE", "CAM_OFE_IDE_OFE_BDA",
				"CAM_OFE_TIP_OFE_EUR", "CAM_OFE_COD_ENT_GES_GES"};
		for (int i = 0; i < campos.length; i++) {
			if (o.get(campos[i]) != null) t.put(campos[i], o.get(campos[i]));
		}
		t.put("CAM_OFE_SEC_OCU", sector(o, ServidorIntermediacion.tv(ip)));
		List difusiones = o.getDifusionesAutonomicas();
		if (!difusiones.isEmpty() && difusiones.get(0) instanceof Map) t.put("CAM_OFE_FEC_FIN_DIF_AUT", ((Map) difusiones.get(0)).get("CAM_OFE_FEC_FIN_DIF_AUT"));
		t.setInterfaceTV(ip.getInterfaceTV());
		return t;
	}

	/** A managing entity of the board report: its name (ENTIGEES) and, for the user's entity, the address and contact its parameters hold. */
	private static InfoEntidad entidad(String codigo, InterfaceTV tv) {
		InfoEntidad e = new InfoEntidad();
		e.put("CAM_SEG_ETG_COD", codigo);
		String nombre = codigo == null || tv == null ? null : tv.getElementoConCaducados("ENTIGEES", null, codigo, null);
		e.put("CAM_SEG_ETG_NOM_COM", nombre != null ? nombre : codigo);
		if (codigo != null && codigo.equals(System.getProperty("sicas.usuario.entidadGestora")) && tv != null) {
			for (int i = 0; i < CAMPOS_ENTIDAD.length; i++) e.put(CAMPOS_ENTIDAD[i], tv.getValor(CAMPOS_ENTIDAD[i]));
		}
		e.put("AGR_OFE_TAULELL", new ArrayList());
		return e;
	}

	/** The sector of an offer: its own (CAM_OFE_SEC_OCU), else the one of its main occupation (relation TAICLAOC-TGHINFSE). */
	private static String sector(Map o, InterfaceTV tv) {
		if (o.get("CAM_OFE_SEC_OCU") != null) return (String) o.get("CAM_OFE_SEC_OCU");
		String ocupacion = (String) o.get("CAM_OFE_COD_OCU_PRI");
		return ocupacion == null || tv == null ? null : tv.getCodPadreElemento("TAICLAOC-TGHINFSE", ocupacion, "");
	}

	/** The centres criterion: the offer's managing or registering entity is one of the codes, or its managing entity is of one of the types (ENTIGEES-TIPENTGEST). */
	private static Boolean centros(List codigos, List tipos, Map o, InterfaceTV tv) {
		if (codigos.isEmpty() && tipos.isEmpty()) return null;
		String gestora = (String) o.get("CAM_OFE_COD_ENT_GES_GES");
		String tipo = gestora == null || tv == null ? null : tv.getCodPadreElemento("ENTIGEES-TIPENTGEST", gestora, "");
		return Boolean.valueOf(codigos.contains(gestora) || codigos.contains(o.get("CAM_OFE_ENT_GES_REG")) || tipos.contains(tipo));
	}

	// ----------------------------------------------------------------- pending registration

	/**
	 * CMD_CONSULTA_ETG_OFE_PEN_REG: the number of registering entities with offers pending
	 * registration that meet the criteria. CMD_GENERAR_INFORME_OFE_PEN_REG: those offers, one a
	 * data entry, each with its registering entity's code (CAM_OFE_COD_ENT_GES_REG).
	 * CMD_INFORME_OFE_PEN_REG_OFFLINE: the report of those offers, written by the server. None to
	 * report: EROFE0199. The criteria: registered between CAM_OFE_FEC_REG [from, to]; with
	 * chk1_CAM_OFE_CRIT "S" the registering entity is one of CAM_OFE_ENT_GES_REG (rows of its
	 * ENTIGESTIN name), otherwise the offer is in one of the areas given (zona).
	 */
	private static void pendientesRegistro(InfoProceso ip, InfoProceso r, String c) throws Exception {
		Map m = ServidorIntermediacion.entrada(ip);
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		List entidades = new ArrayList();
		List filas = lista(m, "CAM_OFE_ENT_GES_REG");
		for (int i = 0; i < filas.size(); i++) {
			if (filas.get(i) instanceof Map && ((Map) filas.get(i)).get("CAM_OFE_ENT_GES_REG") != null) entidades.add(((Map) filas.get(i)).get("CAM_OFE_ENT_GES_REG"));
		}
		boolean porEntidad = "S".equals(m.get("chk1_CAM_OFE_CRIT"));
		List elegidas = new ArrayList();
		List ofertas = seleccion(PENDIENTE_REGISTRO, null);
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = ServidorIntermediacion.salida((InfoOfe) ofertas.get(i), ip);
			String registro = (String) o.get("CAM_OFE_ENT_GES_REG");
			o.put("CAM_OFE_COD_ENT_GES_REG", registro);
			if (!ServidorIntermediacion.enFechas((List) m.get("CAM_OFE_FEC_REG"), (String) o.get("CAM_OFE_FEC_REG"))) continue;
			boolean cumple = porEntidad
					? entidades.contains(registro) || (registro != null && tv != null && entidades.contains(tv.getElemento("ENTIGESTIN", registro, null)))
					: Boolean.TRUE.equals(zona(lista(m, "CAM_OFE_FIL_PRO"), lista(m, "CAM_OFE_FIL_ENT_SUP"), lista(m, "CAM_OFE_FIL_MUN"), o, tv));
			if (cumple) elegidas.add(o);
		}
		informeEntidades(ip, r, c, elegidas, "CAM_OFE_COD_ENT_GES_REG", "CMD_CONSULTA_ETG_OFE_PEN_REG", "CMD_INFORME_OFE_PEN_REG_OFFLINE",
				"oferta/informeofertapenreg");
	}

	// ----------------------------------------------------------------- registered without management

	/**
	 * CMD_CONSULTA_ETG_OFE_REG_SIN_GES: the number of managing entities with offers registered
	 * without management (02) among those the request lists (its first data entry: their
	 * ENTIGESTIN names). GENERAR_INFORME_DIFUSION_AUTONOMICA: those offers, one a data entry.
	 * CMD_INFORME_OFE_REG_SIN_GES_OFFLINE: their report, written by the server. None: EROFE0199.
	 */
	private static boolean sinGestion(InfoProceso ip, InfoProceso r, String c) throws Exception {
		if (!"CMD_CONSULTA_ETG_OFE_REG_SIN_GES".equals(c) && !"GENERAR_INFORME_DIFUSION_AUTONOMICA".equals(c)
				&& !"CMD_INFORME_OFE_REG_SIN_GES_OFFLINE".equals(c)) return false;
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		List entidades = ip.getDatos().size() > 0 && ip.getDatos(0) instanceof List ? (List) ip.getDatos(0) : new ArrayList();
		List elegidas = new ArrayList();
		List ofertas = seleccion(SIN_GESTION, null);
		for (int i = 0; i < ofertas.size(); i++) {
			InfoOfe o = ServidorIntermediacion.salida((InfoOfe) ofertas.get(i), ip);
			String gestora = (String) o.get("CAM_OFE_COD_ENT_GES_GES");
			if (entidades.contains(o.get("CAM_OFE_ENT_GES_GES"))
					|| (gestora != null && tv != null && entidades.contains(tv.getElemento("ENTIGESTIN", gestora, null)))) elegidas.add(o);
		}
		informeEntidades(ip, r, c, elegidas, "CAM_OFE_COD_ENT_GES_GES", "CMD_CONSULTA_ETG_OFE_REG_SIN_GES", "CMD_INFORME_OFE_REG_SIN_GES_OFFLINE",
				"oferta/informeofertaregsinges");
		return true;
	}

	/**
	 * The answer of a report by entity: the count command answers the number of entities of the
	 * offers (an Integer); the off-line command writes the report (rows grouped by entity as the
	 * screen groups them, UtilesOfe); the others answer the offers. No offers to report: EROFE0199.
	 */
	private static void informeEntidades(InfoProceso ip, InfoProceso r, String c, List ofertas, String campoEntidad, String cuenta,
			String offline, String informe) throws Exception {
		if (c.equals(cuenta)) {
			Set distintas = new LinkedHashSet();
			for (int i = 0; i < ofertas.size(); i++) distintas.add(((Map) ofertas.get(i)).get(campoEntidad));
			r.addDatos(Integer.valueOf(distintas.size()));
			return;
		}
		if (ofertas.isEmpty()) {
			r.getMapaMsgErrores().addError(ERROR_SIN_DATOS);
			return;
		}
		if (!c.equals(offline)) {
			for (int i = 0; i < ofertas.size(); i++) r.addDatos(ofertas.get(i));
			return;
		}
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		Map porEntidad = new TreeMap();
		UtilesOfe util = new UtilesOfe();
		for (int i = 0; i < ofertas.size(); i++) {
			if ("CAM_OFE_COD_ENT_GES_REG".equals(campoEntidad)) util.obtenerMapEG(tv, (Map) ofertas.get(i), porEntidad);
			else util.construyeMapaETGInformeOfertasSinGestion(tv, porEntidad, (Map) ofertas.get(i));
		}
		String usuario = System.getProperty("sicas.usuario.entidadGestora");
		HashMap parametros = new HashMap();
		parametros.put("FECHA", new Fecha().getFechaCorta());
		parametros.put("ENT_GES_USU", usuario);
		parametros.put("MODO", "offline");
		escribeInforme(r, new ArrayList(Collections.singletonList(parametros)), new ArrayList(porEntidad.values()), informe);
	}

	// ----------------------------------------------------------------- helpers

	/** The stored offers in those situations that meet the criteria of a criteria screen (null: none), in order of database id. */
	private static List seleccion(List situaciones, Map criterios) {
		List ofertas = new ArrayList();
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (situaciones.contains(o.get("CAM_OFE_COD_SIT_OFE")) && (criterios == null || ServidorIntermediacion.cumpleCriterios(criterios, o)))
				ofertas.add(o);
		}
		return ofertas;
	}

	/** The informed values of a list of the request (none: empty). */
	private static List lista(Map m, String clave) {
		List l = new ArrayList();
		if (m.get(clave) instanceof Collection) l.addAll((Collection) m.get(clave));
		l.removeAll(Arrays.asList(new Object[] {null, ""}));
		return l;
	}

	/** A criterion of values: null when none is given, else whether the value is one of them. */
	private static Boolean cumple(List valores, Object valor) {
		return valores.isEmpty() ? null : Boolean.valueOf(valores.contains(valor));
	}

	/**
	 * The area criterion: the offer's workplace is in one of the provinces, supramunicipal
	 * entities or municipalities given (null when none is). Its province is CAM_OFE_PRO, else the
	 * one of its municipality, else (an offer pending registration has no workplace yet) the one of
	 * its employer's contribution account (CAM_EPL_PRO_COT).
	 */
	private static Boolean zona(List provincias, List supramunicipales, List municipios, Map o, InterfaceTV tv) {
		if (provincias.isEmpty() && supramunicipales.isEmpty() && municipios.isEmpty()) return null;
		String municipio = (String) o.get("CAM_OFE_MUN_UBI");
		String provincia = (String) o.get("CAM_OFE_PRO");
		if (provincia == null && municipio != null && tv != null) provincia = tv.getCodPadreElemento("TDPMUNIC-TCGPROVI", municipio, "");
		if (provincia == null) provincia = (String) o.get("CAM_EPL_PRO_COT");
		String supramunicipal = municipio == null || tv == null ? null : tv.getCodPadreElemento("TDPMUNIC-TAYCOMAR", municipio, "");
		return Boolean.valueOf(provincias.contains(provincia) || municipios.contains(municipio)
				|| (supramunicipal != null && supramunicipales.contains(supramunicipal)));
	}

	/** Whether the criteria given (not null) hold: any of them (alguno) or all. */
	private static boolean acepta(Boolean[] criterios, boolean alguno) {
		boolean todos = true;
		boolean uno = false;
		for (int i = 0; i < criterios.length; i++) {
			if (criterios[i] == null) continue;
			todos &= criterios[i].booleanValue();
			uno |= criterios[i].booleanValue();
		}
		return alguno ? uno : todos;
	}

	/** Writes a report through the renderer's stand-in; its path is the answer, its errors the answer's. */
	private static void escribeInforme(InfoProceso r, List parametros, List filas, String informe) {
		InfoProceso escrito = new ClienteInformes(null).generaInforme(parametros, filas, informe);
		InfoError errores = escrito.getMapaMsgErrores();
		if (!errores.isEmpty()) {
			r.getMapaMsgErrores().addError(errores);
			return;
		}
		r.addDatos(escrito.getDatos(0));
	}
}
