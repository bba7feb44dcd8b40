package continuation;

/** Receives the outcome of a suspended block: its value, or a result.ResultChecks failure. */
public interface ResumeHandle {
    void resumeWith(Object result);
}
