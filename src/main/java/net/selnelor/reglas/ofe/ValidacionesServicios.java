package net.selnelor.reglas.ofe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.util.Debug;

/**
 * There are only static methods and no fields. Calls share nothing except the ip error map and the
 * oTV tables passed in, and the class itself needs no order of calls.
 */
public class ValidacionesServicios implements InterfaceOferta {

/********************************************************************************
 * Valida los datos de un registro de servicio requerido y comprueba
 * que no este repetido en la lista
 * 
 * Parametros:
 * - ip, el estado actual del proceso
 * - oTV (tabla valores)
 * - codServicio
 * - formaRequerimiento
 * - especialidad
 * - areaConocimiento
 * - familiaProfesional
 * - posicion, posicion del registro, si fuera multivaluado
 * - estado, hay que comprobar si registro es nuevo o no
 * - periodo_fecha_inicial
 * - periodo_fecha_final
 * - listaServicios, lista con los registros existentes
 ******************************************************************************** */
 public static boolean validaRegistroServiciosRequeridos(
	InterfaceInfoProceso ip,
	InterfaceTV oTV,	
	String codServicio,
	String formaRequerimiento,
	String especialidad,
	String areaConocimiento,
	String familiaProfesional,
	String posicion,
	String estado,
	String periodo_fecha_inicial,
	String periodo_fecha_final,
	List listaServicios){
	
	// isOK starts true and is only ever cleared, never set back. Each check that clears it also
	// adds an error, so one call can leave several errors in ip's error map while returning a
	// single false.
	boolean isOK=true;
	// A single try wraps every step, so an exception in any check skips all the checks after it
	// and goes straight to the catch at the end.
	try { 	
		
		// The parameter is reassigned to a new ArrayList built from what preparaDatosSerReq
		// returns, so the duplicate lookup below works on the prepared rows. The cast means a List
		// that is not an ArrayList throws ClassCastException, which the catch reports as
		// EROFE0005.
		listaServicios = new ArrayList(UtilesClienteOfe.preparaDatosSerReq((ArrayList)listaServicios));
		
		// *** CODIGO SERVICIO
		if ( codServicio==null){ 
			// A missing code is reported with EROFE0002 and an unlisted code with EROFE0003 just
			// below. The two tests cannot both be true, so the code field gets at most one of
			// these errors.
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ","EROFE0002");
			isOK=false;
		}
		// validaLista gets the table name, the value and the field key. A false result means the
		// value is not accepted for that list, and it is reported as EROFE0003 under the same
		// field key.
		if (codServicio!=null
		&& !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_REQ") ){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0003");
			isOK=false;
		}
		
		// *** FAMILIA PROFESIONAL
		if (familiaProfesional!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familiaProfesional, "CAM_OFE_FAM_PRO_SER_REQ")){
			// Unlike the code and form checks, a rejected professional family or knowledge area
			// adds its error but leaves isOK alone. The method can therefore return true while
			// these errors are in the map.
			ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_REQ", "EROFE0003");
		}
		// *** AREA CONOCIMIENTO
		if (areaConocimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaConocimiento, "CAM_OFE_ARE_CON_SER_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_REQ", "EROFE0003");
		}
		// *** FORMA REQUISITO
		if (formaRequerimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaRequerimiento, "CAM_OFE_FOR_REQ_SER_REQ")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_REQ", "EROFE0003");
			isOK=false;
		}
		// *** ESPECIALIDAD
		if (especialidad!=null){
			// saber si el servicio es de tipo 1 o 2
			int tipoServ=UtilesClienteOfe.tipoServicio(codServicio);
	        // tipoServicio picks the speciality table: 1 gives ESPEFORM, 2 gives TGBESPFO, and any
	        // other result leaves origenDato null.
	        String origenDato = null;
			if (tipoServ==1) origenDato="ESPEFORM";
			else if (tipoServ==2) origenDato="TGBESPFO";
			// When a knowledge area is given, the speciality must belong to that area. The table
			// name gets the -TFKARECO suffix, and getElemento is asked for area and speciality
			// together; a null answer means the pair is not listed. For example, a type-1 service
			// with an area is looked up in ESPEFORM-TFKARECO.
			if (areaConocimiento!=null){
				origenDato+="-TFKARECO";
				if (origenDato!=null && oTV.getElemento(origenDato,areaConocimiento,especialidad, "CAM_OFE_ESP_SER_REQ") == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
					Debug.mensaje("Especialidad no valida");
					isOK=false;
				}
			}else {
				// With no area, the speciality is checked against the plain table alone. If the
				// service type was neither 1 nor 2, origenDato is still null and the speciality is
				// not checked at all.
				if (origenDato!=null
				&&   !ValidaClienteReglas.validaLista(oTV, origenDato, especialidad, "CAM_OFE_ESP_SER_REQ") ){
				 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
				 Debug.mensaje("Especialidad no valida");
				 isOK=false;
				}
			}
		}
		
		// *** PERIODO DE FECHA FINAL E INICIAL 
		if ( (periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim())) &&
		       (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
		       (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
		       (periodo_fecha_inicial==null || "".equals(periodo_fecha_inicial.trim())) ){
			// && binds tighter than ||, so the condition reads (start filled and end blank) or
			// (end filled and start blank). Null or whitespace-only counts as blank. Start filled
			// with end blank gives EROFE0423; both blank or both filled pass here. The error is
			// always keyed to the start-date field.
			ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0423");
			isOK=false;
		}
		// The dates are parsed only when both are filled. Any exception from building or comparing
		// them goes to the outer catch, which reports EROFE0005 and skips the duplicate check
		// below.
		if ( periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim()) &&
		      periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
					Fecha fecha1 = new Fecha(periodo_fecha_inicial);
					Fecha fecha2 = new Fecha(periodo_fecha_final);
					// Only a comparaFechas result of exactly 1 raises EROFE0424 on the start-date
					// field; every other result lets the period pass.
					if ( fecha1.comparaFechas(fecha2)==1 ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0424");
						isOK=false;
					}
		}
		
		// *** El registro debe ser unico
		if ( estado==null || "1".equals(estado) ){
			// The duplicate check runs only when estado is null or "1"; any other value, such as
			// "2", skips it. claves names the seven fields whose values together identify a
			// required-service row.
			ArrayList claves=new ArrayList();
			claves.add("CAM_OFE_COD_SER_REQ");
			claves.add("CAM_OFE_FOR_REQ_SER_REQ");
			claves.add("CAM_OFE_ESP_SER_REQ");
			claves.add("CAM_OFE_ARE_CON_SER_REQ");
			claves.add("CAM_OFE_FAM_PRO_SER_REQ");
			claves.add("CAM_OFE_PER_FEC_INI_SER_REQ");
			claves.add("CAM_OFE_PER_FEC_FIN_SER_REQ");

			// tmpHM holds the candidate's values under the same field keys as claves, nulls
			// included, since HashMap accepts null values. It also holds the record's position
			// under "posicion".
			HashMap tmpHM = new HashMap();
			tmpHM.put("CAM_OFE_COD_SER_REQ", codServicio);
			tmpHM.put("CAM_OFE_FOR_REQ_SER_REQ", formaRequerimiento);
			tmpHM.put("CAM_OFE_ESP_SER_REQ", especialidad);
			tmpHM.put("CAM_OFE_ARE_CON_SER_REQ", areaConocimiento);
			tmpHM.put("CAM_OFE_FAM_PRO_SER_REQ", familiaProfesional);
			tmpHM.put("CAM_OFE_PER_FEC_INI_SER_REQ", periodo_fecha_inicial);
			tmpHM.put("CAM_OFE_PER_FEC_FIN_SER_REQ", periodo_fecha_final);
			tmpHM.put("posicion", posicion);
			
		
			// existeRegistro gets the prepared rows, the key fields, the name of the position
			// entry and the candidate. A true answer is reported as EROFE0191, always against the
			// service-code field.
			if ( (ValidacionesOfe.existeRegistro(listaServicios, claves, "posicion", tmpHM) )){ 
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0191"); 
				isOK=false;
			}
		}
	
	} catch (Exception e) {
		// The catch adds EROFE0005 with no field key and does not touch isOK. The method returns
		// whatever isOK held when the exception was thrown, which can still be true.
		if (Debug.isErrorEnabled())
		   Debug.error("Execption en ValidacionesServicios.validaRegistroServiciosRequeridos "  , e );
		ip.getMapaMsgErrores().addError("EROFE0005");
	}
	return isOK; 
 }

