/*
 * Runs the step that follows a criteria search in the "DOCUMENTO_REGISTRO_OFERTA" process. It
 * fetches the full offer with a "consulta" request to the "Intermediacion" service and starts the
 * DelDocumentoRegistroOferta delegate with it. Delegates are kept by name in
 * sithinlet.misDelegados and created only on first use. No diffusion check is made here. Request
 * errors go to the "btnERROR" button, while an exception while starting the delegate is shown as a
 * pop-up message.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCritDocRegOferta extends DelConsultaCrit {
    public DelConsultaCritDocRegOferta(SiThinlet st) {
        super(st);
    }

     protected String getNombreGeneralProceso() {
         return "ofedocregofe";
     }
     protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
         SiThinlet sithinlet = getSiThinlet();
         // Se recupera la oferta completa a partir de la recibida
         oInfoOfe = recuperaOfertaCompleta(oInfoOfe);
         // A null result means the request reported errors, and recuperaOfertaCompleta has already
         // shown them.
         if (oInfoOfe==null) return;

         try {
                 // The delegate is created once and cached, so later searches reuse it.
                 if (sithinlet.misDelegados.get("DelDocumentoRegistroOferta")==null)
                         sithinlet.misDelegados.put("DelDocumentoRegistroOferta",
                                                    new DelDocumentoRegistroOferta(sithinlet));
                 ((DelDocumentoRegistroOferta)sithinlet.misDelegados.get("DelDocumentoRegistroOferta")).iniciaProceso(oInfoOfe);
         } catch (Exception e){
                 // The text is looked up in the "ERRORES" value table under code EROFE0077, with
                 // an empty default, and shown in a pop-up instead of through the errors button.
                 String msgInformativo =
                         sithinlet.getTablasValores().getElemento(
                                         "ERRORES", "EROFE0077", "");
                         sithinlet.verMsjEmergente(msgInformativo);
         }
     }
      protected InfoProceso getInfoProcesoConsultaCriterios() {
            return new InfoProceso("OFE",
                   "DOCUMENTO_REGISTRO_OFERTA",
                   null,
                   "consultaCriterios",
                   getSiThinlet().getTablasValores());
     }

     /**
      * Enables the panel and fills the situation list with the nine codes 03 through 11.
      */
     protected void setCondicionesIniciales(){
                     SiThinlet sithinlet = getSiThinlet();
                     sithinlet.activar("pnl3_EPR_EPL");
                     List arSituaciones = new ArrayList();
                     arSituaciones.add("03");
                     arSituaciones.add("04");
                     arSituaciones.add("05");
                     arSituaciones.add("06");
                     arSituaciones.add("07");
                     arSituaciones.add("08");
                     arSituaciones.add("09");
                     arSituaciones.add("10");
                     arSituaciones.add("11");
                     sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);
     }

    /**
     * Goes back by starting the cached DelConsultaIdenDocRegOferta delegate, creating it first if
     * it is absent.
     */
    protected void vuelvePantallaAnterior() {
                  if (getSiThinlet().misDelegados.get("DelConsultaIdenDocRegOferta")==null)
                         getSiThinlet().misDelegados.put("DelConsultaIdenDocRegOferta",
                                        new DelConsultaIdenDocRegOferta(getSiThinlet()));
          ((DelConsultaIdenDocRegOferta)getSiThinlet().misDelegados.get("DelConsultaIdenDocRegOferta")).iniciaProceso();
    }

  private InfoOfe recuperaOfertaCompleta (InfoOfe oInfoOfe)
  {
    SiThinlet sithinlet = getSiThinlet();

    InfoProceso tmpIp =
                  new InfoProceso("OFE", "DOCUMENTO_REGISTRO_OFERTA",
                                  null,
                                  "consulta",
                                  getSiThinlet().getTablasValores());

    HashMap hInput = new HashMap();
    hInput.put("infoOfe",oInfoOfe);
    tmpIp.addDatos(hInput);

    // The response InfoProceso replaces tmpIp, and its error map decides which branch is taken.
    tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");

    if (tmpIp.getMapaMsgErrores().isEmpty())
    {
        // On success, the first data map of the response holds the full offer under the key
        // "infoOfe".
        HashMap hOutput = (HashMap)tmpIp.getDatos(0);
        return (InfoOfe) hOutput.get("infoOfe");
    }
    else
    {
    // The errors are shown through the "btnERROR" button, and the method then returns null.
    if(sithinlet.verBotonErrores("btnERROR",tmpIp))
       sithinlet.verMsjError();
    }

  return null;
  }  
}
