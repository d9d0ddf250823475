package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaDifAut;
import net.selnelor.ofe.delegados.DelMantenimientoCamposDifusion;
import net.selnelor.sithinlet.SiThinlet;

/** Se hereda de SiThinlet porque es un thinlet
 */
public class ClCamposDifusion extends  SiThinlet{
	
	/**
	* Metodo de incialización
	*/
	public void init(){
		// The maps are loaded before super.init(), and iniciaProceso runs only afterwards, once
		// the delegate is registered.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		 super.init(); 
		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).iniciaProceso();
	
	}
	
	/**
	 * Condiciona los campos de difusión para su modificación
	 */
	
	public void condicionaCamposOferta(){
		// DelCondicionaDifAut is created on first use and reused afterwards; it is not in
		// cargaDelegados, so before the first call it is absent.
		if (misDelegados.get("DelCondicionaDifAut") == null)
			misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
		((DelCondicionaDifAut) misDelegados.get("DelCondicionaDifAut"))
				.condicionaCamposDifusion("MODIFICAR_CAMPO_DIFUSION");
	
	
	
	}


	/**
	 * Metodo para añadir un nuevo registro
	 */
	public void anadir(){
			((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).anadir();
	}
		
	/**
	 * Metodo modificar
	 */
	public void modificar() {
		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).modificar();
	}
		
	/**
	 *  Metodo para borrar
	 */
	public void borrar(){
			((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).borrar();
	}
	
	
	
	/**
 * 
 * @param nombreDialogo
 * @param nombreTabla
 * @param accion
 */
	public void opTablaDifuAut(String nombreDialogo,String nombreTabla, String accion) {
		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).opTablaDifuAut(nombreDialogo,nombreTabla,accion);
	}
	
	/**
	 * 
	 * @param nombreTabla
	 */
	public void ordenaTabla(String nombreTabla) {
		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).ordenaTabla(nombreTabla);
	}
	
	
	/**Método para aceptar los criterios de búsqueda*/
 
 	public void aceptarConsultaCrit() {
 		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).aceptarConsultaCrit();
 	}

	/**
	 * Delegates to the maintenance delegate; there is no separate criteria-query delegate in this
	 * client.
	 */
	public void limpiarConsultaCrit(){
		((DelMantenimientoCamposDifusion)misDelegados.get("DelMantenimientoCamposDifusion")).limpiarConsultaCrit();
	}

	
	



 	/**
	 * Carga en un Map los paneles
	 */
	private void cargaPaneles() {
		misPaneles= new java.util.HashMap();
		misPaneles.putAll(DelMantenimientoCamposDifusion.getPaneles());
	}
  	
  /**
   * Carga en un Map los diálogos
   */

private void cargaDialogos() {
	misDialogos= new java.util.HashMap();	
  	misDialogos.putAll(DelMantenimientoCamposDifusion.getDialogos());
  }

 
 /**
  * Carga en un Map los delegados
  */
private void cargaDelegados() {
	
	// Only the maintenance delegate is registered at start; every other delegate is added on
	// demand.
	misDelegados= new java.util.HashMap();
	misDelegados.put("DelMantenimientoCamposDifusion", new DelMantenimientoCamposDifusion(this));
}




}
