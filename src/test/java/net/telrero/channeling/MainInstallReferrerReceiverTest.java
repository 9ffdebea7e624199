package net.telrero.channeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;

import net.telrero.common.config.ChannelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's install referrer reaches the manifest receiver and is stored. */
@RunWith(RobolectricTestRunner.class)
public class MainInstallReferrerReceiverTest {

    @Before
    public void forgetTheChannelManagerOfAnEarlierTest() throws Exception {
        Field instance = ChannelManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void broadcast(Context context, String referrer) {
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName()).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReferrersChannelIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("Union_SDK_Preferences", Context.MODE_PRIVATE);
        broadcast(context, "utm_source%3Dnews");
        assertFalse(prefs.contains("channel_id"));

        broadcast(context, "channel_id%3Dpartner%26sub_channel_id%3Dshop%26utm_campaign%3Dspring");
        assertEquals("partner", prefs.getString("channel_id", null));
        assertEquals("shop", prefs.getString("sub_channel_id", null));
        assertEquals("spring", prefs.getString("utm_campaign", null));
    }
}
