/*
 * Base for tracking requests: holds the shared manager and runs one HTTP round trip per execute
 * call, through an HttpTask on the manager's executor. The timeout argument becomes the task's
 * delay.
 */
package net.telrero.tracking.request;

import net.telrero.tracking.TrackingManager;
import net.telrero.network.request.BodyProvider;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.request.ResponseParser;
import net.telrero.network.request.ResultCallback;

public abstract class BaseRequest<R> {
    protected final TrackingManager manager;

    public BaseRequest(TrackingManager manager) {
        this.manager = manager;
    }

    protected final void execute(RequestProvider<R> requestFactory, ResponseParser<R> parser, ResultCallback<R> callback, BodyProvider bodyBuilder, long timeout) {
        // executeOnExecutor has to be called on the main thread, and the result comes back there
        // through onPostExecute.
        HttpTask task = new HttpTask(this, timeout, requestFactory, bodyBuilder, parser, callback);
        task.executeOnExecutor(manager.getExecutor());
    }
}
