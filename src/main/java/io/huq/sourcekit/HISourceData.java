/*
 * A Parcelable record of one device observation: identifiers, Wi-Fi SSID and BSSID, coordinates
 * with an accuracy, app bundle, OS and SDK details, an API key and a list of custom event strings.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order
 * and with the same types, because a parcel is read back positionally.
 */
package io.huq.sourcekit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HISourceData implements Parcelable {
    /**
     * The Parcelable contract requires this static creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HISourceData> CREATOR = new HISourceDataCreator();

    public String identifier;

    public String advertisingId;

    public String ssid;

    public String bssid;

    public String vendorInternal;

    public String date;

    public double latitude;

    public double longitude;

    public int accuracy;

    public String bundleId;

    public String os;

    public String sdkVersion;

    public String apiKey;

    public List<String> customEvents;

    /**
     * The extra byte only makes this signature differ from the private reader, giving package code
     * access to Parcel-based construction.
     */
    HISourceData(Parcel in, byte unused) {
        this(in);
    }

    public HISourceData() { }

    /**
     * Each read must match the write at the same position; reordering one side shifts every field
     * after it.
     */
    private HISourceData(Parcel in) {
        identifier = in.readString();
        advertisingId = in.readString();
        ssid = in.readString();
        bssid = in.readString();
        vendorInternal = in.readString();
        date = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readInt();
        bundleId = in.readString();
        os = in.readString();
        sdkVersion = in.readString();
        apiKey = in.readString();
        // readList appends into the list passed in, so the list is created first; the null class
        // loader selects the default loader, which is enough for String elements.
        customEvents = new ArrayList<>();
        in.readList(customEvents, null);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifier);
        parcel.writeString(advertisingId);
        parcel.writeString(ssid);
        parcel.writeString(bssid);
        parcel.writeString(vendorInternal);
        parcel.writeString(date);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(accuracy);
        parcel.writeString(bundleId);
        parcel.writeString(os);
        parcel.writeString(sdkVersion);
        parcel.writeString(apiKey);
        parcel.writeList(customEvents);
    }

    /**
     * Includes every field, including apiKey and location, in the output.
     */
    @Override
    public String toString() {
        return "[HISourceData Object]: identifier: " + identifier + ", advertisingId: " + advertisingId +
                ", SSID: " + ssid + ", BSSID: " + bssid + ", vendorInternal: " + vendorInternal + ", date: " +
                date + ", latitude: " + latitude + ", longitude: " + longitude +
                ", accuracy: " + accuracy + ", bundleId: " + bundleId + ", os: " + os +
                ", sdkVersion: " + sdkVersion + ", apiKey: " + apiKey + ", customEvents: " + customEvents;
    }
}
