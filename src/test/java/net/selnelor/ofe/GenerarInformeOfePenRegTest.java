/*
 * Tests INFO_OFE_PENDIENTES_REGISTRO. Before each test there is one pending offer and one
 * registered offer of the same employer, and ofe.informes points at a temporary folder. abre
 * checks that the screen opens on its panel with one managing entity listed. The tests then
 * accept, switch to the area criteria, or edit the entity, province and municipality lists, and
 * check the message and the report text.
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

/** INFO_OFE_PENDIENTES_REGISTRO: report of the offers pending registration, by registering entity or by area; on line or off line. */
public class GenerarInformeOfePenRegTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe pendiente;

	@Before
	public void ofertas() {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		pendiente = Ofertas.pendiente("B12345674", "51201013");
		// The registered offer must stay out of the report, so NUM_OFERTAS counts only the pending
		// one.
		Ofertas.registrada("B12345674", "51101017");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	private ClGenerarInformeOfePenReg abre() {
		ClGenerarInformeOfePenReg c = (ClGenerarInformeOfePenReg) Ofertas.abre("INFO_OFE_PENDIENTES_REGISTRO");
		assertTrue(Ofertas.muestra(c, "ofegeninfofepenreg"));
		// The entity list starts with one row, which later checks show to be "0801".
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_GES_REG"));
		return c;
	}

	@Test
	public void informeDeLasPendientesDeLaEntidad() throws Exception {
		abre().aceptarInformeDifuAuto();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/informeofertapenreg"));
		assertTrue(informe, informe.contains("CAM_OFE_COD_ENT_GES_REG = 0801 - Oficina de empleo de Barcelona - Sant Martí"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + pendiente.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("NUM_OFERTAS = 1"));
	}

	@Test
	public void porDemarcacionHayQueDarAlgunaZona() throws Exception {
		ClGenerarInformeOfePenReg c = abre();
		// Unticking the entity criterion and refreshing switches to the area criteria. With no
		// area added, accepting fails.
		c.rellena("chk1_CAM_OFE_CRIT", "N");
		c.actualizarEstadoPantalla();
		c.aceptarInformeDifuAuto();

		// The message is the code, " - ", and the ERRORES table text for that code.
		assertEquals("EROFE0149 - " + c.getTablasValores().getElemento("ERRORES", "EROFE0149", null), c.getUltimoMensaje());
		// No report is written, so the folder reads back as an empty string.
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}

	@Test
	public void conMasEntidadesQueElMaximoPreguntaSiEnDiferido() throws Exception {
		// A maximum of 0 puts the single listed entity over the limit, so the screen asks whether
		// to run the report off line.
		System.setProperty("sicas.numero.max.informes.solicitud", "0");
		try {
			ClGenerarInformeOfePenReg c = abre();
			c.aceptarInformeDifuAuto();
			// headless the question is answered "no": nothing is requested
			assertTrue(c.getUltimoMensaje(), c.getUltimoMensaje().startsWith("El informe abarca más entidades gestoras"));
		} finally {
			// Sets the property back to 25 rather than clearing it.
			System.setProperty("sicas.numero.max.informes.solicitud", "25");
		}
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}

	@Test
	public void unSegundoInformeSaleIgualQueElPrimero() throws Exception {
		ClGenerarInformeOfePenReg c = abre();
		c.aceptarInformeDifuAuto();
		c.aceptarInformeDifuAuto();

		// Each accept writes its own file, and row 0 still holds "0801" afterwards.
		assertEquals(2, carpeta.getRoot().listFiles().length);
		assertEquals("0801", ((java.util.Map) c.recuperaTabla("AGR_OFE_ENT_GES_REG").get(0)).get("CAM_OFE_COD_ENT_GES_REG"));
	}

	@Test
	public void unaZonaDentroDeOtraOUnaEntidadRepetidaNoSeAnaden() {
		ClGenerarInformeOfePenReg c = abre();
		c.anadir("AGR_OFE_ENT_GES_REG", "dlgofeagrentgesreg");
		c.rellena("CAM_OFE_COD_ENT_GES_REG", "0801");
		// Adding "0801" a second time is refused, and the list keeps one row.
		c.opTabla("AGR_OFE_ENT_GES_REG", "dlgofeagrentgesreg");
		assertEquals("EROFE0148 - La entidad gestora ya está incluida en la lista.", c.getUltimoMensaje());
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_ENT_GES_REG"));

		c.rellena("chk1_CAM_OFE_CRIT", "N");
		c.actualizarEstadoPantalla();
		c.anadir("AGR_OFE_FIL_PRO", "dlgofeagrpro");
		c.rellena("CAM_OFE_FIL_PRO", "17");
		// Adds province "17", then municipality "17079", which the screen rejects as lying in that
		// province. The municipality list stays empty.
		c.opTabla("AGR_OFE_FIL_PRO", "dlgofeagrpro");
		c.anadir("AGR_OFE_FIL_MUN", "dlgofeagrmun");
		c.rellena("CAM_OFE_FIL_MUN", "17079");
		c.opTabla("AGR_OFE_FIL_MUN", "dlgofeagrmun");
		assertEquals("EROFE0126 - Alguno de los municipios pertenece a una provincia seleccionada.", c.getUltimoMensaje());
		assertEquals(0, Ofertas.filas(c, "AGR_OFE_FIL_MUN"));
	}
}
