/*
 * Opens the in-progress offers report through a single delegate. init loads the panels and the
 * delegate, caches the delegate in ioc, runs the superclass initialisation and starts the process.
 * Exceptions in these steps are caught and logged only when Debug error logging is on.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelInformeOfertasEnCurso;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

@SuppressWarnings({"unused", "unchecked"})
public class ClInformeOfertasEnCurso extends SiThinlet{
	DelInformeOfertasEnCurso ioc;
	
	public void init(){
		try{
		// Configuraciones iniciales
			cargaPaneles();
			cargaDelegados();
			ioc=(DelInformeOfertasEnCurso)misDelegados.get("DelInformeOfertasEnCurso");
			super.init();	
		
			((DelInformeOfertasEnCurso)misDelegados.get("DelInformeOfertasEnCurso")).iniciaProceso();
		} catch(Exception e){
				if(Debug.isErrorEnabled())
					  Debug.error(this, e);
		}
	}
	public void aceptarCriCurso(){
		// Uses the cached ioc, so it needs init to have reached the caching step.
		ioc.aceptar();
	}
	public void limpiarCriCurso(){
		this.ioc.limpiar();
	}	

	/**
	 * M&eacute;todo que carga todos los paneles que se utilizan en esta clase.
	 *
	 */
	private void cargaPaneles(){
		misPaneles = new HashMap();
		misPaneles.putAll(DelInformeOfertasEnCurso.getPaneles());
	}
	
	private void cargaDelegados() {
		misDelegados = new HashMap();
		misDelegados.put("DelInformeOfertasEnCurso", new DelInformeOfertasEnCurso(this));
	}
}
