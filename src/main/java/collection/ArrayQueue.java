package collection;

import java.util.ArrayDeque;

/** A double-ended queue of items in arrival order. */
public final class ArrayQueue extends ArrayDeque<Object> {
}
