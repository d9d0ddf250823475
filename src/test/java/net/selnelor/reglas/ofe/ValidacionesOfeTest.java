/*
 * Checks the offer rules of ValidacionesOfe one area at a time: the offer identifier, each
 * numbered screen tab passed to validaDatosAlta, unemployment and candidate-search data, diffusion
 * and query dates, and the client checks for concluding, cancelling, copying and sharing an offer.
 * Most cases build one valid screen map, change a single field with con, and expect one error code
 * through pasa or falla. The helpers fila, nuevo, pasa, falla, dia and TV come from ReglaTest.
 * Calls that take nuevo() get a fresh one each time.
 */
package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.obj.InfoError;
import net.obj.InfoOfe;
import net.selnelor.sithinlet.SiThinlet;

import org.junit.Test;

/** Offer rules of ValidacionesOfe that registering, modifying, copying and querying offers rest on. */
public class ValidacionesOfeTest extends ReglaTest {

	/**
	 * One SiThinlet per test instance. JUnit 4 builds a new instance for each test method, so no
	 * test shares its st with another. It goes to every validator that takes it, and alta passes
	 * it to validaDatosAlta.
	 */
	private final SiThinlet st = new SiThinlet();

	/**
	 * Wraps the key/value pairs from fila in an InfoOfe. It serves as the stored offer in alta and
	 * as the offer under check in the conclusion, copy and sharing cases.
	 */
	private static InfoOfe oferta(String... claveValor) {
		InfoOfe o = new InfoOfe();
		o.putAll(fila(claveValor));
		return o;
	}

	/**
	 * Runs validaDatosAlta on one tab (subsolapa) of the screen. The stored offer holds only its
	 * type, so tipoOfertaGuardada is the type that type-dependent rules see. The itinerant-post
	 * case and the collaboration-duration case change only this argument to C, while the screen
	 * map keeps its own CAM_OFE_TIP_OFE.
	 */
	private boolean alta(int subsolapa, HashMap pantalla, String tipoOfertaGuardada) {
		return ValidacionesOfe.validaDatosAlta(nuevo(), st, subsolapa, pantalla, oferta("CAM_OFE_TIP_OFE", tipoOfertaGuardada));
	}

	@Test
	public void identificadorDeOferta() {
		// Built from today's date so the passing case has a valid year. "123" (three digits) and
		// "1899" both give EROFE0007, while "19a0" gives the separate non-numeric code EROFE0005.
		String ano = String.valueOf(LocalDate.now().getYear());
		pasa(ValidacionesOfe.validaIdenOfer(nuevo(), ano, "09", "123"));
		falla("EROFE0009", ValidacionesOfe.validaIdenOfer(nuevo(), "", "09", "123"));
		falla("EROFE0007", ValidacionesOfe.validaIdenOfer(nuevo(), "123", "09", "123"));
		falla("EROFE0007", ValidacionesOfe.validaIdenOfer(nuevo(), "1899", "09", "123"));
		falla("EROFE0005", ValidacionesOfe.validaIdenOfer(nuevo(), "19a0", "09", "123"));
		// The second part needs two digits and an accepted value: "9" and "99" both give
		// EROFE0008, while "09" passes. A letter in the third part gives RN-000208.
		falla("EROFE0008", ValidacionesOfe.validaIdenOfer(nuevo(), ano, "9", "123"));
		falla("EROFE0008", ValidacionesOfe.validaIdenOfer(nuevo(), ano, "99", "123"));
		falla("RN-000208", ValidacionesOfe.validaIdenOfer(nuevo(), ano, "09", "12a"));
	}

	/**
	 * A general-data tab (subsolapa 1) that passes: type A, a pairing value, situation 03, and a
	 * contact person, phone and email.
	 */
	private static HashMap datosGenerales() {
		return fila("CAM_OFE_TIP_OFE", "A", "CAM_OFE_EMP_OCU_TIT", "O", "CAM_OFE_COD_SIT_OFE", "03",
				"CAM_OFE_PER_CON", "Ana Puig", "CAM_OFE_TEL_CON", "934000000", "CAM_OFE_COR_ELE_CON", "ana@empresa.es");
	}

