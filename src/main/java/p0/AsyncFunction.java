package p0;

/** Turns a value into a future. */
public interface AsyncFunction {
    com.google.common.util.concurrent.ListenableFuture apply(Object input);
}
