package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.util.Debug;

public class ValidacionesOfe implements InterfaceGenericaEntidades,
		InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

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

}
