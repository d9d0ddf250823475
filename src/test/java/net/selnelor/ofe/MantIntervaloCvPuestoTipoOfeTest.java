/*
 * Checks maintenance of the CV-per-post intervals of one offer type, which is chosen first on a
 * type lookup panel. eligeTipo opens the screen and accepts a type code. A type with no intervals,
 * or an expired type, leaves the lookup panel showing. Results are checked through
 * obtenerIntervaloCVs with a type and a post count.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** MANT_INTERVALO_CV_PUESTO_TPO: the CV-per-post intervals of an offer type, which its offers take before the general ones. */
public class MantIntervaloCvPuestoTipoOfeTest extends TrabajoTest {

	/** The CVs per post allowed for a number of posts of an offer of a type (obtenerIntervaloCVs). */
	private static Map cvs(String tipo, String puestos) {
		// The same request as for the general intervals plus CAM_OFE_TIP_OFE, which limits the
		// answer to that type.
		return (Map) Ofertas.peticion("ALTA", "obtenerIntervaloCVs", Ofertas.datos("CAM_OFE_TIP_OFE", tipo, "CAM_OFE_NUM_PUE_GES", puestos)).getDatos(0);
	}

	private static ClMantIntervaloCvPuestoTipoOfe eligeTipo(String tipo) {
		ClMantIntervaloCvPuestoTipoOfe c = (ClMantIntervaloCvPuestoTipoOfe) Ofertas.abre("MANT_INTERVALO_CV_PUESTO_TPO");
		assertTrue(Ofertas.muestra(c, "canconsutipofe"));
		c.rellena("CAM_CTF_TIP_OFE_COD", tipo);
		c.aceptarConsuTipOfe();
		return c;
	}

	@Test
	public void anadeUnIntervaloAlTipo() {
		// Type A gets the interval 1 to 5, with 1 to 3 CVs, by a direct request, so the screen
		// opens with one row.
		Ofertas.peticion("MANT_INTERVALO_CV_PUESTO_TPO", "CMD_ALTA_INTERVALOS_CV", Ofertas.datos("CAM_OFE_TIP_OFE", "A",
				"CAM_OFE_RAN_INF_PUE_GES", "1", "CAM_OFE_RAN_SUP_PUE_GES", "5", "CAM_OFE_VAL_MIN_CVS_PER", "1", "CAM_OFE_VAL_MAX_CVS_PER", "3"));
		ClMantIntervaloCvPuestoTipoOfe c = eligeTipo("A");
		assertTrue(Ofertas.muestra(c, "ofemantintcvporpuestotpo"));
		// The type code A is shown as its description.
		assertEquals("Oferta ordinaria", c.getString(c.find("txf0_CAM_OFE_TIP_OFE"), "text"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));

		c.iraAltaIntervalo();
		c.rellena("CAM_OFE_RAN_INF_PUE_GES", "6");
		c.rellena("CAM_OFE_RAN_SUP_PUE_GES", "20");
		c.rellena("CAM_OFE_VAL_MIN_CVS_PER", "2");
		c.rellena("CAM_OFE_VAL_MAX_CVS_PER", "8");
		c.altaIntervalo();
		assertEquals(2, Ofertas.filas(c, "AGR_OFE_ENT_CUR"));
		// The check expects registrada's offer to be of type A and to get 8 for 10 posts: the
		// maximum of the 6 to 20 interval.
		assertEquals("an offer of the type", "8", Ofertas.cvsPorPuesto(Ofertas.registrada("B12345674", "51201013"), "10"));
		assertTrue("the type's intervals are not another type's", cvs("B", "10").isEmpty());

		c.borrarTodoIntervalo();
		// Deleting everything asks first. The message shown is the panel's MS_CONFIRMACION_BORRADO
		// label.
		assertEquals(c.getEtiquetaPanel("ofemantintcvporpuestotpo", "MS_CONFIRMACION_BORRADO"), c.getUltimoMensaje());
		assertEquals("headless answers no: nothing deleted", "3", cvs("A", "2").get("CAM_OFE_VAL_MAX_CVS_PER"));
	}

	@Test
	public void unTipoSinIntervalosPreguntaSiSeAnaden() {
		ClMantIntervaloCvPuestoTipoOfe c = eligeTipo("B");
		assertEquals("El tipo de oferta no tiene intervalos de CVs por puesto. ¿Desea añadirlos?", c.getUltimoMensaje());
		assertTrue("headless answers no: the type is asked again", Ofertas.muestra(c, "canconsutipofe"));
	}

	@Test
	public void unTipoCaducadoNoSeAcepta() {
		// G is rejected as expired, and the lookup panel stays.
		ClMantIntervaloCvPuestoTipoOfe c = eligeTipo("G");
		assertEquals("Hay valores caducados: Tipo de oferta (G)", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "canconsutipofe"));
	}
}
