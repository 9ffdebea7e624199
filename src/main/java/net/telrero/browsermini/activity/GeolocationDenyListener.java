/*
 * Cancel button of the geolocation prompt: denies location access to the prompt's origin, with
 * retain set to true so the refusal is kept, then closes the dialog.
 */
package net.telrero.browsermini.activity;

final class GeolocationDenyListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final GeolocationPrompt prompt;

    GeolocationDenyListener(final GeolocationPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        this.prompt.callback.invoke(this.prompt.origin, false, true);
        sweetAlertDialog.dismiss();
    }
}
