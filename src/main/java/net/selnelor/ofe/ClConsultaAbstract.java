/*
 * Provides the shared base for offer consultation screens whose identification, criteria and list
 * delegates are supplied by a subclass through the abstract getters. Every action goes through the
 * obtener* methods, which only log and then call those getters, so the subclass decides whether
 * each call gets a new or a cached delegate. init() merges the criteria and identification panels
 * and the criteria dialogs, runs the base initialisation and then starts the identification step.
 * The field-conditioning delegate is the only one the base class creates itself, lazily, in
 * misDelegados.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCritAbstract;
import net.selnelor.ofe.delegados.DelConsultaIdenAbstract;
import net.selnelor.ofe.delegados.DelConsultaListaOfeAbstract;
import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public abstract class ClConsultaAbstract extends SiThinlet implements IConsultaAbstract {
	
	/**
	 * These getters are called from cargaPaneles and cargaDialogos before super.init(), so a
	 * subclass must be able to return a delegate at that point.
	 */
	public abstract DelConsultaCritAbstract getDelConsultaCrit();
	public abstract DelConsultaListaOfeAbstract getDelConsultaListaOfe();
	public abstract DelConsultaIdenAbstract getDelConsultaIden();
	
	public void init() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<init()");
		// Panels and dialogs are loaded first, and the identification process is started only
		// after the base initialisation.
		cargaPaneles();
		cargaDialogos();
		if (Debug.isMensajeEnabled())Debug.mensaje(this, "Antes de ejecutar super.init");
		super.init();
		obtenerDelConsultaIden().iniciaProceso();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">init()");
	}
	
	public void aceptarConsultaIden() {
		obtenerDelConsultaIden().aceptar();	
	}
	public void seleccionCriterios() {
		obtenerDelConsultaCrit().iniciaProceso();
	}
	
	public void limpiarConsultaIden(){
		
		obtenerDelConsultaIden().limpiarConsultaIden();
		
	}
	
	/**
	 * The message text is looked up under the "ERRORES" table by the given code and shown in a
	 * popup.
	 */
	public void verMensajeInformativo(String codigoMensaje) {
		String msgInformativo = getTablasValores().getElemento("ERRORES", codigoMensaje, "");
		verMsjEmergente(msgInformativo);
	}	
		
	
	public void limpiarConsultaCrit(){
		obtenerDelConsultaCrit().limpiar();
	}
		
	/**
	 * The criteria delegate's aceptar is called with true here.
	 */
	public void aceptarConsultaCrit() {
		obtenerDelConsultaCrit().aceptar(true);
	}
	
	public void cancelarConsultaCrit() {
		obtenerDelConsultaCrit().cancelar();
			
	}

	public void aceptarVerDetalle() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<aceptarVerDetalle()");
		obtenerDelConsultaCrit().aceptarVerDetalle();	
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">aceptarVerDetalle()");
	}
	
	public void verOfertaSeleccionada(){
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<verOfertaSeleccionada()");
		obtenerDelConsultaCrit().verOfertaSeleccionada();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">verOfertaSeleccionada()");
		
	}
	
	/**
	 * Closes the dialog directly through the base class, without going through a delegate.
	 */
	public void cierraConsultaDialogo(String nombreDialogo) {
		cerrarDialogo(nombreDialogo);
	}
	
	public void condicionaCamposOferta(String campo) {
		obtenerDelCondicionaOfe().condicionaCamposOferta(campo,"CONSULTAR");	
	}
	
	/**
	 * The community value CAM_OFE_COM_AUT is logged before and after conditioning, so the debug
	 * output shows what the "CONSULTAR" conditioning changed.
	 */
	public void condicionaCamposOferta() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Comunidad Aut antes->",recupera("CAM_OFE_COM_AUT"));
		obtenerDelCondicionaOfe().condicionaCamposOferta("CONSULTAR");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Comunidad Aut despues->",recupera("CAM_OFE_COM_AUT"));
	}
		
	public void seleccionarOfertaGestion() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<seleccionarOfertaGestion()");
		obtenerDelConsultaCrit().seleccionarOfertaGestion();	
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">seleccionarOfertaGestion()");
	}
	public void descartarBusqueda(){
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<descartarBusqueda()");
		obtenerDelConsultaCrit().descartarBusqueda();
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">descartarBusqueda()");
	}
	public DelConsultaCritAbstract obtenerDelConsultaCrit() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<obtenerDelConsultaCrit()");
		return getDelConsultaCrit();
	}
	
	public DelConsultaListaOfeAbstract obtenerDelConsultaListaOfe() {
		DelConsultaListaOfeAbstract lOfe=null;
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<obtenerDelConsultaListaOfe()");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">obtenerDelConsultaListaOfe()");
		lOfe=getDelConsultaListaOfe();
		return lOfe;
	}
	
	public  DelConsultaIdenAbstract  obtenerDelConsultaIden() {
		DelConsultaIdenAbstract lIden;
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<obtenerDelConsultaIden()");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">obtenerDelConsultaIden()");
		lIden=getDelConsultaIden();
		return lIden;
	}

	public DelCondicionaOfe obtenerDelCondicionaOfe() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<obtenerDelCondicionaOfe()");
		// Creates the map if the base class has none yet and the delegate if it is missing. For
		// example, the first call with a null map yields a map holding one new DelCondicionaOfe,
		// and every later call returns that same instance.
		if (misDelegados==null) {
			misDelegados= new HashMap<String, Object>();
			misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));
		}else {
			if (misDelegados.get("DelCondicionaOfe")==null) {
				misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));	
			}
		}	
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">obtenerDelCondicionaOfe()");
		return (DelCondicionaOfe)misDelegados.get("DelCondicionaOfe");
	}	
		
	/**
	 * Identification panels are added after the criteria panels, so on a duplicate name the
	 * identification entry wins.
	 */
	private void cargaPaneles() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<cargaPaneles()");
		misPaneles= new HashMap<String, Object>();
		misPaneles.putAll(obtenerDelConsultaCrit().getPaneles());
		misPaneles.putAll(obtenerDelConsultaIden().getPaneles());	
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">cargaPaneles()");
	}
	
	/**
	 * Only the criteria delegate contributes dialogs.
	 */
	private void cargaDialogos() {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"<cargaDialogos()");
		misDialogos= new HashMap<String, Object>();
		misDialogos.putAll(obtenerDelConsultaCrit().getDialogos());
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">cargaDialogos()");
	}

}
