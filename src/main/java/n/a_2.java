package n;

/** A function of one value. */
public interface a_2 {
    Object apply_2(Object input);
}
