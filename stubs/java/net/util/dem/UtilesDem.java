/*
 * Stand-in for the job-seeker module's helpers (net.util.dem.UtilesDem): the language skill
 * levels of the common European framework (MECR) in the level table TBQNVIDI, coded by letter:
 * elementary A and B (A1, A2), intermediate F and G (B1, B2), advanced K and L (C1, C2). The
 * numeric codes of the same table are global levels, not MECR ones.
 */
package net.util.dem;

public class UtilesDem {

	/** Whether the level code is one of the MECR levels (A, B, F, G, K, L). */
	public static boolean esNivelMECR(String nivel) {
		return esNivelElemental(nivel) || esNivelMedio(nivel) || "K".equals(nivel) || "L".equals(nivel);
	}

	/** Whether the level code is an elementary MECR level (A, B). */
	public static boolean esNivelElemental(String nivel) {
		return "A".equals(nivel) || "B".equals(nivel);
	}

	/** Whether the level code is an intermediate MECR level (F, G). */
	public static boolean esNivelMedio(String nivel) {
		return "F".equals(nivel) || "G".equals(nivel);
	}
}
