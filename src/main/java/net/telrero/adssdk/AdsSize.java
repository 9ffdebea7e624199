/*
 * Lists the three ad block sizes and maps a numeric ad type code to one of them; each size is also
 * the key of the manager's ad cache.
 */
package net.telrero.adssdk;

public enum AdsSize {
    BANNER("banner"), FULL_BANNER("full_banner") , LARGE_BANNER("large_banner");

    private String label;

    AdsSize(String label) {
        this.label = label;
    }



    /**
     * Codes 0, 1 and 100 give BANNER, LARGE_BANNER and FULL_BANNER; any other code, such as 2 or
     * -1, gives BANNER.
     */
    public static AdsSize fromCode(int adsTypeCode) {
        AdsSize adsSize;
        switch (adsTypeCode) {
            case 0:
                adsSize = BANNER;
                break;
            case 1:
                adsSize = LARGE_BANNER;
                break;
            case 100:
                adsSize = FULL_BANNER;
                break;
            default:
                adsSize = BANNER;
                break;
        }
        return adsSize;
    }
}
