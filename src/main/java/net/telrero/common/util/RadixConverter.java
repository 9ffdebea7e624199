/*
 * Converts a hexadecimal string of any length to base 62 with BigInteger, using digits 0-9, then
 * a-z, then A-Z.
 */
package net.telrero.common.util;

import java.math.BigInteger;

public final class RadixConverter {

	public static String hexToBase62(String hex) {
		final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuilder buf = new StringBuilder();
		int radixIn = 16;
		int radixOut = 62;

		BigInteger radixBig = BigInteger.valueOf(radixIn);
		BigInteger radixOutBig = BigInteger.valueOf(radixOut);
		BigInteger answer = BigInteger.ZERO;
		BigInteger radixUsed = BigInteger.ONE;
		// Builds the value from the rightmost digit, multiplying the place value by 16 at each
		// step; case is ignored, and any non-hex character throws IllegalArgumentException.
		for (int i = hex.length() - 1; i >= 0; i--) {

			char digitIn = Character.toLowerCase(hex.charAt(i));
			int idx = DIGITS.substring(0, radixIn).indexOf(digitIn);
			if (idx == -1) {
				throw new IllegalArgumentException("The character '" + hex.charAt(i) + "' is not defined for the radix " + radixIn);
			}
			answer = answer.add(radixUsed.multiply(BigInteger.valueOf(idx)));
			radixUsed = radixUsed.multiply(radixBig);
		}

		// Repeated division by 62 gives digits least significant first, each inserted at the
		// front: for "ff", 255 = 4*62 + 7 gives "47". An input worth zero gives an empty string.
		while (BigInteger.ZERO.compareTo(answer) < 0) {
			BigInteger[] divRem = answer.divideAndRemainder(radixOutBig);
			int digit = divRem[1].intValue();
			buf.insert(0, DIGITS.substring(0, radixOut).charAt(digit));
			answer = divRem[0];
		}
		return buf.toString();
	}
}
