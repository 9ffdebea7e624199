package net.telrero.browsermini.util;

/**
 * Converts the text-size setting (a seek bar position from 0 to 100) into a text zoom percent.
 */
public final class ScaleUtil {

    private ScaleUtil() {
    }

    /**
     * 0 gives 50 %, 100 gives 200 %; the default setting 34 gives 101 %.
     */
    public static int toPercent(int scale) {
        return 50 + scale * 3 / 2;
    }
}
