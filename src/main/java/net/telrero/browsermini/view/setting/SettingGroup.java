/*
 * Groups setting rows and shows them in a SettingGroupView. setItems stores the row array and
 * bindTo wraps that array in a new SettingAdapter and sets it on the view, so setItems has to come
 * before bindTo. SettingId names every kind of row, and each value has a numeric code.
 */
package net.telrero.browsermini.view.setting;

public final class SettingGroup {
    public enum SettingId {
        DEFAULT(0),
        HIGHLIGHT(1),
        DOWNLOAD(2),
        BASICSETTING(3),
        ADVSETTING(4),
        ABOUT(5),
        DOWNLOAD_LOCATION(6),
        JAVASCRIPT(7),
        SEARCH_ENGINE(8),
        OPEN_LINK(9),
        URL_BOX(10),
        VERSION(11),
        SETTING_SHARE(12),
        RATE(13),
        FEEDBACK(14),
        YOLO_FACEBOOK(15),
        LISCENSE(16),
        TERM_PRIVACY(17),
        COPYRIGHT(18),
        COOKIE(19),
        RESOTRELOSTTAB(20),
        HIDESTATUSBAR(21),
        LOCATIONACCESS(22),
        ANDROID_LISCENCE(23),
        CHROMIUM_LISCENCE(24),
        HPHOST_LISCENCE(25),
        SNACKTORY_LISCENCE(26),
        MIT_LISCENCE(27),
        SQUARE_LISCENCE(28),
        CLEARCACHE(29),
        CLEARHISTORY(30),
        CLEARCOOKIES(31),
        IMPORTBOOKMARKS(32),
        /**
         * Codes jump from 32 to 100 here, so getCode differs from ordinal(): this constant has
         * ordinal 33 but code 100.
         */
        POPULAR_SITES_CARD(100),
        SMALL_SPONSORED_CARD(101),
        BREAKING_NEWS_CARD(102),
        NEWS_SITES_LIST_CARD(103),
        BIG_SPONSORED_CARD(104),
        ENTERTAINMENT_SITES_LIST_CARD(105),
        BUSINESS_NEWS_CARD(106),
        SPORT_NEWS_CARD(107),
        ENTERTAINMENT_NEWS_CARD(108),
        WORLD_NEWS(109),
        FUNNY_NEWS(110),
        VIDEO_NEWS(111),
        TEXT_SIZE_SCALE(112);

        private int code;

        SettingId(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }
    }

    private SettingItem[] items;

    public final void setItems(SettingItem[] items) {
        this.items = items;
    }

    public final void bindTo(SettingGroupView view) {
        // A new adapter is built on every call; if setItems was never called it receives null.
        view.setAdapter(new SettingAdapter(items));
    }
}
