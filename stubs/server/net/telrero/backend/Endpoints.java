package net.telrero.backend;

/**
 * Registers every endpoint group of the stand-in backend.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void register(BackendServer server) {
        ContentEndpoints.register(server);
        TrackingEndpoints.register(server);
        AdsEndpoints.register(server);
        BrowsingEndpoints.register(server);
        DownloadEndpoints.register(server);
        SettingsEndpoints.register(server);
    }
}
