/*
 * Criteria search for the EURES diffusion query. finalizarConsultaCriterios takes the chosen
 * offer, runs the consulta operation for it and hands the result to the cached
 * DelConsultaDifusioEures delegate; on error it shows the error messages instead. The criteria
 * screen starts with two combos preset and disabled, and going back opens the cached
 * identification delegate.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaDifusioEuresCrit extends DelConsultaCrit {

	public DelConsultaDifusioEuresCrit(SiThinlet st) {
		super(st);
	}

	protected String getNombreGeneralProceso() {
		return "ofeconsultadifusioeures";
	}

	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();
		// Montando infoProceso para la llamada al serviciointermediacion
		InfoProceso ip = new InfoProceso("OFE", "CONSULTA_DIFUSIO_EURES", null,
				"consulta", sithinlet.getTablasValores());
		Map hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", oInfoOfe);
		ip.addDatos(hDatosPantalla);
		// Ejecutando servicio interm
		ip = (InfoProceso) sithinlet.procesarPeticion(ip,
				"Intermediacion");

		// Only when verBotonErrores reports no errors is the full offer read from the infoOfe
		// entry of the first returned data map.
		if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
			HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
			oInfoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");

			if ((DelConsultaDifusioEures) sithinlet.misDelegados
					.get("DelConsultaDifusioEures") == null) {
				sithinlet.misDelegados.put("DelConsultaDifusioEures", 
						new DelConsultaDifusioEures(
						sithinlet));
			}
			((DelConsultaDifusioEures) sithinlet.misDelegados
					.get("DelConsultaDifusioEures")).iniciaProceso(oInfoOfe);
		}else{
			sithinlet.verMsjError();
		}
	}

	protected InfoProceso getInfoProcesoConsultaCriterios() {
		// Same service and module as the detail query, but with the consultaCriterios operation.
		return new InfoProceso("OFE", "CONSULTA_DIFUSIO_EURES", null,
				"consultaCriterios",  sithinlet.getTablasValores());

	}

	protected void setCondicionesIniciales() {
		SiThinlet sithinlet = getSiThinlet();
		// Each combo is set to a fixed value and then disabled, so the user cannot change these
		// two criteria.
		sithinlet.seleccionarCombo("CAM_OFE_CRIT_TIPUS_DIFUSIO", "3");
		sithinlet.desactivar("CAM_OFE_CRIT_TIPUS_DIFUSIO");
		sithinlet.seleccionarCombo("CAM_OFE_TIP_OFE_EUR", "1");
		sithinlet.desactivar("CAM_OFE_TIP_OFE_EUR");
	}

	@Override
	protected void vuelvePantallaAnterior() {
		if (getSiThinlet().misDelegados.get("DelConsultaDifusioEuresIden") == null) {
			getSiThinlet().misDelegados.put("DelConsultaDifusioEuresIden", 
					new DelConsultaDifusioEuresIden(getSiThinlet()));
		}
		((DelConsultaDifusioEuresIden)getSiThinlet().misDelegados
				.get("DelConsultaDifusioEuresIden")).iniciaProceso();
	}
	
}
