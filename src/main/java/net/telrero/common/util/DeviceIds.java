/*
 * Returns a per-device identifier string. On API 23 and later it uses a 20-character id generated
 * once, saved in private SharedPreferences and cached in a static field. On earlier versions it
 * works through a chain of telephony, settings and system-property sources and returns the first
 * non-empty value.
 */
package net.telrero.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Random;

public class DeviceIds {

    /**
     * Volatile so that the unsynchronized first check in getOrCreateFallbackId sees the value
     * another thread published under the lock.
     */
    private static volatile String ANDROID_6_UUID = null;
    private static final Object lock = new Object();

	public static String getDeviceId (Context context)
    {
    	if (Build.VERSION.SDK_INT>=23) // Android 6 
    	{
			return getOrCreateFallbackId(context);
    	}
    	
    	return readHardwareId(context);
    }
    

    private static String getOrCreateFallbackId(Context context) {

        // Double-checked locking: the outer check skips the lock once the id is cached, and the
        // inner one stops two threads that both saw null from generating different ids.
        if (null == ANDROID_6_UUID) {
            synchronized (lock) {
                if (null == ANDROID_6_UUID) {
                    SharedPreferences prefs = context.getSharedPreferences(
                            DeviceIds.class.getName(), Context.MODE_PRIVATE);
                    // A stored id from an earlier run takes priority, so the value stays the same
                    // across process restarts until the app's preferences are cleared.
                    String storedId = prefs.getString("ANDROID_6_UUID", null);
                    if (null == storedId) {
                        String millis = System.currentTimeMillis() + "";

                        // pad the timestamp with random digits up to 20 characters
                        StringBuilder builder = new StringBuilder(millis);
                        // For example, a 13-digit millisecond timestamp gets 7 random decimal
                        // digits appended, making 20; a timestamp of 20 or more digits is used as
                        // it is.
                        if(20 > millis.length()){
                            Random random = new Random();
                            for (int i = 0; i < 20-millis.length(); i ++){
                                builder.append(random.nextInt(10));
                            }
                        }
                        String generatedId = builder.toString();
                        // apply writes in the background, while the static field is set at once,
                        // so callers in this process see the new id immediately.
                        prefs.edit().putString("ANDROID_6_UUID", generatedId).apply();
                        ANDROID_6_UUID = generatedId;
                    } else {
                        ANDROID_6_UUID = storedId;
                    }
                }
            }
        }

        return ANDROID_6_UUID;
    }
	


    private static String readHardwareId(Context context) {

        String dev = null;
        TelephonyManager m_telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        dev = m_telephonyManager.getDeviceId();

        // Each source is accepted only when it is non-null and non-empty; otherwise the next one
        // is tried.
        if (dev != null && dev.length()>0)
            return dev;

        dev = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (dev != null && dev.length()>0)
            return dev;

        dev = m_telephonyManager.getSubscriberId();

        if (dev != null && dev.length()>0)
            return dev;


        try {
            // With a non-empty default this call returns a non-empty string unless it throws, so
            // the reflection attempts below matter only when it fails.
            dev = SystemProperties.get("ro.serialno", "unknown");
            if (dev != null && dev.length()>0)
                return dev;
        }
        catch (Exception e)
        {

        }

        // Try by reflection mode
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // If this also fails, dev keeps the value from the subscriber-id step.
            dev = (String) (get.invoke(c, "ro.serialno", "unknown" ));

        }
        catch (Exception ex)
        {

        }

        if (dev != null && dev.length()>0)
            return dev;


        // If none works, call the third public method of SystemProperties by index
        try {

            Class<?> c = Class.forName("android.os.SystemProperties");

            //First get available method
            Method[] supportedMethods = c.getMethods();
            // Takes whichever public method getMethods lists third and invokes it with two
            // strings; any failure, including a mismatched signature, is swallowed.
            Method method = supportedMethods[2];

            //Finally get the expected value
            String param=new String("ro.serialno");
            String value=new String("Unknown");
            java.lang.Object v = method.invoke(c, param, value);
            value = (String)v;
            dev = value;


        }
        catch (Exception ex)
        {

        }

        if (dev != null && dev.length() > 0)
            return dev;

        // Returns null or an empty string when every source failed.
        return dev;

    }



  }
