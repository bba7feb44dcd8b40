package call;

import android.content.Context;

/** The application context and package name that the font helper works for; one shared instance. */
public final class MethodCall {
    public static MethodCall instance;

    public final Context context;
    public final String packageName;

    public MethodCall(Context context, String packageName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = packageName;
    }
}
