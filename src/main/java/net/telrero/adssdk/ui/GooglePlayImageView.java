/*
 * ImageView whose height is its measured width times a static aspect ratio.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GooglePlayImageView
        extends ImageView {
    public GooglePlayImageView(Context context) {
        super(context);
    }

    /**
     * Static, so it is shared by every instance; the XML constructor overwrites it for all of
     * them.
     */
    public static float aspectRatio = 0.5f;

    public GooglePlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        aspectRatio = 0.48828125f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; for example, a width of 1024 px with 0.48828125 gives 500
        // px.
        int height = (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
    }

}
