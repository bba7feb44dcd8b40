/*
 * Exercises the static helpers of BleUtils under Robolectric, which supplies Android classes such
 * as Environment, Base64 and ScanFilter. Most tests pin exact outputs, such as hex dumps, digests
 * and encoded replies, so any change to a format or layout fails an equality check. The send
 * helper drives pigeon channels through a Messenger with the same standard codec the channels use,
 * and reads the reply synchronously.
 */
package app.ble.util;

import static org.junit.Assert.*;

import android.bluetooth.le.ScanFilter;
import android.os.Environment;
import android.os.ParcelUuid;
import android.util.Base64;

import ble.ManufacturerDataFilter;
import ble.ScanFilterConfig;

import com.navideck.universal_ble.FlutterError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;

import future.CompleterFuture;
import future.FutureCompleter;

import messaging.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import pigeon.AspectRatioStrategyApi;
import pigeon.FontConfig;

import unnamed.DefaultCodec;

@RunWith(RobolectricTestRunner.class)
public class BleUtilsTest {
    @Test
    public void deleteConfigFileDeletesTheFileOnMountedStorage() throws Exception {
        // Storage must be mounted for deleteConfigFile to act; the unmounted run at the end shows
        // it otherwise leaves the file alone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig/channel");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // A system property under the same name is set so the test can check that deletion clears
        // it too.
        System.setProperty("channel", "x");
        // A successful delete returns the empty string.
        assertEquals("", BleUtils.deleteConfigFile("channel"));
        assertFalse(file.exists());
        assertNull(System.getProperty("channel"));
        // With no file left, the second call returns null.
        assertNull(BleUtils.deleteConfigFile("channel"));
        assertTrue(file.createNewFile());
        // With storage unmounted, the call returns null and the recreated file survives.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(BleUtils.deleteConfigFile("channel"));
        assertTrue(file.exists());
    }

    @Test
    public void textHelpers() {
        // getOrEmpty falls back to the empty string both for a missing key and for a null map.
        Map<String, String> map = Collections.singletonMap("k", "v");
        assertEquals("v", BleUtils.getOrEmpty("k", map));
        assertEquals("", BleUtils.getOrEmpty("other", map));
        assertEquals("", BleUtils.getOrEmpty("k", null));
        // isBlank treats null and whitespace-only strings alike.
        assertTrue(BleUtils.isBlank(null) && BleUtils.isBlank(" \t\n"));
        assertTrue(BleUtils.isNotBlank(" a "));
        // equalsNullable counts two nulls as equal, but never null against a value, in either
        // order.
        assertTrue(BleUtils.equalsNullable(null, null) && BleUtils.equalsNullable("a", "a"));
        assertFalse(BleUtils.equalsNullable("a", null) || BleUtils.equalsNullable(null, "a"));
    }

    @Test
    public void desedeRoundTripAndBadKey() {
        // A 24-character key, the length DESede takes; the short key below makes both directions
        // return null rather than throw.
        String key = "0123456789abcdefghijklmn";
        byte[] plain = "secret message".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = BleUtils.encryptDesede(key, "iv-12345", plain);
        // The 14-byte message fills two 8-byte cipher blocks, hence 16 sealed bytes.
        assertEquals(16, sealed.length);
        assertArrayEquals(plain, BleUtils.decryptDesede(key, "iv-12345", sealed));
        // Only the first 8 bytes of the IV string count: the cipher's block size.
        assertArrayEquals(plain, BleUtils.decryptDesede(key, "iv-12345-ignored", sealed));
        assertNull(BleUtils.encryptDesede("short", "iv-12345", plain));
        assertNull(BleUtils.decryptDesede("short", "iv-12345", sealed));
    }

