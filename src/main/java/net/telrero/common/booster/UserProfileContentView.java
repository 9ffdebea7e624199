/*
 * Summary block of three TextViews for a profile's title, value and count, found by id once
 * inflation finishes; bind turns the two integers into decimal text, so a value of 75 shows as
 * "75".
 */
package net.telrero.common.booster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserProfileContentView extends LinearLayout {
    private TextView valueView; // 进度
    private TextView countView; // 数量
    private TextView titleView; // Title

    public UserProfileContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.valueView = (TextView) findViewById(ResourceIds.Ids.valueText);
        this.countView = (TextView) findViewById(ResourceIds.Ids.countText);
        this.titleView = (TextView) findViewById(ResourceIds.Ids.titleText);
    }

    /**
     * Must be called after onFinishInflate, because the three TextView fields are null until then.
     */
    public final void bind(String title, int value, int count) {
        this.valueView.setText(String.valueOf(value));
        this.countView.setText(String.valueOf(count));
        this.titleView.setText(title);
    }
}
