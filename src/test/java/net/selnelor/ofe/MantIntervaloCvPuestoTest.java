/*
 * Checks maintenance of the general CV-per-post intervals. Each change is read back through the
 * obtenerIntervaloCVs request, so it is verified from the reader's side. anade opens the screen,
 * lists the intervals, opens the add dialog, fills one interval and saves it.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** MANT_INTERVALO_CV_PUESTO: add, change and delete the general CV-per-post intervals that new offers take their CVs from. */
public class MantIntervaloCvPuestoTest extends TrabajoTest {

	/** The CVs per post allowed for a number of posts, as the offer screens ask (obtenerIntervaloCVs). */
	static Map cvs(String puestos) {
		// The first data item of the response is a map. An empty map means no interval covers that
		// number of posts.
		return (Map) Ofertas.peticion("ALTA", "obtenerIntervaloCVs", Ofertas.datos("CAM_OFE_NUM_PUE_GES", puestos)).getDatos(0);
	}

	static void rellenaIntervalo(ClMantIntervaloCvPuesto c, String desde, String hasta, String min, String max) {
		c.rellena("CAM_OFE_RAN_INF_PUE_GES", desde);
		c.rellena("CAM_OFE_RAN_SUP_PUE_GES", hasta);
		c.rellena("CAM_OFE_VAL_MIN_CVS_PER", min);
		c.rellena("CAM_OFE_VAL_MAX_CVS_PER", max);
	}

	/**
	 * Returns the screen so callers can check the message and whether the add dialog is still
	 * open.
	 */
	private ClMantIntervaloCvPuesto anade(String desde, String hasta, String min, String max) {
		ClMantIntervaloCvPuesto c = (ClMantIntervaloCvPuesto) Ofertas.abre("MANT_INTERVALO_CV_PUESTO");
		c.consultarIntervalos();
		c.iraAltaIntervalo();
		rellenaIntervalo(c, desde, hasta, min, max);
		c.altaIntervalo();
		return c;
	}

	@Test
	public void anadeModificaYBorraLoQueLeenLasOfertas() {
		ClMantIntervaloCvPuesto c = anade("1", "5", "2", "4");
		// A successful save closes the add dialog.
		assertFalse(Ofertas.muestra(c, "dlgofemantintcvpuesto"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));
		// 3 posts lie in the 1 to 5 interval, whose maximum is 4.
		assertEquals("4", cvs("3").get("CAM_OFE_VAL_MAX_CVS_PER"));

		Ofertas.selecciona(c, "AGR_OFE_ENT_CUR", 0);
		c.iraModificarIntervalo();
		assertEquals("5", c.recupera("CAM_OFE_RAN_SUP_PUE_GES"));
		c.rellena("CAM_OFE_VAL_MAX_CVS_PER", "6");
		c.modificarIntervalo();
		assertEquals("6", cvs("3").get("CAM_OFE_VAL_MAX_CVS_PER"));
		// The change touched only the maximum. For 5 posts, the upper bound of the interval, the
		// minimum is still 2, so the bound is inclusive.
		assertEquals("2", cvs("5").get("CAM_OFE_VAL_MIN_CVS_PER"));

		Ofertas.selecciona(c, "AGR_OFE_ENT_CUR", 0);
		c.borrarIntervalo();
		assertEquals(0, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));
		// After the only interval is deleted, nothing covers 3 posts.
		assertTrue(cvs("3").isEmpty());
	}

	@Test
	public void unIntervaloQueSeSolapaNoSeGuarda() {
		anade("1", "5", "2", "4");
		// 4 to 10 overlaps 1 to 5 on posts 4 and 5, so it is refused and the dialog stays open.
		ClMantIntervaloCvPuesto c = anade("4", "10", "1", "2");

		assertEquals("EROFE0219 - El intervalo de puestos se solapa con otro intervalo existente.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "dlgofemantintcvpuesto"));
		assertEquals("4", cvs("5").get("CAM_OFE_VAL_MAX_CVS_PER"));
		// 8 posts would have been covered only by the refused interval.
		assertTrue(cvs("8").isEmpty());
	}
}
