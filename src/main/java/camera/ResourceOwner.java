/*
 * Holds one camera resource, set when built and replaceable later.
 */
package camera;

public final class ResourceOwner {
    public CameraResource resource;

    public ResourceOwner(CameraResource resource) {
        this.resource = resource;
    }
}
