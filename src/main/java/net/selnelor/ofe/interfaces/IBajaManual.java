/*
 * Declares fifteen void operations, all without arguments except cierraDialogo, which takes a
 * String; since nothing returns a value, implementers act only through side effects.
 * IConclusionManual declares exactly the same set.
 */
package net.selnelor.ofe.interfaces;

public interface IBajaManual {

	public void limpiarIden();
	
	public void limpiar();
	
	public void itinerancia();
	
	public void cierraDialogo(String dialogo);

	public void atras();		
	
	public void finalizar();
	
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
