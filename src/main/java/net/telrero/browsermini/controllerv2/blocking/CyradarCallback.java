/*
 * Adapts ResultCallback2 for lookups by forwarding each successful result and each
 * NetworkException to its own abstract hook, which subclasses implement.
 */
package net.telrero.browsermini.controllerv2.blocking;

import net.telrero.browsermini.model.CyradarObject;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;

public abstract class CyradarCallback extends ResultCallback2<CyradarObject> {

    @Override
    public void onResponse(CyradarObject result) {
        onCyradarResult(result);
    }

    @Override
    public void onFailure(NetworkException exception) {
        onCyradarFailure(exception);
    }

    public abstract void onCyradarResult(CyradarObject result);

    public abstract void onCyradarFailure(NetworkException exception);


}
