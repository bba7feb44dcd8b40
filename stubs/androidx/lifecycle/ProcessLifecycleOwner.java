// Stand-in for lifecycle-process's ProcessLifecycleOwner: only the members this app calls.
package androidx.lifecycle;

/** Counts started and resumed activities; pauseSent and stopSent are set once ON_PAUSE and ON_STOP were sent. */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
