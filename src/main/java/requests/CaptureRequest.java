/*
 * Identifies one capture request by an integer id that is fixed at construction.
 */
package requests;

public final class CaptureRequest {
    public final int id;

    public CaptureRequest(int id) {
        this.id = id;
    }
}
