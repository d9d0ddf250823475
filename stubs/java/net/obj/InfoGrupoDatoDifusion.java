package net.obj;

import java.util.HashMap;

import net.interfaces.InterfaceTV;

/**
 * Stand-in for the shared field group of a diffusion text: which offer field
 * (CAM_OFE_CAM_DIF_AUT) goes into the text, its value (CAM_OFE_VAL_DIF_AUT, a String or a list)
 * and whether it is chosen (CAM_OFE_CAM_SEL_DIF_AUT S/N), with the value tables that describe its
 * codes (not kept through serialization).
 */
public class InfoGrupoDatoDifusion extends HashMap {

	private transient InterfaceTV tv;

	public InfoGrupoDatoDifusion(InterfaceTV tv) {
		this.tv = tv;
	}

	public InterfaceTV getInterfaceTV() {
		return tv;
	}

	public void setInterfaceTV(InterfaceTV tv) {
		this.tv = tv;
	}
}
