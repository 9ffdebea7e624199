package net.telrero.browsermini.network.error;

/**
 * Checked base for all callback failures; wraps either a cause or a message.
 */
public class NetworkException extends Exception {

    public NetworkException(Throwable throwable) {
        super(throwable);
    }

    public NetworkException(String message) {
        super(message);
    }
}
