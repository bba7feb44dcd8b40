package f0;

import java.nio.ByteBuffer;

/** A camera image: its size and planes (d). */
public interface g1_2 extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    a[] d();

    /** One plane: its bytes (c) and strides. */
    interface a {
        ByteBuffer c();

        int getRowStride();

        int getPixelStride();
    }
}
