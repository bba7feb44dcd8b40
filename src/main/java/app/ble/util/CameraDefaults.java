/*
 * Holds two shared defaults that are set once when the class loads: a usage counter starting at
 * zero and the optional option priority.
 */
package app.ble.util;

public abstract class CameraDefaults {
    public static final androidx.camera.core.impl.OptionPriority defaultRequirement;
    public static final atomic.AtomicCounter defaultUsage;

    static {
        atomic.AtomicCounter usageCounter = new atomic.AtomicCounter(0);
        defaultUsage = usageCounter;
        defaultRequirement = androidx.camera.core.impl.OptionPriority.OPTIONAL;
    }
}
