package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.obj.InfoError;
import net.obj.InfoOfe;
import net.util.SicasException;

import org.junit.Test;

/** Whether the management of an offer may be shared: its situation, its type and whose offer it is. */
public class ValidaGestionCompartidaOfeTest {

	/**
	 * The offer is a map keyed by field names. This test builds its own InfoError instead of an
	 * InfoProceso.
	 */
	private static InfoOfe oferta(String situacion, String tipo, String estado) {
		InfoOfe o = new InfoOfe();
		o.put("CAM_OFE_COD_SIT_OFE", situacion);
		o.put("CAM_OFE_TIP_OFE", tipo);
		o.put("CAM_OFE_EST_OFE", estado);
		return o;
	}

	@Test
	public void situacionTipoYTitularidad() throws Exception {
		// Each row is situation, type and state. Every one must pass with no message, so a new
		// InfoError is used per case.
		String[][] validas = { { "03", "A", "4" }, { "04", "M", "3" }, { "05", "B", "4" }, { "03", "Q", "4" } };
		for (int i = 0; i < validas.length; i++) {
			InfoError e = new InfoError();
			assertTrue(validas[i][0] + validas[i][1] + validas[i][2],
					ValidaGestionCompartidaOfe.validaCompartirGestion(e, oferta(validas[i][0], validas[i][1], validas[i][2])));
			assertTrue(e.isEmpty());
		}
		InfoError e = new InfoError();
		// a situation that does not allow it stops the check before the type and the owner
		assertFalse(ValidaGestionCompartidaOfe.validaCompartirGestion(e, oferta("06", "V", "2")));
		// Exactly one message: the situation check stops before type and owner add theirs.
		assertEquals(1, e.size());
		assertTrue(e.contieneError("EROFE0063"));
		// e is replaced in the call itself, so each check starts from an empty collection.
		assertFalse(ValidaGestionCompartidaOfe.validaCompartirGestion(e = new InfoError(), oferta("04", "V", "4")));
		assertTrue(e.contieneError("EROFE0064"));
		// Once the situation passes, the type and owner checks both run and each files its code.
		assertFalse(ValidaGestionCompartidaOfe.validaCompartirGestion(e = new InfoError(), oferta("04", "T", "2")));
		assertTrue(e.contieneError("EROFE0064"));
		assertTrue(e.contieneError("EROFE0061"));
		// an offer neither ours nor delegated is refused without a message
		assertFalse(ValidaGestionCompartidaOfe.validaCompartirGestion(e = new InfoError(), oferta("04", "A", "1")));
		assertTrue(e.isEmpty());
	}

	@Test
	public void ofertaSinSituacionOTipo() {
		try {
			ValidaGestionCompartidaOfe.validaCompartirGestion(new InfoError(), oferta(null, "A", "4"));
			fail("sin situación");
		} catch (SicasException esperada) {
		}
		try {
			ValidaGestionCompartidaOfe.validaCompartirGestion(new InfoError(), oferta("03", null, "4"));
			fail("sin tipo");
		} catch (SicasException esperada) {
		}
	}
}
