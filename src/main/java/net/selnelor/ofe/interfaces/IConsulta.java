package net.selnelor.ofe.interfaces;

/**
 * Query by identifier and by criteria, plus selection of the offer that is found.
 */
public interface IConsulta {

	//CONSULTA DE OFERTAS
	/**
	 * Consulta por identificador
	 */
	public void aceptarConsultaIden();

	/**
	 * Consulta por criterios
	 */
	public void seleccionCriterios();	    

	/**
	 * Limpia la capa de consulta por identificador
	 */
	public void limpiarConsultaIden();	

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
