/*
 * Four lifecycle states, declared in the order starting, started, stopping, stopped.
 */
package state;

public enum GraphState {
    STARTING, STARTED, STOPPING, STOPPED
}
