/*
 * Stand-in for the employer module's delegate that registers an employer (EPR) together with
 * one of its contribution accounts (EPL) (net.selnelor.epl.delegados.DelAltaEprEpl). The
 * employer module, its screens and its store are not in this project, so this stand-in opens no
 * screen and stores nothing: iniciaProceso takes the employer identifier it is given (the
 * CAM_EPR_IDE typed on the offer's identification screen), checks it (type OTROS refused),
 * builds the employer's record (its code is the identifier, its legal form CAM_EPR_FOR_JUR the
 * entity letter of a CIF or "X" for a natural person's NIF or NIE, its name the CAM_EPR_RAZ_SOC
 * on screen if any) and the account's record as DelAltaEpl does, and hands both back at once
 * through finalizarAceptar, which calls IAltaEprEpl.trasAltaEprEpl on the client. A wrong
 * identifier or account is shown as an error and handed back as cancelled (finalizarCancelar).
 */
package net.selnelor.epl.delegados;

import java.util.HashMap;
import java.util.Map;

import net.obj.InfoEpl;
import net.obj.InfoEpr;
import net.obj.InfoProceso;
import net.selnelor.epl.interfaces.IAltaEprEpl;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpr;

public class DelAltaEprEpl {

	/** Legal form given to an employer identified by a natural person's NIF or NIE. */
	public static final String FORMA_JURIDICA_PERSONA_FISICA = "X";

	private SiThinlet sithinlet;

	/** The employer and the account given to iniciaProceso. */
	private InfoEpr infoEprDada;
	private InfoEpl infoEplDada;

	public DelAltaEprEpl(SiThinlet st) {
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

	/** Registers the employer of infoEpr with an account from infoEpl and the screen, and hands both back. */
	public void iniciaProceso(InfoEpr infoEpr, InfoEpl infoEpl) {
		this.infoEprDada = infoEpr;
		this.infoEplDada = infoEpl;
		aceptar();
	}

	/** Builds and checks both records; hands them back, or shows the errors and cancels. */
	public void aceptar() {
		InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
		String id = infoEprDada != null ? (String) infoEprDada.get("CAM_EPR_IDE") : null;
		if (id == null) id = DelAltaEpl.valorPantalla(sithinlet, "CAM_EPR_IDE");
		InfoEpr epr = null;
		InfoEpl epl = null;
		if (id != null && ValidaClienteEpr.validaIdEpr(ip, id.trim().toUpperCase(), false)) {
			id = id.trim().toUpperCase();
			epr = new InfoEpr();
			if (infoEprDada != null) epr.putAll(infoEprDada);
			epr.put("CAM_EPR_IDE", id);
			epr.put("CAM_EPR_COD", id);
			epr.put("CAM_EPR_FOR_JUR", formaJuridica(id));
			String razonSocial = DelAltaEpl.valorPantalla(sithinlet, "CAM_EPR_RAZ_SOC");
			if (razonSocial != null) epr.put("CAM_EPR_RAZ_SOC", razonSocial);
			epr.setExiste(true);
			epr.setActivada(true);
			epr.setProcedencia(DelAltaEpl.PROCEDENCIA_CCAA);
			epl = DelAltaEpl.construyeEpl(sithinlet, infoEplDada, id, ip);
		} else if (id == null) {
			ip.getMapaMsgErrores().addError(ValidaClienteEpr.CAMPO_ID_EPR, ValidaClienteEpr.ERROR_ID_INCORRECTO);
		}
		if (epr != null && epl != null) {
			finalizarAceptar(epr, epl);
		} else {
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) sithinlet.verMsjError();
			finalizarCancelar(infoEprDada, infoEplDada);
		}
	}

	public void cancelar() {
		finalizarCancelar(infoEprDada, infoEplDada);
	}

	/** Nothing typed to clear: there is no employer screen. */
	public void limpiar() {
	}

	/** Hands the new employer and account back to the client (IAltaEprEpl). */
	protected void finalizarAceptar(InfoEpr oInfoEpr, InfoEpl oInfoEpl) {
		if (sithinlet instanceof IAltaEprEpl) ((IAltaEprEpl) sithinlet).trasAltaEprEpl(oInfoEpr, oInfoEpl);
	}

	/** Tells the client (IAltaEprEpl) that nothing was registered. */
	protected void finalizarCancelar(InfoEpr oInfoEpr, InfoEpl oInfoEpl) {
		if (sithinlet instanceof IAltaEprEpl) ((IAltaEprEpl) sithinlet).trasAltaEprEpl(null, null);
	}

	/** The legal form of an employer: the entity letter of a CIF, "X" for a NIF or NIE. */
	static String formaJuridica(String id) {
		if (ValidaClienteEpr.TIPO_CIF.equals(ValidaClienteEpr.tipoIdEpr(id))) return id.substring(0, 1);
		return FORMA_JURIDICA_PERSONA_FISICA;
	}
}
