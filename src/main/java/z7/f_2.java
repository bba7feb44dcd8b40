package z7;

/** The key of a context element. */
public interface f_2 {
}
