/*
 * Row with a title and a value subtitle that also follows the "textsize_scale" setting while it is
 * attached to a window. It adds itself to the web view manager's listeners on attach and removes
 * itself on detach. When an integer for that key arrives, it rewrites the subtitle as a
 * percentage. bind and refresh set both texts from the bound item, which must be a
 * TextSettingItem.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.ScaleUtil;
import net.telrero.browsermini.view.yoloweb.SettingListener;

public class SettingSubTitleWithRow extends RelativeLayout implements SettingBindable, SettingListener {
    private TextView subTitleView;
    protected TextView titleView;
    private SettingItem item;
    /**
     * Keys returned by getSettingKeys; only integer values for textsize_scale have an effect, and
     * the other apply methods do nothing.
     */
    private final List<String> observedKeys = Arrays.asList(
            "textsize_scale"
    );

    public SettingSubTitleWithRow(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        subTitleView = (TextView) findViewById(R.id.settingSubTitle);
        titleView = (TextView) findViewById(R.id.settingTitle);
    }

    @Override
    public final void bind(SettingItem item) {
        this.item = item;
        titleView.setText(item.getTitleRes());
        subTitleView.setText(((TextSettingItem)item).getValue());
    }

    @Override
    public final void refresh() {
        titleView.setText(item.getTitleRes());
        subTitleView.setText(((TextSettingItem)item).getValue());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the row is attached to a window, so the subtitle tracks
        // changes only in that time.
        BrowserApplication.getInstance().getWebViewManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each removal here pairs with the addListener call in onAttachedToWindow.
        BrowserApplication.getInstance().getWebViewManager().removeListener(this);
    }

    @Override
    public final List<String> getSettingKeys() {
        return observedKeys;
    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {

    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {
        switch (key) {
            case "textsize_scale":
                // %1$d%% prints the first argument as an integer followed by a literal percent
                // sign, so a toPercent result of 120 shows "120%". Other keys fall through with no
                // change.
                subTitleView.setText(String.format("%1$d%%", ScaleUtil.toPercent(value)));
                break;
        }
    }

    @Override
    public final void applyStringSetting(String key, String value) {

    }

    @Override
    public final void applyLongSetting(String key, Long value) {

    }
}
