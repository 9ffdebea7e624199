/*
 * Row that pairs a title with a slide toggle tied to a boolean preference. Once inflation
 * finishes, it finds both views and registers itself as the toggle listener. bind and refresh copy
 * the preference's value into the switch, and a user toggle writes the new state straight back to
 * the preference.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.ToogleSLideColorButton;

public class SettingToogleView extends LinearLayout implements ToogleSLideColorButton.ToggleListener, SettingBindable {
    private ToogleSLideColorButton toggleButton;
    private TextView titleView;
    private SettingItem item;

    public SettingToogleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.settingTitle);
        toggleButton = (ToogleSLideColorButton) findViewById(R.id.toogleButton);
        toggleButton.setOnToggleListener(this);
    }

    @Override
    public void bind(SettingItem item) {
        this.item = item;
        titleView.setText(item.getTitleRes());
        // The item's preference must be a BooleanPreference holding a non-null Boolean, or the
        // cast or the unboxing throws.
        toggleButton.setChecked((Boolean) ((Preference.BooleanPreference) item.getPreference()).getValue());
    }

    @Override
    public final void refresh() {
        titleView.setText(item.getTitleRes());
        toggleButton.setChecked((Boolean) ((Preference.BooleanPreference) item.getPreference()).getValue());
    }

    @Override
    public final void onToggled(boolean checked) {
        // Writes to the bound item's preference, so bind must have run before any toggle.
        item.getPreference().setValue(checked);
    }
}
