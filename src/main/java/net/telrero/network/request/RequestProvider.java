/*
 * Supplies a Request whose response is typed as R.
 */
package net.telrero.network.request;

public interface RequestProvider<R> {
    
    Request<R> getRequest();
}
