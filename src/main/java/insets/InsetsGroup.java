/*
 * A mutable list of InsetsListener items kept together as one group.
 */
package insets;

import java.util.ArrayList;
import viewcompat.InsetsListener;

public final class InsetsGroup {
    public final ArrayList<InsetsListener> items = new ArrayList<>();
}
