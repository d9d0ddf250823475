package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoGestorCom;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelImprimirResultadosOfertaIden extends DelConsultaIden {
  public DelImprimirResultadosOfertaIden(SiThinlet st) {
    super(st);
  }

 /**
 * Método que se llama después de realizar la consulta de la oferta.
 * Método sobrecargado. Permite ejecutar código distinto en cada una
 * de las clases que lo sobrecargan.
 */
  protected void finalizarConsultaIden(InfoGestorCom infoGestorCom) {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this,
          "<< Volvemos a la pantalla de consulta, en ImprimirResultados");
    }
    SiThinlet sithinlet = getSiThinlet();
    DelGenerarCartaComunicacionResultado delIniImprimirResultadosOfe = null;
    // The delegate is created once and cached in misDelegados under its class name, so later calls
    // reuse the same instance and whatever state it holds.
    delIniImprimirResultadosOfe = (DelGenerarCartaComunicacionResultado)
        sithinlet.
        misDelegados.
        get("DelGenerarCartaComunicacionResultado");
    // A null lookup means no delegate has been registered yet; the lookup is then repeated so the
    // call below always goes to the cached instance.
    if (delIniImprimirResultadosOfe == null) {
      sithinlet.misDelegados.put("DelGenerarCartaComunicacionResultado",
                                 new DelGenerarCartaComunicacionResultado(
          sithinlet));
    }
    ( (DelGenerarCartaComunicacionResultado) sithinlet.misDelegados.get(
        "DelGenerarCartaComunicacionResultado")).iniciaProceso(infoGestorCom);
  }

 /**
 * Método que devuelve el objeto InfoProceso que sirve para realizar la consulta.
 * Método sobrecargado. Permite ejecutar código distinto en cada una
 * de las clases que lo sobrecargan.
 */
  protected InfoProceso getInfoProcesoConsultaIden() {
    // The third argument is null here; this call carries only the process name, the operation and
    // the value tables of the SiThinlet.
    return new InfoProceso("OFE", "CARTA_COMUNICA_RESUL_OFERENTE", null,
                           "OBTENER_CARTA_COMUNICACION_RESULTADO",
                           getSiThinlet().getTablasValores());
  }

 /**
 * Método que carga los valores por defecto de la pantalla.
 * Método sobrecargado. Permite ejecutar código distinto en cada una
 * de las clases que lo sobrecargan.
 */
  protected void cargaValoresDefecto(HashMap datosPantalla) {
    super.cargaValoresDefecto(datosPantalla);
  }

 /**
 * Método que devuelve el nombre general del proceso.
 * Método sobrecargado. Permite ejecutar código distinto en cada una
 * de las clases que lo sobrecargan.
 */
  protected String getNombreGeneralProceso() {
    return "ofedocresultadooferta";
  }

  /**
   * Procesa el objeto InfoProceso que se obtiene después de realizar la consulta.
   * Esta función viene sobrecargada y por defecto hace el trabajo
   * relacionado con el código de errores, de advertencias y de informativos.
   * Cada clase que sobrecargue esta función deberá llamar a super para
   * que la llamada por defecto se realice.
   */
  public void procesarResultadoConsultaIden(InfoProceso ipOfertaLocalizada) {
    // Only an empty error map counts as success; warnings and informative messages are shown but
    // do not stop the flow.
    if (ipOfertaLocalizada.getMapaMsgErrores().size() <= 0) {
      if (sithinlet.verBotonErrores("btn_ERRORES", ipOfertaLocalizada)) {
        sithinlet.verAdvertencias(ipOfertaLocalizada.getMapaMsgAdvertencias(),
                                  ipOfertaLocalizada.getMapaMsgInformativos());
      }
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "No existen errores");
      }
      // The result is expected at data index 0 as a HashMap with an "infoGestCom" entry; a missing
      // entry passes null to finalizarConsultaIden.
      HashMap hDatosConsulta = (HashMap) ipOfertaLocalizada.getDatos(0);
      // The new InfoGestorCom is replaced at once by the value read from the map.
      InfoGestorCom infoGestorCom = new InfoGestorCom();
      infoGestorCom = (InfoGestorCom) hDatosConsulta.get("infoGestCom");
      finalizarConsultaIden(infoGestorCom);

    }
    else { // Si ha habido algún error lo presentamos.
      // On errors the error button is updated before the error message is shown, and
      // finalizarConsultaIden is never reached.
      sithinlet.verBotonErrores("btn_ERRORES", ipOfertaLocalizada);
      sithinlet.verMsjError();
    }
  }

  public void obtenerInforme(InfoOfe oInfoOfe) {
    InfoProceso ip = null;
    try {
      ip = getInfoProcesoConsultaIden();
      // Lo insertamos todo en un hashmap.
      HashMap hDatosPantalla = new HashMap();
      hDatosPantalla.put("infoOfe", oInfoOfe);
      ip.addDatos(hDatosPantalla);
      if (Debug.isMensajeEnabled()) {
	    	  Debug.mensaje(this, "antes de la validacion de los datos");
      }
      if (Debug.isMensajeEnabled()) {
	      Debug.mensaje(this, "InfoProceso = ", ip);
      }
      if (Debug.isMensajeEnabled()) {
    	  Debug.mensaje(this, "antes de rellenar el objeto de intermediacion");
      }
      // Mandamos la información de la consulta de la oferta.
      if (Debug.isMensajeEnabled()) {
	    		  Debug.mensaje(this, "despues de rellenar el objeto de intermediacion");
      }
      // The request is sent to "Intermediacion" and the returned InfoProceso replaces the one
      // built here, so results are read from the response.
      ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
      procesarResultadoConsultaIden(ip);
    }
    catch (Exception ex) {
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "Se ha producido una excepción en el infoproceso",
                      ex.toString());
      }
      // Guardamos el mensaje de error obtenido.
      ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0006");
      // The error is recorded under the offer type field, and the process restarts with the same
      // offer and the failed InfoProceso.
      iniciaProceso(oInfoOfe,ip);
    }
  }

  private void procesarResultadoConsultaInforme(InfoOfe oInfoOfe,
                                                InfoProceso ip) {
    if (ip.getMapaMsgErrores().isEmpty()) {
      super.procesarResultadoConsultaIden(ip);
    }
    else {
      super.iniciaProceso(oInfoOfe,ip);
    }
  }
}
