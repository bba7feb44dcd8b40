package scope;

import functions.UnaryFunction;

/** A job; handler gets the failure cause, or null when the job completed normally. */
public interface JobBase {
    void whenDone(UnaryFunction handler);
}