/********************************************************************************
 * Valida los datos de un registro de servicio iniciado y comprueba
 * que no este repetido en la lista
 * 
 * Parametros:
 * - ip, el estado actual del proceso
 * - oTV (tabla valores)
 * - codServicio
 * - formaRequerimiento
 * - especialidad
 * - areaConocimiento
 * - familiaProfesional
 * - posicion, posicion del registro, si fuera multivaluado
 * - estado, hay que comprobar si registro es nuevo o no
 * - periodo_fecha_inicial
 * - periodo_fecha_final
 * - listaServicios, lista con los registros existentes
 ******************************************************************************** */
 public static boolean validaRegistroServiciosIniciados(
	InterfaceInfoProceso ip,
	InterfaceTV oTV,	
    String codServicio,
	String formaRequerimiento,
	String especialidad,
	String areaConocimiento,
	String familiaProfesional,
	String posicion,
	String estado,
	String periodo_fecha_inicial,
	String periodo_fecha_final,
	List listaServicios ){
	
	// Runs the same sequence of checks as the required-service method, but every error is keyed to
	// the _SER_INI fields and a duplicate is reported with its own code.
	boolean isOK=true;
	try { 	

		// preparaDatosSerIni prepares the existing started-service rows for the duplicate lookup.
		// As above, the argument must be an ArrayList.
		listaServicios = new ArrayList(UtilesClienteOfe.preparaDatosSerIni((ArrayList)listaServicios));

		// *** CODIGO SERVICIO
		if ( codServicio==null){ 
			// A null code gives EROFE0002 and clears isOK; a present but unlisted code gives
			// EROFE0003 below.
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_INI","EROFE0002");
			isOK=false;
		}
		if (codServicio!=null
		&& !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_INI") ){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_INI", "EROFE0003");
			isOK=false;
		}
		// *** FAMILIA PROFESIONAL
		if (familiaProfesional!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familiaProfesional, "CAM_OFE_FAM_PRO_SER_INI")){
			// Family and area errors here also leave isOK as it was, so they do not change the
			// return value.
			ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_INI", "EROFE0003");
		}
		// *** AREA CONOCIMIENTO
		if (areaConocimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaConocimiento, "CAM_OFE_ARE_CON_SER_INI")){
			ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_INI", "EROFE0003");
		}
		// *** FORMA REQUISITO
		if (formaRequerimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaRequerimiento, "CAM_OFE_FOR_REQ_SER_INI")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_INI", "EROFE0003");
			isOK=false;
		}
		// *** ESPECIALIDAD
		if (especialidad!=null){
			// saber si el servicio es de tipo 1 o 2
			int tipoServ=UtilesClienteOfe.tipoServicio(codServicio);
	        // 1 selects ESPEFORM and 2 selects TGBESPFO. With an area, the -TFKARECO table is
	        // searched for the area and speciality as a pair.
	        String origenDato = null;
			if (tipoServ==1) origenDato="ESPEFORM";
			else if (tipoServ==2) origenDato="TGBESPFO";
			if (areaConocimiento!=null){
				origenDato+="-TFKARECO";
				if (origenDato!=null && oTV.getElemento(origenDato,areaConocimiento,especialidad, "CAM_OFE_ESP_SER_INI") == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_INI", "EROFE0003");
					Debug.mensaje("Especialidad no valida");
					isOK=false;
				}
			}else {
				// With no area and a type other than 1 or 2, origenDato stays null and the
				// speciality is not checked.
				if (origenDato!=null
				&&   !ValidaClienteReglas.validaLista(oTV, origenDato, especialidad, "CAM_OFE_ESP_SER_INI") ){
				 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_INI", "EROFE0003");
				 Debug.mensaje("Especialidad no valida");
				 isOK=false;
				}
			}
		}
		
		// *** PERIODO DE FECHA FINAL E INICIAL
		if ( (periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim())) &&
		       (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
		       (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
		       (periodo_fecha_inicial==null || "".equals(periodo_fecha_inicial.trim())) ){
			// Either date filled while the other is blank gives EROFE0423 on the start field. Null
			// and whitespace-only strings both count as blank.
			ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_INI", "EROFE0423");
			isOK=false;
		}
		if ( periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim()) &&
		      periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
					Fecha fecha1 = new Fecha(periodo_fecha_inicial);
					Fecha fecha2 = new Fecha(periodo_fecha_final);
					// EROFE0424 is raised only when comparaFechas returns exactly 1.
					if ( fecha1.comparaFechas(fecha2)==1 ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_INI", "EROFE0424");
						isOK=false;
					}
		}
		
		// *** Debe ser un registro unico
		if ( estado==null || "1".equals(estado)
		){
			// The seven _SER_INI fields form the duplicate key. An estado other than null or "1"
			// skips this test.
			ArrayList claves=new ArrayList();
			claves.add("CAM_OFE_COD_SER_INI");
			claves.add("CAM_OFE_FOR_REQ_SER_INI");
			claves.add("CAM_OFE_ESP_SER_INI");
			claves.add("CAM_OFE_ARE_CON_SER_INI");
			claves.add("CAM_OFE_FAM_PRO_SER_INI");
			claves.add("CAM_OFE_PER_FEC_INI_SER_INI");
			claves.add("CAM_OFE_PER_FEC_FIN_SER_INI");

			HashMap tmpHM = new HashMap();
			tmpHM.put("CAM_OFE_COD_SER_INI", codServicio);
			tmpHM.put("CAM_OFE_FOR_REQ_SER_INI", formaRequerimiento);
			tmpHM.put("CAM_OFE_ESP_SER_INI", especialidad);
			tmpHM.put("CAM_OFE_ARE_CON_SER_INI", areaConocimiento);
			tmpHM.put("CAM_OFE_FAM_PRO_SER_INI", familiaProfesional);
			tmpHM.put("CAM_OFE_PER_FEC_INI_SER_INI", periodo_fecha_inicial);
			tmpHM.put("CAM_OFE_PER_FEC_FIN_SER_INI", periodo_fecha_final);
			tmpHM.put("posicion", posicion);
		
			// A match is reported as EROFE0422 on the code field, not the EROFE0191 used for
			// required services.
			if (ValidacionesOfe.existeRegistro(listaServicios, claves, "posicion", tmpHM)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_INI", "EROFE0422"); 
				isOK=false;
			}
		}

		
	} catch (Exception e) {
		// EROFE0005 is added with no field, and isOK keeps its value at the moment of the
		// exception.
		if (Debug.isErrorEnabled())
		   Debug.error("Execption en ValidacionesServicios.validaRegistroServiciosIniciados "  , e  );
		ip.getMapaMsgErrores().addError("EROFE0005");
	}
	return isOK; 
}  
  
