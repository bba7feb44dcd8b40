package calls;

/** The answer to one method call, kept for the engine to send back. */
public class MethodResult {
    public Object result;
    public boolean notImplemented;

    public void success(Object result) {
        this.result = result;
    }

    public void notImplemented() {
        this.notImplemented = true;
    }
}
