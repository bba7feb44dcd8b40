/*
 * Holds the screen flash controller for capture; the field can be replaced.
 */
package camera;

import flash.FlashController;

public final class FlashCaptureControl {
    public FlashController screenFlash;

    public FlashCaptureControl(FlashController screenFlash) {
        this.screenFlash = screenFlash;
    }
}
