/*
 * Base for loaders that show a ready ad in a full-screen dialog: BaseAdsLoader.onSuccess calls
 * onAdReady once the callback allows the ad, and onAdReady asks the subclass for a view, wraps it
 * in a FullscreenDialog and shows it. The dialog's show, cancel and dismiss listeners report to
 * both the view and the display listener.
 */
package net.telrero.adssdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

import net.telrero.adssdk.model.AdsModel;

public abstract class PopUpAdsLoader<T extends AdsModel, V extends View & AdsDisplayInterface> extends BaseAdsLoader<T> implements OnAction, PopUpAdsLoaderInterface<T, V> {

    /**
     * Replaced each time onAdReady shows an ad, so dismiss and subclass close actions act on the
     * latest dialog.
     */
    protected FullscreenDialog dialog;

    public PopUpAdsLoader(AdsManager adsManager, AdsSize adSize, Context context, AdsCallback callback, AdsDisplayInterface<T> adsDisplayInterface) {
        super(adsManager, adSize, context, callback, adsDisplayInterface);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onAdReady(AdsManager adsManager, AdsSize adSize, T ads, BaseAdsLoader<T> adsLoader) {
        super.onAdReady(adsManager, adSize, ads, adsLoader);

        V view = null;
        // Nothing is shown when the model has no data or the activity is finishing; context must
        // be an Activity, otherwise this cast throws ClassCastException.
        if (ads.getData() != null && !((Activity) this.context).isFinishing()) {
            try {
                // With a callback, shouldDisplay is asked once more before the view is built; with
                // a null callback the view is built and shown without asking.
                if(this.callback != null) {
                    if(this.callback.shouldDisplay(ads)) {
                        view = loadViewObject(ads);
                        this.dialog = createDialog(view, ads);
                        this.dialog.show();
                    }
                } else {
                    view = loadViewObject(ads);
                    this.dialog = createDialog(view, ads);
                    this.dialog.show();
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each listener gets this loader, the view and the model, so every dialog event reaches both
     * the view and displayListener with the same ad.
     */
    private FullscreenDialog createDialog(V view, T ads) {
        FullscreenDialog dialog = new FullscreenDialog(this.context);
        dialog.setContentView(view);
        dialog.setOnShowListener(new ShowListener(this, view , ads));
        dialog.setOnCancelListener(new CancelListener(this, view, ads));
        dialog.setOnDismissListener(new DismissListener(this, view, ads));
        return dialog;
    }

    @Override
    public void dismiss() {
        // Does nothing when no ad was shown or the dialog is already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
