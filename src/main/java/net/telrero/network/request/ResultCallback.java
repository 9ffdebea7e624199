/*
 * Receives a value of type R through onResult.
 */
package net.telrero.network.request;

public interface ResultCallback<R> {
    
    void onResult(R result);
}
