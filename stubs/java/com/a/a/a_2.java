package com.a.a;

/**
 * Stand-in for the crash reporter kit handed to io.a.a.a.d_2 at start-up. It does nothing.
 */
public final class a_2 {
}
