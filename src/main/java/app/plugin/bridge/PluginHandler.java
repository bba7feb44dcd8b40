/*
 * Implements several unrelated callback interfaces in one class, and the int kind set at
 * construction decides which branch parseKey and onMethodCall take. parseKey turns a serialized
 * AEAD key into a key object: it checks the type URL, decodes the protobuf, requires version 0,
 * validates sizes, maps the output prefix type to a variant and builds the key. onMethodCall
 * answers channel messages, either by requesting a Bluetooth connection priority or by storing
 * channel settings in shared static state. provideSurface and handleMethodCall do not read kind.
 * The static helpers at the end each raise one exception with a message built from their
 * arguments.
 */
package app.plugin.bridge;

import android.bluetooth.BluetoothGatt;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.holder.ObjectHolder;
import app.holder.ReleaseCallback;

import aead.AeadParameters;
import aead.AeadVariant;
import aead.AesEaxParameters;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.ByteStrings;
import aead.ChaCha20Poly1305Parameters;
import aead.XChaCha20Poly1305Parameters;

import ble.ChannelConfig;
import ble.ChannelSettings;
import ble.ConnectionPriority;
import ble.PluginBinding;
import ble.PluginErrors;
import ble.ResultCode;

import builders.KeyBuilder;

import calls.MethodResult;

import channel.Disposable;
import channel.Listener;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.navideck.universal_ble.FlutterError;

import core.ChannelCallback;
import core.SecretBytes;
import core.TextureRequest;

import encoding.Base64Encoder;

import errors.ErrorResult;

import executors.SurfaceUtils;

import flutter.soloud.flutter_soloud.FlutterSoloudPlugin;

import functions.ChannelHandler;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

import keys.KeyPrimitive;

import kotlin.NoWhenBranchMatchedException;

import messaging.MethodCall;

import proto.AesCtrHmacAeadKeyProto;
import proto.AesEaxKeyProto;
import proto.AesGcmKeyProto;
import proto.AesGcmSivKeyProto;
import proto.ChaCha20Poly1305KeyProto;
import proto.OutputPrefixTypeProto;
import proto.XChaCha20Poly1305KeyProto;

import result.ErrorWrapper;
import result.ResultUtils;
import result.UnitValue;

import results.SuccessResult;

import serialization.KeyParser;
import serialization.SerializedKey;

import state.SoloudState;

/**
 * kind never changes after construction, so an instance takes the same branch of each switch for
 * its whole life, and any value a switch does not list goes to that switch's default branch.
 */
public final class PluginHandler implements ChannelCallback, Disposable, KeyParser, ChannelHandler, Listener {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    @Override
    public final void provideSurface(TextureRequest textureRequest) {
        // Builds a fresh texture sized to the requested resolution for each request, so every
        // request gets its own surface.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(textureRequest.resolution.getWidth(), textureRequest.resolution.getHeight());
        // Detached straight away, so the texture holds no GL context of this thread; a consumer
        // has to attach it to its own context before it can update the texture image.
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The surface, the SurfaceUtils executor and a ReleaseCallback holding both the surface
        // and the texture it wraps are handed over together; this method does not release either
        // object.
        textureRequest.supplySurface(surface, SurfaceUtils.executor(), new ReleaseCallback(1, surface, texture));
    }

