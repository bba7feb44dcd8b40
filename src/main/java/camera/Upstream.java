package camera;

/** A source that feeds a recorder. */
public interface Upstream {}
