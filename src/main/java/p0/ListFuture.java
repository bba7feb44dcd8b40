package p0;

/** A future of a list of results; completer completes it once attached. */
public final class ListFuture extends CompleterFuture {
    public o1.Completer completer;
}
