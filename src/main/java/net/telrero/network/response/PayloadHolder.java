/*
 * Holds one response payload as a string in a public field.
 */
package net.telrero.network.response;

public class PayloadHolder {

    public String payload;

}
