/*
 * Holds a callback and a refused permission; PermissionCallback posts it to its looper for each
 * result that is not granted.
 */
package net.telrero.browsermini.preferences;

final class PermissionDeniedRunnable implements Runnable {

    final PermissionCallback callback;
    final String permission;

    PermissionDeniedRunnable(PermissionCallback callback, String permission) {
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public final void run() {

    }
}
