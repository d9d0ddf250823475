/*
 * Declares every query operation of IConsulta, without extending it, together with aceptar,
 * cancelar, volver, siguiente and anterior ResumenOferta operations; none returns a value.
 */
package net.selnelor.ofe.interfaces;

public interface IResumenOfe {

	
	/**
	 * init is overloaded, and the second form takes beanInfoProceso as an untyped Object, so an
	 * implementer must handle both forms.
	 */
	public void init();
	
	public void init(Object beanInfoProceso);	
	
	public void aceptarConsultaIden();

	public void limpiarConsultaIden();	
	
	/**
	 * Consulta por criterios
	 */
	public void seleccionCriterios();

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
	
	public void aceptarResumenOferta();
	
	public void cancelarResumenOferta();
	
	public void volverResumenOferta();	

	/**
	 * These three operations take an untyped Object that implementations must cast before use.
	 */
	public void cambioIndDatosOferta(Object obj);
	
	public void siguienteResumenOferta(Object obj);	
	
	public void anteriorResumenOferta(Object obj);
}
