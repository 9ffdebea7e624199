/*
 * Popup of type 2 offering an app update. shouldShow always returns true, and createDialog builds
 * a ListenerAlertDialog whose message includes the version from the UpdateInfo that DialogFactory
 * passes in. Its cancel and update buttons are wired to CancelUpdateListener and
 * UpdateClickListener.
 */
package net.telrero.browsermini.dialog;

import android.app.Dialog;

import net.telrero.browsermini.R;
import net.telrero.uicomponent.popup.AbstractPopupDialog;
import net.telrero.uicomponent.popup.PopupManager;
import net.telrero.update.sdk.UpdateInfo;

public final class UpdateAvailableDialog extends AbstractPopupDialog {

    @Override
    protected final boolean shouldShow() {
        return true;
    }

    @Override
    protected final Dialog createDialog() {
        final ListenerAlertDialog.ListenerBuilder listenerBuilder = new ListenerAlertDialog.ListenerBuilder(this.manager.getContext());
        listenerBuilder.a(cn.pedant.SweetAlert.d_2.b);
        listenerBuilder.a(this.manager.getContext().getString(R.string.update_available));
        // updateInfo must be non-null here, because getVersion is called on it directly.
        listenerBuilder.b(this.manager.getContext().getString(R.string.update_message_version, this.updateInfo.getVersion()));
        listenerBuilder.a(this.manager.getContext().getString(R.string.cancel), cn.pedant.SweetAlert.e.b_2.b, new CancelUpdateListener(this));
        listenerBuilder.a(this.manager.getContext().getString(R.string.update), cn.pedant.SweetAlert.e.b_2.a, new UpdateClickListener(this));
        return listenerBuilder.build();
    }

    @Override
    public final int getType() {
        return 2;
    }

    /**
     * Set once at construction and read only when the dialog is built.
     */
    private final UpdateInfo updateInfo;

    public UpdateAvailableDialog(PopupManager manager, UpdateInfo updateInfo) {
        super(manager);
        this.updateInfo = updateInfo;
    }
}
