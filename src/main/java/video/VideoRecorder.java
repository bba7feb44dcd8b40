/*
 * Holds the current upstream in a volatile field, for reads across threads.
 */
package video;

import camera.Upstream;

public final class VideoRecorder {
    public volatile Upstream upstream;
}
