package o1;

/** Attaches a completer to the work that will complete it; returns a label. */
public interface j_2 {
    Object i(i_2 completer);
}
