package net.telrero.browsermini.notification;

public abstract class BaseNotificationFactory implements NotificationFactory {

    protected android.content.Context context;

    private final static java.lang.Object lock = new java.lang.Object();

    public BaseNotificationFactory(android.content.Context context) {
        this.context = context;
    }

    /**
     * Always passes the application context, so the factory keeps no reference to the receiver's
     * context.
     */
    public static BaseNotificationFactory create(android.content.Context context) {
        return new DefaultNotificationFactory(context.getApplicationContext());
    }

}
