/*
 * TextView locked to white text; both setTextColor overloads ignore their argument and reapply the
 * color captured in the constructor.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIrgoneTheme extends TextView {
    private final int textColor;

    public TextIrgoneTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = context.getResources().getColor(android.R.color.white);
        // Goes through the override below, which reads textColor, so textColor is assigned first.
        setTextColor(textColor);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        // Colors from XML styles or code are all replaced by the stored white.
        super.setTextColor(ColorStateList.valueOf(textColor));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(ColorStateList.valueOf(textColor));
    }
}
