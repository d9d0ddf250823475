/*
 * Tests concluding by error an open offer. The process finds it by criteria or by id, shows 09 as
 * the new situation, and saves 09 with the chosen reason. An offer already under management (04)
 * is refused with EROFE0063. The labels of hidden fields are hidden with them.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** CONCLUSION_MANUAL_ERROR: conclude an open offer (03) registered by error: it becomes 09. */
public class ConclusionManualErrorTest extends TrabajoTest {

	@Test
	public void buscadaPorCriteriosSeConcluyePorError() {
		InfoOfe abierta = Ofertas.registrada("B12345674", "51201013");
		// A second offer of the same employer, moved to 04, which the search must leave out so
		// that a single match remains.
		Ofertas.cambiada(Ofertas.registrada("B12345674", "51101017"), "CAM_OFE_COD_SIT_OFE", "04");
		ClConclusionManualError c = (ClConclusionManualError) Ofertas.abre("CONCLUSION_MANUAL_ERROR");
		c.seleccionCriterios();
		// The criteria are a lower bound on the registration date and the employer id.
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.aceptarConsultaCrit();

		// of the two offers of the employer only the open one can be concluded by error: it is shown at once
		assertTrue(Ofertas.muestra(c, "ofeconcmanuerro"));
		assertEquals(abierta.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		assertEquals("09", c.recupera("CAM_OFE_COD_SIT_OFE_NUE"));
		// The number of candidates is hidden for this kind of conclusion.
		assertFalse(c.isVisibleComp("CAM_OFE_NUM_CAN_CON"));

		c.seleccionarCombo("CAM_OFE_MOT_CON", "5");
		c.actualizar();
		assertEquals("09", Ofertas.guardada(abierta).get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("5", Ofertas.guardada(abierta).get("CAM_OFE_MOT_CON"));
		assertEquals("09", c.recupera("CAM_OFE_COD_SIT_OFE"));
		assertTrue(c.isVisibleComp("btn_Finalizar"));
	}

	@Test
	public void loQueSeOcultaSeLlevaSuEtiqueta() {
		InfoOfe abierta = Ofertas.registrada("B12345674", "51201013");
		ClConclusionManualError c = (ClConclusionManualError) Ofertas.abre("CONCLUSION_MANUAL_ERROR");
		Ofertas.identifica(c, abierta);
		c.consultar();
		// Each hidden field's label, prefixed lbl0_, is hidden too, while a visible field keeps
		// its label.
		assertFalse(c.isVisibleComp("lbl0_CAM_OFE_COD_TIT"));
		assertFalse(c.isVisibleComp("lbl0_CAM_OFE_NUM_CAN_CON"));
		assertTrue(c.isVisibleComp("lbl0_CAM_OFE_NUM_PUE_GES"));

		c.seleccionarCombo("CAM_OFE_MOT_CON", "5");
		c.actualizar();
		// After the save the new-situation field and its label are both hidden.
		assertFalse(c.isVisibleComp("lbl0_CAM_OFE_COD_SIT_OFE_NUE"));
		assertFalse(c.isVisibleComp("txf0_CAM_OFE_COD_SIT_OFE_NUE"));
	}

	@Test
	public void unaOfertaEnGestionNoSeConcluyePorError() {
		// An offer in 04, a situation this process refuses.
		InfoOfe o = Ofertas.cambiada(Ofertas.registrada("B12345674", "51201013"), "CAM_OFE_COD_SIT_OFE", "04");
		ClConclusionManualError c = (ClConclusionManualError) Ofertas.abre("CONCLUSION_MANUAL_ERROR");
		Ofertas.identifica(c, o);
		c.consultar();
		assertEquals("EROFE0063 - La situación de la oferta no permite realizar esta operación.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconcmanuerroiden"));
	}
}
