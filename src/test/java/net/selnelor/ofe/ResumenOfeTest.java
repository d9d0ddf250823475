package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** RESUM_OFERTA: the summary of an offer for the job board (taulell), built from its data and saved with it. */
public class ResumenOfeTest extends DocumentoOfertaTest {

	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	/** The summary of the offer, with its occupation taken from the offer (indicator checked). */
	private ClResumenOfe abre() {
		ClResumenOfe c = (ClResumenOfe) Ofertas.abre("RESUM_OFERTA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "oferesumen"));
		// The shown offer is the one identified.
		assertEquals(oferta.get("CAM_OFE_IDE_OFE"), c.recupera("CAM_OFE_IDE_OFE"));
		// The checkbox is selected directly and its handler called with it, as the click does.
		// That fills CAM_OFE_TAU_OCU from occupation 51201013.
		c.setBoolean(c.find("CAM_OFE_TAU_OCU_IND_OFE"), "selected", true);
		c.cambioIndDatosOferta(c.find("CAM_OFE_TAU_OCU_IND_OFE"));
		assertEquals("the occupation's text", "Camareros asalariados", c.recupera("CAM_OFE_TAU_OCU"));
		return c;
	}

	@Test
	public void guardaLosDatosDelTablon() {
		ClResumenOfe c = abre();
		c.rellena("CAM_OFE_TAU_DES_PUE_TRA", "Camarero de barra para hotel");
		c.rellena("CAM_OFE_TAU_TAREA", "Servir en barra");
		c.aceptarResumenOferta();

		Map taulell = Ofertas.guardada(oferta).getTaulell();
		assertEquals("Camarero de barra para hotel", taulell.get("CAM_OFE_TAU_DES_PUE_TRA"));
		assertEquals("Servir en barra", taulell.get("CAM_OFE_TAU_TAREA"));
		assertEquals("Camareros asalariados", taulell.get("CAM_OFE_TAU_OCU"));
		assertEquals("S", taulell.get("CAM_OFE_TAU_OCU_IND_OFE"));
		assertTrue(c.isVisibleComp("btn_Volver"));

		// the saved summary's Aceptar now prints the board document of the offer
		c.aceptarResumenOferta();
		assertEquals(1, documentos());
	}

	@Test
	public void sinDescripcionDelPuestoNoSeGuarda() {
		ClResumenOfe c = abre();
		c.rellena("CAM_OFE_TAU_TAREA", "Servir en barra");
		// Without the job description nothing of the board data is stored, not even the task
		// typed.
		c.aceptarResumenOferta();

		assertEquals("Faltan datos obligatorios: Descripción del puesto", c.getUltimoMensaje());
		assertNull(Ofertas.guardada(oferta).getTaulell().get("CAM_OFE_TAU_TAREA"));
	}
}
