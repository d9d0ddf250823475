/*
 * Stand-in for the employer module's callback interface of the joint registration of an
 * employer (EPR) and its account (EPL) (net.selnelor.epl.interfaces.IAltaEprEpl). The employer
 * module is not in this project; a client that starts DelAltaEprEpl implements this to get the
 * new records back.
 */
package net.selnelor.epl.interfaces;

import net.obj.InfoEpl;
import net.obj.InfoEpr;

public interface IAltaEprEpl {

	/** The employer and account registered, or null and null when the registration was cancelled. */
	void trasAltaEprEpl(InfoEpr oInfoEpr, InfoEpl oInfoEpl);
}
