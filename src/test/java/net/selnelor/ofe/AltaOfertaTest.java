package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;

import net.obj.InfoOfe;
import net.selnelor.servidor.AlmacenOfertas;
import net.selnelor.sithinlet.SiThinlet;

import org.junit.Test;

/** ALTA: the identification of a new offer, its data tabs and its registration. */
public class AltaOfertaTest extends TrabajoTest {

	/** Identification screen (ofealtaiden): offer type, posts, occupation, level, contract, employer; Aceptar. */
	private ClAltaOferta identifica() {
		// condicionaTipoOfertaIden and condicionaOcupacion are called right after their fields are
		// set, so the screen is conditioned by the type and the occupation before the rest is
		// filled.
		ClAltaOferta c = (ClAltaOferta) Ofertas.abre("ALTA");
		c.seleccionarCombo("CAM_OFE_TIP_OFE", "A");
		c.condicionaTipoOfertaIden("CAM_OFE_TIP_OFE");
		c.rellena("CAM_OFE_NUM_PUE_OFE", "2");
		c.rellena("CAM_OFE_COD_OCU_PRI", "51201013");
		c.condicionaOcupacion("CAM_OFE_COD_OCU_PRI");
		c.seleccionarCombo("CAM_OFE_NIV_PRO_PRI", "4");
		c.seleccionarCombo("CAM_OFE_TIP_REL_CON", "2");
		c.rellena("CAM_EPR_IDE", "B12345674");
		c.rellena("CAM_EPL_REG_COT", "0111");
		c.rellena("CAM_EPL_PRO_COT", "08");
		c.rellena("CAM_EPL_NUM_SEC", "7654321");
		// Accepting the identification already stores the offer: unica() finds it straight after,
		// in situation 01.
		c.aceptarAltaIden();
		return c;
	}

	/**
	 * Fails unless the store holds exactly one offer, so a test using it must create no other.
	 */
	private static InfoOfe unica() {
		List ofertas = AlmacenOfertas.getOfertas();
		assertEquals(1, ofertas.size());
		return (InfoOfe) ofertas.get(0);
	}

	@Test
	public void identificaRellenaYRegistra() {
		ClAltaOferta c = identifica();
		// After identification the data tabs are shown, with the diffusion-state and delegation
		// panels visible.
		assertTrue(Ofertas.muestra(c, "ofealtaemplmerc"));
		assertTrue(c.isVisibleComp("pnl0_AGR_OFE_DAT_DIF_EST"));
		assertTrue(c.isVisibleComp("pnl0_AGR_OFE_DAT_DEL"));
		// Identification alone stores the offer as pending (01), under the id the screen shows.
		InfoOfe nueva = unica();
		assertEquals("01", nueva.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals(nueva.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));

		// true fills the contact person too; sinPersonaDeContactoNoSeRegistra passes false to
		// leave it out.
		Ofertas.rellenaDatosObligatorios(c, true);
		c.registrarOferta();

		// Registration updates the stored offer and adds none: still one offer, same id, now
		// situation 03.
		InfoOfe registrada = unica();
		assertEquals("03", registrada.get("CAM_OFE_COD_SIT_OFE"));
		assertEquals(nueva.get("CAM_OFE_IDE_OFE"), registrada.get("CAM_OFE_IDE_OFE"));
		assertEquals("51201013", registrada.get("CAM_OFE_COD_OCU_PRI"));
		assertEquals("Ana Puig", registrada.get("CAM_OFE_PER_CON"));
		assertEquals("IROFE0022 - Los datos de la oferta se han guardado correctamente.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofeconsuofe"));
		assertEquals(registrada.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		assertEquals("03", c.recupera("CAM_OFE_COD_SIT_OFE"));
		// The situation date is set on registration, and the consultation screen shows the stored
		// value.
		assertEquals(registrada.get("CAM_OFE_FEC_SIT_OFE"), c.recupera("CAM_OFE_FEC_SIT_OFE"));
		assertNotNull(registrada.get("CAM_OFE_FEC_SIT_OFE"));

		// leaving the data screen opens the summary of the new offer
		c.salirConsulta();
		// Leaving opens another client; getClienteAbierto is how the test reaches it.
		SiThinlet resumen = c.getClienteAbierto();
		assertTrue(resumen instanceof ClResumenOfe);
		assertTrue(Ofertas.muestra(resumen, "oferesumen"));
		assertEquals(registrada.get("CAM_OFE_IDE_OFE"), resumen.recupera("CAM_OFE_IDE_OFE"));
	}

