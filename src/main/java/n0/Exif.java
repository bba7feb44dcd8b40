package n0;

/** The Exif data of an image. */
public final class Exif {
    public final r2.ExifTags tags;

    public Exif(r2.ExifTags tags) {
        this.tags = tags;
    }
}
