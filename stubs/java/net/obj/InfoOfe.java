package net.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;

/**
 * Stand-in for the shared job-offer object: the offer's field map (CAM_OFE_... to value) with its
 * lists (AGR_OFE_..., each an ArrayList of HashMap rows) and the errors the back end files on it.
 * The getters read the lists under their keys; a list the offer does not hold reads as empty
 * (and is not added to the offer). The predicates read the offer's fields.
 */
public class InfoOfe extends HashMap {

	/** Key of the offer's board ("taulell") data: a HashMap of the CAM_OFE_TAU_... fields. */
	public static final String TAULELL = "AGR_OFE_DAT_TAU";

	private InfoError errores = new InfoError();

	public InfoOfe() {
	}

	/** The value tables the offer's error texts are read from. */
	public void setInterfaceTV(InterfaceTV tv) {
		errores.setInterfaceTV(tv);
	}

	/** The errors filed on this offer. */
	public InfoError getErrores() {
		return errores;
	}

	// ----------------------------------------------------------------- lists

	private ArrayList lista(String clave) {
		return UtilesInfo.lista(this, clave);
	}

	public ArrayList getIdiomas() { return lista("AGR_OFE_DAT_IDI"); }

	public ArrayList getTitulaciones() { return lista("AGR_OFE_DAT_TIT"); }

	public ArrayList getPermisosConduccion() { return lista("AGR_OFE_PRM_CON"); }

	public ArrayList getVehiculosDisponibles() { return lista("AGR_OFE_VEH_DIS"); }

	public ArrayList getCapacidades() { return lista("AGR_OFE_CAP"); }

	public ArrayList getDiscapacidades() { return lista("AGR_OFE_DIS"); }

	/** Carnés / certificados profesionales (CAM_OFE_CAR_CER_PRO rows). */
	public ArrayList getCertificadosProfesionales() { return lista("AGR_OFE_CAR_CER_PRO"); }

	/** Certificats de professionalitat (CAM_OFE_CP_COD rows). */
	public ArrayList getCertificatsProfessionalitat() { return lista("AGR_OFE_CER_PRO"); }

	/** Unitats de competència (CAM_OFE_UC_COD rows). */
	public ArrayList getUnitatsCompetencia() { return lista("AGR_OFE_UNI_COM"); }

	public ArrayList getConocimientosEspecificos() { return lista("AGR_OFE_DAT_CON_ESP"); }

	public ArrayList getConocimientosInformatica() { return lista("AGR_OFE_DAT_CON_INF"); }

	public ArrayList getEspecialidadesFormativasFO() { return lista("AGR_OFE_DAT_ESP_FOR_FO"); }

	public ArrayList getFormacionesRequeridas() { return lista("AGR_OFE_DAT_FOR_REQ"); }

	public ArrayList getOcupacionesAlternativas() { return lista("AGR_OFE_DAT_OCU_ALT"); }

	public ArrayList getUbicacionesItinerantes() { return lista("AGR_OFE_DAT_UBI_ITI"); }

	public ArrayList getServiciosRequeridos() { return lista("AGR_OFE_SER_REQ"); }

	public ArrayList getServiciosIniciados() { return lista("AGR_OFE_SER_INI"); }

	public ArrayList getServiciosOfrecidos() { return lista("AGR_OFE_SER_OFR"); }

	public ArrayList getServeisOferts_2() { return lista("AGR_OFE_SER_OFE2"); }

	/** The selection addresses (InfoDireccionSeleccion), the main one first. */
	public ArrayList getDireccionesSeleccion() { return lista("AGR_OFE_DAT_DIR_SEL"); }

	/** The regional diffusions (InfoDifusionAutonomica). */
	public ArrayList getDifusionesAutonomicas() { return lista("AGR_OFE_DAT_DIF_AUT"); }

	/** The shared-management scopes (InfoGestionCompartida). */
	public ArrayList getGestionCompartida() { return lista("AGR_OFE_DAT_GES_COM"); }

	/**
	 * The shared-management level flags: which scope levels (tipos de centro, entidades gestoras,
	 * demarcación territorial) are ticked ("S") on the offer. Nothing names these indicators
	 * elsewhere; the _SEL flags of the shared-management screen are the plainest reading.
	 */
	public HashMap getIndicadoresNivel() {
		return campos(new String[] {"CAM_OFE_TIP_CEN_GES_COM_SEL", "CAM_OFE_ENT_GES_GES_COM_SEL", "CAM_OFE_DEM_TER_COM_SEL"});
	}

	/** The board ("taulell") data of the offer, kept under TAULELL; created empty when absent. */
	public HashMap getTaulell() {
		Object o = get(TAULELL);
		if (!(o instanceof HashMap)) {
			o = new HashMap();
			put(TAULELL, o);
		}
		return (HashMap) o;
	}

	// ----------------------------------------------------------------- state and EURES diffusion

	/** The informed fields of the state diffusion (InterfaceOferta.camposDifuEstatal). */
	public HashMap getDifusionEstatal() {
		return campos(InterfaceOferta.camposDifuEstatal);
	}

