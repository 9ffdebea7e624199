/*
 * Fills a remote-config defaults map with ad identifiers for each ad slot, one group of entries
 * per network prefix. Each key is the convention's name for the prefix followed directly by a slot
 * name, with no separator added. For example, a convention that returns its input unchanged turns
 * the home slot under the adx prefix into "adx_home".
 */
package net.telrero.browsermini.ads;

import java.util.Map;

import net.telrero.browsermini.controllerv2.FireBaseRemoteConfigManager;

public class AdMapping {
    /**
     * Slot names are used as key suffixes, so renaming one changes every remote-config key built
     * from it.
     */
    public static final String LEFT_PANEL_1="left_panel_1";
    public static final String LEFT_PANEL_2="left_panel_2";
    public static final String HOME="home";
    public static final String FLOATING="floating";
    public static final String BOOSTER_BOTTOM="booster_bottom";
    public static final String BOOSTER_PLAY="booster_play";
    public static final String BOOSTER_REWARD="booster_reward";

    public static void configDefaultRemoteConfig(Map<String,Object> defaults, FireBaseRemoteConfigManager.RemoteKeyNameConvention convention) {

        // Each prefix is resolved once through the convention. If two prefixes resolve to the same
        // name, the later puts overwrite the earlier ones for that slot.
        String pre_name = convention.getRemoteKeyName("admob_");
        String pre_fb = convention.getRemoteKeyName("facebook_");
        String pre_adx = convention.getRemoteKeyName("adx_");

        defaults.put(pre_name + LEFT_PANEL_1, "ADMOB_AD_UNIT_ID_1");
        defaults.put(pre_name + LEFT_PANEL_2, "ADX_AD_UNIT_ID_1");
        defaults.put(pre_name + HOME, "ADX_AD_UNIT_ID_2");
        defaults.put(pre_name + FLOATING, "ADMOB_AD_UNIT_ID_2");
        defaults.put(pre_name + BOOSTER_BOTTOM, "ADX_AD_UNIT_ID_3");
        defaults.put(pre_name + BOOSTER_PLAY, "ADMOB_AD_UNIT_ID_3");

        defaults.put(pre_adx + LEFT_PANEL_1, "ADX_AD_UNIT_ID_4");
        defaults.put(pre_adx + LEFT_PANEL_2, "ADX_AD_UNIT_ID_1");
        defaults.put(pre_adx + HOME, "ADX_AD_UNIT_ID_2");
        defaults.put(pre_adx + FLOATING, "ADX_AD_UNIT_ID_3");
        defaults.put(pre_adx + BOOSTER_BOTTOM, "ADX_AD_UNIT_ID_3");
        defaults.put(pre_adx + BOOSTER_PLAY, "ADMOB_AD_UNIT_ID_3");

        defaults.put(pre_fb+ LEFT_PANEL_1,"FACEBOOK_PLACEMENT_ID_1");
        defaults.put(pre_fb+ LEFT_PANEL_2,"FACEBOOK_PLACEMENT_ID_2");
        defaults.put(pre_fb+ HOME,"FACEBOOK_PLACEMENT_ID_3");
        defaults.put(pre_fb+ FLOATING,"FACEBOOK_PLACEMENT_ID_4");
        defaults.put(pre_fb+ BOOSTER_BOTTOM,"FACEBOOK_PLACEMENT_ID_5");
        defaults.put(pre_fb+ BOOSTER_PLAY,"FACEBOOK_PLACEMENT_ID_6");


        // The reward slot gets entries under the admob and facebook prefixes only, with no adx
        // key.
        defaults.put(pre_name + BOOSTER_REWARD, "ADMOB_AD_UNIT_ID_4");
        defaults.put(pre_fb + BOOSTER_REWARD, "");
    }

}
