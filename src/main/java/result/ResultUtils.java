package result;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** The exception of a failed result (ErrorWrapper or a kotlin Result.Failure), else null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ErrorWrapper ? ((ErrorWrapper) result).exception : ResultChecks.exceptionOrNull(result);
    }
}
