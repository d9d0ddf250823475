package net.obj;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the shared group of an offer's regional diffusions of one kind ("1" red privada,
 * "2" medios telemáticos, "3" medios escritos): the kind's text fields (CAM_OFE_TEX_DIF_DIF_AUT,
 * ...), its field groups (InfoGrupoDatoDifusion) under AGR_OFE_DAT_TEX_DIF_AUT and its diffusions
 * (InfoDifusionAutonomica) under AGR_OFE_DAT_DIF_AUT, the key the offer uses for them.
 */
public class InfoDifusionAutonomicaTipo extends HashMap {

	public ArrayList getCamposTextoDifusion() { return UtilesInfo.lista(this, "AGR_OFE_DAT_TEX_DIF_AUT"); }

	public ArrayList getDifusiones() { return UtilesInfo.lista(this, "AGR_OFE_DAT_DIF_AUT"); }
}
