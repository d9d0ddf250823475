package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * Validation routines for service, degree, formative level and specialty records.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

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

}
