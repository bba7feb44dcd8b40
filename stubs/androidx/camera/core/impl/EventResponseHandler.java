// Stand-in for the key-event responder callback this app is given: only the members it calls.
package androidx.camera.core.impl;

/** Told whether the framework handled a key event. */
public interface EventResponseHandler {
    void onFrameworkResponse(boolean handled);
}
