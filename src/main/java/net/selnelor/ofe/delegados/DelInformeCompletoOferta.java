/*
 * Builds the data and parameters for the full offer report. iniciaProceso stores a clone of the
 * incoming offer in the infoOfe field and then calls aceptar, which hands off to the parent report
 * delegate. getDatos enriches that clone with system-property settings, a trimmed registration
 * date and several one-row sublists that group contract, candidate-requirement and EURES fields,
 * and returns the clone as the only data row. getParametros supplies the server date split into
 * day, capitalised month name and year, and getInforme picks the report template from the clone's
 * TARGET value. The field is null until iniciaProceso runs, and getDatos and getInforme
 * dereference it, so they rely on iniciaProceso being called first.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.util.Debug;

public class DelInformeCompletoOferta
	extends DelInformesOFE implements InterfaceOferta{
	/**
	 * Set only by iniciaProceso, from the clone of the offer passed in; getDatos adds its keys to
	 * this object rather than to the reference the caller passed.
	 */
	private InfoOfe infoOfe=null;


	public DelInformeCompletoOferta(SiThinlet st) {
		super(st);
	}

	public void iniciaProceso(InfoOfe oInfoOfe) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"<iniciaProceso(InfoOfe oInfoOfe)");
		// The field must be assigned before aceptar is called, because getDatos and getInforme
		// read it without a null check.
		this.infoOfe = (InfoOfe) oInfoOfe.clone();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,
					 "InfoOfe: ", infoOfe);
		//Llamamos a la función que informa los parámetros del documento pdf.
		this.aceptar();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,">iniciaProceso(InfoOfe oInfoOfe)");
	}

	/**
	 * Función que debe rellenar el Collection con los datos necesarios para la
	 * creación del PDF.
	 */
	protected Collection getDatos() {
		Collection datos = new ArrayList();
		//set etg identificativo del gestor
		String entidadGesUsuario = System.
				getProperty("sicas.usuario.entidadGestora");
		// Both system properties are stored even when unset, in which case the key holds null.
		infoOfe.put("CAM_SEG_COD_ETG_USR", entidadGesUsuario);
		//set nombre del servicio de empleo autonomico
		String nombreServicioEmpleoAutonomico = System.getProperty(
				"sicas.nombre.servicio.autonomico");
		infoOfe.put("CAM_NOM_SER_EMP_AUT",
					nombreServicioEmpleoAutonomico);
		String strAux = (String) infoOfe.get("CAM_OFE_FEC_REG");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"data registre: ", infoOfe.get("CAM_OFE_FEC_REG"));
		// Only values longer than ten characters are cut. A 19-character value keeps its first 10,
		// while a value of 10 characters or fewer, or a missing one, is left as it is.
		if (infoOfe.get("CAM_OFE_FEC_REG") != null
				&& ((String)infoOfe.
					get("CAM_OFE_FEC_REG")).length() > 10) {
			strAux = strAux.substring(0, 10);
			infoOfe.put("CAM_OFE_FEC_REG", strAux);
		}
		//rellenamos el agrupador de datos de contratacion
		List datoscont = new ArrayList();
		// Each grouping below is a list holding exactly one map, so the report sees a one-row
		// sublist. Values are copied as found, nulls included.
		Map datocont = new HashMap();
		datoscont.add(datocont);
		//datos de contratacion
		datocont.put("CAM_OFE_TIP_REL_CON",
			infoOfe.get("CAM_OFE_TIP_REL_CON"));
		datocont.put("CAM_OFE_FEC_PRE_INC",
			infoOfe.get("CAM_OFE_FEC_PRE_INC"));
		datocont.put("CAM_OFE_DUR_CON",
				 infoOfe.get("CAM_OFE_DUR_CON"));
		datocont.put("CAM_OFE_EMP_TRA_TEM",
				 infoOfe.get("CAM_OFE_EMP_TRA_TEM"));
		datocont.put("CAM_OFE_SAL_MEN_DES",
			 infoOfe.get("CAM_OFE_SAL_MEN_DES"));
		datocont.put("CAM_OFE_SAL_MEN_HAS",
			 infoOfe.get("CAM_OFE_SAL_MEN_HAS"));
		datocont.put("CAM_OFE_JOR_TRA",
			infoOfe.get("CAM_OFE_JOR_TRA"));
		datocont.put("CAM_OFE_PER",
			infoOfe.get("CAM_OFE_PER"));
		datocont.put("CAM_OFE_HOR_TRA",
			infoOfe.get("CAM_OFE_HOR_TRA"));
		datocont.put("CAM_OFE_TUR_NOC",
			 infoOfe.get("CAM_OFE_TUR_NOC"));
		datocont.put("CAM_OFE_TUR_FES",
			 infoOfe.get("CAM_OFE_TUR_FES"));
		datocont.put("CAM_OFE_TRA_DOM",
 		 	 infoOfe.get("CAM_OFE_TRA_DOM"));
		datocont.put("CAM_OFE_IND_TEL",
 		 	infoOfe.get("CAM_OFE_IND_TEL"));
		datocont.put("CAM_OFE_IND_TRA",
			 infoOfe.get("CAM_OFE_IND_TRA"));
		datocont.put("CAM_OFE_BAR_ARQ",
			infoOfe.get("CAM_OFE_BAR_ARQ"));
		datocont.put("CAM_OFE_NUM_HOR",
			 infoOfe.get("CAM_OFE_NUM_HOR"));
		datocont.put("CAM_OFE_NUM_PUE_ANU",
		 	infoOfe.get("CAM_OFE_NUM_PUE_ANU"));
		datocont.put("CAM_OFE_FEC_ANU",
		 	infoOfe.get("CAM_OFE_FEC_ANU"));
		datocont.put("CAM_OFE_NUM_PUE_AMP",
		 	infoOfe.get("CAM_OFE_NUM_PUE_AMP"));
		datocont.put("CAM_OFE_NUM_PUE_AMP_RCC",
		 	infoOfe.get("CAM_OFE_NUM_PUE_AMP_RCC"));
		datocont.put("CAM_OFE_NUM_PUE_AMP_AUT",
		 	infoOfe.get("CAM_OFE_NUM_PUE_AMP_AUT"));
		datocont.put("CAM_OFE_NUM_PUE_AMP_AUT_ACE",
		 	infoOfe.get("CAM_OFE_NUM_PUE_AMP_AUT_ACE"));
		datocont.put("CAM_OFE_FEC_AMP",
		 	infoOfe.get("CAM_OFE_FEC_AMP"));
		datocont.put("CAM_OFE_ACU_PUE_AMP_AUT",
		 	infoOfe.get("CAM_OFE_ACU_PUE_AMP_AUT"));
		datocont.put("CAM_OFE_TIP_CER_EMI",
		 	infoOfe.get("CAM_OFE_TIP_CER_EMI"));
		infoOfe.put("TXT_AGR_OFE_DAT_CON", datoscont);
		//requisitos candidato, plano de mapeo
		List lisReqCanPlan = new ArrayList();
		Map mapReqCanPlan = new HashMap();
		lisReqCanPlan.add(mapReqCanPlan);
		mapReqCanPlan.put("CAM_OFE_EDA_MIN_REC",
			infoOfe.get("CAM_OFE_EDA_MIN_REC"));
		mapReqCanPlan.put("CAM_OFE_EDA_MAX_REC",
		 	infoOfe.get("CAM_OFE_EDA_MAX_REC"));
		mapReqCanPlan.put("CAM_OFE_SEX_REC",
		 	infoOfe.get("CAM_OFE_SEX_REC"));
		mapReqCanPlan.put("CAM_OFE_SIG_ALT",
		 	infoOfe.get("CAM_OFE_SIG_ALT"));
		mapReqCanPlan.put("CAM_OFE_EST",
		 	infoOfe.get("CAM_OFE_EST"));
		mapReqCanPlan.put("CAM_OFE_ALO_APR",
		 	infoOfe.get("CAM_OFE_ALO_APR"));
		mapReqCanPlan.put("CAM_OFE_SIT_LAB_ACT",
		 	infoOfe.get("CAM_OFE_SIT_LAB_ACT"));
		mapReqCanPlan.put("CAM_OFE_DIS_VIA",
		 	infoOfe.get("CAM_OFE_DIS_VIA"));
		infoOfe.put("TXT_REQ_CAN_PLANO", lisReqCanPlan);
		//informamos los campos del colix de servicios requeridos
		 ArrayList aSerReq = (ArrayList) infoOfe.get("AGR_OFE_SER_REQ");
		 // Each service list is replaced by its prepared form only when present and non-empty. A
		 // null or empty list stays untouched under its key.
		 if (aSerReq != null && !aSerReq.isEmpty()) {
			 infoOfe.put("AGR_OFE_SER_REQ",
							 UtilesClienteOfe.preparaTblSerReq(m_sithinlet, aSerReq));
			 if (Debug.isMensajeEnabled())
				 Debug.mensaje(this, "Servicios Requeridos informados: ",
							infoOfe.get("AGR_OFE_SER_REQ"));
		 }
		 //informamos los campos del colix de servicios ofrecidos
		 ArrayList aSerOfr = (ArrayList) infoOfe.get("AGR_OFE_SER_OFR");
		 if (aSerOfr != null && !aSerOfr.isEmpty()) {
			 infoOfe.put("AGR_OFE_SER_OFR",
							 UtilesClienteOfe.preparaTblSerOfr(m_sithinlet, aSerOfr));
			 if (Debug.isMensajeEnabled())
				 Debug.mensaje(this, "Servicios Ofrecidos informados: ",
							infoOfe.get("AGR_OFE_SER_OFR"));
		 }
		 //informamos los campos del colix de servicios iniciados
		 ArrayList aSerIni = (ArrayList) infoOfe.get("AGR_OFE_SER_INI");
		 if (aSerIni != null && !aSerIni.isEmpty()) {
			 infoOfe.put("AGR_OFE_SER_INI",
							 UtilesClienteOfe.preparaTblSerIni(m_sithinlet, aSerIni));
			 if (Debug.isMensajeEnabled())
				 Debug.mensaje(this, "Servicios Iniciados informados: ",
							infoOfe.get("AGR_OFE_SER_INI"));
		 }
		 //informamos los campos del colix de servicios ofe2
		 ArrayList aSerOfe2 = (ArrayList) infoOfe.get("AGR_OFE_SER_OFE2");
		 if (aSerOfe2 != null && !aSerOfe2.isEmpty()) {
			 infoOfe.put("AGR_OFE_SER_OFE2",
							 UtilesClienteOfe.preparaTblSerOfe2(m_sithinlet, aSerOfe2));
			 if (Debug.isMensajeEnabled())
				 Debug.mensaje(this, "Serveis Oferts 2 informados: ",
							infoOfe.get("AGR_OFE_SER_OFE2"));
		 }
		//en el caso de que la oferta sea eures de origen espanya
		//informamos los datos de contacto eures
		 if(infoOfe.isOfertaEURESOrigenEspanya()){
			 // The contact sublist is filled only when isOfertaEURESOrigenEspanya is true.
			 // Otherwise an empty list is stored, so the key is always present for the report.
			 List lisDatConEures = new ArrayList();
			 Map mapDatConEures = new HashMap();
			 lisDatConEures.add(mapDatConEures);
			 mapDatConEures.put("CAM_OFE_ORG_CON_EUR",
					infoOfe.get("CAM_OFE_ORG_CON_EUR"));
			 mapDatConEures.put("CAM_OFE_NOM_CON_EUR",
					infoOfe.get("CAM_OFE_NOM_CON_EUR"));
			 mapDatConEures.put("CAM_OFE_DIR_CON_EUR",
					infoOfe.get("CAM_OFE_DIR_CON_EUR"));
			 mapDatConEures.put("CAM_OFE_ZIP_COD_POS_EUR",
					infoOfe.get("CAM_OFE_ZIP_COD_POS_EUR"));
			 mapDatConEures.put("CAM_OFE_TEL_EUR",
					infoOfe.get("CAM_OFE_TEL_EUR"));
			 mapDatConEures.put("CAM_OFE_FAX_EUR",
					infoOfe.get("CAM_OFE_FAX_EUR"));
			 mapDatConEures.put("CAM_OFE_COR_ELE_EUR",
					infoOfe.get("CAM_OFE_COR_ELE_EUR"));
			 infoOfe.put("TXT_OFE_DAT_CON_EURES", lisDatConEures);
		 }else{
			 infoOfe.put("TXT_OFE_DAT_CON_EURES", new ArrayList());
		 }
		 //Datos tipo eures
		 if(infoOfe.isOfertaEURES()){
			 // This check is independent of the origin test above, so an EURES offer that fails
			 // that test still gets type data but an empty contact list.
			 List lisDatTipEures = new ArrayList();
			 Map mapDatTipEures = new HashMap();
			 lisDatTipEures.add(mapDatTipEures);
			 // The type code is translated through the TIATIOFE value table with an empty default,
			 // and the key is left out of the map entirely when the code is null.
			 if((String)infoOfe.get("CAM_OFE_TIP_OFE_EUR") != null){
				 mapDatTipEures.put("CAM_OFE_TIP_OFE_EUR",
					m_sithinlet.getTablasValores().getElemento(
						"TIATIOFE",
						(String)infoOfe.get("CAM_OFE_TIP_OFE_EUR"),""));
			 }
			 mapDatTipEures.put("CAM_OFE_IDE_EUR",
					infoOfe.get("CAM_OFE_IDE_EUR"));
			 mapDatTipEures.put("CAM_OFE_NOM_PRO_SEL_EUR",
					infoOfe.get("CAM_OFE_NOM_PRO_SEL_EUR"));
			 infoOfe.put("TXT_OFE_DAT_TIP_EURES", lisDatTipEures);
		 }else{
			 infoOfe.put("TXT_OFE_DAT_TIP_EURES", new ArrayList());
		 }
		 // The returned collection always has exactly one element: the enriched clone.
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
			// Any exception in this block sends all four parameters to empty strings in the catch,
			// overwriting any values already put.
			Fecha fecha = new Fecha(m_sithinlet.fechaServidor);
			String strMes = new String();
			strMes = m_sithinlet.getTablasValores().getElemento("MESESANY",
				fecha.getCodigoMes(), "");
			// Capitalises only the first letter, so a table value MARZO becomes Marzo. An empty
			// table value makes charAt(0) throw, which lands in the catch below.
			strMes = strMes.charAt(0) + strMes.substring(1).toLowerCase();
			parametros.put("Dia_Fec_Sys", fecha.getDia() + "");
			parametros.put("Mes_Fec_Sys", strMes);
			parametros.put("Any_Fec_Sys", fecha.getAgno() + "");
			// Keeps the first ten characters of the formatted server date.
			parametros.put("Fecha", fecha.fechaAString().substring(0, 10));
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
		 String informe = new String();
		// TARGET equal to SEPE-a selects the main offer template, and any other value selects the
		// OCA variant. The key must be present, because equals is called on the value it holds.
		if(infoOfe.get("TARGET").equals("SEPE-a"))
			informe = "oferta/InformeOfertaPpal";
		else
				informe = "oferta/InformeOfertaPpalOCA";
		return informe;
	}


	/**
 * Función que obtiene el código de error de la impresión del informe.
	 */
	protected String getCodigoErrorInforme() {
		return "ERPFS0056";
	}

}
