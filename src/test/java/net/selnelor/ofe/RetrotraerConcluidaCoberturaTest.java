/*
 * Tests RETROTRAER_CONCLUIDA_COBERTURA by rewriting a registered offer in the store to situation
 * 06, with 04 as its previous situation and a situation date some days back, and then opening the
 * screen on it. An offer concluded 3 days back returns to 04. At 100 days back the offer is
 * refused but still shown, without the accept button. An unknown sequence number is stopped at
 * identification.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** RETROTRAER_CONCLUIDA_COBERTURA: take an offer concluded with coverage (06) back to the situation it had, within OFE_PER_TIM_RET_CON_COB days. */
public class RetrotraerConcluidaCoberturaTest extends TrabajoTest {

	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	/**
	 * Subtracts diasConcluida from today to build the situation date; for example, 3 gives the
	 * date three days ago. That age decides whether going back is allowed.
	 */
	private ClRetrotraerConcluidaCobertura consulta(int diasConcluida) throws Exception {
		Fecha f = new Fecha();
		f.sumaDias(-diasConcluida);
		Ofertas.cambiada(oferta, "CAM_OFE_COD_SIT_OFE", "06", "CAM_OFE_COD_SIT_OFE_ANT", "04", "CAM_OFE_FEC_SIT_OFE", f.fechaAString());
		ClRetrotraerConcluidaCobertura c = (ClRetrotraerConcluidaCobertura) Ofertas.abre("RETROTRAER_CONCLUIDA_COBERTURA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		return c;
	}

	@Test
	public void vuelveALaSituacionAnterior() throws Exception {
		ClRetrotraerConcluidaCobertura c = consulta(3);
		assertTrue(Ofertas.muestra(c, "oferetroconccober"));
		// The screen proposes the previous situation as the new one before anything is saved.
		assertEquals("04", c.recupera("CAM_OFE_COD_SIT_OFE_NUE"));

		c.retrotraerConcluidaCobertura();
		assertEquals("04", Ofertas.guardada(oferta).get("CAM_OFE_COD_SIT_OFE"));
		assertEquals("04", c.recupera("CAM_OFE_COD_SIT_OFE"));
		// After the step the accept button is hidden and Atrás leads back to identification.
		assertFalse(c.isVisibleComp("btn_Aceptar"));
		assertTrue(c.isVisibleComp("btn_Atras"));

		c.atras();
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
	}

	@Test
	public void pasadoElPlazoSoloSeConsulta() throws Exception {
		ClRetrotraerConcluidaCobertura c = consulta(100);
		// At 100 days the screen opens for consultation with this message and no accept button,
		// and the store keeps 06.
		assertEquals("EROFE0195 - La oferta no se puede retrotraer.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "oferetroconccober"));
		assertFalse(c.isVisibleComp("btn_Aceptar"));
		assertEquals("06", Ofertas.guardada(oferta).get("CAM_OFE_COD_SIT_OFE"));
	}

	@Test
	public void unaOfertaDesconocida() throws Exception {
		// Changing the sequence number of the local copy only gives an id that has no stored
		// offer.
		oferta.put("CAM_OFE_NUM_SEC", "999");
		ClRetrotraerConcluidaCobertura c = (ClRetrotraerConcluidaCobertura) Ofertas.abre("RETROTRAER_CONCLUIDA_COBERTURA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
	}
}
