/*
 * Tests GESTION_DIFUSION_AUTONOMICA with two registered offers, only one of which is diffused. The
 * criteria search lists the diffused offer. Selecting its row opens the text dialog, and marking
 * management as started stores "S" on the offer and on the list row. Identifying the undiffused
 * offer is refused.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** GESTION_DIFUSION_AUTONOMICA: find the offers in regional diffusion, read a diffusion's text and mark its management started. */
public class GestionDifusionAutonomicaTest extends TrabajoTest {

	private InfoOfe difundida;
	private InfoOfe sinDifundir;

	@Before
	public void ofertas() throws Exception {
		// The diffusion uses medium "2" and runs from today to 20 days ahead.
		difundida = Ofertas.difundida(Ofertas.registrada("B12345674", "51201013"), "2", Ofertas.dentroDe(0), Ofertas.dentroDe(20));
		sinDifundir = Ofertas.registrada("B12345674", "43091029");
	}

	@Test
	public void listaLaDifundidaMuestraSuTextoYMarcaLaGestionIniciada() {
		ClGestionDifusionAutonomica c = (ClGestionDifusionAutonomica) Ofertas.abre("GESTION_DIFUSION_AUTONOMICA");
		assertTrue(Ofertas.muestra(c, "ofeconscritdifusion"));
		// Accepting the criteria as the panel opens lists only the diffused offer, with management
		// not started ("N").
		c.aceptarConsultaCrit();
		assertTrue(Ofertas.muestra(c, "ofelistcondif"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_LIS_CON_DIF"));
		Map fila = (Map) c.recuperaTabla("AGR_OFE_LIS_CON_DIF").get(0);
		assertEquals(difundida.get("CAM_OFE_IDE_OFE"), fila.get("CAM_OFE_IDE_OFE"));
		assertEquals("N", fila.get("CAM_OFE_IND_GES_INI_DIF_AUT"));

		Ofertas.selecciona(c, "AGR_OFE_LIS_CON_DIF", 0);
		c.seleccionarOfertaGestion();
		assertTrue(Ofertas.muestra(c, "dlgofetxtdifuauto"));
		assertEquals("Ocupación: 51201013", c.recupera("CAM_OFE_TEX_DIF_DIF_AUT"));
		assertEquals("2", c.recupera("CAM_OFE_MED_DIF_AUT"));

		c.marcarIniciadaGestionOfertaSeleccionada();
		// Marking stores "S" on the offer and disables btn0_INICIAR.
		assertEquals("S", Ofertas.guardada(difundida).get("CAM_OFE_IND_GES_INI_DIF_AUT"));
		assertFalse(c.valorAtributo("btn0_INICIAR", "enabled"));
		c.cierraConsultaDialogoTextoDifusion("dlgofetxtdifuauto");
		// Once the dialog is closed, the list row also shows "S".
		assertEquals("S", ((Map) c.recuperaTabla("AGR_OFE_LIS_CON_DIF").get(0)).get("CAM_OFE_IND_GES_INI_DIF_AUT"));
	}

	@Test
	public void unaOfertaSinDifusionNoSeMuestra() {
		ClGestionDifusionAutonomica c = (ClGestionDifusionAutonomica) Ofertas.abre("GESTION_DIFUSION_AUTONOMICA");
		Ofertas.identifica(c, sinDifundir);
		c.aceptarConsultaIden();
		assertEquals("EROFE0158 - La oferta no tiene difusiones autonómicas.", c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "dlgofetxtdifuauto"));
	}
}
