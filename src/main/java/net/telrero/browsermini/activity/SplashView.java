/*
 * Animated splash layout driven by one AnimationDriver that hosts layer animations. After
 * inflation it finds the icon, logo and bottom-text images and builds a slide animation for the
 * icon and a fade for each text, each with its own listener. startIconAnimation runs the icon
 * slide, and startLogoAnimation runs both fades together. The listener field holds the
 * SplashListener that SplashActivity sets on this view.
 */
package net.telrero.browsermini.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.c.a.BackEaseIn;

import net.telrero.browsermini.R;
import net.telrero.uicomponent.LayerAnimation;

public class SplashView extends RelativeLayout implements AnimationDriver.ViewHost {


    private LayerAnimation.FadeLayerAnimation textAnimator;
    private LayerAnimation.FadeLayerAnimation logoAnimator;
    private LayerAnimation.TranslateLayerAnimation iconAnimator;

    ImageView logoText;
    ImageView iconView;
    ImageView bottomText;

    final AnimationDriver animator = new AnimationDriver(this);

    SplashListener listener;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children from XML exist only after inflation finishes, and the animators below need
        // them.
        logoText = (ImageView) this.findViewById(R.id.logoText);
        iconView = (ImageView) this.findViewById(R.id.icon);
        bottomText = (ImageView) this.findViewById(R.id.textBottom);

        this.iconAnimator = new LayerAnimation.TranslateLayerAnimation(iconView, new BackEaseIn(), new LogoAnimationListener(this));

        this.logoAnimator = new LayerAnimation.FadeLayerAnimation(logoText, new TitleAnimationListener(this));

        this.textAnimator = new LayerAnimation.FadeLayerAnimation(bottomText, new SubtitleAnimationListener(this));
    }

    public final void startIconAnimation() {
        // Resets to start value 0, then adds the shape to the shared driver, which start runs.
        iconAnimator.setStartValue(0);
        iconAnimator.slideIn();
        animator.addShape(iconAnimator);
        animator.start();
    }

    public final void startLogoAnimation() {

        logoAnimator.setStartValue(0);
        logoAnimator.fadeIn();
        animator.addShape(logoAnimator);

        // Both fades are added before a single start, so they run together.
        textAnimator.setStartValue(0);
        textAnimator.fadeIn();
        animator.addShape(textAnimator);

        animator.start();
    }

    public interface SplashListener {
        void onSplashAnimationEnd();
    }
}
