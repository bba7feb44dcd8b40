package u8;

import kotlin.coroutines.Continuation;

/** A flow: sends its values to a collector. */
public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
