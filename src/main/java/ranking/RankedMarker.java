package ranking;

/** A ranked item that takes part in rank comparisons. */
public final class RankedMarker extends RankedItem {
    public RankedMarker(int rank) {
        super(rank);
    }
}
