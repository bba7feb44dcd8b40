package l4;

/** A frame header: two bytes (first, second) and its data. */
public final class FrameHeader {
    public final byte first;
    public final byte second;
    public byte[] data;

    public FrameHeader(byte first, byte second, byte[] data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    /** Makes missing data empty. */
    public void ensureData() {
        if (data == null) {
            data = new byte[0];
        }
    }
}
