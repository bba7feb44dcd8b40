package coroutines;

/** The handler that a scope's uncaught failures go to. */
public final class ExceptionHandlerElement {
    public final Thread.UncaughtExceptionHandler handler;

    public ExceptionHandlerElement(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }
}
