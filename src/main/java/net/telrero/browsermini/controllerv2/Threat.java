/*
 * Maps threat labels from a CyradarObject to the two known threat kinds, returning null for any
 * other label.
 */
package net.telrero.browsermini.controllerv2;

import net.telrero.browsermini.model.CyradarObject;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.Logger;

public enum Threat {
    MALICIOUS, PHISHING;

    public static final String MALICIOUS_STR = "malicious";
    public static final String PHISHING_STR = "phishing_site";

    public static Threat get(String str) {
        Logger.log("threat " + str);
        // The spelling malicous is accepted as well. Because the comparison starts from the
        // constant side, a null str simply falls through to null.
        if (MALICIOUS_STR.equals(str) || "malicous".equals(str)) {
            return MALICIOUS;
        } else if (PHISHING_STR.equals(str)) {
            return PHISHING;
        }
        return null;
    }

    /**
     * Only the first entry of the threat list is used, and it must be a String or the cast fails;
     * a null object or an empty list gives null.
     */
    public static Threat get(CyradarObject cyradarObject) {
        if (cyradarObject == null || CollectionUtils.isEmpty(cyradarObject.getThreat())) {
            return null;
        }
        return Threat.get((String) cyradarObject.getThreat().get(0));
    }
}
