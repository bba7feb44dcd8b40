package future;

import java.util.concurrent.CompletableFuture;

/** A result completed once, with a value (complete) or an error (fail). */
public final class ResultCompleter extends CompletableFuture<Object> {
    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
