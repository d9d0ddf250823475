/*
 * Tests DIFUSION_AUTONOMICA from a registered offer. The ambit panel takes a medium flag and an
 * end date. The field panel chooses which fields go into the text. The text panel then saves the
 * diffusion on the stored offer. ofe.informes is set before each test and cleared after it, so any
 * generated document lands in the test's temporary folder and is read back with Ofertas.informes.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import net.obj.InfoOfe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DIFUSION_AUTONOMICA: spread an offer under management through a medium, with the text its fields make. */
public class DifusionAutonomicaTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe oferta;

	@Before
	public void registradaConCampos() throws Exception {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		oferta = Ofertas.registrada("B12345674", "51201013");
		// Declares the occupation and the number of posts as the fields that may build the text of
		// medium "2".
		Ofertas.camposDifusion("2", "CAM_OFE_COD_OCU_PRI", "CAM_OFE_NUM_PUE_OFE");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	private ClDifusionAutonomica abre() {
		ClDifusionAutonomica c = (ClDifusionAutonomica) Ofertas.abre("DIFUSION_AUTONOMICA");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofedifuambiauto"));
		return c;
	}

	@Test
	public void difundePorInternetConElTextoDeSusCampos() throws Exception {
		ClDifusionAutonomica c = abre();
		// The internet flag leads to medium "2". The text panel then shows tab_SEL_TXT_DIF_MED_TEL
		// and not tab_SEL_TXT_DIF_RED_PRI.
		c.rellena("CAM_OFE_INT_DIF_AUT", "S");
		c.rellena("CAM_OFE_FEC_FIN_DIF_AUT", Ofertas.dentroDe(10));
		c.aceptarDifuAuto();
		assertTrue(Ofertas.muestra(c, "ofeselcamtxtdifaut"));
		assertTrue(c.isVisibleComp("tab_SEL_TXT_DIF_MED_TEL"));
		assertTrue(!c.isVisibleComp("tab_SEL_TXT_DIF_RED_PRI"));

		c.rellena("CAM_OFE_MED_CON", "Teléfono 934000000");
		// the number of posts is left out of the text
		Ofertas.selecciona(c, "AGR_OFE_DAT_TEX_DIF_AUT", 1);
		// Row 1 is marked "N", so the text keeps only the occupation row.
		c.seleccionarFilaDetalleCampoTexto("pnl0_SEL_TXT_DIF_MED_TEL", "AGR_OFE_DAT_TEX_DIF_AUT", "N");
		c.aceptarSeleccionCamposTexto();
		assertTrue(Ofertas.muestra(c, "ofetxtdifaut"));
		assertEquals("Ocupación: 51201013", c.getString(c.buscarComp("pnl0_SEL_TXT_DIF_MED_TEL", "CAM_OFE_TEX_DIF_DIF_AUT"), "text"));

		c.aceptarTextoDifAut();
		assertTrue(Ofertas.muestra(c, "ofedifuambiauto"));
		List difusiones = Ofertas.guardada(oferta).getDifusionesAutonomicas();
		assertEquals(1, difusiones.size());
		Map d = (Map) difusiones.get(0);
		assertEquals("2", d.get("CAM_OFE_MED_DIF_AUT"));
		assertEquals("2", d.get("CAM_OFE_TIP_DIF_AUT"));
		assertEquals("Teléfono 934000000", d.get("CAM_OFE_MED_CON"));
		// The end date is stored with " 23:59" appended to the date that was entered.
		assertEquals(Ofertas.dentroDe(10) + " 23:59", d.get("CAM_OFE_FEC_FIN_DIF_AUT"));
		assertEquals("Ocupación: 51201013", d.get("CAM_OFE_TEX_DIF_DIF_AUT"));

		// the diffusion document of the screen that follows has the text just saved
		c.seleccionarCombo("cbo_ACCION", "OFE.DOCUMENTO_DIFUSION_AUTONOMICA");
		// Running the document action renders the report into the ofe.informes folder. The report
		// must carry the text that was just saved.
		c.ejecutaAccionDifusionAutonomica(c.find("cbo_ACCION"));
		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.contains("CAM_OFE_TEX_DIF_DIF_AUT = Ocupación: 51201013"));
	}

	@Test
	public void abreEnLaSolapaDeDifusionAutonomica() {
		ClDifusionAutonomica c = abre();
		Object solapas = c.find("tbd_Solapas");
		// Reads the text of the tab whose index is the selected one in tbd_Solapas.
		assertEquals("Difusión autonómica", c.getString(c.getItem(solapas, c.getInteger(solapas, "selected")), "text"));
	}

	@Test
	public void sinMedioNoSeDifunde() throws Exception {
		ClDifusionAutonomica c = abre();
		// With only an end date and no medium flag, accepting is refused with EROFE0123. The
		// screen stays on the ambit panel and no diffusion is stored.
		c.rellena("CAM_OFE_FEC_FIN_DIF_AUT", Ofertas.dentroDe(10));
		c.aceptarDifuAuto();
		assertEquals("EROFE0123 - Debe marcar al menos un tipo de difusión.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "ofedifuambiauto"));
		assertEquals(0, Ofertas.guardada(oferta).getDifusionesAutonomicas().size());
	}
}
