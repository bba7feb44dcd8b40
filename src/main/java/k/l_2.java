package k;

/** A menu; it can be closed. */
public class l_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
