/*
 * Stand-in for the employer module's delegate of the table dialogs of its screens (rows added,
 * changed, seen or removed through a dialog) (net.selnelor.eecc.delegados.epl.DelDialogoEpl).
 * The employer module and its dialogs are not in this project; this stand-in does the plain
 * table work on whatever dialog and table it is named, the way the offer's delegates do it:
 * accion "1" adds the dialog's fields as a row, "2" replaces the selected row.
 */
package net.selnelor.eecc.delegados.epl;

import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;

public class DelDialogoEpl {

	private SiThinlet sithinlet;

	public DelDialogoEpl(SiThinlet st) {
		sithinlet = st;
	}

	/** Opens the dialog empty to add a row; the button that saves a change is hidden. */
	public void insertarInfoTabla(String dialogo, String botonModificar) {
		sithinlet.abrirDialogo(dialogo);
		sithinlet.ocultarComp(botonModificar);
	}

	/** Opens the dialog with the selected row of the table to change it; the add button is hidden. */
	public void modificarInfoTabla(String tabla, String dialogo, String botonAnadir) {
		Map fila = (Map) sithinlet.getElementoSeleccionado(tabla);
		if (fila == null || fila.isEmpty()) return;
		sithinlet.abrirDialogo(dialogo);
		sithinlet.ocultarComp(botonAnadir);
		sithinlet.rellenaPanel(dialogo, fila);
	}

	/** Removes the selected row of the table. */
	public void eliminarInfoTabla(String tabla) {
		Map fila = (Map) sithinlet.getElementoSeleccionado(tabla);
		if (fila != null && !fila.isEmpty()) sithinlet.borrarFilaTabla(tabla);
	}

	/** Shows the selected row in the dialog, read only: both buttons hidden and the panel not editable. */
	public void verDetalleTabla(String tabla, String dialogo, String panel, String botonAnadir, String botonModificar) {
		Map fila = (Map) sithinlet.getElementoSeleccionado(tabla);
		if (fila == null || fila.isEmpty()) return;
		sithinlet.abrirDialogo(dialogo);
		sithinlet.rellenaPanel(dialogo, fila);
		sithinlet.ocultarComp(botonAnadir);
		sithinlet.ocultarComp(botonModificar);
		sithinlet.noEditar(panel);
	}

	/** Saves the dialog into the table (accion "1" adds a row, "2" changes the selected one) and closes it. */
	public void opTabla(String dialogo, String tabla, String accion) {
		if (!sithinlet.estaCompleto(dialogo)) {
			sithinlet.verMensajeCompleto();
			return;
		}
		Map datos = sithinlet.recuperaPanel(dialogo);
		sithinlet.cerrarDialogo(dialogo);
		if ("1".equals(accion)) sithinlet.addFilaTabla(tabla, datos);
		else if ("2".equals(accion)) sithinlet.modificarFilaTabla(tabla, datos);
	}

	public void cierraDialogo(String dialogo) {
		sithinlet.cerrarDialogo(dialogo);
	}
}
