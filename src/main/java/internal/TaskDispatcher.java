package internal;

import androidx.camera.core.impl.i0_2;
import androidx.camera.core.impl.t0_2;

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
                try {
                    completer.set(((Fetcher) owner).fetch());
                } catch (Throwable e) {
                    completer.setException(e);
                }
                return;
            case 6:
                t0_2 repository = (t0_2) owner;
                Completer deinit = null;
                synchronized (repository.a) {
                    repository.c.remove((i0_2) item);
                    // The last release ends the deinit: its completer is taken out and completed.
                    if (repository.c.isEmpty() && repository.e != null) {
                        deinit = repository.e;
                        repository.e = null;
                        repository.d_2 = null;
                    }
                }
                if (deinit != null) {
                    deinit.set(null);
                }
                return;
            default:
                ((Completer) item).set(null);
        }
    }
}
