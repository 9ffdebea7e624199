package net.telrero.browsermini.network;

import java.util.List;

import net.telrero.browsermini.network.error.EmptyDataException;
import net.telrero.browsermini.util.CollectionUtils;

public abstract class DataCallback<T> extends ResultCallback2<DataEnvelope<T>> {

    @Override
    public void onResponse(DataEnvelope<T> response) {
        // A null or empty list counts as failure, so success only runs with at least one item.
        if (response.getData() != null && !CollectionUtils.isEmpty(response.getData())) {
            success(response.getData());
        } else {
            onFailure(new EmptyDataException());
        }
    }

    public abstract void success(List<T> response);
}
