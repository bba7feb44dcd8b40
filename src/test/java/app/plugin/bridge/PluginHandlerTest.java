/*
 * Checks PluginHandler, whose constructor integer picks the behavior its methods carry out, under
 * Robolectric so that Android and Bluetooth classes run as shadows. The key tests build Tink
 * protobuf keys and wrap each in a SerializedKey with a type URL, an output prefix and an optional
 * id. They then assert on the KeyPrimitive that parseKey returns, or on the exception it throws.
 * The Bluetooth and channel tests call onMethodCall with a list of arguments and read the replies
 * recorded on a MethodCall. Two of these tests touch static state, PluginErrors.cache and
 * ChannelConfig.settings. Later tests cover the sound-channel call, texture surfaces,
 * GeneralOptions value rules and the static throw helpers.
 */
package app.plugin.bridge;

import static org.junit.Assert.*;

import aead.AeadVariant;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.util.Size;
import ble.ChannelConfig;
import ble.ChannelSettings;
import ble.ConnectionPriority;
import ble.PluginErrors;
import calls.MethodResult;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.proto.*;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import core.TextureRequest;
import flutter.soloud.flutter_soloud.FlutterSoloudPlugin;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import keys.KeyPrimitive;
import messaging.MethodCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import proto.OutputPrefixTypeProto;
import serialization.SerializedKey;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
    /**
     * A type URL is this prefix followed by the proto's simple name, for example "AesGcmKey".
     */
    private static final String URL = "type.googleapis.com/google.crypto.tink.";

    /**
     * Returns size bytes counting up from zero, so bytes(4) is 00 01 02 03, and expected key
     * material can be rebuilt and compared byte for byte; values past 127 wrap through the byte
     * cast.
     */
    private static ByteString bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) i;
        return ByteString.copyFrom(b);
    }

    /**
     * Serializes the proto, joins URL and type into the type URL and hands the SerializedKey to a
     * fresh PluginHandler of the given kind; a null id means the key carries no id requirement.
     */
    private static KeyPrimitive parse(int kind, String type, MessageLite proto, OutputPrefixTypeProto prefix, Integer id)
            throws GeneralSecurityException {
        return new PluginHandler(kind).parseKey(new SerializedKey(URL + type, proto.toByteString(), prefix, id));
    }

    /**
     * Builds a key with a 16-byte AES key, a 12-byte IV, a 32-byte SHA-256 HMAC key and the given
     * tag size, so callers vary only the tag: 16 is accepted below and 9 is refused.
     */
    private static AesCtrHmacAeadKey ctrHmac(int tagSize) {
        return AesCtrHmacAeadKey.newBuilder()
                .setAesCtrKey(AesCtrKey.newBuilder().setKeyValue(bytes(16)).setParams(AesCtrParams.newBuilder().setIvSize(12)))
                .setHmacKey(HmacKey.newBuilder().setKeyValue(bytes(32))
                        .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(tagSize))).build();
    }

    @Test
    public void parseKeyBuildsEachKeyType() throws Exception {
        // A TINK prefix with id 42 gives the TINK variant and an id requirement of 42, and the key
        // bytes and Tink's own variant come through unchanged.
        KeyPrimitive gcm = parse(23, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bytes(32)).build(),
                OutputPrefixTypeProto.TINK, 42);
        assertEquals(AeadVariant.AES_GCM_TINK, gcm.parameters.variant);
        assertEquals(Integer.valueOf(42), gcm.key.getIdRequirementOrNull());
        assertArrayEquals(bytes(32).toByteArray(),
                ((com.google.crypto.tink.aead.AesGcmKey) gcm.key).getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()));
        assertEquals(com.google.crypto.tink.aead.AesGcmParameters.Variant.TINK,
                ((com.google.crypto.tink.aead.AesGcmKey) gcm.key).getParameters().getVariant());

        // RAW with a null id gives the no-prefix variant and no id requirement, while the IV and
        // tag sizes are read from the nested params.
        KeyPrimitive ctr = parse(21, "AesCtrHmacAeadKey", ctrHmac(16), OutputPrefixTypeProto.RAW, null);
        assertEquals(AeadVariant.AES_CTR_HMAC_NO_PREFIX, ctr.parameters.variant);
        assertNull(ctr.key.getIdRequirementOrNull());
        assertEquals(16, ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) ctr.key.getParameters()).getTagSizeBytes());
        assertEquals(12, ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) ctr.key.getParameters()).getIvSizeBytes());

        // A LEGACY prefix maps to the CRUNCHY variant here.
        KeyPrimitive eax = parse(22, "AesEaxKey", AesEaxKey.newBuilder().setKeyValue(bytes(16))
                .setParams(AesEaxParams.newBuilder().setIvSize(12)).build(), OutputPrefixTypeProto.LEGACY, 7);
        assertEquals(AeadVariant.AES_EAX_CRUNCHY, eax.parameters.variant);
        assertEquals(12, ((com.google.crypto.tink.aead.AesEaxParameters) eax.key.getParameters()).getIvSizeBytes());

        assertEquals(AeadVariant.AES_GCM_SIV_CRUNCHY, parse(24, "AesGcmSivKey",
                AesGcmSivKey.newBuilder().setKeyValue(bytes(16)).build(), OutputPrefixTypeProto.CRUNCHY, 3).parameters.variant);
        assertEquals(AeadVariant.CHACHA20_POLY1305_TINK, parse(25, "ChaCha20Poly1305Key",
                ChaCha20Poly1305Key.newBuilder().setKeyValue(bytes(32)).build(), OutputPrefixTypeProto.TINK, 5).parameters.variant);
        // Kind 0 still parses this key type, and with RAW the output prefix is empty.
        KeyPrimitive x = parse(0, "XChaCha20Poly1305Key", XChaCha20Poly1305Key.newBuilder().setKeyValue(bytes(32)).build(),
                OutputPrefixTypeProto.RAW, null);
        assertEquals(AeadVariant.XCHACHA20_POLY1305_NO_PREFIX, x.parameters.variant);
        assertEquals(0, x.key.getOutputPrefix().size());
    }

    /**
     * Each refusal passes id 1 and must throw GeneralSecurityException; any other exception
     * escapes and fails the test instead.
     */
    private static void assertRefused(int kind, String type, MessageLite proto, OutputPrefixTypeProto prefix) {
        try {
            parse(kind, type, proto, prefix, 1);
            fail(type + " accepted");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void parseKeyRefusesBadKeys() throws Exception {
        try {
            // A type URL naming a different key type from the proto raises
            // IllegalArgumentException rather than GeneralSecurityException.
            parse(23, "AesEaxKey", AesGcmKey.getDefaultInstance(), OutputPrefixTypeProto.TINK, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Version 1 is refused.
        assertRefused(23, "AesGcmKey", AesGcmKey.newBuilder().setVersion(1).setKeyValue(bytes(16)).build(), OutputPrefixTypeProto.TINK);
        // A 20-byte AES-GCM key is refused, while 32 bytes is accepted above.
        assertRefused(23, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bytes(20)).build(), OutputPrefixTypeProto.TINK);
        // A 24-byte GCM-SIV key is refused; 16 bytes is accepted above.
        assertRefused(24, "AesGcmSivKey", AesGcmSivKey.newBuilder().setKeyValue(bytes(24)).build(), OutputPrefixTypeProto.TINK);
        // A 16-byte ChaCha20-Poly1305 key is refused; 32 bytes is accepted above.
        assertRefused(25, "ChaCha20Poly1305Key", ChaCha20Poly1305Key.newBuilder().setKeyValue(bytes(16)).build(),
                OutputPrefixTypeProto.TINK);
        // UNKNOWN_PREFIX is refused even though the key itself is well formed.
        assertRefused(23, "AesGcmKey", AesGcmKey.newBuilder().setKeyValue(bytes(16)).build(), OutputPrefixTypeProto.UNKNOWN_PREFIX);
        // An EAX IV size of 8 is refused; 12 is accepted above.
        assertRefused(22, "AesEaxKey", AesEaxKey.newBuilder().setKeyValue(bytes(16))
                .setParams(AesEaxParams.newBuilder().setIvSize(8)).build(), OutputPrefixTypeProto.TINK);
        assertRefused(21, "AesCtrHmacAeadKey", ctrHmac(9), OutputPrefixTypeProto.TINK);
        try {
            // A lone 0xff byte fails to parse as the proto, and the message names the key type
            // taken from the URL.
            new PluginHandler(23).parseKey(new SerializedKey(URL + "AesGcmKey", ByteString.copyFrom(new byte[] {(byte) 0xff}),
                    OutputPrefixTypeProto.TINK, 1));
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Parsing AesGcmKey failed", e.getMessage());
        }
    }

    @Test
    public void connectionPriorityGoesToTheDevicesGatt() {
        // The shadow decides what requestConnectionPriority returns, so both the success and the
        // failure reply can be driven.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.setRequestConnectionPriorityResult(true);
        // The handler looks the GATT up by device id in this static cache, so "dev1" must be
        // stored before the call.
        PluginErrors.cache.put("dev1", gatt);
        MethodCall reply = new MethodCall(null, null);
        // Arguments are the device id and then the priority; success applies LOW_POWER to the GATT
        // and records one reply holding a single null.
        new PluginHandler(4).onMethodCall(Arrays.asList("dev1", ConnectionPriority.LOW_POWER), reply);
        assertEquals(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER, shadow.getConnectionPriority());
        assertEquals(Arrays.asList(Arrays.asList((Object) null)), reply.replies);

        shadow.setRequestConnectionPriorityResult(false);
        reply = new MethodCall(null, null);
        new PluginHandler(4).onMethodCall(Arrays.asList("dev1", ConnectionPriority.HIGH), reply);
        assertEquals(1, reply.replies.size());
        // When the GATT returns false, the single reply holds the error code, the message and null
        // details, in that order.
        assertEquals(Arrays.asList("FAILED", "requestConnectionPriority returned false", null), reply.replies.get(0));

        reply = new MethodCall(null, null);
        // An id missing from the cache gives one DEVICE_DISCONNECTED reply.
        new PluginHandler(4).onMethodCall(Arrays.asList("unknown", ConnectionPriority.HIGH), reply);
        assertEquals(1, reply.replies.size());
        assertEquals("DEVICE_DISCONNECTED", ((List<?>) reply.replies.get(0)).get(0));
        // Emptied because the cache is static and outlives this test.
        PluginErrors.cache.clear();
    }

    @Test
    public void channelSettingsAreStored() {
        ChannelSettings settings = new ChannelSettings();
        MethodCall reply = new MethodCall(null, null);
        // The very settings object, not a copy, lands in the static ChannelConfig.settings, and
        // the reply is a single null.
        new PluginHandler(7).onMethodCall(Arrays.asList(settings), reply);
        assertSame(settings, ChannelConfig.settings);
        assertEquals(Arrays.asList(Arrays.asList((Object) null)), reply.replies);
    }

    @Test
    public void soundChannelMarksLibraryInUse() {
        MethodResult result = new MethodResult();
        // "nativeLibraryInUse" answers true and sets the static inUse flag.
        new PluginHandler(0).handleMethodCall(new MethodCall("nativeLibraryInUse", null), result);
        assertEquals(Boolean.TRUE, result.result);
        assertTrue(FlutterSoloudPlugin.state.inUse);
        MethodResult other = new MethodResult();
        // Any other method name, here "play", is marked not implemented and gets no result.
        new PluginHandler(0).handleMethodCall(new MethodCall("play", null), other);
        assertTrue(other.notImplemented);
        assertNull(other.result);
    }

    @Test
    public void textureSurfaceIsReleasedWhenDone() {
        TextureRequest request = new TextureRequest(new Size(640, 480));
        // provideSurface gives the request a valid surface, and markSurfaceDone then releases it.
        new PluginHandler(0).provideSurface(request);
        assertTrue(request.surface.isValid());
        request.markSurfaceDone();
        assertFalse(request.surface.isValid());
    }

    @Test
    public void generalOptionsValueRules() {
        // Equality and hashCode cover all three fields: a null limit differs from 3L, comparing
        // with null is false, and toString lists the fields in constructor order.
        GeneralOptions options = new GeneralOptions(true, false, null);
        assertEquals(options, new GeneralOptions(true, false, null));
        assertEquals(options.hashCode(), new GeneralOptions(true, false, null).hashCode());
        assertNotEquals(options, new GeneralOptions(true, false, 3L));
        assertNotEquals(options, null);
        assertEquals("GeneralOptions(allowMultiple=true, usePhotoPicker=false, limit=null)", options.toString());
    }

    @Test
    public void throwHelpersThrowWhatTheyName() {
        try {
            // The message is the prefix, then the number, then code 46 appended as a character,
            // giving "n=5.".
            PluginHandler.throwIllegalArgumentWithChar("n=", 5, 46);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("n=5.", e.getMessage());
        }
        try {
            // The third argument comes first, then the number, then the second argument: "size " +
            // 32 + "X".
            PluginHandler.throwGeneralSecurity(32, "X", "size ");
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("size 32X", e.getMessage());
        }
        try {
            // Caught as a plain Exception, after which the test checks that it is an IOException.
            PluginHandler.throwIoException("io");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof java.io.IOException);
        }
    }
}
