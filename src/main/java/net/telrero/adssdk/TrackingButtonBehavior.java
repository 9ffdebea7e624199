/*
 * Receives a tracking url; ad views take one through setTrackingButtonBehavior.
 */
package net.telrero.adssdk;

public interface TrackingButtonBehavior {
    
    void onReceiveTrackingUrl(String url);
}
