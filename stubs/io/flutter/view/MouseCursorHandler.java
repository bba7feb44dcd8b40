// Stand-in for the Flutter engine's mouse cursor handler: only the members this app calls.
package io.flutter.view;

public interface MouseCursorHandler {
    void applyCursorType(String name);
}
