/*
 * Layout that always reports the screen size as its own, read once from DeviceInfo when the view
 * is built. super.onMeasure still runs first, so the children are measured against the parent's
 * specs.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.telrero.browsermini.util.DeviceInfo;

public class VideoControlInner extends RelativeLayout {
	private final int fixedWidth=DeviceInfo.getScreenWidth();
	private final int fixedHeight=DeviceInfo.getScreenHeight();

	public VideoControlInner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	setMeasuredDimension(fixedWidth, fixedHeight);
    }
}
