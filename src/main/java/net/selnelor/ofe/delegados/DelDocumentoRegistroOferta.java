/*
 * Prints an offer's registration document. iniciaProceso stores a DeepClone copy of the offer map
 * and hands control to the inherited aceptar; the overrides here supply the report name, the
 * single data row, the date parameters and the error code. getDatos rewrites several fields of the
 * copy so that the report receives ready-to-print text. Any exception in this sequence ends in a
 * popup message.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.util.DeepClone;


public class DelDocumentoRegistroOferta
	extends DelInformesOFE
	implements InterfaceOferta,
	InterfaceDifusionAutonomica {

	/**
	 * Working copy that getDatos edits in place; the clone must be an InfoOfe, or the cast in
	 * setDatosPantalla fails.
	 */
	private InfoOfe m_datosOfe = null;

	public DelDocumentoRegistroOferta(SiThinlet _st) {
		super(_st);
	}
	
	public void iniciaProceso(Map datosOferta) {
		try {
			setDatosPantalla(datosOferta);
			super.aceptar();
		} catch (Exception e) {
			if (Debug.isErrorEnabled())
				Debug.error(this, e, "Error en inicio proceso en DelDocumentoRegistroOferta");
			e.printStackTrace();
			// Failures from either cloning or report generation reach this popup.
			m_sithinlet.verMsjEmergente("Error en emisión de DARDE");
		}
	}
	
	


	protected String getInforme() {
		return "oferta/PresentacionOfertas";
	}

	protected Collection getDatos() {
		Collection lista = new ArrayList();

		// System.getProperty returns null when the property is unset, and that null is stored as
		// is.
		String entidadGesUsuario = System.getProperty("sicas.usuario.entidadGestora");
		m_datosOfe.put("CAM_SEG_COD_ETG_USR", entidadGesUsuario);

		String strAux = (String) m_datosOfe.get("CAM_OFE_FEC_REG");
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha  regstro mecanizacion: ",m_datosOfe.get("CAM_OFE_FEC_REG"));
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Haber lo que llega?: ",m_datosOfe);

		// Keeps only the first ten characters; a null or shorter value throws here.
		strAux = strAux.substring(0, 10);
		 m_datosOfe.remove("CAM_OFE_FEC_REG");
		 m_datosOfe.put("CAM_OFE_FEC_REG", strAux);
		 m_datosOfe.put("CAM_NOM_SER_EMP_AUT", System.getProperty("sicas.nombre.servicio.autonomico"));
		 
		String ideEur = "";
		String selEur = "";
		
	    // Runs only for EURES offers with at least one of the two EURES fields non-empty. Example:
	    // with an id "A" and no name, ideEur is "\n\n<label>: A" and selEur stays empty. With no
	    // id and a name "X", ideEur stays empty and selEur is "\n\n<label>: X".
	    if ((m_datosOfe.isOfertaEURESOrigenForaEspanya() || m_datosOfe.isOfertaEURESOrigenEspanya()) 
	    		&& ((m_datosOfe.get("CAM_OFE_IDE_EUR") != null && !((String)m_datosOfe.get("CAM_OFE_IDE_EUR")).equals("")) 
	    				|| (m_datosOfe.get("CAM_OFE_NOM_PRO_SEL_EUR") != null 
	    						&& !((String)m_datosOfe.get("CAM_OFE_NOM_PRO_SEL_EUR")).equals("")))) {
	    	if (m_datosOfe.get("CAM_OFE_IDE_EUR") != null && !((String)m_datosOfe.get("CAM_OFE_IDE_EUR")).equals("")) {
	    		ideEur = "\n\n" + m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_IDE_EUR") + ": " + (String)m_datosOfe.get("CAM_OFE_IDE_EUR");
	    	}
	    		
	    	else {
		        selEur = "\n";
	    	}
	    	
	    	if (m_datosOfe.get("CAM_OFE_NOM_PRO_SEL_EUR") != null && !((String)m_datosOfe.get("CAM_OFE_NOM_PRO_SEL_EUR")).equals("")) {
		        selEur = selEur + "\n" + m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR") + ": " + (String)m_datosOfe.get("CAM_OFE_NOM_PRO_SEL_EUR");
	    	}
	    }
	    
	    // Both fields are always overwritten, so they become empty strings for any offer outside
	    // the branch above.
	    m_datosOfe.put("CAM_OFE_IDE_EUR", ideEur);
	    m_datosOfe.put("CAM_OFE_NOM_PRO_SEL_EUR", selEur);
	    
		// The six related-service fields are packed into a one-element list of maps under
		// AGR_OFE_SER_REL.
		HashMap hm_sr = new HashMap();
		hm_sr.put("CAM_OFE_SRV_REL",(String)m_datosOfe.get("CAM_OFE_SRV_REL"));
		hm_sr.put("CAM_OFE_COD_ACC_SER_REL",(String)m_datosOfe.get("CAM_OFE_COD_ACC_SER_REL"));
		hm_sr.put("CAM_OFE_TXT_LLI_SER_REL",(String)m_datosOfe.get("CAM_OFE_TXT_LLI_SER_REL"));
		hm_sr.put("CAM_OFE_FAM_PRO_SER_REL",(String)m_datosOfe.get("CAM_OFE_FAM_PRO_SER_REL"));
		hm_sr.put("CAM_OFE_ARE_CON_SER_REL",(String)m_datosOfe.get("CAM_OFE_ARE_CON_SER_REL"));
		hm_sr.put("CAM_OFE_ESP_SER_REL",(String)m_datosOfe.get("CAM_OFE_ESP_SER_REL"));
		ArrayList al_rv = new ArrayList();
		al_rv.add(hm_sr);

		 m_datosOfe.put("AGR_OFE_SER_REL",al_rv);

		lista.add(m_datosOfe);
		return lista;
	}

	protected Collection getParametros() {
		HashMap parametros = new HashMap();
		Collection lista = new ArrayList();
		try {
			// Parameters are built from the server date. The month name comes from the MESESANY
			// table, with only the first letter left uppercase, e.g. "ABCD" becomes "Abcd".
			Fecha fecha = new Fecha(m_sithinlet.fechaServidor);
			String strMes = new String();
			strMes = m_sithinlet.getTablasValores().getElemento("MESESANY", fecha.getCodigoMes(), "");
			strMes = strMes.charAt(0) + strMes.substring(1).toLowerCase();
			parametros.put("Dia_Fec_Sys", fecha.getDia() + "");
			parametros.put("Mes_Fec_Sys", strMes);
			parametros.put("Any_Fec_Sys", fecha.getAgno() + "");
			parametros.put("Fecha", fecha.fechaAString().substring(0, 10));

		} catch (Exception fe) {
			parametros.put("Dia_Fec_Sys", "");
			parametros.put("Mes_Fec_Sys", "");
			parametros.put("Any_Fec_Sys", "");
			parametros.put("Fecha", "");
		}
		lista.add(parametros);
		return lista;
	}

	protected String getCodigoErrorInforme() {
		return "ERPFS0056";
	}

	private void setDatosPantalla(Map datosOfe) {
		m_datosOfe = (InfoOfe) DeepClone.clone(datosOfe);
	}
	
}
