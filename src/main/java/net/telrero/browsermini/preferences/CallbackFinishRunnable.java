/*
 * Posted once a callback's last pending permission is granted, so onAllPermissionsGranted runs on
 * its looper.
 */
package net.telrero.browsermini.preferences;

final class CallbackFinishRunnable implements Runnable {

    final PermissionCallback callback;

    CallbackFinishRunnable(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onAllPermissionsGranted();
    }
}
