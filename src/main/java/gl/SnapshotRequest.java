package gl;

import java.util.concurrent.CompletableFuture;

/** A snapshot asked of the renderer; result completes with the bitmap or fails. */
public final class SnapshotRequest {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public void fail(Exception error) {
        result.completeExceptionally(error);
    }
}
