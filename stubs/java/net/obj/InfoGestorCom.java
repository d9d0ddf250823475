package net.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the shared answer of the communications manager (letters and reports): the data it
 * returns (the reports to print, first one first) and the error codes it filed.
 */
public class InfoGestorCom implements Serializable {

	private ArrayList datos = new ArrayList();
	private InfoError errores = new InfoError();

	/** The returned data; add to this list to fill it. */
	public ArrayList getDatos() {
		return datos;
	}

	public void addError(String codigo) {
		errores.addError(codigo);
	}

	public boolean existenErrores() {
		return !errores.isEmpty();
	}

	public InfoError getErrores() {
		return errores;
	}
}
