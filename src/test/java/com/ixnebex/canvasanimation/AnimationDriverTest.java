package com.ixnebex.canvasanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.ixnebex.canvasanimation.c.TranslateTween;
import com.ixnebex.canvasanimation.c.a.Linear;
import com.ixnebex.canvasanimation.shape.CircleShape;
import com.ixnebex.canvasanimation.view.AnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import net.telrero.testutil.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimationDriverTest {

    @Test
    public void driverRunsTweensFrameByFrameUntilTheyEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationView view = new AnimationView(activity) {
            @Override
            protected void setup(Context c) {
            }
        };
        CircleShape dot = new CircleShape(10, 0, 0, Color.RED);
        dot.setScaleXY(0, 0);
        activity.setContentView(view);
        view.setAnimatable(dot);
        dot.addAction(new TranslateTween(dot, 0, 0, 2, 2, 1000, Linear.getInstance()));
        view.startAnimation();

        MainLooper.pump(500);
        float halfway = dot.getScaleX();
        assertTrue("linear halfway: " + halfway, halfway > 0.8f && halfway < 1.2f);

        MainLooper.pump(700);
        assertEquals(2f, dot.getScaleX(), 0f);
        assertEquals(2f, dot.getScaleY(), 0f);
        view.stopAnimation();
    }
}
