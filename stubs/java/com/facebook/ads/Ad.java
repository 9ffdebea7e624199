package com.facebook.ads;

/**
 * Stand-in for a Facebook Audience Network ad (the type its listeners receive).
 */
public interface Ad {
}
