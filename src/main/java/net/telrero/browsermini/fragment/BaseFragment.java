package net.telrero.browsermini.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.R;

/**
 * Base for fragments that inflate one layout once per instance; initViews and then loadData run
 * only on the first onCreateView.
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;

	/**
	 * 初始化视图
	 */
	protected abstract void initViews(View rootView);

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is created once and reused on later calls
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.history_fragment, container,
					false);
			initViews(rootView);
			loadData();
		}

		return rootView;
	}

	/**
	 * Runs before super so the cached view has no old parent when onCreateView returns it again.
	 */
	@Override
	public void onDestroyView() {
		// Detach the cached view so it can be attached again later
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		super.onDestroyView();
	}

}
