/*
 * Declares void operations that take row, table, column and window names as Strings, while
 * ejecutaAccionDifusionAutonomica takes an untyped Object; none returns a value.
 */
package net.selnelor.ofe.interfaces;

public interface IDifusionAutonomica {
	
	public void aceptarDifuAuto();
	
	public void limpiarDifuAuto();

	public void aceptarDifuAutoCons();	
	
	public void ejecutaAccionDifusionAutonomica(Object arg0);	
	/**
	 * Insertion receives a tipoTabla together with the row, whereas eliminarInfoTablaDifuAut
	 * receives only the row.
	 */
	public void insertarInfoTablaDifuAut(String fila, String tipoTabla);

	public void eliminarInfoTablaDifuAut(String fila);
	/**
	 * Inserta los centros, etc, en la tabla de la parte baja de la pantalla
	 * @param tabla
	 * @param tipoTabla
	 */
	public void opTablaDifuAut(String tabla, String tipoTabla);	
	public void cierraDialogoDifuAut(String nombre);
	/**
	 * condicionaCamposDifusion is overloaded with and without a window name, so an implementer
	 * must provide both forms.
	 */
	public void condicionaCamposDifusion();	
	public void condicionaCamposDifusion(String nombreVentana);
	
	public void aceptarSeleccionCamposTexto();
	public void cancelarSeleccionCamposTexto();
	public void limpiarSeleccionCamposTexto();
	
	/**
	 * Table, columns and window name all arrive as plain Strings, which the implementation has to
	 * interpret itself.
	 */
	public void seleccionarFilaDetalleCampoTexto(String tabla, String columnas, String nombreVentana);
	
	public void verDetalleCampoTexto(String fila, String texto);
	
	public void cierraDialogoDetalleCampoTexto();
	
	public void aceptarTextoDifAut();
	
	public void cancelarTextoDifAut();

}
