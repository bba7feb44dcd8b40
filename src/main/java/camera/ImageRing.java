package camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Tracks the device rotation from the orientation sensor. */
public final class ImageRing {
    public final Object lock = new Object();
    public final OrientationEventListener listener;
    public final List<Object> callbacks = new ArrayList<>();
    public int rotation = -1;

    public ImageRing(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int quadrant = ((degrees + 45) / 90) % 4;
                int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_270, Surface.ROTATION_180, Surface.ROTATION_90};
                synchronized (lock) {
                    rotation = rotations[quadrant];
                }
            }
        };
    }
}
