/*
 * Checks the screen that finds a registered offer and maintains the CV-per-post intervals
 * belonging to that offer. Setup registers one offer and gives it one interval (posts 1 to 3, 1 to
 * 2 CVs) through a direct CMD_ALTA_INTERVALOS_CV request built by intervalo, so every test starts
 * with one row. The offer can be found by identification or by criteria. An offer without
 * intervals, or a pending one, leaves the screen on the lookup panel.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** MANT_INTERVALO_CV_PUESTO_OFE: find a registered offer and maintain its own CV-per-post intervals. */
public class MantIntervaloCvPuestoOfeTest extends TrabajoTest {

	/**
	 * Set in setup before intervalo reads its identifying fields from it.
	 */
	private InfoOfe oferta;

	@Before
	public void ofertaConUnIntervalo() {
		oferta = Ofertas.registrada("B12345674", "51201013");
		Ofertas.peticion("MANT_INTERVALO_CV_PUESTO_OFE", "CMD_ALTA_INTERVALOS_CV", intervalo("1", "3", "1", "2"));
	}

	/** An interval of the offer, as the screen sends it. */
	private Map intervalo(String desde, String hasta, String min, String max) {
		// The interval fields go in first. The loop then copies the four fields that identify the
		// offer, so intervalo only works once oferta is set.
		HashMap m = Ofertas.datos("CAM_OFE_RAN_INF_PUE_GES", desde, "CAM_OFE_RAN_SUP_PUE_GES", hasta, "CAM_OFE_VAL_MIN_CVS_PER", min, "CAM_OFE_VAL_MAX_CVS_PER", max);
		String[] id = {"CAM_OFE_COD_AUT", "CAM_OFE_ANO_REG", "CAM_OFE_NUM_SEC", "CAM_OFE_TIP_OFE"};
		for (int i = 0; i < id.length; i++) m.put(id[i], oferta.get(id[i]));
		return m;
	}

	@Test
	public void anadeUnIntervaloALaOfertaPorCriterios() {
		// A pending offer with the same occupation, which the criteria search must not find.
		Ofertas.pendiente("B12345674", "51201013");
		ClMantIntervaloCvPuestoOfe c = (ClMantIntervaloCvPuestoOfe) Ofertas.abre("MANT_INTERVALO_CV_PUESTO_OFE");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.aceptarConsultaCrit();
		assertTrue("only the registered offer is found", Ofertas.muestra(c, "ofemantintcvporpuestoofe"));
		assertEquals(oferta.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		// The one row is the interval added in setup.
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));

		c.iraAltaIntervalo();
		c.rellena("CAM_OFE_RAN_INF_PUE_GES", "4");
		c.rellena("CAM_OFE_RAN_SUP_PUE_GES", "10");
		c.rellena("CAM_OFE_VAL_MIN_CVS_PER", "2");
		c.rellena("CAM_OFE_VAL_MAX_CVS_PER", "5");
		c.altaIntervalo();
		assertEquals(2, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));
		// 6 posts fall in the new 4 to 10 interval rather than setup's 1 to 3, so its maximum of 5
		// is returned.
		assertEquals("the offer's interval of 4 to 10 posts", "5", Ofertas.cvsPorPuesto(oferta, "6"));
	}

	@Test
	public void laListaMuestraElResumenDeUnaOferta() {
		// A second registered offer, so the criteria search returns a list of two instead of
		// opening one offer.
		Ofertas.registrada("B12345674", "51101017");
		ClMantIntervaloCvPuestoOfe c = (ClMantIntervaloCvPuestoOfe) Ofertas.abre("MANT_INTERVALO_CV_PUESTO_OFE");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.aceptarConsultaCrit();
		assertEquals(2, Ofertas.filas(c, "tbl0_AGR_OFE_LIST_OFE"));
		Ofertas.selecciona(c, "tbl0_AGR_OFE_LIST_OFE", 0);
		c.verOfertaSeleccionada();
		assertTrue(Ofertas.muestra(c, "dlgofedatresofe"));
	}

	@Test
	public void sinIntervalosSePreguntaYNoSeSigue() {
		// Registered, but setup gives it no intervals.
		InfoOfe sinIntervalos = Ofertas.registrada("B12345674", "51101017");
		ClMantIntervaloCvPuestoOfe c = (ClMantIntervaloCvPuestoOfe) Ofertas.abre("MANT_INTERVALO_CV_PUESTO_OFE");
		Ofertas.identifica(c, sinIntervalos);
		c.aceptarConsultaIden();
		// headless the answer is no: back to the offer lookup
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
		assertFalse(Ofertas.muestra(c, "ofemantintcvporpuestoofe"));
	}

	@Test
	public void unaOfertaPendienteNoSeEncuentra() {
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClMantIntervaloCvPuestoOfe c = (ClMantIntervaloCvPuestoOfe) Ofertas.abre("MANT_INTERVALO_CV_PUESTO_OFE");
		Ofertas.identifica(c, pendiente);
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));

		// After the failed lookup the screen is still on identification, so the setup offer can be
		// identified right away.
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofemantintcvporpuestoofe"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));
	}
}
