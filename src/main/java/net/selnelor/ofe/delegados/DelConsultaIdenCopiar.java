package net.selnelor.ofe.delegados;

import java.util.HashMap;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la funcionalidad de copia de oferta
 *
 */

public class DelConsultaIdenCopiar extends DelConsultaIden{

  /**
   * Constructor del delegado
   *
   */

  public DelConsultaIdenCopiar(SiThinlet sithinlet) {
    super(sithinlet);
  }


/**
 * Definición del abstracto
 */

  protected String getNombreGeneralProceso(){
    return "ofecopyemplmerc";
  }

  


  /**
   * Runs after the lookup by identifier. It decides between showing why the offer can't be copied
   * and asking the intermediation process for a copy. A null offer returns without showing
   * anything.
   */
  protected void finalizarConsultaIden(InfoOfe oInfoOfe){
    SiThinlet sithinlet = getSiThinlet();
     //Procesamos la oferta con las reglas
    InfoError oError = new InfoError(sithinlet.getTablasValores());
    if (oInfoOfe == null) return ;
    try{
      // When the offer is not copiable, the rule messages collected in oError are shown as
      // informative messages. The offer still opens in read-only copy mode.
      if (!ValidacionesOfe.isOfertaCopiable(sithinlet, oInfoOfe,oError)){
        if (Debug.isMensajeEnabled()) Debug.mensaje("Oferta no copiable");
        InfoProceso ipErrores= new InfoProceso(sithinlet.getTablasValores());
        ipErrores.setMapaMsgInformativos(oError);      
        //iniciamos el dlg de Datos de Descripción de la oferta - Modo Consulta.
      	if (sithinlet.misDelegados.get("DelConsultaDatosCopiar") == null)
        	sithinlet.misDelegados.put("DelConsultaDatosCopiar", new DelConsultaDatosCopiar(sithinlet));
      	((DelConsultaDatosCopiar)sithinlet.misDelegados.get("DelConsultaDatosCopiar")).iniciaProceso(oInfoOfe);
        //Después de esto pintamos el botón de advertencias
        if (sithinlet.verBotonErrores("btn_ERRORES",ipErrores)){
          // The error window only opens when verBotonErrores reports something to show.
          sithinlet.verMsjError();                    
        }
      }else{
        if (Debug.isMensajeEnabled()) Debug.mensaje("Oferta copiable");
        //Se manda a enviarInfoOfe de intermediación con el InfoOfe en la entrada y esperamos un InfoOfe modificado en la salida
        InfoProceso tmpIp = new InfoProceso("OFE","COPIAR",null, "COPIAR_OFERTA", sithinlet.getTablasValores());
        //Aunque la oferta sea copiable, puede estar tramitada con una plantilla caducada.
        //En ese caso se avisa al empleado antes de copiarla.
        //El campo PLANVIGENTE guarda un "true" si la plantilla está vigente y un "false" en caso contrario.
        //El campo FECFINVIGEPLAN almacena la fecha final de vigencia de la plantilla.
        if (((String)oInfoOfe.get("PLANVIGENTE")).equals("false")){
          if (Debug.isMensajeEnabled()) Debug.mensaje("Plantilla caducada");
          //La plantilla está caducada. Avisamos al empleado que decidirá.
          if (!sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel("ofeconsiden","TXT_CABECERA_MENSAJE_PLAN_CADUCADA")+ " "+(String)oInfoOfe.get("FECFINVIGEPLAN"),
          sithinlet.getEtiquetaPanel("ofeconsiden","TXT_MENSAJE_CONFIRMACION_PLAN_CADUCADA"),
          sithinlet.getEtiquetaPanel("ofeconsiden","TXT_BOTON_ACEPTAR_PLAN_CADUCADA"),
          sithinlet.getEtiquetaPanel("ofeconsiden","TXT_BOTON_CANCELAR_PLAN_CADUCADA"),
          null)){//EMPLEADO NO ACEPTA: Añadimos un mensaje por la plantilla caducada.
              // If the employee declines, the form is reopened with only EROFE0166 and no
              // intermediation request is sent.
              tmpIp.getMapaMsgErrores().clear();
              tmpIp.getMapaMsgErrores().addError("EROFE0166");
              iniciaProceso(oInfoOfe, tmpIp);
              return;
          }
        }else{
          //La plantilla está vigente.
          if (Debug.isMensajeEnabled()) Debug.mensaje("Plantilla vigente");  
        }
        HashMap hInput = new HashMap();        
        hInput.put("infoOfe",oInfoOfe);
        tmpIp.addDatos(hInput);
        // The request carries the offer under the key "infoOfe", and the copied offer is read back
        // under the same key from the first data block.
        tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp,"Intermediacion");
        // An empty error map is the only path that reaches DelCopiarOferta.
        if (tmpIp.getMapaMsgErrores().isEmpty()){
          HashMap hOutput = (HashMap) tmpIp.getDatos(0);
          oInfoOfe = (InfoOfe)hOutput.get("infoOfe");
          //Flujo correcto
          if (sithinlet.misDelegados.get("DelCopiarOferta")==null)
            sithinlet.misDelegados.put("DelCopiarOferta", new DelCopiarOferta(sithinlet));
          ((DelCopiarOferta)sithinlet.misDelegados.get("DelCopiarOferta")).iniciaProceso(oInfoOfe);
        }else{
          //Error
          if (tmpIp.getMapaMsgErrores().contieneError("YA existe")){
            //Error concreto: Se muestra una confirmación por conflicto en el número de secuencia. 
            if(sithinlet.abrirDialogoConfirmacion(
                sithinlet.getEtiquetaPanel("ofeconsiden","TXT_CABECERA_MENSAJE_CONFLICTO_NUM_SEC"),
                sithinlet.getEtiquetaPanel("ofeconsiden","TXT_MENSAJE_CONFIRMACION_NUM_SEC"),
                sithinlet.getEtiquetaPanel("ofeconsiden","TXT_BOTON_ACEPTAR_NUM_SEC"),
                sithinlet.getEtiquetaPanel("ofeconsiden","TXT_BOTON_CANCELAR_NUM_SEC"),
                null)){               
              this.finalizarConsultaIden(oInfoOfe); 
              return;
            }else{
              tmpIp.getMapaMsgErrores().clear();
            }
          }           
          // Reached on every error path except a retry, so the form is reopened with
          // whatever errors remain.
          iniciaProceso(oInfoOfe,tmpIp); 
        }
      }
    }catch(Exception e){
        //Si da un error al intentar hacer cualquiera de las operaciones anteriores se asegura que se muestra algún msg de error. 
        InfoProceso tmpIp=new InfoProceso(sithinlet.getTablasValores());
        // Any exception in the steps above ends here, so the user always sees at least this
        // generic error.
        tmpIp.getMapaMsgErrores().addError("EROFE0005");
        if (sithinlet.verBotonErrores("btn_ERRORES",tmpIp)){
          sithinlet.verMsjError();
        }
    }

  }

	protected InfoProceso getInfoProcesoConsultaIden(){
		return new InfoProceso("OFE","COPIAR",null, "consulta", getSiThinlet().getTablasValores());
	}



}
