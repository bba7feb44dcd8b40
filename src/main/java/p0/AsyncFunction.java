package p0;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns a value into a future. */
public interface AsyncFunction {
    ListenableFuture apply(Object input);
}