	/** The offer type picked from its open list by keys (Down opens it, Down moves, Enter picks) conditions the screen as a choice does. */
	@Test(timeout = 20000)
	public void tipoDeOfertaElegidoEnSuListaAbierta() throws Exception {
		ClAltaOferta c = (ClAltaOferta) Ofertas.abre("ALTA");
		c.rellena("CAM_EPR_IDE", "B12345674");
		// The first Down opens the closed list on the type shown, the second moves to the next
		// type, and Enter picks it.
		Ofertas.teclas(c, "CAM_OFE_TIP_OFE", KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		// the list opens on the type shown, "Oferta ordinaria"; the next is "Oferta de bolsa de empleo"
		assertEquals("B", c.recupera("CAM_OFE_TIP_OFE"));
		// Changing the type clears the employer id filled in before it.
		assertEquals(null, c.recupera("CAM_EPR_IDE"));
		assertTrue(Ofertas.muestra(c, "ofealtaiden"));
	}

	@Test
	public void sinPersonaDeContactoNoSeRegistra() {
		ClAltaOferta c = identifica();
		// Everything but the contact person is filled.
		Ofertas.rellenaDatosObligatorios(c, false);
		c.registrarOferta();

		assertEquals("Faltan datos obligatorios: Persona de contacto", c.getUltimoMensaje());
		// The refused registration leaves the offer pending and the data screen open.
		assertEquals("01", unica().get("CAM_OFE_COD_SIT_OFE"));
		assertTrue(Ofertas.muestra(c, "ofealtaemplmerc"));
	}

	/**
	 * The duplicate check of DelControlOfertasDuplicadas: the entity has no in-region control
	 * (ctrlDuplEntGes answers CAM_SEG_ETG_DUP_IND "N": the value table holds no such parameter), so
	 * the offer goes to registration with the check between regions, which finds the same job of the
	 * same employer registered in region 04 and opens the dialog dlgofedup; "No registrar" leaves it
	 * pending.
	 */
	@Test
	public void duplicadaEnOtraComunidadSeMuestraYNoSeRegistra() {
		// Same employer and occupation as identifica uses, registered in region 04: the match the
		// check between regions finds.
		InfoOfe otra = Ofertas.registrada("04", "B12345674", "51201013");
		ClAltaOferta c = identifica();
		Ofertas.rellenaDatosObligatorios(c, true);
		c.registrarOferta();

		assertTrue(Ofertas.muestra(c, "dlgofedup"));
		// The dialog's heading is its between-regions title.
		assertEquals(c.getEtiquetaDialogo("dlgofedup", "TXT_CABECERA_TITULO_ENTRE_CCAA"), c.getString(c.find("TXT_OFE_DUP"), "text"));
		assertEquals("1", c.recupera("CAM_OFE_NUM_OFE_DUP"));
		List filas = c.recuperaTabla("AGR_OFE_LIS_OFE_DUP");
		assertEquals(1, filas.size());
		assertEquals(otra.get("CAM_OFE_IDE_OFE"), ((Map) filas.get(0)).get("CAM_OFE_IDE_OFE"));

		// "No registrar" closes the dialog and keeps the offer pending (01).
		c.descartarRegistroOferta();
		assertFalse(Ofertas.muestra(c, "dlgofedup"));
		assertEquals("Se ha descartado el registro de la oferta.", c.getUltimoMensaje());
		assertEquals("01", Ofertas.guardadaMostrada(c).get("CAM_OFE_COD_SIT_OFE"));
	}
}
