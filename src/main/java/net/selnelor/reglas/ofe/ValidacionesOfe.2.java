package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.obj.InfoOfe;
import net.util.Debug;

/**
 * Validations of the job offer data entered on each sub-tab.
 */
public class ValidacionesOfe  implements  InterfaceGenericaEntidades
	,InterfaceOferta
	,InterfaceRelacionTipoDifusionCampos {

       
        
	/**
	 * Validates only the fields of one sub-tab, chosen by numSubsolapa, and returns true when
	 * every check for that sub-tab passes. A numSubsolapa outside 1 to 18 matches no case, so no
	 * check runs and the result is true unless sub-tab 6 or 7 logic applies.
	 */
	public static boolean validaDatosAlta(InterfaceInfoProceso ip, SiThinlet sithinlet,int numSubsolapa,HashMap datosPantalla,InfoOfe datosBBDD,InfoOfe infoOfeInicial){
		// The checks are combined with &= on a boolean, which is not short-circuiting, so every
		// validation of the sub-tab still runs after an earlier one fails and all their error
		// messages are collected in one pass.
		boolean isOK=true;

		// The offer type for location, contractual and occupation checks is read from the stored
		// offer, not from the screen, so those checks follow the type already saved even if the
		// user has changed it on sub-tab 1.
		String tipoOferta=(String)datosBBDD.get("CAM_OFE_TIP_OFE");
		try {
			switch (numSubsolapa) {
				case 1:
					// Sub-tab 1 validates the type and the pairing against the type entered on
					// screen, unlike later sub-tabs which use the stored type.
					isOK&=validaTipoOferta(ip,sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_TIP_OFE"));
					isOK&=validaEmparejamiento(ip,(String)datosPantalla.get("CAM_OFE_EMP_OCU_TIT"),(String)datosPantalla.get("CAM_OFE_TIP_OFE"));
					isOK&=validaDatosSituacion(ip,sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_COD_SIT_OFE"),(String)datosPantalla.get("CAM_OFE_MOT_CON")); 				
					isOK &= validaDatosPersonaContacto(ip, (String)datosPantalla.get("CAM_OFE_PER_CON"), (String)datosPantalla.get("CAM_OFE_TEL_CON"), (String)datosPantalla.get("CAM_OFE_FAX_CON"), (String)datosPantalla.get("CAM_OFE_COR_ELE_CON"));
					break;
				case 2:
					isOK &= validaDatosSeleccionCandidatos(ip,sithinlet.getTablasValores(),
										(String) datosPantalla.get("CAM_OFE_ENT_SEL"),
										(String) datosPantalla.get("CAM_OFE_CIF_NIF_EMP_SEL"),
										(String) datosPantalla.get("CAM_OFE_RAZ_SOC_EMP_SEL"),
										(String) datosPantalla.get("CAM_OFE_TIP_ENV_PRE_CAN"),
										(String) datosPantalla.get("CAM_OFE_ENV_CV_BLO"),
										(String) datosPantalla.get("CAM_OFE_FOR_ENV_PRE_CAN"),
										(String) datosPantalla.get("CAM_OFE_PER_SEL"),
										(String) datosPantalla.get("CAM_OFE_NIF_PER_SEL"),
										(String) datosPantalla.get("CAM_OFE_TEL_SEL"),
										(String) datosPantalla.get("CAM_OFE_FAX_SEL"),
										(String) datosPantalla.get("CAM_OFE_COR_ELE_SEL"));
					// Grouped lists are passed with deleted items filtered out, and a missing list
					// becomes an empty list, so validators never receive null and never see rows
					// marked as deleted.
					isOK &= validaDatosDireccionesSeleccion(ip,datosPantalla.get("AGR_OFE_DAT_DIR_SEL")==null?new ArrayList():UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_DIR_SEL")));
										
					break;
				case 3:
					// The location check depends on the stored offer type in addition to the
					// screen fields and the itinerary list.
					isOK &= validaDatosUbicacionPuestoTrabajo(ip,sithinlet.getTablasValores(),tipoOferta,
									(String) datosPantalla.get("CAM_OFE_AMB_UBI"),
									(String) datosPantalla.get("CAM_OFE_PAI"),
									(String) datosPantalla.get("CAM_OFE_COM_AUT"),
									(String) datosPantalla.get("CAM_OFE_COM_AUT_NUT"),
									(String) datosPantalla.get("CAM_OFE_PRO"),
									(String) datosPantalla.get("CAM_OFE_ISL"),
									(String) datosPantalla.get("CAM_OFE_SPR"),
									(String) datosPantalla.get("CAM_OFE_MUN_UBI"),
									(String) datosPantalla.get("CAM_OFE_LOC_UBI"),
									(String) datosPantalla.get("CAM_OFE_COD_POS_UBI"),
									datosPantalla.get("AGR_OFE_DAT_UBI_ITI")==null?new ArrayList():UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_UBI_ITI")));
										
					// The municipality passed here is the same location field used by the location
					// check above, so the address is checked against the municipality of the
					// workplace.
					isOK &= validaDatosDireccionPuestoTrabajo(ip,sithinlet.getTablasValores(),
														(String) datosPantalla.get("CAM_OFE_MUN_UBI"),
														(String) datosPantalla.get("CAM_OFE_TIP_VIA_PUB_DPT"),
														(String) datosPantalla.get("CAM_OFE_NOM_VIA_PUB_DPT"),
														(String) datosPantalla.get("CAM_OFE_NUM_VIA_PUB_DPT"),
														(String) datosPantalla.get("CAM_OFE_BIS_DUP_DPT"),
														(String) datosPantalla.get("CAM_OFE_ESC_DPT"),
														(String) datosPantalla.get("CAM_OFE_PIS_DPT"),
														(String) datosPantalla.get("CAM_OFE_LNP_DPT"));
					break;
				case 4:
					isOK &= ValidaOtrosRequisitos.validaDatosOcupaciones(ip,sithinlet.getTablasValores(),(String) datosPantalla.get("CAM_OFE_COD_OCU_PRI"),
										(String) datosPantalla.get("CAM_OFE_NIV_PRO_PRI"),
										(String) datosPantalla.get("CAM_OFE_NIV_PRO_ALT_PRI"),
										(String) datosPantalla.get("CAM_OFE_EXP_OCU_PRI"),
										(String) datosPantalla.get("CAM_OFE_GRA_EMP_PRI"),
										(String) datosPantalla.get("CAM_OFE_OCU_VIN_PRI"),
										datosPantalla.get("AGR_OFE_DAT_OCU_ALT")==null?new ArrayList():UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")),
										tipoOferta
									);
					break;
				case 5:
					isOK &= validaDatosContractuales(ip,sithinlet.getTablasValores(),tipoOferta,
										(String) datosPantalla.get("CAM_OFE_TIP_REL_CON"),
										(String) datosPantalla.get("CAM_OFE_EMP_TRA_TEM"),
										(String) datosPantalla.get("CAM_OFE_FEC_PRE_INC"),
										(String) datosPantalla.get("CAM_OFE_DUR_CON"),
										(String) datosPantalla.get("CAM_OFE_SAL_MEN_DES"),
										(String) datosPantalla.get("CAM_OFE_SAL_MEN_HAS"),
										(String) datosPantalla.get("CAM_OFE_JOR_TRA"),
										(String) datosPantalla.get("CAM_OFE_PER"),
										(String) datosPantalla.get("CAM_OFE_NUM_HOR"),
										(String) datosPantalla.get("CAM_OFE_TUR_NOC"),
										(String) datosPantalla.get("CAM_OFE_TUR_FES"),
										(String) datosPantalla.get("CAM_OFE_TRA_DOM"),
										(String) datosPantalla.get("CAM_OFE_IND_TEL"),
										(String) datosPantalla.get("CAM_OFE_IND_TRA"),
										(String) datosPantalla.get("CAM_OFE_BAR_ARQ"),
										(String) datosPantalla.get("CAM_OFE_TIP_CER_EMI") 
										);
					isOK &= validaDatosPuestosOfertados(ip,(String) datosPantalla.get("CAM_OFE_NUM_PUE_OFE"),
										  (String) datosPantalla.get("CAM_OFE_NUM_PUE_AMP"),
										  (String) datosPantalla.get("CAM_OFE_NUM_PUE_ANU"),
										  (String) datosPantalla.get("CAM_OFE_NUM_CAN_CON")
										 );
					// Unlike the other checks, this one receives the whole screen map and the
					// applet rather than individual fields.
					isOK &= validaServeiRelacionat(sithinlet,datosPantalla,ip);
										
					break;
				case 6:
					isOK &= ValidaOtrosRequisitos.validaDatosRequisitosGenerales(ip,sithinlet.getTablasValores(),
										(String) datosPantalla.get("CAM_OFE_EDA_MIN_REC"),
										(String) datosPantalla.get("CAM_OFE_EDA_MAX_REC"),
										(String) datosPantalla.get("CAM_OFE_SEX_REC"),
										(String) datosPantalla.get("CAM_OFE_SIG_ALT"),
										(String) datosPantalla.get("CAM_OFE_EST"),
										(String) datosPantalla.get("CAM_OFE_SIT_LAB_ACT"),
										(String) datosPantalla.get("CAM_OFE_ALO_APR"),
										(String) datosPantalla.get("CAM_OFE_DIS_VIA"),
										(String) datosPantalla.get("CAM_OFE_DONO"),
										(String) datosPantalla.get("CAM_OFE_IND_RES_DEM")
										);

					// Vehicles and driving licences also receive the minimum and maximum age from
					// sub-tab 6, so those lists are checked against the same age range validated
					// just before.
					isOK &= ValidaOtrosRequisitos.validaDatosVehiculos(ip,sithinlet.getTablasValores(),
											datosPantalla.get("AGR_OFE_VEH_DIS")==null?new ArrayList():
												UtilesClienteReglas.obtenerItemsNoBorrados((ArrayList)datosPantalla.get("AGR_OFE_VEH_DIS")),
											(String) datosPantalla.get("CAM_OFE_TOD_ALG_VEH"),
											(String) datosPantalla.get("CAM_OFE_EDA_MIN_REC"),
											(String) datosPantalla.get("CAM_OFE_EDA_MAX_REC")
											);

					isOK &= ValidaOtrosRequisitos.validaDatosPermisosConducir(ip,sithinlet.getTablasValores(),
											datosPantalla.get("AGR_OFE_PRM_CON")==null?new ArrayList():
												UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_PRM_CON")),
											(String) datosPantalla.get("CAM_OFE_TOD_ALG_PER_CON"),
											(String) datosPantalla.get("CAM_OFE_EDA_MIN_REC"),
											(String) datosPantalla.get("CAM_OFE_EDA_MAX_REC"),
											(String) datosPantalla.get("CAM_OFE_AUS_GRU_PRM_CON"));
					break;
				case 7:
					// Sub-tab 7 has no checks of its own here; its validation is done only by the
					// disability block after the switch.
					break;
				case 8:

					isOK &= ValidaFormacionOfe.validaDatosNivelFormativo(ip,sithinlet,
										(String) datosPantalla.get("CAM_OFE_NIV_FOR_MIN_REQ"),
										(String) datosPantalla.get("CAM_OFE_NIV_FOR_ALT"),
										(String) datosPantalla.get("CAM_OFE_NIV_FOR_HAS"));

					isOK &= ValidaFormacionOfe.validaDatosFormacionReglada(ip,sithinlet,
										datosPantalla.get("AGR_OFE_DAT_TIT")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List) datosPantalla.get("AGR_OFE_DAT_TIT")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_FOR_REG"));

					isOK &= ValidaFormacionOfe.validaDatosEspecialidadFormativaFO(ip,sithinlet.getTablasValores(),
										
										datosPantalla.get("AGR_OFE_DAT_ESP_FOR_FO")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_ESP_FOR_FO")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_ESP_FOR"),
										(String) datosPantalla.get("CAM_OFE_AUS_GRU_ESP_FOR")
										);

						// The training specialty ET is a single field, while FO above is a list
						// with its all-or-some and group-absence flags.
						isOK &= ValidaFormacionOfe.validaEspecialidadFormativaET(ip,sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_ESP_FOR_ET"));

					break;
				case 9:
						isOK &= ValidaFormacionOfe.validaDatosFormacionRequerida(ip,sithinlet,
										datosPantalla.get("AGR_OFE_DAT_FOR_REQ")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_FOR_REQ")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_REQ"));
						isOK &= ValidaFormacionOfe.validaDatosIdiomas(ip,sithinlet.getTablasValores(),(String)datosPantalla.get("CAM_OFE_NIV_PRO_COM"),
										datosPantalla.get("AGR_OFE_DAT_IDI")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_IDI")),
										(String)datosPantalla.get("CAM_OFE_AUS_GRU_IDI")
									);

					break;
				case 10:
						isOK &= ValidaFormacionOfe.validaDatosConocimientosInformaticos(ip,sithinlet.getTablasValores(),
										datosPantalla.get("AGR_OFE_DAT_CON_INF")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_CON_INF")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_CON_INF"),
										(String) datosPantalla.get("CAM_OFE_AUS_GRU_CON_INF")

												);
						isOK &= ValidaOtrosRequisitos.validaDatosCarnesProfesionales(ip,sithinlet.getTablasValores(),
										datosPantalla.get("AGR_OFE_CAR_CER_PRO")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_CAR_CER_PRO")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_CAR_CER_PRO"),
										(String) datosPantalla.get("CAM_OFE_AUS_GRU_CAR_CER_PRO")
												);

						isOK &= ValidaFormacionOfe.validaDatosConocimientosEspecificos(ip,sithinlet.getTablasValores(),
										datosPantalla.get("AGR_OFE_DAT_CON_ESP")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_CON_ESP")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_CON_ESP")
												);


									  

					break;
				case 11:
					
					isOK &= ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion(ip,sithinlet.getTablasValores(),
										(String) datosPantalla.get("CAM_OFE_EXP_OOC"),
										(String) datosPantalla.get("CAM_OFE_COD_OCU_EXP"),
										(String) datosPantalla.get("CAM_OFE_CNA_EXP"));
						

					isOK &= ValidaOtrosRequisitos.validaDatosExperienciaEsfuerzoFisico(ip,sithinlet.getTablasValores(),
						(String) datosPantalla.get("CAM_OFE_EXP_ESF_FIS"),
						(String) datosPantalla.get("CAM_OFE_TMP_EEF")
									  );

					isOK &= ValidaOtrosRequisitos.validaDatosExperienciaCaraPublico(ip,sithinlet.getTablasValores(),
												(String) datosPantalla.get("CAM_OFE_EXP_CAR_PUB"),
												(String) datosPantalla.get("CAM_OFE_TMP_EXP_CAR_PUB")
												);
					break;

				case 12:
					
						// The unemployment checks take the applet itself, not just the value
						// tables.
						isOK &= validaDatosDesempleo(ip,sithinlet,
										(String) datosPantalla.get("CAM_OFE_TIP_PRE"),
										(String) datosPantalla.get("CAM_OFE_TIE_RES_PRE"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MIN"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MAX"),
										(String) datosPantalla.get("CAM_OFE_FEC_DES_PER_DES"),
										(String) datosPantalla.get("CAM_OFE_FEC_ULT_INS"),
										(String) datosPantalla.get("CAM_OFE_DEM_PRI_EMP"),
										(String) datosPantalla.get("CAM_OFE_TMP_TRA"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MIN_INT"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MAX_INT"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MIN_INS"),
										(String) datosPantalla.get("CAM_OFE_NUM_DIA_MAX_INS"));
					
					break;
				case 13:
					isOK &= validaDatosBusquedaCandidatos(ip,sithinlet,
										(String) datosPantalla.get("CAM_OFE_NUM_CVS_PUE"),										 
										(String) datosPantalla.get("CAM_OFE_IND_MOD_GES_NUM_CVS"),										 
										(String) datosPantalla.get("CAM_OFE_BOL_EMP"),
										(String) datosPantalla.get("CAM_OFE_COL_ESP"),
										(String) datosPantalla.get("CAM_OFE_BCE"),
										(String) datosPantalla.get("CAM_OFE_AMB_TER_BUS"),
										datosPantalla.get("AGR_OFE_DAT_AMB_TER_BUS")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_AMB_TER_BUS")),
										(String) datosPantalla.get("CAM_OFE_CAN_PON"),
										(String) datosPantalla.get("CAM_OFE_CAN_PRE"),
										(String) datosPantalla.get("CAM_OFE_CAN_PON_VIN_DIF"),
										(String) datosPantalla.get("CAM_OFE_DER_GES_CAN"),
										(String) datosPantalla.get("CAM_OFE_PUN_BEM"));

					break;

				case 14:
					
					// Offers of type "P" also validate the linked agreement offer and store its identifier
					if ("P".equals(datosBBDD.get("CAM_OFE_TIP_OFE"))) {
						// One-element array used as an output parameter; the validator may place
						// the identifier of the linked agreement offer in output[0].
						String []output=new String[1];
						isOK &= validaDatosOfertaConvenio(ip, sithinlet,
								(String) datosPantalla.get("CAM_OFE_ANO_PRE_CNV"),
								(String) datosPantalla.get("CAM_OFE_AUT_PRE_CNV"),
								(String) datosPantalla.get("CAM_OFE_NUM_SEC_PRE_CNV"),
								output
								);
						// The identifier is written back into the screen data only when the
						// validator produced one, so an existing value is kept when it did not.
						if (output[0]!=null) {
							// This is the only place where validation changes datosPantalla;
							// callers see the stored identifier after the call returns.
							datosPantalla.put("CAM_OFE_IDE_OFE_PRE_CNV", output[0]);
						}
					}
					
					isOK &= ValidacionesServicios.validaDatosServiciosRequeridos(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_SER_REQ")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_SER_REQ")),
							(String) datosPantalla.get("CAM_OFE_TOD_ALG_SER_REQ"));
					isOK &= ValidacionesServicios.validaDatosServiciosOfrecidos(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_SER_OFR")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_SER_OFR")),
							(String) datosPantalla.get("CAM_OFE_TOD_ALG_SER_OFR"));
					isOK &= ValidacionesServicios.validaDatosServiciosIniciados(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_SER_INI")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_SER_INI")),
							(String) datosPantalla.get("CAM_OFE_TOD_ALG_SER_INI"));
					isOK &= ValidacionesServicios.validaDatosServeisOferts_2(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_SER_OFE2")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_SER_OFE2")),
							(String)datosPantalla.get("CAM_OFE_TOD_ALG_SER_OFE2"));
					
					break;
								
				case 15:
					
					isOK &= ValidaOtrosRequisitos.validaDatosColectivosProtegidos(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_COL_PRO")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_COL_PRO")),
							(String)datosPantalla.get("CAM_SOL_CCAA_OFE_COL_PRO"));
					
					break;
										
				case 16:
					isOK &= ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_CER_PRO")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_CER_PRO")),
							(String)datosPantalla.get("CAM_OFE_TOD_ALG_CP"));
					
					isOK &= ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(ip,sithinlet.getTablasValores(),
							datosPantalla.get("AGR_OFE_UNI_COM")==null?new ArrayList():
								UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_UNI_COM")),
							(String)datosPantalla.get("CAM_OFE_TOD_ALG_UC"));
					
					break;
					
				case 17:
					
					// Both this check and the next receive the offer as it was initially loaded,
					// in addition to the current screen data.
					isOK &= validaDifusioEstatal(ip, datosPantalla, sithinlet, infoOfeInicial);
					
					break; 
					
					
				case 18:  //Dades Eures
					
					isOK &= validaDadesEURES(ip, datosPantalla, sithinlet, infoOfeInicial);
					
					break; 					
			}
					// Sub-tabs 6 and 7 also validate the disability data
					if (numSubsolapa==6 || numSubsolapa==7) {
						isOK &= ValidaOtrosRequisitos.validaDatosDiscapacidades(ip,sithinlet.getTablasValores(),
										(String) datosPantalla.get("CAM_OFE_IND_PRE_DIS"),
										datosPantalla.get("AGR_OFE_DIS")==null?new ArrayList():
											UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DIS")),
										(String) datosPantalla.get("CAM_OFE_TOD_ALG_DIS")
												);
						isOK &= ValidaOtrosRequisitos.validaDatosCapacidades(ip,sithinlet.getTablasValores(),
									datosPantalla.get("AGR_OFE_CAP")==null?new ArrayList():
										UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_CAP"))
								);

						// Relates the disability indicator to the quota field.
						isOK &= validaDiscapacidad(ip,(String)datosPantalla.get("CAM_OFE_IND_PRE_DIS"), (String) datosPantalla.get("CAM_OFE_QUOTA"));
					}		
			
		} catch (Exception e) {
			// Any exception while validating, such as a ClassCastException from an unexpected
			// value type in datosPantalla, is logged when error logging is enabled.
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosAlta ",e);
			// A generic error code is recorded instead of propagating the exception. isOK keeps
			// whatever value it had before the failure, so the method can still return true after
			// an exception; callers need to check the error map as well as the return value.
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;

	}

}
