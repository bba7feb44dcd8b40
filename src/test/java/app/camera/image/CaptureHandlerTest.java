/*
 * Robolectric tests for CaptureHandler, which is built with different argument types; each test
 * exercises one of those forms. The forms cover frame encoding, JPEG and YUV image processing,
 * localized strings, mouse cursor mapping, delayed submenu closing and window insets. Further
 * forms cover completer attachment and completion, and function and flow delegation. The nested
 * Image type implements ImageProxy over fixed byte buffers and records whether it was closed. That
 * record lets the processing tests check that the input image is released on success and on
 * failure alike.
 */
package app.camera.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.os.*;
import android.util.Size;
import android.view.*;
import android.widget.EditText;
import androidx.camera.core.CameraControl;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import f0.ImageProxy;
import io.flutter.embedding.android.FlutterView;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureHandlerTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();

    static final class Image implements ImageProxy {
        final int format, width, height;
        final ByteBuffer[] planes;
        boolean closed;

        Image(int format, int width, int height, ByteBuffer... planes) {
            this.format = format; this.width = width; this.height = height; this.planes = planes;
        }
        public void close() { closed = true; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public PlaneProxy[] getPlanes() {
            PlaneProxy[] result = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                ByteBuffer buffer = planes[i];
                // The first plane's row stride is the width and later planes use half of it, with
                // a pixel stride of 1. For the 16 by 16 YUV image below, this gives chroma planes
                // of 8 by 8, matching their 64-byte buffers.
                int stride = i == 0 ? width : width / 2;
                result[i] = new PlaneProxy() {
                    public ByteBuffer getBuffer() { return buffer; }
                    public int getRowStride() { return stride; }
                    public int getPixelStride() { return 1; }
                };
            }
            return result;
        }
    }

    /**
     * Wraps the image in a packet with a fresh Exif, its own format and size, the given crop and
     * rotation and an identity matrix. It then runs the packet through processImage with the given
     * quirks list.
     */
    private static u0.ImagePacket process(List<?> quirks, Image image, Rect crop, int rotation) throws Exception {
        u0.ImagePacket packet = new u0.ImagePacket(image, new n0.Exif(null), image.format, new Size(image.width, image.height), crop, rotation, new Matrix(), null);
        return (u0.ImagePacket) new CaptureHandler(new androidx.camera.core.impl.Quirks(quirks)).processImage(new k0.JpegRequest(packet, 90));
    }

    @Test
    public void encodeFrameLaysOutTheParts() throws Exception {
        // Traced from the assertions: a leading byte 1, then the string AB, then the long 0x0102
        // over eight bytes, low byte first (2, 1, then zeros). Bytes 13 to 19 hold the header
        // values 7 and 8, its three payload bytes, and the short 0x0304 as 4, 3, again low byte
        // first. The frame totals 27 bytes.
        byte[] frame = (byte[]) CaptureHandler.encodeFrame("AB", 0x0102L, new l4.FrameHeader((byte) 7, (byte) 8, new byte[] {9, 9, 9}), (short) 0x0304, new h7.FrameOptions()).delegate;
        assertEquals(27, frame.length);
        assertArrayEquals(new byte[] {1, 'A', 'B', 2, 1, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(frame, 11));
        assertArrayEquals(new byte[] {7, 8, 9, 9, 9, 4, 3}, Arrays.copyOfRange(frame, 13, 20));
    }

    @Test
    public void processImageCopiesTrimsEncodesOrRejects() throws Exception {
        // Two junk bytes followed by the JPEG start marker FF D8 and end marker FF D9, written as
        // signed bytes.
        byte[] jpeg = {0x11, 0x22, -1, -40, -1, -39};
        Image image = new Image(256, 2, 1, ByteBuffer.wrap(jpeg));
        Rect all = new Rect(0, 0, 2, 1);
        // With the metadata quirk present, the bytes before the start marker are trimmed off, and
        // the input image is closed after copying.
        u0.ImagePacket trimmed = process(List.of(new androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk()), image, all, 0);
        assertArrayEquals(new byte[] {-1, -40, -1, -39}, (byte[]) trimmed.data);
        assertTrue(image.closed);
        // Without any quirk, format 4101 is also copied through byte for byte.
        assertArrayEquals(jpeg, (byte[]) process(List.of(), new Image(4101, 2, 1, ByteBuffer.wrap(jpeg)), all, 0).data);
        Image other = new Image(1, 2, 1, ByteBuffer.wrap(jpeg));
        // Format 1 is rejected with IllegalArgumentException, and the image is still closed.
        assertThrows(IllegalArgumentException.class, () -> process(List.of(), other, all, 0));
        assertTrue(other.closed);

        Image yuv = new Image(35, 16, 16, ByteBuffer.allocate(256), ByteBuffer.allocate(64), ByteBuffer.allocate(64));
        // A YUV input of format 35 comes out as format 256. The 8 by 8 crop at (4, 2) becomes a
        // crop at the origin, because the new buffer holds only the cropped area. The rotation of
        // 90 is written into the Exif Orientation tag as 6.
        u0.ImagePacket encoded = process(List.of(), yuv, new Rect(4, 2, 12, 10), 90);
        assertEquals(256, encoded.format);
        assertEquals(new Rect(0, 0, 8, 8), encoded.cropRect);
        assertEquals(6, encoded.exif.tags.exif.getAttributeInt("Orientation", 0));
        // The sensor-to-buffer transform maps the old crop corner (4, 2) to (0, 0), so it includes
        // the crop offset.
        float[] point = {4, 2};
        encoded.sensorToBufferTransform.mapPoints(point);
        assertArrayEquals(new float[] {0, 0}, point, 0f);
        assertTrue(yuv.closed);
    }

    @Test
    public void getLocalizedStringFollowsLocale() {
        // Known keys resolve for the de locale and fall back to the English text when no locale is
        // given; an unknown key yields null.
        CaptureHandler handler = new CaptureHandler(0, new j7.LocaleStrings(context));
        assertEquals("Bild gespeichert", handler.getLocalizedString("capture_done", "de"));
        assertEquals("Picture saved", handler.getLocalizedString("capture_done", null));
        assertNull(handler.getLocalizedString("no_such_key", "de"));
    }

    @Test
    public void applyCursorTypeSetsSystemIcon() {
        FlutterView view = new FlutterView(context);
        CaptureHandler handler = new CaptureHandler(new EditText(context));
        ((io.flutter.plugin.editing.MouseCursorPlugin) handler.delegate).b = view;
        // The cursor name click maps to the hand icon, and an unrecognized name falls back to the
        // arrow; both are applied to the view set on the plugin.
        handler.applyCursorType("click");
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND), view.getPointerIcon());
        handler.applyCursorType("unknown");
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW), view.getPointerIcon());
    }

    @Test
    public void subMenuHoverPostsAndRemoves() {
        Handler ui = new Handler(Looper.getMainLooper());
        k.CascadingMenuPopup popup = new k.CascadingMenuPopup(ui);
        k.MenuBuilder first = new k.MenuBuilder(), second = new k.MenuBuilder();
        popup.showingMenus.add(new k.CascadingMenuInfo(first));
        popup.showingMenus.add(new k.CascadingMenuInfo(second));
        CaptureHandler handler = new CaptureHandler(0, popup);
        // With two menus showing, hovering an item of the first schedules closing the second one
        // after 200 ms.
        handler.onItemHoverEnter(first, new k.MenuItemImpl());
        // At 199 ms nothing has run yet; one more millisecond reaches the delay.
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(second.closed);
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.closed);

        second.closed = false;
        handler.onItemHoverEnter(first, new k.MenuItemImpl());
        // Posted with second as its token. After hover exit, the scheduled close of second is
        // gone, but this runnable still runs, so the exit's removal does not match callbacks by
        // the token second.
        ui.postAtTime(first::close, second, SystemClock.uptimeMillis() + 200);
        handler.onItemHoverExit(first, null);
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(second.closed);
        assertTrue(first.closed);
    }

    @Test
    public void insetsAreStoredOnlyWhenChanged() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        CaptureHandler handler = new CaptureHandler(0, layout);
        d2.WindowInsetsCompat insets = new d2.WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        // Insets with a 24-pixel top inset are returned as they are, stored on the layout, turn on
        // the status bar background and enable drawing. Insets with no system window inset switch
        // willNotDraw back on.
        assertSame(insets, handler.onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.lastInsets);
        assertTrue(layout.drawStatusBarBackground);
        assertFalse(layout.willNotDraw());
        handler.onApplyWindowInsets(layout, new d2.WindowInsetsCompat(new WindowInsets.Builder().build()));
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void completersAttachOnceAndCompleteByKind() throws Exception {
        p0.CompleterFuture chain = new p0.CompleterFuture();
        o1.Completer completer = new o1.Completer(chain);
        CaptureHandler attach = new CaptureHandler(21, chain);
        // A completer may be attached only once; a second attach to the same chain throws
        // IllegalStateException.
        attach.attachCompleter(completer);
        assertThrows(IllegalStateException.class, () -> attach.attachCompleter(completer));
        p0.ListFuture list = new p0.ListFuture();
        // Here the completer is stored on the list future instead.
        new CaptureHandler(3, list).attachCompleter(completer);
        assertSame(completer, list.completer);
        // A success value passes through the completer into chain.
        new CaptureHandler(0, completer).onSuccess("done");
        assertEquals("done", chain.get());

        Exception canceled = new CameraControl.OperationCanceledException("stopped");
        n7.CompletableResult ok = new n7.CompletableResult(), failed = new n7.CompletableResult(), widened = new n7.CompletableResult();
        // The same cancellation completes ok normally with null under form 15, but completes
        // failed exceptionally under form 13. Under form 18, an Integer 7 arrives widened to the
        // Long 7.
        new CaptureHandler(15, ok).onFailure(canceled);
        assertNull(ok.get());
        new CaptureHandler(13, failed).onFailure(canceled);
        assertTrue(failed.isCompletedExceptionally());
        new CaptureHandler(18, widened).onSuccess(7);
        assertEquals(7L, widened.get());
    }

    @Test
    public void flowAndFutureDelegation() throws Exception {
        // The function form applies the function and returns a future holding its result.
        assertEquals("a!", new CaptureHandler(0, (n.ValueFunction) x -> x + "!").apply("a").get());

        io.flutter.plugin.editing.MouseCursorPlugin source = new io.flutter.plugin.editing.MouseCursorPlugin((EditText) null);
        source.b = "value";
        List<Object> got = new ArrayList<>();
        // The flow form emits the source's stored value to the collector and returns the unit
        // instance when done.
        Object result = new CaptureHandler(0, source).collect((u8.FlowCollector) (value, continuation) -> got.add(value), null);
        assertSame(base.UnitValue.INSTANCE, result);
        assertEquals(List.of("value"), got);

        // This form forwards collect straight to the producer, returning whatever the collector
        // returns, and hands out the producer's scope.
        CaptureHandler handler = new CaptureHandler(0, new ItemProducer() {
            public Object collect(Function2 collector, b8.ContextCompletion completion) { return collector.invoke("item", completion); }
            public u8.Flow getScope() { return source; }
        });
        assertEquals("got item", handler.collect((Function2) (item, completion) -> "got " + item, null));
        assertSame(source, handler.getScope());
    }
}
