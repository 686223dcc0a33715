/*
 * Provides a static decimal-number check for strings.
 */
package com.altalix.toole;

/**
 * Small helpers.
 */
public class Tooles {

	/**
	 * True for a decimal number such as "12", "-3" or "0.5".
	 */
	public static boolean isNumber(String str) {
		// "12.37" passes; ".5", "1." and "abc" fail; null throws.
		return str.matches("-?\\d+(\\.\\d+)?");
	}
}
