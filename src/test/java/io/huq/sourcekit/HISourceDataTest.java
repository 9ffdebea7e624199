package io.huq.sourcekit;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HISourceDataTest {

    @Test
    public void recordSurvivesAParcelRoundTrip() {
        HISourceData data = new HISourceData();
        data.identifier = "id-1";
        data.ssid = "home";
        data.latitude = 21.03;
        data.longitude = 105.85;
        data.accuracy = 12;
        data.apiKey = "key";
        data.customEvents = Arrays.asList("open", "close");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HISourceData copy = HISourceData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("id-1", copy.identifier);
        assertEquals("home", copy.ssid);
        assertEquals(105.85, copy.longitude, 0);
        assertEquals(12, copy.accuracy);
        assertEquals("key", copy.apiKey);
        assertEquals(Arrays.asList("open", "close"), copy.customEvents);
    }
}
