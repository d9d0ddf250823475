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
import net.util.Debug;

/**
 * Field-level rules for the repeatable sub-lists of an offer. Each method reports through ip's
 * error map and returns false if any check failed. The checks do not stop at the first failure, so
 * one call can record several errors, each keyed by the form field it concerns.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {
   
	 /**
     * Validacion de un tipo de vehiculo disponible
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param vehiculosDisp 
     * @param edadMaxima
     * @param estado 
     * @param listaVehiculos 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip, InterfaceTV oTV, String vehiculosDisp, String edadMaxima, String estado, List listaVehiculos) {
        // Starts true and is only ever set to false. Every check below still runs after a failure.
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE VEHICULO DISPONIBLE
         * CAM_OFE_TIP_VEH_DIS                                              
         */
        if (vehiculosDisp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
            isOK = false;
        }
        // Only checked when a value is present, so a null value records EROFE0002 alone and not
        // EROFE0003 as well.
        if (vehiculosDisp != null && !ValidaClienteReglas.validaLista(oTV, "TDDTPVEH", vehiculosDisp, "CAM_OFE_TIP_VEH_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de vehiculos
         */
        if (listaVehiculos != null && estado == null && listaVehiculos.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMaxima != null ) {
    		boolean check = true;
    		// Stops at the first listed vehicle whose required age is above the given age, so
    		// EROFE0096 is recorded at most once per call. For example, with age "18" and vehicles
    		// requiring 16 and 21, the loop stops at the second vehicle.
    		for(int i=0;i<listaVehiculos.size() && check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			// The required age comes from the TIPOVEHI-EDADNECE table, keyed by the vehicle
    			// code stored in each list entry.
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			// Parsed inside the loop, so the age string is converted once per listed vehicle.
    			int edadMinima =Integer.parseInt(edadMaxima);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0096");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el tipo de vehiculo ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_TIP_VEH_DIS");
            
            HashMap tmpHM = new HashMap();
            // The probe record holds only the key field, which matches the single key passed in
            // claves.
            tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
            
            if(UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                isOK = false;
            }
        }
        
        return isOK;
    }
	 /**
     * Validacion de un tipo de vehiculo disponible
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param vehiculosDisp 
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado 
     * @param listaVehiculos 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroVehiculosDisp(InterfaceInfoProceso ip, InterfaceTV oTV, String vehiculosDisp,String edadMinimaRec, String edadMaximaRec, String estado, List listaVehiculos) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE VEHICULO DISPONIBLE
         * CAM_OFE_TIP_VEH_DIS                                              
         */
        if (vehiculosDisp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0002");
            isOK = false;
        }
        if (vehiculosDisp != null && !ValidaClienteReglas.validaLista(oTV, "TDDTPVEH", vehiculosDisp, "CAM_OFE_TIP_VEH_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de vehiculos
         */
        if (listaVehiculos != null && estado == null && listaVehiculos.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaVehiculos.size() && !check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0096");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos la relacion con el campo EDAD MAXIMA RECOMENDADA 
         */// Excepcion. Si el campo edad maxima es nulo la comprobacion devuelve un valor ok
        if (edadMaximaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaVehiculos.size() && !check ;i++){
    			HashMap vehiculo = (HashMap) listaVehiculos.get(i);
    			String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");
    			int edadMaxima =Integer.parseInt(edadMaximaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMaxima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0181");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el tipo de vehiculo ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_TIP_VEH_DIS");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_TIP_VEH_DIS", vehiculosDisp);
            
            if(UtilesClienteReglas.existeRegistro(listaVehiculos, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VEH_DIS", "EROFE0089");
                isOK = false;
            }
        }
        
        return isOK;
    }
    /**
     * Validacion de un permiso de conducir requerido
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param permisosCond 
     * @param edadMinimaRec
     * @param estado 
     * @param listaPermisosCond
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond, String edadMinimaRec, String estado, List listaPermisosCond) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE PERMISO DE CONDUCIR
         * CAM_OFE_PRM_CON                                              
         */
        if (permisosCond == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
            isOK = false;
        }
        if (permisosCond != null && !ValidaClienteReglas.validaLista(oTV, "TCBPECON", permisosCond, "CAM_OFE_PRM_CON")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de permisos
         */
        if (listaPermisosCond != null && estado == null && listaPermisosCond.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			// The required age is read from TCBPECON itself, keyed by each listed licence
    			// code.
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0094");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el permiso de conducir ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_PRM_CON");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
            
            if(UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                isOK = false;
            }
        }
        
        return isOK;
    }
    /**
     * Validacion de un permiso de conducir requerido
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param permisosCond 
     * @param edadMinimaRec
     * @param edadMaximaRec
     * @param estado 
     * @param listaPermisosCond
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, String permisosCond, String edadMinimaRec, String edadMaximaRec, String estado, List listaPermisosCond) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE PERMISO DE CONDUCIR
         * CAM_OFE_PRM_CON                                              
         */
        if (permisosCond == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0002");
            isOK = false;
        }
        if (permisosCond != null && !ValidaClienteReglas.validaLista(oTV, "TCBPECON", permisosCond, "CAM_OFE_PRM_CON")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0003");
            isOK = false;
        }  
        /*
         * Comprobamos si ya hemos indroducido el maximo de permisos
         */
        if (listaPermisosCond != null && estado == null && listaPermisosCond.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos la relacion con el campo EDAD MINIMA RECOMENDADA 
         */// Excepcion. Si el campo edad minima es nulo la comprobacion devuelve un valor ok
        if (edadMinimaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMinima =Integer.parseInt(edadMinimaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMinima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0094");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos la relacion con el campo EDAD MAXIMA RECOMENDADA 
         */// Excepcion. Si el campo edad maxima es nulo la comprobacion devuelve un valor ok
        if (edadMaximaRec != null ) {
    		boolean check = true;
    		for(int i=0;i<listaPermisosCond.size() && !check ;i++){
    			HashMap permiso = (HashMap) listaPermisosCond.get(i);
    			String strEdadNecesaria = oTV.getElemento("TCBPECON", (String) permiso.get("CAM_OFE_PRM_CON"), "");
    			int edadMaxima =Integer.parseInt(edadMaximaRec);
    			int edadNecesaria = Integer.parseInt(strEdadNecesaria);    		
    			if (edadMaxima < edadNecesaria){
    				check = false;
    				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0179");
    				isOK  = false;
    			}
    		}
    	} 
        /*
         * Comprobamos si el permiso de conducir ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_PRM_CON");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_PRM_CON", permisosCond);
            
            if(UtilesClienteReglas.existeRegistro(listaPermisosCond, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_PRM_CON", "EROFE0110");
                isOK = false;
            }
        }
        
        return isOK;
    }

    
    /**
     * Validacion de una discapacidad para ofertas
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param discapacidad 
     * @param estado 
     * @param listaDiscapacidad 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroDiscapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, String discapacidad, String estado, List listaDiscapacidad) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE DISCAPACIDADES
         * CAM_OFE_COD_DIS                                              
         */
        if (discapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0002");
            isOK = false;
        }
        if (discapacidad != null && !ValidaClienteReglas.validaLista(oTV, "DISCAPAC-PARAOFER", discapacidad, "CAM_OFE_COD_DIS")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 3 entries are already listed and estado is null.
        if (listaDiscapacidad != null && estado == null && listaDiscapacidad.size() == 3) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la discapacidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_DIS");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_COD_DIS", discapacidad);
            
            if(UtilesClienteReglas.existeRegistro(listaDiscapacidad, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0111");
                isOK = false;
            }
        }
        return isOK;
    }
    
    /**
     * Validacion de las especialidades formativas de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param especialidadFO 
     * @param estado 
     * @param listaEspecialidades 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroEspecialidades(InterfaceInfoProceso ip, InterfaceTV oTV, String especialidadFO, String estado, List listaEspecialidades) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE ESPECIALIDAD FORMATIVA
         * CAM_OFE_ESP_FOR                                              
         */
        if (especialidadFO == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0002");
            isOK = false;
        }
        if (especialidadFO != null && !ValidaClienteReglas.validaLista(oTV, "ESPEFORM", especialidadFO, "CAM_OFE_ESP_FOR")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaEspecialidades != null && estado == null && listaEspecialidades.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la especialidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_ESP_FOR");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_ESP_FOR", especialidadFO);
            
            // A repeated specialty is reported as EROFE0112.
            if(UtilesClienteReglas.existeRegistro(listaEspecialidades, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_ESP_FOR", "EROFE0112");
                isOK = false;
            }
        }
        
        return isOK;
    }
    
    /**
     * Validacion de los conocimientos especificos
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param conocimientosEsp 
     * @param estado 
     * @param listaConocimientosEsp 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroConocimientosEspecif(InterfaceInfoProceso ip, InterfaceTV oTV, String conocimientosEsp, String estado, List listaConocimientosEsp) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE CONOCIMIENTO ESPECIFICO
         * CAM_OFE_CON_ESP                                              
         */
        if (conocimientosEsp == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0002");
            isOK = false;
        }
        if (conocimientosEsp != null && !ValidaClienteReglas.validaLista(oTV, "TAVCONES", conocimientosEsp, "CAM_OFE_CON_ESP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaConocimientosEsp != null && estado == null && listaConocimientosEsp.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si el conocimiento existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_CON_ESP");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_CON_ESP", conocimientosEsp);
            
            // A repeated entry is reported as EROFE0204.
            if(UtilesClienteReglas.existeRegistro(listaConocimientosEsp, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_CON_ESP", "EROFE0204");
                isOK = false;
            }
        }
        
        return isOK;
    }
    
    /**
     * Validacion de los ciclos formativos de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param certificados 
     * @param estado 
     * @param listaCertificados 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroCertificadosProf(InterfaceInfoProceso ip, InterfaceTV oTV, String certificados, String estado, List listaCertificados) {
        boolean isOK = true;

        /*
         * Comprobamos el campo TIPO DE CICLO FORMATIVO/CERTIFICADO DE PROFESIONALIDAD
         * CAM_OFE_CAR_CER_PRO                                              
         */
        if (certificados == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0002");
            isOK = false;
        }
        if (certificados != null && !ValidaClienteReglas.validaLista(oTV, "TFMCARNE", certificados, "CAM_OFE_CAR_CER_PRO")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0003");
            isOK = false;
        }
        // Fires when exactly 5 entries are already listed and estado is null.
        if (listaCertificados != null && estado == null && listaCertificados.size() == 5) {
            ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si el certificado existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_CAR_CER_PRO");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_CAR_CER_PRO", certificados);
            
            // A repeated certificate is reported as EROFE0114.
            if(UtilesClienteReglas.existeRegistro(listaCertificados, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_CAR_CER_PRO", "EROFE0114");
                isOK = false;
            }
        }
        
        return isOK;
    }
    
    /**
     * Validacion de los territorios de una oferta
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param territorial 
     * @param estado 
     * @param listaTerritorial 
     * @return true en caso de que no se produzca error.
     */
    public static boolean validaRegistroTerritorialBus(InterfaceInfoProceso ip, InterfaceTV oTV, String territorial, String estado, List listaTerritorial) {
        boolean isOK = true;

        try {
            /*
             * Comprobamos el campo TIPO DE LOCALIDADES A TRABAJAR
             * CAM_OFE_MUN_BUS                                              
             */
            if (territorial == null) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0002");
                isOK = false;
            }
            if (territorial != null && !ValidaClienteReglas.validaLista(oTV, "TDPMUNIC", territorial, "CAM_OFE_MUN_BUS")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0003");
                isOK = false;
            }
            // Fires when exactly 10 municipalities are already listed and estado is null.
            if (listaTerritorial != null && estado == null && listaTerritorial.size() == 10) {
                ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0097");
                isOK = false;
            }
            /*
             * Comprobamos si el municipio ya existe
             */
            if (estado == null) {
                ArrayList claves = new ArrayList();
                claves.add("CAM_OFE_MUN_BUS");
                
                HashMap tmpHM = new HashMap();
                tmpHM.put("CAM_OFE_MUN_BUS", territorial);
                
                // A repeated municipality is reported as EROFE0115.
                if(UtilesClienteReglas.existeRegistro(listaTerritorial, claves, tmpHM)){
                    ip.getMapaMsgErrores().addError("CAM_OFE_MUN_BUS", "EROFE0115");
                    isOK = false;
                }
            }
        }
        catch (Exception e) {
            if(Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaRegistroTerritorialBus ",e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
        
        return isOK;
    }
    
    /**
     * Validacion de los campos de una capacidad
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion  
     * @param codCapacidad 
     * @param nivelCapacidad 
     * @param estado 
     * @param listaCapacidadesActual 
     * @return true en caso de que no se produzca error.
     */
	public static boolean validaRegistroCapacidad(InterfaceInfoProceso ip, InterfaceTV oTV, String codCapacidad, String nivelCapacidad,String estado, List listaCapacidadesActual) {		
		boolean isOK = true;

        /*
         * Comprobamos el campo CODIGO DE LA CAPACIDAD
         * CAM_OFE_COD_CAP                                              
         */
        if (codCapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0002");
            isOK = false;
        }
        /*
         * Comprobamos el campo NIVEL DE CAPACIDAD
         * CAM_OFE_NIV_CAP                                              
         */
        if (nivelCapacidad == null) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0002");
            isOK = false;
        }
        
        // The null checks above come first. These list checks only run on non-null values, so a
        // missing field gets EROFE0002 only.
        if (codCapacidad != null && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", codCapacidad, "CAM_OFE_COD_CAP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
            isOK = false;
        }
        
        if (nivelCapacidad != null && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", nivelCapacidad, "CAM_OFE_NIV_CAP")) {
            ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
            isOK = false;
        }
        
        // Capabilities are limited to 4. Errors for this limit are attached to the code field, not
        // the level field.
        if (listaCapacidadesActual != null && estado == null && listaCapacidadesActual.size() == 4) {
            ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0097");
            isOK = false;
        }
        /*
         * Comprobamos si la capacidad ya existe
         */
        if (estado == null) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_CAP");
            
            HashMap tmpHM = new HashMap();
            tmpHM.put("CAM_OFE_COD_CAP", codCapacidad);
            
            if(UtilesClienteReglas.existeRegistro(listaCapacidadesActual, claves, tmpHM)){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                isOK = false;
            }
        }
		
		return isOK;
	}

	/**
     * Validacion de las capacidades que se tienen actualmente
     * @param ip Objeto que encapsula los datos necesarios para la interaccion en diferentes capas del proceso y llevar los errores.
     * @param oTV Objeto que contiene todas las tablas de validacion
     * @param listaCapacidades 
     * @return true en caso de que no se produzca error.
     */
	public static boolean validaDatosCapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, List listaCapacidades) {
		boolean isOK = true;
        
        // An entry with a null code or level passes this loop, because only non-null values are
        // checked against their tables. Each invalid entry adds its own error, so the same field
        // key can receive EROFE0003 several times.
        for(int i=0;i<listaCapacidades.size();i++){
            HashMap capacidad = (HashMap)listaCapacidades.get(i);
            
            if (capacidad.get("CAM_OFE_COD_CAP") != null && !ValidaClienteReglas.validaLista(oTV, "TFLCPACI", (String)capacidad.get("CAM_OFE_COD_CAP"), "CAM_OFE_COD_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0003");
                isOK = false;
            }
            
            if (capacidad.get("CAM_OFE_NIV_CAP") != null && !ValidaClienteReglas.validaLista(oTV, "TGGNVCAP", (String)capacidad.get("CAM_OFE_NIV_CAP"), "CAM_OFE_NIV_CAP")) {
                ip.getMapaMsgErrores().addError("CAM_OFE_NIV_CAP", "EROFE0003");
                isOK = false;
            }        
        }

        // A list with 0 or 1 entries cannot contain repeats, so the repeat search is only done for
        // 2 or more entries.
        if (listaCapacidades.size() >1) {
            ArrayList claves = new ArrayList();
            claves.add("CAM_OFE_COD_CAP"); 
            
            // Any repeated code, however many times it appears, records a single EROFE0072, the
            // same code that validaRegistroCapacidad uses for a duplicate.
            if(UtilesClienteReglas.listaClavesRepetidas(listaCapacidades, claves).size()>0){
                ip.getMapaMsgErrores().addError("CAM_OFE_COD_CAP", "EROFE0072");
                isOK = false;
            }
        }
		
		return isOK;
	}

}
