/*
 * Hosts two flippable tab stacks, one for normal tabs and one for incognito tabs, both at the
 * origin, plus a tab control bar laid along the bottom edge. selectTab picks which stack is
 * current and can cross-fade the two with a pair of ViewFadeAnimator shapes, whose start and end
 * callbacks come back here to set the animating flag. Both stacks report state changes here, but
 * only the current stack's events go on to the flip helper and drive the bar's slide and fade.
 * onFinishInflate must run before the other methods, and initFlipHelper before any stack event or
 * tab manager call.
 */
package net.telrero.browsermini.view.tabmanager;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;
import com.bartoszlipinski.flippablestackview.OnStackEmptyListener;
import com.bartoszlipinski.flippablestackview.Orientation;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.view.AnimationViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.FlipStackAnimatonHelper;
import net.telrero.browsermini.controllerv2.TabManager;
import net.telrero.browsermini.util.Logger;

public class TabManagerView extends AnimationViewGroup implements
		FlippableStateStackView.OnStateChangeListener, ShapeActionListener {

	/**
	 * Null until initFlipHelper is called; the stack callbacks, onConfigChange and both
	 * openTabManager methods all call into it.
	 */
	private FlipStackAnimatonHelper flipHelper;

	private FlippableStateStackView incognitoStack;
	private FlippableStateStackView normalStack;
	/**
	 * Points at normalStack or incognitoStack, as chosen by selectTab; stack callbacks from the
	 * other stack are ignored.
	 */
	private FlippableStateStackView currentStack;
	/**
	 * Last position accepted by selectTab; 0 means the normal stack.
	 */
	private int selectedTab;
	private ViewFadeAnimator normalFader;
	private ViewFadeAnimator incognitoFader;
	/**
	 * Package-visible so LayerTypeListener can switch its layer type.
	 */
	View tabControl;
	/**
	 * this is for view alpha animation
	 */

	private boolean animating;

	public TabManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setup() {
	}

	public void initFlipHelper(YoloBrowserV2Activity activity) {
		flipHelper = new FlipStackAnimatonHelper(this, activity);
	}

	public void setAdapters(TabManager.OverviewAdapter normal, TabManager.OverviewAdapter incog) {
		normalStack.setStackAdapter(normal);
		incognitoStack.setStackAdapter(incog);
	}

	public FlippableStateStackView getCurrentStack() {
		return currentStack;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		incognitoStack = (FlippableStateStackView) findViewById(R.id.incognitoTabs);
		normalStack = (FlippableStateStackView) findViewById(R.id.normalTabs);
		// The incognito stack starts OPEN and the normal stack starts COLLAPSED.
		incognitoStack.initStack(
				Orientation.HORIZONTAL,
				FlippableStateStackView.State.OPEN);
		normalStack.initStack(
				Orientation.HORIZONTAL,
				FlippableStateStackView.State.COLLAPSED);
		tabControl = findViewById(R.id.tabControl);
		// Both stacks report to this view and each gets its own fader; tab 0 is then selected
		// without animation so currentStack is set before any stack callback arrives.
		incognitoStack.addOnStateChangeListener(this);
		normalStack.addOnStateChangeListener(this);
		normalFader = new ViewFadeAnimator(normalStack);
		incognitoFader = new ViewFadeAnimator(incognitoStack);
		selectTab(0, false);
	}

	/**
	 * Calls made while a fade runs are dropped, leaving selectedTab and currentStack unchanged.
	 * Position 0 picks the normal stack and any other value picks the incognito stack, but the
	 * incognito control is marked selected only for exactly 1. Without animation only the
	 * selection changes, not the stacks' alpha or visibility.
	 */
	public void selectTab(int pos, boolean animated) {
		if (!animating) {
			selectedTab = pos;
			if (pos == 0) {
				currentStack = normalStack;
			} else {
				currentStack = incognitoStack;
			}
			tabControl.findViewById(R.id.igconito).setSelected(pos == 1);
			if (animated) {
				if (pos == 0) {
					normalFader.fadeIn(this);
					incognitoFader.fadeOut(this);
				} else {
					incognitoFader.fadeIn(this);
					normalFader.fadeOut(this);
				}
				// Both faders report their start and end back to this view through the
				// ShapeActionListener methods below.
				setAnimatable(normalFader);
				setAnimatable(incognitoFader);
				startAnimation();
			}
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	public FlippableStateStackView getIncognitoStack() {
		return incognitoStack;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// The bar sits on the bottom edge at full width: with a height of 1000 and a bar measured
		// at 120, it spans 880 to 1000. The stacks overlap at the top-left at their measured
		// sizes.
		int toolbarHeight = b - t;

		int vPadding = toolbarHeight;

		incognitoStack.layout(0, 0, incognitoStack.getMeasuredWidth(),
				incognitoStack.getMeasuredHeight());
		normalStack.layout(0, 0, normalStack.getMeasuredWidth(),
				normalStack.getMeasuredHeight());
		tabControl.layout(0, vPadding - tabControl.getMeasuredHeight(), r - l,
				vPadding);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED; each
		// child is measured against the parent's own specs.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);

		measureChild(normalStack, widthMeasureSpec, heightMeasureSpec);
		measureChild(incognitoStack, widthMeasureSpec, heightMeasureSpec);
		measureChild(tabControl, widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	public void onStart(FlippableStateStackView flippableStackView, int newState) {
		Logger.log("");
		// A COLLAPSED target hides the bar and any other state shows it.
		if (flippableStackView == currentStack) {
			flipHelper.onStart(flippableStackView, newState);
			if (newState == FlippableStateStackView.State.COLLAPSED) {
				animateToolbar(true);
			} else {
				animateToolbar(false);
			}
		}
	}

	/**
	 * With state true the bar starts in place at full alpha, then slides down by its own height
	 * while fading out. With false it starts one view height below at alpha 0, then slides up to 0
	 * while fading in. The hardware layer set here is cleared by LayerTypeListener when the
	 * animation ends or is cancelled.
	 */
	private void animateToolbar(boolean state) {
		tabControl.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		tabControl.setVisibility(View.VISIBLE);
		ViewCompat.setTranslationY(tabControl, state ? 0.0F : getHeight());
		ViewCompat.setAlpha(tabControl, state ? 1.0F : 0.0F);
		ViewCompat.animate(tabControl)//
				.translationY(state ? tabControl.getHeight() : 0.0F)//
				.alpha(state ? 0.0F : 1.0F)//
				.setListener(new LayerTypeListener(this))//
				.start();
	}

	@Override
	public void onUpdate(FlippableStateStackView flippableStackView,
			int newState, float savedProgress, float stayProgress, float deg) {
		if (flippableStackView == currentStack) {
			flipHelper.onUpdate(flippableStackView, newState, savedProgress,
					stayProgress, deg);
		}
	}

	@Override
	public void onFinished(FlippableStateStackView flippableStackView,
			int newState) {
		Logger.log("");
		if (flippableStackView == currentStack) {
			tabControl.setLayerType(View.LAYER_TYPE_NONE, null);
			flipHelper.onFinished(flippableStackView, newState);
			// The bar stays invisible after a collapse so it cannot take touches once it has faded
			// away.
			tabControl.setVisibility(newState == FlippableStateStackView.State.COLLAPSED ? View.INVISIBLE
					: View.VISIBLE);
		}
	}

	@Override
	public final void onStart(Shape shape, Tween tween) {
		// Set when a fader's tween starts; while it is true, selectTab ignores calls.
		animating = true;
	}

	@Override
	public final void onUpdate(Shape shape, float progress, Tween tween) {
	}

	@Override
	public final void onEnd(Shape shape, Tween tween) {
		// Cleared by whichever fader ends first, and the bar's vertical offset is put back to 0.
		animating = false;
		setAnimatableTarget(shape);
		stopAnimationIfEmpty();
		tabControl.setTranslationY(0);
	}

	public void onConfigChange() {
		flipHelper.onConfigChange();
	}

	public void openTabManager(boolean doAnim) {
		flipHelper.openTabManager(doAnim);
	}

	public void openTabManagerAt(int pos) {
		flipHelper.openTabManager(false, pos);
	}

	public int getCurrentTabPos() {
		return selectedTab;
	}

	public void setStackListener(OnStackEmptyListener listener) {
		// The same listener is added to both stacks.
		normalStack.addOnStackEmptyListener(listener);
		incognitoStack.addOnStackEmptyListener(listener);
	}

}
