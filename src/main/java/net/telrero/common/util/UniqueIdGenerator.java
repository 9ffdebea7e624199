/*
 * Produces a random 22-character base-62 id from a UUID's 32 hex digits, padding with leading '0'
 * when the conversion gives fewer characters.
 */
package net.telrero.common.util;

import java.util.UUID;

public final class UniqueIdGenerator {

	public static String generateId() {
		String hex = UUID.randomUUID().toString().replaceAll("-", "");
		StringBuilder base62bytes = new StringBuilder(RadixConverter.hexToBase62(hex));

		// Pad zeros if needed
		while (base62bytes.length() < 22)
			base62bytes.insert(0, '0');
		return base62bytes.toString();
	}

}
