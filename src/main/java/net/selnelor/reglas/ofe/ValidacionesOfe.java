package net.selnelor.reglas.ofe;

import java.util.HashMap;
import java.util.Map;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.obj.InfoOfe;
import net.util.Debug;
import java.util.ArrayList;
import java.util.List;
import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.util.eecc.ValidaClienteEpr;
import net.interfaces.InterfaceTV;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.eecc.UtilesPfs;
import java.util.Iterator;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoError;
import java.math.BigDecimal;
import net.obj.InfoDireccionSeleccion;
import net.selnelor.util.eecc.ValidaClienteEpl;
import net.util.SicasException;
import net.util.ofe.UtilesOfe;
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoPlantillaOferta;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.util.DeepClone;
import net.util.StringUtils;

/**
 * Validation routines for offer data.
 */

public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

    
    /** Validar identificación oferta */    
    public static boolean validaIdenOfer(InterfaceInfoProceso ip, String anoRegistro, String codigoAut, String numSec) {

        // All three parts are required. An empty or null value stops validation here with a single
        // EROFE0009 error, before any format check runs.
        if ( (null == anoRegistro || anoRegistro.equals("")) ||
             (null == codigoAut || codigoAut.equals("")) ||
             (null == numSec || numSec.equals("")) ) {
            // obligatorio:
            ip.getMapaMsgErrores().addError("CAM_OFE_IDE_OFE", "EROFE0009"); // codigo oferta / año registro debe estar relleno para buscar
            return false;     
        }
            
        // 2a) validaciones de año
        try { 

            // Un valor que no cumpla el formato indicado devolverá el mensaje de error EROFE0005
            if ( anoRegistro.length() < 4) {
                ip.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0007"); // Error. El año de registro es incorrecto (menor que 1900)   
                return false;
            }
            // Length is checked before parsing, so "123" reports EROFE0007 while a four-character
            // non-numeric value such as "19a0" reaches parseInt and reports EROFE0005.
            int ano = Integer.parseInt(anoRegistro);
            if (ano < 1900) {
                ip.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0007"); // Error. El año de registro es incorrecto (menor que 1900)   
                return false;
            }
        }
        catch (NumberFormatException err) { //año
            ip.getMapaMsgErrores().addError("CAM_OFE_ANO_REG", "EROFE0005"); // Debe contener solo números
            return false;
        }
        catch (Exception e) { 
            // An unexpected exception here is logged and reported as EROFE0005 but does not return
            // false, so validation goes on and the method can still return true.
            if (Debug.isErrorEnabled()) { Debug.error("Execption en ValidacionesOfe.validaIdenOfer validando anoRegistro: " + anoRegistro, e); }
            ip.getMapaMsgErrores().addError("EROFE0005"); // Debe contener solo números
        }

        // 2b) validaciones de codigoAut
        try { 
            if ( codigoAut.length() < 2) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_AUT", "EROFE0008"); // Error. El código de la autonomía no es correcto   
                return false;
            }
            // validar que existe en tabla
            if ( codigoAut != null ) {
                if ( !ValidaClienteReglas.validaLista( ip.getInterfaceTV(), "TAUCOMAU", codigoAut ) ) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_AUT", "EROFE0008"); // Error. El código de la autonomía no es correcto   
                    return false;
                }
            }
            // The number check runs only after the length and table checks, so a value shorter
            // than two characters or absent from TAUCOMAU reports EROFE0008, never RN-000208.
            Integer.parseInt(codigoAut);  // numérico 
        }
        catch (NumberFormatException err) { // autonomia
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_AUT","RN-000208"); // campo numerico            
            return false;
        }
        catch (Exception e) { 
            if (Debug.isErrorEnabled()) { Debug.error("Execption en ValidacionesOfe.validaIdenOfer validando codigoAut: " + codigoAut, e); }
            ip.getMapaMsgErrores().addError("EROFE0005"); // Debe contener solo números
        }
        
        // 2c) validaciones de numSec
        try { 
            // Only numeric format is checked for the sequence number; there is no length or range
            // limit, and a value beyond int range fails as RN-000208.
            Integer.parseInt(numSec);  // numérico 
        }
        catch (NumberFormatException err) { // Num seq. 
            ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC","RN-000208"); // campo numerico
            return false;
        }
        catch (Exception e) { 
            if (Debug.isErrorEnabled()) { Debug.error("Execption en ValidacionesOfe.validaIdenOfer validando numSec: " + numSec, e); }
            ip.getMapaMsgErrores().addError("EROFE0005");  // Debe contener solo números
        }

        // A true result can still come with EROFE0005 errors recorded by the generic catch blocks
        // above.
        return true;
        
    }


    /** 31) [CAM_OFE_COD_OCU_PRI]: Cod. Sector y Ocupación */        
    public static boolean validaParSectorOcupa_Ocupacion(InterfaceInfoProceso ip, SiThinlet sithinlet, String codSector, String codOcupacion) {
        // El padre de la ocupación en TGHINFSE-TAICLAOC debe ser el sector indicado; si no: EROFE0239
        Map padres = sithinlet.getTablasValores().getElementos("TGHINFSE-TAICLAOC", codOcupacion, "");
        // The sector must be a key of the map returned for the occupation in TGHINFSE-TAICLAOC. An
        // empty map always fails.
        if ( !padres.containsKey(codSector) ) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_PRI", "EROFE0239"); // Error. El padre de la clasificación no es un sector 
            return false;
        }
        return true;
    }


    /** Llamada sin infoOfeInicial */
    public static boolean validaDatosAlta(InterfaceInfoProceso ip, SiThinlet sithinlet, int numSubsolapa, HashMap datosPantalla, InfoOfe datosBBDD) {
        // Passes null for the initial offer data, so the full overload must accept a missing
        // initial offer.
        return validaDatosAlta(ip, sithinlet, numSubsolapa, datosPantalla, datosBBDD, null );
    }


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

	/**
	 * Tipo de oferta is mandatory and must be in list TIPODEOFER. A null value gets only
	 * EROFE0002; the list check is skipped for it.
	 */
	public static boolean validaTipoOferta(InterfaceInfoProceso ip,InterfaceTV oTV, String tipoOferta){
		boolean isOK = true;
		try{
			
			if (tipoOferta == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0002");
				isOK = false;
			}
			if (tipoOferta!=null && !ValidaClienteReglas.validaLista(oTV,"TIPODEOFER",tipoOferta,"CAM_OFE_TIP_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0003");
				isOK = false;				
			}	
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaTipoOferta",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	public static boolean validaEmparejamiento(InterfaceInfoProceso ip,String emparejamiento, String tipoOferta){
		boolean isOK = true;
		try{
						
			// Emparejamiento is mandatory except for offer type "V".
			if (emparejamiento == null && !UtilesInfo.areStringEquals(tipoOferta,"V")){
				ip.getMapaMsgErrores().addError("CAM_OFE_EMP_OCU_TIT","EROFE0002");
				isOK = false;				
			}	
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaEmparejamiento ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	/**
	 * Both fields are optional here. A value is checked against its list only when present.
	 */
	public static boolean validaDatosSituacion(InterfaceInfoProceso ip,InterfaceTV oTV, String codSituacion,String motivoConclusion){
		boolean isOK = true;
		try{
			if (codSituacion!=null && !ValidaClienteReglas.validaLista(oTV,"SITUOFERTA",codSituacion,"CAM_OFE_COD_SIT_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE","EROFE0003");
				isOK = false;				
			}
			if (motivoConclusion!=null && !ValidaClienteReglas.validaLista(oTV,"MOTCONMAOF",motivoConclusion,"CAM_OFE_COD_SIT_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MOT_CON","EROFE0003");
				isOK = false;				
			}
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosSituacion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	/**
	 * Returns true only when direccion does not match an existing entry of direccionesSeleccion on
	 * the listed fields. A match adds EROFE0226 and returns false; an exception also returns
	 * false.
	 */
	public static boolean validaRegistroDialogoDirecccionSeleccion(Map direccion, List direccionesSeleccion,InfoProceso ip){
		try{
			// These are the fields that make two selection addresses the same record. Adding or
			// removing one changes which entries count as duplicates.
			List campos = new ArrayList();
			campos.add("CAM_OFE_TIP_VIA_PUB");
			campos.add("CAM_OFE_NOM_VIA_PUB");
			campos.add("CAM_OFE_NUM_VIA_PUB");
			campos.add("CAM_OFE_BIS_DUP");
			campos.add("CAM_OFE_ESC_SEL");
			campos.add("CAM_OFE_PIS_SEL");
			campos.add("CAM_OFE_LNP");
			campos.add("CAM_OFE_PRO_SEL");
			campos.add("CAM_OFE_MUN");
			campos.add("CAM_OFE_COD_POS");
			campos.add("CAM_OFE_LOC");
						
			if (!UtilesClienteReglas.existeRegistro(direccionesSeleccion,campos,direccion))
				return true;
			else
				ip.getMapaMsgErrores().addError("EROFE0226");
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
			
		return false;				
	}

	/**
	 * Only the contact person is required. Phone, fax and email are checked for format only when
	 * given.
	 */
	public static boolean validaDatosPersonaContacto(InterfaceInfoProceso ip,String persona,String telefono,String fax, String email){
		boolean isOK = true;
		try{
			if (persona == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PER_CON","EROFE0002");
				isOK = false;
			}			
			if (telefono!=null && !ValidaClienteReglas.validaTelefono(telefono)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TEL_CON","EROFE0010");
				isOK = false;
			}			
			if (fax!=null && !ValidaClienteReglas.validaTelefono(fax)){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_CON","EROFE0011");
				isOK = false;
			}			
			if (email!=null && !UtilesPfs.validaEmail(email)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_CON","EROFE0012");
				isOK = false;
			}
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosPersonaContacto ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	/**
	 * Cross-field rules for candidate selection. Single-field checks run first, then the
	 * dependencies between entidad, tipoEnvio and formaEnvio.
	 */
	public static boolean validaDatosSeleccionCandidatos(InterfaceInfoProceso ip,InterfaceTV oTV, String entidad,String nif,String razonSocial,String tipoEnvio, String envioCVBloque, String formaEnvio, String personaSeleccion, String nifPSeleccion,String telefonoPSeleccion,String faxPSeleccion, String emailPSeleccion){
		boolean isOK = true;
		try{
			if (entidad == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENT_SEL","EROFE0002");
				isOK = false;
			}			
			if (entidad!=null && !ValidaClienteReglas.validaLista(oTV,"ENTIRESELE",entidad,"CAM_OFE_ENT_SEL")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENT_SEL","EROFE0003");
				isOK = false;				
			}
			
			if (nif!=null && !ValidaClienteEpr.validaIdEpr(oTV,nif)){
				ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0015");
				isOK = false;				
			}
			// The literal comes first in the comparison, so a null entidad falls into the else
			// branch instead of throwing.
			if ("3".equalsIgnoreCase(entidad)){
				if (razonSocial == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_RAZ_SOC_EMP_SEL","EROFE0013");
					isOK = false;
				}			
			}else{
				// CIF/NIF and razón social may only be filled when entidad is "3". Either one
				// being present flags both fields with EROFE0016.
				if (nif!=null || razonSocial!=null){
					ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0016");
					ip.getMapaMsgErrores().addError("CAM_OFE_RAZ_SOC_EMP_SEL","EROFE0016");
					isOK = false;									
				}				
			}
			
			
			if (tipoEnvio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0002");
				isOK = false;
			}			
			if (tipoEnvio!=null && !ValidaClienteReglas.validaLista(oTV,"TIPODENVIO",tipoEnvio,"CAM_OFE_TIP_ENV_PRE_CAN")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0003");
				isOK = false;				
			}			
			
			if (envioCVBloque!=null && !ValidaClienteReglas.validaLista(oTV,"FORMENVCVB",envioCVBloque,"CAM_OFE_ENV_CV_BLO")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENV_CV_BLO","EROFE0003");
				isOK = false;				
			}			
			
			if (formaEnvio!=null && !ValidaClienteReglas.validaLista(oTV,"FORMAENVIO",formaEnvio,"CAM_OFE_FOR_ENV_PRE_CAN")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_ENV_PRE_CAN","EROFE0003");
				isOK = false;				
			}				
				
			// Any tipoEnvio other than "1" requires a formaEnvio.
			if (tipoEnvio!=null && !"1".equals(tipoEnvio) && formaEnvio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_ENV_PRE_CAN","EROFE0017");
				isOK = false;				
			}
			
			// formaEnvio or envioCVBloque may only be given with tipoEnvio "2". For example,
			// tipoEnvio "1" with formaEnvio "2" adds EROFE0018 to both fields.
			if ((formaEnvio!=null || envioCVBloque!=null) && tipoEnvio!=null && !"2".equals(tipoEnvio)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0018");
				ip.getMapaMsgErrores().addError("CAM_OFE_ENV_CV_BLO","EROFE0018");				
				isOK = false;				
			}			
			// formaEnvio "2" needs a fax for the selection person, and formaEnvio "3" needs an
			// email.
			if (formaEnvio!=null && "2".equals(formaEnvio) && faxPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0019");
				isOK = false;				
			}			
			if (formaEnvio!=null && "3".equals(formaEnvio) && emailPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0020");
				isOK = false;				
			}			
			
			if (nifPSeleccion!=null && !ValidaClienteEpr.validaIdEpr(oTV,nifPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_NIF_PER_SEL","EROFE0015");
				isOK = false;				
			}
			
			// With entidad "1" a NIF for the selection person is not accepted. The error is
			// recorded under the company CIF/NIF field.
			if ("1".equalsIgnoreCase(entidad) && nifPSeleccion!=null){
				ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0016");
				isOK = false;								
			}
			
			if (telefonoPSeleccion!=null && !ValidaClienteReglas.validaTelefono(telefonoPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TEL_SEL","EROFE0010");
				isOK = false;
			}			
			if (faxPSeleccion!=null && !ValidaClienteReglas.validaTelefono(faxPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0011");
				isOK = false;
			}			
			if (emailPSeleccion!=null && !UtilesPfs.validaEmail(emailPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0012");
				isOK = false;
			}
			
			if (formaEnvio!=null && "2".equals(formaEnvio) && faxPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0019");
				isOK = false;				
			}			
			if (formaEnvio!=null && "3".equals(formaEnvio) && emailPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0020");
				isOK = false;				
			}			
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosSeleccionCandidatos ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	/**
	 * Each list element must be a HashMap keyed by field code. A different element type throws
	 * ClassCastException, which ends up as EROFE0005.
	 */
	public static boolean validaDatosDireccionesSeleccion(InterfaceInfoProceso ip,List listaDirecciones){
		boolean isOK = true;
		try{
			for(int i=0;i<listaDirecciones.size();i++){
				HashMap direccion = (HashMap) listaDirecciones.get(i);
				// &= does not short-circuit the call, so every address is validated and reports
				// its own errors even after an earlier one has failed.
				isOK &= validaDatosDireccionSeleccion(ip,(String) direccion.get("CAM_OFE_TIP_VIA_PUB"),(String) direccion.get("CAM_OFE_NOM_VIA_PUB"),(String) direccion.get("CAM_OFE_NUM_VIA_PUB"),(String) direccion.get("CAM_OFE_BIS_DUP"),(String) direccion.get("CAM_OFE_PRO_SEL"),(String) direccion.get("CAM_OFE_MUN"),(String) direccion.get("CAM_OFE_COD_POS"),(String) direccion.get("CAM_OFE_LOC"));
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosDireccionesSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	/**
	 * Localidad and bis/duplicado are accepted but are not required.
	 */
	private static boolean validaDatosDireccionSeleccion(InterfaceInfoProceso ip,String tipoVia,String nombreVia,String numeroVia,String bisDuplicado,String provincia,String municipio,String codPostal,String localidad){
		boolean isOK = true;
		try{
			if (tipoVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (nombreVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_NOM_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (numeroVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_SEL","EROFE0002");
				isOK = false;
			}			
			if (municipio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN","EROFE0002");
				isOK = false;
			}			
			if (codPostal == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS","EROFE0002");
				isOK = false;
			}			
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosDireccionSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	/**
	 * List membership is checked first for every non-null field. Mandatory and ambito-dependent
	 * rules come after, so one field can collect both EROFE0003 and EROFE0002.
	 */
	public static boolean validaDatosUbicacionPuestoTrabajo(InterfaceInfoProceso ip,InterfaceTV oTV, String tipoOferta,String ambito,String pais,String comunidad, String comunidadNut,String provincia,String isla, String entSupr,String municipio, String localidad, String codPostal,List ubicacionesItinerantes){
		boolean isOK = true;
		try{
			
			if (ambito!=null && !ValidaClienteReglas.validaLista(oTV,"AMBITUBICA",ambito,"CAM_OFE_AMB_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0003");
				isOK = false;				
			}
			if (pais!=null && !ValidaClienteReglas.validaLista(oTV,"TBXCPAIS",pais,"CAM_OFE_PAI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PAI","EROFE0003");
				isOK = false;				
			}
			if (comunidad!=null && !ValidaClienteReglas.validaLista(oTV,"TAUCOMAU",comunidad,"CAM_OFE_COM_AUT")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT","EROFE0003");
				isOK = false;				
			}	
			if (comunidadNut!=null && !ValidaClienteReglas.validaLista(oTV,"NUTSEXTR",comunidadNut,"CAM_OFE_COM_AUT_NUT")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT_NUT","EROFE0003");
				isOK = false;				
			}			
			if (provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,"CAM_OFE_PRO")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO","EROFE0003");
				isOK = false;				
			}	
			if (isla!=null && !ValidaClienteReglas.validaLista(oTV,"TBLISLAS",isla,"CAM_OFE_ISL")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ISL","EROFE0003");
				isOK = false;				
			}	
			if (entSupr!=null && !ValidaClienteReglas.validaLista(oTV,"TAYCOMAR",entSupr,"CAM_OFE_SPR")){
				ip.getMapaMsgErrores().addError("CAM_OFE_SPR","EROFE0003");
				isOK = false;				
			}	
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,"CAM_OFE_MUN_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_UBI","EROFE0003");
				isOK = false;				
			}	
			if (localidad!=null && !ValidaClienteReglas.validaLista(oTV,"SLOCALTC",localidad,"CAM_OFE_LOC_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_LOC_UBI","EROFE0003");
				isOK = false;				
			}	
			if (codPostal!=null && !ValidaClienteReglas.validaLista(oTV,"TAPCOPOS",codPostal,"CAM_OFE_COD_POS_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS_UBI","EROFE0003");
				isOK = false;				
			}	
			
			// Ámbito is mandatory except for offer type "V". País is always mandatory.
			if (ambito == null && !UtilesInfo.areStringEquals(tipoOferta,"V")){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0002");
				isOK = false;
			}		
			if (pais == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PAI","EROFE0002");
				isOK = false;
			}			
			
			// Ámbito "4" is not allowed for offer types C, Q, P, E, D and T.
			if ( ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta) || "P".equalsIgnoreCase(tipoOferta) || "E".equalsIgnoreCase(tipoOferta) || "D".equalsIgnoreCase(tipoOferta) || "T".equalsIgnoreCase(tipoOferta)) && "4".equalsIgnoreCase(ambito) ){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0021");				
				isOK = false;				
			}
			
			// Ámbito "2" requires the NUTS community.
			if ("2".equalsIgnoreCase(ambito) && comunidadNut == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT_NUT","EROFE0002");				
				isOK = false;				
			}			
			
			//UBICACION PUESTO DE TRABAJO
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO","EROFE0002");				
				isOK = false;								
			}
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && municipio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_UBI","EROFE0002");				
				isOK = false;												
			}
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && codPostal == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS_UBI","EROFE0002");				
				isOK = false;												
			}			
			// Ámbito "4" needs at least one itinerant location. ubicacionesItinerantes must
			// therefore be non-null whenever this line is reached.
			if ("4".equalsIgnoreCase(ambito) && ubicacionesItinerantes.size()==0 ){
				ip.getMapaMsgErrores().addError("AGR_OFE_DAT_UBI_ITI","EROFE0004");				
				isOK = false;												
			}
						
			// Every itinerant location is validated whatever the ámbito, and &= keeps all their
			// errors.
			for(int i=0;i<ubicacionesItinerantes.size();i++){
				HashMap ubiIti = (HashMap) ubicacionesItinerantes.get(i);
				isOK &= validaDatosUbicacionItinerante(ip,oTV,(String) ubiIti.get("CAM_OFE_PRO_ITI"),(String) ubiIti.get("CAM_OFE_MUN_ITI"));
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosUbicacionPuestoTrabajo ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}

	/**
	 * At least one of provincia or municipio must be present. Each value that is given must belong
	 * to its list.
	 */
	public static boolean validaDatosUbicacionItinerante(InterfaceInfoProceso ip,InterfaceTV oTV, String provincia, String municipio){
		boolean isOK = true;
		try{
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,"CAM_OFE_MUN_ITI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI","EROFE0003");
				isOK = false;				
			}
			if (provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,"CAM_OFE_PRO_ITI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI","EROFE0003");
				isOK = false;				
			}			
			// When both are missing, both fields are flagged with EROFE0004 so the user sees the
			// either-or requirement on each of them.
			if (municipio == null && provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI","EROFE0004");
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI","EROFE0004");
				isOK = false;								
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosUbicacionItinerante ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Método que valida los datos de Ubicaciones Itinerantes
	 */
	public static boolean validaRegistroDatosUbicacionItinerante(
			InterfaceInfoProceso ip, InterfaceTV oTV, String provincia,
			String municipio, String estado, List listaUbicaciones) {
		boolean isOK = true;
		try {
			// La provincia es obligatoria
			if (provincia == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI", "EROFE0002");
				isOK = false;
			}
			// El municipio es opcional pero si se indica debe estar en la TV
			// TDPMUNIC
			if (municipio != null) {
				if (!ValidaClienteReglas.validaLista(oTV, "TDPMUNIC",
						municipio, "CAM_OFE_MUN_ITI")) {
					ip.getMapaMsgErrores()
							.addError("CAM_OFE_MUN_ITI", "EROFE0003");
					isOK = false;
				}
			}
			// La provincia debe existir en la TAG TCGPROVI
			if (provincia != null) {
				if (!ValidaClienteReglas.validaLista(oTV, "TCGPROVI",
						provincia, "CAM_OFE_PRO_ITI")) {
					ip.getMapaMsgErrores()
							.addError("CAM_OFE_PRO_ITI", "EROFE0003");
					isOK = false;
				}
			}
			// Si hay mas de un registro no puede existir una única Provincia
			// (sin municipio).
			// Ni puede existir un registro de Provincia y sin municipio
			if (!listaUbicaciones.isEmpty()) {
				ArrayList claves = new ArrayList();
				HashMap tmpHM = new HashMap();
				// The province is stored even when null. A null province therefore skips both
				// branches below, and only EROFE0002 is reported.
				tmpHM.put("CAM_OFE_PRO_ITI", provincia);
				// With a municipality, it conflicts with a province-only record for the same
				// province. It also conflicts with a record having the same province and
				// municipality. The two passes filter the list first, so a record with a different
				// municipality in the same province is allowed.
				if (provincia != null && municipio != null) {
					// Comprobamos que los valores de la ubicación no estén en
					// la lista
					// buscando por provincia
					claves.add("CAM_OFE_PRO_ITI");
					ArrayList listaUbicAux = new ArrayList();
					for (int i = 0; i < listaUbicaciones.size(); i++) {
						HashMap registro = (HashMap) listaUbicaciones.get(i);
						if (registro.get("CAM_OFE_MUN_ITI") == null) {
							listaUbicAux.add(registro);
						}
					}
					if (UtilesClienteReglas.existeRegistro(listaUbicAux, claves,
							tmpHM)) {
						ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI",
								"EROFE0080");
						ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI",
								"EROFE0080");
						isOK = false;
					}
					// Comprobamos que los valores de la ubicación no estén en
					// la lista
					// buscando por municipio
					tmpHM.put("CAM_OFE_MUN_ITI", municipio);
					// claves now holds both keys, so this second match needs both province and
					// municipality to be equal.
					claves.add("CAM_OFE_MUN_ITI");
					listaUbicAux = new ArrayList();
					for (int i = 0; i < listaUbicaciones.size(); i++) {
						HashMap registro = (HashMap) listaUbicaciones.get(i);
						if (registro.get("CAM_OFE_MUN_ITI") != null) {
							listaUbicAux.add(registro);
						}
					}
					if (UtilesClienteReglas.existeRegistro(listaUbicAux, claves,
							tmpHM)) {
						ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI",
								"EROFE0080");
						ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI",
								"EROFE0080");
						isOK = false;
					}
				} else if (provincia != null && municipio == null) {
					claves.add("CAM_OFE_PRO_ITI");
					if (UtilesClienteReglas.existeRegistro(listaUbicaciones,
							claves, tmpHM)) {
						ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI",
								"EROFE0080");
						isOK = false;
					}
				}
			}
		} catch (Exception e) {
			if (Debug.isErrorEnabled()) {
				Debug
						.error(
								"Execption en ValidacionesOfe.validaRegistroDatosUbicacionItinerante ",
								e);
			}
			// isOK keeps whatever value it had when the exception was thrown. The caller can get
			// true alongside EROFE0005.
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	public static boolean validaDatosDireccionPuestoTrabajo(
			InterfaceInfoProceso ip, InterfaceTV oTV,
			String municipioUbicacion, String tipoVia, String nombreVia,
			String numeroVia, String bisDuplicado, String escalera,
			String piso, String puerta) {
		boolean isOK = true;
		try {
			// Validamos el tipo de vía
			if (tipoVia != null) {
				if (!ValidaClienteReglas.validaLista(oTV, "TDGTPVIA", tipoVia,
						"CAM_OFE_TIP_VIA_PUB_DPT")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VIA_PUB_DPT",
							"EROFE0003");
					isOK = false;
				}
			}

			// Validamos el bis / duplicado
			if (bisDuplicado != null) {
				if (!ValidaClienteReglas.validaLista(oTV, "TAGBISDU",
						bisDuplicado, "CAM_OFE_BIS_DUP_DPT")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_BIS_DUP_DPT",
							"EROFE0003");
					isOK = false;
				}
			}

			// Si municipio es nulo no podemos permitir datos de direccion
			if (municipioUbicacion == null) {
				if (bisDuplicado != null || escalera != null || puerta != null
						|| nombreVia != null || numeroVia != null
						|| piso != null || tipoVia != null) {
					ip.getMapaMsgErrores().addError("AGR_OFE_DAT_DIR_PUE_TRA",
							"EROFE0022");
					isOK = false;
				}
			}

			// Staircase, floor, door or bis/duplicate require the full street: type, name and
			// number. All three fields are flagged whenever any one of them is missing.
			if (bisDuplicado != null || escalera != null || piso != null
					|| puerta != null) {
				if (tipoVia == null || nombreVia == null || numeroVia == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VIA_PUB_DPT",
							"EROFE0002");
					ip.getMapaMsgErrores().addError("CAM_OFE_NOM_VIA_PUB_DPT",
							"EROFE0002");
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_VIA_PUB_DPT",
							"EROFE0002");
					isOK = false;
				}
			}
		} catch (Exception e) {
			if (Debug.isErrorEnabled()) {
				Debug
						.error(
								"Execption en ValidacionesOfe.validaDatosDireccionPuestoTrabajo ",
								e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	public static boolean validaDatosOcupaciones(InterfaceInfoProceso ip,
			InterfaceTV oTV, String ocupacion, String nivelProf,
			String nivelProfAlt, String experiencia, String gradoEmp,
			String ocupacionVinculada, List ocupacionesAlternativas) {
		boolean isOK = true;
		try {
			// Validamos primero los datos de la ocupación principal
			isOK &= ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(ip, oTV,
					ocupacion, nivelProf, nivelProfAlt, experiencia, gradoEmp,
					ocupacionVinculada, null);

			// Validamos todos y cada uno de los datos de las ocupaciones
			// alternativas
			// incluyendo las reglas de negocio en relaciones con la ppal
			for (int i = 0; i < ocupacionesAlternativas.size(); i++) {
				HashMap ocupAlt = (HashMap) ocupacionesAlternativas.get(i);
				isOK &= ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(ip,
						oTV, (String) ocupAlt.get("CAM_OFE_OCU_ALT_ALT"),
						(String) ocupAlt.get("CAM_OFE_NIV_PRO_OCU_ALT"),
						(String) ocupAlt.get("CAM_OFE_NIV_PRO_ALT_ALT"),
						(String) ocupAlt.get("CAM_OFE_EXP_OCU_ALT"),
						(String) ocupAlt.get("CAM_OFE_GRA_EMP_ALT"),
						(String) ocupAlt.get("CAM_OFE_NIV_PRI_ALT"),
						(String) ocupAlt.get("CAM_ESTADO"),
						ocupacionesAlternativas, ocupacion, nivelProf,
						nivelProfAlt);
			}

		} catch (Exception e) {
			if (Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.validaDatosOcupaciones ", e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	/**
	 * Método que valida los datos de la ocupación principal
	 */
	private static boolean validaDatosOcupacionPrincipal(InterfaceInfoProceso ip,
			InterfaceTV oTV, String ocupacion, String nivelProf,
			String nivelProfAlt, String experiencia, String gradoEmp,
			String ocupacionVinculada) {
		boolean isOK = true;
		// Obligatoriedad de campos
		if (ocupacion == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_PRI", "EROFE0002");
			isOK = false;
		}
		if (nivelProf == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_PRI", "EROFE0002");
			isOK = false;
		}
		if (gradoEmp == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_GRA_EMP_PRI", "EROFE0002");
			isOK = false;
		}

		// Validación TV de Datos de la Ocupación Principal
		if (ocupacion != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER",
					ocupacion, "CAM_OFE_COD_OCU_PRI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_PRI",
						"EROFE0003");
				isOK = false;
			}
		}
		if (nivelProf != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TBTNVPRO", nivelProf,
					"CAM_OFE_NIV_PRO_PRI")) {
				ip.getMapaMsgErrores()
						.addError("CAM_OFE_NIV_PRO_PRI", "EROFE0003");
				isOK = false;
			}
		}
		if (nivelProfAlt != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TBTNVPRO", nivelProfAlt,
					"CAM_OFE_NIV_PRO_ALT_PRI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_PRI",
						"EROFE0003");
				isOK = false;
			}
		}
		if (gradoEmp != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "GRADOEMPAR", gradoEmp,
					"CAM_OFE_GRA_EMP_PRI")) {
				ip.getMapaMsgErrores()
						.addError("CAM_OFE_GRA_EMP_PRI", "EROFE0003");
				isOK = false;
			}
		}
		if (ocupacionVinculada != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER",
					ocupacionVinculada, "CAM_OFE_OCU_VIN_PRI")) {
				ip.getMapaMsgErrores()
						.addError("CAM_OFE_OCU_VIN_PRI", "EROFE0003");
				isOK = false;
			}
		}

		// 3.- Comprobación de relación de Ocupación y NP
		if (!relacionOcupNivPro(oTV, ocupacion, nivelProf)) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_PRI", "EROFE0023");
			isOK = false;
		}

		// 4.- No se pueden indicar como Niveles Profesionales, Principal y
		// alternativo,
		// el mismo valor
		if (nivelProf != null && nivelProfAlt != null) {
			// The comparison ignores case. The same value in both level fields is EROFE0081.
			if (nivelProf.equalsIgnoreCase(nivelProfAlt)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_PRI",
						"EROFE0081");
				isOK = false;
			}
		}
		// 5.- Validación de la Ocupación Alternativa
		// Comprobación de relación de Ocupación y NP Alt
		if (!relacionOcupNivPro(oTV, ocupacion, nivelProfAlt)) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_PRI", "EROFE0023");
			isOK = false;
		}

		// 6.- Comprobación de ocupaciones vinculadas

		if (ocupacionVinculada != null && ocupacion != null) {
			// The linked occupation must differ from the principal one, ignoring case.
			if (ocupacion.equalsIgnoreCase(ocupacionVinculada)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_OCU_VIN_PRI", "EROFE0024");
				isOK = false;
			}
		}
		return isOK;
	}

	/**
	 * Método que valida un registro de una ocupación alternativa
	 */
	public static boolean validaRegistroOcupacionAlternativa(InterfaceInfoProceso ip,
			InterfaceTV oTV, String ocupacion, String nivelProf,
			String nivelProfAlt, String experiencia, String gradoEmp,
			String nivelPrioridad, String estado, List listaOcupacionesActuales,
			String ocupacionPpal, String nivelProfPpal, String nivelProfAltPpal) {
		boolean isOK = true;

		// Obligatoriedad de campos
		if (ocupacion == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT", "EROFE0002");
			isOK = false;
		}
		if (nivelProf == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0002");
			isOK = false;
		}
		if (gradoEmp == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_GRA_EMP_ALT", "EROFE0002");
			isOK = false;
		}
		if (nivelPrioridad == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRI_ALT", "EROFE0002");
			isOK = false;
		}
		//Validación de número máximo de registros de ocupaciones alternativas
		if (listaOcupacionesActuales != null && estado == null) {
			// Only exactly 5 existing records triggers EROFE0097. The check applies only when
			// estado is null and the list is not null.
			if (listaOcupacionesActuales.size() == 5) {
				ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT", "EROFE0097");
				isOK = false;
			}
		}

		// Validación TV de Datos de la Ocupación Alternativa
		if (ocupacion != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER",
					ocupacion, "CAM_OFE_OCU_ALT_ALT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT",
						"EROFE0003");
				isOK = false;
			}
		}
		if (nivelProf != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TBTNVPRO", nivelProf,
					"CAM_OFE_NIV_PRO_OCU_ALT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT",
						"EROFE0003");
				isOK = false;
			}
		}
		if (nivelProfAlt != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "TBTNVPRO", nivelProfAlt,
					"CAM_OFE_NIV_PRO_ALT_ALT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_ALT",
						"EROFE0003");
				isOK = false;
			}
		}
		if (gradoEmp != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "GRADOEMPAR", gradoEmp,
					"CAM_OFE_GRA_EMP_ALT")) {
				ip.getMapaMsgErrores()
						.addError("CAM_OFE_GRA_EMP_ALT", "EROFE0003");
				isOK = false;
			}
		}
		if (nivelPrioridad != null) {
			if (!ValidaClienteReglas.validaLista(oTV, "NIVPRIOCAL", nivelPrioridad,
					"CAM_OFE_NIV_PRI_ALT")) {
				ip.getMapaMsgErrores()
						.addError("CAM_OFE_NIV_PRI_ALT", "EROFE0003");
				isOK = false;
			}
		}

		// 3.- Comprobación de relación de Ocupación y NP
		if (nivelProf != null) {
			if (!relacionOcupNivPro(oTV, ocupacion, nivelProf)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT",
						"EROFE0023");
				isOK = false;
			}
		}

		// 4.- Validación de los niveles profesionales del campo de ocupación
		// alternativo con los indicados en la ocupación principal

		if (ocupacion != null && ocupacionPpal != null) {
			// The level checks against the principal apply only when the alternative repeats the
			// principal occupation, ignoring case.
			if (ocupacionPpal.equalsIgnoreCase(ocupacion)) {
				if (nivelProf != null && nivelProfPpal != null) {
					if (nivelProf.equalsIgnoreCase(nivelProfPpal)) {
						ip.getMapaMsgErrores().addError(
								"CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0025");
						isOK = false;
					}
				}
				if (nivelProfAltPpal != null) {
					int nivPri = Integer.parseInt(nivelProfPpal);
					int nivAltPri = Integer.parseInt(nivelProfAltPpal);
					int nivAltAlt = Integer.parseInt(nivelProf);

					// Non-numeric or null level strings make parseInt throw here. This method has
					// no try block, so the exception reaches the caller; validaDatosOcupaciones
					// catches it and adds EROFE0005. Example: principal levels 2 and 5 reject an
					// alternative level of 3 or 4. Levels 2 and 5 themselves pass, because both
					// bounds are exclusive.
					if (nivAltAlt > Math.min(nivPri, nivAltPri)
							&& nivAltAlt < Math.max(nivPri, nivAltPri)) {
						ip.getMapaMsgErrores().addError(
								"CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0081");
						isOK = false;
					}
				}
				// 5.- No se pueden indicar como Niveles Profesionales, Principal y
				// alternativo,
				// el mismo valor
				if (nivelProfAlt != null) {
					if (nivelProfAlt != null && nivelProfPpal != null) {
						if (nivelProfAlt.equalsIgnoreCase(nivelProfPpal)) {
							ip.getMapaMsgErrores().addError(
									"CAM_OFE_NIV_PRO_ALT_ALT", "EROFE0081");
							isOK = false;
						}
					}
					if (nivelProfAlt != null && nivelProfAltPpal != null) {
						// Reached whenever both alternative levels are present, whatever their
						// values. Any alternative level on this record then adds EROFE0091 when
						// the principal already has one.
						if (nivelProfAlt != null) {
							ip.getMapaMsgErrores().addError(
									"CAM_OFE_NIV_PRO_ALT_ALT", "EROFE0091");
							isOK = false;
						}
					}
				}

			}
		}

		// 6.- Validación de la Ocupación Alternativa
		if (nivelProfAlt != null) {
			// Comprobación de relación de Ocupación y NP Alt
			if (!relacionOcupNivPro(oTV, ocupacion, nivelProfAlt)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_ALT",
						"EROFE0023");
				isOK = false;
			}

			// 7.- No se pueden indicar como Niveles Profesionales, principal y
			// alternativo,
			// el mismo valor
			if (nivelProf != null) {
				// The same value as main and alternative level on one alternative record gives
				// EROFE0026, a code distinct from the principal's EROFE0081.
				if (nivelProf.equalsIgnoreCase(nivelProfAlt)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_ALT",
							"EROFE0026");
					isOK = false;
				}
			}
		}
		
		// 8. Los registros de ocupaciones alternativas deben ser únicos
		if (estado == null) {
			if (!listaOcupacionesActuales.isEmpty()) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_OCU_ALT_ALT");
				claves.add("CAM_OFE_NIV_PRO_OCU_ALT");
				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_OCU_ALT_ALT", ocupacion);
				tmpHM.put("CAM_OFE_NIV_PRO_OCU_ALT", nivelProf);
				// Duplicates match on occupation and main level together. The same occupation with
				// a different level passes here and falls to the range scan below.
				if (UtilesClienteReglas.existeRegistro(listaOcupacionesActuales,
						claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT",
							"EROFE0083");
					isOK = false;
				}
				Iterator it = listaOcupacionesActuales.iterator();
				while (it.hasNext() && isOK) {
					boolean intervaloNP;
					int nivelProfesional =0;
					boolean condicion_1;
					boolean condicion_2;
					// Nulls become "" so the equals calls below never run on a null receiver.
					// nivelProf is parsed only when present.
					if(nivelProfAlt==null)
						nivelProfAlt="";
					if(nivelProf==null){
						nivelProf="";
						}
					else
						nivelProfesional = Integer.parseInt(nivelProf);
					Map registroOcupacion = (Map) it.next();
					// Assumes ocupacion is not null. Only records with the same occupation code
					// are compared; the comparison is case-sensitive, unlike the equalsIgnoreCase
					// checks above.
					if (ocupacion.equals((String) registroOcupacion
							.get("CAM_OFE_OCU_ALT_ALT"))) {
						// Bounds are inclusive here, unlike the exclusive comparison against the
						// principal levels above. A blank nivelProf never counts as inside the
						// range.
						intervaloNP = (!nivelProf.equals("")) ? 
								((String) registroOcupacion.get("CAM_OFE_NIV_PRO_OCU_ALT")!=null 
										&& (String) registroOcupacion.get("CAM_OFE_NIV_PRO_ALT_ALT") !=null 
										&& nivelProfesional>= Integer.parseInt((String) registroOcupacion.get("CAM_OFE_NIV_PRO_OCU_ALT")) 
										&& nivelProfesional<= Integer.parseInt((String) registroOcupacion.get("CAM_OFE_NIV_PRO_ALT_ALT"))) : false;
						condicion_1 = (!nivelProf
								.equals((String) registroOcupacion.get("CAM_OFE_NIV_PRO_OCU_ALT"))
								&& (String) registroOcupacion
										.get("CAM_OFE_NIV_PRO_ALT_ALT") == null);
						condicion_2 = (!nivelProf
								.equals((String) registroOcupacion.get("CAM_OFE_NIV_PRO_OCU_ALT"))
								&& (String) registroOcupacion
										.get("CAM_OFE_NIV_PRO_ALT_ALT") != null && !intervaloNP); 
						// isOK is overwritten rather than and-ed, and the loop condition reads it,
						// so the first EROFE0106 stops the scan. This scan only runs if every
						// earlier check passed. Example: an existing record with level 2 and
						// alternative 5 rejects a new level of 3 (inclusive range 2..5) and
						// accepts 6. An existing record with level 2 and no alternative rejects
						// only level 2.
						isOK = condicion_1 || condicion_2;
						if (!isOK) {
							ip.getMapaMsgErrores().addError(
									"CAM_OFE_OCU_ALT_ALT", "EROFE0106");
						}
					}
				}
			}
		}

		return isOK;
	}

	// -- Validaciones pantalla Datos Contractuales del Puesto --
	public static boolean validaDatosContractuales(InterfaceInfoProceso ip, InterfaceTV oTV, String tipoRelCon, String ett,
			String fechaIncorporacion, String duracionContrato, String salarioDesde, String salarioHasta, String jornada,
			String periodo, String numeroHoras, String turnoNocturno, String turnoFestivos, String trabajoDomicilio,
			String indTeletrabajo, String indTransporte, String barreras, String certif)
	{
		boolean isOK = true;
		try {
			if (tipoRelCon != null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Tipo Relación Contractual"
				if (!ValidaClienteReglas.validaLista(oTV, "TDATPREC-PARAOFER", tipoRelCon, "CAM_OFE_TIP_REL_CON")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON", "EROFE0003");
					isOK=false;
				}
			}
			if (ett != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "ETT"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", ett, "CAM_OFE_EMP_TRA_TEM")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_EMP_TRA_TEM", "EROFE0003");
					isOK=false;
				}
			}
			
			if (jornada != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Jornada de trabajo"
				if (!ValidaClienteReglas.validaLista(oTV, "JORNTRAB-PARAOFER", jornada, "CAM_OFE_JOR_TRA")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_JOR_TRA", "EROFE0003");
					isOK=false;
				}
			}
			
			if (periodo!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Periodo"
				if (!ValidaClienteReglas.validaLista(oTV, "TEQPTIEM-PARAOFER", periodo, "CAM_OFE_PER")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0003");
					isOK=false;
				}
			}
			
			if (turnoNocturno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Turno Nocturno"
				if (!ValidaClienteReglas.validaLista(oTV, "THJTURNO-PARAOFER", turnoNocturno, "CAM_OFE_TUR_NOC")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TUR_NOC", "EROFE0003");
					isOK=false;
				}
			}
			
			if (turnoFestivos!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Turnos Festivos"
				if (!ValidaClienteReglas.validaLista(oTV, "THKTURFE-PARAOFER", turnoFestivos, "CAM_OFE_TUR_FES")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TUR_FES", "EROFE0003");
					isOK=false;
				}
			}
			
			if (trabajoDomicilio!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Trabajo en casa"
				if (!ValidaClienteReglas.validaLista(oTV, "INDTRDOM-PARAOFER", trabajoDomicilio, "CAM_OFE_TRA_DOM")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TRA_DOM", "EROFE0003");
					isOK=false;
				}
			}
			
			if (indTeletrabajo!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Teletrabajo"
				if (!ValidaClienteReglas.validaLista(oTV, "INDTELTR-PARAOFER", indTeletrabajo, "CAM_OFE_IND_TEL")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_TEL", "EROFE0003");
					isOK=false;
				}
			}

			if (indTransporte!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Disponibilidad Transporte"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indTransporte, "CAM_OFE_IND_TRA")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA", "EROFE0003");
					isOK=false;
				}
			}

			if (barreras!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Barreras Arquitectonicas"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", barreras, "CAM_OFE_BAR_ARQ")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_BAR_ARQ", "EROFE0003");
					isOK=false;
				}
			}
			
			if (certif!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Certificado Emitido por"
				if (!ValidaClienteReglas.validaLista(oTV, "TIPCERSOLO", certif, "CAM_OFE_TIP_CER_EMI")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_CER_EMI", "EROFE0003");
					isOK=false;
				}
			}

			// "0" may pass the list check above and still be rejected here, so both messages can
			// appear for the same field.
			if ("0".equalsIgnoreCase(tipoRelCon)) // Si se ha selecccionado la "No especificada"
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON", "EROFE0088");
				isOK = false;
			}

			// Duration is required for any filled relation type other than "1" or "4". With no
			// relation type, nothing is required.
			if (duracionContrato == null && (tipoRelCon != null && ! ("1".equalsIgnoreCase(tipoRelCon) || "4".equalsIgnoreCase(tipoRelCon))))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0027");
				isOK = false;
			}

			// Relation type "1" must have no duration. Type "4" allows a duration but does not
			// require it.
			if (duracionContrato != null && ("1".equalsIgnoreCase(tipoRelCon)))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0016");
				isOK = false;
			}

			if (salarioHasta != null && salarioDesde == null) // Se ha rellenado el salario hasta pero no el desde
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_DES", "EROFE0002");
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_HAS", "EROFE0002");
				isOK = false;
			}

			// Both salaries must parse as int. Non-numeric text throws here, the catch adds the
			// generic EROFE0005 and all later checks in this method are skipped.
			if (salarioDesde != null && salarioHasta != null && Integer.parseInt(salarioDesde) > Integer.parseInt(salarioHasta)) // La cantidad desde es mayor que la hasta
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_DES", "EROFE0028");
				isOK = false;
			}

			// Jornada "2", "3" or "4" needs a period and a number of hours. Any other jornada must
			// leave the hours empty.
			if ("2".equals(jornada) || "3".equals(jornada) || "4".equals(jornada))
			{
				if (periodo == null) // Si el campo periodo está vacio y es obligatorio
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0029");
					isOK = false;
				}
			}
			
			if ("A".equalsIgnoreCase(periodo)) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0030");
				isOK = false;
			}
			
			if (numeroHoras != null && ! ("2".equalsIgnoreCase(jornada) || "3".equalsIgnoreCase(jornada) || "4".equalsIgnoreCase(jornada)) )
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0031");
				isOK = false;
			}
			
			if (numeroHoras == null && ("2".equalsIgnoreCase(jornada) || "3".equalsIgnoreCase(jornada) || "4".equalsIgnoreCase(jornada)) )
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0032");
				isOK = false;
			}
			
			// Hours are compared against the limits only when both hours and period are present. A
			// missing value has already been reported above.
			if (numeroHoras != null && periodo != null) 
			{
				int numHorasMax = 0;
				int numHorasMin = 0;
				
				// Límites de horas según el periodo: diario, semanal o mensual
				if (periodo.equals("D"))
				{
					numHorasMax = Integer.parseInt("8");
					numHorasMin = Integer.parseInt("0");
				}
				else if (periodo.equals("S"))
				{
					numHorasMax = Integer.parseInt("40"); 
					numHorasMin = Integer.parseInt("0");
				}
				else if (periodo.equals("M"))
				{
					numHorasMax = Integer.parseInt("160");
					numHorasMin = Integer.parseInt("0");
				}
				
				// A zero maximum means the period is not D, S or M, so no upper limit applies. The
				// limit is exclusive: with "D", 7 hours passes and 8 is rejected; with "S", 40 is
				// rejected; with "M", 160 is rejected.
				if (numHorasMax != 0 && Integer.parseInt(numeroHoras) >= numHorasMax)
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0033");
					isOK = false;
				}
				
				// The minimum is always 0 and the test is <=, so at least 1 hour is required,
				// whatever the period.
				if (Integer.parseInt(numeroHoras) <= numHorasMin)
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0087");
					isOK = false;
				}
			}
		}
		 catch (Exception e) 
		 {
		      if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosContractuales ",e);
		      ip.getMapaMsgErrores().addError("EROFE0005");
		 }
		return isOK;
	} // fin validaDatosContractuales
	// -- Versión con validación adicional de la duración para ofertas de tipo 'C' --
	public static boolean validaDatosContractuales(InterfaceInfoProceso ip, InterfaceTV oTV, String tipoOferta, String tipoRelCon, String ett,
			String fechaIncorporacion, String duracionContrato, String salarioDesde, String salarioHasta, String jornada,
			String periodo, String numeroHoras, String turnoNocturno, String turnoFestivos, String trabajoDomicilio,
			String indTeletrabajo, String indTransporte, String barreras, String certif)
			{
		boolean isOK = true;
		try {	
			// Se validan en primer lugar los campos comunes
			isOK &= validaDatosContractuales(ip, oTV, tipoRelCon, ett, fechaIncorporacion, duracionContrato, salarioDesde, salarioHasta, jornada, periodo, numeroHoras, turnoNocturno, turnoFestivos, trabajoDomicilio, indTeletrabajo, indTransporte, barreras, certif);
			
	    	// Validación de la duración del contrato en base a tablas tv
	    	if ("C".equals(tipoOferta) && duracionContrato != null) {
	    		// Si el tipo de oferta es 'C obtengo la duración del contrato
	    		int iDuracion = Integer.parseInt(duracionContrato);
	    		// La duracion máxima se obtiene de la tabla tv
	    		String sDurMax = oTV.getValor("OFE_DUR_MAX_COL_SOC");
	    		// The limit comes from the tv table as text. If it is missing or not numeric, the
	    		// exception goes to the catch below.
	    		int durMax = Integer.parseInt(sDurMax);
	    		if (iDuracion > durMax) {
	    			List lstParam = new ArrayList();
	    			// The limit text is passed as the message parameter, so a limit of "24" is
	    			// shown as 24 in the error.
	    			lstParam.add(sDurMax);
	    			// Si la duración supera el valor de la tabla tv se muestra el error con ese valor como parámetro
	    			ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0189", lstParam);
	    			isOK = false;
	    		}    		
	    	}
		}		
		 catch (Exception e) 
		 {
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosContractuales ",e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		 }
		return isOK;
	}

	// -- Validaciones pantalla Datos Puestos Ofertados --
	public static boolean validaDatosPuestosOfertados(InterfaceInfoProceso ip, String numPueOfe, String strNumPueAmpl, String strNumPueAnu, String strNumCanContra) {
		boolean isOK = true;
		
		try {
			if (numPueOfe == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0002");
				isOK = false;
			}
			
			// Non-numeric text makes new Integer throw. The catch then adds EROFE0005.
			if (numPueOfe != null && (new Integer(numPueOfe).intValue() < 1))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0233");
				isOK = false;
			}
			
			if (strNumPueAmpl != null && (new Integer(strNumPueAmpl).intValue() < 0))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_AMP", "EROFE0241");
				isOK = false;
			}
			
			if (strNumPueAnu != null && (new Integer(strNumPueAnu).intValue() < 0))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_ANU", "EROFE0242");
				isOK = false;
			}
			
			if (ip.getProceso().equals("MODIFICAR"))
			{
				// A missing count is taken as 0, so an empty contracted count leaves the whole
				// offered plus extended total open to cancellation.
				int intPueOfe = numPueOfe != null?new Integer(numPueOfe).intValue():0;
				int intPueAmpl = strNumPueAmpl != null?new Integer(strNumPueAmpl).intValue():0;
				int intCanContra = strNumCanContra != null?new Integer(strNumCanContra).intValue():0;
				int intPueAnu = strNumPueAnu != null?new Integer(strNumPueAnu).intValue():0;
				
				// Los anulados no pueden superar los ofertados más ampliados menos los contratados
				if (intPueAnu > (intPueOfe+intPueAmpl-intCanContra))
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0240");
					isOK = false;
				}
			}
		} catch (Exception e) 
		{
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosPuestosOfertados ",e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	// -- Validaciones pantalla Datos Puestos Ofertados, solo número de puestos --
	public static boolean validaDatosPuestosOfertados(InterfaceInfoProceso ip, String numPueOfe) {
		boolean isOK = true;
		
		if (numPueOfe == null) 
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0002");
			isOK = false;
		}
		
		if (numPueOfe != null && (new Integer(numPueOfe).intValue() < 1))
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0233");
			isOK = false;
		}

		return isOK;
	}

	// -- Validaciones pantalla Requisitos Generales Ofertados --
	public static boolean validaDatosRequisitosGenerales(InterfaceInfoProceso ip, InterfaceTV oTV, String edadMinima, String edadMaxima, String sexo, String signoAltura, String estatura, String situacionLaboral, String alojamiento, String disponViajar) {
		boolean isOK = true;
		
		if (sexo != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Sexo"
			if (!ValidaClienteReglas.validaLista(oTV, "TCMCSEXO", sexo, "CAM_OFE_SEX_REC")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SEX_REC", "EROFE0003");
				isOK=false;
			}
		}

		if (signoAltura!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Signo Altura"
			if (!ValidaClienteReglas.validaLista(oTV, "TCNSIGAL", signoAltura, "CAM_OFE_SIG_ALT")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SIG_ALT", "EROFE0003");
				isOK=false;
			}
		}
		
		if (situacionLaboral!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Situación Laboral Actual"
			if (!ValidaClienteReglas.validaLista(oTV, "TCTSITLA", situacionLaboral, "CAM_OFE_SIT_LAB_ACT")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SIT_LAB_ACT", "EROFE0003");
				isOK=false;
			}
		}

		if (disponViajar!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Disponibilidad para Viajar"
			if (!ValidaClienteReglas.validaLista(oTV, "DISPVIAJ", disponViajar, "CAM_OFE_DIS_VIA")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DIS_VIA", "EROFE0003");
				isOK=false;
			}
		}

		// The ages are compared only when both are filled. Equal ages pass.
		if (edadMaxima!= null && edadMinima!= null && Integer.parseInt(edadMinima) > Integer.parseInt(edadMaxima)) // La edad mínima es superior a la máxima
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0108");
			isOK=false;
		}
		
		// Choosing a height sign makes the height itself required.
		if (signoAltura!= null && estatura== null) 
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_EST", "EROFE0002");
			isOK=false;
		}

		return isOK;
	}

	// -- Validaciones pantalla Vehiculos --
	public static boolean validaDatosVehiculos(InterfaceInfoProceso ip, InterfaceTV oTV, List listaVehiculos, String todosAlguno, String strEdadMinima) {
		boolean isOK = true;

		boolean check = false;
		int i = 0;
		String strEdadNecesaria = null;
		
		// The all or some value is checked against its list whenever it is given, even if there
		// are fewer than two items.
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_VEH")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaVehiculos != null) {  // Compruebo si existen vehiculos
			// Only items not marked as deleted count for the age check and for the two-item rule.
			List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
			if (strEdadMinima != null) { // Si se ha rellenado la edad mínima comprobamos que la edad mínima sea acorde a las edades requeridas 
				check = true;
				i = 0;
				// The loop stops at the first vehicle that needs a higher age than the minimum, so
				// at most one EROFE0095 is added.
				while (i < listaVehiculosEfectiva.size() && check) {
					// Hay elementos en la tabla y la edad mínima dada es inferior a las necesarias 
					HashMap vehiculo = (HashMap) listaVehiculosEfectiva.get(i);					
					// If the vehicle type has no age in the table, the default "" makes parseInt
					// throw. This method has no catch, so the exception reaches the caller.
					strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");					
					int edadMinima = Integer.parseInt(strEdadMinima);
					int edadNecesaria = Integer.parseInt(strEdadNecesaria);
					if (edadMinima < edadNecesaria)
					{
						check = false; // Permite salir del bucle
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
						isOK = false;
					}
					i++;
				}
			}
			// Two or more effective vehicles require the all or some choice. A single vehicle does
			// not.
			if (listaVehiculosEfectiva.size() >= 2 && todosAlguno == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0002");
				isOK=false;
			}
		}		
		
		return isOK;
	}

	// -- Validaciones pantalla Permiso Conducir --
	public static boolean validaDatosPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, List listaPermisos, String todosAlguno, String strEdadMinima) {
		boolean isOK = true;

		boolean check = false;
		int i = 0;
		
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_PER_CON")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaPermisos != null) {  // Compruebo si existen permisos
			List listaPermisosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaPermisos);

			if (strEdadMinima != null) { // Si se ha rellenado la edad mínima comprobamos que existan permisos de conducir acordes a las edades requeridas

				String strEdadNecesaria = null;
				check = true;
				while (i < listaPermisosEfectiva.size() && check) 
				{
					// Hay elementos en la tabla y la edad mínima dada es inferior a las necesarias
					HashMap carnet = (HashMap) listaPermisosEfectiva.get(i);
					// Licences with no age in the table are skipped, unlike vehicles, so a missing
					// age never throws here.
					strEdadNecesaria = oTV.getElemento("TCBPECON", (String)carnet.get("CAM_OFE_PRM_CON"), "");
					if (strEdadNecesaria != null && !"".equals(strEdadNecesaria)) {
						int edadMinima = Integer.parseInt(strEdadMinima);
						int edadNecesaria = Integer.parseInt(strEdadNecesaria);
						if (edadMinima < edadNecesaria)
						{
							check = false; // Permite salir del bucle
							ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0093");
							isOK = false;
						}
					}
					i++;
				}
			}
			// The same two-item rule as for vehicles applies, counted over effective licences.
			if (listaPermisosEfectiva.size() >= 2 && todosAlguno == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0002");
				isOK=false;
			}
		}
		
		return isOK;
	}

	// -- Validaciones pantalla Discapacidades --
	public static boolean validaDatosDiscapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, String indDiscapacidad, List listaDiscapacidades, String todosAlguno) {
		boolean isOK = true;

		int numRegPres = 0;
		int numRegAus = 0;
		
		if (indDiscapacidad != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Prestación Discapacidad"
			if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indDiscapacidad, "CAM_OFE_IND_PRE_DIS")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_PRE_DIS", "EROFE0003");
				isOK=false;
			}
		}

		// The code check runs over the raw list, so items marked as deleted are validated too.
		for (int i = 0; listaDiscapacidades != null && i < listaDiscapacidades.size(); i++) 
		{
			HashMap discapacidad = (HashMap) listaDiscapacidades.get(i);
			
			if (discapacidad.get("CAM_OFE_COD_DIS") != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Codigo Discapacidad"
				if (!ValidaClienteReglas.validaLista(oTV, "DISCAPAC-PARAOFER", (String)discapacidad.get("CAM_OFE_COD_DIS"), "CAM_OFE_COD_DIS")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
					isOK=false;
				}
			}			
		}
		
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_DIS")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaDiscapacidades != null) { // Si existe alguna
			List listaDiscEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaDiscapacidades);			
			for (int i = 0; i < listaDiscEfectiva.size(); i++) 
			{
				// Cuento cuántas discapacidades tienen marca de ausencia distinta de "N" y cuántas no
				if (((Map) listaDiscEfectiva.get(i)).get("CAM_OFE_AUS_COD_DIS") != null && !((String)((Map) listaDiscEfectiva.get(i)).get("CAM_OFE_AUS_COD_DIS")).equals("N"))
				{
					numRegAus++;
				}
				else {
					numRegPres++;
				}
			}
			// Only present items count toward the rule. Example: 3 items, 2 marked absent, need no
			// all or some choice. 2 present items need it.
			if (numRegPres >= 2 && todosAlguno == null) 
			{
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0002");
					isOK=false;
			}
		}
		return isOK;
	}

	 /**
     * Validacion de un tipo de vehiculo disponible
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param vehiculosDisp 
     * @param edadMaxima
     * @param estado 
     * @param listaVehiculos 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip, InterfaceTV oTV, String vehiculosDisp, String edadMaxima, String estado, List listaVehiculos) {
        // Starts true and is only ever set to false. Every check below still runs after a failure.
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE VEHICULO DISPONIBLE
         * CAM_OFE_TIP_VEH_DIS                                              
         */
        if (vehiculosDisp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
            isOK = false;
        }
        // Only checked when a value is present, so a null value records EROFE0002 alone and not
        // EROFE0003 as well.
        if (vehiculosDisp != null && !ValidaClienteReglas.validaLista(oTV, "TDDTPVEH", vehiculosDisp, "CAM_OFE_TIP_VEH_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de vehiculos
         */
        if (listaVehiculos != null && estado == null && listaVehiculos.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMaxima != null ) {
    		boolean check = true;
    		// Stops at the first listed vehicle whose required age is above the given age, so
    		// EROFE0096 is recorded at most once per call. For example, with age "18" and vehicles
    		// requiring 16 and 21, the loop stops at the second vehicle.
    		for(int i=0;i<listaVehiculos.size() && check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			// The required age comes from the TIPOVEHI-EDADNECE table, keyed by the vehicle
    			// code stored in each list entry.
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			// Parsed inside the loop, so the age string is converted once per listed vehicle.
    			int edadMinima =Integer.parseInt(edadMaxima);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0096");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el tipo de vehiculo ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_TIP_VEH_DIS");
            
            HashMap tmpHM = new HashMap();
            // The probe record holds only the key field, which matches the single key passed in
            // claves.
            tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
            
            if(UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                isOK = false;
            }
        }
        
        return isOK;
    }

	 /**
     * Validacion de un tipo de vehiculo disponible
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param vehiculosDisp 
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado 
     * @param listaVehiculos 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip, InterfaceTV oTV, String vehiculosDisp,String edadMinimaRec, String edadMaximaRec, String estado, List listaVehiculos) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE VEHICULO DISPONIBLE
         * CAM_OFE_TIP_VEH_DIS                                              
         */
        if (vehiculosDisp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
            isOK = false;
        }
        if (vehiculosDisp != null && !ValidaClienteReglas.validaLista(oTV, "TDDTPVEH", vehiculosDisp, "CAM_OFE_TIP_VEH_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de vehiculos
         */
        if (listaVehiculos != null && estado == null && listaVehiculos.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaVehiculos.size() && !check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0096");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos la relacion con el campo EDAD MAXIMA RECOMENDADA 
         */// Excepcion. Si el campo edad maxima es nulo la comprobacion devuelve un valor ok
        if (edadMaximaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaVehiculos.size() && !check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			int edadMaxima =Integer.parseInt(edadMaximaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMaxima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0181");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el tipo de vehiculo ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_TIP_VEH_DIS");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
            
            if(UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de un permiso de conducir requerido
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param permisosCond 
     * @param edadMinimaRec
     * @param estado 
     * @param listaPermisosCond
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond, String edadMinimaRec, String estado, List listaPermisosCond) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE PERMISO DE CONDUCIR
         * CAM_OFE_PRM_CON                                              
         */
        if (permisosCond == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
            isOK = false;
        }
        if (permisosCond != null && !ValidaClienteReglas.validaLista(oTV, "TCBPECON", permisosCond, "CAM_OFE_PRM_CON")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de permisos
         */
        if (listaPermisosCond != null && estado == null && listaPermisosCond.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			// The required age is read from TCBPECON itself, keyed by each listed licence
    			// code.
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0094");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el permiso de conducir ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_PRM_CON");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
            
            if(UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de un permiso de conducir requerido
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param permisosCond 
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado 
     * @param listaPermisosCond
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond, String edadMinimaRec, String edadMaximaRec, String estado, List listaPermisosCond) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE PERMISO DE CONDUCIR
         * CAM_OFE_PRM_CON                                              
         */
        if (permisosCond == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
            isOK = false;
        }
        if (permisosCond != null && !ValidaClienteReglas.validaLista(oTV, "TCBPECON", permisosCond, "CAM_OFE_PRM_CON")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de permisos
         */
        if (listaPermisosCond != null && estado == null && listaPermisosCond.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0094");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos la relacion con el campo EDAD MAXIMA RECOMENDADA 
         */// Excepcion. Si el campo edad maxima es nulo la comprobacion devuelve un valor ok
        if (edadMaximaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMaxima =Integer.parseInt(edadMaximaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMaxima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0179");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el permiso de conducir ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_PRM_CON");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
            
            if(UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de una discapacidad para ofertas
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param discapacidad 
     * @param estado 
     * @param listaDiscapacidad 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroDiscapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, String discapacidad, String estado, List listaDiscapacidad) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE DISCAPACIDADES
         * CAM_OFE_COD_DIS                                              
         */
        if (discapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0002");
            isOK = false;
        }
        if (discapacidad != null && !ValidaClienteReglas.validaLista(oTV, "DISCAPAC-PARAOFER", discapacidad, "CAM_OFE_COD_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 3 entries are already listed and estado is null.
        if (listaDiscapacidad != null && estado == null && listaDiscapacidad.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la discapacidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_DIS");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_COD_DIS", discapacidad);
            
            if(UtilesClienteReglas.existeRegistro(listaDiscapacidad, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0111");
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Validacion de las especialidades formativas de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param especialidadFO 
     * @param estado 
     * @param listaEspecialidades 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroEspecialidades(InterfaceInfoProceso ip, InterfaceTV oTV, String especialidadFO, String estado, List listaEspecialidades) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE ESPECIALIDAD FORMATIVA
         * CAM_OFE_ESP_FOR                                              
         */
        if (especialidadFO == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0002");
            isOK = false;
        }
        if (especialidadFO != null && !ValidaClienteReglas.validaLista(oTV, "ESPEFORM", especialidadFO, "CAM_OFE_ESP_FOR")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaEspecialidades != null && estado == null && listaEspecialidades.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la especialidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_ESP_FOR");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_ESP_FOR", especialidadFO);
            
            // A repeated specialty is reported as EROFE0112.
            if(UtilesClienteReglas.existeRegistro(listaEspecialidades, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0112");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de los conocimientos especificos
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param conocimientosEsp 
     * @param estado 
     * @param listaConocimientosEsp 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroConocimientosEspecif(InterfaceInfoProceso ip, InterfaceTV oTV, String conocimientosEsp, String estado, List listaConocimientosEsp) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE CONOCIMIENTO ESPECIFICO
         * CAM_OFE_CON_ESP                                              
         */
        if (conocimientosEsp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0002");
            isOK = false;
        }
        if (conocimientosEsp != null && !ValidaClienteReglas.validaLista(oTV, "TAVCONES", conocimientosEsp, "CAM_OFE_CON_ESP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaConocimientosEsp != null && estado == null && listaConocimientosEsp.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si el conocimiento existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_CON_ESP");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_CON_ESP", conocimientosEsp);
            
            // A repeated entry is reported as EROFE0204.
            if(UtilesClienteReglas.existeRegistro(listaConocimientosEsp, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0204");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de los ciclos formativos de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param certificados 
     * @param estado 
     * @param listaCertificados 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroCertificadosProf(InterfaceInfoProceso ip, InterfaceTV oTV, String certificados, String estado, List listaCertificados) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE CICLO FORMATIVO/CERTIFICADO DE PROFESIONALIDAD
         * CAM_OFE_CAR_CER_PRO                                              
         */
        if (certificados == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0002");
            isOK = false;
        }
        if (certificados != null && !ValidaClienteReglas.validaLista(oTV, "TFMCARNE", certificados, "CAM_OFE_CAR_CER_PRO")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaCertificados != null && estado == null && listaCertificados.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si el certificado existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_CAR_CER_PRO");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_CAR_CER_PRO", certificados);
            
            // A repeated certificate is reported as EROFE0114.
            if(UtilesClienteReglas.existeRegistro(listaCertificados, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0114");
                isOK = false;
            }
        }
        
        return isOK;
    }

    /**
     * Validacion de los territorios de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param territorial 
     * @param estado 
     * @param listaTerritorial 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroTerritorialBus(InterfaceInfoProceso ip, InterfaceTV oTV, String territorial, String estado, List listaTerritorial) {
        boolean isOK = true;

        try {
            /*
             * Comprobamos el campo TIPO DE LOCALIDADES A TRABAJAR
             * CAM_OFE_MUN_BUS                                              
             */
            if (territorial == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0002");
                isOK = false;
            }
            if (territorial != null && !ValidaClienteReglas.validaLista(oTV, "TDPMUNIC", territorial, "CAM_OFE_MUN_BUS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0003");
                isOK = false;
            }
            // Fires when exactly 10 municipalities are already listed and estado is null.
            if (listaTerritorial != null && estado == null && listaTerritorial.size() == 10) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0097");
                isOK = false;
            }
            /*
             * Comprobamos si el municipio ya existe
             */
            if (estado == null) {
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_MUN_BUS");
                
                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_MUN_BUS", territorial);
                
                // A repeated municipality is reported as EROFE0115.
                if(UtilesClienteReglas.existeRegistro(listaTerritorial, claves, tmpHM)){
                    ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0115");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if(Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaRegistroTerritorialBus ",e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        
        return isOK;
    }

    /**
     * Validacion de los campos de una capacidad
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param codCapacidad 
     * @param nivelCapacidad 
     * @param estado 
     * @param listaCapacidadesActual 
     * @return true en caso de que no se produzca error.
     */
	public static boolean validaRegistroCapacidad(InterfaceInfoProceso ip, InterfaceTV oTV, String codCapacidad, String nivelCapacidad,String estado, List listaCapacidadesActual) {		
		boolean isOK = true;

        /*
         * Comprobamos el campo CODIGO DE LA CAPACIDAD
         * CAM_OFE_COD_CAP                                              
         */
        if (codCapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0002");
            isOK = false;
        }
        /*
         * Comprobamos el campo NIVEL DE CAPACIDAD
         * CAM_OFE_NIV_CAP                                              
         */
        if (nivelCapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0002");
            isOK = false;
        }
        
        // The null checks above come first. These list checks only run on non-null values, so a
        // missing field gets EROFE0002 only.
        if (codCapacidad != null && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", codCapacidad, "CAM_OFE_COD_CAP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
            isOK = false;
        }
        
        if (nivelCapacidad != null && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", nivelCapacidad, "CAM_OFE_NIV_CAP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
            isOK = false;
        }
        
        // Capabilities are limited to 4. Errors for this limit are attached to the code field, not
        // the level field.
        if (listaCapacidadesActual != null && estado == null && listaCapacidadesActual.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la capacidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_CAP");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_COD_CAP", codCapacidad);
            
            if(UtilesClienteReglas.existeRegistro(listaCapacidadesActual, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                isOK = false;
            }
        }
		
		return isOK;
	}

	/**
     * Validacion de las capacidades que se tienen actualmente
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param listaCapacidades 
     * @return true en caso de que no se produzca error.
     */
	public static boolean validaDatosCapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, List listaCapacidades) {
		boolean isOK = true;
        
        // An entry with a null code or level passes this loop, because only non-null values are
        // checked against their tables. Each invalid entry adds its own error, so the same field
        // key can receive EROFE0003 several times.
        for(int i=0;i<listaCapacidades.size();i++){
            HashMap capacidad = (HashMap)listaCapacidades.get(i);
            
            if (capacidad.get("CAM_OFE_COD_CAP") != null && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", (String)capacidad.get("CAM_OFE_COD_CAP"), "CAM_OFE_COD_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
                isOK = false;
            }
            
            if (capacidad.get("CAM_OFE_NIV_CAP") != null && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", (String)capacidad.get("CAM_OFE_NIV_CAP"), "CAM_OFE_NIV_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
                isOK = false;
            }        
        }

        // A list with 0 or 1 entries cannot contain repeats, so the repeat search is only done for
        // 2 or more entries.
        if (listaCapacidades.size() >1) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_CAP"); 
            
            // Any repeated code, however many times it appears, records a single EROFE0072, the
            // same code that validaRegistroCapacidad uses for a duplicate.
            if(UtilesClienteReglas.listaClavesRepetidas(listaCapacidades, claves).size()>0){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                isOK = false;
            }
        }
		
		return isOK;
	}

	/**
	 * Validates one required-service row, logging each failure on ip's error map and returning
	 * false if any check failed; every check runs, so a single call can report several errors at
	 * once.
	 */
	public static boolean validaRegistroServiciosRequeridos(InterfaceInfoProceso ip, InterfaceTV oTV,
                                                          String codServicio,
														  String formaRequerimiento,
														  String especialidad,
														  String estado,
														  String periodo_fecha_inicio,
														  String periodo_fecha_final,
														  List listaServicios) {

        boolean isOK = true;
  
        //******* CAM_OFE_COD_SER_REQ *******
        if (codServicio == null) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0002");
          isOK = false;
        }
        if ((codServicio != null) && (!ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_REQ"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_FOR_REQ_SER_REQ *******
        if ((formaRequerimiento != null) && (!ValidaClienteReglas.validaLista(oTV, "FORREQSER-MANUAL", formaRequerimiento, "CAM_OFE_FOR_REQ_SER_REQ"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_REQ", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_ESP_SER_REQ *******
        if ((especialidad != null) && (!ValidaClienteReglas.validaLista(oTV, "TGBESPFO", especialidad, "CAM_OFE_ESP_SER_REQ"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_PER_FEC_INI_SER_REQ *******
        try {
          //EROFE0423 en caso de que solo una de las fechas este informada
          if ((((periodo_fecha_inicio != null) && (!"".equals(periodo_fecha_inicio.trim()))) && ((periodo_fecha_final == null) || ("".equals(periodo_fecha_final.trim())))) ||
             (((periodo_fecha_final != null) && (!"".equals(periodo_fecha_final.trim()))) && ((periodo_fecha_inicio == null) || ("".equals(periodo_fecha_inicio.trim()))))
             ) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0423");
            isOK = false;
          }
          // The order comparison runs only when both dates are non-blank, so a single date gets
          // EROFE0423 but never EROFE0424.
          if ((periodo_fecha_inicio != null) && (!"".equals(periodo_fecha_inicio.trim())) &&
              (periodo_fecha_final != null) && (!"".equals(periodo_fecha_final.trim()))) {
            //EROFE0424 si la fecha de inicio > fecha fin
            Fecha fecha1 = new Fecha(periodo_fecha_inicio);
            Fecha fecha2 = new Fecha(periodo_fecha_final);
            // Only a result of 1 counts as an error, so equal start and end dates are accepted.
            if (fecha1.comparaFechas(fecha2) == 1) //fecha1 > fecha2
            {
              ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0424");
              isOK = false;
            }
          }
        }
        catch (FechaException fe) {
          // An unparsable date is logged without a field key, and the row fails as a whole.
          ip.getMapaMsgErrores().addError("EROFE0424");
          isOK = false;
        }
        //******* AVISOS *******

        if (estado == null) {
          //EROFE0191 VALIDO AL CREAR UN REGISTRO (estado == null), -- servicio requerido ya informado --
          ArrayList claves = new ArrayList();
          claves.add("CAM_OFE_COD_SER_REQ");
          HashMap tmpHM = new HashMap();
          tmpHM.put("CAM_OFE_COD_SER_REQ", codServicio);
          // Only on creation (estado null): rejects a service code already in listaServicios, so
          // the same required service cannot be added twice; edits of an existing row skip this
          // check.
          if (UtilesClienteReglas.existeRegistro(listaServicios, claves, tmpHM)) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0191");
            isOK = false;
          }
        }

		return isOK;
	}

	/**
	 * Same checks as the required-service variant, applied to the offered-service fields, with
	 * EROFE0192 as the duplicate code and extra list checks for the result and the rejection
	 * reason.
	 */
	public static boolean validaRegistroServiciosOfrecidos(InterfaceInfoProceso ip, InterfaceTV oTV,
	                                                     String codServicio,
														 String resultado,
														 String motivoRechazo,
														 String especialidad,
														 String estado,
														 String periodo_fecha_inicio,
														 String periodo_fecha_final,
														 List listaServicios) {

        boolean isOK = true;
  
        //******* CAM_OFE_COD_SER_OFR *******
        if (codServicio == null) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0002");
          isOK = false;
        }
        if ((codServicio != null) && (!ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_OFR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_RES_SER_OFR *******
        if ((resultado != null) && (!ValidaClienteReglas.validaLista(oTV, "RESULSERV", resultado, "CAM_OFE_RES_SER_OFR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_RES_SER_OFR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_MOT_REC_SER_OFR *******
        if ((motivoRechazo != null) && (!ValidaClienteReglas.validaLista(oTV, "MOTRECSER", motivoRechazo, "CAM_OFE_MOT_REC_SER_OFR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_MOT_REC_SER_OFR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_ESP_SER_OFR *******
        if ((especialidad != null) && (!ValidaClienteReglas.validaLista(oTV, "TGBESPFO", especialidad, "CAM_OFE_ESP_SER_OFR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_PER_FEC_INI_SER_OFR *******
        try {
          if ((((periodo_fecha_inicio != null) && (!"".equals(periodo_fecha_inicio.trim()))) && ((periodo_fecha_final == null) || ("".equals(periodo_fecha_final.trim())))) ||
             (((periodo_fecha_final != null) && (!"".equals(periodo_fecha_final.trim()))) && ((periodo_fecha_inicio == null) || ("".equals(periodo_fecha_inicio.trim()))))
             ) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0423");
            isOK = false;
          }
          if ((periodo_fecha_inicio != null) && (!"".equals(periodo_fecha_inicio.trim())) &&
              (periodo_fecha_final != null) && (!"".equals(periodo_fecha_final.trim()))) {
            //EROFE0424 si la fecha de inicio > fecha fin
            Fecha fecha1 = new Fecha(periodo_fecha_inicio);
            Fecha fecha2 = new Fecha(periodo_fecha_final);
            // A start equal to the end is accepted; only a start after the end fails.
            if (fecha1.comparaFechas(fecha2) == 1) //fecha1 > fecha2
            {
              ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0424");
              isOK = false;
            }
          }
        }
        catch (FechaException fe) {
          ip.getMapaMsgErrores().addError("EROFE0424");
          isOK = false;
        }
        //******* AVISOS *******

        if (estado == null) {
          //EROFE0192 VALIDO AL CREAR UN REGISTRO (estado == null), -- servicio ofrecido ya informado --
          ArrayList claves = new ArrayList();
          claves.add("CAM_OFE_COD_SER_OFR");
          HashMap tmpHM = new HashMap();
          tmpHM.put("CAM_OFE_COD_SER_OFR", codServicio);
          // Only on creation (estado null): an offered service code already present in
          // listaServicios is rejected.
          if (UtilesClienteReglas.existeRegistro(listaServicios, claves, tmpHM)) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0192");
            isOK = false;
          }
        }

        return isOK;
	}

	/**
	 * Checks the minimum, alternative and upper formative levels against the NIVPTINT list and the
	 * rules that tie them together.
	 */
	public static boolean validaDatosNivelFormativo(InterfaceInfoProceso ip, SiThinlet sithinlet,
	                                               String nivFormMinimo,
												   String nivFormAlternativo,
												   String nivFormHasta) {
        boolean isOK = true;
   
        InterfaceTV oTV = sithinlet.getTablasValores();
    
        //******* CAM_OFE_NIV_FOR_MIN_REQ *******
        if ((nivFormMinimo != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVPTINT", nivFormMinimo, "CAM_OFE_NIV_FOR_MIN_REQ"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_MIN_REQ", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_NIV_FOR_ALT *******
        if ((nivFormAlternativo != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVPTINT", nivFormAlternativo, "CAM_OFE_NIV_FOR_ALT"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_ALT", "EROFE0003");
          isOK = false;
        }

        // CAM_OFE_NIV_FOR_HAS
        if ((nivFormHasta != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVPTINT", nivFormHasta, "CAM_OFE_NIV_FOR_HAS"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_HAS", "EROFE0003");
          isOK = false;
        }

        //****** CAM_OFE_NIV_FOR_MIN_REQ, CAM_OFE_NIV_FOR_ALT, CAM_OFE_NIV_FOR_HAS  *********
        if ((nivFormMinimo == null) && (nivFormHasta != null)) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_MIN_REQ", "EROFE0002");
          isOK = false;
        }

        // An alternative level is only allowed when a minimum level is given.
        if ((nivFormMinimo == null) && (nivFormAlternativo != null)) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_ALT", "EROFE0035");
          isOK = false;
        }

        // Any exception from the range check is turned into EROFE0077 instead of being passed to
        // the caller.
        try {
          if ((nivFormMinimo != null) && (nivFormHasta != null)) {

            // The range check runs only when both ends are present; when it fails the error is put
            // on the upper-level field.
            if (!validaNivelFormativo(ip, sithinlet, nivFormMinimo, nivFormHasta)) {
              ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_HAS", "EROFE0035");
              isOK = false;
            }
          }
        }
        catch (Exception e) {
          ip.getMapaMsgErrores().addError("EROFE0077");
          isOK = false;
        }

        return isOK;
	}

	/**
	 * Validates one degree row; the limit and duplicate checks apply only when creating it (estado
	 * null).
	 */
	public static boolean validaRegistroTitulacion(InterfaceInfoProceso ip, SiThinlet sithinlet,
	                                               String codTitulacion,
												   String proyectoFinCarrera,
												   String formacionEnCurso,
												   String tipoAcreditacion,
												   String fechaTitulacion,
												   String estado, List listaTitulacionesActual){

        boolean isOK = true;

        InterfaceTV oTV = sithinlet.getTablasValores();

        //******* CAM_OFE_COD_TIT *******
        if (codTitulacion == null) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0002");
          isOK = false;
        }
        if ((codTitulacion != null) && (!ValidaClienteReglas.validaLista(oTV, "THITIACA", codTitulacion, "CAM_OFE_COD_TIT"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_NEC_PRO_FIN_CAR *******
        if ((proyectoFinCarrera != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", proyectoFinCarrera, "CAM_OFE_NEC_PRO_FIN_CAR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PRO_FIN_CAR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_FOR_REG_CUR *******
        if ((formacionEnCurso != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", formacionEnCurso, "CAM_OFE_FOR_REG_CUR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR", "EROFE0003");
          isOK = false;
        }

        //******* CAM_OFE_TIP_ACR *******
        if ((tipoAcreditacion != null) && (!ValidaClienteReglas.validaLista(oTV, "ACRTITREG", tipoAcreditacion, "CAM_OFE_TIP_ACR"))) {
          ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR", "EROFE0003");
          isOK = false;
        }

        //******* AVISOS *******

        //EROFE0097 para avisar que ya no pueden informales mas titulaciones
        if ((listaTitulacionesActual != null) && (estado == null) && (listaTitulacionesActual.size() == 3)) {
          //VALIDO SOLO AL CREAR UN NUEVO REGISTRO
          ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0097");
          isOK = false;
        }

        try {
          // CAM_OFE_FEC_OBT_TIT_FIN_FOR
          if (fechaTitulacion != null) {
            Fecha fecha1 = new Fecha(fechaTitulacion);
            Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

            // The degree date must be strictly before the server date; the same day as the server
            // date is rejected too.
            if (fecha1.comparaFechas(fecha2) != -1) {
              ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_FIN_FOR", "EROFE0036");
              isOK = false;
            }
          }
        }
        catch (FechaException fe) {
          ip.getMapaMsgErrores().addError("EROFE0077");
          isOK = false;
        }


        //EROFE0073 comprobar si el codigo de Titulacion ya ha sido informado
        if (estado == null) {
          //VALIDO SOLO AL CREAR UN REGISTRO (estado == null), -- titulacion ya informada --
          ArrayList claves = new ArrayList();
          claves.add("CAM_OFE_COD_TIT");
          HashMap tmpHM = new HashMap();
          tmpHM.put("CAM_OFE_COD_TIT", codTitulacion);
          // Only on creation: a degree code already in listaTitulacionesActual is rejected with
          // EROFE0073.
          if (UtilesClienteReglas.existeRegistro(listaTitulacionesActual, claves, tmpHM)) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0073");
            isOK = false;
          }
        }

        return isOK;
	}

	/**
	 * Checks the whole degree list at once: each row's coded fields, duplicate codes, dates, and
	 * whether the all/some choice is required.
	 */
	public static boolean validaDatosFormacionReglada(InterfaceInfoProceso ip, SiThinlet sithinlet, List listaTitulaciones, String todosAlguno){
        boolean isOK = true;

        InterfaceTV oTV = sithinlet.getTablasValores();
        //FO_TITULOS
        for (int i = 0; i < listaTitulaciones.size(); i++) {
          HashMap titulacion = (HashMap)listaTitulaciones.get(i);
          if ((titulacion.get("CAM_OFE_COD_TIT") != null) && (!ValidaClienteReglas.validaLista(oTV, "THITIACA", (String)titulacion.get("CAM_OFE_COD_TIT"), "CAM_OFE_COD_TIT"))) {
              ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0003");
              isOK = false;
          }
          if ((titulacion.get("CAM_OFE_NEC_PRO_FIN_CAR") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)titulacion.get("CAM_OFE_NEC_PRO_FIN_CAR"), "CAM_OFE_NEC_PRO_FIN_CAR"))) {
              ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PRO_FIN_CAR", "EROFE0003");
              isOK = false;
          }
          if ((titulacion.get("CAM_OFE_FOR_REG_CUR") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)titulacion.get("CAM_OFE_FOR_REG_CUR"), "CAM_OFE_FOR_REG_CUR"))) {
              ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR", "EROFE0003");
              isOK = false;
          }
          if ((titulacion.get("CAM_OFE_TIP_ACR") != null) && (!ValidaClienteReglas.validaLista(oTV, "ACRTITREG", (String)titulacion.get("CAM_OFE_TIP_ACR"), "CAM_OFE_TIP_ACR"))) {
              ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR", "EROFE0003");
              isOK = false;
          }
        }
        //*************CAM_OFE_TOD_ALG_FOR_REG**********************
        if ((todosAlguno != null) && (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_FOR_REG"))) {
                   ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG", "EROFE0003");
                   isOK = false;
        }

        // A duplicate code check needs at least two rows; any repeated degree code in the list
        // gives one EROFE0073.
        if (listaTitulaciones.size() > 1) {
          //EROFE0073 VALIDO, NO PERMITO DOS IGUALES EN LA LISTA
          ArrayList claves = new ArrayList();
          claves.add("CAM_OFE_COD_TIT");
          if (UtilesClienteReglas.listaClavesRepetidas(listaTitulaciones, claves).size() > 0) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0073");
            isOK = false;
          }
        }

        try {
          // CAM_OFE_FEC_OBT_TIT_FIN_FOR
          for (int i = 0; i < listaTitulaciones.size(); i++) {
            HashMap titulacion =  (HashMap)listaTitulaciones.get(i);

            String fechaTit = (String) titulacion.get("CAM_OFE_FEC_OBT_TIT_FIN_FOR");

            if (fechaTit != null) {
              Fecha fecha1 = new Fecha(fechaTit);
              Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

              if (fecha1.comparaFechas(fecha2) != -1) {
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_FIN_FOR", "EROFE0036");
                isOK = false;
                // The loop stops at the first future or same-day date, so several bad dates give
                // only one error.
                break;
              }
            }
          }
        }
        catch (FechaException fe) {
          ip.getMapaMsgErrores().addError("EROFE0077");
          isOK = false;
        }

        //**************todosAlgun obligatorio**************
        if (listaTitulaciones != null) {
          // Rows marked as deleted do not count toward the total; with two or more rows left, the
          // all/some choice is required. For example, 3 rows with 1 deleted leaves 2, which makes
          // it required.
          List listaTitEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaTitulaciones);
          if((listaTitEfectiva.size() >= 2) && (todosAlguno == null)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG", "EROFE0002");
                isOK = false;
            }
        }


        return isOK;
	}

	/**
	 * List-level check for formative specialties: each code must be in ESPEFORM, and the all/some
	 * rule applies as it does for degrees.
	 */
	public static boolean validaDatosEspecialidadFormativaFO(InterfaceInfoProceso ip, InterfaceTV oTV, List listaEspecialidades, String todosAlguno){
        boolean isOK = true;

        //FO_ESPECIALIDADES - DATOS
        for (int i = 0; i < listaEspecialidades.size(); i++) {
          HashMap especialidadFO = (HashMap)listaEspecialidades.get(i);
          if ((especialidadFO.get("CAM_OFE_ESP_FOR") != null) && (!ValidaClienteReglas.validaLista(oTV, "ESPEFORM", (String)especialidadFO.get("CAM_OFE_ESP_FOR"), "CAM_OFE_ESP_FOR"))) {
              ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0003");
              isOK = false;
          }
        }
        //*************CAM_OFE_TOD_ALG_ESP_FOR**********************
        if ((todosAlguno != null) && (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_ESP_FOR"))) {
                   ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_ESP_FOR", "EROFE0003");
                   isOK = false;
        }
        if (listaEspecialidades != null) {
          List listaEspEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaEspecialidades);
          if((listaEspEfectiva.size() >= 2) && (todosAlguno == null)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_ESP_FOR", "EROFE0002");
                isOK = false;
            }
        }
        return isOK;
	}

	/**
	 * Checks the single specialty code against TGBESPFO; a null code is accepted.
	 */
	public static boolean validaEspecialidadFormativaET(InterfaceInfoProceso ip, InterfaceTV oTV, String especialidad){
        boolean isOK = true;
        //***************CAM_OFE_ESP_FOR_ET*************************
        if ((especialidad != null) && (!ValidaClienteReglas.validaLista(oTV, "TGBESPFO", especialidad, "CAM_OFE_ESP_FOR_ET"))) {
                   ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR_ET", "EROFE0003");
                   isOK = false;
        }
        return isOK;
	}

	/**
	 * Checks one required-training entry before it is added to listaFormacionesActual. Every rule
	 * is evaluated and each failure adds its own error to ip. Returns true only when no rule
	 * failed.
	 */
	public static boolean validaRegistroFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
			                                               String tipoFormacion, String nivelFormativo, String areaConocimiento, String familiaProfesional,
			                                               String unidadCompetencia, String numeroTitulacion, String fechaTitulacion, 
		                                                   String formacionEnCurso, String proyectoFinCarrera, String tipoAcreditacion, 
		                                                   String estado,
		                                                   List listaFormacionesActual) {

		boolean isOK=true;
		InterfaceTV oTV=sithinlet.getTablasValores();
		if (tipoFormacion==null){
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0002");
			isOK=false;
		}
		if (tipoFormacion!=null && !ValidaClienteReglas.validaLista(oTV, "TGZTPFOO", tipoFormacion, "CAM_OFE_TIP_FOR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0003");
			isOK=false;
		}
		if (nivelFormativo!=null && !ValidaClienteReglas.validaLista(oTV, "NIVPROTOT", nivelFormativo, "CAM_OFE_NIV_FOR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ","EROFE0003");
			isOK=false;
		}
		if (areaConocimiento!=null && !ValidaClienteReglas.validaLista(oTV, "TFKARECO", areaConocimiento, "CAM_OFE_ARE_CON_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ","EROFE0003");
			isOK=false;
		}
		if (familiaProfesional!=null && !ValidaClienteReglas.validaLista(oTV, "TBGFPINT", familiaProfesional, "CAM_OFE_FAM_PRO_INT_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ","EROFE0003");
			isOK=false;
		}
		if (formacionEnCurso!=null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", formacionEnCurso, "CAM_OFE_FOR_REG_CUR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0003");
			isOK=false;
		}
        if (proyectoFinCarrera!=null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", proyectoFinCarrera, "CAM_OFE_NEC_PFC_REQ")){
            ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0003");
            isOK=false;
        }
        if (tipoAcreditacion!=null && !ValidaClienteReglas.validaLista(oTV, "ACRTITREG", tipoAcreditacion, "CAM_OFE_TIP_ACR_REQ")){
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ","EROFE0003");
            isOK=false;
        }
        // Sin estado y con 4 formaciones ya en la lista no se admite otra
        if (listaFormacionesActual!=null && estado==null && listaFormacionesActual.size()==4){
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0097");
            isOK=false;
        }
        
        // Validaciones adicionales
        try{
	        // A type given with none of level, area, family, competence unit or title number is
	        // rejected with EROFE0037. At least one of those must accompany the type.
	        if (tipoFormacion!=null
	          && nivelFormativo==null && areaConocimiento==null && familiaProfesional==null
	           && unidadCompetencia==null && numeroTitulacion==null){
	           	ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0037");
	            isOK=false;
	        }
	        if (fechaTitulacion!=null){
	            // A date that Fecha cannot parse throws FechaException. That jumps straight to the
	            // catch, so the type-dependent checks that follow are skipped for this call.
	            Fecha fecha1= new Fecha(fechaTitulacion);
	            Fecha fecha2=new Fecha(sithinlet.fechaServidor);
	            // Only a date strictly before the server date is accepted. Any comparaFechas
	            // result other than -1, including an equal date, raises EROFE0036.
	            if (fecha1.comparaFechas(fecha2)!=-1){
	               	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ","EROFE0036");
	                isOK=false;
	            }
	        }
		        // Las unidades de competencia solo para los tipos de formación 2, 4 y 6
		        if (tipoFormacion!=null 
		            && !"2".equalsIgnoreCase(tipoFormacion) 
		            && !"6".equalsIgnoreCase(tipoFormacion) 
		            && !"4".equalsIgnoreCase(tipoFormacion) 
		            && unidadCompetencia!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ","EROFE0039");
		            isOK=false;
		            }
		        // El número de titulación solo para los tipos de formación 1, 5 y 6
		        if (tipoFormacion!=null 
		            && !"1".equalsIgnoreCase(tipoFormacion) 
		            && !"5".equalsIgnoreCase(tipoFormacion) 
					&& !"6".equalsIgnoreCase(tipoFormacion) 
		            && numeroTitulacion!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0040");
		            isOK=false;
		        }
		        // El número de secuencia de titulación solo puede informarse si se informa 
		        // el nivel formativo, el área de conocimiento o la familia profesional institucional
		        if (numeroTitulacion!=null 
		 	       && (nivelFormativo==null && areaConocimiento==null && familiaProfesional==null )){
		        	ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0041");
		            isOK=false;
		        }
		        // La formación en curso solo para los tipos de formación 1, 5 y 6
		        if (!"1".equalsIgnoreCase(tipoFormacion) 
		        	&& !"5".equalsIgnoreCase(tipoFormacion) 
		        	&& !"6".equalsIgnoreCase(tipoFormacion) 
		        	&& formacionEnCurso!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0042");
		            isOK=false;
		        }
	            // El dato de necesidad de proyecto fin de carrera solo para los tipos de formación 1, 5 y 6
	            if (!"1".equalsIgnoreCase(tipoFormacion) 
	            	&& !"5".equalsIgnoreCase(tipoFormacion) 
	            	&& !"6".equalsIgnoreCase(tipoFormacion) 
	            	&& proyectoFinCarrera!=null){
	                ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0043");
	                isOK=false;
	            }
		} catch (FechaException fe){
			ip.getMapaMsgErrores().addError("EROFE0077"); // Error al realizar validaciones sobre fechas
            isOK=false;
		}

	        // Control de duplicados (no se compara el tipo de acreditación): si los campos que identifican
	        // la formación coinciden con los de una formación ya añadida -> Repetido
	        
	        // Hay campos que pueden venir a null
	        tipoFormacion=tipoFormacion==null?"":tipoFormacion;
	        nivelFormativo=nivelFormativo==null?"":nivelFormativo;
	        areaConocimiento=areaConocimiento==null?"":areaConocimiento;
	        familiaProfesional=familiaProfesional==null?"":familiaProfesional;
	        unidadCompetencia=unidadCompetencia==null?"":unidadCompetencia;
	        numeroTitulacion=numeroTitulacion==null?"":numeroTitulacion;

	        // The loop only runs while isOK is still true, so any earlier error in this call skips
	        // the duplicate check and no EROFE0107 is added. listaFormacionesActual must not be
	        // null here, even though the size check above tolerates null.
	        for (Iterator it=listaFormacionesActual.iterator();it.hasNext() && isOK;){
	            Map registro=(Map)it.next();
	            String reg_tipoFormacion=(String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
	                                      "":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
	            String reg_nivelFormativo=(String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
	            String reg_areaConocimiento=(String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_ARE_CON_REQ");
	            String reg_familiaProfesional=(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
	            String reg_unidadCompetencia=(String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_UNI_COM_REQ");
	            String reg_numeroTitulacion=(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");
	            // The fields compared are type, level, area, family, competence unit and title
	            // number. tipoAcreditacion, fechaTitulacion, formacionEnCurso and
	            // proyectoFinCarrera are left out, so records that differ only in those fields
	            // still count as duplicates.
	            if ( tipoFormacion.equals(reg_tipoFormacion) 
	        		    && areaConocimiento.equals(reg_areaConocimiento) &&  familiaProfesional.equals(reg_familiaProfesional)
	        		    && unidadCompetencia.equals(reg_unidadCompetencia) 
	        		    && numeroTitulacion.equals(reg_numeroTitulacion)
	        		    && nivelFormativo.equals(reg_nivelFormativo) ) {
	            	ip.getMapaMsgErrores().addError("EROFE0107"); // EROFE0107=Formación requerida repetida
	           		isOK=false;
	            }
	        }

		
		
		return isOK;
	}

	/** Valida las reglas de la lista de formaciones requeridas y del dato todos/alguno.
	 */
	public static boolean validaDatosFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
			                                            List listaFormaciones, String todosAlguno){

		boolean isOK=true;
		InterfaceTV oTV=sithinlet.getTablasValores();
		for(int i=0;i<listaFormaciones.size();i++){
			HashMap formacion=(HashMap)listaFormaciones.get(i);
			// tipoFormacion
			if (formacion.get("CAM_OFE_TIP_FOR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TGZTPFOO", (String)formacion.get("CAM_OFE_TIP_FOR_REQ")
				    , "CAM_OFE_TIP_FOR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0003");
				isOK=false;
			}
			// nivelFormativo
			if (formacion.get("CAM_OFE_NIV_FOR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "NIVPROTOT", (String)formacion.get("CAM_OFE_NIV_FOR_REQ")
				    , "CAM_OFE_NIV_FOR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ","EROFE0003");
				isOK=false;
			}
			// areaConocimiento
			if (formacion.get("CAM_OFE_ARE_CON_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TFKARECO", (String)formacion.get("CAM_OFE_ARE_CON_REQ")
				    , "CAM_OFE_ARE_CON_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ","EROFE0003");
				isOK=false;
			}
			// familiaProfesional
			if (formacion.get("CAM_OFE_FAM_PRO_INT_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBGFPINT", (String)formacion.get("CAM_OFE_FAM_PRO_INT_REQ")
				    , "CAM_OFE_FAM_PRO_INT_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ","EROFE0003");
				isOK=false;
			}
			
			// formacionEnCurso
			if (formacion.get("CAM_OFE_FOR_REG_CUR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)formacion.get("CAM_OFE_FOR_REG_CUR_REQ")
				    , "CAM_OFE_FOR_REG_CUR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0003");
				isOK=false;
			}
			// proyectoFinCarrera
			if (formacion.get("CAM_OFE_NEC_PFC_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)formacion.get("CAM_OFE_NEC_PFC_REQ")
				    , "CAM_OFE_NEC_PFC_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0003");
				isOK=false;
			}
			// tipoAcreditacion
			if (formacion.get("CAM_OFE_TIP_ACR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "ACRTITREG", (String)formacion.get("CAM_OFE_TIP_ACR_REQ")
				    , "CAM_OFE_TIP_ACR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ","EROFE0003");
				isOK=false;
			}
			
		}
        // todosAlguno
        if (todosAlguno!=null
        	&& !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_REQ")){
	          ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ","EROFE0003");
	          isOK=false;
        }
        
        // Validaciones globales
		    // No debería haber formaciones repetidas
	        if (listaFormaciones.size()>1){
	        	List copiaListaFormaciones;
	        	Map regAct;
	        	boolean encontrado=false;
		        // The scan stops at the first record found to be repeated, so EROFE0107 is
		        // reported at most once even when several pairs match.
		        for(Iterator it=listaFormaciones.iterator();it.hasNext() && !encontrado;){
		        	// Se busca el registro actual en una copia de la lista sin él,
		        	// sin tocar la lista que se está recorriendo.
		            regAct=(Map)it.next();
		            // The copy is rebuilt on each pass because the current record is removed from
		            // it. Otherwise the record would always match itself.
		            copiaListaFormaciones=new ArrayList();
		            copiaListaFormaciones.addAll(listaFormaciones);
		            // List.remove(Object) removes the first element that is equal to regAct. With
		            // HashMap equality, an identical twin may be removed instead of regAct itself.
		            // The result is the same either way, since one copy is still left to match.
		            copiaListaFormaciones.remove(regAct);
		            // copiaListaFormaciones tiene una formación menos para comparar con el resto
		            encontrado=registroFormReqRepetido(ip, regAct, copiaListaFormaciones);
		            if (encontrado) isOK=false;
		        }
	        }
        
        // Validar campos  
	        try{ 	
	          // In this pass the allowed types are narrower than in
	          // validaRegistroFormacionRequerida. The competence unit is allowed only for type 2,
	          // while title number, in-course training and final project are allowed only for type
	          // 1.
	          for (int i=0;i<listaFormaciones.size();i++){
	        	HashMap formacionReq=(HashMap)listaFormaciones.get(i);
		        if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null
			           && formacionReq.get("CAM_OFE_NIV_FOR_REQ")==null && formacionReq.get("CAM_OFE_ARE_CON_REQ")==null
			           && formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")==null && formacionReq.get("CAM_OFE_UNI_COM_REQ")==null
			           && formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")==null){
		           	ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0037");
		            isOK=false;
		        }
		        String fechaTit=(String)formacionReq.get("CAM_OFE_FEC_OBT_TIT_REQ");
		        if (fechaTit!=null){
		            Fecha fecha1= new Fecha(fechaTit);
		            Fecha fecha2=new Fecha(sithinlet.fechaServidor);
		            // Same rule as the single-entry check: the date must be strictly before the
		            // server date.
		            if (fecha1.comparaFechas(fecha2)!=-1){
		               	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ","EROFE0036");
		                isOK=false;
		            }
		        }
		        // Las unidades de competencia solo para el tipo de formación 2
		        if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null 
		       	    && !"2".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ")) 
			        && formacionReq.get("CAM_OFE_UNI_COM_REQ")!=null){
			            ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ","EROFE0039");
			            isOK=false;
		        }
			    // El número de titulación solo para el tipo de formación 1
			    if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null
			 	        && !"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ")) 
				        && formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")!=null){
				            ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0040");
				            isOK=false;
			    }
			    // El número de secuencia de titulación solo puede informarse si se informa 
			    // el nivel formativo, el área de conocimiento o la familia profesional institucional
			    if (formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")!=null 
			        && (formacionReq.get("CAM_OFE_NIV_FOR_REQ")==null 
			            && formacionReq.get("CAM_OFE_ARE_CON_REQ")==null
			            && formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")==null)){
			    	ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0041");
			            isOK=false;
			    }
			    // La formación en curso solo para el tipo de formación 1
			    if (!"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ"))
			         
			         && formacionReq.get("CAM_OFE_FOR_REG_CUR_REQ")!=null){
			            ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0042");
			            isOK=false;
			    }
	            // El dato de necesidad de proyecto fin de carrera solo para el tipo de formación 1
	            if (!"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ"))
	                 
	                 && formacionReq.get("CAM_OFE_NEC_PFC_REQ")!=null){
	                    ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0043");
	                    isOK=false;
	            }
			    
	         	}
	        } catch (FechaException fe){
	        	ip.getMapaMsgErrores().addError("EROFE0077"); // Error al realizar validaciones sobre fechas
                isOK=false;
	        }
	        
            // todosAlguno es obligatorio si hay 2 o más formaciones no borradas
            if (listaFormaciones!=null){
	              List listaTipForEfectiva=UtilesClienteReglas.obtenerItemsNoBorrados(listaFormaciones);

	              if (listaTipForEfectiva.size()>=2 && todosAlguno==null){
	                 ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ","EROFE0002");
		             isOK=false;
	              }
            }		    
		
		return isOK;
	}

	/** Comprueba si el registro está repetido en la lista; si lo está, añade el error EROFE0107
	 * y devuelve true.
	 */
	private static boolean registroFormReqRepetido(InterfaceInfoProceso ip, Map registro, List listaRegs) {
        // Despite its name, true here means a repeated record was found.
        boolean isOK=false;
        // Hay campos que pueden venir a null
        String tipoFormacion=(String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
                "":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
       String nivelFormativo=(String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
                                 "":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
       String areaConocimiento=(String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_ARE_CON_REQ");
       String familiaProfesional=(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
       String unidadCompetencia=(String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_UNI_COM_REQ");
       String numeroTitulacion=(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");

        for (Iterator it=listaRegs.iterator();it.hasNext() && !isOK;){
            Map registroLista=(Map)it.next();
            String reg_tipoFormacion=(String)registroLista.get("CAM_OFE_TIP_FOR_REQ")==null?
                                      "":(String)registroLista.get("CAM_OFE_TIP_FOR_REQ");
            String reg_nivelFormativo=(String)registroLista.get("CAM_OFE_NIV_FOR_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_NIV_FOR_REQ");
            String reg_areaConocimiento=(String)registroLista.get("CAM_OFE_ARE_CON_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_ARE_CON_REQ");
            String reg_familiaProfesional=(String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ");
            String reg_unidadCompetencia=(String)registroLista.get("CAM_OFE_UNI_COM_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_UNI_COM_REQ");
            String reg_numeroTitulacion=(String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ");
            if ( tipoFormacion.equals(reg_tipoFormacion) 
        		    && areaConocimiento.equals(reg_areaConocimiento) &&  familiaProfesional.equals(reg_familiaProfesional)
        		    && unidadCompetencia.equals(reg_unidadCompetencia) 
        		    && numeroTitulacion.equals(reg_numeroTitulacion)
        		    && nivelFormativo.equals(reg_nivelFormativo) ) {
            	ip.getMapaMsgErrores().addError("EROFE0107"); // EROFE0107=Formación requerida repetida
           		isOK=true;
        	}
            
        }
		
		return isOK;
	}

 //  Validacion complemento  --------------------------------------------------------------------------------------
    /**
     * Valida los campos referentes al idioma del complemento 
     * @param ip Objecto para almacenar los errores
     * @param oTV Objeto para obtener las listas
     * @param codIdioma Codigo de idioma introducido
     * @param nivGlobal Nivel global
     * @param nivLectura Nivel lectura
     * @param nivEscritura Nivel escritura
     * @param nivHablado Nivel hablado
     * @param indInterpretacion Indicador de si interpreta
     * @param codIdiomaInterpretacion Idioma interpretacion
     * @param indTraduccion Indicador de si traduce
     * @param codIdiomaTraduccion Idioma traduccion
     * @param indDocencia Indicador de si da formacion
     * @param lenguaPropia Es su lengua propia
     * @param condicionIdioma Condicion para el idioma
     * @param estado  Para saber si estoy en una alta o consulta modificacion
     * @param listaIdiomasActual Lista de idiomas actual para ver que no se duplican
     * @return Devuelve si es correcta la validacion (TRUE) o si hay errores (FALSE)
     */
    public static boolean validaRegistroIdiomas(InterfaceInfoProceso ip, InterfaceTV oTV, String codIdioma, String nivGlobal, String nivLectura, String nivEscritura, String nivHablado, String indInterpretacion, String codIdiomaInterpretacion, String indTraduccion, String codIdiomaTraduccion, String indDocencia, 
                            String lenguaPropia, String condicionIdioma, String estado, List listaIdiomasActual) {
        boolean isOK=true;

        // Obligatorio
        if(codIdioma == null) {
             ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0002");
             isOK=false;
        }
        if(nivGlobal == null) {
             ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0002");
             isOK=false;
        }
        if(condicionIdioma == null) {
             ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0002");
             isOK=false;
        }

        // Integridad referencial
        if((codIdioma != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdioma, "CAM_OFE_COD_IDI"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0003");
            isOK=false;
        }
        if((nivGlobal != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivGlobal, "CAM_OFE_NIV_GLO"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0003");
            isOK=false;
        }
        if((nivLectura != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivLectura, "CAM_OFE_NIV_LEC"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0003");
            isOK=false;
        }
        if((nivEscritura != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivEscritura, "CAM_OFE_NIV_ESC"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0003");
            isOK=false;
        }
        if((nivHablado != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivHablado, "CAM_OFE_NIV_HAB"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0003");
            isOK=false;
        }
        if((indInterpretacion != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indInterpretacion, "CAM_OFE_IND_INT_IDI"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_IND_INT_IDI", "EROFE0003");
            isOK=false;
        }
        if((codIdiomaInterpretacion != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdiomaInterpretacion, "CAM_OFE_COD_IDI_INT"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0003");
            isOK=false;
        }
        if((indTraduccion != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indTraduccion, "CAM_OFE_IND_TRA_IDI"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA_IDI", "EROFE0003");
            isOK=false;
        }
        if((codIdiomaTraduccion != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdiomaTraduccion, "CAM_OFE_COD_IDI_TRA"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0003");
            isOK=false;
        }
        if((indDocencia != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indDocencia, "CAM_OFE_IND_DOC"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_IND_DOC", "EROFE0003");
            isOK=false;
        }
        if((lenguaPropia != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", lenguaPropia, "CAM_OFE_LEN_PRO"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_LEN_PRO", "EROFE0003");
            isOK=false;
        }
        if((condicionIdioma != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", condicionIdioma, "CAM_OFE_CON_IDI"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0003");
            isOK=false;
        }

        // Si ya hay 4 idiomas en un alta
        if(((listaIdiomasActual != null) && (estado == null)) && (listaIdiomasActual.size() == 4)) {
             ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0097");
             isOK=false;
        }

        // Campos en los que hay que introducir algo obligatoriamente
        if((codIdioma != null) && ((nivLectura == null) && (nivEscritura == null) && (nivHablado == null))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0004");
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0004");
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0004");
            isOK=false;
        }
        // If the interpretation flag is "S" (any case), a language must be given. Together with
        // the next rule this keeps the flag and the language consistent.
        if((indInterpretacion != null) && ("S".equalsIgnoreCase(indInterpretacion)) && (codIdiomaInterpretacion == null)){
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0002");
            isOK=false;
        }
        // An interpretation language with the flag missing or not "S" is rejected with EROFE0016.
        // This covers values such as "N" as well as null.
        if(((indInterpretacion == null) || (!"S".equalsIgnoreCase(indInterpretacion))) && (codIdiomaInterpretacion != null)){
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0016");
            isOK=false;
        }
        if((indTraduccion != null) && ("S".equalsIgnoreCase(indTraduccion)) && (codIdiomaTraduccion == null)) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0002");
            isOK=false;
        }
        if(((indTraduccion == null) || (!"S".equalsIgnoreCase(indTraduccion))) && (codIdiomaTraduccion != null)) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0016");
            isOK=false;
        }
        // Interpreting into the same language the person speaks is rejected. The comparison is
        // case sensitive, so "en" and "EN" would pass.
        if((codIdiomaInterpretacion != null) && (codIdioma != null) && (codIdiomaInterpretacion.equals(codIdioma))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0216");
            isOK=false;
        }
        if((codIdiomaTraduccion != null) && (codIdioma != null) && (codIdiomaTraduccion.equals(codIdioma))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0215");
            isOK=false;
        }
        // This repeats the check just above, so when the interpretation language equals the main
        // language the EROFE0216 error is added twice for the same field.
        if((codIdiomaInterpretacion != null) && (codIdioma != null) && (codIdiomaInterpretacion.equals(codIdioma))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0216");
            isOK=false;
        }
        // This repeats the check just above, so the EROFE0215 error for the translation language
        // is added a second time.
        if((codIdiomaTraduccion != null) && (codIdioma != null) && (codIdiomaTraduccion.equals(codIdioma))){
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0215");
            isOK=false;
        }
        // Validacion de idiomas existentes
        if(estado == null) {
            // Only on an insert: the new language code is searched in the current list, so the
            // same language cannot be added twice. In an edit the record is already in the list
            // and would match itself. If codIdioma is null the search runs with a null key value,
            // and the required-field error has already been recorded.
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_IDI");
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_COD_IDI", codIdioma);
            if (UtilesClienteReglas.existeRegistro(listaIdiomasActual, claves, tmpHM)) {
                // Error si existe
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0084");
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Función para validar todos los idiomas
     * @param ip Objecto para almacenar los errores
     * @param oTV Objeto para obtener las listas
     * @param nivelPropioCA Codigo de nivel propio de idioma del C.A. propios
     * @param listaIdiomas Lista de idiomas
     * @return Devuelve si es correcta la validacion (TRUE) o si hay errores (FALSE)
     */
    public static boolean validaDatosIdiomas(InterfaceInfoProceso ip, InterfaceTV oTV, String nivelPropioCA, List listaIdiomas) {
        // This revalidates the whole saved language list as a block, not one new record.
        // listaIdiomas must not be null, because size() is called on it without a check. Every
        // element is cast to HashMap keyed by the field codes.
        boolean isOK = true;
        HashMap idioma = null;

        // Nivel propio para la C.A.
        if((nivelPropioCA != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVPROIDICA", nivelPropioCA, "CAM_OFE_NIV_PRO_COM"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_COM", "EROFE0003");
            isOK=false;
        }

        // Datos
        for(int i=0; i<listaIdiomas.size(); i++) {
            idioma = (HashMap)listaIdiomas.get(i);

            // Integridad referencial
            if((idioma.get("CAM_OFE_COD_IDI") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String)idioma.get("CAM_OFE_COD_IDI"), "CAM_OFE_COD_IDI"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_NIV_GLO") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String)idioma.get("CAM_OFE_NIV_GLO"), "CAM_OFE_NIV_GLO"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_NIV_LEC") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String)idioma.get("CAM_OFE_NIV_LEC"), "CAM_OFE_NIV_LEC"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_NIV_ESC") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String)idioma.get("CAM_OFE_NIV_ESC"), "CAM_OFE_NIV_ESC"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_NIV_HAB") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String)idioma.get("CAM_OFE_NIV_HAB"), "CAM_OFE_NIV_HAB"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_IND_INT_IDI") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)idioma.get("CAM_OFE_IND_INT_IDI"), "CAM_OFE_IND_INT_IDI"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_IND_INT_IDI", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_COD_IDI_INT") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String)idioma.get("CAM_OFE_COD_IDI_INT"), "CAM_OFE_COD_IDI_INT"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_IND_TRA_IDI") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)idioma.get("CAM_OFE_IND_TRA_IDI"), "CAM_OFE_IND_TRA_IDI"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA_IDI", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_COD_IDI_TRA") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String)idioma.get("CAM_OFE_COD_IDI_TRA"), "CAM_OFE_COD_IDI_TRA"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_IND_DOC") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)idioma.get("CAM_OFE_IND_DOC"), "CAM_OFE_IND_DOC"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_IND_DOC", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_LEN_PRO") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)idioma.get("CAM_OFE_LEN_PRO"), "CAM_OFE_LEN_PRO"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_LEN_PRO", "EROFE0003");
                    isOK=false;
            }
            if((idioma.get("CAM_OFE_CON_IDI") != null) && (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)idioma.get("CAM_OFE_CON_IDI"), "CAM_OFE_CON_IDI"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0003");
                    isOK=false;
            }
        }
        // Validaciones
        for(int i=0; i<listaIdiomas.size(); i++) {
            idioma = (HashMap)listaIdiomas.get(i);

            //Campos en los que  hay que introducir algo obligatoriamente
            if((idioma.get("CAM_OFE_NIV_LEC") == null) && (idioma.get("CAM_OFE_NIV_ESC") == null) && (idioma.get("CAM_OFE_NIV_HAB") == null)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0004");
                    isOK=false;
            }
            // Only the "flag S without language" interpretation rule and its reverse are applied
            // here. For translation only the "flag S without language" case is checked; a
            // translation language with the flag not set is not rejected in this pass.
            // Same-language and duplicate checks are not repeated here.
            if(((idioma.get("CAM_OFE_IND_INT_IDI") != null) && ("S".equalsIgnoreCase((String)idioma.get("CAM_OFE_IND_INT_IDI")))) && (idioma.get("CAM_OFE_COD_IDI_INT") == null)){
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0002");
                    isOK=false;
            }
            if(((idioma.get("CAM_OFE_IND_INT_IDI") == null) || (!"S".equalsIgnoreCase((String)idioma.get("CAM_OFE_IND_INT_IDI")))) && (idioma.get("CAM_OFE_COD_IDI_INT") != null)){
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0016");
                    isOK=false;
            }
            if(((idioma.get("CAM_OFE_IND_TRA_IDI") != null) && ("S".equalsIgnoreCase((String)idioma.get("CAM_OFE_IND_TRA_IDI")))) && (idioma.get("CAM_OFE_COD_IDI_TRA") == null)){
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0002");
                    isOK=false;
            }
        }
        return isOK;
    }

    /**
     * Función para validar los registros de los conocimientos informaticos
     * @param ip Objecto para almacenar los errores
     * @param oTV Objeto para obtener las listas
     * @param codConInf Código de conocimiento informatico
     * @param nivelConInf Nivel de conocimiento informatico
     * @param tipoAcreditacion Tipo de acreditacion
     * @param estado Para saber si estoy en una alta o consulta modificacion
     * @param listaConInfActual Lista de los conocimientos informaticos para ver que no se duplican
     * @return Devuelve si es correcta la validacion (TRUE) o si hay errores (FALSE)
     */
    public static boolean validaRegistroConInf(InterfaceInfoProceso ip, InterfaceTV oTV, String codConInf, String nivelConInf, String tipoAcreditacion, String estado, List listaConInfActual) {
        boolean isOK = true;

        // Obligatorio
        if(codConInf == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0002");
            isOK=false;
        }

        // Integridad referencial
        if((codConInf != null) && (!ValidaClienteReglas.validaLista(oTV, "TFXCONIN", codConInf, "CAM_OFE_CON_INF"))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0003");
                isOK=false;
        }
        if((nivelConInf != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVCONINFO", nivelConInf, "CAM_OFE_NIV_CON_INF"))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CON_INF", "EROFE0003");
                isOK=false;
        }
        if((tipoAcreditacion != null) && (!ValidaClienteReglas.validaLista(oTV, "ACRCONINF", tipoAcreditacion, "CAM_OFE_TIP_ACR_INF"))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_INF", "EROFE0003");
                isOK=false;
        }

        // Si ya hay 5 conocimientos informaticos en un alta
        if(((listaConInfActual != null) && (estado == null)) && (listaConInfActual.size() == 5)) {
             ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0097");
             isOK=false;
        }

        // Validacion de informaticos existentes
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_CON_INF");
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_CON_INF", codConInf);
            if (UtilesClienteReglas.existeRegistro(listaConInfActual, claves, tmpHM)) {
                // Error si existe
                ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0085");
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Función para validar todos los conocimientos informaticos
     * @param ip Objecto para almacenar los errores
     * @param oTV Objeto para obtener las listas
     * @param listaConInf Lista de conocimientos informaticos
     * @param todosAlguno Valor del codigo "todos o alguno", obligatorio con dos o mas conocimientos
     * @return Devuelve si es correcta la validacion (TRUE) o si hay errores (FALSE)
     */
    public static boolean validaDatosConocimientosInformaticos(InterfaceInfoProceso ip, InterfaceTV oTV, List listaConInf, String todosAlguno) {
        boolean isOK = true;
        HashMap conInf = null;

        // Datos
        for(int i=0; i<listaConInf.size(); i++) {
            conInf = (HashMap)listaConInf.get(i);
            
            // Integridad referencial
            if((conInf.get("CAM_OFE_CON_INF") != null) && (!ValidaClienteReglas.validaLista(oTV, "TFXCONIN", (String)conInf.get("CAM_OFE_CON_INF"), "CAM_OFE_CON_INF"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0003");
                    isOK=false;
            }
            if((conInf.get("CAM_OFE_NIV_CON_INF") != null) && (!ValidaClienteReglas.validaLista(oTV, "NIVCONINFO", (String)conInf.get("CAM_OFE_NIV_CON_INF"), "CAM_OFE_NIV_CON_INF"))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CON_INF", "EROFE0003");
                isOK=false;
            }
            if(((conInf.get("CAM_OFE_TIP_ACR_INF") != null) && (!ValidaClienteReglas.validaLista(oTV, "ACRCONINF", (String)conInf.get("CAM_OFE_TIP_ACR_INF"), "CAM_OFE_TIP_ACR_INF")))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_INF", "EROFE0003");
                isOK=false;
            }
        }
        if((todosAlguno != null) && (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CON_INF"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0003");
            isOK=false;
        }

        // Validaciones
        if(listaConInf != null) {
            List listaInfEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaConInf);
            if((listaInfEfectiva.size() >= 2) && (todosAlguno == null)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0002");
                isOK=false;
            }
        }
        return isOK;
    }

    /**
     * Función para validar todas las acreditaciones profesionales
     * @param ip Objecto para almacenar los errores
     * @param oTV Objeto para obtener las listas
     * @param listaCarnes Lista de carnets
     * @param todosAlguno Valor del codigo "todos o alguno", obligatorio con dos o mas carnets
     * @return Devuelve si es correcta la validacion (TRUE) o si hay errores (FALSE)
     */
    public static boolean validaDatosCarnesProfesionales(InterfaceInfoProceso ip, InterfaceTV oTV, List listaCarnes, String todosAlguno) {
        boolean isOK = true;
        HashMap carnet = null;

        for(int i=0; i<listaCarnes.size(); i++) {
            carnet = (HashMap)listaCarnes.get(i);
            if((carnet.get("CAM_OFE_CAR_CER_PRO") != null) && (!ValidaClienteReglas.validaLista(oTV, "TFMCARNE", (String)carnet.get("CAM_OFE_CAR_CER_PRO"), "CAM_OFE_CAR_CER_PRO"))) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
                    isOK=false;
            }
        }
        if((todosAlguno != null) && (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CAR_CER_PRO"))) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO", "EROFE0003");
            isOK=false;
        }

        // Validaciones
        if(listaCarnes != null) {
            List listaCarEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaCarnes);
            if((listaCarEfectiva.size() >= 2) && (todosAlguno == null)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO", "EROFE0002");
                isOK=false;
            }
        }
        return isOK;
    }

	/**
	 * Checks the specific-knowledge rows and the all-or-some selector. Every failing check adds
	 * its own error and the method keeps going, so one call can report several fields. Returns
	 * false if any check failed.
	 */
	public static boolean validaDatosConocimientosEspecificos (InterfaceInfoProceso ip, InterfaceTV oTV, List listaConEsp, String todosAlguno) {
		boolean isOK = true;
		// This code-list check runs over every row in the list, including rows that
		// obtenerItemsNoBorrados would drop below.
		for (int i = 0; i < listaConEsp.size(); i++) {
			HashMap carnet = (HashMap) listaConEsp.get(i);
			if (carnet.get("CAM_OFE_CON_ESP") != null && !ValidaClienteReglas.validaLista(oTV, "TAVCONES", (String) carnet.get("CAM_OFE_CON_ESP"), "CAM_OFE_CON_ESP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0003");
				isOK = false;
			}
		}
		
		if (todosAlguno != null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CON_ESP")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_ESP", "EROFE0003");
			isOK = false;
		}
		
		//campo obligatorio si hay más de un conocimiento específico
		if (listaConEsp != null) {
			// Only rows that are not deleted count toward the rule that makes the all-or-some
			// selector mandatory.
			List listaConEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaConEsp);
			int numRegPres = 0;
			int numRegAus = 0;
			for (int j = 0; j < listaConEfectiva.size(); j++) {
				// A row counts as absent only when its flag is set to something other than "N". A
				// null flag or "N" counts as present. For example, flags null, "N" and "S" give
				// two present rows and one absent row.
				if ((((Map) listaConEfectiva.get(j)).get("CAM_OFE_AUS_CON_ESP")) != null && !(((String)((Map) listaConEfectiva.get(j)).get("CAM_OFE_AUS_CON_ESP")).equals("N"))){
					numRegAus++;
				}else {
					numRegPres++;
				}
			}
			// With two or more present rows, the all-or-some selector must be filled. Absent rows
			// never trigger this requirement.
			if (numRegPres >= 2) {
				if (todosAlguno == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_ESP", "EROFE0002");
					isOK = false;
				}				
			}
		}
		return isOK;
	}

	/**
	 * Validates the experience fields. Experience needs at least one of CNAE or occupation, and
	 * each one given must be in its code list.
	 */
	public static boolean validaDatosExperienciaOtraOcupacion (InterfaceInfoProceso ip, InterfaceTV oTV, String experiencia, String ocupacion, String cnae) {
		boolean isOK = true;
		if (ocupacion != null && !ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER", ocupacion, "CAM_OFE_COD_OCU_EXP")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_EXP", "EROFE0003");
			isOK = false;
		}		
		
		// When neither classification is given, both fields get the error, so the user sees them
		// marked as alternatives.
		if (experiencia != null && cnae == null && ocupacion == null) {
			ip.getMapaMsgErrores().addError("CAM_OFE_CNA_EXP", "EROFE0004");
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_EXP", "EROFE0004");
			isOK = false;
		}
		
		if (cnae != null && !ValidaClienteReglas.validaLista(oTV, "TABCCNAE", cnae, "CAM_OFE_CNA_EXP")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_CNA_EXP", "EROFE0116");
			isOK = false;
		}
		
		return isOK;
	}

	/**
	 * The time value is accepted only with an indicator that is set and not "N" (any case). Any
	 * other indicator value that passes the list check allows a time.
	 */
	public static boolean validaDatosExperienciaEsfuerzoFisico (InterfaceInfoProceso ip, InterfaceTV oTV, String indicador, String tiempo) {
		boolean isOK = true;
		if (indicador != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indicador, "CAM_OFE_EXP_ESF_FIS")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_EXP_ESF_FIS", "EROFE0003");
			isOK = false;
		}
		
		// A null indicator is rejected here as well as "N". Without the null test, a time with no
		// indicator would pass.
		if (tiempo != null && (indicador == null ||  "N".equalsIgnoreCase(indicador))){
			ip.getMapaMsgErrores().addError("CAM_OFE_TMP_EEF", "EROFE0016");
			isOK = false;
		}
		
		return isOK;
	}

	/**
	 * Same rules as the physical-effort check, applied to the public-facing experience fields.
	 */
	public static boolean validaDatosExperienciaCaraPublico (InterfaceInfoProceso ip, InterfaceTV oTV, String indicador, String tiempo) {
		boolean isOK = true;
		if (indicador != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indicador, "CAM_OFE_EXP_CAR_PUB")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_EXP_CAR_PUB", "EROFE0003");
			isOK = false;
		}
		
		if (tiempo != null && (indicador == null ||  "N".equalsIgnoreCase(indicador))){
			ip.getMapaMsgErrores().addError("CAM_OFE_TMP_EXP_CAR_PUB", "EROFE0016");
			isOK = false;
		}
		
		return isOK;	
	}

	/**
	 * Validates the unemployment criteria. Number fields are parsed with Integer.parseInt. A value
	 * that cannot be parsed jumps to the outer catch, which adds EROFE0005 and skips every check
	 * after it.
	 */
	public static boolean validaDatosDesempleo (InterfaceInfoProceso ip, SiThinlet sithinlet, String tipoPrestacion, 
			String tiempoRestante, String numDiasMinimo, String numDiasMaximo, String fechaDesde, 
			String fechaUltimaInscripcion, String demandaPrimerEmpleo, String tiempoTrabajado, String numDiasMinimoInint, String numDiasMaximoInint) {
		boolean isOK = true;
		try {
			InterfaceTV oTV = sithinlet.getTablasValores();
			if (tipoPrestacion != null && !ValidaClienteReglas.validaLista(oTV, "TIPRESOF", tipoPrestacion, "CAM_OFE_TIP_PRE")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_PRE", "EROFE0003");
				isOK = false;
			}		
			
			if (demandaPrimerEmpleo != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", demandaPrimerEmpleo, "CAM_OFE_DEM_PRI_EMP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_DEM_PRI_EMP", "EROFE0003");
				isOK = false;
			}
			
			if (tiempoTrabajado != null && !ValidaClienteReglas.validaLista(oTV, "TIEMTRABA", tiempoTrabajado, "CAM_OFE_TMP_TRA")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TMP_TRA", "EROFE0003");
				isOK = false;
			}
			
			
			if (tiempoRestante != null && tipoPrestacion == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIE_RES_PRE", "EROFE0016");
				isOK = false;
			}
			
			// The range is compared only when both ends are present. Equal values pass; for
			// example, 30 and 30 is accepted, while 31 and 30 is not.
			if (numDiasMaximo != null && numDiasMinimo != null) {
				int diaMin = Integer.parseInt(numDiasMinimo);
				int diaMax = Integer.parseInt(numDiasMaximo);
				if  (diaMin > diaMax) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_DIA_MAX", "EROFE0044");
					isOK = false;
				}
			}		
			
			// Either end of the day range makes the start date mandatory.
			if ((numDiasMinimo != null || numDiasMaximo != null) && fechaDesde == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_FEC_DES_PER_DES", "EROFE0002");
				isOK = false;
			}
			
			// Date parsing has its own catch, so a bad date adds EROFE0077 and the checks after
			// this block still run.
			try {
				if (fechaDesde != null) {
					Fecha fecha1 = new Fecha(fechaDesde);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);
					// The error is raised for any comparison result other than -1 against the
					// server date, not only when the date is later.
					if (fechaDesde != null && fecha1.comparaFechas(fecha2) != -1) { //fecha1 < fecha2 ?	
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_DES_PER_DES", "EROFE0045");
						isOK = false;
					}
				}
			
				if (fechaUltimaInscripcion != null) {
					Fecha fecha1 = new Fecha(fechaUltimaInscripcion);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);
					// Same server-date rule as the start date, with its own message.
					if (fechaUltimaInscripcion != null && fecha1.comparaFechas(fecha2) != -1) { //fecha1 < fecha2 ?	
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_ULT_INS", "EROFE0046");
						isOK = false;
					}
				}				
			} 
			catch (FechaException fe) {
				Debug.error("Execption en ValidacionesOfe.validaDatosDesempleo ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;						
			}
			
			// Time worked is allowed only when first-employment demand is "S" (any case). A null
			// demand value counts as not "S".
			if (tiempoTrabajado != null && !"S".equalsIgnoreCase(demandaPrimerEmpleo)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TMP_TRA","EROFE0016");
				isOK = false;
			}
			
			// Second day range, same rule as above: compared only when both ends are present, and
			// equal values pass.
			if (numDiasMaximoInint != null && numDiasMinimoInint != null) {
				int diaMinInint = Integer.parseInt(numDiasMinimoInint);
				int diaMaxInint = Integer.parseInt(numDiasMaximoInint);
				if  (diaMinInint > diaMaxInint) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_DIA_MAX_INT", "EROFE0044");
					isOK = false;
				}
			}
					
		}
		catch (Exception e) {
			if (Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosDesempleo ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
		
	}

	/**
	 * Variant that also checks the inscription day range. Every other check matches the shorter
	 * overload, so a change to one should be made in both.
	 */
	public static boolean validaDatosDesempleo(InterfaceInfoProceso ip, SiThinlet sithinlet, String tipoPrestacion,
			String tiempoRestante, String numDiasMinimo, String numDiasMaximo, String fechaDesde,
			String fechaUltimaInscripcion, String demandaPrimerEmpleo, String tiempoTrabajado, String numDiasMinimoInint,
			String numDiasMaximoInint, String numDiasMinInscripcion, String numDiasMaxInscripcion) {
		
		boolean isOK = true;
		try {
			InterfaceTV oTV = sithinlet.getTablasValores();
			if (tipoPrestacion != null && !ValidaClienteReglas.validaLista(oTV, "TIPRESOF", tipoPrestacion,
					"CAM_OFE_TIP_PRE")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_PRE", "EROFE0003");
				isOK = false;
			}

			if (demandaPrimerEmpleo != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", demandaPrimerEmpleo,
					"CAM_OFE_DEM_PRI_EMP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_DEM_PRI_EMP", "EROFE0003");
				isOK = false;
			}

			if (tiempoTrabajado != null && !ValidaClienteReglas.validaLista(oTV, "TIEMTRABA", tiempoTrabajado,
					"CAM_OFE_TMP_TRA")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TMP_TRA", "EROFE0003");
				isOK = false;
			}

			if (tiempoRestante != null && tipoPrestacion == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIE_RES_PRE", "EROFE0016");
				isOK = false;
			}

			if (numDiasMaximo != null && numDiasMinimo != null) {
				int diaMin = Integer.parseInt(numDiasMinimo);
				int diaMax = Integer.parseInt(numDiasMaximo);
				if (diaMin > diaMax) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_DIA_MAX", "EROFE0044");
					isOK = false;
				}
			}

			if ((numDiasMinimo != null || numDiasMaximo != null) && fechaDesde == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_FEC_DES_PER_DES", "EROFE0002");
				isOK = false;
			}

			try {
				if (fechaDesde != null) {
					Fecha fecha1 = new Fecha(fechaDesde);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);
					if (fechaDesde != null && fecha1.comparaFechas(fecha2) != -1) { // fecha1 < fecha2 ?
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_DES_PER_DES", "EROFE0045");
						isOK = false;
					}
				}

				if (fechaUltimaInscripcion != null) {
					Fecha fecha1 = new Fecha(fechaUltimaInscripcion);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);
					if (fechaUltimaInscripcion != null && fecha1.comparaFechas(fecha2) != -1) { // fecha1 < fecha2 ?
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_ULT_INS", "EROFE0046");
						isOK = false;
					}
				}
			} catch (FechaException fe) {
				Debug.error("Execption en ValidacionesOfe.validaDatosDesempleo ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}

			if (tiempoTrabajado != null && !"S".equalsIgnoreCase(demandaPrimerEmpleo)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TMP_TRA", "EROFE0016");
				isOK = false;
			}

			if (numDiasMaximoInint != null && numDiasMinimoInint != null) {
				int diaMinInint = Integer.parseInt(numDiasMinimoInint);
				int diaMaxInint = Integer.parseInt(numDiasMaximoInint);
				if (diaMinInint > diaMaxInint) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_DIA_MAX_INT", "EROFE0044");
					isOK = false;
				}
			}
			
			
			// The inscription range follows the same rule: both ends must be present to compare,
			// and the minimum may equal the maximum.
			if (numDiasMaxInscripcion != null && numDiasMinInscripcion != null) {
				int diaMinIns = Integer.parseInt(numDiasMinInscripcion);
				int diaMaxIns = Integer.parseInt(numDiasMaxInscripcion);
				if (diaMinIns > diaMaxIns) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_DIA_MAX_INS", "EROFE0044");
					isOK = false;
				}
			}			
					
		} catch (Exception e) {
			if (Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosDesempleo ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;

	}

	/**
	 * Validates the candidate-search settings. Every failed check adds an error and the method
	 * continues. Any exception is caught and reported as EROFE0005.
	 */
	public static boolean validaDatosBusquedaCandidatos (InterfaceInfoProceso ip, SiThinlet sithinlet, String numCVsPuesto, 
			String indModifNumCVs, String bolsaEmpleo, String colectivosEspeciales, String bolsaCentro, String ambitoTerritorial, List listaMunicipiosBusqueda, String candPonderados, String candPonderadosVincDifusion, 
			String candPreseleccionados, String derivarGestionCand, String puntBolsaEmpleo) {
		
		InterfaceTV oTV = sithinlet.getTablasValores();
		boolean isOK = true;
		try {
			if (indModifNumCVs != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indModifNumCVs, "CAM_OFE_IND_MOD_GES_NUM_CVS")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_MOD_GES_NUM_CVS", "EROFE0003");
				isOK = false;
			}		
			
			if (bolsaEmpleo != null && !ValidaClienteReglas.validaLista(oTV, "BOLSASEMP", bolsaEmpleo, "CAM_OFE_BOL_EMP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_BOL_EMP", "EROFE0003");
				isOK = false;
			}		
		
			if (colectivosEspeciales != null && !ValidaClienteReglas.validaLista(oTV, "COLESSIC", colectivosEspeciales, "CAM_OFE_COL_ESP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COL_ESP", "EROFE0003");
				isOK = false;
			}		

			if (ambitoTerritorial != null && !ValidaClienteReglas.validaLista(oTV, "AMBITERBUS", ambitoTerritorial, "CAM_OFE_AMB_TER_BUS")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_TER_BUS", "EROFE0003");
				isOK = false;
			}		
			
			if (candPonderados != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", candPonderados, "CAM_OFE_CAN_PON")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PON", "EROFE0003");
				isOK = false;
			}		
			
			if (candPreseleccionados != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", candPreseleccionados, "CAM_OFE_CAN_PRE")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PRE", "EROFE0003");
				isOK = false;
			}		
			
			if (candPonderadosVincDifusion != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", candPonderadosVincDifusion, "CAM_OFE_CAN_PON_VIN_DIF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PON_VIN_DIF", "EROFE0003");
				isOK = false;
			}		

			if (derivarGestionCand != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", derivarGestionCand, "CAM_OFE_DER_GES_CAN")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_DER_GES_CAN", "EROFE0003");
				isOK = false;
			}
			
			// Only the territorial scope "7" requires at least one municipality. For that value
			// the list must not be null, or size() throws and the outer catch reports EROFE0005.
			if ("7".equalsIgnoreCase(ambitoTerritorial)) {
				if (listaMunicipiosBusqueda.size() == 0) {
					ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0048");
					isOK = false;						
				}
			}	

			// The score is checked only when present, using validaFormatoDecimal with arguments 3
			// and 2.
			if (puntBolsaEmpleo != null && !ValidaClienteReglas.validaFormatoDecimal(puntBolsaEmpleo, 3, 2)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_PUN_BEM", "EROFE0234");
				isOK = false;
			}
			
				
		}
		catch (Exception e) {
			if (Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosBusquedaCandidatos ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}		
		
		return isOK;
		
	}

	/**
	 * Overload without the score parameter and without a try/catch. An exception here, such as a
	 * null municipality list with scope "7", reaches the caller instead of being turned into
	 * EROFE0005.
	 */
	public static boolean validaDatosBusquedaCandidatos(InterfaceInfoProceso ip, SiThinlet sithinlet,
			String numCVsPuesto, String indModifNumCVs, String bolsaEmpleo, String colectivosEspeciales,
			String bolsaCentro, String ambitoTerritorial, List listaMunicipiosBusqueda, String candPonderados,
			String candPonderadosVincDifusion, String candPreseleccionados, String derivarGestionCand) {

		InterfaceTV oTV = sithinlet.getTablasValores();
		boolean isOK = true;

		if (indModifNumCVs != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indModifNumCVs,
				"CAM_OFE_IND_MOD_GES_NUM_CVS")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_IND_MOD_GES_NUM_CVS", "EROFE0003");
			isOK = false;
		}

		if (bolsaEmpleo != null
				&& !ValidaClienteReglas.validaLista(oTV, "BOLSASEMP", bolsaEmpleo, "CAM_OFE_BOL_EMP")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_BOL_EMP", "EROFE0003");
			isOK = false;
		}

		if (colectivosEspeciales != null
				&& !ValidaClienteReglas.validaLista(oTV, "COLESSIC", colectivosEspeciales, "CAM_OFE_COL_ESP")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_COL_ESP", "EROFE0003");
			isOK = false;
		}

		if (ambitoTerritorial != null
				&& !ValidaClienteReglas.validaLista(oTV, "AMBITERBUS", ambitoTerritorial, "CAM_OFE_AMB_TER_BUS")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_AMB_TER_BUS", "EROFE0003");
			isOK = false;
		}

		if (candPonderados != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", candPonderados, "CAM_OFE_CAN_PON")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PON", "EROFE0003");
			isOK = false;
		}

		if (candPreseleccionados != null
				&& !ValidaClienteReglas.validaLista(oTV, "TBIINETT", candPreseleccionados, "CAM_OFE_CAN_PRE")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PRE", "EROFE0003");
			isOK = false;
		}

		if (candPonderadosVincDifusion != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT",
				candPonderadosVincDifusion, "CAM_OFE_CAN_PON_VIN_DIF")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_CAN_PON_VIN_DIF", "EROFE0003");
			isOK = false;
		}

		if (derivarGestionCand != null
				&& !ValidaClienteReglas.validaLista(oTV, "TBIINETT", derivarGestionCand, "CAM_OFE_DER_GES_CAN")) {
			ip.getMapaMsgErrores().addError("CAM_OFE_DER_GES_CAN", "EROFE0003");
			isOK = false;
		}

		// Same scope "7" rule as the longer overload. The list must be non-null whenever the scope
		// has that value.
		if ("7".equalsIgnoreCase(ambitoTerritorial)) {
			if (listaMunicipiosBusqueda.size() == 0) {
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0048");
				isOK = false;
			}
		}

		return isOK;

	}

    /**
     * Valida los datos de los servicios requeridos: los códigos contra sus tablas,
     * el periodo de fechas de cada servicio y el campo todos/alguno.
     *
     * @param ip InfoProceso con la info de errores
     * @param oTV tablas de valores
     * @param listaSerReq lista de servicios requeridos
     * @param todosAlguno valor del campo todos/alguno
     * @return true si no se ha encontrado ningún error
     */
    public static boolean validaDatosServiciosRequeridos(
            InterfaceInfoProceso ip,
            InterfaceTV oTV,
            List listaSerReq,
            String todosAlguno) {
        // The flag stays true only if no check adds an error; every failure is also recorded in
        // ip's error map.
        boolean isOK = true;

        // Each item is a HashMap of field code to String value; a null value skips that field's
        // table check, and the loop keeps going so that every error in every row is collected.
        for (int i = 0; i < listaSerReq.size(); i++) {
            HashMap serReq = (HashMap)listaSerReq.get(i);

            if ( serReq.get("CAM_OFE_COD_SER_REQ") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "SERVICIO", (String)serReq.get("CAM_OFE_COD_SER_REQ"), "CAM_OFE_COD_SER_REQ") ) {
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_COD_SER_REQ", "EROFE0003");
                        isOK = false;
                }
            if ( serReq.get("CAM_OFE_FOR_REQ_SER_REQ") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "FORREQSER-MANUAL", (String)serReq.get("CAM_OFE_FOR_REQ_SER_REQ"), "CAM_OFE_FOR_REQ_SER_REQ") ) {
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_FOR_REQ_SER_REQ", "EROFE0003");
                        isOK = false;
                }

            if ( serReq.get("CAM_OFE_ESP_SER_REQ")!= null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "TGBESPFO", (String)serReq.get("CAM_OFE_ESP_SER_REQ"), "CAM_OFE_ESP_SER_REQ") ) {
                    ip.getMapaMsgErrores().addError(  "CAM_OFE_ESP_SER_REQ", "EROFE0003");
                    isOK = false;
                }
            try {
                String periodo_fecha_inicio = (String)serReq.get("CAM_OFE_PER_FEC_INI_SER_REQ");
                String periodo_fecha_final = (String)serReq.get("CAM_OFE_PER_FEC_FIN_SER_REQ");
                // The start and end dates of the period must both be filled in or both be empty;
                // blank or whitespace-only values count as empty. A failure is reported on the
                // start field only.
                if ((periodo_fecha_inicio != null && !"".equals(periodo_fecha_inicio.trim()) && (periodo_fecha_final == null || "".equals(periodo_fecha_final.trim()))) ||
                    	(periodo_fecha_final != null && !"".equals(periodo_fecha_final.trim()) && (periodo_fecha_inicio == null || "".equals(periodo_fecha_inicio.trim())) )){
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0423");
                        isOK = false;
                }

                // The order is compared only when both dates are present. comparaFechas returning
                // 1 means the start is after the end; equal dates are accepted.
                if(periodo_fecha_inicio != null && !"".equals(periodo_fecha_inicio.trim()) && periodo_fecha_final != null && !"".equals(periodo_fecha_final.trim())){
	                Fecha fecha1 = new Fecha(periodo_fecha_inicio);
	                Fecha fecha2 = new Fecha(periodo_fecha_final);
	                if (fecha1.comparaFechas(fecha2) == 1){
	                    ip.getMapaMsgErrores().addError(  "CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0424");
	                    isOK = false;
	                }
                }
            } catch (FechaException fe){
            	ip.getMapaMsgErrores().addError( "EROFE0424");
                isOK = false;
            }
        }

        // Validar que si el campo lleva rellenado el campo todosAlguno (y no es nulo) debe llevar uno de los valores de la tabla
        if (todosAlguno != null)
        	if ( ! ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_REQ") ) {
        		ip.getMapaMsgErrores().addError(  "CAM_OFE_TOD_ALG_SER_REQ", "EROFE0003");
        		isOK = false;
        	}

	    // Validar que si hay mas de un servicio requerido los realiza TODOS o ALGUNO de ellos
        if (listaSerReq != null) {
        	List listaSerReqEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerReq);
	        // Items marked as deleted are not counted, so two rows where one is deleted do not
	        // require the all/some field.
	        if ( listaSerReqEfectiva.size() >= 2 && todosAlguno == null ) {
	        	ip.getMapaMsgErrores().addError(  "CAM_OFE_TOD_ALG_SER_REQ", "EROFE0002");
	    		isOK = false;
	        }
        }
        return isOK;
    }

    /**
     * Valida los datos de los servicios ofrecidos: los códigos contra sus tablas,
     * el periodo de fechas de cada servicio y el campo todos/alguno.
     *
     * @param ip InfoProceso con la info de errores
     * @param oTV tablas de valores
     * @param listaSerOfr lista de servicios ofrecidos
     * @param todosAlguno valor del campo todos/alguno
     * @return true si no se ha encontrado ningún error
     */
    public static boolean validaDatosServiciosOfrecidos(
            InterfaceInfoProceso ip,
            InterfaceTV oTV,
            List listaSerOfr,
            String todosAlguno) {
        boolean isOK = true;
        // Each row is checked in full, so one call can report several errors for the same field.
        for (int i = 0; i < listaSerOfr.size(); i++) {
            HashMap serOfr = (HashMap)listaSerOfr.get(i);
            //Validar que el cod de servicio esta en la tabla
            if ( serOfr.get("CAM_OFE_COD_SER_OFR") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "SERVICIO", (String)serOfr.get("CAM_OFE_COD_SER_OFR"), "CAM_OFE_COD_SER_OFR") ) {
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_COD_SER_OFR", "EROFE0003");
                        isOK = false;
                }
            //Validar que el cod del campo resultado de servicio esta en la tabla
            if ( serOfr.get("CAM_OFE_RES_SER_OFR") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "RESULSERV", (String)serOfr.get("CAM_OFE_RES_SER_OFR"), "CAM_OFE_RES_SER_OFR") ) {
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_RES_SER_OFR", "EROFE0003");
                        isOK = false;
                }
            //Validar que el cod del campo motivo de recepcion esta en la tabla
        if ( serOfr.get("CAM_OFE_MOT_REC_SER_OFR") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "MOTRECSER", (String)serOfr.get("CAM_OFE_MOT_REC_SER_OFR"), "CAM_OFE_MOT_REC_SER_OFR") ) {
                        ip.getMapaMsgErrores().addError(  "CAM_OFE_MOT_REC_SER_OFR", "EROFE0003");
                        isOK = false;
                }
            //Validar que el cod del campo especificacion esta en la tabla
            if ( serOfr.get("CAM_OFE_ESP_SER_OFR") != null )
                if ( ! ValidaClienteReglas.validaLista(oTV, "TGBESPFO", (String)serOfr.get("CAM_OFE_ESP_SER_OFR"), "CAM_OFE_ESP_SER_OFR") ) {
                    ip.getMapaMsgErrores().addError(  "CAM_OFE_ESP_SER_OFR", "EROFE0003");
                    isOK = false;
                }
            //Validar que si la fecha inicio de periodo esta informada, la fecha fin de periodo debe estar informada y viceversa.
            try {
                String periodo_fecha_inicio = (String) serOfr.get("CAM_OFE_PER_FEC_INI_SER_OFR");
                String periodo_fecha_final = (String) serOfr.get("CAM_OFE_PER_FEC_FIN_SER_OFR");
                if ((periodo_fecha_inicio != null && !"".equals(periodo_fecha_inicio.trim()) && (periodo_fecha_final == null || "".equals(periodo_fecha_final.trim()))) ||
                        (periodo_fecha_final != null && !"".equals(periodo_fecha_final.trim()) && (periodo_fecha_inicio == null || "".equals(periodo_fecha_inicio.trim())))){
                    ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0423");
                    isOK = false;
                }
                //Validar que la fecha inicio de periodo no es posterior a la final de periodo, si las dos estan informadas.
                if (periodo_fecha_inicio != null && !"".equals(periodo_fecha_inicio.trim()) && periodo_fecha_final != null && !"".equals(periodo_fecha_final.trim())){
                    Fecha fecha1 = new Fecha(periodo_fecha_inicio);
                    Fecha fecha2 = new Fecha(periodo_fecha_final);
                    if (fecha1.comparaFechas(fecha2) == 1){
                        ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0424");
                        isOK = false;
                    }
                }
            } catch (FechaException fe) {
                ip.getMapaMsgErrores().addError("EROFE0424");
                isOK = false;
            }
        }
        // Validar que si el campo lleva rellenado el campo todosAlguno (y no es nulo) debe llevar uno de los valores de la tabla
        if (todosAlguno != null)
            if ( ! ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_OFR") ) {
                ip.getMapaMsgErrores().addError(  "CAM_OFE_TOD_ALG_SER_OFR", "EROFE0003");
                isOK = false;
        }
        // Validar que si hay mas de un servicio ofrecido los realiza TODOS o ALGUNO de ellos
        if (listaSerOfr != null) {
            List listaSerOfrEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerOfr);
            // Rows marked as deleted are ignored, as for required services; the all/some field is
            // required only when at least two live services remain.
            if ( listaSerOfrEfectiva.size() >= 2 && todosAlguno == null ) {
                ip.getMapaMsgErrores().addError(  "CAM_OFE_TOD_ALG_SER_OFR", "EROFE0002");
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Valida los datos de la oferta de convenio (año de registro, comunidad y número
     * secuencial) y la consulta para comprobar que es una oferta de tipo Q.
     *
     * @param ip InfoProceso con la info de errores y la tabla de valores
     * @param sithinlet referencia del applet
     * @param anyoRegistro año de registro de la oferta
     * @param comunidad código de la comunidad autónoma
     * @param numSecuencial número secuencial de la oferta
     * @param output Parametro en el que se devuelve el id_ofe_bda de la oferta validada
     * @return true si los datos no están informados o si son válidos
     */
    public static boolean validaDatosOfertaConvenio(
            InterfaceInfoProceso ip,
            SiThinlet sithinlet,
            String anyoRegistro, String comunidad, String numSecuencial,
            String[] output){

        boolean isOK = true;
        try {
            // Se comprueban pre-condiciones y longitud de los datos
            if (anyoRegistro == null && comunidad == null && numSecuencial == null) {
                return true;
            }
            if (anyoRegistro == null || comunidad == null || numSecuencial == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_ANO_PRE_CNV", "EROFE0009");
                return false;
            }

            try {
                // Length and numeric range are checked separately: "0099" passes the length check
                // but fails the range check, while "199" fails the length check and, at 199, the
                // range check as well.
                if (anyoRegistro.length() < 4) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_ANO_PRE_CNV", "EROFE0007");
                    isOK = false;
                }
                // A non-numeric year such as "20a4" throws here and is reported by the catch below
                // with the same code, EROFE0007.
                int ano = Integer.parseInt(anyoRegistro);
                if (ano < 1900){
                    ip.getMapaMsgErrores().addError("CAM_OFE_ANO_PRE_CNV", "EROFE0007");
                    isOK = false;
                }
            } catch (NumberFormatException err) {
                ip.getMapaMsgErrores().addError("CAM_OFE_ANO_PRE_CNV", "EROFE0007");
                isOK = false;
            }

            try {
                if (comunidad.length() < 2) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_AUT_PRE_CNV", "EROFE0008");
                    isOK = false;
                }
                // The community must also exist in the TAUCOMAU table taken from ip's value
                // tables.
                if (comunidad != null && !ValidaClienteReglas.validaLista(ip.getInterfaceTV(), "TAUCOMAU", comunidad)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_AUT_PRE_CNV", "EROFE0008");
					isOK = false;
                }
                // This parse only tests that the community code is numeric; it runs after the
                // table check, so a code that is not in the table and not numeric records both
                // EROFE0008 and RN-000208.
                Integer.parseInt(comunidad);
            } catch (NumberFormatException err) {
                ip.getMapaMsgErrores().addError("CAM_OFE_AUT_PRE_CNV", "RN-000208");
                isOK = false;
            }

            try {
                Integer.parseInt(numSecuencial);
            } catch (NumberFormatException err) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_PRE_CNV", "RN-000208");
                isOK = false;
            }
            // The remote lookup runs only when every local check on year, community and sequence
            // number has passed, so a badly formed key never reaches the service.
            if (!isOK)
                return isOK;

            // Se llama al servicio para validar datos de cara a relacionar con ofertas de convenio
            InfoProceso tmpIp = new InfoProceso("OFE", "CONSULTAR", null,
                    "consulta", sithinlet.getTablasValores());

            InfoOfe oferta = new InfoOfe();
            oferta.put("CAM_OFE_ANO_REG", anyoRegistro);
            oferta.put("CAM_OFE_COD_AUT", comunidad);
            oferta.put("CAM_OFE_NUM_SEC", numSecuencial);
            HashMap hDatosPantalla = new HashMap();
            hDatosPantalla.put("infoOfe", oferta);
            tmpIp.addDatos(hDatosPantalla);

            // The lookup runs under a separate InfoProceso so that its errors do not land in ip;
            // only EROFE0056 is passed on as it is, any other failure is reported as EROFE0077.
            tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

            // Si no hay error en la consulta, se rellena el output con el id_ofe_bda obtenido
            // Sino se informan los errores.
            if (tmpIp.getMapaMsgErrores().isEmpty()) {
                // The consulted offer is read from the first data block under the key "infoOfe",
                // the same key used when sending it.
                HashMap hDatosConsulta = (HashMap)tmpIp.getDatos(0);
                oferta = (InfoOfe) hDatosConsulta.get("infoOfe");
                // solo se pueden relacionar ofertas de tipo Q
                if ( !"Q".equals(oferta.get("CAM_OFE_TIP_OFE")) ) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_ANO_PRE_CNV", "EROFE0196");
                    isOK = false;
                } else {
                    // output[0] is written only when the lookup succeeds and the offer is of type
                    // Q; in every other path the caller's array is left as it was, so it must have
                    // at least one slot.
                    output[0] = (String) oferta.get("CAM_OFE_IDE_OFE_BDA");
                }
            } else {
                InfoError oError = tmpIp.getMapaMsgErrores();
                if ( oError.contieneError("EROFE0056") ){
                    ip.getMapaMsgErrores().addError( "EROFE0056");
                } else {
                    ip.getMapaMsgErrores().addError( "EROFE0077" );
                }
                isOK = false;
            }
        } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
                Debug.error("Execption en ValidacionesOfe.validaDatosOfertaConvenio ", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

	/**
	 * Runs every check instead of stopping at the first failure, so the user sees all errors at
	 * once. Each failure adds its own message code and clears isOK.
	 */
	public static boolean validaDatosEntreSolapasAlta(InterfaceInfoProceso ip,SiThinlet sithinlet, HashMap datosPantalla, InfoOfe datosBBDD) {
		boolean isOK = true;
		try{
			InterfaceTV oTV = sithinlet.getTablasValores();

			// Si es ambito ubicación es internacional (4) --> no pueden ser ofertas de tipo C,Q,P,E,D,T
			if ( ("C".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"Q".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"P".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"E".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"D".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"T".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE"))) && "4".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_AMB_UBI")) ) {
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0021");
				isOK = false;
			}
			
			// The same experience rule is applied against the minimum and the maximum age. It is
			// skipped when either value is missing.
			if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI") != null && datosPantalla.get("CAM_OFE_EDA_MIN_REC") != null &&
					!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), (String)datosPantalla.get("CAM_OFE_EDA_MIN_REC"))) {
				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0182");
				isOK = false;				
			}
			if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI") != null && datosPantalla.get("CAM_OFE_EDA_MAX_REC") != null &&
					!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), (String)datosPantalla.get("CAM_OFE_EDA_MAX_REC"))) {
				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0183");
				isOK = false;				
			}

			// Ocupaciones alternativas
			if(datosPantalla.get("AGR_OFE_DAT_OCU_ALT") != null && UtilesClienteReglas.obtenerItemsNoBorrados(
							(List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size() > 0){
				List listaOcupAlt = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT"));
				// Only items not marked as deleted are checked. Each failing alternative
				// occupation adds another error under the same field key.
				for (int i=0;i<listaOcupAlt.size();i++) {
					HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
					
					if(ocupacion.get("CAM_OFE_EXP_OCU_ALT") != null && datosPantalla.get("CAM_OFE_EDA_MIN_REC") != null &&
							!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), (String)datosPantalla.get("CAM_OFE_EDA_MIN_REC"))) {
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0182");
						isOK = false;				
					}
					if(ocupacion.get("CAM_OFE_EXP_OCU_ALT") != null && datosPantalla.get("CAM_OFE_EDA_MAX_REC") != null &&
							!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), (String)datosPantalla.get("CAM_OFE_EDA_MAX_REC"))) {
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0183");
						isOK = false;				
					}				
				}
			}
			
			// Si es de tipo M, la relación contractual sólo puede ser de tipo 3
			if("M".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) &&
			!"3".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_REL_CON"))){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON","EROFE0054");
				isOK = false;
			}
			
			// Debe haber al menos un campo informado de los 3 de titulación (formación académica, certificado de profesionalidad y unidades de competencia)
			// si el campo CAM_OFE_EMP_OCU_TIT es T
			if ("T".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_EMP_OCU_TIT"))) {
				if (datosPantalla.get("AGR_OFE_DAT_TIT") == null &&
						datosPantalla.get("AGR_OFE_CER_PRO") == null &&
						datosPantalla.get("AGR_OFE_UNI_COM") == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT","EROFE0055");
					isOK = false;
				} else { //Si hay más de uno informado se exige el campo CAM_OFE_TOD_ALG_FOR_REG
					// This is reached when at least one list is present. A list whose items are
					// all marked deleted still counts as empty below.
					List listaTitEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_TIT"));
					List listaCPEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_CER_PRO"));
					List listaUCEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_UNI_COM"));
					// Having the lists but only deleted items is treated the same as having no
					// titulation at all.
					if(listaTitEfectiva.size()==0 && listaCPEfectiva.size()==0 && listaUCEfectiva.size()==0) {
						ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT","EROFE0055");
						isOK = false;
					} else if ((String)datosPantalla.get("CAM_OFE_TOD_ALG_FOR_REG") == null){
						// With one effective item the all-or-some choice is not asked for. With
						// two or more, for example one degree and one certificate, it becomes
						// required.
						int suma = listaTitEfectiva.size()+listaCPEfectiva.size()+listaUCEfectiva.size();
						if (suma >= 2) {
							ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG","EROFE0002");
							isOK = false;
						}
					}
				}
			}
						
			
			// Las ofertas de tipo C no pueden tener ámbito territorial de búsqueda 7
			if ("C".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) && "7".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_AMB_TER_BUS")) ) {
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_TER_BUS","EROFE0047");
				isOK = false;
			}
			
			
			//La fecha prevista de incorporación no puede ser anterior a la de registro (al modificar) o a la del servidor
			try{
				if(datosPantalla.get("CAM_OFE_FEC_PRE_INC")!=null){
					Fecha fecha1 = new Fecha ((String)datosPantalla.get("CAM_OFE_FEC_PRE_INC"));
					Fecha fecha2;
					// When modifying, the registration date is the lower bound. Otherwise, or when
					// that date is empty, the server date is used.
					if("MODIFICAR".equals(sithinlet.procesoActual) && datosPantalla.get("CAM_OFE_FEC_REG")!=null)
						fecha2 = new Fecha ((String)datosPantalla.get("CAM_OFE_FEC_REG"));
					else
						fecha2 = new Fecha (sithinlet.fechaServidor);
					
					// Only a result of -1 is reported as an error.
					if(fecha1.comparaFechas(fecha2,false)==-1){
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_PRE_INC", "EROFE0082");
						isOK = false;
					}
				}
			}catch(FechaException fe){
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta FECHA_PREVISTA_INCORPORACION ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			
			
			// Validación relacion Codigo CVS - Puesto
			
			try{
				Map datos = new HashMap();
				datos.put("CAM_OFE_TIP_OFE", datosPantalla.get("CAM_OFE_TIP_OFE"));		
				datos.put("CAM_OFE_COD_AUT", datosPantalla.get("CAM_OFE_COD_AUT"));		
				datos.put("CAM_OFE_ANO_REG", datosPantalla.get("CAM_OFE_ANO_REG"));		
				datos.put("CAM_OFE_NUM_SEC", datosPantalla.get("CAM_OFE_NUM_SEC"));	
				datos.put("CAM_OFE_NUM_CVS_PUE", datosPantalla.get("CAM_OFE_NUM_CVS_PUE"));		
				// The managed-positions count is used when present. Otherwise the offer's
				// positions count is used.
				datos.put("CAM_OFE_NUM_PUE_OFE",(datosPantalla.get("CAM_OFE_NUM_PUE_GES") != null)? (String)datosPantalla.get("CAM_OFE_NUM_PUE_GES"):(String)datosPantalla.get("CAM_OFE_NUM_PUE_OFE"));		
				
				// A null CVs code short-circuits, so validaCVsPuesto is only called with a code. A
				// missing code and an unrelated code give the same error.
				if((datosPantalla.get("CAM_OFE_NUM_CVS_PUE")==null) || (!validaCVsPuesto(ip, sithinlet,datos))){ //si el código no existe o si no están relacionados => error
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_CVS_PUE","EROFE0086");
					isOK = false;	
				}
			}catch(Exception e){
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			
			try{
				
				// The extra date checks only apply to offers marked "1" in the Eures type field.
				if(datosPantalla.get("CAM_OFE_TIP_OFE_EUR") != null && datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1"))
				{
					// Using &= keeps an earlier false even if these checks pass.
					isOK &= validaFechasDifuEuresEsta(sithinlet, datosPantalla, ip);				
				}
			}catch(FechaException fe){
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta FECHA_PREVISTA_INCORPORACION ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			// Validación del tipo de certificado de discapacidad y su cuota
			isOK &= validaCertificadoDiscapacidad(ip, (String)datosPantalla.get("CAM_OFE_TIP_CER_EMI"), (String)datosPantalla.get("CAM_OFE_QUOTA"));		
			
			
		} catch(Exception e) {
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta ", e);
			
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	/**
	 * Comprueba que si se ha rellenado algún dato entre todos los dados, los demás estén también informados
	 * 
	 * @param ip InterfaceInfoProceso
	 * @param datosPantalla Map
	 * @param clavesOblig List
	 * @return boolean - Indica si los datos y todas las validaciones son correctas o no
	 */
	public boolean validaObligatoriedadesCondicionadas(InterfaceInfoProceso ip, Map datosPantalla, List clavesOblig) {
		boolean isOK = true;
		try{
			
			boolean hayCamposInformados = false;
			
			// primer miramos si alguno de los campos necesarios correspondiente a una de las pestañas está relleno
			
			for (int i = 0; i < datosPantalla.size() && !hayCamposInformados; i++){
				Iterator it = datosPantalla.keySet().iterator();
				while (it.hasNext()) {
					Object valor = it.next();
					if (valor != null && valor instanceof String) {
						hayCamposInformados = true;
					}
				} 
			}
			
			//si se ha rellenado algún dato entre todos los dados, los demás estén también informados
			if (hayCamposInformados){
				for(int i = 0; i < clavesOblig.size(); i++){
					String clave = (String)clavesOblig.get(i);
					
					if(datosPantalla.get(clave) == null){
						ip.getMapaMsgErrores().addError(clave, "EROFE0002");
						isOK = false;
					}
				}
			}
			
		} catch(Exception e) {
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaObligatoriedadesCondicionadas ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	/**
	 * Converts experience in months to whole years, adds the reference age from the value tables,
	 * and accepts only if the total does not exceed the given age. Empty experience counts as 0
	 * months; an empty age always returns false. For example, 30 months / 12 = 2.5, which rounds
	 * half-even to 2, while 42 months gives 3.5, which rounds to 4. With reference age 16, 42
	 * months gives 20, so an age of 20 passes and 19 fails. A non-numeric value throws
	 * NumberFormatException.
	 */
	private static boolean validaExperienciaOcupacion(InterfaceInfoProceso ip, InterfaceTV oTV, String expOcu, String edadMinima){
		// La experiencia (en meses) pasada a años más la edad de referencia no puede superar la edad indicada
		if(edadMinima!=null && !"".equals(edadMinima)){
			if(expOcu==null || "".equals(expOcu)){
				expOcu = "0";
			}
			int edadMin = Integer.parseInt(edadMinima);
			int edadRef = Integer.parseInt(oTV.getValor("OFE_EDA_REF_EXP"));			
			BigDecimal expOcuBD = new BigDecimal(expOcu);
			BigDecimal doceBD = new BigDecimal(12);
			//Siempre se deja el resultado sin decimales !!!
			int valor = expOcuBD.divide(doceBD, 0, BigDecimal.ROUND_HALF_EVEN).intValue();
			valor += edadRef;
			return valor <= edadMin;
		}
		return false;
	}

	/**
	 * Returns true when either argument is null. Otherwise it returns true only if the pair exists
	 * in the occupation/professional-level table, with expired entries included.
	 */
	private static boolean relacionOcupNivPro(InterfaceTV oTV, String ocupacion, String nivelProf){
		if ((ocupacion != null) && (nivelProf != null)) {
			List clave = new ArrayList();
			clave.add(ocupacion);
			return (oTV.getElementoConCaducados("TBTNVPRO-TAICLAOC", clave, nivelProf, "") != null);
		}
		return true;
	}

	/**
	 * Fills the selection address only when none is chosen yet, meaning there is no address key
	 * and no street name, so user-entered data is never overwritten. Option "1" takes the managing
	 * entity's address from the server; option "2" copies the employer address held in m_oferta.
	 */
	public static void rellenaDirSeleccion(InterfaceInfoProceso ip, SiThinlet sithinlet,HashMap datosPantalla,InfoOfe m_oferta){	
		
		if("1".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_ENT_SEL")) && datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")==null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")==null){

			InfoProceso tmpIp= new InfoProceso("OFE","ALTA",null,"obtenerDireccionEntGes",sithinlet.getTablasValores());		
			// Synchronous call to the "Intermediacion" service. Its result replaces tmpIp, and its
			// errors are checked before the data is used.
			tmpIp=(InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");
			
			HashMap hDatosConsulta=(HashMap)tmpIp.getDatos(0);
			
			if(tmpIp.getMapaMsgErrores().isEmpty()){				
				// If the entity record is absent, nothing is filled and no error is added.
				HashMap entGestora=(HashMap)hDatosConsulta.get("infoEntidad");				
				if(entGestora!=null){	
					datosPantalla.put("CAM_OFE_TIP_VIA_PUB", entGestora.get("CAM_SEG_ETG_VIA_COD"));
					datosPantalla.put("CAM_OFE_NOM_VIA_PUB", entGestora.get("CAM_SEG_ETG_DIR_NOM_VIA"));
					datosPantalla.put("CAM_OFE_NUM_VIA_PUB", entGestora.get("CAM_SEG_ETG_DIR_NUM_VIA"));
					datosPantalla.put("CAM_OFE_BIS_DUP", entGestora.get("CAM_SEG_ETG_BIS_DUP_COD"));
					datosPantalla.put("CAM_OFE_ESC_SEL", entGestora.get("CAM_SEG_ETG_DIR_ESC"));
					datosPantalla.put("CAM_OFE_PIS_SEL", entGestora.get("CAM_SEG_ETG_DIR_PIS"));
					datosPantalla.put("CAM_OFE_LNP", entGestora.get("CAM_SEG_ETG_DIR_LET_NUM_PUE"));
					datosPantalla.put("CAM_OFE_MUN", entGestora.get("CAM_SEG_ETG_MUN_COD"));
					datosPantalla.put("CAM_OFE_COD_POS", entGestora.get("CAM_SEG_ETG_CPS_COD"));
					datosPantalla.put("CAM_OFE_LOC", entGestora.get("CAM_SEG_ETG_LOC_COD"));
					// The entity address carries no province, so any previous province is cleared
					// and the field is made obligatory for the user to fill in.
					datosPantalla.remove("CAM_OFE_PRO_SEL");
					sithinlet.activar("btn_OTRAS_DIR_SEL");
					sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_PRO_SEL");
				    sithinlet.obligar("CAM_OFE_MUN");
				    sithinlet.obligar("CAM_OFE_COD_POS");  
				}
			}else{
				// On a service error no address field is touched.
				ip.getMapaMsgErrores().addError("EROFE0077");
			}
		
		}else if("2".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_ENT_SEL")) && datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")==null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")==null){
			datosPantalla.put("CAM_OFE_TIP_VIA_PUB", m_oferta.get("CAM_EPL_TIP_VIA_PUB"));
			datosPantalla.put("CAM_OFE_NOM_VIA_PUB", m_oferta.get("CAM_EPL_NOM_VIA_PUB"));
			datosPantalla.put("CAM_OFE_NUM_VIA_PUB", m_oferta.get("CAM_EPL_NUM_VIA_PUB"));
			datosPantalla.put("CAM_OFE_BIS_DUP", m_oferta.get("CAM_EPL_BIS_DUP"));
			datosPantalla.put("CAM_OFE_ESC_SEL", m_oferta.get("CAM_EPL_ESC"));
			datosPantalla.put("CAM_OFE_PIS_SEL", m_oferta.get("CAM_EPL_PIS"));
			datosPantalla.put("CAM_OFE_LNP", m_oferta.get("CAM_EPL_LET_NUM_PUE"));
			datosPantalla.put("CAM_OFE_PRO_SEL", m_oferta.get("CAM_EPL_PRO"));
			datosPantalla.put("CAM_OFE_MUN", m_oferta.get("CAM_EPL_MUN"));
			datosPantalla.put("CAM_OFE_COD_POS", m_oferta.get("CAM_EPL_COD_POS"));
			datosPantalla.put("CAM_OFE_LOC", m_oferta.get("CAM_EPL_LOC"));
			sithinlet.activar("btn_OTRAS_DIR_SEL");
			sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_PRO_SEL");
		    sithinlet.obligar("CAM_OFE_MUN");
		    sithinlet.obligar("CAM_OFE_COD_POS");
		}
	}

	/**
	 * The first element of the list is taken as the main address and flattened into the offer's
	 * own fields. With an empty list the address key is set to null so rellenaDirSeleccion can
	 * fill it again. Exceptions, including a null list, are only logged.
	 */
	public static void convierteListaDireccionesACampos(InfoOfe m_oferta){
		
		try{
			List listaDirs=m_oferta.getDireccionesSeleccion();
			if(listaDirs.size()>0){
				InfoDireccionSeleccion dirPpal=(InfoDireccionSeleccion)listaDirs.get(0);
				m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", dirPpal.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
				m_oferta.put("CAM_OFE_TIP_VIA_PUB", dirPpal.get("CAM_OFE_TIP_VIA_PUB"));
				m_oferta.put("CAM_OFE_NOM_VIA_PUB", dirPpal.get("CAM_OFE_NOM_VIA_PUB"));
				m_oferta.put("CAM_OFE_NUM_VIA_PUB", dirPpal.get("CAM_OFE_NUM_VIA_PUB"));
				m_oferta.put("CAM_OFE_BIS_DUP", dirPpal.get("CAM_OFE_BIS_DUP"));
				m_oferta.put("CAM_OFE_ESC_SEL", dirPpal.get("CAM_OFE_ESC_SEL"));
				m_oferta.put("CAM_OFE_PIS_SEL", dirPpal.get("CAM_OFE_PIS_SEL"));
				m_oferta.put("CAM_OFE_LNP", dirPpal.get("CAM_OFE_LNP"));
				m_oferta.put("CAM_OFE_PRO_SEL", dirPpal.get("CAM_OFE_PRO_SEL"));
				m_oferta.put("CAM_OFE_MUN", dirPpal.get("CAM_OFE_MUN"));
				m_oferta.put("CAM_OFE_COD_POS", dirPpal.get("CAM_OFE_COD_POS"));
				m_oferta.put("CAM_OFE_LOC", dirPpal.get("CAM_OFE_LOC"));
			}else{
				m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", null);
			}
			
		}catch(Exception e){
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.convierteListaDireccionesACampos ", e);
		}
	}

    public static void convierteCamposDireccionALista(HashMap datosPantalla, InfoOfe m_oferta) {
        try {
            if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")!=null ||
                    datosPantalla.get("CAM_OFE_NOM_VIA_PUB")!=null) {
                InfoDireccionSeleccion dirPpal = new InfoDireccionSeleccion();
                dirPpal.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
                dirPpal.put("CAM_OFE_TIP_VIA_PUB", datosPantalla.get("CAM_OFE_TIP_VIA_PUB"));
                dirPpal.put("CAM_OFE_NOM_VIA_PUB", datosPantalla.get("CAM_OFE_NOM_VIA_PUB"));
                dirPpal.put("CAM_OFE_NUM_VIA_PUB", datosPantalla.get("CAM_OFE_NUM_VIA_PUB"));
                dirPpal.put("CAM_OFE_BIS_DUP", datosPantalla.get("CAM_OFE_BIS_DUP"));
                dirPpal.put("CAM_OFE_ESC_SEL", datosPantalla.get("CAM_OFE_ESC_SEL"));
                dirPpal.put("CAM_OFE_PIS_SEL", datosPantalla.get("CAM_OFE_PIS_SEL"));
                dirPpal.put("CAM_OFE_LNP", datosPantalla.get("CAM_OFE_LNP"));
                dirPpal.put("CAM_OFE_PRO_SEL", datosPantalla.get("CAM_OFE_PRO_SEL"));
                dirPpal.put("CAM_OFE_MUN", datosPantalla.get("CAM_OFE_MUN"));
                dirPpal.put("CAM_OFE_COD_POS", datosPantalla.get("CAM_OFE_COD_POS"));
                dirPpal.put("CAM_OFE_LOC", datosPantalla.get("CAM_OFE_LOC"));
                // CAM_ESTADO encodes the address state. "3" means a new address with no key, "1" a
                // keyed address with data, and "2" a keyed address with no street name. The
                // enclosing if guarantees at least one field is present, so one branch always
                // matches.
                if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")==null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")!=null)
                    dirPpal.put("CAM_ESTADO", "3"); // nueva sin id_bd
                else if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")!=null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")!=null)
                    dirPpal.put("CAM_ESTADO", "1"); // con id_bd con datos
                else if (datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")!=null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")==null)
                    dirPpal.put("CAM_ESTADO", "2"); // con id_bd sin datos
                List listaDirs = m_oferta.getDireccionesSeleccion();
                // The first list element is the main address. It is replaced in place rather than
                // appended, so repeated calls never duplicate it.
                if (listaDirs.size()>0)
                    listaDirs.set(0, dirPpal);
                else
                    listaDirs.add(dirPpal);
                m_oferta.put("AGR_OFE_DAT_DIR_SEL", listaDirs);
            }
        } catch(Exception e) {
            // Any failure is only logged. The offer's address list is left as it was before the
            // failure.
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.convierteCamposDireccionALista ", e);
        }
    }

    public static String inicializaCVsPuesto(SiThinlet sithinlet, String numPuestosGestion) {
        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "obtenerIntervaloCVs", sithinlet.getTablasValores());
        HashMap hDatosInput = new HashMap();
        hDatosInput.put("CAM_OFE_NUM_PUE_GES", numPuestosGestion);
        tmpIp.addDatos(hDatosInput);
        tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
            // An error reply and an empty reply both give "0". A non-empty reply without
            // CAM_OFE_VAL_MAX_CVS_PER gives null.
            return hDatosOutput.isEmpty() ? "0" : (String)hDatosOutput.get("CAM_OFE_VAL_MAX_CVS_PER");
        }
        else
            return "0";
    }

    public static String inicializaCVsPuesto( SiThinlet sithinlet, String numPuestosGestion, String tipoOferta, String modulo, String proceso ) {
        String servlet = null;
        try {
            // Offers of type "P" get a fixed value of "2" with no server request at all.
            if("P".equals(tipoOferta)){
                 return "2";
            }
            InfoProceso tmpIp = null;
            HashMap hDatosInput = null ;
             tmpIp = new InfoProceso(modulo, proceso,null, "obtenerIntervaloCVs", sithinlet.getTablasValores());
             hDatosInput = new HashMap();
             hDatosInput.put("CAM_OFE_NUM_PUE_GES", numPuestosGestion);
            tmpIp.addDatos(hDatosInput);
            // Module "CAN" is served by the Emparejamiento servlet, and every other module by
            // Intermediacion. validaCVsPuesto and the InfoProceso overload use the same rule.
            servlet ="CAN".equals(modulo)?"Emparejamiento":"Intermediacion" ;
            tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, servlet );
            if (tmpIp.getMapaMsgErrores().isEmpty()) {
                HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
                // An empty reply yields "1" here, while the two-argument overload returns "0" for
                // the same case. Callers of the different overloads therefore see different
                // defaults.
                return hDatosOutput.isEmpty() ? "1" : (String)hDatosOutput.get("CAM_OFE_VAL_MAX_CVS_PER");
            }else{
               return "0";
            }
        }catch (Exception e){
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.inicializaCVsPuesto(1) ", e);
             return "0";
        }
    }

    public static String inicializaCVsPuesto( SiThinlet sithinlet, String numPuestosGestion, String tipoOferta) {
       return inicializaCVsPuesto(sithinlet, numPuestosGestion, tipoOferta, "OFE", "ALTA");
    }

    public static String inicializaCVsPuesto(InfoProceso ip, SiThinlet sithinlet, Map datos) {
        String servlet = null;
        String claveOriginal = null;
        try {
            int numMaxCV_BD = 0;
            // The datos map is added to the caller's InfoProceso, so the caller's ip keeps this
            // extra data block after the method returns.
            ip.addDatos(datos);
            claveOriginal = ip.getClave();
            ip.setClave("obtenerIntervaloCVs");
            servlet = "CAN".equals(ip.getModulo())?"Emparejamiento":"Intermediacion" ;
            ip = (InfoProceso)sithinlet.procesarPeticion(ip,servlet);
            if (ip.getMapaMsgErrores().isEmpty()) {
                HashMap hDatosOutput = (HashMap)ip.getDatos(0);
                    String numMaxCV = hDatosOutput.isEmpty() ? "1" : (String)hDatosOutput.get("CAM_OFE_VAL_MAX_CVS_PER");
                    Debug.mensaje("NUMERO MAXIM------------>"+numMaxCV);
                    return numMaxCV;
            }else{
               return "0";
            }
        }catch (Exception e){
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.inicializaCVsPuesto(2) ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
            return "0";
        } finally {
            // The request key is switched to "obtenerIntervaloCVs" only for this call. The finally
            // block puts the caller's key back on whatever object ip refers to at that point. That
            // is the returned InfoProceso when the request completed, or the original one if it
            // threw first.
            ip.setClave(claveOriginal);
        }
    }

    public static boolean validaCVsPuesto(InterfaceInfoProceso ip, SiThinlet sithinlet, Map datos)
    throws Exception {
        String numPuestosGestion = null;
        String numCVsPuesto = null;
        try {
            numPuestosGestion = (String)datos.get("CAM_OFE_NUM_PUE_OFE");
            numCVsPuesto = (String)datos.get("CAM_OFE_NUM_CVS_PUE");
            int numCVs = 0;
            // A missing value fails validation without adding any error message.
            if (numCVsPuesto==null)
                return false;
            // A non-numeric value throws NumberFormatException. The catch below records EROFE0005
            // and rethrows it.
            numCVs = Integer.parseInt(numCVsPuesto);
            InfoProceso tmpIp = new InfoProceso(ip.getModulo(), ip.getProceso(), null, "obtenerIntervaloCVs", sithinlet.getTablasValores());
            tmpIp.addDatos(datos);
            tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "CAN".equals(ip.getModulo())?"Emparejamiento":"Intermediacion" );
            if (tmpIp.getMapaMsgErrores().isEmpty()) {
                HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
                String valorMin = "1";
                String valorMax = "1";
                // The defaults of "1" apply only when the reply has no data block at all. If the
                // block exists but lacks a key, null is passed on.
                if (hDatosOutput!=null) {
                    valorMin = (String)hDatosOutput.get("CAM_OFE_VAL_MIN_CVS_PER");
                    valorMax = (String)hDatosOutput.get("CAM_OFE_VAL_MAX_CVS_PER");
                }
                return UtilesOfe.validaCVsPorPuesto(valorMin, valorMax, numCVs);
            }
            // An error reply is turned into an exception so that it reaches the EROFE0005 handling
            // below.
            throw new Exception();
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaCVsPuesto ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
            throw e;
        }
    }

    public static boolean validaCVsPuestoConvenio(String numCVsPuesto, InterfaceTV oTV) {
        int numCVs = 0;
        // A null count becomes 0, which is below the minimum of 1, so it fails.
        if (numCVsPuesto!=null)
            numCVs = Integer.parseInt(numCVsPuesto);
        int valorMin = 1;
        String valorMax_str = oTV.getValor("OFE_NUM_MAX_CVS_OFE_CONV");
        // The maximum comes from the value table. A missing or non-numeric entry throws from here,
        // because nothing in this method catches it.
        int valorMax = Integer.parseInt(valorMax_str);
        Debug.mensaje("Numero maximo de CVS "+valorMax);
        return ((numCVs<valorMin || numCVs>valorMax) ? false : true);
    }

    public static boolean validaNivelFormativo(InterfaceInfoProceso ip, SiThinlet sithinlet, String nivForMin, String nivForHas) throws SicasException {
        InfoProceso tmpIp = new InfoProceso("OFE", "ALTA", null, "obtenerNiveles", ip.getInterfaceTV() );
        HashMap hDatosInput = new HashMap();
        hDatosInput.put("CAM_OFE_NIV_FOR_MIN_REQ", nivForMin);
        tmpIp.addDatos(hDatosInput);
        tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");
        if (tmpIp.getMapaMsgErrores().isEmpty()) {
            HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
            ArrayList tmpListaPermitidos = (ArrayList)hDatosOutput.get("CAM_OFE_NIV_FOR_PER");
            // The server returns the levels allowed for the given minimum. The "hasta" level is
            // valid only if it is in that list.
            return tmpListaPermitidos.contains(nivForHas);
        }
        else
            throw new SicasException();
    }

    /**
     * Valida los criterios de busqueda de ofertas. Los errores se incorporan
     * al diccionario de errores.
     * @param ip InfoProceso
     * @param sithinlet SiThinlet
     * @return boolean
     */
    public static boolean validaCriteriosBusqueda(InterfaceInfoProceso ip, SiThinlet sithinlet) {
        boolean isOK = true;
        Object datoPantalla = null;
        try {
            HashMap hPantalla = (HashMap)ip.getDatos().get(0);
            //Tipo de oferta: es un campo de seleccion multiple por lo que devuelve una lista
            datoPantalla = hPantalla.get("CAM_OFE_TIP_OFE");
            List tipoOferta = (List)datoPantalla;
            //Fecha desde y hasta: se recibe como una lista
            datoPantalla = hPantalla.get("CAM_OFE_FEC_REG");
            List fechasRegistroDesdeHasta = (List)datoPantalla;
            //Entidad Gestora: es un campo de seleccion de opcion unica por lo que devuelve un String
            datoPantalla = hPantalla.get("CAM_OFE_COD_ENT_GES_GES");
            // The managing entity is checked only when the screen delivered a single String. Any
            // other shape skips that check.
            if(datoPantalla instanceof String) {
                String entidadGestora = (String)hPantalla.get("CAM_OFE_COD_ENT_GES_GES");
                // The && chain stops at the first validator that fails. The later validators then
                // never run, so only that group's errors are reported.
                isOK = validaCBTipoOferta(ip, tipoOferta)
                && validaCBEntidadGestora(ip, entidadGestora)
                && validaCBFechaRegistro(ip, fechasRegistroDesdeHasta, sithinlet)
                && validaCBEmpresarioEmpleador(ip, hPantalla);
            }
            else {
                // si la entidad gestora no es un String no se valida
                isOK = validaCBTipoOferta(ip, tipoOferta)
                && validaCBFechaRegistro(ip, fechasRegistroDesdeHasta, sithinlet)
                && validaCBEmpresarioEmpleador(ip, hPantalla);
            }
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaCriteriosBusqueda ", e);
            // isOK stays true here, so an unexpected exception still reports success alongside
            // EROFE0005.
            ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
        }
        return isOK;
    }

    /**
     * Validacion para el tipo de oferta.
     * @param ip InfoProceso.
     * @param tipoOferta List.
     * @return boolean.
     */
    private static boolean validaCBTipoOferta(InterfaceInfoProceso ip, List tipoOferta) {
        boolean isOK = true;
        // 1. CAM_OFE_TIP_OFE <- lista obligatoria de oferta, al menos una opcion seleccionada
        if (tipoOferta==null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0002"); //Vuelva a seleccionar valores
            isOK = false;
        }
        // An empty selection is treated the same as no selection.
        if (tipoOferta!=null && tipoOferta.size()<1) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE", "EROFE0002"); //Vuelva a seleccionar valores
            isOK = false;
        }
        return isOK;
    }

    /**
     * Validacion para la fecha de registro. Las fechas desde y hasta deben ser
     * menores o iguales que la fecha del sistema.
     * @param ip InfoProceso
     * @param fechaRegistro List
     * @return boolean
     */
    public static boolean validaCBFechaRegistro(InterfaceInfoProceso ip, List fechaRegistro, SiThinlet sithinlet) {
        boolean isOK = true;
        String fechaDesde = null;
        String fechaHasta = null;
        // Only a two-element list is read. Any other size counts as no dates and triggers
        // EROFE0099 below.
        if (fechaRegistro!=null && fechaRegistro.size()==2) {
            fechaDesde = (String)fechaRegistro.get(0);
            fechaHasta = (String)fechaRegistro.get(1);
        }
        Fecha fecha1 = null;
        Fecha fecha2 = null;
        Fecha fechaSistema = null;
        try {
            fechaSistema = new Fecha(Fecha.getFechaHoy());
            // Rebuilding today's date from its short form drops the time, so the comparisons below
            // are by day.
            fechaSistema = new Fecha(fechaSistema.getFechaCorta());
            if (fechaDesde==null && fechaHasta==null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG1", "EROFE0099"); //Debe introducir un criterio adicional.
                isOK = false;
            }
            if (fechaDesde!=null) {
                try{
                    fecha1 = new Fecha(fechaDesde);
                }catch(FechaException fe){
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG1", "EROFE0045"); //Valor incorrecto
                    fecha1 = null;
                    isOK = false;
                    // A date that cannot be parsed returns at once, so the remaining checks are
                    // skipped.
                    return isOK;
                }
                // Going by the message, -1 here means the date is later than today.
                if (fechaSistema.comparaFechas(fecha1)==-1) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG1", "EROFE0101"); //Fecha debe se menor o igual que fecha sistema
                    isOK = false;
                }
            }
            if (fechaHasta!=null) {
                try {
                    // The "hasta" date is also reduced to its short form, which makes it
                    // comparable by day with today's date.
                    fecha2 = new Fecha(new Fecha(fechaHasta).getFechaCorta());
                }catch(FechaException fe){
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG1", "EROFE0045"); //Valor incorrecto
                    fecha2 = null;
                    isOK = false;
                    // Same early return as for the "desde" date.
                    return isOK;
                }
                if (fechaSistema.comparaFechas(fecha2)==-1) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG2", "EROFE0102"); //Fecha debe se menor o igual que fecha sistema
                    isOK = false;
                }
            }
            // The order check runs only when both dates parsed.
            if (fecha2!=null && fecha1!=null) {
                if (fecha2.comparaFechas(fecha1)==-1) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG1", "EROFE0100"); //Fecha desde debe es menor o igual que fecha hasta
                    isOK = false;
                }
            }
        }catch(FechaException fe) {
            // FechaException here can only come from building today's date, because parse errors
            // of the input dates are caught above.
            ip.getMapaMsgErrores().addError("EROFE0077");
            isOK = false;
        }catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaCBFechaRegistro ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
            isOK = false;
        }
        return isOK;
    }

