package l4;

/** A frame header: two bytes (a, b) and its data c. */
public final class a_2 {
    public final byte a;
    public final byte b;
    public byte[] c;

    public a_2(byte a, byte b, byte[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Makes missing data empty. */
    public void a() {
        if (c == null) {
            c = new byte[0];
        }
    }
}
