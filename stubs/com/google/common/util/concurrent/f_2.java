// Stand-in for Guava's ListenableFuture: only the members this app calls.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface f_2<V> extends Future<V> {
    /** Runs listener on executor once the future is done. */
    void a(Runnable listener, Executor executor);
}
