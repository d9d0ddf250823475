package net.interfaces;

/**
 * Stand-in for the shared interface of the offer module: the names of the offer's state-diffusion
 * fields (difusión estatal) that the screens enable, fill and compare as one block.
 */
public interface InterfaceOferta {

	/** Yes/no indicators of the state diffusion (what the published offer shows); set to "S" by default. */
	String[] camposIndicadoresDifuEstatal = {
		"CAM_OFE_TIP_CON_DIF_EST_OFE",
		"CAM_OFE_SAL_DES_DIF_EST_OFE"
	};

	/** Every field of the state diffusion: its dates, contact medium, managing body, post and indicators. */
	String[] camposDifuEstatal = {
		"CAM_OFE_FEC_INI_DIF_EST_OFE",
		"CAM_OFE_FEC_LIM_DIF_EST_OFE",
		"CAM_OFE_MED_CON_DIF_EST_OFE",
		"CAM_OFE_ORG_GES_DIF_EST_OFE",
		"CAM_OFE_PUE_OFE_DIF_EST_OFE",
		"CAM_OFE_DES_PUE_DIF_EST_OFE",
		"CAM_OFE_TIP_CON_DIF_EST_OFE",
		"CAM_OFE_SAL_DES_DIF_EST_OFE"
	};
}
