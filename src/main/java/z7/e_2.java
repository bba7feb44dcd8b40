package z7;

/** One element of a context; it is a context of itself alone. */
public interface e_2 extends g_2 {
    f_2 getKey();
}
