package com.bartoszlipinski.flippablestackview;

/** Told when the last page of a stack has been removed. */
public interface OnStackEmptyListener {
    void onStackEmpty();
}
