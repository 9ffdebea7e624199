package net.telrero.browsermini.model.feed;

/**
 * One card of the home feed: its type (WidgetHelper.WidgetFeedType) and title. Cards are ordered
 * by position, which is the type, so the manager card (14) stays last.
 */
public class WidgetFeed {
    private int type;
    private int resTitle;
    private int position;

    public WidgetFeed(int type, int resTitle) {
        this.type = type;
        this.resTitle = resTitle;
        this.position = type;
    }

    public int getType() {
        return type;
    }

    public int getResTitle() {
        return resTitle;
    }

    public int getPosition() {
        return position;
    }
}
