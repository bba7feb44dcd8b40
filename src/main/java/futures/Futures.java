/*
 * Holds a shared future that is already completed with null, built through FutureAdapter.
 */
package futures;

import adapters.FutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

public final class Futures {
    public static final ListenableFuture IMMEDIATE_NULL =
            FutureAdapter.getFuture(completer -> {
                completer.set(null);
                return "immediate null";
            });

    private Futures() {}
}
