/*
 * Wraps an int in single quotes for query text, e.g. 42 becomes '42'.
 */
package com.dralafen.download.common.util;

public final class QuoteUtils {

    /** 数据库语句特殊处理，如：“'' + value + ''” */
    public static String quote(final int value) {
        return "'" + value + "'";
    }
}
