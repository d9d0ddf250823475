/*
 * Exercises the training checks of an offer: training level, regulated qualifications, required
 * training, languages, computer skills, specialities and specific knowledge. Each case gets a
 * fresh request from nuevo(), and pasa or falla then read that request's error map, so the check
 * under test must be the last one called on it. Record checks take one row's fields plus the rows
 * already entered, which the tests use to provoke duplicate and list-size codes; list checks take
 * the rows and an all-or-some choice. The formacion and idioma helpers fill the parameters a test
 * does not vary.
 */
package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;

import org.junit.Test;

/** Training level, qualification, required training, language and skill rules of an offer. */
public class ValidaFormacionOfeTest extends ReglaTest {

	/**
	 * JUnit 4 builds a new test instance per test method, so each test gets its own SiThinlet,
	 * passed to the checks that take it in place of TV.
	 */
	private final SiThinlet st = new SiThinlet();
	/**
	 * Empty list of existing rows, for cases where earlier entries must not affect the result.
	 */
	private final List vacia = new ArrayList();

	/**
	 * Copies the rows into a new ArrayList; Arrays.asList alone would give a fixed-size list
	 * backed by the array.
	 */
	private static List filas(HashMap... filas) {
		return new ArrayList(Arrays.asList(filas));
	}

	@Test
	public void nivelFormativo() {
		pasa(ValidaFormacionOfe.validaDatosNivelFormativo(nuevo(), st, "2", "3", null));
		// An unknown level 9 is expected to file EROFE0003.
		falla("EROFE0003", ValidaFormacionOfe.validaDatosNivelFormativo(nuevo(), st, "9", null, null));
		// With only the third argument set the check files EROFE0002; with only the second set,
		// the next case expects EROFE0035 instead.
		falla("EROFE0002", ValidaFormacionOfe.validaDatosNivelFormativo(nuevo(), st, null, null, "3"));
		falla("EROFE0035", ValidaFormacionOfe.validaDatosNivelFormativo(nuevo(), st, null, "2", null));
	}

