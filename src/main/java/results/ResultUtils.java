package results;

/** An outcome: a value, or an ErrorWrapper when it failed. */
public final class ResultUtils {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }
}
