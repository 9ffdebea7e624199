/*
 * Cancelable, title-less dialog showing the loading_dialog layout; its ProgressLoading view is
 * shown when the dialog starts and hidden when it stops.
 */
package net.telrero.browsermini.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import net.telrero.browsermini.R;

public final class LoadingDialog extends Dialog {
    private ProgressLoading progressLoading;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.loading_dialog);
        this.setCancelable(true);
        progressLoading = (ProgressLoading) findViewById(R.id.progessLoading);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        progressLoading.show();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        progressLoading.hide();
    }
}