public static boolean validaCBIntervaloDifusion(InterfaceInfoProceso ip
, String fecha_Ini_Ini, String fecha_Ini_Fin, String fecha_Fin_Ini, String fecha_Fin_Fin) {
boolean isOK = true;
Fecha fecha1 = null;
Fecha fecha2 = null;
Fecha fechaA = null;
Fecha fechaB = null;

try {
    if(fecha_Ini_Ini!=null)  fecha1 = new Fecha(fecha_Ini_Ini);
    if(fecha_Ini_Fin!=null)  fecha2 = new Fecha(fecha_Ini_Fin);
    if(fecha_Fin_Ini!=null)  fechaA = new Fecha(fecha_Fin_Ini);
    if(fecha_Fin_Fin!=null)  fechaB = new Fecha(fecha_Fin_Fin);
    // Today's date is not truncated here. The second argument, false, is passed to every
    // comparison in this method.
    Fecha fechaSistema = new Fecha(Fecha.getFechaHoy());

    // Each check returns false at the first failure, so at most one error is recorded per call.
    if (fecha1!=null){
        if(fechaSistema.comparaFechas(fecha1, false)==-1){
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_AUT_DES", "EROFE0118"); //Fecha debe se menor o igual que fecha sistema
                    return false;
        }
    }
    // The end-interval start must not be earlier than today, the reverse of the rule for the start
    // interval.
    if(fechaA!=null){
        if(fechaA.comparaFechas(fechaSistema, false)==-1){
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_DIF_AUT_DES", "EROFE0119"); //Fecha debe ser mayor o igual que fecha sistema
                    return false;
        }
    }
    if (fecha2!=null){
        if(fecha1!=null){
            if (fecha2.comparaFechas(fecha1, false)==-1){
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_AUT_HAS", "EROFE0177"); //Fecha hasta debe ser mayor o igual que fecha desde
                return false ;
            }
        }else{
            // With no start-interval "desde" date, the "hasta" date is checked against today
            // instead.
            if(fechaSistema.comparaFechas(fecha2,    false)==-1){
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_AUT_HAS", "EROFE0118"); //Fecha debe se menor o igual que fecha sistema
                return false ;
            }
        }

    }

    if (fechaB!=null){
        if(fechaA!=null){
            if (fechaB.comparaFechas(fechaA, false)==-1){
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_DIF_AUT_HAS", "EROFE0177"); //Fecha hasta debe ser mayor o igual que fecha desde
                return false;
            }
        }else{
            // With no end-interval "desde" date, the "hasta" date must not be earlier than today.
            if(fechaB.comparaFechas(fechaSistema, false)==-1){
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_DIF_AUT_HAS", "EROFE0119"); //Fecha debe ser mayor o igual que fecha sistema
                return false;
            }
        }

    }
}catch(FechaException fe) {
    ip.getMapaMsgErrores().addError("EROFE0077");
    isOK = false;

}catch(Exception e) {
    if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaCBFechaRegistro ", e);
    ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
    isOK = false;
}


return isOK;
}

    /**
     * Validacion para la Entidad Gestora.
     * EROFE0098(Obligatorio).
     * EROFE0002(Vuelva a seleccionar valores).
     * @param ip InfoProceso.
     * @param entidadGestora String.
     * @return boolean.
     */
    private static boolean validaCBEntidadGestora(InterfaceInfoProceso ip, String entidadGestora) {
        boolean isOK = true;
        // A null entity is reported as a required field. The list check applies only to non-null
        // values.
        if (entidadGestora==null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_ENT_GES_GES", "EROFE0098"); //Obligatorio
            isOK = false;
        }
        // The value must exist in the ENTIGEES value table.
        if (entidadGestora!=null && !ValidaClienteReglas.validaLista(ip.getInterfaceTV(), "ENTIGEES", entidadGestora)){
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_ENT_GES_GES", "EROFE0002");
            isOK = false;
        }
        return isOK;
    }

    /**
     * Validacion para la ID del empresario/empleador y cuenta de cotizacion.
     * El NIF se valida si tiene 9 caracteres.
     * La cuenta de cotizacion si no es vacia tendra el formato adecuado.
     * EREPL0002(Cuenta de cotizacion incorrecta).
     * EROFE0005(Excepcion general).
     * @param ip InfoProceso.
     * @param hPantalla HashMap.
     * @return boolean.
     */
    private static boolean validaCBEmpresarioEmpleador(InterfaceInfoProceso ip, HashMap hPantalla) {
        boolean isOK = true;
        try {
        //1. Validacion para el identificador del empresario.
            String idEmpresario =       (String)hPantalla.get("CAM_EPR_IDE");
            String regimenCotizacion =  (String)hPantalla.get("CAM_EPL_REG_COT");
            String provinciaCotizacion =(String)hPantalla.get("CAM_EPL_PRO_COT");
            String numeroSecuencial =   (String)hPantalla.get("CAM_EPL_NUM_SEC");
            String razonSocial =        (String)hPantalla.get("CAM_EPR_RAZ_SOC");
            // The employer ID is validated only when it is exactly 9 characters long. Other
            // lengths pass unchecked.
            if(idEmpresario != null
            && idEmpresario.length() == 9) {
                // This assignment replaces isOK. The contribution account check below can still
                // set it to false.
                isOK = ValidaClienteEpr.validaIdEpr(ip, idEmpresario);
            }//2. Validacion para la cuenta de cotizacion.
            // The contribution account is checked only when regime, province and sequence number
            // are all present.
            if(regimenCotizacion != null
            && provinciaCotizacion != null
            && numeroSecuencial != null) {
                if(!ValidaClienteEpl.validaCuentaCotizacion(ip.getInterfaceTV(), regimenCotizacion, provinciaCotizacion, numeroSecuencial)) {
                    ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT", "EREPL0002"); //Cuenta de cotizacion incorrecta.
                    isOK = false;
                }
            }
        }catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaCBEmpresarioEmpleador ", e);
            // As with the caller's handler, isOK is not cleared on an exception.
            ip.getMapaMsgErrores().addError("EROFE0005");//Excepcion general
        }
        return isOK;
    }

	/**
	 * Rellena el combo de titulaciones con las titulaciones de la oferta
	 *
	 * @param sithinlet
	 * @param oInfoOfe
	 * @throws SicasException si la oferta no tiene lista de titulaciones
	 */
	public static void rellenaTitulaciones(SiThinlet sithinlet, InfoOfe oInfoOfe) throws SicasException{
		HashMap hTitulaciones = new HashMap();
		HashMap hTemp = new HashMap();
		ArrayList aTitulaciones = new ArrayList();
		String sTemp = new String();

		if (sithinlet.existe("CAM_OFE_COD_TIT")) {
			aTitulaciones = (ArrayList) oInfoOfe.getTitulaciones();
			// A null qualification list is an error only when the combo is on screen; without the
			// combo the offer is not read at all.
			if (aTitulaciones == null) {
				throw new SicasException("Excepcion en ValidacionesOfe.rellenaTitulaciones()");
			}
			for (int i = 0; i < aTitulaciones.size(); i++) {
				hTemp = (HashMap) aTitulaciones.get(i);
				// Each combo entry is keyed by its list index ("0", "1", ...) and shows the code
				// followed by its THITIACA description. When there is no description, only the
				// code is shown.
				sTemp = sithinlet.getTablasValores().getElemento("THITIACA", (String) hTemp.get("CAM_OFE_COD_TIT"), "");
				if (sTemp != null) {
					hTitulaciones.put(String.valueOf(i), hTemp.get("CAM_OFE_COD_TIT") + sTemp);
				}
				else {
					hTitulaciones.put(String.valueOf(i), hTemp.get("CAM_OFE_COD_TIT") + "");
				}
			}
			sithinlet.rellenaCombo("CAM_OFE_COD_TIT", hTitulaciones);
			// Selects the first qualification, key "0". With an empty list the combo stays empty.
			sithinlet.seleccionarCombo("CAM_OFE_COD_TIT", "0");

			//La empresa ha pedido ocultar la titulación
			if ("O".equals(oInfoOfe.get("CAM_OFE_EMP_OCU_TIT"))) {
				sithinlet.ocultarComp("CAM_OFE_COD_TIT");
			}
		}
	}

	/**
	 * Muestra el panel de ubicación del puesto de trabajo que corresponde al ámbito indicado
	 *
	 * @param sAmbitoUbicacion
	 * @param sithinlet
	 * @throws SicasException
	 */
	public static void mostrarDatosUbicacion(String sAmbitoUbicacion, SiThinlet sithinlet) throws SicasException{
		try {
			// Both location panels are hidden first, so only the one for the current scope is
			// shown. A null or unknown scope leaves both hidden, and nothing happens unless both
			// panels exist.
			if (sithinlet.existe("pnl0_AGR_OFE_UBI_PUE_TRA_1") && sithinlet.existe("pnl0_AGR_OFE_UBI_PUE_TRA_2")) {
				sithinlet.ocultarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
				sithinlet.ocultarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
				if (sAmbitoUbicacion != null) {
					// Scope "1" also hides the itinerancy button and scope "3" hides
					// CAM_OFE_COM_AUT_NUT. Switching scope does not show them again here.
					if ("1".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
						sithinlet.ocultarComp("btn_Itinerancia");
					}
					else if ("2".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
					}
					else if ("3".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
						sithinlet.ocultarComp("CAM_OFE_COM_AUT_NUT");
					}
					else if ("4".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
					}
				}
			}
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.mostrarDatosUbicacion ",e);
			}
			throw new SicasException("Excepcion en ValidacionesOfe.mostrarDatosUbicacion()",e);
		}
	}

	/**
	 * Comprueba si la entidad gestora de la gestión coincide con la del usuario
	 *
	 * @param entidadGestoraGestion
	 * @param entidadGestoraUsuario.
	 * @return
	 */
	public static boolean ifOcultarEntidadGestora(String entidadGestoraGestion,String entidadGestoraUsuario)throws Exception{
		try {

            // Either entity missing is treated as an error rather than as a mismatch. The
            // exception is logged and rethrown as is.
            if(entidadGestoraGestion == null || entidadGestoraUsuario == null){
               throw new  Exception();
            }

        	if (!entidadGestoraGestion.equals(entidadGestoraUsuario)){
        		return false;
        	}
    		return true;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.ifOcultarEntidadGestora ",e);
			}
			throw (e);

		}
	}

	/**
	 * Comprueba si la entidad gestora indicada coincide con la del usuario
	 *
	 * @param entidadGestoraGestion
	 * @return
	 */
	public static boolean comparaCodigoEntiGesUsuario(String entidadGestoraGestion)throws SicasException{
		try {
            // The user's entity is read from the sicas.usuario.entidadGestora system property. If
            // the property is not set, a SicasException is thrown rather than returning false.
            String  entidadGestoraUsuario = System.getProperty("sicas.usuario.entidadGestora");
            if(entidadGestoraGestion == null || entidadGestoraUsuario == null){
               throw new  Exception();
            }
        	if (!entidadGestoraGestion.equals(entidadGestoraUsuario)){
        		return false;
        	}
    		return true;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.validaEmparejamiento ",e);
			}
			throw new SicasException(e.getMessage());

		}
	}

	/**
	 *
	 * @param tipoEmparejamiento
	 * @return
	 */
	public static boolean ifMostrarTitulacion(String tipoEmparejamiento) throws SicasException{
		// A null type is an error; only "T" shows the qualification.
		if (tipoEmparejamiento != null ) {
			if ("T".equals(tipoEmparejamiento)) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			if (Debug.isErrorEnabled() ) {
				Debug.error("Excepci\u00f3n capturada en ifMostrarTitulacion(). El tipo de emparejamiento es nulo.");
			}
			throw new SicasException();

		}


	}

	/**
	 *
	 * @param st
	 */
	public static void rellenaValoresPorDefecto(SiThinlet st){
		try {
			String comunidadOfe = new String();
			String anioRegistro = new String();
			// If the region or the year cannot be filled, it is only logged as a message. The form
			// is left partly filled and no error is raised.
			try{
				Fecha fechaSistema = new Fecha();
				comunidadOfe = System.getProperty("sicas.codigo.comunidad");
				st.rellenaInput("CAM_OFE_COD_AUT",comunidadOfe);
				anioRegistro=String.valueOf(fechaSistema.getAgno());
				st.rellenaInput("CAM_OFE_ANO_REG", anioRegistro);
			}
			catch (Exception ex){
				if (Debug.isMensajeEnabled()){Debug.mensaje("ENTRA EN EL CATCH DE LA FECHA");}
			}
		} catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.rellenaValoresPorDefecto ",e);
			}
		}

	}

	/**
	 * Método que comprueba que se dan los condiciones necesarias para poder compartir
	 * la gestión de la oferta con el centro del usuario.
	 * <li>La situación de la oferta debe permitirlo</li>
	 * <li>El tipo de la oferta debe permitirlo</li>
	 * <li>Debe ser de nuestra C.A. o delegada desde nuestra C.A. a otra.</li>
	 * @param oInfoError InfoError donde se guardarán los errores
	 * @param ofe InfoOfe La InfoOfe que se quiere compartir la gestión.
	 * @return true si es válida la compartición de la gestión.
	 * @throws SicasException
	 */
	public static boolean validaCompartirGestion(InfoError oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		String sSitOfe = new String();
		String sTipoOfe = new String();
		try{

			sSitOfe = (String) ofe.get("CAM_OFE_COD_SIT_OFE");
			sTipoOfe = (String)  ofe.get("CAM_OFE_TIP_OFE");

			//La situación de oferta debe ser 03, 04 o 05
			if( ! validaCompartirGestionSitOfe(oInfoError,sSitOfe)){return false;}

			//El tipo de oferta debe ser A, M, C, P, B o Q
            isOK &= validaCompartirGestionTipoOfe(oInfoError,sTipoOfe);

			//La oferta debe ser propia o estar delegada desde nuestra CA a otra
			isOK &= validaCompartirGestionEstadoOfe(oInfoError,ofe);

			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaCompartirGestion()",e);}
				throw new SicasException("Excepci\u00f3n en ValidacionesOfe.validaCompartirGestion()",e);
		}
	}

	/**
	 * Método que comprueba si el tipo de oferta es válido para compartir su gestión.
	 * @param oInfoError
	 * @param sTipoOfe
	 * @return
	 * @throws Exception
	 */
	public static boolean validaCompartirGestionTipoOfe(InfoError oInfoError,String sTipoOfe) throws Exception{

		if(sTipoOfe != null){
            if ("A".equals(sTipoOfe)||
            	"M".equals(sTipoOfe)||
				"C".equals(sTipoOfe)||
				"P".equals(sTipoOfe)||
				"B".equals(sTipoOfe)||
				"Q".equals(sTipoOfe)) { return true;}
            else{oInfoError.addError("CAM_OFE_TIP_OFE","EROFE0064");return false;}
		}
		else {
				 if(Debug.isErrorEnabled()) {
				 Debug.error("Excepci\u00f3n capturada en validaCompartirGestionTipoOfe()");}
				 throw new Exception();
		}


	}

	/**
	 * Método que comprueba si la situación de oferta es válida para compartir su gestión.
	 * @param oInfoError
	 * @param sSitOfe
	 * @return
	 * @throws Exception
	 */
	public static boolean validaCompartirGestionSitOfe(InfoError oInfoError,String sSitOfe) throws Exception{

		if(sSitOfe != null){
            if ("03".equals(sSitOfe)||
            	"04".equals(sSitOfe)||
				"05".equals(sSitOfe)) { return true;}
            else{ oInfoError.addError("CAM_OFE_COD_SIT_OFE","EROFE0063");return false;}
		}
		else {
				 if(Debug.isErrorEnabled()) {
				 Debug.error("Excepci\u00f3n capturada en validaCompartirGestionSitOfe()");}
				 throw new Exception();
		}


	}

	/**
	 * Método que comprueba si el estado de oferta es válida para compartir su gestión.
	 * @param oInfoError
	 * @param ofe InfoOfe La InfoOfe que se quiere compartir la gestión.
	 * @return
	 */
	public static boolean validaCompartirGestionEstadoOfe(InfoError oInfoError, InfoOfe ofe){
	// An offer delegated from another region is accepted as well as one of our own. An error is
	// recorded only when it is delegated to another region; any other non-own state returns false
	// without an error.
	if ( ofe.isOfertaDeCA() ||  ofe.isDelegadaDesdeCA()){return true ;}
            else{
            if (ofe.isDelegadaAOtraCA()) {oInfoError.addError("CAM_OFE_EST_OFE","EROFE0061");}
            }
            return false;
	}

	/**
	 * Valida si es posible conclusionar la ofer es posible
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */
	public static boolean validaConclusionCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		String sSitOfe = new String();

		try{
			// The value read from CAM_ERR is not used by the checks below.
			sSitOfe = (String) ofe.get("CAM_ERR");

			// The active search check adds its own error and returns true when a search is active,
			// so the result is negated. Both checks always run, so the user sees every error.
			isOK &= ! isProcesoBusquedaActivo( oInfoError,  ofe);
			isOK &=  isOfertaCA( oInfoError,  ofe);



			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaConclusionCliente()",e);
			}
			throw new SicasException(e.getMessage());
		}

	}

	/**
	 * Valida si es posible conclusionar la ofer es posible
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return boolellano indicando si se puede o no conclsionar con error
	 */
	public static boolean validaConclusionErrorCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		try{

			isOK &= ! isProcesoBusquedaActivo( oInfoError,  ofe);
			isOK &=  isOfertaCA( oInfoError,  ofe);
			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaConclusionErrorCliente()",e);}
				throw new SicasException("Excepci\u00f3n en ValidacionesOfe.validaConclusionErrorCliente()",e);
		}

	}

	/**
	 * Valida si es posible la baja de la oferta por el centro
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return si es posible o no la baja de la oferta
	 */
	public static boolean validaBajaCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		try{
			isOK &=  isOfertaCA( oInfoError,  ofe);
			return isOK;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaBajaCliente()",e);}
				throw new SicasException("Excepcion en ValidacionesOfe.validaBajaCliente()",e);
		}

	}

	/**
	 * Valida si un proceso de Localizacion de Proceso Activo existe para una oferta
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */
	public static boolean isProcesoBusquedaActivo(InfoError  oInfoError, InfoOfe ofe) {
		// Returns true when the offer has an active candidate search, after adding EROFE0075.
		boolean isError = true;

		if ( ! ofe.isProcesoBusquedaCandidatos()){return false;}

		oInfoError.addError("CAM_OFE_IND_PBA","EROFE0075");
		return isError;
	}

	/**
	 * Valida si es cualquiera de las tres posibilidades para poder modificar la oferta por parte del centro
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */
	public static boolean isOfertaCA(InfoError  oInfoError, InfoOfe ofe) {
		// Unlike the shared-management check, delegation in either direction is rejected here,
		// each with its own error code.
		if (ofe.isOfertaDeCA()) {return true;}
		else if (ofe.isDelegadaAOtraCA()){oInfoError.addError("CAM_OFE_EST_OFE","EROFE0061");}
		else if (ofe.isDelegadaDesdeCA()){oInfoError.addError("CAM_OFE_EST_OFE","EROFE0062");}
		return false;
	}

	/**
	 * Valida si un  oferta es difundible o no
	 */
	public static boolean isOfertaDifundible(SiThinlet si, InfoOfe oferta, InfoError error)throws Exception {
		boolean isOK = true;
		try {
			//Comprobamos que no haya un proceso de búsqueda activo
			if ( oferta.isProcesoBusquedaCandidatos()) {
				error.addError("IROFE0013");
				isOK = false;
			}

			//Si la ofertas es compartida con otra CA no se puede difundir
			if(oferta.isDelegadaAOtraCA()){
				error.addError("IROFE0012");
				isOK = false;
			}


			//Se comprueba que no se hayan alcanzado el número máximo de difusiones autonómicas
			Map hValores = si.getTablasValores().getElementos("MEDIDIFUAU","CAM_OFE_MED_DIF_AUT");

			int _nMaxDifusionesAutonomicas = hValores.keySet().size();
			int _nNumDifusionesAutonomicas = oferta.getDifusionesAutonomicas().size();

			// The limit counts as reached only when the offer already has as many regional
			// diffusions as there are entries in table MEDIDIFUAU, and either key "1" is absent
			// from that table or the offer already has a state-wide diffusion on the server date.
			// With 3 table entries, 3 existing diffusions and key "1" present, the error is raised
			// only if isDifusionEstatal is true.
			if ((_nMaxDifusionesAutonomicas <= _nNumDifusionesAutonomicas) && (!hValores.containsKey("1") || oferta.isDifusionEstatal(si.fechaServidor)) ){
				error.addError("IROFE0017");
				isOK = false;
			}

			//Control del número de candidatos vinculados a la oferta
			String _sIndControlCandVinculados = si.getTablasValores().getValor("OFE_IND_CON_NUM_CAN_VIN");

			if("S".equalsIgnoreCase(_sIndControlCandVinculados)){

				int _nNumCandidatosVinculados = 0;
				int _nNumMaxCandidatosSolicitados = 0;
				int _nNumCandidatosOferta = 0;
				int _nNumCandidatosDescartados = 0;
				int _nNumCandidatosRechazados = 0;
				int _nNumCandidatosDNMAP = 0;
				int _nNumCVsPuesto = 0;
				int _nNumPuestosExistentes = 0;

				InfoProceso tmpIp = new InfoProceso("OFE","DIFUSION_AUTONOMICA",null,"consultaRelOfeDem",si.getTablasValores());
				HashMap hDatosInput = new HashMap();

				//Rellenamos el input y procesamos la búsqueda para conocer el número de candidatos rechazados.
				tmpIp.getDatos().clear();
				hDatosInput.clear();
				ArrayList aIdOferta = new ArrayList();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				ArrayList aTipoResultado = new ArrayList();
				aTipoResultado.add("21");
				aTipoResultado.add("22");
				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(4),aTipoResultado);
				tmpIp.addDatos(hDatosInput);

				// procesarPeticion returns the processed InfoProceso; any error message turns into
				// an exception, so no partial count is used.
				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				// A null count leaves the value at 0 rather than failing.
				String strNumCandRech = (String) tmpIp.getDatos(0);
				if(strNumCandRech != null){
					_nNumCandidatosRechazados = Integer.parseInt(strNumCandRech);
				}

				//Procesamos de nuevo la búsqueda para conocer el número de candidatos DNMAP.
				tmpIp.getDatos().clear();
				hDatosInput.clear();
				aIdOferta = new ArrayList();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				ArrayList aTipoSituacion = new ArrayList();
				aTipoSituacion.add("07");
				aTipoResultado = new ArrayList();
				aTipoResultado.add("12");
				aTipoResultado.add("13");
				aTipoResultado.add("14");
				aTipoResultado.add("15");
				aTipoResultado.add("16");
				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(2),aTipoSituacion);
				hDatosInput.put(String.valueOf(4),aTipoResultado);
				tmpIp.addDatos(hDatosInput);

				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				String strNumCandDnmap = (String) tmpIp.getDatos(0);
				if(strNumCandDnmap != null){
					_nNumCandidatosDNMAP = Integer.parseInt(strNumCandDnmap);
				}

				_nNumCandidatosDescartados = _nNumCandidatosRechazados + _nNumCandidatosDNMAP;


				//Procesamos de nuevo la búsqueda para conocer el número de candidatos de la oferta.
				tmpIp.getDatos().clear();
				// Key 4 (result types) is not set again here, so the clear on hDatosInput is
				// needed to drop the result types of the DNMAP query from this count.
				hDatosInput.clear();
				aIdOferta.clear();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				aTipoSituacion.clear();
				aTipoSituacion.add("02");
				aTipoSituacion.add("04");
				aTipoSituacion.add("03");
				aTipoSituacion.add("05");
				aTipoSituacion.add("10");
				aTipoSituacion.add("06");
				aTipoSituacion.add("09");
				aTipoSituacion.add("11");

				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(2),aTipoSituacion);
				tmpIp.addDatos(hDatosInput);

				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				String strNumCandOfe = (String) tmpIp.getDatos(0);
				if(strNumCandOfe != null){
					_nNumCandidatosOferta = Integer.parseInt(strNumCandOfe);
				}

				// Linked candidates are the offer's candidates minus those discarded (rejected
				// plus DNMAP). For example, 20 on the offer, 3 rejected and 2 DNMAP gives 15
				// linked.
				_nNumCandidatosVinculados = _nNumCandidatosOferta - _nNumCandidatosDescartados;
				// Integer.parseInt throws NumberFormatException on a non-numeric value, which is
				// logged and rethrown by the outer catch.
				_nNumCVsPuesto = Integer.parseInt( oferta.get("CAM_OFE_NUM_CVS_PUE") != null ? (String)oferta.get("CAM_OFE_NUM_CVS_PUE"): "0" );
				_nNumPuestosExistentes = Integer.parseInt( oferta.get("CAM_OFE_NUM_PUE_GES") != null ? (String)oferta.get("CAM_OFE_NUM_PUE_GES"): "0" );

				// The maximum is CVs per post times posts under management; missing fields count
				// as "0". For example, 5 CVs and 3 posts allow 15, so 15 linked candidates already
				// reach the limit and raise IROFE0014. If either field is missing, the maximum is
				// 0 and the check always fails.
				_nNumMaxCandidatosSolicitados = _nNumCVsPuesto * _nNumPuestosExistentes;

				if (_nNumCandidatosVinculados < _nNumMaxCandidatosSolicitados) {
					isOK &= true;
        		}
				else {
					error.addError("IROFE0014");
					isOK = false;

				}


			}else{

				isOK &= true;

			}


		}catch(Exception e)  {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.isOfertaDifundible ",e);
			}
			throw e;
		}


		return isOK;

}

    /*
     * Métodos para validar las listas de tipo de centros, entidades supramunicipales y entidades gestoras.
     */

	/**
	 * Método para validar el registro de tipo de centros
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param tipoCentro String con el tipo de centro seleccionado
	 * @param listaTiposCentro Lista con los tipos de centro ya rellenos
	 * @return boolean indicando si el tipo de centro se puede registar en la lista.
	 */
	public static boolean validaRegistroTiposCentro(InterfaceInfoProceso ip, InterfaceTV oTV,
														   String tipoCentro,List listaTiposCentro){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamTipoCentro = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamTipoCentro = "CAM_OFE_TIP_CEN_GES_COM";
        }else {
            sCamTipoCentro = "CAM_OFE_TIP_CEN";
        }

		//Comprobamos que viene rellenado el tipo de centro
		if (tipoCentro == null){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que el tipo de centro está en su correspondiente tabla de valores
		if(tipoCentro != null && (!ValidaClienteReglas.validaLista(oTV,"TIPENTGEST",tipoCentro,sCamTipoCentro))){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que el tipo de centro no haya sido registrado con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamTipoCentro);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamTipoCentro,tipoCentro);

		// A duplicate is a list entry whose value for this field equals the new value.
		if(UtilesClienteReglas.existeRegistro(listaTiposCentro,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0147");
			isOK = false;
		}


		return isOK;
	}

	/**
	 * Método para validar el registro de entidades supramunicipales
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param entSupramun String con la entidad supramunicipal seleccionada
	 * @param listaEntSupramun Lista con las entidades supramunicipales ya rellenas
	 * @return boolean indicando si la entidad supramunicipal se puede registar en la lista.
	 */
	public static boolean validaRegistroEntidadesSupramunicipales(InterfaceInfoProceso ip, InterfaceTV oTV,String entSupramun,List listaEntSupramun){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamEntidadSupra = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamEntidadSupra = "CAM_OFE_SPR_GES_COM";
        }else {
            sCamEntidadSupra = "CAM_OFE_SPR_DIF_AUT";
        }


		//Comprobamos que viene rellenada la entidad supramunicipal
		if (entSupramun == null){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que la entidad supramunicipal está en su correspondiente tabla de valores
		if(entSupramun != null && (!ValidaClienteReglas.validaLista(oTV,"TAYCOMAR",entSupramun,sCamEntidadSupra))){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que la entidad supramunicipal no haya sido registrada con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamEntidadSupra);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamEntidadSupra,entSupramun);

		if(UtilesClienteReglas.existeRegistro(listaEntSupramun,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0136");
			isOK = false;
		}

		return isOK;
	}

	/**
	 * Método para validar el registro de entidades gestoras
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param entGestora String con la entidad gestora seleccionada
	 * @param listaEntGestoras Lista con las entidades gestoras ya rellenas
	 * @return boolean indicando si la entidad gestora se puede registar en la lista.
	 */
	public static boolean validaRegistroEntidadesGestoras(InterfaceInfoProceso ip, InterfaceTV oTV,String entGestora,List listaEntGestoras){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamEntGes = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamEntGes = "CAM_OFE_COD_ENT_GES_GES_COM";
        }else {
            sCamEntGes = "CAM_OFE_COD_ENT_GES_DIF";
        }

		//Comprobamos que viene rellenada la entidad gestora
		if (entGestora == null){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que la entidad gestora está en su correspondiente tabla de valores
		if(entGestora != null && (!ValidaClienteReglas.validaLista(oTV,"ENTIGEES",entGestora,sCamEntGes))){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que la entidad gestora no haya sido registrada con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamEntGes);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamEntGes,entGestora);

		if(UtilesClienteReglas.existeRegistro(listaEntGestoras,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0148");
			isOK = false;
		}
		return isOK;
	}

	// REGLAS PARA LAS TABLAS DE OFERTA DE EMPLEO

