package net.bribeza.ui.dragrecycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ViewGeometry {

	private static final Rect tmpRect = new Rect();

	private static final Canvas canvas = new Canvas();
	static {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
	}

	private static final Pattern trimPattern = Pattern
			.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");

	static int[] debugColors = new int[] { Color.RED, Color.GREEN,
			Color.BLUE };
	static int colorIndex = 0;

	private static final int[] scratchOffset = new int[2];
	private final static int[] scratchPoint = new int[2];

	/**
	 * Maps a point given in the coordinates of a descendant view into the
	 * coordinates of one of its ancestors.
	 * @param descendent view whose coordinates are given
	 * @param ancestor ancestor view of descendent
	 * @param coord [x,y] point, replaced by the mapped point
	 * @return the accumulated horizontal scale along the chain
	 */
	public static float mapToAncestor(View descendent, View ancestor,
			int[] coord) {
		// Collects views from descendent up to, but not including, ancestor. If ancestor is never
		// reached, the chain ends at the root and the result is in root coordinates.
		ArrayList<View> ancestorChain = new ArrayList<View>();
		float[] pt = { coord[0], coord[1] };
		View v = descendent;
		while (v != ancestor && v != null) {
			ancestorChain.add(v);
			v = (View) v.getParent();
		}

		final int count = ancestorChain.size();
		float scaleX = 1f;
		for (int i = 0; i < count; i++) {
			View v0 = ancestorChain.get(i);
			// the descendant's own scroll is not applied
			if (v0 != descendent) {
				pt[0] -= v0.getScrollX();
				pt[1] -= v0.getScrollY();
			}

			// Per level: drop this view's scroll, apply its transform, then add its offset in its
			// parent. An untransformed child at left 40 turns x = 10 into 50.
			v0.getMatrix().mapPoints(pt);
			pt[0] += v0.getLeft();
			pt[1] += v0.getTop();
			// Only horizontal scale is multiplied, and callers use it for both axes. Levels at 0.5
			// and 2 give 1.
			scaleX *= v0.getScaleX();
		}

		// Rounded to the nearest pixel.
		coord[0] = Math.round(pt[0]);
		coord[1] = Math.round(pt[1]);
		return scaleX;
	}

	private static boolean debugEnabled = Log.isLoggable(
			"launcher_force_rotate", Log.VERBOSE);
}
