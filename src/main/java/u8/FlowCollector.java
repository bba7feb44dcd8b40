package u8;

/** Receives the values of a flow. */
public interface FlowCollector {
    Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
