package u8;

/** Receives the values of a flow. */
public interface h {
    Object a(Object value, z7.c_2 continuation);
}