    @Test
    public void bufferLayouts() {
        ByteBuffer data = ByteBuffer.wrap(new byte[] {1, (byte) 0xAB, 0x10});
        // The hex dump is uppercase and space-separated, and it leaves the buffer's position at 0.
        assertEquals("01 AB 10", BleUtils.toHexDump(data));
        assertEquals(0, data.position());
        // A null buffer dumps as the text null.
        assertEquals("null", BleUtils.toHexDump(null));
        ByteBuffer merged = BleUtils.concatBuffers(ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {2, 3}));
        assertEquals("01 02 03", BleUtils.toHexDump(merged));
        ByteBuffer message = BleUtils.encodeMessage("chan-name", Arrays.asList(ByteBuffer.wrap(new byte[] {7}), ByteBuffer.wrap(new byte[] {8})));
        // The expected dump fixes the layout: a four-byte field, then name bytes, then the payload
        // buffers 07 and 08 in list order.
        assertEquals("00 00 00 0A 63 68 61 6E 07 08", BleUtils.toHexDump(message));
        ByteBuffer wrapped = BleUtils.wrapWithHeader("file.bin", ByteBuffer.wrap(new byte[] {9}));
        // wrapWithHeader has the same shape: a four-byte field, name bytes, then the payload 09.
        assertEquals("00 00 00 09 66 69 6C 65 09", BleUtils.toHexDump(wrapped));
    }

    @Test
    public void integerMaths() {
        // divideCeiling rounds toward positive infinity: 7/2 = 3.5 gives 4, while -7/2 and 7/-2
        // (both -3.5) give -3.
        assertEquals(4, BleUtils.divideCeiling(7, 2));
        assertEquals(-3, BleUtils.divideCeiling(-7, 2));
        assertEquals(-3, BleUtils.divideCeiling(7, -2));
        assertEquals(2, BleUtils.divideCeiling(6, 3));
        // Dividing by zero surfaces as ArithmeticException.
        assertThrows(ArithmeticException.class, () -> BleUtils.divideCeiling(1, 0));
        // log2Ceiling is the smallest k with 2^k >= x: 1 gives 0, 1024 gives 10 and 3 gives 2, and
        // x must be positive.
        assertEquals(0, BleUtils.log2Ceiling(1));
        assertEquals(10, BleUtils.log2Ceiling(1024));
        assertEquals(2, BleUtils.log2Ceiling(3));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> BleUtils.log2Ceiling(0));
        assertEquals("x (0) must be > 0", e.getMessage());
    }

    @Test
    public void digestCompressionAndDuration() throws Exception {
        // The lowercase hex SHA-1 of abc; a blank input gives null instead.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", BleUtils.sha1Hex("abc"));
        assertNull(BleUtils.sha1Hex(" "));
        String text = "hello hello hello";
        // The output is URL-safe Base64 of a 4-byte little-endian text length followed by GZIP
        // data, and the test unpacks both parts.
        byte[] packed = Base64.decode(BleUtils.compressToBase64(text), Base64.URL_SAFE);
        assertEquals(text.length(), ByteBuffer.wrap(packed).order(ByteOrder.LITTLE_ENDIAN).getInt());
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed, 4, packed.length - 4));
        assertEquals(text, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // 3,723,004 ms is 1 h 2 min 3 s 4 ms, shown as hh:mm:ss.mmm.
        assertEquals("01:02:03.004", BleUtils.formatDuration(3723004));
    }

    @Test
    public void adapterHelperIsSharedPerContext() {
        // A null context gives null rather than a helper.
        assertNull(BleUtils.getAdapterHelper(null, "pkg"));
        FontConfig config = BleUtils.getAdapterHelper(RuntimeEnvironment.getApplication(), "pkg");
        // A second call with another package name returns the same instance, and the package name
        // kept is the first one.
        assertSame(config, BleUtils.getAdapterHelper(RuntimeEnvironment.getApplication(), "other"));
        assertEquals("pkg", FontConfig.methodCall.packageName);
    }

    @Test
    public void runWithResultCompletesThroughTheCompleter() throws Exception {
        // A one-element array lets the lambda hand the completer out to the test.
        FutureCompleter[] completer = new FutureCompleter[1];
        CompleterFuture future = BleUtils.runWithResult(c -> {
            completer[0] = c;
            return "work";
        });
        // The value the attach callback returns becomes the completer's tag.
        assertEquals("work", completer[0].tag);
        List<String> heard = new ArrayList<>();
        // A direct executor runs the listener on the thread that completes the future.
        future.addListener(() -> heard.add("done"), Runnable::run);
        assertTrue(completer[0].set(42));
        // Only the first completion counts: a later setException returns false, and the value
        // stays 42.
        assertFalse(completer[0].setException(new Exception()));
        assertEquals(42, future.get());
        assertEquals(Collections.singletonList("done"), heard);

        // A failure set on the completer, or thrown from the callback, reaches get as the cause of
        // an ExecutionException.
        CompleterFuture failed = BleUtils.runWithResult(c -> c.setException(new IllegalStateException("boom")));
        assertEquals("boom", assertThrows(ExecutionException.class, failed::get).getCause().getMessage());
        CompleterFuture thrown = BleUtils.runWithResult(c -> {
            throw new IllegalStateException("attach");
        });
        assertEquals("attach", assertThrows(ExecutionException.class, thrown::get).getCause().getMessage());

        // Cancelling the future completes the completer's cancellationFuture, so the work can
        // observe the cancellation.
        CompleterFuture cancelled = BleUtils.runWithResult(c -> completer[0] = c);
        assertTrue(cancelled.cancel(false));
        assertTrue(completer[0].cancellationFuture.isDone());
        assertThrows(CancellationException.class, cancelled::get);
    }

    @Test
    public void aspectRatioChannelsAnswerThroughTheMessenger() {
        Messenger messenger = new Messenger();
        AspectRatioStrategyApi api = new AspectRatioStrategyApi();
        BleUtils.setUpAspectRatioStrategy(messenger, api);
        String prefix = "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.";
        // Registers identifier 5 with preferred ratio 1 and fallback rule 0, which the getters
        // then return; a success reply is a one-element list.
        assertEquals(Collections.singletonList(null), send(messenger, prefix + "pigeon_defaultConstructor", 5L, 1L, 0L));
        assertEquals(Collections.singletonList(1L), send(messenger, prefix + "getPreferredAspectRatio", 5L));
        assertEquals(Collections.singletonList(0L), send(messenger, prefix + "getFallbackRule", 5L));
        // Creates instance 6, whose preferred ratio then reads back as 0.
        send(messenger, prefix + "ratio_4_3FallbackAutoStrategy", 6L);
        assertEquals(Collections.singletonList(0L), send(messenger, prefix + "getPreferredAspectRatio", 6L));
        // An identifier in use and an unknown one give error replies [code, message, details].
        List<?> error = (List<?>) send(messenger, prefix + "ratio_16_9FallbackAutoStrategy", 5L);
        assertEquals("IllegalArgumentException", error.get(0));
        // An unknown identifier, 9, also yields a three-element error list.
        assertEquals(3, ((List<?>) send(messenger, prefix + "getFallbackRule", 9L)).size());
        // A null api removes the handlers, after which a message gets a null reply.
        BleUtils.setUpAspectRatioStrategy(messenger, null);
        assertNull(send(messenger, prefix + "getFallbackRule", 5L));
    }

    /**
     * Encodes the args as one list, sends it, and returns the decoded reply; this relies on the
     * reply callback running before send returns.
     */
    private static Object send(Messenger messenger, String channel, Object... args) {
        // The argument is ignored by DefaultCodec.
        DefaultCodec codec = new DefaultCodec(1);
        Object[] reply = new Object[1];
        messenger.send(channel, codec.encodeMessage(Arrays.asList(args)), answer -> reply[0] = codec.decodeMessage(answer));
        return reply[0];
    }

    @Test
    public void scanFiltersPerServiceAndManufacturerData() {
        UUID service = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
        ScanFilterConfig config = new ScanFilterConfig(Arrays.asList(
                new ManufacturerDataFilter(0x004C, new byte[] {1, 2}, null),
                new ManufacturerDataFilter(0x0059, new byte[] {3}, new byte[] {(byte) 0xF0})));
        // The filter for each service UUID comes first, then one filter per manufacturer entry: 1
        // + 2 = 3.
        List<ScanFilter> filters = BleUtils.buildScanFilters(config, Collections.singletonList(service));
        assertEquals(3, filters.size());
        assertEquals(new ParcelUuid(service), filters.get(0).getServiceUuid());
        assertEquals(0x004C, filters.get(1).getManufacturerId());
        // The third filter carries the mask it was given; the second was given none.
        assertArrayEquals(new byte[] {(byte) 0xF0}, filters.get(2).getManufacturerDataMask());
        // A negative company id is refused by the builder.
        ScanFilterConfig bad = new ScanFilterConfig(Collections.singletonList(new ManufacturerDataFilter(-1, new byte[] {1}, null)));
        FlutterError error = assertThrows(FlutterError.class, () -> BleUtils.buildScanFilters(bad, Collections.emptyList()));
        // The builder's rejection is reported as a FlutterError with code FAILED.
        assertEquals("FAILED", error.code);
    }
}