//  Provincias
	 public static boolean validaRegistroProvincias(InterfaceInfoProceso ip, InterfaceTV oTV, String provincia, List listaProvincias){ 	    	 	 		 	 	  
		boolean isOK = true;
		
  	  	String proceso = ip.getProceso();
		String sCamProvincia = new String();
		
		// Only the process "COMPARTIR_GESTION" uses the shared-management field. Every other
		// process reports against the automatic-diffusion field.
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamProvincia = "CAM_OFE_PRO_GES_COM";
		}
		else{
			sCamProvincia = "CAM_OFE_PRO_DIF_AUT";
		} 			
		// A null province is reported as EROFE0002 and skips the list-of-values check. The
		// duplicate check still runs with the null value.
		if(provincia==null){			
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0002");
			isOK=false;
		}
		//valida formato y codigo con la lista de valores					
		if(provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,sCamProvincia)){
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0003");
			isOK=false;
		}	 
		// Si el registro ya existe en la lista mostrar mensaje de error.
		ArrayList claves = new ArrayList();
		claves.add(sCamProvincia);		
		
		HashMap tmpHM = new HashMap();
			
		tmpHM.put(sCamProvincia, provincia);					
		// Detects a duplicate when listaProvincias already holds a record whose value under
		// sCamProvincia equals provincia. The same province cannot be added twice.
		if (UtilesClienteReglas.existeRegistro(listaProvincias, claves, tmpHM)){
			
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0135");			
			isOK=false;
		}		
		return isOK;
 	}

