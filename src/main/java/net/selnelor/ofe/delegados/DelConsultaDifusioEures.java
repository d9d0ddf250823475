/*
 * Shows the EURES diffusion data of one offer in the ofeconsultadifusioeures panel. It is entered
 * either with an offer already loaded, through iniciaProceso, or with key data, through
 * iniciaProcesoCliente, which first queries the intermediation service. Both paths format the
 * panel, turn the required-language code string into readable text, fill the panel and copy the
 * three key fields into the header. Cancel goes back to the identification delegate cached in the
 * shared misDelegados map, and the tab buttons only move between tabs.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaDifusioEures implements InterfaceAcciones,
		InterfaceOferta {

	/**
	 * Screen helper passed in by the caller; all panel, service and delegate access in this class
	 * goes through it.
	 */
	SiThinlet m_sithinlet = null;

	public DelConsultaDifusioEures(SiThinlet st) {
		m_sithinlet = st;
	}

	public void cancelar() {
		// The identification delegate is created on first use and kept in misDelegados, so later
		// cancels reuse the same instance.
		if ((DelConsultaDifusioEuresIden) m_sithinlet.misDelegados
				.get("DelConsultaDifusioEuresIden") == null)
			m_sithinlet.misDelegados
					.put("DelConsultaDifusioEuresIden",
							new DelConsultaDifusioEuresIden(m_sithinlet));
		((DelConsultaDifusioEuresIden) m_sithinlet.misDelegados
				.get("DelConsultaDifusioEuresIden")).iniciaProceso();
	}

	public void siguiente(java.lang.Object tabbedName) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<siguiente(Object tabbedName)");
		m_sithinlet.irTabSiguiente(tabbedName);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">siguiente(Object tabbedName)");
	}

	public void anterior(java.lang.Object tabbedName) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<anterior(Object tabbedName)");
		m_sithinlet.irTabAnterior(tabbedName);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">anterior(Object tabbedName)");
	}

	public void iniciaProceso(InfoOfe infoOfe) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "iniciaProceso (InfoOfe\tinfoOfe)", infoOfe);

		m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
		cargaValoresDefecto(m_sithinlet, infoOfe);
		// Runs after the defaults and before rellenaPanel, so the panel receives the decoded
		// language text rather than the raw code string.
		infoOfe = tractarDadesVisualitzacio(infoOfe);
		m_sithinlet.rellenaPanel(getNombrePanelPrincipal(), infoOfe);

		// Rellenamos la cabecera
		m_sithinlet.rellenaInput("cab_CAM_OFE_COD_AUT",
				(String) infoOfe.get("CAM_OFE_COD_AUT"));
		m_sithinlet.rellenaInput("cab_CAM_OFE_ANO_REG",
				(String) infoOfe.get("CAM_OFE_ANO_REG"));
		m_sithinlet.rellenaInput("cab_CAM_OFE_NUM_SEC",
				(String) infoOfe.get("CAM_OFE_NUM_SEC"));

		new InfoProceso(m_sithinlet.getTablasValores());
		
		if (m_sithinlet.validaCaducados("ofeconsultadifusioeures", false)) {
			return;
		}
	}

	public void iniciaProcesoCliente(Map datos) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "iniciaProcesoCliente (Map datos)", datos);
		m_sithinlet.formatearPantalla(getNombrePanelPrincipal());

		// Montando infoProceso para la llamada al serviciointermediacion
		InfoProceso iip = new InfoProceso("OFE", "CONSULTA_DIFUSIO_EURES", null, "consulta", m_sithinlet.getTablasValores());
		HashMap hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", datos);
		iip.addDatos(hDatosPantalla); 

		// Ejecutando servicio interm
		iip = (InfoProceso) m_sithinlet.procesarPeticion(iip,
				"Intermediacion");

		// si no se ha producido ningun error
		if (iip.getMapaMsgErrores().isEmpty()) {
			// Obtenemos de vuelta la oferta
			Map hDatosConsulta = (Map) iip.getDatos(0);
			// The reloaded offer is read from the infoOfe entry of the first returned data map.
			InfoOfe infoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");
			cargaValoresDefecto(m_sithinlet, infoOfe);
			infoOfe = tractarDadesVisualitzacio(infoOfe);
			m_sithinlet.rellenaPanel(getNombrePanelPrincipal(), infoOfe);

			// Rellenamos la cabecera
			m_sithinlet.rellenaInput("cab_CAM_OFE_COD_AUT",
					(String) infoOfe.get("CAM_OFE_COD_AUT"));
			m_sithinlet.rellenaInput("cab_CAM_OFE_ANO_REG",
					(String) infoOfe.get("CAM_OFE_ANO_REG"));
			m_sithinlet.rellenaInput("cab_CAM_OFE_NUM_SEC",
					(String) infoOfe.get("CAM_OFE_NUM_SEC"));

			iip = new InfoProceso(m_sithinlet.getTablasValores());
			
			if (m_sithinlet.validaCaducados("ofeconsultadifusioeures", false)) {
				return;
			}
		} else {
			// Rellenamos la cabecera
			m_sithinlet.rellenaInput("cab_CAM_OFE_COD_AUT",(String) datos.get("CAM_OFE_COD_AUT"));
			m_sithinlet.rellenaInput("cab_CAM_OFE_ANO_REG",(String) datos.get("CAM_OFE_ANO_REG"));
			m_sithinlet.rellenaInput("cab_CAM_OFE_NUM_SEC",(String) datos.get("CAM_OFE_NUM_SEC"));

			if (m_sithinlet.verBotonErrores("btn_ERRORES", iip))
				m_sithinlet.verMsjError();
		}
	}

	/**
	 * Obtiene los paneles que dependen de este objeto delegado
	 * 
	 * @return Map de valor-descripción de paneles de este objeto delegado
	 */
	public static Map getPaneles() {
		// Maps the panel name to its path; the name matches getNombrePanelPrincipal.
		Map toReturn = new HashMap();
		toReturn.put("ofeconsultadifusioeures",
				"ofe/ofeconsultadifusioeures");
		return toReturn;
	}

	protected String getNombrePanelPrincipal() {
		return "ofeconsultadifusioeures";
	}

	/**
	 * Carga valores por defecto
	 * 
	 * @param sithinlet
	 *            objeto SiThinlet
	 * @param oInfoOferta
	 *            la oferta
	 */
	protected void cargaValoresDefecto(SiThinlet sithinlet,
			InfoOfe oInfoOferta) {
	}

	/**
	 * Rellena el estado de cada uno de los componentes
	 * 
	 * @param st
	 *            objeto SiThinlet
	 */
	protected void setEstadoComponentes(SiThinlet st) {
	}

	/**
	 * Confirma que los datos de los campos obligatorios se han rellenado y
	 * están en los formatos correctos
	 * 
	 * @return boolean true si está todo ok, false si falta algún dato o es
	 *         erróneo
	 */
	protected boolean estaCompleto(String panel) {
		// When a required field is missing or badly formatted, the message collected by the
		// framework is shown in a pop-up and false is returned.
		if (!m_sithinlet.estaCompleto(panel)) {
			String mensajesCompleto = m_sithinlet.getMensajeCompleto();
			m_sithinlet.verMsjEmergente(mensajesCompleto);
			return false;
		}
		return true;
	}

	private InfoOfe tractarDadesVisualitzacio(InfoOfe infoOfe) {

		infoOfe = tratarRequiredLanguage(infoOfe);

		return infoOfe;
	}

	/**
	 * Rewrites CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE from a code string into readable text. Null or
	 * blank becomes the empty string, and a non-blank value shorter than four characters after
	 * trimming is left unchanged. Longer values are read in 5-character blocks. The first 4
	 * characters of each block give a 2-character language code at positions 0-1 and a 1-character
	 * level at position 3. Each pair is looked up in TBEDIFEU and TBRNVIDE and appended as
	 * language - level followed by a semicolon and a space.
	 */
	private InfoOfe tratarRequiredLanguage(InfoOfe infoOfe) {
		try {

			String sRequiredLanguage = (String) infoOfe
					.get("CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE");
			String RL_final = "";
			if (sRequiredLanguage == null
					|| sRequiredLanguage.trim().length() < 4) {
				if ((sRequiredLanguage == null)
						|| (sRequiredLanguage.trim().length() == 0)) {
					infoOfe
							.put(
									"CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE",
									RL_final);
				}
			} else {
				// Se procesa la lista de idiomas requeridos, en bloques de
				// 5 caracteres (idioma y nivel)
				InterfaceTV oTV = m_sithinlet.getTablasValores();
				boolean seguir = true;
				int i = 0;
				while (seguir) {
					// A block is read while at least 4 characters remain from its start, measured
					// on the untrimmed value. For a 9-character value, block 0 uses chars 0-3 and
					// block 1 uses chars 5-8. At i=2 the loop stops, since 14 > 9.
					if (sRequiredLanguage.length() >= (4 + (i * 5))) {
						String regt = sRequiredLanguage.substring(i * 5, 4
								+ (i * 5));
						String idioma_i = regt.substring(0, 2);
						String nivel_i = regt.substring(3, 4);
						String sIdioma_i = oTV.getElemento("TBEDIFEU",
								idioma_i,
								"CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE");
						String sNivel_i = oTV.getElemento("TBRNVIDE", nivel_i,
								"CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE");
						// A pair is skipped when either lookup returns null, so the result can end
						// up empty.
						if (sIdioma_i != null && sNivel_i != null) {
							RL_final = RL_final + sIdioma_i + " - " + sNivel_i
									+ ";" + " ";
						}
					} else {
						seguir = false;
					}
					i++;

				}
				// Removes the trailing semicolon and space left by the last appended pair.
				if (RL_final.length() > 2)
					RL_final = RL_final.substring(0, RL_final.length() - 2);
				infoOfe.put(
						"CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE",
						RL_final);

			}
		} catch (Exception ex) {
			// Any failure is only logged; the offer is returned with the field as far as it was
			// updated, possibly unchanged.
			if (Debug.isErrorEnabled())
				Debug.error(this, "Error en tratarRequiredLanguage(InfoOfe infoOfe ) ");
		}
		return infoOfe;
	}

}
