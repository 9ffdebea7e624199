package net.telrero.uicomponent;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.RangeTween;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.c.TranslateTween;
import com.ixnebex.canvasanimation.c.a.Easing;
import com.ixnebex.canvasanimation.c.a.Linear;

/**
 * the Animatable of the translation and fade animation
 */
public abstract class LayerAnimation extends Shape implements ShapeActionListener {

    protected View view;

    private ShapeActionListener delegate;
    /**
     * @param view the view of current animated
     * @param delegate the {@link ShapeActionListener} of current animation
     */
    public LayerAnimation(View view, ShapeActionListener delegate) {
        this.view = view;
        this.delegate = delegate;
    }
    @Override  public final void draw(Canvas canvas) {}

    public static final class FadeLayerAnimation extends LayerAnimation {

        private final RangeTween fadeAnimation;
        /**
         * 构造函数
         * @param view the view of animated
         * @param listerner {@link ShapeActionListener}
         */
        public FadeLayerAnimation(View view, ShapeActionListener listerner) {
            super(view, listerner);
            fadeAnimation = new RangeTween(this, 0, 0, 400.0F,
                    Linear.getInstance());
            fadeAnimation.setListener(this);
        }
        @Override  public final void applyTransform(Shape target) {
            ViewCompat.setAlpha(this.view, target.getAlpha());
        }
        /**
         * The alpha the next fade starts from, shown on the view at once.
         */
        public final void setStartValue(int alpha) {
            setAlpha(alpha);
            applyTransform(this);
        }
        public final void fadeIn() {
            clearActions();
            fadeAnimation.setRange(getAlpha(), 1F);
            addAction(fadeAnimation);
        }
    }

    public static final class TranslateLayerAnimation extends LayerAnimation {

        private final TranslateTween translation;
        /**
         * 构造函数
         * @param view the view of animated
         * @param easing {@link Easing}
         * @param listener {@link ShapeActionListener}
         */
        public TranslateLayerAnimation(View view, Easing easing, ShapeActionListener listener) {
            super(view, listener);
            this.translation = new TranslateTween(this, 400.0F, easing);
            this.translation.setListener(this);
        }
        @Override protected final void applyTransform(Shape target) {
            ViewCompat.setScaleX(this.view, target.getScaleX());
            ViewCompat.setScaleY(this.view, target.getScaleY());
        }
        /**
         * The scale the next slide starts from, shown on the view at once.
         */
        public final void setStartValue(int scale) {
            setScale(scale);
            applyTransform(this);
        }
        public final void slideIn() {
            this.translation.setEnd(1F, 1F);
            addAction(this.translation);
        }
    }

    @Override public final void onStart(Shape shape, Tween tween) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        delegate.onStart(shape, tween);
    }

    @Override public final void onUpdate(Shape shape, float f, Tween tween) {
        applyTransform(shape);
        delegate.onUpdate(shape, f, tween);
    }
    @Override public final void onEnd(Shape shape, Tween tween) {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        delegate.onEnd(shape, tween);
    }
    /**
     * apply the animation to the view
     * @param shape the Animatable Object of the animation
     */
    protected abstract void applyTransform(Shape shape);

}
