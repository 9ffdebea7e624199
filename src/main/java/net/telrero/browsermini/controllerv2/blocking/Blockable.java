/*
 * Declares the check that decides from a URL alone whether to block it.
 */
package net.telrero.browsermini.controllerv2.blocking;

public interface Blockable {
    public boolean shouldBlock(String url);
}
