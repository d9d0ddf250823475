package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.util.Debug;

/**
 * Static rules and instance rules that check job-offer data. Each check writes field-keyed message
 * codes into the process's error map and reports the result as a boolean.
 */
public class ValidacionesOfe 
						implements InterfaceGenericaEntidades,InterfaceOferta,InterfaceRelacionTipoDifusionCampos{
	
//-------------------------------------------------------------------------------------------------------------------------------------------------------
	
	// REGLAS PARA LAS TABLAS DE OFERTA DE EMPLEO

//  Provincias
	 public static boolean validaRegistroProvincias(InterfaceInfoProceso ip, InterfaceTV oTV, String provincia, List listaProvincias){ 	    	 	 		 	 	  
		boolean isOK = true;
		
  	  	String proceso = ip.getProceso();
		String sCamProvincia = new String();
		
		// Only the process "COMPARTIR_GESTION" uses the shared-management field. Every other
		// process reports against the automatic-diffusion field.
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamProvincia = "CAM_OFE_PRO_GES_COM";
		}
		else{
			sCamProvincia = "CAM_OFE_PRO_DIF_AUT";
		} 			
		// A null province is reported as EROFE0002 and skips the list-of-values check. The
		// duplicate check still runs with the null value.
		if(provincia==null){			
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0002");
			isOK=false;
		}
		//valida formato y codigo con la lista de valores					
		if(provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,sCamProvincia)){
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0003");
			isOK=false;
		}	 
		// Si el registro ya existe en la lista mostrar mensaje de error.
		ArrayList claves = new ArrayList();
		claves.add(sCamProvincia);		
		
		HashMap tmpHM = new HashMap();
			
		tmpHM.put(sCamProvincia, provincia);					
		// Detects a duplicate when listaProvincias already holds a record whose value under
		// sCamProvincia equals provincia. The same province cannot be added twice.
		if (UtilesClienteReglas.existeRegistro(listaProvincias, claves, tmpHM)){
			
			ip.getMapaMsgErrores().addError(sCamProvincia,"EROFE0135");			
			isOK=false;
		}		
		return isOK;
 	}
//	Municipios
	public static boolean validaRegistroMunicipios(InterfaceInfoProceso ip, InterfaceTV oTV, String municipio, List listaMunicipios){ 	    	 	 		 	 	  
		boolean isOK = true;
		String proceso = ip.getProceso();
		String sCamMunicipio = new String();
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamMunicipio = "CAM_OFE_MUN_GES_COM";
		}
		 else{
			sCamMunicipio = "CAM_OFE_MUN_DIF_AUT";
		 }
			
			if(municipio==null){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0002");
				isOK=false;
			}
			//valida formato y codigo con la lista de valores					
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,sCamMunicipio)){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0003");
				isOK=false;
			}	
			// Si el registro ya existe en la lista mostrar mensaje de error.
			ArrayList claves = new ArrayList();
			claves.add(sCamMunicipio);		
			
			HashMap tmpHM = new HashMap();
				
			tmpHM.put(sCamMunicipio, municipio);					
			if (UtilesClienteReglas.existeRegistro(listaMunicipios, claves, tmpHM)){
				ip.getMapaMsgErrores().addError(sCamMunicipio,"EROFE0134");			
				isOK=false;
			}		
		return isOK;
 	}
	
