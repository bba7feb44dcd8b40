// Stand-in for CameraX's ImageReaderProxy: a queue of images; only the members this app calls.
package androidx.camera.core.impl;

import camera.ImageProxy;

import java.util.ArrayDeque;

public class ImageReaderProxy {
    private final ArrayDeque<ImageProxy> queue = new ArrayDeque<>();
    private boolean closed;

    public synchronized void add(ImageProxy image) {
        queue.add(image);
    }

    public synchronized void close() {
        closed = true;
        while (!queue.isEmpty()) {
            queue.poll().close();
        }
    }

    /** Returns the newest image, closing the older ones; null when none is queued. */
    public synchronized ImageProxy acquireLatestImage() {
        if (closed) {
            throw new IllegalStateException("ImageReader is closed");
        }
        ImageProxy latest = queue.pollLast();
        while (!queue.isEmpty()) {
            queue.poll().close();
        }
        return latest;
    }
}
