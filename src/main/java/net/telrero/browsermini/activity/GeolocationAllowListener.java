package net.telrero.browsermini.activity;

final class GeolocationAllowListener implements cn.pedant.SweetAlert.o.a_2 {
    final GeolocationPrompt prompt;

    GeolocationAllowListener(final GeolocationPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void a(final cn.pedant.SweetAlert.o sweetAlertDialog) {
        // Grants location to the origin, and retain = true keeps the decision.
        this.prompt.callback.invoke(this.prompt.origin, true, true);
        sweetAlertDialog.dismiss();
    }
}
