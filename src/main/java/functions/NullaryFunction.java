/*
 * A function with no arguments that returns an untyped value.
 */
package functions;

public interface NullaryFunction {
    Object invoke();
}
