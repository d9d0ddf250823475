/*
 * Declares the same fifteen void operations as IBajaManual, all without arguments except
 * cierraDialogo; since none returns a value, implementers can report outcomes only through their
 * own state.
 */
package net.selnelor.ofe.interfaces;

public interface IConclusionManual {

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
