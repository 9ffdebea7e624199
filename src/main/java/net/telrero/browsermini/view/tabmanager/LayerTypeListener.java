package net.telrero.browsermini.view.tabmanager;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Keeps tabControl on a hardware layer: start sets it, and end and cancel both clear it.
 */
final class LayerTypeListener implements ViewPropertyAnimatorListener {
	private final TabManagerView tabManagerView;

	LayerTypeListener(TabManagerView tabManagerView) {
		this.tabManagerView = tabManagerView;
	}

	@Override
	public void onAnimationStart(View view) {
		tabManagerView.tabControl.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	@Override
	public void onAnimationEnd(View view) {
		tabManagerView.tabControl.setLayerType(View.LAYER_TYPE_NONE, null);
	}

	@Override
	public void onAnimationCancel(View view) {
		tabManagerView.tabControl.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
