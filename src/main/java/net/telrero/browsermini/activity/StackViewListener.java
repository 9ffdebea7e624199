/*
 * Reacts when the visible tab stack runs out of cards by adding a home tab to that mode's list and
 * refreshing the stack. The tab counts are logged first.
 */
package net.telrero.browsermini.activity;

import net.telrero.browsermini.util.Logger;

final class StackViewListener implements com.bartoszlipinski.flippablestackview.OnStackEmptyListener {
   final YoloBrowserV2Activity activity;

    StackViewListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStackEmpty() {
        Logger.log("tabManagerGroupView.getCurrentTabPos() " + this.activity.tabManagerView.getCurrentTabPos());
        Logger.log("tabManager.getTabInfos().size() " + this.activity.tabManager.getTabInfos().size());
        Logger.log("tabManager.getIncognitoTabEntities().size() " + this.activity.tabManager.getIncognitoTabEntities().size());
        // Nothing happens while the manager view is animating, so a stack that empties mid-switch
        // is left as it is.
        if (!this.activity.tabManagerView.isAnimating()) {
            // Position 0 checks the normal list and adds with the incognito flag false. Any other
            // position checks the incognito list and adds with true.
            if (this.activity.tabManagerView.getCurrentTabPos() == 0) {
                if (this.activity.tabManager.getTabInfos().size() == 0) {
                    this.activity.tabManager.addTab("yolo:home", false, null, true);
                    // The adapter is notified before refreshStack, so the stack rebuilds from a
                    // list that already holds the new tab.
                    this.activity.tabManagerView.getCurrentStack().getStackAdapter().notifyDataSetChanged();
                    this.activity.tabManagerView.getCurrentStack().refreshStack();
                }
            } else if (this.activity.tabManager.getIncognitoTabEntities().size() == 0) {
                this.activity.tabManager.addTab("yolo:home", true, null, true);
                this.activity.tabManagerView.getCurrentStack().getStackAdapter().notifyDataSetChanged();
                this.activity.tabManagerView.getCurrentStack().refreshStack();
            }
        }
    }
}
