/*
 * Marker subtype of UnaryFunction that adds no methods of its own.
 */
package function;

import functions.UnaryFunction;

public interface OneArgFunction extends UnaryFunction {
}
