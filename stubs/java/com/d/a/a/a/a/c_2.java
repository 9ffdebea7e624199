package com.d.a.a.a.a;

/**
 * Stand-in for the version-string comparator of an unidentified update-checker library (not
 * served). Compares dotted versions part by part, numerically where both parts are numbers:
 * a(other) is -1 when this version is older, 0 when equal, 1 when newer.
 */
public class c_2 {

    private final String[] parts;

    public c_2(String version) {
        parts = version == null ? new String[0] : version.trim().split("[.\\-_ ]+");
    }

    public int a(c_2 other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            String mine = i < parts.length ? parts[i] : "0";
            String theirs = i < other.parts.length ? other.parts[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(mine), Long.parseLong(theirs));
            } catch (NumberFormatException e) {
                result = mine.compareTo(theirs);
            }
            if (result != 0) {
                return result < 0 ? -1 : 1;
            }
        }
        return 0;
    }
}
