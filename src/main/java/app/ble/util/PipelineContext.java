package app.ble.util;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Where a capture pipeline maps its frames (executor) and times its waits (handler). */
public final class PipelineContext {
    public final Executor executor;
    public final Handler handler;

    public PipelineContext(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
