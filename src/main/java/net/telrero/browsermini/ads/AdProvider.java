/*
 * Lists the three ad providers as enum constants.
 */
package net.telrero.browsermini.ads;

public enum  AdProvider {
    AdMob,FbAudience,ADX;
}
