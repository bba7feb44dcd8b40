package j8;

/** Base of function objects; arity is the number of arguments. */
public abstract class j_2 {
    public final int arity;

    public j_2(int arity) {
        this.arity = arity;
    }
}
