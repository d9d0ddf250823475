package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.Debug;
import net.util.SicasException;

/**
 * All members are static and the class has no fields, so calls may come in any order and share
 * nothing but the ip error map passed to them.
 */
public class ValidaFormacionOfe implements InterfaceOferta {

	/**
	 * Checks the minimum, alternative and upper education-level codes. Each non-null code must be
	 * in the NIVPTINT list (EROFE0003), and an upper or alternative level needs a minimum. When
	 * both minimum and upper are present, they must both belong to NIVPROAGR or both lie outside
	 * it, and the upper must be among the levels the server lists as allowed for that minimum.
	 */
	public static boolean validaDatosNivelFormativo(InterfaceInfoProceso ip, SiThinlet sithinlet, String nivFormMinimo, String nivFormAlternativo, String nivFormHasta) {
		boolean isOK = true;

		try {
			InterfaceTV oTV = sithinlet.getTablasValores();
			if ((null != nivFormMinimo) && !(ValidaClienteReglas.validaLista(oTV,
					"NIVPTINT", nivFormMinimo, "CAM_OFE_NIV_FOR_MIN_REQ"))) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_MIN_REQ", "EROFE0003");
				isOK = false;
			}

			if ((null != nivFormAlternativo) && !ValidaClienteReglas.validaLista(oTV,
					"NIVPTINT", nivFormAlternativo, "CAM_OFE_NIV_FOR_ALT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_ALT", "EROFE0003");
				isOK = false;
			}

			if ((null != nivFormHasta) && !ValidaClienteReglas.validaLista(oTV,
					"NIVPTINT", nivFormHasta, "CAM_OFE_NIV_FOR_HAS")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_HAS", "EROFE0003");
				isOK = false;
			}


			// The alternative level without a minimum gets EROFE0035 on CAM_OFE_NIV_FOR_ALT, while
			// an upper level the minimum does not allow gets the same code on CAM_OFE_NIV_FOR_HAS,
			// so only the field key tells the two apart.
			if ((null == nivFormMinimo) && (null != nivFormHasta)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_MIN_REQ", "EROFE0002");
				isOK = false;
			}

			if ((null == nivFormMinimo) && (null != nivFormAlternativo)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_ALT", "EROFE0035");
				isOK = false;
			}

			// XOR flags a mixed pair: minimum in NIVPROAGR and upper outside gives true ^ false =
			// true and adds EROFE0248 on the minimum field, while both in or both out gives false.
			// A code that already failed the NIVPTINT check still reaches this test, since nothing
			// returns early.
			if ((null != nivFormMinimo) && (null != nivFormHasta)) {
				boolean nivFormMinimoAgrupacion = ValidaClienteReglas.
					validaLista(oTV,"NIVPROAGR",  nivFormMinimo, "CAM_OFE_NIV_FOR_MIN_REQ");
				boolean nivFormHastaAgrupacion  = ValidaClienteReglas.
				validaLista(oTV,"NIVPROAGR",  nivFormHasta, "CAM_OFE_NIV_FOR_HAS");

				if ( nivFormMinimoAgrupacion ^ nivFormHastaAgrupacion) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_MIN_REQ", "EROFE0248");
					isOK = false;
				}
			}