/********************************************************************************
 * Valida los datos de un registro de servicio ofertado y comprueba
 * que no este repetido en la lista
 * 
 * Parametros:
 * - ip, el estado actual del proceso
 * - oTV (tabla valores)
 * - codServicio
 * - formaRequerimiento
 * - especialidad
 * - areaConocimiento
 * - familiaProfesional
 * - posicion, posicion del registro, si fuera multivaluado
 * - estado, hay que comprobar si registro es nuevo o no
 * - periodo_fecha_inicial
 * - periodo_fecha_final
 * - listaServicios, lista con los registros existentes
 ******************************************************************************** */
public static boolean validaRegistroServeisOferts_2(
	InterfaceInfoProceso ip,
	InterfaceTV oTV,
    String codServicio,
	String formaRequerimiento,
	String especialidad,
	String areaConocimiento,
	String familiaProfesional,
	String posicion,
	String estado,
	String periodo_fecha_inicial,
	String periodo_fecha_final,
	List listaServicios)
	{
	
	// Follows the same steps as the two methods above, using the _SER_OFE2 field keys and the same
	// table names for code, family, area, form and speciality.
	boolean isOK=true;
	try {
		
		// preparaDatosSerOfe2 prepares the existing rows, and the result is wrapped in a new
		// ArrayList. A non-ArrayList argument fails at the cast and ends in the catch.
		listaServicios = new ArrayList(UtilesClienteOfe.preparaDatosSerOfe2((ArrayList)listaServicios));
		
		// *** CODIGO SERVICIO
		if ( codServicio==null){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFE2","EROFE0002");
			isOK=false;
		}
		// SERVICIO is the table for service codes in all eight methods.
		if (codServicio!=null
		&& !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_OFE2") ){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFE2", "EROFE0003");
			isOK=false;
		}
		// *** FAMILIA PROFESIONAL
		if (familiaProfesional!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familiaProfesional, "CAM_OFE_FAM_PRO_SER_OFE2")){
			// A rejected family or area is recorded but does not clear isOK.
			ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_OFE2", "EROFE0003");
		}
		// *** AREA CONOCIMIENTO
		if (areaConocimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaConocimiento, "CAM_OFE_ARE_CON_SER_OFE2")){
			ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_OFE2", "EROFE0003");
		}
		// *** FORMA REQUISITO
		if (formaRequerimiento!=null
		&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaRequerimiento, "CAM_OFE_FOR_REQ_SER_OFE2")){
			ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_OFE2", "EROFE0003");
			isOK=false;
		}
		// *** ESPECIALIDAD
		if (especialidad!=null){
			// saber si el servicio es de tipo 1 o 2
			int tipoServ=UtilesClienteOfe.tipoServicio(codServicio);
	        String origenDato = null;
			if (tipoServ==1) origenDato="ESPEFORM";
			else if (tipoServ==2) origenDato="TGBESPFO";
			// An area forces the combined -TFKARECO lookup by area and speciality. getElemento
			// returning null marks the pair as not listed.
			if (areaConocimiento!=null){
				origenDato+="-TFKARECO";
				if (origenDato!=null && oTV.getElemento(origenDato,areaConocimiento,especialidad, "CAM_OFE_ESP_SER_OFE2") == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFE2", "EROFE0003");
					Debug.mensaje("Especialidad no valida");
					isOK=false;
				}
			}else {
				// The plain-table check runs only when tipoServicio gave 1 or 2.
				if (origenDato!=null
				&&   !ValidaClienteReglas.validaLista(oTV, origenDato, especialidad, "CAM_OFE_ESP_SER_OFE2") ){
				 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFE2", "EROFE0003");
				 Debug.mensaje("Especialidad no valida");
				 isOK=false;
				}
			}
		}
		
		// *** PERIODO DE FECHA FINAL E INICIAL
		if ( (periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim())) &&
		       (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
		       (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
		       (periodo_fecha_inicial==null || "".equals(periodo_fecha_inicial.trim())) ){
			// Exactly one date filled, counting whitespace as blank, gives EROFE0423 on the
			// start-date field.
			ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFE2", "EROFE0423");
			isOK=false;
		}
		if ( periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim()) &&
		      periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
					Fecha fecha1 = new Fecha(periodo_fecha_inicial);
					Fecha fecha2 = new Fecha(periodo_fecha_final);
					// Only a result of 1 from comparaFechas gives EROFE0424. Parse or compare
					// exceptions fall to the outer catch.
					if ( fecha1.comparaFechas(fecha2)==1 ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFE2", "EROFE0424");
						isOK=false;
					}
		}
		
		// *** Debe ser un registro unico
		if ( estado==null || "1".equals(estado)){
			// The duplicate key again uses seven fields, and the check runs only for estado null
			// or "1".
			ArrayList claves=new ArrayList();
			claves.add("CAM_OFE_COD_SER_OFE2");
			claves.add("CAM_OFE_FOR_REQ_SER_OFE2");
			claves.add("CAM_OFE_ESP_SER_OFE2");
			claves.add("CAM_OFE_ARE_CON_SER_OFE2");
			claves.add("CAM_OFE_FAM_PRO_SER_OFE2");
			claves.add("CAM_OFE_PER_FEC_INI_SER_OFE2");
			claves.add("CAM_OFE_PER_FEC_FIN_SER_OFE2");

			HashMap tmpHM = new HashMap();
			tmpHM.put("CAM_OFE_COD_SER_OFE2", codServicio);
			tmpHM.put("CAM_OFE_FOR_REQ_SER_OFE2", formaRequerimiento);
			tmpHM.put("CAM_OFE_ESP_SER_OFE2", especialidad);
			tmpHM.put("CAM_OFE_ARE_CON_SER_OFE2", areaConocimiento);
			tmpHM.put("CAM_OFE_FAM_PRO_SER_OFE2", familiaProfesional);
			tmpHM.put("CAM_OFE_PER_FEC_INI_SER_OFE2", periodo_fecha_inicial);
			tmpHM.put("CAM_OFE_PER_FEC_FIN_SER_OFE2", periodo_fecha_final);
			tmpHM.put("posicion", posicion);
		
			// A row reported by existeRegistro gives EROFE0422 on the code field, the same code
			// the started-service method uses.
			if (ValidacionesOfe.existeRegistro(listaServicios, claves, "posicion", tmpHM)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFE2", "EROFE0422"); 
				isOK=false;
			}
		}
	
	} catch (Exception e) {
		// The catch reports EROFE0005 without resetting isOK.
		if (Debug.isErrorEnabled())
		   Debug.error("Execption en ValidacionesServicios.validaRegistroServeisOferts_2 "  , e  );
		ip.getMapaMsgErrores().addError("EROFE0005");
	}
	return isOK;
}

