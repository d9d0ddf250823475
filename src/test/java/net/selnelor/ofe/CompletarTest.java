/*
 * Tests completing an offer left pending in 01. The pending offer is identified, filled with the
 * required data and registered into 03 in place, so the store still holds one offer. An offer
 * already registered is not found by this process.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;
import net.selnelor.servidor.AlmacenOfertas;

import org.junit.Test;

/** COMPLETAR: an offer left pending registration (situation 01) gets its data and is registered. */
public class CompletarTest extends TrabajoTest {

	@Test
	public void completaYRegistraUnaPendiente() {
		// A pending offer in 01, the situation this process looks for.
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClCompletar c = (ClCompletar) Ofertas.abre("COMPLETAR");
		Ofertas.identifica(c, pendiente);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofecompemplmerc"));
		assertEquals(pendiente.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));

		Ofertas.rellenaDatosObligatorios(c, true);
		c.registrarOferta();

		InfoOfe guardada = Ofertas.guardada(pendiente);
		assertEquals("03", guardada.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("Ana Puig", guardada.get("CAM_OFE_PER_CON"));
		// Registration updates the pending offer instead of adding a second one.
		assertEquals(1, AlmacenOfertas.getOfertas().size());
		assertEquals("IROFE0022 - Los datos de la oferta se han guardado correctamente.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconsuofe"));
	}

	@Test
	public void unaOfertaYaRegistradaNoSeCompleta() {
		InfoOfe registrada = Ofertas.registrada("B12345674", "51201013");
		ClCompletar c = (ClCompletar) Ofertas.abre("COMPLETAR");
		Ofertas.identifica(c, registrada);
		c.aceptarConsultaIden();

		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "ofecompemplmerc"));
	}
}
