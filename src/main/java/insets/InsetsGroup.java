package insets;

import java.util.ArrayList;

public final class InsetsGroup {
    public final ArrayList<Object> items = new ArrayList<>();
}