	/** The informed EURES fields of the offer (every CAM_OFE_ field naming EUR). */
	public HashMap getDifusionEURES() {
		HashMap m = new HashMap();
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getKey() instanceof String && ((String) e.getKey()).startsWith("CAM_OFE_")
					&& ((String) e.getKey()).indexOf("EUR") >= 0 && e.getValue() != null)
				m.put(e.getKey(), e.getValue());
		}
		return m;
	}

	/** Whether the state-diffusion fields of a map hold the same values as this offer's. */
	public boolean equalsDifuEsta(Map difusion) {
		for (int i = 0; i < InterfaceOferta.camposDifuEstatal.length; i++) {
			String campo = InterfaceOferta.camposDifuEstatal[i];
			if (!UtilesInfo.areStringEquals(texto(get(campo)), texto(difusion.get(campo)))) return false;
		}
		return true;
	}

	/**
	 * Whether the offer has a state diffusion not yet over on that day: a start date, and an end
	 * date (CAM_OFE_FEC_LIM_DIF_EST_OFE) after the day, or none. Same rule as the screens' own
	 * isDifusion (the state limit is one day past the last day of diffusion).
	 */
	public boolean isDifusionEstatal(String fechaHoy) {
		return hayDifusion("CAM_OFE_FEC_INI_DIF_EST_OFE", "CAM_OFE_FEC_LIM_DIF_EST_OFE", fechaHoy);
	}

	/** Whether the offer has a EURES diffusion not yet over on that day (see isDifusionEstatal). */
	public boolean isDifusionEURES(String fechaHoy) {
		return hayDifusion("CAM_OFE_FEC_REG_EUR", "CAM_OFE_FEC_FIN_GES_EUR", fechaHoy);
	}

	/**
	 * Whether the EURES diffusion is running on that day: registered in EURES on or before the day
	 * (CAM_OFE_FEC_REG_EUR) and its end (CAM_OFE_FEC_FIN_GES_EUR) after the day, or not set.
	 */
	public boolean isDifusionEURESVigente(String fechaHoy) {
		return difusionVigente("CAM_OFE_FEC_REG_EUR", "CAM_OFE_FEC_FIN_GES_EUR", fechaHoy);
	}

	/** Whether the state diffusion is running on that day: started on or before it and its limit after it, or not set. */
	public boolean isDifusionEstatalVigente(String fechaHoy) {
		return difusionVigente("CAM_OFE_FEC_INI_DIF_EST_OFE", "CAM_OFE_FEC_LIM_DIF_EST_OFE", fechaHoy);
	}

	private boolean difusionVigente(String campoIni, String campoFin, String fechaHoy) {
		try {
			Fecha ini = fecha(campoIni);
			Fecha fin = fecha(campoFin);
			Fecha hoy = new Fecha(fechaHoy);
			return ini != null && ini.comparaFechas(hoy, false) <= 0 && (fin == null || fin.comparaFechas(hoy, false) > 0);
		}
		catch (FechaException e) {
			return false;
		}
	}

	private boolean hayDifusion(String campoIni, String campoFin, String fechaHoy) {
		try {
			Fecha ini = fecha(campoIni);
			Fecha fin = fecha(campoFin);
			if (ini == null) return false;
			if (fin == null) return true;
			Fecha hoy = new Fecha(fechaHoy);
			return fin.comparaFechas(hoy, false) > 0 && ini.comparaFechas(fin, false) < 0;
		}
		catch (FechaException e) {
			return false;
		}
	}

	// ----------------------------------------------------------------- offer predicates

	/** An active candidate search (CAM_OFE_IND_PBA "S") blocks most actions on the offer. */
	public boolean isProcesoBusquedaCandidatos() {
		return "S".equals(get("CAM_OFE_IND_PBA"));
	}

	/** The offer is managed by this region (state CAM_OFE_EST_OFE "4"). */
	public boolean isOfertaDeCA() {
		return "4".equals(get("CAM_OFE_EST_OFE"));
	}

	/** The offer's management was handed to another region (state "2", message EROFE0061). */
	public boolean isDelegadaAOtraCA() {
		return "2".equals(get("CAM_OFE_EST_OFE"));
	}

	/** The offer was handed to this region by another one (state "3", message EROFE0062). */
	public boolean isDelegadaDesdeCA() {
		return "3".equals(get("CAM_OFE_EST_OFE"));
	}

	/** The offer is flagged for the state employment service (CAM_OFE_IND_SEP_EST "S"). */
	public boolean isOfertaEstatal() {
		return "S".equals(get("CAM_OFE_IND_SEP_EST"));
	}

	/** A EURES offer, of either origin (CAM_OFE_TIP_OFE_EUR "1" or "2"). */
	public boolean isOfertaEURES() {
		return isOfertaEURESOrigenEspanya() || isOfertaEURESOrigenForaEspanya();
	}

	/** A Spanish offer spread through EURES (CAM_OFE_TIP_OFE_EUR "1"). */
	public boolean isOfertaEURESOrigenEspanya() {
		return "1".equals(get("CAM_OFE_TIP_OFE_EUR"));
	}

	/** A EURES offer of a foreign employer (CAM_OFE_TIP_OFE_EUR "2", employer id starting "+"). */
	public boolean isOfertaEURESOrigenForaEspanya() {
		return "2".equals(get("CAM_OFE_TIP_OFE_EUR"));
	}

	/** Whether the offer's type may be a EURES offer: types "A" and "M" (rule of EROFE0426). */
	public boolean isTipoOfertaParaEures() {
		return "A".equals(get("CAM_OFE_TIP_OFE")) || "M".equals(get("CAM_OFE_TIP_OFE"));
	}

	// ----------------------------------------------------------------- helpers

	private HashMap campos(String[] nombres) {
		HashMap m = new HashMap();
		for (int i = 0; i < nombres.length; i++) {
			if (get(nombres[i]) != null) m.put(nombres[i], get(nombres[i]));
		}
		return m;
	}

	private Fecha fecha(String campo) throws FechaException {
		String s = texto(get(campo));
		return s == null || s.trim().length() == 0 ? null : new Fecha(s);
	}

	private static String texto(Object o) {
		return o == null ? null : o.toString();
	}
}
