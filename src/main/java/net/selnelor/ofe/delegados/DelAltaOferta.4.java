package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.UtilesInfo;

/**
 * Presents the screen for creating an offer: the methods below show, hide, enable, disable or make
 * required components of sithinlet according to the fields of m_oferta.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {

	/** The sithinlet. */
	protected SiThinlet sithinlet = null;
	
	/** The m_oferta. */
	protected InfoOfe m_oferta = null;
	
	
	
	/**
	 * Sets the estado componentes.
	 * 
	 * @param st the sithinlet
	 * @param oferta the oferta
	 * 
	 * @throws Exception the exception
	 */
	protected void setEstadoComponentes(SiThinlet st, InfoOfe oferta) throws Exception {
		// The template field is only shown, and then read-only, when the offer already carries
		// one; otherwise it is hidden.
		if (oferta.get("CAM_OFE_PLA_OFE")!=null) {
			st.desactivar("CAM_OFE_PLA_OFE");
		} else {			
			st.ocultarComp("CAM_OFE_PLA_OFE");
		}
		st.ocultarComp("CAM_OFE_NUM_CVS_PUE_AUT");
		st.activar("CAM_OFE_DER_GES_CAN");
		// These run before the template and posts setup below, which may change the same
		// components again.
		setEstadoComponentesPorTPOF();
		setEstadoComponentesEURES();
		setEstadoComponentesAusencias();
		UtilesClienteOfe.configurarPuestosOfertados(oferta, this.getProceso(), this.getAccion(), st);		
		setEstadoComponentesPlantilla(st, (String) oferta.get("CAM_OFE_PLA_OFE"), oferta);
		permiteConsultaPrevia();
		
	}
	
	/**
	 * Sets the estado componentes ausencias.
	 */
	protected void setEstadoComponentesAusencias() {
		// Each pair below widens the absence column of a grid to 30 when its matching group
		// component is visible and sets it to 0 otherwise, so the column width follows that
		// component's visibility.
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_PRM_CON")){			
			sithinlet.cambiarAnchoColum("AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON"	, 30);	
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON"	, 0);
		}
		if(sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_DIS")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 0);			
		}	
		if(sithinlet.isVisibleComp("pnl5_AGR_OFE_DAT_ESP_FOR_FO")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_ESP_FOR_FO","CAM_OFE_AUS_ESP_FOR", 30);			
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_ESP_FOR_FO","CAM_OFE_AUS_ESP_FOR", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CP")){
			sithinlet.cambiarAnchoColum("AGR_OFE_CER_PRO"	, "CAM_OFE_AUS_CP", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_CER_PRO"	, "CAM_OFE_AUS_CP", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_UC")){
			sithinlet.cambiarAnchoColum("AGR_OFE_UNI_COM"	, "CAM_OFE_AUS_UC", 30);				
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_UNI_COM"	, "CAM_OFE_AUS_UC", 0);
		}
		if(sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_IDI")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_IDI","CAM_OFE_AUS_COD_IDI",30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_IDI","CAM_OFE_AUS_COD_IDI",0);			
		}
				
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_INF")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_INF","CAM_OFE_AUS_CON_INF",30);
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_INF","CAM_OFE_AUS_CON_INF",0);
		}		
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CAR_CER_PRO")){
			sithinlet.cambiarAnchoColum("AGR_OFE_CAR_CER_PRO","CAM_OFE_AUS_CAR_CER_PRO",30);		
		} else{			
			sithinlet.cambiarAnchoColum("AGR_OFE_CAR_CER_PRO","CAM_OFE_AUS_CAR_CER_PRO",0);
		}
		
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_ESP")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 30);			
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 0);			
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_REQ")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 0);
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFR")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_INI")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 0);			
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFE2")){
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REG")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 0);	
		}
		if(sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REQ")){
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_FOR_REQ","CAM_OFE_AUS_COD_FOR_REQ" , 30);
		} else{
			sithinlet.cambiarAnchoColum("AGR_OFE_DAT_FOR_REQ","CAM_OFE_AUS_COD_FOR_REQ" , 0);	
		}
		
	}	
	
	/**
	 * Sets the estado componentes por tpof.
	 * 
	 * @throws Exception the exception
	 */
	protected void setEstadoComponentesPorTPOF() throws Exception {				
		String tipoOferta = (String) m_oferta.get("CAM_OFE_TIP_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");
		UtilesClienteOfe.setEstadoComponentesOfertaTPOF(sithinlet, tipoOferta);
		
		// For types "A" and "M" the group combos read their values from the "SIAFIRMA" source
		// rather than the default one.
		if ("A".equalsIgnoreCase(tipoOferta) || "M".equalsIgnoreCase(tipoOferta)) {
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_TRE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_COM_ADE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_APRE", "SIAFIRMA", true);
			sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_REL_INT_ADE", "SIAFIRMA", true);
			sithinlet.cambiarAtributoColum("AGR_OFE_DAT_COL_Q_PRECOL", "CAM_OFE_COL_Q_PRECOL_COD", 
					"origendato", "QSUBCOLE-PARAOFER", "S");
		}		
		
		// When the situation code is "03", the location field is left in whatever state earlier
		// steps gave it.
		if (!"03".equals(situacionOferta)) {
			// Types C, Q, P, E, D, T, F and O lock the location field; any other type, including
			// null, enables it.
			if ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta) || "P".equalsIgnoreCase(tipoOferta) ||
				"E".equalsIgnoreCase(tipoOferta) || "D".equalsIgnoreCase(tipoOferta) || "T".equalsIgnoreCase(tipoOferta) || 
				"F".equalsIgnoreCase(tipoOferta) || "O".equalsIgnoreCase(tipoOferta)) {
				sithinlet.desactivar("CAM_OFE_AMB_UBI");
			} else {
				sithinlet.activar("CAM_OFE_AMB_UBI");
			}
		}
		
		// Quitamos la opción "7" del combo de ámbito territorial
		if("C".equals(tipoOferta)){
			// The list is filled back into the combo after "7" is removed, so the change shows on
			// screen; nothing changes when "7" is not in the list.
			List ambitos = sithinlet.getElementosCombo("CAM_OFE_AMB_TER_BUS");
			ambitos.remove("7");
			sithinlet.rellenaCombo("CAM_OFE_AMB_TER_BUS", ambitos);
		}
		
		if(UtilesInfo.areStringEquals(tipoOferta,"V")) {
			// The data source is cleared so that the combo keeps the values set by hand below.
			sithinlet.cambiarOrigenDato("CAM_OFE_ENT_SEL", null);
			Map datos=sithinlet.getTablasValores().getElementos("ENTIRESELE", null);
			// The table values are copied into a new map so the shared map from getTablasValores
			// is left as it was.
			Map datos2=new HashMap();
			datos2.putAll(datos);
			// Entry "3" is given the uppercased panel label and entry "2" is removed; if "3"
			// already existed its text is replaced.
			datos2.put("3", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL").toUpperCase());
			datos2.remove("2");
			sithinlet.rellenaCombo("CAM_OFE_ENT_SEL", datos2);
			// For type "V" these labels switch to the wording of the panel labels named here.
			sithinlet.setTextoLabel("lbl0_AGR_OFE_EMP_SEL", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_UBI_PUE_TRA", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_AMB_UBI_ACTI"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_DAT_UBI_ITI", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DAT_UBI_ITI_ACTI"));
			sithinlet.setTextoLabel("lbl0_AGR_OFE_DAT_DIR_PUE_TRA", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DAT_DIR_PUE_TRA_ACTI"));
		}
		
		if(UtilesInfo.areStringEquals(tipoOferta,"R")) {
			sithinlet.setTextoLabel("lbl0_AGR_OFE_EMP_SEL", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_AGR_OFE_ENT_SEL"));
			sithinlet.setTextoLabel("lbl0_CAM_OFE_TIP_REL_CON", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_TIP_REL_CON_PRA"));
			sithinlet.setTextoLabel("lbl0_CAM_OFE_DUR_CON", sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CAM_OFE_DUR_CON_PRA"));
		}
		
		// The relation combo is rebuilt for every type: option "4" is kept only for type "R", and
		// the copy leaves the shared table values untouched.
		Map relaCont=sithinlet.getTablasValores().getElementos("TDATPREC-PARAOFER", null);
		Map dummy=new HashMap();
		dummy.putAll(relaCont);
		if (!UtilesInfo.areStringEquals(tipoOferta,"R") && dummy.containsKey("4")) {
			dummy.remove("4");
		}
		
		// The data source is cleared before filling so the combo shows only the filtered map.
		sithinlet.cambiarOrigenDato("CAM_OFE_TIP_REL_CON", null);

		sithinlet.rellenaCombo("CAM_OFE_TIP_REL_CON", dummy);
	}
	
	/**
	 * Sets the estado componentes EURES.
	 */
	protected void setEstadoComponentesEURES() {
		// EURES offers show the selection panel and make the selection name required; other offers
		// hide it and make the name optional.
		if (m_oferta.isOfertaEURES()) {
			sithinlet.mostrarComp("pnl_DAT_NOM_SEL_EUR");			
			sithinlet.obligar("CAM_OFE_NOM_PRO_SEL_EUR");
			sithinlet.mostrarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.mostrarComp("lbl0_CAM_OFE_DEM_COM");
			sithinlet.mostrarComp("pnl0_CAM_OFE_DEM_COM");
			// When the offer has an origin outside Spain, the EURES identifier is shown and both
			// data tabs are hidden and disabled; otherwise both tabs are shown and enabled except
			// pnl6.
			if (m_oferta.isOfertaEURESOrigenForaEspanya()) {				
				sithinlet.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
				sithinlet.mostrarComp("CAM_OFE_IDE_EUR");
				sithinlet.ocultarComp("tab_SUB_DAT_EST");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.ocultarComp("tab_SUB_DAT_EUR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
				sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
			} else {				
				sithinlet.mostrarComp("tab_SUB_DAT_EST");
				sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EST");
				sithinlet.mostrarComp("tab_SUB_DAT_EUR");
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				// This repeats the call on the line above.
				sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				sithinlet.desactivar("pnl6_AGR_OFE_DAT_OFE_EUR");
			}
		} else {
			sithinlet.ocultarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.ocultarComp("pnl_DAT_NOM_SEL_EUR");
			sithinlet.opcional("CAM_OFE_NOM_PRO_SEL_EUR");
			sithinlet.ocultarComp("lbl0_CAM_OFE_DEM_COM");
			sithinlet.ocultarComp("pnl0_CAM_OFE_DEM_COM");
			sithinlet.ocultarComp("tab_SUB_DAT_EST");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.ocultarComp("tab_SUB_DAT_EUR");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
		}	
	}

	
}
