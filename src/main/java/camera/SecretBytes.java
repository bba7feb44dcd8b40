package camera;

/** Content committed by an input method; info is a content.ContentInfo. */
public final class SecretBytes {
    public final Object info;

    public SecretBytes(Object info) {
        this.info = info;
    }
}
