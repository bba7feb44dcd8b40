package media;

/** An opened asset; descriptor is its android.content.res.AssetFileDescriptor. */
public final class AssetSource {
    public final Object descriptor;

    public AssetSource(Object descriptor) {
        this.descriptor = descriptor;
    }
}
