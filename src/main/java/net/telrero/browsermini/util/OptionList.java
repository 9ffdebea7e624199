package net.telrero.browsermini.util;

/**
 * A list of options, each shown by its label.
 */
public final class OptionList {

    private OptionList() {
    }

    public interface Labeled {
        String getLabel();
    }
}
