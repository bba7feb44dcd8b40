package coroutines;

import async.Builders;
import async.Dispatcher;
import support.SuspendBlock;

public final class Launcher {
    private Launcher() {
    }

    /** Runs the block and blocks the calling thread until it ends; its failure is thrown here. */
    public static Object runBlocking(SuspendBlock block) throws Throwable {
        return Builders.runBlocking(new Dispatcher(null), block);
    }
}
