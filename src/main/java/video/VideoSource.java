package video;

/** Where a video stream comes from. */
public interface VideoSource {}