	/**
	 * Copies base before merging the overrides, so each case starts from an untouched valid
	 * screen. A null override empties a mandatory field in the cases below.
	 */
	private HashMap con(HashMap base, String... claveValor) {
		HashMap m = new HashMap(base);
		m.putAll(fila(claveValor));
		return m;
	}

	@Test
	public void subsolapaDatosGenerales() {
		pasa(alta(1, datosGenerales(), "A"));
		// A missing type gives EROFE0002 and the unknown "Z" gives EROFE0003. The same two codes,
		// for an empty field and a bad value, recur across the tabs.
		falla("EROFE0002", alta(1, con(datosGenerales(), "CAM_OFE_TIP_OFE", null), "A"));
		falla("EROFE0003", alta(1, con(datosGenerales(), "CAM_OFE_TIP_OFE", "Z"), "A"));
		// pairing is mandatory except for type V
		falla("EROFE0002", alta(1, con(datosGenerales(), "CAM_OFE_EMP_OCU_TIT", null), "A"));
		// Emptying the pairing passes here because both the screen type and the stored type are V.
		pasa(alta(1, con(datosGenerales(), "CAM_OFE_TIP_OFE", "V", "CAM_OFE_EMP_OCU_TIT", null), "V"));
		falla("EROFE0003", alta(1, con(datosGenerales(), "CAM_OFE_COD_SIT_OFE", "99"), "A"));
		// A CAM_OFE_MOT_CON of 01 is rejected with EROFE0003 alongside situation 03.
		falla("EROFE0003", alta(1, con(datosGenerales(), "CAM_OFE_MOT_CON", "01"), "A"));
		falla("EROFE0002", alta(1, con(datosGenerales(), "CAM_OFE_PER_CON", null), "A"));
		// Phone, fax and email each have their own format code: a five-digit phone gives
		// EROFE0010, a one-digit fax EROFE0011, and "ana@" with no domain EROFE0012.
		falla("EROFE0010", alta(1, con(datosGenerales(), "CAM_OFE_TEL_CON", "12345"), "A"));
		falla("EROFE0011", alta(1, con(datosGenerales(), "CAM_OFE_FAX_CON", "1"), "A"));
		falla("EROFE0012", alta(1, con(datosGenerales(), "CAM_OFE_COR_ELE_CON", "ana@"), "A"));
	}

	/**
	 * A selection tab (subsolapa 2) that passes: entity 2, delivery type 2 in form 3, and the
	 * selection email that form 3 needs.
	 */
	private static HashMap seleccion() {
		return fila("CAM_OFE_ENT_SEL", "2", "CAM_OFE_TIP_ENV_PRE_CAN", "2", "CAM_OFE_FOR_ENV_PRE_CAN", "3",
				"CAM_OFE_COR_ELE_SEL", "seleccion@empresa.es");
	}

