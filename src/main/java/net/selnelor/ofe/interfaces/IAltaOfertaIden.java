/*
 * Requires two operations: one accepts, and the other clears using a given String.
 */
package net.selnelor.ofe.interfaces;

public interface IAltaOfertaIden {
	void aceptarAltaIden();

	void limpiarAltaIden(String iden);

}
