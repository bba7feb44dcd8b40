package aead;

/** Parameters of one AEAD key type: the variant and Tink's own parameters object built from it. */
public abstract class AeadParameters {
    public final AeadVariant variant;
    public final com.google.crypto.tink.aead.AeadParameters tinkParameters;

    protected AeadParameters(AeadVariant variant, com.google.crypto.tink.aead.AeadParameters tinkParameters) {
        this.variant = variant;
        this.tinkParameters = tinkParameters;
    }

    @Override
    public String toString() {
        return tinkParameters.toString();
    }
}
