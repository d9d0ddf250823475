package net.obj;

import java.util.HashMap;

/**
 * Stand-in for the shared employer object (EPL: an employer's contribution account, CAM_EPL_REG_COT / PRO_COT / NUM_SEC, with its company CAM_EPR_IDE): its field map, and what a lookup found out
 * about it: whether it exists, whether it is activated, and where it comes from
 * ("PROCEDENCIA_CCAA" when it is the region's own record). The back end sets these.
 */
public class InfoEpl extends HashMap {

	private boolean existe;
	private boolean activada;
	private String procedencia;

	public boolean getExiste() { return existe; }

	public void setExiste(boolean existe) { this.existe = existe; }

	public boolean getActivada() { return activada; }

	public void setActivada(boolean activada) { this.activada = activada; }

	public String getProcedencia() { return procedencia; }

	public void setProcedencia(String procedencia) { this.procedencia = procedencia; }
}
