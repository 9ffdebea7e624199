/*
 * Renders one tab as a card in a flippable stack of open tabs: a screenshot, a header with favicon
 * and title, and a close button. bind links the card and the TabEntity both ways, then fills the
 * views and picks incognito or normal styling. As the stack's state listener, the card hides its
 * header when a state change starts. When the change finishes, it slides and fades the header in
 * over 300 ms for the open state and fades it out for other states, with hardware layers on during
 * the animation.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;
import com.squareup.picasso.Picasso;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.util.Logger;
import net.telrero.common.config.ServerHost;

public class OverViewItemView extends RelativeLayout implements FlippableStateStackView.OnStateChangeListener {

    private ImageView screenshotView;
    private TextView titleView;
    private LinearLayout header;
    private TabEntity tab;
    private ImageView iconView;
    private ImageView closeButton;
    private Rect bounds = new Rect();

    public OverViewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int closeBtnBounds = (int) getResources().getDimension(R.dimen.layout_margin_20dp);
        bounds.set(0, 0, closeBtnBounds, closeBtnBounds);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenshotView = (ImageView) findViewById(R.id.screenShot);
        titleView = (TextView)findViewById(R.id.tabTitle);
        header = (LinearLayout)findViewById(R.id.header);
        iconView = (ImageView)findViewById(R.id.icon);
        closeButton = (ImageView)findViewById(R.id.closeTabBtn);
    }

    public final void setCloseListener(final OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public final void bind(TabEntity tab) {
        // tab must be assigned before setScreenshot, which reads its URL; the card is also
        // registered on the tab and stored as the tag.
        this.tab = tab;
        tab.setOverViewItem(this);
        setTag(tab);
        titleView.setText(tab.getTitle());
        setScreenshot(tab.getScreenShoot());
        final int textColorId ;
        // Both branches set header, close button and background drawables, so a reused card never
        // keeps the other mode's look.
        if(tab.isIncognito()) {
            textColorId = getResources().getColor(R.color.white);
            header.setBackgroundResource(R.drawable.overview_bg_incognito);
            closeButton.setBackgroundResource(R.drawable.overview_bg_incognito);
            setBackgroundResource(R.color.night_mode_bg_default);
        } else {
            textColorId = getResources().getColor(R.color.white);
            header.setBackgroundResource(R.drawable.overview_bg);
            closeButton.setBackgroundResource(R.drawable.overview_bg);
            setBackgroundResource(R.color.day_mode_bg_default);
        }
        titleView.setTextColor(textColorId);
    }

    /**
     * Public so a newer screenshot can replace the old one, but only after bind, because the
     * favicon choice reads tab's URL.
     */
    public final void setScreenshot(final Bitmap screenshot) {
        screenshotView.setImageBitmap(screenshot);
        Logger.log("tabEntity.getUrl() " + tab.getUrl());
        // The built-in home page uses a bundled icon; any other URL loads a favicon asynchronously
        // from the public favicon service, passed through ServerHost.resolve.
        if("yolo:home".equals(tab.getUrl())) {
            iconView.setImageResource(R.drawable.i_address_yolo_l);
        } else {
            final Picasso picasso = Picasso.with(getContext());
            final String uri = ServerHost.resolve("https://www.google.com/s2/favicons?domain_url="+ tab.getUrl());
            Logger.log("url " + uri);
            picasso.load(uri).into(iconView);
            Logger.log("tab favicon "+ tab.getFavIcon());
        }
    }

    private void setHeaderVisibility(final int visibility) {
        header.setVisibility(visibility);
        closeButton.setVisibility(visibility);
    }

    /**
     * Hardware layers let alpha and translation animate without redrawing these views' contents
     * each frame; LAYER_TYPE_NONE drops the layer again.
     */
    public final void setHardwareLayer(final boolean enabled) {
        final int mode = enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE;
        screenshotView.setLayerType(mode, null);
        header.setLayerType(mode, null);
        closeButton.setLayerType(mode, null);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onStart(FlippableStateStackView view, int oldStatus) {
        // At the start of a state change the header and close button are hidden, so only the
        // screenshot moves with the stack.
        setHeaderVisibility(View.INVISIBLE);
        setHardwareLayer(true);
    }

    @Override
    public void onUpdate(FlippableStateStackView view, int index, float height0ToFull, float width0ToFull, float percentageOfCollapsingAnimation0ToFull) {

    }


    @Override
    public void onFinished(FlippableStateStackView view, int state) {
        // COLLAPSED leaves the header and close button invisible; any other state makes them
        // visible so the animation below can be seen.
        setHeaderVisibility(state == FlippableStateStackView.State.COLLAPSED ? View.INVISIBLE : View.VISIBLE);
        // Opening: the header starts one header height above its place and the close button one
        // height below its place, both transparent, and both animate to translation 0 and full
        // alpha over 300 ms; height * 0f is simply 0.
        if (state == FlippableStateStackView.State.OPEN) {
            ViewCompat.setAlpha(header, 0f);
            ViewCompat.setAlpha(closeButton, 0f);
            ViewCompat.setTranslationY(header, -header.getHeight());
            ViewCompat.setTranslationY(closeButton, closeButton.getHeight());
            ViewCompat.animate(header)
                    .alpha(1f)
                    .translationY((header.getHeight()) * 0f)
                    .setDuration(300)
                    .setListener(new OverViewItemAnimationListener(this))
                    .start();
            setHardwareLayer(true);
            ViewCompat.animate(closeButton)
                    .alpha(1f)
                    .translationY((closeButton.getHeight()) * 0f)
                    .setDuration(300)
                    .start();
        } else {
            ViewCompat.setAlpha(header, 1f);
            ViewCompat.setAlpha(closeButton, 1f);
            ViewCompat.setTranslationY(header, 0f);
            ViewCompat.setTranslationY(closeButton, 0f);
            ViewCompat.animate(header)
                    .alpha(0f)
                    .translationY(header.getHeight() *-1)
                    .setDuration(300)
                    .setListener(new OverViewItemFadeListener(this))
                    .start();
            setHardwareLayer(true);
            ViewCompat.animate(closeButton)
                    .alpha(0f)
                    .translationY(closeButton.getHeight() *-1)
                    .setDuration(300)
                    .start();
        }
    }
}
