package u8;

/** A flow: sends its values to a collector. */
public interface g_2 {
    Object e(h collector, kotlin.coroutines.Continuation continuation);
}
