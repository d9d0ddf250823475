/*
 * Tests TRASLADO_AUTONOMICO, which moves a registered offer to another managing entity, starting
 * from the session's entity 0801. abre identifies the offer and asserts that the screen shows that
 * current entity. Tests then pick a destination in the combo and call actualizaTrasladarOfertar,
 * checking the stored entity and what the screen shows. The cases cover a plain transfer, a
 * refused transfer to the same entity, a destination that needs the centre-pool question answered,
 * and a search by criteria that skips a pending offer.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** TRASLADO_AUTONOMICO: an offer under management passes to another managing entity of the region. */
public class TrasladaOfertaTest extends TrabajoTest {

	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	private ClTrasladaOferta abre() {
		ClTrasladaOferta c = (ClTrasladaOferta) Ofertas.abre("TRASLADO_AUTONOMICO");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofetrasambaut"));
		// The offer starts with the session's entity as its managing entity.
		assertEquals("0801", c.recupera("CAM_OFE_COD_ENT_GES_GES"));
		return c;
	}

	@Test
	public void trasladaALaEntidadElegida() {
		ClTrasladaOferta c = abre();
		c.seleccionarCombo("CAM_COD_OFE_ENT_GES_GES_DES", "1701");
		c.actualizaTrasladarOfertar();

		InfoOfe guardada = Ofertas.guardada(oferta);
		assertEquals("1701", guardada.get("CAM_OFE_COD_ENT_GES_GES"));
		// The transfer changes the managing entity, and the situation stays 03.
		assertEquals("03", guardada.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("1701", c.recupera("CAM_OFE_COD_ENT_GES_GES"));
		// the offer is now another entity's: its entity shows, the transfer is done
		assertTrue(c.isVisibleComp("fic_AGR_OFE_DAT_ENT_GES_GES"));
		assertTrue(c.isVisibleComp("btn1_Aceptar"));
		assertTrue(!c.isVisibleComp("btn_Aceptar"));
	}

	@Test
	public void laMismaEntidadNoSeTraslada() {
		ClTrasladaOferta c = abre();
		c.seleccionarCombo("CAM_COD_OFE_ENT_GES_GES_DES", "0801");
		c.actualizaTrasladarOfertar();

		// Choosing the current entity is rejected, and the store keeps 0801.
		assertEquals("EROFE0145 - La entidad gestora de destino debe ser distinta de la actual.", c.getUltimoMensaje());
		assertEquals("0801", Ofertas.guardada(oferta).get("CAM_OFE_COD_ENT_GES_GES"));
	}

	@Test
	public void unaEntidadSinSuBolsaDeCentroPreguntaAntes() {
		// headless the question is answered "change entity": the offer stays, the destination is cleared
		oferta.put("CAM_OFE_BCE_COD", "BC08");
		// The pool code is saved through the MODIFICAR request, so the store holds it before the
		// screen opens.
		oferta = Ofertas.pide("MODIFICAR", "modificarOferta", oferta);
		ClTrasladaOferta c = abre();
		c.seleccionarCombo("CAM_COD_OFE_ENT_GES_GES_DES", "1701");
		c.actualizaTrasladarOfertar();

		// The expected message is the confirmation text read from the panel's own label, not a
		// fixed string.
		assertEquals(c.getEtiquetaPanel("ofetrasambaut", "TXT_MENSAJE_CONFIRMACION_BOL_CEN"), c.getUltimoMensaje());
		assertNull(c.recupera("CAM_COD_OFE_ENT_GES_GES_DES"));
		assertEquals("0801", Ofertas.guardada(oferta).get("CAM_OFE_COD_ENT_GES_GES"));

		// Sabadell holds the pool: no question
		c.seleccionarCombo("CAM_COD_OFE_ENT_GES_GES_DES", "0802");
		c.actualizaTrasladarOfertar();
		assertEquals("0802", Ofertas.guardada(oferta).get("CAM_OFE_COD_ENT_GES_GES"));
		// After a transfer with no question, the offer keeps its pool code.
		assertEquals("BC08", Ofertas.guardada(oferta).get("CAM_OFE_BCE_COD"));
	}

	@Test
	public void porCriteriosSoloLasQueSePuedenTrasladar() {
		// A pending offer of the same company sits in the store beside the registered one. The
		// criteria below, company id and a registration date from 2000, match both.
		Ofertas.pendiente("B12345674", "51101017");
		ClTrasladaOferta c = (ClTrasladaOferta) Ofertas.abre("TRASLADO_AUTONOMICO");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		// the pending one is left out: the one found opens straight away
		assertTrue(c.getUltimoMensaje(), Ofertas.muestra(c, "ofetrasambaut"));
		// The offer shown must be the registered one, compared by its full id.
		assertEquals(oferta.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
	}
}
