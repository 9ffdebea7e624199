/*
 * A Runnable that starts a new BoostTask for its session each time it runs.
 */
package net.telrero.common.booster;

final class BoostTaskStarter implements Runnable{
    
    final YoloBoostActivity.BoostSession starter;

    BoostTaskStarter(YoloBoostActivity.BoostSession starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        new BoostTask(this).execute();
    }

}
