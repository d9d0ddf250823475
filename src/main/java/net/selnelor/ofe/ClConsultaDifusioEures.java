/*
 * Routes the screens of the EURES diffusion query to three delegates. Each init fills the panel,
 * dialog and delegate maps inherited from SiThinlet and runs the superclass init. It then starts
 * one delegate: the main query delegate when given a Map parameter, and the identification
 * delegate otherwise. Every public handler is a one-line forward to the delegate stored under its
 * class name in misDelegados, so the query state lives in the delegates and this class only routes
 * UI events to them.
 */
package net.selnelor.ofe;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelConsultaDifusioEures;
import net.selnelor.ofe.delegados.DelConsultaDifusioEuresCrit;
import net.selnelor.ofe.delegados.DelConsultaDifusioEuresIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;

/**
 * Clase de la conexión de la consulta de la difusión EURES.
 * Contiene los distintos métodos necesarios para las pantallas de dicha opcion.
 */

public class ClConsultaDifusioEures extends SiThinlet implements IConsulta{
	/**
	 * The maps are filled before super.init() and before any delegate is used, because every
	 * handler below looks its delegate up in misDelegados by name.
	 */
	public void init(){
		cargaPaneles();
    	cargaDialogos();
    	cargaDelegados();
    	super.init();
    	((DelConsultaDifusioEuresIden)misDelegados.get("DelConsultaDifusioEuresIden")).iniciaProceso();
    }
	
	public void init(Object parameter){
		cargaPaneles();
    	cargaDialogos();
    	cargaDelegados();
    	super.init();
    	// A null or non-Map parameter falls back to the identification step, as in init(); only a
    	// Map skips that step and goes straight to the main query delegate with that map.
    	if(parameter != null){
			if(parameter instanceof Map)
				((DelConsultaDifusioEures)misDelegados.get("DelConsultaDifusioEures")).iniciaProcesoCliente((Map) parameter);
			else
				((DelConsultaDifusioEuresIden)misDelegados.get("DelConsultaDifusioEuresIden")).iniciaProceso();
		}
		else
			((DelConsultaDifusioEuresIden)misDelegados.get("DelConsultaDifusioEuresIden")).iniciaProceso();
    }
	
	public void atrasConDifEur(){
		((DelConsultaDifusioEures)misDelegados.get("DelConsultaDifusioEures")).cancelar();
	}
	
	public void siguienteConDifEur(Object pestonya){
		((DelConsultaDifusioEures)misDelegados.get("DelConsultaDifusioEures")).siguiente(pestonya);
	}
	
	public void anteriorConDifEur(Object pestonya){
		((DelConsultaDifusioEures)misDelegados.get("DelConsultaDifusioEures")).anterior(pestonya);
	}

	public void seleccionCriterios() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).iniciaProceso();
	}

	public void limpiarConsultaCrit() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).limpiar();
	}

	public void aceptarConsultaCrit() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).aceptar();
	}

	public void cancelarConsultaCrit() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).cancelar();
	}

	public void aceptarVerDetalle() {
		// Closes the detail dialog directly by its name rather than going through a delegate.
		cerrarDialogo("dlgofedatresofe");
	}

	public void verOfertaSeleccionada() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).verOfertaSeleccionada();
	}

	public void seleccionarOfertaGestion() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).seleccionarOfertaGestion();
	}

	public void descartarBusqueda() {
		((DelConsultaDifusioEuresCrit)misDelegados.get("DelConsultaDifusioEuresCrit")).descartarBusqueda();
	}

	public void aceptarConsultaIden() {
		((DelConsultaDifusioEuresIden)misDelegados.get("DelConsultaDifusioEuresIden")).aceptar();
	}

	public void limpiarConsultaIden() {
		((DelConsultaDifusioEuresIden)misDelegados.get("DelConsultaDifusioEuresIden")).limpiarConsultaIden();
	}
	
	private void cargaPaneles(){
		// Later putAll calls replace earlier entries with the same key, so on a duplicate panel
		// name the entry from DelConsultaDifusioEuresCrit wins.
		misPaneles = new HashMap<>();
		misPaneles.putAll(DelConsultaDifusioEuresIden.getPaneles());
		misPaneles.putAll(DelConsultaDifusioEures.getPaneles());
		misPaneles.putAll(DelConsultaDatos.getPaneles());
		misPaneles.putAll(DelConsultaDifusioEuresCrit.getPaneles());
	}
	
	private void cargaDialogos() {
		// Only two delegates contribute dialogs; the identification and main query delegates add
		// none here.
		misDialogos = new HashMap<>();
		misDialogos.putAll(DelConsultaDatos.getDialogos());
		misDialogos.putAll(DelConsultaDifusioEuresCrit.getDialogos());
	}
	
	private void cargaDelegados(){
		// The keys must match the classes the handlers cast to; a missing key makes get return
		// null and the handler throw NullPointerException.
		misDelegados = new HashMap<>();
		misDelegados.put("DelConsultaDifusioEuresIden", new DelConsultaDifusioEuresIden(this));
		misDelegados.put("DelConsultaDifusioEuresCrit", new DelConsultaDifusioEuresCrit(this));
		misDelegados.put("DelConsultaDifusioEures", new DelConsultaDifusioEures(this));
	}
}
