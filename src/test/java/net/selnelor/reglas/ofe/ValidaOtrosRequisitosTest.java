/*
 * Exercises the remaining requirement checks of an offer: principal and alternative occupation,
 * general requirements, vehicles, driving licences, disabilities, protected groups, professional
 * cards, capacities and experience. Each call gets a fresh request from nuevo(), and pasa or falla
 * read that request's error map afterwards; the experience age cases assert the returned boolean
 * alone. Record checks compare one row against the rows already entered, and list checks weigh the
 * rows against an all-or-some choice. Rows are one-field maps from filas, edited in place to mark
 * them absent or with CAM_ESTADO 2.
 */
package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


import org.junit.Test;

/** Occupation, general requirement, vehicle, licence, disability and experience rules of an offer. */
public class ValidaOtrosRequisitosTest extends ReglaTest {


	/**
	 * Builds one row per code with the inherited fila, in a new ArrayList the tests may edit.
	 */
	private static List filas(String campo, String... codigos) {
		List l = new ArrayList();
		for (int i = 0; i < codigos.length; i++) l.add(fila(campo, codigos[i]));
		return l;
	}

	@Test
	public void ocupacionPrincipal() {
		// Occupation 51201013 at level 4 with 5 in the next argument and last argument A passes.
		pasa(ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, "51201013", "4", "5", null, "1", null, "A"));
		// A missing occupation with other fields set files EROFE0002, yet with last argument V and
		// every field null the check passes.
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, null, "4", null, null, "1", null, "A"));
		pasa(ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, null, null, null, null, null, null, "V"));
		// the professional level must belong to the occupation (TBTNVPRO-TAICLAOC)
		falla("EROFE0023", ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, "51201013", "2", null, null, "1", null, "A"));
		// Level 4 with 1 in the next argument also files EROFE0023.
		falla("EROFE0023", ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, "51201013", "4", "1", null, "1", null, "A"));
		// Giving the occupation itself again in the sixth string files EROFE0024.
		falla("EROFE0024", ValidaOtrosRequisitos.validaDatosOcupacionPrincipal(nuevo(), TV, "51201013", "4", null, null, "1", "51201013", "A"));
	}

	@Test
	public void ocupacionAlternativa() {
		List vacia = new ArrayList();
		// Alternative 51101017 at level 3 passes against principal 51201013 at level 4; the last
		// three arguments are the principal occupation, its level and an optional upper level.
		pasa(ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "3", null, null, "2", "1", null, vacia, "51201013", "4", null));
		// Leaving the sixth string null, where the passing case has 1, files EROFE0002.
		falla("EROFE0002", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "3", null, null, "2", null, null, vacia, "51201013", "4", null));
		falla("EROFE0023", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "1", null, null, "2", "1", null, vacia, "51201013", "4", null));
		// Five existing rows, all the same code, make another file EROFE0097, so repeated rows
		// count towards the limit.
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "3", null, null, "2", "1", null,
				filas("CAM_OFE_OCU_ALT_ALT", "94311011", "94311011", "94311011", "94311011", "94311011"), "51201013", "4", null));
		// against the principal occupation: same level, or a level inside its range
		falla("EROFE0025", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51201013", "4", null, null, "2", "1", null, vacia, "51201013", "4", null));
		// Principal 51101017 from level 3 to 5: the alternative at level 4 lies inside and files
		// EROFE0081.
		falla("EROFE0081", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "4", null, null, "2", "1", null, vacia, "51101017", "3", "5"));
		// Alternative levels 5 to 5 against a principal range of 3 to 4 file EROFE0091.
		falla("EROFE0091", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "5", "5", null, "2", "1", null, vacia, "51101017", "3", "4"));
		// against the alternatives already entered
		List existente = Arrays.asList(fila("CAM_OFE_OCU_ALT_ALT", "51101017", "CAM_OFE_NIV_PRO_OCU_ALT", "3"));
		// The same code and level as the existing row file EROFE0083; the same code at level 4
		// passes.
		falla("EROFE0083", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "3", null, null, "2", "1", null, existente, "51201013", "4", null));
		pasa(ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "4", null, null, "2", "1", null, existente, "51201013", "4", null));
		// An existing row ranging from 3 to 5 makes level 4 fall inside it and file EROFE0106.
		List conRango = Arrays.asList(fila("CAM_OFE_OCU_ALT_ALT", "51101017", "CAM_OFE_NIV_PRO_OCU_ALT", "3", "CAM_OFE_NIV_PRO_ALT_ALT", "5"));
		falla("EROFE0106", ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(nuevo(), TV, "51101017", "4", null, null, "2", "1", null, conRango, "51201013", "4", null));
	}

	@Test
	public void requisitosGenerales() {
		// Ages 18 to 65 with every other field set pass, and equal minimum and maximum ages of 30
		// pass too.
		pasa(ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, "18", "65", "I", "01", "170", "1", null, "S", null, null));
		pasa(ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, "30", "30", null, null, null, null, null, null, null, null));
		// A minimum of 17 files EROFE0236 and a maximum of 17 EROFE0237; a minimum above the
		// maximum, 40 against 30, files EROFE0108.
		falla("EROFE0236", ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, "17", null, null, null, null, null, null, null, null, null));
		falla("EROFE0237", ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, null, "17", null, null, null, null, null, null, null, null));
		falla("EROFE0108", ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, "40", "30", null, null, null, null, null, null, null, null));
		// The fourth or fifth string given alone files EROFE0002.
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, null, null, null, "01", null, null, null, null, null, null));
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosRequisitosGenerales(nuevo(), TV, null, null, null, null, "170", null, null, null, null, null));
	}

	@Test
	public void vehiculosDisponibles() {
		// Vehicle type 2 passes with ages 18 to 65.
		pasa(ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, filas("CAM_OFE_TIP_VEH_DIS", "2"), null, "18", "65"));
		// a truck (TIPOVEHI-EDADNECE: 21) needs candidates of 21 or more
		falla("EROFE0095", ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, filas("CAM_OFE_TIP_VEH_DIS", "4"), null, "18", null));
		// A maximum of 20 also lies below 21, so the same vehicle files EROFE0180.
		falla("EROFE0180", ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, filas("CAM_OFE_TIP_VEH_DIS", "4"), null, null, "20"));
		// Two counted rows without a choice file EROFE0002, and five rows file EROFE0097 even with
		// choice T.
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, filas("CAM_OFE_TIP_VEH_DIS", "1", "2"), null, null, null));
		falla("EROFE0097", ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, filas("CAM_OFE_TIP_VEH_DIS", "1", "2", "3", "4", "1"), "T", null, null));
		List unoBorrado = filas("CAM_OFE_TIP_VEH_DIS", "1", "2");
		((HashMap) unoBorrado.get(1)).put("CAM_ESTADO", "2");
		// The second row's CAM_ESTADO 2 leaves one counted row, so no choice is needed.
		pasa(ValidaOtrosRequisitos.validaDatosVehiculos(nuevo(), TV, unoBorrado, null, null, null));
	}

	@Test
	public void permisosDeConducir() {
		// Licence B passes with ages 18 to 65, and licence 01 with a minimum of 16.
		pasa(ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "B"), null, "18", "65", "N"));
		pasa(ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "01"), null, "16", null, "N"));
		// Licence 11 with minimum 18 files EROFE0229, and licence B with maximum 17 files
		// EROFE0218.
		falla("EROFE0229", ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "11"), null, "18", null, "N"));
		falla("EROFE0218", ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "B"), null, null, "17", "N"));
		// A licence list with the last argument S files EROFE0016; two counted licences without a
		// choice file EROFE0002.
		falla("EROFE0016", ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "B"), null, null, null, "S"));
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, filas("CAM_OFE_PRM_CON", "B", "C"), null, null, null, "N"));
		// a licence marked absent does not count towards the all-or-some choice
		List unaAusente = filas("CAM_OFE_PRM_CON", "B", "C");
		((HashMap) unaAusente.get(1)).put("CAM_OFE_AUS_PRM_CON", "S");
		pasa(ValidaOtrosRequisitos.validaDatosPermisosConducir(nuevo(), TV, unaAusente, null, null, null, "N"));
	}

	@Test
	public void registrosDeVehiculoYPermiso() {
		// Existing vehicle type 3 for the record cases.
		List furgoneta = filas("CAM_OFE_TIP_VEH_DIS", "3");
		pasa(ValidaOtrosRequisitos.validaRegistroVehiculosDisp(nuevo(), TV, "2", "18", null, null, furgoneta));
		falla("EROFE0002", ValidaOtrosRequisitos.validaRegistroVehiculosDisp(nuevo(), TV, null, null, null, null, furgoneta));
		// Repeating type 3 files EROFE0089, but passes when the fourth string is 1.
		falla("EROFE0089", ValidaOtrosRequisitos.validaRegistroVehiculosDisp(nuevo(), TV, "3", null, null, null, furgoneta));
		pasa(ValidaOtrosRequisitos.validaRegistroVehiculosDisp(nuevo(), TV, "3", null, null, "1", furgoneta));
		// Four existing rows, one repeated, make a fifth file EROFE0097.
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroVehiculosDisp(nuevo(), TV, "2", null, null, null, filas("CAM_OFE_TIP_VEH_DIS", "1", "3", "4", "1")));

		List permisoB = filas("CAM_OFE_PRM_CON", "B");
		// Licence C with ages 21 to 65 passes against existing B, while repeating B files
		// EROFE0110.
		pasa(ValidaOtrosRequisitos.validaRegistroPermisosConducir(nuevo(), TV, "C", "21", "65", null, permisoB));
		falla("EROFE0002", ValidaOtrosRequisitos.validaRegistroPermisosConducir(nuevo(), TV, null, null, null, null, permisoB));
		falla("EROFE0110", ValidaOtrosRequisitos.validaRegistroPermisosConducir(nuevo(), TV, "B", null, null, null, permisoB));
		// Three existing licences make a fourth file EROFE0097.
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroPermisosConducir(nuevo(), TV, "D", null, null, null, filas("CAM_OFE_PRM_CON", "A1", "B", "C")));
		// The record check files EROFE0229 for licence 11 with minimum 18, as the list check does.
		falla("EROFE0229", ValidaOtrosRequisitos.validaRegistroPermisosConducir(nuevo(), TV, "11", "18", null, null, permisoB));
	}

	@Test
	public void registrosDeDiscapacidadCarneYCapacidad() {
		List fisica = filas("CAM_OFE_COD_DIS", "1");
		pasa(ValidaOtrosRequisitos.validaRegistroDiscapacidades(nuevo(), TV, "2", null, fisica));
		falla("EROFE0003", ValidaOtrosRequisitos.validaRegistroDiscapacidades(nuevo(), TV, "9", null, fisica));
		// Repeating disability 1 files EROFE0111 and unknown 9 EROFE0003; three rows make a fourth
		// file EROFE0097.
		falla("EROFE0111", ValidaOtrosRequisitos.validaRegistroDiscapacidades(nuevo(), TV, "1", null, fisica));
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroDiscapacidades(nuevo(), TV, "3", null, filas("CAM_OFE_COD_DIS", "1", "2", "1")));

		List manipulador = filas("CAM_OFE_CAR_CER_PRO", "01");
		pasa(ValidaOtrosRequisitos.validaRegistroCertificadosProf(nuevo(), TV, "02", null, manipulador));
		falla("EROFE0003", ValidaOtrosRequisitos.validaRegistroCertificadosProf(nuevo(), TV, "99", null, manipulador));
		// Repeating card 01 files EROFE0114, and five existing rows make a sixth file EROFE0097.
		falla("EROFE0114", ValidaOtrosRequisitos.validaRegistroCertificadosProf(nuevo(), TV, "01", null, manipulador));
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroCertificadosProf(nuevo(), TV, "03", null, filas("CAM_OFE_CAR_CER_PRO", "01", "02", "01", "02", "01")));

		List equipo = filas("CAM_OFE_COD_CAP", "01");
		pasa(ValidaOtrosRequisitos.validaRegistroCapacidad(nuevo(), TV, "02", "3", null, equipo));
		// A capacity without the second string files EROFE0002, value 9 files EROFE0003, and
		// repeating 01 files EROFE0072.
		falla("EROFE0002", ValidaOtrosRequisitos.validaRegistroCapacidad(nuevo(), TV, "02", null, null, equipo));
		falla("EROFE0003", ValidaOtrosRequisitos.validaRegistroCapacidad(nuevo(), TV, "02", "9", null, equipo));
		falla("EROFE0072", ValidaOtrosRequisitos.validaRegistroCapacidad(nuevo(), TV, "01", "1", null, equipo));
		falla("EROFE0097", ValidaOtrosRequisitos.validaRegistroCapacidad(nuevo(), TV, "03", "1", null, filas("CAM_OFE_COD_CAP", "01", "02", "01", "02")));
	}

	@Test
	public void listasDeDiscapacidadesColectivosYCarnes() {
		// An unknown disability 9 files EROFE0003 in the list check.
		falla("EROFE0003", ValidaOtrosRequisitos.validaDatosDiscapacidades(nuevo(), TV, null, filas("CAM_OFE_COD_DIS", "9"), null));
		List dosAusentes = filas("CAM_OFE_COD_DIS", "1", "2", "3");
		((HashMap) dosAusentes.get(0)).put("CAM_OFE_AUS_COD_DIS", "S");
		((HashMap) dosAusentes.get(1)).put("CAM_OFE_AUS_COD_DIS", "S");
		// With two of three rows absent and second argument S, the list passes.
		pasa(ValidaOtrosRequisitos.validaDatosDiscapacidades(nuevo(), TV, "S", dosAusentes, null));

		pasa(ValidaOtrosRequisitos.validaDatosColectivosProtegidos(nuevo(), TV, filas("CAM_OFE_COD_COL_PRO", "01", "02"), "A"));
		falla("EROFE0003", ValidaOtrosRequisitos.validaDatosColectivosProtegidos(nuevo(), TV, filas("CAM_OFE_COD_COL_PRO", "09"), null));
		// A repeated protected group files EROFE0072, the code the capacity record check files for
		// a repeat.
		falla("EROFE0072", ValidaOtrosRequisitos.validaDatosColectivosProtegidos(nuevo(), TV, filas("CAM_OFE_COD_COL_PRO", "01", "01"), "A"));

		List carnes = filas("CAM_OFE_CAR_CER_PRO", "01", "02");
		((HashMap) carnes.get(0)).put("CAM_OFE_AUS_CAR_CER_PRO", "N");
		((HashMap) carnes.get(1)).put("CAM_OFE_AUS_CAR_CER_PRO", "N");
		// Two cards with absence N pass with choice T, file EROFE0002 without a choice and
		// EROFE0016 when the last argument is S.
		pasa(ValidaOtrosRequisitos.validaDatosCarnesProfesionales(nuevo(), TV, carnes, "T", "N"));
		falla("EROFE0002", ValidaOtrosRequisitos.validaDatosCarnesProfesionales(nuevo(), TV, carnes, null, "N"));
		falla("EROFE0016", ValidaOtrosRequisitos.validaDatosCarnesProfesionales(nuevo(), TV, carnes, "T", "S"));
		((HashMap) carnes.get(1)).put("CAM_OFE_AUS_CAR_CER_PRO", "S");
		// Marking the second card absent leaves one, so a null choice passes.
		pasa(ValidaOtrosRequisitos.validaDatosCarnesProfesionales(nuevo(), TV, carnes, null, "N"));
	}

	@Test
	public void experiencia() {
		// Flag S with occupation 51201013 and 5610 passes; flag S with neither files EROFE0004.
		pasa(ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion(nuevo(), TV, "S", "51201013", "5610"));
		falla("EROFE0004", ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion(nuevo(), TV, "S", null, null));
		// An unknown occupation files EROFE0003, and an unknown 9999 in the third field EROFE0116.
		falla("EROFE0003", ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion(nuevo(), TV, null, "99999999", null));
		falla("EROFE0116", ValidaOtrosRequisitos.validaDatosExperienciaOtraOcupacion(nuevo(), TV, null, null, "9999"));
		pasa(ValidaOtrosRequisitos.validaDatosExperienciaEsfuerzoFisico(nuevo(), TV, "S", "1"));
		// Flag N with a value files EROFE0016 and an unknown flag X EROFE0003; the public contact
		// check files EROFE0016 for N with a value too.
		falla("EROFE0016", ValidaOtrosRequisitos.validaDatosExperienciaEsfuerzoFisico(nuevo(), TV, "N", "1"));
		falla("EROFE0003", ValidaOtrosRequisitos.validaDatosExperienciaEsfuerzoFisico(nuevo(), TV, "X", null));
		falla("EROFE0016", ValidaOtrosRequisitos.validaDatosExperienciaCaraPublico(nuevo(), TV, "N", "2"));
		// reference age (OFE_EDA_REF_EXP, 18) plus the experience in years, rounded half-even, may not pass the minimum age
		assertTrue(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, "30", "20"));
		// Taking the first argument as months: 30 is 2.5 years, rounded half-even to 2, and 18 + 2
		// = 20 fits a minimum of 20 but not 19; 42 is 3.5, rounded to 4, giving 22, above 21 and
		// within 22.
		assertFalse(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, "30", "19"));
		assertFalse(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, "42", "21"));
		assertTrue(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, "42", "22"));
		// With no experience the check passes; experience with no minimum age fails.
		assertTrue(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, null, "18"));
		assertFalse(ValidaOtrosRequisitos.validaExperienciaOcupacion(nuevo(), TV, "12", null));
	}
}
