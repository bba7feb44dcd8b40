package app.camerax.bridge;

import java.util.List;

final class Failures {
    private Failures() {}

    /** The error for an item of a list that was not expected there. */
    static IllegalStateException forIndex(int index, List<?> list) {
        return new IllegalStateException("Unexpected item at index " + index + ": " + list.get(index));
    }
}
