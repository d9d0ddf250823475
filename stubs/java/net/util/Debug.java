package net.util;

/**
 * Stand-in for the shared library's trace utility: the same API and switch as the screen
 * framework's one (writes to standard error only when the system property "debug" is "true").
 */
public class Debug extends net.selnelor.sithinlet.util.Debug {
}
