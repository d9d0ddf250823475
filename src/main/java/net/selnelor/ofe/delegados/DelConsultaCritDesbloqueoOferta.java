/*
 * Specialises the criteria search for unlocking an offer, with requests sent under action
 * DESBLOQUEAR_OFERTA. The found offer is fetched in full with a consultaDesbloqueo request and
 * then handed to the unlock delegate. Cancel returns to the matching identification delegate.
 * Delegates are kept in misDelegados and created on first use.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritDesbloqueoOferta extends DelConsultaCrit {
	public DelConsultaCritDesbloqueoOferta(SiThinlet st) {
		super(st);
	}
	protected String getNombreGeneralProceso() {
		return "ofedesbloqueo";
	}
	/**
	 * Se recupera la oferta completa y finalmente se despliega
	 * el panel de desbloqueo
	 */		
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		
		final SiThinlet sithinlet = getSiThinlet();
		
		oInfoOfe = recuperaOfertaCompleta(oInfoOfe);		
		
		// Null means the fetch failed and its errors were already shown, so the unlock screen is
		// not opened.
		if (oInfoOfe==null)
			return;
		
		if (sithinlet.misDelegados.get("DelDesbloqueoOferta")==null){
			sithinlet.misDelegados.put("DelDesbloqueoOferta",new DelDesbloqueoOferta(sithinlet));
        }     

		((DelDesbloqueoOferta)sithinlet.misDelegados.get("DelDesbloqueoOferta")).iniciaProceso(oInfoOfe);
	}
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE","DESBLOQUEAR_OFERTA",null,"consultaCriteriosDesbloqueo",getSiThinlet().getTablasValores());
	}
	protected void setCondicionesIniciales() {
		final SiThinlet sithinlet = getSiThinlet();
		// Runs in iniciaProceso() but not when the screen is restored from saved criteria. Only
		// situation codes 03, 04 and 05 are offered.
		sithinlet.activar("pnl3_EPR_EPL");
		List arSituaciones = new ArrayList();
		arSituaciones.add("03");
		arSituaciones.add("04");
		arSituaciones.add("05");
		sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE",arSituaciones);
	}
	protected void vuelvePantallaAnterior() {
		if (getSiThinlet().misDelegados.get("DelConsultaIdenDesbloqueoOferta")==null){
			getSiThinlet().misDelegados.put("DelConsultaIdenDesbloqueoOferta",new DelConsultaIdenDesbloqueoOferta(getSiThinlet()));
        }     
		((DelConsultaIdenDesbloqueoOferta)getSiThinlet().misDelegados.get("DelConsultaIdenDesbloqueoOferta")).iniciaProceso();
	}
	/**
	 * Unlike the copy variant, a failed fetch only shows the errors and does not open another
	 * screen. On success it returns the offer found under "infoOfe" in the reply's first data
	 * entry.
	 */
	private InfoOfe recuperaOfertaCompleta(InfoOfe oInfoOfe) {
		final SiThinlet sithinlet = getSiThinlet();

		//Recuperar oferta completa
		InfoProceso tmpIp = new InfoProceso("OFE","DESBLOQUEAR_OFERTA",null,"consultaDesbloqueo",sithinlet.getTablasValores());
		HashMap hInput = new HashMap();
		hInput.put("infoOfe", oInfoOfe);
		tmpIp.addDatos(hInput);
		
		tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp,"Intermediacion");
		if(tmpIp.getMapaMsgErrores().isEmpty()){
			HashMap hOutput = (HashMap) tmpIp.getDatos(0);
			oInfoOfe = (InfoOfe) hOutput.get("infoOfe");
			return oInfoOfe;
		}
		else{
			if (sithinlet.verBotonErrores("btn_ERRORES",tmpIp)){sithinlet.verMsjError();}
		}
		return null;
	}
}
