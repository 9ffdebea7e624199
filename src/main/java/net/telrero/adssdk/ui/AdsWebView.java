package net.telrero.adssdk.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import net.telrero.adssdk.AdsDisplayInterface;
import net.telrero.adssdk.AdsManager;
import net.telrero.adssdk.model.AdsModel;

/**
 * Base for web-based ad views. Subclasses must declare a constructor that takes only a Context,
 * because createView invokes it reflectively, and pass that Context on.
 */
public abstract class AdsWebView<T extends AdsModel> extends WebView implements AdsDisplayInterface<T> {
    public static final <V extends AdsWebView> AdsWebView createView(Context context, Class<V> viewClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        AdsWebView view = viewClass.getDeclaredConstructor(Context.class).newInstance(context);
        // The created view fills its parent in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onHide(AdsManager adsManager, T ads) {

    }

    protected AdsWebView(Context context) {
        super(context);
    }
}
