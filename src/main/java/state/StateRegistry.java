/*
 * Observers sit in a copy-on-write list, so iterating never sees concurrent changes.
 */
package state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StateRegistry {
    public final List<StateObserver> observers = new CopyOnWriteArrayList<>();
}
