package net.interfaces;

/**
 * Stand-in for the shared interface of a screen's delegate: the actions a client hands to it.
 * Each delegate takes only the actions of its screen, so none is required.
 */
public interface InterfaceAcciones {

	/** Starts the delegate's process on its screen. */
	default void iniciaProceso() {
	}

	/** Clears a panel of the screen. */
	default void limpiar(String nombrePanel) {
	}

	/** The screen's accept button. */
	default void aceptar() {
	}
}
