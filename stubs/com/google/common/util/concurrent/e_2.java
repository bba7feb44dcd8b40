// Stand-in for a short-named Guava helper task: only the members this app calls.
package com.google.common.util.concurrent;

import android.app.Application;

/** Kind 6 unregisters the lifecycle callbacks from the application. */
public final class e_2 implements Runnable {
    public final Object a;
    public final Object b;

    /** kind is not kept: only kind 6 is used. */
    public e_2(int kind, Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((Application) a).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) b);
    }
}
