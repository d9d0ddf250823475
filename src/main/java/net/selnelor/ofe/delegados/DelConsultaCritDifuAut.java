/*
 * Runs the step that follows a criteria search for an offer in the "DIFUSION_AUTONOMICA" process.
 * finalizarConsultaCriterios first fetches the full offer with a "consultaDifuAut" request to the
 * "Intermediacion" service. It then checks with ValidacionesOfe whether the offer may be diffused
 * and passes it to the DelDifusionAutonomica delegate. Delegates are kept by name in
 * sithinlet.misDelegados, created on first use and reused after that. Failures are reported
 * through the "btn_ERRORES" errors button and its message display.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritDifuAut extends DelConsultaCrit {

    public DelConsultaCritDifuAut(SiThinlet st) {
        super(st);
    }    

    protected String getNombreGeneralProceso() {
       return  "ofedifuambiauto";
     }
     protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
         SiThinlet sithinlet = getSiThinlet();
         InfoError oError = new InfoError(sithinlet.getTablasValores());
         InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
         // Se recupera la oferta completa a partir de la recibida
         oInfoOfe = recuperaOfertaCompleta(oInfoOfe);
         // recuperaOfertaCompleta returns null only when the request reported errors, and it has
         // already shown them, so nothing more is done here.
         if (oInfoOfe==null) return;

        try {
          // When the check fails, oError holds the reasons, and they are stored as informative
          // messages rather than as errors.
          if (!ValidacionesOfe.isOfertaDifundible(sithinlet,oInfoOfe,oError) ) {
              ipErrores.setMapaMsgInformativos(oError);
              // If verBotonErrores returns true the messages are shown and the flow stops;
              // otherwise the offer still opens in DelDifusionAutonomica through
              // iniciaProcesoConsulta, which receives the messages.
              if(sithinlet.verBotonErrores("btn_ERRORES", ipErrores)) {
                     sithinlet.verMsjError();
              }
              else  {
                        if (sithinlet.misDelegados.get("DelDifusionAutonomica")==null) {
                                sithinlet.misDelegados.put("DelDifusionAutonomica",
                        new DelDifusionAutonomica(sithinlet));
                        }
                        ((DelDifusionAutonomica)sithinlet.misDelegados.get("DelDifusionAutonomica")).iniciaProcesoConsulta(oInfoOfe,ipErrores);
              }
          }
          else {
              // The delegate is created lazily and stored in the shared map, so both branches and
              // later calls use the same instance.
              if (sithinlet.misDelegados.get("DelDifusionAutonomica")==null) {
                              sithinlet.misDelegados.put("DelDifusionAutonomica",
                                              new DelDifusionAutonomica(sithinlet));
              }
              ((DelDifusionAutonomica)sithinlet.misDelegados.get("DelDifusionAutonomica")).iniciaProceso(oInfoOfe);

         }
        } catch (Exception e) {
          // Any exception from the check or the delegate call is reported as the fixed code
          // EROFE0005 in the error map.
          oError.addError("EROFE0005");
          ipErrores.setMapaMsgErrores(oError);
        if(sithinlet.verBotonErrores("btn_ERRORES", ipErrores))
            sithinlet.verMsjError();
        }
     }
      protected InfoProceso getInfoProcesoConsultaCriterios() {
            return new InfoProceso("OFE",
                   "DIFUSION_AUTONOMICA",
                   null,
                   "consultaCriteriosDifuAut",
                   getSiThinlet().getTablasValores());
     }
     /**
      * Enables the panel and limits the situation list to three codes.
      */
     protected void setCondicionesIniciales(){
      SiThinlet sithinlet = getSiThinlet();
      sithinlet.activar("pnl3_EPR_EPL");
      List arSituaciones = new ArrayList();
      arSituaciones.add("03");
      arSituaciones.add("04");
      arSituaciones.add("05");
      sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
    }
  /**
   * Goes back by starting the cached DelConsultaIdenDifuAut delegate, creating it first if it is
   * absent.
   */
  protected void vuelvePantallaAnterior() {
    if (getSiThinlet().misDelegados.get("DelConsultaIdenDifuAut")==null)        
          getSiThinlet().misDelegados.put("DelConsultaIdenDifuAut", new DelConsultaIdenDifuAut(getSiThinlet()));
 ((DelConsultaIdenDifuAut)getSiThinlet().misDelegados.get("DelConsultaIdenDifuAut")).iniciaProceso();
 }
 
  private InfoOfe recuperaOfertaCompleta (InfoOfe oInfoOfe)
  {
    SiThinlet sithinlet = getSiThinlet();

    InfoProceso tmpIp =
    new InfoProceso("OFE", "DIFUSION_AUTONOMICA",
                      null,
                      "consultaDifuAut",
                      sithinlet.getTablasValores());

    HashMap hInput = new HashMap();
    hInput.put("infoOfe",oInfoOfe);
    tmpIp.addDatos(hInput);

    // The returned InfoProceso replaces tmpIp, and its first data map carries the full offer under
    // "infoOfe".
    tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");

    if (tmpIp.getMapaMsgErrores().isEmpty())
    {
        HashMap hOutput = (HashMap)tmpIp.getDatos(0);
        return (InfoOfe) hOutput.get("infoOfe");
    }
    else
    {
    if(sithinlet.verBotonErrores("btn_ERRORES",tmpIp))
       sithinlet.verMsjError();
    }

  // Reached only when the response had errors.
  return null;
  }  
}
