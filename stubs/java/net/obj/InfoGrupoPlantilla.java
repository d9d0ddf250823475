package net.obj;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the shared template-group object: a group of a diffusion template (CAM_OFE_COD_GRU_GRU_PLA, CAM_OFE_DES_GRU_GRU_PLA) with its fields, rows {CAM_OFE_CAM_OFE_CAM_GRU, CAM_OFE_VAL_CAM_CAN_GRU} under AGR_OFE_CAM_GRU. */
public class InfoGrupoPlantilla extends HashMap {

	/** The group's field rows. */
	public ArrayList getCamposGrupo() {
		return UtilesInfo.lista(this, "AGR_OFE_CAM_GRU");
	}
}
