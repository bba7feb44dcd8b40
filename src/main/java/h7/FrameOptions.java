package h7;

/** Options of a frame; none is read yet. */
public final class FrameOptions {
}
