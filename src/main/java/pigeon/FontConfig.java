package pigeon;

import call.MethodCall;

/** The shared font helper, bound to one MethodCall. */
public final class FontConfig {
    public static FontConfig instance;
    public static MethodCall methodCall;

    public final int kind;

    public FontConfig(int kind) {
        this.kind = kind;
    }
}
