package i8;

/** A function of one argument. */
public interface l_2 {
    Object g(Object argument);
}
