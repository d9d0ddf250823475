/*
 * Tests DOC_TAULELL_1_OFERTA for an offer found by id or by criteria. Before opening the screen,
 * tablon stores the offer's board data through a direct RESUM_OFERTA request. The document goes to
 * the manager's agenda and is written into the inherited report folder, where documento reads back
 * its single file.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.selnelor.servidor.ServidorIntermediacion;
import net.util.TablasValores;

import org.junit.Test;

/** DOC_TAULELL_1_OFERTA: print the notice-board document of one offer open or under management. */
public class DocTaulellOfeTest extends DocumentoOfertaTest {

	/** The board data of the offer, saved as the summary (RESUM_OFERTA) saves it. */
	private static void tablon(InfoOfe o, String... campoValor) {
		HashMap m = Ofertas.datos(campoValor);
		// The three key fields are copied from the offer so that the request modifies that offer's
		// board data.
		m.put("CAM_OFE_COD_AUT", o.get("CAM_OFE_COD_AUT"));
		m.put("CAM_OFE_ANO_REG", o.get("CAM_OFE_ANO_REG"));
		m.put("CAM_OFE_NUM_SEC", o.get("CAM_OFE_NUM_SEC"));
		// The request goes straight to ServidorIntermediacion as the "modifica" operation. An
		// empty error map means the request was accepted.
		InfoProceso ip = new InfoProceso("OFE", "RESUM_OFERTA", null, "modifica", TablasValores.getInstancia());
		ip.addDatos(m);
		assertTrue(ServidorIntermediacion.procesar(ip).getMapaMsgErrores().isEmpty());
	}

	@Test
	public void porIdEnviaElDocumentoDeTablonALaAgenda() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		tablon(oferta, "CAM_OFE_TAU_OCU", "Camarero/a", "CAM_OFE_TAU_TAREA", "Servir mesas", "CAM_OFE_TAU_TIPO_CONTR", "Temporal");
		ClDocTaulellOfe c = (ClDocTaulellOfe) Ofertas.abre("DOC_TAULELL_1_OFERTA");
		assertEquals("Documento de tablón de una oferta", c.getString(c.find("lbl_CABECERA"), "text"));
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();

		// The last message confirms that the report was generated and sent to the manager's
		// agenda.
		assertEquals("Informe generat i enviat a l'agenda del gestor", c.getUltimoMensaje());
		String doc = documento("oferta_informeOfertasTaulellPpal");
		assertTrue(doc, doc.contains("CAM_SEG_ETG_NOM_COM = Oficina de empleo de Barcelona - Sant Martí\n"));
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
		assertTrue(doc, doc.contains("CAM_OFE_TAU_OCU = Camarero/a\n"));
		// No location was passed to tablon, yet the document prints "Barcelona".
		assertTrue(doc, doc.contains("CAM_OFE_TAU_UBI_PUE = Barcelona\n"));
		// Contract type and tasks are printed with a label, and the tasks appear on the line after
		// their label.
		assertTrue(doc, doc.contains("Tipo de contrato: Temporal"));
		assertTrue(doc, doc.contains("Tareas:\nServir mesas"));
	}

	@Test
	public void porCriteriosImprimeLaUnicaOfertaEnGestion() throws Exception {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		// The pending offer must be skipped by the search, or documento would find two files.
		Ofertas.pendiente("B12345674", "51101017");
		ClDocTaulellOfe c = (ClDocTaulellOfe) Ofertas.abre("DOC_TAULELL_1_OFERTA");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		assertEquals("Informe generat i enviat a l'agenda del gestor", c.getUltimoMensaje());
		String doc = documento("oferta_informeOfertasTaulellPpal");
		assertTrue(doc, doc.contains("CAM_OFE_IDE_OFE = " + oferta.get("CAM_OFE_IDE_OFE") + "\n"));
	}

	@Test
	public void unaOfertaPendienteNoEstaEnElTablon() {
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClDocTaulellOfe c = (ClDocTaulellOfe) Ofertas.abre("DOC_TAULELL_1_OFERTA");
		Ofertas.identifica(c, pendiente);
		c.aceptarConsultaIden();

		// A pending offer is not found by this screen and no document is written.
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, documentos());
	}
}
