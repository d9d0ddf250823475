/*
 * Exercises the MODIFICAR screen on an offer registered before each test, with contact person Ana
 * Puig and 2 posts. abre runs identification and asserts that the data panel ofemodiemplmerc is
 * shown, so every test starts on that panel. Tests edit fields with rellena, fire modificarOferta,
 * and then check both the message and the stored offer. One test also reopens the offer through
 * CONSULTAR to see the saved values from another process.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** MODIFICAR: change the data of an offer under management and save it. */
public class ModificarTest extends TrabajoTest {

	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	private ClModificar abre() {
		ClModificar c = (ClModificar) Ofertas.abre("MODIFICAR");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofemodiemplmerc"));
		return c;
	}

	@Test
	public void modificaYUnaNuevaConsultaLoMuestra() {
		ClModificar c = abre();
		c.rellena("CAM_OFE_PER_CON", "Joan Vila");
		c.rellena("CAM_OFE_HOR_TRA", "De 9 a 14");
		c.modificarOferta();

		// The success message is looked up by code IROFE0022 in the ERRORES value table, not
		// spelled out. It must also stay on screen as a notice.
		assertEquals(c.getTablasValores().getElemento("ERRORES", "IROFE0022", null), c.getUltimoMensaje());
		assertEquals(c.getUltimoMensaje(), Ofertas.avisos(c));
		InfoOfe guardada = Ofertas.guardada(oferta);
		assertEquals("Joan Vila", guardada.get("CAM_OFE_PER_CON"));
		assertEquals("De 9 a 14", guardada.get("CAM_OFE_HOR_TRA"));
		// Saving keeps the situation at 03.
		assertEquals("03", guardada.get("CAM_OFE_COD_SIT_OFE"));

		ClConsulta consulta = (ClConsulta) Ofertas.abre("CONSULTAR");
		Ofertas.identifica(consulta, oferta);
		consulta.aceptarConsultaIden();
		assertEquals("Joan Vila", consulta.recupera("CAM_OFE_PER_CON"));
		assertEquals("De 9 a 14", consulta.recupera("CAM_OFE_HOR_TRA"));
	}

	@Test
	public void unGrupoSinServicioNoBorraLaPreferenciaPorDiscapacidad() {
		// The two indicators are written straight into the store, so only the screen's loading is
		// tested. Both must come back as S.
		oferta = Ofertas.cambiada(oferta, "CAM_OFE_AUS_GRU_SER_OFR", "S", "CAM_OFE_IND_PRE_DIS", "S");
		ClModificar c = abre();

		assertEquals("S", c.recupera("CAM_OFE_AUS_GRU_SER_OFR"));
		assertEquals("S", c.recupera("CAM_OFE_IND_PRE_DIS"));
	}

	@Test
	public void ceroPuestosNoSeGuarda() {
		ClModificar c = abre();
		c.rellena("CAM_OFE_PER_CON", "Joan Vila");
		// With zero posts the save fails, and the store keeps the registered values, including the
		// contact name that was changed alongside.
		c.rellena("CAM_OFE_NUM_PUE_OFE", "0");
		c.modificarOferta();

		assertEquals("EROFE0233 - El número de puestos ofertados debe ser al menos 1.", c.getUltimoMensaje());
		InfoOfe guardada = Ofertas.guardada(oferta);
		assertEquals("Ana Puig", guardada.get("CAM_OFE_PER_CON"));
		assertEquals("2", guardada.get("CAM_OFE_NUM_PUE_OFE"));
	}

	@Test
	public void laDireccionDeSeleccionDeCandidatosNoSeQuita() {
		ClModificar c = abre();
		c.seleccionarCombo("CAM_OFE_TIP_VIA_PUB", "CL");
		c.rellena("CAM_OFE_NOM_VIA_PUB", "Mayor");
		c.rellena("CAM_OFE_NUM_VIA_PUB", "1");
		c.rellena("CAM_OFE_PRO_SEL", "08");
		c.rellena("CAM_OFE_MUN", "08019");
		c.rellena("CAM_OFE_COD_POS", "08001");
		c.modificarOferta();
		// Marking one candidate as hired in the store makes the saved selection address mandatory
		// on the next edit.
		Ofertas.cambiada(oferta, "CAM_OFE_NUM_CAN_CON", "1");

		c = abre();
		String[] direccion = {"CAM_OFE_TIP_VIA_PUB", "CAM_OFE_NOM_VIA_PUB", "CAM_OFE_NUM_VIA_PUB", "CAM_OFE_MUN", "CAM_OFE_COD_POS", "CAM_OFE_PRO_SEL"};
		// Each field is emptied and its condition event fired in turn, as a user clearing them
		// would. The save must then list all six as missing and keep the stored street.
		for (int i = 0; i < direccion.length; i++) {
			c.rellena(direccion[i], null);
			c.condicionaCamposOferta(direccion[i]);
		}
		c.modificarOferta();
		assertEquals("the address of a hired candidate stays mandatory",
				"Faltan datos obligatorios: Tipo de vía, Nombre de la vía, Número, Provincia, Municipio, Código postal", c.getUltimoMensaje());
		assertEquals("Mayor", ((Map) Ofertas.guardada(oferta).getDireccionesSeleccion().get(0)).get("CAM_OFE_NOM_VIA_PUB"));
	}

	@Test
	public void anularPuestosTrasElCierreGuardaSoloSuFecha() throws Exception {
		// Registration is moved 40 days back. Cancelling one post must then stamp today as the
		// cancellation date and leave the extension date empty.
		Ofertas.cambiada(oferta, "CAM_OFE_FEC_REG", Ofertas.dentroDe(-40) + " 10:00");
		ClModificar c = abre();
		c.rellena("CAM_OFE_NUM_PUE_ANU", "1");
		c.modificarOferta();

		InfoOfe guardada = Ofertas.guardada(oferta);
		assertEquals("1", guardada.get("CAM_OFE_NUM_PUE_ANU"));
		assertEquals("cancelling with no extension stamps the cancellation date", Ofertas.dentroDe(0), guardada.get("CAM_OFE_FEC_ANU"));
		assertNull(guardada.get("CAM_OFE_FEC_AMP"));
	}
}
