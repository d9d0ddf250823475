package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelConsultaDifusioFeinaActiva;
import net.selnelor.sithinlet.SiThinlet;

/**
 * Clase de la conexión de la Difusión de la consulta de la difusión Feina Activa. Contiene los
 * distintos métodos necesarios para las pantallas de dicha opcion.
 */
@SuppressWarnings("serial")
public class ClConsultaDifusioFeinaActiva extends SiThinlet {
	
	/**
	 * Same order as the other screens: maps first, then super.init(), then start the only
	 * delegate.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void init() {
		cargaPaneles();
		cargaDialogos();
		cargaDelegados();
		super.init();
		((DelConsultaDifusioFeinaActiva) misDelegados.get("DelConsultaDifusioFeinaActiva")).iniciaProceso();
	}
	
	/**
	 * Single-delegate screen. Every action below routes to this one key.
	 */
	private void cargaDelegados() {
		misDelegados = new HashMap<>();
		misDelegados.put("DelConsultaDifusioFeinaActiva", new DelConsultaDifusioFeinaActiva(this));
	}
	
	private void cargaPaneles() {
		misPaneles = new HashMap<>();
		misPaneles.putAll(DelConsultaDifusioFeinaActiva.getPaneles());
	}
	
	private void cargaDialogos() {
		misDialogos = new HashMap<>();
		misDialogos.putAll(DelConsultaDifusioFeinaActiva.getDialogos());
	}
	
	public void verOfertaSeleccionada(){
		((DelConsultaDifusioFeinaActiva) misDelegados.get("DelConsultaDifusioFeinaActiva")).verOfertaSeleccionada();
	}

	public void aceptarVerDetalle() {
		// Closes the offer detail dialog by name, the same name the EURES screen uses.
		cerrarDialogo("dlgofedatresofe");
	}
}
