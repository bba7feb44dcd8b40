package pipe;

import app.ble.util.CameraStateController;
import function.OneArgFunction;
import future.ResultCompleter;
import java.util.List;

/**
 * Completion handler of a parameter update (kind 6): the pending work in listeners, copied when
 * the update was sent, completes with null, or fails with the update's cause.
 */
public final class ListenerDispatch implements OneArgFunction {
    private final List<ResultCompleter> listeners;
    private final CameraStateController controller;

    public ListenerDispatch(int kind, List listeners, CameraStateController controller) {
        this.listeners = listeners;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object cause) {
        synchronized (controller.lock) {
            controller.listeners.removeAll(listeners);
        }
        for (ResultCompleter listener : listeners) {
            if (cause == null) {
                listener.complete(null);
            } else {
                listener.fail((Throwable) cause);
            }
        }
        return null;
    }
}
