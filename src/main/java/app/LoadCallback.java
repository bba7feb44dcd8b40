package app;

import result.ResultChecks;

/** Result check at the start of a suspend block's body. */
public final class LoadCallback {
    private LoadCallback() {
    }

    /** Rethrows the exception when result is a failure. */
    public static void check(Object result) {
        ResultChecks.throwIfFailure(result);
    }
}
