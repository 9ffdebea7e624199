/*
 * Handles the add-tab button in the tab manager. It adds a tab to whichever stack is showing,
 * refreshes that stack's adapter and scrolls to the new last card. Taps are ignored while the
 * current stack reports a pending action.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import net.telrero.browsermini.util.Logger;

final class AddTabClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;

    AddTabClickListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Logger.log("tabManagerGroupView.getCurrentStack().isPendingAction() " + this.activity.tabManagerView.getCurrentStack().isPendingAction());
        if (!this.activity.tabManagerView.getCurrentStack().isPendingAction()) {
            // Position 0 adds to the normal tab list. Any other position adds with the incognito
            // flag set to true, which is why the scroll index there comes from
            // getIncognitoTabEntities.
            if (this.activity.tabManagerView.getCurrentTabPos() == 0) {
                this.activity.tabManager.addTab();
                this.activity.tabManager.getNormalAdapter().notifyDataSetChanged();
                // The new tab is last, so if there are 3 tabs after adding, the stack scrolls to
                // index 2.
                this.activity.tabManagerView.getCurrentStack().scrollToTab(this.activity.tabManager.getTabInfos().size() - 1);
            }
            else {
                this.activity.tabManager.addTab("yolo:home", true, null, true);
                this.activity.tabManagerView.getIncognitoStack().getStackAdapter().notifyDataSetChanged();
                this.activity.tabManagerView.getCurrentStack().scrollToTab(this.activity.tabManager.getIncognitoTabEntities().size() - 1);
            }
        }
    }
}
