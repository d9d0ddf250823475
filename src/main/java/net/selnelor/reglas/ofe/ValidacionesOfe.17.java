package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.util.Debug;
import net.util.DeepClone;
import net.util.StringUtils;

public class ValidacionesOfe 
	implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

	/**
	 * Tells whether another child record in hijas already has the same key fields as ocurrencia.
	 * It returns false when there are no key fields, so with no key nothing counts as duplicate.
	 */
	public static boolean existeRegistro(List hijas, List camposClave, String campoIdReg, Map ocurrencia) {
		if (camposClave == null || camposClave.size() == 0 )
			return false;

		// paso 1: recorremos las ocurrencias de la lista para comprobar que no exista ninguna igual
		int i = 0;
		boolean repetido = false;
		// Stops at the first duplicate found.
		while (i < hijas.size() && !repetido){
		    // a mirar registros con estat correcte
		    if ((((Map)hijas.get(i)).get("CAM_ESTADO") == null)||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("1"))||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("0"))||
				(((String)((Map)hijas.get(i)).get("CAM_ESTADO")).equalsIgnoreCase("3"))){
				// id de la ocurrencia de la lista recorrida
				String idLista = ((Map)hijas.get(i)).get(campoIdReg).toString();
				// id de la ocurrencia que se está grabando
				String idReg = (String) ocurrencia.get(campoIdReg);
	
				// si son ocurrencias diferentes comprobamos los campos que forman la clave
				if (!idLista.equals(idReg)){
					boolean rep = true;
					int k=0;
					// All key fields must match for a duplicate. The comparison ignores case, and
					// a null in the list matches only a null in ocurrencia.
					while (k<camposClave.size() && rep){
						// si el registro de la lista tiene el campo clave a null hay que comprobar que la ocurrencia que se está grabando también
						if( ((Map)hijas.get(i)).get(camposClave.get(k))==null){
							if(ocurrencia.get(camposClave.get(k))!=null){
								rep = false;
							}
						}else if(!((String)((Map)hijas.get(i)).get(camposClave.get(k))).equalsIgnoreCase((String)ocurrencia.get(camposClave.get(k)))){
							rep = false;
						}
						k++;
					}
					if (rep)
						repetido = true;
				}
			}
			i++;
		}
		return repetido;
	}
	
	/**
	 * Valdiamos as datas de difusión estatal si marcamos a casilla de datos EURES.
	 * @param ip 			- Información do proceso.
	 * @param datosPantalla - Datos de pantalla.
	 * @param sithinlet 	- Datos del sistemas.
	 * @param oferta 		- BID da oferta antes dos cambios.
	 * @return booleano co resultado da validación. 
	 */
	public static boolean validaDifusioEstatal(InterfaceInfoProceso ip, HashMap datosPantalla, SiThinlet sithinlet, InfoOfe oferta){
		// The result returned is the result of the date validation below. The missing-field errors
		// stay recorded in the message map either way.
		boolean isOK = true;
		
		// Any exception, including FechaException on a malformed date, records the generic error
		// EROFE0005 and returns isOK as it stood when the exception was thrown.
		try {
			// Validaciones obxetiva
			if (datosPantalla.get("CAM_OFE_TIP_OFE_EUR") == null || !datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1")){
				// Se non é oferta EURES non se aplican as validacións
				return isOK;
			}
			else {
				// a data do inicio do período de Difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// A data do final do período de Difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// O medio de contacto con difusión de certo no canais estatais
				if ((datosPantalla.get("CAM_OFE_MED_CON_DIF_EST_OFE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_MED_CON_DIF_EST_OFE", "EROFE0002");
					isOK = false;
				}
				
				// A null oferta counts as a first registration, with no stored period to compare
				// against.
				String sfecIniAnt = null;
				if (oferta != null){
					sfecIniAnt = (String) oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE");
				}
				
				String sfecFinAnt = null;
				if (oferta != null){
					sfecFinAnt = (String) oferta.get("CAM_OFE_FEC_LIM_DIF_EST_OFE");
				}
				
				// O resultado final é o da validación das datas
				isOK = validaFechasDifuEsta(ip, sithinlet, (String) datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"), (String) datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"),
											sfecIniAnt, sfecFinAnt );
			}
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDifusioEstatal ", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK; 
	}

	/**
	 * Valida as datas do período de difusión estatal.
	 * 
	 * @param iip - Información do proceso. 
	 * @param sithinlet - Datos do sistema.
	 * @param sfechaIniEst - Data de inicio coa que se traballa.
	 * @param sfechaFinEst - Data de fin coa que se traballa.
	 * @param sfecIniAnt - Data de inicio no ficheiro de BD.
	 * @param sfecFinAnt - Data de fin no ficheiro de BD.
	 * @return booleano co resultado da validación.
	 * 	 
	 * @throws FechaException
	 */	
	public static boolean validaFechasDifuEsta(InterfaceInfoProceso iip, SiThinlet sithinlet, 
											   String sfechaIniEst, String sfechaFinEst,
											   String sfecIniAnt, String sfecFinAnt) throws FechaException{
		// Checks run in order and most are guarded by isOK, so after the first failure later rules
		// are skipped and usually only one date error is reported. A null return path, an
		// exception from Fecha or an unparsable table value propagates to the caller.
		boolean isOK = true;
		Fecha fechaIniEst = null;
		Fecha fechaFinEst = null;
		Fecha fechaFinEstAux = null;
		
		// Carga da fecha de hoxe
		Fecha fecHoy = new Fecha(sithinlet.fechaServidor);

		// Fecha de inicio do período que se quere gravar
		if (sfechaIniEst != null){
			fechaIniEst = new Fecha(sfechaIniEst);
		}
		
		// Fecha de fin do período que se quere gravar
		if(sfechaFinEst != null){
			fechaFinEst = new Fecha(sfechaFinEst);
			
			fechaFinEstAux = new Fecha(sfechaFinEst);
			
			if (fechaFinEst.comparaFechas(fecHoy, false) > 0 ){
				fechaFinEstAux.sumaDias(-1);
			}
		}
		
		// Fecha de inicio no ficheiro de BD
		Fecha fecIniAnt = null;
		if (sfecIniAnt != null){
			fecIniAnt = new Fecha(sfecIniAnt);
		}
		
		// Fecha de fin no ficheiro de BD
		Fecha fecFinAnt = null;
		if (sfecFinAnt != null){
			fecFinAnt = new Fecha(sfecFinAnt);
		}
		
		// SE SON NULAS OS DOUS PARÁMETROS
		if((fechaIniEst == null && fechaFinEst == null)){
			return true;
		}
		
		// Se todas as fechas proveñen da base de BD
		if(fecIniAnt != null && fecFinAnt != null &&
		   fecIniAnt.comparaFechas(fechaIniEst, false) == 0 &&
		   fecFinAnt.comparaFechas(fechaFinEst, false) == 0 ){
			return true; //Sólo se cambia algo que no afecte inicio, fin o días del período
		}
		
		// SE SON NULAS UN DOS PARÁMETROS
		if(fechaIniEst != null && fechaFinEst == null){
			iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0002");
			isOK = false;
		}
		if(isOK && fechaIniEst == null && fechaFinEst != null){
			iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0002");
			isOK = false;
		}
		
		if(fecIniAnt != null && fecFinAnt != null){ //Caso de modificaciones de vigencia de ofertas
			// Only runs when at least one of the two dates differs from the stored period.
			if(fecIniAnt.comparaFechas(fechaIniEst, false) != 0 ||
			   fecFinAnt.comparaFechas(fechaFinEst, false) != 0 ){ //Fecha inicio de vigencia diferente a la original
				
				// The stored period has ended (its end is today or earlier). The new period is
				// then treated like a fresh one and may not start before today.
				if(fecFinAnt.comparaFechas(fecHoy, false) <= 0){
					// SE EL PERIODO ACTUAL ESTA FINALIZADO hay que comprobar que a data inicio non
					// sexa anterior á data actual. Asi comprobamos que non se está sobreponendo con
					// outro período xa caducado.
					if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){
						if (iip != null){
							iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
						}
							
						isOK = false;
					}
				}
				else{ // SE O PERIODO ACTUAL SI ESTÁ VIXENTE...
					// ...non se pode cambiar a data de inicio se xa comezou.
					if(fecIniAnt.comparaFechas(fecHoy, false) <= 0){
						if(isOK && fecIniAnt.comparaFechas(fechaIniEst, false) != 0 && 
						   fecIniAnt.comparaFechas(fechaIniEst, false) != 0 ){
							if (iip != null){
								iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0231");
							}
							
							// Restauramos na pantalla a data de inicio anterior
							sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIniAnt.getFechaCorta());
							
							isOK = false;
						}
					}
					else{ // FECHA ANTERIOR POSTERIOR AL DIA DE HOY (FECHA INI VIGENC FUTURA)
						// The stored start is still in the future, so it may move, but not to a
						// day before today.
						if(isOK && fecIniAnt.comparaFechas(fechaIniEst, false) !=0  ){
							if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){ // FECHA  NUEVA DE INICIO VIGENCIA ANTERIOR AL DIA DE HOY>ERROR
								if (iip != null){
									iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
								}
								
								isOK = false;
							}
						}
					}
				}
			}
		}// Caso de altas de ofertas (sin fecha ini en DDBB)
		else{ // Alta inicial da difusión estatal
			// There is no complete stored period, as on a first registration, so the start may not
			// lie before today.
			if(isOK && fechaIniEst.comparaFechas(fecHoy, false) < 0){
				if (iip != null){
					iip.getMapaMsgErrores().addError("CAM_OFE_FEC_INI_DIF_EST_OFE", "EROFE0118");
				}
				
				isOK = false;
			}
		}
		
		//COMPROBAR QUE LA FECHA FIN GESTION SEA SUPERIOR A LA FECHA INICIO GESTION
		if(isOK && (fecFinAnt == null || fecFinAnt.comparaFechas(fecHoy, false) <= 0) &&
		   fechaFinEst != null && fechaIniEst != null && 
		   fechaIniEst.comparaFechas(fechaFinEst, false) >= 0){
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0435");
			}
			
			isOK = false;	
		}
		// While the stored period is still active, start and end may fall on the same day; only an
		// end before the start is rejected.
		if(isOK && fecFinAnt != null && fecFinAnt.comparaFechas(fecHoy, false) > 0 &&
				   fechaFinEst != null && fechaIniEst != null && fechaIniEst.comparaFechas(fechaFinEst, false) > 0){
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0067");
			}
			
			isOK = false;	
		}
		
		// COMPROBACIÓN DA PRORROGA/DIAS
		if(isOK){
			// Instanciación do patrón de prorroga máxima
			int iPeriodo = 0;
		
			// Recollida do valor dende as táboas
			String strPeriodo = sithinlet.getTablasValores().getValor("OFE_PER_TIM_DIF_EST");
			
			// If the table has no value the limit stays 0, so the end may not pass the start day.
			// A non-numeric value throws NumberFormatException from here.
			if (strPeriodo != null && !"".equals(strPeriodo)){
				iPeriodo = Integer.parseInt(strPeriodo);
			}
			
			// CALCULO DA DATA MAXIMA DE FIN DE DIFUSIÓN DE CERTO
			Fecha fechaAux = (Fecha) DeepClone.clone(fechaIniEst);
			fechaAux.sumaDias(iPeriodo);

			// An end exactly on the limit is accepted; only a later end fails.
			if(fechaFinEst.comparaFechas(fechaAux, false) > 0){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_LIM_DIF_EST_OFE", "EROFE0146");
				isOK = false;				
			}
		}
		
		return isOK;
	}

	/**
	 * Valdiamos as datas EURES si marcamso a casilla de datos EURES.
	 * @param ip		- Información do proceso.
	 * @param datosPantalla	- Datos de pantalla.
	 * @param sithinlet	- Datos del sistemas.
	 * @param oferta	- BID da oferta antes dos cambios.
	 * @return booleano co resultado da validación.
	 */
	public static boolean validaDadesEURES(InterfaceInfoProceso ip, HashMap datosPantalla, SiThinlet sithinlet, InfoOfe oferta){
		boolean isOK = true;
		
		try {
			// Validaciones obxetiva
			if (datosPantalla.get("CAM_OFE_TIP_OFE_EUR") == null || !datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1")){
				// Se non é oferta EURES non se aplican as validacións
				return isOK;
			}
			else {
				// Control para a Fecha do inicio de vigencia na rede EURES
				if ((datosPantalla.get("CAM_OFE_FEC_REG_EUR") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0002");
					isOK = false;
				}
				
				// Control para a Fecha do fin de vigencia na rede EURES
				if ((datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0002");
					isOK = false;
				}
				
				// Control para o indicador de Difusión EURES
				if ((datosPantalla.get("CAM_OFE_DIF_EUR_EURES_FLAG") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_DIF_EUR_EURES_FLAG", "EROFE0002");
					isOK = false;
				}
				
				// Control para o código NACE
				if ((datosPantalla.get("CAM_OFE_DIF_EUR_NACE_CODE") == null)){
					ip.getMapaMsgErrores().addError("CAM_OFE_DIF_EUR_NACE_CODE", "EROFE0002");
					isOK = false;
				}

				// Missing dates stay null. The comparisons below assume the screen dates are
				// present whenever the stored ones are.
				Fecha fechaIni = null;
				Fecha fechaFin = null;
				
				if (datosPantalla.get("CAM_OFE_FEC_REG_EUR") != null) {
					fechaIni = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_REG_EUR"));
				}
				
				if (datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") != null) {
					fechaFin = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR"));
				}
				
				// Bid de datos da oferta
				String sFecIniAnt = null;
				String sFecFinAnt = null;
				Fecha fecIniAnt = null;
				Fecha fecFinAnt = null;
				
				if (oferta != null){
					sFecIniAnt = (String) oferta.get("CAM_OFE_FEC_REG_EUR");
				
					if (sFecIniAnt != null) {
						fecIniAnt = new Fecha(sFecIniAnt);
					}
					
					sFecFinAnt = (String) oferta.get("CAM_OFE_FEC_FIN_GES_EUR");
					
					if (sFecFinAnt != null) {
						fecFinAnt = new Fecha(sFecFinAnt);
					}
				}

				Fecha fechaHoy = new Fecha(sithinlet.fechaServidor);
				
				// Se as datas non cambian respecto da BD non se validan
				if(fecIniAnt != null && fecFinAnt != null &&
				   fecIniAnt.comparaFechas(fechaIni, false) == 0 && 
				   fecFinAnt.comparaFechas(fechaFin, false) == 0){
					return true; //Sólo se cambia algo que no afecte inicio, fin o días del período 
				}
				
				if(fecIniAnt != null && fecFinAnt != null){ //Caso de modificaciones de vigencia de ofertas
					if(fecIniAnt.comparaFechas(fechaIni, false) != 0 ||
					   fecFinAnt.comparaFechas(fechaFin, false) != 0 ){ //Fecha inicio de vigencia diferente a la original
						
						// The same rules as for the state period apply here: a finished period may
						// restart only from today, a running one cannot move its start, and a
						// future start may not move into the past.
						if(fecFinAnt.comparaFechas(fechaHoy, false) <= 0){
							// Se el período activo está caducado hai que comprobar que a data de inicio non sexa
							// anterior á data actual. Así comprobamos que non se está sobreponendo con outro
							// período xa caducado.
							if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){
								if (ip != null){
									ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
								}
									
								isOK = false;
							}
						}
						else{ // SE O PERIODO ACTUAL SI ESTÁ VIXENTE...
							// ...non se pode cambiar a data de inicio se xa comezou.
							if(fecIniAnt.comparaFechas(fechaHoy, false) <= 0){
								if(isOK && fecIniAnt.comparaFechas(fechaIni, false) != 0 && 
								   fecIniAnt.comparaFechas(fechaIni, false) != 0 ){
									if (ip != null){
										ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0231");
									}
									
									// Restauramos na pantalla a data de inicio anterior
									sithinlet.rellena("CAM_OFE_FEC_REG_EUR", fecIniAnt.getFechaCorta());
									
									isOK = false;
								}
							}
							else{ // FECHA ANTERIOR POSTERIOR AL DIA DE HOY (FECHA INI VIGENC FUTURA)
								if(isOK && fecIniAnt.comparaFechas(fechaIni, false) !=0  ){
									if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){ // FECHA  NUEVA DE INICIO VIGENCIA ANTERIOR AL DIA DE HOY>ERROR
										if (ip != null){
											ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
										}
										
										isOK = false;
									}
								}
							}
						}
					}
				}// Caso de altas de ofertas (sin fecha ini en DDBB)
				else{ // Alta inicial en EURES
					if(isOK && fechaIni.comparaFechas(fechaHoy, false) < 0){
						if (ip != null){
							ip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0118");
						}
						
						isOK = false;
					}
				}
				
				//COMPROBAR QUE LA FECHA FIN GESTION SEA SUPERIOR A LA FECHA INICIO GESTION
				if((fecFinAnt == null || fecFinAnt.comparaFechas(fechaHoy, false) <= 0) && 
				   fechaFin != null && fechaIni != null && 
				   fechaIni.comparaFechas(fechaFin) >= 0){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0435");
					isOK = false;
				}
				if(fecFinAnt != null && fecFinAnt.comparaFechas(fechaHoy, false) > 0 &&
				   fechaFin != null && fechaIni != null && 
				   fechaIni.comparaFechas(fechaFin) > 0){
					ip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0067");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDadesEURES ", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}
	
	/**
	 * Comprobación da permisibilidade de transmitir ofertas en EURES si ter os permisos axeitados
	 * 
	 * @param sithinlet
	 * @param oInfoOfe
	 * @param accion
	 * @return booleano co resultado da validación
	 */
	public static boolean validaUsuariEURES(SiThinlet sithinlet, InfoOfe oInfoOfe, String accion) {
		boolean isOK = true;
		try {
			// Only EURES offers originating in Spain require a permission; every other offer
			// passes.
			if (!(oInfoOfe.isOfertaEURESOrigenEspanya())) {
				return isOK;
			}
			ArrayList aListaAcciones = new ArrayList();
			// Without an explicit action the ALTA_EURES permission is checked. Permission names
			// are always prefixed with "OFE.".
			if (accion == null){
				aListaAcciones.add("OFE.".concat("ALTA_EURES"));
			}else{
				aListaAcciones.add("OFE.".concat(accion));
			}
			if (UtilesClienteOfe.esAccionConPermiso(sithinlet, aListaAcciones)) {
				return isOK;
			} else {
				isOK = false;
				return isOK;
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDadesEURES ", e);
            }
            isOK = false;
            return isOK;
		}		
	}	
		
	/**
	 * Valida o período de difusión EURES contra o período de difusión estatal.
	 * @throws FechaException 
	 * 
	 */
	public static boolean validaFechasDifuEuresEsta(SiThinlet sithinlet, Map datosPantalla, InterfaceInfoProceso iip) throws FechaException{
		boolean isOK = true;
		Fecha fechaIniEur = null;
		Fecha fechaFinEur = null;
		
		// Fecha iniEur
		if (datosPantalla.get("CAM_OFE_FEC_REG_EUR") != null) {
			fechaIniEur = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_REG_EUR"));
		}
		
		// Fecha finEur
		if (datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR") != null) {
			fechaFinEur = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_FIN_GES_EUR"));
		}
		
		Fecha fechaIniEst = null;
		Fecha fechaFinEst = null;
		
		// Fecha iniEst
		if (datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE") != null) {
			fechaIniEst = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_INI_DIF_EST_OFE"));
		}
		
		// Fecha finEst
		if (datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE") != null) {
			fechaFinEst = new Fecha((String)datosPantalla.get("CAM_OFE_FEC_LIM_DIF_EST_OFE"));
		}
		
		// COMPROBACIÓN DE FECHAS EURES vs ESTATAL (SOLO SI TODAS LAS FECHAS TIENEN VALOR)
		if(fechaIniEur == null || fechaFinEur == null || 
		   fechaIniEst == null || fechaFinEst == null){
			return true;
		}
		
		// The check is skipped once the EURES period has started today or earlier, or the state
		// period ended today or earlier, so periods already in force are not rejected.
		if(fechaIniEur.comparaFechas(new Fecha(sithinlet.fechaServidor),false) <= 0 || 
		   fechaFinEst.comparaFechas(new Fecha(sithinlet.fechaServidor),false) <= 0){
			return true;
		}
		
		// {FechaIniEUR,FechaFinEUR} debe estar contenida en el rango {FechaIniEST,FechaFinEST}
		if (fechaIniEur != null && fechaIniEst != null && fechaIniEst.comparaFechas(fechaIniEur, false) > 0) {
			isOK = false;
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_REG_EUR", "EROFE0427");
			}
		}
		if (fechaFinEst != null && fechaFinEur != null && fechaFinEur.comparaFechas(fechaFinEst, false) > 0) {
			isOK = false;			
			if (iip != null){
				iip.getMapaMsgErrores().addError("CAM_OFE_FEC_FIN_GES_EUR", "EROFE0427");
			}
		}
		
		return isOK;	
	}
	
	
	// SERVICIO RELACIONADO
	public static boolean validaServeiRelacionat(SiThinlet sithinlet, Map datosPantalla, InterfaceInfoProceso iip) {
		boolean isOK = true;
		String srvRel = (String) datosPantalla.get("CAM_OFE_SRV_REL");
		// Applies only when a related service is entered and the specialty component is shown on
		// screen.
		if (StringUtils.isNotEmpty(srvRel) && sithinlet.isVisibleComp("CAM_OFE_ESP_SER_REL")) {
			// For services whose code begins with "31", at least one of specialty, professional
			// family or knowledge area must be filled in; an empty string counts as missing.
			if (srvRel.startsWith("31")) {
				String especialidad = (String) datosPantalla.get("CAM_OFE_ESP_SER_REL");
				String familiaProfesional = (String) datosPantalla.get("CAM_OFE_FAM_PRO_SER_REL");
				String areaConocimientos = (String) datosPantalla.get("CAM_OFE_ARE_CON_SER_REL");
				if ((especialidad == null || especialidad.equals(""))
					&& (familiaProfesional == null || familiaProfesional.equals("")) 	
					&& (areaConocimientos == null || areaConocimientos.equals(""))) {
					if (Debug.isWarningEnabled()){
						Debug.warning("En un servicio de Formación Ocupacional se debe introducir la Especialidad o la Familia Profesional o el Area de Conocimientos");
					}
					iip.getMapaMsgErrores().addError("CAM_OFE_SRV_REL","ERDEM0336");
					isOK = false;
				}
			}
		}
		return isOK;
	}
	
	// Preferencia discapacidad
	public static boolean validaDiscapacidad(InterfaceInfoProceso ip, String prefDiscapacitat,String quotaDiscapacitat) {
		boolean isOK = true;
		try {
			// Con cota de discapacidade a preferencia non pode ser "N"
			if( quotaDiscapacitat != null){
				// The comparison is exact and case-sensitive: a quota of "S" rejects a preference
				// of "N", and a null preference passes.
				if( quotaDiscapacitat.contentEquals("S") && ( prefDiscapacitat != null && prefDiscapacitat.contentEquals("N") )) {
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_PRE_DIS","EROFE0439");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDiscapacidad", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
	// Certificat Discapacitat
	public static boolean validaCertificadoDiscapacidad(InterfaceInfoProceso ip, String CertificatDiscapacitat, String quotaDiscapacitat) {
		boolean isOK = true;
		try {
			// Co certificado "2" a cota de discapacidade non pode ser "N"
			if( CertificatDiscapacitat != null) {
				// Certificate "2" rejects a quota of exactly "N"; a null quota passes.
				if( CertificatDiscapacitat.contentEquals("2") && (quotaDiscapacitat != null && quotaDiscapacitat.contentEquals("N")) ){
					ip.getMapaMsgErrores().addError("CAM_OFE_QUOTA","EROFE0440");
					isOK = false;
				}
			}
			
		} catch(Exception e) {
            if (Debug.isErrorEnabled()){
                Debug.error("Execption en ValidacionesOfe.validaDiscapacidad", e);
            }
            ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
	
}
