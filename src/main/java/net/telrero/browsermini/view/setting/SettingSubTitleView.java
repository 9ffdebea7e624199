/*
 * Row that adds a value subtitle under the SettingItemView title and icon; bind and refresh both
 * read the value from the item, which must be a TextSettingItem.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;

public class SettingSubTitleView extends SettingItemView {
    private TextView subTitleView;

    public SettingSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        subTitleView = (TextView) findViewById(R.id.settingSubTitle);
    }

    @Override
    public final void bind(SettingItem item) {
        super.bind(item);
        subTitleView.setText(((TextSettingItem)item).getValue());
    }

    @Override
    public final void refresh() {
        titleView.setText(item.getTitleRes());
        // refresh redoes both texts but leaves the icon as it is, then logs the new subtitle text.
        subTitleView.setText(((TextSettingItem)item).getValue());

        Logger.log(subTitleView.getText().toString());
    }
}
