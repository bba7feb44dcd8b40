// Stand-in for CameraX's ProcessingException: only the members this app calls.
package androidx.camera.core;

public class ProcessingException extends Exception {
    public ProcessingException() {
    }
}
