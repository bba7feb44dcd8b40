// Stand-in for the Flutter engine's mouse cursor handler: only the members this app calls.
package io.flutter.view;

public interface a0_2 {
    void applyCursorType(String name);
}