/********************************************************************************
 * Valida los datos de un registro de servicio ofrecido y comprueba
 * que no este repetido en la lista
 * 
 * Parametros:
 * - ip, el estado actual del proceso
 * - codServicio
 * - resultado
 * - motivoRechazo
 * - especialidad
 * - posicion, posicion del registro, si fuera multivaluado
 * - estado, hay que comprobar si registro es nuevo o no
 * - listaServicios, lista con los registros existentes
 * - periodo_fecha_inicial
 * - periodo_fecha_final
 * - oTV (tabla valores)
 ******************************************************************************** */
public static boolean validaRegistroServiciosOfrecidos(
	InterfaceInfoProceso ip,
    String codServicio,
	String resultado,
	String motivoRechazo,
	String especialidad,
	String posicion,
	String estado,
	List listaServicios,
	String periodo_fecha_inicial,
	String periodo_fecha_final,
	InterfaceTV oTV)
	{
	
	// Checks one offered-service record. oTV comes last in the parameters here. There are no form,
	// area or family fields; instead a result and a rejection reason are validated, and each
	// clears isOK when not listed.
	boolean isOK=true;
	try {
	
		// preparaDatosSerOfr prepares the existing offered rows; the argument must be an ArrayList
		// for the cast.
		listaServicios = new ArrayList(UtilesClienteOfe.preparaDatosSerOfr((ArrayList)listaServicios));
		
		if ( codServicio==null){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR","EROFE0002");
			isOK=false;
		}
		if (codServicio!=null
		&& !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codServicio, "CAM_OFE_COD_SER_OFR") ){
			ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0003");
			isOK=false;
		}
		// Result values must be in RESULSERV and rejection reasons in MOTRECSER. A null value
		// skips its check.
		if (resultado!=null
		&& !ValidaClienteReglas.validaLista(oTV, "RESULSERV", resultado, "CAM_OFE_RES_SER_OFR")){
			ip.getMapaMsgErrores().addError("CAM_OFE_RES_SER_OFR", "EROFE0003");
			isOK=false;
		}
		if (motivoRechazo!=null
		&& !ValidaClienteReglas.validaLista(oTV, "MOTRECSER", motivoRechazo, "CAM_OFE_MOT_REC_SER_OFR")){
			ip.getMapaMsgErrores().addError("CAM_OFE_MOT_REC_SER_OFR", "EROFE0003");
			isOK=false;
		}
		// *** ESPECIALIDAD
		if (especialidad!=null){
			// saber si el servicio es de tipo 1 o 2
			int tipoServ=UtilesClienteOfe.tipoServicio(codServicio);
			// Type 0 fails at once with EROFE0003 on the speciality field. Types 1 and 2 check
			// ESPEFORM or TGBESPFO directly, with no area lookup. Any other type leaves the
			// speciality unchecked.
			if (tipoServ==0){
				isOK=false;
				ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFR", "EROFE0003");
			}else if (tipoServ==1){
				if (!ValidaClienteReglas.validaLista(oTV, "ESPEFORM", especialidad, "CAM_OFE_ESP_SER_OFR")){
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFR", "EROFE0003");
					isOK=false;
				}
			}else if (tipoServ==2){
				if (!ValidaClienteReglas.validaLista(oTV, "TGBESPFO", especialidad, "CAM_OFE_ESP_SER_OFR")){
					ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFR", "EROFE0003");
					isOK=false;
				}
			}
		}	
		// *** PERIODO DE FECHA FINAL E INICIAL 
		if ( (periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim())) &&
		       (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
		       (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
		       (periodo_fecha_inicial==null || "".equals(periodo_fecha_inicial.trim())) ){
			// Exactly one of the two dates filled gives EROFE0423 on the start field.
			ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0423");
			isOK=false;
		}
		if ( periodo_fecha_inicial!=null && !"".equals(periodo_fecha_inicial.trim()) &&
		      periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
					Fecha fecha1 = new Fecha(periodo_fecha_inicial);
					Fecha fecha2 = new Fecha(periodo_fecha_final);
					// Only a comparaFechas result of 1 raises EROFE0424.
					if ( fecha1.comparaFechas(fecha2)==1 ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0424");
						isOK=false;
					}
		}
		
		// *** El registro debe ser unico
		if ( estado==null || "1".equals(estado)){
			// Six fields form the key here: code, result, rejection reason, speciality and both
			// dates. estado must be null or "1" for the check to run.
			ArrayList claves=new ArrayList();
			claves.add("CAM_OFE_COD_SER_OFR");
			claves.add("CAM_OFE_RES_SER_OFR");
			claves.add("CAM_OFE_MOT_REC_SER_OFR");
			claves.add("CAM_OFE_ESP_SER_OFR");
			claves.add("CAM_OFE_PER_FEC_INI_SER_OFR");
			claves.add("CAM_OFE_PER_FEC_FIN_SER_OFR");

			HashMap tmpHM = new HashMap();
			tmpHM.put("CAM_OFE_COD_SER_OFR", codServicio);
			tmpHM.put("CAM_OFE_RES_SER_OFR", resultado);
			tmpHM.put("CAM_OFE_MOT_REC_SER_OFR", motivoRechazo);
			tmpHM.put("CAM_OFE_ESP_SER_OFR", especialidad);
			tmpHM.put("CAM_OFE_PER_FEC_INI_SER_OFR", periodo_fecha_inicial);
			tmpHM.put("CAM_OFE_PER_FEC_FIN_SER_OFR", periodo_fecha_final);
			tmpHM.put("posicion", posicion);
		
			// A match gives EROFE0192 on the code field.
			if (ValidacionesOfe.existeRegistro(listaServicios, claves, "posicion", tmpHM)){
				ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0192");
				isOK=false;
			}
		}
	
	} catch (Exception e) {
		if (Debug.isErrorEnabled())
		   Debug.error("Execption en ValidacionesServicios.validaRegistroServiciosOfrecidos ", e );
			// Despite the indentation, this addError is outside the if, so EROFE0005 is added
			// whether or not error logging is enabled. Only the Debug.error call depends on the
			// if.
			ip.getMapaMsgErrores().addError("EROFE0005");
	}
	return isOK; 
}

