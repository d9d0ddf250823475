/*
 * Handles a summary report screen by routing each UI action to delegates held in the inherited
 * misDelegados map. DelGenerarInformeResumenTaulOfe is started at the end of init and serves the
 * identifier query, criteria selection, clearing, the report accept, and the table add, remove and
 * edit actions. DelConsultaCritInformeResumenTaulOfe serves accepting, cancelling and browsing the
 * criteria results. init loads panels, dialogs and delegates before the superclass initialisation,
 * logging a marker at each stage when Debug messages are enabled. abrirVentanaIdOfe, eliminar and
 * opTabla re-create the generator delegate if its entry is null.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaCritInformeResumenTaulOfe;
import net.selnelor.ofe.delegados.DelConsultaCritInformeTaulOfe;
import net.selnelor.ofe.delegados.DelGenerarInformeResumenTaulOfe;
import net.selnelor.ofe.delegados.DelInformeResumenTaulOfe;
import net.selnelor.ofe.interfaces.IInformeTaulOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

@SuppressWarnings({"unused", "unchecked"})
public class ClInformeResumenTaulOfe extends SiThinlet implements IInformeTaulOfe{
	
	public void init(){
		// Each marker is guarded by isMensajeEnabled, so no logging call is made when messages are
		// off; every marker in init logs the same text "init".
		if(Debug.isMensajeEnabled())
			Debug.mensaje(this, "init");
		cargaPaneles();
		if(Debug.isMensajeEnabled())
			Debug.mensaje(this, "init");
		cargaDialogos();
		if(Debug.isMensajeEnabled())
			 Debug.mensaje(this, "init");
		cargaDelegados();
		if(Debug.isMensajeEnabled())
			 Debug.mensaje(this, "init");
		
		super.init();
		
		if(Debug.isMensajeEnabled())
			 Debug.mensaje(this, "init");
		
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).iniciaProceso();
	}

	public void aceptarConsultaIden(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).aceptarIdOfe();
	}	
	public void limpiarConsultaIden(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).limpiarOfeConsultaIden();
	}	
	public void cancelarConsultaIden(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).CancelarOfeConsultaIden();
	}	
	public void seleccionCriterios(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).seleccionCriterios();
	}
	// Clearing the criteria goes to the generator delegate's limpiar, not to the criteria-results
	// delegate that handles accepting and cancelling.
	public void limpiarConsultaCrit(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).limpiar();
		
	}
	// Accept, cancel, detail, view, select and discard all use the criteria-results delegate. It
	// has no lazy re-creation, so it must come from cargaDelegados.
	public void aceptarConsultaCrit(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).aceptar();		
	}
	public void cancelarConsultaCrit(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).cancelar();		
	}
	public void aceptarVerDetalle(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).aceptarVerDetalle();		
		
	}
	public void verOfertaSeleccionada(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).verOfertaSeleccionada();
		
	}	

	public void seleccionarOfertaGestion(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).seleccionarOfertaGestion();
	}	

	public void descartarBusqueda(){
		((DelConsultaCritInformeResumenTaulOfe)misDelegados.get("DelConsultaCritInformeResumenTaulOfe")).descartarBusqueda();
	}		
	public void aceptarInformeTaulell(){
		((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).aceptarInformeTaulell();		
	}	
	public void limpiarInformeTaulell(){
		// Clears through the inherited limpiar using the fixed name "ofegeninfoferesumtaulell"
		// rather than through a delegate.
		this.limpiar("ofegeninfoferesumtaulell");
	}

	public void abrirVentanaIdOfe(){
		// When the generator delegate entry is null, a new instance is created and stored before
		// the call, so later handlers reuse it; eliminar and opTabla use the same fallback.
		if((DelGenerarInformeResumenTaulOfe) misDelegados.get("DelGenerarInformeResumenTaulOfe") != null){
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).abrirVentanaIdOfe();
		}else{
			misDelegados.put("DelGenerarInformeResumenTaulOfe", new DelGenerarInformeResumenTaulOfe(this));
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).abrirVentanaIdOfe();
		}
		
	}
	public void anadir(String nombreTabla, String nombreDialogo){
		// When the generator delegate entry is null, anadir does nothing, unlike eliminar and
		// opTabla; the table and dialog names are otherwise passed through unchanged.
		if((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe") != null){
			if((DelGenerarInformeResumenTaulOfe) misDelegados.get("DelGenerarInformeResumenTaulOfe") != null){
				((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).anadir(nombreTabla, nombreDialogo);
			}else{
				misDelegados.put("DelGenerarInformeResumenTaulOfe", new DelGenerarInformeResumenTaulOfe(this));
				((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).anadir(nombreTabla, nombreDialogo);
			}
		}
	}
	public void eliminar(String nombreTabla){
		if((DelGenerarInformeResumenTaulOfe) misDelegados.get("DelGenerarInformeResumenTaulOfe") != null){
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).eliminar( nombreTabla);
		}else{
			misDelegados.put("DelGenerarInformeResumenTaulOfe", new DelGenerarInformeResumenTaulOfe(this));
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).eliminar(nombreTabla );
		}
	}
	public void opTabla(String nombreTabla, String nombreDialogo){
		if(misDelegados.get("DelGenerarInformeResumenTaulOfe") != null)
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).opTabla(nombreTabla, nombreDialogo);
		else{
			misDelegados.put("DelGenerarInformeResumenTaulOfe", new DelGenerarInformeResumenTaulOfe(this));
			((DelGenerarInformeResumenTaulOfe)misDelegados.get("DelGenerarInformeResumenTaulOfe")).opTabla(nombreTabla, nombreDialogo);
		}
	}
	
	

	/**
	 * M&eacute;todo que carga todos los paneles que se utilizan en esta clase.
	 *
	 */
	private void cargaPaneles(){
		misPaneles = new HashMap();
		// Generator panels are added first, so a key shared with the criteria panels ends up
		// mapped to the criteria version.
		misPaneles.putAll(DelGenerarInformeResumenTaulOfe.getPaneles());
		misPaneles.putAll(DelConsultaCritInformeTaulOfe.getPaneles());
	}
	/**
	 * M&eacute;todo que carga todos los dialogos que se utilizan en esta clase.
	 *
	 */
	private void cargaDialogos(){
		misDialogos = new HashMap();
		misDialogos.putAll(DelConsultaCritInformeTaulOfe.getDialogos());
		// Dialogs go in the opposite order: generator dialogs are added last and win on shared
		// keys.
		misDialogos.putAll(DelGenerarInformeResumenTaulOfe.getDialogos());
	}
	
	private void cargaDelegados() {
		if(Debug.isMensajeEnabled())
			 Debug.mensaje(this, "cargaDelegados");
		misDelegados = new HashMap();
		// All three delegates are created eagerly, each receiving this screen; the handlers look
		// up the generator and criteria-results delegates by these exact keys.
		misDelegados.put("DelGenerarInformeResumenTaulOfe", new DelGenerarInformeResumenTaulOfe(this));
		misDelegados.put("DelConsultaCritInformeResumenTaulOfe", new DelConsultaCritInformeResumenTaulOfe(this));
		misDelegados.put("DelInformeResumenTaulOfe", new DelInformeResumenTaulOfe(this));
		if(Debug.isMensajeEnabled())
			 Debug.mensaje(this, "cargaDelegados");
	}
}
