package net.telrero.browsermini.view.homepage;

/**
 * This interface is used to reload the data of current view.
 */
public interface Reloadable {

    /**
     * Reload the data of current view.
     */
    void reload();
}
