package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos{

	/**
	 * Checks one required-training entry before it is added to listaFormacionesActual. Every rule
	 * is evaluated and each failure adds its own error to ip. Returns true only when no rule
	 * failed.
	 */
	public static boolean validaRegistroFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
			                                               String tipoFormacion, String nivelFormativo, String areaConocimiento, String familiaProfesional,
			                                               String unidadCompetencia, String numeroTitulacion, String fechaTitulacion, 
		                                                   String formacionEnCurso, String proyectoFinCarrera, String tipoAcreditacion, 
		                                                   String estado,
		                                                   List listaFormacionesActual) {

		boolean isOK=true;
		InterfaceTV oTV=sithinlet.getTablasValores();
		if (tipoFormacion==null){
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0002");
			isOK=false;
		}
		if (tipoFormacion!=null && !ValidaClienteReglas.validaLista(oTV, "TGZTPFOO", tipoFormacion, "CAM_OFE_TIP_FOR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0003");
			isOK=false;
		}
		if (nivelFormativo!=null && !ValidaClienteReglas.validaLista(oTV, "NIVPROTOT", nivelFormativo, "CAM_OFE_NIV_FOR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ","EROFE0003");
			isOK=false;
		}
		if (areaConocimiento!=null && !ValidaClienteReglas.validaLista(oTV, "TFKARECO", areaConocimiento, "CAM_OFE_ARE_CON_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ","EROFE0003");
			isOK=false;
		}
		if (familiaProfesional!=null && !ValidaClienteReglas.validaLista(oTV, "TBGFPINT", familiaProfesional, "CAM_OFE_FAM_PRO_INT_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ","EROFE0003");
			isOK=false;
		}
		if (formacionEnCurso!=null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", formacionEnCurso, "CAM_OFE_FOR_REG_CUR_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0003");
			isOK=false;
		}
        if (proyectoFinCarrera!=null && !ValidaClienteReglas.validaLista(oTV, "TBIINETT", proyectoFinCarrera, "CAM_OFE_NEC_PFC_REQ")){
            ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0003");
            isOK=false;
        }
        if (tipoAcreditacion!=null && !ValidaClienteReglas.validaLista(oTV, "ACRTITREG", tipoAcreditacion, "CAM_OFE_TIP_ACR_REQ")){
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ","EROFE0003");
            isOK=false;
        }
        // Sin estado y con 4 formaciones ya en la lista no se admite otra
        if (listaFormacionesActual!=null && estado==null && listaFormacionesActual.size()==4){
            ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0097");
            isOK=false;
        }
        
        // Validaciones adicionales
        try{
	        // A type given with none of level, area, family, competence unit or title number is
	        // rejected with EROFE0037. At least one of those must accompany the type.
	        if (tipoFormacion!=null
	          && nivelFormativo==null && areaConocimiento==null && familiaProfesional==null
	           && unidadCompetencia==null && numeroTitulacion==null){
	           	ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0037");
	            isOK=false;
	        }
	        if (fechaTitulacion!=null){
	            // A date that Fecha cannot parse throws FechaException. That jumps straight to the
	            // catch, so the type-dependent checks that follow are skipped for this call.
	            Fecha fecha1= new Fecha(fechaTitulacion);
	            Fecha fecha2=new Fecha(sithinlet.fechaServidor);
	            // Only a date strictly before the server date is accepted. Any comparaFechas
	            // result other than -1, including an equal date, raises EROFE0036.
	            if (fecha1.comparaFechas(fecha2)!=-1){
	               	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ","EROFE0036");
	                isOK=false;
	            }
	        }
		        // Las unidades de competencia solo para los tipos de formación 2, 4 y 6
		        if (tipoFormacion!=null 
		            && !"2".equalsIgnoreCase(tipoFormacion) 
		            && !"6".equalsIgnoreCase(tipoFormacion) 
		            && !"4".equalsIgnoreCase(tipoFormacion) 
		            && unidadCompetencia!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ","EROFE0039");
		            isOK=false;
		            }
		        // El número de titulación solo para los tipos de formación 1, 5 y 6
		        if (tipoFormacion!=null 
		            && !"1".equalsIgnoreCase(tipoFormacion) 
		            && !"5".equalsIgnoreCase(tipoFormacion) 
					&& !"6".equalsIgnoreCase(tipoFormacion) 
		            && numeroTitulacion!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0040");
		            isOK=false;
		        }
		        // El número de secuencia de titulación solo puede informarse si se informa 
		        // el nivel formativo, el área de conocimiento o la familia profesional institucional
		        if (numeroTitulacion!=null 
		 	       && (nivelFormativo==null && areaConocimiento==null && familiaProfesional==null )){
		        	ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0041");
		            isOK=false;
		        }
		        // La formación en curso solo para los tipos de formación 1, 5 y 6
		        if (!"1".equalsIgnoreCase(tipoFormacion) 
		        	&& !"5".equalsIgnoreCase(tipoFormacion) 
		        	&& !"6".equalsIgnoreCase(tipoFormacion) 
		        	&& formacionEnCurso!=null){
		            ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0042");
		            isOK=false;
		        }
	            // El dato de necesidad de proyecto fin de carrera solo para los tipos de formación 1, 5 y 6
	            if (!"1".equalsIgnoreCase(tipoFormacion) 
	            	&& !"5".equalsIgnoreCase(tipoFormacion) 
	            	&& !"6".equalsIgnoreCase(tipoFormacion) 
	            	&& proyectoFinCarrera!=null){
	                ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0043");
	                isOK=false;
	            }
		} catch (FechaException fe){
			ip.getMapaMsgErrores().addError("EROFE0077"); // Error al realizar validaciones sobre fechas
            isOK=false;
		}

	        // Control de duplicados (no se compara el tipo de acreditación): si los campos que identifican
	        // la formación coinciden con los de una formación ya añadida -> Repetido
	        
	        // Hay campos que pueden venir a null
	        tipoFormacion=tipoFormacion==null?"":tipoFormacion;
	        nivelFormativo=nivelFormativo==null?"":nivelFormativo;
	        areaConocimiento=areaConocimiento==null?"":areaConocimiento;
	        familiaProfesional=familiaProfesional==null?"":familiaProfesional;
	        unidadCompetencia=unidadCompetencia==null?"":unidadCompetencia;
	        numeroTitulacion=numeroTitulacion==null?"":numeroTitulacion;

	        // The loop only runs while isOK is still true, so any earlier error in this call skips
	        // the duplicate check and no EROFE0107 is added. listaFormacionesActual must not be
	        // null here, even though the size check above tolerates null.
	        for (Iterator it=listaFormacionesActual.iterator();it.hasNext() && isOK;){
	            Map registro=(Map)it.next();
	            String reg_tipoFormacion=(String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
	                                      "":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
	            String reg_nivelFormativo=(String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
	            String reg_areaConocimiento=(String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_ARE_CON_REQ");
	            String reg_familiaProfesional=(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
	            String reg_unidadCompetencia=(String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_UNI_COM_REQ");
	            String reg_numeroTitulacion=(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
	                                       "":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");
	            // The fields compared are type, level, area, family, competence unit and title
	            // number. tipoAcreditacion, fechaTitulacion, formacionEnCurso and
	            // proyectoFinCarrera are left out, so records that differ only in those fields
	            // still count as duplicates.
	            if ( tipoFormacion.equals(reg_tipoFormacion) 
	        		    && areaConocimiento.equals(reg_areaConocimiento) &&  familiaProfesional.equals(reg_familiaProfesional)
	        		    && unidadCompetencia.equals(reg_unidadCompetencia) 
	        		    && numeroTitulacion.equals(reg_numeroTitulacion)
	        		    && nivelFormativo.equals(reg_nivelFormativo) ) {
	            	ip.getMapaMsgErrores().addError("EROFE0107"); // EROFE0107=Formación requerida repetida
	           		isOK=false;
	            }
	        }

		
		
		return isOK;
	}
	
	
	/** Valida las reglas de la lista de formaciones requeridas y del dato todos/alguno.
	 */
	public static boolean validaDatosFormacionRequerida(InterfaceInfoProceso ip, SiThinlet sithinlet,
			                                            List listaFormaciones, String todosAlguno){

		boolean isOK=true;
		InterfaceTV oTV=sithinlet.getTablasValores();
		for(int i=0;i<listaFormaciones.size();i++){
			HashMap formacion=(HashMap)listaFormaciones.get(i);
			// tipoFormacion
			if (formacion.get("CAM_OFE_TIP_FOR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TGZTPFOO", (String)formacion.get("CAM_OFE_TIP_FOR_REQ")
				    , "CAM_OFE_TIP_FOR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0003");
				isOK=false;
			}
			// nivelFormativo
			if (formacion.get("CAM_OFE_NIV_FOR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "NIVPROTOT", (String)formacion.get("CAM_OFE_NIV_FOR_REQ")
				    , "CAM_OFE_NIV_FOR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_NIV_FOR_REQ","EROFE0003");
				isOK=false;
			}
			// areaConocimiento
			if (formacion.get("CAM_OFE_ARE_CON_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TFKARECO", (String)formacion.get("CAM_OFE_ARE_CON_REQ")
				    , "CAM_OFE_ARE_CON_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_REQ","EROFE0003");
				isOK=false;
			}
			// familiaProfesional
			if (formacion.get("CAM_OFE_FAM_PRO_INT_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBGFPINT", (String)formacion.get("CAM_OFE_FAM_PRO_INT_REQ")
				    , "CAM_OFE_FAM_PRO_INT_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_INT_REQ","EROFE0003");
				isOK=false;
			}
			
			// formacionEnCurso
			if (formacion.get("CAM_OFE_FOR_REG_CUR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)formacion.get("CAM_OFE_FOR_REG_CUR_REQ")
				    , "CAM_OFE_FOR_REG_CUR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0003");
				isOK=false;
			}
			// proyectoFinCarrera
			if (formacion.get("CAM_OFE_NEC_PFC_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "TBIINETT", (String)formacion.get("CAM_OFE_NEC_PFC_REQ")
				    , "CAM_OFE_NEC_PFC_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0003");
				isOK=false;
			}
			// tipoAcreditacion
			if (formacion.get("CAM_OFE_TIP_ACR_REQ")!=null && 
				    !ValidaClienteReglas.validaLista(oTV, "ACRTITREG", (String)formacion.get("CAM_OFE_TIP_ACR_REQ")
				    , "CAM_OFE_TIP_ACR_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ACR_REQ","EROFE0003");
				isOK=false;
			}
			
		}
        // todosAlguno
        if (todosAlguno!=null
        	&& !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_REQ")){
	          ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ","EROFE0003");
	          isOK=false;
        }
        
        // Validaciones globales
		    // No debería haber formaciones repetidas
	        if (listaFormaciones.size()>1){
	        	List copiaListaFormaciones;
	        	Map regAct;
	        	boolean encontrado=false;
		        // The scan stops at the first record found to be repeated, so EROFE0107 is
		        // reported at most once even when several pairs match.
		        for(Iterator it=listaFormaciones.iterator();it.hasNext() && !encontrado;){
		        	// Se busca el registro actual en una copia de la lista sin él,
		        	// sin tocar la lista que se está recorriendo.
		            regAct=(Map)it.next();
		            // The copy is rebuilt on each pass because the current record is removed from
		            // it. Otherwise the record would always match itself.
		            copiaListaFormaciones=new ArrayList();
		            copiaListaFormaciones.addAll(listaFormaciones);
		            // List.remove(Object) removes the first element that is equal to regAct. With
		            // HashMap equality, an identical twin may be removed instead of regAct itself.
		            // The result is the same either way, since one copy is still left to match.
		            copiaListaFormaciones.remove(regAct);
		            // copiaListaFormaciones tiene una formación menos para comparar con el resto
		            encontrado=registroFormReqRepetido(ip, regAct, copiaListaFormaciones);
		            if (encontrado) isOK=false;
		        }
	        }
        
        // Validar campos  
	        try{ 	
	          // In this pass the allowed types are narrower than in
	          // validaRegistroFormacionRequerida. The competence unit is allowed only for type 2,
	          // while title number, in-course training and final project are allowed only for type
	          // 1.
	          for (int i=0;i<listaFormaciones.size();i++){
	        	HashMap formacionReq=(HashMap)listaFormaciones.get(i);
		        if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null
			           && formacionReq.get("CAM_OFE_NIV_FOR_REQ")==null && formacionReq.get("CAM_OFE_ARE_CON_REQ")==null
			           && formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")==null && formacionReq.get("CAM_OFE_UNI_COM_REQ")==null
			           && formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")==null){
		           	ip.getMapaMsgErrores().addError("CAM_OFE_TIP_FOR_REQ","EROFE0037");
		            isOK=false;
		        }
		        String fechaTit=(String)formacionReq.get("CAM_OFE_FEC_OBT_TIT_REQ");
		        if (fechaTit!=null){
		            Fecha fecha1= new Fecha(fechaTit);
		            Fecha fecha2=new Fecha(sithinlet.fechaServidor);
		            // Same rule as the single-entry check: the date must be strictly before the
		            // server date.
		            if (fecha1.comparaFechas(fecha2)!=-1){
		               	ip.getMapaMsgErrores().addError("CAM_OFE_FEC_OBT_TIT_REQ","EROFE0036");
		                isOK=false;
		            }
		        }
		        // Las unidades de competencia solo para el tipo de formación 2
		        if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null 
		       	    && !"2".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ")) 
			        && formacionReq.get("CAM_OFE_UNI_COM_REQ")!=null){
			            ip.getMapaMsgErrores().addError("CAM_OFE_UNI_COM_REQ","EROFE0039");
			            isOK=false;
		        }
			    // El número de titulación solo para el tipo de formación 1
			    if (formacionReq.get("CAM_OFE_TIP_FOR_REQ")!=null
			 	        && !"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ")) 
				        && formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")!=null){
				            ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0040");
				            isOK=false;
			    }
			    // El número de secuencia de titulación solo puede informarse si se informa 
			    // el nivel formativo, el área de conocimiento o la familia profesional institucional
			    if (formacionReq.get("CAM_OFE_NUM_SEC_TIT_REQ")!=null 
			        && (formacionReq.get("CAM_OFE_NIV_FOR_REQ")==null 
			            && formacionReq.get("CAM_OFE_ARE_CON_REQ")==null
			            && formacionReq.get("CAM_OFE_FAM_PRO_INT_REQ")==null)){
			    	ip.getMapaMsgErrores().addError("CAM_OFE_NUM_SEC_TIT_REQ","EROFE0041");
			            isOK=false;
			    }
			    // La formación en curso solo para el tipo de formación 1
			    if (!"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ"))
			         
			         && formacionReq.get("CAM_OFE_FOR_REG_CUR_REQ")!=null){
			            ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REG_CUR_REQ","EROFE0042");
			            isOK=false;
			    }
	            // El dato de necesidad de proyecto fin de carrera solo para el tipo de formación 1
	            if (!"1".equalsIgnoreCase((String)formacionReq.get("CAM_OFE_TIP_FOR_REQ"))
	                 
	                 && formacionReq.get("CAM_OFE_NEC_PFC_REQ")!=null){
	                    ip.getMapaMsgErrores().addError("CAM_OFE_NEC_PFC_REQ","EROFE0043");
	                    isOK=false;
	            }
			    
	         	}
	        } catch (FechaException fe){
	        	ip.getMapaMsgErrores().addError("EROFE0077"); // Error al realizar validaciones sobre fechas
                isOK=false;
	        }
	        
            // todosAlguno es obligatorio si hay 2 o más formaciones no borradas
            if (listaFormaciones!=null){
	              List listaTipForEfectiva=UtilesClienteReglas.obtenerItemsNoBorrados(listaFormaciones);

	              if (listaTipForEfectiva.size()>=2 && todosAlguno==null){
	                 ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_REQ","EROFE0002");
		             isOK=false;
	              }
            }		    
		
		return isOK;
	}
	/** Comprueba si el registro está repetido en la lista; si lo está, añade el error EROFE0107
	 * y devuelve true.
	 */
	private static boolean registroFormReqRepetido(InterfaceInfoProceso ip, Map registro, List listaRegs) {
        // Despite its name, true here means a repeated record was found.
        boolean isOK=false;
        // Hay campos que pueden venir a null
        String tipoFormacion=(String)registro.get("CAM_OFE_TIP_FOR_REQ")==null?
                "":(String)registro.get("CAM_OFE_TIP_FOR_REQ");
       String nivelFormativo=(String)registro.get("CAM_OFE_NIV_FOR_REQ")==null?
                                 "":(String)registro.get("CAM_OFE_NIV_FOR_REQ");
       String areaConocimiento=(String)registro.get("CAM_OFE_ARE_CON_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_ARE_CON_REQ");
       String familiaProfesional=(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_FAM_PRO_INT_REQ");
       String unidadCompetencia=(String)registro.get("CAM_OFE_UNI_COM_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_UNI_COM_REQ");
       String numeroTitulacion=(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
                                  "":(String)registro.get("CAM_OFE_NUM_SEC_TIT_REQ");

        for (Iterator it=listaRegs.iterator();it.hasNext() && !isOK;){
            Map registroLista=(Map)it.next();
            String reg_tipoFormacion=(String)registroLista.get("CAM_OFE_TIP_FOR_REQ")==null?
                                      "":(String)registroLista.get("CAM_OFE_TIP_FOR_REQ");
            String reg_nivelFormativo=(String)registroLista.get("CAM_OFE_NIV_FOR_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_NIV_FOR_REQ");
            String reg_areaConocimiento=(String)registroLista.get("CAM_OFE_ARE_CON_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_ARE_CON_REQ");
            String reg_familiaProfesional=(String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_FAM_PRO_INT_REQ");
            String reg_unidadCompetencia=(String)registroLista.get("CAM_OFE_UNI_COM_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_UNI_COM_REQ");
            String reg_numeroTitulacion=(String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ")==null?
                                       "":(String)registroLista.get("CAM_OFE_NUM_SEC_TIT_REQ");
            if ( tipoFormacion.equals(reg_tipoFormacion) 
        		    && areaConocimiento.equals(reg_areaConocimiento) &&  familiaProfesional.equals(reg_familiaProfesional)
        		    && unidadCompetencia.equals(reg_unidadCompetencia) 
        		    && numeroTitulacion.equals(reg_numeroTitulacion)
        		    && nivelFormativo.equals(reg_nivelFormativo) ) {
            	ip.getMapaMsgErrores().addError("EROFE0107"); // EROFE0107=Formación requerida repetida
           		isOK=true;
        	}
            
        }
		
		return isOK;
	}
	
}
