/*
 * Keeps one shared Typeface in a mutable static field, null until assigned.
 */
package net.telrero.browsermini.util;

import android.graphics.Typeface;

public final class FontHolder {

	public static Typeface typeface = null;

}
