package n7;

import java.util.concurrent.CompletableFuture;

/** A result that is completed once, with a value or an error. */
public final class CompletableResult extends CompletableFuture<Object> {
}
