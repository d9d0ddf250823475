/*
 * Combines argument-free void query operations with four accessors returning
 * DelConsultaCritAbstract, DelConsultaListaOfeAbstract, DelConsultaIdenAbstract and
 * DelCondicionaOfe objects. Code holding this type can therefore reach those delegates without
 * knowing the implementing class.
 */
package net.selnelor.ofe.interfaces;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCritAbstract;
import net.selnelor.ofe.delegados.DelConsultaIdenAbstract;
import net.selnelor.ofe.delegados.DelConsultaListaOfeAbstract;

public interface IConsultaAbstract {
	
	public void aceptarConsultaIden();

	/**
	 * Consulta por criterios
	 */
	public void seleccionCriterios();	    
	
	public void limpiarConsultaIden();	
	public void limpiarConsultaCrit();	
	
	public void aceptarConsultaCrit();
	
	public void aceptarVerDetalle();

	public void verOfertaSeleccionada();
	
	public void seleccionarOfertaGestion();
	
	public void descartarBusqueda();
	
	/**
	 * The accessors are declared with the abstract delegate types, so an implementation may return
	 * any subtype, while callers see only the abstract contract.
	 */
	public DelConsultaCritAbstract obtenerDelConsultaCrit();
	
	public DelConsultaListaOfeAbstract obtenerDelConsultaListaOfe();
	
	public DelConsultaIdenAbstract obtenerDelConsultaIden();
	
	public DelCondicionaOfe obtenerDelCondicionaOfe();
	
	/**
	 * This is the only operation here that takes a value: a String passed as Avis.
	 */
	public void verMensajeInformativo(String Avis);

}
