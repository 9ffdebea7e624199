/*
 * Callbacks for a tween acting on a shape, given when it starts, on each update with a millisecond
 * delta, and when it ends.
 */
package com.ixnebex.canvasanimation.callback;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

public interface ShapeActionListener {
    void onStart(Shape shape, Tween tween);

    void onUpdate(Shape shape, float visibleDeltaMillis, Tween tween);

    void onEnd(Shape shape, Tween tween);
}
