package net.selnelor.ofe.interfaces;

/**
 * Criteria-only query; it has no identifier query methods.
 */
public interface IConsultaCrit {
	
	/**
	 * Consulta por criterios
	 */
	public void seleccionCriterios();	    

	/**
	 * Limpia la capa de consulta por criterios
	 */
	public void limpiarConsultaCrit();

	/**
	 * Consulta por criterios
	 */
	public void aceptarConsultaCrit();
	
	public void cancelarConsultaCrit();
	
	
	public void aceptarVerDetalle();

	public void verOfertaSeleccionada();
	public void seleccionarOfertaGestion();
	public void descartarBusqueda();
	


}
