/*
 * Checks the summary notice-board report. It takes its offers either from area filters or from a
 * list built by identifying offers one by one. Setup registers two offers for one company and
 * moves the second to province 17 and municipality 17079, so a province filter on 17 separates the
 * two. Reports are read back from the temporary folder named by the ofe.informes property.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** INFO_RESUM_OFE_TAULELL: notice-board summary report of the offers of an area or listed by id. */
public class InformeResumenTaulOfeTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe barcelona;
	private InfoOfe girona;

	@Before
	public void ofertas() {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		barcelona = Ofertas.registrada("B12345674", "51201013");
		// cambiada takes field and value pairs. barcelona keeps the location it was registered
		// with.
		girona = Ofertas.cambiada(Ofertas.registrada("B12345674", "51101017"), "CAM_OFE_PRO", "17", "CAM_OFE_MUN_UBI", "17079");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	@Test
	public void informeDeLasOfertasDeUnaProvincia() throws Exception {
		ClInformeResumenTaulOfe c = (ClInformeResumenTaulOfe) Ofertas.abre("INFO_RESUM_OFE_TAULELL");
		assertTrue(Ofertas.muestra(c, "ofegeninfoferesumtaulell"));
		// anadir opens the province dialog for the AGR_OFE_FIL_PRO table. opTabla then adds the
		// selected province as a row and closes the dialog, as the next two checks show.
		c.anadir("AGR_OFE_FIL_PRO", "dlgofeagrpro");
		assertTrue(Ofertas.muestra(c, "dlgofeagrpro"));
		c.seleccionarCombo("CAM_OFE_FIL_PRO", "17");
		c.opTabla("AGR_OFE_FIL_PRO", "dlgofeagrpro");
		assertFalse(Ofertas.muestra(c, "dlgofeagrpro"));
		// A single filter row, for province 17.
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_FIL_PRO"));
		c.aceptarInformeTaulell();

		assertEquals("Informe generat i enviat a l'agenda del gestor", c.getUltimoMensaje());
		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/informeOfertasTaulellResumenPpal"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + girona.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("CAM_OFE_TAU_OCU = Cocineros asalariados"));
		// barcelona is outside province 17, so its id must not appear.
		assertFalse(informe, informe.contains("CAM_OFE_IDE_OFE = " + barcelona.get("CAM_OFE_IDE_OFE")));
	}

	@Test
	public void unaOfertaYaAnadidaNoSeRepite() {
		ClInformeResumenTaulOfe c = (ClInformeResumenTaulOfe) Ofertas.abre("INFO_RESUM_OFE_TAULELL");
		c.abrirVentanaIdOfe();
		Ofertas.identifica(c, barcelona);
		// The same offer is identified twice. The second accept is refused with ERDEM0019 and the
		// list keeps one row.
		c.aceptarConsultaIden();
		Ofertas.identifica(c, barcelona);
		c.aceptarConsultaIden();

		assertEquals("ERDEM0019 - La oferta ya está incluida en la lista.", c.getUltimoMensaje());
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_IDE_OFE"));
	}
}
