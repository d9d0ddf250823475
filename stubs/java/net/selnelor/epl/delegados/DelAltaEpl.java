/*
 * Stand-in for the employer module's delegate that registers a contribution account (EPL) of an
 * employer (net.selnelor.epl.delegados.DelAltaEpl). The employer module, its screens and its
 * store are not in this project, so this stand-in opens no screen and stores nothing:
 * iniciaProceso takes the account typed on the screen on show (CAM_EPL_REG_COT, CAM_EPL_PRO_COT,
 * CAM_EPL_NUM_SEC of the offer's identification screen), or else the one it is given (a
 * provisional all-zeros account is kept as it is), checks it, builds the account's record and
 * hands it back at once through finalizarAceptar, which calls IAltaEpl.trasAltaEpl on the client.
 * A wrong account is shown as an error and handed back as cancelled (finalizarCancelar).
 */
package net.selnelor.epl.delegados;

import java.util.HashMap;
import java.util.Map;

import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoEpl;
import net.obj.InfoEpr;
import net.obj.InfoProceso;
import net.selnelor.epl.interfaces.IAltaEpl;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpl;

public class DelAltaEpl {

	/** Origin of an account that the offer can use as it is (registered and active here). */
	public static final String PROCEDENCIA_CCAA = "PROCEDENCIA_CCAA";

	private SiThinlet sithinlet;

	/** The account and the employer given to iniciaProceso. */
	private InfoEpl infoEplDada;
	private InfoEpr infoEpr;

	public DelAltaEpl(SiThinlet st) {
		sithinlet = st;
	}

	public SiThinlet getSiThinlet() {
		return sithinlet;
	}

	/** The employer module's screens are not here: no panel. */
	public static Map getPaneles() {
		return new HashMap();
	}

	/** The employer module's dialogs are not here: no dialog. */
	public static Map getDialogos() {
		return new HashMap();
	}

	/** Registers an account of the employer infoEpr from infoEpl and the screen, and hands it back. */
	public void iniciaProceso(InfoEpl infoEpl, InfoEpr infoEpr) {
		this.infoEplDada = infoEpl;
		this.infoEpr = infoEpr;
		aceptar();
	}

	/** Builds and checks the account; hands it back, or shows the errors and cancels. */
	public void aceptar() {
		InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
		String idEpr = infoEpr != null ? (String) infoEpr.get("CAM_EPR_IDE") : null;
		if (idEpr == null && infoEplDada != null) idEpr = (String) infoEplDada.get("CAM_EPR_IDE");
		InfoEpl nueva = construyeEpl(sithinlet, infoEplDada, idEpr, ip);
		if (nueva != null) {
			finalizarAceptar(nueva);
		} else {
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
			finalizarCancelar(infoEplDada);
		}
	}

	public void cancelar() {
		finalizarCancelar(infoEplDada);
	}

	/** Nothing typed to clear: there is no employer screen. */
	public void limpiar() {
	}

	/** Hands the new account back to the client (IAltaEpl). */
	protected void finalizarAceptar(InfoEpl oInfoEpl) {
		if (sithinlet instanceof IAltaEpl) ((IAltaEpl) sithinlet).trasAltaEpl(oInfoEpl);
	}

	/** Tells the client (IAltaEpl) that no account was registered. */
	protected void finalizarCancelar(InfoEpl oInfoEpl) {
		if (sithinlet instanceof IAltaEpl) ((IAltaEpl) sithinlet).trasAltaEpl(null);
	}

	/**
	 * The record of a new account of employer idEpr: the three parts typed on the screen when all
	 * are there, else those of dada. Null, with EREPL0002 on CAM_EPL_REG_COT filed on ip, when the
	 * account is neither valid nor provisional. The account is its own code (CAM_EPL_COD), exists,
	 * is active and of origin PROCEDENCIA_CCAA.
	 */
	static InfoEpl construyeEpl(SiThinlet st, InfoEpl dada, String idEpr, InterfaceInfoProceso ip) {
		String regimen = valorPantalla(st, "CAM_EPL_REG_COT");
		String provincia = valorPantalla(st, "CAM_EPL_PRO_COT");
		String numero = valorPantalla(st, "CAM_EPL_NUM_SEC");
		if ((regimen == null || provincia == null || numero == null) && dada != null) {
			regimen = (String) dada.get("CAM_EPL_REG_COT");
			provincia = (String) dada.get("CAM_EPL_PRO_COT");
			numero = (String) dada.get("CAM_EPL_NUM_SEC");
		}
		boolean provisional = regimen != null && ValidaClienteEpl.esCuentaCotizacionProvisional(regimen, provincia, numero);
		if (!provisional && !ValidaClienteEpl.validaCuentaCotizacion(ip.getInterfaceTV(), regimen, provincia, numero)) {
			ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT", ValidaClienteEpl.ERROR_CUENTA_INCORRECTA);
			return null;
		}
		InfoEpl epl = new InfoEpl();
		if (dada != null) epl.putAll(dada);
		epl.put("CAM_EPL_REG_COT", regimen);
		epl.put("CAM_EPL_PRO_COT", provincia);
		epl.put("CAM_EPL_NUM_SEC", numero);
		epl.put("CAM_EPL_COD", regimen + provincia + numero);
		if (idEpr != null) epl.put("CAM_EPR_IDE", idEpr);
		epl.setExiste(true);
		epl.setActivada(true);
		epl.setProcedencia(PROCEDENCIA_CCAA);
		return epl;
	}

	/** The text of a field of the screen on show, or null when it is empty or not there. */
	static String valorPantalla(SiThinlet st, String campo) {
		try {
			if (st.find(campo) == null) return null;
			Object valor = st.recupera(campo);
			if (valor == null) return null;
			String texto = valor.toString().trim();
			return texto.length() == 0 ? null : texto.toUpperCase();
		} catch (RuntimeException e) {
			return null;
		}
	}
}
