/*
 * A callback that handles a key event and reports through the given response handler.
 */
package keyboard;

import android.view.KeyEvent;

public interface KeyEventResponder {
    void onKeyEvent(KeyEvent event, androidx.camera.core.impl.EventResponseHandler callback);
}
