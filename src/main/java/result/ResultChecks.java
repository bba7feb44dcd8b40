package result;

import kotlin.Result;
import kotlin.ResultKt;

/** Results passed to resumeWith are plain values or a kotlin Result.Failure holding the exception. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Throws the failure's exception, unchecked, when result is a Failure. */
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
