/*
 * Specialises the criteria search for shared management. Requests are sent with action
 * COMPARTIR_GESTION and the situation list is limited to three codes. Both the finish step and
 * Cancel reuse a delegate cached in the SiThinlet's misDelegados map, creating it on first use.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritCompartirGestion extends DelConsultaCrit{
	public DelConsultaCritCompartirGestion(SiThinlet st) {
		super(st);
	}
	protected String getNombreGeneralProceso() {
		return "ofecompgestion";
	}
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		if (Debug.isMensajeEnabled())Debug.mensaje(this,"Inicio de finalizarConsultaCriterios()");
        final SiThinlet sithinlet = getSiThinlet();
        // The delegate is created once and kept in misDelegados, so later searches reuse the same
        // instance and any state it holds.
        if (sithinlet.misDelegados.get("DelCompartirGestion")==null){
			sithinlet.misDelegados.put("DelCompartirGestion",new DelCompartirGestion(sithinlet));
        }
        ((DelCompartirGestion)sithinlet.misDelegados.get("DelCompartirGestion")).consultar(oInfoOfe);
		if (Debug.isMensajeEnabled())Debug.mensaje(this,"Fin de finalizarConsultaCriterios()");
	}
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		return new InfoProceso("OFE","COMPARTIR_GESTION",null,"consultaCriterios",sithinlet.getTablasValores());
	}	
	protected void setCondicionesIniciales() {
		if (Debug.isMensajeEnabled())Debug.mensaje(this,"<setCondicionesIniciales()");
		// The list is filled when iniciaProceso() runs; restoring the screen from saved criteria
		// does not refill it.
		List arTiposSituaciones = new ArrayList();
		arTiposSituaciones.add("03");
		arTiposSituaciones.add("04");
		arTiposSituaciones.add("05");
		SiThinlet sithinlet = getSiThinlet();
		sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE",arTiposSituaciones);
	}
	protected void vuelvePantallaAnterior() {
		if (getSiThinlet().misDelegados.get("DelConsultaIdenCompartirGestion")==null){
			getSiThinlet().misDelegados.put("DelConsultaIdenCompartirGestion",new DelConsultaIdenCompartirGestion(getSiThinlet()));
        }     
		((DelConsultaIdenCompartirGestion)getSiThinlet().misDelegados.get("DelConsultaIdenCompartirGestion")).iniciaProceso();
	}
}
