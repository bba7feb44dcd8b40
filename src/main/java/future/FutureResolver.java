package future;

/** Starts the work behind a future; the work completes it through the completer. */
public interface FutureResolver {
    /** Returns a tag that describes the work (for toString), or null. */
    Object attach(FutureCompleter completer) throws Exception;
}
