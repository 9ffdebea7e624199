package com.google.android.gms.appinvite;

import android.content.Intent;

/**
 * Stand-in for Google Play services' AppInviteReferral: the deep link is the invitation intent's
 * data.
 */
public final class AppInviteReferral {

    private AppInviteReferral() {
    }

    public static String getDeepLink(Intent intent) {
        return intent == null ? null : intent.getDataString();
    }
}
