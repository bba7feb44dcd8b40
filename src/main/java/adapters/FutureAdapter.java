package adapters;

import com.google.common.util.concurrent.ListenableFuture;
import completion.Attachable;
import completion.Completer;

/** Makes a future that the attached work completes through a Completer. */
public final class FutureAdapter {
    private FutureAdapter() {}

    public static ListenableFuture getFuture(Attachable attachable) {
        Completer completer = new Completer();
        try {
            completer.future.tag = attachable.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
