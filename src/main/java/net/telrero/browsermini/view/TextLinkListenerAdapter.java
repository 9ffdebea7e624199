/*
 * Tick listener that moves the given TextLink on by calling TextLink.advance on each tick.
 */
package net.telrero.browsermini.view;

final class TextLinkListenerAdapter implements TextLink.TickListener {
    final TextLink link;

    TextLinkListenerAdapter(TextLink link) {
        this.link = link;
    }

    @Override
    public final void onTick() {
        TextLink.advance(this.link);
    }
}
