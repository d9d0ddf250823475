package net.interfaces;

/**
 * Stand-in for the shared interface of the classes that handle companies (empresarios, EPR).
 * Its implementers name nothing of it, so it declares nothing.
 */
public interface InterfaceEmpresario {
}
