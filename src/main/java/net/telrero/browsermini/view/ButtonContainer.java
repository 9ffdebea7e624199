/*
 * Draws divider lines over a LinearLayout of buttons: one across the top edge and a vertical one
 * at the right edge of every child except the last. The lines use the list divider color and the
 * 1dp divider stroke from resources.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.telrero.browsermini.R;

public class ButtonContainer extends LinearLayout {

    private final Paint dividerPaint = new Paint();

    public ButtonContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(getResources().getColor(R.color.list_divider));
        dividerPaint.setStrokeWidth(getResources().getDimension(R.dimen.divider_height_1dp));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children so that they sit on top of them.
        super.dispatchDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        // Stopping at count minus one skips the last child, so three buttons get two separators;
        // with one child or none, only the top line is drawn.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), dividerPaint);
        }
    }
}
