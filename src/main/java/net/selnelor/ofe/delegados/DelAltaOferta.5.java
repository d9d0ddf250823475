package net.selnelor.ofe.delegados;

import java.util.List;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;

/**
 * Decides, per offer type and situation, which offer form components are shown, hidden, enabled,
 * disabled or required.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {
	protected SiThinlet sithinlet = null;

	/*
	 * Sets the enabled, visible and required state of the offer form components
	 * of the given sub-tab, depending on the offer type and situation.
	 */
	protected void setEstadoComponentes(int numSubsolapa, SiThinlet st, InfoOfe m_oferta)
	{
		// Both values come from the offer map and may be null; every comparison below puts the
		// literal first, so a null type or situation matches no branch instead of throwing.
		String tipoOferta = (String)m_oferta.get("CAM_OFE_TIP_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");

		// Sub-tab numbers with no case here (2, 7, 8, 9, 12, 16 and above 18) leave the form
		// untouched.
		switch (numSubsolapa){
		case 1://datos generales de la oferta
			// An existing deadline is shown read-only; without one the field is hidden rather than
			// left editable.
			if (m_oferta.get("CAM_OFE_PLA_OFE")!=null)
				st.desactivar("CAM_OFE_PLA_OFE");
			else
				st.ocultarComp("CAM_OFE_PLA_OFE");

			//CAM_OFE_EMP_OCU_TIT
			if ("B".equalsIgnoreCase(tipoOferta))
				st.desactivar("CAM_OFE_EMP_OCU_TIT");
			else
				st.activar("CAM_OFE_EMP_OCU_TIT");

			//ambitos EURES
			if (m_oferta.isOfertaEURES()){
				st.mostrarComp("pnl_DAT_NOM_SEL_EUR");
				st.obligar("CAM_OFE_NOM_PRO_SEL_EUR");
				//tipo de oferta EURES
				st.mostrarComp("CAM_OFE_TIP_OFE_EUR");
				//id. empleador eures
				if (m_oferta.isOfertaEURESOrigenForaEspanya()){
					st.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
					st.mostrarComp("CAM_OFE_IDE_EUR");
				}
			}else{
				st.ocultarComp("CAM_OFE_TIP_OFE_EUR");
				st.ocultarComp("pnl_DAT_NOM_SEL_EUR");
				//desmarco obligatorio
				st.opcional("CAM_OFE_NOM_PRO_SEL_EUR");
			}
			break;
		case 3://UBICACION Y ITINERARIOS
			// In situation "03" the location scope is neither enabled nor disabled and keeps its
			// previous state.
			if ((!"03".equals(situacionOferta))){
				// This eight-type list (C, Q, P, E, D, T, F, O) recurs in several sub-tabs;
				// changing the set of types means changing every copy.
				if ("C".equalsIgnoreCase(tipoOferta)||
						"Q".equalsIgnoreCase(tipoOferta)||
						"P".equalsIgnoreCase(tipoOferta)||
						"E".equalsIgnoreCase(tipoOferta)||
						"D".equalsIgnoreCase(tipoOferta)||
						"T".equalsIgnoreCase(tipoOferta)||
						"F".equalsIgnoreCase(tipoOferta)||
						"O".equalsIgnoreCase(tipoOferta))
					//no se debe cambiar el ambito Ubicacion
					st.desactivar("CAM_OFE_AMB_UBI");
				else st.activar("CAM_OFE_AMB_UBI");
			}
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||"D".equalsIgnoreCase(tipoOferta)||"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_UBI_ITI");
			}
			else {
				st.mostrarComp("pnl0_AGR_OFE_DAT_UBI_ITI");
				st.activar("pnl0_AGR_OFE_DAT_UBI_ITI");
			}
			// Only C, F and O hide the workplace address; Q, P, E, D and T keep it even though
			// they hide the itinerary panel above.
			if ("C".equalsIgnoreCase(tipoOferta)||"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)) {
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
			} else {
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
				st.activar("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
			}
			break;
		case 4:
			if (!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_OCU_ALT");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_OCU_ALT");
			break;
		case 5:
			//tipo oferta 	RESPECTO A CONVENIO
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta))
				st.desactivar("CAM_OFE_TIP_REL_CON");
			else if ("M".equalsIgnoreCase(tipoOferta)){
				// M disables the agreement relation like C and Q, but M still shows the reduced
				// and total salary fields below.
				st.desactivar("CAM_OFE_TIP_REL_CON");
			}
			else
				st.activar("CAM_OFE_TIP_REL_CON");


			//fecha previsible de incorporation
			if ("C".equalsIgnoreCase(tipoOferta)){
				// Only type C makes the expected start date required; for other types the field is
				// enabled but its required flag is not changed here.
				st.obligar("CAM_OFE_FEC_PRE_INC");
				st.activar("CAM_OFE_FEC_PRE_INC");
			}
			else{
				st.activar("CAM_OFE_FEC_PRE_INC");
			}

			// PUESTOS OFERTADOS
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta))  {
				// For C and Q the field is hidden; other types only enable it, so visibility
				// relies on the field already being shown.
				st.ocultarComp("CAM_OFE_EMP_TRA_TEM");
			}
			else{
				st.activar("CAM_OFE_EMP_TRA_TEM");
			}
			//Salario reducido, y salario total
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||
					"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta))
			{
				st.ocultarComp("CAM_OFE_SAL_MEN_DES");
				st.ocultarComp("CAM_OFE_SAL_MEN_HAS");
			}
			else{
				st.activar("CAM_OFE_SAL_MEN_DES");
				st.activar("CAM_OFE_SAL_MEN_HAS");
			}

			//Jornada, periodo
			if ("C".equalsIgnoreCase(tipoOferta)||"F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_JOR_TRA");
				st.ocultarComp("CAM_OFE_PER");
				st.ocultarComp("CAM_OFE_NUM_HOR");
			}else{
				st.activar("CAM_OFE_JOR_TRA");
				st.activar("CAM_OFE_PER");
				st.activar("CAM_OFE_NUM_HOR");
			}
			//HORAS DE TRABAJO
			if ("F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_HOR_TRA");
			}else
				st.activar("CAM_OFE_HOR_TRA");
			//DEMAS CARACTERISTICAS
			if ("C".equalsIgnoreCase(tipoOferta) ||"Q".equalsIgnoreCase(tipoOferta) ||
					"P".equalsIgnoreCase(tipoOferta) ||
					"E".equalsIgnoreCase(tipoOferta) ||
					"D".equalsIgnoreCase(tipoOferta) ||
					"T".equalsIgnoreCase(tipoOferta) ||
					"F".equalsIgnoreCase(tipoOferta) ||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_TUR_NOC");
				st.ocultarComp("CAM_OFE_TUR_FES");
				st.ocultarComp("CAM_OFE_TRA_DOM");
				st.ocultarComp("CAM_OFE_IND_TEL");
				st.ocultarComp("pnl0_AGR_OFE_TIP_CER_EMI");
			}
			else{
				st.activar("CAM_OFE_TUR_NOC");
				st.activar("CAM_OFE_TUR_FES");
				st.activar("CAM_OFE_TRA_DOM");
				st.activar("CAM_OFE_IND_TEL");
				st.activar("pnl0_AGR_OFE_TIP_CER_EMI");
			}
			//indemnizacion
			if ("F".equalsIgnoreCase(tipoOferta)||"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_IND_TRA");
			}else st.activar("CAM_OFE_IND_TRA");
			// Runs after the per-type settings of this sub-tab, so anything it sets on the same
			// components wins.
			UtilesClienteOfe.configurarPuestosOfertados(m_oferta,getProceso(),getAccion(),st);

			break;
		case 6://solicitud
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||
					"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||
					"T".equalsIgnoreCase(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("CAM_OFE_SIG_ALT");
				st.ocultarComp("CAM_OFE_EST");
			}
			else{
				st.activar("CAM_OFE_SIG_ALT");
				st.activar("CAM_OFE_EST");
			}
			//alojamiento apropiado y disponibilidad de viajar en la solicitud
			if ("C".equalsIgnoreCase(tipoOferta)||"Q".equalsIgnoreCase(tipoOferta)||
					"P".equalsIgnoreCase(tipoOferta)||"E".equalsIgnoreCase(tipoOferta)||
					"D".equalsIgnoreCase(tipoOferta)||"T".equalsIgnoreCase(tipoOferta))   {

				// Unlike the other lists, F and O keep accommodation and travel availability
				// enabled.
				st.ocultarComp("CAM_OFE_ALO_APR");
				st.ocultarComp("CAM_OFE_DIS_VIA");

			} else  {

				st.activar("CAM_OFE_ALO_APR");
				st.activar("CAM_OFE_DIS_VIA");
			}

			//categoria de los vehiculos disponibles y conductores que aportara el demandante (si procede)
			if (!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))	{
				st.activar("pnl0_AGR_OFE_VEH_DIS");
				st.activar("pnl0_AGR_OFE_PRM_CON");
			}else{
				st.ocultarComp("pnl0_AGR_OFE_VEH_DIS");
				st.ocultarComp("pnl0_AGR_OFE_PRM_CON");
			}
			if (m_oferta.isOfertaEURES()){
				st.mostrarComp("lbl0_CAM_OFE_DEM_COM");
				st.mostrarComp("pnl0_CAM_OFE_DEM_COM");
			}else {
				st.ocultarComp("lbl0_CAM_OFE_DEM_COM");
				st.ocultarComp("pnl0_CAM_OFE_DEM_COM");
			}
			break;
		case 10://caracteristicas del puesto de trabajo
			if ("F".equalsIgnoreCase(tipoOferta)||
			"O".equalsIgnoreCase(tipoOferta)){
			    st.ocultarComp("pnl0_AGR_OFE_CAR_CER_PRO");
			}
			else{
			    st.activar("pnl0_AGR_OFE_CAR_CER_PRO");
			}
		break;
		case 11://formacion experiencia y otros
			//PROFESION
			if ("C".equals(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_EXP_OCU");
			}else
				st.activar("pnl0_AGR_OFE_DAT_EXP_OCU");
			//Conocimientos Extraprofesionales
			if ("C".equalsIgnoreCase(tipoOferta)||
					"Q".equalsIgnoreCase(tipoOferta)||
				"P".equalsIgnoreCase(tipoOferta)||
				"E".equalsIgnoreCase(tipoOferta)||
				"D".equalsIgnoreCase(tipoOferta)||
				"T".equalsIgnoreCase(tipoOferta)||
				"F".equalsIgnoreCase(tipoOferta)||
				"O".equalsIgnoreCase(tipoOferta))   {

			   st.ocultarComp("pnl0_AGR_OFE_DAT_EEF");
			} else  {

				st.activar("pnl0_AGR_OFE_DAT_EEF");
			}
			//experiencia
			if ("C".equals(tipoOferta)||
					"F".equalsIgnoreCase(tipoOferta)||
					"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_AGR_OFE_DAT_EXP_CAR_PUB");
			}
			else{
				st.activar("pnl0_AGR_OFE_DAT_EXP_CAR_PUB");
			}
			break;
		case 13://datos administrativos
			//borro minimo de puestos en oferta admin.
			st.ocultarComp("CAM_OFE_NUM_CVS_PUE_AUT");
			if ("C".equalsIgnoreCase(tipoOferta)||
			"Q".equalsIgnoreCase(tipoOferta)||
			"P".equalsIgnoreCase(tipoOferta)||
			"E".equalsIgnoreCase(tipoOferta)||
			"D".equalsIgnoreCase(tipoOferta)||
			"T".equalsIgnoreCase(tipoOferta)||
			"F".equalsIgnoreCase(tipoOferta)||
			"O".equalsIgnoreCase(tipoOferta)){
				st.ocultarComp("pnl0_CAM_OFE_BOL_EMP");
		    	st.ocultarComp("CAM_OFE_BCE_COD");
			    st.ocultarComp("CAM_OFE_AUS_BCE");
			}
			else{
				st.activar("pnl0_CAM_OFE_BOL_EMP");
		    	//bolsaEmpleo
		    	st.activar("CAM_OFE_BCE_COD");
			    st.activar("CAM_OFE_AUS_BCE");
			}
			//ambito territorial de busqueda
			if ("C".equals(tipoOferta))
				{
					st.ocultarComp("pnl0_AGR_OFE_DAT_AMB_TER_BUS");
					// Removes "7" from the current combo items and refills the combo. For C the
					// list loses that option each time this runs; if "7" is already absent, remove
					// does nothing.
					List ambitos = st.getElementosCombo("CAM_OFE_AMB_TER_BUS");
					ambitos.remove("7");
					st.rellenaCombo("CAM_OFE_AMB_TER_BUS",ambitos);
				}
			else
				st.activar("pnl0_AGR_OFE_DAT_AMB_TER_BUS");
			//derecho de gestion de candidatos
			st.activar("CAM_OFE_DER_GES_CAN");
			// A is matched case-sensitively while the other letters ignore case.
			if ("C".equalsIgnoreCase(tipoOferta)
					||"Q".equalsIgnoreCase(tipoOferta)
					||"T".equalsIgnoreCase(tipoOferta)
					||"F".equalsIgnoreCase(tipoOferta)
					||"O".equalsIgnoreCase(tipoOferta)
					||"A".equals(tipoOferta)
					||"M".equalsIgnoreCase(tipoOferta)
					||"B".equalsIgnoreCase(tipoOferta))
				st.ocultarComp("CAM_OFE_AUS_COL_ESP");
			else
				st.activar("CAM_OFE_AUS_COL_ESP");
			break;
		case 14://clasificacion
			// This case uses the sithinlet field instead of the st parameter, so sithinlet must be
			// set before sub-tab 14 is configured.
			if ("A".equals(tipoOferta)
					||"M".equalsIgnoreCase(tipoOferta)
					||"B".equalsIgnoreCase(tipoOferta)){
				// All type panels are hidden first so at most one is shown again below.
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
				// For A and M, but not B, the type-specific classification handling is called.
				if (!"B".equalsIgnoreCase(tipoOferta))
					setEstadoComponentesQsicasIntOfe();
			}else{
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
				//muestro solo el panel del tipo de oferta
				if ("C".equals(tipoOferta)){
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_COL_SOC");
					sithinlet.obligar("CAM_OFE_LIT_PRO_COL_SOC");
				}
				else if ("Q".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_PRC");
				else if ("P".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_CNV");
				else if ("T".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_TAL");
				else if ("E".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO");
				else if ("D".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR");
				else if ("O".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_ORI");
				else if ("F".equals(tipoOferta))
					sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_FOR_OCU");
			}
			break;
		case 15://revision
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"P".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIF_EST");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIF_EST");
			// P and F are not in this list, so they show the automatic dissemination panel while
			// hiding the state dissemination panel.
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DIF_AUT");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DIF_AUT");
			//GESTION DE LA COMUNICACION
			if (!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"B".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_GES_COM");
			else st.ocultarComp("pnl0_AGR_OFE_DAT_GES_COM");
			if (!"C".equalsIgnoreCase(tipoOferta)
					&&!"Q".equalsIgnoreCase(tipoOferta)
					&&!"P".equalsIgnoreCase(tipoOferta)
					&&!"E".equalsIgnoreCase(tipoOferta)
					&&!"D".equalsIgnoreCase(tipoOferta)
					&&!"T".equalsIgnoreCase(tipoOferta)
					&&!"F".equalsIgnoreCase(tipoOferta)
					&&!"O".equalsIgnoreCase(tipoOferta))
				st.mostrarComp("pnl0_AGR_OFE_DAT_DEL");
			else
				st.ocultarComp("pnl0_AGR_OFE_DAT_DEL");
			break;
		case 17://ESTADISTICA
			if (Debug.isMensajeEnabled())Debug.mensaje(this,"17 ") ;
			// The statistics tab is shown only for EURES offers whose origin is Spain; all other
			// offers hide and disable it.
			if (m_oferta.isOfertaEURESOrigenEspanya()){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"17 in ") ;
				st.mostrarComp("tab_SUB_DAT_EST");
				st.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EST");
			}
			else  {
				st.ocultarComp("tab_SUB_DAT_EST");
				st.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
				st.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
			}
			break;
		case 18://DATOS EURES
			if (Debug.isMensajeEnabled())Debug.mensaje(this,"18 ") ;
			// For EURES offers of Spanish origin the EURES tab is shown, its main panel enabled
			// and panel pnl6 disabled.
			if (m_oferta.isOfertaEURESOrigenEspanya()){
				if (Debug.isMensajeEnabled())Debug.mensaje(this,"18 in ") ;
				st.mostrarComp("tab_SUB_DAT_EUR");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.desactivar("pnl6_AGR_OFE_DAT_OFE_EUR");
			}
			else  {
				// When hidden, only the tab and main panel are hidden; pnl6 is left as it was.
				st.ocultarComp("tab_SUB_DAT_EUR");
				st.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
				st.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
			}
			break;
		}
	}

}
