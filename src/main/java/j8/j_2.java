package j8;

/** Base of function objects; the constructor's arity (the number of arguments) is not kept. */
public abstract class j_2 {
    public j_2(int arity) {
    }
}
