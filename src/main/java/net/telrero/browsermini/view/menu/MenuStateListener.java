package net.telrero.browsermini.view.menu;

/**
 * Notified by BrowserMenuContainer when a slide animation starts and ends.
 */
public interface MenuStateListener {
    /**
     * Called when the menu starts animating
     */
    void onAnimationStart();

    /**
     * Called when the menu has ended animation.
     *
     * @param isVisible true if the menu is now visible
     */
    void onAnimationEnd(boolean isVisible);
}
