/*
 * isSafe treats a null result, and any conclusion other than "danger", as safe, including "safe",
 * null and unknown values. generate builds a result from its arguments, wrapping the single intent
 * as the threat list.
 */
package net.telrero.browsermini.controllerv2.blocking;

import java.util.Arrays;

import net.telrero.browsermini.model.CyradarObject;

public class CyradarHelper {
    public static final String DANGER = "danger";
    public static final String SAFE = "safe";

    public static final boolean isSafe(CyradarObject object) {
        return object == null || !DANGER.equals(object.getConclusion());
    }

    public static CyradarObject generate(String url, String threat, String intent) {
        CyradarObject object = new CyradarObject();
        object.setConclusion(threat);
        object.setUri(url);
        object.setThreat(Arrays.asList(intent));
        return object;
    }
}
