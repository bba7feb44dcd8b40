/*
 * Runs three host-side exchanges in one test and prints what comes back instead of asserting. It
 * sends aspect-ratio calls through the messenger to the handlers that BleUtils registers, and
 * parses a Tink AES-GCM key proto with PluginHandler. It then lets RunnableTask kind 23 report the
 * Bluetooth adapter's state on the BLE callback channel.
 */
package example;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import app.ble.util.BleUtils;
import app.plugin.bridge.PluginHandler;
import app.tasks.RunnableTask;
import ble.CallbackChannel;
import ble.PluginBinding;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.subtle.Random;
import java.util.Arrays;
import keys.KeyPrimitive;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pigeon.AspectRatioStrategyApi;
import proto.OutputPrefixTypeProto;
import serialization.SerializedKey;
import unnamed.DefaultCodec;

import static org.robolectric.Shadows.shadowOf;

/** Plays the host's part (the Flutter engine and its plugins), with Robolectric standing for Android. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // The camera plugin's aspect-ratio channels, registered on the engine's messenger.
        Messenger messenger = new Messenger();
        BleUtils.setUpAspectRatioStrategy(messenger, new AspectRatioStrategyApi());
        // One codec encodes the argument lists and also decodes the replies, so both sides use the
        // same format.
        DefaultCodec codec = new DefaultCodec(0);
        String prefix = "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.";
        // Each row holds a method name to append to the prefix, followed by its arguments;
        // subList(1, length) drops the name, so the constructor call sends [1, 1, 0] and the
        // getter sends [1].
        for (Object[] call : new Object[][] {{"pigeon_defaultConstructor", 1L, 1L, 0L}, {"getPreferredAspectRatio", 1L}}) {
            messenger.send(prefix + call[0], codec.encodeMessage(Arrays.asList(call).subList(1, call.length)),
                    reply -> System.out.println(call[0] + " replied " + codec.decodeMessage(reply)));
        }

        // An AES-GCM key proto made with Tink, parsed as the key manager would.
        AesGcmKey proto = AesGcmKey.newBuilder().setVersion(0).setKeyValue(ByteString.copyFrom(Random.randBytes(16))).build();
        // The serialized key carries the AesGcmKey type URL, the proto bytes, the TINK prefix and
        // the id 42; the printout below shows the parsed parameters and id requirement.
        KeyPrimitive key = new PluginHandler(23).parseKey(new SerializedKey(
                "type.googleapis.com/google.crypto.tink.AesGcmKey", proto.toByteString(), OutputPrefixTypeProto.TINK, 42));
        // Key bytes are printed only when the parsed key is Tink's AES-GCM key; any other key type
        // prints an empty hex string.
        System.out.println("parsed key: " + key.parameters + ", id " + key.key.getIdRequirementOrNull() + ", key bytes "
                + Hex.encode(key.key instanceof com.google.crypto.tink.aead.AesGcmKey
                        ? ((com.google.crypto.tink.aead.AesGcmKey) key.key).getKeyBytes().toByteArray(InsecureSecretKeyAccess.get()) : new byte[0]));

        // The BLE plugin's callback channel, told the adapter's state.
        messenger.setMessageHandler("dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged",
                (message, reply) -> {
                    byte[] bytes = new byte[message.remaining()];
                    // Reading through a duplicate leaves the message buffer's own position
                    // unchanged.
                    message.duplicate().get(bytes);
                    System.out.println("onAvailabilityChanged received " + Hex.encode(bytes));
                });
        PluginBinding binding = new PluginBinding();
        // The empty suffix matches the handler registered on the bare channel name above.
        binding.callbackChannel = new CallbackChannel(messenger, "");
        binding.bluetoothManager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
        // Kind 23 reads this state and sends it to the handler above, which prints the encoded
        // bytes in hex.
        shadowOf(binding.bluetoothManager.getAdapter()).setState(BluetoothAdapter.STATE_ON);
        new RunnableTask(23, binding).run();
    }
}
