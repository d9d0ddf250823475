/*
 * Checks the static helpers of UtilesClienteOfe behind the offer screens. The permiteAccion
 * methods decide from type, situation, state and indicator codes whether an action is offered, and
 * the other helpers move data between screen and offer. Service rows gain a specialty description
 * for the table and lose it again for saving. Selection addresses move between screen fields and
 * the offer's address list along with a row state. The post and CV helpers read and rewrite the
 * screen map. The class does not extend ReglaTest, so it defines its own fila and oferta.
 */
package net.selnelor.util.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.selnelor.sithinlet.SiThinlet;
import net.util.TablasValores;

import org.junit.Test;

/** Client rules of the offer screens: which actions an offer allows, services, board changes, addresses, posts and CVs. */
public class UtilesClienteOfeTest {

	/**
	 * A fresh SiThinlet for each test instance. It is passed to the specialty table, the post
	 * limit and the CV recalculation.
	 */
	private final SiThinlet st = new SiThinlet();

	/**
	 * Builds a map from alternating keys and values. An odd count throws
	 * ArrayIndexOutOfBoundsException on the last key, and a null value is stored as null.
	 */
	private static HashMap fila(String... claveValor) {
		HashMap m = new HashMap();
		for (int i = 0; i < claveValor.length; i += 2) m.put(claveValor[i], claveValor[i + 1]);
		return m;
	}

	/**
	 * An InfoOfe holding the pairs at its top level.
	 */
	private static InfoOfe oferta(String... claveValor) {
		InfoOfe o = new InfoOfe();
		o.putAll(fila(claveValor));
		return o;
	}

	@Test
	public void accionesDeModificacionCopiaYDifusion() {
		// Modify: situation 03 with state 4 allows it, while the three cases in situations 02, 05
		// and 04 are refused.
		assertTrue(UtilesClienteOfe.permiteAccionModificar("03", "4", null));
		assertFalse(UtilesClienteOfe.permiteAccionModificar("02", "4", "N"));
		assertFalse(UtilesClienteOfe.permiteAccionModificar("05", "1", null));
		assertFalse(UtilesClienteOfe.permiteAccionModificar("04", "2", "S"));

		// Copy: types A and V pass in situations 06 and 09. It is refused for type G, for
		// situation 02, for situation 11 with state 2, and for state 1.
		assertTrue(UtilesClienteOfe.permiteAccionCopia("A", "06", "4"));
		assertTrue(UtilesClienteOfe.permiteAccionCopia("V", "09", "3"));
		assertFalse(UtilesClienteOfe.permiteAccionCopia("G", "04", "4"));
		assertFalse(UtilesClienteOfe.permiteAccionCopia("A", "02", "4"));
		assertFalse(UtilesClienteOfe.permiteAccionCopia("A", "11", "2"));
		assertFalse(UtilesClienteOfe.permiteAccionCopia("A", "04", "1"));

		// Sharing management passes for type Q in situation 05 with state 3. It is refused for
		// type E, for situation 06, and for an S indicator.
		assertTrue(UtilesClienteOfe.permiteAccionCompartirGestion("Q", "05", "3", null));
		assertFalse(UtilesClienteOfe.permiteAccionCompartirGestion("E", "03", "4", null));
		assertFalse(UtilesClienteOfe.permiteAccionCompartirGestion("A", "06", "4", null));
		assertFalse(UtilesClienteOfe.permiteAccionCompartirGestion("A", "03", "4", "S"));

		// Regional diffusion passes for type D in situation 04, state 2, with N. It is refused for
		// type C, situation 01, state 1, and indicator S.
		assertTrue(UtilesClienteOfe.permiteAccionDifusionAutonomica("D", "04", "2", "N"));
		assertFalse(UtilesClienteOfe.permiteAccionDifusionAutonomica("C", "04", "4", null));
		assertFalse(UtilesClienteOfe.permiteAccionDifusionAutonomica("A", "01", "4", null));
		assertFalse(UtilesClienteOfe.permiteAccionDifusionAutonomica("A", "04", "1", null));
		assertFalse(UtilesClienteOfe.permiteAccionDifusionAutonomica("A", "04", "4", "S"));
	}

