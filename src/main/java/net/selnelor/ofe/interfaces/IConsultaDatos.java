/*
 * Declares seven void operations. Three of them take an untyped Object, so implementations must
 * check and cast that argument before using it.
 */
package net.selnelor.ofe.interfaces;

public interface IConsultaDatos {

	
	public void detallarConsultaInfoTabla(String tabla, String tipoTabla);
	
	public void siguienteConsulta(Object obj);
	
	public void anteriorConsulta(Object obj);
	
	public void salirConsulta();
	
	public void ejecutaAccionConsultaOferta(Object evento);
	
	
	public void datosCandidatos();	
	public void cierraDialogoDatosCandidatos();
}
