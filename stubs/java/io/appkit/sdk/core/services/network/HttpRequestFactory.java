package io.appkit.sdk.core.services.network;

/**
 * Stand-in for the SDK core's HTTP request factory; the settings requests only carry it along.
 */
public class HttpRequestFactory {
}
