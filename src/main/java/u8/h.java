package u8;

/** Receives the values of a flow. */
public interface h {
    Object a(Object value, kotlin.coroutines.Continuation continuation);
}
