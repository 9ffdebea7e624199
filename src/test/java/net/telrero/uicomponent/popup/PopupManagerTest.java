package net.telrero.uicomponent.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    static final class HostDialog extends Dialog implements PopupDialogHost {
        HostDialog(Context context) {
            super(context);
        }

        @Override
        public void onAttach(DialogListener listener) {
            setOnDismissListener(listener);
            setOnCancelListener(listener);
        }
    }

    static final class Popup extends AbstractPopupDialog<HostDialog> {
        private final int type;

        Popup(PopupManager manager, int type) {
            super(manager);
            this.type = type;
        }

        @Override
        protected boolean shouldShow() {
            return type != 9;
        }

        @Override
        protected HostDialog createDialog() {
            return new HostDialog(manager.getContext());
        }

        @Override
        public int getType() {
            return type;
        }
    }

    @Test
    public void queuedPopupsShowOneAfterAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Popup> made = new ArrayList<>();
        PopupManager manager = new PopupManager(activity, new PopupActionFactory() {
            @Override
            public AbstractPopupDialog create(PopupManager m, int type, Object... args) {
                Popup p = new Popup(m, type);
                made.add(p);
                return p;
            }
        });

        assertTrue(manager.showPopup(1));
        assertFalse("queued behind the visible one", manager.showPopup(2));
        assertFalse("same type as the visible one", manager.showPopup(1));
        assertTrue(made.get(0).getDialog().isShowing());
        assertFalse(made.get(1).getDialog().isShowing());

        made.get(0).dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(made.get(0).getDialog().isShowing());
        assertTrue("next in the queue", made.get(1).getDialog().isShowing());

        made.get(1).dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse("a popup that should not show is intercepted", manager.showPopup(9));

        // an intercepted popup in the queue does not hold back the one behind it
        assertTrue(manager.showPopup(3));
        assertFalse(manager.showPopup(9));
        assertFalse(manager.showPopup(4));
        made.get(made.size() - 3).dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(made.get(made.size() - 1).getDialog().isShowing());
    }
}
