/*
 * Implemented by anything that can be handed an Upstream source.
 */
package camera;

public interface UpstreamSetter {
    void setUpstream(Upstream upstream);
}
