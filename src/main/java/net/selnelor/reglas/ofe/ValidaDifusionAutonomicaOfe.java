package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;

/**
* <b>patrón</b>: Colección. <p>
* Reglas de validación en Difusión Autonómica. <p>
 */
public class ValidaDifusionAutonomicaOfe implements InterfaceOferta{

    /** Método que valida las fechas de inicio y fin de difusión autonómica del registro.
     * La fecha de inicio no puede ser posterior a la fecha fin.
     
* @param ip info proceso donde incluimos los errores.
* @param oInfoOfe info base de intercambio donde esta la info sobre las difusiones
* @param camfecIni nombre del campo fecha inicial a validar. para difusión autonomica es fecha "CAM_OFE_FEC_INI_DIF_AUT"
* @param camfecFin nombre del campo fecha final a validar. para difusión autonomica es fecha "CAM_OFE_FEC_FIN_DIF_AUT"
* 
* @return true si se validó bien y false en otro caso.
 */
    public boolean validaFechasDifuAuto(InfoProceso ip, InfoOfe oInfoOfe,
        String camfecIni, String camfecFin) {
        // Passing false skips the system-date check, so only the order of the two dates is
        // validated.
        return validaFechasIniFin(ip, oInfoOfe,camfecIni,camfecFin,false);       
    }

    /** Método que valida las fechas de inicio y fin de difusión autonómica del registro.
* La fecha de inicio no puede ser posterior a la fecha fin.
     
     *
*
* @param ip info proceso donde incluimos los errores.
* @param oInfoIntercambio info base de intercambio donde esta la info sobre las difusiones
* @param camfecIni nombre del campo fecha inicial a validar. para difusión autonomica es fecha "CAM_OFE_FEC_INI_DIF_AUT"
* @param camfecFin nombre del campo fecha final a validar. para difusión autonomica es fecha "CAM_OFE_FEC_FIN_DIF_AUT"
* @param validaFechaSistema si true hay que comprobar que fecha inicio es posterior a la actual. si false no se comprueba
* @return true si se validó bien y false en otro caso.
     */

