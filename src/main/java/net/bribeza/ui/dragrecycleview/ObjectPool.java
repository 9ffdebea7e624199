/*
 * A synchronized pool of reusable objects. acquire takes the most recently released item, or
 * creates one, then resets it and counts it active. release adds the item back unless the pool
 * already holds maxSize items. Subclasses supply create and reset.
 */
package net.bribeza.ui.dragrecycleview;

import java.util.ArrayList;

public abstract class ObjectPool<T> {
    private final ArrayList<T> pool;
    private final int minSize;
    private final int maxSize;
    private int activeCount;

    public ObjectPool() {
        // A minimum of 1 makes acquire on an empty pool create a single item directly instead of
        // pre-filling.
        this(1 << 0, Integer.MAX_VALUE);
    }

    private ObjectPool(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.pool = new ArrayList<T>(0);
    }

    protected abstract T create();

    protected abstract void reset(T t);

    private synchronized void fill(int amount) {
        ArrayList<T> pool = this.pool;
        // The amount is capped so the pool never grows beyond maxSize.
        amount = Math.min(amount, maxSize - pool.size());
        for (int i = 0; i < amount; i++) {
            pool.add(create());
        }
    }

    public final synchronized T acquire() {
        T item;
        if (pool.size() > 0) {
            item = pool.remove(pool.size() - 1);
        } else {
            if (this.minSize == 1 || this.maxSize == 0) {
                item = create();
            } else {
                // Fill the pool and try again ...
                fill(this.minSize);
                item = pool.remove(pool.size() - 1);
            }
        }
        // Reset happens on acquire, so a released item keeps its old state while it sits in the
        // pool.
        reset(item);
        this.activeCount++;
        return item;
    }

    public final synchronized void release(T item) {
        // A null would later come out of acquire and be passed to reset, so it is rejected here.
        if (item == null) {
            throw new IllegalArgumentException("Cannot recycle null item!");
        }
        if (pool.size() < this.maxSize) {
            pool.add(item);
        }
        this.activeCount--;
    }
}
