package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.util.eecc.ValidaClienteEpr;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.Debug;
import net.util.eecc.UtilesPfs;

/**
 * Static validators for offer data. Each method records every failing field in the process error
 * map rather than stopping at the first one, and returns false if any check failed.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta, InterfaceRelacionTipoDifusionCampos {

	/**
	 * Tipo de oferta is mandatory and must be in list TIPODEOFER. A null value gets only
	 * EROFE0002; the list check is skipped for it.
	 */
	public static boolean validaTipoOferta(InterfaceInfoProceso ip,InterfaceTV oTV, String tipoOferta){
		boolean isOK = true;
		try{
			
			if (tipoOferta == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0002");
				isOK = false;
			}
			if (tipoOferta!=null && !ValidaClienteReglas.validaLista(oTV,"TIPODEOFER",tipoOferta,"CAM_OFE_TIP_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0003");
				isOK = false;				
			}	
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaTipoOferta",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	public static boolean validaEmparejamiento(InterfaceInfoProceso ip,String emparejamiento, String tipoOferta){
		boolean isOK = true;
		try{
						
			// Emparejamiento is mandatory except for offer type "V".
			if (emparejamiento == null && !UtilesInfo.areStringEquals(tipoOferta,"V")){
				ip.getMapaMsgErrores().addError("CAM_OFE_EMP_OCU_TIT","EROFE0002");
				isOK = false;				
			}	
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaEmparejamiento ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	/**
	 * Both fields are optional here. A value is checked against its list only when present.
	 */
	public static boolean validaDatosSituacion(InterfaceInfoProceso ip,InterfaceTV oTV, String codSituacion,String motivoConclusion){
		boolean isOK = true;
		try{
			if (codSituacion!=null && !ValidaClienteReglas.validaLista(oTV,"SITUOFERTA",codSituacion,"CAM_OFE_COD_SIT_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SIT_OFE","EROFE0003");
				isOK = false;				
			}
			if (motivoConclusion!=null && !ValidaClienteReglas.validaLista(oTV,"MOTCONMAOF",motivoConclusion,"CAM_OFE_COD_SIT_OFE")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MOT_CON","EROFE0003");
				isOK = false;				
			}
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosSituacion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	/**
	 * Returns true only when direccion does not match an existing entry of direccionesSeleccion on
	 * the listed fields. A match adds EROFE0226 and returns false; an exception also returns
	 * false.
	 */
	public static boolean validaRegistroDialogoDirecccionSeleccion(Map direccion, List direccionesSeleccion,InfoProceso ip){
		try{
			// These are the fields that make two selection addresses the same record. Adding or
			// removing one changes which entries count as duplicates.
			List campos = new ArrayList();
			campos.add("CAM_OFE_TIP_VIA_PUB");
			campos.add("CAM_OFE_NOM_VIA_PUB");
			campos.add("CAM_OFE_NUM_VIA_PUB");
			campos.add("CAM_OFE_BIS_DUP");
			campos.add("CAM_OFE_ESC_SEL");
			campos.add("CAM_OFE_PIS_SEL");
			campos.add("CAM_OFE_LNP");
			campos.add("CAM_OFE_PRO_SEL");
			campos.add("CAM_OFE_MUN");
			campos.add("CAM_OFE_COD_POS");
			campos.add("CAM_OFE_LOC");
						
			if (!UtilesClienteReglas.existeRegistro(direccionesSeleccion,campos,direccion))
				return true;
			else
				ip.getMapaMsgErrores().addError("EROFE0226");
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
			
		return false;				
	}
	
	/**
	 * Only the contact person is required. Phone, fax and email are checked for format only when
	 * given.
	 */
	public static boolean validaDatosPersonaContacto(InterfaceInfoProceso ip,String persona,String telefono,String fax, String email){
		boolean isOK = true;
		try{
			if (persona == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PER_CON","EROFE0002");
				isOK = false;
			}			
			if (telefono!=null && !ValidaClienteReglas.validaTelefono(telefono)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TEL_CON","EROFE0010");
				isOK = false;
			}			
			if (fax!=null && !ValidaClienteReglas.validaTelefono(fax)){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_CON","EROFE0011");
				isOK = false;
			}			
			if (email!=null && !UtilesPfs.validaEmail(email)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_CON","EROFE0012");
				isOK = false;
			}
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosPersonaContacto ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}	
	
	/**
	 * Cross-field rules for candidate selection. Single-field checks run first, then the
	 * dependencies between entidad, tipoEnvio and formaEnvio.
	 */
	public static boolean validaDatosSeleccionCandidatos(InterfaceInfoProceso ip,InterfaceTV oTV, String entidad,String nif,String razonSocial,String tipoEnvio, String envioCVBloque, String formaEnvio, String personaSeleccion, String nifPSeleccion,String telefonoPSeleccion,String faxPSeleccion, String emailPSeleccion){
		boolean isOK = true;
		try{
			if (entidad == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENT_SEL","EROFE0002");
				isOK = false;
			}			
			if (entidad!=null && !ValidaClienteReglas.validaLista(oTV,"ENTIRESELE",entidad,"CAM_OFE_ENT_SEL")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENT_SEL","EROFE0003");
				isOK = false;				
			}
			
			if (nif!=null && !ValidaClienteEpr.validaIdEpr(oTV,nif)){
				ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0015");
				isOK = false;				
			}
			// The literal comes first in the comparison, so a null entidad falls into the else
			// branch instead of throwing.
			if ("3".equalsIgnoreCase(entidad)){
				if (razonSocial == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_RAZ_SOC_EMP_SEL","EROFE0013");
					isOK = false;
				}			
			}else{
				// CIF/NIF and razón social may only be filled when entidad is "3". Either one
				// being present flags both fields with EROFE0016.
				if (nif!=null || razonSocial!=null){
					ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0016");
					ip.getMapaMsgErrores().addError("CAM_OFE_RAZ_SOC_EMP_SEL","EROFE0016");
					isOK = false;									
				}				
			}
			
			
			if (tipoEnvio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0002");
				isOK = false;
			}			
			if (tipoEnvio!=null && !ValidaClienteReglas.validaLista(oTV,"TIPODENVIO",tipoEnvio,"CAM_OFE_TIP_ENV_PRE_CAN")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0003");
				isOK = false;				
			}			
			
			if (envioCVBloque!=null && !ValidaClienteReglas.validaLista(oTV,"FORMENVCVB",envioCVBloque,"CAM_OFE_ENV_CV_BLO")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ENV_CV_BLO","EROFE0003");
				isOK = false;				
			}			
			
			if (formaEnvio!=null && !ValidaClienteReglas.validaLista(oTV,"FORMAENVIO",formaEnvio,"CAM_OFE_FOR_ENV_PRE_CAN")){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_ENV_PRE_CAN","EROFE0003");
				isOK = false;				
			}				
				
			// Any tipoEnvio other than "1" requires a formaEnvio.
			if (tipoEnvio!=null && !"1".equals(tipoEnvio) && formaEnvio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FOR_ENV_PRE_CAN","EROFE0017");
				isOK = false;				
			}
			
			// formaEnvio or envioCVBloque may only be given with tipoEnvio "2". For example,
			// tipoEnvio "1" with formaEnvio "2" adds EROFE0018 to both fields.
			if ((formaEnvio!=null || envioCVBloque!=null) && tipoEnvio!=null && !"2".equals(tipoEnvio)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_ENV_PRE_CAN","EROFE0018");
				ip.getMapaMsgErrores().addError("CAM_OFE_ENV_CV_BLO","EROFE0018");				
				isOK = false;				
			}			
			// formaEnvio "2" needs a fax for the selection person, and formaEnvio "3" needs an
			// email.
			if (formaEnvio!=null && "2".equals(formaEnvio) && faxPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0019");
				isOK = false;				
			}			
			if (formaEnvio!=null && "3".equals(formaEnvio) && emailPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0020");
				isOK = false;				
			}			
			
			if (nifPSeleccion!=null && !ValidaClienteEpr.validaIdEpr(oTV,nifPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_NIF_PER_SEL","EROFE0015");
				isOK = false;				
			}
			
			// With entidad "1" a NIF for the selection person is not accepted. The error is
			// recorded under the company CIF/NIF field.
			if ("1".equalsIgnoreCase(entidad) && nifPSeleccion!=null){
				ip.getMapaMsgErrores().addError("CAM_OFE_CIF_NIF_EMP_SEL","EROFE0016");
				isOK = false;								
			}
			
			if (telefonoPSeleccion!=null && !ValidaClienteReglas.validaTelefono(telefonoPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_TEL_SEL","EROFE0010");
				isOK = false;
			}			
			if (faxPSeleccion!=null && !ValidaClienteReglas.validaTelefono(faxPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0011");
				isOK = false;
			}			
			if (emailPSeleccion!=null && !UtilesPfs.validaEmail(emailPSeleccion)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0012");
				isOK = false;
			}
			
			if (formaEnvio!=null && "2".equals(formaEnvio) && faxPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_FAX_SEL","EROFE0019");
				isOK = false;				
			}			
			if (formaEnvio!=null && "3".equals(formaEnvio) && emailPSeleccion == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COR_ELE_SEL","EROFE0020");
				isOK = false;				
			}			
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosSeleccionCandidatos ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	/**
	 * Each list element must be a HashMap keyed by field code. A different element type throws
	 * ClassCastException, which ends up as EROFE0005.
	 */
	public static boolean validaDatosDireccionesSeleccion(InterfaceInfoProceso ip,List listaDirecciones){
		boolean isOK = true;
		try{
			for(int i=0;i<listaDirecciones.size();i++){
				HashMap direccion = (HashMap) listaDirecciones.get(i);
				// &= does not short-circuit the call, so every address is validated and reports
				// its own errors even after an earlier one has failed.
				isOK &= validaDatosDireccionSeleccion(ip,(String) direccion.get("CAM_OFE_TIP_VIA_PUB"),(String) direccion.get("CAM_OFE_NOM_VIA_PUB"),(String) direccion.get("CAM_OFE_NUM_VIA_PUB"),(String) direccion.get("CAM_OFE_BIS_DUP"),(String) direccion.get("CAM_OFE_PRO_SEL"),(String) direccion.get("CAM_OFE_MUN"),(String) direccion.get("CAM_OFE_COD_POS"),(String) direccion.get("CAM_OFE_LOC"));
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosDireccionesSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}
	
	/**
	 * Localidad and bis/duplicado are accepted but are not required.
	 */
	private static boolean validaDatosDireccionSeleccion(InterfaceInfoProceso ip,String tipoVia,String nombreVia,String numeroVia,String bisDuplicado,String provincia,String municipio,String codPostal,String localidad){
		boolean isOK = true;
		try{
			if (tipoVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (nombreVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_NOM_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (numeroVia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_VIA_PUB","EROFE0002");
				isOK = false;
			}			
			if (provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_SEL","EROFE0002");
				isOK = false;
			}			
			if (municipio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN","EROFE0002");
				isOK = false;
			}			
			if (codPostal == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS","EROFE0002");
				isOK = false;
			}			
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosDireccionSeleccion ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	/**
	 * List membership is checked first for every non-null field. Mandatory and ambito-dependent
	 * rules come after, so one field can collect both EROFE0003 and EROFE0002.
	 */
	public static boolean validaDatosUbicacionPuestoTrabajo(InterfaceInfoProceso ip,InterfaceTV oTV, String tipoOferta,String ambito,String pais,String comunidad, String comunidadNut,String provincia,String isla, String entSupr,String municipio, String localidad, String codPostal,List ubicacionesItinerantes){
		boolean isOK = true;
		try{
			
			if (ambito!=null && !ValidaClienteReglas.validaLista(oTV,"AMBITUBICA",ambito,"CAM_OFE_AMB_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0003");
				isOK = false;				
			}
			if (pais!=null && !ValidaClienteReglas.validaLista(oTV,"TBXCPAIS",pais,"CAM_OFE_PAI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PAI","EROFE0003");
				isOK = false;				
			}
			if (comunidad!=null && !ValidaClienteReglas.validaLista(oTV,"TAUCOMAU",comunidad,"CAM_OFE_COM_AUT")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT","EROFE0003");
				isOK = false;				
			}	
			if (comunidadNut!=null && !ValidaClienteReglas.validaLista(oTV,"NUTSEXTR",comunidadNut,"CAM_OFE_COM_AUT_NUT")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT_NUT","EROFE0003");
				isOK = false;				
			}			
			if (provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,"CAM_OFE_PRO")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO","EROFE0003");
				isOK = false;				
			}	
			if (isla!=null && !ValidaClienteReglas.validaLista(oTV,"TBLISLAS",isla,"CAM_OFE_ISL")){
				ip.getMapaMsgErrores().addError("CAM_OFE_ISL","EROFE0003");
				isOK = false;				
			}	
			if (entSupr!=null && !ValidaClienteReglas.validaLista(oTV,"TAYCOMAR",entSupr,"CAM_OFE_SPR")){
				ip.getMapaMsgErrores().addError("CAM_OFE_SPR","EROFE0003");
				isOK = false;				
			}	
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,"CAM_OFE_MUN_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_UBI","EROFE0003");
				isOK = false;				
			}	
			if (localidad!=null && !ValidaClienteReglas.validaLista(oTV,"SLOCALTC",localidad,"CAM_OFE_LOC_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_LOC_UBI","EROFE0003");
				isOK = false;				
			}	
			if (codPostal!=null && !ValidaClienteReglas.validaLista(oTV,"TAPCOPOS",codPostal,"CAM_OFE_COD_POS_UBI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS_UBI","EROFE0003");
				isOK = false;				
			}	
			
			// Ámbito is mandatory except for offer type "V". País is always mandatory.
			if (ambito == null && !UtilesInfo.areStringEquals(tipoOferta,"V")){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0002");
				isOK = false;
			}		
			if (pais == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PAI","EROFE0002");
				isOK = false;
			}			
			
			// Ámbito "4" is not allowed for offer types C, Q, P, E, D and T.
			if ( ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta) || "P".equalsIgnoreCase(tipoOferta) || "E".equalsIgnoreCase(tipoOferta) || "D".equalsIgnoreCase(tipoOferta) || "T".equalsIgnoreCase(tipoOferta)) && "4".equalsIgnoreCase(ambito) ){
				ip.getMapaMsgErrores().addError("CAM_OFE_AMB_UBI","EROFE0021");				
				isOK = false;				
			}
			
			// Ámbito "2" requires the NUTS community.
			if ("2".equalsIgnoreCase(ambito) && comunidadNut == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COM_AUT_NUT","EROFE0002");				
				isOK = false;				
			}			
			
			//UBICACION PUESTO DE TRABAJO
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO","EROFE0002");				
				isOK = false;								
			}
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && municipio == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_UBI","EROFE0002");				
				isOK = false;												
			}
			if (("1".equalsIgnoreCase(ambito) || "4".equalsIgnoreCase(ambito)) && codPostal == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_POS_UBI","EROFE0002");				
				isOK = false;												
			}			
			// Ámbito "4" needs at least one itinerant location. ubicacionesItinerantes must
			// therefore be non-null whenever this line is reached.
			if ("4".equalsIgnoreCase(ambito) && ubicacionesItinerantes.size()==0 ){
				ip.getMapaMsgErrores().addError("AGR_OFE_DAT_UBI_ITI","EROFE0004");				
				isOK = false;												
			}
						
			// Every itinerant location is validated whatever the ámbito, and &= keeps all their
			// errors.
			for(int i=0;i<ubicacionesItinerantes.size();i++){
				HashMap ubiIti = (HashMap) ubicacionesItinerantes.get(i);
				isOK &= validaDatosUbicacionItinerante(ip,oTV,(String) ubiIti.get("CAM_OFE_PRO_ITI"),(String) ubiIti.get("CAM_OFE_MUN_ITI"));
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosUbicacionPuestoTrabajo ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		
		return isOK;
	}
	
	/**
	 * At least one of provincia or municipio must be present. Each value that is given must belong
	 * to its list.
	 */
	public static boolean validaDatosUbicacionItinerante(InterfaceInfoProceso ip,InterfaceTV oTV, String provincia, String municipio){
		boolean isOK = true;
		try{
			if (municipio!=null && !ValidaClienteReglas.validaLista(oTV,"TDPMUNIC",municipio,"CAM_OFE_MUN_ITI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI","EROFE0003");
				isOK = false;				
			}
			if (provincia!=null && !ValidaClienteReglas.validaLista(oTV,"TCGPROVI",provincia,"CAM_OFE_PRO_ITI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI","EROFE0003");
				isOK = false;				
			}			
			// When both are missing, both fields are flagged with EROFE0004 so the user sees the
			// either-or requirement on each of them.
			if (municipio == null && provincia == null){
				ip.getMapaMsgErrores().addError("CAM_OFE_MUN_ITI","EROFE0004");
				ip.getMapaMsgErrores().addError("CAM_OFE_PRO_ITI","EROFE0004");
				isOK = false;								
			}
			
		}catch(Exception e){
			if (Debug.isErrorEnabled()){
				Debug.error("Execption en ValidacionesOfe.validaDatosUbicacionItinerante ",e);
			}
			ip.getMapaMsgErrores().addError("EROFE0005");
		}

		return isOK;
	}
	
}
