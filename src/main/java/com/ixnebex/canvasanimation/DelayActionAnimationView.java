/*
 * Abstract AnimationViewGroup subclass whose constructor hands the context and attribute set
 * straight to the parent.
 */
package com.ixnebex.canvasanimation;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnebex.canvasanimation.view.AnimationViewGroup;

public abstract class DelayActionAnimationView extends AnimationViewGroup {

    public DelayActionAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
