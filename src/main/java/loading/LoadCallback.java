package loading;

import java.util.concurrent.CompletableFuture;

import app.holder.ObjectHolder;

/** Told the outcome of an emoji font load; result completes with the metadata repository or the failure. */
public class LoadCallback {
    public final CompletableFuture<ObjectHolder> result = new CompletableFuture<>();

    public void onLoaded(ObjectHolder metadataRepo) {
        result.complete(metadataRepo);
    }

    public void onFailed(Throwable error) {
        result.completeExceptionally(error);
    }
}
