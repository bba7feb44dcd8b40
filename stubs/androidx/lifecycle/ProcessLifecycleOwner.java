// Stand-in for lifecycle-process's ProcessLifecycleOwner: only the members this app calls.
package androidx.lifecycle;

/** a counts started activities, b resumed ones; c is set once ON_PAUSE was sent, d once ON_STOP was. */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry r = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return r;
    }
}
