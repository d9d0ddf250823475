/*
 * Declares void operations, all argument-free except cierraDialogo,
 * ejecutaAccionModificacionDifAut and two overloads taking a String tipo. Implementers must
 * provide both forms of condicionaCamposDifusion and of condicionaCamposOferta.
 */
package net.selnelor.ofe.interfaces;

public interface IModificarDifusionAutonomica {
	
	public void aceptarModificacionDifAut();
	
	public void aceptarModificacionActDifAut();
	
	public void limpiarModificacionActDifAut();
	
	public void itinerancia();
	
	public void cierraDialogo(String dialogo);

	public void salirModificacionDifAut();			
	
	/**
	 * The action argument is an untyped Object, so the implementation must cast it before use.
	 */
	public void ejecutaAccionModificacionDifAut(Object arg0);
	
	public void condicionaCamposDifusion();
	
	public void condicionaCamposDifusion(String tipo);
	
	public void condicionaCamposOferta();
	
	public void condicionaCamposOferta(String tipo);
	
	public void detalleMedioDifusion();
	
	public void cerrarDetalleMedioDifusion();
	
	public void aceptarSeleccionGrupoPlantilla();
	
	public void cancelarSeleccionGrupoPlantilla();
	
}
