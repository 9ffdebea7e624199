package net.telrero.browsermini.activity;

final class GeolocationDenyListener implements cn.pedant.SweetAlert.o.a_2 {
    final GeolocationPrompt prompt;

    GeolocationDenyListener(final GeolocationPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void a(final cn.pedant.SweetAlert.o sweetAlertDialog) {
        // Denies location to the origin, and retain = true keeps the decision.
        this.prompt.callback.invoke(this.prompt.origin, false, true);
        sweetAlertDialog.dismiss();
    }
}
