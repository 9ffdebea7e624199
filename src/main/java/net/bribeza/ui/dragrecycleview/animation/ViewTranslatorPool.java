/*
 * Pools ViewTranslator instances that share one animation driver: create builds a translator bound
 * to the pool's driver, and reset clears its queued tweens and its running flag.
 */
package net.bribeza.ui.dragrecycleview.animation;

import com.ixnebex.canvasanimation.AnimationDriver;

import net.bribeza.ui.dragrecycleview.ObjectPool;

public final class ViewTranslatorPool extends ObjectPool {

    private AnimationDriver owner;

    @Override
    protected Object create() {
        ViewTranslator v = new ViewTranslator(owner);

        return v;
    }

    @Override
    protected void reset(Object o) {
        ViewTranslator viewTranslator = (ViewTranslator) o;
        viewTranslator.clearActions();
        viewTranslator.stop();
    }

    public ViewTranslatorPool(AnimationDriver owner) {
        this.owner = owner;
    }
}
