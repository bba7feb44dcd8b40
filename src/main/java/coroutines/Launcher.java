package coroutines;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import a8.a_2;
import support.SuspendBlock;

public final class Launcher {
    private Launcher() {
    }

    /** Runs the block and blocks the calling thread until it ends; its failure is thrown here. */
    public static Object runBlocking(SuspendBlock block) throws Throwable {
        CompletableFuture<Object> continuation = new CompletableFuture<>();
        Object result = block.invoke(continuation);
        if (result != a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        try {
            return continuation.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }
}
