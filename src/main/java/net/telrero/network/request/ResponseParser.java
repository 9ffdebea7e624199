/*
 * Turns a response body stream into a value of type R.
 */
package net.telrero.network.request;

import java.io.InputStream;

public interface ResponseParser<R> {
    
    R parse(InputStream inputStream);
}
