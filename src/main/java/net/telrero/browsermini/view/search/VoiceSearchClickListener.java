/*
 * Starts speech recognition from the home page address layout when voice search is available, and
 * logs an analytics event each time it does. When voice search is unavailable, the tap does
 * nothing beyond logging.
 */
package net.telrero.browsermini.view.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.util.Logger;

final class VoiceSearchClickListener implements View.OnClickListener {
    final HomePageAdressLayout layout;

    VoiceSearchClickListener(HomePageAdressLayout homepageadresslayout) {
        layout = homepageadresslayout;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("checkVoiceRecognition " + layout.isVoiceSearchAvailable());
        if (layout.isVoiceSearchAvailable()) {
            HomePageAdressLayout homeLayout = this.layout;
            // Uses the standard recognize-speech action with the calling package name and the
            // web-search language model extras.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("calling_package", homeLayout.getClass().getPackage().getName());
            Logger.log("getClass()\n                .getPackage().getName() " + homeLayout.getClass().getPackage().getName());
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
            // the recognized text comes back through the activity's onActivityResult
            ((Activity) homeLayout.getContext())
                    .startActivityForResult(intent, 8412);
            // The event is logged right after the recognizer is launched, so it counts launches,
            // not completed recognitions. The layout's context must be an Activity for the launch
            // above.
            FirebaseAnalytics.getInstance(homeLayout.getContext()).logEvent("Open_Voice_Search",
                    FireBaseAnalysticHelper.getBundle(homeLayout.getContext()));
        }
    }
}
