/*
 * Drives an offer-information screen by forwarding each user action to one of two delegates kept
 * in the inherited misDelegados map under their class names: an identifier query and a criteria
 * query. init fills the panel, dialog and delegate maps, runs the superclass initialisation, then
 * starts the identifier query. The criteria delegate is only created when seleccionCriterios runs.
 * The criteria handlers (limpiar, aceptar, ver, descartar, seleccionar, cancelar) therefore expect
 * that call to have happened first, because before it their map lookup yields null. Each public
 * handler casts the looked-up delegate and forwards the call unchanged.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritInfCompOferta;
import net.selnelor.ofe.delegados.DelConsultaIdenInfCompOferta;
import net.selnelor.sithinlet.SiThinlet;

@SuppressWarnings({"unused", "unchecked"})
public class ClInfoOfertaCompleta extends SiThinlet{
	public void init(){
		// Configuraciones iniciales
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		
		// Re-creates the identifier delegate if its map entry is null, so iniciaProceso below
		// always has a target.
		if(misDelegados.get("DelConsultaIdenInfCompOferta") == null)
			misDelegados.put("DelConsultaIdenInfCompOferta", new DelConsultaIdenInfCompOferta(this));
		
		((DelConsultaIdenInfCompOferta)misDelegados.get("DelConsultaIdenInfCompOferta")).iniciaProceso();
	}
		
	public void aceptarConsultaIden(){
		((DelConsultaIdenInfCompOferta)misDelegados.get("DelConsultaIdenInfCompOferta")).aceptar();
	}	
	
	public void limpiarConsultaIden(){
		// The same fallback as in init, so clearing works even if the identifier entry is missing.
		if(misDelegados.get("DelConsultaIdenInfCompOferta") == null)
			misDelegados.put("DelConsultaIdenInfCompOferta", new DelConsultaIdenInfCompOferta(this));
		
		((DelConsultaIdenInfCompOferta)misDelegados.get("DelConsultaIdenInfCompOferta")).limpiarConsultaIden();
	}	
	public void seleccionCriterios(){
		// The first call creates and registers the criteria delegate, and later calls reuse that
		// instance, so its state carries across repeated criteria searches.
		if(misDelegados.get("DelConsultaCritInfCompOferta") == null)
			misDelegados.put("DelConsultaCritInfCompOferta", new DelConsultaCritInfCompOferta(this));
		
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).iniciaProceso();
		
	}
	
	public void condicionaCamposOferta(String campo){
		((DelConsultaIdenInfCompOferta)misDelegados.get("DelConsultaIdenInfCompOferta")).condicionaCamposOferta(campo);
	}	
	public void limpiarConsultaCrit(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).limpiar();
	}
	public void aceptarConsultaCrit(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).aceptar();
	}
	public void verOfertaSeleccionada(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).verOfertaSeleccionada();
		
	}
	public void aceptarVerDetalle(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).aceptarVerDetalle();
		
	}	
	public void seleccionarOfertaGestion(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).seleccionarOfertaGestion();
	}
	public void descartarBusqueda(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).descartarBusqueda();
	}	
	public void cancelarConsultaCrit(){
		((DelConsultaCritInfCompOferta)misDelegados.get("DelConsultaCritInfCompOferta")).cancelar();
	}
	/**
	 * M&eacute;todo que carga todos los paneles que se utilizan en esta clase.
	 *
	 */
	private void cargaPaneles(){
		misPaneles = new HashMap();
		// Panels of both delegates share one map; with putAll, a key that appears in both ends up
		// holding the criteria delegate's panel, because it is added last.
		misPaneles.putAll(DelConsultaIdenInfCompOferta.getPaneles());
		misPaneles.putAll(DelConsultaCritInfCompOferta.getPaneles());
	}
	/**
	 * M&eacute;todo que carga todos los dialogos que se utilizan en esta clase.
	 *
	 */
	private void cargaDialogos(){
		misDialogos = new HashMap();
		// Only the criteria delegate contributes dialogs.
		misDialogos.putAll(DelConsultaCritInfCompOferta.getDialogos());
	}
	
	private void cargaDelegados() {
		misDelegados = new HashMap();
		// Only the identifier delegate is registered up front; the criteria delegate is added
		// lazily by seleccionCriterios.
		misDelegados.put("DelConsultaIdenInfCompOferta", new DelConsultaIdenInfCompOferta(this));
	}

}
