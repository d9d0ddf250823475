package net.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the shared regional diffusion of an offer: its fields (dates, CAM_OFE_MED_DIF_AUT
 * medium, texts, ...), the filter lists of a private-network diffusion under their
 * AGR_OFE_..._DIF_AUT keys and its text field groups (InfoGrupoDatoDifusion) under
 * AGR_OFE_DAT_TEX_DIF_AUT. The medium codes are those the diffusion screen gives: "1" red privada
 * (the SEPE network), "2" Internet, "3" cajeros, "5" teletexto, "6" prensa.
 */
public class InfoDifusionAutonomica extends HashMap {

	public ArrayList getTiposCentro() { return UtilesInfo.lista(this, "AGR_OFE_TIP_CEN_DIF_AUT"); }

	/** The managing entities (InfoDifusionAutonomicaETG). */
	public ArrayList getEntidadesGestoras() { return UtilesInfo.lista(this, "AGR_OFE_ENT_GES_DIF_AUT"); }

	public ArrayList getProvincias() { return UtilesInfo.lista(this, "AGR_OFE_PRO_DIF_AUT"); }

	/** The comarcas (entidades supramunicipales). */
	public ArrayList getEntidadesSupramunicipales() { return UtilesInfo.lista(this, "AGR_OFE_SPR_DIF_AUT"); }

	public ArrayList getMunicipios() { return UtilesInfo.lista(this, "AGR_OFE_MUN_DIF_AUT"); }

	public ArrayList getCamposTextoDifusion() { return UtilesInfo.lista(this, "AGR_OFE_DAT_TEX_DIF_AUT"); }

	private boolean medio(String codigo) {
		return codigo.equals(get("CAM_OFE_MED_DIF_AUT"));
	}

	/** Spread through the private network (medium "1"). */
	public boolean isDifundidaRedPrivada() { return medio("1"); }

	/** Spread through the SEPE network: the private-network medium, the one with location filters. */
	public boolean isDifundidaTipoRedSEPE() { return medio("1"); }

	/** Spread through the whole private network ("tota la xarxa"): medium "1" with none of its five filter lists. */
	public boolean isDifundidaTotaXarxa() {
		return isDifundidaRedPrivada() && getTiposCentro().isEmpty() && getEntidadesGestoras().isEmpty()
				&& getProvincias().isEmpty() && getEntidadesSupramunicipales().isEmpty() && getMunicipios().isEmpty();
	}

	public boolean isDifundidaInternet() { return medio("2"); }

	public boolean isDifundidaCajeros() { return medio("3"); }

	/** Medium "4": the one code between the screen's media that the screen does not create (nothing else names it). */
	public boolean isDifundidaEuresTransfronterizo() { return medio("4"); }

	public boolean isDifundidaTeletexto() { return medio("5"); }

	public boolean isDifundidaPrensa() { return medio("6"); }

	/**
	 * The text data of the diffusion for its report: one row {CAM_OFE_CAM_DIF_AUT,
	 * CAM_OFE_VAL_DIF_AUT} for each field group that is chosen (CAM_OFE_CAM_SEL_DIF_AUT not "N")
	 * and has a value; a list value is joined with ", ".
	 */
	public ArrayList getTextoDifusionInforme() {
		ArrayList filas = new ArrayList();
		for (Iterator it = getCamposTextoDifusion().iterator(); it.hasNext();) {
			HashMap grupo = (HashMap) it.next();
			if ("N".equals(grupo.get("CAM_OFE_CAM_SEL_DIF_AUT"))) continue;
			Object valor = grupo.get("CAM_OFE_VAL_DIF_AUT");
			if (valor instanceof List) {
				StringBuffer sb = new StringBuffer();
				for (Iterator iv = ((List) valor).iterator(); iv.hasNext();) {
					Object v = iv.next();
					if (v == null) continue;
					if (sb.length() > 0) sb.append(", ");
					sb.append(v);
				}
				valor = sb.toString();
			}
			if (valor == null || valor.toString().length() == 0) continue;
			HashMap fila = new HashMap();
			fila.put("CAM_OFE_CAM_DIF_AUT", grupo.get("CAM_OFE_CAM_DIF_AUT"));
			fila.put("CAM_OFE_VAL_DIF_AUT", valor.toString());
			filas.add(fila);
		}
		return filas;
	}
}
