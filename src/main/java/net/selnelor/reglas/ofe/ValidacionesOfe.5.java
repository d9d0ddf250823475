package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.util.Debug;

/**
 * Static validators for the offer entry screens. Each one keeps checking after the first failure
 * so that every wrong field gets its own message in ip's error map, and returns false if any check
 * failed.
 */
public class ValidacionesOfe implements InterfaceGenericaEntidades, InterfaceOferta,
		InterfaceRelacionTipoDifusionCampos {

	// -- Validaciones pantalla Datos Contractuales del Puesto --
	public static boolean validaDatosContractuales(InterfaceInfoProceso ip, InterfaceTV oTV, String tipoRelCon, String ett,
			String fechaIncorporacion, String duracionContrato, String salarioDesde, String salarioHasta, String jornada,
			String periodo, String numeroHoras, String turnoNocturno, String turnoFestivos, String trabajoDomicilio,
			String indTeletrabajo, String indTransporte, String barreras, String certif)
	{
		boolean isOK = true;
		try {
			if (tipoRelCon != null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Tipo Relación Contractual"
				if (!ValidaClienteReglas.validaLista(oTV, "TDATPREC-PARAOFER", tipoRelCon, "CAM_OFE_TIP_REL_CON")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON", "EROFE0003");
					isOK=false;
				}
			}
			if (ett != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "ETT"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", ett, "CAM_OFE_EMP_TRA_TEM")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_EMP_TRA_TEM", "EROFE0003");
					isOK=false;
				}
			}
			
			if (jornada != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Jornada de trabajo"
				if (!ValidaClienteReglas.validaLista(oTV, "JORNTRAB-PARAOFER", jornada, "CAM_OFE_JOR_TRA")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_JOR_TRA", "EROFE0003");
					isOK=false;
				}
			}
			
			if (periodo!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Periodo"
				if (!ValidaClienteReglas.validaLista(oTV, "TEQPTIEM-PARAOFER", periodo, "CAM_OFE_PER")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0003");
					isOK=false;
				}
			}
			
			if (turnoNocturno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Turno Nocturno"
				if (!ValidaClienteReglas.validaLista(oTV, "THJTURNO-PARAOFER", turnoNocturno, "CAM_OFE_TUR_NOC")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TUR_NOC", "EROFE0003");
					isOK=false;
				}
			}
			
			if (turnoFestivos!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Turnos Festivos"
				if (!ValidaClienteReglas.validaLista(oTV, "THKTURFE-PARAOFER", turnoFestivos, "CAM_OFE_TUR_FES")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TUR_FES", "EROFE0003");
					isOK=false;
				}
			}
			
			if (trabajoDomicilio!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Trabajo en casa"
				if (!ValidaClienteReglas.validaLista(oTV, "INDTRDOM-PARAOFER", trabajoDomicilio, "CAM_OFE_TRA_DOM")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TRA_DOM", "EROFE0003");
					isOK=false;
				}
			}
			
			if (indTeletrabajo!=null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Teletrabajo"
				if (!ValidaClienteReglas.validaLista(oTV, "INDTELTR-PARAOFER", indTeletrabajo, "CAM_OFE_IND_TEL")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_TEL", "EROFE0003");
					isOK=false;
				}
			}

			if (indTransporte!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Disponibilidad Transporte"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indTransporte, "CAM_OFE_IND_TRA")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_IND_TRA", "EROFE0003");
					isOK=false;
				}
			}

			if (barreras!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Barreras Arquitectonicas"
				if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", barreras, "CAM_OFE_BAR_ARQ")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_BAR_ARQ", "EROFE0003");
					isOK=false;
				}
			}
			
			if (certif!=null) { // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Certificado Emitido por"
				if (!ValidaClienteReglas.validaLista(oTV, "TIPCERSOLO", certif, "CAM_OFE_TIP_CER_EMI")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_TIP_CER_EMI", "EROFE0003");
					isOK=false;
				}
			}

			// "0" may pass the list check above and still be rejected here, so both messages can
			// appear for the same field.
			if ("0".equalsIgnoreCase(tipoRelCon)) // Si se ha selecccionado la "No especificada"
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TIP_REL_CON", "EROFE0088");
				isOK = false;
			}

			// Duration is required for any filled relation type other than "1" or "4". With no
			// relation type, nothing is required.
			if (duracionContrato == null && (tipoRelCon != null && ! ("1".equalsIgnoreCase(tipoRelCon) || "4".equalsIgnoreCase(tipoRelCon))))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0027");
				isOK = false;
			}

			// Relation type "1" must have no duration. Type "4" allows a duration but does not
			// require it.
			if (duracionContrato != null && ("1".equalsIgnoreCase(tipoRelCon)))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0016");
				isOK = false;
			}

			if (salarioHasta != null && salarioDesde == null) // Se ha rellenado el salario hasta pero no el desde
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_DES", "EROFE0002");
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_HAS", "EROFE0002");
				isOK = false;
			}

			// Both salaries must parse as int. Non-numeric text throws here, the catch adds the
			// generic EROFE0005 and all later checks in this method are skipped.
			if (salarioDesde != null && salarioHasta != null && Integer.parseInt(salarioDesde) > Integer.parseInt(salarioHasta)) // La cantidad desde es mayor que la hasta
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SAL_MEN_DES", "EROFE0028");
				isOK = false;
			}

			// Jornada "2", "3" or "4" needs a period and a number of hours. Any other jornada must
			// leave the hours empty.
			if ("2".equals(jornada) || "3".equals(jornada) || "4".equals(jornada))
			{
				if (periodo == null) // Si el campo periodo está vacio y es obligatorio
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0029");
					isOK = false;
				}
			}
			
			if ("A".equalsIgnoreCase(periodo)) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_PER", "EROFE0030");
				isOK = false;
			}
			
			if (numeroHoras != null && ! ("2".equalsIgnoreCase(jornada) || "3".equalsIgnoreCase(jornada) || "4".equalsIgnoreCase(jornada)) )
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0031");
				isOK = false;
			}
			
			if (numeroHoras == null && ("2".equalsIgnoreCase(jornada) || "3".equalsIgnoreCase(jornada) || "4".equalsIgnoreCase(jornada)) )
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0032");
				isOK = false;
			}
			
			// Hours are compared against the limits only when both hours and period are present. A
			// missing value has already been reported above.
			if (numeroHoras != null && periodo != null) 
			{
				int numHorasMax = 0;
				int numHorasMin = 0;
				
				// Límites de horas según el periodo: diario, semanal o mensual
				if (periodo.equals("D"))
				{
					numHorasMax = Integer.parseInt("8");
					numHorasMin = Integer.parseInt("0");
				}
				else if (periodo.equals("S"))
				{
					numHorasMax = Integer.parseInt("40"); 
					numHorasMin = Integer.parseInt("0");
				}
				else if (periodo.equals("M"))
				{
					numHorasMax = Integer.parseInt("160");
					numHorasMin = Integer.parseInt("0");
				}
				
				// A zero maximum means the period is not D, S or M, so no upper limit applies. The
				// limit is exclusive: with "D", 7 hours passes and 8 is rejected; with "S", 40 is
				// rejected; with "M", 160 is rejected.
				if (numHorasMax != 0 && Integer.parseInt(numeroHoras) >= numHorasMax)
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0033");
					isOK = false;
				}
				
				// The minimum is always 0 and the test is <=, so at least 1 hour is required,
				// whatever the period.
				if (Integer.parseInt(numeroHoras) <= numHorasMin)
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_HOR", "EROFE0087");
					isOK = false;
				}
			}
		}
		 catch (Exception e) 
		 {
		      if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosContractuales ",e);
		      ip.getMapaMsgErrores().addError("EROFE0005");
		 }
		return isOK;
	} // fin validaDatosContractuales
	
	// -- Versión con validación adicional de la duración para ofertas de tipo 'C' --
	public static boolean validaDatosContractuales(InterfaceInfoProceso ip, InterfaceTV oTV, String tipoOferta, String tipoRelCon, String ett,
			String fechaIncorporacion, String duracionContrato, String salarioDesde, String salarioHasta, String jornada,
			String periodo, String numeroHoras, String turnoNocturno, String turnoFestivos, String trabajoDomicilio,
			String indTeletrabajo, String indTransporte, String barreras, String certif)
			{
		boolean isOK = true;
		try {	
			// Se validan en primer lugar los campos comunes
			isOK &= validaDatosContractuales(ip, oTV, tipoRelCon, ett, fechaIncorporacion, duracionContrato, salarioDesde, salarioHasta, jornada, periodo, numeroHoras, turnoNocturno, turnoFestivos, trabajoDomicilio, indTeletrabajo, indTransporte, barreras, certif);
			
	    	// Validación de la duración del contrato en base a tablas tv
	    	if ("C".equals(tipoOferta) && duracionContrato != null) {
	    		// Si el tipo de oferta es 'C obtengo la duración del contrato
	    		int iDuracion = Integer.parseInt(duracionContrato);
	    		// La duracion máxima se obtiene de la tabla tv
	    		String sDurMax = oTV.getValor("OFE_DUR_MAX_COL_SOC");
	    		// The limit comes from the tv table as text. If it is missing or not numeric, the
	    		// exception goes to the catch below.
	    		int durMax = Integer.parseInt(sDurMax);
	    		if (iDuracion > durMax) {
	    			List lstParam = new ArrayList();
	    			// The limit text is passed as the message parameter, so a limit of "24" is
	    			// shown as 24 in the error.
	    			lstParam.add(sDurMax);
	    			// Si la duración supera el valor de la tabla tv se muestra el error con ese valor como parámetro
	    			ip.getMapaMsgErrores().addError("CAM_OFE_DUR_CON", "EROFE0189", lstParam);
	    			isOK = false;
	    		}    		
	    	}
		}		
		 catch (Exception e) 
		 {
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosContractuales ",e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		 }
		return isOK;
	}
	
		

	// -- Validaciones pantalla Datos Puestos Ofertados --
	public static boolean validaDatosPuestosOfertados(InterfaceInfoProceso ip, String numPueOfe, String strNumPueAmpl, String strNumPueAnu, String strNumCanContra) {
		boolean isOK = true;
		
		try {
			if (numPueOfe == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0002");
				isOK = false;
			}
			
			// Non-numeric text makes new Integer throw. The catch then adds EROFE0005.
			if (numPueOfe != null && (new Integer(numPueOfe).intValue() < 1))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0233");
				isOK = false;
			}
			
			if (strNumPueAmpl != null && (new Integer(strNumPueAmpl).intValue() < 0))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_AMP", "EROFE0241");
				isOK = false;
			}
			
			if (strNumPueAnu != null && (new Integer(strNumPueAnu).intValue() < 0))
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_ANU", "EROFE0242");
				isOK = false;
			}
			
			if (ip.getProceso().equals("MODIFICAR"))
			{
				// A missing count is taken as 0, so an empty contracted count leaves the whole
				// offered plus extended total open to cancellation.
				int intPueOfe = numPueOfe != null?new Integer(numPueOfe).intValue():0;
				int intPueAmpl = strNumPueAmpl != null?new Integer(strNumPueAmpl).intValue():0;
				int intCanContra = strNumCanContra != null?new Integer(strNumCanContra).intValue():0;
				int intPueAnu = strNumPueAnu != null?new Integer(strNumPueAnu).intValue():0;
				
				// Los anulados no pueden superar los ofertados más ampliados menos los contratados
				if (intPueAnu > (intPueOfe+intPueAmpl-intCanContra))
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0240");
					isOK = false;
				}
			}
		} catch (Exception e) 
		{
			if (Debug.isErrorEnabled()) Debug.error("Execption en ValidacionesOfe.validaDatosPuestosOfertados ",e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	// -- Validaciones pantalla Datos Puestos Ofertados, solo número de puestos --
	public static boolean validaDatosPuestosOfertados(InterfaceInfoProceso ip, String numPueOfe) {
		boolean isOK = true;
		
		if (numPueOfe == null) 
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0002");
			isOK = false;
		}
		
		if (numPueOfe != null && (new Integer(numPueOfe).intValue() < 1))
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_NUM_PUE_OFE", "EROFE0233");
			isOK = false;
		}

		return isOK;
	}

	// -- Validaciones pantalla Requisitos Generales Ofertados --
	public static boolean validaDatosRequisitosGenerales(InterfaceInfoProceso ip, InterfaceTV oTV, String edadMinima, String edadMaxima, String sexo, String signoAltura, String estatura, String situacionLaboral, String alojamiento, String disponViajar) {
		boolean isOK = true;
		
		if (sexo != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Sexo"
			if (!ValidaClienteReglas.validaLista(oTV, "TCMCSEXO", sexo, "CAM_OFE_SEX_REC")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SEX_REC", "EROFE0003");
				isOK=false;
			}
		}

		if (signoAltura!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Signo Altura"
			if (!ValidaClienteReglas.validaLista(oTV, "TCNSIGAL", signoAltura, "CAM_OFE_SIG_ALT")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SIG_ALT", "EROFE0003");
				isOK=false;
			}
		}
		
		if (situacionLaboral!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Situación Laboral Actual"
			if (!ValidaClienteReglas.validaLista(oTV, "TCTSITLA", situacionLaboral, "CAM_OFE_SIT_LAB_ACT")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_SIT_LAB_ACT", "EROFE0003");
				isOK=false;
			}
		}

		if (disponViajar!= null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Disponibilidad para Viajar"
			if (!ValidaClienteReglas.validaLista(oTV, "DISPVIAJ", disponViajar, "CAM_OFE_DIS_VIA")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_DIS_VIA", "EROFE0003");
				isOK=false;
			}
		}

		// The ages are compared only when both are filled. Equal ages pass.
		if (edadMaxima!= null && edadMinima!= null && Integer.parseInt(edadMinima) > Integer.parseInt(edadMaxima)) // La edad mínima es superior a la máxima
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MAX_REC", "EROFE0108");
			isOK=false;
		}
		
		// Choosing a height sign makes the height itself required.
		if (signoAltura!= null && estatura== null) 
		{
			ip.getMapaMsgErrores().addError("CAM_OFE_EST", "EROFE0002");
			isOK=false;
		}

		return isOK;
	}

	// -- Validaciones pantalla Vehiculos --
	public static boolean validaDatosVehiculos(InterfaceInfoProceso ip, InterfaceTV oTV, List listaVehiculos, String todosAlguno, String strEdadMinima) {
		boolean isOK = true;

		boolean check = false;
		int i = 0;
		String strEdadNecesaria = null;
		
		// The all or some value is checked against its list whenever it is given, even if there
		// are fewer than two items.
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_VEH")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaVehiculos != null) {  // Compruebo si existen vehiculos
			// Only items not marked as deleted count for the age check and for the two-item rule.
			List listaVehiculosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaVehiculos);
			if (strEdadMinima != null) { // Si se ha rellenado la edad mínima comprobamos que la edad mínima sea acorde a las edades requeridas 
				check = true;
				i = 0;
				// The loop stops at the first vehicle that needs a higher age than the minimum, so
				// at most one EROFE0095 is added.
				while (i < listaVehiculosEfectiva.size() && check) {
					// Hay elementos en la tabla y la edad mínima dada es inferior a las necesarias 
					HashMap vehiculo = (HashMap) listaVehiculosEfectiva.get(i);					
					// If the vehicle type has no age in the table, the default "" makes parseInt
					// throw. This method has no catch, so the exception reaches the caller.
					strEdadNecesaria = oTV.getElemento("TIPOVEHI-EDADNECE", (String) vehiculo.get("CAM_OFE_TIP_VEH_DIS"), "");					
					int edadMinima = Integer.parseInt(strEdadMinima);
					int edadNecesaria = Integer.parseInt(strEdadNecesaria);
					if (edadMinima < edadNecesaria)
					{
						check = false; // Permite salir del bucle
						ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0095");
						isOK = false;
					}
					i++;
				}
			}
			// Two or more effective vehicles require the all or some choice. A single vehicle does
			// not.
			if (listaVehiculosEfectiva.size() >= 2 && todosAlguno == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_VEH", "EROFE0002");
				isOK=false;
			}
		}		
		
		return isOK;
	}

	// -- Validaciones pantalla Permiso Conducir --
	public static boolean validaDatosPermisosConducir(InterfaceInfoProceso ip, InterfaceTV oTV, List listaPermisos, String todosAlguno, String strEdadMinima) {
		boolean isOK = true;

		boolean check = false;
		int i = 0;
		
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_PER_CON")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaPermisos != null) {  // Compruebo si existen permisos
			List listaPermisosEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaPermisos);

			if (strEdadMinima != null) { // Si se ha rellenado la edad mínima comprobamos que existan permisos de conducir acordes a las edades requeridas

				String strEdadNecesaria = null;
				check = true;
				while (i < listaPermisosEfectiva.size() && check) 
				{
					// Hay elementos en la tabla y la edad mínima dada es inferior a las necesarias
					HashMap carnet = (HashMap) listaPermisosEfectiva.get(i);
					// Licences with no age in the table are skipped, unlike vehicles, so a missing
					// age never throws here.
					strEdadNecesaria = oTV.getElemento("TCBPECON", (String)carnet.get("CAM_OFE_PRM_CON"), "");
					if (strEdadNecesaria != null && !"".equals(strEdadNecesaria)) {
						int edadMinima = Integer.parseInt(strEdadMinima);
						int edadNecesaria = Integer.parseInt(strEdadNecesaria);
						if (edadMinima < edadNecesaria)
						{
							check = false; // Permite salir del bucle
							ip.getMapaMsgErrores().addError("CAM_OFE_EDA_MIN_REC", "EROFE0093");
							isOK = false;
						}
					}
					i++;
				}
			}
			// The same two-item rule as for vehicles applies, counted over effective licences.
			if (listaPermisosEfectiva.size() >= 2 && todosAlguno == null) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_PER_CON", "EROFE0002");
				isOK=false;
			}
		}
		
		return isOK;
	}

	// -- Validaciones pantalla Discapacidades --
	public static boolean validaDatosDiscapacidades(InterfaceInfoProceso ip, InterfaceTV oTV, String indDiscapacidad, List listaDiscapacidades, String todosAlguno) {
		boolean isOK = true;

		int numRegPres = 0;
		int numRegAus = 0;
		
		if (indDiscapacidad != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Prestación Discapacidad"
			if (!ValidaClienteReglas.validaLista(oTV, "TBIINETT", indDiscapacidad, "CAM_OFE_IND_PRE_DIS")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_IND_PRE_DIS", "EROFE0003");
				isOK=false;
			}
		}

		// The code check runs over the raw list, so items marked as deleted are validated too.
		for (int i = 0; listaDiscapacidades != null && i < listaDiscapacidades.size(); i++) 
		{
			HashMap discapacidad = (HashMap) listaDiscapacidades.get(i);
			
			if (discapacidad.get("CAM_OFE_COD_DIS") != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Codigo Discapacidad"
				if (!ValidaClienteReglas.validaLista(oTV, "DISCAPAC-PARAOFER", (String)discapacidad.get("CAM_OFE_COD_DIS"), "CAM_OFE_COD_DIS")) 
				{
					ip.getMapaMsgErrores().addError("CAM_OFE_COD_DIS", "EROFE0003");
					isOK=false;
				}
			}			
		}
		
		if (todosAlguno != null) {  // Si existe compruebo si se ha seleccionado el valor correcto para el campo "Todos"
			if (!ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_DIS")) 
			{
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0003");
				isOK=false;
			}
		}
		
		if (listaDiscapacidades != null) { // Si existe alguna
			List listaDiscEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaDiscapacidades);			
			for (int i = 0; i < listaDiscEfectiva.size(); i++) 
			{
				// Cuento cuántas discapacidades tienen marca de ausencia distinta de "N" y cuántas no
				if (((Map) listaDiscEfectiva.get(i)).get("CAM_OFE_AUS_COD_DIS") != null && !((String)((Map) listaDiscEfectiva.get(i)).get("CAM_OFE_AUS_COD_DIS")).equals("N"))
				{
					numRegAus++;
				}
				else {
					numRegPres++;
				}
			}
			// Only present items count toward the rule. Example: 3 items, 2 marked absent, need no
			// all or some choice. 2 present items need it.
			if (numRegPres >= 2 && todosAlguno == null) 
			{
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_DIS", "EROFE0002");
					isOK=false;
			}
		}
		return isOK;
	}


}
