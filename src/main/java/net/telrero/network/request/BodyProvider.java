/*
 * Supplies the raw bytes of a request body through getBytes.
 */
package net.telrero.network.request;

public interface BodyProvider {
    
    byte[] getBytes();
}
