/*
 * Seek bar listener for the font size screen: user drags are stored in the textsize_scale
 * preference, and every position change resizes the sample text.
 */
package net.telrero.browsermini.activity.setting;

import android.widget.SeekBar;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.setting.Preference.IntPreference;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final SettingFontSizeActivity activity;

    FontSizeSeekListener(final SettingFontSizeActivity obj)
    {
        this.activity = obj;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
        // Changes made in code by updateTextSize(..., true) also arrive here with fromUser false,
        // and skipping the write keeps the just-loaded value from being stored again.
        if (fromUser) {
            ((IntPreference)BrowserApplication.getInstance().getTabManager().getPreference("textsize_scale"))
                .setValue(progress);
        }

        // Passing false stops updateTextSize from calling setProgress again from inside the seek
        // bar's own callback.
        activity.updateTextSize(progress, false);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar)
    {

    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar)
    {

    }
}
