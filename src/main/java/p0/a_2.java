package p0;

/** Turns a value into a future. */
public interface a_2 {
    com.google.common.util.concurrent.ListenableFuture apply(Object input);
}
