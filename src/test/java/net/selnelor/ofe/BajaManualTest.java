/*
 * Tests the manual withdrawal of an offer against the offer store. Each test puts an offer in a
 * given situation, identifies and consults it through the process, then checks the screen and the
 * stored offer. A concluded offer (07) moves to 10 and keeps 07 as its previous situation. An open
 * offer (03) is refused and the screen stays on identification.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** BAJA_MANUAL: withdraw an offer concluded or annulled (07, 08): it becomes 10, withdrawn by the employer. */
public class BajaManualTest extends TrabajoTest {

	/**
	 * Shared opening sequence: the identification screen must be shown before the id is entered,
	 * and consultar then either opens the data screen or leaves an error message.
	 */
	private ClBajaManual consulta(InfoOfe o) {
		ClBajaManual c = (ClBajaManual) Ofertas.abre("BAJA_MANUAL");
		assertTrue(Ofertas.muestra(c, "ofebajamanualiden"));
		Ofertas.identifica(c, o);
		c.consultar();
		return c;
	}

	@Test
	public void daDeBajaUnaOfertaConcluida() {
		// The offer is registered first and then moved to 07, the situation this process accepts.
		InfoOfe o = Ofertas.cambiada(Ofertas.registrada("B12345674", "51201013"), "CAM_OFE_COD_SIT_OFE", "07");
		ClBajaManual c = consulta(o);
		assertTrue(Ofertas.muestra(c, "ofebajamanual"));
		assertEquals(o.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		assertEquals("10", c.recupera("CAM_OFE_COD_SIT_OFE_NUE"));

		c.actualizar();
		InfoOfe guardada = Ofertas.guardada(o);
		assertEquals("10", guardada.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("07", guardada.get("CAM_OFE_COD_SIT_OFE_ANT"));
		assertEquals("10", c.recupera("CAM_OFE_COD_SIT_OFE"));
		assertEquals(guardada.get("CAM_OFE_FEC_SIT_OFE"), c.recupera("CAM_OFE_FEC_SIT_OFE"));
		// After a save the screen offers Finalizar instead of Aceptar.
		assertTrue(c.isVisibleComp("btn_Finalizar"));
		assertFalse(c.isVisibleComp("btn_Aceptar"));

		c.finalizar();
		assertTrue(Ofertas.muestra(c, "ofebajamanualiden"));
	}

	@Test
	public void unaOfertaAbiertaNoSePuedeDarDeBaja() {
		InfoOfe o = Ofertas.registrada("B12345674", "51201013");
		ClBajaManual c = consulta(o);
		assertEquals("EROFE0063 - La situación de la oferta no permite realizar esta operación.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofebajamanualiden"));
		assertEquals("03", Ofertas.guardada(o).get("CAM_OFE_COD_SIT_OFE"));

		// limpiarIden empties the identification fields and hides the errors button left by the
		// refusal.
		c.limpiarIden();
		assertTrue(Ofertas.muestra(c, "ofebajamanualiden"));
		assertEquals(null, c.recupera("CAM_OFE_NUM_SEC"));
		assertFalse(c.isVisibleComp("btn_ERRORES"));
	}
}
