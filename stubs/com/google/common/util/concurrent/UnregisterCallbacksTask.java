// Stand-in for a Guava-package helper task: only the members this app calls.
package com.google.common.util.concurrent;

import android.app.Application;

/** Kind 6 unregisters the lifecycle callbacks from the application. */
public final class UnregisterCallbacksTask implements Runnable {
    public final Object application;
    public final Object callbacks;

    /** kind is not kept: only kind 6 is used. */
    public UnregisterCallbacksTask(int kind, Object application, Object callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        ((Application) application).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callbacks);
    }
}
