package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging under the app's obfuscated name:
 * a() is getInstance() and a(topic) is subscribeToTopic(topic). There is no messaging service:
 * the subscription is logged and goes nowhere.
 */
public final class a_2 {

    private a_2() {
    }

    public static a_2 a() {
        return new a_2();
    }

    public static void a(String topic) {
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic + " (stand-in: not sent)");
    }
}
