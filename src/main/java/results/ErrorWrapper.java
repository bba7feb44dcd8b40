package results;

/** The failed outcome of a ResultUtils. */
public final class ErrorWrapper extends result.ErrorWrapper {
    public ErrorWrapper(Throwable exception) {
        super(exception);
    }
}
