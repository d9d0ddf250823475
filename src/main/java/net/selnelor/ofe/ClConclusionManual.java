/*
 * Routes the events of the manual offer conclusion screen to one delegate,
 * DelCambioSituacionManual, held in the inherited misDelegados map. init fills the panel, dialog
 * and delegate maps, runs the superclass initialisation, then starts the process with the fixed
 * pair "OFE" and "CONCLUSION_MANUAL", which most handlers pass on again. Apart from init, each
 * handler casts that map entry and forwards the call, so the delegate exists only after init has
 * called cargaDelegados. The criteria search adds a second delegate, DelConsultaListaOfe, the
 * first time it is requested.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCambioSituacionManual;
import net.selnelor.ofe.delegados.DelConsultaListaOfe;
import net.selnelor.ofe.interfaces.IConclusionManual;
import net.selnelor.ofe.interfaces.IConsultaCrit;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

/**
 * Clase ClConclusionManual
 * Gestiona todos los eventos y operaciones relacionados con la clase de
 * conclusion manual de oferta
 * Completa la clase para añadirle la consulta de datos.
 */
public class ClConclusionManual extends SiThinlet implements IConclusionManual, IConsultaCrit{


	@Override
	public void init() {
		// Each message is guarded by isMensajeEnabled, so Debug is only called when debug output
		// is switched on.
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Entra en el init... ");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Inicio de Conclusion Manual de Oferta");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Antes de crear el delegado... ");
		// The maps are built before super.init, and the delegate lookup below needs the entry that
		// cargaDelegados has just put.
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).iniciaProceso("OFE",
				"CONCLUSION_MANUAL");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Despues de crear el delegado... ");

	}

	@Override
	public void limpiarIden() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Entra en cliente limpiar ");
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).limpiarIden();

	}

	@Override
	public void limpiar() {
		// Unlike limpiarIden, this passes the process name, while limpiarConsultaCrit calls the
		// delegate's no-argument limpiar.
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Entra en cliente limpiar ");
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).limpiar("CONCLUSION_MANUAL");
	}

	@Override
	public void itinerancia() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).itinerancia();
	}

	@Override
	public void cierraDialogo(String nombreDialogo) {

		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).cierraDialogo(nombreDialogo);
	}

	/**
	 * Going back passes the same type and process pair as init, so the delegate knows which
	 * situation change to step back from.
	 */
	@Override
	public void atras() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).atrasCambioSituacion("OFE",
				"CONCLUSION_MANUAL");
	}

	@Override
	public void finalizar() {
	    ( ( DelCambioSituacionManual ) misDelegados
                .get("DelCambioSituacionManual")).finalizar("OFE",
                "CONCLUSION_MANUAL");
	}

	/**
	 * The update action is carried out by the delegate's concluir.
	 */
	@Override
	public void actualizar() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).concluir();

	}

	// Consulta de datos de la oferta

	@Override
	public void consultar() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).consultar("OFE",
				"CONCLUSION_MANUAL");
	}

	/**
	 * Llama al metodo aceptar de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void aceptarConsultaCrit() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).aceptar("OFE",
				"CONCLUSION_MANUAL", "", "consultaCriterios");
	}

	/**
	 * Llama al metodo cancelar de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void cancelarConsultaCrit() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).cancelar();
	}



	/**
	 * Llama al metodo aceptarVerDetalle de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void aceptarVerDetalle() {
		// super.misDelegados is the same inherited map that the other handlers reach as
		// misDelegados.
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"<aceptarVerDetalle()");
		( ( DelCambioSituacionManual ) super.misDelegados
				.get("DelCambioSituacionManual")).aceptarVerDetalle();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,">aceptarVerDetalle()");
	}

	/**
	 * Llama al metodo descartarBusqueda de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void descartarBusqueda() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"<descartarBusqueda()");
		( ( DelCambioSituacionManual ) super.misDelegados
				.get("DelCambioSituacionManual")).descartarBusqueda();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,">descartarBusqueda()");
	}

	/**
	 * Llama al metodo limpiar de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void limpiarConsultaCrit() {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).limpiar();
	}

	/**
	 * Llama al metodo seleccionCriterios de la clase DelCambioSituacionManual
	 *
	 */
	@Override
	public void seleccionCriterios() {
		// The null check creates DelConsultaListaOfe once and reuses it on later searches; it is
		// in the map before the delegate's seleccionCriterios runs.
		if (super.misDelegados.get("DelConsultaListaOfe") == null) {
			super.misDelegados.put("DelConsultaListaOfe",
					new DelConsultaListaOfe(this));
		}

		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).seleccionCriterios();
	}

	/**
	 * Llama al metodo seleccionarOfertaGestion de la clase
	 * DelCambioSituacionManual
	 *
	 */
	@Override
	public void seleccionarOfertaGestion() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"<seleccionarOfertaGestion()");
		( ( DelCambioSituacionManual ) super.misDelegados
				.get("DelCambioSituacionManual")).seleccionarOfertaGestion();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,">seleccionarOfertaGestion()");
	}

	/**
	 * Llama al metodo verOfertaSeleccionada de la clase
	 * DelCambioSituacionManual
	 *
	 */
	@Override
	public void verOfertaSeleccionada() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"<verOfertaSeleccionada()");
		( ( DelCambioSituacionManual ) super.misDelegados
				.get("DelCambioSituacionManual")).verOfertaSeleccionada();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,">verOfertaSeleccionada()");
	}

	// Fin Consultas

	// Especificas de los delegados

	// Inicial
	private void cargaPaneles() {

		misPaneles = new HashMap<>();

		// Panels come only from the delegate's static getPaneles, so this screen has no panels of
		// its own.
		misPaneles.putAll(DelCambioSituacionManual.getPaneles());

	}

	private void cargaDialogos() {

		misDialogos = new HashMap<>();

		// Dialogs likewise come only from DelCambioSituacionManual, which cierraDialogo later
		// closes by name.
		misDialogos.putAll(DelCambioSituacionManual.getDialogos());

	}

	private void cargaDelegados() {

		// A new map replaces any earlier one, so calling init again also drops a
		// DelConsultaListaOfe added by seleccionCriterios.
		misDelegados = new HashMap<>();

		misDelegados.put("DelCambioSituacionManual",
				new DelCambioSituacionManual(this));

	}

	/**
	 * The selected action combo is passed on unchanged; the delegate's ejecutaAccion decides what
	 * the chosen entry does.
	 */
	public void ejecutaAccionBajaOferta(Object combo) {
		( ( DelCambioSituacionManual ) misDelegados
				.get("DelCambioSituacionManual")).ejecutaAccion(combo);
	}
}