//	Municipios
	public static boolean validaRegistroMunicipios(InterfaceInfoProceso ip, InterfaceTV oTV, String municipio, List listaMunicipios){ 	    	 	 		 	 	  
		boolean isOK = true;
		String proceso = ip.getProceso();
		String sCamMunicipio = new String();
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamMunicipio = "CAM_OFE_MUN_GES_COM";
		}
		 else{
			sCamMunicipio = "CAM_OFE_MUN_DIF_AUT";
		 }
			
			if(municipio==null){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0002");
				isOK=false;
			}
			//valida formato y codigo con la lista de valores					
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,sCamMunicipio)){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0003");
				isOK=false;
			}	
			// Si el registro ya existe en la lista mostrar mensaje de error.
			ArrayList claves = new ArrayList();
			claves.add(sCamMunicipio);		
			
			HashMap tmpHM = new HashMap();
				
			tmpHM.put(sCamMunicipio, municipio);					
			if (UtilesClienteReglas.existeRegistro(listaMunicipios, claves, tmpHM)){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0134");			
				isOK=false;
			}		
		return isOK;
 	}

//	 Islas
	public static boolean validaRegistroIslas(InterfaceInfoProceso ip, InterfaceTV oTV, String isla, List listaIslas){ 	    	 	 		 	 	  
		boolean isOK = true;
		String proceso = ip.getProceso();
		String sCamIsla = new String();
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamIsla = "CAM_OFE_ISL_GES_COM";
		}
		else{
			sCamIsla = "CAM_OFE_ISL_DIF_AUT";
		}
		if(isla==null){
			ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0002");
			isOK=false;
			}
			//valida formato y codigo con la lista de valores					
		 if(isla != null && !ValidaClienteReglas.validaLista(oTV,"TBLISLAS",isla,sCamIsla)){
				ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0003");
				isOK=false;
			}
			// Si el registro ya existe en la lista mostrar mensaje de error.
			ArrayList claves = new ArrayList();
			claves.add(sCamIsla);		
			
			HashMap tmpHM = new HashMap();
				
			tmpHM.put(sCamIsla, isla);					
			if (UtilesClienteReglas.existeRegistro(listaIslas, claves, tmpHM)){
				
				ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0137");			
			isOK=false;
		}		
		return isOK;
 	}

	/**
	 * Reads the community code from the system property "sicas.codigo.comunidad". If that property
	 * is not set, comunidad is null and is passed to getElementos as it stands.
	 */
	public Map recuperaProvinciasComunidadSistema(InterfaceTV oTV){

		//	comunidad pasada por parametro
  	  	String comunidad = System.getProperty("sicas.codigo.comunidad");
  	  	String origenDato = "TCGPROVI-TAUCOMAU";
  		// retornamos la lista de provincias que pueden elegirse, luego la recuperamos por tags
  	  	
  	  	Map hmDatos = oTV.getElementos(origenDato, comunidad, "");
  		return hmDatos;
  	}

	public boolean perteneceCampoAPlantilla(String cam_id,InfoPlantillaOferta plantilla){
		   List listaGrupos;
		   InfoGrupoPlantilla grupo;
		   List listaCampos;
		   HashMap campo;
		   boolean encontrado=false;
		
	        
	           try{	        								
				
				// A null template means no field belongs to it. Any exception during the walk also
				// yields false after it is logged.
				if (plantilla==null)
					return false;
				
				listaGrupos = plantilla.getGruposPlantilla();
				for (int i=0;i<listaGrupos.size();i++){
					
				     grupo=(InfoGrupoPlantilla)listaGrupos.get(i);
				     listaCampos =grupo.getCamposGrupo();
				  
					  for(int j=0;j<listaCampos.size();j++){
						  campo=(HashMap)listaCampos.get(j);
						  // The comparison ignores case. A null cam_id throws
						  // NullPointerException, which the catch turns into false.
						  if (cam_id.equalsIgnoreCase((String)campo.get("CAM_OFE_CAM_OFE_CAM_GRU"))){
							  return true;
						  }					   
					  }//for
					
					}//fin for i
		       }
			   catch (Exception e)  {
				 	if(Debug.isErrorEnabled()){ 	Debug.error("Execption en ValidacionesOfe.perteneceCampoAPlantilla ",e);} 
		      return false;   	
			   }
		return encontrado;
		 
	   }

	public boolean validaFechasDifuAuto(InfoProceso ip,InfoOfe oInfoOfe,String camfecIni,String camfecFin){
		// Start and end dates are compared without checking against today's date.
		return validaFechasIniFin(ip,oInfoOfe,camfecIni,camfecFin,false);
	}
	 /**Comprueba si la Plantilla esta vigente a partir de su fecha de comienzo 
         *  Si el dato obtenido es menor o igual a la fecha del servidor muestra un mensaje informativo	  
         */
		public boolean isPlantillaVigente(InterfaceInfoProceso ip,SiThinlet sithinlet,String sFechaInicioVigencia,String sCampoInicioVigencia) throws Exception{
	 	boolean isOK = false;
	 	try{
				if (sFechaInicioVigencia!=null){
					Fecha fecha1 = new Fecha(sFechaInicioVigencia);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);					
					// Any result other than 1 counts as vigente, so a start date equal to the
					// server date also raises EROFE0170. Here true means the message was added,
					// not that validation passed.
					if (fecha1.comparaFechas(fecha2)!=1){
						ip.getMapaMsgErrores().addError(sCampoInicioVigencia, "EROFE0170");
						isOK = true;
					}					
				}
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Excepción capturada en ValidacionesOfe.isPlantillaVigente()",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }

	 /**Comprueba si la Plantilla esta en baja logica a partir de su fecha de fin  
        *  Si el dato obtenido es menor a la fecha del servidor muestra un mensaje informativo	  
        */
	public boolean isPlantillaEnBajaLogica(InterfaceInfoProceso ip,SiThinlet sithinlet,String sFechaFinVigencia) throws Exception{
	 	boolean isOK = false;
	 	try{
				if (sFechaFinVigencia!=null){
					Fecha fecha1 = new Fecha(sFechaFinVigencia);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);					
					// Only an end date strictly before the server date counts as a logical removal
					// (baja). An end date equal to today does not.
					if (fecha1.comparaFechas(fecha2)==-1){
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_PLA", "EROFE0173");
						isOK = true;
					}					
				}
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Excepción capturada en ValidacionesOfe.isPlantillaEnBajaLogica()",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }

	/** Comprueba si la Plantilla esta asignada ya a alguna oferta  
         *  Muestra un mensaje informativo de que la plantilla ya esta asignadas	  
         */
	public boolean isPlantillaAsignadaAOferta(InterfaceInfoProceso ip,SiThinlet sithinlet,String sCodigoPlantilla) throws Exception{
	 	boolean isOK = false;
	 	try{
			InfoProceso tmpIp = new InfoProceso("OFE", ip.getProceso(), null,"CONSULTA_PLANTILLA_ASIGNADA", ip.getInterfaceTV());
			HashMap hDatosInput = new HashMap();
			hDatosInput.put("CAM_OFE_PLA_OFE", sCodigoPlantilla);
			tmpIp.addDatos(hDatosInput);
			tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");
			
			// Any error reported by the remote query is turned into a plain Exception so that the
			// catch below handles it. That path adds EROFE0005 and rethrows.
			if (!tmpIp.getMapaMsgErrores().isEmpty()) throw new Exception();
			
			HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
	    
			// If the response lacks "bIsPlantillaAsignada", the unboxing throws and the catch path
			// reports EROFE0005.
			Boolean bIsPlantillaAsignada = (Boolean)hDatosOutput.get("bIsPlantillaAsignada");
		    
			if (bIsPlantillaAsignada.booleanValue()){
				ip.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", "EROFE0174");
				isOK = true;					
			}
			
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Execption en ValidacionesOfe.isPlantillaAsignadaAOferta ",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }

	public boolean validaFechasIniFin(InfoProceso ip,Map oInfoIntercambio ,String camfecIni,String camfecFin,boolean validaFechaSistema){
		
			boolean isOK = true;
			Fecha fechaIni = null;
			Fecha fechaFin = null;
			
			try{
					if((String)oInfoIntercambio.get(camfecIni)!=null){
						fechaIni = new Fecha((String)oInfoIntercambio.get(camfecIni));					
					}
					if((String)oInfoIntercambio.get(camfecFin)!=null){
						fechaFin = new Fecha((String)oInfoIntercambio.get(camfecFin));	
						
					}
						
					if (validaFechaSistema){
						Fecha fechaHoy = new Fecha();
						// fechaIni may be null here when the start field is empty, because it is
						// only built when the map holds a value. The comparison then receives
						// null.
						if (fechaHoy.comparaFechas(fechaIni)>=0){
							ip.getMapaMsgErrores().addError(camfecIni,"EROFE0168");
							return false;
						}
					}
					if((fechaFin!=null) && (fechaIni!=null))
					{
						// Equal dates are allowed. Only a start date after the end date raises
						// EROFE0177 on the end field.
						if(fechaIni.comparaFechas(fechaFin)>0){
							ip.getMapaMsgErrores().addError(camfecFin,"EROFE0177");
							isOK=false;
						}
					}
			}catch(FechaException fe){
				ip.getMapaMsgErrores().addError("EROFE0005");
				isOK=false;
				
			}
			return isOK;
			
	   }

		/** Comprueba que una las fecha inicio de una oferta no este dentro de otra oferta ya existente  
         *  En el caso de que este dentro muestra un mensaje de error   
         */
		public boolean isFueraRangoFechas(InfoProceso ip,Map oInfoIntercambio,String camfechaIniDesde,String camfechaIniHasta,String camfechaFinDesde,String camfechaFinHasta){
		   	 	
			 	boolean isFueraRango = false;
			 	
			 	try{
					if((String)oInfoIntercambio.get(camfechaIniDesde)!=null){
				
					 if((String)oInfoIntercambio.get(camfechaIniHasta)==null){ // sino tiene fecha de inicio hasta
						 
						Fecha fechaIniDesde = new Fecha((String)oInfoIntercambio.get(camfechaIniDesde));
						// Only reached when the "hasta" start field is empty, so the "desde" date
						// is checked against the end range by itself. When both are present, only
						// the "hasta" date is checked below.
						if (isFueraRangoFechas(ip, oInfoIntercambio, fechaIniDesde, camfechaFinDesde, camfechaFinHasta)){
							ip.getMapaMsgErrores().addError(camfechaIniDesde,"EROFE0167");
							isFueraRango = true;
						}
					  } // fin SI
					}
					
					
					/*Cuando se ha rellenado fecha de inicio y se quiere buscar dentro del rango, se  debe comprobar este dato*/
					
					if((String)oInfoIntercambio.get(camfechaIniHasta)!=null){
						 Fecha fechaIniHasta = new Fecha((String)oInfoIntercambio.get(camfechaIniHasta));
						 if (isFueraRangoFechas(ip, oInfoIntercambio, fechaIniHasta, camfechaFinDesde, camfechaFinHasta)){
								ip.getMapaMsgErrores().addError(camfechaIniHasta,"EROFE0167");
								isFueraRango = true;
							}
						
					}// fin SI
							
			 	}catch (FechaException fe) {
			 		if (Debug.isMensajeEnabled()){
			 			Debug.mensaje(this,"isFueraRangoFechas(InfoProceso,InfoOfe,String,String,String,String)",fe);
					}
					ip.getMapaMsgErrores().addError("EROFE0005");
					// An unparseable date counts as out of range. Other exceptions add EROFE0005
					// but leave the result false.
					isFueraRango = true;
				}
			    catch (Exception e) {
			    	if (Debug.isErrorEnabled()){	Debug.error(this, e, "isFueraRangoFechas(InfoProceso,InfoOfe,String,String,String,String)");}
					ip.getMapaMsgErrores().addError("EROFE0005");
			 	 }
			    return isFueraRango;		
			}
		/** Comprueba si la fecha de inicio introducida está entre el rango de fecha inicio y fin de una oferta
         *  En el caso de que este fuera devuelve true   
         */
		public boolean isFueraRangoFechas(InfoProceso ip,Map oInfoIntercambio,Fecha fechaVar,String camfechaFinDesde,String camfechaFinHasta)throws FechaException{
		   		 	
			 	boolean isFueraRango = false;
			 	      		  
				 try{
					/*Si existe rango de fecha, existe la extremo de fin desde*/
					if((String)oInfoIntercambio.get(camfechaFinDesde)!=null){
						 Fecha fechaFinDesde = new Fecha((String)oInfoIntercambio.get(camfechaFinDesde));
						if (fechaVar.comparaFechas(fechaFinDesde)>0)
							isFueraRango = true;
					}/*Si no existe rango de fecha, comprobamos si existe otra fecha suelta que habría que comprobar*/
					else if((String)oInfoIntercambio.get(camfechaFinDesde)==null && (String)oInfoIntercambio.get(camfechaFinHasta)!=null)
					{
						 Fecha fechaFinHasta = new Fecha((String)oInfoIntercambio.get(camfechaFinHasta));		
						if (fechaVar.comparaFechas(fechaFinHasta)>0){
							isFueraRango = true;
						}
					}
				 }catch (Exception e) {				
					 if(Debug.isErrorEnabled()) {
						 Debug.error(this, e, "Execption en ValidacionesOfe.isFueraRangoFechas ");
						}
					ip.getMapaMsgErrores().addError("EROFE0005");
				}
			 
			 return isFueraRango;		
			}
		/**
		 * Valida los datos de la oferta con la plantilla: comprueba que la plantilla esta vigente y que las
		 * edades minima y maxima de la plantilla son compatibles con la experiencia en las ocupaciones,
		 * los permisos de conducir y los vehiculos de la oferta.
		 * @param ip
		 * @param sithinlet
		 * @param datosPantalla
		 * @param datosBBDD
		 * @param plantilla
		 * @return: <b>boolean</b> true si la validacion es aceptada y false si tiene algun problema 
		 */
		public boolean validaDatosConPlantilla(InterfaceInfoProceso ip, SiThinlet sithinlet,
											   HashMap datosPantalla, InfoOfe datosBBDD, 
											   InfoPlantillaOferta plantilla) {
			// With no template there is nothing to check, so the method passes without touching
			// the error map.
			if(plantilla==null){
				// Si no existe ninguna plantilla, no se hace nada.
				return true;
			}
			
			boolean isOK = true;
			try{				
				InterfaceTV oTV = sithinlet.getTablasValores();
				
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> PROCEDE A REALIZAR LAS VALIDACIONES RELACIONADAS CON LA PLANTILLA!");

				//Comprobamos que la plantilla esta vigente
				try{					
					// A template that is no longer vigente is reported, but validation continues
					// and the field rules are still applied.
					if(!plantilla.esVigente(new Fecha(sithinlet.fechaServidor))) {
						
						ip.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", "EROFE0166");
						isOK=false;
					}
				}catch(FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0077");
					isOK=false;
				}

				// Comprobamos campo a campo todas las reglas
				List grupos = plantilla.getGruposPlantilla(); // lista de grupos de la plantilla 
				for (int iCnt=0;iCnt<grupos.size();iCnt++){
					InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla)grupos.get(iCnt);
					List campos = grupoCampos.getCamposGrupo(); // Lista de campos (hashMaps) del grupo
					for (int jCnt=0;jCnt<campos.size();jCnt++){
						HashMap hCampo = (HashMap)campos.get(jCnt); // Detalle del registro de los campos de cada grupo
						String campo = (String)hCampo.get("CAM_OFE_CAM_OFE_CAM_GRU");
						String valorCampo = (String)hCampo.get("CAM_OFE_VAL_CAM_CAN_GRU");
				if("CAM_OFE_EDA_MIN_REC".equals(campo) && valorCampo != null){
						/*Validacion de la edad con respecto a experiencia*/
						if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI")!=null && !ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), valorCampo)) {						
							ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0182");
							isOK=false;
						}
						// Each alternative occupation with experience is checked against the same
						// age. Every failure adds its own EROFE0182, so duplicates are possible.
						if (datosPantalla.get("AGR_OFE_DAT_OCU_ALT")!=null && ((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size()>0){
							   ArrayList listaOcupAlt = (ArrayList)datosPantalla.get("AGR_OFE_DAT_OCU_ALT");
							   for (int i=0;i<listaOcupAlt.size();i++){
							   		HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
							   		if (ocupacion.get("CAM_OFE_EXP_OCU_ALT")!=null){
							   		 if (!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), valorCampo)){
							   		 	ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0182");
										isOK=false;
								     }//fin if
							   }//fin if	
						   	
					      }//fin for
						}//fin if
						/*Validacion de la edad con respecto al permiso de conducir*/
						 List listaPermisosCond = (List)datosPantalla.get("AGR_OFE_PRM_CON");
						 if(listaPermisosCond!=null){
						 	// The && short-circuits, so once isOK is false the driving-permit
						 	// validation is not called at all for this field, and its messages are
						 	// not added.
						 	isOK = isOK && ValidaOtrosRequisitos.validaDatosPermisosConducir(ip, oTV, listaPermisosCond, (String)datosPantalla.get("CAM_OFE_TOD_ALG_PER_CON"), valorCampo,null,(String)datosPantalla.get("CAM_OFE_AUS_GRU_PRM_CON"));
						 }
						 
						/*Validacion de la edad con respecto a los vehiculos*/
						 List listaVehiculos = (List)datosPantalla.get("AGR_OFE_VEH_DIS");
						 if(listaVehiculos!=null){
						 	// Only items not marked as deleted are considered.
						 	List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
						 	boolean check = true;
						 	// The loop stops at the first vehicle whose required age exceeds the
						 	// template age, so EROFE0095 is added at most once. For example, a
						 	// minimum age of 18 against a required age of 21 fails.
						 	for(int i=0;i<listaVehiculosEfectiva.size() && check;i++){
						 		HashMap vehiculo = (HashMap)listaVehiculosEfectiva.get(i);

								// A vehicle type with no required age (null or empty) is skipped.
								String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String)vehiculo.get("CAM_OFE_TIP_VEH_DIS"),"");
								if (strEdadNecesaria!=null && !"".equals(strEdadNecesaria)){
								   	// valorCampo comes from the template as a string. A
								   	// non-numeric value throws NumberFormatException, which the
								   	// outer catch turns into EROFE0005 and which stops all
								   	// remaining template checks.
								   	int edadMinima = Integer.parseInt(valorCampo);
								   	int edadNecesaria = Integer.parseInt(strEdadNecesaria);
								
								   if (edadMinima<edadNecesaria){
								   	
								   		check=false;
								   		ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
										isOK=false;
								   } 
								}
						 	}
						 	
						 }
							}// fin de the if
					   else if("CAM_OFE_EDA_MAX_REC".equals(campo) && valorCampo != null){
						   /*Validacion de la edad con respecto a experiencia*/
						   
						   if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI")!=null && !ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), valorCampo)) {						
								ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0183");
								isOK=false;
							}
								
							 if (datosPantalla.get("AGR_OFE_DAT_OCU_ALT")!=null && ((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size()>0){								 
								   ArrayList listaOcupAlt = (ArrayList)datosPantalla.get("AGR_OFE_DAT_OCU_ALT");
								  
								   for (int i=0;i<listaOcupAlt.size();i++){
								   	HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
								   	
								   	  if (ocupacion.get("CAM_OFE_EXP_OCU_ALT")!=null){							   		
								   			 if (!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), valorCampo)){
								   		   	 	ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0183");
											    isOK=false;
								     	     }//fin if
								
								  }//fin if	
								}//fin for
								
						   }//fin if			
							
						
						   	//Validacion de la edad con respecto al permiso de conducir	               
							List listaPermisosCond = (List)datosPantalla.get("AGR_OFE_PRM_CON");
							
							if(listaPermisosCond!=null){
								isOK = isOK && ValidaOtrosRequisitos.validaDatosPermisosConducir(ip, oTV, listaPermisosCond, (String)datosPantalla.get("CAM_OFE_TOD_ALG_PER_CON"), valorCampo,null,(String)datosPantalla.get("CAM_OFE_AUS_GRU_PRM_CON"));
							}
							 
							//Validacion de la edad con respecto a los vehiculos
							 List listaVehiculos = (List)datosPantalla.get("AGR_OFE_VEH_DIS");
							 if(listaVehiculos!=null){
							 	List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
							 	boolean check = true;
							 	for(int i=0;i<listaVehiculosEfectiva.size() && check;i++){
							 		HashMap vehiculo = (HashMap)listaVehiculosEfectiva.get(i);
	
									String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String)vehiculo.get("CAM_OFE_TIP_VEH_DIS"),"");
									
									 if (strEdadNecesaria!=null && !"".equals(strEdadNecesaria)){
									   	int edadMaxima = Integer.parseInt(valorCampo);
									   	int edadNecesaria = Integer.parseInt(strEdadNecesaria);
									
									   // The maximum age must also reach the vehicle's required
									   // age. For example, a maximum of 20 against a required 21
									   // fails with EROFE0180.
									   if (edadMaxima<edadNecesaria){
									   	
									   		check=false;
									   		ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0180");
											isOK=false;
									   } 
									 }
							 	}
							 	
							 }
							
					}
					}
				}
			}catch (Exception e) {
				// Any unexpected failure adds EROFE0005, but the method still returns the current
				// isOK, which may still be true.
				if(Debug.isErrorEnabled()) { Debug.error(this, e, "validaDatosconPlantilla ");}
				ip.getMapaMsgErrores().addError("EROFE0005");
			}	
			
			return isOK;
		}

	/**
	 * Returns true if any row in camposTiposDifusion has the same campo+tipoDifusion key and an
	 * overlapping validity period. A null list means there is nothing to overlap with, so it
	 * returns false.
	 */
	public boolean seSolapaVigenciaCampoTipoDifusion(String campo, String tipoDifusion, String fechaInicio, String fechaFin, String accion,ArrayList camposTiposDifusion) 
	throws FechaException{
		
		if (camposTiposDifusion==null) return false;
		
		for(int i=0;i<camposTiposDifusion.size();i++){
			// The key is the plain concatenation of field and diffusion type, compared with
			// campo+tipoDifusion. So "AB"+"C" and "A"+"BC" produce the same key "ABC" and count as
			// a match.
			String campoTipoDifusionActual=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_CAM_TEX_DIF")+
										  (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_TIP_DIF_TEX_DIF");
			String fechaInicioAux=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
			String fechaFinAux=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");

				// If the concatenated value does not match, the dates are never parsed. Bad dates
				// in rows for other fields therefore raise no FechaException.
				if(campoTipoDifusionActual!=null && campoTipoDifusionActual.equals(campo+tipoDifusion)){
					if(seSolapanFechasVigencia(fechaInicio,fechaFin,fechaInicioAux,fechaFinAux,accion)) 
						return true;
				}
		}
    	return false;
	}

  /**
   * Decides whether [fechaInicio, fechaFin] overlaps [fechaInicioAux, fechaFinAux]. A null end
   * date means the range is open-ended. accion must be numeric, or parseInt throws
   * NumberFormatException, which FechaException does not cover.
   */
  public boolean seSolapanFechasVigencia(String fechaInicio,String fechaFin, String fechaInicioAux,String fechaFinAux, String accion) throws FechaException
  {
	Fecha fecha1 = null;
	Fecha fecha2 = null;
	Fecha fecha3 = null;
	Fecha fecha4 = null;

	// por defecto decimos que no se solapan las fechas
	boolean isOK = false;
	
	// With accion 2, an existing row with the same start date is taken to be the row being edited.
	// That row is excluded, so a record never clashes with itself.
	if ((Integer.parseInt(accion)==2)&&(fechaInicio != null && fechaInicio.equals(fechaInicioAux))){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Estamos en el caso especial de modificación");
		//En este caso no se solapan porque estoy modificando el mismo campo
		return false;
	}
	// With all four dates present, the check only asks whether the other range's start or end
	// falls inside this range. For example, this range 10 to 20 and another range 5 to 25 do not
	// overlap by this test, because neither 5 nor 25 lies within 10 to 20.
	if (fechaInicio != null && fechaFin != null && fechaInicioAux != null && fechaFinAux != null){
			try{
				fecha1 = new Fecha(fechaInicio);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha2 = new Fecha(fechaFin);		
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			try{
				fecha3 = new Fecha(fechaInicioAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha4 = new Fecha(fechaFinAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			if (fecha3.fechaEnIntervalo(fecha1, fecha2)) isOK = true;
			if (fecha4.fechaEnIntervalo(fecha1, fecha2)) isOK = true;
	   }

		// Two ranges that are both open-ended always overlap, whatever their start dates.
		if (fechaFinAux == null && fechaFin == null) return true;

		// Here exactly one end date is null, because the case where both are null already
		// returned. The null end is still passed to new Fecha below, so Fecha must accept null, or
		// this branch throws FechaException.
		if (fechaInicio != null && (fechaFinAux == null || fechaFin == null) && fechaInicioAux != null){
			try{
				fecha1 = new Fecha(fechaInicio);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha2 = new Fecha(fechaFin);		
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			try{
				fecha3 = new Fecha(fechaInicioAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha4 = new Fecha(fechaFinAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}

			// The other range is open-ended. It overlaps if this range ends on or after the other
			// range starts.
			if (fechaFinAux == null && fecha2.comparaFechas(fecha3) >= 0) return true;
			// This range is open-ended. It overlaps if the other range ends on or after this one
			// starts.
			if (fechaFin == null && fecha4.comparaFechas(fecha1) >= 0) return true;
		}

	return isOK;
  }

	/**
	 * Validates one row from the field/diffusion-type grid. It first checks the row's own dates,
	 * then checks for overlap with the other rows. Every failure adds an error to ip and returns
	 * false. A date that cannot be parsed during the overlap check is reported as EROFE0077.
	 */
	public boolean validaCampoTipoDifusion(InterfaceInfoProceso ip,HashMap datosFila,SiThinlet sithinlet)
	{
            
        String campo=(String)datosFila.get("CAM_OFE_CAM_TEX_DIF");
        String tipoDifusion=(String)datosFila.get("CAM_OFE_TIP_DIF_TEX_DIF");
        String fechaInicio=(String)datosFila.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
        String fechaFin=(String)datosFila.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
        String fechaMinimaFinVigencia=(String)datosFila.get("CAM_COTA_MINIMA_FECHA_FIN_VIGENCIA");
        String accion=(String)datosFila.get("accion");
        ArrayList camposTiposDifusion=(ArrayList)datosFila.get("AGR_OFE_REL_TIP_DIF_CAM");
        
        
        try {
	        // The row's own date errors are reported first, and the overlap check runs only when
	        // those pass.
	        if (!validaFechasVigenciaCampoTipoDifusion(ip,campo,tipoDifusion,fechaInicio,fechaFin,fechaMinimaFinVigencia,accion,sithinlet)){
	            return false;		
	        }
	        
	        if(!seSolapaVigenciaCampoTipoDifusion(campo,tipoDifusion,fechaInicio,fechaFin,accion,camposTiposDifusion)){
	            return true;
	        }
	        else{
	        	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0139");
	        	return false;
	        }
        }catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
	}

	/**
	 * True when the field has no end date, or when its end date is strictly after the server date.
	 * An end date equal to today counts as not current. If fechaInicio is null while fechaFin is
	 * set, the result is false.
	 */
	public boolean isVigenteCampo(InterfaceInfoProceso ip,String fechaInicio, String fechaFin, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		Fecha fecha2 = null;
		
		if(fechaFin==null) return true;
		
		try {
						
			if (fechaInicio != null && fechaFin != null){
				try{
					fecha1 = new Fecha(fechaInicio);
					fecha2 = new Fecha(fechaFin);
					fechaSistema = new Fecha(sithinlet.fechaServidor);
					// The server date is parsed again from its short form. This drops the time
					// part, so comparisons are by day.
					fechaSistema = new Fecha(fechaSistema.getFechaCorta());
					
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					return false; 
				}
	
				if (fecha2.comparaFechas(fechaSistema)>0) return true;
			}
			
			if (fechaInicio != null && fechaFin==null){
				return true;
			}
			
			return false;

		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
		
	}

	/**
	 * True only when fechaInicio is strictly after the server's current day. A start date of today
	 * is not future, and a null start is never future.
	 */
	public boolean isVigenciaCampoFutura(InterfaceInfoProceso ip,String fechaInicio, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		
		try {
						
			if(fechaInicio==null) return false;
			
			try {
				fecha1 = new Fecha(fechaInicio);
				fechaSistema = new Fecha(sithinlet.fechaServidor);
				fechaSistema = new Fecha(fechaSistema.getFechaCorta());
				
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
				ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
				return false; 
			}
	
			if (fecha1.comparaFechas(fechaSistema)<=0) return false;
			
			return true;

		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
		
	}

	/**
	 * Adds one error for each rule broken and returns false if any rule failed. Parse failures
	 * return at once. The rules are: a new row (accion 1) may not start before today; the end may
	 * not be before today; the start must be strictly before the end; the end may not be before
	 * cotaInferiorFechaFin.
	 */
	public boolean validaFechasVigenciaCampoTipoDifusion(InterfaceInfoProceso ip,String campo, String tipoDifusion,String fechaInicio,String fechaFin, String cotaInferiorFechaFin, String accion, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		Fecha fecha2 = null;
		
		boolean isOK = true; // por defecto decimos que las fechas son correctas
		
		
		try {
			if (fechaInicio != null){
				try{
					
					fecha1 = new Fecha(fechaInicio);
					// fechaSistema is set only inside this block. The end-date comparison below
					// relies on it, so it runs only when fechaInicio is non-null, which the
					// condition there also requires.
					fechaSistema = new Fecha(sithinlet.fechaServidor);
					fechaSistema = new Fecha(fechaSistema.getFechaCorta());
					
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
	
				// Only new rows (accion 1) are rejected for a start date in the past. Rows being
				// edited may keep a start date that has already passed.
				if(Integer.parseInt(accion)==1)//En el caso de una relación nueva
					if (fecha1.comparaFechas(fechaSistema) < 0){ 
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0175");
					isOK = false;
					}
	
			}	
			
			
			
			if (fechaInicio != null && fechaFin != null){
				try{
					fecha1 = new Fecha(fechaInicio);
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
				
				try {
					fecha2 = new Fecha(fechaFin);		
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				}
	
				if (fecha2.comparaFechas(fechaSistema) < 0){
 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del Sistema");
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0176");
						isOK = false;
				}
				
				// A start date equal to the end date is also rejected. For example, start 01/05
				// and end 01/05 gives EROFE0143.
				if (fecha1.comparaFechas(fecha2) >= 0){
		 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Inicio vigencia  posterior a la Fecha del Sistema");
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0143");
					isOK = false;
				}
				
			}
			
			
			// The lower bound on the end date is checked even when fechaInicio is null. In that
			// case fechaSistema is never used, so the missing start date does no harm here.
			if (fechaFin!=null && cotaInferiorFechaFin!=null){
				try{
					fecha1 = new Fecha(fechaFin);
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
				
				try {
					fecha2 = new Fecha(cotaInferiorFechaFin);		
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				}

				if (fecha1.comparaFechas(fecha2) < 0){
		 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del maxima de difusion");
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0160");
						isOK = false;
						return isOK;
				}
			
			}
			
		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	isOK = false;
        	return isOK;
		}

	     return isOK;
	}

	/**
	 * Adds one error per blocking condition, so several errors can be reported together. Any
	 * runtime exception, for example from a non-String value, is only logged. In that case the
	 * method returns whatever isOK held at that point.
	 */
	public static boolean isOfertaCopiable(SiThinlet sithinlet, InfoOfe oferta, InfoError error) throws Exception  { 
        boolean isOK = true;
    	
        try { 
        	
            // Situación
			String situacion = (String)oferta.get("CAM_OFE_COD_SIT_OFE");
			if ("01".equals(situacion) || 
				"02".equals(situacion) ||  
				"11".equals(situacion)){
	            	error.addError("EROFE0063");
					isOK = false;
			}
			
            // Tipo EURES
			String tipoEures = (String)oferta.get("CAM_OFE_TIP_OFE_EUR");
			if ("R".equals(tipoEures)){
            	error.addError("EROFE0064");
				isOK = false;
			}
			
            // Estado
			String estado = (String)oferta.get("CAM_OFE_EST_OFE");
			if ("2".equals(estado)){
            	error.addError("EROFE0061");
				isOK = false;
			}
			if ("3".equals(estado)){
            	error.addError("EROFE0062");
				isOK = false;
			}

			// Spanish-origin EURES offers also need the OFE.ALTA_EURES permission before they can
			// be copied.
			if (oferta.isOfertaEURESOrigenEspanya()) {
			    ArrayList aListaAcciones = new ArrayList();
			    aListaAcciones.add("OFE.ALTA_EURES");
	           if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
			    	error.addError("EROFE0428");
	    	        isOK = false;
	            }
			}
			
        } catch (Exception e)
        {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.isOfertaCopiable ",e);

        }
       
        return isOK;
	}

	/**
	 * Removes the screen keys that belong to the other offer types, so that only the data for
	 * tipoOferta remains. Types C and O, and any unknown or null type, leave hPantalla unchanged.
	 * A null hPantalla throws on remove and is only logged.
	 */
	public static void eliminaClavesAjenas(String tipoOferta, HashMap hPantalla) { 

        try { 
        	
	        if ("C".equals(tipoOferta)) {
	        	//No eliminamos ninguna
	        	
	        } else if ("Q".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_MUN_PRO_CNV");  
				hPantalla.remove("CAM_OFE_ANO_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_TIP_ENT_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_TIP_ACT_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_NUM_MEM_PRO_CNV"); 
	        	
	        } else if ("P".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_MUN_PRO_PRC");  
				hPantalla.remove("CAM_OFE_ANO_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_TIP_ENT_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_TIP_ACT_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_NUM_MEM_PRO_PRC"); 
	        	
	        } else if ("T".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("E".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
	        	hPantalla.remove("CAM_OFE_PRO_TAL"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_TAL");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("D".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
				hPantalla.remove("CAM_OFE_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NIV_PER_TAL");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("O".equals(tipoOferta)) {
	        	//No eliminamos ninguna
	        	
	        } else if ("F".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
				hPantalla.remove("CAM_OFE_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NIV_PER_TAL");
	        	
	        }
	        	        
		} catch (Exception e){ 
	        if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.eliminaClavesAjenas ",e);
	    }
	}

	/**
	 * Tells whether another child record in hijas already has the same key fields as ocurrencia.
	 * It returns false when there are no key fields, so with no key nothing counts as duplicate.
	 */
	public static boolean existeRegistro(List hijas, List camposClave, String campoIdReg, Map ocurrencia) {
		if (camposClave == null || camposClave.size() == 0 )
			return false;

		// paso 1: recorremos las ocurrencias de la lista para comprobar que no exista ninguna igual
		int i = 0;
		boolean repetido = false;
		// Stops at the first duplicate found.
		while (i < hijas.size() && !repetido){
		    // a mirar registros con estat correcte
		    if ((((Map)hijas.get(i)).get("CAM_ESTADO") == null)||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("1"))||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("0"))||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("3"))){
				// id de la ocurrencia de la lista recorrida
				String idLista = ((Map)hijas.get(i)).get(campoIdReg).toString();
				// id de la ocurrencia que se está grabando
				String idReg = (String) ocurrencia.get(campoIdReg);
	
				// si son ocurrencias diferentes comprobamos los campos que forman la clave
				if (!idLista.equals(idReg)){
					boolean rep = true;
					int k=0;
					// All key fields must match for a duplicate. The comparison ignores case, and
					// a null in the list matches only a null in ocurrencia.
					while (k<camposClave.size() && rep){
						// si el registro de la lista tiene el campo clave a null hay que comprobar que la ocurrencia que se está grabando también
						if( ((Map)hijas.get(i)).get(camposClave.get(k))==null){
							if(ocurrencia.get(camposClave.get(k))!=null){
								rep = false;
							}
						}else if(!((String)((Map)hijas.get(i)).get(camposClave.get(k))).equalsIgnoreCase((String)ocurrencia.get(camposClave.get(k)))){
							rep = false;
						}
						k++;
					}
					if (rep)
						repetido = true;
				}
			}
			i++;
		}
		return repetido;
	}

	/**
	 * Valdiamos as datas de difusión estatal si marcamos a casilla de datos EURES.
	 * @param ip 			- Información do proceso.
	 * @param datosPantalla - Datos de pantalla.
	 * @param sithinlet 	- Datos del sistemas.
	 * @param oferta 		- BID da oferta antes dos cambios.
	 * @return booleano co resultado da validación. 
	 */
	public static boolean validaDifusioEstatal(InterfaceInfoProceso ip, HashMap datosPantalla, SiThinlet sithinlet, InfoOfe oferta){
		// The result returned is the result of the date validation below. The missing-field errors
		// stay recorded in the message map either way.
		boolean isOK = true;
		
		// Any exception, including FechaException on a malformed date, records the generic error
		// EROFE0005 and returns isOK as it stood when the exception was thrown.
		try {
			// Validaciones obxetiva
			if (datosPantalla.get("CAM_OFE_TIP_OFE_EUR") == null || !datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1")){
				// Se non é oferta EURES non se aplican as validacións
				return isOK;
			}
			else {
				// a data do inicio do período de Difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// A data do final do período de Difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// O medio de contacto con difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_MED_CON_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_MED_CON_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// A null oferta counts as a first registration, with no stored period to compare
				// against.
				String sfecIniAnt = null;
				if (oferta != null){
					sfecIniAnt = (String) oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE");
				}
				
				String sfecFinAnt = null;
				if (oferta != null){
					sfecFinAnt = (String) oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE");
				}
				
				// O resultado final é o da validación das datas
				isOK = validaFechasDifuEsta(ip, sithinlet, (String) datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"), (String) datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"),
											sfecIniAnt, sfecFinAnt );
			}
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDifusioEstatal ", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK; 
	}

	/**
	 * Valida as datas do período de difusión estatal.
	 * 
	 * @param iip - Información do proceso. 
	 * @param sithinlet - Datos do sistema.
	 * @param sfechaIniEst - Data de inicio coa que se traballa.
	 * @param sfechaFinEst - Data de fin coa que se traballa.
	 * @param sfecIniAnt - Data de inicio no ficheiro de BD.
	 * @param sfecFinAnt - Data de fin no ficheiro de BD.
	 * @return booleano co resultado da validación.
	 * 	 
	 * @throws FechaException
	 */	
	public static boolean validaFechasDifuEsta(InterfaceInfoProceso iip, SiThinlet sithinlet, 
											   String sfechaIniEst, String sfechaFinEst,
											   String sfecIniAnt, String sfecFinAnt) throws FechaException{
		// Checks run in order and most are guarded by isOK, so after the first failure later rules
		// are skipped and usually only one date error is reported. A null return path, an
		// exception from Fecha or an unparsable table value propagates to the caller.
		boolean isOK = true;
		Fecha fechaIniEst = null;
		Fecha fechaFinEst = null;
		Fecha fechaFinEstAux = null;
		
		// Carga da fecha de hoxe
		Fecha fecHoy = new Fecha(sithinlet.fechaServidor);

		// Fecha de inicio do período que se quere gravar
		if (sfechaIniEst != null){
			fechaIniEst = new Fecha(sfechaIniEst);
		}
		
		// Fecha de fin do período que se quere gravar
		if(sfechaFinEst != null){
			fechaFinEst = new Fecha(sfechaFinEst);
			
			fechaFinEstAux = new Fecha(sfechaFinEst);
			
			if (fechaFinEst.comparaFechas(fecHoy, false) > 0 ){
				fechaFinEstAux.sumaDias(-1);
			}
		}
		
		// Fecha de inicio no ficheiro de BD
		Fecha fecIniAnt = null;
		if (sfecIniAnt != null){
			fecIniAnt = new Fecha(sfecIniAnt);
		}
		
		// Fecha de fin no ficheiro de BD
		Fecha fecFinAnt = null;
		if (sfecFinAnt != null){
			fecFinAnt = new Fecha(sfecFinAnt);
		}
		
		// SE SON NULAS OS DOUS PARÁMETROS
		if((fechaIniEst == null && fechaFinEst == null)){
			return true;
		}
		
		// Se todas as fechas proveñen da base de BD
		if(fecIniAnt != null && fecFinAnt != null &&
		   fecIniAnt.comparaFechas(fechaIniEst, false) == 0 &&
		   fecFinAnt.comparaFechas(fechaFinEst, false) == 0 ){
			return true; //Sólo se cambia algo que no afecte inicio, fin o días del período
		}
		
		// SE SON NULAS UN DOS PARÁMETROS
		if(fechaIniEst != null && fechaFinEst == null){
			iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0002");
			isOK = false;
		}
		if(isOK && fechaIniEst == null && fechaFinEst != null){
			iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0002");
			isOK = false;
		}
		
		if(fecIniAnt != null && fecFinAnt != null){ //Caso de modificaciones de vigencia de ofertas
			// Only runs when at least one of the two dates differs from the stored period.
			if(fecIniAnt.comparaFechas(fechaIniEst, false) != 0 ||
			   fecFinAnt.comparaFechas(fechaFinEst, false) != 0 ){ //Fecha inicio de vigencia diferente a la original
				
				// The stored period has ended (its end is today or earlier). The new period is
				// then treated like a fresh one and may not start before today.
				if(fecFinAnt.comparaFechas(fecHoy, false) <= 0){
					// SE EL PERIODO ACTUAL ESTA FINALIZADO hay que comprobar que a data inicio non
					// sexa anterior á data actual. Asi comprobamos que non se está sobreponendo con
					// outro período xa caducado.
					if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){
						if (iip != null){
							iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
						}
							
						isOK = false;
					}
				}
				else{ // SE O PERIODO ACTUAL SI ESTÁ VIXENTE...
					// ...non se pode cambiar a data de inicio se xa comezou.
					if(fecIniAnt.comparaFechas(fecHoy, false) <= 0){
						if(isOK && fecIniAnt.comparaFechas(fechaIniEst, false) != 0 && 
						   fecIniAnt.comparaFechas(fechaIniEst, false) != 0 ){
							if (iip != null){
								iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0231");
							}
							
							// Restauramos na pantalla a data de inicio anterior
							sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIniAnt.getFechaCorta());
							
							isOK = false;
						}
					}
					else{ // FECHA ANTERIOR POSTERIOR AL DIA DE HOY (FECHA INI VIGENC FUTURA)
						// The stored start is still in the future, so it may move, but not to a
						// day before today.
						if(isOK && fecIniAnt.comparaFechas(fechaIniEst, false) !=0  ){
							if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){ // FECHA  NUEVA DE INICIO VIGENCIA ANTERIOR AL DIA DE HOY>ERROR
								if (iip != null){
									iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
								}
								
								isOK = false;
							}
						}
					}
				}
			}
		}// Caso de altas de ofertas (sin fecha ini en DDBB)
		else{ // Alta inicial da difusión estatal
			// There is no complete stored period, as on a first registration, so the start may not
			// lie before today.
			if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){
				if (iip != null){
					iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
				}
				
				isOK = false;
			}
		}
		
		//COMPROBAR QUE LA FECHA FIN GESTION SEA SUPERIOR A LA FECHA INICIO GESTION
		if(isOK && (fecFinAnt == null || fecFinAnt.comparaFechas(fecHoy, false) <= 0) &&
		   fechaFinEst != null && fechaIniEst != null && 
		   fechaIniEst.comparaFechas(fechaFinEst, false) >= 0){
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0435");
			}
			
			isOK = false;	
		}
		// While the stored period is still active, start and end may fall on the same day; only an
		// end before the start is rejected.
		if(isOK && fecFinAnt != null && fecFinAnt.comparaFechas(fecHoy, false) > 0 &&
				   fechaFinEst != null && fechaIniEst != null && fechaIniEst.comparaFechas(fechaFinEst, false) > 0){
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0067");
			}
			
			isOK = false;	
		}
		
		// COMPROBACIÓN DA PRORROGA/DIAS
		if(isOK){
			// Instanciación do patrón de prorroga máxima
			int iPeriodo = 0;
		
			// Recollida do valor dende as táboas
			String strPeriodo = sithinlet.getTablasValores().getValor("OFE_PER_TIM_DIF_EST");
			
			// If the table has no value the limit stays 0, so the end may not pass the start day.
			// A non-numeric value throws NumberFormatException from here.
			if (strPeriodo != null && !"".equals(strPeriodo)){
				iPeriodo = Integer.parseInt(strPeriodo);
			}
			
			// CALCULO DA DATA MAXIMA DE FIN DE DIFUSIÓN DE CERTO
			Fecha fechaAux = (Fecha) DeepClone.clone(fechaIniEst);
			fechaAux.sumaDias(iPeriodo);

			// An end exactly on the limit is accepted; only a later end fails.
			if(fechaFinEst.comparaFechas(fechaAux, false) > 0){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0146");
				isOK = false;				
			}
		}
		
		return isOK;
	}

	/**
	 * Valdiamos as datas EURES si marcamso a casilla de datos EURES.
	 * @param ip		- Información do proceso.
	 * @param datosPantalla	- Datos de pantalla.
	 * @param sithinlet	- Datos del sistemas.
	 * @param oferta	- BID da oferta antes dos cambios.
	 * @return booleano co resultado da validación.
	 */
	public static boolean validaDadesEURES(InterfaceInfoProceso ip, HashMap datosPantalla, SiThinlet sithinlet, InfoOfe oferta){
		boolean isOK = true;
		
		try {
			// Validaciones obxetiva
			if (datosPantalla.get("CAM_OFE_TIP_OFE_EUR") == null || !datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1")){
				// Se non é oferta EURES non se aplican as validacións
				return isOK;
			}
			else {
				// Control para a Fecha do inicio de vigencia na rede EURES
				if ((datosPantalla.get("CAM_OFE_FEC_REG_EUR") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0002");
					isOK = false;
				}
				
				// Control para a Fecha do fin de vigencia na rede EURES
				if ((datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0002");
					isOK = false;
				}
				
				// Control para o indicador de Difusión EURES
				if ((datosPantalla.get("CAM_OFE_DIF_EUR_EURES_FLAG") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_DIF_EUR_EURES_FLAG", "EROFE0002");
					isOK = false;
				}
				
				// Control para o código NACE
				if ((datosPantalla.get("CAM_OFE_DIF_EUR_NACE_CODE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_DIF_EUR_NACE_CODE", "EROFE0002");
					isOK = false;
				}

				// Missing dates stay null. The comparisons below assume the screen dates are
				// present whenever the stored ones are.
				Fecha fechaIni = null;
				Fecha fechaFin = null;
				
				if (datosPantalla.get("CAM_OFE_FEC_REG_EUR") != null) {
					fechaIni = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_REG_EUR"));
				}
				
				if (datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") != null) {
					fechaFin = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR"));
				}
				
				// Bid de datos da oferta
				String sFecIniAnt = null;
				String sFecFinAnt = null;
				Fecha fecIniAnt = null;
				Fecha fecFinAnt = null;
				
				if (oferta != null){
					sFecIniAnt = (String) oferta.get("CAM_OFE_FEC_REG_EUR");
				
					if (sFecIniAnt != null) {
						fecIniAnt = new Fecha(sFecIniAnt);
					}
					
					sFecFinAnt = (String) oferta.get("CAM_OFE_FEC_FIN_GES_EUR");
					
					if (sFecFinAnt != null) {
						fecFinAnt = new Fecha(sFecFinAnt);
					}
				}

				Fecha fechaHoy = new Fecha(sithinlet.fechaServidor);
				
				// Se as datas non cambian respecto da BD non se validan
				if(fecIniAnt != null && fecFinAnt != null &&
				   fecIniAnt.comparaFechas(fechaIni, false) == 0 && 
				   fecFinAnt.comparaFechas(fechaFin, false) == 0){
					return true; //Sólo se cambia algo que no afecte inicio, fin o días del período 
				}
				
				if(fecIniAnt != null && fecFinAnt != null){ //Caso de modificaciones de vigencia de ofertas
					if(fecIniAnt.comparaFechas(fechaIni, false) != 0 ||
					   fecFinAnt.comparaFechas(fechaFin, false) != 0 ){ //Fecha inicio de vigencia diferente a la original
						
						// The same rules as for the state period apply here: a finished period may
						// restart only from today, a running one cannot move its start, and a
						// future start may not move into the past.
						if(fecFinAnt.comparaFechas(fechaHoy, false) <= 0){
							// Se el período activo está caducado hai que comprobar que a data de inicio non sexa
							// anterior á data actual. Así comprobamos que non se está sobreponendo con outro
							// período xa caducado.
							if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){
								if (ip != null){
									ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
								}
									
								isOK = false;
							}
						}
						else{ // SE O PERIODO ACTUAL SI ESTÁ VIXENTE...
							// ...non se pode cambiar a data de inicio se xa comezou.
							if(fecIniAnt.comparaFechas(fechaHoy, false) <= 0){
								if(isOK && fecIniAnt.comparaFechas(fechaIni, false) != 0 && 
								   fecIniAnt.comparaFechas(fechaIni, false) != 0 ){
									if (ip != null){
										ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0231");
									}
									
									// Restauramos na pantalla a data de inicio anterior
									sithinlet.rellena("CAM_OFE_FEC_REG_EUR", fecIniAnt.getFechaCorta());
									
									isOK = false;
								}
							}
							else{ // FECHA ANTERIOR POSTERIOR AL DIA DE HOY (FECHA INI VIGENC FUTURA)
								if(isOK && fecIniAnt.comparaFechas(fechaIni, false) !=0  ){
									if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){ // FECHA  NUEVA DE INICIO VIGENCIA ANTERIOR AL DIA DE HOY>ERROR
										if (ip != null){
											ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
										}
										
										isOK = false;
									}
								}
							}
						}
					}
				}// Caso de altas de ofertas (sin fecha ini en DDBB)
				else{ // Alta inicial en EURES
					if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){
						if (ip != null){
							ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
						}
						
						isOK = false;
					}
				}
				
				//COMPROBAR QUE LA FECHA FIN GESTION SEA SUPERIOR A LA FECHA INICIO GESTION
				if((fecFinAnt == null || fecFinAnt.comparaFechas(fechaHoy, false) <= 0) && 
				   fechaFin != null && fechaIni != null && 
				   fechaIni.comparaFechas(fechaFin) >= 0){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0435");
					isOK = false;
				}
				if(fecFinAnt != null && fecFinAnt.comparaFechas(fechaHoy, false) > 0 &&
				   fechaFin != null && fechaIni != null && 
				   fechaIni.comparaFechas(fechaFin) > 0){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0067");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDadesEURES ", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Comprobación da permisibilidade de transmitir ofertas en EURES si ter os permisos axeitados
	 * 
	 * @param sithinlet
	 * @param oInfoOfe
	 * @param accion
	 * @return booleano co resultado da validación
	 */
	public static boolean validaUsuariEURES(SiThinlet sithinlet, InfoOfe oInfoOfe, String accion) {
		boolean isOK = true;
		try {
			// Only EURES offers originating in Spain require a permission; every other offer
			// passes.
			if (!(oInfoOfe.isOfertaEURESOrigenEspanya())) {
				return isOK;
			}
			ArrayList aListaAcciones = new ArrayList();
			// Without an explicit action the ALTA_EURES permission is checked. Permission names
			// are always prefixed with "OFE.".
			if (accion == null){
				aListaAcciones.add("OFE.".concat("ALTA_EURES"));
			}else{
				aListaAcciones.add("OFE.".concat(accion));
			}
			if (UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
				return isOK;
			} else {
				isOK = false;
				return isOK;
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDadesEURES ", e);
            }
            isOK = false;
            return isOK;
		}		
	}
	/**
	 * Valida o período de difusión EURES contra o período de difusión estatal.
	 * @throws FechaException 
	 * 
	 */
	public static boolean validaFechasDifuEuresEsta(SiThinlet sithinlet, Map datosPantalla, InterfaceInfoProceso iip) throws FechaException{
		boolean isOK = true;
		Fecha fechaIniEur = null;
		Fecha fechaFinEur = null;
		
		// Fecha iniEur
		if (datosPantalla.get("CAM_OFE_FEC_REG_EUR") != null) {
			fechaIniEur = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_REG_EUR"));
		}
		
		// Fecha finEur
		if (datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") != null) {
			fechaFinEur = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR"));
		}
		
		Fecha fechaIniEst = null;
		Fecha fechaFinEst = null;
		
		// Fecha iniEst
		if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE") != null) {
			fechaIniEst = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
		}
		
		// Fecha finEst
		if (datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE") != null) {
			fechaFinEst = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
		}
		
		// COMPROBACIÓN DE FECHAS EURES vs ESTATAL (SOLO SI TODAS LAS FECHAS TIENEN VALOR)
		if(fechaIniEur == null || fechaFinEur == null || 
		   fechaIniEst == null || fechaFinEst == null){
			return true;
		}
		
		// The check is skipped once the EURES period has started today or earlier, or the state
		// period ended today or earlier, so periods already in force are not rejected.
		if(fechaIniEur.comparaFechas(new Fecha(sithinlet.fechaServidor),false) <= 0 || 
		   fechaFinEst.comparaFechas(new Fecha(sithinlet.fechaServidor),false) <= 0){
			return true;
		}
		
		// {FechaIniEUR,FechaFinEUR} debe estar contenida en el rango {FechaIniEST,FechaFinEST}
		if (fechaIniEur != null && fechaIniEst != null && fechaIniEst.comparaFechas(fechaIniEur, false) > 0) {
			isOK = false;
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0427");
			}
		}
		if (fechaFinEst != null && fechaFinEur != null && fechaFinEur.comparaFechas(fechaFinEst, false) > 0) {
			isOK = false;			
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0427");
			}
		}
		
		return isOK;	
	}

	// SERVICIO RELACIONADO
	public static boolean validaServeiRelacionat(SiThinlet sithinlet, Map datosPantalla, InterfaceInfoProceso iip) {
		boolean isOK = true;
		String srvRel = (String) datosPantalla.get("CAM_OFE_SRV_REL");
		// Applies only when a related service is entered and the specialty component is shown on
		// screen.
		if (StringUtils.isNotEmpty(srvRel) && sithinlet.isVisibleComp("CAM_OFE_ESP_SER_REL")) {
			// For services whose code begins with "31", at least one of specialty, professional
			// family or knowledge area must be filled in; an empty string counts as missing.
			if (srvRel.startsWith("31")) {
				String especialidad = (String) datosPantalla.get("CAM_OFE_ESP_SER_REL");
				String familiaProfesional = (String) datosPantalla.get("CAM_OFE_FAM_PRO_SER_REL");
				String areaConocimientos = (String) datosPantalla.get("CAM_OFE_ARE_CON_SER_REL");
				if ((especialidad == null || especialidad.equals(""))
					&& (familiaProfesional == null || familiaProfesional.equals("")) 	
					&& (areaConocimientos == null || areaConocimientos.equals(""))) {
					if (Debug.isWarningEnabled()){
						Debug.warning("En un servicio de Formación Ocupacional se debe introducir la Especialidad o la Familia Profesional o el Area de Conocimientos");
					}
					iip.getMapaMsgErrores().addError("CAM_OFE_SRV_REL","ERDEM0336");
					isOK = false;
				}
			}
		}
		return isOK;
	}

	// Preferencia discapacidad
	public static boolean validaDiscapacidad(InterfaceInfoProceso ip, String prefDiscapacitat,String quotaDiscapacitat) {
		boolean isOK = true;
		try {
			// Con cota de discapacidade a preferencia non pode ser "N"
			if( quotaDiscapacitat != null){
				// The comparison is exact and case-sensitive: a quota of "S" rejects a preference
				// of "N", and a null preference passes.
				if( quotaDiscapacitat.contentEquals("S") && ( prefDiscapacitat != null && prefDiscapacitat.contentEquals("N") )) {
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_PRE_DIS","EROFE0439");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDiscapacidad", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	// Certificat Discapacitat
	public static boolean validaCertificadoDiscapacidad(InterfaceInfoProceso ip, String CertificatDiscapacitat, String quotaDiscapacitat) {
		boolean isOK = true;
		try {
			// Co certificado "2" a cota de discapacidade non pode ser "N"
			if( CertificatDiscapacitat != null) {
				// Certificate "2" rejects a quota of exactly "N"; a null quota passes.
				if( CertificatDiscapacitat.contentEquals("2") && (quotaDiscapacitat != null && quotaDiscapacitat.contentEquals("N")) ){
					ip.getMapaMsgErrores().addError("CAM_OFE_QUOTA","EROFE0440");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDiscapacidad", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
}
