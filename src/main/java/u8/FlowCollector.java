package u8;

import kotlin.coroutines.Continuation;

/** Receives the values of a flow. */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
