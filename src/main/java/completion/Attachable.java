package completion;

/** Attaches a completer to the work that will complete it; returns a label for the future. */
public interface Attachable {
    Object attachCompleter(Completer completer);
}
