/*
 * Gson model holding one name read from a JSON name field, exposed through getName.
 */
package net.telrero.adssdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NamedValue {

    @Expose
    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }

}
