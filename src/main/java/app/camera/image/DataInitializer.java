/*
 * Runs the load as a resumable state machine kept in a RunContinuation. A step that suspends
 * returns COROUTINE_SUSPENDED, and the continuation re-enters initialize with the top bit of its
 * state set and the step's outcome in input. The switch cases fall through, so a call that never
 * suspends runs every remaining step in one pass. DataStoreImpl.readState calls it when the data
 * must be loaded, and it shares that store's connection, mutex and state holder.
 */
package app.camera.image;

import java.util.List;
import java.util.Objects;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Loads a store's data from its file, holding the store's lock: applies the migrations, writes
 * their result when it differs, runs their clean-ups, then records the data as loaded. A failed
 * read is recorded as a read error and rethrown.
 */
public final class DataInitializer {
    public final List<b1.FileMigration> migrations;

    public DataInitializer(List<b1.FileMigration> migrations) {
        this.migrations = migrations;
    }

    public Object initialize(DataStoreImpl dataStore, b8.BaseContinuation continuation) {
        RunContinuation c;
        Object result = null;
        // The top bit of state marks a resumed call, and subtracting it restores the step number.
        if (continuation instanceof RunContinuation && (((RunContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (RunContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.input;
        } else {
            c = new RunContinuation(this, continuation);
            c.store = dataStore;
        }
        DataStoreImpl store = c.store;
        // The connection is created on its first use, which registers the file's path and throws
        // if another store already holds that path.
        StorageConnection connection = (StorageConnection) store.connection.getValue();
        try {
            switch (c.state) {
                case 0:
                    c.mutex = store.mutex;
                    c.state = 1;
                    // Taking the lock may suspend; from here on, every exit has to unlock it.
                    result = c.mutex.lock(c);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                case 1:
                    c.state = 2;
                    // A read failure becomes a Result failure instead of propagating, so the next
                    // step can record it as a read error before rethrowing.
                    try {
                        result = connection.read(null, c);
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                case 2:
                    if (result instanceof kotlin.Result.Failure) {
                        Throwable error = ((kotlin.Result.Failure) result).exception;
                        // The error state keeps the current version rather than incrementing it.
                        store.state.updateState(new ReadErrorState(error, store.state.currentState().version));
                        throw b8.BaseContinuation.rethrow(error);
                    }
                    Object data = result;
                    for (b1.FileMigration migration : migrations) {
                        data = migration.migrate(data);
                    }
                    c.item = data;
                    c.state = 3;
                    // deepEquals compares byte arrays by content, so the file is rewritten only
                    // when a migration changed some byte; with no migrations, data is the read
                    // array itself and nothing is written.
                    if (!Objects.deepEquals(data, result)) {
                        result = connection.write(data, c);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                case 3:
                    b8.BaseContinuation.check(result);
                    c.state = 4;
                    result = p4.Migrations.runCleanUps(migrations, null, c);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                default:
                    b8.BaseContinuation.check(result);
                    // A successful load raises the version by one, for example from 3 to 4.
                    store.state.updateState(new LoadedState(c.item, store.state.currentState().version + 1));
                    c.mutex.unlock();
                    return base.UnitValue.INSTANCE;
            }
        } catch (Throwable th) {
            // From state 2 on, the store's lock is held.
            if (c.state >= 2) {
                c.mutex.unlock();
            }
            throw b8.BaseContinuation.rethrow(th);
        }
    }
}
