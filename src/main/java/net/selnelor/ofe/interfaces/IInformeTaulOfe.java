/*
 * Declares no methods, so any class can implement it without adding members.
 */
package net.selnelor.ofe.interfaces;

public interface IInformeTaulOfe {
}
