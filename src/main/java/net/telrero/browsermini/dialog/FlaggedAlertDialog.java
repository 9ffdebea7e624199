/*
 * Alert dialog that adds window flags to its window when constructed; its builder copies the
 * collected builder fields onto the new dialog and substitutes defaults where those fields are
 * zero.
 */
package net.telrero.browsermini.dialog;

import android.content.Context;

import cn.pedant.SweetAlert.s;

public final class FlaggedAlertDialog extends s {

    public static final class FlagBuilder extends cn.pedant.SweetAlert.e {

        private int flags;

        @Override
        public final s a() {
            return build();
        }

        public FlagBuilder(Context context) {
            super(context);
            // Flags start at 2 and resetFlags restores that value; build passes them to the
            // constructor.
            this.flags = 2;
        }

        public final FlagBuilder resetFlags() {
            this.flags = 2;
            return this;
        }

        public final FlaggedAlertDialog build() {
            // A zero b is replaced with d_2.b before the dialog is created.
            if (this.b == 0)
                this.b = cn.pedant.SweetAlert.d_2.b;
            final FlaggedAlertDialog sweetAlertDialog = new FlaggedAlertDialog(this.f, this.b, this.flags);
            sweetAlertDialog.a(this.a);
            sweetAlertDialog.b(this.d);
            if (this.e != null)
                sweetAlertDialog.a(this.e);
            if (this.g_3 != 0)
                sweetAlertDialog.a(this.g_3);
            else
                sweetAlertDialog.a(cn.pedant.SweetAlert.g.a);
            sweetAlertDialog.a(this.c);
            return sweetAlertDialog;
        }

    }

    public FlaggedAlertDialog(Context context, int alertType, int flags) {
        super(context, alertType);
        // Dialog creates its window in its constructor, so the flags are applied before the dialog
        // is ever shown.
        this.getWindow().addFlags(flags);
    }

}
