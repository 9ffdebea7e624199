/*
 * A RelativeLayout with only the constructor used for XML inflation; it adds no behaviour of its
 * own.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NoTouchRelativeLayout extends RelativeLayout {

    public NoTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
