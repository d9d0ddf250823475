package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that handle generic entities (offices,
 * managing entities). Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceGenericaEntidades {
}
