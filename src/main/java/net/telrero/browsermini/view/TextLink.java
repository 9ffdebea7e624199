/*
 * Cycles a text view through a list of links, showing each one as a tappable HTML anchor built
 * from the link's URL and description. setLinks calls advance, which wraps the index and calls
 * showNext. showNext shows the current link and queues message 4481 for 15 seconds later.
 * TickHandler passes that message to the listener built around this view. Detaching drops the
 * pending tick and attaching queues it again, while visibility changes go through a
 * VisibilityAnimator that shares the same handler.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.AttributeSet;

import java.util.List;

import net.telrero.browsermini.model.TextLinkModel;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.view.yolowebv2.VisibilityAnimator;

public class TextLink extends TextIrgoneTheme {
    int index = 0;
    TextLinkModel currentLink;

    private VisibilityAnimator flipper;

    List<TextLinkModel> links;

    private TickHandler handler = new TickHandler(new TextLinkListenerAdapter(this));

    // Shows the next link, starting over from the first one after the last.
    static void advance(TextLink textLink) {
        // When CollectionUtils reports the list empty, nothing is shown and no tick is queued.
        if (!CollectionUtils.isEmpty(textLink.links)) {
            if (textLink.index < textLink.links.size()) {
                textLink.showNext();
            } else {
                // Example: with 3 links, index is 3 after the third one shows, so it goes back to
                // 0 and the first link shows again.
                textLink.index = 0;
                textLink.showNext();
            }
        }
    }

    public TextLink(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnClickListener(new TextLinkClickListener(this));
        setSelected(true);
        Linkify.addLinks(this, Linkify.ALL);
        flipper = new VisibilityAnimator(this, false, 2000l, 400l, handler);
        handler.setOwner(flipper);
    }

    /**
     * The play flag only matters in mode 1; with no links the view is made invisible whatever the
     * flag says.
     */
    public final void setPlaying(boolean play) {
        if (CollectionUtils.isEmpty(links)) {
            setVisibility(INVISIBLE);
        } else if (this.mode == 0x1)
            flipper.setVisibleAnimated(play);
    }

    public final void setLinks(List<TextLinkModel> links) {
        this.links = links;
        // Drops any pending tick so it does not fire alongside the one showNext queues. The index
        // is kept, so a new list carries on from the old position unless that is past its end.
        handler.removeMessages(4481);
        advance(this);
    }

    /**
     * The link at index becomes current. Nothing else changes unless buildLinkText returns text.
     * When it does, the index moves forward and the next tick is queued 15000 ms later, so each
     * shown link schedules the following one.
     */
    final void showNext() {
        currentLink = links.get(index);
        if (buildLinkText() != null) {
            setText(buildLinkText());
            index = index + 1;
            handler.sendEmptyMessageDelayed(4481, 15000L);
        }
    }

    /**
     * Any exception, or no current link, gives null, and showNext then neither moves the index nor
     * queues another tick.
     */
    private Spanned buildLinkText() {
        try {
            if (currentLink != null) {
                String htmlTag = String.format("<a href=\"%1$s\">%2$s</a>", currentLink.getUrl(), currentLink.getDescription());
                return Html.fromHtml(htmlTag);
            }

        } catch (Exception e) {
            // an unusable link yields no text
        }
        return null;
    }

    private int mode;

    /**
     * True when a tick was still queued at the last detach, so the next attach can restart it.
     */
    private boolean tickPending;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tick restarts with the full 15000 ms, not the time that was left: a link detached 5
        // s into its turn stays 15 s more after it is attached again.
        if (tickPending) {
            tickPending = false;
            handler.removeMessages(4481);
            handler.sendEmptyMessageDelayed(4481, 15000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tickPending = tickPending || handler.hasMessages(4481);
        handler.removeMessages(4481);
        super.onDetachedFromWindow();
    }

    public final void setMode(int mode) {
        this.mode = mode;
        flipper.setVisibleAnimated(false);
    }

    interface TickListener {
        void onTick();
    }

    private static final class TickHandler extends VisibilityAnimator.VisibilityHandler {
        private TickListener listener;

        public TickHandler(TickListener listener) {
            this.listener = listener;
        }

        @Override
        protected final void processMessage(Message msg) {
            // Only message 4481 is a rotation tick; every other message goes to the
            // VisibilityHandler base, which the animator shares.
            if (msg.what == 4481) {
                this.listener.onTick();
            } else {
                super.processMessage(msg);
            }
        }
    }
}
