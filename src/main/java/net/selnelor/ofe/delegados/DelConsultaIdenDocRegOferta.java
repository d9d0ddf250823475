/*
 * Gives the process name and the lookup InfoProceso for the offer registration document. It then
 * passes the offer that was found to a DelDocumentoRegistroOferta delegate, which is created once
 * and kept in misDelegados.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la consulta por identificador del documento de registro de oferta
 *
 */

public class DelConsultaIdenDocRegOferta extends DelConsultaIden{

  /**
   * Constructor del delegado
   *
   */

  public DelConsultaIdenDocRegOferta(SiThinlet sithinlet) {
    super(sithinlet);
  }


/**
 * Definición del abstracto
 */

  protected String getNombreGeneralProceso(){
    return "ofedocregofe";
  }
  
  protected void finalizarConsultaIden(InfoOfe oInfoOfe){
	  SiThinlet sithinlet = getSiThinlet();
	  
	  try {
		  if (sithinlet.misDelegados.get("DelDocumentoRegistroOferta") == null)
			  sithinlet.misDelegados.put("DelDocumentoRegistroOferta", new DelDocumentoRegistroOferta(sithinlet));
		  
		  ((DelDocumentoRegistroOferta)sithinlet.misDelegados.get("DelDocumentoRegistroOferta")).iniciaProceso(oInfoOfe);
	  
	  } catch (Exception e){
		  // An exception from creating or starting the delegate is not propagated. Instead the
		  // EROFE0077 text from the ERRORES table, or an empty default, is shown as a popup.
		  String msgInformativo =sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0077", "");
		  sithinlet.verMsjEmergente(msgInformativo);
	  }
  }
  

  protected InfoProceso getInfoProcesoConsultaIden(){
      return new InfoProceso("OFE","DOCUMENTO_REGISTRO_OFERTA",null, "consulta", getSiThinlet().getTablasValores());
  }



}
