/*
 * A TextView whose text colour stays fixed once a ColorStateList is set. The first ColorStateList
 * passed in is locked, and any later colour, whether a ColorStateList or an int such as a theme's
 * text colour, is replaced by the locked one. Before a lock, an int colour is applied without
 * locking anything.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIrgoneTheme extends TextView {

    private ColorStateList lockedColors;

    public TextIrgoneTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void setTextColor(ColorStateList colors) {
		if(lockedColors == null) {
			super.setTextColor(colors);
			lockedColors = colors;
		} else {
			super.setTextColor(lockedColors);
		}		
	}

	@Override
	public void setTextColor(int color) {
		if(lockedColors == null) {
			super.setTextColor(ColorStateList.valueOf(color));
		} else {
			setTextColor(lockedColors);
		}
	}
}
