package u0;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/** An image (a f0.g1_2 or JPEG bytes) with its Exif, format, size, crop, rotation and transform. */
public final class b_2 {
    public final Object a;
    public final n0.h b;
    public final int c;
    public final Size d_2;
    public final Rect e;
    public final int f;
    public final Matrix g;
    public final androidx.camera.core.impl.y_2 h;

    public b_2(Object a, n0.h b, int c, Size d, Rect e, int f, Matrix g, androidx.camera.core.impl.y_2 h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d_2 = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
