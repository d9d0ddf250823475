package net.intermediacion.clases.fecha;

/** Stand-in for the shared date library's exception: a date that does not parse or is invalid. */
public class FechaException extends Exception {

	public FechaException(String mensaje) {
		super(mensaje);
	}
}