	@Test
	public void titulaciones() {
		List superior = filas(fila("CAM_OFE_COD_TIT", "3041"));
		// A full valid record: code 2031 differs from the existing 3041 and the date is yesterday.
		pasa(ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "2031", "N", "N", "1", dia(-1), null, superior));
		falla("EROFE0002", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, null, null, null, null, null, null, superior));
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "9999", null, null, null, null, null, superior));
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "2031", null, null, "9", null, null, superior));
		// Today, dia(0), files EROFE0036 while yesterday passed above, so the obtaining date is
		// expected to lie strictly before the current day.
		falla("EROFE0036", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "2031", null, null, null, dia(0), null, superior));
		// Repeating the existing code 3041 files EROFE0073; the next case passes with the same
		// code once the argument before the list is "1".
		falla("EROFE0073", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "3041", null, null, null, null, null, superior));
		pasa(ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "3041", null, null, null, null, "1", superior));
		// With three qualification rows already entered, a fourth code is expected to file
		// EROFE0097.
		falla("EROFE0097", ValidaFormacionOfe.validaRegistroTitulacion(nuevo(), st, "5061", null, null, null, null, null,
				filas(fila("CAM_OFE_COD_TIT", "1011"), fila("CAM_OFE_COD_TIT", "2031"), fila("CAM_OFE_COD_TIT", "3041"))));

		// The first row carries a date about 400 days back and the second none; with choice T the
		// list passes.
		List dos = filas(fila("CAM_OFE_COD_TIT", "2031", "CAM_OFE_FEC_OBT_TIT_FIN_FOR", dia(-400)), fila("CAM_OFE_COD_TIT", "3041"));
		pasa(ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, dos, "T"));
		falla("EROFE0002", ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, dos, null));
		falla("EROFE0003", ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, dos, "X"));
		// Two rows with the same code file EROFE0073 even with choice T, the code the record check
		// files for a repeat.
		falla("EROFE0073", ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, filas(fila("CAM_OFE_COD_TIT", "2031"), fila("CAM_OFE_COD_TIT", "2031")), "T"));
		// A date one day ahead in a single row files EROFE0036 in the list check too.
		falla("EROFE0036", ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, filas(fila("CAM_OFE_COD_TIT", "2031", "CAM_OFE_FEC_OBT_TIT_FIN_FOR", dia(1))), null));
		((HashMap) dos.get(1)).put("CAM_ESTADO", "2");
		// With the second row's CAM_ESTADO set to 2 one counted row remains, and a null choice
		// passes.
		pasa(ValidaFormacionOfe.validaDatosFormacionReglada(nuevo(), st, dos, null));
	}

	/** validaRegistroFormacionRequerida with the fields a test varies; the rest empty. */
	private boolean formacion(String tipo, String nivel, String area, String uc, String numTit, String fecha, String enCurso, String pfc, List lista) {
		// Passes a fresh request from nuevo(), so ip refers to this call's request when pasa or
		// falla run; the fourth field and the two strings before the list are null.
		return ValidaFormacionOfe.validaRegistroFormacionRequerida(nuevo(), st, tipo, nivel, area, null, uc, numTit, fecha, enCurso, pfc, null, null, lista);
	}

	@Test
	public void registroDeFormacionRequerida() {
		// Type 1 with level 41 and yesterday's date is the smallest accepted record.
		pasa(formacion("1", "41", null, null, null, dia(-1), null, null, vacia));
		// Every field set, including a course in progress (S) with no date, is accepted.
		pasa(ValidaFormacionOfe.validaRegistroFormacionRequerida(nuevo(), st, "7", "51", "03", "IFC", "UC0493_3", "12", null, "S", "N", "1", null, vacia));
		// No type with an area set files EROFE0002, and type 1 without a level files EROFE0037 in
		// the next case.
		falla("EROFE0002", formacion(null, null, "01", null, null, null, null, null, vacia));
		falla("EROFE0037", formacion("1", null, null, null, null, null, null, null, vacia));
		// the level list depends on the type of training
		falla("EROFE0003", formacion("1", "20", null, null, null, null, null, null, vacia));
		// Level 41 passes with type 1 above but is rejected for type 3.
		falla("EROFE0003", formacion("3", "41", null, null, null, null, null, null, vacia));
		// This and the next four cases each add one field to the chosen type and expect their own
		// code, from EROFE0039 to EROFE0043.
		falla("EROFE0039", formacion("1", "41", null, "UC0973_1", null, null, null, null, vacia));
		falla("EROFE0040", formacion("2", null, "01", null, "123", null, null, null, vacia));
		falla("EROFE0041", formacion("1", null, null, null, "123", null, null, null, vacia));
		falla("EROFE0042", formacion("2", null, "01", null, null, null, "S", null, vacia));
		falla("EROFE0043", formacion("2", null, "01", null, null, null, null, "S", vacia));
		falla("EROFE0036", formacion("1", "41", null, null, null, dia(0), null, null, vacia));
		// One existing row of type 1 and level 41: entering the same pair files EROFE0107, while
		// level 71 of the same type passes.
		List bachillerato = filas(fila("CAM_OFE_TIP_FOR_REQ", "1", "CAM_OFE_NIV_FOR_REQ", "41"));
		falla("EROFE0107", formacion("1", "41", null, null, null, null, null, null, bachillerato));
		pasa(formacion("1", "71", null, null, null, null, null, null, bachillerato));
		// The four existing rows all repeat type 1, so the limit code EROFE0097 is expected from
		// the number of rows, not of distinct values.
		falla("EROFE0097", formacion("2", null, "01", null, null, null, null, null, filas(fila("CAM_OFE_TIP_FOR_REQ", "1"),
				fila("CAM_OFE_TIP_FOR_REQ", "1"), fila("CAM_OFE_TIP_FOR_REQ", "1"), fila("CAM_OFE_TIP_FOR_REQ", "1"))));
	}

	@Test
	public void listaDeFormacionRequerida() {
		// A type 1 row with a level and a type 2 row with an area, used together as a valid
		// two-row list.
		HashMap bachillerato = fila("CAM_OFE_TIP_FOR_REQ", "1", "CAM_OFE_NIV_FOR_REQ", "41");
		HashMap area = fila("CAM_OFE_TIP_FOR_REQ", "2", "CAM_OFE_ARE_CON_REQ", "01");
		pasa(ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st, filas(bachillerato, area), "T"));
		falla("EROFE0002", ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st, filas(bachillerato, area), null));
		// clone() gives a separate map holding the same pair, so the list holds a repeat and files
		// EROFE0107 like the record check.
		falla("EROFE0107", ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st, filas(bachillerato, (HashMap) bachillerato.clone()), "T"));
		// Single-row lists are expected to file the same per-row codes as the record check:
		// EROFE0037, EROFE0003 and EROFE0036.
		falla("EROFE0037", ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st, filas(fila("CAM_OFE_TIP_FOR_REQ", "1")), null));
		falla("EROFE0003", ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st, filas(fila("CAM_OFE_TIP_FOR_REQ", "5", "CAM_OFE_NIV_FOR_REQ", "81")), null));
		// A date three days ahead files EROFE0036.
		falla("EROFE0036", ValidaFormacionOfe.validaDatosFormacionRequerida(nuevo(), st,
				filas(fila("CAM_OFE_TIP_FOR_REQ", "1", "CAM_OFE_NIV_FOR_REQ", "41", "CAM_OFE_FEC_OBT_TIT_REQ", dia(3))), null));
	}

	/** validaRegistroIdiomas with the fields a test varies; docencia and lengua propia "N". */
	private boolean idioma(String cod, String global, String lec, String esc, String indInt, String codInt, String indTra, String codTra,
			String condicion, String estado, String ausencia, List lista) {
		// Uses TV rather than st, and leaves the field after the writing level null.
		return ValidaFormacionOfe.validaRegistroIdiomas(nuevo(), TV, cod, global, lec, esc, null, indInt, codInt, indTra, codTra, "N", "N",
				condicion, estado, ausencia, lista);
	}

	@Test
	public void registroDeIdioma() {
		List aleman = filas(fila("CAM_OFE_COD_IDI", "05"));
		// Code 03 with interpretation into 04 passes against the existing row 05.
		pasa(idioma("03", "3", "F", "F", "S", "04", "N", null, "S", null, "N", aleman));
		// With the absence flag S the same code passes with no levels at all.
		pasa(idioma("03", null, null, null, null, null, null, null, "S", null, "S", aleman));
		// A missing code, a missing global level or a missing condition each file EROFE0002.
		falla("EROFE0002", idioma(null, "3", "F", null, null, null, null, null, "S", null, "N", aleman));
		falla("EROFE0002", idioma("03", null, "F", null, null, null, null, null, "S", null, "N", aleman));
		falla("EROFE0002", idioma("03", "3", "F", null, null, null, null, null, null, null, "N", aleman));
		// An unknown code 09 and an unknown global level Z9 each file EROFE0003.
		falla("EROFE0003", idioma("09", "3", "F", null, null, null, null, null, "S", null, "N", aleman));
		falla("EROFE0003", idioma("03", "Z9", "F", null, null, null, null, null, "S", null, "N", aleman));
		// A global level with no reading level files EROFE0004.
		falla("EROFE0004", idioma("03", "3", null, null, null, null, null, null, "S", null, "N", aleman));
		// interpretation / translation language: exactly when its indicator is S, and not the language itself
		falla("EROFE0002", idioma("03", "3", "F", null, "S", null, null, null, "S", null, "N", aleman));
		// A target language given while its indicator is not S files EROFE0016, for interpretation
		// here and for translation two cases below.
		falla("EROFE0016", idioma("03", "3", "F", null, "N", "04", null, null, "S", null, "N", aleman));
		falla("EROFE0002", idioma("03", "3", "F", null, null, null, "S", null, "S", null, "N", aleman));
		falla("EROFE0016", idioma("03", "3", "F", null, null, null, null, "04", "S", null, "N", aleman));
		// Naming the row's own language 03 as target files EROFE0216 for interpretation and
		// EROFE0215 for translation.
		falla("EROFE0216", idioma("03", "3", "F", null, "S", "03", null, null, "S", null, "N", aleman));
		falla("EROFE0215", idioma("03", "3", "F", null, null, null, "S", "03", "S", null, "N", aleman));
		// Repeating the existing language 05 files EROFE0084, but the next case passes once estado
		// is "1".
		falla("EROFE0084", idioma("05", "3", "F", null, null, null, null, null, "S", null, "N", aleman));
		pasa(idioma("05", "3", "F", null, null, null, null, null, "S", "1", "N", aleman));
		// With four rows already entered, a fifth language files EROFE0097.
		falla("EROFE0097", idioma("01", "3", "F", null, null, null, null, null, "S", null, "N", filas(fila("CAM_OFE_COD_IDI", "02"),
				fila("CAM_OFE_COD_IDI", "03"), fila("CAM_OFE_COD_IDI", "04"), fila("CAM_OFE_COD_IDI", "05"))));
	}

	@Test
	public void nivelesMecrDeUnIdioma() {
		// MECR skill levels (A/B, F/G, K/L) must agree with each other and with the global level 2, 3 or 4
		falla("ERDEM0509", idioma("03", "2", "A", "B", null, null, null, null, "S", null, "N", vacia));
		falla("ERDEM0509", idioma("03", "2", "A", "B1", null, null, null, null, "S", null, "N", vacia));
		// Reading and writing F with global level 2 file ERDEM0510, whereas with global level 3
		// neither level code appears.
		falla("ERDEM0510", idioma("03", "2", "F", "F", null, null, null, null, "S", null, "N", vacia));
		// The result is ignored because other codes may still be filed; only the absence of the
		// two level codes in ip's map is checked.
		idioma("03", "3", "F", "F", null, null, null, null, "S", null, "N", vacia);
		assertFalse(ip.getMapaMsgErrores().contieneError("ERDEM0509") || ip.getMapaMsgErrores().contieneError("ERDEM0510"));
		// With the absence flag S, reading F and writing G under level 2 do not file ERDEM0509.
		idioma("03", "2", "F", "G", null, null, null, null, "S", null, "S", vacia);
		assertFalse(ip.getMapaMsgErrores().contieneError("ERDEM0509"));
	}

	@Test
	public void listaDeIdiomas() {
		// A valid row reused below; clone() is a shallow copy, so editing the copy's entries
		// leaves this map unchanged.
		HashMap ingles = fila("CAM_OFE_COD_IDI", "03", "CAM_OFE_NIV_GLO", "3", "CAM_OFE_NIV_LEC", "G", "CAM_OFE_CON_IDI", "S");
		pasa(ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, "2", filas(ingles), "N"));
		// The third argument 2 passes and 9 files EROFE0003; a row with an unknown reading level
		// also files EROFE0003.
		falla("EROFE0003", ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, "9", filas(ingles), "N"));
		falla("EROFE0003", ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, null, filas(fila("CAM_OFE_COD_IDI", "03", "CAM_OFE_NIV_LEC", "Z9")), "N"));
		// A row with only its code files EROFE0004, while the same row with CAM_OFE_AUS_COD_IDI S
		// passes.
		falla("EROFE0004", ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, null, filas(fila("CAM_OFE_COD_IDI", "03")), "N"));
		pasa(ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, null, filas(fila("CAM_OFE_COD_IDI", "03", "CAM_OFE_AUS_COD_IDI", "S")), "N"));
		HashMap interprete = (HashMap) ingles.clone();
		interprete.put("CAM_OFE_IND_INT_IDI", "S");
		// The list check files the interpreter codes of the record check: EROFE0002 for indicator
		// S with no language, EROFE0016 for a language with indicator N.
		falla("EROFE0002", ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, null, filas(interprete), "N"));
		interprete.put("CAM_OFE_IND_INT_IDI", "N");
		interprete.put("CAM_OFE_COD_IDI_INT", "04");
		falla("EROFE0016", ValidaFormacionOfe.validaDatosIdiomas(nuevo(), TV, null, filas(interprete), "N"));
	}

	@Test
	public void conocimientosInformaticos() {
		// One existing row, 01, for the duplicate and limit cases.
		List textos = filas(fila("CAM_OFE_CON_INF", "01"));
		pasa(ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "02", "2", "1", null, textos));
		falla("EROFE0002", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, null, "2", null, null, textos));
		// An unknown value in any of the first three fields files EROFE0003.
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "99", null, null, null, textos));
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "02", "9", null, null, textos));
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "02", null, "9", null, textos));
		// Repeating 01 files EROFE0085; five existing rows, repeats included, make a sixth file
		// EROFE0097.
		falla("EROFE0085", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "01", null, null, null, textos));
		falla("EROFE0097", ValidaFormacionOfe.validaRegistroConInf(nuevo(), TV, "04", null, null, null, filas(fila("CAM_OFE_CON_INF", "01"),
				fila("CAM_OFE_CON_INF", "02"), fila("CAM_OFE_CON_INF", "03"), fila("CAM_OFE_CON_INF", "01"), fila("CAM_OFE_CON_INF", "02"))));

		// Both rows have the absence flag N, so both count towards the choice.
		List dos = filas(fila("CAM_OFE_CON_INF", "01", "CAM_OFE_AUS_CON_INF", "N"), fila("CAM_OFE_CON_INF", "02", "CAM_OFE_AUS_CON_INF", "N"));
		pasa(ValidaFormacionOfe.validaDatosConocimientosInformaticos(nuevo(), TV, dos, "A", "N"));
		falla("EROFE0002", ValidaFormacionOfe.validaDatosConocimientosInformaticos(nuevo(), TV, dos, null, "N"));
		// With the last argument S a non-empty list files EROFE0016.
		falla("EROFE0016", ValidaFormacionOfe.validaDatosConocimientosInformaticos(nuevo(), TV, dos, "A", "S"));
		falla("EROFE0003", ValidaFormacionOfe.validaDatosConocimientosInformaticos(nuevo(), TV,
				filas(fila("CAM_OFE_CON_INF", "01", "CAM_OFE_NIV_CON_INF", "9", "CAM_OFE_AUS_CON_INF", "N")), null, "N"));
		((HashMap) dos.get(0)).put("CAM_OFE_AUS_CON_INF", "S");
		// Marking the first row absent leaves one, so a null choice passes.
		pasa(ValidaFormacionOfe.validaDatosConocimientosInformaticos(nuevo(), TV, dos, null, "N"));
	}

	@Test
	public void especialidadesYConocimientosEspecificos() {
		// Existing speciality IFCT45; entering it again files EROFE0112.
		List ofimatica = filas(fila("CAM_OFE_ESP_FOR", "IFCT45"));
		pasa(ValidaFormacionOfe.validaRegistroEspecialidades(nuevo(), TV, "HOTA01", null, ofimatica));
		falla("EROFE0002", ValidaFormacionOfe.validaRegistroEspecialidades(nuevo(), TV, null, null, ofimatica));
		falla("EROFE0112", ValidaFormacionOfe.validaRegistroEspecialidades(nuevo(), TV, "IFCT45", null, ofimatica));
		List dos = filas(fila("CAM_OFE_ESP_FOR", "IFCT45"), fila("CAM_OFE_ESP_FOR", "HOTA01"));
		// Two rows pass with choice T, file EROFE0002 without a choice and EROFE0016 when the last
		// argument is S.
		pasa(ValidaFormacionOfe.validaDatosEspecialidadFormativaFO(nuevo(), TV, dos, "T", "N"));
		falla("EROFE0002", ValidaFormacionOfe.validaDatosEspecialidadFormativaFO(nuevo(), TV, dos, null, "N"));
		falla("EROFE0016", ValidaFormacionOfe.validaDatosEspecialidadFormativaFO(nuevo(), TV, dos, "T", "S"));
		((HashMap) dos.get(1)).put("CAM_OFE_AUS_ESP_FOR", "S");
		pasa(ValidaFormacionOfe.validaDatosEspecialidadFormativaFO(nuevo(), TV, dos, null, "N"));

		List contabilidad = filas(fila("CAM_OFE_CON_ESP", "02"));
		// Against existing row 02, code 01 passes, unknown 99 files EROFE0003 and a repeat of 02
		// files EROFE0204.
		pasa(ValidaFormacionOfe.validaRegistroConocimientosEspecif(nuevo(), TV, "01", null, contabilidad));
		falla("EROFE0003", ValidaFormacionOfe.validaRegistroConocimientosEspecif(nuevo(), TV, "99", null, contabilidad));
		falla("EROFE0204", ValidaFormacionOfe.validaRegistroConocimientosEspecif(nuevo(), TV, "02", null, contabilidad));
		List dosConocimientos = filas(fila("CAM_OFE_CON_ESP", "01"), fila("CAM_OFE_CON_ESP", "02"));
		// Two rows without a choice file EROFE0002, an unknown code EROFE0003, and the list passes
		// once the first row is marked absent.
		falla("EROFE0002", ValidaFormacionOfe.validaDatosConocimientosEspecificos(nuevo(), TV, dosConocimientos, null));
		falla("EROFE0003", ValidaFormacionOfe.validaDatosConocimientosEspecificos(nuevo(), TV, filas(fila("CAM_OFE_CON_ESP", "99")), null));
		((HashMap) dosConocimientos.get(0)).put("CAM_OFE_AUS_CON_ESP", "S");
		pasa(ValidaFormacionOfe.validaDatosConocimientosEspecificos(nuevo(), TV, dosConocimientos, null));
	}
}
