package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para consultar los criterios del informe de resumen para  
 * ofertas recibidas
 */
public class DelConsultaCritInformeResumenTaulOfe extends DelConsultaCritInformeTaulOfe {

	public DelConsultaCritInformeResumenTaulOfe(SiThinlet st) {
		super(st);
	}

	/**
	 * Devuelve el nombre general con que aparecerá la ventana de
	 * consulta de criterios de la busqueda
	 * 
	 * @return Nombre general del proceso
	 */
	protected String getNombreGeneralProceso() { return "ofegeninfoferesumtaulell"; }

	/**
	 * Adds the offer that was looked up to the list already on the summary screen, then reopens
	 * that screen.
	 */
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();

		//Recuperamos los datos de la oferta
		InterfaceInfoProceso ip = recuperaOfertaCompleta(oInfoOfe);
		if (ip == null){
			return;
		}
		HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
		InfoOfe oInfoOfeIp = (InfoOfe) hDatosConsulta.get("infoOfe");
		if (oInfoOfeIp == null){
			return;
		}
		InfoOfe oInfoOfeOferta = (InfoOfe) hDatosConsulta.get("infoOfeOferta");
		
		// Works on a clone of the "pantalla" exchange data. The updated map is passed on
		// explicitly below, not written back.
		HashMap hpantalla = (HashMap) sithinlet.getCloneIntercambio("pantalla");

	    InfoProceso iplocal = new InfoProceso("OFE", "INFO_RESUM_OFE_TAULELL", null,"existe_oferta", sithinlet.getTablasValores());
	    			    
	    List campos = new ArrayList();
	    campos.add("CAM_OFE_COD_AUT");
	    campos.add("CAM_OFE_ANO_REG");
	    campos.add("CAM_OFE_NUM_SEC");

	    // An offer already in the list, matched on authority code, year and sequence number, is
	    // rejected with ERDEM0019 and is not added a second time.
	    if(UtilesClienteReglas.existeRegistro((List)hpantalla.get("AGR_OFE_IDE_OFE"),campos,oInfoOfeIp)){			    
			iplocal.getMapaMsgErrores().addError("ERDEM0019");			
		    if (sithinlet.verBotonErrores("btn_ERRORES",iplocal)){
		    	sithinlet.verMsjError();				
		    }
		    return;
	    }    
	    						    			
		// Builds the display id as code-year-sequence. For example, code 08, year 2023 and
		// sequence 15 give "08-2023-15".
		String idOferta = (String)oInfoOfeOferta.get("CAM_OFE_COD_AUT")+"-"+(String)oInfoOfeOferta.get("CAM_OFE_ANO_REG")+"-"+(String)oInfoOfeOferta.get("CAM_OFE_NUM_SEC");
		oInfoOfeOferta.put("CAM_OFE_IDE_OFE", idOferta);           
		
		//Datos de la oferta que se añaden a la lista de ofertas de la pantalla
		HashMap oInfoSalida = new HashMap();
		oInfoSalida.put("CAM_OFE_IDE_OFE", (String)oInfoOfeOferta.get("CAM_OFE_IDE_OFE")); 
		oInfoSalida.put("CAM_OFE_COD_AUT", oInfoOfeOferta.get("CAM_OFE_COD_AUT"));
		oInfoSalida.put("CAM_OFE_ANO_REG", oInfoOfeOferta.get("CAM_OFE_ANO_REG"));
		oInfoSalida.put("CAM_OFE_NUM_SEC", oInfoOfeOferta.get("CAM_OFE_NUM_SEC"));
		
		
		// Se añade la nueva oferta a los datos cargados previamente con el fin de mostrarla
		// por pantalla junto con el resto.
		
		ArrayList alOferta = (ArrayList)UtilesClienteReglas.obtenerItemsNoBorrados((ArrayList)hpantalla.get("AGR_OFE_IDE_OFE"));
		alOferta.add(oInfoSalida);

		// The filtered list with the new offer replaces the one in the cloned screen data passed
		// to the report delegate.
		hpantalla.put("AGR_OFE_IDE_OFE", alOferta);
		
		((DelGenerarInformeResumenTaulOfe)getSiThinlet().misDelegados.get("DelGenerarInformeResumenTaulOfe")).iniciaProceso(hpantalla);
		
		
	}
	


	/**
	 * Obtiene el identificador de la transaccion en la que se vuelca la información
	 * de  consulta de criterios 
	 * @return Info proceso
	 */
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		// This shares the INFO_RESUM_OFE_TAULELL process with recuperaOfertaCompleta and the
		// duplicate check, using the "consultaCriterios" operation.
		return new InfoProceso("OFE", "INFO_RESUM_OFE_TAULELL", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}


	/**
	 * Regresa el proceso a la ventana anterior de busqueda de oferta
	 *
	 */
	protected void vuelvePantallaAnterior() {	
		if(getSiThinlet().misDelegados.get("DelGenerarInformeResumenTaulOfe") == null)
			getSiThinlet().misDelegados.put("DelGenerarInformeResumenTaulOfe",new DelResumenOfe(getSiThinlet()));
		((DelGenerarInformeResumenTaulOfe)getSiThinlet().misDelegados.get("DelGenerarInformeResumenTaulOfe")).iniciaProcesoDialogo((HashMap)sithinlet.getCloneIntercambio("pantalla"));		
	}

	/**
	 * Método que realiza la consulta de los datos de una oferta
	 * @param oInfoOfe InfoOfe oferta
	 * @return Devuelve el InfoProceso recuperado en el servlet
	 */
	
	private InfoProceso recuperaOfertaCompleta (InfoOfe oInfoOfe){
		
		SiThinlet sithinlet = getSiThinlet();
		
		InfoProceso ip = null;
		
		HashMap hashMapOfe = new HashMap();
		hashMapOfe.put("CAM_OFE_ANO_REG", (String)oInfoOfe.get("CAM_OFE_ANO_REG"));
		hashMapOfe.put("CAM_OFE_COD_AUT", (String)oInfoOfe.get("CAM_OFE_COD_AUT"));
		hashMapOfe.put("CAM_OFE_NUM_SEC", (String)oInfoOfe.get("CAM_OFE_NUM_SEC"));
		
		try {		
		
			ip = new InfoProceso("OFE", "INFO_RESUM_OFE_TAULELL", null,"consulta", sithinlet.getTablasValores());
			ip.addDatos(hashMapOfe);
			
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this,"ip = " + ip);
			
			// The returned process replaces the one that was sent. Errors are read from the
			// server's reply.
			ip = getProcesarServlet(ip);
			
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this,"ip = " + ip);
			
			if (!sithinlet.verBotonErrores("btn_ERRORES", ip)){
			
				if (Debug.isMensajeEnabled())
					Debug.mensaje(this, "No existen errores");
				
				return ip;
			}
				
				sithinlet.verMsjError();
				
				return null; 
			}
			
		catch (Exception ex) {
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this,"Se ha producido una excepción en el infoproceso",  ex.toString());
	
			
			// Exceptions are reported through a new process that carries EROFE0006, and the caller
			// receives null.
			InfoProceso ipaux = new InfoProceso ("OFE", "INFO_RESUM_OFE_TAULELL", null,"consulta", sithinlet.getTablasValores());
			ipaux.getMapaMsgErrores().addError( "CAM_OFE_TIP_OFE", "EROFE0006");
			
			if (sithinlet.verBotonErrores("btn_ERRORES", ipaux)){
				sithinlet.verMsjError();
			}
			
			return null;
		}
	}

}
