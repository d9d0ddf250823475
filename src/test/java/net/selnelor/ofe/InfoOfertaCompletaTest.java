/*
 * Tests INFO_OFERTA_COMPLETA, where the origin field CAM_OFE_PRO_OFE picks which report an offer
 * gets. With "2", an offer is found by id or by criteria and printed as oferta_InformeOfertaPpal.
 * With "1", it is found by id only and printed as oferta_InformeOfertaPpalOCA. Each report is read
 * back as the single file in the inherited folder.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** INFO_OFERTA_COMPLETA: the full report of an offer of this region (CA) or of another one (OCA). */
public class InfoOfertaCompletaTest extends DocumentoOfertaTest {

	@Test
	public void unaOfertaDeLaComunidad() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClInfoOfertaCompleta c = (ClInfoOfertaCompleta) Ofertas.abre("INFO_OFERTA_COMPLETA");
		// The screen opens with origin "2".
		assertEquals("2", c.recupera("CAM_OFE_PRO_OFE"));
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		String doc = documento("oferta_InformeOfertaPpal");
		assertTrue(doc, doc.contains("TARGET = SEPE-a\n"));
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		assertTrue(doc, doc.contains("CAM_SEG_COD_ETG_USR = 0801\n"));
		assertTrue(doc, doc.contains("TXT_AGR_OFE_DAT_CON:\n      [1]\n"));
		assertTrue(doc, doc.contains("CAM_OFE_TIP_REL_CON = 2\n"));
	}

	@Test
	public void unaOfertaDeOtraComunidad() throws Exception {
		// Built with the extra first argument "13". With origin "2" the screen does not find it
		// and prints nothing.
		InfoOfe oferta = Ofertas.registrada("13", "B12345674", "51201013");
		ClInfoOfertaCompleta c = (ClInfoOfertaCompleta) Ofertas.abre("INFO_OFERTA_COMPLETA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());

		c.seleccionarCombo("CAM_OFE_PRO_OFE", "1");
		// Changing the origin to "1" and running condicionaCamposOferta raises no error and
		// disables btm_ConsultaCri.
		assertEquals("", Ofertas.errores(() -> c.condicionaCamposOferta("CAM_OFE_PRO_OFE")));
		assertFalse(c.getBoolean(c.find("btm_ConsultaCri"), "enabled"));
		c.aceptarConsultaIden();

		// This offer gets the OCA report, whose TARGET differs from the one in the first test.
		String doc = documento("oferta_InformeOfertaPpalOCA");
		assertTrue(doc, doc.contains("TARGET = SEPE-e\n"));
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
	}

	@Test
	public void porCriteriosYSinSecuencial() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClInfoOfertaCompleta c = (ClInfoOfertaCompleta) Ofertas.abre("INFO_OFERTA_COMPLETA");
		c.aceptarConsultaIden();
		// Accepting with no id reports Secuencial as a missing required field.
		assertEquals("Faltan datos obligatorios: Secuencial", c.getUltimoMensaje());

		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();
		String doc = documento("oferta_InformeOfertaPpal");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
	}
}
