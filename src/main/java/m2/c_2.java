package m2;

/** Hands each call on to action. */
public final class c_2 implements i8.p_2 {
    public final i8.p_2 action;

    public c_2(i8.p_2 action, z7.c_2 completion, int kind) {
        this.action = action;
    }

    @Override
    public Object e(Object first, Object second) {
        return action.e(first, second);
    }
}
