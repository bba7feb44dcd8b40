package pipe;

import android.hardware.camera2.CameraManager;
import function.TwoArgFunction;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracks which cameras the device has; observers receive (cameras, null) or (null, error). */
public final class CameraPresenceSource {
    public final CameraManager cameraManager;
    public final List<TwoArgFunction> observers = new CopyOnWriteArrayList<>();

    public CameraPresenceSource(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void publish(List cameras, Throwable error) {
        for (TwoArgFunction observer : observers) {
            observer.invoke(cameras, error);
        }
    }
}
