package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;

/**
 * Static validators for the offer form's language, computer-skill and professional-card sections.
 * Each one collects every error in the message map of ip instead of stopping at the first, and
 * returns false if any check failed, so callers see all problem fields at once.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {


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
}
