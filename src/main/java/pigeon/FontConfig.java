package pigeon;

import call.MethodCall;

/** The shared font helper, bound to one MethodCall. */
public final class FontConfig {
    public static FontConfig instance;
    public static MethodCall methodCall;

    public FontConfig(int kind) {
    }
}
