/*
 * SettingItemView subclass whose refresh only resets the title text; binding and icon theming come
 * from the parent.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;

public class SettingNegativeItemView extends SettingItemView {
    public SettingNegativeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void refresh() {
        titleView.setText(item.getTitleRes());
    }
}
