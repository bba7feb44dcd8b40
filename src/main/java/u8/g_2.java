package u8;

/** A flow: sends its values to a collector. */
public interface g_2 {
    Object e(h collector, z7.c_2 continuation);
}
