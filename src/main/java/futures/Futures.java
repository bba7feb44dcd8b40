package futures;

import adapters.FutureAdapter;

public final class Futures {
    public static final com.google.common.util.concurrent.ListenableFuture IMMEDIATE_NULL =
            FutureAdapter.getFuture(completer -> {
                completer.set(null);
                return "immediate null";
            });

    private Futures() {}
}
