package net.telrero.adssdk;

/**
 * receives actions triggered from an ad view
 * see {@link InterstitialAdsLoader#onAction(String, String...)}
 * for implementation example
 */
interface OnAction {
    /**
     * action names the request, such as "close". params may contain nulls.
     */
    void onAction(String action, String... params);
}
