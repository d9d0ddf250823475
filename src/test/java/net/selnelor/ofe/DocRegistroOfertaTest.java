/*
 * Tests DOCUMENTO_REGISTRO_OFERTA through the inherited report folder in three cases: a registered
 * offer found by id, a search by criteria, and a pending offer that gets no document. documento
 * requires exactly one file whose name starts with the report name, so each success also proves
 * that only one document was printed.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** DOCUMENTO_REGISTRO_OFERTA: print the registration document of a registered offer. */
public class DocRegistroOfertaTest extends DocumentoOfertaTest {

	@Test
	public void porIdImprimeElDocumentoDeRegistro() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClDocRegistroOferta c = (ClDocRegistroOferta) Ofertas.abre("DOCUMENTO_REGISTRO_OFERTA");
		assertEquals("Documento de registro de la oferta", c.getString(c.find("lbl_CABECERA"), "text"));
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		String doc = documento("oferta_PresentacionOfertas");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		// Only the first ten characters of CAM_OFE_FEC_REG are printed.
		assertTrue(doc, doc.contains("CAM_OFE_FEC_REG = " + ((String) oferta.get("CAM_OFE_FEC_REG")).substring(0, 10) + "\n"));
		assertTrue(doc, doc.contains("CAM_SEG_COD_ETG_USR = 0801\n"));
		assertTrue(doc, doc.contains("CAM_NOM_SER_EMP_AUT = Servicio Público de Empleo de Cataluña\n"));
		// Only the presence of the Any_Fec_Sys key is checked, because its value depends on when
		// the test runs.
		assertTrue(doc, doc.contains("Any_Fec_Sys = "));
	}

	@Test
	public void porCriteriosSoloCuentanLasRegistradas() throws Exception {
		InfoOfe registrada = Ofertas.registrada("B12345674", "51201013");
		// A pending offer of the same employer also exists. documento demands a single file, so
		// the search must leave the pending offer out.
		Ofertas.pendiente("B12345674", "51101017");
		ClDocRegistroOferta c = (ClDocRegistroOferta) Ofertas.abre("DOCUMENTO_REGISTRO_OFERTA");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		String doc = documento("oferta_PresentacionOfertas");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + registrada.get("CAM_OFE_IDE_OFE") + "\n"));
	}

	@Test
	public void unaOfertaPendienteDeRegistroNoTieneDocumento() {
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClDocRegistroOferta c = (ClDocRegistroOferta) Ofertas.abre("DOCUMENTO_REGISTRO_OFERTA");
		Ofertas.identifica(c, pendiente);
		c.aceptarConsultaIden();

		// This screen does not find a pending offer at all, and nothing is printed.
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());
	}
}
