/*
 * Row that shows a setting's title and a themed icon. Both child views are looked up once
 * inflation finishes, so bind needs a layout that contains settingIcon and settingTitle. bind then
 * applies the current theme's icon for the item.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBaseActivity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class SettingItemView extends LinearLayout implements SettingBindable, ThemeApplyListener {
    protected ImageView iconView;
    protected TextView titleView;
    protected SettingItem item;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.settingIcon);
        titleView = (TextView) findViewById(R.id.settingTitle);
    }

    @Override
    public void bind(SettingItem item) {
        this.item = item;
        titleView.setText(item.getTitleRes());

        // The context must be a YoloBaseActivity or this cast throws, and the theme is applied
        // after item is set because the icon choice depends on the item.
        final YoloBaseActivity activity = (YoloBaseActivity) getContext();
        onApply(activity.getThemeController());
    }

    @Override
    public void refresh() {
        titleView.setText(item.getTitleRes());
    }

    @Override
    public void onApply(ThemeController controller) {
        int resId = controller.getTheme().getIconRes(this.item);
        // -1 means the theme has no icon for this item, so the image set earlier stays.
        if (resId != -1) {
            iconView.setImageResource(resId);
        }
    }
}
