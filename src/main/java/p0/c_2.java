package p0;

/** Told the outcome of a future: q on failure, v on success. */
public interface c_2 {
    void q(Throwable error);

    void v(Object value);
}
