/*
 * An ImageView that takes its width from the parent's measure spec and derives its height from the
 * bitmap's aspect ratio. It falls back to normal measuring when there is no bitmap drawable or the
 * bitmap is null.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitWidthImageView extends ImageView {
  public FitWidthImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getDrawable() != null && getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) getDrawable()).getBitmap() != null) {
      // With a default of 0, this yields the spec size for EXACTLY and AT_MOST, and 0 for
      // UNSPECIFIED.
      int width = getDefaultSize(0, widthMeasureSpec);
      new StringBuilder("(BitmapDrawable) getDrawable()).getBitmap() ")
          .append(((BitmapDrawable) getDrawable()).getBitmap());
      int bitmapWidth = ((BitmapDrawable) getDrawable()).getBitmap().getWidth();
      int bitmapHeight = ((BitmapDrawable) getDrawable()).getBitmap().getHeight();
      // For example, a width of 300 and a 600x400 bitmap give 400*300/600 = 200.
      int height = bitmapHeight * width / bitmapWidth;
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
