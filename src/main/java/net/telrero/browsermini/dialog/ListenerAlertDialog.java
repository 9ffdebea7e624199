/*
 * Alert dialog that registers itself as its own show, dismiss and cancel listener and forwards
 * each event to every DialogListener attached through onAttach, in attachment order.
 * ListenerBuilder copies the base builder's fields onto a new instance; SetDefaultBrowserDialog
 * and UpdateAvailableDialog build their dialogs with it.
 */
package net.telrero.browsermini.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cn.pedant.SweetAlert.s;

import net.telrero.uicomponent.popup.DialogListener;
import net.telrero.uicomponent.popup.PopupDialogHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerAlertDialog extends s implements DialogListener, PopupDialogHost {

    /**
     * Duplicates are kept, so a listener attached twice receives each event twice.
     */
    private List<DialogListener> listeners;

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // This iterates an ArrayList, so a listener that attaches another listener during a
        // callback triggers ConcurrentModificationException.
        final Iterator<DialogListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCancel(dialogInterface);
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final Iterator<DialogListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDismiss(dialogInterface);
        }
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final Iterator<DialogListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShow(dialogInterface);
        }
    }

    @Override
    public final void onAttach(final DialogListener dialogListener) {
        this.listeners.add(dialogListener);
    }

    public ListenerAlertDialog(Context context, int alertType) {
        super(context, alertType);
        // The list is created before the self-registrations below, so dispatch never meets a null
        // list.
        this.listeners = new ArrayList<DialogListener>();
        this.setOnShowListener(this);
        this.setOnDismissListener(this);
        // These calls take the dialog's single listener slots, so other code must use onAttach;
        // calling these setters again would replace the fan-out.
        this.setOnCancelListener(this);
    }

    protected static final class ListenerBuilder extends cn.pedant.SweetAlert.e {

        private Context context;

        @Override
        public final s a() {
            return build();
        }

        public final ListenerAlertDialog build() {
            // Unlike FlagBuilder.build, b is passed through with no fallback when it is zero.
            final ListenerAlertDialog sweetAlertDialog = new ListenerAlertDialog(this.context, this.b);
            sweetAlertDialog.a(this.a);
            sweetAlertDialog.b(this.d);
            if (this.e != null) {
                sweetAlertDialog.a(this.e);
            }
            if (this.g_3 != 0) {
                sweetAlertDialog.a(this.g_3);
            }
            else {
                sweetAlertDialog.a(cn.pedant.SweetAlert.g.a);
            }
            sweetAlertDialog.a(this.c);
            return sweetAlertDialog;
        }

        public ListenerBuilder(Context context) {
            super(context);
            this.context = context;
        }

    }

}
