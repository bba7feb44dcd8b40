package n0;

/** The Exif data of an image. */
public final class h {
    public final r2.g_2 a;

    public h(r2.g_2 a) {
        this.a = a;
    }
}
