package k;

/** A menu; it can be closed. */
public class MenuBuilder {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
