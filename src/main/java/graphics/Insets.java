/*
 * Value type for left, top, right and bottom insets, with a per-side maximum combiner and
 * field-by-field equality, hashing and text form.
 */
package graphics;

/** Immutable insets of the four sides. */
public final class Insets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The larger value of each side. */
    public static Insets of(Insets a, Insets b) {
        // For example, (1,5,0,2) and (3,2,0,0) give (3,5,0,2).
        return new Insets(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Insets)) {
            return false;
        }
        Insets other = (Insets) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31, so insets equal on all four sides hash alike;
        // int overflow just wraps.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
