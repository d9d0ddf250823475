package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that handle received services and the
 * diffusion parameters. Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceServiciosRecibidos {
}
