/*
 * A Picasso transformation that redraws each bitmap through RoundedDrawable using the builder's
 * scale type, corner radii, border width, border color and oval flag. It also derives the cache
 * key from those settings. The builder's fields are read on every call, so changing the builder
 * after build affects later transforms and keys.
 */
package net.telrero.browsermini.util;

import android.graphics.Bitmap;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.Transformation;

import java.util.Arrays;

/**
 * Rounded Corner Image Transform Class.
 */
final class RoundedTransformation implements Transformation {

	/** RoundedTransformBuilder object. */
	final RoundedTransformBuilder builder;

	/**
	 * Constructor.
	 * @param builder RoundedTransformBuilder object.
	 */
	RoundedTransformation(RoundedTransformBuilder builder) {
		this.builder = builder;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = RoundedDrawable.fromBitmap(source).setScaleType(this.builder.scaleType)
				.setCornerRadius(this.builder.cornerRadii[0], this.builder.cornerRadii[1], this.builder.cornerRadii[2], this.builder
						.cornerRadii[3]).setBorderWidth(this.builder.borderWidth).setBorderColor(this.builder.borderColor)
				.setOval(this.builder.oval).toBitmap();

		// Picasso expects the input to be recycled when a different bitmap is returned. The check
		// avoids recycling the output itself.
		if (!source.equals(output)) {
			source.recycle();
		}

		return output;
	}

	@Override
	public String key() {
		// Radii, border width, border color and the oval flag form the key, so differently styled
		// results are cached separately; e.g. after setCornerRadius the key begins "r:[5.0, 5.0,
		// 5.0, 5.0]b:0.0".
		return "r:" + Arrays.toString(this.builder.cornerRadii) +
				"b:" + this.builder.borderWidth +
				"c:" + this.builder.borderColor +
				"o:" + this.builder.oval;
	}

}
