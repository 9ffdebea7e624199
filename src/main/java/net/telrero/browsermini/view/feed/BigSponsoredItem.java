/*
 * Sponsored item view that looks up its ad logo, image, title, supporting text and download button
 * after inflation, and recolors the three text views with the theme's text color when a theme is
 * applied.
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

public class BigSponsoredItem extends LinearLayout implements ThemeApplyListener {
    private ImageView adLogo;
    private ImageView image;
    private TextView title;
    private TextView supportingText;
    private TextView downloadButton;

    public BigSponsoredItem(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are found only once inflation finishes, so onApply must not run before this.
        adLogo = (ImageView) findViewById(R.id.ad_logo);
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        supportingText = (TextView) findViewById(R.id.supportingText);
        downloadButton = (TextView) findViewById(R.id.download_button);
    }

    @Override
    public void onApply(ThemeController controller) {
        // The logo and the image are left untouched by theming.
        title.setTextColor(controller.getTheme().getTextColor());
        supportingText.setTextColor(controller.getTheme().getTextColor());
        downloadButton.setTextColor(controller.getTheme().getTextColor());
    }
}
