/*
 * Holds an integer rank that is set once at construction and can be read by any caller.
 */
package ranking;

public class RankedItem {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
