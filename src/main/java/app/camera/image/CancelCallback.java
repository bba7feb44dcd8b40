/*
 * Runs when the job it is attached to completes, and receives the completion cause or null. kind
 * selects the action. With 0, owner is a DataStoreImpl: any failure is recorded as its final state
 * and its storage connection is closed. Every other kind cancels owner as a ListenableFuture.
 */
package app.camera.image;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelCallback extends Lambda implements Function1 {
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
                ((ListenableFuture) this.owner).cancel(false);
                return base.UnitValue.INSTANCE;
            case 0:
                Lazy connection = ((DataStoreImpl) this.owner).connection;
                // A null cause means normal completion, so the state is left as it is.
                if (th != null) {
                    ((DataStoreImpl) this.owner).state.updateState(new FinalState(th));
                }
                // Closes the connection only when connection.isInitialized() holds.
                if (connection.isInitialized()) {
                    ((StorageConnection) connection.getValue()).close();
                }
                return base.UnitValue.INSTANCE;
        }
    }
}
