package net.telrero.common.booster.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoloProviderTest {

    /** The manifest's provider stores a device row, returns it and updates it. */
    @Test
    public void storesReturnsAndUpdatesADeviceRow() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues device = new ContentValues();
        device.put("device_id", "device-1");
        device.put("channel_id", "yolo");
        device.put("sub_channel_id", "gplay");
        Uri row = resolver.insert(YoloProvider.CONTENT_URI, device);
        assertTrue(ContentUris.parseId(row) > 0);

        ContentValues moved = new ContentValues();
        moved.put("sub_channel_id", "partner");
        assertEquals(1, resolver.update(YoloProvider.CONTENT_URI, moved, "device_id = ?", new String[]{"device-1"}));

        try (Cursor cursor = resolver.query(YoloProvider.CONTENT_URI, new String[]{"device_id", "channel_id", "sub_channel_id"},
                null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("device-1", cursor.getString(0));
            assertEquals("yolo", cursor.getString(1));
            assertEquals("partner", cursor.getString(2));
        }
        assertEquals("vnd.android.cursor.dir/yolo", resolver.getType(YoloProvider.CONTENT_URI));
    }

    /** A path other than yolo is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesAnUnknownPath() {
        RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://" + YoloProvider.AUTHORITY + "/other"), null, null, null, null);
    }
}
