/*
 * An ImageView that keeps a fixed height, read from a dimension resource, and sizes its width to
 * match a bitmap's aspect ratio. Drawables that are not bitmaps, or no drawable at all, fall back
 * to normal ImageView measuring.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.telrero.browsermini.R;

public class FitHeightImageView extends ImageView {
  int fixedHeight;
  int scaledWidth;

  public FitHeightImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // getDimension returns pixels as a float, and the cast truncates the fraction.
    fixedHeight = (int) context.getResources().getDimension(R.dimen.chanel_image_height);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
      int bitmapWidth = ((BitmapDrawable) getDrawable()).getBitmap().getWidth();
      int bitmapHeight = ((BitmapDrawable) getDrawable()).getBitmap().getHeight();
      new StringBuilder("FitHeightImageView bitmapWidth ").append(bitmapWidth)
          .append(" bitmapHeight ").append(bitmapHeight);
      // The width scales by the height ratio. For example, a 400x200 bitmap with a fixed height of
      // 100 gives 400*100/200 = 200. Multiplying before dividing keeps integer precision.
      scaledWidth = bitmapWidth * fixedHeight / bitmapHeight;
      new StringBuilder("FitHeightImageView width ").append(scaledWidth);
      // The parent's measure specs are not consulted here, so the size is set from the bitmap
      // alone.
      this.setMeasuredDimension(scaledWidth, fixedHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      new StringBuilder("FitHeightImageView width ").append(getMeasuredWidth());
    }
  }
}
