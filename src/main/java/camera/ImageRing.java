package camera;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/** The orientation listener, its callbacks and the last rotation, kept under one lock. */
public final class ImageRing {
    public final Object lock = new Object();
    public final OrientationEventListener listener;
    public final List<Object> callbacks = new ArrayList<>();
    public int rotation = -1;

    public ImageRing(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
            }
        };
    }
}
