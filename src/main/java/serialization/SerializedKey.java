package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.OutputPrefixTypeProto;

/** A key as stored: type URL, the key proto's bytes, output prefix type and id requirement (null for none). */
public final class SerializedKey {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixTypeProto outputPrefixType;
    public final Integer idRequirement;

    public SerializedKey(String typeUrl, ByteString value, OutputPrefixTypeProto outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
