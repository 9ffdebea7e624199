/*
 * Routes a click to the tab host of the address layout it was built with, by calling
 * showAchievement on it.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

final class AchievementClickListener implements View.OnClickListener {

    final AddressLayout layout;

    AchievementClickListener(AddressLayout addressLayout) {
        layout = addressLayout;
    }

    @Override
    public final void onClick(View v) {
        layout.tabHost.showAchievement();
    }
}
