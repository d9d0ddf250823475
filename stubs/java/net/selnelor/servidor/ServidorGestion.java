package net.selnelor.servidor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoGestionCompartida;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Part of the application server's stand-in (see ServidorIntermediacion): the requests of the
 * shared management (COMPARTIR_GESTION), transfer (TRASLADO_AUTONOMICO) and CAT derivation
 * (DERIVAR_GESTION_CAT) screens, on the offers of AlmacenOfertas.
 */
class ServidorGestion {

	/** Situations of the offers that may be transferred (DelTrasladoOfertaCrit, UtilesClienteOfe.permiteAccionTrasladar). */
	private static final List TRASLADABLES = Arrays.asList(new String[] {"02", "03", "04", "05"});
	/** Situations of the offers whose management may be shared or derived (DelConsultaCritCompartirGestion, DelModificaDerivaCATCrit). */
	private static final List ABIERTAS = Arrays.asList(new String[] {"03", "04", "05"});
	/** The notice an offer with shared management carries in its "ERRORES" list (DelTrasladoOferta, DelModificaDerivaCAT). */
	private static final String GESTION_COMPARTIDA = "LA OFERTA TIENE GESTION COMPARTIDA";
	/** The lists of rows of a shared-management scope. */
	private static final String[] LISTAS_AMBITO = {"AGR_OFE_TIP_CEN_GES_COM", "AGR_OFE_ENT_GES_GES_COM", "AGR_OFE_PRO_GES_COM",
			"AGR_OFE_ISL_GES_COM", "AGR_OFE_SPR_GES_COM", "AGR_OFE_MUN_GES_COM"};

	/** Answers the request in r when it is one of these screens'; false when it is not. */
	static boolean procesar(InfoProceso ip, InfoProceso r) throws Exception {
		String p = ip.getProceso();
		String c = ip.getClave() == null ? "" : ip.getClave();
		if ("TRASLADO_AUTONOMICO".equals(p)) {
			if ("consultaCriterios".equals(c)) criterios(ip, r, TRASLADABLES);
			else if ("consultaTrasladadas".equals(c)) consulta(ip, r, TRASLADABLES);
			else if ("trasladoOferta".equals(c)) traslado(ip, r);
			else return false;
			return true;
		}
		if ("DERIVAR_GESTION_CAT".equals(p)) {
			if ("consultaCriterios".equals(c)) criterios(ip, r, ABIERTAS);
			else if ("consultaDerivCandCAT".equals(c)) consulta(ip, r, null);
			else if ("derivarCandCAT".equals(c)) derivacion(ip, r);
			else return false;
			return true;
		}
		if ("COMPARTIR_GESTION".equals(p)) {
			if ("consultaCriterios".equals(c)) criterios(ip, r, ABIERTAS);
			else if ("CONSULTA_GESTION_COMPARTIDA".equals(c)) consultaGestionCompartida(ip, r);
			else if ("COMPARTIR_GESTION".equals(c)) compartir(ip, r);
			else return false;
			return true;
		}
		return false;
	}

	// ----------------------------------------------------------------- queries

	/** consultaCriterios: the offers in the process's situations that meet the criteria, in order of registration, one a data entry. */
	private static void criterios(InfoProceso ip, InfoProceso r, List situaciones) {
		Map criterios = ServidorIntermediacion.entrada(ip);
		List ofertas = AlmacenOfertas.ofertasPorId();
		for (Iterator it = ofertas.iterator(); it.hasNext();) {
			InfoOfe o = (InfoOfe) it.next();
			if (situaciones.contains(o.get("CAM_OFE_COD_SIT_OFE")) && ServidorIntermediacion.cumpleCriterios(criterios, o))
				r.addDatos(ServidorIntermediacion.salida(o, ip));
		}
	}

