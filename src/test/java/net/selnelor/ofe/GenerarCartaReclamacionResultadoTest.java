/*
 * Tests the screen that asks the employer for a result: a letter emitted by id, one emitted with a
 * missing address, and an offer this screen does not find. Each letter is the single "emision"
 * document in the inherited report folder.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** CARTA_RECLAMA_INFO_EMPRESARIO: the letter asking the employer for the result of an offer whose candidates were sent. */
public class GenerarCartaReclamacionResultadoTest extends DocumentoOfertaTest {

	@Test
	public void porIdEmiteLaCartaDeReclamacion() throws Exception {
		// Uses concluida with situation "05", so the offer already carries a selection address.
		InfoOfe oferta = GenerarCartaComunicacionResultadoTest.concluida("05", "51201013");
		ClGenerarCartaReclamacionResultado c = (ClGenerarCartaReclamacionResultado) Ofertas.abre("CARTA_RECLAMA_INFO_EMPRESARIO");
		assertEquals("Carta de reclamación del resultado de la oferta", c.getString(c.find("lbl_CABECERA"), "text"));
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		String carta = documento("emision");
		assertTrue(carta, carta.contains("INFORME = oferta/documento_reclamacion_resultado_oferta\n"));
		assertTrue(carta, carta.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		assertTrue(carta, carta.contains("CAM_OFE_COD_SIT_OFE = 05 - Candidatos enviados\n"));
		// The count CAM_OFE_NUM_CAN_CON is printed as "0" for this offer.
		assertTrue(carta, carta.contains("CAM_OFE_NUM_CAN_CON = 0\n"));
	}

	@Test
	public void sinDireccionAvisaYEmiteLaCarta() throws Exception {
		// Situation "04" is set without saving any address.
		InfoOfe oferta = Ofertas.cambiada(Ofertas.registrada("B12345674", "51201013"), "CAM_OFE_COD_SIT_OFE", "04");
		ClGenerarCartaReclamacionResultado c = (ClGenerarCartaReclamacionResultado) Ofertas.abre("CARTA_RECLAMA_INFO_EMPRESARIO");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		// The warning text is taken from the ERRORES table under AREPR0004, and the letter is
		// still emitted.
		assertEquals(c.getTablasValores().getElemento("ERRORES", "AREPR0004", null), c.getUltimoMensaje());
		String carta = documento("emision");
		assertTrue(carta, carta.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
	}

	@Test
	public void unaOfertaSinGestionNoSeReclama() {
		// A registered offer left in its original situation is not found here, and no letter is
		// written.
		InfoOfe abierta = Ofertas.registrada("B12345674", "51201013");
		ClGenerarCartaReclamacionResultado c = (ClGenerarCartaReclamacionResultado) Ofertas.abre("CARTA_RECLAMA_INFO_EMPRESARIO");
		Ofertas.identifica(c, abierta);
		c.aceptarConsultaIden();

		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());
	}
}
