package net.interfaces;

import java.util.HashMap;

import net.obj.InfoEpl;
import net.obj.InfoEpr;

/**
 * Stand-in for the shared interface of delegates that identify an offer's employer (EPL, a
 * contribution account) and company (EPR): the steps that follow looking them up or creating them.
 * Only the delegates that create employers take these steps, so none is required.
 */
public interface InterfaceEmpleador {

	/** After the employer-creation dialog; null when it was cancelled. */
	default void trasAltaEpl(InfoEpl oInfoEpl) {
	}

	/** After the company-and-employer creation dialog; nulls when it was cancelled. */
	default void trasAltaEprEpl(InfoEpr oInfoEpr, InfoEpl oInfoEpl) {
	}

	/** Goes on from the company found (or not) for the screen's data. */
	default void trataCasosEpr(InfoEpr infoEpr, InfoEpl infoEpl, HashMap datosPantalla) {
	}

	/** Goes on from the employer found (or not) for the screen's data. */
	default void trataCasosEpl(InfoEpl infoEpl, HashMap datosPantalla) {
	}
}
