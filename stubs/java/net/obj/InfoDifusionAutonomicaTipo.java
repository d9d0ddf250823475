package net.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.util.TablasValores;

/**
 * Stand-in for the shared group of an offer's regional diffusions of one kind ("1" red privada,
 * "2" medios telemáticos, "3" medios escritos): the kind's text fields (CAM_OFE_TEX_DIF_DIF_AUT,
 * ...), its field groups (InfoGrupoDatoDifusion) under AGR_OFE_DAT_TEX_DIF_AUT and its diffusions
 * (InfoDifusionAutonomica) under AGR_OFE_DAT_DIF_AUT, the key the offer uses for them. Its text is
 * made from its groups: putting them makes CAM_OFE_TEX_DIF_DIF_AUT again from the chosen ones.
 */
public class InfoDifusionAutonomicaTipo extends HashMap {

	private static final String GRUPOS = "AGR_OFE_DAT_TEX_DIF_AUT";

	public ArrayList getCamposTextoDifusion() { return UtilesInfo.lista(this, GRUPOS); }

	public ArrayList getDifusiones() { return UtilesInfo.lista(this, "AGR_OFE_DAT_DIF_AUT"); }

	public Object put(Object clave, Object valor) {
		Object antes = super.put(clave, valor);
		if (GRUPOS.equals(clave) && valor instanceof List) super.put("CAM_OFE_TEX_DIF_DIF_AUT", texto(TablasValores.getInstancia(), (List) valor));
		return antes;
	}

	/**
	 * The text of the groups that are chosen (CAM_OFE_CAM_SEL_DIF_AUT not "N") and have a value,
	 * one line each: the field's name (its description in CAMTEXDIF), ": ", its value (a list's
	 * values joined by ", ").
	 */
	public static String texto(InterfaceTV tv, List grupos) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = grupos.iterator(); it.hasNext();) {
			Map g = (Map) it.next();
			Object v = g.get("CAM_OFE_VAL_DIF_AUT");
			if ("N".equals(g.get("CAM_OFE_CAM_SEL_DIF_AUT")) || v == null || "".equals(v)) continue;
			if (v instanceof List) {
				StringBuffer l = new StringBuffer();
				for (Iterator i = ((List) v).iterator(); i.hasNext();) l.append(l.length() > 0 ? ", " : "").append(i.next());
				v = l.toString();
			}
			String campo = (String) g.get("CAM_OFE_CAM_DIF_AUT");
			String nombre = tv == null ? null : tv.getElementoConCaducados("CAMTEXDIF", null, campo, null);
			sb.append(sb.length() > 0 ? "\n" : "").append(nombre != null ? nombre : campo).append(": ").append(v);
		}
		return sb.toString();
	}
}
