package futures;

/** An asynchronous step (apply) and a plain one (convert) of a future chain. */
public interface Transformer {
    com.google.common.util.concurrent.ListenableFuture apply(Object value);

    Object convert(Object value);
}
