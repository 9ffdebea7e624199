/*
 * Receives the result of the invitation lookup started in UpdatableActivity.bindContent. When that
 * lookup succeeded, it extracts the invitation's deep link and passes it to the activity's
 * onDeepLink.
 */
package net.telrero.browsermini.activity;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import net.telrero.browsermini.util.Logger;

final class AppInviteCallback implements ResultCallback {
    final UpdatableActivity activity;

    AppInviteCallback(final UpdatableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Result result) {
        final AppInviteInvitationResult appInviteInvitationResult = (AppInviteInvitationResult) result;
        // On a failed status the callback does nothing, so onDeepLink only sees links from
        // successful results.
        if (appInviteInvitationResult.getStatus().isSuccess()) {
            final String deepLink = AppInviteReferral.getDeepLink(appInviteInvitationResult.getInvitationIntent());
            this.activity.onDeepLink(deepLink);
            Logger.log("deeplink " + deepLink);
        }
    }
}
