/*
 * Session data filled by SessionParser; firstRun stays 0 unless parsing sets it.
 */
package net.telrero.network.session;

public class SessionInfo {
    
    public String sessionId;
    public String action;
    public long firstRun = 0;

}
