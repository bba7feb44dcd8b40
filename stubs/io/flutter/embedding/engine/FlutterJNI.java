// Stand-in for the Flutter engine's native bridge: only the members this app calls.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public void prefetchDefaultFontManager() {
    }
}
