package state;

/** Receives camera states and keeps the latest one. */
public class StateListener {
    public volatile Object state;

    public void onState(Object state) {
        this.state = state;
    }
}
