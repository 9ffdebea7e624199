/*
 * Holds a list of items together with a minimum and a maximum size. The public constructor sets
 * these to 1 and Integer.MAX_VALUE and starts with an empty ArrayList.
 */
package com.ixnebex.canvasanimation;

import java.util.ArrayList;

public abstract class BoundedList<T> {

    private final int maxSize;
    private final int minSize;

    private final ArrayList<T> items;

    public BoundedList() {
        this(1, Integer.MAX_VALUE);
    }

    private BoundedList(final int minSize, final int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.items = new ArrayList<T>(0);
    }

}
