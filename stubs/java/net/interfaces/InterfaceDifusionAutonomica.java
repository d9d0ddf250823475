package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that handle an offer's regional diffusions
 * (difusión autonómica). Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceDifusionAutonomica {
}
