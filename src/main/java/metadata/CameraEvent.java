/*
 * An immutable holder for a single camera event value of any type.
 */
package metadata;

public final class CameraEvent {
    public final Object value;

    public CameraEvent(Object value) {
        this.value = value;
    }
}
