/*
 * A relative layout that connects three inflated image buttons to click listeners and can swallow
 * touches on itself. onFinishInflate finds the buttons by id and attaches listeners that each
 * receive this view. onTouch returns touchConsumed, so while that flag is true, touch events on
 * the layout are consumed by the listener.
 */
package net.telrero.browsermini.view.yoloweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.telrero.browsermini.R;

public class VideoControllerView extends RelativeLayout implements View.OnTouchListener {
    ImageView blockButton, zoomButton;
    /**
     * Read by onTouch; it is false unless set, so by default touches reach the layout's normal
     * handling.
     */
    boolean touchConsumed;
    private ImageView downloadButton;

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain all three ids. If one is missing, findViewById returns
        // null and the setOnClickListener calls below throw.
        this.blockButton = (ImageView) findViewById(R.id.blockkids_block_button);
        this.zoomButton = (ImageView) findViewById(R.id.blockkids_zoom_button);
        this.downloadButton = (ImageView) findViewById(R.id.blockkids_download_button);


        RelativeLayout l = this;

        l.setOnTouchListener(this);
        blockButton.setOnClickListener(new ControllerToggleListener(this));
        this.downloadButton.setOnClickListener(new PlaceholderClickListener(this));
        zoomButton.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchConsumed;
    }
}
