/*
 * Each call to create returns an untyped value made by the implementation.
 */
package functions;

public interface ValueFactory {
    Object create();
}
