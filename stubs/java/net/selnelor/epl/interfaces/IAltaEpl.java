/*
 * Stand-in for the employer module's callback interface of the registration of an employer
 * account (EPL) (net.selnelor.epl.interfaces.IAltaEpl). The employer module is not in this
 * project; a client that starts DelAltaEpl implements this to get the new account back.
 */
package net.selnelor.epl.interfaces;

import net.obj.InfoEpl;

public interface IAltaEpl {

	/** The account registered, or null when the registration was cancelled. */
	void trasAltaEpl(InfoEpl oInfoEpl);
}
