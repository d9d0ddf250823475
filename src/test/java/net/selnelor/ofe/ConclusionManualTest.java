/*
 * Tests manual conclusion of a registered offer. A before-step registers it in 03, consulta
 * identifies and consults it, and each test checks the conclusion screen and the stored offer.
 * Saving with a reason moves it to 07 and shows an action combo, whose withdrawal action opens the
 * withdrawal screen on the same offer. A missing reason or an active candidate search stops the
 * conclusion.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** CONCLUSION_MANUAL: conclude an offer under management (03 to 06) with a reason: it becomes 07; then its withdrawal may follow. */
public class ConclusionManualTest extends TrabajoTest {

	/**
	 * Registered afresh before each test, in 03.
	 */
	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	private ClConclusionManual consulta() {
		ClConclusionManual c = (ClConclusionManual) Ofertas.abre("CONCLUSION_MANUAL");
		Ofertas.identifica(c, oferta);
		c.consultar();
		return c;
	}

	@Test
	public void concluyeConMotivoYOfreceLaBaja() {
		ClConclusionManual c = consulta();
		assertTrue(Ofertas.muestra(c, "ofeconcmanu"));
		assertEquals("07", c.recupera("CAM_OFE_COD_SIT_OFE_NUE"));
		// The action combo stays hidden until the conclusion is saved.
		assertFalse(c.isVisibleComp("pnl_AccionCombo"));

		// Only reasons 1, 2, 3 and 5 are offered, in that order.
		assertEquals(Arrays.asList("1", "2", "3", "5"), c.getElementosCombo("CAM_OFE_MOT_CON"));
		c.seleccionarCombo("CAM_OFE_MOT_CON", "2");
		c.actualizar();
		InfoOfe guardada = Ofertas.guardada(oferta);
		assertEquals("07", guardada.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("2", guardada.get("CAM_OFE_MOT_CON"));
		assertEquals("07", c.recupera("CAM_OFE_COD_SIT_OFE"));
		assertTrue(c.isVisibleComp("pnl_AccionCombo"));

		c.seleccionarCombo("cbo_ACCION", "OFE.BAJA_MANUAL");
		// Running the action opens the withdrawal client, returned by getClienteAbierto, already
		// on this offer's data.
		c.ejecutaAccionBajaOferta(c.find("cbo_ACCION"));
		assertTrue(c.getClienteAbierto() instanceof ClBajaManual);
		assertTrue(Ofertas.muestra(c.getClienteAbierto(), "ofebajamanual"));
		assertEquals(oferta.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c.getClienteAbierto()));
	}

	@Test
	public void limpiarDejaLaOfertaYConcluyeConElNuevoMotivo() {
		ClConclusionManual c = consulta();
		c.seleccionarCombo("CAM_OFE_MOT_CON", "2");
		// limpiar clears the entered reason but keeps the offer shown, so a new reason can be
		// saved without consulting again.
		c.limpiar();
		assertEquals(null, c.recupera("CAM_OFE_MOT_CON"));
		assertEquals(oferta.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));

		c.seleccionarCombo("CAM_OFE_MOT_CON", "3");
		c.actualizar();
		assertEquals("07", Ofertas.guardada(oferta).get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("3", Ofertas.guardada(oferta).get("CAM_OFE_MOT_CON"));
	}

	@Test
	public void sinMotivoNoConcluye() {
		ClConclusionManual c = consulta();
		c.actualizar();
		assertEquals("EROFE0092 - Debe indicar el motivo de conclusión.", c.getUltimoMensaje());
		assertEquals("03", Ofertas.guardada(oferta).get("CAM_OFE_COD_SIT_OFE"));
	}

	@Test
	public void conBusquedaActivaSoloSeConsulta() {
		// Marks an active candidate search (CAM_OFE_IND_PBA set to S) before consulting, which
		// hides the reason and Aceptar.
		Ofertas.cambiada(oferta, "CAM_OFE_IND_PBA", "S");
		ClConclusionManual c = consulta();
		assertEquals("EROFE0075 - La oferta tiene un proceso de búsqueda de candidatos activo.", c.getUltimoMensaje());
		assertFalse(c.isVisibleComp("CAM_OFE_MOT_CON"));
		assertFalse(c.isVisibleComp("btn_Aceptar"));
	}
}
