package keyboard;

import android.view.KeyEvent;

public interface KeyEventResponder {
    void onKeyEvent(KeyEvent event, androidx.camera.core.impl.w0_2 callback);
}
