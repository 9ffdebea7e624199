package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status. The stand-in APIs answer with an unsuccessful one.
 */
public final class Status implements Result {

    public static final Status API_NOT_AVAILABLE = new Status(17, "Google Play services are not available (stand-in)");

    private final int statusCode;
    private final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return message;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
