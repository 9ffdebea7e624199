/*
 * A sponsored-item row that looks up its image, title, supporting text and download button once
 * inflation finishes, and recolors the three text views from the current theme. onApply relies on
 * onFinishInflate having run, since the fields are null before that.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class SmallSponsoredItem extends LinearLayout implements ThemeApplyListener {
    private ImageView image;
    private TextView title;
    private TextView supportingText;
    private TextView downloadButton;

    public SmallSponsoredItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The parent call comes first so the inflated children exist before they are looked up.
        super.onFinishInflate();
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        supportingText = (TextView) findViewById(R.id.supportingText);
        downloadButton = (TextView) findViewById(R.id.download_button);
    }

    @Override
    public void onApply(ThemeController themeController) {
        // The title, supporting text and download button all take the theme's single text color;
        // the image is left unchanged.
        title.setTextColor(themeController.getTheme().getTextColor());
        supportingText.setTextColor(themeController.getTheme().getTextColor());
        downloadButton.setTextColor(themeController.getTheme().getTextColor());
    }
}
