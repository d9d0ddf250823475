/*
 * Tests the letter screen for offers found by id or by criteria. The concluida helper, also used
 * by GenerarCartaReclamacionResultadoTest, builds a registered offer with a selection address and
 * puts it in a chosen situation. Each letter is read back as the single "emision" document.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** CARTA_COMUNICA_RESUL_OFERENTE: the letter telling the employer the result of a concluded or cancelled offer. */
public class GenerarCartaComunicacionResultadoTest extends DocumentoOfertaTest {

	/** A registered offer with a selection address, then concluded in that situation. */
	static InfoOfe concluida(String situacion, String ocupacion) {
		InfoOfe o = Ofertas.registrada("B12345674", ocupacion);
		// The address is saved through MODIFICAR before the situation changes. Without it the
		// letter would lack the street and municipality it prints.
		o.putAll(Ofertas.datos("CAM_OFE_TIP_VIA_PUB", "CL", "CAM_OFE_NOM_VIA_PUB", "Mallorca", "CAM_OFE_NUM_VIA_PUB", "10",
				"CAM_OFE_COD_POS", "08013", "CAM_OFE_MUN", "08019"));
		Ofertas.pide("MODIFICAR", "modificarOferta", o);
		// The situation is changed last, once the modification has been saved.
		return Ofertas.cambiada(o, "CAM_OFE_COD_SIT_OFE", situacion);
	}

	@Test
	public void porIdEmiteLaCartaDelResultado() throws Exception {
		InfoOfe oferta = concluida("07", "51201013");
		ClGenerarCartaComunicacionResultado c = (ClGenerarCartaComunicacionResultado) Ofertas.abre("CARTA_COMUNICA_RESUL_OFERENTE");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		String carta = documento("emision");
		// The letter records modo and the report path, oferta/documento_resultado_oferta.
		assertTrue(carta, carta.contains("modo = 0\n"));
		assertTrue(carta, carta.contains("INFORME = oferta/documento_resultado_oferta\n"));
		assertTrue(carta, carta.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		// The situation is printed as the code followed by its description.
		assertTrue(carta, carta.contains("CAM_OFE_COD_SIT_OFE = 07 - Concluida sin cobertura\n"));
		assertTrue(carta, carta.contains("CAM_EPR_RAZ_SOC = Hostal Prueba SL\n"));
		assertTrue(carta, carta.contains("CAM_OFE_PER_CON = Ana Puig\n"));
		assertTrue(carta, carta.contains("CAM_OFE_NOM_VIA_PUB = Mallorca\n"));
		// Only the municipality code and the separator are checked, not the name that follows
		// them.
		assertTrue(carta, carta.contains("CAM_OFE_MUN = 08019 - "));
	}

	@Test
	public void porCriteriosSoloLasConcluidasOAnuladas() throws Exception {
		InfoOfe anulada = concluida("08", "51201013");
		// The second offer stays registered, so the search must find only the cancelled one
		// ("08").
		Ofertas.registrada("B12345674", "51101017");
		ClGenerarCartaComunicacionResultado c = (ClGenerarCartaComunicacionResultado) Ofertas.abre("CARTA_COMUNICA_RESUL_OFERENTE");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		String carta = documento("emision");
		assertTrue(carta, carta.contains("CAM_OFE_IDE_OFE = " + anulada.get("CAM_OFE_IDE_OFE") + "\n"));
		assertTrue(carta, carta.contains("CAM_OFE_COD_SIT_OFE = 08 - Anulada\n"));
	}

	@Test
	public void unaOfertaAbiertaNoTieneResultado() {
		InfoOfe abierta = Ofertas.registrada("B12345674", "51201013");
		ClGenerarCartaComunicacionResultado c = (ClGenerarCartaComunicacionResultado) Ofertas.abre("CARTA_COMUNICA_RESUL_OFERENTE");
		Ofertas.identifica(c, abierta);
		c.aceptarConsultaIden();

		// An open offer has no result, so this screen reports it as not existing and prints
		// nothing.
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());
	}
}
