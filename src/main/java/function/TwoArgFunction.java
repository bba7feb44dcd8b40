/*
 * Marker subtype of BinaryFunction that adds no methods of its own.
 */
package function;

import functions.BinaryFunction;

public interface TwoArgFunction extends BinaryFunction {
}
