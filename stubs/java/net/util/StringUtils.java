package net.util;

/** Stand-in for the shared string helpers. */
public class StringUtils {

	/** Whether a text is null or has no characters. */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
