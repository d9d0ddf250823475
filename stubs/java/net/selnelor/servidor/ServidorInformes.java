package net.selnelor.servidor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoEntidad;
import net.obj.InfoGestorCom;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * single-offer documents and reports screens (DOCUMENTO_REGISTRO_OFERTA, DOC_TAULELL_1_OFERTA,
 * CARTA_COMUNICA_RESUL_OFERENTE, CARTA_RECLAMA_INFO_EMPRESARIO, INFO_OFERTA_COMPLETA,
 * INFO_OFE_CANDIDATOS_OFERTA). Each process finds its offers among those in the situations it
 * works on (the situations its criteria screen lists); another offer is not found (EROFE0056).
 */
class ServidorInformes {

	private static final String SITUACION = "CAM_OFE_COD_SIT_OFE";
	/** Registered offers, whatever became of them (DelConsultaCritDocRegOferta: 03 to 11; UtilesClienteOfe.permiteAccionDocRegistroOferta: not 01, 02). */
	private static final List REGISTRADAS = Arrays.asList(new String[] {"03", "04", "05", "06", "07", "08", "09", "10", "11"});
	/** Offers on the notice board: open or under management (DelConsultaCritDocTaulellOfe: 03, 04, 05). */
	private static final List EN_GESTION = Arrays.asList(new String[] {"03", "04", "05"});
	/** Offers whose result is told to the employer: concluded without coverage or cancelled (DelImprimirResultadosOfertaCrit: 07, 08; DelCambioSituacionManual asks for it after a conclusion). */
	private static final List CON_RESULTADO = Arrays.asList(new String[] {"07", "08"});
	/** Offers whose result is asked of the employer: from management to conclusion (DelImprimirReclamacionResultadosOfertaCrit: 04 to 08). */
	private static final List RECLAMABLES = Arrays.asList(new String[] {"04", "05", "06", "07", "08"});
	/** Warning on the employer's data: the letter has no address to go to (handled by DelImprimirReclamacionResultadosOfertaIden). */
	private static final String AVISO_DATOS_EMPRESARIO = "AREPR0004";
	/** The selection address of an offer, as the letters print it. */
	private static final String[] DIRECCION = {"CAM_OFE_TIP_VIA_PUB", "CAM_OFE_NOM_VIA_PUB", "CAM_OFE_NUM_VIA_PUB", "CAM_OFE_BIS_DUP",
			"CAM_OFE_ESC_SEL", "CAM_OFE_PIS_SEL", "CAM_OFE_LNP", "CAM_OFE_COD_POS", "CAM_OFE_MUN", "CAM_OFE_LOC", "CAM_OFE_PRO_SEL"};

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		if ("DOCUMENTO_REGISTRO_OFERTA".equals(p) && "consulta".equals(c)) consulta(ip, r, REGISTRADAS);
		else if ("DOCUMENTO_REGISTRO_OFERTA".equals(p) && "consultaCriterios".equals(c)) consultaCriterios(ip, r, REGISTRADAS);
		else if ("DOC_TAULELL_1_OFERTA".equals(p) && "consulta".equals(c)) consultaTaulell(ip, r);
		else if ("DOC_TAULELL_1_OFERTA".equals(p) && "consultaCriterios".equals(c)) consultaCriterios(ip, r, EN_GESTION);
		else if ("CARTA_COMUNICA_RESUL_OFERENTE".equals(p) && "OBTENER_CARTA_COMUNICACION_RESULTADO".equals(c))
			carta(ip, r, CON_RESULTADO, "oferta/documento_resultado_oferta");
		else if ("CARTA_RECLAMA_INFO_EMPRESARIO".equals(p) && "OBTENER_CARTA_COMUNICACION_RESULTADO".equals(c))
			carta(ip, r, RECLAMABLES, "oferta/documento_reclamacion_resultado_oferta");
		else if ("INFO_OFERTA_COMPLETA".equals(p) && c.startsWith("INF_COMPLETO_OFERTA_")) informeCompleto(ip, r, c);
		else if ("INFO_OFERTA_COMPLETA".equals(p) && "consultaCriterios".equals(c)) consultaCriteriosComunidad(ip, r);
		else if ("INFO_OFE_CANDIDATOS_OFERTA".equals(p) && "consulta".equals(c)) consultaCandidatos(ip, r);
		else return false;
		return true;
	}

	// ----------------------------------------------------------------- queries

	/** The stored offer of the request's id when it is in one of the situations; else null, answered as not found. */
	private static InfoOfe oferta(InfoProceso ip, InfoProceso r, List situaciones) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null || (situaciones != null && !situaciones.contains(o.get(SITUACION)))) {
			ServidorIntermediacion.noEncontrada(r);
			return null;
		}
		return o;
	}

	/** consulta: the offer of the id, when it is in the process's situations. */
	private static void consulta(InfoProceso ip, InfoProceso r, List situaciones) {
		InfoOfe o = oferta(ip, r, situaciones);
		if (o != null) ServidorIntermediacion.respondeOferta(r, o, ip);
	}

	/** consultaCriterios: the offers that meet the criteria (see ServidorIntermediacion.cumpleCriterios) among those in the situations. */
	private static void consultaCriterios(InfoProceso ip, InfoProceso r, List situaciones) {
		InfoProceso todas = new InfoProceso(ip.getInterfaceTV());
		ServidorIntermediacion.consultaCriterios(ip, todas);
		for (int i = 0; i < todas.getDatos().size(); i++) {
			Map o = (Map) todas.getDatos(i);
			if (situaciones.contains(o.get(SITUACION))) r.addDatos(o);
		}
	}

	/**
	 * consultaCriterios (INFO_OFERTA_COMPLETA, also the criteria of INFO_OFE_CANDIDATOS_OFERTA): the
	 * offers of the session's region that meet the criteria. The criteria screen searches this
	 * region's offers only (DelCondicionaOfe.condProcedencia enables it for "2", this region, and
	 * the chosen offer is read with INF_COMPLETO_OFERTA_CA).
	 */
	private static void consultaCriteriosComunidad(InfoProceso ip, InfoProceso r) {
		InfoProceso todas = new InfoProceso(ip.getInterfaceTV());
		ServidorIntermediacion.consultaCriterios(ip, todas);
		for (int i = 0; i < todas.getDatos().size(); i++) {
			Map o = (Map) todas.getDatos(i);
			if (deLaComunidad(o)) r.addDatos(o);
		}
	}

	// ----------------------------------------------------------------- notice board

	/**
	 * consulta (DOC_TAULELL_1_OFERTA): an offer open or under management with its board data
	 * (infoOfe; the screen prints its board data), the offer's own data for the board fields
	 * (infoOfeOferta, as the summary reads them) and its managing entity (infoEntidad), who heads
	 * the document. The board data is the offer's own data with the board texts saved on it
	 * (RESUM_OFERTA) over them, as the board report of several offers prints it (ServidorListados).
	 * The screen then files the document with INFO_OFE_TAULELL's informe_agenda (ServidorListados).
	 */
	private static void consultaTaulell(InfoProceso ip, InfoProceso r) {
		InfoOfe o = oferta(ip, r, EN_GESTION);
		if (o == null) return;
		InfoOfe s = ServidorIntermediacion.salida(o, ip);
		InfoOfe propios = ServidorIntermediacion.datosTaulell(s, ServidorIntermediacion.tv(ip));
		HashMap tablon = new HashMap(propios);
		tablon.putAll(s.getTaulell());
		s.put(InfoOfe.TAULELL, tablon);
		HashMap h = new HashMap();
		h.put("infoOfe", s);
		h.put("infoOfeOferta", propios);
		h.put("infoEntidad", entidad(o, ServidorIntermediacion.tv(ip)));
		r.addDatos(h);
	}

	/**
	 * The managing entity of an offer: its code and name (value table ENTIGEES). The store holds no
	 * entities: the address and contact of the user's own entity are the module's parameters named
	 * as its fields (as ServidorIntermediacion.entidadGestora reads them), absent when not set.
	 */
	static InfoEntidad entidad(InfoOfe o, InterfaceTV tv) {
		String codigo = (String) o.get("CAM_OFE_COD_ENT_GES_GES");
		InfoEntidad e = new InfoEntidad();
		e.put("CAM_SEG_ETG_COD", codigo);
		e.put("CAM_SEG_ETG_NOM_COM", tv == null || codigo == null ? codigo : tv.getElementoConCaducados("ENTIGEES", null, codigo, null));
		if (tv != null && codigo != null && codigo.equals(System.getProperty("sicas.usuario.entidadGestora"))) {
			String[] campos = {"CAM_SEG_ETG_VIA_COD", "CAM_SEG_ETG_DIR_NOM_VIA", "CAM_SEG_ETG_DIR_NUM_VIA", "CAM_SEG_ETG_BIS_DUP_COD",
					"CAM_SEG_ETG_DIR_ESC", "CAM_SEG_ETG_DIR_PIS", "CAM_SEG_ETG_DIR_LET_NUM_PUE", "CAM_SEG_ETG_MUN_COD", "CAM_SEG_ETG_CPS_COD",
					"CAM_SEG_ETG_COR_ELE", "CAM_SEG_ETG_TLF_COD_1", "CAM_SEG_ETG_NUM_FAX"};
			for (int i = 0; i < campos.length; i++) {
				if (tv.getValor(campos[i]) != null) e.put(campos[i], tv.getValor(campos[i]));
			}
		}
		return e;
	}

	// ----------------------------------------------------------------- letters

	/**
	 * OBTENER_CARTA_COMUNICACION_RESULTADO: the letter to the employer of an offer in one of the
	 * situations (the result letter: concluded; the claim letter: from management on), prepared
	 * for printing as the first datum of infoGestCom. It goes to the company, to the attention of
	 * the offer's contact person, at the offer's selection address; without an address it still
	 * comes, with the warning AREPR0004.
	 */
	private static void carta(InfoProceso ip, InfoProceso r, List situaciones, String informe) throws Exception {
		InfoOfe o = oferta(ip, r, situaciones);
		if (o == null) return;
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		HashMap carta = new HashMap();
		carta.put("INFORME", informe);
		carta.put("FECHA", new Fecha().getFechaCorta());
		carta.put("CAM_NOM_SER_EMP_AUT", System.getProperty("sicas.nombre.servicio.autonomico"));
		String[] campos = {"CAM_OFE_IDE_OFE", "CAM_EPR_IDE", "CAM_EPR_RAZ_SOC", "CAM_OFE_PER_CON", "CAM_OFE_TEL_CON", "CAM_OFE_NUM_PUE_OFE"};
		for (int i = 0; i < campos.length; i++) carta.put(campos[i], o.get(campos[i]));
		carta.put("CAM_OFE_FEC_REG", o.get("CAM_OFE_FEC_REG") == null ? null : new Fecha((String) o.get("CAM_OFE_FEC_REG")).getFechaCorta());
		carta.put("CAM_OFE_COD_OCU_PRI", codigoYDescripcion(tv, "TAICLAOC", o.get("CAM_OFE_COD_OCU_PRI")));
		carta.put("CAM_OFE_COD_SIT_OFE", codigoYDescripcion(tv, "SITUOFERTA", o.get(SITUACION)));
		carta.put("CAM_OFE_FEC_SIT_OFE", o.get("CAM_OFE_FEC_SIT_OFE"));
		carta.put("CAM_OFE_MOT_CON", codigoYDescripcion(tv, "MOTCONMAOF", o.get("CAM_OFE_MOT_CON")));
		carta.put("CAM_OFE_NUM_CAN_CON", o.get("CAM_OFE_NUM_CAN_CON") == null ? "0" : o.get("CAM_OFE_NUM_CAN_CON"));
		carta.put("CAM_SEG_ETG_NOM_COM", entidad(o, tv).get("CAM_SEG_ETG_NOM_COM"));
		Map direccion = direccion(o);
		if (direccion == null) r.getMapaMsgAdvertencias().addError(AVISO_DATOS_EMPRESARIO);
		else {
			for (int i = 0; i < DIRECCION.length; i++) carta.put(DIRECCION[i], direccion.get(DIRECCION[i]));
			carta.put("CAM_OFE_MUN", codigoYDescripcion(tv, "TDPMUNIC", direccion.get("CAM_OFE_MUN")));
		}
		InfoGestorCom gestor = new InfoGestorCom();
		gestor.getDatos().add(carta);
		HashMap h = new HashMap();
		h.put("infoGestCom", gestor);
		r.addDatos(h);
	}

	/** The offer's selection address: the one kept on the offer, else the first of its list; null when it has none (no street). */
	private static Map direccion(InfoOfe o) {
		if (!ServidorIntermediacion.vacio(o.get("CAM_OFE_NOM_VIA_PUB"))) return o;
		List lista = o.getDireccionesSeleccion();
		for (int i = 0; lista != null && i < lista.size(); i++) {
			Map d = (Map) lista.get(i);
			if (!ServidorIntermediacion.vacio(d.get("CAM_OFE_NOM_VIA_PUB"))) return d;
		}
		return null;
	}

	private static String codigoYDescripcion(InterfaceTV tv, String tabla, Object codigo) {
		if (codigo == null) return null;
		String des = tv == null ? null : tv.getElementoConCaducados(tabla, null, codigo.toString(), null);
		return des == null ? codigo.toString() : codigo + " - " + des;
	}

	// ----------------------------------------------------------------- reports

	/**
	 * INF_COMPLETO_OFERTA_CA / _OCA / _CA_OCA: the offer for its full report, by where it comes
	 * from (DelConsultaIdenInfCompOferta: 2 "CA", this region; 1 "OCA", another region; else
	 * either). TARGET names the network the offer is read from, which chooses the report's layout
	 * (DelInformeCompletoOferta.getInforme): "SEPE-a" the region's own service, "SEPE-e" the state
	 * network through which other regions' offers come.
	 */
	private static void informeCompleto(InfoProceso ip, InfoProceso r, String clave) {
		InfoOfe o = oferta(ip, r, null);
		if (o == null) return;
		boolean propia = deLaComunidad(o);
		if (("INF_COMPLETO_OFERTA_CA".equals(clave) && !propia) || ("INF_COMPLETO_OFERTA_OCA".equals(clave) && propia)) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		InfoOfe s = ServidorIntermediacion.salida(o, ip);
		s.put("TARGET", propia ? "SEPE-a" : "SEPE-e");
		HashMap h = new HashMap();
		h.put("infoOfe", s);
		r.addDatos(h);
	}

	/**
	 * consulta (INFO_OFE_CANDIDATOS_OFERTA): the offer for its candidates report, with its counters
	 * of posts and candidates (its CAM_OFE_NUM_ fields; the store holds no candidates, so the
	 * candidates sent read as none unless the offer keeps their number).
	 */
	private static void consultaCandidatos(InfoProceso ip, InfoProceso r) {
		InfoOfe o = oferta(ip, r, null);
		if (o == null) return;
		InfoOfe s = ServidorIntermediacion.salida(o, ip);
		if (s.get("CAM_OFE_NUM_CAN_CON") == null) s.put("CAM_OFE_NUM_CAN_CON", "0");
		HashMap h = new HashMap();
		h.put("infoOfe", s);
		r.addDatos(h);
	}

	/** Whether an offer is of the session's region (sicas.codigo.comunidad). */
	private static boolean deLaComunidad(Map o) {
		return ServidorIntermediacion.igual(System.getProperty("sicas.codigo.comunidad"), o.get("CAM_OFE_COD_AUT"));
	}
}
