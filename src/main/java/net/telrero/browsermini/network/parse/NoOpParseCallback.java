package net.telrero.browsermini.network.parse;

import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;

/**
 * Ignores both outcomes, so token upload failures are never reported.
 */
final class NoOpParseCallback extends ResultCallback2<Object> {
    @Override
    public final void onResponse(Object result) {

    }

    @Override
    public final void onFailure(NetworkException error) {

    }
}
