package functions;

/** A one-argument function. */
public interface ChannelHandler {
    Object apply(Object argument);
}
