package com.crashlytics.android;

/**
 * Stand-in for the crash reporter kit handed to Fabric at start-up. It does nothing.
 */
public final class Crashlytics {
}
