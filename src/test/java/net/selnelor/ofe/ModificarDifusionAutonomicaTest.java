/*
 * Tests the MODIFICAR_DIFUSION_AUTONOMICA screen on an offer that gets one regional diffusion,
 * from day +2 to day +20, through the back end before each test. abre walks the screen to the
 * point where the end date can be edited. Each test then writes a new end, accepts, and compares
 * the stored diffusion with the table row. Dates are relative to today through Ofertas.dentroDe,
 * so the results do not depend on the run date.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** MODIFICAR_DIFUSION_AUTONOMICA: change the period of an offer's regional diffusion. */
public class ModificarDifusionAutonomicaTest extends TrabajoTest {

	private InfoOfe oferta;

	/**
	 * difundida stores the start at 00:00 and the end at 23:59, which is why the assertions append
	 * " 23:59".
	 */
	@Before
	public void difundida() throws Exception {
		oferta = Ofertas.difundida(Ofertas.registrada("B12345674", "51201013"), "1", Ofertas.dentroDe(2), Ofertas.dentroDe(20));
	}

	/** Opens the offer's diffusions and chooses to change the period of the first one. */
	private ClModificarDifusionAutonomica abre() {
		ClModificarDifusionAutonomica c = (ClModificarDifusionAutonomica) Ofertas.abre("MODIFICAR_DIFUSION_AUTONOMICA");
		Ofertas.identifica(c, oferta);
		c.aceptarSelModDifAut();
		assertTrue(Ofertas.muestra(c, "ofemoddifaut"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_DAT_DIF_AUT"));
		Ofertas.selecciona(c, "AGR_OFE_DAT_DIF_AUT", 0);
		// Setting the change-period flag alone does not condition the date fields.
		// condicionaCamposDifusion is the event the view would fire for it.
		c.rellena("CAM_OFE_PER_DIF_MOD_DIF", "S");
		c.condicionaCamposDifusion("CAM_OFE_PER_DIF_MOD_DIF");
		return c;
	}

	private Map difusionGuardada() {
		return (Map) Ofertas.guardada(oferta).getDifusionesAutonomicas().get(0);
	}

	@Test
	public void alargaLaDifusion() throws Exception {
		ClModificarDifusionAutonomica c = abre();
		// The date is typed into the textfield found on screen, not through rellena, so it goes
		// through what the user sees. An end 25 days out is accepted.
		Ofertas.escribe(c, "CAM_OFE_FEC_FIN_DIF_AUT", Ofertas.dentroDe(25));
		c.aceptarModificacionDifAut();

		assertEquals(Ofertas.dentroDe(25) + " 23:59", difusionGuardada().get("CAM_OFE_FEC_FIN_DIF_AUT"));
		assertEquals(Ofertas.dentroDe(25) + " 23:59", ((Map) c.recuperaTabla("AGR_OFE_DAT_DIF_AUT").get(0)).get("CAM_OFE_FEC_FIN_DIF_AUT"));
		// After saving, the change-period flag is reset to N.
		assertEquals("N", c.recupera("CAM_OFE_PER_DIF_MOD_DIF"));
	}

	@Test
	public void unFinMasAllaDelPeriodoMaximoNoSeGuarda() throws Exception {
		ClModificarDifusionAutonomica c = abre();
		// From a start at day +2, an end at day +40 is beyond the maximum period, so the stored
		// end stays at day +20 23:59.
		c.rellena("CAM_OFE_FEC_FIN_DIF_AUT", Ofertas.dentroDe(40));
		c.aceptarModificacionDifAut();

		assertEquals("EROFE0146 - La fecha de fin supera el periodo máximo de difusión contado desde la fecha de inicio.", c.getUltimoMensaje());
		assertEquals(Ofertas.dentroDe(20) + " 23:59", difusionGuardada().get("CAM_OFE_FEC_FIN_DIF_AUT"));
	}
}
