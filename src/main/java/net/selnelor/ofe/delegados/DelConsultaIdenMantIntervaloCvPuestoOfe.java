/*
 * Gives the panel name and the lookup InfoProceso for maintaining CV intervals per offer post. It
 * then forwards the offer that was found to a cached DelMantIntervaloCvPuestoOfe delegate.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para el CU Mantenimiento de Intervalo de CV por Puesto Ofe
 */
public class DelConsultaIdenMantIntervaloCvPuestoOfe extends DelConsultaIden{

  /**
   * Constructor del delegado
   */
  public DelConsultaIdenMantIntervaloCvPuestoOfe(SiThinlet sithinlet) {
    super(sithinlet);
  }


/**
  * Definición del abstracto
  */
  protected String getNombreGeneralProceso(){
    return "ofemantintcvporpuestoofe";
  }

  protected void finalizarConsultaIden(InfoOfe oInfoOfe){
	SiThinlet sithinlet = getSiThinlet();
	new InfoError(sithinlet.getTablasValores());
	// A null offer ends the flow here, so no delegate is created or started when no offer is
	// passed in.
	if (oInfoOfe == null) return ;
    		// The delegate is stored in misDelegados under its own name on first use and reused on
    		// every later call.
    		if (sithinlet.misDelegados.get("DelMantIntervaloCvPuestoOfe")==null) sithinlet.misDelegados.put("DelMantIntervaloCvPuestoOfe",new DelMantIntervaloCvPuestoOfe(sithinlet));
    		((DelMantIntervaloCvPuestoOfe)sithinlet.misDelegados.get("DelMantIntervaloCvPuestoOfe")).iniciaProceso(oInfoOfe);
}

  protected InfoProceso getInfoProcesoConsultaIden(){
    return new InfoProceso("OFE","MANT_INTERVALO_CV_PUESTO_OFE",null, "consulta", getSiThinlet().getTablasValores());
  }

}
