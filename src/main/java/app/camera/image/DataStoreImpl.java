package app.camera.image;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** A store of one file's bytes, cached in memory; its file I/O runs on the io executor. */
public final class DataStoreImpl {
    public final DataInitializer initializer;
    public final CaptureHandler state = new CaptureHandler(2);
    public final Lazy connection;
    public final j8.Mutex mutex = new j8.Mutex();

    public DataStoreImpl(FileLifecycleHolder holder, File file, List<b1.FileMigration> migrations, Executor io) {
        this.initializer = new DataInitializer(migrations);
        this.connection = LazyKt.lazy(() -> {
            CanonicalPath key = (CanonicalPath) holder.pathMapper.invoke(file);
            synchronized (FileLifecycleHolder.lock) {
                if (!FileLifecycleHolder.openKeys.add(key)) {
                    throw new IllegalStateException("There are multiple DataStores active for the same file: " + key);
                }
            }
            return new StorageConnection(file, key, io);
        });
    }

    /** Ends the store; with a cause, later calls fail with it. */
    public void close(Throwable cause) {
        new CancelCallback(0, this).invoke(cause);
    }

    /**
     * Returns the data, loading it first when not loaded or when reload is set. With a transform
     * (data, continuation) -> new data, the new data is written when it differs and returned; a
     * transform runs with this store in its context, so it may not update this store again. An
     * update holds the store's lock from reading the data through the write, so updates run one
     * after the other.
     */
    public Object readState(Function2 transform, boolean reload, b8.BaseContinuation continuation) {
        UpdateDataContinuation c;
        Object result = null;
        if (continuation instanceof UpdateDataContinuation && (((UpdateDataContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (UpdateDataContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.value;
        } else {
            c = new UpdateDataContinuation(this, continuation);
            c.store = new Ref.ObjectRef();
            c.store.element = transform;
        }
        DataStoreElement parent = (DataStoreElement) c.getContext().get(DataStoreElementKey.INSTANCE);
        try {
            switch (c.state) {
                case 0:
                    if (state.currentState() instanceof FinalState) {
                        throw b8.BaseContinuation.rethrow(((FinalState) state.currentState()).error);
                    }
                    if (transform != null && parent != null) {
                        parent.propagateUpdate(this);
                    }
                    c.state = 1;
                    if (reload || !(state.currentState() instanceof LoadedState)) {
                        result = initializer.initialize(this, c);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                case 1:
                    b8.BaseContinuation.check(result);
                    if (c.store.element == null) {
                        return ((LoadedState) state.currentState()).data;
                    }
                    c.state = 2;
                    if (mutex.lock(c) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                case 2: {
                    c.state = 3;
                    CoroutineContext context = c.getContext().plus(new DataStoreElement(parent, this));
                    result = ((Function2) c.store.element).invoke(((LoadedState) state.currentState()).data, new b8.ContextCompletion(context, c));
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                case 3:
                    b8.BaseContinuation.check(result);
                    if (Objects.deepEquals(result, ((LoadedState) state.currentState()).data)) {
                        mutex.unlock();
                        return result;
                    }
                    c.store.element = result;
                    c.state = 4;
                    result = ((StorageConnection) connection.getValue()).write(result, c);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                default:
                    b8.BaseContinuation.check(result);
                    state.updateState(new LoadedState(c.store.element, state.currentState().version + 1));
                    mutex.unlock();
                    return c.store.element;
            }
        } catch (Throwable th) {
            // From state 3 on, the store's lock is held.
            if (c.state >= 3) {
                mutex.unlock();
            }
            throw b8.BaseContinuation.rethrow(th);
        }
    }
}
