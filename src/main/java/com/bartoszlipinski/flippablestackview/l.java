package com.bartoszlipinski.flippablestackview;

/**
 * Holder of the stack's orientation type.
 */
public final class l {

    /** The axis along which the pages of a stack lie. */
    public enum b_2 {
        HORIZONTAL,
        VERTICAL
    }

    private l() {
    }
}
