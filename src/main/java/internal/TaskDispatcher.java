/*
 * Runs one deferred step chosen by kind, casting owner and item to the types that step needs, so a
 * mismatched pairing throws ClassCastException when run. The camera-release step changes the
 * repository's releasing set and deinit fields under its lock, but completes the deinit only after
 * leaving the lock.
 */
package internal;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;

import completion.Completer;

import fetch.Fetcher;

/** Kind 10: runs a fetch and completes from it. Kind 6: one camera finished releasing. Kind 21: shutdown done. */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object item;

    public TaskDispatcher(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                Completer completer = (Completer) item;
                // Any Throwable from fetch, errors included, goes to the completer instead of the
                // running thread.
                try {
                    completer.set(((Fetcher) owner).fetch());
                } catch (Throwable e) {
                    completer.setException(e);
                }
                return;
            case 6:
                CameraRepository repository = (CameraRepository) owner;
                Completer deinit = null;
                synchronized (repository.lock) {
                    repository.releasingCameras.remove((CameraInternal) item);
                    // The last release ends the deinit: its completer is taken out and completed.
                    if (repository.releasingCameras.isEmpty() && repository.deinitCompleter != null) {
                        deinit = repository.deinitCompleter;
                        // Clearing both fields means a later release sees no pending deinit, so
                        // this completer is set at most once.
                        repository.deinitCompleter = null;
                        repository.deinitFuture = null;
                    }
                }
                // Completing outside the synchronized block keeps the repository lock free while
                // the completer's listeners run.
                if (deinit != null) {
                    deinit.set(null);
                }
                return;
            // Every kind other than 10 and 6 lands here, not only 21.
            default:
                ((Completer) item).set(null);
        }
    }
}
