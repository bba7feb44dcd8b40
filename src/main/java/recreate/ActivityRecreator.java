/*
 * At class load, looks up the hidden ActivityThread class, two Activity fields and three
 * ActivityThread methods by reflection, and creates a handler on the main looper. Each lookup
 * catches any Throwable and yields null, so every reflective field must be null-checked before
 * use.
 */
package recreate;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** The handler and the reflective members used to recreate an activity below API 28; null if missing. */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This field must stay above the method fields, because static initializers run top to bottom
     * and method() reads it. If it is null, getDeclaredMethod throws NullPointerException, which
     * the catch turns into a null result.
     */
    private static final Class<?> activityThread = find();
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    /**
     * The two-argument and three-argument overloads are looked up separately, so either one, both
     * or neither can be null.
     */
    public static final Method performStopThreeArgs =
            method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopTwoArgs = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * getDeclaredMethod needs every one of these nine parameter types to match exactly, so any
     * difference in the platform's signature gives null.
     */
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class,
            List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class,
            boolean.class);

    private ActivityRecreator() {
    }

    private static Class<?> find() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            // getDeclaredField searches only the fields declared on Activity itself, and
            // setAccessible lets a non-public field be read.
            Field field = android.app.Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method method = activityThread.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
