package insets;

import graphics.Insets;

import java.util.ArrayList;

/** The last visible and stable insets seen, and the groups of listeners to tell of changes. */
public final class InsetsState {
    public final ArrayList<InsetsGroup> listeners = new ArrayList<>();
    public Insets systemInsets;
    public Insets stableInsets;
}
