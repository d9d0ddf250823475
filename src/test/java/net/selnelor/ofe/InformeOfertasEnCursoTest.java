/*
 * Checks the in-progress offers report searched by company identifier. Setup registers one offer
 * and leaves a second one pending for the same company. Each test opens the screen through abre,
 * which also checks the panel and the header label, then fills CAM_EPR_IDE, accepts, and reads the
 * reports written under the folder named by ofe.informes. An empty text there means no report was
 * generated.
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

/** INFO_OFERTAS_CURSO: report of the offers in progress of the user's entity, by criteria. */
public class InformeOfertasEnCursoTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe enCurso;

	@Before
	public void ofertas() {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		enCurso = Ofertas.registrada("B12345674", "51201013");
		// A pending offer for the same company. The total of 1 asserted below shows that it is not
		// counted.
		Ofertas.pendiente("B12345674", "51101017");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	private ClInformeOfertasEnCurso abre() {
		ClInformeOfertasEnCurso c = (ClInformeOfertasEnCurso) Ofertas.abre("INFO_OFERTAS_CURSO");
		assertTrue(Ofertas.muestra(c, "ofeinfofecurso"));
		assertEquals("Informe de ofertas en curso", c.getString(c.find("lbl_CABECERA"), "text"));
		return c;
	}

	@Test
	public void informaDeLasOfertasEnCursoDeLaEntidad() throws Exception {
		ClInformeOfertasEnCurso c = abre();
		// A lower-case identifier. The registered offer is still found, so the search accepts this
		// case.
		c.rellena("CAM_EPR_IDE", "b12345674");
		c.aceptarCriCurso();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/OfertasEnCursoPpal"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + enCurso.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("CAM_OFE_COD_ENT_GES_GES = 0801"));
		assertTrue(informe, informe.contains("CAM_SEG_ETG_TLF_COD_1 = 934 000 000"));
		// A total of one: only the registered offer, not the pending one.
		assertTrue(informe, informe.contains("TXT_TOT_TOD_ENT = 1"));
	}

	@Test
	public void sinOfertasDeLaEmpresaNoHayInforme() throws Exception {
		ClInformeOfertasEnCurso c = abre();
		// This identifier passes the identifier check (there is no EROFE0015) but has no offers,
		// so the result is the no-match message and no report.
		c.rellena("CAM_EPR_IDE", "12345678Z");
		c.aceptarCriCurso();

		assertEquals("Ninguna oferta cumple los criterios de búsqueda.", c.getUltimoMensaje());
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}

	@Test
	public void unNifIncorrectoNoSeBusca() throws Exception {
		ClInformeOfertasEnCurso c = abre();
		// It differs from the setup company's identifier only in its last character. It is
		// rejected with EROFE0015 before any search.
		c.rellena("CAM_EPR_IDE", "B12345670");
		c.aceptarCriCurso();

		assertTrue(c.getUltimoMensaje(), c.getUltimoMensaje().startsWith("EROFE0015 - "));
		// A double negation: the errors button must be visible.
		assertFalse(c.valorAtributo("btn_ERRORES", "visible") == false);
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}
}
