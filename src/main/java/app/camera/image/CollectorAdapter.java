/*
 * Forwards each emitted value and its continuation straight to the wrapped collector and returns
 * whatever it returns, including a suspension marker.
 */
package app.camera.image;

import kotlin.coroutines.Continuation;

/** Passes each value on to collector. */
public final class CollectorAdapter implements u8.FlowCollector {
    public final u8.FlowCollector collector;

    public CollectorAdapter(u8.FlowCollector collector, int kind) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
