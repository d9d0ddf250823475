package net.selnelor.reglas.ofe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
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

/**
 * Cross-tab validations for offers, plus helpers that fill the selection address from the managing
 * entity, the employer or the stored address list.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta,InterfaceRelacionTipoDifusionCampos {
	
	/**
	 * Runs every check instead of stopping at the first failure, so the user sees all errors at
	 * once. Each failure adds its own message code and clears isOK.
	 */
	public static boolean validaDatosEntreSolapasAlta(InterfaceInfoProceso ip,SiThinlet sithinlet, HashMap datosPantalla, InfoOfe datosBBDD) {
		boolean isOK = true;
		try{
			InterfaceTV oTV = sithinlet.getTablasValores();

			// Si es ambito ubicación es internacional (4) --> no pueden ser ofertas de tipo C,Q,P,E,D,T
			if ( ("C".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"Q".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"P".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"E".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"D".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) ||
					"T".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE"))) && "4".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_AMB_UBI")) ) {
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0021");
				isOK = false;
			}
			
			// The same experience rule is applied against the minimum and the maximum age. It is
			// skipped when either value is missing.
			if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI") != null && datosPantalla.get("CAM_OFE_EDA_MIN_REC") != null &&
					!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), (String)datosPantalla.get("CAM_OFE_EDA_MIN_REC"))) {
				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0182");
				isOK = false;				
			}
			if(datosPantalla.get("CAM_OFE_EXP_OCU_PRI") != null && datosPantalla.get("CAM_OFE_EDA_MAX_REC") != null &&
					!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)datosPantalla.get("CAM_OFE_EXP_OCU_PRI"), (String)datosPantalla.get("CAM_OFE_EDA_MAX_REC"))) {
				ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0183");
				isOK = false;				
			}

			// Ocupaciones alternativas
			if(datosPantalla.get("AGR_OFE_DAT_OCU_ALT") != null && UtilesClienteReglas.obtenerItemsNoBorrados(
							(List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT")).size() > 0){
				List listaOcupAlt = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_OCU_ALT"));
				// Only items not marked as deleted are checked. Each failing alternative
				// occupation adds another error under the same field key.
				for (int i=0;i<listaOcupAlt.size();i++) {
					HashMap ocupacion = (HashMap)listaOcupAlt.get(i);
					
					if(ocupacion.get("CAM_OFE_EXP_OCU_ALT") != null && datosPantalla.get("CAM_OFE_EDA_MIN_REC") != null &&
							!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), (String)datosPantalla.get("CAM_OFE_EDA_MIN_REC"))) {
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC","EROFE0182");
						isOK = false;				
					}
					if(ocupacion.get("CAM_OFE_EXP_OCU_ALT") != null && datosPantalla.get("CAM_OFE_EDA_MAX_REC") != null &&
							!ValidaOtrosRequisitos.validaExperienciaOcupacion(ip, oTV, (String)ocupacion.get("CAM_OFE_EXP_OCU_ALT"), (String)datosPantalla.get("CAM_OFE_EDA_MAX_REC"))) {
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC","EROFE0183");
						isOK = false;				
					}				
				}
			}
			
			// Si es de tipo M, la relación contractual sólo puede ser de tipo 3
			if("M".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) &&
			!"3".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_REL_CON"))){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON","EROFE0054");
				isOK = false;
			}
			
			// Debe haber al menos un campo informado de los 3 de titulación (formación académica, certificado de profesionalidad y unidades de competencia)
			// si el campo CAM_OFE_EMP_OCU_TIT es T
			if ("T".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_EMP_OCU_TIT"))) {
				if (datosPantalla.get("AGR_OFE_DAT_TIT") == null &&
						datosPantalla.get("AGR_OFE_CER_PRO") == null &&
						datosPantalla.get("AGR_OFE_UNI_COM") == null) {
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT","EROFE0055");
					isOK = false;
				} else { //Si hay más de uno informado se exige el campo CAM_OFE_TOD_ALG_FOR_REG
					// This is reached when at least one list is present. A list whose items are
					// all marked deleted still counts as empty below.
					List listaTitEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_DAT_TIT"));
					List listaCPEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_CER_PRO"));
					List listaUCEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados((List)datosPantalla.get("AGR_OFE_UNI_COM"));
					// Having the lists but only deleted items is treated the same as having no
					// titulation at all.
					if(listaTitEfectiva.size()==0 && listaCPEfectiva.size()==0 && listaUCEfectiva.size()==0) {
						ip.getMapaMsgErrores().addError("CAM_OFE_COD_TIT","EROFE0055");
						isOK = false;
					} else if ((String)datosPantalla.get("CAM_OFE_TOD_ALG_FOR_REG") == null){
						// With one effective item the all-or-some choice is not asked for. With
						// two or more, for example one degree and one certificate, it becomes
						// required.
						int suma = listaTitEfectiva.size()+listaCPEfectiva.size()+listaUCEfectiva.size();
						if (suma >= 2) {
							ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_FOR_REG","EROFE0002");
							isOK = false;
						}
					}
				}
			}
						
			
			// Las ofertas de tipo C no pueden tener ámbito territorial de búsqueda 7
			if ("C".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_TIP_OFE")) && "7".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_AMB_TER_BUS")) ) {
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_TER_BUS","EROFE0047");
				isOK = false;
			}
			
			
			//La fecha prevista de incorporación no puede ser anterior a la de registro (al modificar) o a la del servidor
			try{
				if(datosPantalla.get("CAM_OFE_FEC_PRE_INC")!=null){
					Fecha fecha1 = new Fecha ((String)datosPantalla.get("CAM_OFE_FEC_PRE_INC"));
					Fecha fecha2;
					// When modifying, the registration date is the lower bound. Otherwise, or when
					// that date is empty, the server date is used.
					if("MODIFICAR".equals(sithinlet.procesoActual) && datosPantalla.get("CAM_OFE_FEC_REG")!=null)
						fecha2 = new Fecha ((String)datosPantalla.get("CAM_OFE_FEC_REG"));
					else
						fecha2 = new Fecha (sithinlet.fechaServidor);
					
					// Only a result of -1 is reported as an error.
					if(fecha1.comparaFechas(fecha2,false)==-1){
						ip.getMapaMsgErrores().addError("CAM_OFE_FEC_PRE_INC", "EROFE0082");
						isOK = false;
					}
				}
			}catch(FechaException fe){
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta FECHA_PREVISTA_INCORPORACION ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			
			
			// Validación relacion Codigo CVS - Puesto
			
			try{
				Map datos = new HashMap();
				datos.put("CAM_OFE_TIP_OFE", datosPantalla.get("CAM_OFE_TIP_OFE"));		
				datos.put("CAM_OFE_COD_AUT", datosPantalla.get("CAM_OFE_COD_AUT"));		
				datos.put("CAM_OFE_ANO_REG", datosPantalla.get("CAM_OFE_ANO_REG"));		
				datos.put("CAM_OFE_NUM_SEC", datosPantalla.get("CAM_OFE_NUM_SEC"));	
				datos.put("CAM_OFE_NUM_CVS_PUE", datosPantalla.get("CAM_OFE_NUM_CVS_PUE"));		
				// The managed-positions count is used when present. Otherwise the offer's
				// positions count is used.
				datos.put("CAM_OFE_NUM_PUE_OFE",(datosPantalla.get("CAM_OFE_NUM_PUE_GES") != null)? (String)datosPantalla.get("CAM_OFE_NUM_PUE_GES"):(String)datosPantalla.get("CAM_OFE_NUM_PUE_OFE"));		
				
				// A null CVs code short-circuits, so validaCVsPuesto is only called with a code. A
				// missing code and an unrelated code give the same error.
				if((datosPantalla.get("CAM_OFE_NUM_CVS_PUE")==null) || (!validaCVsPuesto(ip, sithinlet,datos))){ //si el código no existe o si no están relacionados => error
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_CVS_PUE","EROFE0086");
					isOK = false;	
				}
			}catch(Exception e){
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			
			try{
				
				// The extra date checks only apply to offers marked "1" in the Eures type field.
				if(datosPantalla.get("CAM_OFE_TIP_OFE_EUR") != null && datosPantalla.get("CAM_OFE_TIP_OFE_EUR").equals("1"))
				{
					// Using &= keeps an earlier false even if these checks pass.
					isOK &= validaFechasDifuEuresEsta(sithinlet, datosPantalla, ip);				
				}
			}catch(FechaException fe){
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta FECHA_PREVISTA_INCORPORACION ", fe);
				ip.getMapaMsgErrores().addError("EROFE0077");
				isOK = false;
			}
			// Validación del tipo de certificado de discapacidad y su cuota
			isOK &= validaCertificadoDiscapacidad(ip, (String)datosPantalla.get("CAM_OFE_TIP_CER_EMI"), (String)datosPantalla.get("CAM_OFE_QUOTA"));		
			
			
		} catch(Exception e) {
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaDatosEntreSolapasAlta ", e);
			
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
	
	/**
	 * Comprueba que si se ha rellenado algún dato entre todos los dados, los demás estén también informados
	 * 
	 * @param ip InterfaceInfoProceso
	 * @param datosPantalla Map
	 * @param clavesOblig List
	 * @return boolean - Indica si los datos y todas las validaciones son correctas o no
	 */
	public boolean validaObligatoriedadesCondicionadas(InterfaceInfoProceso ip, Map datosPantalla, List clavesOblig) {
		boolean isOK = true;
		try{
			
			boolean hayCamposInformados = false;
			
			// primer miramos si alguno de los campos necesarios correspondiente a una de las pestañas está relleno
			
			for (int i = 0; i < datosPantalla.size() && !hayCamposInformados; i++){
				Iterator it = datosPantalla.keySet().iterator();
				while (it.hasNext()) {
					Object valor = it.next();
					if (valor != null && valor instanceof String) {
						hayCamposInformados = true;
					}
				} 
			}
			
			//si se ha rellenado algún dato entre todos los dados, los demás estén también informados
			if (hayCamposInformados){
				for(int i = 0; i < clavesOblig.size(); i++){
					String clave = (String)clavesOblig.get(i);
					
					if(datosPantalla.get(clave) == null){
						ip.getMapaMsgErrores().addError(clave, "EROFE0002");
						isOK = false;
					}
				}
			}
			
		} catch(Exception e) {
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.validaObligatoriedadesCondicionadas ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
		
	
	/**
	 * Converts experience in months to whole years, adds the reference age from the value tables,
	 * and accepts only if the total does not exceed the given age. Empty experience counts as 0
	 * months; an empty age always returns false. For example, 30 months / 12 = 2.5, which rounds
	 * half-even to 2, while 42 months gives 3.5, which rounds to 4. With reference age 16, 42
	 * months gives 20, so an age of 20 passes and 19 fails. A non-numeric value throws
	 * NumberFormatException.
	 */
	private static boolean validaExperienciaOcupacion(InterfaceInfoProceso ip, InterfaceTV oTV, String expOcu, String edadMinima){
		// La experiencia (en meses) pasada a años más la edad de referencia no puede superar la edad indicada
		if(edadMinima!=null && !"".equals(edadMinima)){
			if(expOcu==null || "".equals(expOcu)){
				expOcu = "0";
			}
			int edadMin = Integer.parseInt(edadMinima);
			int edadRef = Integer.parseInt(oTV.getValor("OFE_EDA_REF_EXP"));			
			BigDecimal expOcuBD = new BigDecimal(expOcu);
			BigDecimal doceBD = new BigDecimal(12);
			//Siempre se deja el resultado sin decimales !!!
			int valor = expOcuBD.divide(doceBD, 0, BigDecimal.ROUND_HALF_EVEN).intValue();
			valor += edadRef;
			return valor <= edadMin;
		}
		return false;
	}
	
	/**
	 * Returns true when either argument is null. Otherwise it returns true only if the pair exists
	 * in the occupation/professional-level table, with expired entries included.
	 */
	private static boolean relacionOcupNivPro(InterfaceTV oTV, String ocupacion, String nivelProf){
		if ((ocupacion != null) && (nivelProf != null)) {
			List clave = new ArrayList();
			clave.add(ocupacion);
			return (oTV.getElementoConCaducados("TBTNVPRO-TAICLAOC", clave, nivelProf, "") != null);
		}
		return true;
	}
	
	/**
	 * Fills the selection address only when none is chosen yet, meaning there is no address key
	 * and no street name, so user-entered data is never overwritten. Option "1" takes the managing
	 * entity's address from the server; option "2" copies the employer address held in m_oferta.
	 */
	public static void rellenaDirSeleccion(InterfaceInfoProceso ip, SiThinlet sithinlet,HashMap datosPantalla,InfoOfe m_oferta){	
		
		if("1".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_ENT_SEL")) && datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")==null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")==null){

			InfoProceso tmpIp= new InfoProceso("OFE","ALTA",null,"obtenerDireccionEntGes",sithinlet.getTablasValores());		
			// Synchronous call to the "Intermediacion" service. Its result replaces tmpIp, and its
			// errors are checked before the data is used.
			tmpIp=(InfoProceso)sithinlet.procesarPeticion(tmpIp,"Intermediacion");
			
			HashMap hDatosConsulta=(HashMap)tmpIp.getDatos(0);
			
			if(tmpIp.getMapaMsgErrores().isEmpty()){				
				// If the entity record is absent, nothing is filled and no error is added.
				HashMap entGestora=(HashMap)hDatosConsulta.get("infoEntidad");				
				if(entGestora!=null){	
					datosPantalla.put("CAM_OFE_TIP_VIA_PUB", entGestora.get("CAM_SEG_ETG_VIA_COD"));
					datosPantalla.put("CAM_OFE_NOM_VIA_PUB", entGestora.get("CAM_SEG_ETG_DIR_NOM_VIA"));
					datosPantalla.put("CAM_OFE_NUM_VIA_PUB", entGestora.get("CAM_SEG_ETG_DIR_NUM_VIA"));
					datosPantalla.put("CAM_OFE_BIS_DUP", entGestora.get("CAM_SEG_ETG_BIS_DUP_COD"));
					datosPantalla.put("CAM_OFE_ESC_SEL", entGestora.get("CAM_SEG_ETG_DIR_ESC"));
					datosPantalla.put("CAM_OFE_PIS_SEL", entGestora.get("CAM_SEG_ETG_DIR_PIS"));
					datosPantalla.put("CAM_OFE_LNP", entGestora.get("CAM_SEG_ETG_DIR_LET_NUM_PUE"));
					datosPantalla.put("CAM_OFE_MUN", entGestora.get("CAM_SEG_ETG_MUN_COD"));
					datosPantalla.put("CAM_OFE_COD_POS", entGestora.get("CAM_SEG_ETG_CPS_COD"));
					datosPantalla.put("CAM_OFE_LOC", entGestora.get("CAM_SEG_ETG_LOC_COD"));
					// The entity address carries no province, so any previous province is cleared
					// and the field is made obligatory for the user to fill in.
					datosPantalla.remove("CAM_OFE_PRO_SEL");
					sithinlet.activar("btn_OTRAS_DIR_SEL");
					sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
				    sithinlet.obligar("CAM_OFE_PRO_SEL");
				    sithinlet.obligar("CAM_OFE_MUN");
				    sithinlet.obligar("CAM_OFE_COD_POS");  
				}
			}else{
				// On a service error no address field is touched.
				ip.getMapaMsgErrores().addError("EROFE0077");
			}
		
		}else if("2".equalsIgnoreCase((String)datosPantalla.get("CAM_OFE_ENT_SEL")) && datosPantalla.get("CAM_PK_AGR_OFE_DAT_DIR_SEL")==null && datosPantalla.get("CAM_OFE_NOM_VIA_PUB")==null){
			datosPantalla.put("CAM_OFE_TIP_VIA_PUB", m_oferta.get("CAM_EPL_TIP_VIA_PUB"));
			datosPantalla.put("CAM_OFE_NOM_VIA_PUB", m_oferta.get("CAM_EPL_NOM_VIA_PUB"));
			datosPantalla.put("CAM_OFE_NUM_VIA_PUB", m_oferta.get("CAM_EPL_NUM_VIA_PUB"));
			datosPantalla.put("CAM_OFE_BIS_DUP", m_oferta.get("CAM_EPL_BIS_DUP"));
			datosPantalla.put("CAM_OFE_ESC_SEL", m_oferta.get("CAM_EPL_ESC"));
			datosPantalla.put("CAM_OFE_PIS_SEL", m_oferta.get("CAM_EPL_PIS"));
			datosPantalla.put("CAM_OFE_LNP", m_oferta.get("CAM_EPL_LET_NUM_PUE"));
			datosPantalla.put("CAM_OFE_PRO_SEL", m_oferta.get("CAM_EPL_PRO"));
			datosPantalla.put("CAM_OFE_MUN", m_oferta.get("CAM_EPL_MUN"));
			datosPantalla.put("CAM_OFE_COD_POS", m_oferta.get("CAM_EPL_COD_POS"));
			datosPantalla.put("CAM_OFE_LOC", m_oferta.get("CAM_EPL_LOC"));
			sithinlet.activar("btn_OTRAS_DIR_SEL");
			sithinlet.obligar("CAM_OFE_TIP_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_NOM_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_NUM_VIA_PUB");
		    sithinlet.obligar("CAM_OFE_PRO_SEL");
		    sithinlet.obligar("CAM_OFE_MUN");
		    sithinlet.obligar("CAM_OFE_COD_POS");
		}
	}
	
	/**
	 * The first element of the list is taken as the main address and flattened into the offer's
	 * own fields. With an empty list the address key is set to null so rellenaDirSeleccion can
	 * fill it again. Exceptions, including a null list, are only logged.
	 */
	public static void convierteListaDireccionesACampos(InfoOfe m_oferta){
		
		try{
			List listaDirs=m_oferta.getDireccionesSeleccion();
			if(listaDirs.size()>0){
				InfoDireccionSeleccion dirPpal=(InfoDireccionSeleccion)listaDirs.get(0);
				m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", dirPpal.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
				m_oferta.put("CAM_OFE_TIP_VIA_PUB", dirPpal.get("CAM_OFE_TIP_VIA_PUB"));
				m_oferta.put("CAM_OFE_NOM_VIA_PUB", dirPpal.get("CAM_OFE_NOM_VIA_PUB"));
				m_oferta.put("CAM_OFE_NUM_VIA_PUB", dirPpal.get("CAM_OFE_NUM_VIA_PUB"));
				m_oferta.put("CAM_OFE_BIS_DUP", dirPpal.get("CAM_OFE_BIS_DUP"));
				m_oferta.put("CAM_OFE_ESC_SEL", dirPpal.get("CAM_OFE_ESC_SEL"));
				m_oferta.put("CAM_OFE_PIS_SEL", dirPpal.get("CAM_OFE_PIS_SEL"));
				m_oferta.put("CAM_OFE_LNP", dirPpal.get("CAM_OFE_LNP"));
				m_oferta.put("CAM_OFE_PRO_SEL", dirPpal.get("CAM_OFE_PRO_SEL"));
				m_oferta.put("CAM_OFE_MUN", dirPpal.get("CAM_OFE_MUN"));
				m_oferta.put("CAM_OFE_COD_POS", dirPpal.get("CAM_OFE_COD_POS"));
				m_oferta.put("CAM_OFE_LOC", dirPpal.get("CAM_OFE_LOC"));
			}else{
				m_oferta.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", null);
			}
			
		}catch(Exception e){
			if(Debug.isErrorEnabled())
				Debug.error("Execption en ValidacionesOfe.convierteListaDireccionesACampos ", e);
		}
	}
	

}
