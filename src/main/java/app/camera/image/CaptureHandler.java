/*
 * Adapts one wrapped delegate to many callback and helper roles. kind picks the role, and each
 * method casts delegate to the type that role needs, so calling a method meant for another kind
 * fails with a ClassCastException. The image path takes a JpegRequest through processImage, which
 * re-encodes YUV frames with convertYuvToJpeg or copies JPEG bytes with convertToFormat, and
 * always closes the source image. Other roles encode random-padded frames, schedule submenu hover
 * actions, react to window insets, map cursor names to system pointer icons, look up localized
 * strings and forward future results. With kind 2 the delegate is a state flow: updateState
 * advances it by compare-and-set and currentState reads it.
 */
package app.camera.image;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.MenuItem;
import android.view.PointerIcon;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.utils.ImageUtil$CodecFailedException;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.common.util.concurrent.ListenableFuture;
import d2.WindowInsetsCompat;
import d2.WindowInsetsImpl;

import f0.ImageProxy;

import io.flutter.embedding.android.FlutterView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import n7.Completions;

public final class CaptureHandler implements u8.Flow, MenuItemHoverListener, ItemProducer, io.flutter.view.MouseCursorHandler, o1.Resolver, p0.AsyncFunction, p0.FutureCallback, d2.OnApplyWindowInsetsListener {
    /**
     * Fixed at construction: the typed constructors set 10, 7, 27 or 26, encodeFrame uses 9, and
     * attachCompleter, onFailure and onSuccess switch on it.
     */
    public final int kind;
    /**
     * Its type depends on kind, and no method checks that the two match before casting.
     */
    public Object delegate;
    /**
     * Builds a frame from twelve parts in a fixed order. Its length is 24 bytes plus the length of
     * header.data. The two-byte nonce, two-byte salt and four-byte trailer are fresh random bytes on
     * every call.
     */
    public static CaptureHandler encodeFrame(String code, long value, l4.FrameHeader header, short flags, h7.FrameOptions options) throws UnsupportedEncodingException {
        byte[] version = {1};
        // Only the first two characters of code are used, keeping the low byte of each; a shorter
        // code throws StringIndexOutOfBoundsException.
        byte[] codeBytes = {(byte) (code.charAt(0) & 0xff), (byte) (code.charAt(1) & 0xff)};
        // Little-endian: 0x0102 gives 02 01 followed by six zero bytes.
        byte[] valueBytes = {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24),
                (byte) (value >> 32), (byte) (value >> 40), (byte) (value >> 48), (byte) (value >> 56)};
        byte[] nonce = new byte[2];
        j4.RandomSource.get().nextBytes(nonce);
        // Called before header.first, header.second and header.data are read.
        header.ensureData();
        byte[] headerFirst = {header.first};
        byte[] headerSecond = {header.second};
        // Cloned so that later changes to header.data do not alter the frame.
        byte[] headerData = header.data.clone();
        // Low byte first, so flags 0x0A0B gives 0B 0A.
        byte[] flagBytes = {(byte) flags, (byte) (flags >> 8)};
        byte[] salt = new byte[2];
        j4.RandomSource.get().nextBytes(salt);
        byte[] empty = new byte[0];
        byte[] terminator = {0};
        byte[] emptyCopy = empty.clone();
        byte[] trailer = new byte[4];
        j4.RandomSource.get().nextBytes(trailer);
        byte[][] parts = {version, codeBytes, valueBytes, nonce, headerFirst, headerSecond, headerData, flagBytes, salt, terminator, emptyCopy, trailer};
        // With 5 bytes of header.data, the parts sum to 1+2+8+2+1+1+5+2+2+1+0+4 = 29.
        int total = 0;
        for (int i = 0; i < 12; i++) {
            total += parts[i].length;
        }
        // Concatenate all parts into one frame
        byte[] frame = null;
        int offset = 0;
        for (int i = 0; i < 12; i++) {
            byte[] part = parts[i];
            // The first part seeds frame through Arrays.copyOf, which pads it with zeros up to
            // total; each later part overwrites that padding starting at offset.
            if (frame == null) {
                frame = Arrays.copyOf(part, total);
                offset = part.length;
            } else {
                System.arraycopy(part, 0, frame, offset, part.length);
                offset += part.length;
            }
        }
        return new CaptureHandler(9, frame);
    }
    /**
     * Encodes the YUV image, cropped to packet.cropRect and rotated by packet.rotationDegrees, to JPEG. A codec failure
     * is reported with error code 1 and an Exif read failure with code 0.
     */
    public static u0.ImagePacket convertYuvToJpeg(k0.JpegRequest request) throws ImageCaptureException {
        byte[] jpegImage;
        u0.ImagePacket packet = request.packet;
        ImageProxy image = (ImageProxy) packet.data;
        Rect rect = packet.cropRect;
        try {
            // The quality and rotation from the request and packet go to the encoder together with
            // the crop rectangle.
            jpegImage = k5.YuvJpegEncoder.encode(image, rect, request.jpegQuality, packet.rotationDegrees);
        } catch (ImageUtil$CodecFailedException e) {
            throw new ImageCaptureException(1, "Failed to encode the image to JPEG.", e);
        }
        n0.Exif exif;
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(jpegImage);
            // The Exif is parsed back from the just-encoded JPEG bytes rather than taken from
            // packet.
            exif = new n0.Exif(new r2.ExifTags(stream));
        } catch (IOException e) {
            throw new ImageCaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e);
        }
        // The JPEG holds only the cropped pixels, so size is the crop size and the new crop starts
        // at the origin: a crop of (100, 50, 740, 530) gives 640x480 and (0, 0, 640, 480).
        Size size = new Size(rect.width(), rect.height());
        Rect rect2 = new Rect(0, 0, rect.width(), rect.height());
        int rotationDegrees = packet.rotationDegrees;
        Matrix sensorToBuffer = packet.sensorToBufferTransform;
        // The copy is shifted so that the packet's own matrix stays unchanged. The shift by
        // (-left, -top) maps a sensor point that landed at (100, 50) in the full buffer to (0, 0)
        // in the cropped one.
        Matrix matrix = new Matrix(sensorToBuffer);
        matrix.postTranslate(-rect.left, -rect.top);
        androidx.camera.core.impl.CameraCaptureResult captureResult = packet.cameraCaptureResult;
        return new u0.ImagePacket(jpegImage, exif, ImageFormat.JPEG, size, rect2, rotationDegrees, matrix, captureResult);
    }
    public CaptureHandler(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }
    /**
     * Kind 10 wraps the flag in an AtomicBoolean.
     */
    public CaptureHandler(boolean value) {
        this.kind = 10;
        this.delegate = new AtomicBoolean(value);
    }

    public CaptureHandler(Quirks quirks) {
        this.kind = 7;
        this.delegate = new r.JpegQuirks(quirks);
    }

    public CaptureHandler(TextView textView) {
        this.kind = 27;
        this.delegate = new q2.EmojiTextViewHelper(textView);
    }

    public CaptureHandler(EditText editText) {
        this.kind = 26;
        this.delegate = new io.flutter.plugin.editing.MouseCursorPlugin(editText);
    }

    /**
     * Kind 2 starts a state flow at UninitializedState for updateState and currentState. Kind 6
     * leaves delegate null, and every other kind gets an AtomicInteger set to 0.
     */
    public CaptureHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.delegate = u8.StateFlows.of(UninitializedState.INSTANCE);
                break;
            case 6:
                break;
            default:
                this.delegate = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public Object collect(Function2 action, b8.ContextCompletion completion) {
        return ((ItemProducer) this.delegate).collect(new m2.ForwardingFunction(action, null, 0), completion);
    }

    @Override
    public ListenableFuture apply(Object obj) {
        return p0.Futures.immediateFuture(((n.ValueFunction) this.delegate).apply(obj));
    }

    @Override
    public u8.Flow getScope() {
        return ((ItemProducer) this.delegate).getScope();
    }

    @Override
    public void onItemHoverEnter(k.MenuBuilder menu, k.MenuItemImpl item) {
        k.CascadingMenuPopup popup = (k.CascadingMenuPopup) this.delegate;
        Handler uiHandler = popup.subMenuHoverHandler;
        // A null token removes every pending callback, so only the latest hover can open a
        // submenu.
        uiHandler.removeCallbacksAndMessages(null);
        ArrayList inputQueue = popup.showingMenus;
        int count = inputQueue.size();
        int i = 0;
        // Linear search for the showing menu that owns the hovered item; i becomes -1 when none
        // does.
        while (true) {
            if (i >= count) {
                i = -1;
                break;
            }
            if (menu == ((k.CascadingMenuInfo) inputQueue.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // Picks the entry after the owning menu, or null when that menu is last: with showing
        // menus A, B, C, hovering in B gives C and hovering in C gives null.
        i++;
        k.CascadingMenuInfo nextItem = i < inputQueue.size() ? (k.CascadingMenuInfo) inputQueue.get(i) : null;
        long uptimeMillis = SystemClock.uptimeMillis();
        // Runs 200 ms later with menu as the token, so onItemHoverExit on the same menu cancels it
        // if the pointer leaves first.
        uiHandler.postAtTime(new d2.MenuHoverAction(this, nextItem, item, menu), menu, uptimeMillis + 200L);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Insets equal to the last ones seen are ignored, so repeated dispatches of the same
        // insets do no work.
        if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
            coordinatorLayout.lastInsets = insets;
            boolean willNotDraw = true;
            // The status bar background is drawn only when the top inset is positive.
            boolean hasInsets = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.drawStatusBarBackground = hasInsets;
            // The view has to draw when it has a status bar background or its own background;
            // otherwise setWillNotDraw(true) lets it skip drawing.
            if (hasInsets || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!impl.isConsumed()) {
                int count = coordinatorLayout.getChildCount();
                for (int i = 0; i < count; i += 1) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned, not consumed here.
        return insets;
    }

    @Override
    public Object collect(u8.FlowCollector collector, Continuation continuation) {
        // Any result other than COROUTINE_SUSPENDED is replaced by the unit value. The suspension marker
        // passes through.
        Object result = ((io.flutter.plugin.editing.MouseCursorPlugin) this.delegate).collect(new CollectorAdapter(collector, 0), continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return base.UnitValue.INSTANCE;
        }
        return result;
    }

    @Override
    public void onItemHoverExit(k.MenuBuilder menu, MenuItem menuItem) {
        k.CascadingMenuPopup popup = (k.CascadingMenuPopup) this.delegate;
        popup.subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    public void applyCursorType(String str) {
        io.flutter.plugin.editing.MouseCursorPlugin cursorPlugin = (io.flutter.plugin.editing.MouseCursorPlugin) this.delegate;
        k7.PointerIconView cursorView = (k7.PointerIconView) cursorPlugin.b;
        // The name-to-icon table is built on the first call and kept in a static field shared by
        // every instance.
        if (io.flutter.plugin.editing.MouseCursorPlugin.systemCursorConstants == null) {
            k7.CursorIconMap cursors = new k7.CursorIconMap(0);
            // Several names share one icon: "move" and "allScroll" both map to TYPE_ALL_SCROLL,
            // and the four horizontal resize names all map to TYPE_HORIZONTAL_DOUBLE_ARROW.
            cursors.put("alias", Integer.valueOf(PointerIcon.TYPE_ALIAS));
            cursors.put("allScroll", Integer.valueOf(PointerIcon.TYPE_ALL_SCROLL));
            cursors.put("basic", Integer.valueOf(PointerIcon.TYPE_ARROW));
            cursors.put("cell", Integer.valueOf(PointerIcon.TYPE_CELL));
            cursors.put("click", Integer.valueOf(PointerIcon.TYPE_HAND));
            cursors.put("contextMenu", Integer.valueOf(PointerIcon.TYPE_CONTEXT_MENU));
            cursors.put("copy", Integer.valueOf(PointerIcon.TYPE_COPY));
            cursors.put("forbidden", Integer.valueOf(PointerIcon.TYPE_NO_DROP));
            cursors.put("grab", Integer.valueOf(PointerIcon.TYPE_GRAB));
            cursors.put("grabbing", Integer.valueOf(PointerIcon.TYPE_GRABBING));
            cursors.put("help", Integer.valueOf(PointerIcon.TYPE_HELP));
            cursors.put("move", Integer.valueOf(PointerIcon.TYPE_ALL_SCROLL));
            cursors.put("none", Integer.valueOf(PointerIcon.TYPE_NULL));
            cursors.put("noDrop", Integer.valueOf(PointerIcon.TYPE_NO_DROP));
            cursors.put("precise", Integer.valueOf(PointerIcon.TYPE_CROSSHAIR));
            cursors.put("text", Integer.valueOf(PointerIcon.TYPE_TEXT));
            cursors.put("resizeColumn", Integer.valueOf(PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW));
            cursors.put("resizeDown", Integer.valueOf(PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW));
            cursors.put("resizeDownLeft", Integer.valueOf(PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("resizeDownRight", Integer.valueOf(PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("resizeLeft", Integer.valueOf(PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW));
            cursors.put("resizeLeftRight", Integer.valueOf(PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW));
            cursors.put("resizeRight", Integer.valueOf(PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW));
            cursors.put("resizeRow", Integer.valueOf(PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW));
            cursors.put("resizeUp", Integer.valueOf(PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW));
            cursors.put("resizeUpDown", Integer.valueOf(PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW));
            cursors.put("resizeUpLeft", Integer.valueOf(PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("resizeUpRight", Integer.valueOf(PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("resizeUpLeftDownRight", Integer.valueOf(PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("resizeUpRightDownLeft", Integer.valueOf(PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW));
            cursors.put("verticalText", Integer.valueOf(PointerIcon.TYPE_VERTICAL_TEXT));
            cursors.put("wait", Integer.valueOf(PointerIcon.TYPE_WAIT));
            cursors.put("zoomIn", Integer.valueOf(PointerIcon.TYPE_ZOOM_IN));
            cursors.put("zoomOut", Integer.valueOf(PointerIcon.TYPE_ZOOM_OUT));
            io.flutter.plugin.editing.MouseCursorPlugin.systemCursorConstants = cursors;
        }
        // A name missing from the table falls back to TYPE_ARROW, so "pointer" shows the same icon
        // as "basic". The view is cast to FlutterView to get its context.
        cursorView.setPointerIcon(PointerIcon.getSystemIcon(((FlutterView) cursorView).getContext(), ((Integer) io.flutter.plugin.editing.MouseCursorPlugin.systemCursorConstants.getOrDefault(str, Integer.valueOf(PointerIcon.TYPE_ARROW)))
                .intValue()));
    }

    @Override
    public Object attachCompleter(o1.Completer completer) {
        switch (this.kind) {
            case 21:
                p0.CompleterFuture chain = (p0.CompleterFuture) this.delegate;
                // Throws if a completer is already attached, so each chain takes at most one; the
                // returned string only labels the chain.
                v7.Preconditions.checkState("The result can only set once!", chain.completer == null);
                chain.completer = completer;
                return "FutureChain[" + chain + "]";
            default:
                // Every kind other than 21 expects a ListFuture.
                p0.ListFuture listFuture = (p0.ListFuture) this.delegate;
                v7.Preconditions.checkState("The result can only set once!", listFuture.completer == null);
                listFuture.completer = completer;
                return "ListFuture[" + this + "]";
        }
    }

    public Object processImage(Object object) throws Exception {
        k0.JpegRequest request = (k0.JpegRequest) object;
        StringBuilder message;
        u0.ImagePacket packet = request.packet;
        u0.ImagePacket result;
        try {
            // The format decides the path. Any other format throws IllegalArgumentException, and
            // the image is still closed by the catch below.
            int i = packet.format;
            // YUV_420_888 gets re-encoded. The other two formats are copied as they are.
            switch (i) {
                case ImageFormat.JPEG:
                case ImageFormat.JPEG_R:
                    result = convertToFormat(request, i);
                    break;
                case ImageFormat.YUV_420_888:
                    result = convertYuvToJpeg(request);
                    break;
                default:
                    message = new StringBuilder();
                    message.append("Unexpected format: ");
                    message.append(i);
                    throw new IllegalArgumentException(message.toString());
            }
        } catch (Throwable th) {
            ((ImageProxy) packet.data).close();
            throw th;
        }
        ((ImageProxy) packet.data).close();
        return result;
    }

    public DataState currentState() {
        // Needs the kind 2 delegate; reads the flow's current value without waiting.
        return (DataState) ((u8.MutableStateFlow) this.delegate).getValue();
    }

    public String getLocalizedString(String key, String localeName) {
        Context context = ((j7.LocaleStrings) this.delegate).context;
        Context localizedContext;
        // A non-null locale name gets a context built from a copy of the current configuration
        // with that locale set; null uses the original context.
        if (localeName != null) {
            Locale locale = j7.LocaleStrings.localeOf(localeName);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            localizedContext = context.createConfigurationContext(configuration);
        } else {
            localizedContext = context;
        }
        // The package name comes from the original context, so keys are looked up in this app's
        // resources whatever the locale.
        String packageName = context.getPackageName();
        int identifier = localizedContext.getResources().getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, and the method then
        // returns null instead of throwing.
        if (identifier != 0) {
            return localizedContext.getResources().getString(identifier);
        }
        return null;
    }
    public u0.ImagePacket convertToFormat(k0.JpegRequest request, int i) {
        u0.ImagePacket packet = request.packet;
        r.JpegQuirks quirks = (r.JpegQuirks) this.delegate;
        ImageProxy image = (ImageProxy) packet.data;
        // When quirks.incorrectJpegMetadata is set, the bytes are scanned and may be trimmed; when
        // it is null, they are copied whole.
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) quirks.incorrectJpegMetadata;
        int start = 0;
        byte[] bufferBytes;
        if (quirk != null) {
            // The whole capacity is copied after a rewind, whatever the buffer's current position
            // is.
            ByteBuffer bufferChannel2 = image.getPlanes()[0].getBuffer();
            int chLen = bufferChannel2.capacity();
            bufferBytes = new byte[chLen];
            ((Buffer) bufferChannel2).rewind();
            bufferChannel2.get(bufferBytes);
            // Walk the JPEG segments up to start-of-scan; otherwise trim to the first start-of-image marker
            int idx = 2;
            int exifOrientationTag = 2;
            while (true) {
                byte marker;
                // The scan starts past the first two bytes. Each 0xFF marker other than
                // start-of-scan (0xDA, which is -38 as a signed byte) is skipped by its big-endian
                // length plus 2: a segment FF E1 00 10 at offset 2 moves the scan to 20.
                if (exifOrientationTag + 4 <= chLen && (marker = bufferBytes[exifOrientationTag]) == -1) {
                    if (marker != -1 || bufferBytes[exifOrientationTag + 1] != -38) {
                        exifOrientationTag += ((bufferBytes[exifOrientationTag + 2] & 0xff) << 8 | bufferBytes[exifOrientationTag + 3] & 0xff) + 2;
                        continue;
                    }
                } else {
                    // Reached when the walk runs off the end or hits a byte that is not a marker.
                    // It then searches from offset 2 for the next FF D8 pair, the JPEG
                    // start-of-image marker.
                    while (true) {
                        int next = idx + 1;
                        if (next >= chLen) {
                            start = -1;
                            break;
                        }
                        if (bufferBytes[idx] == -1 && bufferBytes[next] == -40) {
                            start = idx;
                            break;
                        }
                        idx = next;
                    }
                    // With no such pair, the copied bytes are kept as they are.
                    if (start == -1) {
                        break;
                    }
                }
                // Reaching start-of-scan leaves start at 0, so only bytes past the buffer limit
                // are dropped. A start-of-image found at offset k also drops the first k bytes.
                bufferBytes = Arrays.copyOfRange(bufferBytes, start, bufferChannel2.limit());
                break;
            }
        } else {
            // Without the quirk, the full capacity is copied after a rewind.
            ByteBuffer bufferChannel = image.getPlanes()[0].getBuffer();
            bufferBytes = new byte[bufferChannel.capacity()];
            ((Buffer) bufferChannel).rewind();
            bufferChannel.get(bufferBytes);
        }
        n0.Exif exif = packet.exif;
        // Both JPEG formats rely on the Exif already held by the packet; a null one throws
        // NullPointerException here.
        Objects.requireNonNull(exif);
        // Only the bytes change; the format i and every other packet field carry over.
        return new u0.ImagePacket(bufferBytes, exif, i, packet.size, packet.cropRect, packet.rotationDegrees, packet.sensorToBufferTransform, packet.cameraCaptureResult);
    }

    public void updateState(DataState newState) {
        Object nextValue;
        DataState current;
        Object expected;
        Objects.requireNonNull(newState);
        u8.MutableStateFlow stateFlow = (u8.MutableStateFlow) this.delegate;
        // Compare-and-set loop: the value is re-read and the decision redone whenever another
        // thread changed it in between.
        do {
            expected = stateFlow.getValue();
            current = (DataState) expected;
            nextValue = current;
            // Uninitialized and failed states are always replaced, loaded data only by a newer version
            boolean replace = nextValue instanceof ReadErrorState || Intrinsics.areEqual(nextValue, UninitializedState.INSTANCE);
            if (replace) {
                nextValue = newState;
            } else if (nextValue instanceof LoadedState) {
                // An equal version does not replace the current state: with the current state at
                // version 3, a new version 3 is ignored and a version 4 replaces it.
                if (newState.version > current.version) {
                    nextValue = newState;
                }
            } else if (!(nextValue instanceof FinalState)) {
                p7.Errors.noWhenBranchMatched();
                return;
            }

            // The compare-and-set takes v8.NullSurrogate.NULL wherever a value is null.
            s4.Symbol nullMarker = v8.NullSurrogate.NULL;
            if (expected == null) {
                expected = nullMarker;
            }
            if (nextValue == null) {
                nextValue = nullMarker;
            }
        } while (!stateFlow.compareAndSet(expected, nextValue));
    }
    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            // Kinds 13, 14 and 17 pass any failure on to the result.
            case 13:
            case 14:
            case 17:
                Completions.fail(th, (n7.CompletableResult) this.delegate);
                return;
            case 15:
            case 16:
            case 18:
                // Kinds 15, 16 and 18 count a cancelled camera operation as completion with null
                // rather than as an error.
                if (th instanceof CameraControl.OperationCanceledException) {
                    Completions.complete(null, (n7.CompletableResult) this.delegate);
                } else {
                    Completions.fail(th, (n7.CompletableResult) this.delegate);
                }
                break;
            // The remaining kinds hand the failure to the o1.Completer delegate.
            default:
                ((o1.Completer) this.delegate).setException(th);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // These kinds ignore the value and complete with null.
            case 13:
            case 14:
            case 15:
            case 17:
                Completions.complete(null, (n7.CompletableResult) this.delegate);
                break;
            case 16:
                Completions.complete((f0.FocusMeteringResult) obj, (n7.CompletableResult) this.delegate);
                break;
            case 18:
                // The Integer is widened, so 5 completes the result with 5L.
                Completions.complete(((Integer) obj).longValue(), (n7.CompletableResult) this.delegate);
                break;
            default:
                // If set throws, the same completer receives that throwable as its exception
                // instead.
                o1.Completer completer = (o1.Completer) this.delegate;
                try {
                    completer.set(obj);
                } catch (Throwable th) {
                    completer.setException(th);
                }
        }
    }


}
