package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** INFO_OFE_CANDIDATOS_OFERTA: the candidates report of one offer. */
public class InformeCandidatosOfeTest extends DocumentoOfertaTest {

	@Test
	public void porIdImprimeElInformeDeCandidatos() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClInformeCandidatosOfe c = (ClInformeCandidatosOfe) Ofertas.abre("INFO_OFE_CANDIDATOS_OFERTA");
		assertEquals("Informe de candidatos de la oferta", c.getString(c.find("lbl_CABECERA"), "text"));
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		// Each expected value ends in a newline, so a value cannot match as the prefix of a longer
		// one (2 would not match 20).
		String doc = documento("oferta_InformeCandidatosPorOferta");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		assertTrue(doc, doc.contains("CAM_OFE_NUM_CAN_CON = 0\n"));
		assertTrue(doc, doc.contains("CAM_OFE_NUM_PUE_OFE = 2\n"));
		// Only the first ten characters of the stored registration date are expected in the
		// document.
		assertTrue(doc, doc.contains("CAM_OFE_FEC_REG = " + ((String) oferta.get("CAM_OFE_FEC_REG")).substring(0, 10) + "\n"));
	}

	@Test
	public void porCriterios() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClInformeCandidatosOfe c = (ClInformeCandidatosOfe) Ofertas.abre("INFO_OFE_CANDIDATOS_OFERTA");
		c.seleccionCriterios();
		assertEquals("Búsqueda de ofertas", c.getString(c.find("lbl_CABECERA"), "text"));
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		String doc = documento("oferta_InformeCandidatosPorOferta");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
	}

	@Test
	public void sinSecuencialOConUnaOfertaQueNoExiste() {
		ClInformeCandidatosOfe c = (ClInformeCandidatosOfe) Ofertas.abre("INFO_OFE_CANDIDATOS_OFERTA");
		// With no sequence, accepting fails on the mandatory field before any lookup. Sequence 999
		// then passes that check but matches no offer. Neither attempt produces a document.
		c.aceptarConsultaIden();
		assertEquals("Faltan datos obligatorios: Secuencial", c.getUltimoMensaje());

		c.rellena("CAM_OFE_NUM_SEC", "999");
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());
	}
}
