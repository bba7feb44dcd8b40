package proto;

/** Tink's OutputPrefixType proto enum, constants in the same order (ordinal = proto number). */
public enum OutputPrefixTypeProto {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY, UNRECOGNIZED;

    public String describe() {
        return name();
    }
}
