/*
 * Three-dot loading indicator drawn by AnimationView: three same-size, same-color CircleShapes in
 * a row, each driven by its own YoyoTween. Styled attributes set dot size, gap, color and tween
 * duration. startLoading resets the dots to scale 0, and LoadingHandler attaches the tweens at
 * staggered delays: the left dot first, then the middle one, then the right one. stopLoading drops
 * pending messages and hides the view.
 */
package net.telrero.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ixnebex.canvasanimation.shape.CircleShape;
import com.ixnebex.canvasanimation.c.YoyoTween;
import com.ixnebex.canvasanimation.view.AnimationView;

import java.lang.ref.WeakReference;

public class ProgressLoading extends AnimationView {

	private CircleShape firstDot, secondDot, thirdDot;

	/**
	 * Subtracted from half the width and height in onSizeChanged to place the middle dot.
	 */
	private float size;

	private int color;

	private int duration;

	/**
	 * Used as the horizontal gap between neighbouring dots, not as a stroke.
	 */
	private int strokeWidth;

	private YoyoTween firstAnimator;

	private YoyoTween secondAnimator;

	private YoyoTween thirdAnimator;

	private LoadingHandler handler;

	public ProgressLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation(context, attrs);
	}

	public ProgressLoading(Context context) {
		super(context);
		initAnimation(context, null);
	}

	private void initAnimation(Context context, AttributeSet attrs) {
		handler = new LoadingHandler(this);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				ResourceIds.StyleableIds.ATTRS_S, 0, 0);
		// Defaults apply when the attributes are absent: size 20 and gap 5 in pixels, and duration
		// 600 milliseconds.
		size = a.getDimension(
				ResourceIds.StyleableIds.VALUE_ZERO, 20);
		strokeWidth = (int) a.getDimension(
				ResourceIds.StyleableIds.VALUE_ONE, 5);
		color = a.getColor(ResourceIds.StyleableIds.VALUE_TWO,
				0xff0000ff);
		duration = a.getInteger(
				ResourceIds.StyleableIds.VALUE_THREE, 600);
		a.recycle();
		// These positions are placeholders; onSizeChanged sets the real ones once the view has a
		// size.
		firstDot = new CircleShape(size, 0, 0, color);
		secondDot = new CircleShape(size, 0, firstDot.getTop(), color);
		secondDot.setLayer(7777);
		thirdDot = new CircleShape(size, 0, firstDot.getTop(), color);

		firstAnimator = new YoyoTween(firstDot, duration);
		secondAnimator = new YoyoTween(secondDot, duration);
		thirdAnimator = new YoyoTween(thirdDot, duration);
		firstDot.centerPivot();
		secondDot.centerPivot();
		thirdDot.centerPivot();
		this.setAnimatable(firstDot);
		this.setAnimatable(secondDot);
		this.setAnimatable(thirdDot);
	}

	@Override
	protected final void setup(Context context) {

	}

	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		// In a 200x100 view with size 20, the middle dot gets top 30 and left 80; the side dots
		// sit strokeWidth away on either side.
		firstDot.setTop(newHeight / 2 - size);
		firstDot.setLeft(newWidth / 2 - size);
		secondDot.setTop(firstDot.getTop());
		secondDot.setLeft(firstDot.getLeft() - strokeWidth
				- secondDot.getWidth());
		thirdDot.setTop(firstDot.getTop());
		thirdDot.setLeft(firstDot.getLeft() + strokeWidth
				+ firstDot.getWidth());
		invalidate();
	}

	public final void startLoading() {
		// Clearing first means a restart never leaves earlier delayed messages behind to attach a
		// tween twice.
		stopLoading();
		setVisibility(View.VISIBLE);

		firstDot.setScale(0);
		firstDot.clearActions();
		secondDot.setScale(0);
		secondDot.clearActions();
		thirdDot.setScale(0);
		thirdDot.clearActions();
		firstAnimator.resetDirection();
		secondAnimator.resetDirection();
		thirdAnimator.resetDirection();
		handler.sendEmptyMessageDelayed(2, 0);
		// With duration 600, the tweens start at 0, 200 and 400 ms; integer division truncates, so
		// 100 gives 0, 33 and 66.
		handler.sendEmptyMessageDelayed(1, duration / 3);
		handler.sendEmptyMessageDelayed(3, duration / 3 * 2);
		startAnimation();
	}

	public final void stopLoading() {
		handler.removeCallbacksAndMessages(null);
		setVisibility(View.GONE);
		stopAnimation();
	}

	/**
	 * Holds the view weakly so delayed messages do not keep a discarded view alive.
	 */
	static final class LoadingHandler extends Handler {

		private WeakReference<ProgressLoading> target;

		public LoadingHandler(ProgressLoading loading) {
			target = new WeakReference<ProgressLoading>(loading);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			ProgressLoading loading = target.get();
			// If the view has been collected, the message is dropped.
			if (loading != null) {
				if (msg.what == 1) {
					loading.firstDot.addAction(
							loading.firstAnimator);
				} else if (msg.what == 2) {
					loading.secondDot.addAction(
							loading.secondAnimator);
				} else if (msg.what == 3) {
					loading.thirdDot.addAction(loading.thirdAnimator);
				}
			}
		}
	}
}
