/*
 * Declares fourteen void operations, which are those of IConclusionManual without limpiarIden.
 * Only cierraDialogo takes an argument, a String, and no method returns a value, so callers get no
 * result back from any call.
 */
package net.selnelor.ofe.interfaces;

public interface IConclusionManualError {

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

	public void consultar();

	public void aceptarConsultaCrit();

	public void aceptarVerDetalle();

	public void descartarBusqueda();

	public void limpiarConsultaCrit();

	public void seleccionCriterios();

	public void seleccionarOfertaGestion();

	public void verOfertaSeleccionada();

}
