/*
 * Holds a single FrameResult reference that is set once when constructed.
 */
package results;

public final class FrameInfo {
    public final FrameResult result;

    public FrameInfo(FrameResult result) {
        this.result = result;
    }
}
