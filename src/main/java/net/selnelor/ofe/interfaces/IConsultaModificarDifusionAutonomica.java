/*
 * Declares eleven void, argument-free operations: the eight methods of IConsultaCrit plus
 * aceptarSelModDifAut, limpiarSelModDifAut and cierraDialogoDetalleOferta. It extends no other
 * interface.
 */
package net.selnelor.ofe.interfaces;

public interface IConsultaModificarDifusionAutonomica {

	
	public void aceptarSelModDifAut();	
	public void limpiarSelModDifAut();
	public void seleccionCriterios();    
	public void limpiarConsultaCrit();
	public void aceptarConsultaCrit();
	public void cancelarConsultaCrit();
	public void aceptarVerDetalle();
	public void verOfertaSeleccionada();
	public void cierraDialogoDetalleOferta();
	public void seleccionarOfertaGestion();
	public void descartarBusqueda();

	
}
