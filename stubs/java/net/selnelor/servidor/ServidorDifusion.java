package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoDifusionAutonomicaTipo;
import net.obj.InfoGrupoDatoDifusion;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * regional diffusion screens (DIFUSION_AUTONOMICA, GESTION_DIFUSION_AUTONOMICA,
 * MODIFICAR_DIFUSION_AUTONOMICA). An offer's regional diffusions are its list
 * AGR_OFE_DAT_DIF_AUT: InfoDifusionAutonomica rows, each with its id (CAM_OFE_ID_DIF_AUT), its
 * medium, dates and contact data, its kind of text (CAM_OFE_TIP_DIF_AUT, the TIDIAUOF parent of its
 * medium in MEDIDIFUAU-TIDIAUOF), its text field groups (AGR_OFE_DAT_TEX_DIF_AUT) and the text made
 * from them (CAM_OFE_TEX_DIF_DIF_AUT). The fields a text of each kind carries are the stored
 * diffusion text fields (AlmacenOfertas.camposDifusion, MANT_CAMPOS_DIFUSION) in force today.
 */
class ServidorDifusion {

	private static final String DIFUSION = "DIFUSION_AUTONOMICA";
	private static final String GESTION = "GESTION_DIFUSION_AUTONOMICA";
	private static final String MODIFICAR = "MODIFICAR_DIFUSION_AUTONOMICA";
	private static final String DIFUSIONES = "AGR_OFE_DAT_DIF_AUT";
	private static final String GRUPOS = "AGR_OFE_DAT_TEX_DIF_AUT";
	private static final String ID = "CAM_OFE_ID_DIF_AUT";
	private static final String MEDIO = "CAM_OFE_MED_DIF_AUT";
	private static final String TIPO = "CAM_OFE_TIP_DIF_AUT";
	private static final String TEXTO = "CAM_OFE_TEX_DIF_DIF_AUT";
	private static final String INICIO = "CAM_OFE_FEC_INI_DIF_AUT";
	private static final String FIN = "CAM_OFE_FEC_FIN_DIF_AUT";
	/** The offer's management of its diffusion has started (DelConsultaListaOfeDifusion.marcarIniciadaGestion). */
	private static final String GESTION_INICIADA = "CAM_OFE_IND_GES_INI_DIF_AUT";
	/** Situations of the offers the diffusion and its change work on (the ones DelConsultaCritDifuAut and DelSelecCritModifDifAut offer). */
	private static final List EN_GESTION = Arrays.asList(new String[] {"03", "04", "05"});
	/** The offer has no regional diffusions (DelModificacionDifAut.iniciaProcesoCliente). */
	private static final String ERROR_SIN_DIFUSIONES = "EROFE0158";
	/** A start after the end. */
	private static final String ERROR_FECHAS = "EROFE0120";
	/** A criterion of the kind of diffusion: the offers spread through EURES (the choice ofeconscrit names "Difusión EURES"). */
	private static final String CRITERIO_EURES = "3";

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		if (DIFUSION.equals(p)) {
			if ("consultaDifuAut".equals(c)) consulta(ip, r);
			else if ("consultaCriteriosDifuAut".equals(c)) consultaCriterios(ip, r);
			else if ("consultaRelOfeDem".equals(c)) candidatos(ip, r);
			else if ("consultaRelDifCamOfe".equals(c)) textosPorTipo(ip, r);
			else if ("CONSULTA_PARAM_DIFU_ESTA".equals(c)) parametrosEstatal(r);
			else if ("altaDifuAut".equals(c)) alta(ip, r);
			else return false;
		}
		else if (GESTION.equals(p)) {
			if ("consultaDifuAut".equals(c)) consultaDifundida(ip, r, false);
			else if ("consultaCriteriosDifuAut".equals(c)) consultaCriteriosGestion(ip, r);
			else if ("marcarIniciadaGestion".equals(c)) marcarIniciadaGestion(ip, r);
			else return false;
		}
		else if (MODIFICAR.equals(p)) {
			if ("consultaModifDifuAut".equals(c) || "consultaDifuAut".equals(c)) consultaDifundida(ip, r, true);
			else if ("consultaCritModifDifuAut".equals(c)) consultaCriteriosModificacion(ip, r);
			else if ("modificarDifuAut".equals(c)) modificar(ip, r);
			else if ("CMD_MODIFICAR_DIFUSION_ESTATAL".equals(c)) modificarEstatal(ip, r);
			else return false;
		}
		else return false;
		return true;
	}

	// ----------------------------------------------------------------- DIFUSION_AUTONOMICA

	/** consultaDifuAut: the offer of the id, when it is under management (03, 04, 05). */
	private static void consulta(InfoProceso ip, InfoProceso r) {
		InfoOfe o = enGestion(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)), r);
		if (o != null) responde(r, salida(o, ip));
	}

	/** The stored offer of the id of pedida when it is under management; else null, and the answer says it was not found. */
	private static InfoOfe enGestion(InfoOfe pedida, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o != null && EN_GESTION.contains(o.get("CAM_OFE_COD_SIT_OFE"))) return o;
		ServidorIntermediacion.noEncontrada(r);
		return null;
	}

	/** consultaCriteriosDifuAut: the offers under management that meet the criteria of ofeconscrit, in order of id. */
	private static void consultaCriterios(InfoProceso ip, InfoProceso r) {
		Map c = ServidorIntermediacion.entrada(ip);
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (EN_GESTION.contains(o.get("CAM_OFE_COD_SIT_OFE")) && ServidorIntermediacion.cumpleCriterios(c, o)) r.addDatos(salida(o, ip));
		}
	}

	/**
	 * consultaRelOfeDem (ValidacionesOfe.isOfertaDifundible): how many candidates of the offer (the
	 * database id in the list "1") are in the situations ("2") and results ("4") asked for. The
	 * store holds no candidates, so there are none of any kind.
	 */
	private static void candidatos(InfoProceso ip, InfoProceso r) {
		Object ids = ServidorIntermediacion.entrada(ip).get("1");
		Object bda = ids instanceof List && !((List) ids).isEmpty() ? ((List) ids).get(0) : null;
		if (AlmacenOfertas.buscaPorBda(bda) == null) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		r.addDatos("0"); // the candidates are the candidate module's data, not in this project: none
	}

	/**
	 * consultaRelDifCamOfe: the new diffusions of the request (infoDifusionAutonomica) by kind of
	 * text, "1", "2", "3" to an InfoDifusionAutonomicaTipo: its diffusions, their way of making the
	 * text (CAM_OFE_GEN_TEX_DIF_AUT), the kind's text fields in force today with the offer's values
	 * (chosen when they have one) and the text they make.
	 */
	private static void textosPorTipo(InfoProceso ip, InfoProceso r) throws FechaException {
		Map m = ServidorIntermediacion.entrada(ip);
		InfoOfe oferta = ServidorIntermediacion.ofertaDe(m);
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		List difusiones = m.get("infoDifusionAutonomica") instanceof List ? (List) m.get("infoDifusionAutonomica") : new ArrayList();
		HashMap porTipo = new HashMap();
		for (Iterator it = difusiones.iterator(); it.hasNext();) {
			InfoDifusionAutonomica d = (InfoDifusionAutonomica) AlmacenOfertas.copia(it.next());
			String tipo = tipo(tv, d.get(MEDIO));
			if (tipo == null) {
				r.getDatos().clear();
				r.getMapaMsgErrores().addError(MEDIO, "EROFE0003");
				return;
			}
			d.put(TIPO, tipo);
			InfoDifusionAutonomicaTipo t = (InfoDifusionAutonomicaTipo) porTipo.get(tipo);
			if (t == null) {
				t = new InfoDifusionAutonomicaTipo();
				List grupos = grupos(tv, oferta, tipo);
				t.put(TIPO, tipo);
				t.put("CAM_OFE_GEN_TEX_DIF_AUT", d.get("CAM_OFE_GEN_TEX_DIF_AUT"));
				t.put(GRUPOS, grupos);
				t.put(DIFUSIONES, new ArrayList());
				porTipo.put(tipo, t);
			}
			t.getDifusiones().add(d);
		}
		r.addDatos(porTipo);
	}

	/**
	 * CONSULTA_PARAM_DIFU_ESTA: the defaults of a state diffusion, the stored diffusion parameters
	 * of the state diffusion ("2", MANTENER_PARAM_DIFU) that are state-diffusion fields but its
	 * dates; none stored: none.
	 */
	private static void parametrosEstatal(InfoProceso r) {
		HashMap h = new HashMap();
		Object guardados = AlmacenOfertas.parametrosDifusion().get("2");
		List campos = Arrays.asList(InterfaceOferta.camposDifuEstatal);
		if (guardados instanceof Map) {
			for (Iterator it = ((Map) guardados).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (campos.contains(e.getKey()) && e.getValue() != null && !"CAM_OFE_FEC_INI_DIF_EST_OFE".equals(e.getKey())
						&& !"CAM_OFE_FEC_LIM_DIF_EST_OFE".equals(e.getKey()))
					h.put(e.getKey(), e.getValue());
			}
		}
		r.addDatos(AlmacenOfertas.copia(h));
	}

	/**
	 * altaDifuAut: adds the offer's new diffusions (the request's AGR_OFE_DAT_DIF_AUT) to the stored
	 * offer under management, each with the next id, its kind of text and the text of its chosen
	 * groups; with DIF_ESTATAL "S" the offer's state diffusion takes the request's fields. The
	 * answer's first datum is the stored offer.
	 */
	private static void alta(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = enGestion(pedida, r);
		if (o == null) return;
		List nuevas = pedida.getDifusionesAutonomicas();
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		ArrayList difusiones = new ArrayList(o.getDifusionesAutonomicas());
		int id = siguienteId();
		for (Iterator it = nuevas.iterator(); it.hasNext();) {
			InfoDifusionAutonomica d = (InfoDifusionAutonomica) AlmacenOfertas.copia(it.next());
			String tipo = tipo(tv, d.get(MEDIO));
			if (tipo == null) {
				r.getMapaMsgErrores().addError(MEDIO, "EROFE0003");
				return;
			}
			d.put(ID, String.valueOf(id++));
			d.put("CAM_OFE_IDE_OFE_BDA", o.get("CAM_OFE_IDE_OFE_BDA"));
			d.put(TIPO, tipo);
			limpia(d);
			ponTexto(tv, d);
			difusiones.add(d);
		}
		o.put(DIFUSIONES, difusiones);
		if ("S".equals(pedida.get("DIF_ESTATAL"))) {
			for (int i = 0; i < InterfaceOferta.camposDifuEstatal.length; i++)
				o.put(InterfaceOferta.camposDifuEstatal[i], pedida.get(InterfaceOferta.camposDifuEstatal[i]));
		}
		if (pedida.get("CAM_OFE_DIF_EST_SIN_GES") != null) o.put("CAM_OFE_DIF_EST_SIN_GES", pedida.get("CAM_OFE_DIF_EST_SIN_GES"));
		if (o.get(GESTION_INICIADA) == null) o.put(GESTION_INICIADA, "N");
		AlmacenOfertas.guarda(o);
		r.addDatos(salida(o, ip));
	}

	// ----------------------------------------------------------------- GESTION / MODIFICAR

	/**
	 * consultaDifuAut (GESTION_DIFUSION_AUTONOMICA): the offer of the id with its regional
	 * diffusions, the latest started first, or only the one the request names (CAM_OFE_ID_DIF_AUT,
	 * a row of the list); without any: EROFE0158. consultaModifDifuAut and consultaDifuAut
	 * (MODIFICAR_DIFUSION_AUTONOMICA, modificar): the offer under management with its diffusions not
	 * ended today, of the media the request lists (CAM_OFE_MED_DIF_AUT, none: all).
	 */
	private static void consultaDifundida(InfoProceso ip, InfoProceso r, boolean modificar) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null || (modificar && !EN_GESTION.contains(o.get("CAM_OFE_COD_SIT_OFE")))) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		List difusiones = modificar ? vigentes(o, pedida.get(MEDIO)) : recientesPrimero(o.getDifusionesAutonomicas());
		int nombrada = modificar ? -1 : posicion(difusiones, pedida.get(ID));
		if (nombrada >= 0) difusiones = new ArrayList(difusiones.subList(nombrada, nombrada + 1));
		if (difusiones.isEmpty()) {
			r.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", ERROR_SIN_DIFUSIONES);
			return;
		}
		InfoOfe s = salida(o, ip);
		s.put(DIFUSIONES, AlmacenOfertas.copia(difusiones));
		responde(r, s);
	}

	/**
	 * consultaCriteriosDifuAut (GESTION_DIFUSION_AUTONOMICA, ofeconscritdifusion): the offers with
	 * a regional diffusion not ended today that meets the criteria, in order of id, one row each: the offer with the
	 * medium, dates, id and text of its latest such diffusion and whether its management started
	 * (CAM_OFE_IND_GES_INI_DIF_AUT, "N" until marked). The criteria, all optional: the id's parts;
	 * the media (CAM_OFE_FOR_DIF); the start and the end between dates (CAM_OFE_FEC_INI_DIF_AUT_DES /
	 * _HAS, CAM_OFE_FEC_FIN_DIF_AUT_DES / _HAS); the sector (the offer's occupation's in
	 * TGHINFSE-TAICLAOC), occupation, municipality and postal code of the workplace. With the kind
	 * of diffusion EURES (CAM_OFE_CRIT_TIPUS_DIFUSIO "3") the offers spread through EURES today.
	 */
	private static void consultaCriteriosGestion(InfoProceso ip, InfoProceso r) throws FechaException {
		Map c = ServidorIntermediacion.entrada(ip);
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (!deId(c, o) || !ServidorIntermediacion.enLista(c.get("CAM_OFE_COD_OCU_PRI"), o.get("CAM_OFE_COD_OCU_PRI"))
					|| !ServidorIntermediacion.enLista(c.get("CAM_OFE_MUN_UBI"), o.get("CAM_OFE_MUN_UBI"))
					|| !ServidorIntermediacion.enLista(c.get("CAM_OFE_COD_POS_UBI"), o.get("CAM_OFE_COD_POS_UBI"))
					|| (!ServidorIntermediacion.vacio(c.get("CAM_OFE_SEC_OCU")) && !deSector(o, (String) c.get("CAM_OFE_SEC_OCU"), tv)))
				continue;
			InfoOfe fila = salida(o, ip);
			if (CRITERIO_EURES.equals(c.get("CAM_OFE_CRIT_TIPUS_DIFUSIO"))) {
				if (!o.isDifusionEURES(Fecha.getFechaHoy())) continue;
			}
			else {
				Map difusion = null;
				for (Iterator d = recientesPrimero(vigentes(o, null)).iterator(); difusion == null && d.hasNext();) {
					Map dif = (Map) d.next();
					if (ServidorIntermediacion.enLista(c.get("CAM_OFE_FOR_DIF"), dif.get(MEDIO))
							&& entre((String) dif.get(INICIO), c.get("CAM_OFE_FEC_INI_DIF_AUT_DES"), c.get("CAM_OFE_FEC_INI_DIF_AUT_HAS"))
							&& entre((String) dif.get(FIN), c.get("CAM_OFE_FEC_FIN_DIF_AUT_DES"), c.get("CAM_OFE_FEC_FIN_DIF_AUT_HAS")))
						difusion = dif;
				}
				if (difusion == null) continue;
				String[] campos = {MEDIO, INICIO, FIN, ID, TEXTO, TIPO};
				for (int i = 0; i < campos.length; i++) fila.put(campos[i], difusion.get(campos[i]));
			}
			if (fila.get(GESTION_INICIADA) == null) fila.put(GESTION_INICIADA, "N");
			r.addDatos(fila);
		}
	}

	/** marcarIniciadaGestion: marks that the management of the diffusion of the row's offer started; the answer is the row so marked. */
	private static void marcarIniciadaGestion(InfoProceso ip, InfoProceso r) {
		InfoOfe fila = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(fila);
		if (o == null || o.getDifusionesAutonomicas().isEmpty()) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		o.put(GESTION_INICIADA, "S");
		AlmacenOfertas.guarda(o);
		InfoOfe s = (InfoOfe) AlmacenOfertas.copia(fila);
		s.put(GESTION_INICIADA, "S");
		s.setInterfaceTV(ip.getInterfaceTV());
		responde(r, s);
	}

	/**
	 * consultaCritModifDifuAut (ofeselcrimoddifaut): the offers under management that meet the
	 * criteria of ofeconscrit's kind (types, situations, entities, registration dates, employer) and
	 * have a diffusion not ended today of the media asked for (CAM_OFE_MED_DIF_AUT, none: any) that
	 * started between the dates of CAM_OFE_FEC_INI_DIF_AUT [from, to], in order of id.
	 */
	private static void consultaCriteriosModificacion(InfoProceso ip, InfoProceso r) throws FechaException {
		Map c = new HashMap(ServidorIntermediacion.entrada(ip));
		c.put("CAM_OFE_FEC_REG", hastaFinDelDia(c.get("CAM_OFE_FEC_REG")));
		List inicio = hastaFinDelDia(c.get(INICIO));
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (!EN_GESTION.contains(o.get("CAM_OFE_COD_SIT_OFE")) || !ServidorIntermediacion.cumpleCriterios(c, o)) continue;
			boolean alguna = false;
			for (Iterator d = vigentes(o, c.get(MEDIO)).iterator(); !alguna && d.hasNext();)
				alguna = ServidorIntermediacion.enFechas(inicio, (String) ((Map) d.next()).get(INICIO));
			if (alguna) r.addDatos(salida(o, ip));
		}
	}

	/**
	 * modificarDifuAut: the request's offer carries the changed diffusions (CAM_ESTADO "1"); each
	 * replaces the stored one of its id (its text groups without those whose value the offer no
	 * longer has, CAM_ESTADO "2", and its text made again). The answer's first datum is the stored
	 * offer with its diffusions not ended today.
	 */
	private static void modificar(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = enGestion(pedida, r);
		if (o == null) return;
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		ArrayList difusiones = (ArrayList) AlmacenOfertas.copia(o.getDifusionesAutonomicas());
		for (Iterator it = pedida.getDifusionesAutonomicas().iterator(); it.hasNext();) {
			Map cambiada = (Map) it.next();
			if (!"1".equals(cambiada.get("CAM_ESTADO"))) continue;
			int i = posicion(difusiones, cambiada.get(ID));
			if (i < 0) {
				ServidorIntermediacion.noEncontrada(r);
				return;
			}
			InfoDifusionAutonomica d = (InfoDifusionAutonomica) difusiones.get(i);
			Object id = d.get(ID);
			d.putAll((Map) AlmacenOfertas.copia(cambiada));
			d.put(ID, id);
			ArrayList grupos = new ArrayList();
			for (Iterator g = d.getCamposTextoDifusion().iterator(); g.hasNext();) {
				Map grupo = (Map) g.next();
				if (!"2".equals(grupo.get("CAM_ESTADO"))) grupos.add(grupo);
			}
			d.put(GRUPOS, grupos);
			limpia(d);
			if (!fechasEnOrden(d)) {
				r.getMapaMsgErrores().addError(FIN, ERROR_FECHAS);
				return;
			}
			ponTexto(tv, d);
		}
		o.put(DIFUSIONES, difusiones);
		AlmacenOfertas.guarda(o);
		InfoOfe s = salida(o, ip);
		s.put(DIFUSIONES, AlmacenOfertas.copia(vigentes(o, null)));
		r.addDatos(s);
	}

	/**
	 * CMD_MODIFICAR_DIFUSION_ESTATAL: the offer's state diffusion takes the request's fields (its
	 * start may not be after its limit). The answer's first datum is the stored offer.
	 */
	private static void modificarEstatal(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = enGestion(pedida, r);
		if (o == null) return;
		Object ini = pedida.get("CAM_OFE_FEC_INI_DIF_EST_OFE");
		Object lim = pedida.get("CAM_OFE_FEC_LIM_DIF_EST_OFE");
		if (ini != null && lim != null && new Fecha((String) ini).comparaFechas(new Fecha((String) lim), false) > 0) {
			r.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", ERROR_FECHAS);
			return;
		}
		for (int i = 0; i < InterfaceOferta.camposDifuEstatal.length; i++)
			o.put(InterfaceOferta.camposDifuEstatal[i], pedida.get(InterfaceOferta.camposDifuEstatal[i]));
		AlmacenOfertas.guarda(o);
		InfoOfe s = salida(o, ip);
		s.put(DIFUSIONES, AlmacenOfertas.copia(vigentes(o, null)));
		r.addDatos(s);
	}

	// ----------------------------------------------------------------- texts

	/** The kind of text of a medium: its parent in MEDIDIFUAU-TIDIAUOF, or null. */
	private static String tipo(InterfaceTV tv, Object medio) {
		return tv == null || medio == null ? null : tv.getCodPadreElemento("MEDIDIFUAU-TIDIAUOF", medio.toString(), null);
	}

	/**
	 * The text field groups of a kind for an offer: one for each stored diffusion text field of the
	 * kind in force today, in its order, with the offer's value (CAM_OFE_VAL_DIF_AUT), chosen
	 * (CAM_OFE_CAM_SEL_DIF_AUT "S") when it has one.
	 */
	private static List grupos(InterfaceTV tv, InfoOfe oferta, String tipo) throws FechaException {
		List campos = new ArrayList();
		Fecha hoy = new Fecha(Fecha.getFechaHoy());
		for (Iterator it = AlmacenOfertas.camposDifusion().iterator(); it.hasNext();) {
			Map campo = (Map) it.next();
			if (!tipo.equals(campo.get("CAM_OFE_TIP_DIF_TEX_DIF"))) continue;
			Object ini = campo.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
			Object fin = campo.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
			if (ini == null || new Fecha((String) ini).comparaFechas(hoy, false) > 0) continue;
			if (fin != null && new Fecha((String) fin).comparaFechas(hoy, false) < 0) continue;
			campos.add(campo);
		}
		Collections.sort(campos, new Comparator() {
			public int compare(Object a, Object b) {
				return Integer.compare(numero(((Map) a).get("CAM_OFE_ORD_CAM_TEX_DIF")), numero(((Map) b).get("CAM_OFE_ORD_CAM_TEX_DIF")));
			}
		});
		List grupos = new ArrayList();
		for (Iterator it = campos.iterator(); it.hasNext();) {
			Map campo = (Map) it.next();
			Object valor = valor(oferta, (String) campo.get("CAM_OFE_CAM_TEX_DIF"));
			InfoGrupoDatoDifusion g = new InfoGrupoDatoDifusion(tv);
			g.put("CAM_OFE_CAM_DIF_AUT", campo.get("CAM_OFE_CAM_TEX_DIF"));
			g.put("CAM_OFE_ORD_CAM_TEX_DIF", campo.get("CAM_OFE_ORD_CAM_TEX_DIF"));
			g.put("CAM_OFE_VAL_DIF_AUT", valor);
			g.put("CAM_OFE_CAM_SEL_DIF_AUT", valor == null ? "N" : "S");
			grupos.add(g);
		}
		return grupos;
	}

	/**
	 * An offer field's value for a text: the offer's own field, else the values of that field in
	 * the rows of the offer's first list that carries it (null when none has a value).
	 */
	private static Object valor(InfoOfe oferta, String campo) {
		if (campo == null) return null;
		Object v = oferta.get(campo);
		if (v instanceof String) return ServidorIntermediacion.vacio(v) ? null : v;
		for (Iterator it = oferta.values().iterator(); it.hasNext();) {
			Object lista = it.next();
			if (!(lista instanceof List) || ((List) lista).isEmpty() || !(((List) lista).get(0) instanceof Map)
					|| !((Map) ((List) lista).get(0)).containsKey(campo))
				continue;
			ArrayList valores = new ArrayList();
			for (Iterator f = ((List) lista).iterator(); f.hasNext();) {
				Object x = ((Map) f.next()).get(campo);
				if (!ServidorIntermediacion.vacio(x)) valores.add(x);
			}
			return valores.isEmpty() ? null : valores;
		}
		return null;
	}

	/**
	 * Takes out of a diffusion and of the rows of its lists the keys the screens put there for
	 * their own use (the operation CAM_ESTADO, the row's place); its text groups take its id.
	 */
	private static void limpia(Map difusion) {
		difusion.remove("CAM_ESTADO");
		difusion.remove("posicion");
		for (Iterator it = difusion.values().iterator(); it.hasNext();) {
			Object v = it.next();
			for (int i = 0; v instanceof List && i < ((List) v).size(); i++) {
				if (!(((List) v).get(i) instanceof Map)) continue;
				((Map) ((List) v).get(i)).remove("CAM_ESTADO");
				((Map) ((List) v).get(i)).remove("posicion");
			}
		}
		Object grupos = difusion.get(GRUPOS);
		for (int i = 0; grupos instanceof List && i < ((List) grupos).size(); i++) ((Map) ((List) grupos).get(i)).put(ID, difusion.get(ID));
	}

	/** Makes a diffusion's text from its groups. */
	private static void ponTexto(InterfaceTV tv, Map difusion) {
		Object grupos = difusion.get(GRUPOS);
		difusion.put(TEXTO, InfoDifusionAutonomicaTipo.texto(tv, grupos instanceof List ? (List) grupos : new ArrayList()));
	}

	// ----------------------------------------------------------------- helpers

	/** The offer as the screens get it: with its list of diffusions and, when it lacks them, its posts under management. */
	private static InfoOfe salida(InfoOfe o, InfoProceso ip) {
		InfoOfe s = ServidorIntermediacion.salida(o, ip);
		if (!(s.get(DIFUSIONES) instanceof List)) s.put(DIFUSIONES, new ArrayList());
		if (ServidorIntermediacion.vacio(s.get("CAM_OFE_NUM_PUE_GES"))) {
			String puestos = puestosEnGestion(s);
			if (puestos != null) s.put("CAM_OFE_NUM_PUE_GES", puestos);
		}
		return s;
	}

	/**
	 * The posts under management when the offer does not hold them: offered + added - (cancelled +
	 * candidates hired), the rule of UtilesClienteOfe.calculaNumPuestosGestion; null without a
	 * number of posts offered.
	 */
	private static String puestosEnGestion(Map o) {
		try {
			int n = Integer.parseInt(((String) o.get("CAM_OFE_NUM_PUE_OFE")).trim());
			return String.valueOf(n + entero(o.get("CAM_OFE_NUM_PUE_AMP")) - entero(o.get("CAM_OFE_NUM_PUE_ANU")) - entero(o.get("CAM_OFE_NUM_CAN_CON")));
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	private static int entero(Object o) {
		return ServidorIntermediacion.vacio(o) ? 0 : Integer.parseInt(o.toString().trim());
	}

	private static void responde(InfoProceso r, InfoOfe s) {
		HashMap h = new HashMap();
		h.put("infoOfe", s);
		r.addDatos(h);
	}

	/** The next diffusion id: one past the highest of every stored offer's diffusions. */
	private static int siguienteId() {
		int max = 0;
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			for (Iterator d = ((InfoOfe) it.next()).getDifusionesAutonomicas().iterator(); d.hasNext();) {
				int id = numero(((Map) d.next()).get(ID));
				if (id != Integer.MAX_VALUE) max = Math.max(max, id);
			}
		}
		return max + 1;
	}

	private static int posicion(List difusiones, Object id) {
		for (int i = 0; id != null && i < difusiones.size(); i++) {
			if (id.equals(((Map) difusiones.get(i)).get(ID))) return i;
		}
		return -1;
	}

	/** The diffusions not ended today, of those media (none: any). */
	private static List vigentes(InfoOfe o, Object medios) throws FechaException {
		Fecha hoy = new Fecha(Fecha.getFechaHoy());
		List l = new ArrayList();
		for (Iterator it = o.getDifusionesAutonomicas().iterator(); it.hasNext();) {
			Map d = (Map) it.next();
			if (ServidorIntermediacion.enLista(medios, d.get(MEDIO)) && d.get(FIN) != null && new Fecha((String) d.get(FIN)).comparaFechas(hoy, false) >= 0) l.add(d);
		}
		return l;
	}

	/** The diffusions by start, the latest first. */
	private static List recientesPrimero(List difusiones) {
		List l = new ArrayList(difusiones);
		Collections.sort(l, new Comparator() {
			public int compare(Object a, Object b) {
				return -compara((String) ((Map) a).get(INICIO), (String) ((Map) b).get(INICIO));
			}
		});
		return l;
	}

	private static boolean fechasEnOrden(Map d) throws FechaException {
		return d.get(INICIO) == null || d.get(FIN) == null || new Fecha((String) d.get(INICIO)).comparaFechas(new Fecha((String) d.get(FIN)), false) <= 0;
	}

	/** Whether the offer has the id parts the criteria give (CAM_OFE_COD_AUT, CAM_OFE_ANO_REG, CAM_OFE_NUM_SEC). */
	private static boolean deId(Map c, InfoOfe o) {
		if (!ServidorIntermediacion.enLista(c.get("CAM_OFE_COD_AUT"), o.get("CAM_OFE_COD_AUT"))) return false;
		if (!ServidorIntermediacion.enLista(c.get("CAM_OFE_ANO_REG"), o.get("CAM_OFE_ANO_REG"))) return false;
		return ServidorIntermediacion.vacio(c.get("CAM_OFE_NUM_SEC")) || numero(c.get("CAM_OFE_NUM_SEC")) == numero(o.get("CAM_OFE_NUM_SEC"));
	}

	/** Whether an offer is of a sector: its own CAM_OFE_SEC_OCU, or its occupation's sectors in TGHINFSE-TAICLAOC. */
	private static boolean deSector(InfoOfe o, String sector, InterfaceTV tv) {
		if (sector.equals(o.get("CAM_OFE_SEC_OCU"))) return true;
		Object ocupacion = o.get("CAM_OFE_COD_OCU_PRI");
		Map sectores = tv == null || ocupacion == null ? null : tv.getElementos("TGHINFSE-TAICLAOC", (String) ocupacion);
		return sectores != null && sectores.containsKey(sector);
	}

	/** Whether a date lies between two (either may be missing). */
	private static boolean entre(String fecha, Object desde, Object hasta) {
		if (ServidorIntermediacion.vacio(desde) && ServidorIntermediacion.vacio(hasta)) return true;
		return ServidorIntermediacion.enFechas(Arrays.asList(new Object[] {vacioANulo(desde), vacioANulo(hasta)}), fecha);
	}

	private static Object vacioANulo(Object o) {
		return ServidorIntermediacion.vacio(o) ? null : o;
	}

	/** A [from, to] criterion of days whose "to" counts to its last minute; none: null. */
	private static List hastaFinDelDia(Object criterio) {
		if (!(criterio instanceof List) || ((List) criterio).size() < 2) return null;
		List l = new ArrayList((List) criterio);
		Object hasta = l.get(1);
		if (hasta instanceof String && ((String) hasta).trim().length() == 10) l.set(1, ((String) hasta).trim() + " 23:59");
		return l;
	}

	private static int numero(Object o) {
		try {
			return Integer.parseInt(String.valueOf(o).trim());
		}
		catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	private static int compara(String a, String b) {
		try {
			if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
			return new Fecha(a).comparaFechas(new Fecha(b));
		}
		catch (FechaException e) {
			return 0;
		}
	}
}
