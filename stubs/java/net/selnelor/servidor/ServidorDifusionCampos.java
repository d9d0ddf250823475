package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * diffusion fields, parameters and diffusion queries screens (MANT_CAMPOS_DIFUSION,
 * MANTENER_PARAM_DIFU, CONSULTA_DIFUSIO_EURES, CONSULTA_DIFUSIO_FEINA_ACTIVA,
 * INFO_OFERTAS_DIFUSION_AUTO).
 */
class ServidorDifusionCampos {

	/** Table of the diffusion text fields, as the screen and the requests name it. */
	private static final String TABLA_CAMPOS = "AGR_OFE_REL_TIP_DIF_CAM";
	/** Keys the screen puts in a row for its own use: the operation (CAM_ESTADO) and the row's place. */
	private static final String[] CLAVES_PANTALLA = {"CAM_ESTADO", "posicion"};
	/** The overlap of a field's validity (ValidaDifusionAutonomicaOfe.validaCampoTipoDifusion). */
	private static final String ERROR_SOLAPA = "EROFE0139";
	/** Only fields whose validity has not started can be deleted (DelMantenimientoCamposDifusion.borrar). */
	private static final String ERROR_NO_BORRABLE = "EROFE0209";
	/** No offer meets the criteria (DelConsultaCrit.tratarNoExistenOfertas). */
	private static final String ERROR_SIN_OFERTAS = "EROFE0132";
	/** Regional diffusion medium "Internet" (InfoDifusionAutonomica.isDifundidaInternet): Feina Activa, the region's job portal. */
	private static final String MEDIO_INTERNET = "2";

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso() == null ? "" : ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		if ("MANT_CAMPOS_DIFUSION".equals(p)) {
			if ("consultaCriterios".equals(c)) r.addDatos(camposDeTipos(tiposPedidos(ip)));
			else if ("ALTA_CAMPO_DIFUSION".equals(c) || "MODIFICACION_CAMPO_DIFUSION".equals(c) || "BAJA_CAMPO_DIFUSION".equals(c)) guardaCampos(ip, r);
			else if ("FECHA_FIN_DIFUSION_MAX".equals(c)) r.addDatos(fechaFinDifusionMax(ServidorIntermediacion.entrada(ip)));
			else return false;
		}
		else if ("MANTENER_PARAM_DIFU".equals(p)) {
			if ("consulta".equals(c)) r.addDatos(parametros());
			else if ("CMD_MODIFICAR_PARAM_DIFU".equals(c)) modificaParametros(ip, r);
			else return false;
		}
		else if ("CONSULTA_DIFUSIO_EURES".equals(p)) {
			if ("consulta".equals(c)) consultaEures(ip, r);
			else if ("consultaCriterios".equals(c)) criteriosEures(ip, r);
			else return false;
		}
		else if ("CONSULTA_DIFUSIO_FEINA_ACTIVA".equals(p) && "llistatResumDifusioFA".equals(c)) difusionFeinaActiva(ip, r);
		else if ("INFO_OFERTAS_DIFUSION_AUTO".equals(p) && "GENERAR_INFORME_DIFUSION_AUTONOMICA".equals(c)) informeDifusion(ip, r);
		else return false;
		return true;
	}

	// ----------------------------------------------------------------- diffusion text fields

	/** The types of diffusion a query asks for: the request's first datum is their list ("1", "2", "3"). */
	private static List tiposPedidos(InfoProceso ip) {
		for (int i = 0; i < ip.getDatos().size(); i++) {
			if (ip.getDatos(i) instanceof List) return (List) ip.getDatos(i);
		}
		return new ArrayList();
	}

	/** consultaCriterios: the stored text fields of those types (copies), by type and then by order. */
	private static ArrayList camposDeTipos(List tipos) {
		ArrayList l = new ArrayList();
		for (Iterator it = AlmacenOfertas.camposDifusion().iterator(); it.hasNext();) {
			Map campo = (Map) it.next();
			if (tipos != null && tipos.contains(campo.get("CAM_OFE_TIP_DIF_TEX_DIF"))) l.add(AlmacenOfertas.copia(campo));
		}
		Collections.sort(l, new Comparator() {
			public int compare(Object a, Object b) {
				Map x = (Map) a;
				Map y = (Map) b;
				int t = String.valueOf(x.get("CAM_OFE_TIP_DIF_TEX_DIF")).compareTo(String.valueOf(y.get("CAM_OFE_TIP_DIF_TEX_DIF")));
				return t != 0 ? t : Integer.compare(numero(x.get("CAM_OFE_ORD_CAM_TEX_DIF")), numero(y.get("CAM_OFE_ORD_CAM_TEX_DIF")));
			}
		});
		return l;
	}

	/**
	 * ALTA_ / MODIFICACION_ / BAJA_CAMPO_DIFUSION: applies the rows of AGR_OFE_REL_TIP_DIF_CAM by
	 * their CAM_ESTADO: "3" a new field (its type, field and start of validity, which identify it,
	 * must be new: else EROFE0139), "1" a change of a stored one (the rows the screen moved to make
	 * room for a new order come this way too), "2" the deletion of a stored one whose validity has
	 * not started (else EROFE0209). Nothing is saved when a row fails. The answer is the fields of
	 * the types the screen shows (CAM_OFE_TIP_DIF_FIL), as consultaCriterios gives them.
	 */
	private static void guardaCampos(InfoProceso ip, InfoProceso r) throws FechaException {
		Map m = ServidorIntermediacion.entrada(ip);
		List filas = m.get(TABLA_CAMPOS) instanceof List ? (List) m.get(TABLA_CAMPOS) : new ArrayList();
		ArrayList campos = (ArrayList) AlmacenOfertas.copia(AlmacenOfertas.camposDifusion());
		Fecha hoy = new Fecha(Fecha.getFechaHoy());
		for (Iterator it = filas.iterator(); it.hasNext();) {
			Map fila = new HashMap((Map) it.next());
			String estado = (String) fila.get("CAM_ESTADO");
			for (int i = 0; i < CLAVES_PANTALLA.length; i++) fila.remove(CLAVES_PANTALLA[i]);
			int i = busca(campos, fila);
			if ("3".equals(estado)) {
				if (i >= 0) {
					r.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF", ERROR_SOLAPA);
					return;
				}
				campos.add(fila);
			}
			else if ("1".equals(estado) && i >= 0) campos.set(i, fila);
			else if ("2".equals(estado) && i >= 0) {
				if (new Fecha((String) ((Map) campos.get(i)).get("CAM_OFE_FEC_INI_VIG_TEX_DIF")).comparaFechas(hoy, false) <= 0) {
					r.getMapaMsgErrores().addError(ERROR_NO_BORRABLE);
					return;
				}
				campos.remove(i);
			}
			else {
				// a change or deletion of a field the store does not hold
				r.getMapaMsgErrores().addError(ServidorIntermediacion.ERROR_GENERAL);
				return;
			}
		}
		AlmacenOfertas.camposDifusion().clear();
		AlmacenOfertas.camposDifusion().addAll(campos);
		AlmacenOfertas.guarda();
		r.addDatos(camposDeTipos(m.get("CAM_OFE_TIP_DIF_FIL") instanceof List ? (List) m.get("CAM_OFE_TIP_DIF_FIL") : new ArrayList()));
	}

	/** The place of the stored field with the row's type, field and day of start of validity; -1 when none. */
	private static int busca(List campos, Map fila) {
		for (int i = 0; i < campos.size(); i++) {
			Map c = (Map) campos.get(i);
			if (ServidorIntermediacion.igual(c.get("CAM_OFE_TIP_DIF_TEX_DIF"), fila.get("CAM_OFE_TIP_DIF_TEX_DIF"))
					&& ServidorIntermediacion.igual(c.get("CAM_OFE_CAM_TEX_DIF"), fila.get("CAM_OFE_CAM_TEX_DIF"))
					&& ServidorIntermediacion.igual(dia(c.get("CAM_OFE_FEC_INI_VIG_TEX_DIF")), dia(fila.get("CAM_OFE_FEC_INI_VIG_TEX_DIF"))))
				return i;
		}
		return -1;
	}

	/**
	 * FECHA_FIN_DIFUSION_MAX: the last end (CAM_OFE_FEC_FIN_DIF_AUT) of the stored offers' regional
	 * diffusions whose text uses the field (a text group whose CAM_OFE_CAM_DIF_AUT is the row's
	 * CAM_OFE_CAM_TEX_DIF) and, when the diffusion names its type (CAM_OFE_TIP_DIF_AUT), of the
	 * row's type: the field's validity may not end before them. None: null.
	 */
	private static String fechaFinDifusionMax(Map registro) {
		Object campo = registro.get("CAM_OFE_CAM_TEX_DIF");
		Object tipo = registro.get("CAM_OFE_TIP_DIF_TEX_DIF");
		String maxima = null;
		for (Iterator it = AlmacenOfertas.ofertas().values().iterator(); it.hasNext();) {
			for (Iterator d = ((InfoOfe) it.next()).getDifusionesAutonomicas().iterator(); d.hasNext();) {
				Map dif = (Map) d.next();
				if (dif.get("CAM_OFE_TIP_DIF_AUT") != null && !dif.get("CAM_OFE_TIP_DIF_AUT").equals(tipo)) continue;
				if (!usaCampo(dif, campo)) continue;
				String fin = (String) dif.get("CAM_OFE_FEC_FIN_DIF_AUT");
				if (fin != null && (maxima == null || compara(fin, maxima) > 0)) maxima = fin;
			}
		}
		return maxima;
	}

	private static boolean usaCampo(Map difusion, Object campo) {
		Object grupos = difusion.get("AGR_OFE_DAT_TEX_DIF_AUT");
		for (int i = 0; grupos instanceof List && i < ((List) grupos).size(); i++) {
			if (campo != null && campo.equals(((Map) ((List) grupos).get(i)).get("CAM_OFE_CAM_DIF_AUT"))) return true;
		}
		return false;
	}

	// ----------------------------------------------------------------- diffusion parameters

	/** consulta: the stored parameters, the general ones and the state diffusion's, in one map (empty when none was saved). */
	private static HashMap parametros() {
		HashMap h = new HashMap();
		HashMap guardados = AlmacenOfertas.parametrosDifusion();
		if (guardados.get("1") instanceof Map) h.putAll((Map) guardados.get("1"));
		if (guardados.get("2") instanceof Map) h.putAll((Map) guardados.get("2"));
		return (HashMap) AlmacenOfertas.copia(h);
	}

	/**
	 * CMD_MODIFICAR_PARAM_DIFU: stores the general parameters ("1") and the state diffusion's
	 * ("2") of the request in place of the stored ones; the answer is them all, as consulta gives
	 * them. A request without both groups is not one this server knows.
	 */
	private static void modificaParametros(InfoProceso ip, InfoProceso r) {
		Map m = ServidorIntermediacion.entrada(ip);
		if (!(m.get("1") instanceof Map) || !(m.get("2") instanceof Map)) {
			ServidorIntermediacion.desconocida(r);
			return;
		}
		HashMap guardados = AlmacenOfertas.parametrosDifusion();
		guardados.put("1", AlmacenOfertas.copia(new HashMap((Map) m.get("1"))));
		guardados.put("2", AlmacenOfertas.copia(new HashMap((Map) m.get("2"))));
		AlmacenOfertas.guarda();
		r.addDatos(parametros());
	}

	// ----------------------------------------------------------------- EURES and Feina Activa

	/** consulta (CONSULTA_DIFUSIO_EURES): the offer of the id when it is spread through EURES (EURES with origin in Spain, type "1"). */
	private static void consultaEures(InfoProceso ip, InfoProceso r) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null || !o.isOfertaEURESOrigenEspanya()) {
			ServidorIntermediacion.noEncontrada(r);
			return;
		}
		ServidorIntermediacion.respondeOferta(r, o, ip);
	}

	/** consultaCriterios (CONSULTA_DIFUSIO_EURES): the offers spread through EURES that meet the criteria, in order of id. */
	private static void criteriosEures(InfoProceso ip, InfoProceso r) {
		InfoProceso todas = new InfoProceso(ip.getModulo(), ip.getProceso(), ip.getAccion(), ip.getClave(), ip.getInterfaceTV());
		ServidorIntermediacion.consultaCriterios(ip, todas);
		for (int i = 0; i < todas.getDatos().size(); i++) {
			if (((InfoOfe) todas.getDatos(i)).isOfertaEURESOrigenEspanya()) r.addDatos(todas.getDatos(i));
		}
	}

	/**
	 * llistatResumDifusioFA: the offers spread through Feina Activa, the region's job portal (a
	 * regional diffusion by Internet, medium "2", not yet ended today), in order of id, one row each:
	 * the offer with the start and end of that diffusion (CAM_OFE_FEC_INI_DIF_AUT,
	 * CAM_OFE_FEC_FIN_DIF_AUT). None: no rows.
	 */
	private static void difusionFeinaActiva(InfoProceso ip, InfoProceso r) throws FechaException {
		Fecha hoy = new Fecha(Fecha.getFechaHoy());
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			Map vigente = null;
			for (Iterator d = o.getDifusionesAutonomicas().iterator(); vigente == null && d.hasNext();) {
				Map dif = (Map) d.next();
				String fin = (String) dif.get("CAM_OFE_FEC_FIN_DIF_AUT");
				if (MEDIO_INTERNET.equals(dif.get("CAM_OFE_MED_DIF_AUT")) && (fin == null || new Fecha(fin).comparaFechas(hoy, false) >= 0)) vigente = dif;
			}
			if (vigente == null) continue;
			InfoOfe fila = ServidorIntermediacion.salida(o, ip);
			fila.put("CAM_OFE_FEC_INI_DIF_AUT", vigente.get("CAM_OFE_FEC_INI_DIF_AUT"));
			fila.put("CAM_OFE_FEC_FIN_DIF_AUT", vigente.get("CAM_OFE_FEC_FIN_DIF_AUT"));
			r.addDatos(fila);
		}
	}

	// ----------------------------------------------------------------- report

	/**
	 * GENERAR_INFORME_DIFUSION_AUTONOMICA: the offers with regional diffusions that meet the
	 * report's criteria, each with only those diffusions (AGR_OFE_DAT_DIF_AUT), in order of id. The
	 * criteria (all optional): the offer's id; the diffusion's media (CAM_OFE_MED_DIF_AUT) and its
	 * start and end between dates (CAM_OFE_FEC_INI_DIF_AUT / CAM_OFE_FEC_FIN_DIF_AUT [from, to]);
	 * the occupation, the sector (CAM_OFE_SEC_OCU: the offer's own, or its occupation's in the
	 * relation TGHINFSE-TAICLAOC) and, when its criterion is chosen (CAM_OFE_CRI_AMB_UBI_PUE_TRA
	 * "S"), the scope of the workplace (CAM_OFE_FIL_AMB_UBI_PUE_TRA, the offer's CAM_OFE_AMB_UBI).
	 * None: EROFE0132.
	 */
	private static void informeDifusion(InfoProceso ip, InfoProceso r) {
		Map c = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		boolean conId = c.get("CAM_OFE_NUM_SEC") != null;
		for (Iterator it = AlmacenOfertas.ofertasPorId().iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (conId && !ServidorIntermediacion.igual(AlmacenOfertas.clave(o), AlmacenOfertas.clave(c))) continue;
			if (!ServidorIntermediacion.enLista(c.get("CAM_OFE_COD_OCU_PRI"), o.get("CAM_OFE_COD_OCU_PRI"))) continue;
			if (!ServidorIntermediacion.vacio(c.get("CAM_OFE_SEC_OCU")) && !deSector(o, (String) c.get("CAM_OFE_SEC_OCU"), tv)) continue;
			if ("S".equals(c.get("CAM_OFE_CRI_AMB_UBI_PUE_TRA"))
					&& !ServidorIntermediacion.enLista(c.get("CAM_OFE_FIL_AMB_UBI_PUE_TRA"), o.get("CAM_OFE_AMB_UBI"))) continue;
			ArrayList difusiones = new ArrayList();
			for (Iterator d = o.getDifusionesAutonomicas().iterator(); d.hasNext();) {
				Map dif = (Map) d.next();
				if (ServidorIntermediacion.enLista(c.get("CAM_OFE_MED_DIF_AUT"), dif.get("CAM_OFE_MED_DIF_AUT"))
						&& ServidorIntermediacion.enFechas(rango(c.get("CAM_OFE_FEC_INI_DIF_AUT")), (String) dif.get("CAM_OFE_FEC_INI_DIF_AUT"))
						&& ServidorIntermediacion.enFechas(rango(c.get("CAM_OFE_FEC_FIN_DIF_AUT")), (String) dif.get("CAM_OFE_FEC_FIN_DIF_AUT")))
					difusiones.add(dif);
			}
			if (difusiones.isEmpty()) continue;
			InfoOfe s = ServidorIntermediacion.salida(o, ip);
			s.put("AGR_OFE_DAT_DIF_AUT", AlmacenOfertas.copia(difusiones));
			r.addDatos(s);
		}
		if (r.getDatos().isEmpty()) r.getMapaMsgErrores().addError(ERROR_SIN_OFERTAS);
	}

	/** Whether an offer is of a sector: its own CAM_OFE_SEC_OCU, or its occupation's sectors in TGHINFSE-TAICLAOC. */
	private static boolean deSector(InfoOfe o, String sector, InterfaceTV tv) {
		if (sector.equals(o.get("CAM_OFE_SEC_OCU"))) return true;
		Object ocupacion = o.get("CAM_OFE_COD_OCU_PRI");
		Map sectores = tv == null || ocupacion == null ? null : tv.getElementos("TGHINFSE-TAICLAOC", (String) ocupacion);
		return sectores != null && sectores.containsKey(sector);
	}

	/** A [from, to] criterion of dates, or none. */
	private static List rango(Object criterio) {
		return criterio instanceof List && !((List) criterio).isEmpty() ? (List) criterio : null;
	}

	// ----------------------------------------------------------------- helpers

	private static int numero(Object o) {
		try {
			return Integer.parseInt(String.valueOf(o).trim());
		}
		catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/** The day of a date (dd/MM/yyyy), or the text itself when it is not a date. */
	private static Object dia(Object fecha) {
		try {
			return fecha == null ? null : new Fecha((String) fecha).getFechaCorta();
		}
		catch (FechaException e) {
			return fecha;
		}
	}

	private static int compara(String a, String b) {
		try {
			return new Fecha(a).comparaFechas(new Fecha(b));
		}
		catch (FechaException e) {
			return 0;
		}
	}
}