    public static boolean validaFechasIniFin(InfoProceso ip, Map oInfoIntercambio,
        String camfecIni, String camfecFin, boolean validaFechaSistema) {
        boolean isOK = true;
        Fecha fechaIni = null;
        Fecha fechaFin = null;
        try {
            // A missing value leaves that date null; the order check below then applies only when
            // both dates exist.
            if((String)oInfoIntercambio.get(camfecIni)!=null) {                
                fechaIni = new Fecha((String)oInfoIntercambio.get(camfecIni));
            }
            if((String)oInfoIntercambio.get(camfecFin)!=null) {
                fechaFin = new Fecha((String)oInfoIntercambio.get(camfecFin));
            }            
            // Start must be strictly after today: a start equal to today is rejected, since
            // comparaFechas returns 0 and the condition uses >= 0.
            if(validaFechaSistema) {
                //la fecha inicio debe ser posterior a la del sistema
                Fecha fechaHoy = new Fecha();
                if (fechaHoy.comparaFechas(fechaIni)>=0) {
                    //errores los del diccionario
                    ip.getMapaMsgErrores().addError(camfecIni, "EROFE0168");
                    // Returns at once, so when the start date fails the system-date check, the
                    // start/end order check is not run.
                    return false;
                }
            }
            //validar fecha Ini contra fecha Fin SÓLO si ésta última está rellena
            if(fechaFin != null && fechaIni != null &&
                    fechaIni.comparaFechas(fechaFin)>0) 
            {
                //errores los del diccionario
                ip.getMapaMsgErrores().addError(camfecFin, "EROFE0177");
                isOK = false;
            }
        }catch(FechaException fe) {
            ip.getMapaMsgErrores().addError("EROFE0005");
            isOK = false;
        }catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
"ValidaDifusionAutonomicaOfe.validaFechasIniFin ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }


    /** Comprueba si el tipo de difusion de un campo que se quiere insertar o modificar se solapa con algún rango de fechas de alguna difusión sobre el mismo campo ya existente.
* @param campo que se está tratando
* @param tipoDifusion tipo de difusión del campo que se está tratando
* @param fechaInicio fecha de inicio de vigencia de la difusión del campo que se está tratando
* @param fechaFin fecha de fin de vigencia de la difusión del campo que se está tratando
* @param accion Insertar o modificar
* @param camposTiposDifusion ArrayList de HashMaps con los datos existentes.
* Hashmap: campo - CAM_OFE_CAM_TEX_DIF
tipo difusion - CAM_OFE_TIP_DIF_TEX_DIF
fecha Inicio Difusion - CAM_OFE_FEC_INI_VIG_TEX_DIF
fecha Fin Difusion - CAM_OFE_FEC_FIN_VIG_TEX_DIF
     
* @return true si se solapa
* @throws net.intermediacion.clases.fecha.FechaException
**/
    public boolean seSolapaVigenciaCampoTipoDifusion(String campo,
String tipoDifusion, String fechaInicio, String fechaFin, String accion,
    ArrayList camposTiposDifusion) throws FechaException {
        // A null list means there is nothing to collide with, so the new period is accepted.
        if(camposTiposDifusion == null)
        {
            return false;
        }
        try {
            // Returns on the first existing row whose field plus diffusion type matches and whose
            // dates overlap; later rows are not examined.
            for (int i=0; i<camposTiposDifusion.size(); i++) {
                // Para cada registro de la lista
                String campoTipoDifusionActual =
        (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_CAM_TEX_DIF") +
        (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_TIP_DIF_TEX_DIF");
                String fechaInicioAux =
        (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
                String fechaFinAux =
        (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
                if( campoTipoDifusionActual!=null &&
                    campoTipoDifusionActual.equals(campo+tipoDifusion) && //si los campos son iguales
                    seSolapanFechasVigencia(fechaInicio, fechaFin, fechaInicioAux, fechaFinAux,accion )) //y se solapan las fechas

                {
                    return true;
                }
            }
            return false;
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
                    "ValidaDifusionAutonomicaOfe.seSolapaVigenciaCampoTipoDifusion ", e);
            return false;
        }
    }

    /** Comprueba si el tipo de difusion de un campo que se quiere insertar o modificar se solapa con algún rango de fechas de alguna difusión sobre el mismo campo ya existente.
* @param campo que se está tratando
* @param fechaInicio fecha de inicio de vigencia de la difusión del campo que se está tratando
* @param fechaFin fecha de fin de vigencia de la difusión del campo que se está tratando
* @param accion Insertar o modificar
* @param camposDifusion Array List de mapas con los datos existentes.
* Hashmap: campo - CAM_OFE_CAM_TEX_DIF
fecha Inicio Difusion - CAM_OFE_FEC_INI_VIG_TEX_DIF
fecha Fin Difusion - CAM_OFE_FEC_FIN_VIG_TEX_DIF
* @return true si se solapa
* @throws net.intermediacion.clases.fecha.FechaException
**/
    public boolean seSolapaVigenciaCampoTipoDifusion(String campo,
String fechaInicio, String fechaFin, String accion, List camposDifusion) throws FechaException
    {
        // A null or empty list means no existing diffusions, so nothing can overlap.
        if(camposDifusion == null || camposDifusion.size()==0) {
            return false;
        }
        // Here the match is on the field name alone, without the diffusion type, so any period on
        // the same field is compared.
        for (int i=0; i<camposDifusion.size(); i++) {
            // Para cada registro de la lista
            Map registroComp = (Map)camposDifusion.get(i);
            // Each row is expected to carry CAM_OFE_CAM_TEX_DIF; equals is called on this value,
            // so a row without it throws.
            String campoActual = (String)registroComp.get("CAM_OFE_CAM_TEX_DIF");
            String fechaInicioAux = (String)registroComp.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
            String fechaFinAux = (String)registroComp.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
            if( campoActual.equals(campo) && //si los campos son iguales
                seSolapanFechasVigencia(fechaInicio, fechaFin, fechaInicioAux, fechaFinAux,accion )) //y se solapan las fechas
            {
                return true;
            }
        }
        return false;
    }


    /** Comprueba si dos periodos de vigencia se solapan.
* 
* @param fechaInicio fecha de inicio de vigencia
* @param fechaFin fecha de fin de vigencia
* @param fechaInicioAux fecha de inicio de vigencia a comparar
* @param fechaFinAux fecha de fin de vigencia a comparar
* @param accion (int) acción que se está realizando: (1)Insertar, (2)Modificar, (3)Borrar.
Se usa para poder saber si estamos modificando
* @return true si los periodos de vigencia se solapan
* @throws net.intermediacion.clases.fecha.FechaException Excepción de fecha
*/
    public boolean seSolapanFechasVigencia(String fechaInicio, String fechaFin, String fechaInicioAux, String fechaFinAux, String accion) throws
FechaException {
        Fecha fInicio = null;
        Fecha fFin = null;
        Fecha fInicioAux = null;
        Fecha fFinAux = null;
        boolean isOK = false;
        try {
            // Parse errors are logged and rethrown, so callers receive the FechaException rather
            // than a silent false.
            try{
                if(fechaInicio != null) {
                    fInicio = new Fecha(fechaInicio);
                }
                if(fechaFin != null) {
                    fFin = new Fecha(fechaFin);
                }
                if(fechaInicioAux != null) {
                    fInicioAux = new Fecha(fechaInicioAux);
                }
                if(fechaFinAux != null) {
                    fFinAux = new Fecha(fechaFinAux);
                }
            }catch(FechaException fe){
                if(Debug.isMensajeEnabled())
                {
                    Debug.mensaje(this,fe.getMessage());
                }
                throw fe;
            }
            // accion 2 is a modification. An existing row with the same start date is taken to be
            // the row being edited, so it never counts as overlapping. For example, editing a
            // period that starts on 01/03 is not compared against the stored period that also
            // starts on 01/03.
            if( Integer.parseInt(accion)==2 &&
                fInicio.comparaFechas(fInicioAux,true)==0 ){
                //Estamos en el caso de modificar sin tocar
                //la fecha de inicio
                if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Estamos en el caso especial de modificaci\u00f3n");
                return false;
            }
            // With all four dates present, the periods overlap when the other period's start or
            // end falls inside [fInicio, fFin], or when fInicio falls inside the other period.
            // For example, 01/01–31/01 against 15/01–15/02
            // overlaps because 15/01 lies inside the first period.
            if (fInicio!= null && fFin != null && fInicioAux != null && fFinAux != null){
                //Comprobar si los intervalos de vigencia se solapan
                if(fInicioAux.fechaEnIntervalo(fInicio,fFin)){
                    isOK = true;
                }
                // Both endpoint tests are checked; either one alone is enough to set the result.
                if(fFinAux.fechaEnIntervalo(fInicio,fFin)){
                    isOK = true;
                }
                if(fInicio.fechaEnIntervalo(fInicioAux,fFinAux)){
                    isOK = true;
                }
            }
            //comprobar los casos en los que no está definida una de las fechas fin
            if(fFinAux == null && fFin == null) {
                //los intervalos se solapan siempre
                return true;
            }
            //si falta alguna fecha de inicio o están definidas ambas fechas fin
            if( fInicio == null ||  ( fFinAux != null && fFin != null) ||
                (fInicioAux == null) ){
                return 	isOK;
            }
            // Only the other period is open-ended: they overlap if this period ends on or after
            // the other's start. For example, a period ending 10/05 overlaps an open period that
            // starts 10/05.
            if(fFinAux == null && fFin.comparaFechas(fInicioAux,true)>=0) {
                //el fin no esta definido y el inicio superpuesto
                return true;
            }
            // Only this period is open-ended: they overlap if the other period ends on or after
            // this one's start.
            if( fFin == null && fFinAux.comparaFechas(fInicio,true)>=0){
                return true;
            }
        }catch (Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
        "ValidaDifusionAutonomicaOfe.seSolapanFechasVigencia ", e);
        }
        return isOK;
    }


    /** Valida el campo y tipo de Difusion de un registro.
     
* 
* @param ip información de proceso
* @param datosFila contiene los campos logicos de la página html que se están tratando.
* @param sithinlet info de sesión
* @return false si la validación falla
*/
    public boolean validaCampoTipoDifusion(InterfaceInfoProceso ip,HashMap
datosFila, SiThinlet sithinlet)
    {
        try {
            // All inputs come from the row map under fixed logical field names. The existing rows
            // to compare against are held under AGR_OFE_REL_TIP_DIF_CAM.
            String campo = (String)datosFila.get("CAM_OFE_CAM_TEX_DIF");
            String tipoDifusion = (String)datosFila.get("CAM_OFE_TIP_DIF_TEX_DIF");
            String fechaInicio = (String)datosFila.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
            String fechaFin = (String)datosFila.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
            String fechaMinimaFinVigencia = (String)datosFila.get("CAM_COTA_MINIMA_FECHA_FIN_VIGENCIA");
            String accion = (String)datosFila.get("accion");
            ArrayList camposTiposDifusion =
        (ArrayList)datosFila.get("AGR_OFE_REL_TIP_DIF_CAM");
            try {
                // Validación fechas
                if(!validaFechasVigenciaCampoTipoDifusion(ip, campo,
        tipoDifusion, fechaInicio, fechaFin, fechaMinimaFinVigencia, accion, sithinlet))
                {
                    return false;
                }

                if(!seSolapaVigenciaCampoTipoDifusion(campo, tipoDifusion, fechaInicio,
    fechaFin, accion, camposTiposDifusion)) {
                    //si no se solapa
                    return true;
                } else {
                    // The overlap error is attached to the start-date field.
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF",
                "EROFE0139");
                    return false;
                }
            }
            catch (FechaException fe) {
                ip.getMapaMsgErrores().addError("EROFE0077");
                return false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
                "ValidaDifusionAutonomicaOfe.validaCampoTipoDifusion ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
            return true;
        }
    }


    /**
     * Validates one row against a given list of existing diffusions and a minimum end date. The
     * overlap check here matches on the field only, not on the diffusion type.
     */
    public boolean validaCampoTipoDifusion(InterfaceInfoProceso ip, Map registro,
     List camposTiposDifusion, String fechaMaxDifusion,SiThinlet sithinlet,
                                                String accion)
    {
        String campo = (String)registro.get("CAM_OFE_CAM_TEX_DIF");
        String tipoDifusion = (String)registro.get("CAM_OFE_TIP_DIF_TEX_DIF");
        String fechaInicio = (String)registro.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
        String fechaFin = (String)registro.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
        // The maximum diffusion date is used as the lower bound that the end date must exceed.
        String fechaMinimaFinVigencia = fechaMaxDifusion ;

        try {
            // Validación fechas
                if(!validaFechasVigenciaCampoTipoDifusion(ip,
        tipoDifusion, fechaInicio, fechaFin,fechaMinimaFinVigencia, accion, sithinlet)) {
                    return false;
                }

                if(!seSolapaVigenciaCampoTipoDifusion(campo, fechaInicio,
    fechaFin, accion, camposTiposDifusion)) {
                    //si no se solapa
                    return true;
                } else {
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0139");
                    return false;
                }
        }
        catch (FechaException fe) {
            ip.getMapaMsgErrores().addError("EROFE0077");
            return false;
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error(this,e,"validaCampoTipoDifusion ");
            return false;
        }
    }



    /** Valida el rango de fechas de un campo y tipo de difusion. Se comprueba que "fechaDesde" sea <= "fechaHasta" si ambas están rellenas.
* Al insertar se comprueba que "fechaDesde" sea >= dia de mañana
* @param ip información de proceso
* @param campo campo que se está tratando
* @param tipoDifusion tipo de difusión
* @param fechaInicio fecha de inicio de vigencia
* @param fechaFin fecha de fin de vigencia
* @param cotaInferiorFechaFin fecha que la fecha fin debe superar
* @param accion Insertar o modificar
* @param sithinlet info de sesión
* @return true si las fechas son válidas
*/
    public boolean validaFechasVigenciaCampoTipoDifusion(InterfaceInfoProceso ip,
    String campo, String tipoDifusion, String fechaInicio, String fechaFin, String cotaInferiorFechaFin, String accion, SiThinlet sithinlet)
    {
        // The field name is not used by the date checks; this overload simply delegates.
        return validaFechasVigenciaCampoTipoDifusion(ip,tipoDifusion,fechaInicio,
        fechaFin,cotaInferiorFechaFin,accion,sithinlet);
    }

    /** Valida el rango de fechas de un campo y tipo de difusion. Se comprueba que "fechaDesde" sea <= "fechaHasta" si ambas están rellenas.
* Al insertar se comprueba que "fechaDesde" sea >= dia de mañana
* @param ip información de proceso
* @param tipoDifusion tipo de difusión
* @param fechaInicio fecha de inicio de vigencia
* @param fechaFin fecha de fin de vigencia
* @param cotaInferiorFechaFin fecha que la fecha fin debe superar
* @param accion Insertar o modificar
* @param sithinlet info de sesión
* @return true si las fechas son válidas
*/
    public boolean validaFechasVigenciaCampoTipoDifusion(InterfaceInfoProceso ip,
    String tipoDifusion, String fechaInicio, String fechaFin, String cotaInferiorFechaFin, String accion, SiThinlet sithinlet)
    {
        // Checks the dates in sequence. A parse error returns immediately. Other rule failures set
        // isOK to false, and the remaining checks still run, except where a check returns
        // directly.
        Fecha fechaSistema = null;
        Fecha fechaSistemaManyana = null;
        Fecha fecha1 = null;
        Fecha fecha2 = null;
        boolean isOK = true;
        try {
            if(fechaInicio != null) {
                try {
                    fecha1 = new Fecha(fechaInicio);
                    // The server date from the session is used rather than the client clock. Its
                    // time part is dropped so that comparisons are by day.
                    fechaSistema = new Fecha(sithinlet.fechaServidor);
                    //en fechaSistema y fechaSistemaManyana quitamos intencionadamente las partes horas
                    fechaSistema = new Fecha(fechaSistema.getFechaCorta());
                    fechaSistemaManyana = new Fecha(sithinlet.fechaServidor);
                    fechaSistemaManyana = new Fecha(fechaSistemaManyana.getFechaCorta());
                    // Tomorrow is derived from the truncated date. For example, a server time of
                    // 10/03 14:00 gives 10/03 as today and 11/03 as tomorrow.
                    fechaSistemaManyana.sumaDias(1);
                }
                catch(FechaException fe){
                    if(Debug.isErrorEnabled()) {
                        Debug.error(this,fe,">>>> FECHA EXCEPTION DESDE! validaFechasVigenciaCampoTipoDifusion: ");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
                    fecha1 = null;
                    isOK = false;
                    return isOK;
                }
                // On insert (accion 1), the start must be tomorrow or later. For example, with
                // tomorrow 11/03, a start of 11/03 passes and 10/03 fails. A non-numeric accion
                // ends up in the general exception handler.
                if	(Integer.parseInt(accion)==1 && fecha1.comparaFechas(fechaSistemaManyana) <0) {
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0168");
                    isOK = false;
                }
            }
            // Si fecha de inicio está vacía se acepta
            if((fechaInicio != null) && (fechaFin != null)) {
                try {
                    fecha1 = new Fecha(fechaInicio);
                }catch(FechaException fe) {
                    if(Debug.isErrorEnabled()) {
                        Debug.error(this,fe,">>>> FECHA EXCEPTION INICIO! validaFechasVigenciaCampoTipoDifusion: ");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
                    fecha1 = null;
                    isOK = false;
                    return isOK;
                }
                try {
                    fecha2 = new Fecha(fechaFin);
                }
                catch(FechaException fe) {
                    if(Debug.isErrorEnabled()) {
                        Debug.error(this,fe,">>>> FECHA EXCEPTION FIN! validaFechasVigenciaCampoTipoDifusion: ");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
                    fecha1 = null;
                    isOK = false;
                    return isOK;
                }
                // Comprobar que fecha fin de vigencia no sea anterior a la fecha del sistema servidor
                if(fecha2.comparaFechas(fechaSistema) <0) {
                    if(Debug.isMensajeEnabled()){Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del Sistema");}
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0176");
                    isOK = false;
                }
                // The start may equal the end; only a start strictly after the end fails.
                if(fecha1.comparaFechas(fecha2)>0) {
                    if(Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,"Fecha Inicio vigencia  posterior a la Fecha del Sistema");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0143");
                    isOK = false;
                }
            }

            // When a lower bound is given, the end must be strictly after it. A date equal to the
            // bound fails.
            if((fechaFin != null) && (cotaInferiorFechaFin != null)) {
                try {
                    // fecha1 is reused here to hold the end date.
                    fecha1 = new Fecha(fechaFin);
                }catch(FechaException fe) {
                    if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
                    fecha1 = null;
                    isOK = false;
                    return isOK;
                }
                try {
                    fecha2 = new Fecha(cotaInferiorFechaFin);
                }
                catch(FechaException fe) {
                    if(Debug.isErrorEnabled()) {
                        Debug.error(this,fe,">>>> FECHA EXCEPTION FIN! fecha2 validaFechasVigenciaCampoTipoDifusion: ");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
                    fecha1 = null;
                    isOK = false;
                    return isOK;
                }
                //la fecha fin de vigencia debe ser posterior a la cota inferior
                if(fecha1.comparaFechas(fecha2)<=0) {
                    if(Debug.isMensajeEnabled()) {
                        Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del maxima de difusion");
                    }
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0160");
                    isOK = false;
                    return isOK;
                }
            }

            return isOK;
        }
        catch(FechaException fe) {
            if(Debug.isErrorEnabled()) {
                Debug.error(this,fe,"validaFechasVigenciaCampoTipoDifusion");
            }
            ip.getMapaMsgErrores().addError("EROFE0077");
            isOK = false;
            return isOK;
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error(this,e,"Execption en "+
                        "ValidaDifusionAutonomicaOfe.validaFechasVigenciaCampoTipoDifusion ");
            ip.getMapaMsgErrores().addError("EROFE0005");
            return isOK;
        }
    }

    /** Comprueba si un campo en difusión está vigente con respecto a la fecha del sistema.
* @param ip información de proceso
* @param fechaInicio fecha de inicio de difusión del campo
* @param fechaFin fecha de fin de difusión del campo
* @param sithinlet info de sesion
* @return true si el estado del campo es difusión vigente. false en caso contrario.
     */
    public boolean isVigenteCampo(InterfaceInfoProceso ip, String fechaInicio, String fechaFin, SiThinlet sithinlet) {
        // A diffusion counts as current when it has no end date, or when its end date is strictly
        // after today's server date.
        Fecha fechaSistema = null;
        Fecha fecha1 = null;
        Fecha fecha2 = null;
        //comprobar si está indefinido la fecha de vigencia
        if(fechaFin == null) {
            return true;
        }
        try {
            // Si fecha de inicio está vacía no está en vigencia
            if((fechaInicio != null) && (fechaFin != null)) {
                try {
                    fecha1 = new Fecha(fechaInicio);
                    fecha2 = new Fecha(fechaFin);
                    fechaSistema = new Fecha(sithinlet.fechaServidor);
                    // en fechaSistema quitamos intencionadamente las partes horas
                    fechaSistema = new Fecha(fechaSistema.getFechaCorta());
                }

                catch(FechaException fe){
                    if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);
                    ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
                    return false;
                }
                // Comprobar que fecha fin de vigencia sea posterior a la
                // fecha del sistema servidor
                if(fecha2.comparaFechas(fechaSistema) > 0) {
                    return true;
                }
            }
            // Comprobar que fechaInicio no es vacía y fechaFin sí.
            if(fechaInicio != null && fechaFin == null) {
                return true;
            }
            // Otro caso: no está vigente.
            return false;
        }
        catch(FechaException fe) {
            ip.getMapaMsgErrores().addError("EROFE0077");
            return false;
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
                    "ValidaDifusionAutonomicaOfe.isVigenteCampo ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
            return false;
        }
    }

    /** Comprueba si un campo tiene fecha inicio de vigencia de difusión futura respecto al día actual.
     
* @param ip información de proceso con donde habremos de poner los errores.
* @param fechaInicio fecha inicio de vigencia
* @param sithinlet info de sesión
* @return true si la fecha de inicio es posterior a la fecha del sistema
*/
    public boolean isVigenciaCampoFutura(InterfaceInfoProceso ip, String
fechaInicio, SiThinlet sithinlet) {
        // A start date is future only when it is strictly after today's server date, compared by
        // day. A missing start is never future.
        Fecha fechaSistema = null;
        Fecha fecha1 = null;
        try {
            if(fechaInicio == null) {
                return false;
            }    
            try {
                fecha1 = new Fecha(fechaInicio);
                fechaSistema = new Fecha(sithinlet.fechaServidor);
                // en fechaSistema quitamos intencionadamente las partes horas
                fechaSistema = new Fecha(fechaSistema.getFechaCorta());
            }
            catch(FechaException fe) {
                if(Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);
                ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
                return false;
            }
            if(fecha1.comparaFechas(fechaSistema) <=0) {
                return false; //fecha no futura
            }
            return true;
        }
        catch(FechaException fe) {
            ip.getMapaMsgErrores().addError("EROFE0077");
            return false;
        }
        catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en " +
                    "ValidaDifusionAutonomicaOfe.isVigenciaCampoFutura ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");

        }
        return false;
    }




    /** Valida un registro Tipo de Centro de Cooperación
* @param ip Info Proceso
* @param oTV objeto de acceso a Tablas Validación
* @param tipoCentro codigo del Tipo de Centro seleccionado en uno de difusión autonómica.
* @param listaTiposCentro lista de tipos de centros de registros anteriores en difusión autonómica o compartir gestión
* @return true si el registro es válido
*/
    public static boolean validaRegistroTiposCentro(InterfaceInfoProceso ip, InterfaceTV oTV,
    String tipoCentro, List listaTiposCentro) {
        // Each of these record validators follows the same steps: a required check, a check
        // against a validation-table domain, then a duplicate check against the earlier rows.
        // Every failure adds its own message, so one value can collect several errors.
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamTipoCentro = new String();
            // The error field key depends on the process: COMPARTIR_GESTION uses the
            // shared-management field, and any other process uses the regional-diffusion field.
            if (proceso.equals("COMPARTIR_GESTION")) sCamTipoCentro = "CAM_OFE_TIP_CEN_GES_COM";
            else sCamTipoCentro = "CAM_OFE_TIP_CEN";
            //comprobación de nulo
            if (tipoCentro == null) {
                ip.getMapaMsgErrores().addError(sCamTipoCentro, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( tipoCentro != null && !ValidaClienteReglas.validaLista(oTV,"TIPENTGEST",tipoCentro,sCamTipoCentro) ) {
                ip.getMapaMsgErrores().addError(sCamTipoCentro, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamTipoCentro);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamTipoCentro, tipoCentro);
            if(UtilesClienteReglas.existeRegistro(listaTiposCentro, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamTipoCentro, "EROFE0147");
                isOK = false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en "+
        "ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /** Valida un registro Entidad Supramunicipal.
     
* @param ip Info Proceso
* @param oTV objeto de acceso a Tablas Validación
* @param entSupramun codigo de la entidad supramunicipal
* @param listaEntSupramun lista de entidades supramunicipales de registros anteriores en difusión autonómica o gestión compartida.
* @return true si el registro es válido
*/
    public static boolean validaRegistroEntidadesSupramunicipales(InterfaceInfoProceso ip,
    InterfaceTV oTV, String entSupramun, List listaEntSupramun) {
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamEntidadSupra = new String();
            if (proceso.equals("COMPARTIR_GESTION")) sCamEntidadSupra = "CAM_OFE_SPR_GES_COM";
            else sCamEntidadSupra = "CAM_OFE_SPR_DIF_AUT";
            //comprobación de nulo
            if (entSupramun == null) {
                ip.getMapaMsgErrores().addError(sCamEntidadSupra, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( entSupramun != null && !ValidaClienteReglas.validaLista(oTV,"TAYCOMAR",entSupramun,sCamEntidadSupra) ) {
                ip.getMapaMsgErrores().addError(sCamEntidadSupra, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamEntidadSupra);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamEntidadSupra, entSupramun);
            if(UtilesClienteReglas.existeRegistro(listaEntSupramun, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamEntidadSupra, "EROFE0136");
                isOK = false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en "+
        "ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /** Valida un registro Entidad Gestora.
* @param ip Info Proceso
* @param oTV objeto de acceso a Tablas Validación
* @param entGestora codigo de la entidad gestora
* @param listaEntGestoras lista de entidades gestoras de registros anteriores en difusión autonómica o gestión compartida.
* @return true si el registro es válido
*/
    public static boolean validaRegistroEntidadesGestoras(InterfaceInfoProceso ip,
    InterfaceTV oTV, String entGestora, List listaEntGestoras) {
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamEntGes = new String();
            if (proceso.equals("COMPARTIR_GESTION")) sCamEntGes = "CAM_OFE_COD_ENT_GES_GES_COM";
            else sCamEntGes = "CAM_OFE_COD_ENT_GES_DIF";
            //comprobación de nulo
            if (entGestora == null) {
                ip.getMapaMsgErrores().addError(sCamEntGes, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( entGestora!=null && !ValidaClienteReglas.validaLista(oTV,"ENTIGEES",entGestora,sCamEntGes) ) {
                ip.getMapaMsgErrores().addError(sCamEntGes, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamEntGes);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamEntGes, entGestora);
            if(UtilesClienteReglas.existeRegistro(listaEntGestoras, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamEntGes, "EROFE0148");
                isOK = false;
            }


        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en "+
        "ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }


    /** Valida un registro Provincia
* @param ip Info Proceso
* @param oTV objeto de acceso a Tablas Validación
* @param provincia de la UE seleccionada en Difusión Autonómica o Compartir Gestión
* @param listaProvincias lista de provincias de registros anteriores en difusión autonómica o compartir gestión
* @return true si el registro es válido
*/
    public static boolean validaRegistroProvincias(InterfaceInfoProceso ip,
    InterfaceTV oTV, String provincia, List listaProvincias) {
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamProvincia = new String();
            if (proceso.equals("COMPARTIR_GESTION")) sCamProvincia = "CAM_OFE_PRO_GES_COM";
            else sCamProvincia = "CAM_OFE_PRO_DIF_AUT";
            //comprobación de nulo
            if (provincia == null) {
                ip.getMapaMsgErrores().addError(sCamProvincia, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( provincia != null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,sCamProvincia) ) {
                ip.getMapaMsgErrores().addError(sCamProvincia, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamProvincia);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamProvincia, provincia);
            if(UtilesClienteReglas.existeRegistro(listaProvincias, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamProvincia, "EROFE0135");
                isOK = false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaDifusionAutonomicaOfe.validaRegistroProvincias ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }


    /** Valida un registro Municipio
     
* @param ip Info Proceso
* @param oTV objeto de acceso a Tablas Validación
* @param municipio de la UE seleccionado en Difusión Autonómica o Compartir Gestión
* @param listaMunicipios lista anterior de municipios de difusión autonómica o compartir gestión
* @return true si el registro es válido
*/
    public static boolean validaRegistroMunicipios(InterfaceInfoProceso ip,
    InterfaceTV oTV, String municipio, List listaMunicipios) {
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamMunicipio = new String();
            if (proceso.equals("COMPARTIR_GESTION")) sCamMunicipio = "CAM_OFE_MUN_GES_COM";
            else sCamMunicipio = "CAM_OFE_MUN_DIF_AUT";
            //comprobación de nulo
            if (municipio == null) {
                ip.getMapaMsgErrores().addError(sCamMunicipio, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( municipio != null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,sCamMunicipio) ) {
                ip.getMapaMsgErrores().addError(sCamMunicipio, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamMunicipio);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamMunicipio, municipio);
            if(UtilesClienteReglas.existeRegistro(listaMunicipios, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamMunicipio, "EROFE0134");
                isOK = false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaDifusionAutonomicaOfe.validaRegistroMunicipios ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /** Valida un registro Isla.
* @param ip Info proceso
* @param oTV objeto de acceso a Tablas Validación
* @param isla de la UE seleccionada en Difusión Autonómica o Compartir Gestión.
* @param listaIslas anterior lista de islas.
* @return true si el registro es válido
*/
    public static boolean validaRegistroIslas(InterfaceInfoProceso ip, InterfaceTV oTV,
    String isla, List listaIslas) {
        boolean isOK = true;
        try {
            String proceso = ip.getProceso();
            String sCamIsla = new String();
            if (proceso.equals("COMPARTIR_GESTION")) sCamIsla = "CAM_OFE_ISL_GES_COM";
            else sCamIsla = "CAM_OFE_ISL_DIF_AUT";
            //comprobación de nulo
            if (isla == null) {
                ip.getMapaMsgErrores().addError(sCamIsla, "EROFE0002");
                isOK = false;
            }
            //comprobacion de pertenencia a dominio de valores
            if( isla != null && !ValidaClienteReglas.validaLista(oTV,"TBLISLAS",isla,sCamIsla) ) {
                ip.getMapaMsgErrores().addError(sCamIsla, "EROFE0003");
                isOK = false;
            }
            //comprobar si esta repetido en una lista
            ArrayList claves = new ArrayList();
            claves.add(sCamIsla);
            HashMap tmpHM = new HashMap();
            tmpHM.put(sCamIsla, isla);
            if(UtilesClienteReglas.existeRegistro(listaIslas, claves, tmpHM)) {
                ip.getMapaMsgErrores().addError(sCamIsla, "EROFE0137");
                isOK = false;
            }
        } catch(Exception e) {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidaDifusionAutonomicaOfe.validaRegistroIslas ", e);
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        return isOK;
    }

    /** Recupera las provincias de una comunidad autonoma según la propiedad del sistema sicas.codigo.comunidad.
* @param oTV objeto de acceso a Tablas Validación.
* @return Un Map con valores-descripciones de provincias de la comunidad seleccionada.
*/
    public static Map recuperaProvinciasComunidadSistema(InterfaceTV oTV) {
        // The region code comes from a JVM system property. If the property is unset, the
        // provinces lookup receives null as its filter.
        String comunidad = System.getProperty("sicas.codigo.comunidad");
        // The source key combines the provinces table with the region table, used by getElementos
        // to filter provinces by region.
        String origenDato = "TCGPROVI-TAUCOMAU";
        return oTV.getElementos(origenDato, comunidad,"");
    }





//-------------------------------------------
// Métodos sobre listas de difusiones antes y después de cargar el formulario de modificación en el proceso de difusión autonómica
//-------------------------------------------

    /** Valida cartas de presentación comprobando que las difusiones vigentes y las de pantalla tengan el mismo tamaño.
* @param difusionesVigentes lista de datos submódulo "difusión autonómica" en pantalla antes de ser modificado;
* @param difusionesPantalla lista de datos submódulo "difusión autonómica" tal como están en el formulario estático.
* @return true si todo es conforme.
*/
    public static boolean validaCartaPresentacion (List difusionesVigentes, List difusionesPantalla) {
    // Si el tamaño de tablas difiere, dar error (caso en el que se añade nueva difusión en BBDD)
    //(no valido: puede ocurrir que se añada otro tipo de difusión manteniendo el mismo tamaño de lista).
    return difusionesVigentes.size() == difusionesPantalla.size();
    }

    /** Valida relacionable por difusión comprobando que las difusiones vigentes y las de pantalla tengan el mismo tamaño.
* @param difusionesVigentes lista de datos submódulo "difusión autonómica" en pantalla antes de ser modificado;
* @param difusionesPantalla lista de datos submódulo "difusión autonómica" tal como están en el formulario estático o pantalla0.
* @return true si todo es conforme.
*/
    public static boolean validaRelacionablePorDifusion (List difusionesVigentes, List difusionesPantalla) {
    // Si el tamaño de tablas difiere, dar error (caso en el que se añade nueva difusión en BBDD)
    //(no valido: puede ocurrir que se añada otro tipo de difusión manteniendo el mismo tamaño de lista).
    return difusionesVigentes.size() == difusionesPantalla.size();
    }


    /** Valida CP o RPD: se cargan por medio de difusión los checks del campo de comparación y
* se comprueba que todos tengan el mismo valor.
* @param difusionesVigentes lista de datos submódulo "difusión autonómica" en pantalla antes de ser modificado;
* @param difusionesPantalla lista de datos submódulo "difusión autonómica" tal como están en el formulario estático.
* @param campoComparacion nombre de campo por el que se compararán los checks
* @return true si todo es conforme.
*/
    private static boolean validaChecksIgualesEnLista(List difusionesVigentes, List difusionesPantalla, String campoComparacion) {
    // Keys by the diffusion medium CAM_OFE_MED_DIF_AUT. A screen row overwrites a current row with
    // the same medium, so each medium contributes one value.
    Map difusion;
    String valor, valorRef;
    boolean todosIguales = true;
    HashMap hChecks = new HashMap();
    for(int i = 0; i<difusionesVigentes.size(); i++) {
    difusion = (Map) difusionesVigentes.get(i);
    hChecks.put(difusion.get("CAM_OFE_MED_DIF_AUT"),difusion.get(campoComparacion));
    }
    for(int i = 0; i<difusionesPantalla.size(); i++) {
    difusion = (Map) difusionesPantalla.get(i);
    hChecks.put(difusion.get("CAM_OFE_MED_DIF_AUT"),difusion.get(campoComparacion));
    }
    // The result is true when every collected value equals the first one; empty lists give true. A
    // null first value is replaced by the next value, so a leading null is not compared.
    Iterator it = hChecks.values().iterator();
    valorRef = null;
    while(it.hasNext() && todosIguales) {
            valor = (String) it.next();
            if(valorRef == null) valorRef = valor;
            else todosIguales &= valorRef.equals(valor);
    }
    return todosIguales;
    }

    /** Método que valida las fechas de inicio y fin de difusión estatal respecto a las de
     * difusión autonómica.
* @param iip info proceso
* @param sithinlet info de sesión
* @param sfechaIniAut fecha inicio de difusión autonómica
* @param sfechaFinAut fecha fin de difusión autonómica
* @param sfechaIniEst fecha inicio de difusión estatal
* @param sfechaFinEst fecha fin de difusión estatal
* @param sfecIniAnt fecha inicio estatal anterior
* @param sfecFinAnt fecha fin estatal anterior
     
* @return true si todo correcto us caso contrario false.
* @throws net.intermediacion.clases.fecha.FechaException
*/
    public static boolean validaFechasDifuEstaAuto(InterfaceInfoProceso iip,
                                                   SiThinlet sithinlet,
                                                   String sfechaIniAut,
                                                   String sfechaFinAut,
                                                   String sfechaIniEst,

                                                   String sfechaFinEst,
                                                   String sfecIniAnt,
                                                   String sfecFinAnt) throws
        FechaException {
        boolean isOK = true;
        Fecha fechaIniEst = null;
        Fecha fechaFinEst = null;
        Fecha fechaFinEstAux = null;
        Fecha fechaIniEstAux = null;
        // Today is taken from the session's server date, including its time part.
        Fecha fechaHoy = new Fecha(sithinlet.fechaServidor);

        // The state start minus one day is the date the regional start must match. For example, a
        // state start of 10/05 requires a regional start of 09/05.
        if (sfechaIniEst != null) {
            fechaIniEst = new Fecha(sfechaIniEst);
            fechaIniEstAux = new Fecha(sfechaIniEst);
            fechaIniEstAux.sumaDias( -1);
        }
        if (sfechaFinEst != null) {
            fechaFinEst = new Fecha(sfechaFinEst);
            fechaFinEstAux = new Fecha(sfechaFinEst);
            // The state end is moved back one day only when it lies after today. An end that is
            // today or earlier is compared as given.
            if (fechaFinEst.comparaFechas(fechaHoy, false) > 0) {
                fechaFinEstAux.sumaDias( -1);
            }
        }
        Fecha fechaIniAut = null;
        Fecha fechaFinAut = null;
        if (sfechaIniAut != null) {
            fechaIniAut = new Fecha(sfechaIniAut);
        }
        if (sfechaFinAut != null) {
            fechaFinAut = new Fecha(sfechaFinAut);
        }

        // With no state diffusion dates, there is nothing to check against the regional dates.
        if (fechaIniEst == null && fechaFinEst == null) {
            return true;
        }
        //validar fechas estatal consigo mismas
        isOK = ValidacionesOfe.validaFechasDifuEsta(iip, sithinlet,
                                                    sfechaIniEst, sfechaFinEst,
                sfecIniAnt, sfecFinAnt);
        // A state period that starts and ends on the same day needs no regional comparison once
        // its own checks pass.
        if (isOK && fechaIniEst.comparaFechas(fechaFinEst, false) == 0) {
        return isOK;
        } else {
       ArrayList alAcciones = new ArrayList();
            alAcciones.add("OFE.DIFUSIO_ESTATAL_OPCIONAL");
        // Without the optional-state-diffusion permission, the regional dates must equal the
        // adjusted state dates exactly. Both regional dates are then expected to be present.
        if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, alAcciones)) {
            // Comprobar fechas Inicio
            // La fecha inicio autonómica debe coincidir con el día
            // anterior al inicio de la difusión estatal
            if (isOK && fechaIniAut.comparaFechas(fechaIniEstAux, false) != 0) {
            isOK = false;
            if (iip != null) {
                        iip.getMapaMsgErrores().addError(
                                "CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0436");
            }
            }
            // comprobar fechas Fin
            // La fecha fin autonómica debe coincidir con la fecha fin
            // estatal ajustada
            if (isOK && fechaFinAut.comparaFechas(fechaFinEstAux, false) != 0) {
                isOK = false;
            if (iip != null) {
                        iip.getMapaMsgErrores().addError(
                                "CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0436");
            }
            }
        } else {

                // With the permission, any dates are allowed as long as the regional period covers
                // the state one. The error code depends on whether the process is
                // DIFUSION_AUTONOMICA.
                String error = null;
            // si tiene permiso dejar meter lo que se quiera, si se mete algo incoherente es error
                if ("DIFUSION_AUTONOMICA".equalsIgnoreCase(iip.
                    getProceso())) {
                    error = "EROFE0432";
                } else {
                    error = "EROFE0437";
                }
                // The regional start must not be after the state start.
                if (isOK && fechaIniAut != null && fechaIniEst != null &&
            fechaIniAut.comparaFechas(fechaIniEst, false) > 0) {
                isOK = false;
            if (iip != null) {
                        iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", error);
            }
            }
            // The regional end must not be before the adjusted state end.
            if (isOK && fechaFinAut != null && fechaFinEstAux != null &&
                fechaFinAut.comparaFechas(fechaFinEstAux, false) < 0) {
                isOK = false;
            if (iip != null) {
                        iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", error);
            }
            }
        }
    }
    return isOK;
}
}
