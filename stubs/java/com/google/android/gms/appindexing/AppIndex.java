package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' App Indexing. Nothing is indexed: start and end log the
 * action and answer with an unsuccessful status.
 */
public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static final class AppIndexApi {

        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "start " + action + " (stand-in: not indexed)");
            return new PendingResult<Status>(Status.API_NOT_AVAILABLE);
        }

        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            Log.i("AppIndex", "end " + action + " (stand-in: not indexed)");
            return new PendingResult<Status>(Status.API_NOT_AVAILABLE);
        }
    }
}
