package p0;

import java.util.concurrent.Executor;

/** A future that a completer (b, once attached) completes. */
public class d extends future.PendingFuture implements com.google.common.util.concurrent.f_2<Object> {
    public o1.i_2 b;

    @Override
    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