			// The server round trip has its own try, so a failure there adds EROFE0077 and clears
			// isOK instead of reaching the outer catch. By then validaNivelFormativo has also
			// added EROFE0005 before rethrowing, so the map holds both codes.
			try {
				if ((null != nivFormMinimo) && (null != nivFormHasta)) {
					if (!validaNivelFormativo(ip, sithinlet, nivFormMinimo, nivFormHasta)) {
						ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_HAS", "EROFE0035");
						isOK = false;
					}
				}
			} catch (Exception e) {
				if (Debug.isErrorEnabled()) Debug.error("Error en valida niveles formativos", e);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}

		} catch (Exception e) {

			// Failures outside the server call, for example in a list lookup, end the remaining
			// checks and add only the field-less EROFE0005.
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosNivelFormativo ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Asks the server which upper levels are allowed for the given minimum. It builds a separate
	 * InfoProceso for the obtenerNiveles operation with the minimum under CAM_OFE_NIV_FOR_MIN_REQ,
	 * sends it, and returns whether nivForHas is in the returned CAM_OFE_NIV_FOR_PER list. Any
	 * failure adds EROFE0005 to the caller's ip and is rethrown.
	 */
	public static boolean validaNivelFormativo(InterfaceInfoProceso ip, SiThinlet sithinlet, String nivForMin,  String nivForHas) throws Exception{

		try {
			// Module, process and the table-value source are copied from ip into the request; only
			// the data map added below differs.
			InfoProceso tmpIp = new InfoProceso(ip.getModulo(), ip.getProceso(), null, "obtenerNiveles", ip.getInterfaceTV());
			HashMap hDatosInput = new HashMap();
			hDatosInput.put("CAM_OFE_NIV_FOR_MIN_REQ", nivForMin);
			tmpIp.addDatos(hDatosInput);
			// The service depends on the module: "CAN" sends the request to Emparejamiento and any
			// other module, null included, to Intermediacion. The reply replaces tmpIp.
			tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "CAN".equals(ip.getModulo())? "Emparejamiento" : "Intermediacion");

			// Any message in the reply's error map counts as failure. The bare Exception jumps to
			// the catch below, so the caller sees EROFE0005, and the reply's own messages are not
			// copied into ip.
			if(!tmpIp.getMapaMsgErrores().isEmpty()){
				throw new Exception();
			}
			// The reply must carry a HashMap in data slot 0 with an ArrayList under
			// CAM_OFE_NIV_FOR_PER. If the list is missing, contains throws and the failure is
			// handled like any other. contains compares with equals, so the upper code must match
			// an entry exactly, case included.
			HashMap hDatosOutput = (HashMap) tmpIp.getDatos(0);
			ArrayList tmpListaPermitidos = (ArrayList) hDatosOutput.get("CAM_OFE_NIV_FOR_PER");

			return tmpListaPermitidos.contains(nivForHas);

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaNivelFormativo ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
		}


	}

	/**
	 * Fills the CAM_OFE_COD_TIT combo with the offer's degrees when sithinlet.existe reports that
	 * component, and otherwise does nothing. Any failure, including a null degree list, is logged
	 * and rethrown as a SicasException carrying the original message, which is null for the bare
	 * Exception thrown here.
	 */
	public static void rellenaTitulaciones(SiThinlet sithinlet, InfoOfe oInfoOfe) throws SicasException {
		try {
			HashMap hTitulaciones = new HashMap();
			HashMap hTemp = new HashMap();
			ArrayList aTitulaciones = new ArrayList();
			String sTemp = new String();
			if(sithinlet.existe("CAM_OFE_COD_TIT")) {
				aTitulaciones = (ArrayList) oInfoOfe.getTitulaciones();
				if (aTitulaciones == null) {
					throw new Exception();
				}

				for(int i=0; i<aTitulaciones.size(); i++) {
					hTemp = (HashMap) aTitulaciones.get(i);
					// Entries are keyed by list position as strings. For the row at index 2, the
					// key is "2" and the text is the degree code immediately followed by its
					// THITIACA description, with no separator. When getElemento returns null, the
					// text is the code alone.
					sTemp = sithinlet.getTablasValores().getElemento("THITIACA", (String) hTemp.get("CAM_OFE_COD_TIT"), "");
					if(sTemp != null){
						hTitulaciones.put(String.valueOf(i),hTemp.get("CAM_OFE_COD_TIT") + sTemp);
					} else{
						hTitulaciones.put(String.valueOf(i),hTemp.get("CAM_OFE_COD_TIT") + "");
					}
				}
				sithinlet.rellenaCombo("CAM_OFE_COD_TIT", hTitulaciones);
				// After filling, the entry with key "0" is selected. With an empty degree list the
				// map is empty and "0" is still passed.
				sithinlet.seleccionarCombo("CAM_OFE_COD_TIT","0");

				// The combo is filled and selected before this test, so when CAM_OFE_EMP_OCU_TIT
				// is "O" the component is hidden with its values still in place.
				if("O".equals(oInfoOfe.get("CAM_OFE_EMP_OCU_TIT"))){
					sithinlet.ocultarComp("CAM_OFE_COD_TIT");
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.rellenaTitulaciones ", e);

			throw new SicasException(e.getMessage());
		}
	}

	/**
	 * Validates one degree row before it joins listaTitulacionesActual. The code is mandatory and
	 * must be in THITIACA, while the thesis, in-progress and accreditation fields are checked
	 * against their lists only when given. The obtention date must compare as earlier than the
	 * server date. The row limit and the duplicate-code check run only when estado is null.
	 */
	public static boolean validaRegistroTitulacion(InterfaceInfoProceso ip, SiThinlet sithinlet, String codTitulacion,
			   String proyectoFinCarrera, String formacionEnCurso, String tipoAcreditacion, String fechaTitulacion,
			   String estado, List listaTitulacionesActual) {

		boolean isOK = true;

		try {
			InterfaceTV oTV = sithinlet.getTablasValores();

			if (codTitulacion == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0002");
				isOK = false;
			}

			if (codTitulacion != null && !ValidaClienteReglas.validaLista(oTV, "THITIACA", codTitulacion,
																		  "CAM_OFE_COD_TIT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0003");
				isOK = false;
			}

			if (proyectoFinCarrera != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", proyectoFinCarrera,
																			   "CAM_OFE_NEC_PRO_FIN_CAR")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PRO_FIN_CAR", "EROFE0003");
				isOK = false;
			}

			if (formacionEnCurso != null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", formacionEnCurso,
																			 "CAM_OFE_FOR_REG_CUR")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR", "EROFE0003");
				isOK = false;
			}

			if (tipoAcreditacion != null &&
			 	!ValidaClienteReglas.validaLista(oTV, "ACRTITREG", tipoAcreditacion, "CAM_OFE_TIP_ACR")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR", "EROFE0003");
				isOK = false;
			}

			// The limit test is size == 3 with a null estado: adding to a list that already holds
			// three rows gives EROFE0097, and rows with a non-null estado skip it.
			if (listaTitulacionesActual != null && estado == null && listaTitulacionesActual.size() == 3) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0097");
				isOK = false;
			}

			try {
				// Both dates are parsed by Fecha against sithinlet.fechaServidor, and only a
				// comparaFechas result of -1 passes; any other result adds EROFE0036. An
				// unparsable date adds EROFE0077 instead.
				if (fechaTitulacion != null) {
					Fecha fecha1 = new Fecha(fechaTitulacion);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

					if (fecha1.comparaFechas(fecha2) != -1) {
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_FIN_FOR", "EROFE0036");
						isOK = false;
					}
				}
			} catch (FechaException fe) {
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}

			// The duplicate test passes a one-key probe map {CAM_OFE_COD_TIT: codTitulacion} with
			// the key list to UtilesClienteReglas.existeRegistro. A null code is still probed
			// after the EROFE0002 reported above.
			if (estado == null) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_COD_TIT");

				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_COD_TIT", codTitulacion);

				if (UtilesClienteReglas.existeRegistro(listaTitulacionesActual, claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0073");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroTitulacion ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	public static boolean validaDatosFormacionReglada(InterfaceInfoProceso ip, SiThinlet sithinlet,
													  List listaTitulaciones, String todosAlguno) {

		boolean isOK = true;

		try {
			InterfaceTV oTV = sithinlet.getTablasValores();

			for (int i = 0; i < listaTitulaciones.size(); i++) {
				HashMap titulacion = (HashMap) listaTitulaciones.get(i);

				if (titulacion.get("CAM_OFE_COD_TIT") != null && !ValidaClienteReglas.validaLista(oTV, "THITIACA",
							 (String) titulacion.get("CAM_OFE_COD_TIT"), "CAM_OFE_COD_TIT")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0003");
					isOK = false;
				}

				if (titulacion.get("CAM_OFE_NEC_PRO_FIN_CAR") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT",
						(String) titulacion.get("CAM_OFE_NEC_PRO_FIN_CAR"), "CAM_OFE_NEC_PRO_FIN_CAR")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PRO_FIN_CAR", "EROFE0003");
					isOK = false;
				}

				if (titulacion.get("CAM_OFE_FOR_REG_CUR") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT",
							(String) titulacion.get("CAM_OFE_FOR_REG_CUR"), "CAM_OFE_FOR_REG_CUR")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR", "EROFE0003");
					isOK = false;
				}

				if (titulacion.get("CAM_OFE_TIP_ACR") != null && !ValidaClienteReglas.validaLista(oTV, "ACRTITREG",
							 (String) titulacion.get("CAM_OFE_TIP_ACR"), "CAM_OFE_TIP_ACR")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR", "EROFE0003");
					isOK = false;
				}

			}

			if (todosAlguno != null &&
				!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_FOR_REG")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG", "EROFE0003");
				isOK = false;
			}

			// Repeats are looked for only with two or more rows. Any result from
			// listaClavesRepetidas on CAM_OFE_COD_TIT adds a single EROFE0073, however many codes
			// repeat.
			if (listaTitulaciones.size() > 1) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_COD_TIT");

				if (UtilesClienteReglas.listaClavesRepetidas(listaTitulaciones, claves).size() > 0) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT", "EROFE0073");
					isOK = false;
				}
			}

			try {
				// The date loop breaks at the first row whose date fails the comparison, so
				// several bad dates still give one EROFE0036. A parse error also ends the loop and
				// adds EROFE0077.
				for (int i = 0; i < listaTitulaciones.size(); i++) {
					HashMap titulacion = (HashMap) listaTitulaciones.get(i);
					String fechaTit = (String) titulacion.get("CAM_OFE_FEC_OBT_TIT_FIN_FOR");

					if (fechaTit != null) {
						Fecha fecha1 = new Fecha(fechaTit);
						Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

						if (fecha1.comparaFechas(fecha2) != -1) {
							ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_FIN_FOR", "EROFE0036");
							isOK = false;
							break;
						}
					}
				}
			} catch (FechaException fe) {
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			if (listaTitulaciones != null) {
				List listaTitEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaTitulaciones);

				if (listaTitEfectiva.size() >= 2 && todosAlguno == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG", "EROFE0002");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosFormacionReglada ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	public static boolean validaEspecialidadFormativaET(InterfaceInfoProceso ip, InterfaceTV oTV,
														String especialidad) {

		boolean isOK = true;

		return isOK;
	}



	public static boolean validaDatosEspecialidadFormativaFO(InterfaceInfoProceso ip, InterfaceTV oTV,
															 List listaEspecialidades, String todosAlguno) {

		boolean isOK = true;

		try {

			if (listaEspecialidades != null) {
				List listaEspEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaEspecialidades);

				if (listaEspEfectiva.size() >= 2 && todosAlguno == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_ESP_FOR", "EROFE0002");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosEspecialidadFormativaFO ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * A group-absence flag of "S" forbids any non-deleted specialty. Rows whose
	 * CAM_OFE_AUS_ESP_FOR is set to anything but "N" count as absent. Only present rows count
	 * towards the two-row threshold for the all/some indicator. For example, three rows with one
	 * absent gives two present rows, so the indicator is required. A null ausenciaGrupo is
	 * treated as no group absence.
	 */
	public static boolean validaDatosEspecialidadFormativaFO(InterfaceInfoProceso ip, InterfaceTV oTV,
															 List listaEspecialidades, String todosAlguno, String ausenciaGrupo) {

		boolean isOK = true;

		try {

			if (listaEspecialidades != null) {
				List listaEspEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaEspecialidades);
                                // The group-absence error and the present-row count below are
                                // independent, so one call can raise both EROFE0016 and EROFE0002.
                                if (listaEspEfectiva.size() > 0 && "S".equalsIgnoreCase(ausenciaGrupo)){
                                      ip.getMapaMsgErrores().addError("CAM_OFE_AUS_GRU_ESP_FOR", "EROFE0016");
                                      isOK = false;
                                }
				int numRegPres = 0;
				int numRegAus = 0;
                                for(int j=0;j< listaEspEfectiva.size();j++){
                                   if(((Map)listaEspEfectiva.get(j)).get("CAM_OFE_AUS_ESP_FOR")!=null && !((String)((Map)listaEspEfectiva.get(j)).get("CAM_OFE_AUS_ESP_FOR")).equals("N")){
                                     numRegAus=numRegAus+1;
                                   }else{
                                    numRegPres=numRegPres+1;
                                   }
                                }
                                if (Debug.isMensajeEnabled()) Debug.mensaje("numRegAus  " + numRegAus + "");
                                if (Debug.isMensajeEnabled()) Debug.mensaje("numRegPres  " + numRegPres + "");
                                if (numRegPres >= 2 && todosAlguno == null) {
                                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_ESP_FOR", "EROFE0002");
                                    isOK = false;
                                }
                        }

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosEspecialidadFormativaFO ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	/**
	 * Validates one required-training row against the form rules and against
	 * listaFormacionesActual. The type is mandatory and picks which list validates the level, and
	 * each detail field is allowed only for certain types. At least one of level, area, family,
	 * competence unit or certificate number must accompany a type, and a row equal on six fields
	 * to an existing one is rejected with EROFE0107.
	 */
	public static boolean validaRegistroFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
														   String tipoFormacion, String nivelFormativo,
														   String areaConocimiento, String familiaProfesional,
														   String unidadCompetencia, String numeroTitulacion,
														   String fechaTitulacion, String formacionEnCurso,
														   String proyectoFinCarrera, String tipoAcreditacion,
														   String estado, List listaFormacionesActual) {

		boolean isOK = true;

		try {
			InterfaceTV oTV = sithinlet.getTablasValores();

			if (tipoFormacion == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ", "EROFE0002");
				isOK = false;
			}

			if (tipoFormacion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TGZTPFOO", tipoFormacion, "CAM_OFE_TIP_FOR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ", "EROFE0003");
				isOK = false;
			}

			// The level list depends on the type: 3 or 4 uses TBONVFOR-PARAFCDE, 1 or 6 uses
			// TBONVFOR-PARAFMRE, and 5 or 7 uses TBONVFOR-PARAFRFC. For type 2 or any other value
			// the level is checked against no list. The type sets do not overlap, so at most one
			// EROFE0003 is added for the level.
			if (tipoFormacion != null && nivelFormativo != null && (tipoFormacion.equals("3") || tipoFormacion.equals("4")) &&
				!ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFCDE", nivelFormativo, "CAM_OFE_NIV_FOR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
				isOK = false;
			} else if (tipoFormacion != null && nivelFormativo != null && (tipoFormacion.equals("1") || tipoFormacion.equals("6")) &&
					   !ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFMRE", nivelFormativo, "CAM_OFE_NIV_FOR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
				isOK = false;
			} else if (tipoFormacion != null && nivelFormativo != null && (tipoFormacion.equals("5") || tipoFormacion.equals("7")) &&
					   !ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFRFC", nivelFormativo, "CAM_OFE_NIV_FOR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
				isOK = false;
			}

			if (areaConocimiento != null &&
				!ValidaClienteReglas.validaLista(oTV, "TFKARECO", areaConocimiento, "CAM_OFE_ARE_CON_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ", "EROFE0003");
				isOK = false;
			}

			if (familiaProfesional != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBGFPINT", familiaProfesional, "CAM_OFE_FAM_PRO_INT_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ", "EROFE0003");
				isOK = false;
			}

			if (formacionEnCurso != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", formacionEnCurso, "CAM_OFE_FOR_REG_CUR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ", "EROFE0003");
				isOK = false;
			}

			if (proyectoFinCarrera != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", proyectoFinCarrera, "CAM_OFE_NEC_PFC_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ", "EROFE0003");
				isOK = false;
			}

			if (tipoAcreditacion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TIACREFORO", tipoAcreditacion, "CAM_OFE_TIP_ACR_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ", "EROFE0003");
				isOK = false;
			}

			// A list holding exactly four rows rejects a further row whose estado is null.
			if (listaFormacionesActual != null && estado == null && listaFormacionesActual.size() == 4) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ", "EROFE0097");
				isOK = false;
			}

			// A FechaException from the date parse jumps straight to the catch. With a bad date,
			// the competence-unit, certificate-number, in-progress and thesis checks that follow
			// are skipped for this call.
			try {
				if(tipoFormacion != null){
					if(   (nivelFormativo == null)
					   && (areaConocimiento == null)
					   && (familiaProfesional == null)
					   && (unidadCompetencia == null)
					   && (numeroTitulacion == null)
					   ){
						ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ", "EROFE0037");
						isOK = false;
					}
				}

				if (fechaTitulacion != null) {
					Fecha fecha1 = new Fecha(fechaTitulacion);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

					if (fecha1.comparaFechas(fecha2) != -1) {
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ", "EROFE0036");
						isOK = false;
					}
				}


				// A competence unit is accepted only for types 2, 4, 6 and 7, and any other
				// non-null type with a unit gives EROFE0039. Example: type "3" with a unit fails,
				// while type "4" passes.
				if (tipoFormacion != null && !"2".equalsIgnoreCase(tipoFormacion) && !"6".equalsIgnoreCase(tipoFormacion) &&
					!"4".equalsIgnoreCase(tipoFormacion) && !"7".equalsIgnoreCase(tipoFormacion) && unidadCompetencia != null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ", "EROFE0039");
					isOK = false;
				}

				// A certificate number is accepted only for types 1, 5, 6 and 7 (EROFE0040).
				// Separately it needs a level, area or family (EROFE0041), so one value can raise
				// both codes.
				if (tipoFormacion != null && !"1".equalsIgnoreCase(tipoFormacion) && !"5".equalsIgnoreCase(tipoFormacion) &&
					!"6".equalsIgnoreCase(tipoFormacion) &&  !"7".equalsIgnoreCase(tipoFormacion) && numeroTitulacion != null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ", "EROFE0040");
					isOK = false;
				}

				if (numeroTitulacion != null && nivelFormativo == null && areaConocimiento == null &&
					familiaProfesional == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ", "EROFE0041");
					isOK = false;
				}

				// The in-progress and thesis flags are accepted only for types 1, 5, 6 and 7.
				// These two tests do not check tipoFormacion for null, and equalsIgnoreCase(null)
				// returns false, so a missing type with either flag set also raises EROFE0042 or
				// EROFE0043.
				if (!"1".equalsIgnoreCase(tipoFormacion) && !"5".equalsIgnoreCase(tipoFormacion) &&
					!"6".equalsIgnoreCase(tipoFormacion) &&  !"7".equalsIgnoreCase(tipoFormacion)&& formacionEnCurso != null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ", "EROFE0042");
					isOK = false;
				}

				if (!"1".equalsIgnoreCase(tipoFormacion) && !"5".equalsIgnoreCase(tipoFormacion) &&
					!"6".equalsIgnoreCase(tipoFormacion) &&  !"7".equalsIgnoreCase(tipoFormacion) && proyectoFinCarrera != null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ", "EROFE0043");
					isOK = false;
				}

			} catch (FechaException fe) {
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}

			// Inputs and stored values are turned from null into "" before comparing, so a field
			// empty on both sides counts as equal. Because the loop also tests isOK, the scan does
			// not start when an earlier rule already failed, and it stops at the first match.
			if (estado == null){
				tipoFormacion = (tipoFormacion == null) ? "" : tipoFormacion;
				nivelFormativo = (nivelFormativo == null) ? "" : nivelFormativo;
				areaConocimiento = (areaConocimiento == null) ? "" : areaConocimiento;
				familiaProfesional = (familiaProfesional == null) ? "" : familiaProfesional;
				unidadCompetencia = (unidadCompetencia == null) ? "" : unidadCompetencia;
				numeroTitulacion = (numeroTitulacion == null) ? "" : numeroTitulacion;

				Iterator it = listaFormacionesActual.iterator();

				while(it.hasNext() && isOK){
					Map registro = (Map) it.next();
					String reg_tipoFormacion = (String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
							"":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
					String reg_nivelFormativo = (String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
							"":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
					String reg_areaConocimiento = (String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
							"":(String)registro.get("CAM_OFE_ARE_CON_REQ");
					String reg_familiaProfesional = (String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
							"":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
					String reg_unidadCompetencia = (String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
							"":(String)registro.get("CAM_OFE_UNI_COM_REQ");
					String reg_numeroTitulacion = (String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
							"":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");

					// The six compared fields leave out the date and the in-progress, thesis and
					// accreditation values, so rows that differ only there still count as
					// duplicates.
					if(tipoFormacion.equals(reg_tipoFormacion)&&
						areaConocimiento.equals(reg_areaConocimiento)&&
						familiaProfesional.equals(reg_familiaProfesional)&&
						unidadCompetencia.equals(reg_unidadCompetencia)&&
						numeroTitulacion.equals(reg_numeroTitulacion)&&
						nivelFormativo.equals(reg_nivelFormativo)){
						ip.getMapaMsgErrores().addError("EROFE0107");
					isOK = false;
					}
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroFormacionRequerida ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Rechecks the whole required-training list in three passes: value lists per row, pairwise
	 * duplicates through registroFormReqRepetido, and then structural and date rules per row. The
	 * all/some indicator is validated and, for two or more kept rows, required.
	 */
	public static boolean validaDatosFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
														List listaFormaciones, String todosAlguno){

		boolean isOK = true;


		try {
			InterfaceTV oTV = sithinlet.getTablasValores();

			for (int i = 0; i < listaFormaciones.size(); i++) {
				HashMap formacion = (HashMap) listaFormaciones.get(i);

				if (formacion.get("CAM_OFE_TIP_FOR_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TGZTPFOO",
							 (String) formacion.get("CAM_OFE_TIP_FOR_REQ"), "CAM_OFE_TIP_FOR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_TIP_FOR_REQ") != null && formacion.get("CAM_OFE_NIV_FOR_REQ") != null &&
					(formacion.get("CAM_OFE_TIP_FOR_REQ").equals("3") || formacion.get("CAM_OFE_TIP_FOR_REQ").equals("4")) &&
					!ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFCDE",
					 (String) formacion.get("CAM_OFE_NIV_FOR_REQ"), "CAM_OFE_NIV_FOR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
					isOK = false;
				} else if (formacion.get("CAM_OFE_TIP_FOR_REQ") != null && formacion.get("CAM_OFE_NIV_FOR_REQ") != null &&
						   (formacion.get("CAM_OFE_TIP_FOR_REQ").equals("1") || formacion.get("CAM_OFE_TIP_FOR_REQ").equals("6")) &&
						   !ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFMRE",
								  (String) formacion.get("CAM_OFE_NIV_FOR_REQ"), "CAM_OFE_NIV_FOR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
					isOK = false;
				} else if (formacion.get("CAM_OFE_TIP_FOR_REQ") != null && formacion.get("CAM_OFE_NIV_FOR_REQ") != null &&
						   formacion.get("CAM_OFE_TIP_FOR_REQ").equals("5") &&
						   !ValidaClienteReglas.validaLista(oTV, "TBONVFOR-PARAFRFC",
								  (String) formacion.get("CAM_OFE_NIV_FOR_REQ"), "CAM_OFE_NIV_FOR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_ARE_CON_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TFKARECO", (String) formacion.get("CAM_OFE_ARE_CON_REQ"),
							 "CAM_OFE_ARE_CON_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_FAM_PRO_INT_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBGFPINT", (String) formacion.get("CAM_OFE_FAM_PRO_INT_REQ"),
							 "CAM_OFE_FAM_PRO_INT_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_FOR_REG_CUR_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) formacion.get("CAM_OFE_FOR_REG_CUR_REQ"),
							 "CAM_OFE_FOR_REG_CUR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_NEC_PFC_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) formacion.get("CAM_OFE_NEC_PFC_REQ"),
							 "CAM_OFE_NEC_PFC_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ", "EROFE0003");
					isOK = false;
				}

				if (formacion.get("CAM_OFE_TIP_ACR_REQ") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TIACREFORO", (String) formacion.get("CAM_OFE_TIP_ACR_REQ"),
							 "CAM_OFE_TIP_ACR_REQ")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ", "EROFE0003");
					isOK = false;
				}
			}

			if (todosAlguno != null &&
				!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_REQ")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ", "EROFE0003");
				isOK = false;
			}


			// Stops at the first record that is repeated elsewhere in the list
			if (listaFormaciones.size() > 1) {
				// Each row is compared with a copy of the list from which remove(regAct) has taken
				// the first entry equal to it. With two identical HashMap rows, map equality
				// removes the first one, and the other stays in the copy, so the pair is still
				// found.
				Iterator it = listaFormaciones.iterator();

				while(it.hasNext()){
					Map regAct = (Map)it.next();
					List copiaListaFormaciones = new ArrayList();
					copiaListaFormaciones.addAll(listaFormaciones);
					copiaListaFormaciones.remove(regAct);

					// registroFormReqRepetido adds EROFE0107 itself. This loop only clears isOK
					// and breaks, so a duplicate pair yields a single message.
					if(registroFormReqRepetido(ip, regAct, copiaListaFormaciones)){
						isOK=false;
						break;
					}
				}

			}



			// Unlike the single-row validator, a FechaException here adds EROFE0005 rather than
			// EROFE0077. Because the whole loop sits inside the try, it also abandons the
			// remaining rows.
			try {
				for (int i = 0; i < listaFormaciones.size(); i++) {
					HashMap formacionReq = (HashMap) listaFormaciones.get(i);

					// A row with a type but none of the five detail fields gets EROFE0037, as in
					// the single-row check.
					if ((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ")!= null){
						if(   ((String) formacionReq.get("CAM_OFE_NIV_FOR_REQ")== null)
						   && ((String) formacionReq.get("CAM_OFE_ARE_CON_REQ")== null)
						   && ((String) formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")== null)
						   && ((String) formacionReq.get("CAM_OFE_UNI_COM_REQ")== null)
						   && ((String) formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")== null)
						   ){
							ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ",	"EROFE0037");
							isOK = false;
						}
					}

					String fechaTit = (String) formacionReq.get("CAM_OFE_FEC_OBT_TIT_REQ");

					if (fechaTit != null) {
						Fecha fecha1 = new Fecha(fechaTit);
						Fecha fecha2 = new Fecha(sithinlet.fechaServidor);

						if (fecha1.comparaFechas(fecha2) != -1) {
							ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ", "EROFE0036");
							isOK = false;
						}
					}

					// These are the per-row forms of the type rules: a unit only for types 2, 4, 6
					// and 7, and a certificate number, in-progress flag or thesis flag only for
					// types 1, 5, 6 and 7. Here each test also requires a non-null type.
					if ((formacionReq.get("CAM_OFE_TIP_FOR_REQ") != null) && !("2".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ"))) && !("6".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ"))) &&
						!("4".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ"))) && !("7".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ"))) && formacionReq.get("CAM_OFE_UNI_COM_REQ") != null) {
						ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ", "EROFE0039");
						isOK = false;
					}

					String tipoFormacion = (String) formacionReq.get("CAM_OFE_TIP_FOR_REQ");
					if (tipoFormacion != null && !"1".equalsIgnoreCase(tipoFormacion) &&
					    !"5".equalsIgnoreCase(tipoFormacion) &&
					    !"6".equalsIgnoreCase(tipoFormacion) &&
					    !"7".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ")) &&
					    (formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ") != null)
					   ){
						ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ", "EROFE0040");
						isOK = false;
					}


					// A certificate number still needs a level, area or family, whatever the type.
					if (formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ") != null &&
							(                          ((String) formacionReq.get("CAM_OFE_NIV_FOR_REQ")== null)
												    && ((String) formacionReq.get("CAM_OFE_ARE_CON_REQ")== null)
												    && ((String) formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")== null)
							)
					){
						ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ", "EROFE0041");
						isOK = false;
					}

					if (tipoFormacion != null && !"1".equalsIgnoreCase(tipoFormacion) && !"5".equalsIgnoreCase(tipoFormacion) &&
						!"6".equalsIgnoreCase(tipoFormacion) &&
					    !"7".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ")) &&
						formacionReq.get("CAM_OFE_FOR_REG_CUR_REQ") != null) {
						ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ", "EROFE0042");
						isOK = false;
					}

					if (tipoFormacion != null && !"1".equalsIgnoreCase(tipoFormacion) && !"5".equalsIgnoreCase(tipoFormacion) &&
						!"6".equalsIgnoreCase(tipoFormacion) &&  !"7".equalsIgnoreCase((String) formacionReq.get("CAM_OFE_TIP_FOR_REQ")) &&
						formacionReq.get("CAM_OFE_NEC_PFC_REQ") != null) {
						ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ", "EROFE0043");
						isOK = false;
					}

				}
			} catch(FechaException fe) {
				if (Debug.isErrorEnabled()) Debug.error("Error en Fecha"+fe);
				ip.getMapaMsgErrores().addError("EROFE0005");
                isOK = false;
            }


			if (listaFormaciones != null) {
				List listaTipForEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaFormaciones);

				if (listaTipForEfectiva.size() >= 2 && todosAlguno == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ", "EROFE0002");
					isOK = false;
				}
			}
		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosFormacionRequerida ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	/**
	 * Reports whether registro matches any row in listaRegs on type, level, area, family,
	 * competence unit and certificate number, treating null as "". Here isOK means a repeat was
	 * found. On a match it adds EROFE0107 to ip, returns true and stops. An exception adds
	 * EROFE0005 and returns what was found so far.
	 */
	private static boolean registroFormReqRepetido(InterfaceInfoProceso ip , Map registro, List listaRegs){
		boolean isOK = false;

		try {
			String tipoFormacion = (String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
					"":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
			String nivelFormativo = (String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
					"":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
			String areaConocimiento = (String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
					"":(String)registro.get("CAM_OFE_ARE_CON_REQ");
			String familiaProfesional = (String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
					"":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
			String unidadCompetencia = (String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
					"":(String)registro.get("CAM_OFE_UNI_COM_REQ");
			String numeroTitulacion = (String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
					"":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");

			Iterator it = listaRegs.iterator();
			while(it.hasNext() && !isOK){
				Map registroLista = (Map) it.next();
				String reg_tipoFormacion = (String)registroLista.get("CAM_OFE_TIP_FOR_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_TIP_FOR_REQ");
				String reg_nivelFormativo = (String)registroLista.get("CAM_OFE_NIV_FOR_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_NIV_FOR_REQ");
				String reg_areaConocimiento = (String)registroLista.get("CAM_OFE_ARE_CON_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_ARE_CON_REQ");
				String reg_familiaProfesional = (String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ");
				String reg_unidadCompetencia = (String)registroLista.get("CAM_OFE_UNI_COM_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_UNI_COM_REQ");
				String reg_numeroTitulacion = (String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
						"":(String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ");

				if(tipoFormacion.equals(reg_tipoFormacion)&&
					areaConocimiento.equals(reg_areaConocimiento)&&
					familiaProfesional.equals(reg_familiaProfesional)&&
					unidadCompetencia.equals(reg_unidadCompetencia)&&
					numeroTitulacion.equals(reg_numeroTitulacion)&&
					nivelFormativo.equals(reg_nivelFormativo)){
					ip.getMapaMsgErrores().addError("EROFE0107");
				isOK = true;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.registroFormReqRepetido ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}



	/**
	 * Validates one language row. It requires the code and condition, and a global level unless
	 * the particular-absence flag is "S". Every supplied field is checked against its list, then
	 * the interpretation and translation pairings. For a null estado it applies the four-row limit
	 * and the duplicate-language check. Last come the consistency rules between the three skill
	 * levels and the global level.
	 */
	public static boolean validaRegistroIdiomas(InterfaceInfoProceso ip, InterfaceTV oTV, String codIdioma,
									String nivGlobal, String nivLectura, String nivEscritura, String nivHablado,
									String indInterpretacion, String codIdiomaInterpretacion,
									String indTraduccion, String codIdiomaTraduccion, String indDocencia,
									String lenguaPropia, String condicionIdioma,
									String estado, String ausenciaParticular, List listaIdiomasActual){

		boolean isOK = true;

		try{

			if (codIdioma == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0002");
				isOK = false;
			}

			// An ausenciaParticular of "S" waives the global level here and the at-least-one-skill
			// rule below. The final consistency block runs only when the flag is null or
			// UtilesInfo.areStringEquals matches it with "N".
			if (nivGlobal == null && !"S".equals(ausenciaParticular)) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0002");
				isOK = false;
			}

			if (condicionIdioma == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0002");
				isOK = false;
			}

			if (codIdioma != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdioma, "CAM_OFE_COD_IDI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0003");
				isOK = false;
			}

			if (nivGlobal != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI-NVGLOIDI", nivGlobal, "CAM_OFE_NIV_GLO")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0003");
				isOK = false;
			}

			if (nivLectura != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivLectura, "CAM_OFE_NIV_LEC")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0003");
				isOK = false;
			}

			if (nivEscritura != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivEscritura, "CAM_OFE_NIV_ESC")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0003");
				isOK = false;
			}

			if (nivHablado != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", nivHablado, "CAM_OFE_NIV_HAB")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0003");
				isOK = false;
			}

			if (indInterpretacion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indInterpretacion, "CAM_OFE_IND_INT_IDI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_INT_IDI", "EROFE0003");
				isOK = false;
			}

			if (codIdiomaInterpretacion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdiomaInterpretacion, "CAM_OFE_COD_IDI_INT")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0003");
				isOK = false;
			}

			if (indTraduccion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indTraduccion, "CAM_OFE_IND_TRA_IDI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA_IDI", "EROFE0003");
				isOK = false;
			}

			if (codIdiomaTraduccion != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", codIdiomaTraduccion, "CAM_OFE_COD_IDI_TRA")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0003");
				isOK = false;
			}

			if (indDocencia != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indDocencia, "CAM_OFE_IND_DOC")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_DOC", "EROFE0003");
				isOK = false;
			}

			if (lenguaPropia != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", lenguaPropia, "CAM_OFE_LEN_PRO")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_LEN_PRO", "EROFE0003");
				isOK = false;
			}

			if (condicionIdioma != null &&
				!ValidaClienteReglas.validaLista(oTV, "TBIINETT", condicionIdioma, "CAM_OFE_CON_IDI")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0003");
				isOK = false;
			}

			// A list holding exactly four rows rejects a further language whose estado is null.
			if (listaIdiomasActual != null && estado == null && listaIdiomasActual.size() == 4) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0097");
				isOK = false;
			}

			if(codIdioma!=null){
				// With a language but no reading, writing or speaking level, and no absence flag,
				// all three skill fields get EROFE0004, so each is marked on its own key.
				if(nivLectura==null && nivEscritura==null && nivHablado==null && !"S".equals(ausenciaParticular)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0004");
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0004");
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0004");
					isOK = false;
				}
			}

			// Interpretation and translation follow the same rules. Indicator "S", in any case,
			// requires the target language (EROFE0002). A target language without that indicator
			// gives EROFE0016. A target equal to the row's own language gives EROFE0216 for
			// interpretation or EROFE0215 for translation.
			if (indInterpretacion != null && "S".equalsIgnoreCase(indInterpretacion)&& codIdiomaInterpretacion==null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0002");
				isOK = false;
			}

			if((indInterpretacion==null || !"S".equalsIgnoreCase(indInterpretacion)) && codIdiomaInterpretacion!=null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0016");
				isOK=false;
			}

			if (indTraduccion != null && "S".equalsIgnoreCase(indTraduccion)&& codIdiomaTraduccion==null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0002");
				isOK = false;
			}

			if((indTraduccion==null || !"S".equalsIgnoreCase(indTraduccion)) && codIdiomaTraduccion!=null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0016");
				isOK=false;
			}

			if(codIdiomaInterpretacion!=null && codIdioma!=null && codIdiomaInterpretacion.equals(codIdioma)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0216");
				isOK=false;
			}
			if(codIdiomaTraduccion!=null && codIdioma!=null && codIdiomaTraduccion.equals(codIdioma)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0215");
				isOK=false;
			}
			if(codIdiomaInterpretacion!=null && codIdioma!=null && codIdiomaInterpretacion.equals(codIdioma)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0216");
				isOK=false;
			}
			if(codIdiomaTraduccion!=null && codIdioma!=null && codIdiomaTraduccion.equals(codIdioma)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0215");
				isOK=false;
			}

			// The duplicate probe uses only CAM_OFE_COD_IDI, so a second row with the same
			// language gives EROFE0084 whatever its levels.
			if (estado == null) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_COD_IDI");

				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_COD_IDI", codIdioma);

				if (UtilesClienteReglas.existeRegistro(listaIdiomasActual, claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0084");
					isOK = false;
				}
			}

			if(ausenciaParticular == null
					|| UtilesInfo.areStringEquals(ausenciaParticular, "N")){

				// Example: reading "A", writing "B" and speaking null make hayAlgunNivelMECR true,
				// and tienenMismoNivel fails on the pair (B, A), so ERDEM0509 is added. Reading
				// "A" with writing "Z" trips the second rule instead, with the same code.
				if(hayAlgunNivelMECR(nivLectura, nivEscritura, nivHablado)
					&&  !tienenMismoNivel(nivLectura, nivEscritura, nivHablado)
					){
					ip.getMapaMsgErrores().addError("ERDEM0509");
					isOK=false;
				}

				if(hayAlgunNivelNumerico(nivLectura, nivEscritura, nivHablado)
					&& hayAlgunNivelMECR(nivLectura, nivEscritura, nivHablado)
					){
					ip.getMapaMsgErrores().addError("ERDEM0509");
					isOK=false;
				}
				// sonTodosNivelMECR is also true when all three skills are null. Then each
				// tieneNivelGlobalCorrecto call returns true if nivGlobal is set and false if it
				// is null, so a row with no levels and no global level gets ERDEM0510. Example:
				// global "3" with all skills "F" passes, while "3" with a "K" fails.
				if(sonTodosNivelMECR(nivLectura, nivEscritura, nivHablado)
					&& (  !tieneNivelGlobalCorrecto(nivGlobal, nivLectura)
							|| !tieneNivelGlobalCorrecto(nivGlobal, nivHablado)
							|| !tieneNivelGlobalCorrecto(nivGlobal, nivEscritura)
					)){
					ip.getMapaMsgErrores().addError("ERDEM0510");
					isOK=false;
				}

			}
		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroIdiomas ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * True only for the six single letters A, B, F, G, K and L, compared case-sensitively; null
	 * gives false.
	 */
	public static boolean esNivelMECR(String nivel){
		return ( "A".equals(nivel)
				|| "B".equals(nivel)
				|| "F".equals(nivel)
				|| "G".equals(nivel)
				|| "K".equals(nivel)
				|| "L".equals(nivel)
				);
	}

	/**
	 * True when at least one of the three levels is one of those six letters; nulls never count.
	 */
	public static boolean hayAlgunNivelMECR(String nivLectura, String nivEscritura, String nivHablado){

		return (esNivelMECR(nivLectura) || esNivelMECR(nivEscritura) || esNivelMECR(nivHablado)
				);
	}

	/**
	 * True when some level is non-null and outside the six letters; nulls never count. Example:
	 * ("A", "Z", null) gives true through writing, while ("A", null, null) gives false.
	 */
	public static boolean hayAlgunNivelNumerico(String nivLectura, String nivEscritura, String nivHablado){

		return (!esNivelMECR(nivLectura) && nivLectura!=null
				|| !esNivelMECR(nivEscritura) && nivEscritura!=null
				|| !esNivelMECR(nivHablado) && nivHablado!=null
				);
	}

	/**
	 * True when every level is either null or one of the six letters, so three nulls also give
	 * true.
	 */
	public static boolean sonTodosNivelMECR(String nivLectura, String nivEscritura, String nivHablado){

		return ((nivLectura==null || esNivelMECR(nivLectura))
				&& (nivEscritura==null || esNivelMECR(nivEscritura))
				&& (nivHablado==null || esNivelMECR(nivHablado))
				);
	}
	/**
	 * Compares the levels pairwise and ignores nulls. ("A", null, "A") gives true, while reading
	 * "A" with writing "B" gives false because that pair differs.
	 */
	public static boolean tienenMismoNivel(String nivLectura, String nivEscritura, String nivHablado){
		return esVacioOigual(nivEscritura,nivHablado)
		&& esVacioOigual(nivEscritura,nivLectura)
		&& esVacioOigual(nivLectura,nivHablado);
	}

	private static boolean esVacioOigual(String nivelA, String nivelB){
		return nivelA==null || nivelB==null || nivelA.equals(nivelB);
	}

	/**
	 * The six letters split into the pairs A/B, F/G and K/L, which tieneNivelGlobalCorrecto
	 * matches against global levels 2, 3 and 4.
	 */
	public static boolean esNivelElemental(String nivel){
		return ("A".equals(nivel)
				|| "B".equals(nivel));
	}
	public static boolean esNivelMedio(String nivel){
		return ("F".equals(nivel)
				|| "G".equals(nivel));
	}

	public static boolean esNivelSuperior(String nivel){
		return ("K".equals(nivel)
				|| "L".equals(nivel));
	}
	/**
	 * Checks one skill level against the global level. A null global always gives false, and a
	 * null skill with a set global gives true without parsing. Otherwise the global is parsed as
	 * an int: 2 needs A or B, 3 needs F or G, 4 needs K or L, and any other number leaves false. A
	 * non-numeric global makes parseInt throw NumberFormatException, which validaRegistroIdiomas
	 * turns into EROFE0005.
	 */
	public static boolean tieneNivelGlobalCorrecto(String nivelGlobal, String nivel){
		boolean correcto=false;
		if(nivelGlobal!=null){
			if(nivel==null){
				correcto=true;
			}else{
				switch (Integer.parseInt(nivelGlobal)) {
					case 2:
						correcto = esNivelElemental(nivel);
						break;
					case 3:
						correcto = esNivelMedio(nivel);
						break;
					case 4:
						correcto = esNivelSuperior(nivel);
						break;
				}
			}
		}
		return correcto;
	}

	/**
	 * Rechecks the language list. It validates nivelPropioCA against NIVPROIDICA and every
	 * list-backed field of each row, then applies the per-row structural rules. It has no all/some
	 * indicator, row limit or level-consistency check.
	 */
	public static boolean validaDatosIdiomas(InterfaceInfoProceso ip, InterfaceTV oTV, String nivelPropioCA, List listaIdiomas) {
		boolean isOK = true;

		try {

			if (nivelPropioCA != null&&
				!ValidaClienteReglas.validaLista(oTV, "NIVPROIDICA", nivelPropioCA, "CAM_OFE_NIV_PRO_COM")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_COM", "EROFE0003");
				isOK = false;
			}

			for (int i = 0; i < listaIdiomas.size(); i++) {
				HashMap idioma = (HashMap) listaIdiomas.get(i);

				if (idioma.get("CAM_OFE_COD_IDI") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String) idioma.get("CAM_OFE_COD_IDI"),
							 "CAM_OFE_COD_IDI")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_NIV_GLO") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String) idioma.get("CAM_OFE_NIV_GLO"), "CAM_OFE_NIV_GLO")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_GLO", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_NIV_LEC") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String) idioma.get("CAM_OFE_NIV_LEC"), "CAM_OFE_NIV_LEC")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_LEC", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_NIV_ESC") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String) idioma.get("CAM_OFE_NIV_ESC"), "CAM_OFE_NIV_ESC")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_ESC", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_NIV_HAB") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBQNVIDI", (String) idioma.get("CAM_OFE_NIV_HAB"), "CAM_OFE_NIV_HAB")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_HAB", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_IND_INT_IDI") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) idioma.get("CAM_OFE_IND_INT_IDI"),
							 "CAM_OFE_IND_INT_IDI")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_INT_IDI", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_COD_IDI_INT") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String) idioma.get("CAM_OFE_COD_IDI_INT"),
							 "CAM_OFE_COD_IDI_INT")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_IND_TRA_IDI") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) idioma.get("CAM_OFE_IND_TRA_IDI"),
							 "CAM_OFE_IND_TRA_IDI")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA_IDI", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_COD_IDI_TRA") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBFIDIOM", (String) idioma.get("CAM_OFE_COD_IDI_TRA"),
							"CAM_OFE_COD_IDI_TRA")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_IND_DOC") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) idioma.get("CAM_OFE_IND_DOC"),
							 "CAM_OFE_IND_DOC")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_DOC", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_LEN_PRO") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) idioma.get("CAM_OFE_LEN_PRO"),
							"CAM_OFE_LEN_PRO")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_LEN_PRO", "EROFE0003");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_CON_IDI") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String) idioma.get("CAM_OFE_CON_IDI"),
							 "CAM_OFE_CON_IDI")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_IDI", "EROFE0003");
					isOK = false;
				}

			}

			// A row with no skill level needs CAM_OFE_AUS_COD_IDI equal to "S", or it gets
			// EROFE0004 reported on the language field. Interpretation is checked in both
			// directions, while translation is checked only for a missing target when its
			// indicator is "S".
			for (int i = 0; i < listaIdiomas.size(); i++) {
				HashMap idioma = (HashMap) listaIdiomas.get(i);
				if (idioma.get("CAM_OFE_NIV_LEC") == null && idioma.get("CAM_OFE_NIV_ESC") == null &&
					idioma.get("CAM_OFE_NIV_HAB") == null && !"S".equals(idioma.get("CAM_OFE_AUS_COD_IDI"))) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI", "EROFE0004");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_IND_INT_IDI") != null &&
					"S".equalsIgnoreCase((String) idioma.get("CAM_OFE_IND_INT_IDI")) &&
					idioma.get("CAM_OFE_COD_IDI_INT") == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0002");
					isOK = false;
				}

				if ((idioma.get("CAM_OFE_IND_INT_IDI") == null || !"S".equalsIgnoreCase((String)idioma.get("CAM_OFE_IND_INT_IDI")))
					 && idioma.get("CAM_OFE_COD_IDI_INT")!=null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_INT", "EROFE0016");
					isOK = false;
				}

				if (idioma.get("CAM_OFE_IND_TRA_IDI") != null &&
					"S".equalsIgnoreCase((String) idioma.get("CAM_OFE_IND_TRA_IDI")) &&
					idioma.get("CAM_OFE_COD_IDI_TRA") == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_IDI_TRA", "EROFE0002");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosIdiomas ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	public static boolean validaDatosIdiomas(InterfaceInfoProceso ip, InterfaceTV oTV, String nivelPropioCA,
											 List listaIdiomas, String ausenciaGrupo) {

		boolean isOK = true;

		try {
			// The group-absence check below runs after the base list validation, whatever its
			// result.
			isOK = validaDatosIdiomas(ip, oTV, nivelPropioCA, listaIdiomas);

			if(listaIdiomas!=null){
				List listaIdiEfectiva = UtilesClienteReglas.
				obtenerItemsNoBorrados(listaIdiomas);

				                // With the group-absence flag "S", any non-deleted language row is
				                // an error. A null ausenciaGrupo is treated as no group
				                // absence.
				                if(listaIdiEfectiva.size()>0 && "S".equalsIgnoreCase(ausenciaGrupo)){
									ip.getMapaMsgErrores().addError("CAM_OFE_AUS_GRU_IDI", "EROFE0016");
									isOK=false;
				                }
			}

		} catch (Exception e) {

			// The four-argument call catches its own exceptions, so this catch is reached only by
			// failures in the group-absence part.
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosIdiomas ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	/**
	 * Validates one computing-knowledge row. The code is mandatory and must be in TFXCONIN, with
	 * an optional level in NIVCONINFO and accreditation in ACRCONINF. For a null estado it applies
	 * the five-row limit (EROFE0097) and the duplicate-code check (EROFE0085).
	 */
	public static boolean validaRegistroConInf(InterfaceInfoProceso ip, InterfaceTV oTV, String codConInf,
											   String nivelConInf, String tipoAcreditacion, String estado,
											   List listaConInfActual) {

		boolean isOK = true;

		try {

			if (codConInf == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0002");
				isOK = false;
			}

			if (codConInf != null &&
				!ValidaClienteReglas.validaLista(oTV, "TFXCONIN", codConInf, "CAM_OFE_CON_INF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0003");
				isOK = false;
			}

			if (nivelConInf != null &&
				!ValidaClienteReglas.validaLista(oTV, "NIVCONINFO", nivelConInf, "CAM_OFE_NIV_CON_INF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CON_INF", "EROFE0003");
				isOK = false;
			}

			if (tipoAcreditacion != null &&
				!ValidaClienteReglas.validaLista(oTV, "ACRCONINF", tipoAcreditacion, "CAM_OFE_TIP_ACR_INF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_INF", "EROFE0003");
				isOK = false;
			}

			if (listaConInfActual != null && estado == null && listaConInfActual.size() == 5) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0097");
				isOK = false;
			}

			if (estado == null) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_CON_INF");

				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_CON_INF", codConInf);

				if (UtilesClienteReglas.existeRegistro(listaConInfActual, claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0085");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroConInf ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	public static boolean validaDatosConocimientosInformaticos(InterfaceInfoProceso ip, InterfaceTV oTV,
															   List listaConInf, String todosAlguno) {

		boolean isOK = true;

		try {

			for (int i = 0; i < listaConInf.size(); i++) {
				HashMap conInf = (HashMap) listaConInf.get(i);

				if (conInf.get("CAM_OFE_CON_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TFXCONIN", (String) conInf.get("CAM_OFE_CON_INF"),
							 "CAM_OFE_CON_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0003");
					isOK = false;
				}

				if (conInf.get("CAM_OFE_NIV_CON_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "NIVCONINFO", (String) conInf.get("CAM_OFE_NIV_CON_INF"),
							 "CAM_OFE_NIV_CON_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CON_INF", "EROFE0003");
					isOK = false;
				}

				if (conInf.get("CAM_OFE_TIP_ACR_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "ACRCONINF", (String) conInf.get("CAM_OFE_TIP_ACR_INF"),
							"CAM_OFE_TIP_ACR_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_INF", "EROFE0003");
					isOK = false;
				}
			}

			if (todosAlguno != null &&
				!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CON_INF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0003");
				isOK = false;
			}

			if (listaConInf != null) {
				List listaInfEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaConInf);

				if (listaInfEfectiva.size() >= 2 && todosAlguno == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0002");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosConocimientosInformaticos ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Adds the group-absence rule: with the flag "S", any non-deleted row is an error. Rows whose
	 * CAM_OFE_AUS_CON_INF is exactly "S" count as absent. Only present rows count towards the
	 * two-row threshold for the all/some indicator. A row with a null absence value counts as
	 * present.
	 */
	public static boolean validaDatosConocimientosInformaticos(InterfaceInfoProceso ip, InterfaceTV oTV,
															   List listaConInf, String todosAlguno,
															   String AusenciaGrupo) {

		boolean isOK = true;

		try {

			for (int i = 0; i < listaConInf.size(); i++) {
				HashMap conInf = (HashMap) listaConInf.get(i);

				if (conInf.get("CAM_OFE_CON_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TFXCONIN", (String) conInf.get("CAM_OFE_CON_INF"),
							 "CAM_OFE_CON_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_INF", "EROFE0003");
					isOK = false;
				}

				if (conInf.get("CAM_OFE_NIV_CON_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "NIVCONINFO", (String) conInf.get("CAM_OFE_NIV_CON_INF"),
							"CAM_OFE_NIV_CON_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CON_INF", "EROFE0003");
					isOK = false;
				}

				if (conInf.get("CAM_OFE_TIP_ACR_INF") != null &&
					!ValidaClienteReglas.validaLista(oTV, "ACRCONINF", (String) conInf.get("CAM_OFE_TIP_ACR_INF"),
							"CAM_OFE_TIP_ACR_INF")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_INF", "EROFE0003");
					isOK = false;
				}
			}

			if (todosAlguno != null &&
				!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CON_INF")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0003");
				isOK = false;
			}

			if (listaConInf != null) {
				List listaInfEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaConInf);
				if (Debug.isMensajeEnabled()) Debug.mensaje("listaInfEfectiva  " + listaInfEfectiva);
                		if(listaInfEfectiva.size()>0 && "S".equalsIgnoreCase(AusenciaGrupo)){
												ip.getMapaMsgErrores().addError("CAM_OFE_AUS_GRU_CON_INF", "EROFE0016");
                				isOK=false;
                		}
				int numRegPres = 0;
				int numRegAus = 0;
                                for(int j=0;j< listaInfEfectiva.size();j++){
                                   if("S".equals(((Map)listaInfEfectiva.get(j)).get("CAM_OFE_AUS_CON_INF"))){
                                     numRegAus=numRegAus+1;
                                   }else{
                                    numRegPres=numRegPres+1;
                                   }
                                }
                                if (Debug.isMensajeEnabled()) Debug.mensaje("numRegAus  " + numRegAus + "");
                                if (Debug.isMensajeEnabled()) Debug.mensaje("numRegPres  " + numRegPres + "");
                                if (numRegPres >= 2 && todosAlguno == null) {
                                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_INF", "EROFE0002");
                                    isOK = false;
                                }
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosConocimientosInformaticos ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}

	/**
	 * Returns true only for exactly "T", and any other non-null value gives false. A null value is
	 * logged and thrown as a bare Exception, which the catch logs again and rethrows to the
	 * caller.
	 */
	public static boolean ifMostrarTitulacion(String sTipoEmparejamiento) throws Exception {
		try {
			if (sTipoEmparejamiento == null) {
				if (Debug.isErrorEnabled()) {
					Debug.error("Excepción capturada en ifMostrarTitulacion(). El tipo de emparejamiento es nulo.");
				}

				throw new Exception();
			}

			if(!"T".equals(sTipoEmparejamiento)) {
				return false;
			}

			return true;
		} catch (Exception e) {
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.ifMostrarTitulacion ", e);
			throw e;
		}
	}

	/**
	 * Validates one specialty row. The code is mandatory but is checked against no value list. For
	 * a null estado the list may not already hold exactly five rows (EROFE0097) nor the same
	 * CAM_OFE_ESP_FOR (EROFE0112).
	 */
	public static boolean validaRegistroEspecialidades(InterfaceInfoProceso ip, InterfaceTV oTV,
													   String especialidadFO, String estado,
													   List listaEspecialidades) {

		boolean isOK = true;

		try {

			if (especialidadFO == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0002");
				isOK = false;
			}

			if (listaEspecialidades != null && estado == null && listaEspecialidades.size() == 5) {
				ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0097");
				isOK = false;
			}

			if (estado == null) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_ESP_FOR");

				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_ESP_FOR", especialidadFO);

				if (UtilesClienteReglas.existeRegistro(listaEspecialidades, claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0112");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroEspecialidades ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	/**
	 * Follows the shape of validaRegistroEspecialidades for specific knowledge, adds a TAVCONES
	 * list check on the code, and reports duplicates with EROFE0204.
	 */
	public static boolean validaRegistroConocimientosEspecif(InterfaceInfoProceso ip, InterfaceTV oTV,
															 String conocimientosEsp, String estado,
															 List listaConocimientosEsp) {

		boolean isOK = true;

		try {

			if (conocimientosEsp == null) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0002");
				isOK = false;
			}

			if (conocimientosEsp != null &&
				!ValidaClienteReglas.validaLista(oTV, "TAVCONES", conocimientosEsp, "CAM_OFE_CON_ESP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0003");
				isOK = false;
			}

			if (listaConocimientosEsp != null && estado == null && listaConocimientosEsp.size() == 5) {
				ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0097");
				isOK = false;
			}

			if (estado == null) {
				ArrayList claves = new ArrayList();
				claves.add("CAM_OFE_CON_ESP");

				HashMap tmpHM = new HashMap();
				tmpHM.put("CAM_OFE_CON_ESP", conocimientosEsp);

				if (UtilesClienteReglas.existeRegistro(listaConocimientosEsp, claves, tmpHM)) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0204");
					isOK = false;
				}
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaRegistroConocimientosEspecif ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


	public static boolean validaDatosConocimientosEspecificos(InterfaceInfoProceso ip, InterfaceTV oTV,
															  List listaConEsp, String todosAlguno) {

		boolean isOK = true;

		try {

			for (int i = 0; i < listaConEsp.size(); i++) {
				HashMap carnet = (HashMap) listaConEsp.get(i);

				if (carnet.get("CAM_OFE_CON_ESP") != null &&
					!ValidaClienteReglas.validaLista(oTV, "TAVCONES", (String) carnet.get("CAM_OFE_CON_ESP"),
							"CAM_OFE_CON_ESP")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0003");
					isOK = false;
				}
			}

			if (todosAlguno != null &&
				!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CON_ESP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_ESP", "EROFE0003");
				isOK = false;
			}

			if (listaConEsp != null) {
				List listaConEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaConEsp);
				int numRegPres = 0;
				int numRegAus = 0;
                                for(int j=0;j< listaConEfectiva.size();j++){
                                   if(((Map)listaConEfectiva.get(j)).get("CAM_OFE_AUS_CON_ESP")!=null && !((String)((Map)listaConEfectiva.get(j)).get("CAM_OFE_AUS_CON_ESP")).equals("N")){
                                     numRegAus=numRegAus+1;
                                   }else{
                                    numRegPres=numRegPres+1;
                                   }
                                }
                                if (numRegPres >= 2 && todosAlguno == null) {
                                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CON_ESP", "EROFE0002");
                                    isOK = false;
                                }
			}

		} catch (Exception e) {

			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaFormacionOfe.validaDatosConocimientosEspecificos ", e);

			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}


}
