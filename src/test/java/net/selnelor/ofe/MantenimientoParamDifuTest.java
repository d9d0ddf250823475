/*
 * Checks the screen that holds the default diffusion data on two tabs, regional first and state
 * second. Values saved with aceptarDifEstatalAuto are checked by opening a fresh screen, which
 * loads them again. Saving without changes, or leaving with unsaved changes, shows the panel's own
 * labels instead of saving.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** MANTENER_PARAM_DIFU: the default data of the regional and state diffusions. */
public class MantenimientoParamDifuTest extends TrabajoTest {

	/**
	 * The panel whose labels give the expected final, no-change and exit-confirmation messages.
	 */
	private static final String PANTALLA = "ofeparamdifusestaauto";

	private static ClMantenimientoParamDifu abre() {
		return (ClMantenimientoParamDifu) Ofertas.abre("MANTENER_PARAM_DIFU");
	}

	@Test
	public void guardaLosParametrosYSeVuelvenAMostrar() {
		ClMantenimientoParamDifu c = abre();
		// Nothing has been saved yet at the start.
		assertNull(c.recupera("CAM_OFE_MED_CON"));
		c.rellena("CAM_OFE_MED_CON", "Enviar el currículum a la oficina de empleo");
		// Moves to the next tab. Selected index 1 is the second tab.
		c.siguienteParamDifu(c.find("tbp_PARAM_DIFU"));
		assertEquals(1, c.getInteger(c.find("tbp_PARAM_DIFU"), "selected"));
		c.rellena("CAM_OFE_MED_CON_DIF_EST_OFE", "Llamar al 934000000");
		c.rellena("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
		c.seleccionarCombo("CAM_OFE_TIP_CON_DIF_EST_OFE", "S");
		c.rellena("CAM_OFE_SAL_DES_DIF_EST_OFE", "N");
		// After conditioning, code N is displayed as its text, No.
		c.condicionaCamposOferta("CAM_OFE_SAL_DES_DIF_EST_OFE");
		assertEquals("No", c.getString(c.find("txf0_CAM_OFE_SAL_DES_DIF_EST_OFE"), "text"));
		c.aceptarDifEstatalAuto();
		assertEquals(c.getEtiquetaPanel(PANTALLA, "TXT_MENSAJE_FINAL"), c.getUltimoMensaje());

		// A fresh screen loads what the first one saved.
		ClMantenimientoParamDifu otra = abre();
		assertEquals("Enviar el currículum a la oficina de empleo", otra.recupera("CAM_OFE_MED_CON"));
		assertEquals("Llamar al 934000000", otra.recupera("CAM_OFE_MED_CON_DIF_EST_OFE"));
		assertEquals("01", otra.recupera("CAM_OFE_ORG_GES_DIF_EST_OFE"));
		assertEquals("S", otra.recupera("CAM_OFE_TIP_CON_DIF_EST_OFE"));
		assertEquals("N", otra.recupera("CAM_OFE_SAL_DES_DIF_EST_OFE"));

		// nothing changed: nothing to save
		otra.aceptarDifEstatalAuto();
		assertEquals(c.getEtiquetaPanel(PANTALLA, "TXT_SIN_CAMBIOS"), otra.getUltimoMensaje());
		// a change not accepted: leaving asks first (headless: "no", the screen stays)
		otra.rellena("CAM_OFE_ORG_GES_DIF_EST_OFE", "02");
		otra.cancelarDifEstatalAuto();
		assertEquals(c.getEtiquetaPanel(PANTALLA, "TXT_MENSAJE_CONFIRMACION_EXIT"), otra.getUltimoMensaje());
	}

	@Test
	public void sinMediosDeContactoNoSeGuarda() {
		ClMantenimientoParamDifu c = abre();
		// Only the managing organisation is filled. Both contact media are mandatory, so nothing
		// is saved and a fresh screen still has no organisation.
		c.rellena("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
		c.aceptarDifEstatalAuto();
		assertEquals("Faltan datos obligatorios: Medio de contacto, Medio de contacto estatal", c.getUltimoMensaje());
		assertNull(abre().recupera("CAM_OFE_ORG_GES_DIF_EST_OFE"));
	}
}
