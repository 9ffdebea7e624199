/*
 * Works as a time-limited on/off switch. block sets the flag and schedules a message that clears
 * it after blockTime, which is 60 seconds. disableBlock clears the flag at once and cancels the
 * pending message. The Handler binds to the Looper of the thread that constructs the blocker, and
 * the clearing runs on that thread.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CyradarBlocker {
    private final CyradarBlockerHandler handler = new CyradarBlockerHandler(this);
    private long blockTime = 60 * 1000;
    private AtomicBoolean block = new AtomicBoolean(false);

    public CyradarBlocker() {

    }

    public boolean isBlock() {
        return block.get();
    }

    public void block() {
        // Calling block while the flag is already set does not extend the window. If block is
        // called at 0 s and again at 30 s, the flag still clears at 60 s.
        if (!block.get()) {
            block.set(true);
            handler.removeMessages(CyradarBlockerHandler.BLOCK);
            handler.sendEmptyMessageDelayed(CyradarBlockerHandler.BLOCK, blockTime);
        }
    }

    public void disableBlock() {
        handler.removeMessages(CyradarBlockerHandler.BLOCK);
        block.set(false);
    }

    private final static class CyradarBlockerHandler extends Handler {
        private static final int BLOCK = 8825;
        /**
         * The weak reference keeps a pending delayed message from holding the blocker in memory.
         * If the blocker has been collected, the message is ignored.
         */
        private WeakReference<CyradarBlocker> reference;

        public CyradarBlockerHandler(CyradarBlocker cyradarBlocker) {
            reference = new WeakReference<>(cyradarBlocker);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            CyradarBlocker blocker = reference.get();
            if (blocker == null) {
                return;
            }
            switch (msg.what) {
                case BLOCK:
                    blocker.disableBlock();
                    break;
            }
        }
    }
}
