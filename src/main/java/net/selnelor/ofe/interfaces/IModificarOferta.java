/*
 * Declares void operations; most receive a window name as the String nombreVentana, and several
 * also pass row, column and mode values as Strings. Implementations receive these values only as
 * text, and nothing returns a value.
 */
package net.selnelor.ofe.interfaces;

public interface IModificarOferta {

	public void focusLostNumeroPuestos();	
	public void limpiarAltaOferta(String nombreVentana);
	
	/**
	 * siguienteAltaOferta and anteriorAltaOferta take an untyped Object, which an implementation
	 * must cast before use.
	 */
	public void siguienteAltaOferta(Object arg0);	
	
	public void anteriorAltaOferta(Object arg0);
	
	public void insertarInfoTablaAltaOferta(String valor, String tipoInsercion, String nombreVentana);

	/**
	 * The four String arguments arrive in the order fila, columnas, nombreVentana, modo. Because
	 * all share one type, swapping two of them at a call site still compiles without error.
	 */
	public void modificarInfoTablaAltaOferta(String fila, String columnas, String nombreVentana, String modo);
	
	public void eliminarInfoTablaAltaOferta(String nombreVentana);
	
	public void verDetalleTablaAltaOferta(String tabla, String tipoTabla, String filaSeleccionada, String columnas, String nombreVentana);
	
	public void modificarOferta();
	
	public void cancelarAltaOferta();
	
	public void condicionaCamposOferta(String nombreVentana);
	
	public void controlaSNOferta(String asociadoA, String nombreVentana);
	
	public void rellenaComboVentanaFiltrado(String nombreVentana);
	
	public void opTablaAltaOferta(String tabla, String nombreVentana, String datos);
	
	public void cierraDialogoAltaOferta(String dialogo);
	
	public void confirmarRegistroOferta();

	public void descartarRegistroOferta();	

}
