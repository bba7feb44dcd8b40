package u8;

/** A flow: sends its values to a collector. */
public interface Flow {
    Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation);
}
