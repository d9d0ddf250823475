package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that relate diffusion kinds with the offer
 * fields their texts carry. Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceRelacionTipoDifusionCampos {
}
