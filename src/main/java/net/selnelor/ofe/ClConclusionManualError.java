/*
 * Drives the manual conclusion of an offer by error as a thin client screen that forwards every
 * user action to a single DelCambioSituacionManual delegate, passing the fixed pair "OFE" /
 * "CONCLUSION_MANUAL_ERROR" wherever the delegate needs to know the process. init() builds the
 * panel, dialog and delegate maps, runs the base initialisation and then starts the delegate's
 * process. Each action method fetches the delegate from misDelegados by name and casts it, so
 * init() has to run before any of them.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCambioSituacionManual;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.interfaces.IConclusionManualError;
import net.selnelor.ofe.interfaces.IConsultaCrit;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public class ClConclusionManualError extends SiThinlet implements IConclusionManualError,IConsultaCrit {

	public void init() {
		if ( Debug.isMensajeEnabled() )Debug.mensaje(this,"Entra en el init... ");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Inicio de Conclusión Manual de Oferta por Error");
		if ( Debug.isMensajeEnabled() )Debug.mensaje(this,"Antes de crear el delegado... ");
		// The three maps are filled before super.init() so they are already in place when the base
		// initialisation runs; the delegate's process is started only after it.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();	
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).iniciaProceso("OFE","CONCLUSION_MANUAL_ERROR");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Despues de crear el delegado... ");
		
	}	
	
	public void limpiarIden() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).limpiarIden();
	}
	
	/**
	 * Passes the process name to the delegate's limpiar, unlike limpiarConsultaCrit below, which
	 * calls the no-argument overload.
	 */
	public void limpiar() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Entra en cliente limpiar ");
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).limpiar("CONCLUSION_MANUAL_ERROR");
	}
	
	public void itinerancia() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).itinerancia();
	}
	
	public void cierraDialogo(String dialogo){
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).cierraDialogo(dialogo);
	}
	
	/**
	 * Going back and finishing both pass the same process pair, so the delegate decides where to
	 * return or end within this conclusion flow.
	 */
	public void atras() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).atrasCambioSituacion("OFE","CONCLUSION_MANUAL_ERROR");										
	}	
	
	public void finalizar() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).finalizar("OFE","CONCLUSION_MANUAL_ERROR");										
	}	
		
	/**
	 * The screen's update action is routed to concluirError, which is where the conclusion by
	 * error is applied.
	 */
	public void actualizar() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).concluirError();
	}
	
	public void consultar() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).consultar("OFE","CONCLUSION_MANUAL_ERROR");			
	}
	/**
	 * Besides the process pair, accepting the criteria search sends an empty string and the name
	 * "consultaCriterios" to the delegate's aceptar.
	 */
	public void aceptarConsultaCrit() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).aceptar("OFE","CONCLUSION_MANUAL_ERROR","","consultaCriterios");			
	}
	
	public void cancelarConsultaCrit() {
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).cancelar();
			
	}

	public void aceptarVerDetalle() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<aceptarVerDetalle()");
		((DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).aceptarVerDetalle();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">aceptarVerDetalle()");
	}

	public void descartarBusqueda() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<descartarBusqueda()");
		((DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).descartarBusqueda();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">descartarBusqueda()");
	}

	public void limpiarConsultaCrit(){
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).limpiar();
	}
		
	/**
	 * Registers a DelConsultaListaOfe only when none is present, so repeated calls reuse one
	 * instance; because cargaDelegados builds a new map on every init(), the list delegate is
	 * dropped on re-init and recreated here on first use.
	 */
	public void seleccionCriterios() {
		if (super.misDelegados.get("DelConsultaListaOfe")==null) {
			super.misDelegados.put("DelConsultaListaOfe",new DelConsultaListaOfe(this));
		}		
		((DelCambioSituacionManual)misDelegados.get("DelCambioSituacionManual")).seleccionCriterios();
	}
	
	public void seleccionarOfertaGestion() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<seleccionarOfertaGestion()");
		((DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).seleccionarOfertaGestion();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">seleccionarOfertaGestion()");
	}	

	public void verOfertaSeleccionada(){
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<verOfertaSeleccionada()");
		((DelCambioSituacionManual)super.misDelegados.get("DelCambioSituacionManual")).verOfertaSeleccionada();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">verOfertaSeleccionada()");
	}
	
	/**
	 * Builds a new map rather than merging, so a second init() discards any panels added since the
	 * previous one.
	 */
	private void cargaPaneles() {
		misPaneles= new HashMap<String, Object>();
		misPaneles.putAll(DelCambioSituacionManual.getPaneles());
	}
	
	private void cargaDialogos() {
		misDialogos= new HashMap<String, Object>();
		misDialogos.putAll(DelCambioSituacionManual.getDialogos());
	}

	/**
	 * Only the situation-change delegate is created up front; the list delegate is added lazily by
	 * seleccionCriterios.
	 */
	private void cargaDelegados() {
		misDelegados = new HashMap<String, Object>();	
		misDelegados.put("DelCambioSituacionManual", new DelCambioSituacionManual(this));
	}
}
