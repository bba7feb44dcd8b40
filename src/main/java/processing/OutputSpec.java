package processing;

/** The use-case target (1 preview, 2 video capture, 4 image capture) an output is for. */
public final class OutputSpec {
    public final int target;

    public OutputSpec(int target) {
        this.target = target;
    }
}
