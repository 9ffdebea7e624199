/*
 * Handles incoming Firebase Cloud Messaging messages after the base class has seen them, and logs
 * the body of any message that carries a notification payload.
 */
package net.telrero.browsermini.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.telrero.adssdk.Logger;

public class FireBaseMsgService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            Logger.log("body " + remoteMessage.getNotification().getBody());
        }

    }
}
