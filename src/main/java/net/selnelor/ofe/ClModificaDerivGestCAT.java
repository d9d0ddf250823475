/*
 * Links a screen's handlers to three delegates: identification (DelModificaDerivaCATIden),
 * criteria search (DelModificaDerivaCATCrit) and DelModificaDerivaCAT. init merges into one set of
 * maps the panel and dialog tables of these delegates and of DelConsultaDatos. It registers the
 * Iden and Crit delegates under their class names and starts the Iden process once super.init
 * returns. Each handler looks up a delegate by key and forwards the call, except
 * aceptarVerDetalle, which closes a dialog itself.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelModificaDerivaCAT;
import net.selnelor.ofe.delegados.DelModificaDerivaCATCrit;
import net.selnelor.ofe.delegados.DelModificaDerivaCATIden;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;

public class ClModificaDerivGestCAT extends SiThinlet implements IConsulta{

	public void init() {
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		// The maps have to exist before super.init runs; the identification step starts only after
		// it returns.
		super.init();				
		((DelModificaDerivaCATIden)misDelegados.get("DelModificaDerivaCATIden")).iniciaProceso();
	}		

	public void aceptarModificaDerivar() {
		((DelModificaDerivaCAT)misDelegados.get("DelModificaDerivaCAT")).consultar();
	}
	
	public void cancelarModificaDerivar() {
		((DelModificaDerivaCAT)misDelegados.get("DelModificaDerivaCAT")).cancelar();
	}
	
	public void limpiarModificaDerivar() {
		((DelModificaDerivaCAT)misDelegados.get("DelModificaDerivaCAT")).limpiar();
	}
	
	public void itinerancia() {
		((DelModificaDerivaCAT)misDelegados.get("DelModificaDerivaCAT")).itinerancia();
	}
	
	public void cierraDialogo(String nombreDialogo){
        ((DelModificaDerivaCAT)misDelegados.get("DelModificaDerivaCAT")).cierraDialogo(nombreDialogo);
	}
	
	//Consulta 
	public void seleccionCriterios () {
        ((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).iniciaProceso();			
    }
	
	public void limpiarConsultaCrit() {
        ((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).limpiar();
    }
	
	public void aceptarConsultaCrit() {
        ((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).aceptar();
    }
	
	public void cancelarConsultaCrit() {
        ((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).cancelar();
    }
	
	public void aceptarVerDetalle() {
		// This handler closes the detail dialog through the inherited cerrarDialogo, without going
		// through a delegate.
		cerrarDialogo("dlgofedatresofe");
	}
	
	public void verOfertaSeleccionada () {
		((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).verOfertaSeleccionada();
	}
	
	/**
	 * The search steps are handled by the Crit delegate that seleccionCriterios starts.
	 */
	public void seleccionarOfertaGestion() {
		((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).seleccionarOfertaGestion();
	}	
	
	public void descartarBusqueda() {
		((DelModificaDerivaCATCrit)misDelegados.get("DelModificaDerivaCATCrit")).descartarBusqueda();
	}
	
	/**
	 * Identification actions go to the delegate whose process init started.
	 */
	public void aceptarConsultaIden(){
		((DelModificaDerivaCATIden)misDelegados.get("DelModificaDerivaCATIden")).aceptar();
	}
	
	public void limpiarConsultaIden(){
		((DelModificaDerivaCATIden)misDelegados.get("DelModificaDerivaCATIden")).limpiarConsultaIden();
	}

	private void cargaPaneles(){
		misPaneles = new HashMap<String, String>();
    	// putAll copies the tables in order, so when two tables share a key the later one wins;
    	// for example, a panel key defined by both Iden and Crit ends up with Crit's value.
    	misPaneles.putAll(DelModificaDerivaCATIden.getPaneles());
		misPaneles.putAll(DelModificaDerivaCAT.getPaneles());
		misPaneles.putAll(DelConsultaDatos.getPaneles());
		misPaneles.putAll(DelModificaDerivaCATCrit.getPaneles());		
	}
	
	
	private void cargaDialogos() {
	   misDialogos = new HashMap<String, String>();
	   // The same last-wins rule applies here; DelModificaDerivaCATIden adds panels only, no
	   // dialogs.
	   misDialogos.putAll(DelModificaDerivaCAT.getDialogos());
       misDialogos.putAll(DelConsultaDatos.getDialogos());
       misDialogos.putAll(DelModificaDerivaCATCrit.getDialogos());
	}
	
	private void cargaDelegados() {
       misDelegados = new HashMap<>();
       // Only these two keys are registered. The key strings must match the ones the handlers look
       // up, because a lookup of a missing key returns null and the cast call then throws
       // NullPointerException.
       misDelegados.put("DelModificaDerivaCATIden", new DelModificaDerivaCATIden(this));
       misDelegados.put("DelModificaDerivaCATCrit", new DelModificaDerivaCATCrit(this));       
	}
}
