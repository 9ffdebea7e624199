package net.telrero.browsermini.notification;

import android.app.Notification;
import android.content.Intent;

public interface NotificationFactory {

    /**
     * Builds one notification from a parsed payload; pushIntent supplies the extras for the open
     * action.
     */
    Notification build(PushPayload payload, Intent pushIntent);

}
