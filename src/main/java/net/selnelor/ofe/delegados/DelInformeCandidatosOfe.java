package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.util.Debug;

public class DelInformeCandidatosOfe
    extends DelInformesOFE implements InterfaceOferta{
  private InfoOfe infoOfe=null;


  public DelInformeCandidatosOfe(SiThinlet st) {
    super(st);
  }

  public void iniciaProceso(InfoOfe oInfoOfe) {
	if (Debug.isMensajeEnabled()) {
		Debug.mensaje(this,"<iniciaProceso(InfoOfe oInfoOfe)");
    }
    // A clone is stored so that trimming and adding keys in getDatos do not touch the caller's
    // InfoOfe.
    this.infoOfe = (InfoOfe) oInfoOfe.clone();
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this,
                      "InfoOfe: ", infoOfe);
    }
    //Llamamos a la función que informa los parámetros del documento pdf.
    this.aceptar();
    if (Debug.isMensajeEnabled()) {
		Debug.mensaje(this,">iniciaProceso(InfoOfe oInfoOfe)");
    }
  }

 /**
  * Función que debe rellenar el Collection con los datos necesarios para la
  * creación del PDF.
  */
 protected Collection getDatos() {
   Collection datos = new ArrayList();
   String strAux = (String)infoOfe.get("CAM_OFE_FEC_REG");
   if (Debug.isMensajeEnabled()) {
     Debug.mensaje(this,"data registre: ", infoOfe.get("CAM_OFE_FEC_REG"));
   }
   // The registration date is cut to its first 10 characters, so "2010-05-03 12:00" becomes
   // "2010-05-03"; shorter values and null are left unchanged.
   if (infoOfe.get("CAM_OFE_FEC_REG") != null
        && ((String)infoOfe.get("CAM_OFE_FEC_REG")).length() > 10) {
   strAux = strAux.substring(0,10);
   infoOfe.put("CAM_OFE_FEC_REG",strAux);
   }
   datos.add(infoOfe);
   return datos;
 }


 /**
  * Función que debe rellenar el Collection de parámetros.
  */
 protected Collection getParametros() {
   HashMap parametros = new HashMap();
   Collection lista = new ArrayList();
   try {
     Fecha fecha = new Fecha(m_sithinlet.fechaServidor);

     String strMes = new String();

     strMes = m_sithinlet.getTablasValores().getElemento("MESESANY",
         fecha.getCodigoMes(), "");

     // Only the first letter of the month name stays uppercase, so "MAYO" becomes "Mayo"; an empty
     // name throws and falls into the catch.
     strMes = strMes.charAt(0) + strMes.substring(1).toLowerCase();

     parametros.put("Dia_Fec_Sys", fecha.getDia() + "");
     parametros.put("Mes_Fec_Sys", strMes);
     parametros.put("Any_Fec_Sys", fecha.getAgno() + "");

     parametros.put("Fecha", fecha.fechaAString().substring(0,10));
   }
   catch (Exception fe) {
     parametros.put("Dia_Fec_Sys", "");
     parametros.put("Mes_Fec_Sys", "");
     parametros.put("Any_Fec_Sys", "");

     parametros.put("Fecha", "");
   }
   lista.add(parametros);
   return lista;
 }

public void aceptar() {
   super.aceptar();
}

/**
 * Función que obtiene el nombre del informe.
 */
 protected String getInforme() {
   String informe = "oferta/InformeCandidatosPorOferta";
   return informe;
 }


 /**
  * Función que obtiene el código de error de la impresión del informe.
  */
 protected String getCodigoErrorInforme() {
   return "ERPFS0056";
 }

}
