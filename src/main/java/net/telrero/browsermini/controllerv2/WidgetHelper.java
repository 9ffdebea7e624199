/*
 * Turns a widget feed's numeric type code into a named card kind and a key string.
 * getWidgetFeedTypeFromType maps codes through an explicit switch, and getWidgetKeyString names
 * the feed by the matching constant's name, or Unknown when the code has no match.
 */
package net.telrero.browsermini.controllerv2;

import net.telrero.browsermini.model.feed.WidgetFeed;

public class WidgetHelper {

    /**
     * Declaration order does not follow the codes, so ordinal() is not a code: BIG_SPONSORED_CARD
     * has ordinal 5 but code 9. Codes 1 and 11 have no constant.
     */
    public enum WidgetFeedType {
        POPULAR_SITES_CARD(0),
        BREAKING_NEWS_CARD(2),
        SMALL_SPONSORED_CARD(3),
        NEWS_SITES_LIST_CARD(4),
        ENTERTAINMENT_SITES_LIST_CARD(5),
        BIG_SPONSORED_CARD(9),
        BUSINESS_NEWS_CARD(6),
        SPORT_NEWS_CARD(7),
        ENTERTAINMENT_NEWS_CARD(8),
        WORLD_NEWS(10),
        FUNNY_NEWS(12),
        VIDEO_NEWS(13),
        MANAGER_CARD(14);

        private int type;

        WidgetFeedType(int type) {
            this.type = type;
        }


        /**
         * Codes are looked up through the switch, not the type field, so a new constant needs its
         * own case here; any unmatched code returns null.
         */
        public static WidgetFeedType getWidgetFeedTypeFromType(int type) {
            WidgetFeedType widgetFeedType = null;
            switch (type) {


                case 2:
                    widgetFeedType = WidgetFeedType.BREAKING_NEWS_CARD;
                    break;
                case 3:
                    widgetFeedType = WidgetFeedType.SMALL_SPONSORED_CARD;
                    break;
                case 9:
                    widgetFeedType = WidgetFeedType.BIG_SPONSORED_CARD;
                    break;
                case 8:
                    widgetFeedType = WidgetFeedType.ENTERTAINMENT_NEWS_CARD;
                    break;
                case 7:
                    widgetFeedType = WidgetFeedType.SPORT_NEWS_CARD;
                    break;
                case 6:
                    widgetFeedType = WidgetFeedType.BUSINESS_NEWS_CARD;
                    break;
                case 5:
                    widgetFeedType = WidgetFeedType.ENTERTAINMENT_SITES_LIST_CARD;
                    break;
                case 4:
                    widgetFeedType = WidgetFeedType.NEWS_SITES_LIST_CARD;
                    break;
                case 14:
                    widgetFeedType = WidgetFeedType.MANAGER_CARD;
                    break;
                case 13:
                    widgetFeedType = WidgetFeedType.VIDEO_NEWS;
                    break;
                case 12:
                    widgetFeedType = WidgetFeedType.FUNNY_NEWS;
                    break;
                case 10:
                    widgetFeedType = WidgetFeedType.WORLD_NEWS;
                    break;
                case 0:
                    widgetFeedType = WidgetFeedType.POPULAR_SITES_CARD;
                    break;
                default:
                    widgetFeedType = null;
                    break;
            }
            return widgetFeedType;
        }
    }

    /**
     * For example, type 9 gives BIG_SPONSORED_CARD and type 11 gives Unknown. feed must not be
     * null.
     */
    public static String getWidgetKeyString(WidgetFeed feed) {
        WidgetFeedType feedType = WidgetFeedType.getWidgetFeedTypeFromType(feed.getType());
        return feedType != null ? feedType.toString() : "Unknown";
    }

}
