/*
 * Reuses the DelConsultaIden identification lookup to share an offer's management. It sends a
 * COMPARTIR_GESTION / CONSULTA_GESTION_COMPARTIDA request and uses its own header. Once the offer
 * is found, it checks whether management can be shared. If no errors result, it hands the offer to
 * the DelCompartirGestion delegate, which it creates and registers on first use.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.reglas.ofe.ValidaGestionCompartidaOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaIdenCompartirGestion extends DelConsultaIden
{

	public DelConsultaIdenCompartirGestion(SiThinlet st) {
		super(st);
	}

	@Override
	protected String getNombreGeneralProceso() {
		return "ofecompgestion" ;
	}

	@Override
	protected void finalizarConsultaIden(InfoOfe oInfoOfe) {
		if(Debug.isMensajeEnabled()){
			Debug.mensaje(this,"Inicio de finalizarConsultaIden()");
		}
		SiThinlet sithinlet = getSiThinlet();
		// A separate error holder is bound to the value tables and gathers both the
		// candidate-search error and the validator's errors.
		InfoProceso ipErrores = new InfoProceso (sithinlet.getTablasValores());
		InfoError oInfoError = ipErrores.getMapaMsgErrores();
		oInfoError.setInterfaceTV(sithinlet.getTablasValores());
		try {
			// An offer in candidate search gets EROFE0075, but the shared-management validation
			// still runs, so all errors appear together.
			if (oInfoOfe.isProcesoBusquedaCandidatos()){
				ipErrores.getMapaMsgErrores().addError("EROFE0075");
			}

			if (! ValidaGestionCompartidaOfe.validaCompartirGestion(oInfoError, oInfoOfe)){
				ipErrores.setMapaMsgErrores(oInfoError);
				if(Debug.isMensajeEnabled()){
					Debug.mensaje(this,"(CLIENTE) NO SE PUEDE COMPARTIR LA GESTIÓN DE LA OFERTA");
				}
			}
			// The delegate is reached only when no errors were collected, and it is created only
			// if none is registered yet.
			if (!sithinlet.verBotonErrores("btn_ERRORES",ipErrores)) {
				if (sithinlet.misDelegados.get("DelCompartirGestion") == null) {
					sithinlet.misDelegados.put("DelCompartirGestion",new DelCompartirGestion(sithinlet));
				}
				((DelCompartirGestion) sithinlet.misDelegados.get("DelCompartirGestion")).ConsultaDesdeIden(oInfoOfe,ipErrores);
			} else {
				sithinlet.verMsjError();
			}
		}
		catch (Exception e) {
			// Any exception while checking or opening adds EROFE0005 and shows the errors.
			oInfoError.addError("EROFE0005");
			ipErrores.setMapaMsgErrores(oInfoError);
			if (sithinlet.verBotonErrores("btn_ERRORES",ipErrores)){
				sithinlet.verMsjError();
			}
		}
		if(Debug.isMensajeEnabled()){
			Debug.mensaje(this,"Fin de finalizarConsultaIden()");
		}
	}


	@Override
	protected InfoProceso getInfoProcesoConsultaIden() {
		if(Debug.isMensajeEnabled()){
			Debug.mensaje(this,"Inicio de getInfoProcesoConsultaIden()");
		}
		return new InfoProceso("OFE","COMPARTIR_GESTION", null,
				"CONSULTA_GESTION_COMPARTIDA",
				getSiThinlet().getTablasValores());
	}
}
