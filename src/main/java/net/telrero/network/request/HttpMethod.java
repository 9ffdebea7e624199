/*
 * The HTTP verbs a Request can carry in its method field.
 */
package net.telrero.network.request;

public enum HttpMethod {
    
    HEAD, GET, PUT, POST, DELETE
}
