package camera;

import androidx.camera.core.impl.ImageReaderProxy;

import java.util.function.Consumer;

/** Counts frames and hands the latest image of each to an analyzer, closing it afterwards. */
public final class FrameCounter {
    public final Object lock = new Object();
    public int count;
    private final Consumer<ImageProxy> analyzer;

    public FrameCounter(Consumer<ImageProxy> analyzer) {
        this.analyzer = analyzer;
    }

    public void processImage(ImageReaderProxy reader) {
        ImageProxy image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            analyzer.accept(image);
        } finally {
            image.close();
        }
    }
}
