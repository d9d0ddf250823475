/*
 * Drives the regional diffusion report screen through its criteria and reads back the report text
 * written into a temporary folder. Setup registers three offers for one company: two with a
 * diffusion each, on different media and with different end dates, and one with none. Each test
 * opens the screen with abre, fills criteria with rellena, accepts, and then checks which offers
 * and diffusion rows reach the report. The ofe.informes property is set to this test's folder
 * before each test and cleared after it, and Ofertas.informes reads that same folder.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.obj.InfoOfe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** INFO_OFERTAS_DIFUSION_AUTO: report of the offers in regional diffusion, by criteria. */
public class InfoOfertasDifusionAutoTest extends TrabajoTest {

	/**
	 * A new folder for each test. An empty text from Ofertas.informes means no report was written
	 * to it.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe camarero;
	private InfoOfe cocinero;

	@Before
	public void ofertas() throws Exception {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		// camarero's diffusion is on medium 2 and runs from five days ago to ten days ahead.
		// cocinero's is on medium 6 and runs from three days ago to three days ahead.
		camarero = Ofertas.conDifusion(Ofertas.registrada("B12345674", "51201013"), "2", Ofertas.dentroDe(-5), Ofertas.dentroDe(10));
		cocinero = Ofertas.conDifusion(Ofertas.registrada("B12345674", "51101017"), "6", Ofertas.dentroDe(-3), Ofertas.dentroDe(3));
		// Registered with no diffusion. The last test uses its occupation code as a criterion that
		// no diffused offer meets.
		Ofertas.registrada("B12345674", "84321013");
	}

	@After
	public void sinCarpeta() {
		// Cleared so that later tests do not inherit this folder through the system property.
		System.clearProperty("ofe.informes");
	}

	private static ClInfoOfertasDifusionAuto abre() {
		// The cast fails if the screen code is bound to another class.
		ClInfoOfertasDifusionAuto c = (ClInfoOfertasDifusionAuto) Ofertas.abre("INFO_OFERTAS_DIFUSION_AUTO");
		assertTrue(Ofertas.muestra(c, "ofegeninfofedif"));
		return c;
	}

	@Test
	public void informaDeLasOfertasDifundidasPorLosMediosElegidos() throws Exception {
		ClInfoOfertasDifusionAuto c = abre();
		// Media 2 and 3 take in camarero (medium 2) but not cocinero (medium 6).
		c.rellena("CAM_OFE_MED_DIF_AUT", Arrays.asList(new String[] {"2", "3"}));
		// End date from today: camarero ends in ten days and cocinero in three, so both pass this
		// filter. Only the media criterion keeps cocinero out.
		c.rellena("CAM_OFE_FEC_FIN_DIF_AUT_DES", Ofertas.dentroDe(0));
		// The enabled check that follows shows that this call, made before the value is filled,
		// turns on the filter combo for the location-scope criterion.
		c.condicionaCamposOferta("CAM_OFE_CRI_AMB_UBI_PUE_TRA");
		assertTrue(c.getBoolean(c.find("CAM_OFE_FIL_AMB_UBI_PUE_TRA"), "enabled"));
		c.seleccionarCombo("CAM_OFE_FIL_AMB_UBI_PUE_TRA", "1");
		c.rellena("CAM_OFE_CRI_AMB_UBI_PUE_TRA", "S");
		c.aceptarInformeDifuAuto();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/informeofertasdifusion"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + camarero.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("CAM_OFE_MED_DIF_AUT = 2 - Internet"));
		assertTrue(informe, informe.contains("CAM_OFE_FEC_FIN_DIF_AUT = " + Ofertas.dentroDe(10)));
		assertFalse(informe, informe.contains((String) cocinero.get("CAM_OFE_IDE_OFE")));
	}

	@Test
	public void cadaDifusionDeUnaOfertaEsUnaFila() throws Exception {
		Ofertas.conDifusion(camarero, "1", Ofertas.dentroDe(-5), Ofertas.dentroDe(10));
		ClInfoOfertasDifusionAuto c = abre();
		c.rellena("CAM_OFE_COD_OCU_PRI", "51201013");
		c.aceptarInformeDifuAuto();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.contains("CAM_OFE_MED_DIF_AUT = 1 - Red privada (red SEPE)"));
		assertTrue(informe, informe.contains("CAM_OFE_MED_DIF_AUT = 2 - Internet"));
	}

	@Test
	public void fechasAlRevesYNingunaOfertaNoDanInforme() throws Exception {
		ClInfoOfertasDifusionAuto c = abre();
		c.rellena("CAM_OFE_FEC_INI_DIF_AUT_DES", Ofertas.dentroDe(0));
		c.rellena("CAM_OFE_FEC_INI_DIF_AUT_HAS", Ofertas.dentroDe(-1));
		c.aceptarInformeDifuAuto();
		assertEquals("EROFE0177 - La fecha final debe ser igual o posterior a la fecha inicial.", c.getUltimoMensaje());

		c.limpiarInformeDifuAuto();
		c.rellena("CAM_OFE_COD_OCU_PRI", "84321013");
		c.aceptarInformeDifuAuto();
		assertEquals("EROFE0132 - Ninguna oferta cumple los criterios de búsqueda.", c.getUltimoMensaje());
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}
}
