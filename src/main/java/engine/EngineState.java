package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** The running engine's state: its native bridge. */
public final class EngineState {
    public final FlutterJNI jni;

    public EngineState(FlutterJNI jni) {
        this.jni = jni;
    }
}
