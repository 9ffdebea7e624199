/*
 * A full-screen overlay with block, zoom and download buttons inside a control holder. Touch down
 * or up shows the controls and, unless blocked, queues handler message 101 for 3000 ms later; a
 * cancelled touch hides them. The static notify helpers forward zoom and block events to the
 * ControlListener, and zoom is dropped while blocked. onFinishInflate must run first, because it
 * looks up the child views that showControls and hideControls use.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;

public class FullScreenControlView extends RelativeLayout implements View.OnTouchListener {
  public interface ControlListener {
    void onZoom();

    void onBlock(String url);
  }

  ControlListener listener;
  ImageView blockButton;
  ImageView zoomButton;
  private ImageView downloadButton;
  private View controlHolder;

  private boolean active = false;

  /**
   * Passes the current url field to the listener, and does nothing when no listener is set.
   */
  static void notifyBlock(FullScreenControlView view) {
    if (view.listener != null) {
      view.listener.onBlock(view.url);
    }
  }

  static void notifyZoom(FullScreenControlView view) {
    // A zoom request is dropped while blocked or when there is no listener.
    if (!view.blocked && view.listener != null) {
      view.listener.onZoom();
    }
  }

  public final void setListener(ControlListener listener) {
    this.listener = listener;
  }

  public FullScreenControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  String url;
  boolean blocked;
  final Handler handler = new FullScreenControlHandler(this);
  
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    blockButton = (ImageView) findViewById(R.id.blockkids_block_button);
    zoomButton = (ImageView) findViewById(R.id.blockkids_zoom_button);
    downloadButton = (ImageView) findViewById(R.id.blockkids_download_button);
    controlHolder = findViewById(R.id.controlHolder);
    // The view listens to its own touches. onTouch returns false unless blocked, so unblocked
    // events continue through normal dispatch.
    this.setOnTouchListener(this);

    blockButton.setOnClickListener(new FullScreenToggleListener(this));
    downloadButton.setOnClickListener(new FullScreenRevealListener(this));
    zoomButton.setOnClickListener(new FullScreenHideListener(this));
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // While blocked, every touch is consumed here and the controls are left as they are.
    if (blocked) return true;
    Logger.log("");
    // Down and up both show the controls and restart the delay. Move and other actions change
    // nothing.
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        showControls();
        break;
      case MotionEvent.ACTION_CANCEL:
        hideControls();
        break;
      case MotionEvent.ACTION_DOWN:
        showControls();
        break;
    }
    return false;
  }

  public final void showControls() {
    // Clearing both pending messages first means repeated touches restart the 3000 ms delay
    // instead of stacking messages.
    handler.removeMessages(101);
    handler.removeMessages(102);
    controlHolder.setVisibility(View.VISIBLE);
    if (!blocked) {
      Message hide = handler.obtainMessage(101);
      handler.sendMessageDelayed(hide, 3000);
    }
  }

  public final void hideControls() {
    handler.removeMessages(101);
    handler.removeMessages(102);
    // INVISIBLE keeps the holder's space in the layout, unlike the GONE used for the download
    // button.
    controlHolder.setVisibility(View.INVISIBLE);
  }

  public final void hideDownloadButton() {
    Logger.log("");
    // The field is null before onFinishInflate runs or when the layout has no such button, and the
    // call then does nothing.
    if (downloadButton != null) {
      downloadButton.setVisibility(View.GONE);
    }
  }

  public final void showDownloadButton() {
    if (downloadButton != null) {
      downloadButton.setVisibility(View.VISIBLE);
    }
  }
}
