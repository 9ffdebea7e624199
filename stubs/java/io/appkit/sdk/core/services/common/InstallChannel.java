package io.appkit.sdk.core.services.common;

/**
 * Stand-in for the SDK core's install channel: a store install when an installer is known,
 * otherwise a side-load.
 */
public enum InstallChannel {
    SIDELOAD(1), STORE(2);

    private final int id;

    InstallChannel(int id) {
        this.id = id;
    }

    public static InstallChannel fromSource(String installerPackage) {
        return installerPackage == null || installerPackage.isEmpty() ? SIDELOAD : STORE;
    }

    public int getId() {
        return id;
    }
}
