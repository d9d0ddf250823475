package net.util;

/** Stand-in for the shared library's checked exception of the business layer. */
public class SicasException extends Exception {

	public SicasException() {
	}

	public SicasException(String mensaje) {
		super(mensaje);
	}

	public SicasException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
