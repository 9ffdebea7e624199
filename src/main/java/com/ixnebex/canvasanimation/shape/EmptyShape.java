/*
 * BitmapShape built with a null paint whose draw does nothing. Rendering it still applies its
 * transforms and renders its children.
 */
package com.ixnebex.canvasanimation.shape;

import android.graphics.Canvas;

public final class EmptyShape extends BitmapShape {

    public EmptyShape() {
        super(null, (byte) 0);
    }

    @Override
    public final void draw(final Canvas canvas) {

    }
}
