package net.obj;

import java.util.HashMap;

import net.interfaces.InterfaceTV;

/** Stand-in for the shared row of a managing entity (entidad gestora, ETG) of a shared-management scope: its field map. */
public class InfoGestionCompartidaETG extends HashMap {

	private transient InterfaceTV tv;

	/** The value tables that describe the entity's codes. */
	public void setInterfaceTV(InterfaceTV tv) {
		this.tv = tv;
	}
}