    @Override
    public final void handleMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // Only the nativeLibraryInUse method is handled; every other method name gets
        // notImplemented.
        if ("nativeLibraryInUse".equals((String) methodCall.method)) {
            SoloudState state = FlutterSoloudPlugin.state;
            // The flag is set while holding the shared state object's monitor, so other code that
            // locks the same FlutterSoloudPlugin.state sees a consistent value.
            synchronized (state) {
                state.inUse = true;
            }
            methodResult.success(Boolean.TRUE);
            return;
        }
        methodResult.notImplemented();
    }

    /**
     * Returns null for every input, whatever kind is.
     */
    @Override
    public final java.lang.Object apply(java.lang.Object any) {
        return null;
    }

    /**
     * Dispatches on kind: 21 is AesCtrHmacAead, 22 AesEax, 23 AesGcm, 24 AesGcmSiv, 25
     * ChaCha20Poly1305, and any other value XChaCha20Poly1305. Each branch throws
     * IllegalArgumentException on a mismatched type URL, turns a protobuf decoding failure into
     * GeneralSecurityException, and lets its own validation errors, GeneralSecurityException or
     * its subclass InvalidAlgorithmParameterException, propagate unchanged.
     */
    @Override
    public final KeyPrimitive parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        switch (this.kind) {
            case 21:
                // The type URL is checked before decoding, so bytes meant for another algorithm
                // never reach this branch's protobuf parser.
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }
                try {
                    AesCtrHmacAeadKeyProto keyProto = AesCtrHmacAeadKeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    androidx.camera.core.impl.m_2 parametersBuilder = new androidx.camera.core.impl.m_2(8);
                    // Every builder field starts null and the variant starts at the no-prefix
                    // value; each field is filled only after its own check passes.
                    parametersBuilder.d_2 = null;
                    parametersBuilder.e = null;
                    parametersBuilder.b = null;
                    parametersBuilder.c = null;
                    AeadVariant variant = AeadVariant.AES_CTR_HMAC_NO_PREFIX;
                    parametersBuilder.f = variant;
                    int aesKeySize = keyProto.getAesCtrKey().getKeyValue().size();
                    // Example: a 20-byte AES key throws here, while 16, 24 and 32 bytes pass.
                    if (aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(aesKeySize)));
                    }
                    parametersBuilder.d_2 = aesKeySize;
                    parametersBuilder.a = keyProto.getAesCtrKey().getParams().getIvSize();
                    int hmacKeySize = keyProto.getHmacKey().getKeyValue().size();
                    // HMAC keys have only a lower bound: 16 bytes passes, 15 throws, and a longer
                    // key is kept at its real length.
                    if (hmacKeySize < 16) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                                Integer.valueOf(hmacKeySize)));
                    }
                    parametersBuilder.e = hmacKeySize;
                    int tagSize = keyProto.getHmacKey().getParams().getTagSize();
                    // Only the lower bound of 10 is checked in this method; for example, 9 throws
                    // and 32 passes.
                    if (tagSize < 10) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                Integer.valueOf(tagSize)));
                    }
                    parametersBuilder.b = tagSize;
                    parametersBuilder.c = ByteStrings.toHashType(keyProto.getHmacKey().getParams().getHash());
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    // Mapped by ordinal: 1 selects the TINK variant, 2 and 4 both select CRUNCHY,
                    // 3 keeps the NO_PREFIX default, and 0 or any higher ordinal throws. Example:
                    // ordinal 4 gives AES_CTR_HMAC_CRUNCHY.
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.AES_CTR_HMAC_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.AES_CTR_HMAC_CRUNCHY;
                            break;
                        case 3:
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    // Assigned again because the earlier assignment stored only the default;
                    // without it the switch result would never reach the builder.
                    parametersBuilder.f = variant;
                    // Every size, the IV and tag lengths, the hash and the final variant must be set
                    // before this call builds the parameters.
                    AeadParameters parameters = parametersBuilder.f();
                    // The holder's key fields are cleared first. The parameters, both wrapped key
                    // byte arrays and the id requirement are then set before build() assembles the
                    // key.
                    ObjectHolder objectHolder = new ObjectHolder(21, false);
                    objectHolder.aesKeyBytes = null;
                    objectHolder.hmacKeyBytes = null;
                    objectHolder.idRequirement = null;
                    objectHolder.parameters = parameters;
                    // Raw key bytes are copied out of the proto's ByteString and Base64-encoded
                    // before being wrapped in SecretBytes; every branch wraps its key bytes the
                    // same way.
                    byte[] aesKey = keyProto.getAesCtrKey().getKeyValue().toByteArray();
                    objectHolder.aesKeyBytes = new SecretBytes(24, Base64Encoder.encode(aesKey));
                    byte[] hmacKey = keyProto.getHmacKey().getKeyValue().toByteArray();
                    objectHolder.hmacKeyBytes = new SecretBytes(24, Base64Encoder.encode(hmacKey));
                    // The id requirement is cast straight from the serialized key and may be null;
                    // this method does not compare it with the variant.
                    objectHolder.idRequirement = (Integer) serializedKey.idRequirement;
                    return objectHolder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
                }
            case 22:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    AesEaxKeyProto keyProto = AesEaxKeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Starts as NO_PREFIX and changes only for prefix ordinals 1, 2 and 4, with
                    // the same mapping as the AesCtrHmacAead branch.
                    AeadVariant variant = AeadVariant.AES_EAX_NO_PREFIX;
                    int keySize = keyProto.getKeyValue().size();
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(keySize)));
                    }
                    // The IV size here is read from the proto and must be 12 or 16; for example, 8
                    // throws.
                    int ivSize = keyProto.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                Integer.valueOf(ivSize)));
                    }
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.AES_EAX_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.AES_EAX_CRUNCHY;
                            break;
                        case 3:
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    // The third argument is a fixed 16 that does not depend on the proto. Key
                    // size, IV size and variant come from the checks above.
                    AesEaxParameters aesEaxParameters = new AesEaxParameters(keySize, ivSize, 16, variant);
                    // KeyBuilder fields are cleared first. The parameters, wrapped key bytes and
                    // id requirement are then set before buildAesEaxKey assembles the key.
                    KeyBuilder keyBuilder = new KeyBuilder(6);
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = aesEaxParameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new SecretBytes(24, Base64Encoder.encode(keyBytes));
                    keyBuilder.idRequirement = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildAesEaxKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxKey failed");
                }
            case 23:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AeadVariant variant = AeadVariant.AES_GCM_NO_PREFIX;
                    int keySize = keyProto.getKeyValue().size();
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                Integer.valueOf(keySize)));
                    }
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.AES_GCM_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.AES_GCM_CRUNCHY;
                            break;
                        case 3:
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    // Only the key size and variant come from the input; 12 and 16 are fixed for
                    // every AES-GCM key parsed here.
                    AesGcmParameters aesGcmParameters = new AesGcmParameters(keySize, 12, 16, variant);
                    KeyBuilder keyBuilder = new KeyBuilder(7);
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = aesGcmParameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new SecretBytes(24, Base64Encoder.encode(keyBytes));
                    keyBuilder.idRequirement = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildAesGcmKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            case 24:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AeadVariant variant = AeadVariant.AES_GCM_SIV_NO_PREFIX;
                    int keySize = keyProto.getKeyValue().size();
                    // GCM-SIV allows only 16 or 32 bytes, so a 24-byte key that the other AES
                    // branches accept is rejected here.
                    if (keySize != 16 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                Integer.valueOf(keySize)));
                    }
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.AES_GCM_SIV_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.AES_GCM_SIV_CRUNCHY;
                            break;
                        case 3:
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    // These parameters take only the key size and the variant, and the key is then
                    // assembled the same way as in the EAX and GCM branches.
                    AesGcmSivParameters aesGcmSivParameters = new AesGcmSivParameters(keySize, variant);
                    KeyBuilder keyBuilder = new KeyBuilder(8);
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = aesGcmSivParameters;
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new SecretBytes(24, Base64Encoder.encode(keyBytes));
                    keyBuilder.idRequirement = (Integer) serializedKey.idRequirement;
                    return keyBuilder.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            case 25:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    ChaCha20Poly1305KeyProto keyProto = ChaCha20Poly1305KeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    // No default is set before the switch, so each accepted ordinal assigns the
                    // variant itself; 3 maps to NO_PREFIX here rather than leaving a preset value.
                    AeadVariant variant;
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.CHACHA20_POLY1305_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.CHACHA20_POLY1305_CRUNCHY;
                            break;
                        case 3:
                            variant = AeadVariant.CHACHA20_POLY1305_NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    // This method checks no length on the key bytes; createKey receives them
                    // together with the variant and the id requirement.
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    return ChaCha20Poly1305Parameters.createKey(variant, new SecretBytes(24, Base64Encoder.encode(keyBytes)),
                            (Integer) serializedKey.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            // Reached for kind 26 and for every value not listed above, including kinds used by
            // onMethodCall such as 4, so any such instance parses XChaCha20Poly1305 keys here.
            default:
                if (!((String) serializedKey.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305KeyProto keyProto = XChaCha20Poly1305KeyProto.parseFrom((ByteString) serializedKey.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) serializedKey.outputPrefixType;
                    AeadVariant variant;
                    // Same ordinal mapping as the ChaCha20Poly1305 branch, producing the
                    // XCHACHA20_POLY1305 variants.
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AeadVariant.XCHACHA20_POLY1305_TINK;
                            break;
                        case 2:
                        case 4:
                            variant = AeadVariant.XCHACHA20_POLY1305_CRUNCHY;
                            break;
                        case 3:
                            variant = AeadVariant.XCHACHA20_POLY1305_NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.describe());
                    }
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    return XChaCha20Poly1305Parameters.createKey(variant, new SecretBytes(24, Base64Encoder.encode(keyBytes)),
                            (Integer) serializedKey.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
        }
    }

    @Override
    public final void onMethodCall(java.lang.Object object, MethodCall callback) {
        // Kind 4 requests a Bluetooth connection priority; any other kind stores channel settings.
        // Both paths send one reply unless reading the argument list throws first.
        switch (this.kind) {
            case 4: {
                ResultCode failed = ResultCode.FAILED;
                List list = (List) object;
                int priority = 0;
                // The list is read and cast before the try, so a missing element or a wrong type
                // throws out of this method without sending a reply.
                String deviceId = (String) list.get(0);
                ConnectionPriority connectionPriority = (ConnectionPriority) list.get(1);
                try {
                    // A FlutterError raised anywhere in this try, including one from getGatt, goes
                    // to the first catch and is passed on unchanged inside an ErrorWrapper.
                    BluetoothGatt bluetoothGatt = PluginErrors.getGatt(deviceId);
                    // Ordinals 0, 1 and 2 map to the same int, which is the value
                    // requestConnectionPriority receives; for example, ordinal 2 sends 2. Any
                    // other ordinal throws NoWhenBranchMatchedException, which the generic catch
                    // below handles.
                    switch (connectionPriority.ordinal()) {
                        case 0:
                            break;
                        case 1:
                            priority = 1;
                            break;
                        case 2:
                            priority = 2;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (bluetoothGatt.requestConnectionPriority(priority)) {
                        // Runs UnitValue.INSTANCE through exceptionOrNull. The reply is an
                        // ErrorResult if that returns a throwable, and otherwise a SuccessResult
                        // holding null; the other paths below use the same pattern.
                        Throwable error = ResultUtils.exceptionOrNull(UnitValue.INSTANCE);
                        if (error != null) {
                            callback.sendReply(ErrorResult.of(error));
                        } else {
                            callback.sendReply(SuccessResult.of(null));
                        }
                    } else {
                        // A false return is reported as an error with the FAILED code and a fixed
                        // message, not as success.
                        FlutterError fail = PluginErrors.createError(failed, "requestConnectionPriority returned false", null);
                        Throwable error = ResultUtils.exceptionOrNull(new ErrorWrapper(fail));
                        if (error != null) {
                            callback.sendReply(ErrorResult.of(error));
                        } else {
                            callback.sendReply(SuccessResult.of(null));
                        }
                    }
                } catch (FlutterError e) {
                    Throwable error = ResultUtils.exceptionOrNull(new ErrorWrapper(e));
                    if (error != null) {
                        callback.sendReply(ErrorResult.of(error));
                    } else {
                        callback.sendReply(SuccessResult.of(null));
                    }
                } catch (Exception e) {
                    // Any other exception, such as a null priority failing at ordinal() or an
                    // unmatched ordinal, becomes a FAILED error whose details are the exception's
                    // toString.
                    FlutterError fail = PluginErrors.createError(failed, "requestConnectionPriority failed", e.toString());
                    Throwable error = ResultUtils.exceptionOrNull(new ErrorWrapper(fail));
                    if (error != null) {
                        callback.sendReply(ErrorResult.of(error));
                    } else {
                        callback.sendReply(SuccessResult.of(null));
                    }
                }
                return;
            }
            default: {
                // Read outside the try, so an element of the wrong type throws before any reply is
                // sent.
                ChannelSettings settings = (ChannelSettings) ((List) object).get(0);
                List result;
                try {
                    // Stored in a static field, so every instance shares these settings and the
                    // latest call replaces them.
                    ChannelConfig.settings = settings;
                    result = SuccessResult.of(null);
                } catch (Throwable th) {
                    // Any throwable from the assignment is sent back as an ErrorResult reply
                    // rather than escaping.
                    result = ErrorResult.of(th);
                }
                callback.sendReply(result);
                return;
            }
        }
    }

    public PluginHandler(int i) {
        this.kind = i;
    }

    public PluginHandler(PluginBinding pluginBinding, int i2) {
        this.kind = i2;
    }

    /**
     * Every static helper from here on throws on each call and never returns normally, so code
     * after a call to one of them never runs.
     */
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwAssertionError(Object errorMessage) {
        throw new AssertionError(errorMessage);
    }

    public static void throwGeneralSecurity(Object keySize, Object aeadVariant, String errorMessage) throws GeneralSecurityException {
        // The message is errorMessage followed directly by keySize and aeadVariant with no
        // separator; for example, ("Bad ", 24, "X") gives "Bad 24X".
        throw new GeneralSecurityException(new StringBuilder(errorMessage).append(keySize).append(aeadVariant).toString());
    }

    public static void throwIndexOutOfBounds(String errorMessage) {
        throw new IndexOutOfBoundsException(errorMessage);
    }

    public static void throwIllegalArgumentWithChar(String errorMessage, int value, int suffixChar) {
        // The int suffix is cast to a char, so ("size ", 7, 41) gives "size 7)".
        String message = new StringBuilder(errorMessage).append(value).append((char) suffixChar).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateWithSuffix(String errorMessage, Object suffix) {
        throw new IllegalStateException(new StringBuilder(errorMessage).append(suffix).toString());
    }

    public static void throwIllegalStateWithChar(String errorMessage, Object value, int suffixChar) {
        // Same layout as throwIllegalArgumentWithChar, but it throws IllegalStateException and the
        // value may be any object.
        String message = new StringBuilder(errorMessage).append(value).append((char) suffixChar).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentJoined(String errorMessage, Object first, Object second, Object third, Object fourth) {
        // The four values are appended in order with no separators, and a null value appends the
        // text null.
        String message = new StringBuilder(errorMessage).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalArgumentOf(Object errorMessage) {
        // Calls toString on the argument, so a null errorMessage throws NullPointerException
        // instead of IllegalArgumentException.
        throw new IllegalArgumentException(errorMessage.toString());
    }

    public static void throwIllegalArgumentMessage(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }

    public static void throwGeneralSecurityWithSuffix(String errorMessage, Object suffix) throws GeneralSecurityException {
        // Declares the checked GeneralSecurityException, unlike throwGeneralSecurityMessage, which
        // throws it undeclared.
        throw new GeneralSecurityException(new StringBuilder(errorMessage).append(suffix).toString());
    }

    public static void throwIllegalStateMessage(String errorMessage) {
        throw new IllegalStateException(errorMessage);
    }

    public static void throwIllegalStateWithValue(String errorMessage, Object value) {
        throw new IllegalStateException(new StringBuilder(errorMessage).append(value).toString());
    }

    public static void throwIoException(String errorMessage) {
        // IOException is checked, yet this method declares no throws clause; sneakyThrow lets it
        // escape, and throwing its return value tells the compiler this line never completes.
        throw sneakyThrow(new IOException(errorMessage));
    }

    public static void throwNullPointer(String errorMessage) {
        throw new NullPointerException(errorMessage);
    }

    public static void throwGeneralSecurityMessage(String errorMessage) {
        // Same pattern as throwIoException, applied to a GeneralSecurityException.
        throw sneakyThrow(new GeneralSecurityException(errorMessage));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown as it is
        // and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
