/*
 * Stand-in for the shared entity helpers (net.util.eecc.UtilesPfs): the check of an e-mail
 * address.
 */
package net.util.eecc;

public class UtilesPfs {

	/**
	 * Whether the text is an e-mail address: a local part of letters, digits and . _ % + - (not
	 * starting or ending with a dot, no two dots together), "@", and a domain of at least two
	 * labels of letters, digits and hyphens, the last one of two or more letters.
	 */
	public static boolean validaEmail(String email) {
		if (email == null) return false;
		String e = email.trim();
		if (!e.matches("[A-Za-z0-9_%+\\-]+(\\.[A-Za-z0-9_%+\\-]+)*@([A-Za-z0-9]([A-Za-z0-9\\-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}")) {
			return false;
		}
		return e.length() <= 254;
	}
}
