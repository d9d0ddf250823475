package net.selnelor.ofe;

import net.selnelor.servidor.AlmacenOfertas;

import org.junit.Before;
import org.junit.BeforeClass;

/** What the job tests share: the back end's store in a temporary file, empty before each test. */
abstract class TrabajoTest {

	@BeforeClass
	public static void almacen() throws Exception {
		// Runs once before the class's first test, so the store's file and the session exist
		// before any screen opens.
		Ofertas.almacenTemporal();
	}

	@Before
	public void vacio() {
		// Each test starts with no offers, whatever the one before registered.
		AlmacenOfertas.vaciar();
	}
}
