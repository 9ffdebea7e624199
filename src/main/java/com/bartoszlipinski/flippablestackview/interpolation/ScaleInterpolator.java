/*
 * Maps an input linearly from 0 up to end. The start and both offsets are zero, so scale equals
 * end and interpolate returns input * end; for example, end 0.8 at input 0.5 gives 0.4.
 */
package com.bartoszlipinski.flippablestackview.interpolation;

public final class ScaleInterpolator {
    private float scale;
    private float inputOffset = 0f;
    private float outputOffset = 0f;
    public ScaleInterpolator(final float end) {
        final float start = 0f;
        scale = (end - start) / (1 - 0f);
    }
    public final float interpolate(final float input) {
        return outputOffset + ((input - inputOffset) * scale);
    }
}
