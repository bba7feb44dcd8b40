package z7;

/** A continuation: what runs when a suspended call has its result. */
public interface c_2 {
    g_2 getContext();

    /** result is the value, or a kotlin Result failure holding the error. */
    void resumeWith(Object result);
}
