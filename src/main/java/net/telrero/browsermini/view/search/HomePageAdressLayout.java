/*
 * Home-page search bar with a search icon and a voice search button. Suggestions, hide and every
 * setting callback are no-ops here. Clicks on the voice button go to a VoiceSearchClickListener
 * bound to this layout. isVoiceSearchAvailable asks the package manager whether any activity
 * handles speech recognition. Theme changes set the bar background and both icons.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class HomePageAdressLayout extends BaseSearchView implements SearchViewListener, ThemeApplyListener {
    private ImageView voiceSearchView;
    private ImageView searchView;

    public HomePageAdressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        voiceSearchView = (ImageView) findViewById(R.id.actionVoiceSearch);
        searchView = (ImageView) findViewById(R.id.actionSearch);

        voiceSearchView.setOnClickListener(new VoiceSearchClickListener(HomePageAdressLayout.this));
    }

    @Override
    public final void addSuggestion(String url, String title) {

    }

    @Override
    public final void hide() {

    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {

    }

    @Override
    public final void applyLongSetting(String key, Long value) {

    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {

    }

    @Override
    public final void applyStringSetting(String key, String value) {

    }

    @Override
    public final List<String> getSettingKeys() {
        // Returns a new empty list on each call, so this bar subscribes to no setting keys.
        return new ArrayList<>();
    }

    public final boolean isVoiceSearchAvailable() {
        boolean available = true;
        PackageManager pm = getContext().getPackageManager();
        // Flag 0 applies no extra filtering to the resolved activities.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // With no recognizer, the button is disabled and a short toast is shown. This happens on
        // every call, and nothing here re-enables the button later.
        if (activities.size() == 0) {
            available = false;
            voiceSearchView.setEnabled(false);
            Toast.makeText(getContext(), "Voice recognizer not present", Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    @Override
    public void onApply(ThemeController theme) {
        setBackgroundResource(theme.getTheme().getAddressBackground());
        searchView.setImageResource(theme.getTheme().getSearchIcon());
        voiceSearchView.setImageResource(theme.getTheme().getVoiceSearchIcon());
    }
}
