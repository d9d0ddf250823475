/*
 * Runs a candidates report screen by forwarding each user action to one of two delegates held in
 * the inherited misDelegados map: an identifier query and a criteria query. cargaDelegados creates
 * both, so the criteria handlers find their delegate right after init. init loads the panel,
 * dialog and delegate maps before the superclass initialisation and then starts the identifier
 * query. The null checks in init, limpiarConsultaIden and seleccionCriterios re-create a delegate
 * only when its entry is null. Otherwise the existing instance and its state are reused.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritInformeCandidatosOfe;
import net.selnelor.ofe.delegados.DelConsultaIdenInformeCandidatosOfe;
import net.selnelor.sithinlet.SiThinlet;

@SuppressWarnings({"unchecked"})
public class ClInformeCandidatosOfe extends SiThinlet{
	public void init(){
		// Configuraciones iniciales
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		
		super.init();
		
		// This branch matters only if the entry is null after super.init; normally the instance
		// from cargaDelegados is used.
		if(misDelegados.get("DelConsultaIdenInformeCandidatosOfe") == null)
			misDelegados.put("DelConsultaIdenInformeCandidatosOfe", new DelConsultaIdenInformeCandidatosOfe(this));
		
		((DelConsultaIdenInformeCandidatosOfe)misDelegados.get("DelConsultaIdenInformeCandidatosOfe")).iniciaProceso();
		
	}
		
	// Accepting does no null check and relies on init having registered the identifier delegate.
	public void aceptarConsultaIden(){
		((DelConsultaIdenInformeCandidatosOfe)misDelegados.get("DelConsultaIdenInformeCandidatosOfe")).aceptar();
	}	
	
	public void limpiarConsultaIden(){
		if(misDelegados.get("DelConsultaIdenInformeCandidatosOfe") == null)
			misDelegados.put("DelConsultaIdenInformeCandidatosOfe", new DelConsultaIdenInformeCandidatosOfe(this));
		
		((DelConsultaIdenInformeCandidatosOfe)misDelegados.get("DelConsultaIdenInformeCandidatosOfe")).limpiarConsultaIden();
	}	
	public void seleccionCriterios(){
		// Because cargaDelegados already registered the criteria delegate, this normally reuses it
		// rather than starting from a fresh instance.
		if(misDelegados.get("DelConsultaCritInformeCandidatosOfe") == null)
			misDelegados.put("DelConsultaCritInformeCandidatosOfe", new DelConsultaCritInformeCandidatosOfe(this));
		
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).iniciaProceso();
		
	}
	
	public void limpiarConsultaCrit(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).limpiar();
	}
	public void aceptarConsultaCrit(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).aceptar();
	}
	public void verOfertaSeleccionada(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).verOfertaSeleccionada();
		
	}
	public void aceptarVerDetalle(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).aceptarVerDetalle();
		
	}	
	public void seleccionarOfertaGestion(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).seleccionarOfertaGestion();
	}
	public void descartarBusqueda(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).descartarBusqueda();
	}	
	public void cancelarConsultaCrit(){
		((DelConsultaCritInformeCandidatosOfe)misDelegados.get("DelConsultaCritInformeCandidatosOfe")).cancelar();
	}

	/**
	 * M&eacute;todo que carga todos los paneles que se utilizan en esta clase.
	 *
	 */
	private void cargaPaneles(){
		misPaneles = new HashMap();
		misPaneles.putAll(DelConsultaIdenInformeCandidatosOfe.getPaneles());
		// Both delegates' panels go into one map; a key present in both keeps the criteria
		// delegate's panel, since it is added last.
		misPaneles.putAll(DelConsultaCritInformeCandidatosOfe.getPaneles());
	}
	/**
	 * M&eacute;todo que carga todos los dialogos que se utilizan en esta clase.
	 *
	 */
	private void cargaDialogos(){
		misDialogos = new HashMap();
		// Dialogs come only from the criteria delegate.
		misDialogos.putAll(DelConsultaCritInformeCandidatosOfe.getDialogos());
	}
	
	private void cargaDelegados() {
		misDelegados = new HashMap();
		misDelegados.put("DelConsultaIdenInformeCandidatosOfe", new DelConsultaIdenInformeCandidatosOfe(this));
		misDelegados.put("DelConsultaCritInformeCandidatosOfe", new DelConsultaCritInformeCandidatosOfe(this));
	}

}
