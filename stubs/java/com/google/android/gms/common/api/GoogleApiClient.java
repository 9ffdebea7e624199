package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient (the served artifacts need AndroidX). There
 * are no Play services here: the client never connects; an auto-managed client reports that to
 * its failure listener when connected.
 */
public class GoogleApiClient {

    private final List<Api> apis;
    private final OnConnectionFailedListener failedListener;

    GoogleApiClient(List<Api> apis, OnConnectionFailedListener failedListener) {
        this.apis = apis;
        this.failedListener = failedListener;
    }

    public void connect() {
        Log.i("GoogleApiClient", "connect " + apis.size() + " api(s): Play services are not available (stand-in)");
        if (failedListener != null) {
            failedListener.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(
                    com.google.android.gms.common.ConnectionResult.SERVICE_MISSING));
        }
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static final class Builder {

        private final List<Api> apis = new ArrayList<Api>();
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis, failedListener);
        }
    }
}
