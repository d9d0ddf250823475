/*
 * Runs the offer consultation screen by forwarding user actions to several delegates held in
 * misDelegados: identification, criteria search, data display, offer list and field conditioning.
 * A plain init() starts at the identification step, while init(Object) given an InfoOfe jumps
 * straight to showing that offer's data. Panels and dialogs are merged from the delegates' own
 * maps before the base initialisation, and most actions just look a delegate up by name and call
 * it. Several action methods have empty bodies and do nothing on this screen.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaDifAut;
import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelConsultaCrit;
import net.selnelor.ofe.delegados.DelConsultaDatos;
import net.selnelor.ofe.delegados.DelConsultaIden;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.interfaces.IConsulta;
import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

public class ClConsulta extends SiThinlet implements IConsulta{

	/**
	 * The maps are filled before super.init(), and the identification step is started only after
	 * it.
	 */
	public void init() {
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		((DelConsultaIden)misDelegados.get("DelConsultaIden")).iniciaProceso();
	}
	

	public void init(Object oInicio){
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		// Any object that is not an InfoOfe, including null, falls back to the identification
		// step, as in init().
		if ( oInicio!=null && oInicio instanceof InfoOfe) {
			// Replaces the DelConsultaDatos that cargaDelegados just registered, so each start
			// with an offer gets its own fresh data delegate.
			misDelegados.put("DelConsultaDatos",new DelConsultaDatos(this));
			// Data is reloaded unless the start object holds RECARGAR_DATOS equal to "N"; for
			// example "S", any other value or a missing key leave recargaDatos true, and only "N"
			// sets it to false.
			boolean recargaDatos=true;
			if (((InfoOfe)oInicio).containsKey("RECARGAR_DATOS")) {
				if ("N".equals((String)((InfoOfe)oInicio).get("RECARGAR_DATOS"))) {
					recargaDatos=false;
				}
			}
			((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).iniciaProcesoCliente((InfoOfe)oInicio,recargaDatos);
		}else {
			((DelConsultaIden)misDelegados.get("DelConsultaIden")).iniciaProceso();
		}
	}



	public void aceptarConsultaIden() {
		((DelConsultaIden)misDelegados.get("DelConsultaIden")).aceptar();	
	}
	public void seleccionCriterios() {
		((DelConsultaCrit)misDelegados.get("DelConsultaCrit")).iniciaProceso();
	}
	
	public void limpiarConsultaIden(){
		// Recreates the identification delegate if it has been removed from the map, so clearing
		// works even then.
		if (misDelegados.get("DelConsultaIden")==null) {
			misDelegados.put("DelConsultaIden", new DelConsultaIden(this));
		}
		((DelConsultaIden)misDelegados.get("DelConsultaIden")).limpiarConsultaIden();
	}
	
	public void detallarConsultaInfoTabla(String nombreTabla, String nombreDialogo) {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).detallarConsultaInfoTabla(nombreTabla,nombreDialogo);
	}
	
	public void cierraConsultaDialogo(String nombreDialogo) {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).cierraConsultaDialogo(nombreDialogo);
	}
	
	public void accionAusenciaParticular(String nombreCheck,String panel){
		
	}
	public void accionAusenciaGrupo(String nombreCheck, String nombreTabla,String panelBotones){
		
	}
	
	public void limpiarConsultaCrit(){
		((DelConsultaCrit)misDelegados.get("DelConsultaCrit")).limpiar();
	}
		
	public void aceptarConsultaCrit() {
		((DelConsultaCrit)misDelegados.get("DelConsultaCrit")).aceptar();
	}
	
	public void cancelarConsultaCrit() {
		((DelConsultaCrit)misDelegados.get("DelConsultaCrit")).cancelar();
			
	}

	public void aceptarVerDetalle() {
		// Ensures a list delegate exists before the criteria delegate shows the detail.
		if (misDelegados.get("DelConsultaListaOfe")==null) {
			misDelegados.put("DelConsultaListaOfe",new DelConsultaListaOfe(this));
		}
		((DelConsultaCrit)misDelegados.get("DelConsultaCrit")).aceptarVerDetalle();
	}
	public void verDetalleTablaAltaOferta(String nombreTabla,String nombreDialogo,String nombrePnlDlg,String btAnadir,String btModificar){
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).verDetalleTabla(nombreTabla,nombreDialogo,nombrePnlDlg,btAnadir,btModificar);
	}		
	/**
	 * Dialog closing for the offer-entry dialogs goes through the data delegate;
	 * cierraDialogoDireccionesSeleccion reuses this path.
	 */
	public void cierraDialogoAltaOferta(String nombreDialogo){
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).cierraDialogo(nombreDialogo);
	}
	
	public void modificarInfoTablaAltaOferta(String nombreTabla,String nombreDialogo,String nombrePnlDlg,String btModificar) {
		
	}
	public void opTablaAltaOferta(String nombreDialogo,String nombreTabla,String accion){
		
	}
	public void controlaSNOferta(String campo,String valor){
		
	}
	
	public void eliminarInfoTablaAltaOferta(String nombreTabla){
		
	}
	
	public void siguienteConsulta(Object tabbedPane) {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).siguienteConsulta(tabbedPane);
	}
	
	public void anteriorConsulta(Object tabbedPane) {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).anteriorConsulta(tabbedPane);
	}
	
	public void salirConsulta() {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).cancelar();
	}
	
	public void ejecutaAccionConsultaOferta(Object cboAccion) {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).ejecutaAccion(cboAccion);
	}	
	
	public void datosCandidatos() {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).datosCandidatos();
	}	

	public void cierraDialogoDatosCandidatos() {
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).cierraDialogoDatosCandidatos();
	}
	
	public void verOfertaSeleccionada(){
		((DelConsultaCrit)super.misDelegados.get("DelConsultaCrit")).verOfertaSeleccionada();
	}
	
	public void seleccionarOfertaGestion() {
		((DelConsultaCrit)super.misDelegados.get("DelConsultaCrit")).seleccionarOfertaGestion();	
	}

	public void descartarBusqueda(){
		((DelConsultaCrit)super.misDelegados.get("DelConsultaCrit")).descartarBusqueda();
	}
	
	/**
	 * Fields are always conditioned in "CONSULTAR" mode here, so the conditioning delegate treats
	 * them as read-only consultation rather than entry.
	 */
	public void condicionaCamposOferta(String campo) {
		((DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo,"CONSULTAR");	
	}
	
	
	public void condicionaCamposOferta() {
		// The regional-dissemination delegate is created on first use only and then reused; the
		// conditioning is always run for "DIFUSION_AUTONOMICA".
		if (misDelegados.get("DelCondicionaDifAut")==null) {
			misDelegados.put("DelCondicionaDifAut",new DelCondicionaDifAut(this));
		}
			
		((DelCondicionaDifAut)misDelegados.get("DelCondicionaDifAut")).condicionaCamposDifusion("DIFUSION_AUTONOMICA");
	}
	
	public void focusLostNumeroPuestos(){
		
	}
	
	/**
	 * Same call as condicionaCamposOferta(String), in the same "CONSULTAR" mode.
	 */
	public void condicionaCamposSondeoOfertaCan(String campo){
		((DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo,"CONSULTAR");
		
	}
	
	public void abrirDireccionesSeleccionConsulta(String nombreDialogo){
		((DelConsultaDatos)misDelegados.get("DelConsultaDatos")).abrirDireccionesSeleccionConsulta(nombreDialogo);
	}
	
	
	public void cierraDialogoDireccionesSeleccion(String nombreDialogo){
		cierraDialogoAltaOferta(nombreDialogo);		
	}
	
	
	public void insertarDireccionSeleccion(String nombreTabla,String nombreDialogo,String nombrePnlDlg){
		
	}
	
	public void insertarDireccion(String nombreTabla,String nombreDialogo){
		
	}
	
	public void modificarDireccion(String nombreTabla,String nombreDialogo){
		
	}

	
	/**
	 * putAll overwrites on duplicate keys, so the order matters: data panels win over criteria
	 * panels, which win over identification panels, and the explicit "oferesumen" entry added last
	 * overrides any of them.
	 */
	private void cargaPaneles() {
		misPaneles= new HashMap<String, Object>();
		misPaneles.putAll(DelConsultaIden.getPaneles());
		misPaneles.putAll(DelConsultaCrit.getPaneles());
		misPaneles.putAll(DelConsultaDatos.getPaneles());
		misPaneles.put("oferesumen","ofe/oferesumen");
	}
	
	/**
	 * No identification dialogs are loaded, and data dialogs override criteria dialogs with the
	 * same name.
	 */
	private void cargaDialogos() {
		misDialogos= new HashMap<String, Object>();
		misDialogos.putAll(DelConsultaCrit.getDialogos());
		misDialogos.putAll(DelConsultaDatos.getDialogos());
	}

	/**
	 * The data delegate registered here is replaced in init(Object) when a start offer is given;
	 * the regional-dissemination delegate is not created here at all.
	 */
	private void cargaDelegados() {
		misDelegados = new HashMap<String, Object>();	
		misDelegados.put("DelConsultaIden", new DelConsultaIden(this));
		misDelegados.put("DelConsultaCrit", new DelConsultaCrit(this));
		misDelegados.put("DelConsultaDatos", new DelConsultaDatos(this));	
		misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(this));
		misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));
	}
}