	@Test
	public void accionesDeCandidatosConsultaYTraslado() {
		assertTrue(UtilesClienteOfe.permiteAccionGestionGeneralCandidatos("06", "3", null));
		assertFalse(UtilesClienteOfe.permiteAccionGestionGeneralCandidatos("03", "2", null));
		assertFalse(UtilesClienteOfe.permiteAccionGestionGeneralCandidatos("07", "4", null));
		// Regional matching needs a count above zero in the last argument: 2 passes, while 0 or
		// null refuse it. State 2 refuses it even with 2.
		assertTrue(UtilesClienteOfe.permiteAccionEmparejamientoAutonomico("03", "4", null, "2"));
		assertFalse(UtilesClienteOfe.permiteAccionEmparejamientoAutonomico("03", "4", null, "0"));
		assertFalse(UtilesClienteOfe.permiteAccionEmparejamientoAutonomico("03", "4", null, null));
		assertFalse(UtilesClienteOfe.permiteAccionEmparejamientoAutonomico("03", "2", null, "2"));
		assertTrue(UtilesClienteOfe.permiteAccionSondeoAutonomico("05", "3", "N", "1"));
		assertFalse(UtilesClienteOfe.permiteAccionSondeoAutonomico("05", "3", "S", "1"));
		// A true flag refuses previous consultation and rollback. Situation 01 blocks the
		// registration document. Transfer passes from situation 02 but not from 06 or with an S
		// indicator. Rollback also needs type A, state 4 and situation 06.
		assertTrue(UtilesClienteOfe.permiteAccionConsultaPrevia("01", "4", false));
		assertFalse(UtilesClienteOfe.permiteAccionConsultaPrevia("01", "4", true));
		assertFalse(UtilesClienteOfe.permiteAccionConsultaPrevia("06", "4", false));
		assertFalse(UtilesClienteOfe.permiteAccionDocRegistroOferta("01"));
		assertTrue(UtilesClienteOfe.permiteAccionDocRegistroOferta("03"));
		assertTrue(UtilesClienteOfe.permiteAccionTrasladar("02", "4", false, null));
		assertFalse(UtilesClienteOfe.permiteAccionTrasladar("06", "4", false, null));
		assertFalse(UtilesClienteOfe.permiteAccionTrasladar("03", "4", false, "S"));
		assertTrue(UtilesClienteOfe.permiteAccionRetrotraer("A", "06", "4", false));
		assertFalse(UtilesClienteOfe.permiteAccionRetrotraer("A", "06", "4", true));
		assertFalse(UtilesClienteOfe.permiteAccionRetrotraer("A", "06", "3", false));
		assertFalse(UtilesClienteOfe.permiteAccionRetrotraer("C", "06", "4", false));
		assertFalse(UtilesClienteOfe.permiteAccionRetrotraer("A", "07", "4", false));
	}

	@Test
	public void especialidadDeLosServicios() {
		// tipoServicio maps codes to kinds of specialty: null gives -1, 05 gives 0, codes starting
		// 30 or 31 give 1, and 32 to 34 give 2.
		assertEquals(-1, UtilesClienteOfe.tipoServicio(null));
		assertEquals(0, UtilesClienteOfe.tipoServicio("05"));
		assertEquals(1, UtilesClienteOfe.tipoServicio("3001"));
		assertEquals(1, UtilesClienteOfe.tipoServicio("3101"));
		assertEquals(2, UtilesClienteOfe.tipoServicio("3201"));
		assertEquals(2, UtilesClienteOfe.tipoServicio("3401"));
		// the table shows "code - description" (ESPEFORM for 30/31, TGBESPFO for 32-34); saving keeps the code only
		ArrayList servicios = new ArrayList(Arrays.asList(fila("CAM_OFE_COD_SER_REQ", "3001", "CAM_OFE_ESP_SER_REQ", "ADGG0208"),
				fila("CAM_OFE_COD_SER_REQ", "3201", "CAM_OFE_ESP_SER_REQ", "IFCT45"),
				fila("CAM_OFE_COD_SER_REQ", "3201", "CAM_OFE_ESP_SER_REQ", "ADGG0208"),
				fila("CAM_OFE_COD_SER_REQ", "05", "CAM_OFE_ESP_SER_REQ", "HOTA01")));
		// The third row keeps the bare ADGG0208, so a specialty described under a 30 code is not
		// described under a 32 code. Service 05 is not a training code and stays as it is.
		List tabla = UtilesClienteOfe.preparaTblSerReq(st, servicios);
		assertEquals("ADGG0208 - Actividades administrativas en la relación con el cliente", ((Map) tabla.get(0)).get("CAM_OFE_ESP_SER_REQ"));
		assertEquals("IFCT45 - Ofimática", ((Map) tabla.get(1)).get("CAM_OFE_ESP_SER_REQ"));
		assertEquals("ADGG0208", ((Map) tabla.get(2)).get("CAM_OFE_ESP_SER_REQ"));
		assertEquals("HOTA01", ((Map) tabla.get(3)).get("CAM_OFE_ESP_SER_REQ"));
		// preparaDatosSerReq strips the " - description" back to the code. It gets a new list
		// holding the same row maps.
		List datos = UtilesClienteOfe.preparaDatosSerReq(new ArrayList(tabla));
		assertEquals("ADGG0208", ((Map) datos.get(0)).get("CAM_OFE_ESP_SER_REQ"));
		assertEquals("IFCT45", ((Map) datos.get(1)).get("CAM_OFE_ESP_SER_REQ"));
		assertEquals("HOTA01", ((Map) datos.get(3)).get("CAM_OFE_ESP_SER_REQ"));
	}

