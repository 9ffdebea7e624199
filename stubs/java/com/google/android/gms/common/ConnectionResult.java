package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served for support-library apps):
 * the outcome of a failed client connection.
 */
public final class ConnectionResult {

    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
