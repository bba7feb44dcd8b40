/*
 * A mutable box for one long, set by the constructor and freely reassigned afterwards.
 */
package ref;

public final class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
