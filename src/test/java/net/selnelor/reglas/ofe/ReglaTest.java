package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import net.interfaces.InterfaceTV;
import net.obj.InfoProceso;
import net.util.TablasValores;

/** What the rule tests share: a new request for each case, and the checks of its messages. */
abstract class ReglaTest {

	/**
	 * One lookup instance for every test; each rule under test receives it as TV.
	 */
	static final InterfaceTV TV = TablasValores.getInstancia();
	InfoProceso ip;

	/**
	 * Each call replaces ip, so pasa and falla read only the messages of the request built for
	 * that one check.
	 */
	InfoProceso nuevo(String proceso) {
		ip = new InfoProceso("OFE", proceso, null, "x", TV);
		return ip;
	}

	InfoProceso nuevo() {
		return nuevo("ALTA");
	}

	/**
	 * Dates are relative to the day the tests run, as dd/MM/yyyy: dia(-1) is yesterday, dia(0)
	 * today.
	 */
	static String dia(int desdeHoy) {
		return LocalDate.now().plusDays(desdeHoy).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	/** The rule refused the case and filed the code. */
	void falla(String codigo, boolean resultado) {
		assertFalse("debía fallar con " + codigo, resultado);
		assertTrue("falta " + codigo + " en " + ip.getMapaMsgErrores().codigos(), ip.getMapaMsgErrores().contieneError(codigo));
	}

	/** The rule took the case and filed nothing. */
	void pasa(boolean resultado) {
		assertTrue("errores: " + ip.getMapaMsgErrores().codigos(), resultado);
		assertTrue("errores: " + ip.getMapaMsgErrores().codigos(), ip.getMapaMsgErrores().isEmpty());
	}

	/**
	 * Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key.
	 */
	static HashMap fila(String... claveValor) {
		HashMap m = new HashMap();
		for (int i = 0; i < claveValor.length; i += 2) m.put(claveValor[i], claveValor[i + 1]);
		return m;
	}
}
