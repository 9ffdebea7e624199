package net.telrero.browsermini.content;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class BackgroundExecutor implements Executor {

    private static final String TAG = BackgroundExecutor.class.getSimpleName();

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final Queue<Runnable> fallbackQueue = new ArrayDeque<>(1);
    /**
     * Fixed pool of four worker threads for background tasks.
     */
    private final ExecutorService pool;

    private BackgroundExecutor() {
         this.pool = Executors.newFixedThreadPool(4);
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Stops running workers and discards queued tasks if the instance is collected. The static
     * INSTANCE keeps it reachable while the class is loaded.
     */
    @Override
    protected void finalize() throws Throwable {
        this.pool.shutdownNow();
        super.finalize();
    }

    /**
     * Posts a task to run in the background. Tasks the pool rejects are kept in the
     * fallback queue instead of causing errors.
     *
     * @param task Task to run in the background
     */
    @Override
    public void execute(Runnable task) {
        // A fixed pool has an unbounded queue, so rejection happens only after the pool is shut
        // down. Rejected tasks go to fallbackQueue and do not run here.
        try {
            this.pool.execute(task);
        } catch (RejectedExecutionException e) {
            this.fallbackQueue.add(task);
        }
    }
}