	@Test
	public void cambiosQueAfectanAlTaulell() {
		// Reordering the languages and changing the job description text do not count as a board
		// change.
		InfoOfe antes = oferta("CAM_OFE_COD_OCU_PRI", "51201013", "CAM_OFE_EDA_MIN_REC", "18", "CAM_OFE_DES_PUE", "texto");
		antes.put("AGR_OFE_DAT_IDI", new ArrayList(Arrays.asList(fila("CAM_OFE_COD_IDI", "03"), fila("CAM_OFE_COD_IDI", "04"))));
		InfoOfe despues = oferta("CAM_OFE_COD_OCU_PRI", "51201013", "CAM_OFE_EDA_MIN_REC", "18", "CAM_OFE_DES_PUE", "otro texto");
		despues.put("AGR_OFE_DAT_IDI", new ArrayList(Arrays.asList(fila("CAM_OFE_COD_IDI", "04"), fila("CAM_OFE_COD_IDI", "03"))));
		assertFalse(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
		despues.put("CAM_OFE_EDA_MIN_REC", "21");
		assertTrue(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
		despues.put("CAM_OFE_EDA_MIN_REC", null);
		assertTrue(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
		despues.put("CAM_OFE_EDA_MIN_REC", "18");
		// getIdiomas returns the list the comparison reads, since adding to it changes the result.
		// A new language counts, marking it CAM_ESTADO 2 cancels that, and changing an existing
		// code to 05 counts again.
		despues.getIdiomas().add(fila("CAM_OFE_COD_IDI", "05"));
		assertTrue(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
		((Map) despues.getIdiomas().get(2)).put("CAM_ESTADO", "2");
		assertFalse(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
		((Map) despues.getIdiomas().get(0)).put("CAM_OFE_COD_IDI", "05");
		assertTrue(UtilesClienteOfe.ofertaModificadaTaulell(antes, despues));
	}

	@Test
	public void direccionesDeSeleccion() {
		// Screen fields for a main address, plus one temporary row in AGR_DIR_SEL_TEMP.
		HashMap pantalla = fila("CAM_OFE_TIP_VIA_PUB", "CL", "CAM_OFE_NOM_VIA_PUB", "Mayor", "CAM_OFE_NUM_VIA_PUB", "1", "CAM_OFE_MUN", "08019");
		HashMap otra = fila("CAM_OFE_NOM_VIA_PUB", "Diagonal");
		pantalla.put("AGR_DIR_SEL_TEMP", new ArrayList(Arrays.asList(otra)));
		InfoOfe o = new InfoOfe();
		// The main address goes first in the offer's list, with state 3 while it has no key,
		// followed by the temporary rows. With key 7 the state becomes 1, and with the key but no
		// street name it becomes 2.
		UtilesClienteOfe.convierteCamposDireccionALista(pantalla, o);
		List dirs = o.getDireccionesSeleccion();
		assertEquals(2, dirs.size());
		assertEquals("3", ((Map) dirs.get(0)).get("CAM_ESTADO"));
		assertEquals("Mayor", ((Map) dirs.get(0)).get("CAM_OFE_NOM_VIA_PUB"));
		assertEquals(otra, dirs.get(1));
		pantalla.put("CAM_PK_AGR_OFE_DAT_DIR_SEL", "7");
		UtilesClienteOfe.convierteCamposDireccionALista(pantalla, o);
		assertEquals("1", ((Map) o.getDireccionesSeleccion().get(0)).get("CAM_ESTADO"));
		pantalla.remove("CAM_OFE_NOM_VIA_PUB");
		UtilesClienteOfe.convierteCamposDireccionALista(pantalla, o);
		assertEquals("2", ((Map) o.getDireccionesSeleccion().get(0)).get("CAM_ESTADO"));
		InfoOfe sinDireccion = new InfoOfe();
		// A screen with only a municipality and no key produces no address list at all.
		UtilesClienteOfe.convierteCamposDireccionALista(fila("CAM_OFE_MUN", "08019"), sinDireccion);
		assertFalse(sinDireccion.containsKey("AGR_OFE_DAT_DIR_SEL"));

		// back from the offer: the main address goes to the fields, the others to the list
		InfoOfe guardada = new InfoOfe();
		// Sets up a saved offer whose main address has key 7, plus one extra row.
		UtilesClienteOfe.convierteCamposDireccionALista(fila("CAM_PK_AGR_OFE_DAT_DIR_SEL", "7", "CAM_OFE_NOM_VIA_PUB", "Mayor",
				"CAM_OFE_COD_POS", "08001"), guardada);
		guardada.getDireccionesSeleccion().add(otra);
		List otras = new ArrayList(Arrays.asList(fila("x", "y")));
		// otras loses its previous row and receives only the extra address. The key and postcode
		// of the main address land in the offer's own fields.
		UtilesClienteOfe.volcarTodasDirreccionesSeleccion(otras, guardada);
		assertEquals("7", guardada.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
		assertEquals("08001", guardada.get("CAM_OFE_COD_POS"));
		assertEquals(Arrays.asList(otra), otras);
		// With an empty address list, the conversion clears the main address key.
		guardada.put("AGR_OFE_DAT_DIR_SEL", new ArrayList());
		UtilesClienteOfe.convierteListaDireccionesACampos(guardada);
		assertNull(guardada.get("CAM_PK_AGR_OFE_DAT_DIR_SEL"));
	}

	@Test
	public void puestosYCvsPorPuesto() {
		// offered + extended - cancelled + accumulated below OFE_IND_MAX_LLOC_OFER (99) needs no confirmation
		assertTrue(UtilesClienteOfe.validarLlocsOferts(st, fila("CAM_OFE_NUM_PUE_OFE", "90", "CAM_OFE_NUM_PUE_AMP", "10",
				"CAM_OFE_NUM_PUE_ANU", "5", "CAM_OFE_ACU_PUE_AMP_AUT", "3")));
		// 98 offered with a non-numeric extension "x" still passes, so that value does not reach
		// the limit.
		assertTrue(UtilesClienteOfe.validarLlocsOferts(st, fila("CAM_OFE_NUM_PUE_OFE", "98", "CAM_OFE_NUM_PUE_AMP", "x")));
		// reaching it asks the user, and a "no" (headless) stops
		assertFalse(UtilesClienteOfe.validarLlocsOferts(st, fila("CAM_OFE_NUM_PUE_OFE", "90", "CAM_OFE_NUM_PUE_AMP", "10",
				"CAM_OFE_NUM_PUE_ANU", "1")));

		// an offer of type P always gets 2 CVs per post, unless the manager changed the number
		InfoProceso modificar = new InfoProceso("OFE", "MODIFICAR", null, "x", TablasValores.getInstancia());
		// Three posts at 7 CVs each: the recalculation rewrites the map in place to 2.
		HashMap datos = fila("CAM_OFE_NUM_CVS_PUE", "7", "CAM_OFE_TIP_OFE", "P", "CAM_OFE_NUM_PUE_OFE", "3");
		UtilesClienteOfe.recalculoCVCporPuesto(modificar, st, datos);
		assertEquals("2", datos.get("CAM_OFE_NUM_CVS_PUE"));
		// With CAM_OFE_IND_MOD_GES_NUM_CVS set to S, the manager's 7 is kept.
		datos = fila("CAM_OFE_NUM_CVS_PUE", "7", "CAM_OFE_TIP_OFE", "P", "CAM_OFE_NUM_PUE_OFE", "3", "CAM_OFE_IND_MOD_GES_NUM_CVS", "S");
		UtilesClienteOfe.recalculoCVCporPuesto(modificar, st, datos);
		assertEquals("7", datos.get("CAM_OFE_NUM_CVS_PUE"));
	}
}
