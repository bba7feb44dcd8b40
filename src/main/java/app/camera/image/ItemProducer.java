/*
 * Contract for a source that is collected with a two-argument function and a completion, and that
 * exposes a related flow through getScope.
 */
package app.camera.image;

import kotlin.jvm.functions.Function2;

public interface ItemProducer {
    Object collect(Function2 collector, b8.ContextCompletion completion);

    u8.Flow getScope();

}
