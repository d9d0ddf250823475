/*
 * Identification screen of the EURES diffusion query. getInfoProcesoConsultaIden supplies the
 * consulta request, and finalizarConsultaIden passes the offer found to the
 * DelConsultaDifusioEures delegate, creating and caching that delegate in misDelegados on first
 * use.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaDifusioEuresIden extends DelConsultaIden implements
		InterfaceAcciones, InterfaceOferta {

	public DelConsultaDifusioEuresIden(SiThinlet st) {
		super(st);
	}

	@Override
	protected String getNombreGeneralProceso() {
		// Shares the name ofeconsultadifusioeures with the criteria and detail screens.
		return "ofeconsultadifusioeures";
	}

	protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();
		if ((DelConsultaDifusioEures) sithinlet.misDelegados
				.get("DelConsultaDifusioEures") == null) {
			sithinlet.misDelegados
					.put("DelConsultaDifusioEures", 
								new DelConsultaDifusioEures(
										sithinlet));
		}
		((DelConsultaDifusioEures)sithinlet.misDelegados.
				get("DelConsultaDifusioEures")).iniciaProceso(oInfoOfe);
	}

	protected InfoProceso getInfoProcesoConsultaIden() {
		return new InfoProceso("OFE","CONSULTA_DIFUSIO_EURES",
						null,"consulta", sithinlet.getTablasValores());
	}
	
	
	
}
