/*
 * Drives the DERIVAR_GESTION_CAT screen against a store emptied before each test. Each case
 * registers an offer, or leaves one pending, through Ofertas and opens the screen through abre. It
 * then checks what the screen shows and what the store holds. The tests call the modification
 * methods only after aceptarConsultaIden has passed identification.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Test;

/** DERIVAR_GESTION_CAT: the candidate management of an open offer is derived to the CAT, or taken back. */
public class ModificaDerivGestCATTest extends TrabajoTest {

	/**
	 * Opens the process, types the offer's id into the identification screen and accepts it. Each
	 * call builds a new client, so a reopened screen reads the indicator back from the store and
	 * not from the earlier screen.
	 */
	private ClModificaDerivGestCAT abre(InfoOfe oferta) {
		ClModificaDerivGestCAT c = (ClModificaDerivGestCAT) Ofertas.abre("DERIVAR_GESTION_CAT");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		return c;
	}

	@Test
	public void derivaYLuegoDeshace() {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClModificaDerivGestCAT c = abre(oferta);
		assertTrue(Ofertas.muestra(c, "ofedergescancat"));
		// A registered offer shows the indicator as N even though the store has no value for it
		// (see sinCambioNoSeDeriva).
		assertEquals("N", c.recupera("CAM_OFE_DER_GES_CAN"));

		c.rellena("CAM_OFE_DER_GES_CAN", "S");
		c.aceptarModificaDerivar();
		assertEquals("S", Ofertas.guardada(oferta).get("CAM_OFE_DER_GES_CAN"));
		// the candidates reassigned show, the screen is done
		assertEquals("0", c.recupera("CAM_OFE_NUM_CAN_MOD"));
		assertTrue(c.isVisibleComp("CAM_OFE_NUM_CAN_MOD"));
		assertTrue(c.isVisibleComp("btn1_Aceptar"));
		assertFalse(c.isVisibleComp("btn_Aceptar"));

		// Cancelling leaves this screen. The next abre builds a new client, so the S read after it
		// comes from the stored offer.
		c.cancelarModificaDerivar();
		c = abre(oferta);
		assertEquals("S", c.recupera("CAM_OFE_DER_GES_CAN"));
		// Clearing the form brings the indicator back to N, which counts as a change, so the
		// following accept saves N.
		c.limpiarModificaDerivar();
		c.aceptarModificaDerivar();
		assertEquals("N", Ofertas.guardada(oferta).get("CAM_OFE_DER_GES_CAN"));
	}

	@Test
	public void sinCambioNoSeDeriva() {
		InfoOfe oferta = Ofertas.registrada("B12345674", "51201013");
		ClModificaDerivGestCAT c = abre(oferta);
		c.aceptarModificaDerivar();

		// Accepting with the indicator still at its loaded value is rejected with this message,
		// and nothing is written.
		assertEquals("EROFE0213 - No se ha modificado la derivación de la gestión de candidatos al CAT.", c.getUltimoMensaje());
		assertNull(Ofertas.guardada(oferta).get("CAM_OFE_DER_GES_CAN"));
	}

	@Test
	public void unaOfertaPendienteNoSeDeriva() {
		InfoOfe pendiente = Ofertas.pendiente("B12345674", "51201013");
		ClModificaDerivGestCAT c = abre(pendiente);

		// A pending offer (situation 01) is refused at identification, so the screen stays on
		// ofeconsiden.
		assertEquals("EROFE0063 - La situación de la oferta no permite realizar esta operación.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconsiden"));
	}
}
