/*
 * Holds one value of type tClass, read lazily from JSON stored in SharedPreferences under key and
 * written back by setData. Once data is non-null, loadCache returns it without reading preferences
 * again.
 */
package net.telrero.browsermini.controllerv2.feed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class FeedDataCacheLoader<T> {
    private T data;
    private final Gson gson;
    private SharedPreferences preferences;
    private Class<T> tClass;
    private String key;

    public FeedDataCacheLoader(SharedPreferences preferences, String key, Gson gson, Class<T> tClass) {
        this.preferences = preferences;
        this.key = key;
        this.gson = gson;
        this.tClass = tClass;
    }

    protected T loadCache() {
        if (data == null) {
            String dataFromCache = preferences.getString(key, null);
            if (!TextUtils.isEmpty(dataFromCache)) {
                data = gson.fromJson(dataFromCache, tClass);
            }
        }
        return data;
    }

    public void setData(T data) {
        this.data = data;
        String s = gson.toJson(data);
        // apply() updates memory at once and writes the file in the background; Gson turns a null
        // value into the JSON null literal rather than skipping the write.
        preferences.edit().putString(key, s).apply();
    }
}
