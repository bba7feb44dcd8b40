/*
 * Builds a child coroutine scope from a parent scope, adding a supervisor element, so that one
 * failing child does not cancel its siblings, and an exception handler tied to this object. It
 * also keeps a wrapping executor and a per-instance thread-local slot.
 */
package app.ble.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadScope {
    public final coroutines.Scope scope;
    public final executors.ExecutorWrapper serialExecutor;
    public final ThreadLocal threadLocal;
    public final ScopeExceptionHandler exceptionHandler;
    public final coroutines.Scope childScope;

    public MainThreadScope(coroutines.Scope scope, Executor executor, coroutines.ExceptionHandlerElement handlerElement) {
        scope.getClass();
        executor.getClass();
        this.scope = scope;
        new Handler(Looper.getMainLooper());
        this.serialExecutor = new executors.ExecutorWrapper(executor);
        this.threadLocal = new ThreadLocal<>();
        // this is passed while the object is still being built, so childScope is still null when
        // the handler receives it.
        this.exceptionHandler = new ScopeExceptionHandler(this);
        coroutines.ExceptionHandlerElement handler = new coroutines.ExceptionHandlerElement(this.exceptionHandler);
        this.childScope = coroutines.Scopes.create(scope.context().plus(new coroutines.SupervisorElement(null)).plus(handler));
    }
}
