package net.selnelor.reglas.ofe;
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
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;

/**
 * Validaciones de los datos de la oferta/demanda
 *
 */
public class ValidacionesOfe
    implements
        InterfaceGenericaEntidades,
        InterfaceOferta,
        InterfaceRelacionTipoDifusionCampos {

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

}
