package net.telrero.browsermini.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Rounded Corner Image Transform Builder Class.
 */
public final class RoundedTransformBuilder {

	/** Corner radius. */
	float[] cornerRadii = new float[]{0.f, 0.f, 0.f, 0.f};

	/** is circle(oval). */
	boolean oval = false;
	
	/** Border thickness. */
	float borderWidth = 0f;
	
	/** Border Color. */
	ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
	
	/** ScaleType. */
	ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

	/** DisplayMetrics object. */
	private final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

	/**
	 * Creates the transformation for these settings.
	 * 
	 * @return The Transform used by Picasso.
	 */
	public Transformation build() {
		// The transformation keeps a reference to this builder rather than a copy, so later setter
		// calls change its output and its key.
		return new RoundedTransformation(this);
	}
	
	/**
	 * Set corner radius.
	 */
	public RoundedTransformBuilder setCornerRadius() {
		// All four corner radii are set to the same fixed 5; only the order of these indices is
		// passed to RoundedDrawable.
		this.cornerRadii[0] = 5f;
		this.cornerRadii[1] = 5f;
		this.cornerRadii[2] = 5f;
		this.cornerRadii[3] = 5f;
		return this;
	}
	
	/**
	 * Clear border thickness.
	 */
	public RoundedTransformBuilder clearBorderWidth() {
		this.borderWidth = 0f;
		return this;
	}

	/**
	 * Set transparent border.
	 */
	public RoundedTransformBuilder setBorderTransparent() {
		// Keeps borderWidth as set; only the border colour becomes fully transparent.
		this.borderColor = ColorStateList.valueOf(Color.TRANSPARENT);
		return this;
	}
}
