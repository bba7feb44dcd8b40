/*
 * A function of one untyped argument that returns an untyped result.
 */
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
