package result;

/** Results passed to resumeWith are plain values or a Failure holding the exception. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    /** Throws the failure's exception, unchecked, when result is a Failure. */
    public static void throwIfFailure(Object result) {
        if (result instanceof Failure) {
            ResultChecks.<RuntimeException>sneaky(((Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
