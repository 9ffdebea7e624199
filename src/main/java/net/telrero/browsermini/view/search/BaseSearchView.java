/*
 * Base for the search bar variants. It holds the current url and title and runs the shared fade
 * animations. setFrame hands the frame's url and title to the subclass's addSuggestion, then fades
 * the view in from transparent over 400 ms. deactivate calls the subclass's hide first and then
 * fades out over 400 ms. While attached to a window, the view is registered with the application's
 * web view manager.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.theme.ThemeApplyListener;
import net.telrero.browsermini.view.yoloweb.SettingListener;

public abstract class BaseSearchView extends RelativeLayout implements SearchViewListener, ThemeApplyListener, SettingListener {
    protected String url;
    protected String title;

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setFrame(SearchFrame frame) {
        addSuggestion(frame.url, frame.title);

        // Alpha is reset first so every fade starts from the same end value, even if an earlier
        // fade was cut short.
        ViewCompat.setAlpha(this, 0.0f);
        ViewCompat.animate(this)
                .alpha(1.0f)
                .setListener(new SearchViewFadeInListener(BaseSearchView.this))
                .setDuration(400L);
    }

    @Override
    public final void deactivate() {
        hide();

        ViewCompat.setAlpha(BaseSearchView.this, 1.0f);
        ViewCompat.animate(BaseSearchView.this).alpha(0.0f).setListener(new SearchViewFadeOutListener(BaseSearchView.this)).setDuration(400L);
    }

    @Override
    public void setQuery(String query) {
        this.url = query;
    }

    @Override
    public void saveSuggestion(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BrowserApplication.getInstance().getWebViewManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BrowserApplication.getInstance().getWebViewManager().removeListener(this);
    }
}
