/*
 * Fills an int table once, at class load, indexed by each view-state value minus one, holding 1, 2
 * and 3 for home, search and address.
 */
package net.telrero.browsermini.view.search;

// maps each SearchFrame view state to its position for switch statements
final class ViewStateSwitchMap {
    static final int[] switchMap = new int[SearchFrame.ViewState.values().length];

    static {
        try {
            // Each assignment has its own try, so a state constant missing at run time leaves only
            // its slot at 0 instead of aborting class initialisation.
            switchMap[SearchFrame.ViewState.STATE_HOME - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SearchFrame.ViewState.STATE_SEARCH - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SearchFrame.ViewState.STATE_ADDRESS - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
