/*
 * Text view whose color follows its selected state: R.color.red when selected and black otherwise.
 * Each change of selection also sets the horizontal scale back to 1.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.R;

public class TextState extends TextView{
    @SuppressWarnings("unused")
    public TextState(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setScaleX(1);
        if (selected) {
            setTextColor(getResources().getColor(R.color.red));
        } else {
            setTextColor(getResources().getColor(android.R.color.black));
        }
    }


}
