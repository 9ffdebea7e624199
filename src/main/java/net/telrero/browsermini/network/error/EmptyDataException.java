package net.telrero.browsermini.network.error;

/**
 * Signals an absent, unsuccessful or empty response rather than a transport error.
 */
public final class EmptyDataException extends NetworkException {
    public EmptyDataException() {
        super("Empty data");
    }
}
