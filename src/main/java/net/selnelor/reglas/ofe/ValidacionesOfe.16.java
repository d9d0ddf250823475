package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.util.Debug;

// Validaciones sobre los datos de las ofertas: vigencia de las relaciones entre campos y tipos
// de difusion, copia de ofertas y limpieza de claves que no corresponden al tipo de oferta.
public class ValidacionesOfe
implements InterfaceGenericaEntidades,
InterfaceOferta,
InterfaceRelacionTipoDifusionCampos

{

	/**
	 * Returns true if any row in camposTiposDifusion has the same campo+tipoDifusion key and an
	 * overlapping validity period. A null list means there is nothing to overlap with, so it
	 * returns false.
	 */
	public boolean seSolapaVigenciaCampoTipoDifusion(String campo, String tipoDifusion, String fechaInicio, String fechaFin, String accion,ArrayList camposTiposDifusion) 
	throws FechaException{
		
		if (camposTiposDifusion==null) return false;
		
		for(int i=0;i<camposTiposDifusion.size();i++){
			// The key is the plain concatenation of field and diffusion type, compared with
			// campo+tipoDifusion. So "AB"+"C" and "A"+"BC" produce the same key "ABC" and count as
			// a match.
			String campoTipoDifusionActual=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_CAM_TEX_DIF")+
										  (String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_TIP_DIF_TEX_DIF");
			String fechaInicioAux=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
			String fechaFinAux=(String)((HashMap)camposTiposDifusion.get(i)).get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");

				// If the concatenated value does not match, the dates are never parsed. Bad dates
				// in rows for other fields therefore raise no FechaException.
				if(campoTipoDifusionActual!=null && campoTipoDifusionActual.equals(campo+tipoDifusion)){
					if(seSolapanFechasVigencia(fechaInicio,fechaFin,fechaInicioAux,fechaFinAux,accion)) 
						return true;
				}
		}
    	return false;
	}
	

	
  /**
   * Decides whether [fechaInicio, fechaFin] overlaps [fechaInicioAux, fechaFinAux]. A null end
   * date means the range is open-ended. accion must be numeric, or parseInt throws
   * NumberFormatException, which FechaException does not cover.
   */
  public boolean seSolapanFechasVigencia(String fechaInicio,String fechaFin, String fechaInicioAux,String fechaFinAux, String accion) throws FechaException
  {
	Fecha fecha1 = null;
	Fecha fecha2 = null;
	Fecha fecha3 = null;
	Fecha fecha4 = null;

	// por defecto decimos que no se solapan las fechas
	boolean isOK = false;
	
	// With accion 2, an existing row with the same start date is taken to be the row being edited.
	// That row is excluded, so a record never clashes with itself.
	if ((Integer.parseInt(accion)==2)&&(fechaInicio != null && fechaInicio.equals(fechaInicioAux))){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Estamos en el caso especial de modificación");
		//En este caso no se solapan porque estoy modificando el mismo campo
		return false;
	}
	// With all four dates present, the check only asks whether the other range's start or end
	// falls inside this range. For example, this range 10 to 20 and another range 5 to 25 do not
	// overlap by this test, because neither 5 nor 25 lies within 10 to 20.
	if (fechaInicio != null && fechaFin != null && fechaInicioAux != null && fechaFinAux != null){
			try{
				fecha1 = new Fecha(fechaInicio);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha2 = new Fecha(fechaFin);		
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			try{
				fecha3 = new Fecha(fechaInicioAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha4 = new Fecha(fechaFinAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			if (fecha3.fechaEnIntervalo(fecha1, fecha2)) isOK = true;
			if (fecha4.fechaEnIntervalo(fecha1, fecha2)) isOK = true;
	   }

		// Two ranges that are both open-ended always overlap, whatever their start dates.
		if (fechaFinAux == null && fechaFin == null) return true;

		// Here exactly one end date is null, because the case where both are null already
		// returned. The null end is still passed to new Fecha below, so Fecha must accept null, or
		// this branch throws FechaException.
		if (fechaInicio != null && (fechaFinAux == null || fechaFin == null) && fechaInicioAux != null){
			try{
				fecha1 = new Fecha(fechaInicio);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha2 = new Fecha(fechaFin);		
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}
			try{
				fecha3 = new Fecha(fechaInicioAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
				throw fe; 
			}
			try{
				fecha4 = new Fecha(fechaFinAux);
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
				throw fe; 
			}

			// The other range is open-ended. It overlaps if this range ends on or after the other
			// range starts.
			if (fechaFinAux == null && fecha2.comparaFechas(fecha3) >= 0) return true;
			// This range is open-ended. It overlaps if the other range ends on or after this one
			// starts.
			if (fechaFin == null && fecha4.comparaFechas(fecha1) >= 0) return true;
		}

	return isOK;
  }


	/**
	 * Validates one row from the field/diffusion-type grid. It first checks the row's own dates,
	 * then checks for overlap with the other rows. Every failure adds an error to ip and returns
	 * false. A date that cannot be parsed during the overlap check is reported as EROFE0077.
	 */
	public boolean validaCampoTipoDifusion(InterfaceInfoProceso ip,HashMap datosFila,SiThinlet sithinlet)
	{
            
        String campo=(String)datosFila.get("CAM_OFE_CAM_TEX_DIF");
        String tipoDifusion=(String)datosFila.get("CAM_OFE_TIP_DIF_TEX_DIF");
        String fechaInicio=(String)datosFila.get("CAM_OFE_FEC_INI_VIG_TEX_DIF");
        String fechaFin=(String)datosFila.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF");
        String fechaMinimaFinVigencia=(String)datosFila.get("CAM_COTA_MINIMA_FECHA_FIN_VIGENCIA");
        String accion=(String)datosFila.get("accion");
        ArrayList camposTiposDifusion=(ArrayList)datosFila.get("AGR_OFE_REL_TIP_DIF_CAM");
        
        
        try {
	        // The row's own date errors are reported first, and the overlap check runs only when
	        // those pass.
	        if (!validaFechasVigenciaCampoTipoDifusion(ip,campo,tipoDifusion,fechaInicio,fechaFin,fechaMinimaFinVigencia,accion,sithinlet)){
	            return false;		
	        }
	        
	        if(!seSolapaVigenciaCampoTipoDifusion(campo,tipoDifusion,fechaInicio,fechaFin,accion,camposTiposDifusion)){
	            return true;
	        }
	        else{
	        	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0139");
	        	return false;
	        }
        }catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
	}

	
	/**
	 * True when the field has no end date, or when its end date is strictly after the server date.
	 * An end date equal to today counts as not current. If fechaInicio is null while fechaFin is
	 * set, the result is false.
	 */
	public boolean isVigenteCampo(InterfaceInfoProceso ip,String fechaInicio, String fechaFin, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		Fecha fecha2 = null;
		
		if(fechaFin==null) return true;
		
		try {
						
			if (fechaInicio != null && fechaFin != null){
				try{
					fecha1 = new Fecha(fechaInicio);
					fecha2 = new Fecha(fechaFin);
					fechaSistema = new Fecha(sithinlet.fechaServidor);
					// The server date is parsed again from its short form. This drops the time
					// part, so comparisons are by day.
					fechaSistema = new Fecha(fechaSistema.getFechaCorta());
					
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					return false; 
				}
	
				if (fecha2.comparaFechas(fechaSistema)>0) return true;
			}
			
			if (fechaInicio != null && fechaFin==null){
				return true;
			}
			
			return false;

		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
		
	}
	
	
	
	/**
	 * True only when fechaInicio is strictly after the server's current day. A start date of today
	 * is not future, and a null start is never future.
	 */
	public boolean isVigenciaCampoFutura(InterfaceInfoProceso ip,String fechaInicio, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		
		try {
						
			if(fechaInicio==null) return false;
			
			try {
				fecha1 = new Fecha(fechaInicio);
				fechaSistema = new Fecha(sithinlet.fechaServidor);
				fechaSistema = new Fecha(fechaSistema.getFechaCorta());
				
			}catch(FechaException fe){ 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
				ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
				return false; 
			}
	
			if (fecha1.comparaFechas(fechaSistema)<=0) return false;
			
			return true;

		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	return false;
        }
		
	}

	
	/**
	 * Adds one error for each rule broken and returns false if any rule failed. Parse failures
	 * return at once. The rules are: a new row (accion 1) may not start before today; the end may
	 * not be before today; the start must be strictly before the end; the end may not be before
	 * cotaInferiorFechaFin.
	 */
	public boolean validaFechasVigenciaCampoTipoDifusion(InterfaceInfoProceso ip,String campo, String tipoDifusion,String fechaInicio,String fechaFin, String cotaInferiorFechaFin, String accion, SiThinlet sithinlet)
	{
		Fecha fechaSistema = null;
		Fecha fecha1 = null;
		Fecha fecha2 = null;
		
		boolean isOK = true; // por defecto decimos que las fechas son correctas
		
		
		try {
			if (fechaInicio != null){
				try{
					
					fecha1 = new Fecha(fechaInicio);
					// fechaSistema is set only inside this block. The end-date comparison below
					// relies on it, so it runs only when fechaInicio is non-null, which the
					// condition there also requires.
					fechaSistema = new Fecha(sithinlet.fechaServidor);
					fechaSistema = new Fecha(fechaSistema.getFechaCorta());
					
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION DESDE!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
	
				// Only new rows (accion 1) are rejected for a start date in the past. Rows being
				// edited may keep a start date that has already passed.
				if(Integer.parseInt(accion)==1)//En el caso de una relación nueva
					if (fecha1.comparaFechas(fechaSistema) < 0){ 
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0175");
					isOK = false;
					}
	
			}	
			
			
			
			if (fechaInicio != null && fechaFin != null){
				try{
					fecha1 = new Fecha(fechaInicio);
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
				
				try {
					fecha2 = new Fecha(fechaFin);		
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				}
	
				if (fecha2.comparaFechas(fechaSistema) < 0){
 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del Sistema");
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0176");
						isOK = false;
				}
				
				// A start date equal to the end date is also rejected. For example, start 01/05
				// and end 01/05 gives EROFE0143.
				if (fecha1.comparaFechas(fecha2) >= 0){
		 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Inicio vigencia  posterior a la Fecha del Sistema");
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0143");
					isOK = false;
				}
				
			}
			
			
			// The lower bound on the end date is checked even when fechaInicio is null. In that
			// case fechaSistema is never used, so the missing start date does no harm here.
			if (fechaFin!=null && cotaInferiorFechaFin!=null){
				try{
					fecha1 = new Fecha(fechaFin);
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION INICIO!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				} 
				
				try {
					fecha2 = new Fecha(cotaInferiorFechaFin);		
				}catch(FechaException fe){ 
					if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>> FECHA EXCEPTION FIN!: ",fe);	
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0045");
					isOK = false;
					fecha1 = null;
					return isOK;
				}

				if (fecha1.comparaFechas(fecha2) < 0){
		 				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Fecha Fin vigencia  anterior a la Fecha del maxima de difusion");
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_VIG_TEX_DIF","EROFE0160");
						isOK = false;
						return isOK;
				}
			
			}
			
		}catch(FechaException fe) {
			ip.getMapaMsgErrores().addError("EROFE0077");
        	isOK = false;
        	return isOK;
		}

	     return isOK;
	}

	
	/**
	 * Adds one error per blocking condition, so several errors can be reported together. Any
	 * runtime exception, for example from a non-String value, is only logged. In that case the
	 * method returns whatever isOK held at that point.
	 */
	public static boolean isOfertaCopiable(SiThinlet sithinlet, InfoOfe oferta, InfoError error) throws Exception  { 
        boolean isOK = true;
    	
        try { 
        	
            // Situación
			String situacion = (String)oferta.get("CAM_OFE_COD_SIT_OFE");
			if ("01".equals(situacion) || 
				"02".equals(situacion) ||  
				"11".equals(situacion)){
	            	error.addError("EROFE0063");
					isOK = false;
			}
			
            // Tipo EURES
			String tipoEures = (String)oferta.get("CAM_OFE_TIP_OFE_EUR");
			if ("R".equals(tipoEures)){
            	error.addError("EROFE0064");
				isOK = false;
			}
			
            // Estado
			String estado = (String)oferta.get("CAM_OFE_EST_OFE");
			if ("2".equals(estado)){
            	error.addError("EROFE0061");
				isOK = false;
			}
			if ("3".equals(estado)){
            	error.addError("EROFE0062");
				isOK = false;
			}

			// Spanish-origin EURES offers also need the OFE.ALTA_EURES permission before they can
			// be copied.
			if (oferta.isOfertaEURESOrigenEspanya()) {
			    ArrayList aListaAcciones = new ArrayList();
			    aListaAcciones.add("OFE.ALTA_EURES");
	           if (!UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
			    	error.addError("EROFE0428");
	    	        isOK = false;
	            }
			}
			
        } catch (Exception e)
        {
            if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.isOfertaCopiable ",e);

        }
       
        return isOK;
	}

	

	/**
	 * Removes the screen keys that belong to the other offer types, so that only the data for
	 * tipoOferta remains. Types C and O, and any unknown or null type, leave hPantalla unchanged.
	 * A null hPantalla throws on remove and is only logged.
	 */
	public static void eliminaClavesAjenas(String tipoOferta, HashMap hPantalla) { 

        try { 
        	
	        if ("C".equals(tipoOferta)) {
	        	//No eliminamos ninguna
	        	
	        } else if ("Q".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_MUN_PRO_CNV");  
				hPantalla.remove("CAM_OFE_ANO_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_TIP_ENT_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_TIP_ACT_PRO_CNV"); 
				hPantalla.remove("CAM_OFE_NUM_MEM_PRO_CNV"); 
	        	
	        } else if ("P".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_MUN_PRO_PRC");  
				hPantalla.remove("CAM_OFE_ANO_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_TIP_ENT_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_TIP_ACT_PRO_PRC"); 
				hPantalla.remove("CAM_OFE_NUM_MEM_PRO_PRC"); 
	        	
	        } else if ("T".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("E".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
	        	hPantalla.remove("CAM_OFE_PRO_TAL"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_TAL");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("D".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
				hPantalla.remove("CAM_OFE_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NIV_PER_TAL");
				hPantalla.remove("CAM_OFE_ANO_PRO_FOR_OCU");  
				hPantalla.remove("CAM_OFE_PRO_PRO_FOR_OCU"); 
				hPantalla.remove("CAM_OFE_NUM_CUR_FOR_OCU");
	        	
	        } else if ("O".equals(tipoOferta)) {
	        	//No eliminamos ninguna
	        	
	        } else if ("F".equals(tipoOferta)) {
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO");  
	        	hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO"); 
	        	hPantalla.remove("CAM_OFE_NIV_PER_ET_CO");
				hPantalla.remove("CAM_OFE_ANO_PRO_ET_CO_FOR");  
				hPantalla.remove("CAM_OFE_PRO_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_ET_CO_FOR"); 
				hPantalla.remove("CAM_OFE_NIV_PER_ET_CO_FOR");
				hPantalla.remove("CAM_OFE_ANO_PRO_TAL");  
				hPantalla.remove("CAM_OFE_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NUM_PRO_TAL"); 
				hPantalla.remove("CAM_OFE_NIV_PER_TAL");
	        	
	        }
	        	        
		} catch (Exception e){ 
	        if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.eliminaClavesAjenas ",e);
	    }
	}

}
