package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.ofe.ClDocTaulellOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para consultar los criterios del Documento de mesa de la oferta para  
 * ofertas recibidas
 */
public class DelConsultaCritDocTaulellOfe extends DelConsultaCrit {

	/**
	 * Constructor
	 * @param st applet
	 */
	public DelConsultaCritDocTaulellOfe(ClDocTaulellOfe st) {
		super(st);
	}

	/**
	 * Devuelve el nombre general con que aparecerá la ventana de
	 * consulta de criterios de la busqueda
	 * 
	 * @return Nombre general del proceso
	 */
	protected String getNombreGeneralProceso() { return "ofedoctaulellofe"; }

	/**
	 * Reloads the full offer from the server before handing it on. It stops quietly when the
	 * request fails or the reply has no "infoOfe" entry, and any error has already been shown.
	 */
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
		SiThinlet sithinlet = getSiThinlet();
		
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

		
		// The "DelDocTaulellOfe" delegate is created once and then reused from misDelegados. Any
		// state it holds carries over between searches.
		if(sithinlet.misDelegados.get("DelDocTaulellOfe") == null)
			sithinlet.misDelegados.put("DelDocTaulellOfe",new DelDocTaulellOfe(sithinlet));
		((DelDocTaulellOfe)sithinlet.misDelegados.get("DelDocTaulellOfe")).finalizarConsultarResumenOfe(oInfoOfeIp);
		
    	((DelDocTaulellOfe)sithinlet.misDelegados.get("DelDocTaulellOfe")).m_ofertaOferta = new InfoOfe();
		((DelDocTaulellOfe)sithinlet.misDelegados.get("DelDocTaulellOfe")).m_ofertaOferta.putAll(oInfoOfeOferta);
		
	}

	/**
	 * Obtiene el identificador de la transaccion en la que se vuelca la información
	 * de  consulta de criterios 
	 * @return Info proceso
	 */
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		// This uses the same process id as recuperaOfertaCompleta. Only the operation differs:
		// "consultaCriterios" here, "consulta" there.
		return new InfoProceso("OFE", "DOC_TAULELL_1_OFERTA", null, "consultaCriterios", getSiThinlet().getTablasValores());
	}

	/**
	 * Activa el panel y rellena la lista de situaciones de la oferta
	 *
	 */
	protected void setCondicionesIniciales() {
		SiThinlet sithinlet = getSiThinlet();
		sithinlet.activar("pnl3_EPR_EPL");
		List arSituaciones = new ArrayList();
		// Only the situation codes 03, 04 and 05 are offered in the situation list.
		arSituaciones.add("03");
		arSituaciones.add("04");
		arSituaciones.add("05");
		sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arSituaciones);	
	}

	/**
	 * Regresa el proceso a la ventana anterior de busqueda de oferta
	 *
	 */
	protected void vuelvePantallaAnterior() {	
		// Reuses or lazily creates the same shared delegate as finalizarConsultaCriterios and
		// restarts its process.
		if(getSiThinlet().misDelegados.get("DelDocTaulellOfe") == null)
			getSiThinlet().misDelegados.put("DelDocTaulellOfe",new DelDocTaulellOfe(getSiThinlet()));
			((DelDocTaulellOfe)getSiThinlet().misDelegados.get("DelDocTaulellOfe")).iniciaProceso();

	}
	
	/**
	 * Método que realiza la consulta de los datos de una oferta
	 * @param oInfoOfe InfoOfe oferta
	 * @return Devuelve el InfoProceso recuperado en el servlet
	 */
	
	private InfoProceso recuperaOfertaCompleta (InfoOfe oInfoOfe){
		
		SiThinlet sithinlet = getSiThinlet();
		
		InfoProceso ip = null;
		
		// Only the three key fields are sent: year, code and sequence number. Each value is cast
		// to String, so a non-String value throws a ClassCastException, which is handled by the
		// catch below.
		HashMap hashMapOfe = new HashMap();
		hashMapOfe.put("CAM_OFE_ANO_REG", (String)oInfoOfe.get("CAM_OFE_ANO_REG"));
		hashMapOfe.put("CAM_OFE_COD_AUT", (String)oInfoOfe.get("CAM_OFE_COD_AUT"));
		hashMapOfe.put("CAM_OFE_NUM_SEC", (String)oInfoOfe.get("CAM_OFE_NUM_SEC"));
		
		try {
			
			ip = new InfoProceso("OFE", "DOC_TAULELL_1_OFERTA", null,"consulta", sithinlet.getTablasValores());
			ip.addDatos(hashMapOfe);
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this,"ip = " + ip);
			ip = getProcesarServlet(ip);
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this,"ip = " + ip);
			// verBotonErrores returns true when the reply carries errors. In that case the error
			// message is shown and null is returned.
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
	
			
			// Any exception is reported to the user through a new process that carries the generic
			// error EROFE0006, so the caller only ever sees null.
			InfoProceso ipaux = new InfoProceso ("OFE", "DOC_TAULELL_1_OFERTA", null,"consulta", sithinlet.getTablasValores());
			ipaux.getMapaMsgErrores().addError( "CAM_OFE_TIP_OFE", "EROFE0006");
			
			if (sithinlet.verBotonErrores("btn_ERRORES", ipaux)){
				sithinlet.verMsjError();
			}
			
			return null;
		}
	}

}
