/*
 * Tests INFO_OFE_REGISTRADAS_SIN_GEST. Before each test one offer is moved to "02" and a second
 * stays registered, and ofe.informes points at a temporary folder. abre checks that the panel
 * opens with one entity row. The tests accept the report, try to add a duplicate entity, or swap
 * the entity for one that has no such offers.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** INFO_OFE_REGISTRADAS_SIN_GEST: report of the offers registered without management (02) of the managing entities listed. */
public class GenerarInformeRegSinGestionTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe sinGestion;

	@Before
	public void ofertas() {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		// Only this offer is at situation "02", so NUM_OFERTAS must be 1.
		sinGestion = Ofertas.cambiada(Ofertas.registrada("B12345674", "51201013"), "CAM_OFE_COD_SIT_OFE", "02");
		Ofertas.registrada("B12345674", "51101017");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	private ClGenerarInformeRegSinGestion abre() {
		ClGenerarInformeRegSinGestion c = (ClGenerarInformeRegSinGestion) Ofertas.abre("INFO_OFE_REGISTRADAS_SIN_GEST");
		assertTrue(Ofertas.muestra(c, "ofegeninfregges"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_GES_GES"));
		return c;
	}

	@Test
	public void informeDeLasOfertasSinGestionDeLaEntidad() throws Exception {
		abre().aceptarEntGes();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/informeofertaregsinges"));
		assertTrue(informe, informe.contains("CAM_OFE_COD_ENT_GES_GES = 0801 - Oficina de empleo de Barcelona - Sant Martí"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + sinGestion.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("NUM_OFERTAS = 1"));
	}

	@Test
	public void unaEntidadYaListadaNoSeRepite() {
		ClGenerarInformeRegSinGestion c = abre();
		c.insertarInfoTablaEntGes("dlgofeagrentgesges");
		c.seleccionarCombo("CAM_OFE_COD_ENT_GES_GES", "0801");
		// Adding "0801" again is refused with EROFE0148, and the list keeps one row.
		c.opTablaEntGes("dlgofeagrentgesges", "AGR_OFE_ENT_GES_GES");

		assertEquals("EROFE0148 - La entidad gestora ya está incluida en la lista.", c.getUltimoMensaje());
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_GES_GES"));
	}

	@Test
	public void otraEntidadSinOfertasNoTieneInforme() throws Exception {
		ClGenerarInformeRegSinGestion c = abre();
		Ofertas.selecciona(c, "AGR_OFE_ENT_GES_GES", 0);
		// The existing row 0 is selected and removed before "0802" is added, so the list ends with
		// one row.
		c.eliminarInfoTablaEntGes("AGR_OFE_ENT_GES_GES");
		c.insertarInfoTablaEntGes("dlgofeagrentgesges");
		c.seleccionarCombo("CAM_OFE_COD_ENT_GES_GES", "0802");
		c.opTablaEntGes("dlgofeagrentgesges", "AGR_OFE_ENT_GES_GES");
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_GES_GES"));
		// "0802" has no offer at situation "02". Accepting reports EROFE0199 and writes nothing.
		c.aceptarEntGes();

		assertEquals("EROFE0199 - No hay datos para generar el informe.", c.getUltimoMensaje());
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}
}
