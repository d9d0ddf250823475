/*
 * Tests the DESBLOQUEAR_OFERTA screen against a registered offer that is created again before each
 * test. The consulta helper opens the screen, identifies that offer and accepts. The check on
 * whether the offer is blocked happens on accept, so any blocking fields must be set on the stored
 * offer before consulta runs.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** DESBLOQUEAR_OFERTA: end the candidate search (CAM_OFE_IND_PBA, request CAM_SOL_SEC) that blocks an offer under management. */
public class DesbloqueoOfertaTest extends TrabajoTest {

	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	private ClDesbloqueoOferta consulta() {
		ClDesbloqueoOferta c = (ClDesbloqueoOferta) Ofertas.abre("DESBLOQUEAR_OFERTA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		return c;
	}

	@Test
	public void desbloqueaLaOferta() {
		// Blocks the stored offer under request "4711", which the unblock panel then shows.
		Ofertas.cambiada(oferta, "CAM_OFE_IND_PBA", "S", "CAM_SOL_SEC", "4711");
		ClDesbloqueoOferta c = consulta();
		assertTrue(Ofertas.muestra(c, "ofedesbloqueo"));
		assertEquals("4711", c.recupera("CAM_SOL_SEC"));

		c.desbloquearOferta();
		assertEquals(c.getTablasValores().getElemento("ERRORES", "IROFE0022", null), c.getUltimoMensaje());
		InfoOfe guardada = Ofertas.guardada(oferta);
		// Unblocking sets CAM_OFE_IND_PBA to "N" and clears CAM_SOL_SEC. Only the exit button is
		// left, and it returns to ofeconsiden.
		assertEquals("N", guardada.get("CAM_OFE_IND_PBA"));
		assertNull(guardada.get("CAM_SOL_SEC"));
		assertTrue(c.isVisibleComp("btn3_SALIR"));
		assertFalse(c.isVisibleComp("btn1_ACEPTAR"));

		c.salirDesbloquearOferta();
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
	}

	@Test
	public void unaOfertaSinBloquearNoSeDesbloquea() {
		ClDesbloqueoOferta c = consulta();
		// Without the block flag the situation message is shown and the unblock panel is not.
		assertEquals("EROFE0063 - La situación de la oferta no permite realizar esta operación.", c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "ofedesbloqueo"));
	}
}
