package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** An asynchronous step (apply) and a plain one (convert) of a future chain. */
public interface Transformer {
    ListenableFuture apply(Object value);

    Object convert(Object value);
}
