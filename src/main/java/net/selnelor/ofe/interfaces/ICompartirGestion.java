package net.selnelor.ofe.interfaces;

/**
 * Actions of the shared management screen; table rows and window names are passed as strings.
 */
public interface ICompartirGestion {
	

	/**
	 * limpiar
	 * 
	 */
	public void limpiar();	
	

	public void itinerancia();
	
	/**
	 * Cerrar el dialogo
	 * @param dialogo
	 */
	public void cierraDialogo(String dialogo);

	/**
	 * atras
	 * 
	 */
	public void atras();			
	
	/**
	 * finalizar
	 * 
	 */
	public void finalizar();
	
	/**
	 * actualizar
	 * 
	 */
	public void actualizar();
	
	/**
	 * Receives the raw event object of the screen action; its type is not fixed by this interface.
	 */
	public void ejecutaAccionCompartirGestionOferta(Object arg0);

	public void insertarInfoTabla(String fila);	

	public void eliminarInfoTablaComGes(String fila);
	/**
	 * Inserta los centros, etc, en la tabla de la parte baja de la pantalla
	 * @param tabla
	 * @param tipoTabla
	 */
	public void opTablaComGes(String tabla, String tipoTabla);	
	



	public void rellenaComboVentanaFiltrado(String nombreVentana);	
	public void condicionaCamposOferta(String nombreVentana);

}