//	 Islas
	public static boolean validaRegistroIslas(InterfaceInfoProceso ip, InterfaceTV oTV, String isla, List listaIslas){ 	    	 	 		 	 	  
		boolean isOK = true;
		String proceso = ip.getProceso();
		String sCamIsla = new String();
		// For any process other than "COMPARTIR_GESTION", sCamIsla stays an empty string. Errors
		// are then keyed by "" and validaLista receives "" as the field.
		if(proceso.equals("COMPARTIR_GESTION")){			
			sCamIsla = "CAM_OFE_ISL_GES_COM";
		}
		if(isla==null){
			ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0002");
			isOK=false;
			}
			//valida formato y codigo con la lista de valores					
		 if(isla != null && !ValidaClienteReglas.validaLista(oTV,"TBLISLAS",isla,sCamIsla)){
				ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0003");
				isOK=false;
			}
			// Si el registro ya existe en la lista mostrar mensaje de error.
			ArrayList claves = new ArrayList();
			claves.add(sCamIsla);		
			
			HashMap tmpHM = new HashMap();
				
			tmpHM.put(sCamIsla, isla);					
			if (UtilesClienteReglas.existeRegistro(listaIslas, claves, tmpHM)){
				
				ip.getMapaMsgErrores().addError(sCamIsla,"EROFE0137");			
			isOK=false;
		}		
		return isOK;
 	}
	
	/**
	 * Reads the community code from the system property "sicas.codigo.comunidad". If that property
	 * is not set, comunidad is null and is passed to getElementos as it stands.
	 */
	public Map recuperaProvinciasComunidadSistema(InterfaceTV oTV){

		//	comunidad pasada por parametro
  	  	String comunidad = System.getProperty("sicas.codigo.comunidad");
  	  	String origenDato = "TCGPROVI-TAUCOMAU";
  		// retornamos la lista de provincias que pueden elegirse, luego la recuperamos por tags
  	  	
  	  	Map hmDatos = oTV.getElementos(origenDato, comunidad, "");
  		return hmDatos;
  	}
   
	public boolean perteneceCampoAPlantilla(String cam_id,InfoPlantillaOferta plantilla){
		   List listaGrupos;
		   InfoGrupoPlantilla grupo;
		   List listaCampos;
		   HashMap campo;
		   boolean encontrado=false;
		
	        
	           try{	        								
				
				// A null template means no field belongs to it. Any exception during the walk also
				// yields false after it is logged.
				if (plantilla==null)
					return false;
				
				listaGrupos = plantilla.getGruposPlantilla();
				for (int i=0;i<listaGrupos.size();i++){
					
				     grupo=(InfoGrupoPlantilla)listaGrupos.get(i);
				     listaCampos =grupo.getCamposGrupo();
				  
					  for(int j=0;j<listaCampos.size();j++){
						  campo=(HashMap)listaCampos.get(j);
						  // The comparison ignores case. A null cam_id throws
						  // NullPointerException, which the catch turns into false.
						  if (cam_id.equalsIgnoreCase((String)campo.get("CAM_OFE_CAM_OFE_CAM_GRU"))){
							  return true;
						  }					   
					  }//for
					
					}//fin for i
		       }
			   catch (Exception e)  {
				 	if(Debug.isErrorEnabled()){ 	Debug.error("Execption en ValidacionesOfe.perteneceCampoAPlantilla ",e);} 
		      return false;   	
			   }
		return encontrado;
		 
	   }
	public boolean validaFechasDifuAuto(InfoProceso ip,InfoOfe oInfoOfe,String camfecIni,String camfecFin){
		// Start and end dates are compared without checking against today's date.
		return validaFechasIniFin(ip,oInfoOfe,camfecIni,camfecFin,false);
	}	
	
	 /**Comprueba si la Plantilla esta vigente a partir de su fecha de comienzo 
         *  Si el dato obtenido es menor o igual a la fecha del servidor muestra un mensaje informativo	  
         */
		public boolean isPlantillaVigente(InterfaceInfoProceso ip,SiThinlet sithinlet,String sFechaInicioVigencia,String sCampoInicioVigencia) throws Exception{
	 	boolean isOK = false;
	 	try{
				if (sFechaInicioVigencia!=null){
					Fecha fecha1 = new Fecha(sFechaInicioVigencia);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);					
					// Any result other than 1 counts as vigente, so a start date equal to the
					// server date also raises EROFE0170. Here true means the message was added,
					// not that validation passed.
					if (fecha1.comparaFechas(fecha2)!=1){
						ip.getMapaMsgErrores().addError(sCampoInicioVigencia, "EROFE0170");
						isOK = true;
					}					
				}
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Excepción capturada en ValidacionesOfe.isPlantillaVigente()",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }
			
	 /**Comprueba si la Plantilla esta en baja logica a partir de su fecha de fin  
        *  Si el dato obtenido es menor a la fecha del servidor muestra un mensaje informativo	  
        */
	public boolean isPlantillaEnBajaLogica(InterfaceInfoProceso ip,SiThinlet sithinlet,String sFechaFinVigencia) throws Exception{
	 	boolean isOK = false;
	 	try{
				if (sFechaFinVigencia!=null){
					Fecha fecha1 = new Fecha(sFechaFinVigencia);
					Fecha fecha2 = new Fecha(sithinlet.fechaServidor);					
					// Only an end date strictly before the server date counts as a logical removal
					// (baja). An end date equal to today does not.
					if (fecha1.comparaFechas(fecha2)==-1){
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_PLA", "EROFE0173");
						isOK = true;
					}					
				}
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Excepción capturada en ValidacionesOfe.isPlantillaEnBajaLogica()",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }
	/** Comprueba si la Plantilla esta asignada ya a alguna oferta  
         *  Muestra un mensaje informativo de que la plantilla ya esta asignadas	  
         */
	public boolean isPlantillaAsignadaAOferta(InterfaceInfoProceso ip,SiThinlet sithinlet,String sCodigoPlantilla) throws Exception{
	 	boolean isOK = false;
	 	try{
			InfoProceso tmpIp = new InfoProceso("OFE", ip.getProceso(), null,"CONSULTA_PLANTILLA_ASIGNADA", ip.getInterfaceTV());
			HashMap hDatosInput = new HashMap();
			hDatosInput.put("CAM_OFE_PLA_OFE", sCodigoPlantilla);
			tmpIp.addDatos(hDatosInput);
			tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");
			
			// Any error reported by the remote query is turned into a plain Exception so that the
			// catch below handles it. That path adds EROFE0005 and rethrows.
			if (!tmpIp.getMapaMsgErrores().isEmpty()) throw new Exception();
			
			HashMap hDatosOutput = (HashMap)tmpIp.getDatos(0);
	    
			// If the response lacks "bIsPlantillaAsignada", the unboxing throws and the catch path
			// reports EROFE0005.
			Boolean bIsPlantillaAsignada = (Boolean)hDatosOutput.get("bIsPlantillaAsignada");
		    
			if (bIsPlantillaAsignada.booleanValue()){
				ip.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", "EROFE0174");
				isOK = true;					
			}
			
		} 
		catch (Exception e) {
		 	if(Debug.isErrorEnabled()){	Debug.error ("Execption en ValidacionesOfe.isPlantillaAsignadaAOferta ",e);} 
			ip.getMapaMsgErrores().addError("EROFE0005");
			throw e;
	    }
		return  isOK;
	 }
	
	
	public boolean validaFechasIniFin(InfoProceso ip,Map oInfoIntercambio ,String camfecIni,String camfecFin,boolean validaFechaSistema){
		
			boolean isOK = true;
			Fecha fechaIni = null;
			Fecha fechaFin = null;
			
			try{
					if((String)oInfoIntercambio.get(camfecIni)!=null){
						fechaIni = new Fecha((String)oInfoIntercambio.get(camfecIni));					
					}
					if((String)oInfoIntercambio.get(camfecFin)!=null){
						fechaFin = new Fecha((String)oInfoIntercambio.get(camfecFin));	
						
					}
						
					if (validaFechaSistema){
						Fecha fechaHoy = new Fecha();
						// fechaIni may be null here when the start field is empty, because it is
						// only built when the map holds a value. The comparison then receives
						// null.
						if (fechaHoy.comparaFechas(fechaIni)>=0){
							ip.getMapaMsgErrores().addError(camfecIni,"EROFE0168");
							return false;
						}
					}
					if((fechaFin!=null) && (fechaIni!=null))
					{
						// Equal dates are allowed. Only a start date after the end date raises
						// EROFE0177 on the end field.
						if(fechaIni.comparaFechas(fechaFin)>0){
							ip.getMapaMsgErrores().addError(camfecFin,"EROFE0177");
							isOK=false;
						}
					}
			}catch(FechaException fe){
				ip.getMapaMsgErrores().addError("EROFE0005");
				isOK=false;
				
			}
			return isOK;
			
	   }
		/** Comprueba que una las fecha inicio de una oferta no este dentro de otra oferta ya existente  
         *  En el caso de que este dentro muestra un mensaje de error   
         */
		
		public boolean isFueraRangoFechas(InfoProceso ip,Map oInfoIntercambio,String camfechaIniDesde,String camfechaIniHasta,String camfechaFinDesde,String camfechaFinHasta){
		   	 	
			 	boolean isFueraRango = false;
			 	
			 	try{
					if((String)oInfoIntercambio.get(camfechaIniDesde)!=null){
				
					 if((String)oInfoIntercambio.get(camfechaIniHasta)==null){ // sino tiene fecha de inicio hasta
						 
						Fecha fechaIniDesde = new Fecha((String)oInfoIntercambio.get(camfechaIniDesde));
						// Only reached when the "hasta" start field is empty, so the "desde" date
						// is checked against the end range by itself. When both are present, only
						// the "hasta" date is checked below.
						if (isFueraRangoFechas(ip, oInfoIntercambio, fechaIniDesde, camfechaFinDesde, camfechaFinHasta)){
							ip.getMapaMsgErrores().addError(camfechaIniDesde,"EROFE0167");
							isFueraRango = true;
						}
					  } // fin SI
					}
					
					
					/*Cuando se ha rellenado fecha de inicio y se quiere buscar dentro del rango, se  debe comprobar este dato*/
					
					if((String)oInfoIntercambio.get(camfechaIniHasta)!=null){
						 Fecha fechaIniHasta = new Fecha((String)oInfoIntercambio.get(camfechaIniHasta));
						 if (isFueraRangoFechas(ip, oInfoIntercambio, fechaIniHasta, camfechaFinDesde, camfechaFinHasta)){
								ip.getMapaMsgErrores().addError(camfechaIniHasta,"EROFE0167");
								isFueraRango = true;
							}
						
					}// fin SI
							
			 	}catch (FechaException fe) {
			 		if (Debug.isMensajeEnabled()){
			 			Debug.mensaje(this,"isFueraRangoFechas(InfoProceso,InfoOfe,String,String,String,String)",fe);
					}
					ip.getMapaMsgErrores().addError("EROFE0005");
					// An unparseable date counts as out of range. Other exceptions add EROFE0005
					// but leave the result false.
					isFueraRango = true;
				}
			    catch (Exception e) {
			    	if (Debug.isErrorEnabled()){	Debug.error(this, e, "isFueraRangoFechas(InfoProceso,InfoOfe,String,String,String,String)");}
					ip.getMapaMsgErrores().addError("EROFE0005");
			 	 }
			    return isFueraRango;		
			} 
		
		/** Comprueba si la fecha de inicio introducida está entre el rango de fecha inicio y fin de una oferta
         *  En el caso de que este fuera devuelve true   
         */
		public boolean isFueraRangoFechas(InfoProceso ip,Map oInfoIntercambio,Fecha fechaVar,String camfechaFinDesde,String camfechaFinHasta)throws FechaException{
		   		 	
			 	boolean isFueraRango = false;
			 	      		  
				 try{
					/*Si existe rango de fecha, existe la extremo de fin desde*/
					if((String)oInfoIntercambio.get(camfechaFinDesde)!=null){
						 Fecha fechaFinDesde = new Fecha((String)oInfoIntercambio.get(camfechaFinDesde));
						if (fechaVar.comparaFechas(fechaFinDesde)>0)
							isFueraRango = true;
					}/*Si no existe rango de fecha, comprobamos si existe otra fecha suelta que habría que comprobar*/
					else if((String)oInfoIntercambio.get(camfechaFinDesde)==null && (String)oInfoIntercambio.get(camfechaFinHasta)!=null)
					{
						 Fecha fechaFinHasta = new Fecha((String)oInfoIntercambio.get(camfechaFinHasta));		
						if (fechaVar.comparaFechas(fechaFinHasta)>0){
							isFueraRango = true;
						}
					}
				 }catch (Exception e) {				
					 if(Debug.isErrorEnabled()) {
						 Debug.error(this, e, "Execption en ValidacionesOfe.isFueraRangoFechas ");
						}
					ip.getMapaMsgErrores().addError("EROFE0005");
				}
			 
			 return isFueraRango;		
			} 
		
		
		/**
		 * Valida los datos de la oferta con la plantilla: comprueba que la plantilla esta vigente y que las
		 * edades minima y maxima de la plantilla son compatibles con la experiencia en las ocupaciones,
		 * los permisos de conducir y los vehiculos de la oferta.
		 * @param ip
		 * @param sithinlet
		 * @param datosPantalla
		 * @param datosBBDD
		 * @param plantilla
		 * @return: <b>boolean</b> true si la validacion es aceptada y false si tiene algun problema 
		 */
		public boolean validaDatosConPlantilla(InterfaceInfoProceso ip, SiThinlet sithinlet,
											   HashMap datosPantalla, InfoOfe datosBBDD, 
											   InfoPlantillaOferta plantilla) {
			// With no template there is nothing to check, so the method passes without touching
			// the error map.
			if(plantilla==null){
				// Si no existe ninguna plantilla, no se hace nada.
				return true;
			}
			
			boolean isOK = true;
			try{				
				InterfaceTV oTV = sithinlet.getTablasValores();
				
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> PROCEDE A REALIZAR LAS VALIDACIONES RELACIONADAS CON LA PLANTILLA!");

				//Comprobamos que la plantilla esta vigente
				try{					
					// A template that is no longer vigente is reported, but validation continues
					// and the field rules are still applied.
					if(!plantilla.esVigente(new Fecha(sithinlet.fechaServidor))) {
						
						ip.getMapaMsgErrores().addError("CAM_OFE_PLA_OFE", "EROFE0166");
						isOK=false;
					}
				}catch(FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0077");
					isOK=false;
				}

				// Comprobamos campo a campo todas las reglas
				List grupos = plantilla.getGruposPlantilla(); // lista de grupos de la plantilla 
				for (int iCnt=0;iCnt<grupos.size();iCnt++){
					InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla)grupos.get(iCnt);
					List campos = grupoCampos.getCamposGrupo(); // Lista de campos (hashMaps) del grupo
					for (int jCnt=0;jCnt<campos.size();jCnt++){
						HashMap hCampo = (HashMap)campos.get(jCnt); // Detalle del registro de los campos de cada grupo
						String campo = (String)hCampo.get("CAM_OFE_CAM_OFE_CAM_GRU");
						String valorCampo = (String)hCampo.get("CAM_OFE_VAL_CAM_CAN_GRU");
				if("CAM_OFE_EDA_MIN_REC".equals(campo) && valorCampo != null){
						/*Validacion de la edad con respecto a experiencia*/
						if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI")!=null && !ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), valorCampo)) {						
							ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0182");
							isOK=false;
						}
						// Each alternative occupation with experience is checked against the same
						// age. Every failure adds its own EROFE0182, so duplicates are possible.
						if (datosPantalla.get("AGR_OFE_DAT_OCU_ALT")!=null && ((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size()>0){
							   ArrayList listaOcupAlt = (ArrayList)datosPantalla.get("AGR_OFE_DAT_OCU_ALT");
							   for (int i=0;i<listaOcupAlt.size();i++){
							   		HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
							   		if (ocupacion.get("CAM_OFE_EXP_OCU_ALT")!=null){
							   		 if (!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), valorCampo)){
							   		 	ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0182");
										isOK=false;
								     }//fin if
							   }//fin if	
						   	
					      }//fin for
						}//fin if
						/*Validacion de la edad con respecto al permiso de conducir*/
						 List listaPermisosCond = (List)datosPantalla.get("AGR_OFE_PRM_CON");
						 if(listaPermisosCond!=null){
						 	// The && short-circuits, so once isOK is false the driving-permit
						 	// validation is not called at all for this field, and its messages are
						 	// not added.
						 	isOK = isOK && ValidaOtrosRequisitos.validaDatosPermisosConducir(ip, oTV, listaPermisosCond, (String)datosPantalla.get("CAM_OFE_TOD_ALG_PER_CON"), valorCampo,null,(String)datosPantalla.get("CAM_OFE_AUS_GRU_PRM_CON"));
						 }
						 
						/*Validacion de la edad con respecto a los vehiculos*/
						 List listaVehiculos = (List)datosPantalla.get("AGR_OFE_VEH_DIS");
						 if(listaVehiculos!=null){
						 	// Only items not marked as deleted are considered.
						 	List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
						 	boolean check = true;
						 	// The loop stops at the first vehicle whose required age exceeds the
						 	// template age, so EROFE0095 is added at most once. For example, a
						 	// minimum age of 18 against a required age of 21 fails.
						 	for(int i=0;i<listaVehiculosEfectiva.size() && check;i++){
						 		HashMap vehiculo = (HashMap)listaVehiculosEfectiva.get(i);

								// A vehicle type with no required age (null or empty) is skipped.
								String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String)vehiculo.get("CAM_OFE_TIP_VEH_DIS"),"");
								if (strEdadNecesaria!=null && !"".equals(strEdadNecesaria)){
								   	// valorCampo comes from the template as a string. A
								   	// non-numeric value throws NumberFormatException, which the
								   	// outer catch turns into EROFE0005 and which stops all
								   	// remaining template checks.
								   	int edadMinima = Integer.parseInt(valorCampo);
								   	int edadNecesaria = Integer.parseInt(strEdadNecesaria);
								
								   if (edadMinima<edadNecesaria){
								   	
								   		check=false;
								   		ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
										isOK=false;
								   } 
								}
						 	}
						 	
						 }
							}// fin de the if
					   else if("CAM_OFE_EDA_MAX_REC".equals(campo) && valorCampo != null){
						   /*Validacion de la edad con respecto a experiencia*/
						   
						   if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI")!=null && !ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), valorCampo)) {						
								ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0183");
								isOK=false;
							}
								
							 if (datosPantalla.get("AGR_OFE_DAT_OCU_ALT")!=null && ((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size()>0){								 
								   ArrayList listaOcupAlt = (ArrayList)datosPantalla.get("AGR_OFE_DAT_OCU_ALT");
								  
								   for (int i=0;i<listaOcupAlt.size();i++){
								   	HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
								   	
								   	  if (ocupacion.get("CAM_OFE_EXP_OCU_ALT")!=null){							   		
								   			 if (!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV,(String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), valorCampo)){
								   		   	 	ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0183");
											    isOK=false;
								     	     }//fin if
								
								  }//fin if	
								}//fin for
								
						   }//fin if			
							
						
						   	//Validacion de la edad con respecto al permiso de conducir	               
							List listaPermisosCond = (List)datosPantalla.get("AGR_OFE_PRM_CON");
							
							if(listaPermisosCond!=null){
								isOK = isOK && ValidaOtrosRequisitos.validaDatosPermisosConducir(ip, oTV, listaPermisosCond, (String)datosPantalla.get("CAM_OFE_TOD_ALG_PER_CON"), valorCampo,null,(String)datosPantalla.get("CAM_OFE_AUS_GRU_PRM_CON"));
							}
							 
							//Validacion de la edad con respecto a los vehiculos
							 List listaVehiculos = (List)datosPantalla.get("AGR_OFE_VEH_DIS");
							 if(listaVehiculos!=null){
							 	List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
							 	boolean check = true;
							 	for(int i=0;i<listaVehiculosEfectiva.size() && check;i++){
							 		HashMap vehiculo = (HashMap)listaVehiculosEfectiva.get(i);
	
									String strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String)vehiculo.get("CAM_OFE_TIP_VEH_DIS"),"");
									
									 if (strEdadNecesaria!=null && !"".equals(strEdadNecesaria)){
									   	int edadMaxima = Integer.parseInt(valorCampo);
									   	int edadNecesaria = Integer.parseInt(strEdadNecesaria);
									
									   // The maximum age must also reach the vehicle's required
									   // age. For example, a maximum of 20 against a required 21
									   // fails with EROFE0180.
									   if (edadMaxima<edadNecesaria){
									   	
									   		check=false;
									   		ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0180");
											isOK=false;
									   } 
									 }
							 	}
							 	
							 }
							
					}
					}
				}
			}catch (Exception e) {
				// Any unexpected failure adds EROFE0005, but the method still returns the current
				// isOK, which may still be true.
				if(Debug.isErrorEnabled()) { Debug.error(this, e, "validaDatosconPlantilla ");}
				ip.getMapaMsgErrores().addError("EROFE0005");
			}	
			
			return isOK;
		}
		
}
