/*
 * Toggle row that also shows a subtitle: after the parent sets the title and switch state, the
 * item's value fills the subtitle. The item must be a TextSettingItem with a BooleanPreference, or
 * a cast throws.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.R;

public class SettingSubTitleToogleView extends SettingToogleView {

    private TextView subTitleView;

    public SettingSubTitleToogleView(Context context, AttributeSet attrs) {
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
        subTitleView.setText(((TextSettingItem) item).getValue());
    }
}
