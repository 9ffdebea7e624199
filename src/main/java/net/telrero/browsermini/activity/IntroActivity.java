/*
 * Walkthrough screen with a swipeable pager, a circle indicator, a custom page transformer and a
 * start button. onCreate makes the status bar translucent where supported and loads a custom font
 * as the serif typeface. It then wires the pager, indicator, transformer and page listener, and
 * leaves the start button disabled and grayed. IntroPageTransformer holds each page in place while
 * its title and hint slide and fade, but skips all of that while sliderAnimating is set. That flag
 * survives recreation through the saved instance state. Pressing start records the "firtRun"
 * preference and closes the screen.
 */
package net.telrero.browsermini.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.lang.reflect.Field;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.WalkthroughPagerAdapter;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.FontHolder;
import net.telrero.browsermini.view.CirclePageIndicator;

public class IntroActivity extends Activity implements View.OnClickListener {


    /**
     * Swipe effect per page. position is the page's offset in page widths: 0 when centred, -1 one
     * width to the left and 1 one width to the right.
     */
    public final class IntroPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            View slideImage = view.findViewById(R.id.landing_img_slide);
            View hintText = view.findViewById(R.id.landing_txt_hint);
            View titleText = view.findViewById(R.id.landing_txt_title);
            // Pages more than one width to the left stay as they are; pages beyond +1 match no
            // branch and are also untouched.
            if (position < -1) {
                // page is off-screen to the left, leave it untouched
            } else if (position <= 0) {
                // Page leaving to the left, or centred. Translating by pageWidth * -position
                // cancels the pager's own scroll, so the page seems to stay put: for width 1000 at
                // -0.3 it moves +300. The API 11 guards exist because the translation and alpha
                // setters start there.
                if (Build.VERSION.SDK_INT >= 11) {
                    if (!sliderAnimating) {
                        view.setTranslationX(pageWidth * -position);
                    }
                }

                // Texts move with the swipe by pageWidth * position and fade with alpha 1 +
                // position, so at -0.3 they shift -300 and show at 0.7. Only hintText is
                // null-checked, so any page layout with a hint must also contain a title.
                if (hintText != null) {

                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            hintText.setTranslationX(pageWidth * position);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            titleText.setTranslationX(pageWidth * position);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            hintText.setAlpha(1 + position);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            titleText.setAlpha(1 + position);
                        }
                    }
                }

                // The image fades on the same curve but does not move.
                if (slideImage != null) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            slideImage.setAlpha((1 + position));
                        }
                    }
                }
            } else if (position <= 1) {

                // Page entering from the right, with position above 0 and up to 1. The same
                // cancelling translation applies, and alpha is 1 - position, so at 0.3 the texts
                // shift +300 and show at 0.7.
                if (Build.VERSION.SDK_INT >= 11) {
                    if (!sliderAnimating) {
                        view.setTranslationX(pageWidth * -position);
                    }
                }

                if (hintText != null) {

                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            hintText.setTranslationX(pageWidth * position);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            titleText.setTranslationX(pageWidth * position);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            hintText.setAlpha(1 - position);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            titleText.setAlpha(1 - position);
                        }
                    }
                }

                if (slideImage != null) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        if (!sliderAnimating) {
                            slideImage.setAlpha((1 - position));
                        }
                    }
                }
            }
        }
    }

    /**
     * While true, the transformer leaves every view untouched.
     */
    private boolean sliderAnimating = false;

    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // The translucent status flag exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_yolo_browser_walk);

        Context ctx = getApplicationContext();
        //Load other fonts style
        try {
            // Loads the font into FontHolder, then overwrites the static Typeface.SERIF field
            // through reflection, so anything asking for the serif family gets this font. Any
            // failure, such as a missing asset or field, is swallowed and the defaults stay.
            FontHolder.typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Light-bold.ttf");
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, FontHolder.typeface);
        } catch (Exception e) {
        }

        startButton = (Button) findViewById(R.id.yolo_btn_start);
        startButton.setOnClickListener(this);
        // Start begins disabled and grayed out; nothing in onCreate enables it.
        startButton.setEnabled(false);
        startButton.setTextColor(getResources().getColor(R.color.yolo_browser_walk_circle_gray));

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        WalkthroughPagerAdapter walkthroughPagerAdapter = new WalkthroughPagerAdapter(this);

        pager.setAdapter(walkthroughPagerAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Pages are drawn in reverse order while the transformer overlaps them in place.
        pager.setPageTransformer(true, new IntroPageTransformer());
        pager.addOnPageChangeListener(new IntroPagerListener(this, walkthroughPagerAdapter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yolo_btn_start) {
            // Stores true in the "firtRun" preference held by the tab manager, then closes the
            // walkthrough.
            BrowserApplication.getInstance().getTabManager().getPreference("firtRun").setValue(true);
            this.finish();
        }
    }



    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (outState != null) {
            outState.putBoolean("SliderAnimationSavingState", this.sliderAnimating);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the flag under the same key onSaveInstanceState writes, defaulting to false
            // when the key is absent.
            this.sliderAnimating = savedInstanceState.getBoolean("SliderAnimationSavingState", false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
