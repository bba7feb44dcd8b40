/*
 * Maps one untyped value to another through its single mapFrame method.
 */
package functions;

public interface Mapper {
    Object mapFrame(Object value);
}
