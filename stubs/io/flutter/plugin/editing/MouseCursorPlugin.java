// Stand-in for the Flutter engine's mouse cursor plugin object: holds its view (b), its file (c), and emits b as a flow.
package io.flutter.plugin.editing;

import android.widget.EditText;
import kotlin.coroutines.Continuation;

public class MouseCursorPlugin implements u8.Flow {
    /** Cursor names to pointer icon types, made on first use. */
    public static k7.CursorIconMap systemCursorConstants;
    public Object b;
    public Object c;

    /** The edit text is not kept: the stand-in needs only b and c. */
    public MouseCursorPlugin(EditText a) {
    }

    @Override
    public Object collect(u8.FlowCollector collector, Continuation continuation) {
        return collector.emit(b, continuation);
    }
}
