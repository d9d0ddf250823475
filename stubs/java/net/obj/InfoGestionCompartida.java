package net.obj;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the shared shared-management scope of an offer: its fields (CAM_OFE_AMB_GES_COM
 * "1" tipos de centro, "2" entidades gestoras, "3" demarcación territorial, ...) and the lists of
 * the scope under their AGR_OFE_..._GES_COM keys (empty when absent).
 */
public class InfoGestionCompartida extends HashMap {

	public ArrayList getTiposCentro() { return UtilesInfo.lista(this, "AGR_OFE_TIP_CEN_GES_COM"); }

	/** The managing entities (InfoGestionCompartidaETG). */
	public ArrayList getEntidadesGestoras() { return UtilesInfo.lista(this, "AGR_OFE_ENT_GES_GES_COM"); }

	public ArrayList getProvincias() { return UtilesInfo.lista(this, "AGR_OFE_PRO_GES_COM"); }

	public ArrayList getIslas() { return UtilesInfo.lista(this, "AGR_OFE_ISL_GES_COM"); }

	/** The comarcas (entidades supramunicipales). */
	public ArrayList getEntidadesSupramunicipales() { return UtilesInfo.lista(this, "AGR_OFE_SPR_GES_COM"); }

	public ArrayList getMunicipios() { return UtilesInfo.lista(this, "AGR_OFE_MUN_GES_COM"); }
}
