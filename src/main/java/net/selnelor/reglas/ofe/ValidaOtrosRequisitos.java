/*
 * Validates the requirement sections of an offer: principal and alternative occupations, age
 * bounds, height, vehicles, driving permits, disabilities, professional certificates, capacities,
 * protected groups and experience fields. Every public method is static, and apart from
 * direccionAsignadaCandidato each one takes an InterfaceInfoProceso whose error map collects error
 * codes keyed by field; most also read lookup tables through InterfaceTV, via
 * ValidaClienteReglas.validaLista or getElemento. The validaDatos methods check a whole section
 * and often drop deleted rows first through UtilesClienteReglas.obtenerItemsNoBorrados. The
 * validaRegistro methods check one row before it enters its list: a null estado marks a new row,
 * which must respect a row limit and must not repeat an existing key. In those methods unexpected
 * exceptions are logged and recorded as EROFE0005, whereas direccionAsignadaCandidato sends a
 * request through SiThinlet to ask whether a selected address is in use.
 */
package net.selnelor.reglas.ofe;

import java.math.BigDecimal;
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
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.Debug;

/**
 * Holds no fields, so the validators share nothing beyond the ip error map and the oTV tables each
 * call receives. They can be called in any order, and errors from several calls build up in the
 * same map when the same ip is passed.
 */
