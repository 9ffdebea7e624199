package io.appkit.sdk.core.services.network;

/**
 * Stand-in for the SDK core's HTTP methods.
 */
public enum HttpMethod {
    GET
}