/**********************************************************************
     * validaDatosServiciosRequeridos(ip,oTV,listaSerReq,todosAlguno)
     * comprueba que todos los datos han sido cumplimentados correctamente 
     *
     * Parametros :
     *  ip (info proceso)
     *  oTV (tabla valores)
     *  listaSerReq = lista con los servicios requeridos
     *  todosAlguno, indicador todos/alguno
     *  
     **********************************************************************/
    public static boolean validaDatosServiciosRequeridos(InterfaceInfoProceso ip
    		,InterfaceTV oTV,List listaSerReq,String todosAlguno){
    	boolean isOK=true;
    	try {
	    	// A null list throws at size(). A row that is not a HashMap throws at the cast. Either
	    	// way the loop ends and the catch adds EROFE0005.
	    	for (int i=0;i<listaSerReq.size();i++){
	     		HashMap serReq=(HashMap)listaSerReq.get(i);
	    		// Each value is cast to String, and a missing key yields null, which skips the
	    		// matching check. Unlike the single-record methods, a missing code is not reported
	    		// here.
	    		String codSer = (String)serReq.get("CAM_OFE_COD_SER_REQ");
	     		String formaReq = (String)serReq.get("CAM_OFE_FOR_REQ_SER_REQ");
	     		String areaCon = (String)serReq.get("CAM_OFE_ARE_CON_SER_REQ");
	    		String espe = (String)serReq.get("CAM_OFE_ESP_SER_REQ");
	     		String familia = (String)serReq.get("CAM_OFE_FAM_PRO_SER_REQ");
	     		// servicios
				if (codSer!=null && !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codSer, "CAM_OFE_COD_SER_REQ") ){
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_REQ", "EROFE0003");
					isOK=false;
				}
				// familia profesional
				if (familia!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familia, "CAM_OFE_FAM_PRO_SER_REQ")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_REQ", "EROFE0003");
				}
				// forma requisito
				if (formaReq!=null
				&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaReq, "CAM_OFE_FOR_REQ_SER_REQ")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_REQ", "EROFE0003");
					isOK=false;
				}
				// area conocimiento
				if (areaCon!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaCon, "CAM_OFE_ARE_CON_SER_REQ")){
					ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_REQ", "EROFE0003");
				}
				// especialidad
				if (espe!=null){
					String origenDato = null;
					// saber si el servicio es de tipo 1 o 2
					int tipoServ=UtilesClienteOfe.tipoServicio(codSer);
					if (tipoServ==1) origenDato="ESPEFORM";
					else if (tipoServ==2) origenDato="TGBESPFO";
					// A type of 0 rejects the speciality straight away, before any table lookup.
					if (tipoServ==0){
						isOK=false;
						ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
					} else if (areaCon!=null){
					   	// With an area, the table becomes, for example, TGBESPFO-TFKARECO for a
					   	// type-2 service. getElemento must then find the area and speciality pair.
					   	origenDato+="-TFKARECO";
						if (oTV.getElemento(origenDato,areaCon,espe, "CAM_OFE_ESP_SER_REQ") == null){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
						 Debug.mensaje("Especialidad no valida");
						 isOK=false;
						}
					}else {						
						if (!ValidaClienteReglas.validaLista(oTV, origenDato, espe, "CAM_OFE_ESP_SER_REQ") ){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_REQ", "EROFE0003");
						 isOK=false;
						}
					}
				}
				// *** PERIODO DE FECHA DE REQUERIMIENTO
				try {
					String periodo_fecha_inicio = (String)serReq.get("CAM_OFE_PER_FEC_INI_SER_REQ");
					String periodo_fecha_final = (String)serReq.get("CAM_OFE_PER_FEC_FIN_SER_REQ");
					// Under && before ||, one date filled while the other is null or blank gives
					// EROFE0423.
					if ( (periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim())) &&
					  (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
 					  (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
					  (periodo_fecha_inicio==null || "".equals(periodo_fecha_inicio.trim())) ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0423");
						isOK=false;
					}
					if ( periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim()) &&
					  periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
								Fecha fecha1 = new Fecha(periodo_fecha_inicio);
								Fecha fecha2 = new Fecha(periodo_fecha_final);
								// Only a result of exactly 1 from comparaFechas gives EROFE0424 on
								// the start field.
								if ( fecha1.comparaFechas(fecha2)==1 ){
									ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_REQ", "EROFE0424");
									isOK=false;
								}
					}
				}catch (FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0424");
					isOK=false;		
				}			
	    	}
	    	
	    	// *** Todos o alguno
			if (todosAlguno!=null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_REQ")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_REQ","EROFE0003");
				isOK=false;
			}
			if (listaSerReq!=null){
				List listaSerReqEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerReq);
				if (listaSerReqEfectiva.size()>=2 && todosAlguno==null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_REQ", "EROFE0002");
					isOK=false;
				}
			}
	    	
    	}catch (Exception e){
    		// Any exception outside the date try, such as a bad cast, ends the method here with
    		// EROFE0005 and keeps the isOK value reached so far.
    		if (Debug.isErrorEnabled())
		   			Debug.error("Execption en ValidacionesServicios.validaDatosServiciosRequeridos ", e );
			      ip.getMapaMsgErrores().addError("EROFE0005");		
    	}
    	return isOK;
    }
    /**********************************************************************
     * validaDatosServiciosOfrecidos(ip,oTV,listaSerOfr,todosAlguno)
     * comprueba que todos los datos han sido cumplimentados correctamente 
     *
     * Parametros :
     *  ip (info proceso)
     *  oTV (tabla valores)
     *  listaSerOfr = lista con los servicios ofrecidos
     *  todosAlguno, indicador todos/alguno
     *  
     **********************************************************************/
    public static boolean validaDatosServiciosOfrecidos(InterfaceInfoProceso ip
    		,InterfaceTV oTV,List listaSerOfr,String todosAlguno){
    	// Checks every offered-service row, reading each value straight from the map and casting
    	// it to String at each use.
    	boolean isOK=true;
    	try {
	    	// A null list or a non-HashMap row throws and is reported as EROFE0005 by the outer
	    	// catch.
	    	for (int i=0;i<listaSerOfr.size();i++){
	     		HashMap serOfr=(HashMap)listaSerOfr.get(i);
	     		// A null code skips the check, so a row with no code is not reported here.
	     		if (serOfr.get("CAM_OFE_COD_SER_OFR")!=null && !ValidaClienteReglas.validaLista(oTV, "SERVICIO", (String)serOfr.get("CAM_OFE_COD_SER_OFR"), "CAM_OFE_COD_SER_OFR") ){
				  ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFR", "EROFE0003");
				  isOK=false;
				}
	     		// Result and rejection reason must be in RESULSERV and MOTRECSER; either failing
	     		// clears isOK.
	     		if (serOfr.get("CAM_OFE_RES_SER_OFR")!=null && !ValidaClienteReglas.validaLista(oTV, "RESULSERV", (String)serOfr.get("CAM_OFE_RES_SER_OFR"), "CAM_OFE_RES_SER_OFR")){
					ip.getMapaMsgErrores().addError("CAM_OFE_RES_SER_OFR", "EROFE0003");
					isOK=false;
				}
	     		if (serOfr.get("CAM_OFE_MOT_REC_SER_OFR")!=null && !ValidaClienteReglas.validaLista(oTV, "MOTRECSER", (String)serOfr.get("CAM_OFE_MOT_REC_SER_OFR"), "CAM_OFE_MOT_REC_SER_OFR")){
					ip.getMapaMsgErrores().addError("CAM_OFE_MOT_REC_SER_OFR", "EROFE0003");
					isOK=false;
				}
				String especialidad = (String)serOfr.get("CAM_OFE_ESP_SER_OFR");
				// *** ESPECIALIDAD
				if (especialidad!=null){
					// saber si el servicio es de tipo 1 o 2
					int tipoServ = UtilesClienteOfe.tipoServicio((String)serOfr.get("CAM_OFE_COD_SER_OFR"));
					// This method has no area lookup and no type-0 rule. A type other than 1 or 2
					// leaves origenDato null, and the speciality is then not checked.
					String origenDato = null;
					if (tipoServ==1)
						 origenDato="ESPEFORM";
					else if (tipoServ==2) origenDato="TGBESPFO";
					if (origenDato != null && !ValidaClienteReglas.validaLista(oTV, origenDato, especialidad, "CAM_OFE_ESP_SER_OFR") ){
						ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFR", "EROFE0003");
						isOK=false;
					}
				}
				
				// *** PERIODO DE FECHA DE REQUERIMIENTO
				try {
					String periodo_fecha_inicio = (String)serOfr.get("CAM_OFE_PER_FEC_INI_SER_OFR");
					String periodo_fecha_final = (String)serOfr.get("CAM_OFE_PER_FEC_FIN_SER_OFR");
					// One of the two dates filled and the other null or blank gives EROFE0423 on
					// the start field.
					if ( (periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim())) &&
					  (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
 					  (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
					  (periodo_fecha_inicio==null || "".equals(periodo_fecha_inicio.trim())) ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0423");
						isOK=false;
					}
					if ( periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim()) &&
					  periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
								Fecha fecha1 = new Fecha(periodo_fecha_inicio);
								Fecha fecha2 = new Fecha(periodo_fecha_final);
								// Only a comparaFechas result of 1 adds EROFE0424.
								if ( fecha1.comparaFechas(fecha2)==1 ){
									ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFR", "EROFE0424");
									isOK=false;
								}
					}
				}catch (FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0424");
					isOK=false;		
				}					
			}
	    	// *** Todos o alguno
			if (todosAlguno!=null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_OFR")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_OFR","EROFE0003");
				isOK=false;
			}
			if (listaSerOfr!=null){
				List listaSerOfrEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerOfr);
				if (listaSerOfrEfectiva.size()>=2 && todosAlguno==null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_OFR", "EROFE0002");
					isOK=false;
				}
			}
    	}catch (Exception e){
    		// EROFE0005 is added for any other exception, and isOK keeps the value reached so far.
    		if (Debug.isErrorEnabled())
		   			Debug.error("Execption en ValidacionesServicios.validaDatosServiciosOfrecidos ", e );
			      ip.getMapaMsgErrores().addError("EROFE0005");
    	}
    	return isOK;
    }
    /**********************************************************************
     * validaDatosServiciosIniciados(ip,oTV,listaSerIni,todosAlguno)
     * comprueba que todos los datos han sido cumplimentados correctamente 
     *
     * Parametros :
     *  ip (info proceso)
     *  oTV
     *  listaSerIni = lista con los servicios iniciados
     *  todosAlguno, indicador todos/alguno
     *  
     **********************************************************************/
    public static boolean validaDatosServiciosIniciados(InterfaceInfoProceso ip
    		,InterfaceTV oTV, List listaSerIni,String todosAlguno){
    	boolean isOK=true;
    	try {
	    	// A null list or a non-HashMap element throws, ending the loop in the outer catch.
	    	for (int i=0;i<listaSerIni.size();i++){
	     		HashMap serIni=(HashMap)listaSerIni.get(i);
	    		String codSer = (String)serIni.get("CAM_OFE_COD_SER_INI");
	     		String formaReq = (String)serIni.get("CAM_OFE_FOR_REQ_SER_INI");
	     		String areaCon = (String)serIni.get("CAM_OFE_ARE_CON_SER_INI");
	    		String espe = (String)serIni.get("CAM_OFE_ESP_SER_INI");
	     		String familia = (String)serIni.get("CAM_OFE_FAM_PRO_SER_INI");
				// A null code skips this check; only a present but unlisted code gives EROFE0003.
				if (codSer!=null && !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codSer, "CAM_OFE_COD_SER_INI") ){
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_INI", "EROFE0003");
					isOK=false;
				}
				// A rejected family, like a rejected area below, adds its error without clearing
				// isOK.
				if (familia!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familia, "CAM_OFE_FAM_PRO_SER_INI")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_INI", "EROFE0003");
				}
				// forma requisito
				if (formaReq!=null
				&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaReq, "CAM_OFE_FOR_REQ_SER_INI")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_INI", "EROFE0003");
					isOK=false;
				}
				// area conocimiento
				if (areaCon!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaCon, "CAM_OFE_ARE_CON_SER_INI")){
					ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_INI", "EROFE0003");
				}
				// especialidad
				if (espe!=null){
					String origenDato = null;
					// saber si el servicio es de tipo 1 o 2
					int tipoServ=UtilesClienteOfe.tipoServicio(codSer);
					if (tipoServ==1)
						 origenDato="ESPEFORM";
					else if (tipoServ==2) origenDato="TGBESPFO";
					// Type 0 rejects the speciality at once; types 1 and 2 continue to the
					// area-qualified or plain table below.
					if (tipoServ==0){
						isOK=false;
						ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_INI", "EROFE0003");
					} else if (areaCon!=null){
					   	// With an area, getElemento must find the area and speciality pair in the
					   	// -TFKARECO table; null means the pair is not there.
					   	origenDato+="-TFKARECO";
						if (oTV.getElemento(origenDato,areaCon,espe, "CAM_OFE_ESP_SER_INI") == null){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_INI", "EROFE0003");
						 Debug.mensaje("Especialidad no valida");
						 isOK=false;
						}
					}else {						
						if (!ValidaClienteReglas.validaLista(oTV, origenDato, espe, "CAM_OFE_ESP_SER_INI") ){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_INI", "EROFE0003");
						 isOK=false;
						}
					}
				}				
				// *** PERIODO DE FECHA DE REQUERIMIENTO
				try {
					String periodo_fecha_inicio = (String)serIni.get("CAM_OFE_PER_FEC_INI_SER_INI");
					String periodo_fecha_final = (String)serIni.get("CAM_OFE_PER_FEC_FIN_SER_INI");
					// One date filled and the other null or blank gives EROFE0423.
					if ( (periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim())) &&
					  (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
 					  (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
					  (periodo_fecha_inicio==null || "".equals(periodo_fecha_inicio.trim())) ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_INI", "EROFE0423");
						isOK=false;
					}
					if ( periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim()) &&
					  periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
								Fecha fecha1 = new Fecha(periodo_fecha_inicio);
								Fecha fecha2 = new Fecha(periodo_fecha_final);
								// Only 1 from comparaFechas gives EROFE0424 on the start field.
								if ( fecha1.comparaFechas(fecha2)==1 ){
									ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_INI", "EROFE0424");
									isOK=false;
								}
					}
				}catch (FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0424");
					isOK=false;		
				}					
			}
			// *** Todos o alguno
			if (todosAlguno!=null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_INI")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_INI","EROFE0003");
				isOK=false;
			}
			if (listaSerIni!=null){
				List listaSerIniEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerIni);
				if (listaSerIniEfectiva.size()>=2 && todosAlguno==null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_INI", "EROFE0002");
					isOK=false;
				}
			}	    	    	
    	}catch (Exception e){
    		// EROFE0005 is added and the current isOK is returned.
    		if (Debug.isErrorEnabled())
		   			Debug.error("Execption en ValidacionesServicios.validaDatosServiciosIniciados ", e );
			      ip.getMapaMsgErrores().addError("EROFE0005");
    	}
    	return isOK;
    }
  /**********************************************************************
     * validaDatosServeisOferts_2(ip,oTV,listaSerOfe2,todosAlguno)
     * comprueba que todos los datos han sido cumplimentados correctamente 
     *
     * Parametros :
     *  ip (info proceso)
     *  oTV
     *  listaSerOfe2 = lista con los servicios ofertados
     *  todosAlguno, indicador todos/alguno
     *  
     **********************************************************************/
    public static boolean validaDatosServeisOferts_2(InterfaceInfoProceso ip
    		,InterfaceTV oTV,List listaSerOfe2,String todosAlguno){
    	boolean isOK=true;
    	try {
	    	for (int i=0;i<listaSerOfe2.size();i++){
	     		HashMap serOfe2=(HashMap)listaSerOfe2.get(i);
	    		String codSer = (String)serOfe2.get("CAM_OFE_COD_SER_OFE2");
	     		String formaReq = (String)serOfe2.get("CAM_OFE_FOR_REQ_SER_OFE2");
	     		String areaCon = (String)serOfe2.get("CAM_OFE_ARE_CON_SER_OFE2");
	    		String espe = (String)serOfe2.get("CAM_OFE_ESP_SER_OFE2");
	     		String familia = (String)serOfe2.get("CAM_OFE_FAM_PRO_SER_OFE2");
				// A null code is not reported; only an unlisted one is.
				if (codSer!=null && !ValidaClienteReglas.validaLista(oTV, "SERVICIO", codSer, "CAM_OFE_COD_SER_OFE2") ){
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_SER_OFE2", "EROFE0003");
					isOK=false;
				}
				// Family and area failures add errors but do not clear isOK.
				if (familia!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TBGFPINT-PARADEMA", familia, "CAM_OFE_FAM_PRO_SER_OFE2")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FAM_PRO_SER_OFE2", "EROFE0003");
				}
				// forma requisito
				if (formaReq!=null
				&& !ValidaClienteReglas.validaLista(oTV, "FORREQSER", formaReq, "CAM_OFE_FOR_REQ_SER_OFE2")){
					ip.getMapaMsgErrores().addError("CAM_OFE_FOR_REQ_SER_OFE2", "EROFE0003");
					isOK=false;
				}
				// area conocimiento
				if (areaCon!=null
				&& !ValidaClienteReglas.validaLista(oTV, "TFKARECO-PARADEMA", areaCon, "CAM_OFE_ARE_CON_SER_OFE2")){
					ip.getMapaMsgErrores().addError("CAM_OFE_ARE_CON_SER_OFE2", "EROFE0003");
				}
				// especialidad
				if (espe!=null){
					String origenDato = null;
					// saber si el servicio es de tipo 1 o 2
					int tipoServ=UtilesClienteOfe.tipoServicio(codSer);
					if (tipoServ==1)
						 origenDato="ESPEFORM";
					else if (tipoServ==2) origenDato="TGBESPFO";
					// Type 0 fails outright with EROFE0003 on the speciality field; types 1 and 2
					// fall through to a table lookup.
					if (tipoServ==0){
						isOK=false;
						ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFE2", "EROFE0003");
					} else if (areaCon!=null){
					   	// For example, a type-1 service with an area is checked as an area and
					   	// speciality pair in ESPEFORM-TFKARECO.
					   	origenDato+="-TFKARECO";
						if (oTV.getElemento(origenDato,areaCon,espe, "CAM_OFE_ESP_SER_OFE2") == null){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFE2", "EROFE0003");
						 Debug.mensaje("Especialidad no valida");
						 isOK=false;
						}
					}else {						
						if (!ValidaClienteReglas.validaLista(oTV, origenDato, espe, "CAM_OFE_ESP_SER_OFE2") ){
						 ip.getMapaMsgErrores().addError("CAM_OFE_ESP_SER_OFE2", "EROFE0003");
						 isOK=false;
						}
					}
				}				
				// *** PERIODO DE FECHA DE REQUERIMIENTO
				try {
					String periodo_fecha_inicio = (String)serOfe2.get("CAM_OFE_PER_FEC_INI_SER_OFE2");
					String periodo_fecha_final = (String)serOfe2.get("CAM_OFE_PER_FEC_FIN_SER_OFE2");
					// Start filled with end blank, or end filled with start blank, gives
					// EROFE0423.
					if ( (periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim())) &&
					  (periodo_fecha_final==null || "".equals(periodo_fecha_final.trim())) ||
 					  (periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim())) &&
					  (periodo_fecha_inicio==null || "".equals(periodo_fecha_inicio.trim())) ){
						ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFE2", "EROFE0423");
						isOK=false;
					}
					if ( periodo_fecha_inicio!=null && !"".equals(periodo_fecha_inicio.trim()) &&
					  periodo_fecha_final!=null && !"".equals(periodo_fecha_final.trim()) ){
								Fecha fecha1 = new Fecha(periodo_fecha_inicio);
								Fecha fecha2 = new Fecha(periodo_fecha_final);
								// A comparaFechas result of exactly 1 is the only case that adds
								// EROFE0424.
								if ( fecha1.comparaFechas(fecha2)==1 ){
									ip.getMapaMsgErrores().addError("CAM_OFE_PER_FEC_INI_SER_OFE2", "EROFE0424");
									isOK=false;
								}
					}
				}catch (FechaException fe){
					ip.getMapaMsgErrores().addError("EROFE0424");
					isOK=false;		
				}					
			}
			// *** Todos o alguno
			if (todosAlguno!=null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_SER_OFE2")){
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_OFE2","EROFE0003");
				isOK=false;
			}
			if (listaSerOfe2!=null){
				List listaSerOfe2Efectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaSerOfe2);
				if (listaSerOfe2Efectiva.size()>=2 && todosAlguno==null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_SER_OFE2", "EROFE0002");
					isOK=false;
				}
			}	    	    	
    	}catch (Exception e){
    		// Any other exception adds EROFE0005, and the method returns isOK as it stood.
    		if (Debug.isErrorEnabled())
		   			Debug.error("Execption en ValidacionesServicios.validaDatosServeisOferts_2 ", e );
			      ip.getMapaMsgErrores().addError("EROFE0005");
    	}	
    	return isOK;
    } 
}
