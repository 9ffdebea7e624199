/*
 * Holds an available update's version, file name, force flag and extras. The two-argument
 * constructor leaves force false and extras null, and only the version has a getter.
 */
package net.telrero.update.sdk;

import android.os.Bundle;

public final class UpdateInfo {
    private Bundle extras;
    private String version;
    private String fileName;
    private boolean force;

    public UpdateInfo(String version_, String url_, boolean force_, Bundle extras_) {
        version = version_;
        fileName = url_;
        extras = extras_;
        force = force_;
    }

    public UpdateInfo(String version_, String url_) {
        version = version_;
        fileName = url_;
    }

    public final String getVersion() {
        return version;
    }
}
