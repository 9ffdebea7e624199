/*
 * Font size screen: a 0–100 seek bar sets the textsize_scale preference, and a sample text is
 * resized to match. onViewsReady reads the stored value and passes it to updateTextSize with the
 * seek bar update on. After that, FontSizeSeekListener calls updateTextSize for every change and
 * stores the moves the user makes. initViews must run first, since updateTextSize and applyTheme
 * use the views it finds.
 */
package net.telrero.browsermini.activity.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBaseActivity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.ScaleUtil;
import net.telrero.browsermini.view.setting.Preference.IntPreference;
import net.telrero.browsermini.view.setting.SettingGroup;

public class SettingFontSizeActivity extends YoloBaseActivity {
    private SettingGroup   settings;
    public View            mainLayout;

    private SeekBar        seekBar;
    private TextView       progressLabel;

    /**
     * Pixel size of the sample as laid out, taken once in initViews so each rescale starts from it
     * and not from the last scaled size.
     */
    private float          baseTextSize;
    private TextView       sampleText;

    @Override
    protected final void readArguments(Bundle bundle) {
        settings = new SettingGroup();
    }

    @Override
    protected final void applyTheme() {
        themeController.applyTheme(mainLayout);
        mainLayout.setBackgroundColor(themeController.getTheme().getBackgroundColor());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.setting_font_size_activity;
    }

    /**
     * Any menu item, including the Up arrow turned on in initViews, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected final void initViews() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainLayout = findViewById(R.id.mainLayout);
        sampleText = (TextView) findViewById(R.id.textTest);
        progressLabel = (TextView) findViewById(R.id.progress);
        seekBar = (SeekBar) findViewById(R.id.progressView);

        baseTextSize = sampleText.getTextSize();

        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
    }

    @Override
    protected final void onViewsReady() {
        int progress = ((Integer) ((IntPreference) BrowserApplication.getInstance().getTabManager().getPreference("textsize_scale"))
                .getValue()).intValue();
        this.updateTextSize(progress, true);
    }

    final void updateTextSize(int progress, boolean updateSeekBar) {
        if (updateSeekBar) {
            seekBar.setProgress(progress);
        }

        // A percent of 150, for example, is shown as "150%".
        progressLabel.setText(String.format("%1$d%%", ScaleUtil.toPercent(progress)));
        // New size = base + base*(pct−100)/100: a 40px base at 150 gives 40 + 20 = 60px, and at
        // 100 it stays 40px.
        sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize + baseTextSize
                * (ScaleUtil.toPercent(progress) - 100) / 100);
        sampleText.invalidate();
    }
}
