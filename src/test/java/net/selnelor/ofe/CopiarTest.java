/*
 * Tests the COPIAR screen from start to finish. Each test builds offers through the Ofertas
 * helpers, opens the screen, identifies an offer and accepts, then checks the panel shown, the
 * last message and AlmacenOfertas. The successful case goes on to registrarOferta. The refused
 * cases check that the store still holds one offer and that the copy panel ofecopyemplmerc is
 * never reached.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;
import net.selnelor.servidor.AlmacenOfertas;

import org.junit.Test;

/** COPIAR: a new offer with the data of a registered one, under its own id (made pending when the original is chosen, then registered). */
public class CopiarTest extends TrabajoTest {

	@Test
	public void copiaConSuPropioIdYLaRegistra() {
		InfoOfe original = Ofertas.registrada("B12345674", "51201013");
		ClCopiar c = (ClCopiar) Ofertas.abre("COPIAR");
		Ofertas.identifica(c, original);
		c.aceptarConsultaIden();

		// Accepting a copyable offer goes to the copy panel and already shows a new id, before
		// registrarOferta is called.
		assertTrue(Ofertas.muestra(c, "ofecopyemplmerc"));
		String idCopia = Ofertas.idMostrado(c);
		assertNotEquals(original.get("CAM_OFE_IDE_OFE"), idCopia);
		assertEquals("Ana Puig", c.recupera("CAM_OFE_PER_CON"));
		// The offer stored under the shown id is at situation "01" until it is registered.
		assertEquals("01", Ofertas.guardadaMostrada(c).get("CAM_OFE_COD_SIT_OFE"));
		// the situation's date is the original's own, not the copy's
		assertNull(c.recupera("CAM_OFE_FEC_SIT_OFE"));
		c.registrarOferta();

		// There are only two offers, so registering turned the pending copy under idCopia into a
		// registered one and did not add a third.
		assertEquals(2, AlmacenOfertas.getOfertas().size());
		InfoOfe copia = Ofertas.guardadaMostrada(c);
		assertEquals(idCopia, copia.get("CAM_OFE_IDE_OFE"));
		assertEquals("03", copia.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("51201013", copia.get("CAM_OFE_COD_OCU_PRI"));
		assertEquals("IROFE0022 - Los datos de la oferta se han guardado correctamente.", c.getUltimoMensaje());
		// Copying leaves the original's situation unchanged.
		assertEquals("03", Ofertas.guardada(original).get("CAM_OFE_COD_SIT_OFE"));
	}

	@Test
	public void conLaPlantillaCaducadaYSinConfirmarNoSeCopia() throws Exception {
		// The template began 30 days ago and ended yesterday. It is added through the template
		// maintenance request with an empty criteria map.
		java.util.HashMap alta = new java.util.HashMap();
		alta.put("oPlantilla", Ofertas.datos("CAM_OFE_PLA_OFE", "VIEJA", "CAM_OFE_DES_PLA", "Caducada",
				"CAM_OFE_FEC_INI_PLA", Ofertas.dentroDe(-30), "CAM_OFE_FEC_FIN_PLA", Ofertas.dentroDe(-1)));
		alta.put("hCriterios", Ofertas.datos());
		Ofertas.peticion("MANT_PLANTILLAS", "ALTA_PLANTILLAS", alta);
		// The original points at the expired template, so a copy would inherit it.
		InfoOfe original = Ofertas.cambiada(Ofertas.registrada("B12345674", "51201013"), "CAM_OFE_PLA_OFE", "VIEJA");
		ClCopiar c = (ClCopiar) Ofertas.abre("COPIAR");
		Ofertas.identifica(c, original);
		// nobody confirms the copy with the expired template
		c.aceptarConsultaIden();

		assertEquals("EROFE0166 - La plantilla de la oferta no está vigente.", c.getUltimoMensaje());
		// The refusal saves nothing, so only the original is in the store.
		assertEquals(1, AlmacenOfertas.getOfertas().size());
		assertFalse(Ofertas.muestra(c, "ofecopyemplmerc"));
	}

	@Test
	public void unaPendienteNoSeCopia() {
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClCopiar c = (ClCopiar) Ofertas.abre("COPIAR");
		Ofertas.identifica(c, pendiente);
		c.aceptarConsultaIden();

		assertEquals("EROFE0063 - La situación de la oferta no permite realizar esta operación.", c.getUltimoMensaje());
		assertEquals(1, AlmacenOfertas.getOfertas().size());
		assertFalse(Ofertas.muestra(c, "ofecopyemplmerc"));
		// After the refusal the screen stays on the query panel, still showing the pending offer's
		// id.
		assertTrue(Ofertas.muestra(c, "ofeconsuofe"));
		assertEquals(pendiente.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
	}

	@Test
	public void losCriteriosOfrecenSoloLasSituacionesQueSeCopian() {
		ClCopiar c = (ClCopiar) Ofertas.abre("COPIAR");
		c.seleccionCriterios();

		assertTrue(Ofertas.muestra(c, "ofeconscrit"));
		// Only the codes "03" to "10" are offered, so pending offers ("01") cannot be searched
		// from this screen.
		assertEquals(java.util.Arrays.asList("03", "04", "05", "06", "07", "08", "09", "10"), c.recuperaLista("CAM_OFE_COD_SIT_OFE", "name", true));
	}
}
