/*
 * Single shared coordinator for runtime permission requests. requestPermissions registers the
 * caller's callback, answers already granted permissions at once, and asks the system only for
 * refused ones not already awaiting an answer. Before API 23, every permission is answered at once
 * from checkSelfPermission. notifyPermissionsChange later feeds the system's answers to every
 * registered callback. The manager-wide pending set keeps a permission from being requested again
 * while an earlier request for it awaits its answer.
 */
package net.telrero.browsermini.preferences;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PermissionManager {

    private static final String TAG = PermissionManager.class.getSimpleName();

    private static final String[] EMPTY_PERMISSIONS;

    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * Permissions with a system request in flight, across all callers; entries leave only in
     * notifyPermissionsChange.
     */
    private final Set<String> pendingPermissions = new HashSet<>(1);

    /**
     * Weak references let a callback's owner be collected while a request is pending. Such entries
     * are dropped at the next non-empty notification.
     */
    private final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    static {
        EMPTY_PERMISSIONS = new String[0];
    }

    private PermissionManager() {}

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    private synchronized void registerCallback(final String[] permissions, final PermissionCallback callback) {
        // A null callback is never registered: its request is still sent, but nobody is told the
        // answer.
        if (callback != null) {
            callback.addPendingPermissions(permissions);
            callbacks.add(new WeakReference<>(callback));
        }
    }

    private void unregisterCallback(final PermissionCallback callback) {
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            // Matches by identity and removes every entry for this callback. It runs only inside
            // the synchronized requestPermissions, which guards the list.
            if (iterator.next().get() == callback) {
                iterator.remove();
            }
        }
    }

    public final synchronized void requestPermissions(final Activity activity, final String[] permissions, final PermissionCallback callback) {
        int length;
        int index;
        boolean finished = false;
        if (activity != null) {
            registerCallback(permissions, callback);
            // Before API 23, checkSelfPermission decides each result directly, and a single denial
            // makes the callback finished.
            if (Build.VERSION.SDK_INT < 23) {
                for (String permission : permissions) {
                    if (callback != null) {
                        if (ActivityCompat.checkSelfPermission(activity, permission) != 0) {
                            finished |= callback.onPermissionResult(permission, -1);
                        } else {
                            finished |= callback.onPermissionResult(permission, 0);
                        }
                    }
                }
            } else {
                List<String> pending = new ArrayList<>(1);
                length = permissions.length;
                index = 0;
                while (index < length) {
                    String permission = permissions[index];
                    if (ActivityCompat.checkSelfPermission(activity, permission) != 0) {
                        // A refused permission already awaiting an answer from an earlier call is
                        // not asked for again. This callback gets its result through
                        // notifyPermissionsChange along with the earlier caller's.
                        if (!pendingPermissions.contains(permission)) {
                            pending.add(permission);
                        }
                    } else if (callback != null) {
                        // Granted permissions are answered immediately. For example, asking for A
                        // (granted) and B (refused) leaves B pending in the callback, so finished
                        // stays false and the callback stays registered.
                        finished |= callback.onPermissionResult(permission, 0);
                    }
                    index++;
                }
                if (!pending.isEmpty()) {
                    String[] requested = (String[]) pending.toArray(new String[pending.size()]);
                    pendingPermissions.addAll(pending);
                    // Results come back through the activity's onRequestPermissionsResult with
                    // request code 1, which hands them to notifyPermissionsChange.
                    ActivityCompat.requestPermissions(activity, requested, 1);
                }
            }
            // Callbacks that finished during this call are removed now; the others stay until the
            // system answers.
            if (finished) {
                unregisterCallback(callback);
            }
        }
    }

    /**
     * Hands the system's answers to the waiting callbacks. A callback that has finished, or has
     * been collected, leaves the list; the answered permissions may be requested again.
     */
    public final synchronized void notifyPermissionsChange(final String[] permissions, final int[] results) {
        // Only indexes present in both arrays are used, so arrays of different lengths cannot
        // index out of range.
        final int size = Math.min(permissions.length, results.length);
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            PermissionCallback callback = iterator.next().get();
            for (int i = 0; i < size; i++) {
                // A callback leaves the list on the first answer that finishes it, and later
                // answers in the same batch are not passed to it. A collected callback is removed
                // on the first pair.
                if (callback == null || callback.onPermissionResult(permissions[i], results[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Clearing after the loop lets these permissions be requested again, whether they were
        // granted or refused.
        for (int i = 0; i < size; i++) {
            pendingPermissions.remove(permissions[i]);
        }
    }
}
