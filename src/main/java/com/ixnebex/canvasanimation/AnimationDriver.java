/*
 * Runs a frame loop on a weakly held host view. start posts a FrameTask, and the FrameTask calls
 * doFrame and reposts itself while isRunning is true. doFrame passes each shape the milliseconds
 * since the last frame and invalidates the host when a shape reports a change; the host is then
 * expected to call drawShapes. Shapes sit in a copy-on-write list, so adding or removing one
 * during a frame does not disturb the loop over them. Once the host is collected, no further
 * frames are posted or invalidated.
 */
package com.ixnebex.canvasanimation;

import android.graphics.Canvas;

import com.ixnebex.canvasanimation.callback.FrameScheduler;
import com.ixnebex.canvasanimation.shape.Shape;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a frame loop on a host view and keeps the shapes that are updated
 * and drawn on each frame.
 */
public final class AnimationDriver implements FrameScheduler {

    /**
     * Wall-clock millis of the last frame or of the last post of the FrameTask, used as the base
     * for frameDelta.
     */
    private long lastFrameTime;
    private long frameDelta;
    private CopyOnWriteArrayList<Shape> shapes;
    private boolean running;
    private boolean animating;
    /**
     * The host is held weakly so that the driver and its pending FrameTask do not keep a discarded
     * view alive.
     */
    private WeakReference<ViewHost> host;
    private boolean needsRedraw;
    private FrameTask frameTask;

    public AnimationDriver(final ViewHost host) {
        super();
        this.host = new WeakReference<ViewHost>(host);
        frameTask = new FrameTask(this);
        lastFrameTime = System.currentTimeMillis();
        shapes = new CopyOnWriteArrayList<Shape>();
        running = false;
        fpsCounter = new FpsCounter();
    }

    /**
     * The guard keeps a second start from queueing a second, parallel frame loop.
     */
    public final void start() {
        if (!running) {
            running = true;
            postFrame(frameTask);
        }
    }

    /**
     * Clearing running stops FrameTask from reposting after its current frame, and removing the
     * task drops a frame that is already queued on the host.
     */
    public final void stop() {
        running = false;
        if (fpsEnabled) {
            fpsCounter.report();
        }
        if (host.get() != null) {
            final FrameTask runnable = frameTask;
            if (runnable != null && runnable instanceof FrameTask) {
                lastFrameTime = System.currentTimeMillis();
                running = false;
            }
            if (host.get() != null) {
                host.get().removeCallbacks(runnable);
            }
        }
    }

    public final void stopIfEmpty() {
        if (shapes.size() == 0) {
            stop();
        }
    }

    @Override
    public final void doFrame() {
        // The delta is measured before any shape updates, so every shape in this frame sees the
        // same elapsed time.
        frameDelta = System.currentTimeMillis() - lastFrameTime;
        for (Shape shape : shapes) {
            animating = shape.update(frameDelta);
            if (animating) {
                needsRedraw = true;
            }
        }
        if (host.get() != null) {
            animating = false;
        }
        if (animating) {
            needsRedraw = true;
        }
        // The timestamp is taken after the updates, so the time spent updating counts toward the
        // next frame's delta.
        lastFrameTime = System.currentTimeMillis();
        if (needsRedraw) {
            if (host.get() != null) {
                host.get().invalidate();
            }
        }
        if (fpsEnabled) {
            fpsCounter.tick(frameDelta);
        }
        // The flag is cleared each frame, so a redraw is requested only when something changed
        // during this frame.
        needsRedraw = false;
    }

    @Override
    public final boolean postFrame(Runnable r) {
        boolean wasPosted = false;
        if (host.get() != null) {
            // Posting the FrameTask also marks the driver running and resets the clock. Calling
            // postFrame directly therefore restarts the loop, and the first delta does not include
            // idle time.
            wasPosted = host.get().post(r);
            if (r instanceof FrameTask) {
                lastFrameTime = System.currentTimeMillis();
                running = true;
            }
        }
        return wasPosted;
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    public final void addShape(Shape s) {
        // Re-adding an existing shape moves it to the end of the list, which also makes it draw
        // last in drawShapes.
        shapes.remove(s); // Dont allow duplicates
        shapes.add(s);
    }

    public final void removeShape(Shape s) {
        shapes.remove(s);
    }

    /**
     * Each shape is disposed before the list is emptied, so their tweens and children are released
     * as well.
     */
    public final void clearShapes() {
        for (Shape s : shapes) {
            s.dispose();
        }
        shapes.clear();
    }

    public final void drawShapes(Canvas canvas) {
        // Shapes render in list order, so later shapes paint over earlier ones.
        for (Shape s : shapes) {
            s.render(canvas);
        }
    }

    /**
     * View that hosts an {@link AnimationDriver}.
     */
    public interface ViewHost {
        void invalidate();

        boolean post(Runnable r);

        boolean removeCallbacks(Runnable r);
    }

    private FpsCounter fpsCounter;
    private boolean fpsEnabled;
}
