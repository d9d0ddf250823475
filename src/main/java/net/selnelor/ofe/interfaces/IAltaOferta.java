/*
 * Declares, without bodies, the operations an implementing class must supply for offer creation:
 * stepwise acceptance, clearing, tab navigation, adding, editing, removing and viewing table rows,
 * and final registration with confirmation or discard. Because only signatures are given, any
 * order between the aceptar steps and the registration methods rests with implementers.
 */
package net.selnelor.ofe.interfaces;

public interface IAltaOferta {


	void aceptarAltaOfertaP1S1();

	void aceptarAltaOfertaP1S2();

	void aceptarAltaOfertaP2S1();

	void aceptarAltaOfertaP2S2();

	void aceptarAltaOfertaP2S3();

	void aceptarAltaOfertaP3S1();

	void aceptarAltaOfertaP3S2();

	void aceptarAltaOfertaP3S3();

	void aceptarAltaOfertaP3S4();

	/**
	 * Declared between P3S4 and P3S5, and P3S9 comes after P4S3; Java ignores declaration order,
	 * so this order implies no call sequence.
	 */
	void aceptarAltaOfertaP3S8();

	void aceptarAltaOfertaP3S5();

	void aceptarAltaOfertaP3S6();

	void aceptarAltaOfertaP3S7();

	void aceptarAltaOfertaP4S1();

	void aceptarAltaOfertaP4S2();

	void aceptarAltaOfertaP4S3();

	void aceptarAltaOfertaP3S9();

	void focusLostNumeroPuestos();

	void limpiarAltaOferta(String principales);

	/**
	 * Takes Object, so any reference or null compiles here; an implementation must check or cast
	 * it itself, and anteriorAltaOferta has the same parameter type.
	 */
	void siguienteAltaOferta(Object tab);

	void anteriorAltaOferta(Object tab);

	void insertarInfoTablaAltaOferta(String dialogo, String tablaText, String text);

	void modificarInfoTablaAltaOferta(String dialogo, String tablaText, String text, String tableBd);

	void eliminarInfoTablaAltaOferta(String tablaVis);

	void verDetalleTablaAltaOferta(String exp, String tablaText, String text, String ref, String tableBd);

	void registrarOferta();

	void cancelarAltaOferta();

	void condicionaCamposOferta(String text);

	void controlaSNOferta(String text, String dialogo);

	void rellenaComboVentanaFiltrado(String dialogo);

	void opTablaAltaOferta(String textoId, String tablaText, String tableBd);

	void cierraDialogoAltaOferta(String tablaText);

	void confirmarRegistroOferta();

	void descartarRegistroOferta();
}
