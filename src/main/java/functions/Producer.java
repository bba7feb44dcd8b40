package functions;

/** Supplies one value each time it is asked. */
public interface Producer {
    Object produce();
}
