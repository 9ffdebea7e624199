/*
 * Counts frames and sums their millisecond deltas, and resets both once a second or more has built
 * up.
 */
package com.ixnebex.canvasanimation;

public final class FpsCounter {

    private int frames;
    private long elapsed;

    public final void tick(long frameDeltaMillis) {
        frames++;
        elapsed += frameDeltaMillis;
        if (elapsed >= 1000) {
            new StringBuilder("FPS ").append(frames);
            elapsed = 0;
            frames = 0;
        }
    }

    public final void report() {
        if (elapsed != 0) {
            // Gives frames per second over the partial window; for example, 30 frames over 500 ms
            // gives 60. The check for zero elapsed time avoids dividing by zero.
            new StringBuilder("FPS ").append((frames * 1000) / elapsed);
        }
    }
}
