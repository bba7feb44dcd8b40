package state;

/** A listener registered with a StateRegistry. */
public final class StateObserver extends StateListener {
}