	@Test
	public void subsolapaSeleccionDeCandidatos() {
		pasa(alta(2, seleccion(), "A"));
		falla("EROFE0002", alta(2, con(seleccion(), "CAM_OFE_ENT_SEL", null), "A"));
		falla("EROFE0003", alta(2, con(seleccion(), "CAM_OFE_ENT_SEL", "7"), "A"));
		// company id and name only when a third company selects
		falla("EROFE0016", alta(2, con(seleccion(), "CAM_OFE_CIF_NIF_EMP_SEL", "12345678Z"), "A"));
		falla("EROFE0016", alta(2, con(seleccion(), "CAM_OFE_ENT_SEL", "1", "CAM_OFE_NIF_PER_SEL", "12345678Z"), "A"));
		// With entity 2 a person NIF is allowed, so "12345678A" reaches the letter check. Under
		// the mod-23 rule, 12345678 leaves 14, whose letter is Z, so A gives EROFE0015.
		falla("EROFE0015", alta(2, con(seleccion(), "CAM_OFE_NIF_PER_SEL", "12345678A"), "A"));
		// Delivery rules: no form gives EROFE0017, delivery type 1 with these data EROFE0018, form
		// 2 with delivery type 2 EROFE0019, and form 3 without the selection email EROFE0020.
		falla("EROFE0017", alta(2, con(seleccion(), "CAM_OFE_FOR_ENV_PRE_CAN", null), "A"));
		falla("EROFE0018", alta(2, con(seleccion(), "CAM_OFE_TIP_ENV_PRE_CAN", "1"), "A"));
		falla("EROFE0019", alta(2, con(seleccion(), "CAM_OFE_FOR_ENV_PRE_CAN", "2"), "A"));
		falla("EROFE0020", alta(2, con(seleccion(), "CAM_OFE_COR_ELE_SEL", null), "A"));
		// A con with no pairs is just a private copy, so putting the address list here does not
		// affect later calls to seleccion(). A row holding only a street name gives EROFE0002.
		HashMap pantalla = con(seleccion());
		pantalla.put("AGR_OFE_DAT_DIR_SEL", new ArrayList(Arrays.asList(fila("CAM_OFE_NOM_VIA_PUB", "Mayor"))));
		falla("EROFE0002", alta(2, pantalla, "A"));
		// the same selection address twice
		HashMap direccion = fila("CAM_OFE_TIP_VIA_PUB", "CL", "CAM_OFE_NOM_VIA_PUB", "Mayor", "CAM_OFE_NUM_VIA_PUB", "1",
				"CAM_OFE_PRO_SEL", "08", "CAM_OFE_MUN", "08019", "CAM_OFE_COD_POS", "08001");
		// The new address is compared with the saved ones: an exact copy gives EROFE0226, while
		// changing only the street number to 2 passes.
		falla("EROFE0226", ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(direccion, Arrays.asList(con(direccion)), nuevo()));
		pasa(ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(direccion, Arrays.asList(con(direccion, "CAM_OFE_NUM_VIA_PUB", "2")), nuevo()));
	}

	/**
	 * A location tab (subsolapa 3) that passes: scope 1 in country 724 with province,
	 * municipality, postcode and locality.
	 */
	private static HashMap ubicacion() {
		return fila("CAM_OFE_AMB_UBI", "1", "CAM_OFE_PAI", "724", "CAM_OFE_PRO", "08", "CAM_OFE_MUN_UBI", "08019",
				"CAM_OFE_COD_POS_UBI", "08001", "CAM_OFE_LOC_UBI", "0801901");
	}

