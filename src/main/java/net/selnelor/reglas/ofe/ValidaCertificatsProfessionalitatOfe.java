package net.selnelor.reglas.ofe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.util.Debug;

/**
 * Checks the professional certificate and competence unit lists of an offer; errors are added to
 * the process error map.
 */
public class ValidaCertificatsProfessionalitatOfe implements InterfaceOferta  {

	/**
	 * Valida los datos de los certificados de profesionalidad
	 * @param ip Info proceso
	 * @param oTV Tablas de validación
	 * @param listaCerPro Lista con los certificados seleccionados
	 * @param todosAlguno TODOS/ALGUNO
	 * @return true si los datos son válidos, false si no
	 */
	public static boolean validaDatosCertificatsProfessionalitat(InterfaceInfoProceso ip, InterfaceTV oTV, List listaCerPro, String todosAlguno) {
		// Stays true unless some check fails; every failure adds its own error, so the checks go
		// on after the first one.
		boolean isOK = true;

		try {
			// A null list skips this loop and the count check.
			for (int i = 0; listaCerPro != null && i < listaCerPro.size(); i++) {
				HashMap certif = (HashMap)listaCerPro.get(i);
				// Entries without a code are not looked up in the validation table.
				if (certif.get("CAM_OFE_CP_COD") != null && !ValidaClienteReglas.validaLista(oTV, "TUVESPCP", (String)certif.get("CAM_OFE_CP_COD"), "CAM_OFE_CP_COD")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_CP_COD", "EROFE0003");
					isOK = false;
				}
			}
			if (todosAlguno != null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_CP")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CP", "EROFE0003");
				isOK = false;
			}

			if (listaCerPro != null) {
				//Obtenemos la lista de registros efectivos
				List listaCPEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaCerPro);
				int numRegPres = 0;
				int numRegAus = 0;
				for (int j=0;j<listaCPEfectiva.size();j++) {
					// A missing flag or "N" counts as present; any other value counts as absent.
					if(((Map)listaCPEfectiva.get(j)).get("CAM_OFE_AUS_CP") != null && !((String)((Map)listaCPEfectiva.get(j)).get("CAM_OFE_AUS_CP")).equals("N"))
						numRegAus += 1;
					else
						numRegPres += 1;
				}			
				if(numRegPres>=2 && todosAlguno == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_CP","EROFE0002");
					isOK = false;
				}
			}
		} catch (Exception e) {
			// An exception adds a general error but returns the current flag, which may still be
			// true.
			if (Debug.isErrorEnabled())
				Debug.error("Execption en ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

	/**
	 * Valida los datos de las unidades de competencia
	 * @param ip Info proceso
	 * @param oTV Tablas de validación
	 * @param listaUniComp Lista con las unidades de competencia seleccionadas
	 * @param todosAlguno TODOS/ALGUNO
	 * @return true si los datos son válidos, false si no
	 */
	public static boolean validaDatosUnitatsCompetencia(InterfaceInfoProceso ip, InterfaceTV oTV, List listaUniComp, String todosAlguno) {
		// Same rules as the certificate check, applied to the UC fields.
		boolean isOK = true;

		try {
			for (int i = 0; listaUniComp != null && i < listaUniComp.size(); i++) {
				HashMap unitat = (HashMap)listaUniComp.get(i);
				if (unitat.get("CAM_OFE_UC_COD") != null && !ValidaClienteReglas.validaLista(oTV, "TUUUNICO", (String)unitat.get("CAM_OFE_UC_COD"), "CAM_OFE_UC_COD")) {
					ip.getMapaMsgErrores().addError("CAM_OFE_UC_COD", "EROFE0003");
					isOK = false;
				}
			}
			if (todosAlguno != null && !ValidaClienteReglas.validaLista(oTV, "TODOSALGUN", todosAlguno, "CAM_OFE_TOD_ALG_UC")) {
				ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_UC", "EROFE0003");
				isOK = false;
			}

			if (listaUniComp != null) {
				//Obtenemos la lista de registros efectivos
				List listaCPEfectiva = UtilesClienteReglas.obtenerItemsNoBorrados(listaUniComp);
				int numRegPres = 0;
				int numRegAus = 0;
				for (int j=0;j<listaCPEfectiva.size();j++) {
					if(((Map)listaCPEfectiva.get(j)).get("CAM_OFE_AUS_UC") != null && !((String)((Map)listaCPEfectiva.get(j)).get("CAM_OFE_AUS_UC")).equals("N"))
						numRegAus += 1;
					else
						numRegPres += 1;
				}
				if(numRegPres>=2 && todosAlguno == null){
					ip.getMapaMsgErrores().addError("CAM_OFE_TOD_ALG_UC","EROFE0002");
					isOK = false;
				}
			}
		} catch (Exception e) {
			if (Debug.isErrorEnabled())
				Debug.error("Execption en ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia ", e);
			ip.getMapaMsgErrores().addError("EROFE0005");
		}
		return isOK;
	}

}
