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
import f0.g1_2;
import io.flutter.embedding.android.FlutterView;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureHandlerTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();

    static final class Image implements g1_2 {
        final int format, width, height;
        final ByteBuffer[] planes;
        boolean closed;

        Image(int format, int width, int height, ByteBuffer... planes) {
            this.format = format; this.width = width; this.height = height; this.planes = planes;
        }
        public void close() { closed = true; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public a[] d() {
            a[] result = new a[planes.length];
            for (int i = 0; i < planes.length; i++) {
                ByteBuffer buffer = planes[i];
                int stride = i == 0 ? width : width / 2;
                result[i] = new a() {
                    public ByteBuffer c() { return buffer; }
                    public int getRowStride() { return stride; }
                    public int getPixelStride() { return 1; }
                };
            }
            return result;
        }
    }

    private static u0.b_2 process(List<?> quirks, Image image, Rect crop, int rotation) throws Exception {
        u0.b_2 packet = new u0.b_2(image, new n0.h(null), image.format, new Size(image.width, image.height), crop, rotation, new Matrix(), null);
        return (u0.b_2) new CaptureHandler(new androidx.camera.core.impl.h2_2(quirks)).processImage(new k0.b_2(packet, 90));
    }

    @Test
    public void encodeFrameLaysOutTheParts() throws Exception {
        byte[] frame = (byte[]) CaptureHandler.encodeFrame("AB", 0x0102L, new l4.a_2((byte) 7, (byte) 8, new byte[] {9, 9, 9}), (short) 0x0304, new h7.a_2()).delegate;
        assertEquals(27, frame.length);
        assertArrayEquals(new byte[] {1, 'A', 'B', 2, 1, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(frame, 11));
        assertArrayEquals(new byte[] {7, 8, 9, 9, 9, 4, 3}, Arrays.copyOfRange(frame, 13, 20));
    }

    @Test
    public void processImageCopiesTrimsEncodesOrRejects() throws Exception {
        byte[] jpeg = {0x11, 0x22, -1, -40, -1, -39};
        Image image = new Image(256, 2, 1, ByteBuffer.wrap(jpeg));
        Rect all = new Rect(0, 0, 2, 1);
        u0.b_2 trimmed = process(List.of(new androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk()), image, all, 0);
        assertArrayEquals(new byte[] {-1, -40, -1, -39}, (byte[]) trimmed.a);
        assertTrue(image.closed);
        assertArrayEquals(jpeg, (byte[]) process(List.of(), new Image(4101, 2, 1, ByteBuffer.wrap(jpeg)), all, 0).a);
        Image other = new Image(1, 2, 1, ByteBuffer.wrap(jpeg));
        assertThrows(IllegalArgumentException.class, () -> process(List.of(), other, all, 0));
        assertTrue(other.closed);

        Image yuv = new Image(35, 16, 16, ByteBuffer.allocate(256), ByteBuffer.allocate(64), ByteBuffer.allocate(64));
        u0.b_2 encoded = process(List.of(), yuv, new Rect(4, 2, 12, 10), 90);
        assertEquals(256, encoded.c);
        assertEquals(new Rect(0, 0, 8, 8), encoded.e);
        assertEquals(6, encoded.b.a.a.getAttributeInt("Orientation", 0));
        float[] point = {4, 2};
        encoded.g.mapPoints(point);
        assertArrayEquals(new float[] {0, 0}, point, 0f);
        assertTrue(yuv.closed);
    }

    @Test
    public void getLocalizedStringFollowsLocale() {
        CaptureHandler handler = new CaptureHandler(0, new j7.a_2(context));
        assertEquals("Bild gespeichert", handler.getLocalizedString("capture_done", "de"));
        assertEquals("Picture saved", handler.getLocalizedString("capture_done", null));
        assertNull(handler.getLocalizedString("no_such_key", "de"));
    }

    @Test
    public void applyCursorTypeSetsSystemIcon() {
        FlutterView view = new FlutterView(context);
        CaptureHandler handler = new CaptureHandler(new EditText(context));
        ((io.flutter.plugin.editing.g_2) handler.delegate).b = view;
        handler.applyCursorType("click");
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND), view.getPointerIcon());
        handler.applyCursorType("unknown");
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW), view.getPointerIcon());
    }

    @Test
    public void subMenuHoverPostsAndRemoves() {
        Handler ui = new Handler(Looper.getMainLooper());
        k.f_2 popup = new k.f_2(ui);
        k.l_2 first = new k.l_2(), second = new k.l_2();
        popup.t.add(new k.e_2(first));
        popup.t.add(new k.e_2(second));
        CaptureHandler handler = new CaptureHandler(0, popup);
        handler.c(first, new k.n_2());
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(second.closed);
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.closed);

        second.closed = false;
        handler.c(first, new k.n_2());
        ui.postAtTime(first::close, second, SystemClock.uptimeMillis() + 200);
        handler.f(first, null);
        shadowOf(ui.getLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(second.closed);
        assertTrue(first.closed);
    }

    @Test
    public void insetsAreStoredOnlyWhenChanged() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        CaptureHandler handler = new CaptureHandler(0, layout);
        d2.b2_2 insets = new d2.b2_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        assertSame(insets, handler.d(layout, insets));
        assertSame(insets, layout.v);
        assertTrue(layout.w);
        assertFalse(layout.willNotDraw());
        handler.d(layout, new d2.b2_2(new WindowInsets.Builder().build()));
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void completersAttachOnceAndCompleteByKind() throws Exception {
        p0.d chain = new p0.d();
        o1.i_2 completer = new o1.i_2(chain);
        CaptureHandler attach = new CaptureHandler(21, chain);
        attach.i(completer);
        assertThrows(IllegalStateException.class, () -> attach.i(completer));
        p0.j_2 list = new p0.j_2();
        new CaptureHandler(3, list).i(completer);
        assertSame(completer, list.r);
        new CaptureHandler(0, completer).v("done");
        assertEquals("done", chain.get());

        Exception canceled = new CameraControl.OperationCanceledException("stopped");
        n7.g0_2 ok = new n7.g0_2(), failed = new n7.g0_2(), widened = new n7.g0_2();
        new CaptureHandler(15, ok).q(canceled);
        assertNull(ok.get());
        new CaptureHandler(13, failed).q(canceled);
        assertTrue(failed.isCompletedExceptionally());
        new CaptureHandler(18, widened).v(7);
        assertEquals(7L, widened.get());
    }

    @Test
    public void flowAndFutureDelegation() throws Exception {
        assertEquals("a!", new CaptureHandler(0, (n.a_2) x -> x + "!").apply("a").get());

        io.flutter.plugin.editing.g_2 source = new io.flutter.plugin.editing.g_2((EditText) null);
        source.b = "value";
        List<Object> got = new ArrayList<>();
        Object result = new CaptureHandler(0, source).e((value, continuation) -> got.add(value), null);
        assertSame(u7.k_2.a, result);
        assertEquals(List.of("value"), got);

        CaptureHandler handler = new CaptureHandler(0, new ItemProducer() {
            public Object collect(kotlin.jvm.functions.Function2 collector, b8.g_2 completion) { return collector.invoke("item", completion); }
            public u8.g_2 getScope() { return source; }
        });
        assertEquals("got item", handler.collect((item, completion) -> "got " + item, null));
        assertSame(source, handler.getScope());
    }
}
