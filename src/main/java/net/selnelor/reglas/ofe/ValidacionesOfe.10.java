package net.selnelor.reglas.ofe;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.util.Debug;

/**
 * Static validators for offer data. Each validator adds error messages to the
 * process error map when a field is invalid.
 */
public class ValidacionesOfe 
	implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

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
}
