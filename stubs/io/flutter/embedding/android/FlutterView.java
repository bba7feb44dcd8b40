// Stand-in for the Flutter engine's FlutterView: a plain view.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout implements k7.PointerIconView {
    public FlutterView(Context context) {
        super(context);
    }
}
