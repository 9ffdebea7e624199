/*
 * A LinearLayout that builds an ad view from the remote config provider and its "floating" ad
 * info, then loads it at construction. Its Behavior keeps the container just above a
 * MenuControllerView in the CoordinatorLayout, both during layout and whenever that view changes.
 * tick drives a countdown that shows the container through a VisibilityAnimator, counting only
 * while the animator is idle. refresh hides the container.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.ads.AdViewCompat;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.yolowebv2.VisibilityAnimator;

@CoordinatorLayout.DefaultBehavior(FloatingAdsView.Behavior.class) public class FloatingAdsView extends LinearLayout {
  public static final class Behavior extends CoordinatorLayout.Behavior {
    @Override public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      FloatingAdsView adsView = (FloatingAdsView) child;
      // Normal layout comes first, so the offset below is taken from the new top and height.
      parent.onLayoutChild(adsView, layoutDirection);
      // When several MenuControllerView children exist, the last one in child order sets the final
      // position.
      for (int i = 0, size = parent.getChildCount(); i < size; i++) {
        if (parent.getChildAt(i) instanceof MenuControllerView) {
          // The offset is the controller's y minus the ad height plus margin, e.g.
          // 1000 - (150 + 16) = 834. onDependentViewChanged applies the same formula, so keep the
          // two in sync.
          ViewCompat.setY(adsView,
              (ViewCompat.getY(parent.getChildAt(i))
                  - (float) (adsView.getHeight() + parent.getContext()
                  .getResources()
                  .getDimension(R.dimen.floatingads_margin))));
        }
      }
      // Returning true tells CoordinatorLayout this behavior laid the child out itself.
      return true;
    }

    @Override public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
      // True only for a MenuControllerView.
      return dependency instanceof MenuControllerView;
    }

    /**
     * Moves the ads view together with the controller whenever the controller changes. Views of
     * other types leave it untouched.
     */
    @Override public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
      FloatingAdsView adsView = (FloatingAdsView) child;
      if (dependency instanceof MenuControllerView) {
        ViewCompat.setY(adsView, ViewCompat.getY(dependency) - (float) (adsView.getHeight() + parent.getContext()
            .getResources()
            .getDimension(R.dimen.floatingads_margin)));
      }
      return false;
    }

    /**
     * CoordinatorLayout uses the no-argument constructor when it instantiates the behavior from
     * the DefaultBehavior annotation.
     */
    public Behavior() {
    }

    /**
     * This constructor lets the behavior be created from layout XML attributes.
     */
    public Behavior(Context context, AttributeSet attr) {
      super(context, attr);
    }
  }

  private final AdViewCompat adView;
  private final VisibilityAnimator adController;
  /**
   * Starts at 5 so that the first idle tick shows the ad.
   */
  private int countdown = 5;

  public FloatingAdsView(Context context, AttributeSet attr) {
    super(context, attr);
    // Inflated without attaching, so the layout params come from this parent, and then added
    // explicitly below.
    adView = (AdViewCompat) LayoutInflater.from(context)
        .inflate(R.layout.floating_ad_view, this, false);
    adView.setAdProvider(BrowserApplication.getInstance().getRemoteConfigManager().getAdProvider(),
        BrowserApplication.getInstance().getRemoteConfigManager().getAdInfo("floating"));
    addView(adView);
    // Loading begins at construction, before the view is attached to a window.
    adView.load();
    // The animator drives this whole container, not just the ad view.
    adController = new VisibilityAnimator(this);
  }

  /**
   * Only idle ticks count. Starting from 5, the first idle tick shows the ad and drops the count
   * to 4. Four more ticks bring it to 0, the next resets it to 5, and the one after shows the ad
   * again, so a show comes every sixth idle tick.
   */
  public final void tick() {
    if (adController.isIdle()) {
      if (countdown <= 0) {
        countdown = 5;
      } else if (countdown < 5) {
        countdown--;
      } else {
        adController.show();
        countdown--;
      }
    }
  }

  public final void refresh() {
    // Only hides the container. The countdown is left untouched, so the next show follows the
    // current cycle.
    adController.hide();
  }
}
