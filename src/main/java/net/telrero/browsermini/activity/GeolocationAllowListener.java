/*
 * Confirm button of the geolocation prompt: grants location access to the prompt's origin with
 * retain set to true, so the choice is remembered, then closes the dialog.
 */
package net.telrero.browsermini.activity;

final class GeolocationAllowListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final GeolocationPrompt prompt;

    GeolocationAllowListener(final GeolocationPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        this.prompt.callback.invoke(this.prompt.origin, true, true);
        sweetAlertDialog.dismiss();
    }
}
