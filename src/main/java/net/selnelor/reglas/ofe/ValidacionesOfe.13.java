package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpl;
import net.selnelor.util.eecc.ValidaClienteEpr;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDireccionSeleccion;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;
import net.util.SicasException;
import net.util.ofe.UtilesOfe;

// Static helpers that validate and initialise offer data.
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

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

}
