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


}
