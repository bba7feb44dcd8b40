package a8;

/** The one marker that every suspend block and continuation returns while it waits to be resumed. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = new Object();

    private a_2() {
    }
}
