package camera;

import java.util.Set;

/** Identifies a camera by its system ID, with its physical camera IDs and compatibility ID when known. */
public record CameraKey(String id, Set<String> physicalIds, String compatId) {
}