	/**
	 * consultaTrasladadas / consultaDerivCandCAT: the offer of the id, with the notice of its
	 * shared management. situaciones: those the offer must be in (EROFE0063 otherwise); null when
	 * the screen checks the situation itself (DelModificaDerivaCAT.validaOfertaDerivar).
	 */
	private static void consulta(InfoProceso ip, InfoProceso r, List situaciones) {
		InfoOfe o = AlmacenOfertas.busca(ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip)));
		if (o == null) ServidorIntermediacion.noEncontrada(r);
		else if (situaciones != null && !situaciones.contains(o.get("CAM_OFE_COD_SIT_OFE")))
			r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", "EROFE0063");
		else responde(r, conAvisos(ServidorIntermediacion.salida(o, ip)));
	}

	/**
	 * CONSULTA_GESTION_COMPARTIDA: the offer of the id with its shared-management scopes, and
	 * validaAnoIdenOfer ("true" when the year of the id is not later than this one, as
	 * ServidorSituacion checks it; else EROFE0007). The screen checks whether the offer's
	 * management may be shared (ValidaGestionCompartidaOfe).
	 */
	private static void consultaGestionCompartida(InfoProceso ip, InfoProceso r) throws FechaException {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		HashMap h = new HashMap();
		boolean anoValido = ServidorSituacion.anoValido(pedida.get("CAM_OFE_ANO_REG"));
		h.put("validaAnoIdenOfer", String.valueOf(anoValido));
		r.addDatos(h);
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (!anoValido) r.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0007");
		else if (o == null) ServidorIntermediacion.noEncontrada(r);
		else h.put("infoOfe", ServidorIntermediacion.salida(o, ip));
	}

	// ----------------------------------------------------------------- jobs

	/**
	 * trasladoOferta: the offer passes to the managing entity the request names as its
	 * CAM_OFE_COD_ENT_GES_GES (a code of ENTIGESTIN, other than the current one), with that
	 * entity's id, and keeps the centre pool the screen sends (null when the user dropped it). The
	 * screen refuses an offer with shared management and the current entity as destination.
	 */
	private static void traslado(InfoProceso ip, InfoProceso r) {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		InterfaceTV tv = ServidorIntermediacion.tv(ip);
		String destino = (String) pedida.get("CAM_OFE_COD_ENT_GES_GES");
		if (o == null) ServidorIntermediacion.noEncontrada(r);
		else if (!TRASLADABLES.contains(o.get("CAM_OFE_COD_SIT_OFE"))) r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", "EROFE0063");
		else if (destino == null || tv == null || tv.getElemento("ENTIGESTIN", destino, null) == null)
			r.getMapaMsgErrores().addError("CAM_COD_OFE_ENT_GES_GES_DES", "EROFE0003");
		if (!r.getMapaMsgErrores().isEmpty()) return;
		InfoOfe nueva = (InfoOfe) AlmacenOfertas.copia(o);
		nueva.put("CAM_OFE_COD_ENT_GES_GES", destino);
		nueva.put("CAM_OFE_ENT_GES_GES", tv.getElemento("ENTIGESTIN", destino, null));
		nueva.put("CAM_OFE_BCE_COD", pedida.get("CAM_OFE_BCE_COD"));
		nueva.put("CAM_OFE_BCE", pedida.get("CAM_OFE_BCE"));
		AlmacenOfertas.guarda(nueva);
		responde(r, ServidorIntermediacion.salida(nueva, ip));
	}

	/**
	 * derivarCandCAT: the offer's candidate management is derived to the CAT or taken back
	 * (CAM_OFE_DER_GES_CAN "S" / "N"; none stored reads "N"). The offer must be open and
	 * managed by this region (the screen checks that the value changes). The store holds no
	 * candidates: those of the offer (CAM_OFE_NUM_CAN_CON, none: 0) are the ones reassigned
	 * (numCandidatosReasig).
	 */
	private static void derivacion(InfoProceso ip, InfoProceso r) {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		String nuevo = "S".equals(pedida.get("CAM_OFE_DER_GES_CAN")) ? "S" : "N";
		if (o == null) ServidorIntermediacion.noEncontrada(r);
		else if (!ABIERTAS.contains(o.get("CAM_OFE_COD_SIT_OFE"))) r.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE", "EROFE0063");
		else if ("2".equals(o.get("CAM_OFE_EST_OFE"))) r.getMapaMsgErrores().addError("CAM_OFE_EST_OFE", "EROFE0061");
		else if ("3".equals(o.get("CAM_OFE_EST_OFE"))) r.getMapaMsgErrores().addError("CAM_OFE_EST_OFE", "EROFE0062");
		if (!r.getMapaMsgErrores().isEmpty()) return;
		InfoOfe nueva = (InfoOfe) AlmacenOfertas.copia(o);
		nueva.put("CAM_OFE_DER_GES_CAN", nuevo);
		AlmacenOfertas.guarda(nueva);
		HashMap h = new HashMap();
		h.put("infoOfe", ServidorIntermediacion.salida(nueva, ip));
		h.put("numCandidatosReasig", o.get("CAM_OFE_NUM_CAN_CON") != null ? o.get("CAM_OFE_NUM_CAN_CON") : "0");
		r.addDatos(h);
	}

	/**
	 * COMPARTIR_GESTION: stores the offer's shared-management scopes (AGR_OFE_DAT_GES_COM of the
	 * request, InfoGestionCompartida) as saved: each scope and row marked CAM_ESTADO "0", new
	 * scopes numbered (CAM_OFE_ID_GES_COM), rows deleted on screen (CAM_ESTADO "2") dropped. The
	 * offer must be open (EROFE0063); the screen sends some scope. A refusal
	 * answers the request's offer with the error filed on it too, which the screen reads.
	 */
	private static void compartir(InfoProceso ip, InfoProceso r) {
		InfoOfe pedida = ServidorIntermediacion.ofertaDe(ServidorIntermediacion.entrada(ip));
		InfoOfe o = AlmacenOfertas.busca(pedida);
		if (o == null) rechaza(r, ip, pedida, "CAM_OFE_ANO_REG", ServidorIntermediacion.ERROR_OFERTA_NO_ENCONTRADA);
		else if (!ABIERTAS.contains(o.get("CAM_OFE_COD_SIT_OFE"))) rechaza(r, ip, pedida, "CAM_OFE_COD_SIT_OFE", "EROFE0063");
		if (!r.getMapaMsgErrores().isEmpty()) return;
		int id = 0;
		for (Iterator it = o.getGestionCompartida().iterator(); it.hasNext();) id = Math.max(id, numero(((Map) it.next()).get("CAM_OFE_ID_GES_COM")));
		ArrayList ambitos = new ArrayList();
		for (Iterator it = pedida.getGestionCompartida().iterator(); it.hasNext();) {
			InfoGestionCompartida g = new InfoGestionCompartida();
			g.putAll((Map) AlmacenOfertas.copia(it.next()));
			if (g.get("CAM_OFE_ID_GES_COM") == null) g.put("CAM_OFE_ID_GES_COM", String.valueOf(++id));
			g.put("CAM_ESTADO", "0");
			for (int i = 0; i < LISTAS_AMBITO.length; i++) {
				if (g.get(LISTAS_AMBITO[i]) instanceof List) g.put(LISTAS_AMBITO[i], guardadas((List) g.get(LISTAS_AMBITO[i])));
			}
			ambitos.add(g);
		}
		InfoOfe nueva = (InfoOfe) AlmacenOfertas.copia(o);
		nueva.put("AGR_OFE_DAT_GES_COM", ambitos);
		AlmacenOfertas.guarda(nueva);
		responde(r, ServidorIntermediacion.salida(nueva, ip));
	}

	// ----------------------------------------------------------------- helpers

	/** The rows of a scope's list as stored: without the deleted ones and the screen's row position, marked saved. */
	private static ArrayList guardadas(List filas) {
		ArrayList l = new ArrayList();
		for (Iterator it = filas.iterator(); it.hasNext();) {
			Map f = (Map) it.next();
			if ("2".equals(f.get("CAM_ESTADO"))) continue;
			f.remove("posicion");
			f.put("CAM_ESTADO", "0");
			l.add(f);
		}
		return l;
	}

	/** An offer to answer with the notices the screens read from its "ERRORES" list (its shared management). */
	private static InfoOfe conAvisos(InfoOfe s) {
		if (!s.getGestionCompartida().isEmpty()) s.put("ERRORES", new ArrayList(Collections.singletonList(GESTION_COMPARTIDA)));
		return s;
	}

	private static void rechaza(InfoProceso r, InfoProceso ip, InfoOfe pedida, String campo, String codigo) {
		r.getMapaMsgErrores().addError(campo, codigo);
		InfoOfe s = ServidorIntermediacion.salida(pedida, ip);
		s.getErrores().addError(campo, codigo);
		responde(r, s);
	}

	private static void responde(InfoProceso r, InfoOfe o) {
		HashMap h = new HashMap();
		h.put("infoOfe", o);
		r.addDatos(h);
	}

	private static int numero(Object o) {
		try {
			return Integer.parseInt(String.valueOf(o).trim());
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}
}
