/*
 * Stand-in for the shared offer helpers (net.util.ofe.UtilesOfe): the EURES identifier in a job
 * description, the number of CVs a post may ask for, and the grouping of offers by managing
 * entity for the reports of offers pending registration and registered without management.
 */
package net.util.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;

public class UtilesOfe {

	public static final String SEPARADOR = " - ";

	/** The job description preceded by the offer's EURES identifier: "id - description", or the id alone. */
	public static String concatenarIdEURES(String idEures, String descripcion) {
		if (idEures == null || idEures.trim().length() == 0) return descripcion;
		if (descripcion == null || descripcion.trim().length() == 0) return idEures;
		return idEures + SEPARADOR + descripcion;
	}

	/**
	 * Whether numCVs lies in the interval [minimo, maximo] of CVs per post; a bound not given
	 * does not limit. A bound that is not a number throws NumberFormatException.
	 */
	public static boolean validaCVsPorPuesto(String minimo, String maximo, int numCVs) {
		if (minimo != null && minimo.trim().length() > 0 && numCVs < Integer.parseInt(minimo.trim())) return false;
		if (maximo != null && maximo.trim().length() > 0 && numCVs > Integer.parseInt(maximo.trim())) return false;
		return true;
	}

	/**
	 * Report of offers pending registration: adds the offer to the row of its registering
	 * managing entity (CAM_OFE_COD_ENT_GES_REG) in mapaEG, entity code to row.
	 */
	public void obtenerMapEG(InterfaceTV tv, Map oferta, Map mapaEG) {
		agrupaPorEntidad(tv, oferta, mapaEG, "CAM_OFE_COD_ENT_GES_REG");
	}

	/**
	 * Report of offers registered without management: adds the offer to the row of its managing
	 * entity (CAM_OFE_COD_ENT_GES_GES) in mapaETG, entity code to row.
	 */
	public void construyeMapaETGInformeOfertasSinGestion(InterfaceTV tv, Map mapaETG, Map oferta) {
		agrupaPorEntidad(tv, oferta, mapaETG, "CAM_OFE_COD_ENT_GES_GES");
	}

	/**
	 * A row per entity: the entity as "code - description" (table ENTIGEES) under campoEntidad,
	 * NUM_OFERTAS, and the entity's offers under AGR_DETALLE, one map each with the offer id,
	 * registration date, main occupation, posts, situation and employer.
	 */
	private void agrupaPorEntidad(InterfaceTV tv, Map oferta, Map mapa, String campoEntidad) {
		String entidad = (String) oferta.get(campoEntidad);
		String clave = entidad == null ? "" : entidad;
		Map fila = (Map) mapa.get(clave);
		if (fila == null) {
			fila = new HashMap();
			fila.put(campoEntidad, descripcion(tv, "ENTIGEES", entidad));
			fila.put("AGR_DETALLE", new ArrayList());
			mapa.put(clave, fila);
		}
		Map detalle = new HashMap();
		detalle.put("CAM_OFE_IDE_OFE", oferta.get("CAM_OFE_IDE_OFE"));
		detalle.put("CAM_OFE_FEC_REG", fechaCorta((String) oferta.get("CAM_OFE_FEC_REG")));
		detalle.put("CAM_OFE_COD_OCU_PRI", descripcion(tv, "TAICLAOC", (String) oferta.get("CAM_OFE_COD_OCU_PRI")));
		detalle.put("CAM_OFE_NUM_PUE_OFE", oferta.get("CAM_OFE_NUM_PUE_OFE"));
		detalle.put("CAM_OFE_COD_SIT_OFE", descripcion(tv, "SITUOFERTA", (String) oferta.get("CAM_OFE_COD_SIT_OFE")));
		detalle.put("CAM_EPR_IDE", oferta.get("CAM_EPR_IDE"));
		detalle.put("CAM_EPR_RAZ_SOC", oferta.get("CAM_EPR_RAZ_SOC"));
		List ofertas = (List) fila.get("AGR_DETALLE");
		ofertas.add(detalle);
		fila.put("NUM_OFERTAS", String.valueOf(ofertas.size()));
	}

	private static String descripcion(InterfaceTV tv, String tabla, String codigo) {
		if (codigo == null) return " ";
		String des = tv == null ? null : tv.getElementoConCaducados(tabla, null, codigo, "");
		return des == null ? codigo : codigo + SEPARADOR + des;
	}

	private static String fechaCorta(String fecha) {
		if (fecha == null) return null;
		try {
			return new Fecha(fecha).getFechaCorta();
		} catch (Exception e) {
			return fecha;
		}
	}
}
