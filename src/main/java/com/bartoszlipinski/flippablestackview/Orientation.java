package com.bartoszlipinski.flippablestackview;

/** The axis along which the pages of a stack lie. */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
