package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** What the tests of the single-offer documents share: the report renderer writes into a temp folder (ofe.informes), read back here. */
abstract class DocumentoOfertaTest extends TrabajoTest {

	@Rule
	public TemporaryFolder informes = new TemporaryFolder();

	@Before
	public void carpetaInformes() {
		// The renderer writes where this property points; it is cleared after each test so no
		// later test writes into a removed folder.
		System.setProperty("ofe.informes", informes.getRoot().getPath());
	}

	@After
	public void sinCarpetaInformes() {
		System.clearProperty("ofe.informes");
	}

	/** How many documents were written. */
	int documentos() {
		// This counts every file in the folder.
		return informes.getRoot().list().length;
	}

	/** The text of the one document written, whose file name starts with nombre (the report's name, "/" as "_"). */
	String documento(String nombre) throws IOException {
		File[] f = informes.getRoot().listFiles();
		// Anything but one file fails here.
		assertEquals("documents written", 1, f.length);
		// The file name is nombre followed by "-", for example "oferta_PresentacionOfertas-…".
		assertTrue(f[0].getName(), f[0].getName().startsWith(nombre + "-"));
		// The file is read as UTF-8 so accented text compares as written.
		return new String(Files.readAllBytes(f[0].toPath()), StandardCharsets.UTF_8);
	}
}
