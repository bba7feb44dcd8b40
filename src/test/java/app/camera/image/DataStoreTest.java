/*
 * Tests for a file-backed store and the state holder it uses. The state tests show which
 * replacements are kept: a loaded state is not replaced by another loaded state with the same
 * version, and a final state is replaced by nothing. The store tests run reads and updates as
 * coroutine calls through a context completion. They cover migration from an old file, persistence
 * across a reopen, overlapping updates that are applied one after another, and refusal of a nested
 * update of the same store. Every store shares one holder and a single-thread executor for file
 * work.
 */
package app.camera.image;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final FileLifecycleHolder holder = new FileLifecycleHolder(null);

    /**
     * Runs readState with a fresh completion and waits for its result, whether the call finished
     * at once or suspended; a null transform just returns the current bytes.
     */
    private static Object call(DataStoreImpl store, Function2 transform) throws Throwable {
        b8.ContextCompletion completion = new b8.ContextCompletion(EmptyCoroutineContext.INSTANCE, null);
        return completion.await(store.readState(transform, false, completion));
    }

    @Test
    public void stateReplacementRules() {
        CaptureHandler state = new CaptureHandler(2);
        assertSame(UninitializedState.INSTANCE, state.currentState());
        LoadedState first = new LoadedState("a", 3);
        state.updateState(first);
        // Same version 3 as the current state, so it is ignored.
        state.updateState(new LoadedState("b", 3));
        assertSame(first, state.currentState());
        // A read error at version 4 followed by the loaded first again ends with first as current.
        state.updateState(new ReadErrorState(new IOException(), 4));
        state.updateState(first);
        assertSame(first, state.currentState());
        FinalState end = new FinalState(new IOException());
        // After the final state, even a loaded state with the higher version 9 is ignored.
        state.updateState(end);
        state.updateState(new LoadedState("d", 9));
        assertSame(end, state.currentState());
    }

    @Test
    public void dataWrittenReachesFileAndReadsBack() throws Throwable {
        File file = new File(folder.getRoot(), "store.bin");
        File old = folder.newFile("old.bin");
        Files.write(old.toPath(), "old".getBytes());
        // The migration copies old into the store on the first read and deletes old afterwards.
        DataStoreImpl store = new DataStoreImpl(holder, file, List.of(new b1.FileMigration(old, io)), io);
        assertArrayEquals("old".getBytes(), (byte[]) call(store, null));
        assertFalse(old.exists());
        assertArrayEquals("old!".getBytes(), (byte[]) call(store, (data, c) -> (new String((byte[]) data) + "!").getBytes()));
        assertArrayEquals("old!".getBytes(), Files.readAllBytes(file.toPath()));
        // The path x/../store.bin names the same file as store, and using it while store is still
        // open fails.
        DataStoreImpl twin = new DataStoreImpl(holder, new File(folder.getRoot(), "x/../store.bin"), List.of(), io);
        assertThrows(IllegalStateException.class, () -> call(twin, null));

        store.close(null);
        // After close, a new store on the same file reads back the persisted bytes, so closing
        // released the earlier store's hold on the file.
        DataStoreImpl reopened = new DataStoreImpl(holder, file, List.of(), io);
        assertArrayEquals("old!".getBytes(), (byte[]) call(reopened, null));
        IOException cause = new IOException("ended");
        // Closing with a cause makes later reads rethrow that same exception.
        reopened.close(cause);
        assertSame(cause, assertThrows(IOException.class, () -> call(reopened, null)));
    }

    @Test
    public void overlappingUpdatesAreBothKept() throws Throwable {
        File file = folder.newFile("count");
        Files.write(file.toPath(), "0".getBytes());
        ArrayDeque<Runnable> queued = new ArrayDeque<>();
        // Work goes into a queue instead of running, so both updates are submitted before either
        // one runs.
        DataStoreImpl store = new DataStoreImpl(holder, file, List.of(), queued::add);
        b8.ContextCompletion first = new b8.ContextCompletion(EmptyCoroutineContext.INSTANCE, null);
        b8.ContextCompletion second = new b8.ContextCompletion(EmptyCoroutineContext.INSTANCE, null);
        Object firstReturned = store.readState((data, c) -> (new String((byte[]) data) + "a").getBytes(), false, first);
        Object secondReturned = store.readState((data, c) -> (new String((byte[]) data) + "b").getBytes(), false, second);
        // Draining runs the queued file work in submission order, including tasks added while
        // draining.
        for (Runnable task; (task = queued.poll()) != null; ) {
            task.run();
        }
        // The first update sees 0 and writes 0a; the second sees 0a rather than the original 0, so
        // neither write is lost.
        assertEquals("0a", new String((byte[]) first.await(firstReturned)));
        assertEquals("0ab", new String((byte[]) second.await(secondReturned)));
        assertEquals("0ab", Files.readString(file.toPath()));
        assertEquals("0ab", new String((byte[]) call(store, null)));
    }

    @Test
    public void nestedUpdateOfSameStoreIsRefused() throws Throwable {
        DataStoreImpl one = new DataStoreImpl(holder, folder.newFile("one"), List.of(), io);
        DataStoreImpl two = new DataStoreImpl(holder, folder.newFile("two"), List.of(), io);
        Function2 mark = (data, c) -> new byte[] {1};
        // A transform may update a different store from inside the first store's update.
        assertArrayEquals(new byte[] {1}, (byte[]) call(one, (data, c) -> two.readState(mark, false, (b8.BaseContinuation) c)));
        // Updating the same store from inside its own transform fails.
        assertThrows(IllegalStateException.class, () -> call(one, (data, c) -> one.readState(mark, false, (b8.BaseContinuation) c)));
    }

    @Test
    public void cancelCallbackOfOtherKindCancelsFuture() {
        p0.CompleterFuture future = new p0.CompleterFuture();
        // This callback form cancels the future when invoked, even with a null argument.
        new CancelCallback(1, future).invoke(null);
        assertTrue(future.isCancelled());
    }
}
