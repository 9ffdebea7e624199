/*
 * Tracks the requested permissions a caller still waits for and signals the outcome through
 * runnables posted to the main looper. onPermissionResult returns true once no further results are
 * needed: after any denial, or when the last pending permission is granted.
 */
package net.telrero.browsermini.preferences;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {

    private final Set<String> pendingPermissions = new HashSet<>(1);

    private Looper looper = Looper.getMainLooper();

    public abstract void onAllPermissionsGranted();

    public final synchronized boolean onPermissionResult(String permission, int result) {
        boolean finished = true;
        if (result == PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.remove(permission);
            // A grant for a permission that was never added still counts. For example, with {A, B}
            // pending, granting A returns false, and granting B empties the set and posts the
            // finish.
            if (pendingPermissions.isEmpty()) {
                new Handler(this.looper).post(new CallbackFinishRunnable(this));
            } else {
                finished = false;
            }
        } else {
            new Handler(this.looper).post(new PermissionDeniedRunnable(this, permission));
        }
        return finished;
    }

    public final synchronized void addPendingPermissions(String[] permissions) {
        Collections.addAll(this.pendingPermissions, permissions);
    }
}
