package app.camera.image;

/**
 * The action taken on invocation depends on kind.
 */
public final class CancelCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;
    public CancelCallback(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable th = (Throwable) object;
        switch (this.kind) {
            default:
                ((com.google.common.util.concurrent.ListenableFuture) this.owner).cancel(false);
                return u7.k_2.a;
            case 0:
                u7.h connection = ((DataStoreImpl) this.owner).connection;
                if (th != null) {
                    ((DataStoreImpl) this.owner).state.updateState(new FinalState(th));
                }
                // Closes the connection only when connection.a() holds.
                if (connection.a()) {
                    ((StorageConnection) connection.getValue()).close();
                }
                return u7.k_2.a;
        }
    }
}
