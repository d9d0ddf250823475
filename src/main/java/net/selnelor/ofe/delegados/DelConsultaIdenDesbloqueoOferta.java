/*
 * Completes the unlock-by-identifier lookup. It gives the panel name and the InfoProceso used for
 * the lookup, then passes the offer that was found to a DelDesbloqueoOferta delegate.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la consulta por identificador del desbloqueo de oferta
 *
 */

public class DelConsultaIdenDesbloqueoOferta extends DelConsultaIden{

  /**
   * Constructor del delegado
   *
   */

  public DelConsultaIdenDesbloqueoOferta(SiThinlet sithinlet) {
    super(sithinlet);
  }


/**
 * Definición del abstracto
 */

  protected String getNombreGeneralProceso(){
    return "ofedesbloqueo";
  }
 
  protected void finalizarConsultaIden(InfoOfe oInfoOfe){
		SiThinlet sithinlet = getSiThinlet();
			// The delegate is created only on first use and cached in misDelegados under its class
			// name, so later lookups reuse that same instance.
			if (sithinlet.misDelegados.get("DelDesbloqueoOferta") == null) sithinlet.misDelegados.put("DelDesbloqueoOferta", new DelDesbloqueoOferta(sithinlet));
			((DelDesbloqueoOferta)sithinlet.misDelegados.get("DelDesbloqueoOferta")).iniciaProceso(oInfoOfe);

  }

	protected InfoProceso getInfoProcesoConsultaIden(){
		return new InfoProceso("OFE","DESBLOQUEAR_OFERTA",null, "consultaDesbloqueo", getSiThinlet().getTablasValores());
	}
}
