package net.obj;

import java.util.ArrayList;
import java.util.HashMap;

import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;

/** Stand-in for the shared diffusion-template object: a template (CAM_OFE_PLA_OFE, ...) with its groups (InfoGrupoPlantilla) under AGR_OFE_GRU_PLA. */
public class InfoPlantillaOferta extends HashMap {

	/** The template's groups. */
	public ArrayList getGruposPlantilla() {
		return UtilesInfo.lista(this, "AGR_OFE_GRU_PLA");
	}

	/**
	 * Whether the template is in force on a day: started on or before it (CAM_OFE_FEC_INI_PLA)
	 * and not ended before it (CAM_OFE_FEC_FIN_PLA; a template ending that day is still in force).
	 * A missing date does not limit. A stored date that does not parse throws FechaException.
	 */
	public boolean esVigente(Fecha dia) throws FechaException {
		Object ini = get("CAM_OFE_FEC_INI_PLA");
		Object fin = get("CAM_OFE_FEC_FIN_PLA");
		if (ini != null && new Fecha(ini.toString()).comparaFechas(dia, false) > 0) return false;
		if (fin != null && new Fecha(fin.toString()).comparaFechas(dia, false) < 0) return false;
		return true;
	}
}
