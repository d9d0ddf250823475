package net.obj;

import java.util.HashMap;

import net.interfaces.InterfaceTV;

/** Stand-in for the shared row of a managing entity (entidad gestora, ETG) of a regional diffusion: its field map. */
public class InfoDifusionAutonomicaETG extends HashMap {

	private transient InterfaceTV tv;

	/** The value tables that describe the entity's codes. */
	public void setInterfaceTV(InterfaceTV tv) {
		this.tv = tv;
	}
}