	@Test
	public void subsolapaUbicacionDelPuesto() {
		pasa(alta(3, ubicacion(), "A"));
		falla("EROFE0003", alta(3, con(ubicacion(), "CAM_OFE_PAI", "999"), "A"));
		falla("EROFE0002", alta(3, con(ubicacion(), "CAM_OFE_PAI", null), "A"));
		falla("EROFE0002", alta(3, con(ubicacion(), "CAM_OFE_AMB_UBI", null), "A"));
		falla("EROFE0002", alta(3, con(ubicacion(), "CAM_OFE_MUN_UBI", null), "A"));
		// Scope 2 with country 250 and nothing else gives EROFE0002. It passes once
		// CAM_OFE_COM_AUT_NUT is filled, as the next case shows.
		falla("EROFE0002", alta(3, fila("CAM_OFE_AMB_UBI", "2", "CAM_OFE_PAI", "250"), "A"));
		pasa(alta(3, fila("CAM_OFE_AMB_UBI", "2", "CAM_OFE_PAI", "250", "CAM_OFE_COM_AUT_NUT", "FR10"), "A"));
		// itinerant post: needs at least one location, and is not allowed for type C
		falla("EROFE0004", alta(3, con(ubicacion(), "CAM_OFE_AMB_UBI", "4"), "A"));
		falla("EROFE0021", alta(3, con(ubicacion(), "CAM_OFE_AMB_UBI", "4"), "C"));
		// itinerante is changed in place. First it gets a row with a province, which passes. Then
		// its list is replaced by a row without CAM_OFE_PRO_ITI, which counts as no location and
		// gives EROFE0004 again.
		HashMap itinerante = con(ubicacion(), "CAM_OFE_AMB_UBI", "4");
		itinerante.put("AGR_OFE_DAT_UBI_ITI", new ArrayList(Arrays.asList(fila("CAM_OFE_PRO_ITI", "17"))));
		pasa(alta(3, itinerante, "A"));
		itinerante.put("AGR_OFE_DAT_UBI_ITI", new ArrayList(Arrays.asList(fila("CAM_OFE_DAT", "x"))));
		falla("EROFE0004", alta(3, itinerante, "A"));
		// address of the post: needs a municipality, and a floor needs the whole street
		falla("EROFE0022", alta(3, fila("CAM_OFE_AMB_UBI", "3", "CAM_OFE_PAI", "826", "CAM_OFE_NOM_VIA_PUB_DPT", "Baker St"), "A"));
		// A floor with a street type but no street name or number gives EROFE0002. The next case
		// fills in name and number and passes.
		falla("EROFE0002", alta(3, con(ubicacion(), "CAM_OFE_TIP_VIA_PUB_DPT", "CL", "CAM_OFE_PIS_DPT", "2"), "A"));
		pasa(alta(3, con(ubicacion(), "CAM_OFE_TIP_VIA_PUB_DPT", "CL", "CAM_OFE_NOM_VIA_PUB_DPT", "Mayor",
				"CAM_OFE_NUM_VIA_PUB_DPT", "3", "CAM_OFE_PIS_DPT", "2"), "A"));
		// a new itinerant location may not repeat a province or a municipality already entered
		List soloProvincia = Arrays.asList(fila("CAM_OFE_PRO_ITI", "08"));
		List conMunicipio = Arrays.asList(fila("CAM_OFE_PRO_ITI", "08", "CAM_OFE_MUN_ITI", "08019"));
		// Registers one itinerant row against the rows already entered. A municipality without a
		// province gives EROFE0002, and province 99 gives EROFE0003. A saved province-only row for
		// 08 blocks any new row in 08, with or without a municipality. A saved 08/08019 row blocks
		// only 08019, so 08015 and province 17 pass.
		falla("EROFE0002", ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, null, "08019", null, new ArrayList()));
		falla("EROFE0003", ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "99", null, null, new ArrayList()));
		falla("EROFE0080", ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "08", null, null, soloProvincia));
		falla("EROFE0080", ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "08", "08015", null, soloProvincia));
		falla("EROFE0080", ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "08", "08019", null, conMunicipio));
		pasa(ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "08", "08015", null, conMunicipio));
		pasa(ValidacionesOfe.validaRegistroDatosUbicacionItinerante(nuevo(), TV, "17", null, null, conMunicipio));
	}

	/**
	 * A contract tab (subsolapa 5) that passes: relation 1, no temp agency, full day 1, salary
	 * from 1200 to 1500, and 2 posts.
	 */
	private static HashMap contrato() {
		return fila("CAM_OFE_TIP_REL_CON", "1", "CAM_OFE_EMP_TRA_TEM", "N", "CAM_OFE_JOR_TRA", "1",
				"CAM_OFE_SAL_MEN_DES", "1200", "CAM_OFE_SAL_MEN_HAS", "1500", "CAM_OFE_NUM_PUE_OFE", "2");
	}

	@Test
	public void subsolapaContratoDuracionYSalario() {
		pasa(alta(5, contrato(), "A"));
		falla("EROFE0003", alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "9"), "A"));
		// Relation 2 without CAM_OFE_DUR_CON gives EROFE0027, while relation 4 passes without one.
		// A duration with relation 1 gives EROFE0016. A lower salary of 2000 above the upper 1500
		// gives EROFE0028.
		falla("EROFE0027", alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "2"), "A"));
		pasa(alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "4"), "A"));
		falla("EROFE0016", alta(5, con(contrato(), "CAM_OFE_DUR_CON", "6"), "A"));
		falla("EROFE0028", alta(5, con(contrato(), "CAM_OFE_SAL_MEN_DES", "2000"), "A"));
		falla("EROFE0002", alta(5, con(contrato(), "CAM_OFE_SAL_MEN_DES", null), "A"));
		// social collaboration offers: duration up to OFE_DUR_MAX_COL_SOC (12)
		pasa(alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "2", "CAM_OFE_DUR_CON", "12"), "C"));
		falla("EROFE0189", alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "2", "CAM_OFE_DUR_CON", "13"), "C"));
		// The same 13 months passes with stored type A, so the cap applies only to type C.
		pasa(alta(5, con(contrato(), "CAM_OFE_TIP_REL_CON", "2", "CAM_OFE_DUR_CON", "13"), "A"));
	}

	@Test
	public void subsolapaContratoJornadaYHoras() {
		// A part-time base (day type 2) that passes: 7 hours for period D.
		HashMap parcial = con(contrato(), "CAM_OFE_JOR_TRA", "2", "CAM_OFE_PER", "D", "CAM_OFE_NUM_HOR", "7");
		pasa(alta(5, parcial, "A"));
		falla("EROFE0029", alta(5, con(parcial, "CAM_OFE_PER", null), "A"));
		falla("EROFE0032", alta(5, con(parcial, "CAM_OFE_NUM_HOR", null), "A"));
		// Hours on the full-day base contrato() give EROFE0031, so hours are accepted only for
		// part-time work.
		falla("EROFE0031", alta(5, con(contrato(), "CAM_OFE_NUM_HOR", "20"), "A"));
		falla("EROFE0030", alta(5, con(parcial, "CAM_OFE_PER", "A"), "A"));
		// Hour caps per period, traced from these cases: D passes 7 and fails 8, S passes 39 and
		// fails 40, and M fails 160. Zero hours gives the separate code EROFE0087.
		falla("EROFE0033", alta(5, con(parcial, "CAM_OFE_NUM_HOR", "8"), "A"));
		pasa(alta(5, con(parcial, "CAM_OFE_PER", "S", "CAM_OFE_NUM_HOR", "39"), "A"));
		falla("EROFE0033", alta(5, con(parcial, "CAM_OFE_PER", "S", "CAM_OFE_NUM_HOR", "40"), "A"));
		falla("EROFE0033", alta(5, con(parcial, "CAM_OFE_PER", "M", "CAM_OFE_NUM_HOR", "160"), "A"));
		falla("EROFE0087", alta(5, con(parcial, "CAM_OFE_NUM_HOR", "0"), "A"));
	}

	@Test
	public void subsolapaContratoPuestosOfertados() {
		// Offered posts are mandatory, and 0 gives EROFE0233. A negative extension count gives
		// EROFE0241 and a negative cancellation count EROFE0242.
		falla("EROFE0002", alta(5, con(contrato(), "CAM_OFE_NUM_PUE_OFE", null), "A"));
		falla("EROFE0233", alta(5, con(contrato(), "CAM_OFE_NUM_PUE_OFE", "0"), "A"));
		falla("EROFE0241", alta(5, con(contrato(), "CAM_OFE_NUM_PUE_AMP", "-1"), "A"));
		falla("EROFE0242", alta(5, con(contrato(), "CAM_OFE_NUM_PUE_ANU", "-1"), "A"));
		// on modification the cancelled posts may not exceed offered + extended - hired
		pasa(ValidacionesOfe.validaDatosPuestosOfertados(nuevo("MODIFICAR"), "2", "1", "2", "1"));
		falla("EROFE0240", ValidacionesOfe.validaDatosPuestosOfertados(nuevo("MODIFICAR"), "2", "1", "3", "1"));
		pasa(ValidacionesOfe.validaDatosPuestosOfertados(nuevo("ALTA"), "2", "1", "3", "1"));
	}

	@Test
	public void subsolapaDiscapacidadYCapacidades() {
		// A CAM_OFE_QUOTA of S needs a disability preference of S; with N it gives EROFE0439.
		pasa(alta(7, fila("CAM_OFE_IND_PRE_DIS", "S", "CAM_OFE_QUOTA", "S"), "A"));
		falla("EROFE0439", alta(7, fila("CAM_OFE_IND_PRE_DIS", "N", "CAM_OFE_QUOTA", "S"), "A"));
		falla("EROFE0003", alta(7, fila("CAM_OFE_IND_PRE_DIS", "X"), "A"));
		// pantalla grows in steps. Two disability rows without CAM_OFE_TOD_ALG_DIS give EROFE0002,
		// and adding T makes it pass. Then a capacity list with 01 twice gives EROFE0072 while the
		// disability data stay valid.
		HashMap pantalla = fila();
		pantalla.put("AGR_OFE_DIS", new ArrayList(Arrays.asList(fila("CAM_OFE_COD_DIS", "1"), fila("CAM_OFE_COD_DIS", "2"))));
		falla("EROFE0002", alta(7, pantalla, "A"));
		pantalla.put("CAM_OFE_TOD_ALG_DIS", "T");
		pasa(alta(7, pantalla, "A"));
		pantalla.put("AGR_OFE_CAP", new ArrayList(Arrays.asList(fila("CAM_OFE_COD_CAP", "01"), fila("CAM_OFE_COD_CAP", "01"))));
		falla("EROFE0072", alta(7, pantalla, "A"));
	}

	@Test
	public void datosDeDesempleo() {
		// The passing call fills all fourteen fields. Each failing call sets only the fields of
		// one rule and leaves the rest null, so the expected code comes from that rule.
		pasa(ValidacionesOfe.validaDatosDesempleo(nuevo(), st, "P", "3", "10", "90", dia(-30), dia(-1), "S", "1", "1", "5", "2", "2"));
		falla("EROFE0003", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, "Z", null, null, null, null, null, null, null, null, null, null, null));
		falla("EROFE0016", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, "3", null, null, null, null, null, null, null, null, null, null));
		// From/to pairs fail with EROFE0044 when from is higher: 91 over 90 here, then 6 over 5
		// and 3 over 2 below. A from of 10 with no to gives EROFE0002.
		falla("EROFE0044", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, "91", "90", dia(-30), null, null, null, null, null, null, null));
		falla("EROFE0002", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, "10", null, null, null, null, null, null, null, null, null));
		// The fifth argument set to today (dia(0)) gives EROFE0045, and the sixth set to tomorrow
		// (dia(1)) gives EROFE0046, while the passing call uses past dates. An N indicator
		// followed by a detail value gives EROFE0016.
		falla("EROFE0045", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, null, null, dia(0), null, null, null, null, null, null, null));
		falla("EROFE0046", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, null, null, null, dia(1), null, null, null, null, null, null));
		falla("EROFE0016", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, null, null, null, null, "N", "1", null, null, null, null));
		falla("EROFE0044", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, null, null, null, null, null, null, "6", "5", null, null));
		falla("EROFE0044", ValidacionesOfe.validaDatosDesempleo(nuevo(), st, null, null, null, null, null, null, null, null, null, null, "3", "2"));
	}

	@Test
	public void busquedaDeCandidatosYCvsPorPuesto() {
		// agreement offers: 1 to OFE_NUM_MAX_CVS_OFE_CONV (20) CVs per post
		assertTrue(ValidacionesOfe.validaCVsPuestoConvenio("1", TV));
		assertTrue(ValidacionesOfe.validaCVsPuestoConvenio("20", TV));
		assertFalse(ValidacionesOfe.validaCVsPuestoConvenio("21", TV));
		assertFalse(ValidacionesOfe.validaCVsPuestoConvenio(null, TV));
		// One search municipality row is enough. The next case passes an empty list with the same
		// 7 before it and gets EROFE0048.
		List municipios = Arrays.asList(fila("CAM_OFE_MUN_BUS", "08019"));
		pasa(ValidacionesOfe.validaDatosBusquedaCandidatos(nuevo(), st, "5", "N", "01", "02", null, "7", municipios, "S", "N", "S", "N", "12,5"));
		falla("EROFE0048", ValidacionesOfe.validaDatosBusquedaCandidatos(nuevo(), st, "5", null, null, null, null, "7", new ArrayList(), null, null, null, null, null));
		// "99" where the passing call has "01" gives EROFE0003, and so does "6" where the others
		// use 7 or 3. For the last argument the passing call uses the decimal "12,5", while "1234"
		// gives EROFE0234.
		falla("EROFE0003", ValidacionesOfe.validaDatosBusquedaCandidatos(nuevo(), st, "5", null, "99", null, null, "3", null, null, null, null, null, null));
		falla("EROFE0003", ValidacionesOfe.validaDatosBusquedaCandidatos(nuevo(), st, "5", null, null, null, null, "6", null, null, null, null, null, null));
		falla("EROFE0234", ValidacionesOfe.validaDatosBusquedaCandidatos(nuevo(), st, "5", null, null, null, null, "3", null, null, null, null, null, "1234"));
	}

	@Test
	public void fechasDeDifusionEstatal() throws Exception {
		// With no dates at all the check passes. A start of tomorrow and an end 60 days later
		// passes, while 61 days later gives EROFE0146. One date without the other gives EROFE0002,
		// a start of yesterday EROFE0118, and equal start and end EROFE0435.
		pasa(ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, null, null, null, null));
		pasa(ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(1), dia(61), null, null));
		falla("EROFE0146", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(1), dia(62), null, null));
		falla("EROFE0002", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(1), null, null, null));
		falla("EROFE0002", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, null, dia(10), null, null));
		falla("EROFE0118", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-1), dia(10), null, null));
		falla("EROFE0435", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(5), dia(5), null, null));
		// modification: unchanged dates pass; a running period cannot move its start; an ended one restarts from today
		pasa(ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-5), dia(20), dia(-5), dia(20)));
		falla("EROFE0231", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-3), dia(20), dia(-5), dia(20)));
		pasa(ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-5), dia(30), dia(-5), dia(20)));
		// A period saved from 30 days ago to yesterday has ended, so a new start 2 days ago gives
		// EROFE0118. A period saved to start in 3 days likewise cannot be moved back to yesterday.
		falla("EROFE0118", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-2), dia(10), dia(-30), dia(-1)));
		falla("EROFE0118", ValidacionesOfe.validaFechasDifuEsta(nuevo(), st, dia(-1), dia(10), dia(3), dia(20)));
	}

	@Test
	public void fechasDeLosCriteriosDeConsulta() {
		// The list holds from and to. Both null gives EROFE0099, the impossible 31 February
		// EROFE0045, a future from EROFE0101, a future to EROFE0102, and from after to EROFE0100.
		pasa(ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList(dia(-10), dia(0)), st));
		falla("EROFE0099", ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList(null, null), st));
		falla("EROFE0045", ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList("31/02/2020", null), st));
		falla("EROFE0101", ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList(dia(1), null), st));
		falla("EROFE0102", ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList(null, dia(1)), st));
		falla("EROFE0100", ValidacionesOfe.validaCBFechaRegistro(nuevo(), Arrays.asList(dia(-1), dia(-2)), st));
		// Two pairs of diffusion criteria. Tomorrow in either of the first two gives EROFE0118,
		// yesterday in either of the last two gives EROFE0119, and either pair reversed gives
		// EROFE0177.
		pasa(ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), dia(-10), dia(0), dia(0), dia(10)));
		falla("EROFE0118", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), dia(1), null, null, null));
		falla("EROFE0118", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), null, dia(1), null, null));
		falla("EROFE0119", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), null, null, dia(-1), null));
		falla("EROFE0119", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), null, null, null, dia(-1)));
		falla("EROFE0177", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), dia(-1), dia(-2), null, null));
		falla("EROFE0177", ValidacionesOfe.validaCBIntervaloDifusion(nuevo(), null, null, dia(2), dia(1)));
	}

	@Test
	public void conclusionBajaCopiaYGestionCompartida() throws Exception {
		// The first checks share one InfoError. It stays empty after two passing calls, then the
		// next call adds EROFE0075 because the offer has CAM_OFE_IND_PBA S.
		InfoError e = new InfoError();
		assertTrue(ValidacionesOfe.validaConclusionCliente(e, oferta("CAM_OFE_EST_OFE", "4")));
		assertTrue(ValidacionesOfe.validaBajaCliente(e, oferta("CAM_OFE_EST_OFE", "4")));
		assertTrue(e.isEmpty());
		assertFalse(ValidacionesOfe.validaConclusionCliente(e, oferta("CAM_OFE_EST_OFE", "4", "CAM_OFE_IND_PBA", "S")));
		assertTrue(e.contieneError("EROFE0075"));
		// From here on each check gets a new InfoError inside the call, so contieneError sees only
		// that call's codes.
		assertFalse(ValidacionesOfe.validaBajaCliente(e = new InfoError(), oferta("CAM_OFE_EST_OFE", "2")));
		assertTrue(e.contieneError("EROFE0061"));
		assertFalse(ValidacionesOfe.validaConclusionErrorCliente(e = new InfoError(), oferta("CAM_OFE_EST_OFE", "3")));
		assertTrue(e.contieneError("EROFE0062"));

		// An offer in state 4 and situation 04 can be copied. Each row of noCopiables changes one
		// key of that offer and names the code the change must add.
		InfoOfe copiable = oferta("CAM_OFE_COD_SIT_OFE", "04", "CAM_OFE_EST_OFE", "4");
		assertTrue(ValidacionesOfe.isOfertaCopiable(st, copiable, e = new InfoError()));
		assertTrue(e.isEmpty());
		String[][] noCopiables = { { "CAM_OFE_COD_SIT_OFE", "02", "EROFE0063" }, { "CAM_OFE_TIP_OFE_EUR", "R", "EROFE0064" },
				{ "CAM_OFE_EST_OFE", "2", "EROFE0061" }, { "CAM_OFE_EST_OFE", "3", "EROFE0062" } };
		for (int i = 0; i < noCopiables.length; i++) {
			InfoOfe o = oferta("CAM_OFE_COD_SIT_OFE", "04", "CAM_OFE_EST_OFE", "4");
			o.put(noCopiables[i][0], noCopiables[i][1]);
			// The expected code doubles as the assertion message, so a failure names its row.
			assertFalse(noCopiables[i][2], ValidacionesOfe.isOfertaCopiable(st, o, e = new InfoError()));
			assertTrue(noCopiables[i][2], e.contieneError(noCopiables[i][2]));
		}

		// validaCompartirGestion collects every failing rule. Situation 06 adds only EROFE0063, so
		// the size is 1 after an empty e. Type V with state 2 adds both EROFE0064 and EROFE0061 in
		// one call.
		assertTrue(ValidacionesOfe.validaCompartirGestion(e = new InfoError(), oferta("CAM_OFE_COD_SIT_OFE", "05", "CAM_OFE_TIP_OFE", "Q", "CAM_OFE_EST_OFE", "3")));
		assertTrue(e.isEmpty());
		assertFalse(ValidacionesOfe.validaCompartirGestion(e, oferta("CAM_OFE_COD_SIT_OFE", "06", "CAM_OFE_TIP_OFE", "A", "CAM_OFE_EST_OFE", "4")));
		assertEquals(1, e.size());
		assertTrue(e.contieneError("EROFE0063"));
		assertFalse(ValidacionesOfe.validaCompartirGestion(e = new InfoError(), oferta("CAM_OFE_COD_SIT_OFE", "03", "CAM_OFE_TIP_OFE", "V", "CAM_OFE_EST_OFE", "2")));
		assertTrue(e.contieneError("EROFE0064"));
		assertTrue(e.contieneError("EROFE0061"));
	}

	@Test
	public void sectorDeLaOcupacion() {
		// Occupation 51201013 fits sector 04, while sector 01 gives EROFE0239.
		pasa(ValidacionesOfe.validaParSectorOcupa_Ocupacion(nuevo(), st, "04", "51201013"));
		falla("EROFE0239", ValidacionesOfe.validaParSectorOcupa_Ocupacion(nuevo(), st, "01", "51201013"));
	}
}
