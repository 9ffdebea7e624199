package com.bartoszlipinski.flippablestackview;

/**
 * Holder of the stack's listener type.
 */
public final class o {

    /** Told when the last page of a stack has been removed. */
    public interface a_2 {
        void a();
    }

    private o() {
    }
}
