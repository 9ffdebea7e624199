package net.telrero.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Before
    public void forgetTheSingletonOfAnEarlierTest() throws Exception {
        Field instance = ChannelManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void channelAndDeviceIdentityComeFromTheAsset() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = ChannelManager.getInstance(context).getDeviceInfo();
        assertEquals("yolo", config.channelId);
        assertEquals("gplay", config.subChannelId);
        assertEquals("google-play", config.utmSource);
        assertEquals("organic", config.utmMedium);
        assertEquals(context.getPackageName(), config.productId);
        assertNotNull(config.deviceId);
        assertEquals(config.deviceId, ChannelManager.getInstance(context).getDeviceInfo().deviceId);
        assertEquals("gplay", ChannelManager.getInstance(context).getChannelInfo().subChannelId);
    }

    @Test
    public void referrerIsParsedAndStoredOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelConfigReceiver receiver = new ChannelConfigReceiver();
        receiver.onReceive(context, new Intent().putExtra("referrer",
                "channel_id%3Dpartner%26sub_channel_id%3Dshop%26utm_source%3Dnews"));
        receiver.onReceive(context, new Intent().putExtra("referrer",
                "channel_id=other&sub_channel_id=x"));
        SharedPreferences prefs = context.getSharedPreferences(ChannelManager.NAME_OF_PREFERENCES, Context.MODE_PRIVATE);
        assertEquals("partner", prefs.getString("channel_id", null));
        assertEquals("shop", prefs.getString("sub_channel_id", null));
        assertEquals("news", prefs.getString("utm_source", null));

        assertNull(ChannelInfo.parse("channel_id=only"));
        assertNull(ChannelInfo.parse(null));
    }
}
