package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that handle an entity's data (InfoEntidad).
 * Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceInfoEntidad {
}
