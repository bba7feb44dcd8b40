package o1;

/** Attaches a completer to the work that will complete it; returns a label. */
public interface Resolver {
    Object attachCompleter(Completer completer);
}
