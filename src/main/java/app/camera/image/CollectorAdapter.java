package app.camera.image;

/** Passes each value on to collector. */
public final class CollectorAdapter implements u8.h {
    public final u8.h collector;

    public CollectorAdapter(u8.h collector, int kind) {
        this.collector = collector;
    }

    @Override
    public Object a(Object value, kotlin.coroutines.Continuation continuation) {
        return collector.a(value, continuation);
    }
}
