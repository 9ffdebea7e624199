package net.telrero.browsermini.dialog;

import cn.pedant.SweetAlert.s;

import net.telrero.browsermini.util.AppMarketLauncher;

final class UpdateClickListener implements s.a_2 {
    final UpdateAvailableDialog owner;

    @Override
    public final void onClick(final s s) {
        // Opens the market listing for the package net.telrero.browsermini, the same name
        // SetDefaultBrowserDialog checks.
        AppMarketLauncher.openMarket(this.owner.manager.getContext(), "net.telrero.browsermini");
    }

    UpdateClickListener(UpdateAvailableDialog owner) {
        this.owner = owner;
    }
}
