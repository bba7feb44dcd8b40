package state;

/** State shared by the sound plugin; guarded by its own monitor. */
public final class SoloudState {
    public boolean inUse;
}
