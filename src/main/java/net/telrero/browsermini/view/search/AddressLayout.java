/*
 * Address bar that shows the page address in a text view between two animated action slots. The
 * right slot shows entity 1 after setQuery and entity 2 after saveSuggestion. The left slot starts
 * on entity 3. When addSuggestion receives a new non-empty URL, the left slot is fed a queue of
 * items built from the app's block statistics. How the address is rendered depends on the integer
 * setting urlContent, held in urlMode.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnebex.canvasanimation.shape.TextShape;
import com.ixnebex.canvasanimation.c.RangeTween;
import com.ixnebex.canvasanimation.c.a.Linear;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.theme.ThemeApplyListener;
import net.telrero.browsermini.view.yoloweb.SettingListener;

public class AddressLayout extends BaseSearchView implements SearchViewListener, ThemeApplyListener, SettingListener {
    TabHost tabHost;

    private View backgroundView;
    private ActionAnimationView leftAction;
    ActionAnimationView rightAction;
    private TextView addressView;

    private String currentUrl;

    private final ViewFadeAnimation themeHelper = new ViewFadeAnimation(AddressLayout.this);

    private List<String> urlKeys = Arrays.asList("urlContent");
    /**
     * 0 shows the host, 1 the full URL and 2 the title, falling back to the URL. Any other value
     * leaves the raw URL.
     */
    private Integer urlMode = 0;

    /**
     * Shared with leftAction, which consumes it through showNextSuggestion. ReloadHandler takes
     * items from the same queue.
     */
    private SuggestionQueue suggestionQueue = new SuggestionQueue();
    private ReloadHandler reloadHandler = new ReloadHandler(AddressLayout.this);
    /**
     * Reused working list: it is cleared and refilled for each new URL, then copied into the queue
     * by setItems.
     */
    private List<SuggestionItem> suggestions = new ArrayList<>();

    public AddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backgroundView = findViewById(R.id.addressLayoutBg);

        leftAction = (ActionAnimationView) findViewById(R.id.actionLeft);
        addressView = (TextView) findViewById(R.id.address);
        rightAction = (ActionAnimationView) findViewById(R.id.actionRight);

        // Show tweens run from 0 to 1 and hide tweens from 1 to 0, each over 1000 ms with linear
        // easing.
        leftAction.setShowListener(new RangeTween(null, 0, 1, 1000, Linear.getInstance()));
        rightAction.setShowListener(new RangeTween(null, 0, 1, 1000, Linear.getInstance()));
        leftAction.setHideListener(new RangeTween(null, 1, 0, 1000, Linear.getInstance()));
        rightAction.setHideListener(new RangeTween(null, 1, 0, 1000, Linear.getInstance()));

        // Right-slot layers are 1 and 2. Left-slot layers are 3 to 5 plus the text shape, which
        // addTextEntity puts on layer 6. The other methods here refer to these ids.
        rightAction.addThemedEntity(1, R.attr.address_cancel_icon);
        rightAction.addThemedEntity(2, R.attr.address_reload_icon);
        rightAction.showEntity(1);
        rightAction.setOnClickListener(new RefreshOrStopClickListener(AddressLayout.this));

        leftAction.addEntity(3,R.drawable.h_search_i_savedata);
        leftAction.addEntity(4, R.drawable.h_search_i_ads);
        leftAction.addEntity(5, R.drawable.i_address_sercurity);
        // The text shape is as wide as the action slot, white, and sized from the 12sp text
        // dimension.
        leftAction.addTextEntity((int) getContext().getResources().getDimension(R.dimen.address_action_width),
                getContext().getResources().getColor(R.color.white), (int) getContext().getResources().getDimension(R.dimen.text_size_12sp));
        leftAction.showEntity(3);
        leftAction.setOnClickListener(new AchievementClickListener(AddressLayout.this));
    }

    @Override
    public final void setQuery(String urlInput) {
        super.setQuery(urlInput);

        // Drops any pending delayed step so the left queue stops advancing, then resets both slots
        // to their starting entities.
        reloadHandler.removeMessages(ReloadHandler.SHOW_SUGGESTION);
        rightAction.showEntity(1);
        leftAction.showEntity(3);
        updateUrlText();
    }

    @Override
    public final void saveSuggestion(String navigationUrl, String title) {
        super.saveSuggestion(navigationUrl, title);
        rightAction.showEntity(2);
        Logger.log("url " + navigationUrl + " title " + title);
        updateUrlText();
    }

    @Override
    public final void addSuggestion(String url, String title) {
        // Sets url and title directly instead of calling saveSuggestion, so the right slot is not
        // switched to entity 2.
        this.url = url;
        this.title = title;
        updateUrlText();
        if (!TextUtils.isEmpty(url)) {
            // Only a URL different from the previous one rebuilds the queue. For example,
            // redirectsBlocked = 3 gives [4, 6 with value 3, 5], while 0 gives just [5].
            if (!url.equals(currentUrl)) {
                currentUrl = url;

                suggestions.clear();

                BlockStats appData = BrowserApplication.getInstance().getAppData();

                long adBlock = appData.redirectsBlocked.get();
                appData.phishingBlocked.get();

                if (adBlock > 0) {
                    suggestions.add(new SuggestionItem(4, 0, false));
                    suggestions.add(new SuggestionItem(6, adBlock, true));
                }
                suggestions.add(new SuggestionItem(5, 0, false));


                // setItems copies the list, and setSuggestionQueue immediately shows the first
                // item on the left slot.
                suggestionQueue.setItems(suggestions);
                leftAction.setSuggestionQueue(suggestionQueue);
            }
        }
    }

    @Override
    public final void hide() {
    }

    private void updateUrlText() {
        // A null url, or the yolo:home marker, leaves the displayed text as it is.
        if (url != null) {
            String urlBoxConent = url;
            if (!url.equals("yolo:home")) {
                if (!url.startsWith("file://")) {
                    switch (urlMode) {
                        case 0:
                            urlBoxConent = CommonUtils.getHostFromUrl(url.replaceFirst("http://", ""));
                            break;
                        case 1:
                            urlBoxConent = url;
                            break;
                        case 2:
                            if (TextUtils.isEmpty(title)) {
                                urlBoxConent = url;
                            } else {
                                urlBoxConent = title;
                            }
                            break;
                    }
                }
                Logger.log("urlBoxContent " + urlMode);
                Logger.log("displayUrl " + urlBoxConent);
                addressView.setText(urlBoxConent);
            }
        }
    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {

    }

    @Override
    public final void applyLongSetting(String key, Long value) {

    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {
        // Only urlContent is handled, and other keys are ignored. The text is re-rendered at once,
        // so a mode change shows without waiting for the next URL.
        switch (key) {
            case "urlContent":
                urlMode = value;
                updateUrlText();
                break;
        }
    }

    @Override
    public final void applyStringSetting(String key, String value) {

    }

    @Override
    public final List<String> getSettingKeys() {
        return urlKeys;
    }

    public final void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onApply(ThemeController theme) {
        // Theme icons are applied by resource id to layers 1 and 2, replacing the bitmaps resolved
        // from theme attributes during inflation.
        setBackgroundResource(theme.getTheme().getAddressLayoutBackground());
        backgroundView.setBackgroundResource(theme.getTheme().getAddressBackground());
        rightAction.setEntityImage(1, theme.getTheme().getClearIcon());
        rightAction.setEntityImage(2, theme.getTheme().getReloadIcon());
    }

    public final void setAddressText(String title) {
        addressView.setText(title);
    }

    // Shows the next queued item on the left action and schedules the following one.
    public static final class ReloadHandler extends Handler {
        private static final int SHOW_SUGGESTION = 4451;

        /**
         * Held weakly so pending messages don't keep the layout alive. Once the layout is
         * collected, messages do nothing.
         */
        private WeakReference<AddressLayout> layoutRef;

        public ReloadHandler(AddressLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == SHOW_SUGGESTION && layoutRef.get() != null) {
                AddressLayout layout = layoutRef.get();
                SuggestionItem item = layout.suggestionQueue.takeFirst();
                if (item != null) {
                    Logger.log(item.getType());
                    if (item.isWithTitle()) {
                        // Always fills the layer-6 text shape when the item carries a value,
                        // whatever layer the item itself names.
                        TextShape textEntity = (TextShape) layout.leftAction.findEntity(6);
                        textEntity.setText("" + item.getValue());
                    }
                    layout.leftAction.showEntity(item.getType());

                    // Clearing pending copies first keeps at most one step queued. The chain stops
                    // once takeFirst returns null.
                    layout.reloadHandler.removeMessages(SHOW_SUGGESTION);
                    layout.reloadHandler.sendEmptyMessageDelayed(SHOW_SUGGESTION, 2000);
                }
            }
        }
    }

    /**
     * One left-slot step: the layer to show, a number to render as text, and whether that number
     * applies.
     */
    protected static final class SuggestionItem {
        private int type;
        private long value;
        private boolean withTitle;

        public SuggestionItem(int type, long value, boolean withTitle) {
            this.type = type;
            this.value = value;
            this.withTitle = withTitle;
        }

        public final int getType() {
            return type;
        }

        public final long getValue() {
            return value;
        }

        public final boolean isWithTitle() {
            return withTitle;
        }
    }

    /**
     * First-in, first-out holder. setItems replaces the contents with a copy of the given list,
     * and takeFirst removes and returns the head, or null when empty.
     */
    public static final class SuggestionQueue {
        private List<SuggestionItem> items = new ArrayList<>();

        public final void setItems(List<SuggestionItem> suggestions) {
            items.clear();
            items.addAll(suggestions);
        }

        public final SuggestionItem takeFirst() {
            return items.size() == 0 ? null : items.remove(0);
        }
    }
}
