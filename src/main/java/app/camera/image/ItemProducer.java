package app.camera.image;

/**
 * Source that passes each item to a collector within its own scope.
 */
public interface ItemProducer {
    Object collect(kotlin.jvm.functions.Function2 collector, b8.ContextCompletion completion);

    u8.Flow getScope();

}
