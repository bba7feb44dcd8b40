// Stand-in for the Flutter engine's platform-view controller: only the members this app calls.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public void d(boolean flag) {
    }
}
