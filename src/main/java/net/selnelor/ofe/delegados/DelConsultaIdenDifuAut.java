package net.selnelor.ofe.delegados;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para la consulta por identificador de la difusión autonómica
 *
 */

public class DelConsultaIdenDifuAut extends DelConsultaIden{

  /**
   * Constructor del delegado
   *
   */

  public DelConsultaIdenDifuAut(SiThinlet sithinlet) {
    super(sithinlet);
  }


/**
 * Definición del abstracto
 */

  protected String getNombreGeneralProceso(){
    return "ofedifuambiauto";
  }


  /**
   * A non-diffusible offer shows its rule messages if there are any. Otherwise it opens the
   * autonomous diffusion in read-only mode with the same (empty) process.
   */
  protected void finalizarConsultaIden(InfoOfe oInfoOfe){
		SiThinlet sithinlet = getSiThinlet();
		InfoError oError = new InfoError(sithinlet.getTablasValores());
			InfoProceso ipErrores= new InfoProceso(sithinlet.getTablasValores());
		try{
			// Aplicamos las reglas de negocio para saber si se puede difundir
			if (!ValidacionesOfe.isOfertaDifundible(sithinlet,oInfoOfe,oError)){
				ipErrores.setMapaMsgInformativos(oError);
				// Después de esto pintamos el botón de advertencias
				if(sithinlet.verBotonErrores("btn_ERRORES",ipErrores)){
					sithinlet.verMsjError();
				}else{ 
					//Sin advertencias que mostrar, se abre la difusión autonómica en modo consulta
					if (sithinlet.misDelegados.get("DelDifusionAutonomica")==null) sithinlet.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(sithinlet));
					((DelDifusionAutonomica)sithinlet.misDelegados.get("DelDifusionAutonomica")).iniciaProcesoConsulta(oInfoOfe,ipErrores);
				} 
			}else{
				// A diffusible offer opens the diffusion in edit mode.
				if (sithinlet.misDelegados.get("DelDifusionAutonomica")==null) sithinlet.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(sithinlet));
				((DelDifusionAutonomica)sithinlet.misDelegados.get("DelDifusionAutonomica")).iniciaProceso(oInfoOfe);
			}
 		}catch(Exception e){
  		// Exceptions add EROFE0005 to any rule errors already gathered and show them as errors,
  		// not as informative messages.
  		oError.addError("EROFE0005");
  		ipErrores.setMapaMsgErrores(oError);
  		if(sithinlet.verBotonErrores("btn_ERRORES",ipErrores)){
  			sithinlet.verMsjError();
  		}
		}
	}

  protected InfoProceso getInfoProcesoConsultaIden(){
    return new InfoProceso("OFE","DIFUSION_AUTONOMICA",null, "consultaDifuAut", getSiThinlet().getTablasValores());
  }
}
