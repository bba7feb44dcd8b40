/*
 * Lifecycle callbacks that watch a single activity. When that activity is destroyed, the activity
 * field is cleared, and every other callback does nothing. token is volatile, so a value that
 * PostedTask writes on the main handler is seen on other threads.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the activity being recreated; token is the activity's token once the relaunch is posted. */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public volatile Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // The comparison is by identity, so only the exact instance given to the constructor
        // clears the field. Destroying any other activity leaves the field set.
        if (destroyed == activity) {
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