public class ValidaOtrosRequisitos implements InterfaceOferta {
    /**
     * Runs the principal-occupation checks, then checks each alternative row against the principal
     * values and against the whole alternative list. Each row is a HashMap read by field key. Its
     * CAM_ESTADO value is passed as estado, so a row without a state is handled as a new row by
     * the limit and duplicate checks.
     */
    public static boolean validaDatosOcupaciones(InterfaceInfoProceso ip,
            InterfaceTV oTV, String ocupacion, String nivelProf,
            String nivelProfAlt, String experiencia, String gradoEmp,
            String ocupacionVinculada, List ocupacionesAlternativas,
            String tipoOferta) {
        boolean isOK = true;
        try {
            // The non-short-circuit & still evaluates its right side after a failure. Every
            // alternative row is therefore checked and reports its own errors even when the
            // principal or an earlier row has already failed; with && those later errors would be
            // hidden.
            isOK = isOK
                    & validaDatosOcupacionPrincipal(ip, oTV, ocupacion,
                            nivelProf, nivelProfAlt, experiencia, gradoEmp,
                            ocupacionVinculada, tipoOferta);

            // A null ocupacionesAlternativas throws here. The catch records EROFE0005, and the
            // method returns whatever isOK held at that point, which is the principal result
            // alone.
            for (int i = 0; i < ocupacionesAlternativas.size(); i++) {
                HashMap ocupAlt = (HashMap) ocupacionesAlternativas.get(i);
                isOK = isOK
                        & validaRegistroOcupacionAlternativa(ip, oTV,
                                (String) ocupAlt.get("CAM_OFE_OCU_ALT_ALT"),
                                (String) ocupAlt.get("CAM_OFE_NIV_PRO_OCU_ALT"),
                                (String) ocupAlt.get("CAM_OFE_NIV_PRO_ALT_ALT"),
                                (String) ocupAlt.get("CAM_OFE_EXP_OCU_ALT"),
                                (String) ocupAlt.get("CAM_OFE_GRA_EMP_ALT"),
                                (String) ocupAlt.get("CAM_OFE_NIV_PRI_ALT"),
                                (String) ocupAlt.get("CAM_ESTADO"),
                                ocupacionesAlternativas, ocupacion,
                                nivelProf, nivelProfAlt);
            }
        }
        catch (Exception e) {
            // Logging depends on the error level, but EROFE0005 is added whether or not the
            // exception is logged.
            if (Debug.isErrorEnabled())
                Debug.error("Execption en ValidaOtrosRequisitos.validaDatosOcupaciones ", e);
            // The catch leaves isOK unchanged, so a true result can come back together with
            // EROFE0005 in the error map. Callers that need a definite answer must also inspect
            // the map.
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Performs three required-field checks, two occupation/level table checks, and a check that
     * the linked occupation differs from the principal one. Each failing check adds its own error
     * and the method carries on, so one call may report several problems on different fields.
     */
    public static boolean validaDatosOcupacionPrincipal(
            InterfaceInfoProceso ip, InterfaceTV oTV, String ocupacion,
            String nivelProf, String nivelProfAlt, String experiencia,
            String gradoEmp, String ocupacionVinculada, String tipoOferta) {
        boolean isOK = true;
        try {
            // When tipoOferta equals "V" according to UtilesInfo.areStringEquals, the occupation,
            // level and employment grade may all be missing. The relation checks below then pass
            // as well, because relacionOcupNivPro accepts a null occupation or level.
            if (ocupacion == null && !UtilesInfo.areStringEquals(tipoOferta, "V")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_PRI", "EROFE0002");
                isOK = false;
            }
            if (nivelProf == null && !UtilesInfo.areStringEquals(tipoOferta, "V")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_PRI", "EROFE0002");
                isOK = false;
            }
            if (gradoEmp == null && !UtilesInfo.areStringEquals(tipoOferta, "V")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_GRA_EMP_PRI", "EROFE0002");
                isOK = false;
            }
            // Both the main level and the second level must be listed for the principal occupation
            // in the occupation/level table. For example, a nivelProf missing from the table for
            // that occupation gives EROFE0023 on CAM_OFE_NIV_PRO_PRI, while a null nivelProfAlt
            // passes.
            if (!relacionOcupNivPro(oTV, ocupacion, nivelProf)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_PRI", "EROFE0023");
                isOK = false;
            }
            if (!relacionOcupNivPro(oTV, ocupacion, nivelProfAlt)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_PRI", "EROFE0023");
                isOK = false;
            }
            // The comparison ignores case, so a linked occupation "ab12" matches a principal
            // "AB12" and is refused with EROFE0024. A null on either side skips the check.
            if (ocupacionVinculada != null && ocupacion != null
                    && ocupacion.equalsIgnoreCase(ocupacionVinculada)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_OCU_VIN_PRI", "EROFE0024");
                isOK = false;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosOcupacionPrincipal ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Validates one alternative occupation row against the principal occupation and against the
     * rows already in the list. The required and table checks run first. The overlap loop at the
     * end is guarded by isOK, so it runs only when none of those earlier checks has failed.
     */
    public static boolean validaRegistroOcupacionAlternativa(
            InterfaceInfoProceso ip, InterfaceTV oTV, String ocupacion,
            String nivelProf, String nivelProfAlt, String experiencia,
            String gradoEmp, String nivelPrioridad, String estado,
            List listaOcupacionesActuales, String ocupacionPpal,
            String nivelProfPpal, String nivelProfAltPpal) {
        boolean isOK = true;
        try {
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
            // Validaciones
            if (listaOcupacionesActuales != null && estado == null
                    && listaOcupacionesActuales.size() == 5) {
                // For a new row (estado null), a list that already holds 5 rows is refused. Rows
                // that carry a state, which the code treats as edits of stored rows, bypass the
                // limit.
                ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT", "EROFE0097");
                isOK = false;
            }
            // A null level has already produced EROFE0002 above, so the table lookup is skipped
            // rather than reporting the same field twice.
            if (nivelProf != null
                    && !relacionOcupNivPro(oTV, ocupacion, nivelProf)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0023");
                isOK = false;
            }

            // The checks in this block apply only when the alternative repeats the principal
            // occupation, compared ignoring case. In that case the alternative must not repeat the
            // principal level or fall inside the principal level range.
            if (ocupacion != null && ocupacionPpal != null
                    && ocupacionPpal.equalsIgnoreCase(ocupacion)) {
                if (nivelProf != null && nivelProfPpal != null
                        && nivelProf.equalsIgnoreCase(nivelProfPpal)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0025");
                    isOK = false;
                }
                // Parses the principal range and the alternative level, and refuses any level
                // inside the inclusive range. Using min and max lets the two principal levels come
                // in either order. Example: principal levels 3 and 5 with alternative 4 gives 3 <=
                // 4 <= 5 and EROFE0081, while alternative 6 passes. A null or non-numeric
                // nivelProfPpal or nivelProf throws and ends in EROFE0005.
                if (nivelProfAltPpal != null) {
                    int nivPri = Integer.parseInt(nivelProfPpal);
                    int nivAltPri = Integer.parseInt(nivelProfAltPpal);
                    int nivAltAlt = Integer.parseInt(nivelProf);
                    if ((nivAltAlt >= Math.min(nivPri, nivAltPri))
                            && (nivAltAlt <= Math.max(nivPri, nivAltPri))) {
                        ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_OCU_ALT", "EROFE0081");
                        isOK = false;
                    }
                }
                // When the alternative repeats the principal occupation, giving a second level
                // here while the principal also has one is refused with EROFE0091, whatever the
                // values are.
                if (nivelProfAlt != null && nivelProfAltPpal != null
                        && nivelProfAlt != null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_ALT", "EROFE0091");
                    isOK = false;
                }
            }

            // This check runs after the block above, so a row that matches the principal
            // occupation can collect both EROFE0091 and a table error on CAM_OFE_NIV_PRO_ALT_ALT.
            if (nivelProfAlt != null
                    && !relacionOcupNivPro(oTV, ocupacion, nivelProfAlt)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_PRO_ALT_ALT", "EROFE0023");
                isOK = false;
            }
            // The duplicate and overlap checks below apply only to new rows and compare against
            // the rows already in the list. A null list with a null estado throws here and is
            // reported as EROFE0005.
            if (estado == null && !listaOcupacionesActuales.isEmpty()) {
                // Occupation and level together form the key. existeRegistro receives the two key
                // names and a map of this row's values, and a match is reported as EROFE0083.
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_OCU_ALT_ALT");
                claves.add("CAM_OFE_NIV_PRO_OCU_ALT");
                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_OCU_ALT_ALT", ocupacion);
                tmpHM.put("CAM_OFE_NIV_PRO_OCU_ALT", nivelProf);
                if (UtilesClienteReglas.existeRegistro(listaOcupacionesActuales, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT", "EROFE0083");
                    isOK = false;
                }

                // Validación: Existe ocupación
                Iterator it = listaOcupacionesActuales.iterator();
                while (it.hasNext() && isOK) {
                    boolean intervaloNP;
                    int nivelProfesional = 0;

                    // Null levels are replaced with "" so the string comparisons below cannot
                    // throw. nivelProfesional stays 0 for an empty level and is parsed only from a
                    // non-empty one, which must then be numeric.
                    if (nivelProfAlt == null)
                        nivelProfAlt = "";
                    if (nivelProf == null)
                        nivelProf = "";
                    else
                        nivelProfesional = Integer.parseInt(nivelProf);

                    Map registroOcupacion = (Map) it.next();
                    // ocupacion cannot be null here: a null occupation set isOK to false above,
                    // which keeps the loop from running.
                    if (ocupacion.equals(registroOcupacion.get("CAM_OFE_OCU_ALT_ALT"))) {
                        if (!nivelProf.equals("")) {
                            // True when the existing row has both levels and the new level lies
                            // between them inclusively; for example, existing 2..4 with new 3 is
                            // inside. If the stored first level is above the second, no value can
                            // fall inside.
                            intervaloNP = (((String) registroOcupacion
                                    .get("CAM_OFE_NIV_PRO_OCU_ALT")) != null && ((String) registroOcupacion
                                    .get("CAM_OFE_NIV_PRO_ALT_ALT")) != null)
                                    && (nivelProfesional >= Integer
                                            .parseInt((String) registroOcupacion
                                                    .get("CAM_OFE_NIV_PRO_OCU_ALT")) && nivelProfesional <= Integer
                                                    .parseInt((String) registroOcupacion
                                                            .get("CAM_OFE_NIV_PRO_ALT_ALT")));
                        }
                        else {
                            // An empty new level is never inside a range, so it can conflict only
                            // through the string comparisons below.
                            intervaloNP = false;
                        }

                        // condicion_1 holds when the existing row has a single level that differs
                        // from the new one. condicion_2 holds when the existing row has a range,
                        // its first level differs, and the new level lies outside the range.
                        // Example: existing 2 alone with new 2 fails both (EROFE0106); existing
                        // 2..4 with new 5 passes; existing 2..4 with new 2 fails because it equals
                        // the first level. These are string comparisons, so "02" and "2" count as
                        // different.
                        boolean condicion_1 = ((!nivelProf
                                .equals(registroOcupacion
                                        .get("CAM_OFE_NIV_PRO_OCU_ALT")) && ((String) registroOcupacion
                                        .get("CAM_OFE_NIV_PRO_ALT_ALT")) == null));

                        boolean condicion_2 = ((!nivelProf
                                .equals(registroOcupacion
                                        .get("CAM_OFE_NIV_PRO_OCU_ALT")) && ((String) registroOcupacion
                                        .get("CAM_OFE_NIV_PRO_ALT_ALT")) != null) && !intervaloNP);

                        // A passing row keeps isOK true and the loop continues. The first failing
                        // row sets isOK to false, adds a single EROFE0106 and ends the loop.
                        isOK = condicion_1 || condicion_2;

                        if (!isOK)
                            ip.getMapaMsgErrores().addError("CAM_OFE_OCU_ALT_ALT", "EROFE0106");
                    }
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Returns true when either argument is null, leaving missing values to the required-field
     * checks. Otherwise it builds a one-element key list holding the occupation and looks up
     * nivelProf in TBTNVPRO-TAICLAOC; the pair is valid when the lookup returns non-null.
     */
    public static boolean relacionOcupNivPro(InterfaceTV oTV, String ocupacion,
            String nivelProf) {
        if (ocupacion == null || nivelProf == null) {
            return true;
        }
        List clave = new ArrayList();
        clave.add(ocupacion);
        return oTV
        .getElementoConCaducados("TBTNVPRO-TAICLAOC", clave, nivelProf, "") != null;
    }

    /**
     * Checks the recommended age bounds against the reference age held in OFE_EDA_REF_EXP, checks
     * that the two bounds are in order, and checks that the height sign and the height are given
     * together.
     */
    public static boolean validaDatosRequisitosGenerales(InterfaceInfoProceso ip,
            InterfaceTV oTV, String edadMinima, String edadMaxima, String sexo,
            String signoAltura, String estatura, String situacionLaboral,
            String alojamiento, String disponViajar, String dono, String indRestDem) {
        boolean isOK = true;
        try {
            // The reference age is parsed before any check, so if that table value does not parse,
            // every check is skipped, EROFE0005 is recorded and true is returned. Example:
            // reference 16 with minimum 15 gives EROFE0236; minimum 30 with maximum 25 gives
            // EROFE0108.
            int edadRef = Integer.parseInt(oTV.getValor("OFE_EDA_REF_EXP"));
            if (edadMinima != null
                    && Integer.parseInt(edadMinima) < edadRef) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0236");
                isOK = false;
            }
            if (edadMaxima != null
                    && Integer.parseInt(edadMaxima) < edadRef) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0237");
                isOK = false;
            }
            // Each bound is tested against the reference age and then against the other bound,
            // independently. For example, minimum 14 and maximum 12 with reference 16 yields
            // EROFE0236, EROFE0237 and EROFE0108 together.
            if (edadMaxima != null
                    && edadMinima != null
                    && Integer.parseInt(edadMinima) > Integer
                    .parseInt(edadMaxima)) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0108");
                isOK = false;
            }
            // Sign and height are required as a pair: either one without the other is reported on
            // the missing field with EROFE0002.
            if (signoAltura != null && estatura == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EST", "EROFE0002");
                isOK = false;
            }
            if (signoAltura == null && estatura != null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_SIG_ALT", "EROFE0002");
                isOK = false;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosRequisitosGenerales ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    public static boolean validaDatosVehiculos(InterfaceInfoProceso ip,
            InterfaceTV oTV, List listaVehiculos, String todosAlguno,
            String strEdadMinima) {
        boolean isOK = true;
        try {
            if (todosAlguno != null
                    && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_VEH")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0003");
                isOK = false;
            }
            if (listaVehiculos != null) {
                // Deleted rows are dropped first, so both the age check and the two-vehicle rule
                // count only rows still in effect.
                List listaVehiculosEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaVehiculos);
                if (strEdadMinima != null) {
                    // The check flag ends the loop after the first vehicle whose required age
                    // exceeds the minimum, so at most one EROFE0095 is recorded.
                    boolean check = true;
                    for (int i = 0; i < listaVehiculosEfectiva.size()
                            && check; i++) {
                        HashMap vehiculo = (HashMap) listaVehiculosEfectiva.get(i);
                        String strEdadNecesaria = oTV.getElemento(
                                "TIPOVEHI-EDADNECE",
                                (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"),
                        "");
                        // The minimum is parsed again for each vehicle: a non-numeric
                        // strEdadMinima fails on the first vehicle, and with no vehicles it is
                        // never parsed. Example: minimum 17 with a required age of 18 gives
                        // EROFE0095. A required age from TIPOVEHI-EDADNECE that does not parse
                        // throws and ends in EROFE0005.
                        int edadMinima = Integer.parseInt(strEdadMinima);
                        int edadNecesaria = Integer.parseInt(strEdadNecesaria);
                        if (edadMinima < edadNecesaria) {
                            check = false;
                            ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
                            isOK = false;
                        }
                    }
                }
                if (listaVehiculosEfectiva.size() >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaDatosVehiculos ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    public static boolean validaDatosVehiculos(InterfaceInfoProceso ip,
            InterfaceTV oTV, List listaVehiculos, String todosAlguno,
            String strEdadMinima, String strEdadMaxima) {
        boolean isOK = true;
        try {
            // -1 is only a placeholder, because each bound is compared only when its string is
            // non-null.
            int edadMinima = -1;
            int edadMaxima = -1;
            if (listaVehiculos != null) {
                List listaVehiculosEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaVehiculos);
                if (strEdadMinima != null) {
                    edadMinima = Integer.parseInt(strEdadMinima);
                }
                if (strEdadMaxima != null) {
                    edadMaxima = Integer.parseInt(strEdadMaxima);
                }
                int edadNecesaria;
                boolean check = true;
                // Both bounds are tested for each vehicle before check stops the loop, so the
                // first failing vehicle can add EROFE0095 and EROFE0180 together. For example, a
                // required age of 21 with minimum 18 and maximum 20 adds both.
                for (int i = 0; i < listaVehiculosEfectiva.size()
                        && check; i++) {
                    HashMap vehiculo = (HashMap) listaVehiculosEfectiva.get(i);
                    String strEdadNecesaria = oTV.getElemento(
                            "TIPOVEHI-EDADNECE",
                            (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"),
                    "");
                    edadNecesaria = Integer.parseInt(strEdadNecesaria);
                    if (strEdadMinima != null && edadMinima < edadNecesaria) {
                        check = false;
                        ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
                        isOK = false;
                    }
                    if (strEdadMaxima != null && edadMaxima < edadNecesaria) {
                        check = false;
                        ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0180");
                        isOK = false;
                    }
                }
                // More than 4 non-deleted vehicles is refused with EROFE0097, matching the 4-row
                // limit that the row validators apply when a row is added.
                if (listaVehiculosEfectiva != null && listaVehiculosEfectiva.size() > 4) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
                    isOK = false;
                }
                if (listaVehiculosEfectiva.size() >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaDatosVehiculos ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    public static boolean validaDatosPermisosConducir(InterfaceInfoProceso ip,
            InterfaceTV oTV, List listaPermisos, String todosAlguno,
            String strEdadMinima, String strEdadMaxima) {
        boolean isOK = true;
        try {
            if (listaPermisos != null) {
                List listaPermisosEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaPermisos);
                for (int i = 0; i < listaPermisosEfectiva.size(); i++) {
                    HashMap hCarnet = (HashMap) listaPermisosEfectiva.get(i);
                    String sCarnet = (String) hCarnet.get("CAM_OFE_PRM_CON");
                    // && short-circuits: after the first permit that fails its age check, the
                    // helper is not called again, so only that permit's age errors are recorded.
                    isOK = isOK
                    && validaEdadNecesariaPermisosConducir(ip, sCarnet,
                            strEdadMinima, strEdadMaxima);
                }
                if (listaPermisosEfectiva.size() >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                        "Execption en ValidaOtrosRequisitos.validaDatosPermisosConducir ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Overload adding ausenciaGrupo. It refuses any permit rows when the group-absence flag is
     * set, and it requires the all/some choice only when at least two rows are present rather than
     * marked absent.
     */
    public static boolean validaDatosPermisosConducir(InterfaceInfoProceso ip,
            InterfaceTV oTV, List listaPermisos, String todosAlguno,
            String strEdadMinima, String strEdadMaxima, String ausenciaGrupo) {
        boolean isOK = true;
        try {
            if (listaPermisos != null) {
                List listaPermisosEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaPermisos);
                for (int i = 0; i < listaPermisosEfectiva.size(); i++) {
                    HashMap hCarnet = (HashMap) listaPermisosEfectiva.get(i);
                    String sCarnet = (String) hCarnet.get("CAM_OFE_PRM_CON");
                    isOK = isOK
                    && validaEdadNecesariaPermisosConducir(ip, sCarnet,
                            strEdadMinima, strEdadMaxima);
                }
                // When the group-absence flag is "S", the list must be empty. A null ausenciaGrupo
                // is treated as not "S".
                if (listaPermisosEfectiva.size() > 0
                        && "S".equalsIgnoreCase(ausenciaGrupo)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_AUS_GRU_PRM_CON", "EROFE0016");
                    isOK = false;
                }
                int numRegPres = 0;
                int numRegAus = 0;
                for (int j = 0; j < listaPermisosEfectiva.size(); j++) {
                    if (((Map) listaPermisosEfectiva.get(j)).get("CAM_OFE_AUS_PRM_CON") != null
                            && !((String) ((Map) listaPermisosEfectiva
                                    .get(j)).get("CAM_OFE_AUS_PRM_CON"))
                                    .equals("N")) {
                        numRegAus++;
                    }
                    else {
                        numRegPres++;
                    }
                }
                if (Debug.isMensajeEnabled())
                    Debug.mensaje("numRegAus  " + numRegAus + "");
                if (Debug.isMensajeEnabled())
                    Debug.mensaje("numRegPres  " + numRegPres + "");
                if (numRegPres >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                        "Execption en ValidaOtrosRequisitos.validaDatosPermisosConducir ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    public static boolean validaDatosDiscapacidades(InterfaceInfoProceso ip,
            InterfaceTV oTV, String indDiscapacidad, List listaDiscapacidades,
            String todosAlguno) {
        boolean isOK = true;
        try {
            if (indDiscapacidad != null
                    && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indDiscapacidad, "CAM_OFE_IND_PRE_DIS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_IND_PRE_DIS", "EROFE0003");
                isOK = false;
            }
            // The code check walks the list as passed, deleted rows included, before
            // obtenerItemsNoBorrados is applied below. Rows without a code are skipped, and a null
            // list throws here and is reported as EROFE0005.
            for (int i = 0; i < listaDiscapacidades.size(); i++) {
                HashMap discapacidad = (HashMap) listaDiscapacidades.get(i);
                if (discapacidad.get("CAM_OFE_COD_DIS") != null
                        && !ValidaClienteReglas.validaLista(oTV, "DISCAPAC-PARAOFER", (String) discapacidad
                                .get("CAM_OFE_COD_DIS"), "CAM_OFE_COD_DIS")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
                    isOK = false;
                }
            }
            if (todosAlguno != null
                    && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_DIS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0003");
                isOK = false;
            }
            if (listaDiscapacidades != null) {
                List listaDiscEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaDiscapacidades);
                int numRegPres = 0;
                int numRegAus = 0;
                for (int j = 0; j < listaDiscEfectiva.size(); j++) {
                    if (((Map) listaDiscEfectiva.get(j))
                            .get("CAM_OFE_AUS_COD_DIS") != null
                            && !((String) ((Map) listaDiscEfectiva
                                    .get(j)).get("CAM_OFE_AUS_COD_DIS"))
                                    .equals("N")) {
                        numRegAus++;
                    }
                    else {
                        numRegPres++;
                    }
                }
                if (numRegPres >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaDatosDiscapacidades ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Vehiculos Disponibles.
     * @param ip
     * @param oTV
     * @param vehiculosDisp
     * @param edadMaxima
     * @param estado
     * @param listaVehiculos
     * @return
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip,
            InterfaceTV oTV, String vehiculosDisp, String edadMaxima,
            String estado, List listaVehiculos) {
        // Each check adds its own error, so one call can report several. A null vehiculosDisp
        // fails the required check and is then not looked up in TDDTPVEH.
        boolean isOK = true;
        try {
            // Validaciones obligatoriedad
            if (vehiculosDisp == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
                isOK = false;
            }

            // Validación: Vehículos Disponibles.
            if (vehiculosDisp != null
                    && !ValidaClienteReglas.validaLista(oTV, "TDDTPVEH", vehiculosDisp, "CAM_OFE_TIP_VEH_DIS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0003");
                isOK = false;
            }

            // Validación: Registro - Numero Máximo
            if (listaVehiculos != null && estado == null
                    && listaVehiculos.size() == 4) {
                // A new row (estado null) is refused when the list already holds 4 vehicles; edits
                // skip this limit.
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
                isOK = false;
            }

            // Obtenemos la edad Mayor o igual a las edades necesarias para los vehículos disponibles.
            if (edadMaxima != null) {
                boolean check = true;
                for (int i = 0; i < listaVehiculos.size() && !check; i++) {
                    HashMap vehiculo = (HashMap) listaVehiculos.get(i);
                    String strEdadNecesaria = oTV.getElemento(
                            "TIPOVEHI-EDADNECE",
                            (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"),
                    "");
                    int edadMinima = Integer.parseInt(edadMaxima);
                    int edadNecesaria = Integer.parseInt(strEdadNecesaria);
                    if (edadMinima < edadNecesaria) {
                        check = false;
                        ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0096");
                        isOK = false;
                    }
                }
            }

            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de modificar.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                // Only the vehicle type forms the key, so a new row whose type is already in the
                // list is refused with EROFE0089 whatever its other values. Rows with a state skip
                // this check, so an edited row is not matched against its own stored copy.
                claves.add("CAM_OFE_TIP_VEH_DIS");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
                if (UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroVehiculosDisp ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Vehiculos Disponibles con Rango.
     * @param ip
     * @param oTV
     * @param vehiculosDisp
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado
     * @param listaVehiculos
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip,
            InterfaceTV oTV, String vehiculosDisp, String edadMinimaRec,
            String edadMaximaRec, String estado, List listaVehiculos) {
        // Range overload. Unlike the overload above, it does not look the vehicle type up in
        // TDDTPVEH; the required check, the 4-row limit and the duplicate-type check work the same
        // way.
        boolean isOK = true;
        try {
            // Validaciones obligatoriedad
            if (vehiculosDisp == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
                isOK = false;
            }

            // Validación: Registro - Numero Máximo
            if (listaVehiculos != null && estado == null
                    && listaVehiculos.size() == 4) {
                // The same 4-vehicle limit applies, and again only to new rows.
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
                isOK = false;
            }

            // Obtenemos la edad Mayor o igual a las edades necesarias para los vehículos disponibles.
            if (edadMinimaRec != null) {
                boolean check = true;
                for (int i = 0; i < listaVehiculos.size() && !check; i++) {
                    HashMap vehiculo = (HashMap) listaVehiculos.get(i);
                    String strEdadNecesaria = oTV.getElemento(
                            "TIPOVEHI-EDADNECE",
                            (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"),
                    "");
                    int edadMinima = Integer.parseInt(edadMinimaRec);
                    int edadNecesaria = Integer.parseInt(strEdadNecesaria);
                    if (edadMinima < edadNecesaria) {
                        check = false;
                        ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0096");
                        isOK = false;
                    }
                }
            }
            // Obtenemos la edad Mayor a las edades necesarias para los vehículos disponibles.

            if (edadMaximaRec != null) {
                boolean check = true;
                for (int i = 0; i < listaVehiculos.size() && !check; i++) {
                    HashMap vehiculo = (HashMap) listaVehiculos.get(i);
                    String strEdadNecesaria = oTV.getElemento(
                            "TIPOVEHI-EDADNECE",
                            (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"),
                    "");
                    int edadMaxima = Integer.parseInt(edadMaximaRec);
                    // recoge la edad del tipo de vehiculo
                    int edadNecesaria = Integer.parseInt(strEdadNecesaria);
                    if (edadMaxima < edadNecesaria) {
                        check = false;
                        ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0181");
                        isOK = false;
                    }
                }
            }
            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de modificar.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                // The duplicate key is the vehicle type alone, reported as EROFE0089 for new rows.
                claves.add("CAM_OFE_TIP_VEH_DIS");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
                if (UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroVehiculosDisp ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Permisos de Conducir.
     * @param ip
     * @param oTV
     * @param permisosCond
     * @param edadMinimaRec
     * @param estado
     * @param listaPermisosCond
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroPermisosConducir(
            InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond,
            String edadMinimaRec, String estado, List listaPermisosCond) {
        // Row check for a permit with a minimum age only. The code is required and must be listed
        // in TCBPECON, a new row is limited to 3 in the list, the minimum must reach the permit's
        // required age, and the code must not repeat.
        boolean isOK = true;
        try {
            // Validar Obligatoriedad
            if (permisosCond == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
                isOK = false;
            }
            // Se ha seleccionado un dato de la lista.

            if (permisosCond != null
                    && !ValidaClienteReglas.validaLista(oTV, "TCBPECON", permisosCond, "CAM_OFE_PRM_CON")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0003");
                isOK = false;
            }
            // Validación: Registro - Número Máximo.
            if (listaPermisosCond != null && estado == null
                    && listaPermisosCond.size() == 3) {
                // For a new row, a list already holding 3 permits is refused with EROFE0097.
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
                isOK = false;
            }

            // Validación: Edad necesaria para el permiso de conducir.
            if (permisosCond != null && edadMinimaRec != null) {
                // Because of &&, the age helper runs only while every earlier check has passed, so
                // a full list or an unknown code hides any age error. Passing null as the maximum
                // restricts the helper to the minimum. Example: permit "10" with minimum 18 gives
                // EROFE0229.
                isOK = isOK
                && validaEdadNecesariaPermisosConducir(ip, permisosCond,
                        edadMinimaRec, null);
            }

            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de sesión.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_PRM_CON");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
                // A new row repeating a permit code already in the list is refused with EROFE0110.
                if (UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroPermisosConducir ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Permisos de Conducir.
     * @param ip
     * @param oTV
     * @param permisosCond
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado
     * @param listaPermisosCond
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroPermisosConducir(
            InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond,
            String edadMinimaRec, String edadMaximaRec, String estado,
            List listaPermisosCond) {
        // Range overload. There is no TCBPECON lookup here, and the age helper runs when either
        // bound is given.
        boolean isOK = true;
        try {
            // Validar Obligatoriedad
            if (permisosCond == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
                isOK = false;
            }

            // Validación: Registro - Número Máximo.
            if (listaPermisosCond != null && estado == null
                    && listaPermisosCond.size() == 3) {
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
                isOK = false;
            }

            // Validación: Edad necesaria para el permiso de conducir.
            if (permisosCond != null
                    && (edadMinimaRec != null || edadMaximaRec != null)) {
                // The same && guard applies. Example: permit "01" with maximum 15 has a required
                // age of 16, so the helper adds EROFE0218.
                isOK = isOK
                && validaEdadNecesariaPermisosConducir(ip, permisosCond,
                        edadMinimaRec, edadMaximaRec);
            }

            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de sesión.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_PRM_CON");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
                if (UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroPermisosConducir ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Discapacidades.
     * @param ip
     * @param oTV
     * @param discapacidad
     * @param estado
     * @param listaDiscapacidad
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroDiscapacidades(InterfaceInfoProceso ip,
            InterfaceTV oTV, String discapacidad, String estado,
            List listaDiscapacidad) {
        // Row check for a disability. The code is required and must be listed in TAOCODIS, a new
        // row is limited to 3 in the list, and a repeated code is refused with EROFE0111.
        boolean isOK = true;
        try {
            // Validaciones de obligatoriedad.
            if (discapacidad == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0002");
                isOK = false;
            }
            // Validación: BBDD - TAOCODIS
            if (discapacidad != null
                    && !ValidaClienteReglas.validaLista(oTV, "TAOCODIS", discapacidad, "CAM_OFE_COD_DIS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
                isOK = false;
            }
            if (listaDiscapacidad != null && estado == null
                    && listaDiscapacidad.size() == 3) {
                // For a new row, a list already holding 3 disabilities is refused.
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0097");
                isOK = false;
            }

            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de sesión.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_COD_DIS");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_COD_DIS", discapacidad);
                if (UtilesClienteReglas.existeRegistro(listaDiscapacidad, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0111");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroDiscapacidades ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los campos de un registro de la table Certificados Profesionales.
     * @param ip
     * @param oTV
     * @param certificados
     * @param estado
     * @param listaCertificados
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroCertificadosProf(
            InterfaceInfoProceso ip, InterfaceTV oTV, String certificados,
            String estado, List listaCertificados) {
        // Row check for a professional certificate. The code is required and must be listed in
        // TFMCARNE, a new row is limited to 5 in the list, and a repeated code is refused with
        // EROFE0114.
        boolean isOK = true;
        try {
            // Validación: Obligatoriedad
            if (certificados == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0002");
                isOK = false;
            }

            // Validación: TFMCARNE.
            if (certificados != null
                    && !ValidaClienteReglas.validaLista(oTV, "TFMCARNE", certificados, "CAM_OFE_CAR_CER_PRO")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
                isOK = false;
            }

            // Validación: Registro – Número máximo
            if (listaCertificados != null && estado == null
                    && listaCertificados.size() == 5) {
                // For a new row, a list already holding 5 certificates is refused.
                ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0097");
                isOK = false;
            }

            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de sesión.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_CAR_CER_PRO");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_CAR_CER_PRO", certificados);
                if (UtilesClienteReglas.existeRegistro(listaCertificados, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0114");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroCertificadosProf ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los datos de una capacidad.
     * @param ip
     * @param oTV
     * @param codCapacidad
     * @param nivelCapacidad
     * @param estado
     * @param listaCapacidadesActual
     * @return true si los datos son válidos.
     */
    public static boolean validaRegistroCapacidad(InterfaceInfoProceso ip,
            InterfaceTV oTV, String codCapacidad, String nivelCapacidad,
            String estado, List listaCapacidadesActual) {
        // Row check for a capacity. Code and level are both required and must be listed in
        // TFLCPACI and TGGNVCAP respectively, a new row is limited to 4 in the list, and
        // duplicates are judged on the code alone.
        boolean isOK = true;
        try {
            // Validación: Obligatoriedad
            if (codCapacidad == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0002");
                isOK = false;
            }
            if (nivelCapacidad == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0002");
                isOK = false;
            }

            // Validación: TFLCPACI
            if (codCapacidad != null
                    && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", codCapacidad, "CAM_OFE_COD_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
                isOK = false;
            }
            // Validación: TGGNVCAP
            if (nivelCapacidad != null
                    && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", nivelCapacidad, "CAM_OFE_NIV_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
                isOK = false;
            }

            // Validación: Registro – Número máximo
            if (listaCapacidadesActual != null
                    && estado == null
                    && listaCapacidadesActual.size() == 4) {
                // For a new row, a list already holding 4 capacities is refused.
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0097");
                isOK = false;
            }
            // Validación: Registro - Existe -
            // Se necesita el flag estado para saber si llamamos desde nuevo registro o de sesión.
            if (estado == null) {
                // Preparamos los datos necesarios
                ArrayList claves = new ArrayList();
                // Because the level is not part of the key, the same capacity code with a
                // different level still counts as a duplicate and gets EROFE0072.
                claves.add("CAM_OFE_COD_CAP");

                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_COD_CAP", codCapacidad);
                if (UtilesClienteReglas.existeRegistro(listaCapacidadesActual, claves, tmpHM)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                    isOK = false;
                }
            }

        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaRegistroCapacidad ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los datos de la lista de las capacidades.
     * @param ip
     * @param oTV
     * @param listaCapacidades
     * @return true si los datos son válidos.
     */
    public static boolean validaDatosCapacidades(InterfaceInfoProceso ip,
            InterfaceTV oTV, List listaCapacidades) {
        // List check for capacities. Each row's code and level are tested against TFLCPACI and
        // TGGNVCAP, with null values skipped, and then repeated codes are looked for across the
        // whole list as passed. A null list throws and is reported as EROFE0005.
        boolean isOK = true;
        try {
            for (int i = 0; i < listaCapacidades.size(); i++) {
                HashMap capacidad = (HashMap) listaCapacidades.get(i);
                if (capacidad.get("CAM_OFE_COD_CAP") != null
                        && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", (String) capacidad
                                .get("CAM_OFE_COD_CAP"), "CAM_OFE_COD_CAP")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
                    isOK = false;
                }
                if (capacidad.get("CAM_OFE_NIV_CAP") != null
                        && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", (String) capacidad
                                .get("CAM_OFE_NIV_CAP"), "CAM_OFE_NIV_CAP")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
                    isOK = false;
                }
            }
            // Repeats are possible only with two or more rows. listaClavesRepetidas returns the
            // repeated keys, and any entry at all produces a single EROFE0072 for the section,
            // however many codes repeat.
            if (listaCapacidades.size() > 1) {
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_COD_CAP");
                if (UtilesClienteReglas.listaClavesRepetidas(listaCapacidades, claves).size() > 0) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosCapacidades ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Valida los datos de la lista de colectivos protegidos.
     * @param ip
     * @param oTV
     * @param listaColectivos
     * @param todosAlguno
     * @return true si los datos son válidos.
     */
    public static boolean validaDatosColectivosProtegidos(
            InterfaceInfoProceso ip, InterfaceTV oTV, List listaColectivos,
            String todosAlguno) {
        boolean isOK = true;
        try {
            // Validación: Combo CONDESPE
            for (int i = 0; i < listaColectivos.size(); i++) {
                HashMap discapacidad = (HashMap) listaColectivos.get(i);
                if (discapacidad.get("CAM_OFE_COD_COL_PRO") != null
                        && !ValidaClienteReglas.validaLista(oTV, "CONDESPE", (String) discapacidad
                                .get("CAM_OFE_COD_COL_PRO"), "CAM_OFE_COD_COL_PRO")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_COL_PRO", "EROFE0003");
                    isOK = false;
                }
            }
            // Validación TODOSALGUN.
            if (todosAlguno != null
                    && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_SOL_CCAA_OFE_COL_PRO")) {
                ip.getMapaMsgErrores().addError("CAM_SOL_CCAA_OFE_COL_PRO", "EROFE0003");
                isOK = false;
            }
            // Validación: Claves repetidas.
            if (listaColectivos.size() > 1) {
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_COD_COL_PRO");
                // One EROFE0072 is added for the section however many codes repeat.
                if (UtilesClienteReglas.listaClavesRepetidas(listaColectivos, claves).size() > 0) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_COD_COL_PRO", "EROFE0072");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaDatosDiscapacidades ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    public static boolean validaDatosCarnesProfesionales(
            InterfaceInfoProceso ip, InterfaceTV oTV, List listaCarnes,
            String todosAlguno) {
        boolean isOK = true;
        try {
            // Validación: Combo TFMCARNE
            for (int i = 0; i < listaCarnes.size(); i++) {
                // Codes are checked over the list as passed, deleted rows included. A null
                // listaCarnes throws here and is reported as EROFE0005.
                HashMap carnet = (HashMap) listaCarnes.get(i);
                if (carnet.get("CAM_OFE_CAR_CER_PRO") != null
                        && !ValidaClienteReglas.validaLista(oTV, "TFMCARNE", (String) carnet
                                .get("CAM_OFE_CAR_CER_PRO"), "CAM_OFE_CAR_CER_PRO")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
                    isOK = false;
                }
            }

            if (todosAlguno != null
                    && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CAR_CER_PRO")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO", "EROFE0003");
                isOK = false;
            }
            if (listaCarnes != null) {
                List listaCarEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaCarnes);
                if (listaCarEfectiva.size() >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO",
                                    "EROFE0002");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosCarnesProfesionales ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Overload adding ausenciaGrupo. It refuses any certificate rows when the group-absence flag
     * is "S", and it counts present rows by a stricter "S" rule before requiring the all/some
     * choice.
     */
    public static boolean validaDatosCarnesProfesionales(
            InterfaceInfoProceso ip, InterfaceTV oTV, List listaCarnes,
            String todosAlguno, String ausenciaGrupo) {
        boolean isOK = true;
        try {
            // Validación: Combo TFMCARNE
            for (int i = 0; i < listaCarnes.size(); i++) {
                HashMap carnet = (HashMap) listaCarnes.get(i);
                if (carnet.get("CAM_OFE_CAR_CER_PRO") != null
                        && !ValidaClienteReglas.validaLista(oTV, "TFMCARNE", (String) carnet
                                .get("CAM_OFE_CAR_CER_PRO"), "CAM_OFE_CAR_CER_PRO")) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
                    isOK = false;
                }
            }

            if (todosAlguno != null
                    && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CAR_CER_PRO")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO", "EROFE0003");
                isOK = false;
            }
            if (listaCarnes != null) {
                List listaCarEfectiva = UtilesClienteReglas
                .obtenerItemsNoBorrados(listaCarnes);
                // ausenciaGrupo "S", compared ignoring case, together with any non-deleted row
                // gives EROFE0016 on CAM_OFE_AUS_GRU_CAR_CER_PRO. A null ausenciaGrupo passes.
                if (listaCarEfectiva.size() > 0
                        && "S".equalsIgnoreCase(ausenciaGrupo)) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_AUS_GRU_CAR_CER_PRO",
                                    "EROFE0016");
                    isOK = false;
                }

                int numRegPres = 0;
                int numRegAus = 0;
                for (int j = 0; j < listaCarEfectiva.size(); j++) {
                    // Unlike the permit and disability counts, only "S" counts as absent here, and
                    // a row without the absence field counts as present.
                    if (!"S".equals(((Map) listaCarEfectiva.get(j))
                            .get("CAM_OFE_AUS_CAR_CER_PRO"))) {
                        numRegPres++;
                    }
                    else {
                        numRegAus++;
                    }
                }

                if (Debug.isMensajeEnabled())
                    Debug.mensaje("numRegAus  " + numRegAus + "");
                if (Debug.isMensajeEnabled())
                    Debug.mensaje("numRegPres  " + numRegPres + "");
                if (numRegPres >= 2 && todosAlguno == null) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CAR_CER_PRO",
                                    "EROFE0002");
                    isOK = false;
                }
            }

        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosCarnesProfesionales ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Experience in another occupation. The occupation must be listed in TAICLAOC-PARAOFER,
     * experience needs an occupation or a CNAE code, and the CNAE code must be listed in TABCCNAE.
     */
    public static boolean validaDatosExperienciaOtraOcupacion(
            InterfaceInfoProceso ip, InterfaceTV oTV, String experiencia,
            String ocupacion, String cnae) {
        boolean isOK = true;
        try {
            if (ocupacion != null
                    && !ValidaClienteReglas.validaLista(oTV, "TAICLAOC-PARAOFER", ocupacion, "CAM_OFE_COD_OCU_EXP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_EXP", "EROFE0003");
                isOK = false;
            }
            // Experience given with neither cnae nor ocupacion flags both fields with EROFE0004,
            // since either one would satisfy the rule.
            if (experiencia != null && cnae == null && ocupacion == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_CNA_EXP", "EROFE0004");
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_OCU_EXP", "EROFE0004");
                isOK = false;
            }
            // A CNAE code missing from its table is reported with EROFE0116 rather than the
            // EROFE0003 used for the occupation list.
            if (cnae != null
                    && !ValidaClienteReglas.validaLista(oTV, "TABCCNAE", cnae, "CAM_OFE_CNA_EXP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_CNA_EXP", "EROFE0116");
                isOK = false;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * The physical-effort indicator must be listed in TBIINETT, and a time may be given only when
     * the indicator is set to something other than "N".
     */
    public static boolean validaDatosExperienciaEsfuerzoFisico(
            InterfaceInfoProceso ip, InterfaceTV oTV, String indicador,
            String tiempo) {
        boolean isOK = true;
        try {
            if (indicador != null
                    && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indicador, "CAM_OFE_EXP_ESF_FIS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EXP_ESF_FIS", "EROFE0003");
                isOK = false;
            }
            // Example: tiempo "6" with indicador "n" gives EROFE0016, because the comparison
            // ignores case. tiempo "6" with indicador "S" passes.
            if (tiempo != null
                    && (indicador == null || "N".equalsIgnoreCase(indicador))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TMP_EEF", "EROFE0016");
                isOK = false;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosExperienciaEsfuerzoFisico ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Applies the same two rules as the physical-effort check, here to CAM_OFE_EXP_CAR_PUB and
     * CAM_OFE_TMP_EXP_CAR_PUB.
     */
    public static boolean validaDatosExperienciaCaraPublico(
            InterfaceInfoProceso ip, InterfaceTV oTV, String indicador,
            String tiempo) {
        boolean isOK = true;
        try {
            if (indicador != null
                    && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", indicador, "CAM_OFE_EXP_CAR_PUB")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_EXP_CAR_PUB", "EROFE0003");
                isOK = false;
            }
            if (tiempo != null
                    && (indicador == null || "N".equalsIgnoreCase(indicador))) {
                ip.getMapaMsgErrores().addError("CAM_OFE_TMP_EXP_CAR_PUB", "EROFE0016");
                isOK = false;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug
                .error(
                "Execption en ValidaOtrosRequisitos.validaDatosExperienciaCaraPublico ",
                e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * <b>Descripcion: </b>Comprueba que la edad de referencia más los años de experiencia en la ocupación no supera la edad mínima.
     * @param ip
     * @param oTV
     * @param expOcu experiencia en meses
     * @param edadMinima
     * @return true si la experiencia es compatible con la edad mínima.
     */
    public static boolean validaExperienciaOcupacion(InterfaceInfoProceso ip,
            InterfaceTV oTV, String expOcu, String edadMinima) {
        // Returns a plain result and adds no error when the experience and age are incompatible.
        // It returns false when edadMinima is absent or when the reference age plus the experience
        // in whole years exceeds it. An error is added only when parsing or the table lookup
        // throws, which also returns false.
        try {
            if (edadMinima == null || "".equals(edadMinima)) {
                return false;
            }
            else {
                // Missing experience counts as 0 months, so the check reduces to reference age <=
                // minimum age.
                if (expOcu == null || "".equals(expOcu)) {
                    expOcu = "0";
                }
                int edadMin = Integer.parseInt(edadMinima);
                int edadRef = Integer.parseInt(oTV.getValor("OFE_EDA_REF_EXP"));
                // Months are divided by 12 into whole years with half-even rounding: 30 months
                // gives 2.5 and then 2, 42 gives 3.5 and then 4, and 18 gives 1.5 and then 2. With
                // reference 16 and minimum 18, 30 months gives 18 and passes, while 42 gives 20
                // and fails. BigDecimal also accepts fractional months such as "6.5".
                BigDecimal expOcuBD = new BigDecimal(expOcu);
                BigDecimal doceBD = new BigDecimal(12);
                int valor = expOcuBD.divide(doceBD,
                        0, BigDecimal.ROUND_HALF_EVEN).intValue();
                valor += edadRef;
                return valor <= edadMin;
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaExperienciaOcupacion ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return false;
    }

    /**
     * Maps the permit code to a required age, then tests that age against each bound that is
     * given; null bounds are skipped. One call can add both the minimum and the maximum error.
     */
    private static boolean validaEdadNecesariaPermisosConducir(
            InterfaceInfoProceso ip, String sPermiso, String strEdadMinima,
            String strEdadMaxima) {
        boolean isOK = true;
        try {
            int iEdadNecesaria = 0;
            // Four codes need 21, four others need 16, and any other code, null included, needs
            // 18. The comparisons are exact string matches, so "1" does not match "01" and falls
            // through to 18.
            if ("11".equals(sPermiso) || 
                "10".equals(sPermiso) ||
                "16".equals(sPermiso) ||
                "17".equals(sPermiso)) {
                iEdadNecesaria = 21;
            }
            else if ("01".equals(sPermiso) || "02".equals(sPermiso)
                    || "03".equals(sPermiso) 
                    || "04".equals(sPermiso)) {
                iEdadNecesaria = 16;
            }
            else {
                iEdadNecesaria = 18;
            }

            if (strEdadMinima != null) {
                int edadMinima = Integer.parseInt(strEdadMinima);
                // Example: permit "11" with minimum 18 gives 18 < 21 and EROFE0229 with parameters
                // ["21", "11"]. The message receives the required age first and the permit code
                // second.
                if (edadMinima < iEdadNecesaria) {
                    List arlPermisos = new ArrayList();
                    arlPermisos.add(Integer.toString(iEdadNecesaria));
                    arlPermisos.add(sPermiso);
                    ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC",
                                                    "EROFE0229", arlPermisos);
                    isOK = false;
                }
            }
            if (strEdadMaxima != null) {
                int edadMaxima = Integer.parseInt(strEdadMaxima);
                // Example: permit "01" with maximum 15 gives 16 > 15 and EROFE0218 with ["16",
                // "01"]. A maximum equal to the required age passes.
                if (iEdadNecesaria > edadMaxima) {
                    List arlPermisos = new ArrayList();
                    arlPermisos.add(Integer.toString(iEdadNecesaria));
                    arlPermisos.add(sPermiso);
                    ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC",
                                                    "EROFE0218", arlPermisos);
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.validaEdadNecesariaPermisosConducir ",
                        e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /**
     * Función que comprueba si una direccion seleccionada esta asignada actualmente a alguna entidad.
     */
    public static boolean direccionAsignadaCandidato(Map direccionSeleccion, SiThinlet sithinlet) {
        // Returns false at once when the selection has no CAM_PK_AGR_OFE_DAT_DIR_SEL value.
        // Otherwise it sends an "OFE"/"MODIFICAR" request named COMPROBAR_DIRECCION_ASIGNADA,
        // carrying that value, through sithinlet.procesarPeticion to "Intermediacion". When the
        // reply has no errors, its first datum becomes the result; a reply with errors leaves the
        // default true.
        final String COMPROBAR_DIRECCION_ASIGNADA_METHOD = "COMPROBAR_DIRECCION_ASIGNADA";

        boolean toReturn = true;
        try {
            if (direccionSeleccion.get("CAM_PK_AGR_OFE_DAT_DIR_SEL") == null) {
                toReturn = false;
            } else {
                InfoProceso ip = new InfoProceso("OFE", "MODIFICAR", null, COMPROBAR_DIRECCION_ASIGNADA_METHOD, sithinlet
                        .getTablasValores());
                ip.addDatos(direccionSeleccion.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
                try {
                    ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
                    // The reply's first datum must be a Boolean. A null or a value of another type
                    // throws into the catch below, which leaves toReturn at true.
                    if (ip.getMapaMsgErrores().isEmpty()){
                        toReturn = (Boolean)ip.getDatos(0);
                    }
                }
                catch (Exception e) {
                    // When procesarPeticion throws, ip is still the request built above. The value
                    // tables are attached if it lacks them, and then EROFE0077 is added to it.
                    if (ip.getInterfaceTV()==null){
                        ip.setInterfaceTV(sithinlet.getTablasValores());
                    }
                    ip.getMapaMsgErrores().addError("EROFE0077");
                    // The error message is shown through verMsjError only when verBotonErrores
                    // returns true for btn_ERRORES with this ip. toReturn stays true either way.
                    if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                        sithinlet.verMsjError();
                    }
                }
            }
        }
        catch (Exception e) {
            // Failures at this outer level are only logged, without adding an error code, and the
            // current toReturn is returned.
            if (Debug.isErrorEnabled())
                Debug.error(
                        "Execption en ValidaOtrosRequisitos.direccionAsignadaCandidato ",
                        e);
        }
        return toReturn;
    }
}
