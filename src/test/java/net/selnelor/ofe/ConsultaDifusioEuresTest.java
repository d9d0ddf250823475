/*
 * Tests the EURES diffusion query. The before-step registers two offers of one employer and gives
 * EURES data only to the first, saving them through the MODIFICAR request. By id, the query shows
 * the EURES tabs and goes back to identification. The general query offers it as an action. A
 * search by criteria finds only the EURES offer, and the offer without EURES data is reported as
 * not existing.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** CONSULTA_DIFUSIO_EURES: find an offer spread through EURES, by id or by criteria, and show its EURES diffusion. */
public class ConsultaDifusioEuresTest extends TrabajoTest {

	private InfoOfe eures;
	private InfoOfe local;

	@Before
	public void ofertas() {
		eures = Ofertas.registrada("B12345674", "51201013");
		// EURES type 1 plus the fields the screen shows; the required languages are language-level
		// codes separated by semicolons.
		eures.putAll(Ofertas.datos("CAM_OFE_TIP_OFE_EUR", "1", "CAM_OFE_IDE_EUR", "ES-2024-77", "CAM_OFE_FEC_REG_EUR", "01/03/2024",
				"CAM_OFE_DIF_EUR_HOW_TO_APPLY", "1", "CAM_OFE_COR_ELE_EUR", "eures@example.org",
				"CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE", "en-B;es-C"));
		// The returned offer replaces eures, so the tests compare against the stored version.
		eures = Ofertas.pide("MODIFICAR", "modificarOferta", eures);
		local = Ofertas.registrada("B12345674", "51101017");
	}

	@Test
	public void porIdMuestraLaDifusionEuresYVuelve() {
		ClConsultaDifusioEures c = (ClConsultaDifusioEures) Ofertas.abre("CONSULTA_DIFUSIO_EURES");
		Ofertas.identifica(c, eures);
		c.aceptarConsultaIden();

		assertTrue(Ofertas.muestra(c, "ofeconsultadifusioeures"));
		assertEquals(eures.get("CAM_OFE_NUM_SEC"), c.recupera("cab_CAM_OFE_NUM_SEC"));
		assertEquals("ES-2024-77", c.recupera("CAM_OFE_IDE_EUR"));
		assertEquals("1", c.recupera("CAM_OFE_DIF_EUR_HOW_TO_APPLY"));
		// Each entry of en-B;es-C is shown as a language name and a level range, joined by a
		// semicolon and a space.
		assertEquals("English - Independent user (B1-B2); Spanish - Proficient user (C1-C2)", c.recupera("CAM_OFE_DIF_EUR_REQUIRED_LANGUAGE"));
		// The email is checked only after moving to the next tab of tbp_CON_DIF_EUR.
		c.siguienteConDifEur(c.find("tbp_CON_DIF_EUR"));
		assertEquals("eures@example.org", c.recupera("CAM_OFE_COR_ELE_EUR"));

		c.atrasConDifEur();
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
	}

	@Test
	public void laConsultaDeLaOfertaLaAbreConSuAccion() {
		ClConsulta consulta = (ClConsulta) Ofertas.abre("CONSULTAR");
		Ofertas.identifica(consulta, eures);
		consulta.aceptarConsultaIden();
		assertTrue(consulta.getElementosCombo("cbo_ACCION").contains("OFE.CONSULTA_DIFUSIO_EURES"));
		consulta.seleccionarCombo("cbo_ACCION", "OFE.CONSULTA_DIFUSIO_EURES");
		consulta.ejecutaAccionConsultaOferta(consulta.find("cbo_ACCION"));

		ClConsultaDifusioEures c = (ClConsultaDifusioEures) consulta.getClienteAbierto();
		assertTrue(Ofertas.muestra(c, "ofeconsultadifusioeures"));
		assertEquals("ES-2024-77", c.recupera("CAM_OFE_IDE_EUR"));
	}

	@Test
	public void porCriteriosSoloLasOfertasEures() {
		ClConsultaDifusioEures c = (ClConsultaDifusioEures) Ofertas.abre("CONSULTA_DIFUSIO_EURES");
		c.seleccionCriterios();
		// Criteria mode presets EURES type 1, which limits the search to EURES offers.
		assertEquals("1", c.recupera("CAM_OFE_TIP_OFE_EUR"));
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		// of the two offers of the company only the EURES one is found, and it is shown at once
		assertTrue(Ofertas.muestra(c, "ofeconsultadifusioeures"));
		// With a single match the data screen opens directly instead of a list.
		assertEquals(eures.get("CAM_OFE_NUM_SEC"), c.recupera("cab_CAM_OFE_NUM_SEC"));
	}

	@Test
	public void unaOfertaSinEuresNoSeEncuentra() {
		ClConsultaDifusioEures c = (ClConsultaDifusioEures) Ofertas.abre("CONSULTA_DIFUSIO_EURES");
		Ofertas.identifica(c, local);
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "ofeconsultadifusioeures"));
	}
}
